// Part of the stand-in for the app's backend (see StandInServer.java), which can't be had here.
package com.ralbevan.patient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.ralbevan.patient.server.StandInServer.str;

/**
 * Questions to doctors and their replies. Each question is kept on its user ("asks"), with its
 * replies; status 0 waiting, 1 replied (after a doctor's reply), 2 rated. A doctor's reply comes
 * from outside the app: doctorReply, or by hand POST /doctor/reply/ (ask_id, content, doctor_id).
 */
public class QuestionRoutes {
    static void register(final StandInServer s) {
        s.route("POST 1.0/mp/ask/add/", r -> {
            JsonObject user = r.user();
            List<StandInServer.Upload> uploads = r.files.getOrDefault("imgs", Collections.emptyList());
            if (r.param("content").trim().isEmpty() && uploads.isEmpty()) {
                throw new StandInServer.Refusal("请输入问题或添加图片");
            }
            JsonObject ask = new JsonObject();
            ask.addProperty("id", s.newId());
            ask.addProperty("status", 0);
            ask.addProperty("title", r.param("content"));
            ask.addProperty("create_time", System.currentTimeMillis());
            JsonArray imgs = new JsonArray();
            for (StandInServer.Upload upload : uploads) imgs.add(s.store(upload));
            ask.add("imgs", imgs);
            for (String field : new String[]{"doctor_name", "doctor_level_name", "doctor_logo",
                    "doctor_department_name", "doctor_hospital_name", "latest_reply_content"}) {
                ask.addProperty(field, "");
            }
            ask.addProperty("latest_reply_time", 0);
            ask.addProperty("user_has_reply", 0);
            ask.add("replies", new JsonArray());
            StandInServer.userArray(user, "asks").add(ask);
            System.out.println("question " + str(ask, "id") + " from " + str(user, "phone") + ": " + str(ask, "title"));
            return null;
        });
        s.route("GET 1.0/mp/my/ask/list/", r -> {
            List<JsonObject> asks = new ArrayList<>();
            for (JsonElement ask : StandInServer.userArray(r.user(), "asks")) asks.add(0, view(ask.getAsJsonObject()));
            return r.page(asks, 20);
        });
        s.route("GET 1.0/mp/my/ask/info/", r -> view(ask(r.user(), r.longParam("ask_id", -1))));
        s.route("GET 1.0/mp/my/ask/reply/list/", r -> {
            List<JsonObject> replies = new ArrayList<>();
            for (JsonElement reply : ask(r.user(), r.longParam("ask_id", -1)).getAsJsonArray("replies")) {
                // mode 0: only the replies older than reply_id (ids grow with time)
                if (r.longParam("mode", 1) == 1 || reply.getAsJsonObject().get("id").getAsLong() < r.longParam("reply_id", 0)) {
                    replies.add(reply.getAsJsonObject());
                }
            }
            int rows = (int) r.longParam("rows", 20);
            return replies.subList(Math.max(0, replies.size() - rows), replies.size());
        });
        s.route("POST 1.0/mp/my/ask/reply/", r -> {
            JsonObject user = r.user();
            JsonObject ask = ask(user, r.longParam("ask_id", -1));
            String img = "";
            if (r.longParam("reply_type", 0) == 1) {
                List<StandInServer.Upload> uploads = r.files.get("img");
                if (uploads == null) throw new StandInServer.Refusal("请选择图片");
                img = s.store(uploads.get(0));
            } else {
                r.require("content", "请输入回复内容");
            }
            addReply(s, ask, (int) r.longParam("reply_type", 0), r.param("content"), img, 0, str(user, "real_name"), str(user, "logo"));
            ask.addProperty("user_has_reply", 1);
            return null;
        });
        s.route("POST 1.0/mp/my/ask/evaluate/", r -> {
            JsonObject ask = ask(r.user(), r.longParam("ask_id", -1));
            int status = ask.get("status").getAsInt();
            if (status == 0) throw new StandInServer.Refusal("医生回复后才能评价");
            if (status == 2) throw new StandInServer.Refusal("您已评价过");
            JsonObject evaluate = new JsonObject();
            evaluate.addProperty("level", r.require("level", "请选择评分"));
            evaluate.addProperty("content", r.require("content", "请输入评价内容"));
            ask.add("evaluate", evaluate);
            ask.addProperty("status", 2);
            return null;
        });
        // outside the app's API: a doctor answers, entered by hand
        s.route("POST /doctor/reply/", r -> doctorReply(s, r.longParam("ask_id", -1),
                r.longParam("doctor_id", 1), r.require("content", "请输入回复内容")));
    }

    /**
     * A doctor's reply to a question, as it comes from the doctors' side: the question shows that
     * doctor and becomes replied, and its user gets a message.
     */
    public static JsonObject doctorReply(StandInServer s, long askId, long doctorId, String content) {
        synchronized (s) {
            JsonObject doctor = s.get("doctors", "id", doctorId, "医生不存在");
            for (JsonObject user : s.list("users")) {
                for (JsonElement e : StandInServer.userArray(user, "asks")) {
                    JsonObject ask = e.getAsJsonObject();
                    if (ask.get("id").getAsLong() != askId) continue;
                    ask.addProperty("doctor_name", str(doctor, "real_name"));
                    ask.addProperty("doctor_level_name", str(doctor, "title"));
                    ask.addProperty("doctor_logo", str(doctor, "logo"));
                    ask.addProperty("doctor_department_name", str(s.find("departments", "id", doctor.get("department_id")), "name"));
                    ask.addProperty("doctor_hospital_name", str(s.find("hospitals", "id", doctor.getAsJsonArray("hospitals").get(0)), "name"));
                    ask.addProperty("latest_reply_content", content);
                    ask.addProperty("latest_reply_time", System.currentTimeMillis());
                    if (ask.get("status").getAsInt() == 0) ask.addProperty("status", 1);
                    JsonObject reply = addReply(s, ask, 0, content, "", 1, str(doctor, "real_name"), str(doctor, "logo"));
                    s.addMessage(user, "医生已回复", str(doctor, "real_name") + "医生回复了您的提问：" + str(ask, "title"));
                    return reply;
                }
            }
            throw new StandInServer.Refusal("问题不存在");
        }
    }

    private static JsonObject addReply(StandInServer s, JsonObject ask, int type, String content, String img,
                                       int isDoctor, String name, String logo) {
        JsonObject reply = new JsonObject();
        reply.addProperty("id", s.newId());
        reply.addProperty("ask_id", ask.get("id").getAsLong());
        reply.addProperty("reply_type", type);
        reply.addProperty("content", content);
        reply.addProperty("img", img);
        reply.addProperty("create_time", System.currentTimeMillis());
        reply.addProperty("is_doctor", isDoctor);
        reply.addProperty("name", name);
        reply.addProperty("logo", logo);
        ask.getAsJsonArray("replies").add(reply);
        return reply;
    }

    private static JsonObject ask(JsonObject user, long askId) {
        for (JsonElement ask : StandInServer.userArray(user, "asks")) {
            if (ask.getAsJsonObject().get("id").getAsLong() == askId) return ask.getAsJsonObject();
        }
        throw new StandInServer.Refusal("问题不存在");
    }

    /** A question as the app reads it: without its replies and rating. */
    private static JsonObject view(JsonObject ask) {
        JsonObject view = StandInServer.copy(ask);
        view.remove("replies");
        view.remove("evaluate");
        return view;
    }
}
