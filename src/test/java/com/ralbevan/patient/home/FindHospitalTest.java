/*
 * Follows the hospital-finding path under Robolectric: the hospital list and its city filter, then
 * a hospital's detail page, one of its departments, and a doctor in that department. Each step
 * builds the next activity from the intent the previous tap produced. The extras checked here are
 * therefore the contract between the screens. The city filter also writes the chosen city to
 * MyShareprefrence under location_city, so its effect outlasts the screen.
 */
package com.ralbevan.patient.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralbevan.patient.R;
import com.ralbevan.patient.home.ui.HomeDoctorDetailActivity;
import com.ralbevan.patient.home.ui.HomeHospitalDepartmentActivity;
import com.ralbevan.patient.home.ui.HomeHospitalDetailActivity;
import com.ralbevan.patient.home.ui.HomeHostiptalReservationActivity;
import com.ralbevan.patient.utils.MyShareprefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FindHospitalTest extends HomeTest {

    /**
     * The list opens on the whole country (全国) with five hospitals; choosing 北京 narrows it to two,
     * and choosing 全国 again brings back all five.
     */
    @Test
    public void theChosenCityNarrowsTheHospitalsAndTheWholeCountryShowsThemAll() throws Exception {
        HomeHostiptalReservationActivity screen = Robolectric.buildActivity(HomeHostiptalReservationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals("找医院", text(screen, R.id.tv_title));
        assertEquals("全国", text(screen, R.id.tv_city));
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 5 + 1));

        chooseCity(screen, "北京");
        // Three children are the two hospitals and the footer; each hospital row yields its name
        // and then its address, followed by the footer text.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2 + 1 && list.getChildCount() == 3));
        assertEquals(Arrays.asList("北京示例骨科医院", "北京市东城区示例路1号", "北京示例第二医院", "北京市海淀区示例街8号", "没有更多了"), texts(list));
        assertEquals("北京", text(screen, R.id.tv_city));
        // The choice is saved and not only shown, so it is checked in shared preferences too.
        assertEquals("北京", MyShareprefrence.getInstance().getStringData("location_city"));

        chooseCity(screen, "全国");
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 5 + 1));
    }

    @Test
    public void hospitalThenDepartmentThenDoctorShowTheirData() throws Exception {
        HomeHostiptalReservationActivity screen = Robolectric.buildActivity(HomeHostiptalReservationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Waits for a laid-out row as well as the count, since a row must exist to be tapped.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 5 + 1 && list.getChildCount() > 0));
        Intent open = tapRow(list, 0);
        // Row 0 is hospital 1, sent as a long hospitalId.
        assertEquals(1L, open.getLongExtra("hospitalId", 0));

        HomeHospitalDetailActivity hospital = Robolectric.buildActivity(HomeHospitalDetailActivity.class, open).setup().get();
        TextView intro = hospital.findViewById(R.id.tv_textView3);
        // The fold control's visibility is the sign that the page has loaded, so the text checks
        // come after it.
        assertTrue(idleUntil(() -> hospital.findViewById(R.id.showstate).getVisibility() == View.VISIBLE));
        assertEquals("北京示例骨科医院", text(hospital, R.id.tv_textView2));
        assertEquals("三级甲等", text(hospital, R.id.tv_textView1));
        assertTrue(intro.getText().toString().startsWith("北京示例骨科医院是一所"));
        // the introduction (8 lines) shows 6, unfolds on a tap and folds on the next
        assertEquals(6, intro.getMaxLines());
        // With an 8-line text and a 6-line limit, the control offers to unfold; one tap raises the
        // limit to 8 and changes the label, and a second tap restores 6.
        assertEquals("展开", text(hospital, R.id.showstate));
        hospital.findViewById(R.id.showAll).performClick();
        // The change may land after the click returns, hence a wait instead of a direct check.
        assertTrue(idleUntil(() -> intro.getMaxLines() == 8));
        assertEquals("收起", text(hospital, R.id.showstate));
        hospital.findViewById(R.id.showAll).performClick();
        assertTrue(idleUntil(() -> intro.getMaxLines() == 6));
        assertEquals("展开", text(hospital, R.id.showstate));

        GridView departments = hospital.findViewById(R.id.gv_hospital);
        assertEquals(Arrays.asList("脊柱外科", "关节外科", "创伤骨科"), texts(departments));
        // The second department cell gives 关节外科 with id 2 as an int, while hospitalId stays a long
        // carried over from the list.
        open = tapCell(departments, 1);
        assertEquals("关节外科", open.getStringExtra("departmentName"));
        assertEquals(1L, open.getLongExtra("hospitalId", 0));
        assertEquals(2, open.getIntExtra("departmentId", 0));

        // the department: its introduction and its doctors at this hospital
        HomeHospitalDepartmentActivity department = Robolectric.buildActivity(HomeHospitalDepartmentActivity.class, open).setup().get();
        GridView doctors = department.findViewById(R.id.gv_doc);
        // The doctors grid and the introduction fill in separately, so the wait covers both.
        assertTrue(idleUntil(() -> doctors.getChildCount() == 2 && text(department, R.id.tv_department_introduce).length() > 0));
        assertEquals("关节外科介绍", text(department, R.id.tv_title));
        assertEquals("诊治髋、膝、肩等关节的疾病，开展关节置换。", text(department, R.id.tv_department_introduce));
        // Each doctor cell yields a name followed by a title.
        assertEquals(Arrays.asList("吴俊", "主任医师", "徐静", "副主任医师"), texts(doctors));
        open = tapCell(doctors, 0);
        // The first cell, 吴俊, opens as doctor 10.
        assertEquals(10L, open.getLongExtra("doctorId", 0));

        HomeDoctorDetailActivity profile = Robolectric.buildActivity(HomeDoctorDetailActivity.class, open).setup().get();
        assertTrue(idleUntil(() -> text(profile, R.id.textView1).equals("吴俊")));
        // A profile reached this way lists every hospital where the doctor sees patients, not only
        // the hospital browsed from.
        assertEquals(Arrays.asList("成都示例骨科医院", "北京示例骨科医院"), texts(profile.findViewById(R.id.gv_hospital)));
    }
}
