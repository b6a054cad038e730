/*
 * Sends feedback as a logged-in user and checks two things: the counter shows the characters left
 * out of 500, and the server stored the text under this user's id.
 */
package com.ralbevan.patient.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.R;
import com.ralbevan.patient.server.StandInServer;
import com.ralbevan.patient.user.ui.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends AppTest {

    @Test
    public void feedbackIsStoredAndTheCounterFollowsTheText() throws Exception {
        JsonObject user = loggedIn("13500000020");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.tv_count);
        EditText content = activity.findViewById(R.id.et_content);
        content.setText("预约页面希望能显示医生的出诊地点");
        // The text typed has 16 characters, so the counter reads 500 − 16 = 484.
        assertEquals("484/500", count.getText().toString());

        activity.findViewById(R.id.btn_submit).performClick();
        // The screen finishes after the server's reply, and the success string resource is then
        // the last toast.
        assertTrue(idleUntil(activity::isFinishing));
        assertEquals(activity.getString(R.string.u_feedback_success), lastToast());
        JsonObject stored = null;
        synchronized (server) {
            // Scans every feedback entry under the server's monitor and keeps the last one whose
            // user_id matches this user.
            for (JsonObject f : server.list("feedback")) {
                if (StandInServer.str(f, "user_id").equals(StandInServer.str(user, "user_id"))) stored = f;
            }
        }
        assertEquals("预约页面希望能显示医生的出诊地点", StandInServer.str(stored, "content"));
    }
}
