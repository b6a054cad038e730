package com.ralbevan.patient.news.model;

import java.util.HashMap;
import java.util.List;

/**
 * 大家话题 (a topic people join). Comes from the topic lists and from the topic info request;
 * only the info request fills logoList, the avatars of some members.
 */
public class TopicModel {
    /**
     * 话题id. An int, because it travels as the int extra "huati_id".
     */
    private int id;
    /**
     * 话题名称
     */
    private String title;
    /**
     * 话题简介
     */
    private String content;
    /**
     * 话题图标
     */
    private String img;
    /**
     * 点赞数
     */
    private int like_cnt;
    /**
     * 评论数
     */
    private int comment_cnt;
    /**
     * 参与者头像，每项的 key 为 "user_logo"
     */
    private List<HashMap<String, String>> logoList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getLike_cnt() {
        return like_cnt;
    }

    public int getComment_cnt() {
        return comment_cnt;
    }

    public List<HashMap<String, String>> getLogoList() {
        return logoList;
    }

}
