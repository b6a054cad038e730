package com.ralbevan.patient.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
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
