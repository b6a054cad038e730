/*
 * Carries a user's 爱心 counts by source (sign-in, sharing, comments, bespeak), overall, recent and
 * for today, together with two text fields, as plain properties with a toString that prints every
 * field. Nothing in the class derives one count from another; each value is stored exactly as set.
 */
package com.ralbevan.patient.user.model;

public class GoldModel {
    /**
     * id and userId are boxed Longs, so they can be null when absent, whereas the int counts
     * default to 0.
     */
    private Long id;
    private Long userId;
    private int signGold;//签到获取的爱心
    private int shareGold;//分享获取的爱心
    private int commentGold;//评论获取的爱心
    private int bespeakGold;//预约获取的爱心
    /**
     * totalGold is set independently and is not checked against or summed from the four per-source
     * counts.
     */
    private int totalGold;//累计爱心
    private int signLatelyGold;//近期签到获取的爱心
    private int shareLatelyGold;//近期分享获取的爱心
    private int commentLatelyGold;//近期评论获取的爱心
    private int bespeakLatelyGold;//近期预约获取的爱心
    /**
     * Text, not a number; this class does not parse or format it.
     */
    private String detailsGold;//兑换金额有关明细
    private int todayAllGold;//今日爱心
    /**
     * Stored and printed as given, with no parsing.
     */
    private String tipBynum;

    /**
     * Returns the boxed value, so unboxing it into a long throws NullPointerException when id was
     * never set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The same null rule as getId applies here.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getSignGold() {
        return signGold;
    }

    public void setSignGold(int signGold) {
        this.signGold = signGold;
    }

    public int getShareGold() {
        return shareGold;
    }

    public void setShareGold(int shareGold) {
        this.shareGold = shareGold;
    }

    public int getCommentGold() {
        return commentGold;
    }

    public void setCommentGold(int commentGold) {
        this.commentGold = commentGold;
    }

    public int getBespeakGold() {
        return bespeakGold;
    }

    public void setBespeakGold(int bespeakGold) {
        this.bespeakGold = bespeakGold;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(int totalGold) {
        this.totalGold = totalGold;
    }

    public int getSignLatelyGold() {
        return signLatelyGold;
    }

    public void setSignLatelyGold(int signLatelyGold) {
        this.signLatelyGold = signLatelyGold;
    }

    public int getShareLatelyGold() {
        return shareLatelyGold;
    }

    public void setShareLatelyGold(int shareLatelyGold) {
        this.shareLatelyGold = shareLatelyGold;
    }

    public int getCommentLatelyGold() {
        return commentLatelyGold;
    }

    public void setCommentLatelyGold(int commentLatelyGold) {
        this.commentLatelyGold = commentLatelyGold;
    }

    public int getBespeakLatelyGold() {
        return bespeakLatelyGold;
    }

    public void setBespeakLatelyGold(int bespeakLatelyGold) {
        this.bespeakLatelyGold = bespeakLatelyGold;
    }

    public String getDetailsGold() {
        return detailsGold;
    }

    public void setDetailsGold(String detailsGold) {
        this.detailsGold = detailsGold;
    }

    public int getTodayAllGold() {
        // Holds today's count exactly as set; nothing in this class resets it by date.
        return todayAllGold;
    }

    public void setTodayAllGold(int todayAllGold) {
        this.todayAllGold = todayAllGold;
    }

    public String getTipBynum() {
        return tipBynum;
    }

    public void setTipBynum(String tipBynum) {
        this.tipBynum = tipBynum;
    }

    @Override
    public String toString() {
        // Quotes only the two String fields; the boxed ids print as null when unset.
        return "GoldModel{" +
                "id=" + id +
                ", userId=" + userId +
                ", signGold=" + signGold +
                ", shareGold=" + shareGold +
                ", commentGold=" + commentGold +
                ", bespeakGold=" + bespeakGold +
                ", totalGold=" + totalGold +
                ", signLatelyGold=" + signLatelyGold +
                ", shareLatelyGold=" + shareLatelyGold +
                ", commentLatelyGold=" + commentLatelyGold +
                ", bespeakLatelyGold=" + bespeakLatelyGold +
                ", detailsGold='" + detailsGold + '\'' +
                ", todayAllGold=" + todayAllGold +
                ", tipBynum='" + tipBynum + '\'' +
                '}';
    }
}
