/*
 * Builds a vertical calendar: a header inflated from a layout holding left and right buttons and
 * year and month labels, then a WeekView row, then an ADCircleMonthView grid. The public setters
 * only forward data, themes and the date-click callback to the week row or the month grid. Header
 * button clicks become month-paging calls on the grid. The grid reports changes back through a
 * listener, which rewrites the header labels from its selected year and month.
 */
package com.norreren.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreren.calendar.R;
import com.norreren.calendar.component.ADCircleMonthView;
import com.norreren.calendar.component.MonthView;
import com.norreren.calendar.component.WeekView;
import com.norreren.calendar.entity.CalendarInfo;
import com.norreren.calendar.theme.IDayTheme;
import com.norreren.calendar.theme.IWeekTheme;

import java.util.List;

public class ADCircleCalendarView extends LinearLayout implements View.OnClickListener {

    private ADCircleMonthView circleMonthView;
    private WeekView weekView;
    private TextView textViewYear, textViewMonth;

    public ADCircleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // With a null parent, the header's own root layout params are dropped, so the params
        // passed to addView decide its size.
        View view = LayoutInflater.from(context).inflate(R.layout.display_grid_date, null);
        weekView = new WeekView(context, null);
        circleMonthView = new ADCircleMonthView(context, null);

        addView(view, layoutParams);
        addView(weekView, layoutParams);
        addView(circleMonthView, layoutParams);

        // Only these two header buttons get this view as their click listener, which is what
        // onClick relies on.
        view.findViewById(R.id.left).setOnClickListener(this);
        view.findViewById(R.id.right).setOnClickListener(this);

        textViewYear = view.findViewById(R.id.year);
        textViewMonth = view.findViewById(R.id.month);

        // Keeps the header text in step with the month grid by reading its selected year and month
        // each time the grid calls back.
        circleMonthView.setMonthLisener(new MonthView.IMonthLisener() {
            @Override
            public void setTextMonth() {
                textViewYear.setText(circleMonthView.getSelYear() + "年");
                // The month is shown one higher than getSelMonth returns, and the addition happens
                // before string concatenation, so 0 is shown as 1 and 11 as 12.
                textViewMonth.setText(circleMonthView.getSelMonth() + 1 + "月");
            }
        });
    }


    public void setDateClick(MonthView.IDateClick dateClick) {
        circleMonthView.setDateClick(dateClick);
    }

    public void setWeekString(String[] leftWeekStrings) {
        weekView.setWeekString(leftWeekStrings);
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        circleMonthView.setCalendarInfos(calendarInfos);
    }

    public void setDayTheme(IDayTheme dayTheme) {
        circleMonthView.setTheme(dayTheme);
    }

    public void setWeekTheme(IWeekTheme weekTheme) {
        weekView.setWeekTheme(weekTheme);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the left button pages forward, since the right button is the only
        // other view sending clicks here.
        if (v.getId() == R.id.left)
            circleMonthView.onLeftClick();
        else
            circleMonthView.onRightClick();
    }
}
