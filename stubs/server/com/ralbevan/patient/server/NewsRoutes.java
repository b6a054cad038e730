// Part of the stand-in for the app's backend (see StandInServer.java), which can't be had here.
package com.ralbevan.patient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.ralbevan.patient.server.StandInServer.str;

/**
 * News, topics, posts, comments and likes. A post ("ziHuati") belongs to a topic ("huati"); posting
 * and commenting need a joined topic. Likes are once per user.
 */
class NewsRoutes {
    static void register(final StandInServer s) {
        // ---- news ----
        s.route("GET 1.0/mp/dailyNews/headMessage/", r -> s.array("news_types"));
        s.route("GET 1.0/mp/dailyNews/list/", r -> {
            JsonObject user = r.optionalUser();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : s.list("news")) {
                if (str(n, "type").equals(r.param("type"))) rows.add(KnowledgeRoutes.row(s, "news", n, user));
            }
            return r.page(rows, 10);
        });
        s.route("GET 1.0/mp/dailyNews/info/", r -> {
            JsonObject news = news(s, r);
            news.addProperty("browse_cnt", news.get("browse_cnt").getAsInt() + 1);
            JsonObject detail = KnowledgeRoutes.row(s, "news", news, r.optionalUser());
            detail.add("content", news.get("content"));
            JsonObject doctor = s.find("doctors", "id", str(news, "doctorId"));
            if (doctor != null) {
                detail.add("logo", doctor.get("logo"));
                detail.add("real_name", doctor.get("real_name"));
                detail.add("doctorTitle", doctor.get("title"));
                detail.add("goodAt", doctor.get("goodAt"));
            }
            return detail;
        });
        s.route("POST 1.0/mp/dailyNews/like/", r -> like(s, "news_likes", "article_id", r.user(), str(news(s, r), "id")));
        s.route("DELETE 1.0/mp/dailyNews/like/cancel/", r -> unlike(s, "news_likes", "article_id", r.user(), str(news(s, r), "id")));
        s.route("GET 1.0/mp/dailyNews/comment/list/", r -> {
            String id = str(news(s, r), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.list("news_comments")) {
                if (str(c, "article_id").equals(id)) rows.add(0, authored(s, c, false));
            }
            return r.page(rows, 20);
        });
        s.route("POST 1.0/mp/dailyNews/comment/add/", r -> {
            JsonObject user = r.user();
            JsonObject comment = comment(s, r, user);
            comment.addProperty("article_id", str(news(s, r), "id"));
            s.array("news_comments").add(comment);
            return UserCentreRoutes.commentGold(s, user);
        });

