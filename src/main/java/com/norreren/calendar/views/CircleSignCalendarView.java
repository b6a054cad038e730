/*
 * Stacks a week-name row above a CircleSignMonthView and forwards the calendar entries to that
 * grid. It overrides touch handling so the composite neither passes touches to its children nor
 * consumes them, leaving the calendar display-only.
 */
package com.norreren.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.norreren.calendar.component.WeekView;
import com.norreren.calendar.entity.CalendarInfo;

import java.util.List;

public class CircleSignCalendarView extends LinearLayout {


    private CircleSignMonthView circleMonthView;
    private WeekView weekView;

    public CircleSignCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        weekView = new WeekView(context, null);
        circleMonthView = new CircleSignMonthView(context, null);
        addView(weekView, layoutParams);
        addView(circleMonthView, layoutParams);

    }


    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        circleMonthView.setCalendarInfos(calendarInfos);
    }


    /**
     * Returning true here stops every touch event from reaching the week row or the grid.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }
    /**
     * Returning false means this view does not consume the intercepted events either, so they go
     * back to its parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
