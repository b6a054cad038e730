package com.ralbevan.patient.knowledge.model;

/**
 * The article shown by the knowledge and news detail screens: a list row with its text and the
 * doctor who wrote it.
 * The doctor fields use camelCase keys (doctorId, doctorTitle, goodAt), the rest snake_case.
 */
public class KnowledgeDetailModel extends KnowledgeHotModel {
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

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getRelease_person() {
        return release_person;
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
