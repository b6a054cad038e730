/*
 * Draws a header row of day names, each centered in an equal share of the width, above a bottom
 * line. The first and last columns use the weekend color. With seven names the column width equals
 * MonthView's, so the headers line up with the grid when both views share a width.
 */
package com.norreren.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norreren.calendar.theme.DefaultWeekTheme;
import com.norreren.calendar.theme.IWeekTheme;

/**
 * 星期栏, 和 MonthView 一样从周日开始
 */
public class WeekView extends View {

    private String[] weekStrings = {"日", "一", "二", "三", "四", "五", "六"};
    private IWeekTheme weekTheme = new DefaultWeekTheme();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // 默认高度 35dp
        int height = resolveSize((int) (35 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Columns follow the array length, so a header with other than seven names no longer lines
        // up with the month grid.
        float columnSize = width / (float) weekStrings.length;

        // 底部分割线
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(weekTheme.colorBottomLine());
        // Drawing at height - 1 keeps the line inside the view's bounds.
        canvas.drawLine(0, height - 1, width, height - 1, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(weekTheme.sizeText() * getResources().getDisplayMetrics().scaledDensity);
        // This uses the same vertical centering as the month view: ascent is negative, so
        // subtracting half of ascent + descent centers the text.
        float y = height / 2 - (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < weekStrings.length; i++) {
            // 周日和周六用周末的颜色
            boolean weekend = i == 0 || i == weekStrings.length - 1;
            paint.setColor(weekend ? weekTheme.colorWeekend() : weekTheme.colorWeekday());
            float x = i * columnSize + (columnSize - paint.measureText(weekStrings[i])) / 2;
            canvas.drawText(weekStrings[i], x, y, paint);
        }
    }

    /**
     * 7 个字符串, 从周日开始
     */
    public void setWeekString(String[] weekStrings) {
        // The array is stored as given. The weekend color always goes to its first and last
        // entries.
        this.weekStrings = weekStrings;
        invalidate();
    }

    public void setWeekTheme(IWeekTheme weekTheme) {
        this.weekTheme = weekTheme;
        invalidate();
    }
}
