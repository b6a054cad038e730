/*
 * Turns SwipeRefreshLayout's pull-to-refresh into the two-call OnCircleRefreshListener, with the
 * spinner in the theme colour. The pull gesture itself shows the spinner, and the owner calls
 * finishRefreshing when its data arrives.
 */
package com.ralbevan.patient.widget.circlerefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.ralbevan.patient.R;

/**
 * Pull-to-refresh around one child: pulling calls refreshing(); finishRefreshing() stops the
 * spinner and calls completeRefresh().
 */
public class CircleRefreshLayout extends SwipeRefreshLayout {
    private OnCircleRefreshListener onCircleRefreshListener;

    public interface OnCircleRefreshListener {
        void completeRefresh();

        void refreshing();
    }

    public CircleRefreshLayout(Context context) {
        this(context, null);
    }

    public CircleRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.theme_color);
    }

    public void setOnRefreshListener(OnCircleRefreshListener listener) {
        onCircleRefreshListener = listener;
        // Wraps the listener in the framework's own OnRefreshListener; a later call replaces both.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                onCircleRefreshListener.refreshing();
            }
        });
    }

    public void finishRefreshing() {
        // setRefreshing(false) hides the spinner; completeRefresh follows, and is skipped when no
        // listener was set.
        setRefreshing(false);
        if (onCircleRefreshListener != null) {
            onCircleRefreshListener.completeRefresh();
        }
    }
}
