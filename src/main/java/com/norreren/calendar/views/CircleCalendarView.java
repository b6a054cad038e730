/*
 * Stacks an inflated title bar, a WeekView and a CircleMonthView vertically, all at full width.
 * The month view is the single holder of the shown month. The title reads it back through its
 * getters whenever the month listener fires, and the arrow buttons drive it and then report the
 * new month as yyyyMM. Date taps and calendar labels are passed straight to the month view.
 */
package com.norreren.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreren.calendar.R;
import com.norreren.calendar.component.CircleMonthView;
import com.norreren.calendar.component.MonthView;
import com.norreren.calendar.component.WeekView;
import com.norreren.calendar.entity.CalendarInfo;

import java.util.List;

/**
 * 预约日历: 标题 (年, 月, 左右切换), 星期栏, 月视图从上到下排列。
 */
public class CircleCalendarView extends LinearLayout implements View.OnClickListener {

    private CircleMonthView circleMonthView;
    private WeekView weekView;
    private TextView textViewYear, textViewMonth;
    private MonthView.LeftandRightClick mClickCallback;

    public CircleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflating with a null root drops the title root's own layout params, so the explicit
        // params passed to addView apply.
        View view = LayoutInflater.from(context).inflate(R.layout.display_grid_date, null);
        weekView = new WeekView(context, null);
        circleMonthView = new CircleMonthView(context, null);

        addView(view, layoutParams);
        addView(weekView, layoutParams);
        addView(circleMonthView, layoutParams);

        view.findViewById(R.id.left).setOnClickListener(this);
        view.findViewById(R.id.right).setOnClickListener(this);

        textViewYear = view.findViewById(R.id.year);
        textViewMonth = view.findViewById(R.id.month);

        // setMonthLisener calls back once at once, so the title text views must already be found,
        // as they are above.
        circleMonthView.setMonthLisener(new MonthView.IMonthLisener() {
            @Override
            public void setTextMonth() {
                initCurentTitle();
            }
        });
    }

    /**
     * 标题显示当前显示的年月
     */
    public void initCurentTitle() {
        textViewYear.setText(circleMonthView.getSelYear() + "年");
        // The sum is evaluated left to right, so 1 is added to the 0-based month as a number
        // before the text is appended. For example, 4 shows as 5月.
        textViewMonth.setText(circleMonthView.getSelMonth() + 1 + "月");
    }

    public void setDateClick(MonthView.IDateClick dateClick) {
        circleMonthView.setDateClick(dateClick);
    }

    /**
     * 左右切换月份后回调, 参数为 "yyyyMM"
     */
    public void setmClickCallback(MonthView.LeftandRightClick clickCallback) {
        mClickCallback = clickCallback;
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        circleMonthView.setCalendarInfos(calendarInfos);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the left button moves forward; only the two arrow views are
        // registered here.
        if (v.getId() == R.id.left)
            circleMonthView.onLeftClick();
        else
            circleMonthView.onRightClick();
        if (mClickCallback != null) {
            // 例如 2024 年 5 月 (selMonth 为 4) 得到 "202405"
            int yyyyMM = circleMonthView.getSelYear() * 100 + circleMonthView.getSelMonth() + 1;
            mClickCallback.action(String.valueOf(yyyyMM));
        }
    }
}
