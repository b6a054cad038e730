/*
 * Robolectric tests of the news screens. NewsActivity builds its tabs from the server; a tab's
 * list opens NewsDetailActivity, which sends likes and comments; handing the detail's result back
 * updates the list row. Rotation keeps the screen, and back leads to MainActivity. A comment whose
 * answer is lost must be stored once. The private helpers measure and lay out the list at
 * 1080x1920 before reading rows, because `findViewByPosition` only returns rows that a layout pass
 * has created.
 */
package com.ralbevan.patient.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.knowledge.KnowledgeDetailTest;
import com.ralbevan.patient.news.ui.NewsActivity;
import com.ralbevan.patient.news.ui.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

    @Test
    public void newsTabsOpenAnItemThatTakesALikeAndAComment() throws Exception {
        JsonObject user = loggedIn("13000000001");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        TabLayout tabs = news.findViewById(R.id.tab_layout);
        // The tabs come from a server answer, so the test waits for all three.
        assertTrue("tabs from the server", idleUntil(() -> tabs.getTabCount() == 3));
        assertEquals("健康资讯", tabs.getTabAt(0).getText());
        assertEquals("话题", tabs.getTabAt(2).getText());

        // the first tab lists the news of type "1": ids 1, 3, ..., 13
        RecyclerView list = find(news.getSupportFragmentManager().getFragments().get(0).getView(), RecyclerView.class);
        // Seven news items of type "1" (ids 1, 3, 5, 7, 9, 11 and 13) plus one more row make 8.
        assertTrue("news of the tab", idleUntil(() -> list.getAdapter().getItemCount() == 8));
        list.measure(1080, 1920);
        // Without this manual measure and layout, the layout manager has created no rows, and
        // `findViewByPosition` gives null.
        list.layout(0, 0, 1080, 1920);
        // Position 0 holds news 1, so position 1 is news 3.
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("健康资讯3：冬季运动注意事项", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(false, row.findViewById(R.id.tv_praise).isSelected());
        row.performClick();
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(3L, open.getLongExtra("knowledge_id", -1));

        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, open).setup();
        NewsDetailActivity detail = controller.get();
        RecyclerView rows = detail.findViewById(R.id.comment_recycler_view);
        // Also waits for the pager to finish, so the like below cannot race the comment load.
        assertTrue("article shown", idleUntil(() -> title(rows).equals("健康资讯3：冬季运动注意事项") && noMorePages(rows)));

        detail.findViewById(R.id.tv_comment_like).performClick();
        assertTrue("liked", idleUntil(() -> detail.findViewById(R.id.tv_comment_like).isSelected()));
        assertEquals("点赞成功", lastToast());

        ((EditText) detail.findViewById(R.id.et_comment)).setText("写得很好");
        detail.findViewById(R.id.buttom_comment).performClick();
        // One comment plus four fixed rows make 5, and the comment sits at position 3.
        assertTrue("comment shown", idleUntil(() -> rows.getAdapter().getItemCount() == 5 && commentText(rows).equals("写得很好")));
        assertEquals("评论(1)", header(rows));
        synchronized (server) {
            JsonObject comment = server.find("news_comments", "content", "写得很好");
            // The comment is stored under the logged-in user's id.
            assertEquals(user.get("user_id").getAsString(), comment.get("user_id").getAsString());
        }

        // leaving with the like changed flips the row's like in the list
        detail.finish();
        // Robolectric does not deliver the result by itself, so the test passes the detail's
        // result code to the news screen.
        shadowOf(news).receiveResult(open, shadowOf(detail).getResultCode(), null);
        assertTrue("row liked", idleUntil(() -> {
            // Re-laid out in every poll, because the row changes only after the adapter update and
            // a fresh layout.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            View again = list.getLayoutManager().findViewByPosition(1);
            // Both the selected state and the count "1" must show: from 0 likes, one like.
            return again.findViewById(R.id.tv_praise).isSelected()
                    && ((TextView) again.findViewById(R.id.tv_praise)).getText().toString().equals("1");
        }));
    }

    @Test
    public void aRotationKeepsTheNewsScreenAndBackOpensTheMainScreen() throws Exception {
        ActivityController<NewsActivity> news = Robolectric.buildActivity(NewsActivity.class).setup();
        assertTrue(idleUntil(() -> ((TabLayout) news.get().findViewById(R.id.tab_layout)).getTabCount() == 3));
        // `+land` switches to landscape, and `configurationChange()` recreates the activity, which
        // must rebuild its three tabs.
        RuntimeEnvironment.setQualifiers("+land");
        news.configurationChange();
        assertTrue("recreated", idleUntil(() -> ((TabLayout) news.get().findViewById(R.id.tab_layout)).getTabCount() == 3));
        // The recreation must not start any other screen.
        assertNull(shadowOf(news.get()).getNextStartedActivity());

        news.get().onBackPressed();
        news.pause().stop().destroy();
        // Checked after destroy, so a start from either the back press or the teardown passes.
        assertEquals(MainActivity.class.getName(), shadowOf(news.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCommentWhoseAnswerIsLostIsStoredOnce() throws Exception {
        loggedIn("13000000011");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("knowledge_id", 5L);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        RecyclerView rows = detail.findViewById(R.id.comment_recycler_view);
        assertTrue("article shown", idleUntil(() -> !title(rows).isEmpty() && noMorePages(rows)));
        ((EditText) detail.findViewById(R.id.et_comment)).setText("答复丢了");
        whileAnswersAreLost("POST 1.0/mp/dailyNews/comment/add/",
                () -> detail.findViewById(R.id.buttom_comment).performClick());
        // Exactly one comment record for news 5, even though the action ran while the answer to
        // the add request was lost.
        assertEquals(1, KnowledgeDetailTest.count("news_comments", 5));
    }

    private static String title(RecyclerView rows) {
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        // Gives "" rather than failing while row 0 is not laid out, so the poll that calls it
        // keeps waiting.
        View head = rows.getLayoutManager().findViewByPosition(0);
        return head == null ? "" : ((TextView) head.findViewById(R.id.tv_knowledge_title)).getText().toString();
    }

    private static String header(RecyclerView rows) {
        // Relies on the caller having just laid out the list; row 2 is the comment header.
        return ((TextView) rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_comment_header_title)).getText().toString();
    }

    private static String commentText(RecyclerView rows) {
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        // Row 3 is the first comment, the newest; "" means no comment row is laid out yet.
        View first = rows.getLayoutManager().findViewByPosition(3);
        return first == null ? "" : ((TextView) first.findViewById(R.id.tv_comment_content)).getText().toString();
    }
}
