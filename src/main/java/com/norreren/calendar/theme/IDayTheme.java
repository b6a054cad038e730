package com.norreren.calendar.theme;

/**
 * 月视图的颜色和字号。字号单位是 sp, 绘制时乘以 scaledDensity。
 */
public interface IDayTheme {

    int colorLine();        // 分割线

    int colorWeekday();     // 日期文字

    int colorSelectDay();   // 选中且有标记的日期文字

    int colorDesc();        // 标记文字

    int sizeDay();

    int sizeDesc();
}
