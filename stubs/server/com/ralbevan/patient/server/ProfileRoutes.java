// Part of the stand-in for the app's backend (see StandInServer.java), which can't be had here.
package com.ralbevan.patient.server;

import com.google.gson.JsonObject;

/**
 * The user's profile and avatar.
 */
class ProfileRoutes {
    static void register(final StandInServer s) {
        s.route("GET 1.0/mp/my/info/", r -> profile(r.user()));
        // One form field (real_name, sex or age) or the multipart file "logo", kept and served by URL.
        s.route("POST 1.0/mp/my/update/", r -> {
            JsonObject user = r.user();
            if (r.params.containsKey("real_name")) user.addProperty("real_name", r.require("real_name", "姓名不能为空"));
            if (r.params.containsKey("sex")) {
                long sex = r.longParam("sex", -1);
                if (sex < 0 || sex > 2) throw new StandInServer.Refusal("性别不正确");
                user.addProperty("sex", sex);
            }
            if (r.params.containsKey("age")) {
                long age = r.longParam("age", 0);
                if (age < 1 || age > 120) throw new StandInServer.Refusal("年龄须在1到120岁之间");
                user.addProperty("age", age);
            }
            if (r.files.containsKey("logo")) user.addProperty("logo", s.store(r.files.get("logo").get(0)));
            return profile(user);
        });
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"real_name", "sex", "age", "logo"}) profile.add(field, user.get(field));
        return profile;
    }
}
