// Part of the stand-in for the app's backend (see StandInServer.java), which can't be had here.
package com.ralbevan.patient.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.ralbevan.patient.server.StandInServer.str;
import static com.ralbevan.patient.server.StandInServer.userArray;

/**
 * The user's bookings: list, detail, cancel. Status 0 waiting, 1 done (the day has passed),
 * 2 cancelled.
 */
class ServiceRoutes {
    static void register(final StandInServer s) {
        s.route("GET 1.0/mp/bespeak/list/", r -> {
            JsonObject user = r.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject b : s.list("bespeaks")) {
                if (str(b, "user_id").equals(str(user, "user_id"))) mine.add(0, view(b));
            }
            return r.page(mine, 20);
        });
        s.route("GET 1.0/mp/bespeak/info/", r -> view(booking(s, r.user(), r.param("bespeak_id"))));
        s.route("GET 1.0/mp/bespeak/cancelBespeak/", r -> {
            JsonObject user = r.user();
            List<JsonObject> cancelled = new ArrayList<>();
            for (String id : r.require("idArr", "请选择要取消的预约").split(",")) {
                JsonObject b = booking(s, user, id.trim());
                if (!str(view(b), "status").equals("0")) throw new StandInServer.Refusal("只能取消等待就诊的预约");
                cancelled.add(b);
            }
            for (JsonObject b : cancelled) {
                b.addProperty("status", 2);
                JsonObject slot = s.find("bespeak_schedules", "bespeak_schedule_id", str(b, "bespeak_schedule_id"));
                String place = BookingRoutes.place(str(b, "bespeak_am_pm"));
                slot.addProperty(place, slot.get(place).getAsInt() + 1);
                if (b.get("favour").isJsonObject()) {
                    String coupon = str(b.getAsJsonObject("favour"), "userFavourId");
                    BookingRoutes.find(userArray(user, "coupons"), "userFavourId", coupon).addProperty("used", false);
                }
                s.addMessage(user, "预约已取消", "您已取消" + BookingRoutes.describe(b) + "。");
            }
            return "OK";
        });
    }

    private static JsonObject booking(StandInServer s, JsonObject user, String id) {
        JsonObject b = s.find("bespeaks", "id", id);
        if (b == null || !str(b, "user_id").equals(str(user, "user_id"))) throw new StandInServer.Refusal("预约不存在");
        return b;
    }

    /** A booking as the app reads it: a waiting one whose day has passed is done. */
    private static JsonObject view(JsonObject b) {
        JsonObject view = StandInServer.copy(b);
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (str(b, "status").equals("0") && str(b, "bespeak_date").compareTo(today) < 0) view.addProperty("status", 1);
        return view;
    }
}
