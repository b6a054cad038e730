package com.ralbevan.patient.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ralbevan.patient.home.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条滚动: shows the headlines two at a time (NewsAdapter pages) and rolls them upwards. Like
 * CustomViewScroll, getHandler() returns its own handler: message 2 starts the rolling and each
 * later 2 moves on one page. The pages take no touches, so a tap reaches this view's own click
 * listener.
 */
public class CustomVerticalViewScroll extends FrameLayout {
    public static final int MSG_SCROLL = 2;
    private static final long SCROLL_DELAY = 3000;

    private final ViewPager viewPager;
    private final ScrollHandler handler = new ScrollHandler();
    private NewsAdapter newsAdapter;
    private boolean started = false;

    public CustomVerticalViewScroll(Context context) {
        this(context, null);
    }

    public CustomVerticalViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new TickerPager(context);
        // Cancels the sideways slide and moves the page up instead.
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(-position * page.getWidth());
                page.setTranslationY(position * page.getHeight());
                page.setAlpha(position <= -1 || position >= 1 ? 0 : 1 - Math.abs(position));
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the headlines and shows the first page; the rolling state is reset, so the next
     * message 2 starts it.
     */
    public void setStringList(List<String> list) {
        handler.removeMessages(MSG_SCROLL);
        started = false;
        newsAdapter = new NewsAdapter(getContext(), list == null ? new ArrayList<String>() : list);
        viewPager.setAdapter(newsAdapter);
    }

    /**
     * The ticker's own handler, attached or not: message 2 drives the rolling.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started && !handler.hasMessages(MSG_SCROLL)) {
            handler.sendEmptyMessageDelayed(MSG_SCROLL, SCROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(MSG_SCROLL);
        super.onDetachedFromWindow();
    }

    private class ScrollHandler extends Handler {
        ScrollHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_SCROLL) {
                return;
            }
            removeMessages(MSG_SCROLL);
            if (newsAdapter == null || newsAdapter.getCount() <= 1) {
                return;
            }
            if (started) {
                int next = viewPager.getCurrentItem() + 1;
                // After the last page it starts over from the first without the roll.
                if (next >= newsAdapter.getCount()) {
                    viewPager.setCurrentItem(0, false);
                } else {
                    viewPager.setCurrentItem(next, true);
                }
            }
            started = true;
            sendEmptyMessageDelayed(MSG_SCROLL, SCROLL_DELAY);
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
