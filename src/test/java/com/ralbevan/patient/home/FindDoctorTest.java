/*
 * Drives the doctor-finding screens under Robolectric through helpers inherited from HomeTest. It
 * covers the paged doctor list and its city filter, the hot-doctor list, and the doctor profile
 * reached from a row. Each test builds an activity and waits with idleUntil until rows or text
 * have loaded. It then checks what is shown and the extras of the intent that a tap would start.
 * The profile is built from that same intent, so the extras a list sends must be the ones the
 * profile reads.
 */
package com.ralbevan.patient.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralbevan.patient.R;
import com.ralbevan.patient.home.ui.HomeCalendarActivity;
import com.ralbevan.patient.home.ui.HomeDoctorDetailActivity;
import com.ralbevan.patient.home.ui.HomeDoctorReservationActivity;
import com.ralbevan.patient.home.ui.HomeHotDoctorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FindDoctorTest extends HomeTest {

    /**
     * Ten rows come on the first page and four on the second, so after two scrolls to the end the
     * count stays at 14 plus the footer row, whose text then says nothing more is left.
     */
    @Test
    public void doctorsComeTenAPageAndNarrowToTheChosenCity() throws Exception {
        HomeDoctorReservationActivity screen = Robolectric.buildActivity(HomeDoctorReservationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals("找医生", text(screen, R.id.tv_title));
        // Each count has one extra item, the footer row at the end of the list, which is why sizes
        // are written as n + 1; waiting for a child view as well ensures rows are laid out before
        // they are read.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 10 + 1 && list.getChildCount() > 0));
        // a row: name, title, what the doctor is good at, and the department as a tag
        assertEquals(Arrays.asList("王建国", "主任医师", "擅长：擅长腰椎间盘突出、颈椎病、脊柱侧弯", "脊柱外科"), texts(list.getChildAt(0)));

        // Scrolling to the last row is what asks for the next page; the second scroll checks that
        // an exhausted list adds no third page.
        scrollToEnd(list);
        assertTrue("next page", idleUntil(() -> list.getAdapter().getItemCount() == 14 + 1));
        scrollToEnd(list);
        assertEquals("没有更多了", texts(list.getChildAt(list.getChildCount() - 1)).get(0));
        // Still 15: scrolling past the last page must not add rows.
        assertEquals(14 + 1, list.getAdapter().getItemCount());

        // 上海 has one hospital, where three doctors see patients
        chooseCity(screen, "上海");
        // Choosing a city reloads from the first page instead of appending, so the count drops to
        // three doctors plus the footer.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 3 + 1));
        // The view may still be scrolled down from the longer list, and only rows that are laid
        // out have views for texts to read.
        list.scrollToPosition(0);
        assertTrue(idleUntil(() -> texts(list).containsAll(Arrays.asList("张秀英", "黄海涛"))));
        // The row's intent carries the doctor id as a long and the chosen city's id as a string,
        // so a reader must use the matching getter or it gets the default.
        Intent open = tapRow(list, 0);
        assertEquals(3L, open.getLongExtra("doctorId", 0));
        assertEquals("310100", open.getStringExtra("city_id"));
    }

    /**
     * Same paging as the doctor list, starting from the hot-doctor screen; the fourth row, doctor
     * 4, is then followed into the profile.
     */
    @Test
    public void hotDoctorOpensAProfileWithTagsTheirDiseasesAndHospitals() throws Exception {
        HomeHotDoctorActivity screen = Robolectric.buildActivity(HomeHotDoctorActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals("热门医生", text(screen, R.id.tv_title));
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 10 + 1 && list.getChildCount() > 0));
        scrollToEnd(list);
        assertTrue("next page", idleUntil(() -> list.getAdapter().getItemCount() == 14 + 1));
        list.scrollToPosition(3);
        // Position 3 must have a bound view holder before it is tapped, so the wait follows the
        // scroll.
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(3) != null));
        Intent open = tapRow(list, 3);
        assertEquals(4L, open.getLongExtra("doctorId", 0));

        // The profile is built from the row's intent itself and loads doctor 4 from its doctorId
        // extra; the name appears only after loading, hence the wait.
        HomeDoctorDetailActivity profile = Robolectric.buildActivity(HomeDoctorDetailActivity.class, open).setup().get();
        assertTrue(idleUntil(() -> text(profile, R.id.textView1).equals("刘志强")));
        assertEquals("医生详情", text(profile, R.id.tv_title));
        assertEquals("主任医师", text(profile, R.id.textView2));
        assertEquals("刘志强医生从事关节外科临床工作多年，擅长膝关节骨关节炎的诊断与治疗。", text(profile, R.id.textView3));
        assertEquals("擅长膝关节骨关节炎、股骨头坏死、半月板损伤", text(profile, R.id.tv_goodat));

        // a tag shows the diseases the doctor treats under it
        ViewGroup tags = profile.findViewById(R.id.ll_items);
        // One tag per department the doctor belongs to; here there is one.
        assertEquals(Arrays.asList("关节外科"), texts(tags));
        // Clicking a tag opens a dialog listing the diseases under it, which the next lines read
        // from the latest dialog shown.
        tags.getChildAt(0).performClick();
        Dialog diseases = ShadowDialog.getLatestDialog();
        assertTrue(diseases.isShowing());
        assertEquals("主治病种", ((android.widget.TextView) diseases.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("膝关节骨关节炎", "股骨头坏死", "半月板损伤"), texts(diseases.findViewById(R.id.label_flowlayout)));
        // Closes the dialog with its back button so it does not stay over the profile for the
        // checks that follow.
        diseases.findViewById(R.id.title_back).performClick();

        // the hospitals where the doctor sees patients each open the doctor's calendar there
        assertEquals(View.VISIBLE, profile.findViewById(R.id.layout_bottom).getVisibility());
        // Tapping the second hospital cell yields the calendar intent, where doctor and hospital
        // ids are strings, unlike the long doctorId the lists send.
        open = tapCell((android.widget.GridView) profile.findViewById(R.id.gv_hospital), 1);
        assertEquals(Arrays.asList("广州示例医院", "成都示例骨科医院"), texts(profile.findViewById(R.id.gv_hospital)));
        assertEquals(HomeCalendarActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("4", open.getStringExtra("doctor_id"));
        assertEquals("5", open.getStringExtra("hospital_id"));
    }
}
