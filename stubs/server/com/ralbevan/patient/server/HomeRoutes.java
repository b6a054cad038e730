package com.ralbevan.patient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.ralbevan.patient.server.StandInServer.str;

/**
 * Home page, cities, hospitals and doctors.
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
