/*
 * Drives the main screen in Robolectric against the test server as a guest. The first test waits
 * until the home page's doctors and articles have been bound, then switches tabs through the home
 * link and the bottom radio buttons, checking each tab's content. The second reads BaseActivity's
 * static activity list by reflection to check that an activity that is recreated or destroyed is
 * taken out of it.
 */
package com.ralbevan.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.ralbevan.patient.common.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHomeWithServerDataAndSwitchesTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        GridView doctors = activity.findViewById(R.id.gd_doctor_info);
        RecyclerView articles = activity.findViewById(R.id.gd_knowledge_info);
        // idleUntil runs the paused main looper until both answers have arrived and been bound;
        // the test expects six doctors and three articles from the server's data.
        assertTrue("home loaded", idleUntil(() -> doctors.getCount() == 6 && articles.getAdapter() != null
                && articles.getAdapter().getItemCount() == 3));
        assertEquals(0, pager.getCurrentItem());

        // "more knowledge" on home opens the knowledge tab
        activity.findViewById(R.id.more_knowledge).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.rb_1, activity.getRgMain().getCheckedRadioButtonId());
        View tab = activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("热门", find(tab, TabLayout.class).getTabAt(0).getText());
        assertEquals(0, find(tab, TabLayout.class).getSelectedTabPosition());
        RecyclerView knowledge = find(tab, RecyclerView.class);
        // The first page gives 21 items, and the load at the list's end adds five more, 26 in all.
        assertTrue("first page", idleUntil(() -> knowledge.getAdapter().getItemCount() == 21));
        // a guest has commented on nothing: no login screen for the other list
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // 100000 px is far past any first page, so the list reaches its end and asks for the next
        // page.
        knowledge.scrollBy(0, 100_000);
        assertTrue("next page at the end", idleUntil(() -> knowledge.getAdapter().getItemCount() == 26));

        // with 我评论的 chosen, home's "more knowledge" still lands on 热门
        find(tab, TabLayout.class).getTabAt(1).select();
        // Home is shown again first, so the second "more knowledge" click must itself reset the
        // inner tab and its pager to the first page, not keep the second tab chosen above.
        activity.findViewById(R.id.rb_0).performClick();
        activity.findViewById(R.id.more_knowledge).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, find(tab, TabLayout.class).getSelectedTabPosition());
        assertEquals(0, ((ViewPager) tab.findViewById(R.id.vp_topic)).getCurrentItem());

        // appointments: a guest sees the empty view
        activity.findViewById(R.id.rb_2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lv_empty_view).getVisibility());

        // me: a guest gets the login button
        activity.findViewById(R.id.rb_3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_login).getVisibility());
    }

    @Test
    public void aScreenRecreatedOrClosedIsNoLongerKept() throws Exception {
        // activityList is static, so get(null) reads it. It is shared by every activity built in
        // this JVM, so the checks use contains and never a size.
        Field field = BaseActivity.class.getDeclaredField("activityList");
        field.setAccessible(true);
        List<?> kept = (List<?>) field.get(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        // recreate destroys the first instance and builds a new one; the list must drop the old
        // one and hold the new one.
        controller.recreate();
        assertFalse("recreated", kept.contains(first));
        assertTrue(kept.contains(controller.get()));
        controller.pause().stop().destroy();
        assertFalse("closed", kept.contains(controller.get()));
    }
}
