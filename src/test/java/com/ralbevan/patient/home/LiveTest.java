/*
 * Checks the home screen's live-lecture entry in the two states the server reports through the
 * live object's isLiveing flag. One test sets the flag to 1 under the server's lock and follows
 * the tap through the non-Wi-Fi dialog to LivePlayerActivity. It then builds the player from the
 * same Intent and opens the fourth tab, and its finally block sets the flag back to 0. The other
 * test relies on that 0 and expects only a toast.
 */
package com.ralbevan.patient.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gensee.liveplay.config.PlayConfigModel;
import com.gensee.liveplay.player.LivePlayerActivity;
import com.google.gson.JsonObject;
import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LiveTest extends HomeTest {

    @Test
    public void whileLiveTheEntryOpensThePlayerWithItsFourTabs() throws Exception {
        JsonObject live = server.data.getAsJsonObject("live");
        synchronized (server) {
            // The flag is set before MainActivity is built, so the first home request already sees
            // the live state.
            live.addProperty("isLiveing", 1);
        }
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The label loads asynchronously; waiting for the live title also proves that the
            // changed flag reached the screen.
            assertTrue(idleUntil(() -> text(home, R.id.textView4).equals("正在直播：骨科健康公开课")));
            home.findViewById(R.id.rl_live).performClick();
            // off Wi-Fi the user is asked first
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(((TextView) ask.findViewById(R.id.tv_content)).getText().toString().startsWith("当前网络为非WiFi环境"));
            // Only the dialog's confirm button starts the player; the tap on the entry alone
            // starts nothing.
            ask.findViewById(R.id.btn_send).performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(LivePlayerActivity.class.getName(), open.getComponent().getClassName());
            // The config travels as a serialized extra, so the room number and nickname checked
            // here are the values the player receives.
            PlayConfigModel config = (PlayConfigModel) open.getSerializableExtra("configModel");
            assertEquals("20261217", config.getRoomNumber());
            assertEquals("游客", config.getNickName());

            LivePlayerActivity player = Robolectric.buildActivity(LivePlayerActivity.class, open).setup().get();
            assertEquals("骨科健康公开课", text(player, R.id.tv_title));
            TabLayout tabs = player.findViewById(R.id.live_tabs);
            assertEquals(Arrays.asList("文档", "问答", "投票", "成员"), texts(tabs));
            tabs.getTabAt(3).select();
            // The test waits for the document view as well as the member list, so the fourth tab's
            // content exists before it is read.
            assertTrue(idleUntil(() -> player.findViewById(R.id.imGlDocView) != null && player.findViewById(R.id.listview_user) != null));
            ListView users = player.findViewById(R.id.listview_user);
            assertTrue(idleUntil(() -> texts(users).equals(Arrays.asList("游客"))));
        } finally {
            synchronized (server) {
                // The flag goes back to 0 even after a failure, because
                // beforeTheLiveTheEntryShowsItsNotice expects the pre-live state.
                live.addProperty("isLiveing", 0);
            }
        }
    }

    @Test
    public void beforeTheLiveTheEntryShowsItsNotice() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(idleUntil(() -> text(home, R.id.textView4).equals("预告：骨科健康公开课")));
        home.findViewById(R.id.rl_live).performClick();
        assertEquals("敬请期待", lastToast());
        // A null next intent shows that the tap produced the toast and nothing else.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
