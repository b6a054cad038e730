/*
 * Checks the quick-booking path into the customer-service chat built on the Hyphenate helpdesk
 * ChatClient. A logged-in user's chat account is signed in first. The booking screen's console
 * button then opens HomeGuidanceActivity, where a sent message is shown and stored in the
 * conversation with SERVICE. A received message carrying order attributes becomes a row that opens
 * AppointmentDetailActivity. A guest instead gets a login dialog and no chat.
 */
package com.ralbevan.patient.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.ChatHelper;
import com.ralbevan.patient.home.ui.AppointmentDetailActivity;
import com.ralbevan.patient.home.ui.HomeFastReservationActivity;
import com.ralbevan.patient.home.ui.HomeGuidanceActivity;
import com.ralbevan.patient.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuidanceChatTest extends HomeTest {
    /**
     * The conversation id under which both the sent message and the received booking card are
     * filed.
     */
    private static final String SERVICE = "YOUR_SERVICE_IM_NUMBER";

    @Test
    public void quickBookingOpensTheChatWhereMessagesShowAndABookingOpensItsConfirmation() throws Exception {
        JsonObject user = loggedIn("13600000001");
        // what a login does after it has succeeded: the chat account logs in too
        ChatHelper.getInstance().loggedInChatService();
        // The chat user name equals the user_id returned for this phone number, so the chat
        // account is the app account.
        assertEquals(StandInServer.str(user, "user_id"), ChatClient.getInstance().getCurrentUserName());

        HomeFastReservationActivity booking = Robolectric.buildActivity(HomeFastReservationActivity.class).setup().get();
        // txt_console is the entry to the chat; with a user logged in, it starts the chat
        // activity, which is read back from the shadow rather than launched.
        booking.findViewById(R.id.txt_console).performClick();
        Intent open = shadowOf(booking).getNextStartedActivity();
        assertEquals(HomeGuidanceActivity.class.getName(), open.getComponent().getClassName());
        HomeGuidanceActivity chat = Robolectric.buildActivity(HomeGuidanceActivity.class, open).setup().get();
        View screen = chat.findViewById(com.hyphenate.helpdesk.R.id.ease_chat_container);

        // The helpdesk layout's controls are found by type because their ids belong to the
        // library: the EditText holds the draft and the Button sends it.
        find(screen, EditText.class).setText("我想预约关节外科");
        find(screen, Button.class).performClick();
        ListView messages = find(screen, ListView.class);
        assertTrue(idleUntil(() -> texts(messages).contains("我想预约关节外科")));
        List<Message> kept = ChatClient.getInstance().getChat().getConversation(SERVICE).getAllMessages();
        // Exactly one message is stored, and it is outgoing, so sending adds nothing else to the
        // conversation.
        assertEquals(1, kept.size());
        assertEquals(Message.Direct.SEND, kept.get(0).direct());

        // the service answers with a booking: tapping it opens the confirmation with its data
        Message card = Message.createReceiveMessage(SERVICE, new EMTextMessageBody("已为您安排刘志强医生，点击确认预约"));
        // The msgtype attribute with an order object marks the message as a booking card, and info
        // holds the booking as JSON numbers.
        card.setAttribute("msgtype", "{\"order\":{}}");
        card.setAttribute("info", "{\"doctor_id\":4,\"bespeak_date\":20261217,\"hospital_id\":5,\"type\":1,\"bespeak_am_pm\":2}");
        ChatClient.getInstance().getChat().receiveMessage(card);
        // Two rows: the sent text and the card.
        assertTrue(idleUntil(() -> messages.getChildCount() == 2));
        // Clicking row 1 passes position and id 1; the card's JSON numbers reach the confirmation
        // as strings, so doctor_id 4 becomes "4" and bespeak_am_pm 2 becomes "2".
        messages.performItemClick(messages.getChildAt(1), 1, 1);
        Intent confirm = shadowOf(chat).getNextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("4", confirm.getStringExtra("doctor_id"));
        assertEquals("5", confirm.getStringExtra("hospital_id"));
        assertEquals("20261217", confirm.getStringExtra("date"));
        assertEquals("2", confirm.getStringExtra("bespeak_am_pm"));

        // a plain message opens nothing
        messages.performItemClick(messages.getChildAt(0), 0, 0);
        // Row 0 is the plain sent text, so no activity is started.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /**
     * Without loggedIn, the console button starts nothing and shows a dialog asking the user to
     * log in.
     */
    @Test
    public void aGuestIsAskedToLogInInsteadOfChatting() throws Exception {
        HomeFastReservationActivity booking = Robolectric.buildActivity(HomeFastReservationActivity.class).setup().get();
        booking.findViewById(R.id.txt_console).performClick();
        assertNull(shadowOf(booking).getNextStartedActivity());
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals("请先登录", ((TextView) login.findViewById(R.id.tv_content)).getText().toString());
    }
}
