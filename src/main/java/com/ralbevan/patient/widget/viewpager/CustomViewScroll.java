package com.ralbevan.patient.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralbevan.patient.R;
import com.ralbevan.patient.home.adapter.AdAdapter;
import com.ralbevan.patient.home.model.AdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: pages the ads of an AdAdapter with a row of dots, one per ad, at the bottom. Its height
 * is its width times the ratio. getHandler() returns the carousel's own handler: message 2 starts
 * the auto-scroll, and each later 2 moves on one page and asks for the next after SCROLL_DELAY.
 * One ad or none never scrolls. Callers: setRatio, setCarAds, clearView, then
 * getHandler().sendEmptyMessage(2).
 */
public class CustomViewScroll extends FrameLayout {
    public static final int MSG_SCROLL = 2;
    private static final long SCROLL_DELAY = 4000;

    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    private final ScrollHandler handler = new ScrollHandler();
    private List<AdModel> carAds = new ArrayList<>();
    private float ratio = 0;
    /**
     * False until the first message 2 after clearView(); that one only starts the timer.
     */
    private boolean started = false;

    public CustomViewScroll(Context context) {
        this(context, null);
    }

    public CustomViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = dp(8);
        addView(dotLayout, dotParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A finger on the banner holds the auto-scroll; letting go starts it again.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeMessages(MSG_SCROLL);
                } else if (state == ViewPager.SCROLL_STATE_IDLE && started && !handler.hasMessages(MSG_SCROLL)) {
                    handler.sendEmptyMessageDelayed(MSG_SCROLL, SCROLL_DELAY);
                }
            }
        });
    }

    /**
     * Height = width x ratio; 0 keeps the height the layout gives.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shows these ads from the first one on; with more than one the pager starts in the middle of
     * AdAdapter's endless count so it can be swiped both ways.
     */
    public void setCarAds(List<AdModel> ads) {
        carAds = ads == null ? new ArrayList<AdModel>() : ads;
        viewPager.setAdapter(new AdAdapter(getContext(), carAds));
        int size = carAds.size();
        if (size > 1) {
            int middle = Integer.MAX_VALUE / 2;
            viewPager.setCurrentItem(middle - middle % size, false);
        }
        dotLayout.removeAllViews();
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                View dot = new View(getContext());
                dot.setBackgroundResource(R.drawable.home_banner_dot);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                dotLayout.addView(dot, lp);
            }
        }
        showDot(viewPager.getCurrentItem());
    }

    /**
     * Stops the auto-scroll and forgets that it ran, so the next message 2 starts it afresh (a
     * refresh does not add a second timer).
     */
    public void clearView() {
        handler.removeMessages(MSG_SCROLL);
        started = false;
    }

    private void showDot(int position) {
        int count = dotLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            dotLayout.getChildAt(i).setSelected(i == position % count);
        }
    }

    /**
     * The carousel's own handler, attached or not: message 2 drives the auto-scroll.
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

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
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
            if (carAds.size() <= 1) {
                return;
            }
            if (started) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            started = true;
            sendEmptyMessageDelayed(MSG_SCROLL, SCROLL_DELAY);
        }
    }
}
