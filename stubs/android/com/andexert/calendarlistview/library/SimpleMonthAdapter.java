// Stand-in for the calendar list view library's SimpleMonthAdapter (com.andexert.calendarlistview.library.SimpleMonthAdapter): the months of a DayPickerView.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * One list row per month, starting with the current one. A row is a title, a line of weekday names
 * (Sunday first) and the weeks, each a line of seven cells. It also holds the picked range.
 */
public class SimpleMonthAdapter extends BaseAdapter {
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_PICKED = 0xFF3F8EE8;
    private static final int COLOR_IN_RANGE = 0xFFCFE3FA;
    private static final int COLOR_PAST = 0xFFBBBBBB;

    private final Context context;
    private final DatePickerController controller;
    private final CalendarDay today;
    private final int months;
    private CalendarDay first;
    private CalendarDay last;

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        this.context = context;
        this.controller = controller;
        Calendar now = Calendar.getInstance();
        today = new CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        months = Math.max(1, (controller.getMaxYear() - today.getYear()) * 12 + 12 - today.getMonth());
    }

    @Override
    public int getCount() {
        return months;
    }

    /** The first day of the month shown at this position. */
    @Override
    public CalendarDay getItem(int position) {
        int month = today.getMonth() + position;
        return new CalendarDay(today.getYear() + month / 12, month % 12, 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarDay start = getItem(position);
        int year = start.getYear();
        int month = start.getMonth();

        LinearLayout monthView = new LinearLayout(context);
        monthView.setOrientation(LinearLayout.VERTICAL);
        monthView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        TextView title = cell(year + "年" + (month + 1) + "月", dp(36));
        title.setTextSize(16);
        monthView.addView(title, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout names = week(monthView);
        for (String name : WEEKDAYS) {
            names.addView(cell(name, dp(24)), weight());
        }

        Calendar calendar = new GregorianCalendar(year, month, 1);
        int blanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = week(monthView);
        for (int i = 0; i < blanks; i++) {
            week.addView(cell("", dp(40)), weight());
        }
        for (int day = 1; day <= days; day++) {
            if (week.getChildCount() == 7) {
                week = week(monthView);
            }
            week.addView(dayCell(new CalendarDay(year, month, day)), weight());
        }
        while (week.getChildCount() < 7) {
            week.addView(cell("", dp(40)), weight());
        }
        return monthView;
    }

    private TextView dayCell(final CalendarDay day) {
        TextView cell = cell(String.valueOf(day.getDay()), dp(40));
        // In this stub each day is its own TextView tagged with its date, so tests can find it and
        // click it; the library instead draws a whole month in one custom view, with no view or
        // tag per day.
        cell.setTag(day.toString());
        int key = key(day);
        if (key < key(today)) {
            cell.setTextColor(COLOR_PAST);
            cell.setEnabled(false);
            return cell;
        }
        if ((first != null && key == key(first)) || (last != null && key == key(last))) {
            cell.setBackgroundColor(COLOR_PICKED);
            cell.setTextColor(Color.WHITE);
        } else if (first != null && last != null && key > key(first) && key < key(last)) {
            cell.setBackgroundColor(COLOR_IN_RANGE);
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDayClick(day);
            }
        });
        return cell;
    }

    /**
     * A tap on a day: the check-in when no range is open or the day is not after it, else the
     * check-out, which completes the range.
     */
    private void onDayClick(CalendarDay day) {
        controller.onDayOfMonthSelected(day.getYear(), day.getMonth(), day.getDay());
        if (first == null || last != null || key(day) <= key(first)) {
            first = day;
            last = null;
            notifyDataSetChanged();
        } else {
            last = day;
            notifyDataSetChanged();
            controller.onDateRangeSelected(new SelectedDays<CalendarDay>(first, last));
        }
    }

    private LinearLayout week(LinearLayout monthView) {
        LinearLayout week = new LinearLayout(context);
        week.setOrientation(LinearLayout.HORIZONTAL);
        monthView.addView(week, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return week;
    }

    private TextView cell(String text, int height) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setMinHeight(height);
        return cell;
    }

    private static LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int key(CalendarDay day) {
        return day.getYear() * 10000 + day.getMonth() * 100 + day.getDay();
    }

    /**
     * One day. The month is 0-based; {@link #toString()} gives "yyyy-MM-dd".
     */
    public static class CalendarDay {
        private final int year;
        private final int month;
        private final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        /** The start (local midnight) of this day. */
        public Date getDate() {
            return new GregorianCalendar(year, month, day).getTime();
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        }
    }

    /**
     * A picked range: first = check-in, last = check-out.
     */
    public static class SelectedDays<K> {
        /**
         * In this stub the fields are final and have no setters, while the library's SelectedDays
         * offers setFirst and setLast.
         */
        private final K first;
        private final K last;

        public SelectedDays(K first, K last) {
            this.first = first;
            this.last = last;
        }

        public K getFirst() {
            return first;
        }

        public K getLast() {
            return last;
        }
    }
}
