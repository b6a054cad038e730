// Part of the stand-in for the app's backend (see StandInServer.java), which can't be had here.
package com.ralbevan.patient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.ralbevan.patient.server.StandInServer.str;
import static com.ralbevan.patient.server.StandInServer.userArray;

/**
 * The user centre: messages, feedback, params, version, sign-in and gold, coupons, and the pages
 * of the VIP application and the gold rules.
 */
class UserCentreRoutes {
    static void register(final StandInServer s) {
        s.route("GET 1.0/mp/message/list/", r -> {
            List<JsonObject> newestFirst = new ArrayList<>();
            for (JsonElement m : userArray(r.user(), "messages")) newestFirst.add(m.getAsJsonObject());
            Collections.reverse(newestFirst);
            return r.page(newestFirst, 20);
        });
        s.route("POST 1.0/mp/message/read/", r -> {
            String id = r.require("message_id", "缺少消息id");
            for (JsonElement m : userArray(r.user(), "messages")) {
                if (str(m.getAsJsonObject(), "id").equals(id)) {
                    m.getAsJsonObject().addProperty("is_read", 1);
                    return null;
                }
            }
            throw new StandInServer.Refusal("消息不存在");
        });
        s.route("POST 1.0/mp/feedback/add/", r -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("content", r.require("content", "请输入反馈内容"));
            JsonObject user = r.optionalUser();
            feedback.addProperty("user_id", user == null ? "" : str(user, "user_id"));
            feedback.addProperty("create_time", System.currentTimeMillis());
            s.array("feedback").add(feedback);
            return null;
        });
        s.route("GET 1.0/mp/param/ids/list/", r -> {
            JsonArray params = new JsonArray();
            for (String id : r.require("ids", "缺少参数id").split(",")) {
                JsonObject param = s.find("params", "id", id.trim());
                if (param != null) params.add(param);
            }
            return params;
        });
        // the newest version of the app for that device type; none known answers null
        s.route("GET soft/newest/", r -> {
            JsonObject version = s.data.getAsJsonObject("version");
            return str(version, "device_type").equals(r.param("device_type")) ? version : null;
        });
        s.route("GET 1.0/mp/sign/find/", r -> signView(s, r.user(), 0));
        // once a day: a second sign-in the same day changes nothing and gains no gold
        s.route("GET 1.0/mp/sign/add/", r -> {
            JsonObject user = r.user();
            JsonArray days = userArray(user, "signDays");
            if (hasToday(days)) return signView(s, user, 0);
            days.add(today());
            return signView(s, user, rule(s, "sign"));
        });
        s.route("GET 1.0/mp/gold/find/", r -> gold(s, r.user()));
        // share gold once a day; later shares that day are counted with no gold
        s.route("GET 1.0/mp/gold/shareAdd/", r -> {
            JsonObject user = r.user();
            JsonArray days = userArray(user, "shareDays");
            int gained = hasToday(days) ? 0 : rule(s, "share");
            if (gained > 0) days.add(today());
            JsonObject gold = gold(s, user);
            gold.addProperty("shareLatelyGold", gained);
            return gold;
        });
        s.route("GET 1.0/mp/favour/find", r -> {
            JsonArray coupons = new JsonArray();
            for (JsonElement c : userArray(r.user(), "coupons")) coupons.add(StandInServer.couponView(c.getAsJsonObject()));
            return coupons;
        });
        s.route("GET mobile/vipApply.html", r -> {
            JsonObject user = r.optionalUser();
            return page("申请VIP", user == null ? "<p>请先登录，再申请VIP。</p>"
                    : "<p>申请人：" + str(user, "real_name") + "</p><p>手机号：" + str(user, "phone") + "</p>");
        });
        s.route("GET mobile/goldProtocol.html", r -> page("获取金币规则", "<p>每日签到：" + rule(s, "sign")
                + " 金币</p><p>每日分享：" + rule(s, "share") + " 金币</p><p>每条评论：" + rule(s, "comment") + " 金币</p>"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-M-d").format(new Date());
    }

    private static boolean hasToday(JsonArray days) {
        for (JsonElement day : days) if (day.getAsString().equals(today())) return true;
        return false;
    }

    /** The gold the data file's "gold" rules give for that deed. */
    static int rule(StandInServer s, String deed) {
        return s.data.getAsJsonObject("gold").get(deed).getAsInt();
    }

    /** Today's sign-in state: signOnce set once signed, the days signed, gold gained by this call. */
    private static JsonObject signView(StandInServer s, JsonObject user, int gained) {
        JsonArray days = userArray(user, "signDays");
        JsonObject sign = new JsonObject();
        sign.addProperty("signOnce", hasToday(days) ? "1" : "");
        sign.addProperty("signDay", days.size());
        sign.addProperty("getGoldNumber", hasToday(days) ? gained : rule(s, "sign"));
        sign.add("dateList", days.deepCopy());
        return sign;
    }

    /** Credits the gold a comment earns and answers it as the app reads it (GoldCommentModel). */
    static JsonObject commentGold(StandInServer s, JsonObject user) {
        int gained = rule(s, "comment");
        JsonObject gold = new JsonObject();
        gold.addProperty("source", "comment");
        gold.addProperty("gold", gained);
        gold.addProperty("create_time", System.currentTimeMillis());
        userArray(user, "gold").add(gold);
        JsonObject answer = new JsonObject();
        answer.addProperty("commentGoldValue", String.valueOf(gained));
        answer.addProperty("tipBynum", "评论获得" + gained + "金币");
        return answer;
    }

    /** The user's gold, counted from the days signed and shared and the comments written. */
    private static JsonObject gold(StandInServer s, JsonObject user) {
        int sign = userArray(user, "signDays").size() * rule(s, "sign");
        int share = userArray(user, "shareDays").size() * rule(s, "share");
        int comment = 0;
        for (JsonElement entry : userArray(user, "gold")) comment += entry.getAsJsonObject().get("gold").getAsInt();
        JsonObject gold = new JsonObject();
        gold.addProperty("signGold", sign);
        gold.addProperty("shareGold", share);
        gold.addProperty("commentGold", comment);
        gold.addProperty("totalGold", sign + share + comment);
        return gold;
    }
}
