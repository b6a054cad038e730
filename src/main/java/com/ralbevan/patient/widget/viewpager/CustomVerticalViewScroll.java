package com.ralbevan.patient.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralbevan.patient.home.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条滚动: shows the headlines two at a time (NewsAdapter pages) and rolls them upwards; like
 * CustomViewScroll, MSG_SCROLL to getHandler() starts the rolling (AutoScrollFrame). The pages take
 * no touches, so a tap reaches this view's own click listener.
 */
public class CustomVerticalViewScroll extends AutoScrollFrame {
    private static final long SCROLL_DELAY = 3000;

    private NewsAdapter newsAdapter;

    public CustomVerticalViewScroll(Context context) {
        this(context, null);
    }

    public CustomVerticalViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs, new TickerPager(context), SCROLL_DELAY);
        // Cancels the sideways slide and moves the page up instead.
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(-position * page.getWidth());
                page.setTranslationY(position * page.getHeight());
                page.setAlpha(position <= -1 || position >= 1 ? 0 : 1 - Math.abs(position));
            }
        });
    }

    /**
     * Replaces the headlines and shows the first page; the rolling state is reset, so the next
     * MSG_SCROLL starts it.
     */
    public void setStringList(List<String> list) {
        stopRolling();
        newsAdapter = new NewsAdapter(getContext(), list == null ? new ArrayList<String>() : list);
        viewPager.setAdapter(newsAdapter);
    }

    @Override
    protected boolean canRoll() {
        return newsAdapter != null && newsAdapter.getCount() > 1;
    }

    /**
     * After the last page it starts over from the first without the roll.
     */
    @Override
    protected void rollOn() {
        int next = viewPager.getCurrentItem() + 1;
        if (next >= newsAdapter.getCount()) {
            viewPager.setCurrentItem(0, false);
        } else {
            viewPager.setCurrentItem(next, true);
        }
    }

    /**
     * Pager that ignores touches, so they fall through to the ticker.
     */
    private static class TickerPager extends ViewPager {
        TickerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return false;
        }
    }
}
