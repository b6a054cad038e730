/*
 * Draws one month of a calendar grid with circle markers. Horizontal row lines, today's outline,
 * the selected day's fill, dates that carry calendar info and dates in the one-month window from
 * today each get a circle centred in their cell, and the day number is written over them. Every
 * method shares the inherited paint and sets the style and colour it needs before drawing. The
 * theme created in createTheme supplies the line colour, text sizes and text colours.
 */
package com.norreren.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.norreren.calendar.theme.DefaultDayTheme;

public class CircleMonthView extends MonthView {

    public CircleMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Line i is drawn at i * rowSize, along the bottom edge of row i.
     */
    @Override
    protected void drawLines(Canvas canvas, int lineCount)
    {
        float tempX = getWidth();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(theme.colorLine());

        // draw cross lines
        for (int i = 1; i <= lineCount; i ++) {
            // The loop starts at 1, so no line is drawn along the top edge at y = 0.
            float tempY = i * rowSize;
            Path path = new Path();
            path.moveTo(0, tempY);
            path.lineTo(tempX, tempY);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 绘制背景
     */
    @Override
    protected void drawBG(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day) {
        // 只处理从今天起到下个月同一天之前的日期 (12 月的下个月是 1 月)
        if (!(((month == this.currMonth) && (day >= this.currDay))
                || ((month == (this.currMonth + 1) % 12) && (day < this.currDay)))) {
            return;
        }

        float radius;
        // Insets the cell by 1 pixel on each side. For example, column 2 with columnSize 100 gives
        // left 201 and right 299, so centerX is 250, the middle of the cell.
        float left = columnIndex * columnSize + 1;
        float top = rowNum * rowSize + 1;
        float right = left + columnSize - 2;
        float bottom = top + rowSize - 2;
        float centerX = (left + right) / 2;
        float centerY = (top + bottom) / 2;
        // The radius is a third of the smaller cell side, plus 5 when the grid has six rows. For
        // example, columnSize 100 and rowSize 60 with six rows give 60 / 3 + 5.
        if (NUM_ROWS == 6 ) {
            radius = ((columnSize < rowSize) ? (columnSize / 3 +5) : rowSize / 3 +5);
        }else {
            radius = (columnSize < rowSize) ? columnSize / 3 : rowSize / 3;
        }
        paint.setColor(Color.parseColor("#ec3737"));
        // Today gets a 2-pixel outline and the selected day a filled circle. Any other date
        // returns here without drawing.
        if ((year == this.currYear) && (day == this.currDay)
                && (month == this.currMonth)) {
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.STROKE);
        } else {
            if ((day == selDay) && (month == selMonth)) {
                paint.setStyle(Paint.Style.FILL);
            }
            else {

                return;
            }
        }

        canvas.drawCircle(centerX, centerY, radius, paint);
        // The paint is shared, so the stroke width is reset so that later drawing does not inherit
        // the width of 2.
        paint.setStrokeWidth(0);
    }

    /**
     * The index-based overload draws nothing; cell backgrounds come only from the date-based
     * overload above.
     */
    @Override
    protected void drawBG(Canvas canvas, int columnIndex, int rowNum, int index) {

    }

    /**
     * 绘制特殊背景
     */
    @Override
    protected void drawDecor(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day) {
        // Nothing is drawn when there is no info list, when the list is empty, or when the date
        // has no info text.
        if (calendarInfos != null && calendarInfos.size() > 0) {
            String info = iscalendarInfo(year, month, day);
            if (TextUtils.isEmpty(info)) {
                return;
            }
        } else {
            return;
        }
        float radius;
        float left = columnIndex * columnSize + 1;
        float top = rowNum * rowSize + 1;
        float right = left + columnSize - 2;
        float bottom = top + rowSize - 2;
        float centerX = (left + right) / 2;
        float centerY = (top + bottom) / 2;
        if (NUM_ROWS == 6 ) {
            radius = ((columnSize < rowSize) ? (columnSize / 3 +5) : rowSize / 3 +5);
        }else {
            radius = (columnSize < rowSize) ? columnSize / 3 : rowSize / 3;
        }
        // The geometry matches drawBG, so this fill sits in the same spot as any today or
        // selected-day circle.
        paint.setColor(Color.parseColor("#06c371"));
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(centerX, centerY, radius, paint);

    }

    /**
     * 绘制背景
     */
    @Override
    protected void drawRest(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day) {
        // 只处理从今天起到下个月同一天之前的日期 (12 月的下个月是明年 1 月)
        if (!(((year == this.currYear) && (month == this.currMonth) && (day >= this.currDay))
                || ((year * 12 + month == this.currYear * 12 + this.currMonth + 1) && (day < this.currDay)))) {
            // The check turns year and month into one month count, year * 12 + month. That way the
            // month after the last month of a year still matches the first month of the next year.
            // Dates outside the window from today up to the same day next month end here.
            return;
        }

        float radius;
        float left = columnIndex * columnSize + 1;
        float top = rowNum * rowSize + 1;
        float right = left + columnSize - 2;
        float bottom = top + rowSize - 2;
        float centerX = (left + right) / 2;
        float centerY = (top + bottom) / 2;
        if (NUM_ROWS == 6 ) {
            radius = ((columnSize < rowSize) ? (columnSize / 3 +5) : rowSize / 3 +5);
        }else {
            radius = (columnSize < rowSize) ? columnSize / 3 : rowSize / 3;
        }
        paint.setColor(Color.parseColor("#bbbbbb"));
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(centerX, centerY, radius, paint);
    }


    @Override
    protected void drawText(Canvas canvas, int columnIndex, int rowNum, int year, int month, int thisDay) {
        // The theme size is multiplied by scaledDensity, so text scales with the device's font
        // density.
        paint.setTextSize(theme.sizeDay() * scaledDensity);
        // 绘制day的坐标
        float x = columnIndex * columnSize + (columnSize - paint.measureText((thisDay + "")))/2;
        // ascent is negative and descent positive, so subtracting half their sum places the
        // baseline with the glyphs centred vertically in the row.
        float y = rowNum * rowSize + (rowSize / 2) - (paint.ascent() + paint.descent()) / 2;

        paint.setStyle(Paint.Style.STROKE);
        // 是否标记特殊日子文字状态处理
        String info = iscalendarInfo(year, month, thisDay);
        // The branches are tried in order: the selected day, then today when it is not the
        // selected day and the current month is the selected month, then dates with info, then
        // every other date.
        if (thisDay == selDay) {
            //如果现在选中的是当前可选日期
            if (!TextUtils.isEmpty(info)) {
                //如果这个日期还含有其他属性要展示
                paint.setColor(theme.colorSelectDay());
                canvas.drawText("" + thisDay, x , (int) y, paint);
                paint.setTextSize(theme.sizeDesc() * scaledDensity);
                paint.measureText(info);
            } else {
                //如果是可选日期，并且没有其他含义
                paint.setColor(theme.colorWeekday());
                canvas.drawText("" + thisDay, x, y, paint);
            }
        }
        else if (thisDay == currDay && currDay!= selDay && this.currMonth==selMonth) {
            //如果当前日期不是今天选中日期，并且当前月份是本月
            paint.setColor(theme.colorWeekday());
            canvas.drawText("" + thisDay, x, y, paint);
        }
        else if (!TextUtils.isEmpty(info)) {
            //如果现在选中的不是可选日期，并且含有其他属性
            paint.setColor(theme.colorWeekday());
            canvas.drawText("" + thisDay, x, (int) y, paint);
            paint.setTextSize(theme.sizeDesc() * scaledDensity);
            paint.setColor(theme.colorDesc());
            float infoMoveX = Math.abs((columnSize - paint.measureText(info)) / 2);
        }
        else {
            //如果现在选中的不是可选日期，并且没其他属性
            paint.setColor(theme.colorWeekday());
            canvas.drawText("" + thisDay, x, y, paint);
        }
    }

    @Override
    protected void createTheme() {
        // A DefaultDayTheme is assigned to the theme field used for colours and sizes.
        theme = new DefaultDayTheme();
    }

}
