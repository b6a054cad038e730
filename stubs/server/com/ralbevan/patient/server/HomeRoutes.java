// Part of the stand-in for the app's backend (see StandInServer.java), which can't be had here.
package com.ralbevan.patient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.ralbevan.patient.server.StandInServer.str;

/**
 * Home page, the live config, cities, hospitals, departments with their diseases, and doctors
 * (lists filtered by the request's city, hospital and department, 10 a page unless rows says).
 */
class HomeRoutes {
    static void register(final StandInServer s) {
        s.route("GET 1.0/mp/ad/list/", r -> {
            JsonArray ads = new JsonArray();
            for (JsonObject ad : s.list("ads")) ads.add(ad);
            return ads;
        });
        s.route("GET 1.0/mp/dailyNews/findHeadList/", r -> s.array("head_news"));
        s.route("GET 1.0/mp/showView/find/", r -> s.data.get("live"));
        s.route("GET 1.0/mp/city/list/", r -> s.array("cities"));
        s.route("GET 1.0/mp/doctor/hot/list/", r -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject d : s.list("doctors")) if (d.get("hot").getAsInt() == 1) hot.add(doctorRow(s, d));
            return r.page(hot, 10);
        });
        s.route("GET 1.0/mp/support/city/list/", r -> {
            JsonArray cities = new JsonArray();
            for (JsonObject c : s.list("cities")) if (s.find("hospitals", "city_id", str(c, "city_id")) != null) cities.add(c);
            return cities;
        });
        s.route("GET 1.0/mp/hospital/list/", r -> {
            List<JsonObject> hospitals = new ArrayList<>();
            for (JsonObject h : s.list("hospitals")) {
                if (r.param("city_id").isEmpty() || r.param("city_id").equals(str(h, "city_id"))) hospitals.add(hospitalView(s, h));
            }
            return r.page(hospitals, 10);
        });
        s.route("GET 1.0/mp/hospital/info/", r -> hospitalView(s, s.get("hospitals", "id", r.longParam("hospital_id", 0), "医院不存在")));
        s.route("GET 1.0/mp/department/info/", r -> s.get("departments", "id", r.longParam("department_id", 0), "科室不存在"));
        s.route("GET 1.0/mp/diseaseTag/ratelist/", r -> s.array("departments"));
        StandInServer.Handler doctors = r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : s.list("doctors")) if (seesPatients(s, d, r)) found.add(doctorRow(s, d));
            return r.page(found, 10);
        };
        s.route("GET 1.0/mp/doctor/list/", doctors);
        s.route("GET 1.0/mp/doctor/tarParentlist/", doctors);
        s.route("GET 1.0/mp/doctor/infoByTagParent/", r -> {
            JsonObject d = s.get("doctors", "id", r.longParam("doctor_id", 0), "医生不存在");
            JsonObject info = doctorRow(s, d);
            JsonArray hospitals = new JsonArray();
            for (JsonElement id : d.getAsJsonArray("hospitals")) hospitals.add(hospitalView(s, s.find("hospitals", "id", id.getAsInt())));
            info.add("hospitals", hospitals);
            return info;
        });
    }

    /** Whether the doctor fits the request's department_id, and sees patients at its hospital_id in its city_id. */
    private static boolean seesPatients(StandInServer s, JsonObject d, StandInServer.Request r) {
        if (!r.param("department_id").isEmpty() && !r.param("department_id").equals(str(d, "department_id"))) return false;
        for (JsonElement id : d.getAsJsonArray("hospitals")) {
            JsonObject h = s.find("hospitals", "id", id.getAsInt());
            if ((r.param("hospital_id").isEmpty() || r.param("hospital_id").equals(str(h, "id")))
                    && (r.param("city_id").isEmpty() || r.param("city_id").equals(str(h, "city_id")))) return true;
        }
        return false;
    }

    /** A hospital with its departments (id, name, introduction) in place of their ids. */
    static JsonObject hospitalView(StandInServer s, JsonObject h) {
        JsonObject view = StandInServer.copy(h);
        JsonArray departments = new JsonArray();
        for (JsonElement id : h.getAsJsonArray("departments")) {
            JsonObject department = StandInServer.copy(s.find("departments", "id", id.getAsInt()));
            department.remove("dieaseList");
            departments.add(department);
        }
        view.add("departments", departments);
        return view;
    }

    /** A doctor as the lists show it: with the department and the diseases the doctor treats. */
    static JsonObject doctorRow(StandInServer s, JsonObject d) {
        JsonObject row = StandInServer.copy(d);
        JsonObject department = s.find("departments", "id", d.get("department_id").getAsInt());
        JsonObject tag = new JsonObject();
        tag.addProperty("id", department.get("id").getAsInt());
        tag.addProperty("name", str(department, "name"));
        JsonArray diseases = new JsonArray();
        for (JsonElement disease : department.getAsJsonArray("dieaseList")) {
            for (JsonElement id : d.getAsJsonArray("tags")) {
                if (id.getAsInt() == disease.getAsJsonObject().get("id").getAsInt()) diseases.add(disease);
            }
        }
        tag.add("dieaseList", diseases);
        JsonArray tags = new JsonArray();
        tags.add(tag);
        row.add("tagParentList", tags);
        return row;
    }
}
