package com.ralbevan.patient.server;

import com.google.gson.JsonObject;

/**
 * The user's profile and avatar.
 */
class ProfileRoutes {
    static void register(final StandInServer s) {
        s.route("GET 1.0/mp/my/info/", r -> {
            JsonObject user = r.user();
            JsonObject info = new JsonObject();
            for (String field : new String[]{"real_name", "sex", "age", "logo"}) info.add(field, user.get(field));
            return info;
        });
    }
}
