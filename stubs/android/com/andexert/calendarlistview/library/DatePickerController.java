// Stand-in for the calendar list view library's DatePickerController (com.andexert.calendarlistview.library.DatePickerController).
package com.andexert.calendarlistview.library;

/**
 * What a {@link DayPickerView} asks of its owner and reports back to it.
 */
public interface DatePickerController {

    /** The last year the picker offers (its months run up to December of that year). */
    int getMaxYear();

    /** Called on every accepted tap; the month is 0-based. */
    void onDayOfMonthSelected(int year, int month, int day);

    /** Called when the second tap completes a range: first = check-in, last = check-out. */
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
