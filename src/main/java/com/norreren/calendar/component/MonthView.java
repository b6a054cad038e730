/*
 * setSelectMonth is the single place that derives firstColumn, daysInMonth and the row count from
 * the shown month. onDraw and onClickDay both map between a day and its cell with the same rule:
 * index = firstColumn + day - 1, column = index % 7, row = index / 7. Cell sizes are the view size
 * divided by that row count, so they are recomputed on resize and on every month change. Today is
 * captured once, when the view is constructed.
 */
package com.norreren.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.norreren.calendar.entity.CalendarInfo;
import com.norreren.calendar.theme.IDayTheme;

import java.util.Calendar;
import java.util.List;

/**
 * 月视图基类: 按周日开头的 7 列画出一个月, 点击选中日期, 左右切换月份。
 * 月份在这里和 Calendar 一样从 0 开始; 回调给外部的 IDateClick 月份从 1 开始。
 * 子类通过 drawXXX 方法决定每个格子怎么画。
 */
public abstract class MonthView extends View {

    protected static final int NUM_COLUMNS = 7;
    protected int NUM_ROWS = 6;     // 当前显示的月份需要的行数 (4 到 6)

    protected Paint paint;
    protected IDayTheme theme;
    protected float scaledDensity;
    protected float columnSize, rowSize;    // 每个格子的宽和高

    protected int currYear, currMonth, currDay;     // 今天
    protected int selYear, selMonth, selDay;        // 显示的月份和选中的日期 (selDay 为 0 表示没有选中)

    protected List<CalendarInfo> calendarInfos;     // 需要标记的日期

    private int firstColumn;    // 1 号所在的列, 0 为周日
    private int daysInMonth;
    private float downX, downY;
    private int touchSlop;

    private IDateClick dateClick;
    private IMonthLisener monthLisener;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Calendar calendar = Calendar.getInstance();
        currYear = calendar.get(Calendar.YEAR);
        currMonth = calendar.get(Calendar.MONTH);
        currDay = calendar.get(Calendar.DAY_OF_MONTH);
        // 默认显示本月并选中今天
        setSelectMonth(currYear, currMonth, currDay);

