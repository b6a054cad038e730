package com.ralbevan.patient.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A pager that moves on by itself. getHandler() returns its own handler, attached or not:
 * MSG_SCROLL starts the rolling (the first one only starts the timer), and each later one moves
 * on one page with rollOn() and asks for the next after the delay. Nothing rolls while canRoll()
 * is false.
 */
abstract class AutoScrollFrame extends FrameLayout {
    public static final int MSG_SCROLL = 2;

    protected final ViewPager viewPager;
    protected final Handler handler = new ScrollHandler();
    private final long delay;
    /**
     * False until the first MSG_SCROLL after stopRolling(); that one only starts the timer.
     */
    private boolean started = false;

    AutoScrollFrame(Context context, AttributeSet attrs, ViewPager viewPager, long delay) {
        super(context, attrs);
        this.viewPager = viewPager;
        this.delay = delay;
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract boolean canRoll();

    protected abstract void rollOn();

    /**
     * Stops the rolling and forgets that it ran, so the next MSG_SCROLL starts it afresh (a refresh
     * does not add a second timer).
     */
    protected void stopRolling() {
        handler.removeMessages(MSG_SCROLL);
        started = false;
    }

    /**
     * Asks for the next page after the delay, when the rolling has started and nothing is asked
     * yet.
     */
    protected void rollLater() {
        if (started && !handler.hasMessages(MSG_SCROLL)) {
            handler.sendEmptyMessageDelayed(MSG_SCROLL, delay);
        }
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rollLater();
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
            if (!canRoll()) {
                return;
            }
            if (started) {
                rollOn();
            }
            started = true;
            sendEmptyMessageDelayed(MSG_SCROLL, delay);
        }
    }
}
