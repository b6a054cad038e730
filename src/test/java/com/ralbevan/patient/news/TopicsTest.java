/*
 * Robolectric tests of the two lists on the News topic tab: topics the user has joined, and all
 * the rest. Joining a topic moves it from the second list to the first, and quitting moves it
 * back. A guest gets an empty first list and a login prompt on join. Both the screen and the
 * server's membership records are checked. The helpers topicLists and row are shared with other
 * test classes: row lays a list out so that a position can be read as a view.
 */
package com.ralbevan.patient.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.R;
import com.ralbevan.patient.news.ui.NewsActivity;
import com.ralbevan.patient.news.ui.NewsTopicFragment;
import com.ralbevan.patient.news.ui.TopicChildListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest extends AppTest {

    @Test
    public void joiningMovesATopicToMineAndQuittingMovesItBack() throws Exception {
        JsonObject user = loggedIn("13000000002");
        // a topic joined before: the list of mine then shows when its first answer has come (a
        // reload asked for while that answer is on its way is dropped)
        TopicDetailTest.call(TopicDetailTest.api().addTopic(4));
        // Topic 4 was joined before the screen opened, so the first list starts with it.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        List<Fragment> lists = topicLists(news);
        RecyclerView mine = find(lists.get(0).getView(), RecyclerView.class);
        RecyclerView all = find(lists.get(1).getView(), RecyclerView.class);
        // Each list shows one row more than the topics it holds. Mine has 1 topic, so 2 rows. All
        // has the 3 topics not joined, so 4 rows. A guest sees 1 and 5.
        assertTrue("lists loaded", idleUntil(() -> mine.getAdapter().getItemCount() == 2 && all.getAdapter().getItemCount() == 4));

        // The first row of the second list is topic 1. Joining it should give 3 rows in mine and 3
        // in all.
        row(all, 0).findViewById(R.id.join_icon).performClick();
        assertTrue("joined topic in mine", idleUntil(() -> mine.getAdapter().getItemCount() == 3
                && title(row(mine, 0)).equals("腰椎间盘突出康复交流")));
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals("话题加入成功", lastToast());
        assertTrue(joined(user, 1));

        // a row opens the topic page with the list's type and the topic id
        row(mine, 0).performClick();
        // A row opens the topic page. Type 1 comes from the first list, and huati_id is the
        // topic's id.
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(TopicChildListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("type", 0));
        assertEquals(1, open.getIntExtra("huati_id", 0));

        // The join icon on a joined row quits the topic. The counts return to 2 and 4.
        row(mine, 0).findViewById(R.id.join_icon).performClick();
        assertTrue("back in all", idleUntil(() -> all.getAdapter().getItemCount() == 4 && mine.getAdapter().getItemCount() == 2));
        assertEquals("话题退出成功", lastToast());
        assertTrue(!joined(user, 1));
    }

    @Test
    public void aGuestSeesNoTopicsOfHisOwnAndIsAskedToLogInToJoin() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        List<Fragment> lists = topicLists(news);
        RecyclerView mine = find(lists.get(0).getView(), RecyclerView.class);
        RecyclerView all = find(lists.get(1).getView(), RecyclerView.class);
        // The guest's first list has only its extra row, and the second holds all four topics plus
        // one.
        assertTrue(idleUntil(() -> mine.getAdapter().getItemCount() == 1 && all.getAdapter().getItemCount() == 5));
        // no "000": the guest stays on News
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The guest's join tap stops at a login dialog, and the list keeps its 5 rows.
        row(all, 0).findViewById(R.id.join_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("请先登录", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(5, all.getAdapter().getItemCount());
    }

    /** The two lists of the News topic tab: mine, then all. */
    static List<Fragment> topicLists(NewsActivity news) throws Exception {
        // The three tabs must exist before the topic fragment can be found among the activity's
        // fragments.
        assertTrue(idleUntil(() -> ((TabLayout) news.findViewById(R.id.tab_layout)).getTabCount() == 3));
        for (Fragment f : news.getSupportFragmentManager().getFragments()) {
            // The topic tab's child fragments are returned in order: mine first, then all.
            if (f instanceof NewsTopicFragment) return f.getChildFragmentManager().getFragments();
        }
        throw new AssertionError("no topic tab");
    }

    private static boolean joined(JsonObject user, int topic) {
        // Membership is matched by topic id and by user_id compared as text, under the server's
        // monitor.
        synchronized (server) {
            for (JsonObject m : server.list("topic_members")) {
                if (m.get("huati_id").getAsInt() == topic && m.get("user_id").getAsString().equals(user.get("user_id").getAsString())) return true;
            }
            return false;
        }
    }

    static View row(RecyclerView list, int position) {
        // A fixed measure and layout make the layout manager attach views, so findViewByPosition
        // can return one. It returns null for positions that are not laid out.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String title(View row) {
        // A null row gives an empty title, so a wait condition can be evaluated before the row
        // exists without throwing.
        return row == null ? "" : ((TextView) row.findViewById(R.id.topic_title)).getText().toString();
    }
}
