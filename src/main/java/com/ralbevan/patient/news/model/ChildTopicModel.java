/*
 * Holds one topic post as a mutable bean: its text and ids, its view, comment and like counters,
 * poster details, two sort settings, the current user's like flag, a topic id, a URL and two image
 * lists. Every field is read and written only through its matching getter and setter. These store
 * and return values as given, with no checks, no derived values and no defaults beyond Java's
 * zero, false and null. toString prints all twenty fields.
 */
package com.ralbevan.patient.news.model;

import java.util.List;

public class ChildTopicModel {
    /**
     * 帖子id
     */
    private int id;
    /**
     * 发布者用户id
     */
    private int user_id;

    /**
     * 帖子标题
     */
    private String title;
    /**
     * 帖子内容
     */
    private String content;
    /**
     * 浏览次数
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
     * 名次
     */
    private String rank;

    /**
     * 发帖时间
     */
    private long create_time;
    /**
     * 发布者真实姓名
     */
    private String user_real_name;
    /**
     * 发布者头衔
     */
    private String user_title;
    /**
     * 发布者联系方式
     */
    private String user_contact_number;

    /**
     * 发布者对应的用户头像
     */
    private String user_logo;
    /**
     * 排序字段
     */
    private int order_by;

    /**
     * 排序方式
     */
    private int order_mode;
    /**
     * 当前用户的点赞与否状态
     */
    private boolean has_like;
    /**
     * 话题id
     */
    private String huati_id;
    /**
     * web url
     */
    private String url;

    /**
     * Both image lists stay null until set. Nothing here fills one from the other or keeps them in
     * step, so a caller reading one must not assume the other holds the same images.
     */
    private List<String> imgs;
    private List<String> imgArr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBrowse_cnt() {
        return browse_cnt;
    }

    public void setBrowse_cnt(int browse_cnt) {
        this.browse_cnt = browse_cnt;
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

    /**
     * Unlike the numeric counters, rank is held as text, so ordering by it is string ordering:
     * "10" sorts before "9" unless the value is parsed first.
     */
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * Returns the stored long unchanged; no unit conversion or formatting happens in this class.
     */
    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getUser_real_name() {
        return user_real_name;
    }

    public void setUser_real_name(String user_real_name) {
        this.user_real_name = user_real_name;
    }

    public String getUser_title() {
        return user_title;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }

    public String getUser_contact_number() {
        return user_contact_number;
    }

    public void setUser_contact_number(String user_contact_number) {
        this.user_contact_number = user_contact_number;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }


    /**
     * order_by and order_mode accept any int; there is no range check or link between the two
     * here.
     */
    public int getOrder_by() {
        return order_by;
    }

    public void setOrder_by(int order_by) {
        this.order_by = order_by;
    }

    public int getOrder_mode() {
        return order_mode;
    }

    public void setOrder_mode(int order_mode) {
        this.order_mode = order_mode;
    }

    /**
     * The boolean accessor uses the is-prefix, so the property reads isHas_like, not getHas_like;
     * it is false until set.
     */
    public boolean isHas_like() {
        return has_like;
    }

    public void setHas_like(boolean has_like) {
        this.has_like = has_like;
    }

    /**
     * huati_id is a String while id and user_id are ints, so comparing it with a numeric id needs
     * a conversion.
     */
    public String getHuati_id() {
        return huati_id;
    }

    public void setHuati_id(String huati_id) {
        this.huati_id = huati_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getImgs, and the getter hands back the same object.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getImgArr() {
        return imgArr;
    }

    /**
     * Works like setImgs: the reference is stored directly and shared with the caller.
     */
    public void setImgArr(List<String> imgArr) {
        this.imgArr = imgArr;
    }

    /**
     * The output includes the full content and the poster's contact number, and a null string
     * prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ChildTopicModel{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", browse_cnt=" + browse_cnt +
                ", comment_cnt=" + comment_cnt +
                ", like_cnt=" + like_cnt +
                ", rank='" + rank + '\'' +
                ", create_time=" + create_time +
                ", user_real_name='" + user_real_name + '\'' +
                ", user_title='" + user_title + '\'' +
                ", user_contact_number='" + user_contact_number + '\'' +
                ", user_logo='" + user_logo + '\'' +
                ", order_by=" + order_by +
                ", order_mode=" + order_mode +
                ", has_like=" + has_like +
                ", huati_id='" + huati_id + '\'' +
                ", url='" + url + '\'' +
                ", imgs=" + imgs +
                ", imgArr=" + imgArr +
                '}';
    }
}
