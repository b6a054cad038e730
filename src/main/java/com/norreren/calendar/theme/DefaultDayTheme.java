/*
 * Supplies fixed colors and sizes for the month view. The sizes are sp values that the view
 * multiplies by scaledDensity, and the selected-day color also colors that day's label.
 */
package com.norreren.calendar.theme;

import android.graphics.Color;

public class DefaultDayTheme implements IDayTheme {

    @Override
    public int colorLine() {
        return Color.parseColor("#e5e5e5");
    }

    @Override
    public int colorWeekday() {
        return Color.parseColor("#333333");
    }

    @Override
    public int colorSelectDay() {
        return Color.WHITE;
    }

    @Override
    public int colorDesc() {
        return Color.parseColor("#06c371");
    }

    @Override
    public int sizeDay() {
        return 15;
    }

    @Override
    public int sizeDesc() {
        return 9;
    }
}
