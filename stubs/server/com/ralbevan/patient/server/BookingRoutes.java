// Part of the stand-in for the app's backend (see StandInServer.java), which can't be had here.
package com.ralbevan.patient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import static com.ralbevan.patient.server.StandInServer.copy;
import static com.ralbevan.patient.server.StandInServer.couponView;
import static com.ralbevan.patient.server.StandInServer.str;
import static com.ralbevan.patient.server.StandInServer.userArray;

/**
 * Booking: month calendars, quick booking, confirmation, patients. The data file's schedules
 * (a doctor at a hospital on some weekdays, with morning and afternoon places) become one
 * bespeak schedule per day for the four weeks after the server's start; a booking takes a place.
 */
class BookingRoutes {
    static final String AM = "left_am_bespeak_cnt", PM = "left_pm_bespeak_cnt";

    static void register(final StandInServer s) {
        expandSchedules(s);
        s.route("GET 1.0/mp/month/bespeak/status/", r -> {
            JsonObject doctor = s.get("doctors", "id", r.param("doctor_id"), "医生不存在");
            String hospitalId = r.param("hospital_id");
            String cityHospital = hospitalId.isEmpty() ? doctor.getAsJsonArray("hospitals").get(0).getAsString() : hospitalId;
            String city = str(s.get("hospitals", "id", cityHospital, "医院不存在"), "city_id");
            return month(s, r.param("month"), city, slot -> str(slot, "doctor_id").equals(str(doctor, "id"))
                    && (hospitalId.isEmpty() || str(slot, "hospital_id").equals(hospitalId)));
        });
        s.route("GET 1.0/mp/month/quick/bespeak/statusByDeparent/", r ->
                month(s, r.param("month"), r.param("city_id"), quick(s, r.param("deparentId"), r.param("disease_tag_id"), r.param("city_id"))));
        s.route("GET 1.0/mp/bespeak/doctors/", r -> {
            JsonObject answer = new JsonObject();
            answer.add("bespeakDoctor", JsonNull.INSTANCE);
            for (JsonObject slot : s.list("bespeak_schedules")) {
                if (str(slot, "doctor_id").equals(r.param("doctor_id")) && str(slot, "date").equals(r.param("date"))
                        && (r.param("hospital_id").isEmpty() || str(slot, "hospital_id").equals(r.param("hospital_id")))
                        && places(slot) > 0) {
                    answer.add("bespeakDoctor", slotView(s, slot));
                    break;
                }
            }
            answer.add("favourList", usableCoupons(r.user()));
            return answer;
        });
        s.route("GET 1.0/mp/bespeak/doctor/new/", r -> {
            Predicate<JsonObject> quick = quick(s, r.param("department_id"), r.param("disease_tag_id"), r.param("city_id"));
            List<JsonObject> slots = new ArrayList<>();
            for (JsonObject slot : s.list("bespeak_schedules")) {
                if (str(slot, "date").equals(r.param("date")) && places(slot) > 0 && quick.test(slot)) slots.add(slot);
            }
            slots.sort(Comparator.comparingInt((JsonObject o) -> o.get("hospital_id").getAsInt())
                    .thenComparingInt(o -> o.get("doctor_id").getAsInt()));
            Map<String, JsonObject> hospitals = new LinkedHashMap<>();
            for (JsonObject slot : slots) {
                JsonObject doctor = slotView(s, slot);
                JsonObject hospital = hospitals.get(str(slot, "hospital_id"));
                if (hospital == null) {
                    hospital = new JsonObject();
                    for (String key : doctor.keySet()) if (key.startsWith("hospital_")) hospital.add(key, doctor.get(key));
                    hospital.add("bespeakDoctorNewList", new JsonArray());
                    hospitals.put(str(slot, "hospital_id"), hospital);
                }
                hospital.getAsJsonArray("bespeakDoctorNewList").add(doctor);
            }
            JsonObject answer = new JsonObject();
            answer.add("hospitals", new JsonArray());
            for (JsonObject hospital : hospitals.values()) answer.getAsJsonArray("hospitals").add(hospital);
            answer.add("favourList", usableCoupons(r.user()));
            return answer;
        });
        s.route("POST 1.0/mp/quick/bespeaks/", r -> {
            JsonObject user = r.user();
            JsonObject slot = s.get("bespeak_schedules", "bespeak_schedule_id",
                    r.require("bespeak_schedule_id", "请选择预约医生和日期"), "请选择预约医生和日期");
            String time = r.param("bespeak_time");
            if (!time.equals("1") && !time.equals("2")) throw new StandInServer.Refusal("请选择时间段");
            JsonObject patient = own(userArray(user, "patients"), "id", r.param("patient_id"), "请添加就诊人");
            if (slot.get(place(time)).getAsInt() <= 0) throw new StandInServer.Refusal("该时段已约满，请选择其他时间");
            JsonObject coupon = null;
            if (!r.param("id").isEmpty()) {
                coupon = own(userArray(user, "coupons"), "userFavourId", r.param("id"), "优惠券不可用");
                if (!str(couponView(coupon), "useState").equals("0")) throw new StandInServer.Refusal("优惠券不可用");
                coupon.addProperty("used", true);
            }
            slot.addProperty(place(time), slot.get(place(time)).getAsInt() - 1);
            JsonObject booking = slotView(s, slot);
            booking.remove(AM);
            booking.remove(PM);
            long id = s.newId();
            booking.addProperty("id", id);
            booking.addProperty("user_id", str(user, "user_id"));
            booking.addProperty("bespeakNumber", str(slot, "date") + id);
            booking.addProperty("bespeak_date", str(slot, "date"));
            booking.addProperty("bespeak_am_pm", time);
            booking.addProperty("status", 0);
            booking.addProperty("create_time", System.currentTimeMillis());
            for (String field : new String[]{"real_name", "sex", "contact_number"}) booking.add(field, patient.get(field));
            booking.add("favour", coupon == null ? JsonNull.INSTANCE : couponView(coupon));
            s.array("bespeaks").add(booking);
            s.addMessage(user, "预约成功", "您已预约" + describe(booking) + "。");
            JsonObject answer = new JsonObject();
            answer.addProperty("bespeak_id", String.valueOf(id));
            return answer;
        });

        s.route("GET 1.0/mp/user/patient/list/", r -> userArray(r.user(), "patients"));
        s.route("GET 1.0/mp/user/default/patient/info/", r -> find(userArray(r.user(), "patients"), "is_default", "1"));
        s.route("POST 1.0/mp/user/patient/add/", r -> {
            JsonObject patient = new JsonObject();
            patient.addProperty("id", s.newId());
            patient.addProperty("is_default", "0");
            JsonArray patients = userArray(r.user(), "patients");
            savePatient(r, patient);
            patients.add(patient);
            oneDefault(patients, r.param("is_default").equals("1") ? patient : null);
            return null;
        });
        s.route("POST 1.0/mp/user/patient/update/", r -> {
            JsonArray patients = userArray(r.user(), "patients");
            JsonObject patient = own(patients, "id", r.param("id"), "就诊人不存在");
            savePatient(r, patient);
            oneDefault(patients, r.param("is_default").equals("1") ? patient : null);
            return null;
        });
        s.route("DELETE 1.0/mp/user/patient/delete/", r -> {
            JsonArray patients = userArray(r.user(), "patients");
            patients.remove(own(patients, "id", r.param("patient_id"), "就诊人不存在"));
            oneDefault(patients, null);
            return null;
        });
        s.route("POST 1.0/mp/user/default/patient/", r -> {
            JsonArray patients = userArray(r.user(), "patients");
            oneDefault(patients, own(patients, "id", r.param("patient_id"), "就诊人不存在"));
            return "1";
        });
    }

