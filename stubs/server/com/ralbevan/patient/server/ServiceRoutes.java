package com.ralbevan.patient.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.ralbevan.patient.server.StandInServer.str;

/**
 * The user's bookings.
 */
class ServiceRoutes {
    static void register(final StandInServer s) {
        s.route("GET 1.0/mp/bespeak/list/", r -> {
            JsonObject user = r.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject b : s.list("bespeaks")) {
                if (str(b, "user_id").equals(str(user, "user_id"))) mine.add(0, b);
            }
            return r.page(mine, 20);
        });
    }
}
