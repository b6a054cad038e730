package com.ralbevan.patient.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.R;
import com.ralbevan.patient.home.ui.ChoiceCityActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the home tests read off the screen and the gestures they make. */
abstract class HomeTest extends AppTest {

    /** The texts of the TextViews under root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row at that position of a list and answers the screen it starts. */
    static Intent tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    static Intent tapCell(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf((Activity) grid.getContext()).getNextStartedActivity();
    }

    /** Scrolls the list to its end (the user's finger lifts there). */
    static void scrollToEnd(RecyclerView list) throws Exception {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Taps the screen's city, picks that city in ChoiceCityActivity (which lists the supported
     * cities after "全国") and hands its answer back to the screen.
     */
    static void chooseCity(Activity screen, String city) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        String current = text(screen, R.id.tv_city);
        screen.findViewById(R.id.tv_city).performClick();
        Intent request = shadow.getNextStartedActivity();
        ChoiceCityActivity choice = Robolectric.buildActivity(ChoiceCityActivity.class, request).setup().get();
        assertEquals(current, text(choice, R.id.txt_choice));
        GridView cities = choice.findViewById(R.id.gv_citys);
        assertTrue(idleUntil(() -> cities.getChildCount() == 5));
        assertEquals(Arrays.asList("全国", "北京", "上海", "广州", "成都"), texts(cities));
        int position = texts(cities).indexOf(city);
        cities.performItemClick(cities.getChildAt(position), position, position);
        assertTrue(choice.isFinishing());
        ShadowActivity answer = shadowOf(choice);
        assertEquals(1, answer.getResultCode());
        shadow.receiveResult(request, answer.getResultCode(), answer.getResultIntent());
        idleUntil(() -> true);
    }

    /**
     * A finger pulling the refresh layout down by 400 px and letting go. Robolectric draws no
     * frames, so the spinner's animation that then starts never ends by itself: it is ended as its
     * last frame would end it (the layout starts the refresh there).
     */
    static void pull(ViewGroup layout) throws Exception {
        View spinner = layout.getChildAt(0);
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 410; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, x, 410, 0));
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
    }
}
