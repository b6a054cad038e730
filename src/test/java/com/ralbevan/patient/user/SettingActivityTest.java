/*
 * Robolectric tests for the settings screen. Sharing through the share board adds gold only once a
 * day for a logged-in user and never for a guest, and the rate entry starts a market intent only
 * when some activity resolves it. The share helper opens the board from u_menu2 and clicks the
 * item whose label matches the platform. The tests then read the last toast and the server's
 * per-user shareDays array.
 */
package com.ralbevan.patient.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.R;
import com.ralbevan.patient.server.StandInServer;
import com.ralbevan.patient.user.ui.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTest {

    @Test
    public void sharingTheAppAddsShareGoldOnceADay() throws Exception {
        JsonObject user = loggedIn("13500000030");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        share(activity, "微信");
        assertTrue(idleUntil(() -> "分享成功，获得 10 金币".equals(lastToast())));
        // The server records one share day for the user.
        assertEquals(1, StandInServer.userArray(user, "shareDays").size());

        share(activity, "QQ");
        assertTrue("no more gold today", idleUntil(() -> "分享成功".equals(lastToast())));
        // A second share on the same day, to another platform, gives only the plain toast and adds
        // no day.
        assertEquals(1, StandInServer.userArray(user, "shareDays").size());
    }

    @Test
    public void aGuestSharesWithoutGold() throws Exception {
        // No loggedIn call is made, so the screen runs as a guest.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        share(activity, "新浪微博");
        assertEquals("分享成功", lastToast());
    }

    @Test
    public void rateOpensTheMarketOrSaysThereIsNone() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.u_menu1).performClick();
        // With nothing able to resolve the market intent, the screen shows uninstall_error and
        // starts no activity.
        assertEquals(activity.getString(R.string.uninstall_error), lastToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.market";
        store.activityInfo.name = "Details";
        // A resolver is registered for exactly this market URI. Its package and class names only
        // need to exist.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        idleUntil(() -> true);
        activity.findViewById(R.id.u_menu1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Only the data URI is compared, so the test holds whichever flags or component the app
        // adds.
        assertEquals(market.getData(), started.getData());
    }

    /** Share from the settings' board to the platform of that name. */
    private static void share(SettingActivity activity, String platform) throws Exception {
        idleUntil(() -> true);
        activity.findViewById(R.id.u_menu2).performClick();
        // The board is taken to be the latest alert dialog shown after the click.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] names = shadowOf(board).getItems();
        for (int i = 0; i < names.length; i++) {
            // Each item whose label equals the platform is clicked. If none matches, nothing is
            // clicked and the caller's toast check fails.
            if (names[i].toString().equals(platform)) shadowOf(board).clickOnItem(i);
        }
    }
}
