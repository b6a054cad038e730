/*
 * Tests the topic post screen: comments, replies typed in a dialog, likes on the post and its
 * comments, and the picture viewer. They also cover the reply screen that a "more replies" row
 * opens, and records stored once when answers are lost. Setup goes through the app's own Api with
 * static helpers. `call` blocks on the first item of an rx Observable, so seed data exists before
 * a screen opens. `post` joins a topic, uploads a post with a chosen number of pictures and reads
 * its id back from the server, and `open` builds TopicDetailActivity from the post id, topic id
 * and type extras.
 */
package com.ralbevan.patient.news;

import static com.ralbevan.patient.news.TopicsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.R;
import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.news.ui.ChildCommentActivity;
import com.ralbevan.patient.news.ui.TopicDetailActivity;
import com.ralbevan.patient.news.ui.TopicPhotoViewActivity;
import com.ralbevan.patient.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest extends AppTest {

    @Test
    public void aPostTakesACommentAReplyAndLikesAndShowsItsPicture() throws Exception {
        loggedIn("13000000004");
        // The post carries one picture, which the viewer part below opens.
        int post = post(3, "术后第三天", 1);
        TopicDetailActivity detail = open(post, 3, 1);
        RecyclerView rows = detail.findViewById(R.id.recyclerview);
        assertTrue("post shown", idleUntil(() -> text(row(rows, 0), R.id.tv_topic_title).equals("术后第三天") && noMorePages(rows)));

        ((EditText) detail.findViewById(R.id.et_comment)).setText("恢复得怎么样");
        detail.findViewById(R.id.buttom_comment).performClick();
        // Post, comment header, the comment at position 2 and one more row make 4.
        assertTrue("comment shown", idleUntil(() -> rows.getAdapter().getItemCount() == 4
                && text(row(rows, 2), R.id.tv_comment_content).equals("恢复得怎么样")));
        assertEquals("评论(1)", text(row(rows, 1), R.id.tv_comment_header_title));

        // a tap on the comment answers it
        row(rows, 2).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et_content)).setText("好多了");
        box.findViewById(R.id.btn_send).performClick();
        // `tv_comment` on the comment row counts its replies: one now.
        assertTrue("reply shown", idleUntil(() -> text(row(rows, 2), R.id.tv_comment).equals("1")));
        RecyclerView replies = (RecyclerView) row(rows, 2).findViewById(R.id.child_comment);
        assertEquals(1, replies.getAdapter().getItemCount());
        int comment;
        synchronized (server) {
            JsonObject first = server.find("post_comments", "content", "恢复得怎么样");
            comment = first.get("id").getAsInt();
            // The reply is stored in `post_comments` too, with `parent_id` set to the comment's
            // id.
            assertEquals(String.valueOf(comment), server.find("post_comments", "content", "好多了").get("parent_id").getAsString());
        }
        // The header counts replies as well: one comment plus one reply gives 2.
        assertEquals("评论(2)", text(row(rows, 1), R.id.tv_comment_header_title));

        // like and unlike the post; like the comment
        View like = detail.findViewById(R.id.tv_comment_like);
        like.performClick();
        // The first tap likes the post: icon selected, and the post row's count goes from 0 to 1.
        assertTrue(idleUntil(() -> like.isSelected() && text(row(rows, 0), R.id.tv_zan).equals("1")));
        assertEquals(1, count("post_likes", "post_id", post));
        like.performClick();
        // The second tap cancels: the count returns to 0 and the like record is removed.
        assertTrue(idleUntil(() -> !like.isSelected() && text(row(rows, 0), R.id.tv_zan).equals("0")));
        assertEquals(0, count("post_likes", "post_id", post));
        row(rows, 2).findViewById(R.id.tv_zan).performClick();
        assertTrue(idleUntil(() -> row(rows, 2).findViewById(R.id.tv_zan).isSelected()
                && text(row(rows, 2), R.id.tv_zan).equals("1")));
        // A comment's like lives in its own array, keyed by `comment_id`.
        assertEquals(1, count("comment_likes", "comment_id", comment));

        // the picture opens in the viewer, which shows it
        ((ViewGroup) row(rows, 0).findViewById(R.id.ll_imageView)).getChildAt(0).performClick();
        Intent photos = shadowOf(detail).getNextStartedActivity();
        TopicPhotoViewActivity viewer = Robolectric.buildActivity(TopicPhotoViewActivity.class, photos).setup().get();
        // The viewer's count shows 1 for the single picture it was given.
        assertEquals("1", ((TextView) viewer.findViewById(R.id.tv_img_count)).getText().toString());
        // The progress view hides when the load ends; the drawable check then shows that the load
        // succeeded.
        assertTrue("picture loaded", idleUntil(() -> viewer.findViewById(R.id.vdi_ll_progress).getVisibility() == View.GONE));
        ViewGroup pager = viewer.findViewById(R.id.pager);
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
    }

    @Test
    public void moreRepliesOpenTheCommentWithAllItsRepliesToAnswerAndLike() throws Exception {
        loggedIn("13000000005");
        int post = post(1, "腰痛的锻炼方法", 0);
        Map<String, String> comment = new HashMap<>();
        comment.put("ziHuati_id", String.valueOf(post));
        comment.put("content", "小燕飞有用吗");
        // A plain HashMap and `map` build the same request body.
        call(api().topicComment(comment));
        int id;
        synchronized (server) {
            id = server.find("post_comments", "content", "小燕飞有用吗").get("id").getAsInt();
        }
        for (int i = 1; i <= 4; i++) {
            // Four replies to one comment, sent one by one, so they are stored in order.
            call(api().topicComment2(map("parentId", String.valueOf(id), "content", "回复" + i)));
        }
        TopicDetailActivity detail = open(post, 1, 1);
        RecyclerView rows = detail.findViewById(R.id.recyclerview);
        assertTrue(idleUntil(() -> rows.getAdapter().getItemCount() == 4 && text(row(rows, 2), R.id.tv_comment).equals("4")));
        RecyclerView replies = (RecyclerView) row(rows, 2).findViewById(R.id.child_comment);
        // The post row shows three of the four replies plus a "more replies" row at position 3.
        assertEquals("three replies and more", 4, replies.getAdapter().getItemCount());
        View more = row(replies, 3);
        assertEquals("查看更多回复", text(more, R.id.tv_tips));
        more.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The reply screen is told which comment to show by `comment_id`.
        assertEquals(id, intent.getIntExtra("comment_id", 0));

        ChildCommentActivity child = Robolectric.buildActivity(ChildCommentActivity.class, intent).setup().get();
        RecyclerView all = find(child.findViewById(R.id.refresh_listshow), RecyclerView.class);
        // All four replies plus one more row.
        assertTrue("all replies", idleUntil(() -> all.getAdapter().getItemCount() == 5));
        assertEquals("小燕飞有用吗", ((TextView) child.findViewById(R.id.tv_comment_content)).getText().toString());
        ((EditText) child.findViewById(R.id.et_comment)).setText("回复5");
        child.findViewById(R.id.buttom_comment).performClick();
        // Replies here run oldest first: "回复1" to "回复4" fill positions 0 to 3, and the new one
        // lands at 4.
        assertTrue(idleUntil(() -> all.getAdapter().getItemCount() == 6 && text(row(all, 4), R.id.tv_comment_content).equals("回复5")));
        child.findViewById(R.id.tv_zan).performClick();
        assertTrue(idleUntil(() -> child.findViewById(R.id.tv_zan).isSelected()));
        assertEquals("1", ((TextView) child.findViewById(R.id.tv_zan)).getText().toString());
        assertEquals(1, count("comment_likes", "comment_id", id));

        child.finish();
        // Finishing the reply screen sets `RESULT_REFRESH`, which the next line hands back to the
        // post screen.
        assertEquals(TopicDetailActivity.RESULT_REFRESH, shadowOf(child).getResultCode());
        shadowOf(detail).receiveResult(intent, TopicDetailActivity.RESULT_REFRESH, null);
        // The reload shows 5 replies and the comment's one like.
        assertTrue("post screen reloaded", idleUntil(() -> text(row(rows, 2), R.id.tv_comment).equals("5")
                && text(row(rows, 2), R.id.tv_zan).equals("1")));
    }

    @Test
    public void aCommentAndAReplyWhoseAnswersAreLostAreStoredOnce() throws Exception {
        loggedIn("13000000012");
        int post = post(4, "钙片怎么吃", 0);
        call(api().topicComment(map("ziHuati_id", String.valueOf(post), "content", "饭后吃")));
        TopicDetailActivity detail = open(post, 4, 1);
        RecyclerView rows = detail.findViewById(R.id.recyclerview);
        // The pre-made comment shows and paging has ended, so the new comment's reload is not lost
        // to a load in flight.
        assertTrue("comment shown", idleUntil(() -> rows.getAdapter().getItemCount() == 4 && noMorePages(rows)));
        ((EditText) detail.findViewById(R.id.et_comment)).setText("答复丢了");
        whileAnswersAreLost("POST 1.0/mp/ziHuati/comment/add/",
                () -> detail.findViewById(R.id.buttom_comment).performClick());
        // One pre-made comment plus the new one: 2 records, although the answer to the add request
        // was lost.
        assertEquals(2, count("post_comments", "post_id", post));

        row(rows, 2).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et_content)).setText("回复丢了");
        whileAnswersAreLost("POST 1.0/mp/ziHuati/comment/adds/", () -> box.findViewById(R.id.btn_send).performClick());
        // The reply is counted under the same `post_id`, so one stored reply makes 3.
        assertEquals(3, count("post_comments", "post_id", post));
    }

    @Test
    public void aPictureThatFailsToLoadEndsTheProgressWithAToast() throws Exception {
        Intent photos = new Intent(RuntimeEnvironment.getApplication(), TopicPhotoViewActivity.class)
                .putStringArrayListExtra("imgs", new ArrayList<>(Collections.singletonList(server.base + "files/gone.png")));
        TopicPhotoViewActivity viewer = Robolectric.buildActivity(TopicPhotoViewActivity.class, photos).setup().get();
        assertTrue("load ended", idleUntil(() -> viewer.findViewById(R.id.vdi_ll_progress).getVisibility() == View.GONE));
        // A failed load must both end the progress and show the toast.
        assertEquals("图片加载失败，请检查网络状态", lastToast());
    }

    /** A post of the logged-in user, who joins the topic first; with that many pictures. */
    static int post(int topic, String title, int pictures) throws Exception {
        // The user joins the topic before posting in it.
        call(api().addTopic(topic));
        File png = File.createTempFile("post", ".png");
        // Copies the picture into a temp file, because the upload takes file paths.
        Files.copy(new File("stubs/server/img/topic.png").toPath(), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        call(api().addChildTopic(CommonUtils.getFilesRequestBody("imgs",
                Collections.nCopies(pictures, png.getPath()),
                map("hidden", "0", "huati_id", String.valueOf(topic), "title", title, "content", title + "，大家怎么看？"))));
        synchronized (server) {
            // The new post is looked up by its title, so each test passes its own title.
            return server.find("posts", "title", title).get("id").getAsInt();
        }
    }

    static TopicDetailActivity open(int post, int topic, int type) {
        // The package is given by name, since this intent has no context to take it from.
        Intent intent = new Intent().setClassName("com.ralbevan.patient", TopicDetailActivity.class.getName())
                .putExtra("ziHuati_id", post).putExtra("huati_id", topic).putExtra("type", type);
        return Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
    }

    static Api api() {
        return ApiServiceModule.getmInstance().getApi(Api.class);
    }

    static BaseModel call(Observable<? extends BaseModel> request) {
        // RxJava's `toBlocking().first()` waits for the first item. It throws if the Observable
        // fails or completes empty, so a failed setup call stops the test.
        return request.toBlocking().first();
    }

    static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Reads the arguments as key and value pairs: `map("a", "1", "b", "2")` gives a to 1 and b
        // to 2. An odd count throws at the last key.
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    static int count(String array, String field, int id) {
        int n = 0;
        synchronized (server) {
            // Reads the field as an int, so ids stored as text such as "3" still match.
            for (JsonObject o : server.list(array)) if (o.get(field).getAsInt() == id) n++;
        }
        return n;
    }

    static String text(View view, int id) {
        // Gives "" for a missing row, so the polls that call `equals` on the result keep waiting
        // instead of throwing.
        return view == null ? "" : ((TextView) view.findViewById(id)).getText().toString();
    }
}
