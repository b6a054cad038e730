// Part of the stand-in for the app's backend (see StandInServer.java), which can't be had here.
package com.ralbevan.patient.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.ralbevan.patient.server.StandInServer.str;

/**
 * Knowledge articles, with their likes and comments.
 */
class KnowledgeRoutes {

    static void register(final StandInServer s) {
        s.route("GET 1.0/mp/knowledge/list/", r -> {
            JsonObject user = r.optionalUser();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : s.list("knowledge")) rows.add(row(s, "knowledge", k, user));
            return r.page(rows, 20);
        });
        s.route("GET 1.0/mp/knowledge/info/", r -> {
            JsonObject article = article(s, r);
            article.addProperty("browse_cnt", article.get("browse_cnt").getAsInt() + 1);
            JsonObject detail = row(s, "knowledge", article, r.optionalUser());
            detail.addProperty("content", str(article, "content"));
            JsonObject doctor = s.find("doctors", "id", str(article, "doctorId"));
            if (doctor != null) {
                detail.addProperty("logo", str(doctor, "logo"));
                detail.addProperty("real_name", str(doctor, "real_name"));
                detail.addProperty("doctorTitle", str(doctor, "title"));
                detail.addProperty("goodAt", str(doctor, "goodAt"));
            }
            return detail;
        });
        s.route("GET 1.0/mp/knowledge/comment/list/", r -> {
            String id = str(article(s, r), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.list("knowledge_comments")) {
                if (!str(c, "article_id").equals(id)) continue;
                JsonObject row = StandInServer.copy(c);
                JsonObject author = s.find("users", "user_id", str(c, "user_id"));
                row.addProperty("user_logo", author == null ? "" : str(author, "logo"));
                row.addProperty("user_real_name", author == null ? "" : str(author, "real_name"));
                rows.add(row);
            }
            Collections.reverse(rows);
            return r.page(rows, 20);
        });
        s.route("POST 1.0/mp/knowledge/like/", r -> {
            JsonObject user = r.user();
            String id = str(article(s, r), "id");
            if (like(s, id, user) == null) {
                JsonObject like = new JsonObject();
                like.addProperty("article_id", id);
                like.addProperty("user_id", str(user, "user_id"));
                s.array("knowledge_likes").add(like);
            }
            return null;
        });
        s.route("DELETE 1.0/mp/knowledge/like/cancel/", r -> {
            JsonObject user = r.user();
            s.array("knowledge_likes").remove(like(s, str(article(s, r), "id"), user));
            return null;
        });
        s.route("POST 1.0/mp/knowledge/comment/add/", r -> {
            JsonObject user = r.user();
            String id = str(article(s, r), "id");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", s.newId());
            comment.addProperty("article_id", id);
            comment.addProperty("user_id", str(user, "user_id"));
            comment.addProperty("content", r.require("content", "请输入评论内容"));
            comment.addProperty("create_time", System.currentTimeMillis());
            s.array("knowledge_comments").add(comment);
            return UserCentreRoutes.commentGold(s, user);
        });
        // the articles the user commented on, last commented first; a guest has commented on none
        s.route("GET 1.0/mp/my/knowledge/comment/list/", r -> {
            JsonObject user = r.optionalUser();
            List<String> ids = new ArrayList<>();
            List<JsonObject> comments = s.list("knowledge_comments");
            Collections.reverse(comments);
            for (JsonObject c : comments) {
                if (user != null && str(c, "user_id").equals(str(user, "user_id")) && !ids.contains(str(c, "article_id"))) {
                    ids.add(str(c, "article_id"));
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (String id : ids) rows.add(row(s, "knowledge", s.find("knowledge", "id", id), user));
            return r.page(rows, 20);
        });
    }

    /** The article of the request's knowledge_id. */
    private static JsonObject article(StandInServer s, StandInServer.Request r) {
        return s.get("knowledge", "id", r.longParam("knowledge_id", -1), "文章不存在");
    }

    /** The user's like of that article, or null. */
    private static JsonObject like(StandInServer s, String articleId, JsonObject user) {
        return s.find("knowledge_likes", "article_id", articleId, user);
    }

    /** An article of kind "knowledge" or "news" as a list row: counts and the user's like. */
    static JsonObject row(StandInServer s, String kind, JsonObject article, JsonObject user) {
        JsonObject row = StandInServer.copy(article);
        row.remove("content");
        String id = str(article, "id");
        int likes = 0, comments = 0;
        boolean liked = false;
        for (JsonObject like : s.list(kind + "_likes")) {
            if (str(like, "article_id").equals(id)) {
                likes++;
                liked |= user != null && str(like, "user_id").equals(str(user, "user_id"));
            }
        }
        for (JsonObject comment : s.list(kind + "_comments")) if (str(comment, "article_id").equals(id)) comments++;
        row.addProperty("like_cnt", likes);
        row.addProperty("comment_cnt", comments);
        row.addProperty("has_like", liked);
        return row;
    }
}
