/*
 * Drives the about screen against the shared `server` and checks three things: the version it
 * shows, the update check, and the two pages whose HTML comes from the server. The update check
 * either opens a dialog offering a newer version or shows a toast saying the app is newest. Taps
 * that open other screens are read back from the activity shadow's queue of started intents.
 * `idleUntil` lets server replies reach the main thread before each assertion. The second test
 * changes the server's version_code and sets it back to 2 in a finally block, so a failed
 * assertion does not leave the changed value behind.
 */
package com.ralbevan.patient.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.R;
import com.ralbevan.patient.user.ui.AboutAppActivity;
import com.ralbevan.patient.user.ui.FeedbackActivity;
import com.ralbevan.patient.user.ui.WebHtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest extends AppTest {

    @Test
    public void aboutShowsTheVersionAndOffersTheNewerOne() throws Exception {
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        assertEquals("V 1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        activity.findViewById(R.id.check_newversion).performClick();
        // The update check answers asynchronously, so the dialog only exists after the looper has
        // run the reply. Asserting idleUntil's result makes the test fail if the dialog never
        // appears.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V1.1\n预约时可使用优惠券", text(dialog.getWindow(), R.id.tv_content));
        dialog.findViewById(R.id.btn_send).performClick();
        // Confirming the dialog starts an ACTION_VIEW intent rather than a screen of the app, and
        // its data is the download page under the server's base address.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.base + "img/share.html", download.getDataString());

        // Idles with a condition that is always true, so pending main-thread work runs before the
        // next tap and the feedback entry's intent is the next one read.
        idleUntil(() -> true);
        activity.findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNewerVersionSaysTheAppIsNewest() throws Exception {
        JsonObject version = server.data.getAsJsonObject("version");
        // The edit is made while holding the server's monitor, the same one these tests hold
        // around each access to its data.
        synchronized (server) {
            // With version_code set to 1 instead of 2, the expected result is the "already newest"
            // toast and no dialog.
            version.addProperty("version_code", 1);
        }
        try {
            AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
            activity.findViewById(R.id.check_newversion).performClick();
            assertTrue(idleUntil(() -> "已是最新版本".equals(lastToast())));
            // A null latest dialog means no dialog was created at all in this test.
            assertEquals(null, ShadowDialog.getLatestDialog());
        } finally {
            synchronized (server) {
                version.addProperty("version_code", 2);
            }
        }
    }

    @Test
    public void agreementAndAboutPagesShowTheServersText() throws Exception {
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        activity.findViewById(R.id.u_user_notice).performClick();
        assertTrue(page(shadowOf(activity).getNextStartedActivity()).contains("<h3>用户协议</h3>"));

        idleUntil(() -> true);
        activity.findViewById(R.id.about_app).performClick();
        assertTrue(page(shadowOf(activity).getNextStartedActivity()).contains("<h3>关于我们</h3>"));
    }

    /** Opens the web page screen as started and answers the HTML it shows once loaded. */
    private static String page(Intent intent) throws Exception {
        // Fails early if the tap opened some other screen, then builds the web screen from that
        // same intent so all its extras reach it.
        assertEquals(WebHtmlActivity.class.getName(), intent.getComponent().getClassName());
        WebHtmlActivity page = Robolectric.buildActivity(WebHtmlActivity.class, intent).setup().get();
        // The title shown must be the "title" extra the previous screen passed.
        assertEquals(intent.getStringExtra("title"), text(page.getWindow(), R.id.tv_title));
        WebView web = page.findViewById(R.id.webview);
        // The HTML is handed to loadDataWithBaseURL once the server answers, so the helper waits
        // until the shadow records such a load and returns its data rather than a URL.
        assertTrue(idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Looks the view up through a Window, so the same helper reads text from dialogs and
     * activities alike.
     */
    private static String text(Window window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }
}