    /** One bespeak schedule per scheduled day, from tomorrow for four weeks. */
    private static void expandSchedules(StandInServer s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar day = Calendar.getInstance();
        for (int i = 1; i <= 28; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday 1 ... Sunday 7
            for (JsonObject schedule : s.list("schedules")) {
                if (!has(schedule.getAsJsonArray("weekdays"), String.valueOf(weekday))) continue;
                JsonObject slot = new JsonObject();
                slot.addProperty("bespeak_schedule_id", String.valueOf(s.newId()));
                slot.add("doctor_id", schedule.get("doctor_id"));
                slot.add("hospital_id", schedule.get("hospital_id"));
                slot.addProperty("date", format.format(day.getTime()));
                slot.add(AM, schedule.get("am"));
                slot.add(PM, schedule.get("pm"));
                s.array("bespeak_schedules").add(slot);
            }
        }
    }

    static String place(String time) {
        return "1".equals(time) ? AM : PM;
    }

    private static boolean has(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static int places(JsonObject slot) {
        return slot.get(AM).getAsInt() + slot.get(PM).getAsInt();
    }

    /** Slots of a department and disease in a city (an empty filter takes all). */
    private static Predicate<JsonObject> quick(StandInServer s, String department, String disease, String city) {
        return slot -> {
            JsonObject doctor = s.find("doctors", "id", str(slot, "doctor_id"));
            return (department.isEmpty() || str(doctor, "department_id").equals(department))
                    && (disease.isEmpty() || has(doctor.getAsJsonArray("tags"), disease))
                    && (city.isEmpty() || str(s.find("hospitals", "id", str(slot, "hospital_id")), "city_id").equals(city));
        };
    }

    /** The days of a month (yyyyMM) that have free places in the slots taken. */
    private static JsonObject month(StandInServer s, String month, String cityId, Predicate<JsonObject> taken) {
        Map<String, Integer> days = new TreeMap<>();
        for (JsonObject slot : s.list("bespeak_schedules")) {
            if (str(slot, "date").startsWith(month) && places(slot) > 0 && taken.test(slot)) {
                days.merge(str(slot, "date"), places(slot), Integer::sum);
            }
        }
        JsonArray status = new JsonArray();
        for (Map.Entry<String, Integer> day : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", day.getKey());
            o.addProperty("left_cnt", String.valueOf(day.getValue()));
            status.add(o);
        }
        JsonObject city = s.find("cities", "city_id", cityId);
        JsonObject answer = new JsonObject();
        answer.addProperty("city_id", cityId);
        answer.addProperty("province_id", city == null ? "" : str(city, "province_id"));
        answer.addProperty("curr_month", month.matches("\\d{6}") ? Integer.parseInt(month) : 0);
        answer.addProperty("status_month", month);
        answer.add("status", status);
        return answer;
    }

    /** A slot with its doctor, department and hospital, as the booking screens and records read it. */
    static JsonObject slotView(StandInServer s, JsonObject slot) {
        JsonObject doctor = s.find("doctors", "id", str(slot, "doctor_id"));
        JsonObject hospital = s.find("hospitals", "id", str(slot, "hospital_id"));
        JsonObject department = s.find("departments", "id", str(doctor, "department_id"));
        JsonObject city = s.find("cities", "city_id", str(hospital, "city_id"));
        JsonObject view = copy(slot);
        for (String field : new String[]{"real_name", "title", "logo"}) view.add("doctor_" + field, doctor.get(field));
        view.add("goodAt", doctor.get("goodAt"));
        view.add("department_id", department.get("id"));
        view.add("department_name", department.get("name"));
        for (String field : new String[]{"name", "logo", "picture", "address", "level_name"}) {
            view.add("hospital_" + field, hospital.get(field));
        }
        for (String field : new String[]{"city_id", "city_name", "province_id", "province_name"}) {
            view.add("hospital_" + field, city.get(field));
        }
        return view;
    }

    static String describe(JsonObject booking) {
        return str(booking, "bespeak_date") + ("1".equals(str(booking, "bespeak_am_pm")) ? "上午" : "下午")
                + str(booking, "hospital_name") + str(booking, "doctor_real_name") + "医生的门诊";
    }

    private static JsonArray usableCoupons(JsonObject user) {
        JsonArray usable = new JsonArray();
        for (JsonElement coupon : userArray(user, "coupons")) {
            JsonObject view = couponView(coupon.getAsJsonObject());
            if (str(view, "useState").equals("0")) usable.add(view);
        }
        return usable;
    }

    /** The first object of the user's array whose field has that value, or null. */
    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject own(JsonArray array, String field, String value, String message) {
        JsonObject found = find(array, field, value);
        if (found == null) throw new StandInServer.Refusal(message);
        return found;
    }

    private static void savePatient(StandInServer.Request r, JsonObject patient) {
        r.require("real_name", "请输入就诊人姓名");
        for (String field : new String[]{"real_name", "sex", "birthday", "contact_number", "cert_type", "cert_no"}) {
            patient.addProperty(field, r.param(field));
        }
    }

    /** Makes chosen the default patient; without one, keeps the default there is or takes the first. */
    private static void oneDefault(JsonArray patients, JsonObject chosen) {
        if (chosen == null) chosen = find(patients, "is_default", "1");
        if (chosen == null && patients.size() > 0) chosen = patients.get(0).getAsJsonObject();
        for (JsonElement e : patients) e.getAsJsonObject().addProperty("is_default", e == chosen ? "1" : "0");
    }
}
