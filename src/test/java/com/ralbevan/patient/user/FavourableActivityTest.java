/*
 * Checks the coupon screen for a logged-in user. The server's coupons are split into three tabs
 * (usable, used and expired), and each tab's radio button shows its count. The test marks the
 * first coupon used, gives the second a far-future end date and the third a past one, and the
 * counts it expects are then 1 in each tab. Each tab's list lives in a fragment of the view pager;
 * firstRow reaches into that fragment's view and waits until its first row is bound.
 */
package com.ralbevan.patient.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.R;
import com.ralbevan.patient.user.ui.FavourableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavourableActivityTest extends AppTest {

    @Test
    public void couponsAreSplitIntoUsableUsedAndExpiredTabsWithCounts() throws Exception {
        JsonObject user = loggedIn("13500000050");
        synchronized (server) {
            JsonArray coupons = user.getAsJsonArray("coupons");
            coupons.get(0).getAsJsonObject().addProperty("used", true);        // used in a booking
            coupons.get(1).getAsJsonObject().addProperty("endTime", "2099-12-31");
            coupons.get(2).getAsJsonObject().addProperty("endTime", "2020-01-01");
        }
        FavourableActivity activity = Robolectric.buildActivity(FavourableActivity.class).setup().get();
        TextView usable = activity.findViewById(R.id.rb_0);
        // The counts arrive with the server's reply, so the first tab's label is waited for and
        // the other two are read straight after.
        assertTrue(idleUntil(() -> "可使用(1)".equals(usable.getText().toString())));
        assertEquals("已使用(1)", ((TextView) activity.findViewById(R.id.rb_1)).getText().toString());
        assertEquals("已过期(1)", ((TextView) activity.findViewById(R.id.rb_2)).getText().toString());

        View row = firstRow(activity, 0);
        assertEquals("9折", ((TextView) row.findViewById(R.id.favour_money)).getText().toString());
        assertEquals("预约九折券", ((TextView) row.findViewById(R.id.favour_desc)).getText().toString());
        // A usable coupon hides its state mark, while the used tab's row shows it.
        assertEquals(View.GONE, row.findViewById(R.id.favour_states).getVisibility());

        // Tapping the second radio button moves the pager to page 1.
        activity.findViewById(R.id.rb_1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        row = firstRow(activity, 1);
        assertEquals("新用户预约立减", ((TextView) row.findViewById(R.id.favour_desc)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.favour_states).getVisibility());

        activity.findViewById(R.id.rb_2).performClick();
        assertEquals("秋季预约立减", ((TextView) firstRow(activity, 2).findViewById(R.id.favour_desc)).getText().toString());
    }

    /** The first coupon row of that tab's list. */
    private static View firstRow(FavourableActivity activity, int tab) throws Exception {
        // Takes the fragment at index tab in the fragment manager's list as that tab's page.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(tab);
        // The list is found as the last child of the fragment's root view, not by id.
        RecyclerView list = (RecyclerView) ((ViewGroup) fragment.getView()).getChildAt(
                ((ViewGroup) fragment.getView()).getChildCount() - 1);
        // Rows are bound only after the adapter has its data, so the helper waits until position 0
        // has a view holder.
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null));
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
