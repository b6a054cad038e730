/*
 * Tests the question-and-answer screens end to end against the test server: asking with text and
 * pictures, paging the history, the reply thread with text and image replies, and rating an
 * answer. Each test logs in under its own number through loggedIn, so the users' question arrays
 * stay apart. The helpers seed data over HTTP (ask) or through QuestionRoutes.doctorReply. They
 * read it back with asks, messages and replies, which deep-copy the user's arrays under the
 * server's lock. row scrolls a RecyclerView and waits until the holder exists, because positions
 * off screen have no view.
 */
package com.ralbevan.patient.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.R;
import com.ralbevan.patient.home.adapter.QuestionListAdapter;
import com.ralbevan.patient.home.ui.HomeQuestionAnswerActivity;
import com.ralbevan.patient.home.adapter.QuestionReplyListAdapter;
import com.ralbevan.patient.home.ui.HomeQuestionAnswerInfoActivity;
import com.ralbevan.patient.home.ui.HomeQuestionEvaluateActivity;
import com.ralbevan.patient.home.ui.HomeQuestionPhotoActivity;
import com.ralbevan.patient.imagecut.cutbitmap.ImageShowActivity;
import com.ralbevan.patient.server.QuestionRoutes;
import com.ralbevan.patient.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest extends AppTest {

    @Test
    public void asksWithTextAndPicturesAndTheQuestionTopsTheHistory() throws Exception {
        JsonObject user = loggedIn("13800000001");
        HomeQuestionAnswerActivity activity = Robolectric.buildActivity(HomeQuestionAnswerActivity.class).setup().get();
        RecyclerView history = activity.findViewById(R.id.lv_question_history);
        // The history is read only after its loader reports no more pages, so the item counts
        // below start from a settled list.
        assertTrue(idleUntil(() -> activity.findViewById(R.id.et_question) != null && noMorePages(history)));
        EditText question = activity.findViewById(R.id.et_question);
        View post = activity.findViewById(R.id.btn_question_post);

        // neither text nor pictures: refused with the message
        post.performClick();
        assertEquals("请输入问题或添加图片", lastToast());

        // a text question goes as a form
        question.setText("腰疼");
        // The counter shows characters typed over the 500 limit: the two characters typed here
        // give 2/500.
        assertEquals("2/500", ((TextView) activity.findViewById(R.id.tv_question_input_hint)).getText().toString());
        post.performClick();
        // The adapter holds three rows besides the questions, two ahead of them and one after, so
        // a single question gives 4 items and two questions give 5.
        assertTrue(idleUntil(() -> history.getAdapter().getItemCount() == 4));

        // three pictures from the album; one removed, one opened
        String[] pictures = {picture(activity, "a.png"), picture(activity, "b.png"), picture(activity, "c.png")};
        Intent album = pick(activity, activity.findViewById(R.id.view_question_picture_empty));
        // The album is opened allowing at most nine pictures.
        assertEquals(9, album.getIntExtra("limits", 0));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(pictures))));
        GridView grid = activity.findViewById(R.id.gv_question_picture);
        // Three pictures give four cells, because the grid adds one tile after them.
        assertTrue(idleUntil(() -> grid.getChildCount() == 4 && grid.getVisibility() == View.VISIBLE));
        // Deleting cell 1 removes b.png, so c.png moves to cell 1; that is why the photo path
        // expected next is pictures[2].
        grid.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        assertTrue(idleUntil(() -> grid.getChildCount() == 3));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeQuestionPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(pictures[2], photo.getStringExtra("path"));

        question.setText("膝盖肿了，见照片");
        post.performClick();
        assertTrue(idleUntil(() -> history.getAdapter().getItemCount() == 5));
        assertEquals("", question.getText().toString());
        assertEquals(View.GONE, grid.getVisibility());
        // Position 2 is the first question row after the two leading rows, and it holds the newest
        // question.
        View top = row(history, 2);
        assertEquals("膝盖肿了，见照片", text(top, R.id.tv_question_title));
        assertEquals("等待回复", text(top, R.id.tv_question_status));

        // the server keeps both pictures (not the "add" tile) and serves them by URL
        JsonArray imgs = asks(user).get(1).getAsJsonObject().getAsJsonArray("imgs");
        assertEquals(2, imgs.size());
        // The image is fetched back over its URL, and its bytes are compared with the local file
        // that was uploaded.
        try (InputStream in = new URL(imgs.get(1).getAsString()).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(Paths.get(pictures[2])), readAll(in)));
        }
    }

    @Test
    public void historyPagesByTwentyAndOpensRepliedQuestions() throws Exception {
        JsonObject user = loggedIn("13800000002");
        // The 21 questions are posted straight to the server, so the newest sits at index 20.
        for (int i = 1; i <= 21; i++) ask(user, "问题" + i);
        long newest = asks(user).get(20).getAsJsonObject().get("id").getAsLong();
        // The third argument selects the replying doctor; with 1, the row shows the same name as
        // the first hot doctor on the home screen.
        QuestionRoutes.doctorReply(server, newest, 1, "多休息");
        HomeQuestionAnswerActivity activity = Robolectric.buildActivity(HomeQuestionAnswerActivity.class).setup().get();
        RecyclerView history = activity.findViewById(R.id.lv_question_history);
        // The first page holds 20 questions, and the three extra rows make 23.
        assertTrue(idleUntil(() -> history.getAdapter().getItemCount() == 23));

        View replied = row(history, 2);
        assertEquals("问题21", text(replied, R.id.tv_question_title));
        assertEquals("已回复", text(replied, R.id.tv_question_status));
        assertEquals("王建国", text(replied, R.id.tv_q_reply_name));
        View waiting = row(history, 3);
        assertEquals(View.GONE, waiting.findViewById(R.id.v_reply).getVisibility());
        assertEquals("等待回复", text(waiting, R.id.tv_question_status));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_question_time).getVisibility());

        // a waiting question opens nothing, a replied one opens its thread
        waiting.performClick();
        // A question still waiting for a reply starts nothing when tapped.
        assertNull(shadowOf(activity).getNextStartedActivity());
        row(history, 2).performClick();
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeQuestionAnswerInfoActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(newest, thread.getLongExtra("askid", -1));

        // the next page at the end, then no more
        history.scrollBy(0, 100_000);
        assertTrue(idleUntil(() -> history.getAdapter().getItemCount() == 24));
        assertFalse(((QuestionListAdapter) history.getAdapter()).isHasMore());
    }

    @Test
    public void threadShowsRepliesPagesOlderOnesAndTakesTextAndImageReplies() throws Exception {
        JsonObject user = loggedIn("13800000003");
        long askId = ask(user, "脚踝扭伤怎么办");
        for (int i = 1; i <= 22; i++) QuestionRoutes.doctorReply(server, askId, 1, "回复" + i);
        // The doctor's reply also appends a notice to the user's messages, and the check reads the
        // last one.
        assertEquals("医生已回复", messages(user).get(messages(user).size() - 1).getAsJsonObject().get("title").getAsString());

        HomeQuestionAnswerInfoActivity activity = Robolectric.buildActivity(HomeQuestionAnswerInfoActivity.class,
                new Intent().putExtra("askid", askId)).setup().get();
        RecyclerView replies = activity.findViewById(R.id.rv_reply_list);
        // The thread loads the newest 20 of the 22 replies, oldest first, plus one trailing row,
        // giving 21; position 0 is therefore the third reply.
        assertTrue(idleUntil(() -> replies.getAdapter().getItemCount() == 21));
        assertEquals("脚踝扭伤怎么办", text(activity.getWindow().getDecorView(), R.id.tv_question_title));
        assertEquals("去评价", text(activity.getWindow().getDecorView(), R.id.tv_question_eval_status));
        assertEquals("回复3", replyText(replies, 0));

        // pull-down: the older replies on top
        activity.onRefresh();
        // Calling onRefresh directly stands in for the pull-down gesture. It puts the two older
        // replies on top: 22 plus 1 gives 23, and position 0 becomes the first reply.
        assertTrue(idleUntil(() -> replies.getAdapter().getItemCount() == 23));
        assertEquals("回复1", replyText(replies, 0));

        // a text reply with the keyboard's send action
        EditText input = activity.findViewById(R.id.et_input);
        input.setText("好的，谢谢");
        // Calling onEditorAction with IME_ACTION_SEND stands in for the keyboard's send key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // After sending, the thread reloads its newest 20 of the 23 replies, so the count falls
        // back to 21 and the new reply is last, at position 19.
        assertTrue(idleUntil(() -> replies.getAdapter().getItemCount() == 21));
        assertEquals("好的，谢谢", replyText(replies, 19));
        assertEquals("", input.getText().toString());

        // an image reply from the album; tapping it opens the photo
        String picture = picture(activity, "reply.png");
        Intent album = pick(activity, activity.findViewById(R.id.iv_input_type_image));
        assertEquals(ImageShowActivity.class.getName(), album.getComponent().getClassName());
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("imagePath", picture));
        // The server then holds 24 replies: the 22 doctor replies, the text reply and the image
        // reply.
        assertTrue(idleUntil(() -> replies(user, askId).size() == 24));
        // the thread reloads its newest 20: they now start at the fifth reply
        long fifth = replies(user, askId).get(4).getAsJsonObject().get("id").getAsLong();
        assertTrue(idleUntil(() -> ((QuestionReplyListAdapter) replies.getAdapter()).getLastItemId() == fifth));
        String img = replies(user, askId).get(23).getAsJsonObject().get("img").getAsString();
        try (InputStream in = new URL(img).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(Paths.get(picture)), readAll(in)));
        }
        // Row 19 is the image reply, the newest one; tapping it passes the server's image URL as
        // the path.
        row(replies, 19).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeQuestionPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(img, photo.getStringExtra("path"));
    }

    @Test
    public void threadWithoutAnIdClosesAndAsksNothing() throws Exception {
        loggedIn("13800000004");
        Activity activity = Robolectric.buildActivity(HomeQuestionAnswerInfoActivity.class).setup().get();
        // Without an askid the thread finishes during setup.
        assertTrue(activity.isFinishing());
        // The wait's result is not asserted; it is expected to run out, and the null that follows
        // shows that no message appeared meanwhile.
        idleUntil(() -> lastToast() != null);
        assertNull(lastToast());
    }

    @Test
    public void aThreadWhoseQuestionCameNotOffersNoRating() throws Exception {
        loggedIn("13800000006");
        // The thread asks for id 1, which this freshly logged-in user has not asked, and the
        // server answers with its not-found message.
        HomeQuestionAnswerInfoActivity thread = Robolectric.buildActivity(HomeQuestionAnswerInfoActivity.class,
                new Intent().putExtra("askid", 1L)).setup().get();
        assertTrue(idleUntil(() -> "问题不存在".equals(lastToast())));
        thread.findViewById(R.id.tv_question_eval_status).performClick();
        // With no question loaded, the rating label starts nothing.
        assertNull(shadowOf(thread).getNextStartedActivity());
    }

    @Test
    public void ratesTheAnswerOnceAfterTheDoctorsReply() throws Exception {
        JsonObject user = loggedIn("13800000005");
        long askId = ask(user, "骨折多久能好");
        // no rating before a doctor has replied
        Intent early = new Intent().putExtra("ask_id", askId);
        refusedRating(early, "医生回复后才能评价");

        // Doctor 2 replies this time, so the evaluate screen receives that doctor's name.
        QuestionRoutes.doctorReply(server, askId, 2, "一般三个月");
        HomeQuestionAnswerInfoActivity thread = Robolectric.buildActivity(HomeQuestionAnswerInfoActivity.class,
                new Intent().putExtra("askid", askId)).setup().get();
        TextView status = thread.findViewById(R.id.tv_question_eval_status);
        assertTrue(idleUntil(() -> "去评价".equals(status.getText().toString())));
        status.performClick();
        // The evaluate screen is started for a result, so the thread later takes its answer.
        Intent evaluate = shadowOf(thread).getNextStartedActivityForResult().intent;
        assertEquals("李明华", evaluate.getStringExtra("name"));

        HomeQuestionEvaluateActivity screen = Robolectric.buildActivity(HomeQuestionEvaluateActivity.class, evaluate).setup().get();
        screen.findViewById(R.id.btn_question_rating_post).performClick();
        // Posting without a rating is refused with a toast, and nothing is sent.
        assertEquals("请选择评分", lastToast());
        ((RatingBar) screen.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) screen.findViewById(R.id.et_question_rating)).setText("解答清楚");
        screen.findViewById(R.id.btn_question_rating_post).performClick();
        assertTrue(idleUntil(screen::isFinishing));
        assertEquals("评价成功", lastToast());
        // The result is handed back to the thread by hand, because the two activities are built
        // separately and the shadow does not route the result between them.
        shadowOf(thread).receiveResult(evaluate, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("已评价", status.getText().toString());
        // Once the answer is rated, the thread's text input is disabled.
        assertFalse(thread.findViewById(R.id.et_input).isEnabled());
        JsonObject ask = asks(user).get(0).getAsJsonObject();
        assertEquals(2, ask.get("status").getAsInt());
        // The four stars are stored as level 8, twice the bar's value, and the question's status
        // becomes 2.
        assertEquals("8", ask.getAsJsonObject("evaluate").get("level").getAsString());

        // once only; the thread opened again stays closed
        refusedRating(evaluate, "您已评价过");
        HomeQuestionAnswerInfoActivity again = Robolectric.buildActivity(HomeQuestionAnswerInfoActivity.class,
                new Intent().putExtra("askid", askId)).setup().get();
        TextView againStatus = again.findViewById(R.id.tv_question_eval_status);
        assertTrue(idleUntil(() -> "已评价".equals(againStatus.getText().toString())));
        // A reopened thread also disables the image button, not only the text input.
        assertFalse(again.findViewById(R.id.iv_input_type_image).isEnabled());
    }

    /** Rates on a fresh evaluate screen: the server's message shows and the screen stays. */
    private static void refusedRating(Intent intent, String message) throws Exception {
        // Each call builds a fresh evaluate screen, so the refusal shown comes from the server
        // alone.
        HomeQuestionEvaluateActivity screen = Robolectric.buildActivity(HomeQuestionEvaluateActivity.class, intent).setup().get();
        ((RatingBar) screen.findViewById(R.id.ratingBar)).setRating(3);
        ((EditText) screen.findViewById(R.id.et_question_rating)).setText("还行");
        screen.findViewById(R.id.btn_question_rating_post).performClick();
        assertTrue(idleUntil(() -> message.equals(lastToast())));
        assertFalse(screen.isFinishing());
    }

    /** Taps the trigger, chooses the album in the picker's dialog, and answers the album's intent. */
    private static Intent pick(Activity activity, View trigger) {
        trigger.performClick();
        // The btn_send button of the picker's dialog is the choice that opens the album.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).clearNextStartedActivities(); // the same start, in the plain list
        return album;
    }

    /** A real image file in the app's cache dir, as the album would hand back its path. */
    private static String picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        // A real PNG file is copied in so the upload has genuine bytes; REPLACE_EXISTING lets
        // later copies reuse the same file name.
        Files.copy(Paths.get("stubs/server/img/doctor.png"), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file.getPath();
    }

    /** Posts a question as the user, straight to the server; answers its id. */
    private static long ask(JsonObject user, String content) throws Exception {
        // The question is posted over HTTP with the user's UKEY and UTOKEN headers, without going
        // through the app's screens.
        Request request = new Request.Builder().url(server.apiUrl() + "1.0/mp/ask/add/")
                .header("UKEY", StandInServer.str(user, "user_id")).header("UTOKEN", StandInServer.str(user, "utoken"))
                .post(new FormBody.Builder().add("content", content).build()).build();
        // Only the response is closed here; the server's answer is read back through asks instead.
        new OkHttpClient().newCall(request).execute().close();
        JsonArray asks = asks(user);
        // The new question's id is taken from the last element, because the server appends each
        // question.
        return asks.get(asks.size() - 1).getAsJsonObject().get("id").getAsLong();
    }

    private static JsonArray asks(JsonObject user) {
        synchronized (server) {
            // The array is deep-copied under the lock, so later writes by the server cannot change
            // what a test holds.
            return StandInServer.userArray(user, "asks").deepCopy();
        }
    }

    private static JsonArray messages(JsonObject user) {
        synchronized (server) {
            return StandInServer.userArray(user, "messages").deepCopy();
        }
    }

    private static JsonArray replies(JsonObject user, long askId) {
        // asks is copied afresh on every loop pass; when no question has that id, the method
        // returns null.
        for (int i = 0; i < asks(user).size(); i++) {
            JsonObject ask = asks(user).get(i).getAsJsonObject();
            if (ask.get("id").getAsLong() == askId) return ask.getAsJsonArray("replies");
        }
        return null;
    }

    private static String replyText(RecyclerView list, int position) throws InterruptedException {
        return text(row(list, position), R.id.tv_reply_content);
    }

    /** The row at that position, scrolled into view. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Scrolling happens on the next layout, so the holder is waited for instead of read at
        // once.
        list.scrollToPosition(position);
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop stops as soon as read returns zero or -1.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
