package com.ralbevan.patient.knowledge.model;

/**
 * The article shown by the knowledge and news detail screens, with the doctor who wrote it.
 * The doctor fields use camelCase keys (doctorId, doctorTitle, goodAt), the rest snake_case.
 */
public class KnowledgeDetailModel {
    private String title;
    /**
     * 文章配图，也用作分享图标
     */
    private String img;
    /**
     * 分享链接
     */
    private String url;
    /**
     * 正文 HTML
     */
    private String content;
    /**
     * 发布人
     */
    private String release_person;
    /**
     * 发布时间，毫秒
     */
    private long create_time;
    private int browse_cnt;
    private int comment_cnt;
    private int like_cnt;
    private boolean has_like;
    /**
     * 推荐医生id，0 表示没有推荐医生
     */
    private long doctorId;
    /**
     * 推荐医生头像
     */
    private String logo;
    /**
     * 推荐医生姓名
     */
    private String real_name;
    /**
     * 推荐医生职称
     */
    private String doctorTitle;
    /**
     * 推荐医生擅长
     */
    private String goodAt;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getRelease_person() {
        return release_person;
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

    public long getDoctorId() {
        return doctorId;
    }

    public String getLogo() {
        return logo;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getGoodAt() {
        return goodAt;
    }

    /**
     * The content as a whole page for the article WebView: fitted to the screen width, with
     * pictures no wider than the screen. Not a JSON key.
     */
    public String getHtmlContentData() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:0;padding:0 12px;color:#333333;font-size:16px;line-height:1.6;word-wrap:break-word;}"
                + "img{max-width:100%;height:auto;}</style></head><body>"
                + (content == null ? "" : content)
                + "</body></html>";
    }
}
