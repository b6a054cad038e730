package com.ralbevan.patient.knowledge.model;

/**
 * One comment under a knowledge article or a news item.
 */
public class KnowledgeCommentModel {
    private long id;
    /**
     * 评论者头像
     */
    private String user_logo;
    /**
     * 评论者姓名
     */
    private String user_real_name;
    /**
     * 评论时间，毫秒
     */
    private long create_time;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getUser_real_name() {
        return user_real_name;
    }

    public void setUser_real_name(String user_real_name) {
        this.user_real_name = user_real_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
