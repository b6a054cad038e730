/*
 * Robolectric tests drive the knowledge article detail screen against the `server` object
 * inherited from AppTest. They cover the article, its doctor and its paged comments, likes,
 * comments and sharing. The static `open` puts a `knowledge_id` extra on the intent and then polls
 * with `idleUntil` until `loaded` holds, so no later tap can race a response still in flight.
 * `list`, `text` and `row` read the comment RecyclerView, and `count` tallies one article's server
 * records; other test classes reuse these helpers. Every read or seed of server data sits inside
 * `synchronized (server)`.
 */
package com.ralbevan.patient.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.home.ui.HomeDoctorDetailActivity;
import com.ralbevan.patient.knowledge.adapter.KnowledgeDetailAdapter;
import com.ralbevan.patient.knowledge.ui.KnowledgeCommentedFragment;
import com.ralbevan.patient.knowledge.ui.KnowledgeDetailActivity;
import com.ralbevan.patient.server.StandInServer;
import com.ralbevan.patient.user.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeDetailTest extends AppTest {

    /** The detail as home, the tab, ads and push open it. */
    static KnowledgeDetailActivity open(long id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeDetailActivity.class);
        intent.putExtra("knowledge_id", id);
        // Robolectric's `setup()` runs the activity through create, start, resume and visible, so
        // its first requests are already sent when this returns.
        KnowledgeDetailActivity detail = Robolectric.buildActivity(KnowledgeDetailActivity.class, intent).setup().get();
        // If `idleUntil` gives up before `loaded` holds, the test stops here with the message
        // "article loaded".
        assertTrue("article loaded", idleUntil(() -> loaded(detail)));
        return detail;
    }

    /**
     * The article and the first comment page both arrived (a page that came back short ends
     * paging): an answer still on its way would undo a like, and the page load in flight would
     * drop the reload that a new comment asks for.
     */
    static boolean loaded(Activity detail) {
        String title = text(list(detail), R.id.tv_knowledge_title);
        KnowledgeDetailAdapter comments = (KnowledgeDetailAdapter) list(detail).getAdapter();
        // Both halves are needed: a non-empty title proves the article arrived. Either some
        // comments or a finished pager proves the first comment page arrived. For an article with
        // no comments, `getDataCount()` is 0, so only `noMorePages` can end the wait.
        return title != null && !title.isEmpty() && (comments.getDataCount() > 0 || noMorePages(list(detail)));
    }

    static RecyclerView list(Activity detail) {
        return detail.findViewById(R.id.comment_recycler_view);
    }

    static String text(View root, int id) {
        View v = root.findViewById(id);
        // Returns null rather than failing when the row holding `id` is not bound yet; `loaded`
        // counts null as not loaded, so polling goes on.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** The row at that position, scrolled into view. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        // `findViewHolderForAdapterPosition` gives null until a layout pass has bound the
        // scrolled-to row, so the method polls before reading `itemView`.
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(String array, long articleId) {
        synchronized (server) {
            int n = 0;
            // Compares `article_id` as a string: seeded comments store "3" as text, and `articleId
            // + ""` turns 6 into "6" to match.
            for (JsonObject o : server.list(array)) if (StandInServer.str(o, "article_id").equals(articleId + "")) n++;
            return n;
        }
    }

    @Test
    public void showsArticleDoctorAndCommentsNewestFirstAndPagesOlderOnes() throws Exception {
        synchronized (server) {
            // Seeding runs under the same lock as every other server access here, so the detail
            // cannot read a half-seeded list.
            JsonObject author = server.addUser("13900000001", "", "评论者");
            for (int i = 1; i <= 25; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", server.newId());
                c.addProperty("article_id", "3");
                c.addProperty("user_id", StandInServer.str(author, "user_id"));
                c.addProperty("content", "第" + i + "条评论");
                // `create_time` grows with `i`, so comment 25 is the newest and comment 1 the
                // oldest.
                c.addProperty("create_time", 1796000000000L + i);
                server.array("knowledge_comments").add(c);
            }
        }
        KnowledgeDetailActivity detail = open(3);
        RecyclerView list = list(detail);
        assertEquals("骨科知识3：骨折康复的日常保护", text(list, R.id.tv_knowledge_title));
        assertEquals("刘志强", text(list, R.id.textView1));
        assertEquals("主任医师", text(list, R.id.textView2));
        // One page of 20 comments plus four other rows. Positions 0 to 2 hold the article, the
        // recommended doctor and the comment header, and comments start at 3.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 20 + 4));
        assertEquals("评论(25)", text(row(list, 2), R.id.tv_comment_header_title));
        assertEquals("第25条评论", text(row(list, 3), R.id.tv_comment_content));
        assertEquals("评论者", text(row(list, 3), R.id.tv_comment_name));

        // Scrolling far past the end makes the list ask for the next page; the 5 older comments
        // then bring the count to 25 + 4 = 29.
        list.scrollBy(0, 100_000);
        assertTrue("older comments", idleUntil(() -> list.getAdapter().getItemCount() == 25 + 4));
        // Comments fill positions 3 to 27, newest first, so the 25th comment from the top (the
        // oldest) lands at 3 + 24 = 27. Position 28 is the fourth non-comment row.
        assertEquals("第1条评论", text(row(list, 27), R.id.tv_comment_content));

        // the recommended doctor opens the doctor's page
        row(list, 1).findViewById(R.id.bt_reservation).performClick();
        // The doctor screen is started with a plain `startActivity`, so `getNextStartedActivity`
        // sees it.
        Intent doctor = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeDoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals(4L, doctor.getLongExtra("doctorId", -1));
    }

    @Test
    public void guestLikeAsksForLoginAndALikeCountsOnceUntilCancelled() throws Exception {
        KnowledgeDetailActivity detail = open(6);
        View like = detail.findViewById(R.id.tv_comment_like);
        // No user is logged in yet, so the like opens the login dialog instead of reaching the
        // server.
        like.performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals("请先登录", ((TextView) login.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the dialog must start LoginActivity, which the next line checks.
        login.findViewById(R.id.btn_send).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        loggedIn("13900000002");
        // The like count is read before liking, so the check below depends only on the change, not
        // on seeded data.
        int before = count("knowledge_likes", 6);
        // a second tap before the answer sends the like again: the server counts it once
        like.performClick();
        like.performClick();
        // Waits until the answer arrives and marks the icon as liked.
        assertTrue(idleUntil(like::isSelected));
        assertEquals("点赞成功", lastToast());

        // the article opened again shows the like; tapping it cancels
        KnowledgeDetailActivity again = open(6);
        // Two taps, yet exactly one more like record: the repeated request did not add a second
        // one.
        assertEquals(before + 1, count("knowledge_likes", 6));
        View like2 = again.findViewById(R.id.tv_comment_like);
        assertTrue(like2.isSelected());
        like2.performClick();
        // The second tap on a liked icon sends the cancel, and the server count returns to
        // `before`.
        assertTrue(idleUntil(() -> !like2.isSelected()));
        assertEquals(before, count("knowledge_likes", 6));
        // leaving reports the changed article by its id
        again.finish();
        // The result code carries the article id, 6, which the list screens use to find the row to
        // refresh.
        assertEquals(6, shadowOf(again).getResultCode());
    }

    /** The hot list's row opened in the detail, the main screen paused behind it. */
    static KnowledgeDetailActivity open(ActivityController<MainActivity> main, RecyclerView hot, int position) throws Exception {
        // The hot list starts the detail with `startActivityForResult`, so the intent is taken
        // from the for-result queue.
        row(hot, position).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        // Pausing the main screen puts it in the state it has while the detail covers it; the test
        // later resumes it so it reloads.
        main.pause();
        KnowledgeDetailActivity detail = Robolectric.buildActivity(KnowledgeDetailActivity.class, intent).setup().get();
        assertTrue("article loaded", idleUntil(() -> loaded(detail)));
        return detail;
    }

    @Test
    public void commentShowsAtOnceWithItsGoldAndTheArticleShowsInCommented() throws Exception {
        JsonObject user = loggedIn("13900000003");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // `rb_1` switches the main screen to the knowledge tab, which is fragment 1 in the support
        // fragment manager.
        main.get().findViewById(R.id.rb_1).performClick();
        Fragment tab = main.get().getSupportFragmentManager().getFragments().get(1);
        RecyclerView hot = find(tab.getView(), RecyclerView.class);
        assertTrue(idleUntil(() -> hot.getAdapter().getItemCount() == 21));
        RecyclerView rows = null;
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof KnowledgeCommentedFragment) rows = find(page.getView(), RecyclerView.class);
        }
        // `rows` is assigned inside the loop, so the lambdas below need this effectively final
        // copy.
        RecyclerView commented = rows;
        assertTrue("nothing commented yet", idleUntil(() -> noMorePages(commented)));
        // With nothing commented, the list holds just one non-article row, so each commented
        // article adds one to this count.
        assertEquals(1, commented.getAdapter().getItemCount());

        // Hot row 6 opens article 7, matching the `count` for article 7 below.
        KnowledgeDetailActivity detail = open(main, hot, 6);
        RecyclerView list = list(detail);
        EditText input = detail.findViewById(R.id.et_comment);
        View send = detail.findViewById(R.id.buttom_comment);
        // Builds a 201-character string from a zeroed char array, one character over the 200
        // limit: the send button hides and a toast explains why.
        input.setText(new String(new char[201]).replace('\0', '长'));
        assertEquals(View.GONE, send.getVisibility());
        assertEquals("评论不能超过200字", lastToast());
        // The spaces around the text are trimmed before sending; the shown comment has none.
        input.setText("  讲得很清楚  ");
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();

        // One comment plus the four fixed rows.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1 + 4));
        assertEquals("讲得很清楚", text(row(list, 3), R.id.tv_comment_content));
        assertEquals("用户0003", text(row(list, 3), R.id.tv_comment_name));
        assertEquals("评论(1)", text(row(list, 2), R.id.tv_comment_header_title));
        assertEquals("评论成功，获得 5 金币", lastToast());
        // A successful send empties the input box.
        assertEquals("", input.getText().toString());
        assertEquals(1, count("knowledge_comments", 7));
        // The first comment adds exactly one gold record to the user.
        assertEquals(1, StandInServer.userArray(user, "gold").size());
        input.setText("再评一条");
        send.performClick();
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2 + 4));
        // The second comment takes position 3, newest first, pushing the first one down.
        assertEquals("再评一条", text(row(list, 3), R.id.tv_comment_content));
        detail.finish();
        main.resume();
        // After the main screen resumes, the commented list grows from 1 row to 1 + 1: article 7
        // plus the fixed row.
        assertTrue("article 7 commented", idleUntil(() -> commented.getAdapter().getItemCount() == 1 + 1));

        // Hot row 10 opens article 11.
        KnowledgeDetailActivity other = open(main, hot, 10);
        ((EditText) other.findViewById(R.id.et_comment)).setText("也不错");
        other.findViewById(R.id.buttom_comment).performClick();
        assertTrue(idleUntil(() -> list(other).getAdapter().getItemCount() == 1 + 4));
        other.finish();
        main.resume();

        // the knowledge tab's 我评论的 list, with no pull: each article once, however often
        // commented, newest first
        TabLayout tabs = find(tab.getView(), TabLayout.class);
        assertEquals("我评论的", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) tab.getView().findViewById(R.id.vp_topic)).getCurrentItem());
        // Article 7 was commented twice and article 11 once, yet only two article rows show.
        // Article 11, commented last, comes first.
        assertTrue(idleUntil(() -> commented.getAdapter().getItemCount() == 2 + 1));
        assertEquals("骨科知识11：运动损伤的日常保护", text(row(commented, 0), R.id.tv_title));
        assertEquals("骨科知识7：颈椎的日常保护", text(row(commented, 1), R.id.tv_title));
    }

    @Test
    public void aCommentWhoseAnswerIsLostIsStoredOnce() throws Exception {
        loggedIn("13900000004");
        KnowledgeDetailActivity detail = open(12);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("答复丢了");
        whileAnswersAreLost("POST 1.0/mp/knowledge/comment/add/", () -> detail.findViewById(R.id.buttom_comment).performClick());
        // Exactly one comment record for article 12, even though the action ran while the answer
        // to the add request was lost.
        assertEquals(1, count("knowledge_comments", 12));
    }

    @Test
    public void shareOpensTheBoardAndAPlatformReportsSuccess() throws Exception {
        KnowledgeDetailActivity detail = open(8);
        detail.findViewById(R.id.tv_action).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("微信", board.getListView().getAdapter().getItem(3));
        // Item 3 of the share board is the platform whose name the previous line checks. Clicking
        // it must show the success toast while leaving the detail open.
        shadowOf(board).clickOnItem(3);
        assertEquals("分享成功", lastToast());
        assertFalse(detail.isFinishing());
    }
}
