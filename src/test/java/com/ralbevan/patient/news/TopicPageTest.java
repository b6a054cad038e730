/*
 * Robolectric tests of the topic page, the post composer and the ranking of a topic's members.
 * Each screen after the first is built from the intent that the previous screen started, which is
 * captured through its shadow, so extras pass along just as they would between real activities.
 * Results that arrive asynchronously are awaited with idleUntil, and its boolean is asserted.
 * Records that the server stored are read only while holding the server's monitor. The last test
 * binds one row holder to two positions in turn and checks that picture loads begun for the first
 * binding leave nothing in the second.
 */
package com.ralbevan.patient.news;

import static com.ralbevan.patient.news.TopicsTest.row;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.R;
import com.ralbevan.patient.news.ui.TopTopicActivity;
import com.ralbevan.patient.news.ui.TopicAddActivity;
import com.ralbevan.patient.news.ui.TopicChildListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TopicPageTest extends AppTest {

    @Test
    public void aNewMemberPostsWithTwoPicturesAndTheTopicPageShowsIt() throws Exception {
        // The returned user's user_id is kept so that the membership and post records stored later
        // can be matched to this account.
        JsonObject user = loggedIn("13000000003");
        // The explicit class name gives the intent a component, so the same intent could also be
        // resolved outside buildActivity.
        Intent intent = new Intent().putExtra("type", 2).putExtra("huati_id", 2);
        TopicChildListActivity page = Robolectric.buildActivity(TopicChildListActivity.class,
                intent.setClassName("com.ralbevan.patient", TopicChildListActivity.class.getName())).setup().get();
        // The header title is filled in from a server answer, so the test waits for it before
        // checking the join icon.
        assertTrue("header", idleUntil(() -> text(page, R.id.topic_title).equals("膝关节保养")));
        // A visible join icon is the page's sign that this user is not yet a member.
        assertEquals(View.VISIBLE, page.findViewById(R.id.join_icon).getVisibility());

        // Before joining, the post action only raises a toast and starts nothing, which is why no
        // started intent is read here.
        page.findViewById(R.id.tv_action).performClick();
        assertEquals("请先加入话题，然后再发布话题", lastToast());
        shadowOf(getMainLooper()).idle(); // ButterKnife takes the next click after the looper ran
        page.findViewById(R.id.join_icon).performClick();
        // Joining is done when the icon is hidden. The server record is checked next.
        assertTrue("joined", idleUntil(() -> page.findViewById(R.id.join_icon).getVisibility() == View.GONE));
        synchronized (server) {
            assertEquals(user.get("user_id"), server.find("topic_members", "user_id", user.get("user_id").getAsString()).get("user_id"));
        }
        page.findViewById(R.id.tv_action).performClick();
        // Now that the user has joined, the same action starts the composer, and the topic id
        // travels in its extras.
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(2, add.getIntExtra("huati_id", 0));

        // Building the composer from the captured intent hands it the same huati_id.
        TopicAddActivity post = Robolectric.buildActivity(TopicAddActivity.class, add).setup().get();
        // The empty picture tile opens a choice dialog. Its btn_send starts the picker, and that
        // intent is reused below as the request whose result comes back.
        post.findViewById(R.id.view_topic_picture_empty).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick(); // 相册
        Intent picker = shadowOf(post).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        // Real files are made so that the composer is given paths that exist on disk. Two copies
        // give two distinct paths.
        for (int i = 0; i < 2; i++) {
            File png = File.createTempFile("knee" + i, ".png");
            Files.copy(new File("stubs/server/img/topic.png").toPath(), png.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            picked.add(png.getPath());
        }
        // The picker result carries the chosen paths under "data", the key the composer reads.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
        GridView pictures = post.findViewById(R.id.gv_topic_picture);
        // The grid holds one tile per picture plus the add tile, so 2 pictures + 1 = 3.
        assertTrue("two pictures and the add tile", idleUntil(() -> pictures.getAdapter().getCount() == 3));
        // leaving with pictures but no text asks first; "继续" stays
        post.finish();
        // Pictures without text make finish() ask first. Pressing btn_cancel then keeps the
        // composer open.
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("话题还未发布，是否退出？", ((TextView) leave.findViewById(R.id.tv_content)).getText().toString());
        leave.findViewById(R.id.btn_cancel).performClick();
        // isFinishing stays false, which shows that the first finish() was held back by the
        // dialog.
        assertTrue(!post.isFinishing());
        ((TextView) post.findViewById(R.id.et_title)).setText("护膝怎么选");
        ((TextView) post.findViewById(R.id.et_content)).setText("大家推荐一下运动护膝。");
        // The counter follows the content field: the 11 characters of the content text against a
        // limit of 500. The 5-character title is not counted.
        assertEquals("11/500", text(post, R.id.tv_topic_input_hint));

        post.findViewById(R.id.tv_action).performClick();
        // The composer finishes itself once the server accepts the post.
        assertTrue("posted", idleUntil(post::isFinishing));
        assertEquals("发帖成功", lastToast());
        synchronized (server) {
            // The post is looked up by its unique title. The checks show the author and that
            // exactly two image entries were saved.
            JsonObject stored = server.find("posts", "title", "护膝怎么选");
            assertEquals(user.get("user_id").getAsString(), stored.get("user_id").getAsString());
            assertEquals(2, stored.getAsJsonArray("imgs").size());
        }

        // back on the topic page the new post is first, with its two pictures
        shadowOf(page).receiveResult(add, 0, null);
        // The list is found inside the refresh container, not by an id of its own.
        RecyclerView posts = recycler(page);
        // The page has to reload after the result arrives, so the test waits until the new post
        // heads the list.
        assertTrue("post listed", idleUntil(() -> posts.getAdapter().getItemCount() > 1
                && ((TextView) row(posts, 0).findViewById(R.id.topic_title)).getText().toString().equals("护膝怎么选")));
        GridView people = page.findViewById(R.id.grid_people);
        // The members grid has no adapter until its data arrives, so the null check keeps the
        // condition from throwing.
        assertTrue("members' pictures", idleUntil(() -> people.getAdapter() != null && people.getAdapter().getCount() >= 1));
        View first = row(posts, 0);
        // The pictures block is shown for a post that has images. tv_name shows the poster's
        // display name.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_imageView).getVisibility());
        assertEquals("用户0003", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());

        // the header opens the topic's most active members
        page.findViewById(R.id.ll_topic_top).performClick();
        // Tapping the header starts the ranking screen, and its intent is used as is.
        Intent top = shadowOf(page).getNextStartedActivity();
        TopTopicActivity members = Robolectric.buildActivity(TopTopicActivity.class, top).setup().get();
        RecyclerView ranks = recycler(members);
        // More than one row means the ranking loaded past whatever the empty list holds.
        assertTrue("members ranked", idleUntil(() -> ranks.getAdapter().getItemCount() > 1));
        // The search has no bound. If the name never appears, row returns null past the laid-out
        // rows and the test fails with an exception.
        for (int i = 0; ; i++) {
            View rank = row(ranks, i);
            if (((TextView) rank.findViewById(R.id.tv_top_name)).getText().toString().equals("用户0003")) {
                // The count shows the single post made above.
                assertEquals("发帖 1", ((TextView) rank.findViewById(R.id.tv_top_count)).getText().toString());
                break;
            }
        }
    }

    @Test
    public void aPostTakesAtMostThreePictures() throws Exception {
        // The composer is opened directly here, so membership plays no part, because no post is
        // sent.
        Intent intent = new Intent().setClassName("com.ralbevan.patient", TopicAddActivity.class.getName()).putExtra("huati_id", 2);
        TopicAddActivity post = Robolectric.buildActivity(TopicAddActivity.class, intent).setup().get();
        post.findViewById(R.id.view_topic_picture_empty).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick(); // 相册
        Intent picker = shadowOf(post).getNextStartedActivity();
        // The picker is told how many pictures it may return. Here the limit is 3.
        assertEquals(3, picker.getIntExtra("limits", 0));
        // The same path three times is enough, because only the count is checked.
        ArrayList<String> picked = new ArrayList<>(Collections.nCopies(3, "stubs/server/img/topic.png"));
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
        GridView pictures = post.findViewById(R.id.gv_topic_picture);
        assertTrue("pictures shown", idleUntil(() -> pictures.getAdapter().getCount() > 0));
        // With the limit reached the add tile disappears: 3 pictures give 3 tiles, not 4.
        assertEquals("three pictures and no add tile", 3, pictures.getAdapter().getCount());
    }

    @Test
    public void aRowBoundAgainWithFewerPicturesGetsNoneFromTheRowBefore() throws Exception {
        // A fresh user makes two posts in topic 4. The later one is listed first, so position 0 is
        // "三张图" and position 1 is "一张图".
        loggedIn("13000000013");
        TopicDetailTest.post(4, "一张图", 1);
        TopicDetailTest.post(4, "三张图", 3);
        Intent intent = new Intent().putExtra("type", 1).putExtra("huati_id", 4);
        TopicChildListActivity page = Robolectric.buildActivity(TopicChildListActivity.class,
                intent.setClassName("com.ralbevan.patient", TopicChildListActivity.class.getName())).setup().get();
        RecyclerView posts = recycler(page);
        assertTrue("posts listed", idleUntil(() -> posts.getAdapter().getItemCount() > 2
                && ((TextView) row(posts, 1).findViewById(R.id.topic_title)).getText().toString().equals("一张图")));
        // The holder at position 0 and its picture slots are kept, to be inspected after it is
        // bound again.
        RecyclerView.ViewHolder holder = posts.findViewHolderForAdapterPosition(0);
        ViewGroup slots = holder.itemView.findViewById(R.id.ll_imageView);
        // the holder shows the three pictures again, then is bound to the row with one before
        // those loads end, as when the list recycles it
        Glide.get(page).clearMemory();
        RecyclerView.Adapter adapter = posts.getAdapter();
        // Binding position 0 and then position 1 on the same holder mimics recycling while the
        // first loads are still running.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // Each slot is waited on until its load request is no longer running.
        assertTrue("loads ended", idleUntil(() -> loaded(slots.getChildAt(0)) && loaded(slots.getChildAt(1)) && loaded(slots.getChildAt(2))));
        // After the loads end, only the first slot holds a drawable. The two slots that the
        // one-picture row does not use must be empty, not left with pictures from the
        // three-picture row.
        assertNotNull(((ImageView) slots.getChildAt(0)).getDrawable());
        assertNull(((ImageView) slots.getChildAt(1)).getDrawable());
        assertNull(((ImageView) slots.getChildAt(2)).getDrawable());
    }

    /** No picture load runs for that view any more. */
    private static boolean loaded(View view) {
        // Glide keeps a view's request in its tag. A tag that is not a Request, null included,
        // counts as loaded.
        return !(view.getTag() instanceof Request) || !((Request) view.getTag()).isRunning();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView recycler(Activity activity) {
        // The RecyclerView is looked up by type below the refresh_listshow container with
        // AppTest's find.
        return find(activity.findViewById(R.id.refresh_listshow), RecyclerView.class);
    }
}
