/*
 * Runs the booking screens in Robolectric against the test server and checks both what they show
 * and what the server stores afterwards. Each test logs in its own phone number and adds patients
 * through the app's own API client, then drives the calendar, the confirmation screen and the
 * patient list by clicks and synthetic taps. A child screen is built from the intent its parent
 * started (open), and its result is fed back to the parent (returnResult). Expected marked days
 * and place counts are computed from the server's schedule records, the same ones the app is
 * served.
 */
package com.ralbevan.patient.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ralbevan.patient.server.StandInServer.str;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norreren.calendar.component.MonthView;
import com.norreren.calendar.entity.CalendarInfo;
import com.norreren.calendar.views.CircleCalendarView;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.R;
import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.home.model.PatientModel;
import com.ralbevan.patient.home.ui.AppointmentDetailActivity;
import com.ralbevan.patient.home.ui.FavourListActivity;
import com.ralbevan.patient.home.ui.HomeCalendarActivity;
import com.ralbevan.patient.home.ui.HomeFastReservationActivity;
import com.ralbevan.patient.home.ui.PatientDetailActivity;
import com.ralbevan.patient.home.ui.PatientListActivity;
import com.ralbevan.patient.model.CityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class BookingTest extends AppTest {
    /**
     * Text of the toast the confirmation shows when the chosen day has no place; the last test
     * waits for it, then checks that submitting did not replace it.
     */
    static final String FULL = "预约已满，请重新选择预约时间或预约医生";

    @Test
    public void booksADoctorOnADayWithPlaces() throws Exception {
        // validCoupons pushes the end date of the user's coupons on the server far ahead, so the
        // coupon list still offers them whatever day the test runs.
        JsonObject user = validCoupons(loggedIn("13700000001"));
        addPatient("张三");
        Predicate<JsonObject> doctor1 = slot -> num(slot, "doctor_id") == 1 && num(slot, "hospital_id") == 1;
        Intent start = new Intent().putExtra("doctor_id", "1").putExtra("hospital_id", "1").putExtra("city_id", "");
        HomeCalendarActivity calendar = Robolectric.buildActivity(HomeCalendarActivity.class,
                start.setClass(application(), HomeCalendarActivity.class)).setup().get();
        // showFirstDay checks the calendar's marks for this month and the next before tapping, so
        // slot is the first record of doctor 1 at hospital 1 with places.
        JsonObject slot = showFirstDay(calendar, doctor1);
        // Morning places before booking. The same slot object is read again after submit,
        // expecting exactly one fewer.
        int am = num(slot, "left_am_bespeak_cnt");

        AppointmentDetailActivity detail = open(calendar, AppointmentDetailActivity.class);
        assertTrue(idleUntil(() -> text(detail, R.id.txt_name).equals("张三")
                && text(detail, R.id.txt_doctor).equals("王建国 主任医师")));
        assertEquals("北京示例骨科医院", text(detail, R.id.txt_hospital_name));
        assertEquals("", text(detail, R.id.txt_interval)); // both open: the user picks
        click(detail, R.id.txt_interval);
        // In the interval popup the tv_male entry is the morning choice, as the next line checks.
        popup(detail).findViewById(R.id.tv_male).performClick();
        assertEquals("上午", text(detail, R.id.txt_interval));

        click(detail, R.id.txt_favour);
        FavourListActivity coupons = open(detail, FavourListActivity.class);
        RecyclerView list = coupons.findViewById(R.id.favour_recyclerView);
        assertTrue(idleUntil(() -> list.getChildCount() == 4)); // three coupons and the footer
        list.getChildAt(0).performClick();
        // The detail's started intent, peeked by open above, is the request this result answers.
        returnResult(coupons, detail);
        assertEquals("新用户预约立减 优惠 20 元", text(detail, R.id.txt_favour));

        click(detail, R.id.btn_submit);
        assertTrue(idleUntil(detail::isFinishing));
        assertEquals("预约成功", lastToast());
        JsonObject booking = last(server.list("bespeaks"));
        assertEquals(str(user, "user_id"), str(booking, "user_id"));
        // Four fields are joined into one string, so a single assertion shows every one that
        // differs: the doctor, the coupon money (20), bespeak_am_pm (1 for the morning picked
        // above) and the patient.
        assertEquals("王建国 20 1 张三", str(booking, "doctor_real_name") + " "
                + str(booking.getAsJsonObject("favour"), "money") + " "
                + str(booking, "bespeak_am_pm") + " " + str(booking, "real_name"));
        assertEquals(am - 1, num(slot, "left_am_bespeak_cnt"));
        // The coupon picked was the first in the list and is the user's first on the server;
        // booking marks it used and appends a success message.
        assertTrue(user.getAsJsonArray("coupons").get(0).getAsJsonObject().get("used").getAsBoolean());
        assertEquals("预约成功", str(last(user.getAsJsonArray("messages")), "title"));
    }

    @Test
    public void aFullSlotIsRefusedAndNoLongerShown() throws Exception {
        loggedIn("13700000002");
        addPatient("李四");
        // Doctor 13's first slot with places. As the comment below states, it has one morning
        // place and no afternoon place, so a single booking fills it.
        JsonObject slot = firstSlot(s -> num(s, "doctor_id") == 13);
        Intent start = new Intent(application(), AppointmentDetailActivity.class).putExtra("doctor_id", "13")
                .putExtra("hospital_id", "3").putExtra("date", dashed(slot));
        // Both screens are set up before either one submits, so both show the open morning; only
        // the first submit can still get the place.
        AppointmentDetailActivity first = Robolectric.buildActivity(AppointmentDetailActivity.class, start).setup().get();
        AppointmentDetailActivity second = Robolectric.buildActivity(AppointmentDetailActivity.class, start).setup().get();
        assertTrue(idleUntil(() -> text(second, R.id.txt_name).equals("李四") && text(first, R.id.txt_name).equals("李四")
                && text(first, R.id.txt_doctor).startsWith("马红") && text(second, R.id.txt_doctor).startsWith("马红")));
        // one place in the morning, none in the afternoon: the morning is picked
        click(first, R.id.txt_interval);
        click(second, R.id.txt_interval);
        assertEquals("上午", text(second, R.id.txt_interval));
        click(first, R.id.btn_submit);
        assertTrue(idleUntil(first::isFinishing));
        click(second, R.id.btn_submit);
        // The server refuses the second booking, and the screen shows the refusal as a toast and
        // stays open so the user can choose again.
        assertTrue(idleUntil(() -> "该时段已约满，请选择其他时间".equals(lastToast())));
        assertFalse(second.isFinishing());
        assertEquals(0, num(slot, "left_am_bespeak_cnt"));

        // A fresh calendar for the same doctor. days() recomputes from the server, which now
        // leaves out the full slot, so marks passes only once the calendar's data agrees.
        Intent calendar = new Intent(application(), HomeCalendarActivity.class).putExtra("doctor_id", "13");
        CircleCalendarView view = Robolectric.buildActivity(HomeCalendarActivity.class, calendar).setup().get().findViewById(R.id.circleMonthView);
        marks(view, 0, s -> num(s, "doctor_id") == 13);
        // The slot may lie in next month; then the calendar moves on, and that month's marks are
        // awaited before the date is checked to be absent.
        if (!str(slot, "date").startsWith(month(0))) {
            view.findViewById(R.id.right).performClick();
            marks(view, 1, s -> num(s, "doctor_id") == 13);
        }
        assertFalse(marked(view).contains(str(slot, "date")));
    }

    @Test
    public void quickBookingByDiseaseInACityBooksTheChosenDoctor() throws Exception {
        loggedIn("13700000003");
        addPatient("王五");
        HomeFastReservationActivity quick = Robolectric.buildActivity(HomeFastReservationActivity.class).setup().get();
        ViewGroup departments = quick.findViewById(R.id.id_flowlayout_1);
        ViewGroup diseases = quick.findViewById(R.id.id_flowlayout);
        // Five departments show that the quick screen's first answer has been bound.
        assertTrue(idleUntil(() -> departments.getChildCount() == 5));
        click(quick, R.id.tv_city);
        // The city screen is not run: its result, with the city under "info", is fed straight to
        // the quick screen as request code 1.
        CityModel beijing = new CityModel();
        beijing.setCity_id("110100");
        beijing.setCity_name("北京");
        // each choice asks for the calendar again: its answer is awaited, so an earlier one can't come last
        calendarAfter(quick, () -> shadowOf(quick).receiveResult(new Intent(quick, com.ralbevan.patient.home.ui.ChoiceCityActivity.class), 1,
                new Intent().putExtra("info", beijing)));
        // The second department; the first disease it lists is checked next.
        calendarAfter(quick, () -> departments.getChildAt(1).performClick());
        assertEquals("膝关节骨关节炎", ((TextView) ((ViewGroup) diseases.getChildAt(0)).getChildAt(0)).getText().toString());
        // a choice made on the next month marks that month
        CircleCalendarView calendar = quick.findViewById(R.id.circleMonthView);
        // Moving to next month before choosing the disease tests that the answer marks the month
        // shown, not the current one.
        calendarAfter(quick, () -> calendar.findViewById(R.id.right).performClick());
        calendarAfter(quick, () -> diseases.getChildAt(0).performClick());
        // 关节外科 in 北京: hospital 1 has 吴俊 and 徐静, hospital 2 has 赵敏; none on Sundays
        Predicate<JsonObject> doctors = s -> num(s, "doctor_id") == 7 || num(s, "doctor_id") == 10 || num(s, "doctor_id") == 11;
        // Next month's marks must be exactly the days on which the three doctors have places. The
        // calendar then goes back, where showFirstDay starts its own checks.
        marks(calendar, 1, doctors);
        calendarAfter(quick, () -> calendar.findViewById(R.id.left).performClick());
        JsonObject slot = showFirstDay(quick, doctors);

        AppointmentDetailActivity detail = open(quick, AppointmentDetailActivity.class);
        assertTrue(idleUntil(() -> text(detail, R.id.txt_doctor).startsWith("吴俊") && text(detail, R.id.txt_name).equals("王五")));
        assertEquals("北京示例骨科医院", text(detail, R.id.txt_hospital_name));
        // Hospital row 1 is the city's second hospital; choosing it also switches the doctor to
        // that hospital's.
        pick(detail, R.id.txt_hospital_name, 1);
        assertEquals("北京示例第二医院", text(detail, R.id.txt_hospital_name));
        assertTrue(text(detail, R.id.txt_doctor).startsWith("赵敏"));
        // Back to the first hospital, then the second doctor in its list, who has only an
        // afternoon open on that day.
        pick(detail, R.id.txt_hospital_name, 0);
        pick(detail, R.id.txt_doctor, 1);
        assertTrue(text(detail, R.id.txt_doctor).startsWith("徐静"));
        assertEquals("下午", text(detail, R.id.txt_interval)); // only the afternoon is open
        click(detail, R.id.btn_submit);
        assertTrue(idleUntil(detail::isFinishing));
        JsonObject booking = last(server.list("bespeaks"));
        // bespeak_am_pm 2 is the afternoon that the screen picked by itself.
        assertEquals("徐静 北京示例骨科医院 " + str(slot, "date") + " 2", str(booking, "doctor_real_name") + " "
                + str(booking, "hospital_name") + " " + str(booking, "bespeak_date") + " " + str(booking, "bespeak_am_pm"));
    }

    @Test
    public void aNewHospitalStartsAtItsFirstDoctor() throws Exception {
        loggedIn("13700000004");
        addPatient("赵六");
        JsonObject slot = firstSlot(s -> num(s, "doctor_id") == 7);
        // Started by city, department 2 and the date of doctor 7's first slot with places, with no
        // doctor or hospital given.
        Intent start = new Intent(application(), AppointmentDetailActivity.class).putExtra("city_id", "110100")
                .putExtra("date", dashed(slot)).putExtra("disease_tag_id", "").putExtra("department_id", "2").putExtra("from", 1);
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class, start).setup().get();
        assertTrue(idleUntil(() -> text(detail, R.id.txt_doctor).startsWith("吴俊") && text(detail, R.id.txt_name).equals("赵六")));
        // The second doctor is chosen and then another hospital; the row index must not carry
        // over, and the new hospital shows its own first doctor.
        pick(detail, R.id.txt_doctor, 1);
        pick(detail, R.id.txt_hospital_name, 1);
        assertTrue(text(detail, R.id.txt_doctor).startsWith("赵敏"));
        click(detail, R.id.txt_interval);
        // tv_female is the afternoon entry of the interval popup, stored as 2.
        popup(detail).findViewById(R.id.tv_female).performClick();
        click(detail, R.id.btn_submit);
        assertTrue(idleUntil(detail::isFinishing));
        JsonObject booking = last(server.list("bespeaks"));
        assertEquals("赵敏 2", str(booking, "doctor_real_name") + " " + str(booking, "bespeak_am_pm"));
    }

    @Test
    public void nothingIsBookedWithoutMonthDataOrASchedule() throws Exception {
        loggedIn("13700000005");
        addPatient("孙七");
        Intent start = new Intent(application(), HomeCalendarActivity.class).putExtra("doctor_id", "999");
        HomeCalendarActivity calendar = Robolectric.buildActivity(HomeCalendarActivity.class, start).setup().get();
        // The server knows no doctor 999, and the screen toasts its error; the calendar gets no
        // month data.
        assertTrue(idleUntil(() -> "医生不存在".equals(lastToast())));
        String tomorrow = date(1);
        // With no month data no day is marked, so a tap on tomorrow must start no screen.
        tapDay(calendar.findViewById(R.id.circleMonthView), tomorrow);
        assertNull(shadowOf(calendar).getNextStartedActivity());

        HomeFastReservationActivity quick = Robolectric.buildActivity(HomeFastReservationActivity.class).setup().get();
        assertTrue(idleUntil(() -> ((ViewGroup) quick.findViewById(R.id.id_flowlayout_1)).getChildCount() == 5));
        // On quick booking, with nothing chosen yet, tomorrow's tap must open nothing either.
        tapDay(quick.findViewById(R.id.circleMonthView), tomorrow);
        assertNull(shadowOf(quick).getNextStartedActivity());

        // today has no schedule: the screen says so, and submit stops there
        start = new Intent(application(), AppointmentDetailActivity.class).putExtra("doctor_id", "1")
                .putExtra("hospital_id", "1").putExtra("date", date(0)).putExtra("bespeak_am_pm", "1");
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class, start).setup().get();
        // Today has no schedule for doctor 1, so the screen toasts FULL once loaded; the name
        // check makes sure the patient has arrived before submit.
        assertTrue(idleUntil(() -> FULL.equals(lastToast()) && text(detail, R.id.txt_name).equals("孙七")));
        click(detail, R.id.btn_submit);
        // Runs the main looper for about one second of wall time, since each idleUntil returns
        // after one 10 ms step, so the answer to any booking request would have come and toasted.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) idleUntil(() -> true);
        assertEquals(FULL, lastToast()); // no answer of a booking request came
        assertFalse(detail.isFinishing());
    }

    /**
     * h1000dp makes the screen tall enough that the lists lay out every row; getChildCount and
     * getChildAt see only laid-out rows.
     */
    @Test
    @Config(qualifiers = "h1000dp") // all rows on screen
    public void patientsAreAddedEditedDeletedAndMadeDefault() throws Exception {
        loggedIn("13700000006");
        Intent me = new Intent(application(), PatientListActivity.class).putExtra("usercenter", 1);
        PatientListActivity list = Robolectric.buildActivity(PatientListActivity.class, me).setup().get();
        // A new user has no patients, so the empty view shows first.
        assertTrue(idleUntil(() -> list.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE));
        click(list, R.id.btn_submit);
        save(list, "周一", "13712345678");
        // The first patient saved becomes the default, so its box is ticked.
        assertEquals("周一 女 13712345678 1990-3-5 true", row(list, 0));
        click(list, R.id.btn_submit);
        save(list, "吴二", "");
        // Edits the second row, saved without a phone, through the same detail screen; the list is
        // reread, hence the wait on the row text.
        rowView(list, 1, R.id.txt_edit).performClick();
        save(list, "吴三", "13700000000");
        assertTrue(idleUntil(() -> row(list, 1).equals("吴三 女 13700000000 1990-3-5 false")));

        // from booking: the confirmation shows the default, and choosing another returns to it
        Intent start = new Intent(application(), AppointmentDetailActivity.class).putExtra("doctor_id", "1")
                .putExtra("hospital_id", "1").putExtra("date", date(0));
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class, start).setup().get();
        assertTrue(idleUntil(() -> text(detail, R.id.txt_name).equals("周一")));
        click(detail, R.id.txt_name);
        PatientListActivity choose = open(detail, PatientListActivity.class);
        assertTrue(idleUntil(() -> ((RecyclerView) choose.findViewById(R.id.rv_list)).getChildCount() == 3));
        // Ticking a row in the chooser picks that patient and closes it. It also makes that
        // patient the default, as the list opened from Me shows below.
        tick(choose, 1);
        assertTrue(idleUntil(choose::isFinishing));
        returnResult(choose, detail);
        assertTrue(idleUntil(() -> text(detail, R.id.txt_name).equals("吴三")));

        // from Me: the list stays and shows the new default
        PatientListActivity again = Robolectric.buildActivity(PatientListActivity.class, me).setup().get();
        assertTrue(idleUntil(() -> ((RecyclerView) again.findViewById(R.id.rv_list)).getChildCount() == 3));
        assertTrue(row(again, 1).endsWith("true"));
        tick(again, 0);
        assertTrue(idleUntil(() -> row(again, 0).endsWith("true") && row(again, 1).endsWith("false")));
        assertEquals("设置默认成功", lastToast());
        assertFalse(again.isFinishing());
        // The deleted row is the default. One patient remains, and the server now holds it as the
        // default.
        rowView(again, 0, R.id.txt_delete).performClick();
        assertTrue(idleUntil(() -> ((RecyclerView) again.findViewById(R.id.rv_list)).getChildCount() == 2));
        assertTrue(row(again, 0).startsWith("吴三"));
        assertEquals("1", patients().get(0).getIs_default());
    }

    // ---- acting on the screens ----

    /** Checks the days the calendar marks in this month and the next, and taps the first day with places. */
    static JsonObject showFirstDay(Activity screen, Predicate<JsonObject> slots) throws Exception {
        CircleCalendarView view = screen.findViewById(R.id.circleMonthView);
        JsonObject first = firstSlot(slots);
        // marks waits until the shown month's marks equal the server's days, which also proves
        // that month's answer has arrived. The right and left arrows each make the calendar ask
        // for another month.
        marks(view, 0, slots);
        view.findViewById(R.id.right).performClick();
        marks(view, 1, slots);
        // Goes back only when the first day with places is in this month; otherwise next month is
        // already shown for the tap.
        if (str(first, "date").startsWith(month(0))) {
            view.findViewById(R.id.left).performClick();
            marks(view, 0, slots);
        }
        // The date is tapped in yyyyMMdd form, as the slots store it.
        tapDay(view, str(first, "date"));
        return first;
    }

    /** Acts, then waits for the calendar's next answer. */
    static void calendarAfter(Activity screen, Runnable act) throws Exception {
        // Child 2 of the calendar holds calendarInfos, the same view that marked and tapDay use.
        // The check is by identity: a new answer puts in a new list, so the wait ends even if the
        // days are the same.
        View month = ((CircleCalendarView) screen.findViewById(R.id.circleMonthView)).getChildAt(2);
        Object before = field(month, MonthView.class, "calendarInfos");
        act.run();
        assertTrue(idleUntil(() -> field(month, MonthView.class, "calendarInfos") != before));
    }

    /** Waits until the calendar marks the days with places of the month it shows (0 this month, 1 the next). */
    static void marks(CircleCalendarView view, int month, Predicate<JsonObject> slots) throws Exception {
        // month(month) gives the yyyyMM prefix that selects the slots' yyyyMMdd dates.
        assertTrue(idleUntil(() -> days(month(month), slots).equals(marked(view))));
    }

    static Set<String> marked(CircleCalendarView view) {
        List<CalendarInfo> infos = field(view.getChildAt(2), MonthView.class, "calendarInfos");
        // Before any answer the list is null, which never equals a set, so marks keeps waiting.
        if (infos == null) return null;
        Set<String> days = new TreeSet<>();
        // Year, month and day are padded to the slots' yyyyMMdd form, so the two sets compare
        // directly.
        for (CalendarInfo info : infos) days.add(String.format("%04d%02d%02d", info.year, info.month, info.day));
        return days;
    }

    static void tapDay(CircleCalendarView calendar, String yyyyMMdd) {
        View month = calendar.getChildAt(2);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(yyyyMMdd.substring(0, 4)), Integer.parseInt(yyyyMMdd.substring(4, 6)) - 1, 1);
        // The grid is taken as Sunday-first week rows, as many as the month needs. Example: a
        // 31-day month whose first day is a Wednesday has first 3 and rows (3+31+6)/7 = 5; day 10
        // is cell 12, which is column 5, row 1, tapped at the cell's centre, x = 5.5 × width / 7.
        int first = c.get(Calendar.DAY_OF_WEEK) - 1;
        int rows = (first + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        int cell = first + Integer.parseInt(yyyyMMdd.substring(6)) - 1;
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7, y = (cell / 7 + 0.5f) * month.getHeight() / rows;
        // A down and an up at the same point make a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks a row in the hospital or doctor list that the view opens, and brings the result back. */
    static void pick(AppointmentDetailActivity detail, int view, int row) throws Exception {
        click(detail, view);
        Activity list = open(detail, null);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Waits until there is at least one child after the wanted row, so the list has been
        // bound.
        assertTrue(idleUntil(() -> rows.getChildCount() > row + 1));
        rows.getChildAt(row).performClick();
        returnResult(list, detail);
    }

    /** Builds the activity the screen started last, with the intent it was given. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Peeks and does not take the intent, so a later returnResult can still take it as the
        // request; a null type accepts any screen.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        if (type != null) assertEquals(type.getName(), intent.getComponent().getClassName());
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void returnResult(Activity child, Activity parent) throws Exception {
        // The parent's started intent identifies which request the child's result answers; the
        // looper then runs once so the parent applies it.
        Intent request = shadowOf(parent).getNextStartedActivity();
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idleUntil(() -> true);
    }

    /** Taps a view as a user does: the main looper runs between taps (ButterKnife drops a tap until it does). */
    public static void click(Activity activity, int view) throws Exception {
        // ButterKnife turns clicks off after one until a posted re-enable runs, so the looper runs
        // first.
        idleUntil(() -> true);
        activity.findViewById(view).performClick();
    }

    static View popup(Activity activity) {
        // Reads the private popupWindow declared on the activity's own class.
        PopupWindow popup = field(activity, activity.getClass(), "popupWindow");
        return popup.getContentView();
    }

    /** Fills the patient screen the list opened (name and phone by their dialogs, 女, 1990-3-5) and saves. */
    private static void save(PatientListActivity list, String name, String phone) throws Exception {
        PatientDetailActivity detail = open(list, PatientDetailActivity.class);
        type(detail, R.id.tv_patient_name, name);
        type(detail, R.id.tv_phone, phone);
        click(detail, R.id.txt_sex);
        popup(detail).findViewById(R.id.tv_female).performClick();
        click(detail, R.id.txt_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 shows as 3 in the row text.
        picker.getDatePicker().updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(detail, R.id.tv_action);
        assertTrue(idleUntil(detail::isFinishing));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Read after the detail has finished saving, so it includes the new patient; the list
        // shows one child more than the server has patients.
        int count = patients().size();
        returnResult(detail, list);
        assertTrue(idleUntil(() -> rows.getChildCount() == count + 1));
    }

    private static void type(Activity activity, int view, String text) throws Exception {
        click(activity, view);
        // The name or phone opens an input dialog; its text is set and sent.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.btn_send).performClick();
    }

    private static View rowView(PatientListActivity list, int row, int view) {
        return ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(row).findViewById(view);
    }

    private static String row(PatientListActivity list, int row) {
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.txt_name, R.id.txt_sex, R.id.txt_num, R.id.txt_time}) {
            text.append(((TextView) rowView(list, row, id)).getText()).append(' ');
        }
        // The four texts and the default box, separated by spaces, match strings such as the one
        // checked after the first save.
        return text.append(((android.widget.CheckBox) rowView(list, row, R.id.cb_moren)).isChecked()).toString();
    }

    private static void tick(PatientListActivity list, int row) {
        View box = rowView(list, row, R.id.cb_moren);
        box.setPressed(true); // a finger on it
        box.performClick();
    }

    // ---- the app's own requests and the server's data ----

    static Api api() {
        // The app's own client, so the requests go to the server that AppTest pointed the base URL
        // at.
        return ApiServiceModule.getmInstance().getApi(Api.class);
    }

    /** A patient of the logged-in user, added as the patient screen adds one. */
    public static long addPatient(String name) {
        Map<String, String> patient = new HashMap<>();
        // Every field is sent, blank unless set below.
        for (String field : new String[]{"contact_number", "birthday", "sex", "cert_type", "cert_no", "is_default"}) patient.put(field, "");
        patient.put("real_name", name);
        patient.put("sex", "1");
        patient.put("cert_type", "0");
        api().addPatient(patient).toBlocking().first();
        // toBlocking waits for the answer, and the new patient is taken to be the last one listed.
        return last(patients()).getId();
    }

    static List<PatientModel> patients() {
        return api().getPatientList().toBlocking().first().getResp_data();
    }

    /** Books the slot as the confirmation does; answers the booking's id. */
    public static String book(JsonObject slot, String time, long patientId, String coupon) {
        Map<String, String> booking = new HashMap<>();
        booking.put("bespeak_schedule_id", str(slot, "bespeak_schedule_id"));
        booking.put("bespeak_time", time);
        booking.put("patient_id", String.valueOf(patientId));
        booking.put("id", coupon);
        // Sends the confirmation's fields and waits for the answer; the coupon is sent as "id".
        return api().quickAppoint2(booking).toBlocking().first().getResp_data().getBespeak_id();
    }

    static JsonObject firstSlot(Predicate<JsonObject> slots) {
        // The first record in the server's order that matches and has places; with none, the test
        // fails.
        for (JsonObject slot : server.list("bespeak_schedules")) if (slots.test(slot) && places(slot) > 0) return slot;
        throw new AssertionError("no places");
    }

    static Set<String> days(String month, Predicate<JsonObject> slots) {
        Set<String> days = new TreeSet<>();
        for (JsonObject slot : server.list("bespeak_schedules")) {
            String date = str(slot, "date");
            if (date.startsWith(month) && places(slot) > 0 && slots.test(slot)) days.add(date);
        }
        return days;
    }

    static int places(JsonObject slot) {
        return num(slot, "left_am_bespeak_cnt") + num(slot, "left_pm_bespeak_cnt");
    }

    public static int num(JsonObject o, String name) {
        return o.get(name).getAsInt();
    }

    public static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    public static JsonObject last(com.google.gson.JsonArray array) {
        return array.get(array.size() - 1).getAsJsonObject();
    }

    public static String dashed(JsonObject slot) {
        String date = str(slot, "date");
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
    }

    static String date(int fromToday) {
        // Days are counted as 86 400 000 ms from now in long arithmetic, and the result is
        // formatted in the default time zone.
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + fromToday * 86_400_000L));
    }

    static String month(int fromThisMonth) {
        Calendar month = Calendar.getInstance();
        // Calendar.add carries over into the next year, so month(1) is correct in the last month
        // of a year too.
        month.add(Calendar.MONTH, fromThisMonth);
        return new SimpleDateFormat("yyyyMM").format(month.getTime());
    }

    /** The user's coupons from the data file, made valid whenever the test runs. */
    public static JsonObject validCoupons(JsonObject user) {
        // Sets endTime on the server's own coupon objects, so the coupons stay valid whatever day
        // the test runs.
        for (com.google.gson.JsonElement coupon : user.getAsJsonArray("coupons")) coupon.getAsJsonObject().addProperty("endTime", "2999-12-31");
        return user;
    }

    public static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    public static android.app.Application application() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, Class<?> type, String name) {
        try {
            // The field is looked up on the class passed in, so a private field declared on a
            // superclass can be read; any reflection failure fails the test.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
