/*
 * Robolectric tests of the user's message list. They cover a first message that expands and is
 * marked read on the server, paging by 20 with a footer row and pull-to-refresh from the first
 * page, and the empty view that reloads when tapped. row forces a layout pass so the holder at a
 * position exists. pull sends a touch drag and then ends the refresh spinner's animation by
 * reflection, since no frames are drawn. Messages are added to or removed from the server's user
 * record under the server object's lock.
 */
package com.ralbevan.patient.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.R;
import com.ralbevan.patient.server.StandInServer;
import com.ralbevan.patient.user.ui.UserMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class UserMsgActivityTest extends AppTest {

    @Test
    public void newUserReadsRegistrationMessageAndItIsMarkedRead() throws Exception {
        JsonObject user = loggedIn("13500000001");
        UserMsgActivity activity = Robolectric.buildActivity(UserMsgActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_common_recycle_view);
        // The count is the registration message plus one more row, the footer that the paging test
        // reads as the last item.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2));
        View row = row(list, 0);
        assertEquals("注册成功", ((TextView) row.findViewById(R.id.msg_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_unread).getVisibility());
        // A collapsed message shows at most 2 lines.
        assertEquals(2, ((TextView) row.findViewById(R.id.msg_content)).getMaxLines());

        row.performClick();
        JsonObject message = user.getAsJsonArray("messages").get(0).getAsJsonObject();
        // The click must set is_read to 1 on the first message of the server's record.
        assertTrue("read on the server", idleUntil(() -> message.get("is_read").getAsInt() == 1));
        View opened = row(list, 0);
        // Once opened, the message shows every line and its unread dot is hidden but still takes
        // up space.
        assertEquals(Integer.MAX_VALUE, ((TextView) opened.findViewById(R.id.msg_content)).getMaxLines());
        assertEquals(View.INVISIBLE, opened.findViewById(R.id.msg_unread).getVisibility());
    }

    @Test
    public void pagesOfTwentyLoadAtTheEndAndPullRefreshesFromTheFirst() throws Exception {
        JsonObject user = loggedIn("13500000002");
        synchronized (server) {
            // 24 new messages plus the registration one make 25 in all.
            for (int i = 1; i <= 24; i++) server.addMessage(user, "消息" + i, "内容" + i);
        }
        UserMsgActivity activity = Robolectric.buildActivity(UserMsgActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_common_recycle_view);
        // The first page holds 20 messages plus the footer, 21 rows, with the newest first.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 21));
        assertEquals("消息24", title(list, 0));

        // Scrolling far past the end brings the footer into view, and that loads the next page.
        list.scrollBy(0, 100_000);
        // All 25 messages plus the footer make 26 rows. The registration message is the oldest, at
        // position 24.
        assertTrue("second page", idleUntil(() -> list.getAdapter().getItemCount() == 26));
        assertEquals("注册成功", title(list, 24));
        assertEquals(activity.getString(R.string.no_more), footer(list));

        synchronized (server) {
            // Added after loading, this message can only appear once the list is refreshed.
            server.addMessage(user, "新消息", "刷新后可见");
        }
        // Scrolls back to the top so the list is at its start when the pull begins.
        row(list, 0);
        pull((ViewGroup) activity.findViewById(R.id.refresh_common_recycle));
        // The refresh reloads only the first page and replaces the list, so 21 rows again, now
        // with the newest message first.
        assertTrue("refreshed", idleUntil(() -> list.getAdapter().getItemCount() == 21));
        assertEquals("新消息", title(list, 0));
        assertEquals(activity.getString(R.string.toload), footer(list));
    }

    @Test
    public void emptyListShowsTheEmptyViewThatReloadsWhenTapped() throws Exception {
        JsonObject user = loggedIn("13500000003");
        synchronized (server) {
            // Removes the only message, the registration one, so the first load comes back empty.
            StandInServer.userArray(user, "messages").remove(0);
        }
        UserMsgActivity activity = Robolectric.buildActivity(UserMsgActivity.class).setup().get();
        View empty = activity.findViewById(R.id.ll_no_data);
        assertTrue(idleUntil(() -> empty.getVisibility() == View.VISIBLE));

        synchronized (server) {
            server.addMessage(user, "预约成功", "您已预约成功");
        }
        empty.performClick();
        RecyclerView list = activity.findViewById(R.id.rv_common_recycle_view);
        // The tap reloads the list, which now has the new message plus the footer, and hides the
        // empty view.
        assertTrue(idleUntil(() -> empty.getVisibility() == View.GONE && list.getAdapter().getItemCount() == 2));
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.msg_title)).getText().toString();
    }

    private static String footer(RecyclerView list) {
        // The footer is the adapter's last item, and tv_tips holds its text.
        return ((TextView) row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_tips)).getText().toString();
    }

    /** The row at that position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a scroll. The measure and layout below carry it out at
        // once at the list's current size.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // The result is null, so this line throws, if the position was not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drawn down the list from its top, as a user pulls to refresh. */
    private static void pull(ViewGroup layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y = 10 and then moves in 30-pixel steps to 600, with event times
        // t + y ms, before lifting at t + 700.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // the spinner then slides to its place and tells the listener when its animation ends,
        // which a drawn frame would end: Robolectric draws none, so end it here
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Only children that have an animation set are ended.
            if (layout.getChildAt(i).getAnimation() != null) end.invoke(layout.getChildAt(i));
        }
    }
}
