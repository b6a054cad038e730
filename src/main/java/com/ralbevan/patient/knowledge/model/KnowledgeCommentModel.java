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

    public String getUser_logo() {
        return user_logo;
    }

    public String getUser_real_name() {
        return user_real_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

}
