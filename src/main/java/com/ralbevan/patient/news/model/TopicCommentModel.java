/*
 * Models a comment on a topic post together with its replies. The outer TopicCommentModel carries
 * the comment's ids, text, time, reply count, poster name and avatar, like state, and a typed list
 * of CommentListBean replies. Each reply repeats the same fields, but its own commentList is an
 * untyped Object, so the typed tree stops at two levels. All accessors store and return values
 * unchanged, and both toString methods print only some of the fields.
 */
package com.ralbevan.patient.news.model;

import java.util.List;

/**
 * A plain mutable holder: every field defaults to zero, false or null and changes only through its
 * setter.
 */
public class TopicCommentModel {
    private int id;
    private int zihuati_id;
    private int user_id;
    private String content;
    private long create_time;
    private int parent_id;
    /**
     * Both toString methods print this value under the label cnt_zi_number, not comment_cnt.
     */
    private int comment_cnt;
    private String user_real_name;
    private String user_logo;
    private boolean has_like;
    private int like_cnt;

    /**
     * Null until set. The setter stores the caller's list reference, so entries added to that list
     * later appear here too.
     */
    private List<CommentListBean> commentList;//二级回复

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getZihuati_id() {
        return zihuati_id;
    }

    public void setZihuati_id(int zihuati_id) {
        this.zihuati_id = zihuati_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getComment_cnt() {
        return comment_cnt;
    }

    public void setComment_cnt(int comment_cnt) {
        this.comment_cnt = comment_cnt;
    }

    public String getUser_real_name() {
        return user_real_name;
    }

    public void setUser_real_name(String user_real_name) {
        this.user_real_name = user_real_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public boolean isHas_like() {
        return has_like;
    }

    public void setHas_like(boolean has_like) {
        this.has_like = has_like;
    }

    public int getLike_cnt() {
        return like_cnt;
    }

    public void setLike_cnt(int like_cnt) {
        this.like_cnt = like_cnt;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * Leaves out has_like and like_cnt, so printed output shows neither the like state nor the
     * like count; commentList is printed through the list's own toString.
     */
    @Override
    public String toString() {
        return "TopicCommentModel{" +
                "id=" + id +
                ", zihuati_id=" + zihuati_id +
                ", user_id=" + user_id +
                ", content='" + content + '\'' +
                ", create_time=" + create_time +
                ", parent_id=" + parent_id +
                ", cnt_zi_number=" + comment_cnt +
                ", user_real_name='" + user_real_name + '\'' +
                ", user_logo='" + user_logo + '\'' +
                ", commentList=" + commentList +
                '}';
    }

    /**
     * A static nested class, so a reply can be created without an outer comment, and it holds no
     * link to the TopicCommentModel that lists it.
     */
    public static class CommentListBean {

        private int id;
        private int zihuati_id;
        private int user_id;
        private String content;
        private long create_time;
        private int parent_id;
        private int comment_cnt;
        private String user_real_name;
        private String user_logo;
        /**
         * Typed Object, so the getter returns whatever was stored and callers must check and cast
         * it before use; nothing here requires it to be a list.
         */
        private Object commentList;
        private boolean has_like;
        private int like_cnt;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getZihuati_id() {
            return zihuati_id;
        }

        public void setZihuati_id(int zihuati_id) {
            this.zihuati_id = zihuati_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public boolean isHas_like() {
            return has_like;
        }

        public void setHas_like(boolean has_like) {
            this.has_like = has_like;
        }

        public int getLike_cnt() {
            return like_cnt;
        }

        public void setLike_cnt(int like_cnt) {
            this.like_cnt = like_cnt;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public int getComment_cnt() {
            return comment_cnt;
        }

        public void setComment_cnt(int comment_cnt) {
            this.comment_cnt = comment_cnt;
        }

        public String getUser_real_name() {
            return user_real_name;
        }

        public void setUser_real_name(String user_real_name) {
            this.user_real_name = user_real_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public Object getCommentList() {
            return commentList;
        }

        public void setCommentList(Object commentList) {
            this.commentList = commentList;
        }

        /**
         * Same shape as the outer toString: has_like and like_cnt are left out, and a null
         * commentList prints as 'null' through string concatenation.
         */
        @Override
        public String toString() {
            return "CommentListBean{" +
                    "id=" + id +
                    ", zihuati_id=" + zihuati_id +
                    ", user_id=" + user_id +
                    ", content='" + content + '\'' +
                    ", create_time=" + create_time +
                    ", parent_id=" + parent_id +
                    ", cnt_zi_number=" + comment_cnt +
                    ", user_real_name='" + user_real_name + '\'' +
                    ", user_logo='" + user_logo + '\'' +
                    ", commentList=" + commentList +
                    '}';
        }
    }
}