        // This runs from the superclass constructor, before the subclass's own field initializers,
        // so an override may only assign theme and must not rely on its own class's fields.
        createTheme();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // 默认高度为 6 行, 每行 45dp
        int height = resolveSize((int) (6 * 45 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cell sizes depend on the view's width and height. Before the first layout, getWidth
        // returns 0 and both sizes are 0.
        computeSize();
    }

    private void computeSize() {
        columnSize = getWidth() / (float) NUM_COLUMNS;
        // The fixed view height is shared among 4 to 6 rows, so a 5-row month gets taller cells
        // than a 6-row one. For example, a 315 by 270 px view gives 45 by 54 px cells for 5 rows.
        rowSize = getHeight() / (float) NUM_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawLines(canvas, NUM_ROWS);
        for (int i = 0; i < NUM_ROWS * NUM_COLUMNS; i++) {
            // Every cell gets the index-based background hook first, including blanks before day 1
            // and after the last day.
            drawBG(canvas, i % NUM_COLUMNS, i / NUM_COLUMNS, i);
        }
        // 只画本月的日期; 先画底色, 再画标记, 再画今天和选中, 最后画文字
        for (int day = 1; day <= daysInMonth; day++) {
            // For example, a month whose 1st falls on Wednesday has firstColumn 3, so day 10 lands
            // at index 12: column 5, row 1.
            int index = firstColumn + day - 1;
            int column = index % NUM_COLUMNS;
            int row = index / NUM_COLUMNS;
            drawRest(canvas, column, row, selYear, selMonth, day);
            drawDecor(canvas, column, row, selYear, selMonth, day);
            drawBG(canvas, column, row, selYear, selMonth, day);
            drawText(canvas, column, row, selYear, selMonth, day);
        }
    }

    /**
     * 画分割线, lineCount 为行数
     */
    protected abstract void drawLines(Canvas canvas, int lineCount);

    /**
     * 画今天和选中日期的背景
     */
    protected abstract void drawBG(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day);

    /**
     * 画格子的背景, index 为格子序号 (从左上角 0 开始, 包括本月以外的空格子)
     */
    protected abstract void drawBG(Canvas canvas, int columnIndex, int rowNum, int index);

    /**
     * 画有标记 (CalendarInfo) 的日期
     */
    protected abstract void drawDecor(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day);

    /**
     * 画其他日期的背景
     */
    protected abstract void drawRest(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day);

    protected abstract void drawText(Canvas canvas, int columnIndex, int rowNum, int year, int month, int day);

    /**
     * 构造时调用, 给 theme 赋值
     */
    protected abstract void createTheme();

    /**
     * 返回这一天标记的内容, 没有标记返回 ""。month 从 0 开始, CalendarInfo 的月份从 1 开始。
     */
    protected String iscalendarInfo(int year, int month, int day) {
        // With no list there are no labels. The linear scan returns the first entry for a date, so
        // later duplicates for the same date are never shown.
        if (calendarInfos == null) {
            return "";
        }
        for (CalendarInfo info : calendarInfos) {
            if (info.year == year && info.month == month + 1 && info.day == day) {
                return info.des;
            }
        }
        return "";
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true for DOWN claims the gesture, so the matching UP is delivered to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
                // 移动距离小于 touchSlop 才算点击
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    onClickDay(event.getX(), event.getY());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onClickDay(float x, float y) {
        // Before layout both sizes are 0, and dividing by them would not give a cell. A negative
        // coordinate would truncate toward 0 and hit the first row or column.
        if (x < 0 || y < 0 || columnSize <= 0 || rowSize <= 0) {
            return;
        }
        int column = (int) (x / columnSize);
        int row = (int) (y / rowSize);
        // This is the inverse of the drawing index. For example, with firstColumn 3, a tap in row
        // 1, column 5 gives 1 * 7 + 5 - 3 + 1 = 10.
        int day = row * NUM_COLUMNS + column - firstColumn + 1;
        // 点到本月以外的格子不处理
        if (column >= NUM_COLUMNS || row >= NUM_ROWS || day < 1 || day > daysInMonth) {
            return;
        }
        selDay = day;
        invalidate();
        if (dateClick != null) {
            dateClick.onClickOnDate(selYear, selMonth + 1, selDay);
        }
    }

    /**
     * 显示 year 年 month 月 (month 从 0 开始), 选中 day 日
     */
    private void setSelectMonth(int year, int month, int day) {
        selYear = year;
        selMonth = month;
        selDay = day;
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so the date is exactly the 1st. DAY_OF_WEEK minus
        // SUNDAY then gives 0 for Sunday through 6 for Saturday.
        calendar.clear();
        calendar.set(year, month, 1);
        firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // This is the ceiling of (leading blanks + days) / 7. A 28-day month starting on Sunday
        // gives (0 + 28 + 6) / 7 = 4 rows. A 31-day month starting on Saturday gives (6 + 31 + 6)
        // / 7 = 6.
        NUM_ROWS = (firstColumn + daysInMonth + NUM_COLUMNS - 1) / NUM_COLUMNS;
        // The row count may have changed, so the cell height is recomputed at once.
        computeSize();
    }

    private void switchMonth(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar normalises an out-of-range month: month -1 rolls back to December of the
        // previous year, and 12 rolls forward to January of the next.
        calendar.set(selYear, selMonth + offset, 1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // 回到本月时重新选中今天, 其他月份不选中
        setSelectMonth(year, month, (year == currYear && month == currMonth) ? currDay : 0);
        invalidate();
        if (monthLisener != null) {
            // The listener is called only after the new month is set, so reading the getters gives
            // the new year and month.
            monthLisener.setTextMonth();
        }
    }

    /**
     * 上一个月
     */
    public void onLeftClick() {
        switchMonth(-1);
    }

    /**
     * 下一个月
     */
    public void onRightClick() {
        switchMonth(1);
    }

    public int getSelYear() {
        return selYear;
    }

    /**
     * 显示的月份, 从 0 开始
     */
    public int getSelMonth() {
        return selMonth;
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        // The list is stored, not copied, so later changes to it appear on the next redraw.
        this.calendarInfos = calendarInfos;
        invalidate();
    }

    public void setTheme(IDayTheme theme) {
        // Replacing the theme overrides the one that createTheme assigned during construction.
        this.theme = theme;
        invalidate();
    }

    public void setDateClick(IDateClick dateClick) {
        this.dateClick = dateClick;
    }

    /**
     * 设置后立即回调一次, 让标题显示当前月份
     */
    public void setMonthLisener(IMonthLisener monthLisener) {
        this.monthLisener = monthLisener;
        if (monthLisener != null) {
            monthLisener.setTextMonth();
        }
    }

    /**
     * 点击日期, month 从 1 开始
     */
    public interface IDateClick {
        void onClickOnDate(int year, int month, int day);
    }

    /**
     * 月份切换后更新标题
     */
    public interface IMonthLisener {
        void setTextMonth();
    }

    /**
     * 左右切换月份, 参数为切换到的月份 "yyyyMM"
     */
    public interface LeftandRightClick {
        void action(String date);
    }
}
