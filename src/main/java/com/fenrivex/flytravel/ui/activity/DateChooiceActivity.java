/*
 * Lets the user pick a date range on a calendar and returns it to the caller. initView makes the
 * activity the picker's controller, so the picker calls getMaxYear and onDateRangeSelected here. A
 * completed range is packed into a Bundle and handed to jumpActivitySetResult.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.utils.tool.DateUtil;

/**
 * 日期选择.
 */
public class DateChooiceActivity extends BaseActivity implements DatePickerController {
    @Bind(R.id.actionbar_right)
    TextView searchRight;                    // 普通文本
    @Bind(R.id.actionbar_center)
    TextView searchCenter;                   // 标题
    @Bind(R.id.pickerView)
    DayPickerView dayPickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_chooice);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.actionbar_back_layout)
    void click(View v) {
        // Unlike the other screens' click handlers, back is not checked with isSingleClick here.
        switch (v.getId()) {
            case R.id.actionbar_back_layout:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    private void initView() {
        dayPickerView.setController(this);
        searchCenter.setText("日期选择");
        searchRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getMaxYear() {
        // The upper year bound that the picker asks for through DatePickerController.
        return 2048;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        //常规日历返回的结果回调
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        // 范围日历返回的结果回调
        // 计算两个日期间隔天数
        int days = DateUtil.daysBetween(selectedDays.getFirst().getDate(),selectedDays.getLast().getDate());
        Bundle bundle = new Bundle();
        bundle.putString("date", selectedDays.getFirst().toString() + "\t\t" + selectedDays.getLast().toString());
        bundle.putString("days", days+"");
        // The first month's +1 is arithmetic because it is evaluated before any string joins the
        // expression. The last month needs its parentheses, since by then the expression is a
        // String: a zero-based month 2 prints "3" with them but "21" without.
        bundle.putString("showDate", selectedDays.getFirst().getMonth()+1 + "月" + selectedDays.getFirst().getDay()
                + "号-" + (selectedDays.getLast().getMonth()+1) + "月" + selectedDays.getLast().getDay() + "号\t共" + days + "晚");
        jumpActivitySetResult(bundle);
    }
}
