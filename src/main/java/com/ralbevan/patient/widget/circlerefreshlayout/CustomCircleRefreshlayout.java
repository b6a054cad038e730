package com.ralbevan.patient.widget.circlerefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The refresh layout as the screens' layouts name it.
 */
public class CustomCircleRefreshlayout extends CircleRefreshLayout {

    public CustomCircleRefreshlayout(Context context) {
        super(context);
    }

    public CustomCircleRefreshlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
