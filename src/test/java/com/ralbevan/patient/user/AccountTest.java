/*
 * Exercises the account flows end to end: registering with an SMS code, logging in, resetting and
 * changing the password, logging out, and losing a session when the server no longer accepts the
 * stored token. Each test builds its screens one after another from the intents the previous
 * screen started. It types into fields with `type`, taps with `click` (which idles the main looper
 * after each tap), and waits for server replies with `idleUntil`. Results are checked in three
 * places: the toast text, the records held by `server`, and what MyShareprefrence stores locally
 * (token, login flag, saved registration). The helpers at the end create users directly in the
 * server data and read the current SMS code, holding the server's monitor while they do.
 */
package com.ralbevan.patient.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.ChatHelper;
import com.ralbevan.patient.server.StandInServer;
import com.ralbevan.patient.user.model.LoginRegistModel;
import com.ralbevan.patient.user.ui.ForgetPwdActivity;
import com.ralbevan.patient.user.ui.ForgetPwdNextActivity;
import com.ralbevan.patient.user.ui.LoginActivity;
import com.ralbevan.patient.user.ui.RegisterActivity;
import com.ralbevan.patient.user.ui.SettingActivity;
import com.ralbevan.patient.user.ui.UserPwdChangeActivity;
import com.ralbevan.patient.user.ui.WebHtmlActivity;
import com.ralbevan.patient.utils.Constants;
import com.ralbevan.patient.utils.MyShareprefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    @Test
    public void registerWithTheSmsCodeThenLogInAndMeShowsTheName() throws Exception {
        // Each test uses its own phone number, so server.find by phone returns only this test's
        // user and code records.
        String phone = "13300000001";
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        click(start, R.id.txt_register);
        Intent registerIntent = shadowOf(start).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, registerIntent).setup().get();
        click(register, R.id.tvProtorcol);
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(WebHtmlActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement link opens the web page screen with the "ids" extra "11".
        assertEquals("11", agreement.getStringExtra("ids"));

        type(register, R.id.edt_phone, phone);
        click(register, R.id.button_code);
        assertTrue(idleUntil(() -> "验证码已发送".equals(lastToast())));
        // The code typed is the one the server stored for this phone in its verify_codes records.
        type(register, R.id.editCode, smsCode(phone));
        type(register, R.id.editpwd, "abc123");
        type(register, R.id.editpwd1, "abc123");
        // The name is typed with a line break, and the record checked below must hold a space in
        // its place.
        type(register, R.id.editrealname, "张\n三");
        click(register, R.id.checkBox);
        click(register, R.id.btn_submit);

        // The register screen finishes only after the server's reply, so waiting on isFinishing is
        // the signal. After that, the success toast, the closed login screen and the started login
        // intent are all in place.
        assertTrue(idleUntil(register::isFinishing));
        assertEquals("注册成功", lastToast());
        assertTrue("the screens before are closed", start.isFinishing());
        Intent loginIntent = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        JsonObject user = server.find("users", "phone", phone);
        assertEquals("张 三", StandInServer.str(user, "real_name"));
        // The server keeps the value Constants.getPwdMd5 gives for the typed password, not the
        // password itself.
        assertEquals(Constants.getPwdMd5("abc123"), StandInServer.str(user, "pwd"));
        // A successful registration also stores the returned model under "REGISTERINFO" and the
        // token under "TOKEN", and both must match the server's record.
        LoginRegistModel stored = (LoginRegistModel) MyShareprefrence.getInstance().getSpData("REGISTERINFO");
        assertEquals(StandInServer.str(user, "user_id"), stored.getUser_id());
        assertEquals(StandInServer.str(user, "utoken"), MyShareprefrence.getInstance().getStringData("TOKEN"));
        // The code record is removed once a registration has used it.
        assertNull("the code is used up", server.find("verify_codes", "phone", phone));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        // The login screen opened after registration comes with the phone already filled in, so
        // only the password is typed.
        assertEquals(phone, text(login, R.id.edt_phone));
        type(login, R.id.edt_pwd, "abc123");
        click(login, R.id.btn_submit);
        assertTrue(idleUntil(login::isFinishing));
        assertEquals(StandInServer.str(user, "utoken"), MyShareprefrence.getInstance().getStringData("TOKEN"));
        assertTrue(MyShareprefrence.isLogged());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_3);
        // The Me tab gets the name from the server, hence the wait, and it hides the login icon
        // once a user is logged in.
        assertTrue(idleUntil(() -> "张 三".equals(text(main, R.id.tv_username))));
        assertEquals(View.GONE, main.findViewById(R.id.iv_login).getVisibility());
    }

    @Test
    public void registerIsRefusedWithoutTheAgreementForATakenPhoneAndForAWrongCode() throws Exception {
        // The phone is registered directly on the server first, so the second submit reaches the
        // "already registered" refusal.
        newUser("13300000002", "123456");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, new Intent()).setup().get();
        type(register, R.id.edt_phone, "13300000002");
        type(register, R.id.editCode, "000000");
        type(register, R.id.editpwd, "abc123");
        type(register, R.id.editpwd1, "abc123");
        type(register, R.id.editrealname, "王五");
        click(register, R.id.btn_submit);
        // With the agreement box unticked, the check is made before any request, so the toast is
        // read right after the tap without waiting.
        assertEquals("请阅读并同意用户协议", lastToast());

        click(register, R.id.checkBox);
        Thread.sleep(1000); // the screen ignores a second tap on submit within a second
        click(register, R.id.btn_submit);
        // Once the box is ticked the request goes out, and the server refuses it because this
        // phone is taken.
        assertTrue(idleUntil(() -> "该手机号已注册".equals(lastToast())));

        type(register, R.id.edt_phone, "13300000003");
        click(register, R.id.button_code);
        assertTrue(idleUntil(() -> "验证码已发送".equals(lastToast())));
        String code = smsCode("13300000003");
        // Picks a code that surely differs from the real one: if the real code is 111111 the test
        // types 222222, otherwise it types 111111.
        type(register, R.id.editCode, code.equals("111111") ? "222222" : "111111");
        Thread.sleep(1000);
        click(register, R.id.btn_submit);
        assertTrue(idleUntil(() -> "验证码错误".equals(lastToast())));
        assertFalse(register.isFinishing());
        assertNull(server.find("users", "phone", "13300000003"));
        // A refused code is not removed, so reading verify_codes again gives the same code.
        assertEquals("a refused code stays usable", code, smsCode("13300000003"));
    }

    @Test
    public void logInChecksItsFieldsInOrderAndShowsTheServersRefusal() throws Exception {
        // a 5-character password on the server: the app must not send it
        JsonObject user = newUser("13300000004", "12345");
        // The token is saved before any tap, so the last assertion can show that no login replaced
        // it.
        String token = StandInServer.str(user, "utoken");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // The checks run in order: an empty phone, then an empty password, then a password shorter
        // than 6. Each is a local check, so lastToast is read without waiting.
        click(login, R.id.btn_submit);
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.edt_phone, "13300000004");
        Thread.sleep(1000); // the screen ignores a second tap on submit within a second
        click(login, R.id.btn_submit);
        assertEquals("请输入密码", lastToast());
        type(login, R.id.edt_pwd, "12345");
        Thread.sleep(1000);
        click(login, R.id.btn_submit);
        // "12345" has 5 characters, below the 6 to 16 the screen accepts.
        assertEquals("密码长度为6-16位", lastToast());

        type(login, R.id.edt_pwd, "654321");
        Thread.sleep(1000);
        click(login, R.id.btn_submit);
        // A 6-character wrong password passes the local checks and reaches the server, which
        // refuses it. Nothing is stored locally.
        assertTrue(idleUntil(() -> "手机号或密码错误".equals(lastToast())));
        assertFalse(login.isFinishing());
        assertFalse(MyShareprefrence.isLogged());
        assertEquals("", MyShareprefrence.getInstance().getStringData("TOKEN"));
        assertEquals("no login reached the server", token, StandInServer.str(user, "utoken"));
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() throws Exception {
        String phone = "13300000005";
        JsonObject user = newUser(phone, "123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // textView4 opens the forgot-password screen, as the next assertion checks.
        click(login, R.id.textView4);
        Intent forgetIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), forgetIntent.getComponent().getClassName());
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, forgetIntent).setup().get();
        type(forget, R.id.edt_phone, phone);
        click(forget, R.id.button_code);
        assertTrue(idleUntil(() -> "验证码已发送".equals(lastToast())));
        type(forget, R.id.editCode, smsCode(phone));
        click(forget, R.id.btn_submit);
        // Only the click's own looper idle runs before this check, so moving on to the next step
        // does not wait for a server reply.
        assertTrue(forget.isFinishing());

        // The second step is built from the intent the first step started, so whatever the first
        // step passed along reaches it.
        Intent nextIntent = shadowOf(forget).getNextStartedActivity();
        ForgetPwdNextActivity next = Robolectric.buildActivity(ForgetPwdNextActivity.class, nextIntent).setup().get();
        type(next, R.id.editpwd, "newpwd1");
        type(next, R.id.editpwd1, "newpwd1");
        click(next, R.id.btn_submit);
        assertTrue(idleUntil(next::isFinishing));
        assertEquals("密码修改成功", lastToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        // The code record is removed once the reset has used it.
        assertNull("the code is used up", server.find("verify_codes", "phone", phone));

        // After the reset the old password is refused. The new one logs in, stores the token and
        // user id, and logs the chat client in under the user id.
        LoginActivity old = logIn(phone, "123456");
        assertTrue(idleUntil(() -> "手机号或密码错误".equals(lastToast())));
        assertFalse(old.isFinishing());
        LoginActivity again = logIn(phone, "newpwd1");
        assertTrue(idleUntil(again::isFinishing));
        assertEquals(StandInServer.str(user, "utoken"), MyShareprefrence.getInstance().getStringData("TOKEN"));
        assertEquals(StandInServer.str(user, "user_id"), MyShareprefrence.getUUID());
        assertTrue(MyShareprefrence.isLogged());
        assertEquals("chat account logged in", StandInServer.str(user, "user_id"), ChatClient.getInstance().getCurrentUserName());
    }

    @Test
    public void changePasswordFromSettingsNeedsTheOldOne() throws Exception {
        JsonObject user = loggedIn("13300000006");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        // u_menu4 opens the password change screen.
        click(settings, R.id.u_menu4);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        UserPwdChangeActivity change = Robolectric.buildActivity(UserPwdChangeActivity.class, intent).setup().get();
        click(change, R.id.btn_submit);
        // Missing old password is checked first, then mismatched new passwords. Both checks are
        // local, so no wait is needed.
        assertEquals("请输入原密码", lastToast());
        type(change, R.id.edt_old_pwd, "654321");
        type(change, R.id.editpwd, "abcdef");
        type(change, R.id.editpwd1, "abcdeg");
        Thread.sleep(1000); // the screen ignores a second tap on submit within a second
        click(change, R.id.btn_submit);
        assertEquals("两次输入的新密码不一致", lastToast());

        type(change, R.id.editpwd1, "abcdef");
        Thread.sleep(1000);
        click(change, R.id.btn_submit);
        // Only the server can tell that the old password is wrong, so the toast is waited for and
        // the screen stays open.
        assertTrue(idleUntil(() -> "原密码错误".equals(lastToast())));
        assertFalse(change.isFinishing());

        type(change, R.id.edt_old_pwd, "123456");
        Thread.sleep(1000);
        click(change, R.id.btn_submit);
        assertTrue(idleUntil(change::isFinishing));
        assertEquals("密码修改成功", lastToast());
        // The server's record now holds the getPwdMd5 value of the new password.
        assertEquals(Constants.getPwdMd5("abcdef"), StandInServer.str(user, "pwd"));
    }

    @Test
    public void logOutFromSettingsEndsTheSessionAndMeOffersTheLoginAgain() throws Exception {
        JsonObject user = loggedIn("13300000007");
        ChatHelper.getInstance().loggedInChatService(); // as the login does
        assertEquals(StandInServer.str(user, "user_id"), ChatClient.getInstance().getCurrentUserName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.rb_3);
        // The name shown is the one newUser gave this phone.
        assertTrue(idleUntil(() -> "用户0007".equals(text(main, R.id.tv_username))));
        assertEquals(View.GONE, main.findViewById(R.id.iv_login).getVisibility());

        click(main, R.id.tv_setting);
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        click(settings, R.id.bt_exit);
        // Logging out asks for confirmation first. Confirming clears the server's token, the local
        // token and the login flag, and logs the chat client out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.btn_send).performClick();
        assertTrue(idleUntil(settings::isFinishing));
        assertEquals("", StandInServer.str(user, "utoken"));
        assertFalse(MyShareprefrence.isLogged());
        assertEquals("", MyShareprefrence.getInstance().getStringData("TOKEN"));
        assertNull("chat logged out", ChatClient.getInstance().getCurrentUserName());

        // Pausing and resuming the main screen makes the Me tab refresh, and it now shows the
        // guest state.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_username).getVisibility());

        // a guest has no log-out button and is asked to log in before changing the password
        SettingActivity guest = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        assertEquals(View.GONE, guest.findViewById(R.id.bt_exit).getVisibility());
        click(guest, R.id.u_menu4);
        assertEquals("请先登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSendsTheUserToLogin() throws Exception {
        JsonObject user = loggedIn("13300000008");
        synchronized (server) {
            user.addProperty("utoken", server.newToken()); // logged in on another phone
        }
        // The stored token no longer matches the server's, so the Me tab's first request is
        // refused.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_3);
        // Intents are polled from the application's shadow. The one-element array lets the lambda
        // keep the last intent it polled.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        // Each poll takes one intent off the queue, so the wait goes on until an intent for
        // LoginActivity turns up, skipping any others.
        assertTrue(idleUntil(() -> (started[0] = app.getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(LoginActivity.class.getName())));
        assertEquals("登录已过期，请重新登录", lastToast());
        assertFalse(MyShareprefrence.isLogged());
        assertEquals("", MyShareprefrence.getInstance().getStringData("TOKEN"));
    }

    private static JsonObject newUser(String phone, String pwd) {
        synchronized (server) {
            // Adds the user straight to the server data with the getPwdMd5 value of the password.
            // The display name is "用户" plus the phone from index 7, so "13300000007" gives
            // "用户0007".
            return server.addUser(phone, Constants.getPwdMd5(pwd), "用户" + phone.substring(7));
        }
    }

    /**
     * Fills and submits the login form without waiting. Callers then wait for a toast or for the
     * screen to finish.
     */
    private static LoginActivity logIn(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, pwd);
        click(login, R.id.btn_submit);
        return login;
    }

    /**
     * Returns the phone's current code. A refused attempt leaves it in place, while a successful
     * registration or reset removes it.
     */
    private static String smsCode(String phone) {
        synchronized (server) {
            return StandInServer.str(server.find("verify_codes", "phone", phone), "code");
        }
    }

    /** A tap; the looper then runs, as ButterKnife drops a second click until it has. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
