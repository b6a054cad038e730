/*
 * Robolectric tests of who may post, comment, like and share in a topic, checked both against the
 * server API and through the screens. They rely on TopicDetailTest helpers: post creates a post
 * and returns its id, api and call send a request and return its BaseModel, count counts stored
 * rows, and open builds the post's detail screen. A post is made by one user and then used by
 * another, or by a guest, so that the post exists while the acting account lacks membership or
 * login.
 */
package com.ralbevan.patient.news;

import static com.ralbevan.patient.news.TopicDetailTest.api;
import static com.ralbevan.patient.news.TopicDetailTest.call;
import static com.ralbevan.patient.news.TopicDetailTest.count;
import static com.ralbevan.patient.news.TopicDetailTest.map;
import static com.ralbevan.patient.news.TopicDetailTest.open;
import static com.ralbevan.patient.news.TopicDetailTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.R;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.news.ui.TopicAddActivity;
import com.ralbevan.patient.news.ui.TopicDetailActivity;
import com.ralbevan.patient.utils.MyShareprefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TopicRulesTest extends AppTest {

    @Test
    public void postingAndCommentingNeedAJoinedTopic() throws Exception {
        // The first account creates the post. The second, logged in next, has not joined topic 4.
        loggedIn("13000000006");
        int post = post(4, "补钙吃什么", 0);
        loggedIn("13000000007");

        // the server refuses a post in a topic not joined
        Intent intent = new Intent().setClassName("com.ralbevan.patient", TopicAddActivity.class.getName()).putExtra("huati_id", 4);
        TopicAddActivity add = Robolectric.buildActivity(TopicAddActivity.class, intent).setup().get();
        ((TextView) add.findViewById(R.id.et_title)).setText("我也来问");
        ((TextView) add.findViewById(R.id.et_content)).setText("钙片和牛奶哪个好？");
        // The composer sends the post, and the server's refusal comes back as a toast.
        add.findViewById(R.id.btn_topic_post).performClick();
        assertTrue(idleUntil(() -> "请先加入话题".equals(lastToast())));
        // A refused post leaves the composer open and stores nothing.
        assertFalse(add.isFinishing());
        synchronized (server) {
            assertNull(server.find("posts", "title", "我也来问"));
        }
        // The same refusal applies when the comment endpoint is called directly, without any
        // screen.
        BaseModel refused = call(api().topicComment(map("ziHuati_id", String.valueOf(post), "content", "路过")));
        assertEquals("请先加入话题", refused.getResp_info());

        // the post screen asks to join first, and then the comment goes through
        TopicDetailActivity detail = open(post, 4, 2);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("多晒太阳");
        // The first tap on comment finds the topic not joined and shows a dialog. Its btn_send
        // joins the topic.
        detail.findViewById(R.id.buttom_comment).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        assertEquals("该话题未加入", ((TextView) join.findViewById(R.id.tv_content)).getText().toString());
        join.findViewById(R.id.btn_send).performClick();
        assertTrue("joined", idleUntil(() -> "话题加入成功".equals(lastToast())));
        // After joining, the comment text is still in the field, so a second tap sends it and one
        // comment row appears.
        detail.findViewById(R.id.buttom_comment).performClick();
        assertTrue("commented", idleUntil(() -> count("post_comments", "post_id", post) == 1));
    }

    @Test
    public void aLikeCountsOncePerUserAndAGuestIsAskedToLogIn() throws Exception {
        loggedIn("13000000008");
        int post = post(2, "每天走多少步", 0);
        // A second like from the same user is refused, leaving one like row. Cancelling works the
        // same way: once it succeeds, once it is refused, leaving zero.
        assertEquals("OK", call(api().topicLike(2, post)).getResp_status());
        assertEquals("您已经赞过了", call(api().topicLike(2, post)).getResp_info());
        assertEquals(1, count("post_likes", "post_id", post));
        assertEquals("OK", call(api().topicLikeCancel(2, post)).getResp_status());
        assertEquals("您还没有赞过", call(api().topicLikeCancel(2, post)).getResp_info());
        assertEquals(0, count("post_likes", "post_id", post));

        // Only the local login flag is cleared. The server data and the post stay as they were.
        MyShareprefrence.getInstance().setBooleanValue("LOGGED_IN", false); // a guest now
        TopicDetailActivity detail = open(post, 2, 2);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("我也想知道");
        // Both the comment and the like actions stop at a login dialog, and no comment is stored.
        detail.findViewById(R.id.buttom_comment).performClick();
        assertEquals("请先登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        detail.findViewById(R.id.tv_comment_like).performClick();
        assertEquals("请先登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(0, count("post_comments", "post_id", post));

        // a guest's share needs no login
        detail.findViewById(R.id.tv_action).performClick();
        // Sharing opens a list dialog. Choosing the item at position 3 completes without any login
        // check.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        board.getListView().performItemClick(null, 3, 3);
        assertEquals("分享成功", lastToast());
    }
}