        // ---- topics ----
        s.route("GET 1.0/mp/huati/list/", r -> topics(s, r, false));
        s.route("GET 1.0/mp/my/huati/list/", r -> topics(s, r, true));
        s.route("GET 1.0/mp/huati/info/", r -> {
            JsonObject topic = topicRow(s, topic(s, r.param("huati_id")));
            JsonArray logos = new JsonArray();
            for (JsonObject m : s.list("topic_members")) {
                if (str(m, "huati_id").equals(str(topic, "id"))) {
                    JsonObject logo = new JsonObject();
                    logo.addProperty("user_logo", str(s.find("users", "user_id", str(m, "user_id")), "logo"));
                    logos.add(logo);
                }
            }
            topic.add("logoList", logos);
            return topic;
        });
        s.route("POST 1.0/mp/my/huati/add/", r -> {
            JsonObject user = r.user();
            JsonObject topic = topic(s, r.param("huati_id"));
            if (member(s, topic, user) != null) throw new StandInServer.Refusal("您已加入该话题");
            JsonObject m = new JsonObject();
            m.add("huati_id", topic.get("id"));
            m.add("user_id", user.get("user_id"));
            s.array("topic_members").add(m);
            return null;
        });
        s.route("DELETE 1.0/mp/my/huati/cancel/", r -> {
            JsonObject m = member(s, topic(s, r.param("huati_id")), r.user());
            if (m == null) throw new StandInServer.Refusal("您未加入该话题");
            s.array("topic_members").remove(m);
            return null;
        });
        s.route("GET 1.0/mp/huati/moreKingHuati/", r -> {
            JsonObject topic = topic(s, r.param("huati_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.list("topic_members")) {
                if (!str(m, "huati_id").equals(str(topic, "id"))) continue;
                JsonObject user = s.find("users", "user_id", str(m, "user_id"));
                int posts = 0;
                for (JsonObject p : s.list("posts")) {
                    if (str(p, "huati_id").equals(str(topic, "id")) && str(p, "user_id").equals(str(user, "user_id"))
                            && !p.get("hidden").getAsBoolean()) posts++;
                }
                JsonObject row = new JsonObject();
                row.add("user_id", user.get("user_id"));
                row.addProperty("user_logo", str(user, "logo"));
                row.addProperty("user_real_name", str(user, "real_name"));
                row.addProperty("user_title", str(user, "title"));
                row.addProperty("ziHuati_cnt", posts);
                int at = 0;
                while (at < rows.size() && rows.get(at).get("ziHuati_cnt").getAsInt() >= posts) at++;
                rows.add(at, row);
            }
            return r.page(rows, 20);
        });

        // ---- posts ----
        s.route("GET 1.0/mp/ziHuati/list/", r -> {
            JsonObject user = r.optionalUser();
            String topicId = str(topic(s, r.param("huati_id")), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.list("posts")) if (str(p, "huati_id").equals(topicId)) rows.add(0, postRow(s, p, user));
            return r.page(rows, 10);
        });
        s.route("GET 1.0/mp/ziHuati/info/", r -> {
            JsonObject post = s.get("posts", "id", r.param("ziHuati_id"), "帖子不存在");
            post.addProperty("browse_cnt", post.get("browse_cnt").getAsInt() + 1);
            return postRow(s, post, r.optionalUser());
        });
        s.route("POST 1.0/mp/ziHuati/add/", r -> {
            JsonObject user = r.user();
            JsonObject topic = joined(s, r.param("huati_id"), user);
            JsonObject post = new JsonObject();
            post.addProperty("id", s.newId());
            post.add("huati_id", topic.get("id"));
            post.add("user_id", user.get("user_id"));
            post.addProperty("title", r.require("title", "标题不能为空"));
            post.addProperty("content", r.require("content", "内容不能为空"));
            post.addProperty("hidden", "1".equals(r.param("hidden")));
            post.addProperty("create_time", System.currentTimeMillis());
            post.addProperty("browse_cnt", 0);
            JsonArray imgs = new JsonArray();
            for (StandInServer.Upload upload : r.files.getOrDefault("imgs", new ArrayList<>())) imgs.add(s.store(upload));
            post.add("imgs", imgs);
            s.array("posts").add(post);
            return null;
        });
        s.route("POST 1.0/mp/ziHuati/like/", r -> like(s, "post_likes", "post_id", r.user(), str(post(s, r), "id")));
        s.route("DELETE 1.0/mp/ziHuati/like/cancel/", r -> unlike(s, "post_likes", "post_id", r.user(), str(post(s, r), "id")));

        // ---- comments on posts, and replies to those comments ----
        s.route("GET 1.0/mp/ziHuati/comment/list/", r -> {
            JsonObject user = r.optionalUser();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.list("post_comments")) {
                if (str(c, "post_id").equals(r.param("zihuati_id")) && str(c, "parent_id").equals("0")) {
                    rows.add(0, commentRow(s, c, user));
                }
            }
            return r.page(rows, 20);
        });
        s.route("GET 1.0/mp/ziHuati/comment/info/", r ->
                commentRow(s, s.get("post_comments", "id", r.param("id"), "评论不存在"), r.optionalUser()));
        s.route("POST 1.0/mp/ziHuati/comment/add/", r -> {
            JsonObject user = r.user();
            JsonObject post = s.get("posts", "id", r.param("ziHuati_id"), "帖子不存在");
            joined(s, str(post, "huati_id"), user);
            return addComment(s, r, user, post, "0");
        });
        s.route("POST 1.0/mp/ziHuati/comment/adds/", r -> {
            JsonObject user = r.user();
            JsonObject parent = s.get("post_comments", "id", r.param("parentId"), "评论不存在");
            JsonObject post = s.find("posts", "id", str(parent, "post_id"));
            joined(s, str(post, "huati_id"), user);
            return addComment(s, r, user, post, str(parent, "id"));
        });
        s.route("POST 1.0/mp/zihuatiComment/like/", r -> like(s, "comment_likes", "comment_id", r.user(), str(comment(s, r), "id")));
        s.route("DELETE 1.0/mp/zihuatiComment/like/cancel/", r -> unlike(s, "comment_likes", "comment_id", r.user(), str(comment(s, r), "id")));
    }

    private static JsonObject news(StandInServer s, StandInServer.Request r) {
        return s.get("news", "id", r.param("dailyNews_id"), "资讯不存在");
    }

    private static JsonObject topic(StandInServer s, String id) {
        return s.get("topics", "id", id, "话题不存在");
    }

    private static JsonObject post(StandInServer s, StandInServer.Request r) {
        return s.get("posts", "id", r.param("ziHuati_id"), "帖子不存在");
    }

    private static JsonObject comment(StandInServer s, StandInServer.Request r) {
        return s.get("post_comments", "id", r.param("commentId"), "评论不存在");
    }

    private static JsonObject member(StandInServer s, JsonObject topic, JsonObject user) {
        return s.find("topic_members", "huati_id", str(topic, "id"), user);
    }

    /** The topic, when the user has joined it: posting and commenting need that. */
    private static JsonObject joined(StandInServer s, String topicId, JsonObject user) {
        JsonObject topic = topic(s, topicId);
        if (member(s, topic, user) == null) throw new StandInServer.Refusal("请先加入话题");
        return topic;
    }

    /** The topics the user joined (mine), or the others; a guest has joined none. */
    private static JsonArray topics(StandInServer s, StandInServer.Request r, boolean mine) {
        JsonObject user = r.optionalUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.list("topics")) {
            if ((user != null && member(s, t, user) != null) == mine) rows.add(topicRow(s, t));
        }
        return r.page(rows, 10);
    }

    /** A topic with the likes and comments its posts got. */
    private static JsonObject topicRow(StandInServer s, JsonObject topic) {
        JsonObject row = StandInServer.copy(topic);
        int likes = 0, comments = 0;
        for (JsonObject p : s.list("posts")) {
            if (!str(p, "huati_id").equals(str(topic, "id"))) continue;
            likes += count(s, "post_likes", "post_id", str(p, "id"));
            comments += count(s, "post_comments", "post_id", str(p, "id"));
        }
        row.addProperty("like_cnt", likes);
        row.addProperty("comment_cnt", comments);
        return row;
    }

    private static JsonObject postRow(StandInServer s, JsonObject post, JsonObject user) {
        JsonObject row = authored(s, post, post.get("hidden").getAsBoolean());
        String id = str(post, "id");
        row.addProperty("like_cnt", count(s, "post_likes", "post_id", id));
        row.addProperty("has_like", user != null && s.find("post_likes", "post_id", id, user) != null);
        row.addProperty("comment_cnt", count(s, "post_comments", "post_id", id));
        row.addProperty("url", s.base + "img/share.html");
        return row;
    }

    /** A comment with its like state and, for a comment on the post, all its replies. */
    private static JsonObject commentRow(StandInServer s, JsonObject comment, JsonObject user) {
        JsonObject row = authored(s, comment, false);
        String id = str(comment, "id");
        row.add("zihuati_id", comment.get("post_id"));
        row.addProperty("like_cnt", count(s, "comment_likes", "comment_id", id));
        row.addProperty("has_like", user != null && s.find("comment_likes", "comment_id", id, user) != null);
        JsonArray replies = new JsonArray();
        for (JsonObject c : s.list("post_comments")) if (str(c, "parent_id").equals(id)) replies.add(commentRow(s, c, user));
        row.add("commentList", replies);
        row.addProperty("comment_cnt", replies.size());
        return row;
    }

    /** A copy with the author's name and picture, or an anonymous author. */
    private static JsonObject authored(StandInServer s, JsonObject o, boolean hidden) {
        JsonObject row = StandInServer.copy(o);
        JsonObject author = s.find("users", "user_id", str(o, "user_id"));
        row.addProperty("user_real_name", hidden ? "匿名用户" : str(author, "real_name"));
        row.addProperty("user_logo", hidden ? "" : str(author, "logo"));
        return row;
    }

    private static JsonObject comment(StandInServer s, StandInServer.Request r, JsonObject user) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", s.newId());
        comment.add("user_id", user.get("user_id"));
        comment.addProperty("content", r.require("content", "评论内容不能为空"));
        comment.addProperty("create_time", System.currentTimeMillis());
        return comment;
    }

    private static Object addComment(StandInServer s, StandInServer.Request r, JsonObject user, JsonObject post, String parentId) {
        JsonObject comment = comment(s, r, user);
        comment.add("post_id", post.get("id"));
        comment.addProperty("parent_id", parentId);
        s.array("post_comments").add(comment);
        return UserCentreRoutes.commentGold(s, user);
    }

    private static int count(StandInServer s, String array, String field, String id) {
        int n = 0;
        for (JsonObject o : s.list(array)) if (str(o, field).equals(id)) n++;
        return n;
    }

    private static Object like(StandInServer s, String array, String field, JsonObject user, String id) {
        if (s.find(array, field, id, user) != null) throw new StandInServer.Refusal("您已经赞过了");
        JsonObject like = new JsonObject();
        like.addProperty(field, id);
        like.add("user_id", user.get("user_id"));
        s.array(array).add(like);
        return null;
    }

    private static Object unlike(StandInServer s, String array, String field, JsonObject user, String id) {
        JsonObject like = s.find(array, field, id, user);
        if (like == null) throw new StandInServer.Refusal("您还没有赞过");
        s.array(array).remove(like);
        return null;
    }
}
