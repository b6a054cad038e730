/*
 * Uses the Me tab of the main screen to check the user centre. A logged-in user sees the server's
 * name and head picture, and each entry opens its screen. A guest gets the login dialog on the
 * entries that need an account. The VIP page sends the user's identity in request headers. meTab
 * builds the main screen and switches to the tab. click taps, idles, and returns the next started
 * intent, or null when the tap only showed a dialog.
 */
package com.ralbevan.patient.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.home.ui.PatientListActivity;
import com.ralbevan.patient.user.ui.FavourableActivity;
import com.ralbevan.patient.user.ui.FeedbackActivity;
import com.ralbevan.patient.user.ui.LoginActivity;
import com.ralbevan.patient.user.ui.SettingActivity;
import com.ralbevan.patient.user.ui.SignMeetingActivity;
import com.ralbevan.patient.user.ui.UserInfoActivity;
import com.ralbevan.patient.user.ui.UserMsgActivity;
import com.ralbevan.patient.user.ui.UserTokenWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/** The Me tab: the user centre and its entries, and the VIP page. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends AppTest {

    private MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_3).performClick();
        return main;
    }

    private static Intent click(MainActivity main, int id) throws InterruptedException {
        main.findViewById(id).performClick();
        // Idles with an always-true condition so the tap's work runs, then takes the next started
        // intent, which is null if the tap started nothing.
        idleUntil(() -> true);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTheServersNameAndPictureAndOpensEachEntry() throws Exception {
        JsonObject user = loggedIn("13400000001");
        synchronized (server) {
            // The server data is changed under its monitor before the screen is built, so the
            // first load already sees it.
            user.addProperty("real_name", "王小明");
            user.addProperty("logo", server.base + "img/hospital.png");
        }
        MainActivity main = meTab();
        TextView name = main.findViewById(R.id.tv_username);
        assertTrue("name", idleUntil(() -> "王小明".equals(name.getText().toString())));
        assertEquals(View.GONE, main.findViewById(R.id.iv_login).getVisibility());
        // the head picture is the server's 160x120 picture, not the placeholder
        android.widget.ImageView head = (android.widget.ImageView) main.findViewById(R.id.iv_head);
        // Glide loads the picture asynchronously, so the check waits until the drawable is Glide's
        // and 160 wide.
        assertTrue("picture", idleUntil(() -> head.getDrawable() instanceof GlideDrawable
                && head.getDrawable().getIntrinsicWidth() == 160));

        // Pairs each view id with the screen its tap should start. The menu row u_menu1 and the
        // head picture both open the user info screen.
        Object[][] entries = {{R.id.tv_message, UserMsgActivity.class}, {R.id.favourable, FavourableActivity.class},
                {R.id.sign_meeting, SignMeetingActivity.class}, {R.id.u_menu1, UserInfoActivity.class},
                {R.id.iv_head, UserInfoActivity.class}, {R.id.tv_setting, SettingActivity.class},
                {R.id.u_menu3, FeedbackActivity.class}};
        for (Object[] entry : entries) {
            Intent started = click(main, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }
        Intent patients = click(main, R.id.tv_patient);
        assertEquals(PatientListActivity.class.getName(), patients.getComponent().getClassName());
        // The patient list gets the int extra "usercenter" set to 1. getIntExtra's default of 0
        // would show the extra was missing.
        assertEquals(1, patients.getIntExtra("usercenter", 0));

        // the phone line asks first, then dials
        assertNull(click(main, R.id.u_menu2));
        // The phone entry starts nothing until the dialog is confirmed. Confirming sends
        // ACTION_DIAL with a tel: URI, which opens the dialer rather than placing the call.
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打示例医疗客服\n400-000-0000", ((TextView) call.findViewById(R.id.tv_content)).getText().toString());
        call.findViewById(R.id.btn_send).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void aGuestGetsTheLoginDialogOnEntriesThatNeedALogin() throws Exception {
        MainActivity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_login).getVisibility());
        // ShadowDialog is reset before each tap, so getLatestDialog can only return the dialog
        // that this tap opened.
        for (int id : new int[]{R.id.u_menu1, R.id.iv_head, R.id.u_menu0, R.id.tv_message, R.id.favourable,
                R.id.sign_meeting, R.id.sign_status, R.id.tv_patient}) {
            ShadowDialog.reset();
            assertNull(click(main, id));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("请先登录", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        }
        // Confirming the last dialog opens the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the feedback needs no login
        assertEquals(FeedbackActivity.class.getName(), click(main, R.id.u_menu3).getComponent().getClassName());
    }

    @Test
    public void theVipPageGetsTheUsersIdentity() throws Exception {
        JsonObject user = loggedIn("13400000002");
        MainActivity main = meTab();
        Intent vip = click(main, R.id.u_menu0);
        UserTokenWebActivity page = Robolectric.buildActivity(UserTokenWebActivity.class, vip).setup().get();
        // The VIP screen takes its title and URL from the intent's extras.
        assertEquals("申请VIP", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(vip.getStringExtra("url"), shadow.getLastLoadedUrl());
        // The page is loaded with UKEY set to the user id and UTOKEN set to the token from the
        // server record.
        Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
        assertEquals(user.get("user_id").getAsString(), headers.get("UKEY"));
        assertEquals(user.get("utoken").getAsString(), headers.get("UTOKEN"));
        String text = page(shadow.getLastLoadedUrl(), headers);
        assertTrue(text, text.contains("申请人：用户0002") && text.contains("手机号：13400000002"));

        // a link on the page to the same host keeps the identity, one to another host gets none
        String sameHost = vip.getStringExtra("url").replace("vipApply", "vipForm");
        // A true result means the client loaded the link itself. For the same host it loads the
        // link with the identity headers.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, sameHost));
        assertEquals(sameHost, shadow.getLastLoadedUrl());
        assertEquals(user.get("utoken").getAsString(), shadow.getLastAdditionalHttpHeaders().get("UTOKEN"));
        // For another host the client loads the link with headers that are null or empty.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/page.html"));
        assertEquals("http://other.example/page.html", shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastAdditionalHttpHeaders() == null || shadow.getLastAdditionalHttpHeaders().isEmpty());
    }
}
