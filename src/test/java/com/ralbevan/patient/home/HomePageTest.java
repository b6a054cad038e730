/*
 * Drives MainActivity's home screen against the test server's home data and checks where each tap
 * leads, reading every started Intent off the activity's shadow. The first test waits for the
 * banner and six hot-doctor cells, then taps banner pages through tapPage, the headline ticker,
 * the topic block, the function grid with its call dialog, and a hot doctor. The second test
 * changes the first headline in server.data under the server's lock and pulls the refresh layout
 * through pull. It then puts the headline back in a finally block, so later tests read the
 * original data.
 */
package com.ralbevan.patient.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.home.ui.HomeDoctorDetailActivity;
import com.ralbevan.patient.home.ui.HomeDoctorReservationActivity;
import com.ralbevan.patient.home.ui.HomeFastReservationActivity;
import com.ralbevan.patient.home.ui.HomeHostiptalReservationActivity;
import com.ralbevan.patient.home.ui.HomeHotDoctorActivity;
import com.ralbevan.patient.home.ui.HomeQuestionAnswerActivity;
import com.ralbevan.patient.knowledge.ui.KnowledgeDetailActivity;
import com.ralbevan.patient.news.ui.NewsActivity;
import com.ralbevan.patient.user.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends HomeTest {

    @Test
    public void bannerHeadlinesGridAndDoctorsOpenTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        GridView doctors = activity.findViewById(R.id.gd_doctor_info);
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.custom_view)).getChildAt(0);
        // Home data arrives asynchronously, so the test waits for both the doctor cells and the
        // banner adapter before tapping; earlier there are no pages or cells to tap.
        assertTrue("home loaded", idleUntil(() -> doctors.getChildCount() == 6 && banner.getAdapter() != null));

        // the banner's pages, in the data file's order: a web page, doctor 1, article 1, the Q&A
        int first = banner.getCurrentItem();
        Intent web = tapPage(banner, first, shadow);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The url extra is the server's base address joined to the page path, so the check follows
        // whatever address the test server runs on.
        assertEquals(server.base + "img/ad.html", web.getStringExtra("url"));
        assertEquals("冬季骨骼保健", web.getStringExtra("title"));
        Intent doctor = tapPage(banner, first + 1, shadow);
        assertEquals(HomeDoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals(1L, doctor.getLongExtra("doctorId", 0));
        Intent article = tapPage(banner, first + 2, shadow);
        assertEquals(KnowledgeDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1L, article.getLongExtra("knowledge_id", 0));
        assertEquals(HomeQuestionAnswerActivity.class.getName(), tapPage(banner, first + 3, shadow).getComponent().getClassName());

        // headlines and topics open the news
        for (int id : new int[]{R.id.vertical_scroll, R.id.ll_topic}) {
            activity.findViewById(id).performClick();
            assertEquals(NewsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            idleUntil(() -> true);
        }

        // the function grid: quick booking, find doctor, find hospital, then the call dialog
        GridView grid = activity.findViewById(R.id.gd_function);
        Class<?>[] targets = {HomeFastReservationActivity.class, HomeDoctorReservationActivity.class, HomeHostiptalReservationActivity.class};
        for (int i = 0; i < targets.length; i++) {
            // Position and id are both passed as i, so the grid's listener sees the cell index
            // either way: cells 0 to 2 map to targets[0] to targets[2].
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertEquals(targets[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        // The fourth cell starts no activity; it opens a dialog, which
        // ShadowDialog.getLatestDialog reads back.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打示例医疗客服\n400-0000-000", ((TextView) call.findViewById(R.id.tv_content)).getText().toString());
        call.findViewById(R.id.btn_send).performClick();
        Intent dial = shadow.getNextStartedActivity();
        // Confirming the dialog sends ACTION_DIAL rather than ACTION_CALL, so the dialer opens
        // with the number filled in and the app needs no call permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getDataString());

        // a hot doctor opens its profile; "more" opens the hot doctors
        assertEquals("王建国", texts(doctors.getChildAt(0)).get(0));
        doctors.performItemClick(doctors.getChildAt(0), 0, 0);
        Intent profile = shadow.getNextStartedActivity();
        assertEquals(HomeDoctorDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1L, profile.getLongExtra("doctorId", 0));
        // The hot-doctor grid also sets hot_doctor to 1; the banner's doctor intent above is
        // checked only for doctorId.
        assertEquals(1, profile.getIntExtra("hot_doctor", 0));
        activity.findViewById(R.id.more_doc).performClick();
        assertEquals(HomeHotDoctorActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshReloadsTheHomePage() throws Exception {
        // as on a phone: out of touch mode the grids' selection scrolls the page down, and the pull
        // would only scroll it back
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Touch mode is set before the activity is built, so the layout is created in touch mode.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ticker = activity.findViewById(R.id.vertical_scroll);
        assertTrue(idleUntil(() -> texts(ticker).size() > 0));
        // headlines is the array held inside server.data itself, so setting an element changes
        // what the server answers on the next request.
        JsonArray headlines = server.data.getAsJsonArray("head_news");
        JsonElement kept = headlines.get(0);
        // The edit is made under the server's monitor, the same lock the tests take whenever they
        // touch server data.
        synchronized (server) {
            headlines.set(0, new JsonPrimitive("骨科新头条"));
        }
        try {
            pull((ViewGroup) activity.findViewById(R.id.refresh_layout));
            // The changed headline can only come from a new request made after the pull, so seeing
            // it in the ticker proves the page reloaded.
            assertTrue("reloaded", idleUntil(() -> texts(ticker).contains("骨科新头条")));
        } finally {
            // The restore sits in finally, so a failed assertion still leaves server.data as the
            // other tests expect it.
            synchronized (server) {
                headlines.set(0, kept);
            }
        }
    }

    /** Shows the banner's page at that position and taps it, as after a swipe there. */
    private static Intent tapPage(ViewPager banner, int position, ShadowActivity shadow) throws Exception {
        // Passing false jumps straight to the page without smooth scrolling; the pager still
        // settles through layout, so the page is looked up after idling.
        banner.setCurrentItem(position, false);
        View[] page = new View[1];
        assertTrue(idleUntil(() -> {
            for (int i = 0; i < banner.getChildCount(); i++) {
                // The page on screen is the child whose left edge equals the pager's scroll
                // offset: with pages 1080 px wide and scrollX 2160, it is the child laid out at
                // left 2160.
                if (banner.getChildAt(i).getLeft() == banner.getScrollX()) page[0] = banner.getChildAt(i);
            }
            return page[0] != null;
        }));
        // Clicking the child runs that page's own click listener, which starts the target screen
        // read back on the next line.
        page[0].performClick();
        return shadow.getNextStartedActivity();
    }
}
