/*
 * Supplies fixed header colors and a 13 sp text size. The weekend color is the same value
 * ADCircleMonthView uses for today and for the selection circle.
 */
package com.norreren.calendar.theme;

import android.graphics.Color;

public class DefaultWeekTheme implements IWeekTheme {

    @Override
    public int colorBottomLine() {
        return Color.parseColor("#e5e5e5");
    }

    @Override
    public int colorWeekday() {
        return Color.parseColor("#666666");
    }

    @Override
    public int colorWeekend() {
        return Color.parseColor("#ec3737");
    }

    @Override
    public int sizeText() {
        return 13;
    }
}
