/*
 * Changes how CircleMonthView paints each day cell by overriding its drawing hooks. There are no
 * grid lines, and the index-based background hook draws nothing. Each date-based hook works out
 * the cell centre from the shared column and row sizes. Days from today through the day before the
 * same date next month get a red mark. Days with a non-empty entry get a green disc, and earlier
 * days of the current month get a grey disc.
 */
package com.norreren.calendar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.norreren.calendar.component.CircleMonthView;

public class CircleSignMonthView extends CircleMonthView{

    public CircleSignMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty, so no grid lines are drawn between cells.
     */
    @Override
    protected void drawLines(Canvas canvas, int index) {
    }

    @Override
    protected void drawBG(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day) {//今天到今天

        // Marks the span from today in this month to the day before the same date next month
        // (after December comes January).
        if ((month == currMonth && day >= currDay) || (month == (currMonth + 1) % 12 && day < currDay)) {
            // Each cell is inset by 1 pixel on every side, which leaves its centre at the cell's
            // centre.
            float startY = rowSize * rowNum + 1;
            float startX = columnSize * columnIndex + 1;
            float stopY = startY + rowSize - 2;
            float stopX = startX + columnSize - 2;
            float centerX = (startX + stopX) / 2;
            float centerY = (startY + stopY) / 2;

            float r;//圆圈的半径
            // With six rows the disc gets 5 extra pixels: for a 90 by 60 cell, min is 60 and r is
            // 25, otherwise 20.
            if (NUM_ROWS == 6) {
                float min = columnSize < rowSize ? columnSize : rowSize;
                r = min / 3 + 5;
            } else {
                r = (columnSize < rowSize ? columnSize : rowSize) / 3;
            }

            paint.setColor(Color.parseColor("#ec3737"));
            // The radius of the small dot scales with text density, so it keeps the same apparent
            // size on every screen.
            float width = scaledDensity * 2;
            if (year == currYear && day == currDay && month == currMonth) {
                paint.setColor(Color.parseColor("#ec3737"));
                paint.setStyle(Paint.Style.FILL);
                // Today gets only a small red dot, centred across the cell and 80% of the way down
                // it, rather than a full disc.
                canvas.drawCircle((float) (columnSize * columnIndex + columnSize * 0.5), (float) (rowSize * rowNum + rowSize * 0.8), width, paint);
            } else if (day == selDay && month == selMonth) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, r, paint);
                paint.setStrokeWidth(0);
            }
        }
    }

    /**
     * Left empty, so the index-based background hook paints nothing here.
     */
    @Override
    protected void drawBG(Canvas canvas, int columnIndex, int rowNum, int index) {

    }

    @Override
    protected void drawDecor(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day) {

        // Draws nothing when there are no entries, or when iscalendarInfo returns empty text for
        // this date.
        if (calendarInfos == null || calendarInfos.size() <= 0)
            return;
        if (TextUtils.isEmpty(iscalendarInfo(year, month, day))) {
            return;
        }

        float startY = rowSize * rowNum + 1;
        float startX = columnSize * columnIndex + 1;
        float stopY = startY + rowSize - 2;
        float stopX = startX + columnSize - 2;
        float centerX = (startX + stopX) / 2;
        float centerY = (startY + stopY) / 2;

        float r;//圆圈的半径
        float min = columnSize < rowSize ? columnSize : rowSize;
        // This disc always uses min/3 + 5, whatever the row count.
        r = min / 3 + 5;

        paint.setColor(Color.parseColor("#06c371"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, r, paint);

    }

    @Override
    protected void drawRest(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day) {
        //灰色的表示之前的
        if (year == currYear && month == currMonth && day < currDay) {
            float startY = rowSize * rowNum + 1;
            float startX = columnSize * columnIndex + 1;
            float stopY = startY + rowSize - 2;
            float stopX = startX + columnSize - 2;
            float centerX = (startX + stopX) / 2;
            float centerY = (startY + stopY) / 2;

            float r;//圆圈的半径
            float min = columnSize < rowSize ? columnSize : rowSize;
            r = min / 3 + 5;
            paint.setColor(Color.parseColor("#bbbbbb"));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, r, paint);
        }

    }


}
