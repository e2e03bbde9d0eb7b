// Stand-in for the calendar list view library's DayPickerView (com.andexert.calendarlistview.library.DayPickerView): a date-range picker.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A scrolling list of months, from the current month up to December of the controller's
 * {@link DatePickerController#getMaxYear()}. Each month shows its days as a grid of cells.
 * <p>
 * The first tap on a day picks the check-in, the second tap on a later day the check-out, which
 * completes the range and calls {@link DatePickerController#onDateRangeSelected}. A tap on the
 * check-in day or an earlier one starts again from that day. Days before today can't be picked.
 * <p>
 * Every day cell is a TextView showing the day of the month, tagged with its date as "yyyy-MM-dd",
 * so {@code findViewWithTag("2025-06-15").performClick()} taps it while its month is shown.
 */
public class DayPickerView extends ListView {

    public DayPickerView(Context context) {
        super(context);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets who is told about picks, and fills the list with its months.
     */
    public void setController(DatePickerController controller) {
        setAdapter(new SimpleMonthAdapter(getContext(), controller));
    }
}
