/*
 * Robolectric tests of the service tab's paged list of bookings, the booking detail screen and
 * cancelling from it, push messages turned into notifications, and the WeChat entry activity.
 * Bookings are made with BookingTest helpers against schedule slots chosen by slots. The tests
 * then check the screens and the server records, such as the slot's remaining count, the coupon
 * and the user's messages. fromWeChat builds a WeChat response intent with the open SDK, so the
 * entry activity is started the way WeChat would start it.
 */
package com.ralbevan.patient.service;

import static com.ralbevan.patient.home.BookingTest.addPatient;
import static com.ralbevan.patient.home.BookingTest.application;
import static com.ralbevan.patient.home.BookingTest.book;
import static com.ralbevan.patient.home.BookingTest.click;
import static com.ralbevan.patient.home.BookingTest.dashed;
import static com.ralbevan.patient.home.BookingTest.last;
import static com.ralbevan.patient.home.BookingTest.num;
import static com.ralbevan.patient.home.BookingTest.text;
import static com.ralbevan.patient.home.BookingTest.validCoupons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.home.ui.HomeQuestionAnswerInfoActivity;
import com.ralbevan.patient.knowledge.ui.KnowledgeDetailActivity;
import com.ralbevan.patient.service.ui.BespeakDetailActivity;
import com.ralbevan.patient.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends AppTest {

    @Test
    public void theTabListsTheUsersBookingsByPagesAndOpensOne() throws Exception {
        // slots(5) must return at least 21 slots, one for each booking made below.
        loggedIn("13700000011");
        long patient = addPatient("钱一");
        List<JsonObject> slots = slots(5);
        for (int i = 0; i < 21; i++) book(slots.get(i), "1", patient, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rb_2 selects the third fragment, at index 2, which holds the bookings list.
        main.findViewById(R.id.rb_2).performClick();
        View tab = main.getSupportFragmentManager().getFragments().get(2).getView();
        RecyclerView list = tab.findViewById(R.id.rv_common_recycle_view);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 21)); // 20 and the footer
        // The top row is the booking made last, on slot 20, so the list is newest first. Booking
        // with "1" shows the morning label.
        assertEquals(dashed(slots.get(20)) + "  上午 钱一 成都示例骨科医院 等待就诊...", row(list));

        // Scrolling past the end loads the second page. Its single booking makes 21 bookings plus
        // the footer, or 22 rows.
        list.scrollBy(0, 100_000);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 22));
        list.scrollToPosition(0);
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null));
        // Clicking the top row opens the detail with that booking's id, which is the last one
        // stored.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BespeakDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(last(server.list("bespeaks")).get("id").getAsString(), opened.getStringExtra("id"));
    }

    @Test
    public void aGuestSeesTheEmptyTabAndIsAskedToLogInOnlyThere() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Letting the looper run once settles start-up, so the next assertion sees any toast that
        // start-up raised.
        idleUntil(() -> true);
        assertNotEquals("登录可获取更多数据", lastToast());
        controller.get().findViewById(R.id.rb_2).performClick();
        // Pausing and resuming while the tab is selected brings up the login toast. It does not
        // appear on first start.
        controller.pause().resume();
        assertEquals("登录可获取更多数据", lastToast());
        View tab = controller.get().getSupportFragmentManager().getFragments().get(2).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lv_empty_view).getVisibility());
    }

    @Test
    public void theDetailShowsTheBookingAndCancelsAWaitingOneOnce() throws Exception {
        JsonObject user = validCoupons(loggedIn("13700000012"));
        long patient = addPatient("孙二");
        JsonObject slot = slots(5).get(0);
        // The afternoon count is read before booking: booking lowers it by one, and cancelling
        // restores it.
        int pm = num(slot, "left_pm_bespeak_cnt");
        JsonObject coupon = user.getAsJsonArray("coupons").get(0).getAsJsonObject();
        String id = book(slot, "2", patient, coupon.get("userFavourId").getAsString());
        Intent start = new Intent(application(), BespeakDetailActivity.class).putExtra("id", id);
        BespeakDetailActivity detail = Robolectric.buildActivity(BespeakDetailActivity.class, start).setup().get();
        // A second detail screen on the same booking keeps its old "waiting" state after the first
        // screen cancels, so its cancel reaches the server a second time.
        BespeakDetailActivity stale = Robolectric.buildActivity(BespeakDetailActivity.class, start).setup().get();
        assertTrue(idleUntil(() -> text(detail, R.id.txt_status).equals("等待就诊...") && text(stale, R.id.txt_status).equals("等待就诊...")));
        StringBuilder shown = new StringBuilder();
        for (int view : new int[]{R.id.bespeak_num, R.id.txt_hospital_name, R.id.txt_department, R.id.txt_doctor,
                R.id.txt_time, R.id.txt_patientname, R.id.txt_patientsex, R.id.txt_favour}) {
            shown.append(text(detail, view)).append('|');
        }
        // The booking number is the slot's date followed by the booking id. Booking with "2" shows
        // the afternoon label.
        assertEquals(slot.get("date").getAsString() + id + "|成都示例骨科医院|脊柱外科|陈晓燕  副主任医师|" + dashed(slot)
                + "  下午|孙二|男|新用户预约立减 优惠 20 元|", shown.toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tab_favour).getVisibility());
        assertEquals(pm - 1, num(slot, "left_pm_bespeak_cnt"));

        click(detail, R.id.bt_cancle);
        // btn_send in the confirmation dialog performs the cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        assertTrue(idleUntil(() -> text(detail, R.id.txt_status).equals("取消预约")));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_cancle).getVisibility());
        // Cancelling gives the afternoon place back, returns the coupon unused and adds a message
        // for the user.
        assertEquals(pm, num(slot, "left_pm_bespeak_cnt"));
        assertEquals(false, coupon.get("used").getAsBoolean());
        assertEquals("预约已取消", last(user.getAsJsonArray("messages")).get("title").getAsString());
        // the reloaded offer panel is measured again, and still opens
        View offer = detail.findViewById(R.id.favourable_item);
        // After the reload, the offer panel is collapsed to height 0 and has finished layout
        // before it is tapped open.
        assertTrue(idleUntil(() -> offer.getLayoutParams().height == 0 && !offer.isLayoutRequested()));
        click(detail, R.id.tab_favour);
        assertTrue(idleUntil(() -> offer.getHeight() > 0));

        click(stale, R.id.bt_cancle);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        // The stale screen's cancel is refused, and the count is not raised a second time.
        assertTrue(idleUntil(() -> "只能取消等待就诊的预约".equals(lastToast())));
        assertEquals(pm, num(slot, "left_pm_bespeak_cnt"));
    }

    @Test
    public void aPushMessageRaisesANotificationThatOpensTheScreenOfItsType() throws Exception {
        // Each row gives the push type, the screen expected, the extra key and the expected id.
        // Type 1 expects a String and types 2 and 3 a Long, because equals on the extra's value
        // also compares type.
        Object[][] pushes = {{1, BespeakDetailActivity.class, "id", "1001"}, {2, HomeQuestionAnswerInfoActivity.class, "askid", 2002L},
                {3, KnowledgeDetailActivity.class, "knowledge_id", 3003L}, {0, MainActivity.class, null, null}};
        NotificationManager manager = (NotificationManager) application().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Object[] push : pushes) {
            // The JSON extra carries type, message_id 7 and other_id. The category restricts
            // delivery to receivers in this app's package.
            Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(application().getPackageName())
                    .putExtra(JPushInterface.EXTRA_TITLE, "消息" + push[0]).putExtra(JPushInterface.EXTRA_MESSAGE, "内容")
                    .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":" + push[0] + ",\"message_id\":7,\"other_id\":\"" + push[3] + "\"}");
            application().sendBroadcast(message);
            idleUntil(() -> true);
            // The notification id equals the push type.
            Notification shown = shadowOf(manager).getNotification((Integer) push[0]);
            assertEquals("消息" + push[0], shown.extras.getString(Notification.EXTRA_TITLE));
            Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(((Class<?>) push[1]).getName(), opens.getComponent().getClassName());
            // For type 0 the key is null and the expected value is null, so only the target class
            // is checked.
            assertEquals(push[3], push[2] == null ? null : opens.getExtras().get((String) push[2]));
        }
        // a message that lacks one of its ids opens the main screen
        for (String extra : new String[]{"{\"type\":2,\"other_id\":\"2002\"}", "{\"type\":2,\"message_id\":7}"}) {
            // With message_id or other_id missing, the notification gets id 0 and opens the main
            // screen. The title is set to the JSON so that each case can be told apart.
            application().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(application().getPackageName())
                    .putExtra(JPushInterface.EXTRA_TITLE, extra).putExtra(JPushInterface.EXTRA_EXTRA, extra));
            idleUntil(() -> true);
            Notification shown = shadowOf(manager).getNotification(0);
            assertEquals(extra, shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void aMiniProgramReturnBringsTheAppForward() {
        // A response of another kind starts nothing. Both kinds of response finish the entry
        // activity.
        WXEntryActivity other = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(new SendAuth.Resp())).setup().get();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(new WXLaunchMiniProgram.Resp())).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    /** The intent WeChat starts WXEntryActivity with to hand back that response, made by its open SDK. */
    private static Intent fromWeChat(BaseResp resp) {
        // The response is written into the bundle with the SDK's message token, and
        // MMessageActV2.send starts the target activity.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = application().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + args.targetPkgName;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertTrue(MMessageActV2.send(application(), args));
        // The intent is taken from the application's shadow, because send starts the activity
        // through the application context.
        return shadowOf(application()).getNextStartedActivity();
    }

    private static List<JsonObject> slots(int doctor) {
        List<JsonObject> slots = new ArrayList<>();
        // Only slots of the given doctor with both morning and afternoon places left are kept, in
        // the server's order.
        for (JsonObject slot : server.list("bespeak_schedules")) {
            if (num(slot, "doctor_id") == doctor && num(slot, "left_am_bespeak_cnt") > 0 && num(slot, "left_pm_bespeak_cnt") > 0) slots.add(slot);
        }
        return slots;
    }

    private static String row(RecyclerView list) {
        // The first child is the top visible row. Its four texts are joined with spaces and
        // trimmed.
        View row = list.getChildAt(0);
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.tv_time, R.id.tv_patient, R.id.tv_hospital, R.id.txt_status}) {
            text.append(((TextView) row.findViewById(id)).getText()).append(' ');
        }
        return text.toString().trim();
    }
}
