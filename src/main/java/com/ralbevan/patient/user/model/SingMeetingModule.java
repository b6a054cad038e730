/*
 * Holds one user's sign-in record, the single sign date, the week's dates as a string and as a
 * list, attendance and streak counts and the points to be earned, as plain getter and setter
 * properties with a toString over all fields.
 */
package com.ralbevan.patient.user.model;

import java.util.List;

/**
 * 签到实体类
 */

public class SingMeetingModule {
    private int id;
    /**
     * A long, unlike signAllDate, which is text; the class applies no conversion between them.
     */
    private long signDate;   //签到一次日期
    private String signAllDate; //签到日期(一周)
    private int userId;         //用户id
    private int signDay;        //签到出勤（一周几次）
    private int signSuccession; //连续签到
    /**
     * A String flag, not a boolean; the class does not check its values.
     */
    private String signOnce;    //是否签到
    /**
     * The field name leads to the accessor names getGetGoldNumber and setGetGoldNumber.
     */
    private int getGoldNumber;      //应得积分
    /**
     * Null until setDateList is called; the setter stores the given list reference rather than a
     * copy.
     */
    private List<String> dateList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGetGoldNumber() {
        return getGoldNumber;
    }

    public void setGetGoldNumber(int getGoldNumber) {
        this.getGoldNumber = getGoldNumber;
    }

    public long getSignDate() {
        return signDate;
    }

    public void setSignDate(long signDate) {
        this.signDate = signDate;
    }

    public String getSignAllDate() {
        return signAllDate;
    }

    public void setSignAllDate(String signAllDate) {
        this.signAllDate = signAllDate;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public int getSignSuccession() {
        return signSuccession;
    }

    public void setSignSuccession(int signSuccession) {
        this.signSuccession = signSuccession;
    }

    public String getSignOnce() {
        return signOnce;
    }

    public void setSignOnce(String signOnce) {
        this.signOnce = signOnce;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    @Override
    public String toString() {
        // dateList is printed through the list's own toString, or as null if unset.
        return "SingMeetingModule{" +
                "id=" + id +
                ", signDate=" + signDate +
                ", signAllDate='" + signAllDate + '\'' +
                ", userId=" + userId +
                ", signDay=" + signDay +
                ", signSuccession=" + signSuccession +
                ", signOnce='" + signOnce + '\'' +
                ", getGoldNumber=" + getGoldNumber +
                ", dateList=" + dateList +
                '}';
    }
}
