/*
 * Draws the month grid with lines between rows and a filled circle behind the selected day. Day
 * numbers use the theme's selected color when selected, a fixed red for today, and the weekday
 * color otherwise. A day with a CalendarInfo label draws its number raised and the label below it,
 * in the smaller description size. The per-cell background, decor and rest hooks draw nothing.
 */
package com.norreren.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.norreren.calendar.theme.DefaultDayTheme;

/**
 * 选中的日期画实心圆; 有标记的日期在数字下方显示标记的内容。
 */
public class ADCircleMonthView extends MonthView {

    public ADCircleMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawLines(Canvas canvas, int lineCount) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(theme.colorLine());
        // Starting at 1 skips the top edge, so lineCount rows get lineCount - 1 inner lines. For
        // example, 5 rows give lines at rowSize through 4 * rowSize.
        for (int i = 1; i < lineCount; i++) {
            canvas.drawLine(0, i * rowSize, getWidth(), i * rowSize, paint);
        }
    }

    @Override
    protected void drawBG(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day) {
        if (!(year == selYear && month == selMonth && day == selDay)) {
            return;
        }
        // Half the shorter cell side minus 2 px keeps the circle inside its cell. For example, a
        // 60 by 45 cell gives 45 / 2 - 2 = 20.5.
        float radius = Math.min(columnSize, rowSize) / 2 - 2;
        paint.setColor(Color.parseColor("#ec3737"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(columnIndex * columnSize + columnSize / 2, rowNum * rowSize + rowSize / 2, radius, paint);
    }

    @Override
    protected void drawBG(Canvas canvas, int columnIndex, int rowNum, int index) {

    }

    @Override
    protected void drawDecor(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day) {

    }

    @Override
    protected void drawRest(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day) {

    }

    @Override
    protected void drawText(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day) {
        boolean selected = year == selYear && month == selMonth && day == selDay;
        boolean today = year == currYear && month == currMonth && day == currDay;
        String info = iscalendarInfo(year, month, day);
        float centerY = rowNum * rowSize + rowSize / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(theme.sizeDay() * scaledDensity);
        // 选中为白字, 今天为红字
        if (selected) {
            paint.setColor(theme.colorSelectDay());
        } else if (today) {
            paint.setColor(Color.parseColor("#ec3737"));
        } else {
            paint.setColor(theme.colorWeekday());
        }
        String text = String.valueOf(day);
        float x = columnIndex * columnSize + (columnSize - paint.measureText(text)) / 2;
        // 有标记时数字上移, 给下面的标记留位置
        float y = centerY - (paint.ascent() + paint.descent()) / 2;
        if (!TextUtils.isEmpty(info)) {
            y -= paint.descent() + 1;
        }
        canvas.drawText(text, x, y, paint);

        if (!TextUtils.isEmpty(info)) {
            paint.setTextSize(theme.sizeDesc() * scaledDensity);
            // On the selected day the label takes the selected-day color, matching the number
            // drawn on the circle.
            paint.setColor(selected ? theme.colorSelectDay() : theme.colorDesc());
            float infoX = columnIndex * columnSize + (columnSize - paint.measureText(info)) / 2;
            // A baseline of centerY - ascent + 1 puts the label's top 1 px below the cell center,
            // just under the raised number.
            canvas.drawText(info, infoX, centerY - paint.ascent() + 1, paint);
        }
    }

    @Override
    protected void createTheme() {
        theme = new DefaultDayTheme();
    }
}
