/*
 * A Robolectric test of daily sign-in. The sign-in screen is opened first, then the user signs on
 * MainActivity's Me tab, then presses sign on that earlier screen. The test checks that the day
 * counts once, that gold is given only the first time, and that the calendar marks today. A later
 * sign-in screen shows the 5-gold total, and its rules page, fetched through page, lists the gold
 * for each action. todayMarked checks the mark by drawing the month view into a bitmap and
 * sampling one pixel of today's cell. Native graphics mode gives that drawing real pixels.
 */
package com.ralbevan.patient.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.server.StandInServer;
import com.ralbevan.patient.user.ui.SignMeetingActivity;
import com.ralbevan.patient.user.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignMeetingActivityTest extends AppTest {

    @Test
    public void signingTwiceOnOneDayCountsOnceAndMarksTheDay() throws Exception {
        JsonObject user = loggedIn("13500000040");
        SignMeetingActivity activity = Robolectric.buildActivity(SignMeetingActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.bt_sign_meeting);
        TextView days = activity.findViewById(R.id.sing_content);
        // A new user starts at 0 signed days, and today is not marked.
        assertTrue(idleUntil(() -> "累计签到 0 天".equals(days.getText().toString())));
        assertEquals("立即签到", button.getText().toString());
        assertFalse(todayMarked(activity));

        // signed on the Me tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_3).performClick();
        TextView signStatus = main.findViewById(R.id.sign_status);
        // Me asks for the sign-in state, then the user: the state's late answer would undo the sign
        TextView name = main.findViewById(R.id.tv_username);
        assertTrue(idleUntil(() -> "用户0040".equals(name.getText().toString())));
        signStatus.performClick();
        assertTrue(idleUntil(() -> "今日已签到".equals(signStatus.getText().toString())));
        assertEquals("签到成功，获得 5 金币", lastToast());
        // The toast count is saved so the test can show that the second sign adds no toast.
        int toasts = ShadowToast.shownToastCount();

        // and again on the sign-in screen opened before: the day counts once, no gold
        button.performClick();
        assertTrue(idleUntil(() -> "累计签到 1 天".equals(days.getText().toString())));
        // The earlier screen updates its count, button and calendar from the second sign.
        assertEquals("已签", button.getText().toString());
        assertTrue("today marked on the calendar", todayMarked(activity));
        assertEquals(toasts, ShadowToast.shownToastCount());
        synchronized (server) {
            // The server holds a single sign day for the user, read under the server object's
            // lock.
            assertEquals(1, StandInServer.userArray(user, "signDays").size());
        }

        SignMeetingActivity again = Robolectric.buildActivity(SignMeetingActivity.class).setup().get();
        TextView gold = again.findViewById(R.id.tv_gold);
        // A fresh screen shows the total of 5 gold from the one counted sign.
        assertTrue("gold total", idleUntil(() -> "累计 5 金币".equals(gold.getText().toString())));

        // the rules page, from the server: the gold it gives
        again.findViewById(R.id.tv_action).performClick();
        WebActivity rules = Robolectric.buildActivity(WebActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // The rules text is whatever page returns for the URL the web view loaded last.
        String text = page(shadowOf((WebView) rules.findViewById(R.id.webview)).getLastLoadedUrl(), null);
        assertTrue(text, text.contains("每日签到：5 金币") && text.contains("每日分享：10 金币") && text.contains("每条评论：5 金币"));
    }

    /** Whether today's cell of the month shows the signed day's green circle. */
    private static boolean todayMarked(SignMeetingActivity activity) {
        // Child 1 of circleMonthView is taken to be the month grid.
        View month = ((ViewGroup) activity.findViewById(R.id.circleMonthView)).getChildAt(1);
        // The view must already be laid out, because Bitmap.createBitmap rejects a width or height
        // of 0.
        Bitmap bitmap = Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888);
        month.draw(new Canvas(bitmap));
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        today.set(Calendar.DAY_OF_MONTH, 1);
        // The grid is assumed to start weeks on Sunday. The cell index is the first day's offset
        // from Sunday plus day - 1. For example, a month starting on Wednesday (offset 3) puts day
        // 10 in cell 12, which is row 1, column 5.
        int cell = today.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // The row count rounds (offset + days in month) / 7 up. For example, offset 3 with 31 days
        // gives (3 + 31 + 6) / 7 = 5.
        int rows = (today.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + today.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        float column = month.getWidth() / 7f;
        float row = month.getHeight() / (float) rows;
        // above the day's number, inside the circle
        int x = (int) (column * (cell % 7 + 0.5f));
        // Take a 700x500 grid with 5 rows: each cell is 100x100, so cell 12 samples x = 100 * 5.5
        // = 550 and y = 100 * 1.5 - 25 = 125.
        int y = (int) (row * (cell / 7 + 0.5f) - Math.min(column, row) / 4);
        // The color must match exactly, so any blended edge pixel at that point reads as unmarked.
        return bitmap.getPixel(x, y) == Color.parseColor("#06c371");
    }
}
