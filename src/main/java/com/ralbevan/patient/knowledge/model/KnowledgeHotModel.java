package com.ralbevan.patient.knowledge.model;

/**
 * One row of the knowledge and news lists (home, knowledge tab, news tabs).
 */
public class KnowledgeHotModel {
    /**
     * 文章id. A long, because it travels as the long extra "knowledge_id".
     */
    private long id;
    private String title;
    /**
     * 列表图片
     */
    private String img;
    /**
     * 发布时间，毫秒
     */
    private long create_time;
    /**
     * 浏览数
     */
    private int browse_cnt;
    /**
     * 评论数
     */
    private int comment_cnt;
    /**
     * 点赞数
     */
    private int like_cnt;
    /**
     * 当前用户是否已点赞
     */
    private boolean has_like;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getBrowse_cnt() {
        return browse_cnt;
    }

    public int getComment_cnt() {
        return comment_cnt;
    }

    public void setComment_cnt(int comment_cnt) {
        this.comment_cnt = comment_cnt;
    }

    public int getLike_cnt() {
        return like_cnt;
    }

    public void setLike_cnt(int like_cnt) {
        this.like_cnt = like_cnt;
    }

    public boolean isHas_like() {
        return has_like;
    }

    public void setHas_like(boolean has_like) {
        this.has_like = has_like;
    }
}
