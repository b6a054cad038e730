package com.ralbevan.patient.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbevan.patient.R;
import com.ralbevan.patient.home.adapter.AdAdapter;
import com.ralbevan.patient.home.model.AdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: pages the ads of an AdAdapter with a row of dots, one per ad, at the bottom. Its height
 * is its width times the ratio. MSG_SCROLL to getHandler() starts the auto-scroll, one page every
 * SCROLL_DELAY (AutoScrollFrame). One ad or none never scrolls. Callers: setRatio, setCarAds,
 * clearView, then getHandler().sendEmptyMessage(MSG_SCROLL).
 */
public class CustomViewScroll extends AutoScrollFrame {
    private static final long SCROLL_DELAY = 4000;

    private final LinearLayout dotLayout;
    private List<AdModel> carAds = new ArrayList<>();
    private float ratio = 0;

    public CustomViewScroll(Context context) {
        this(context, null);
    }

    public CustomViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs, new ViewPager(context), SCROLL_DELAY);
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
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    rollLater();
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

    public void clearView() {
        stopRolling();
    }

    @Override
    protected boolean canRoll() {
        return carAds.size() > 1;
    }

    @Override
    protected void rollOn() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    private void showDot(int position) {
        int count = dotLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            dotLayout.getChildAt(i).setSelected(i == position % count);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
