package com.norreren.calendar.theme;

/**
 * 星期栏的颜色和字号 (字号单位 sp)。
 */
public interface IWeekTheme {

    int colorBottomLine();

    int colorWeekday();

    int colorWeekend();     // 周日和周六

    int sizeText();
}
