/*
 * Holds one coupon of a user as plain fields with getters and setters, serializable with Java
 * serialization; FavourableAdapter reads money, favourType, useState, favourDesc and the begin and
 * end times to draw a coupon row.
 */
package com.ralbevan.patient.user.model;

import java.io.Serializable;

/**
 * 优惠券实体类
 */

public class FavourModule implements Serializable {
    private int favourId;                //优惠券id
    /**
     * Kept as text: the adapter appends 折 to it for type "1" coupons and prefixes ￥ for all
     * others.
     */
    private String money;
    private String time;
    /**
     * The adapter handles "0", "1" and "2" and cannot switch on null.
     */
    private String useState;
    private String favourType;              //类型：折扣券，抵用券
    private String favourDesc;
    /**
     * Shown joined with endTime as "begin - end"; no date parsing happens on either.
     */
    private String beginTime;
    private String endTime;
    private int userFavourId;               //用户优惠券ID

    public int getUserFavourId() {
        return userFavourId;
    }

    public void setUserFavourId(int userFavourId) {
        this.userFavourId = userFavourId;
    }

    public int getFavourId() {
        return favourId;
    }

    public void setFavourId(int favourId) {
        this.favourId = favourId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUseState() {
        return useState;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }

    public String getFavourType() {
        return favourType;
    }

    public void setFavourType(String favourType) {
        this.favourType = favourType;
    }

    public String getFavourDesc() {
        return favourDesc;
    }

    public void setFavourDesc(String favourDesc) {
        this.favourDesc = favourDesc;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    @Override
    public String toString() {
        // userFavourId is printed inside quotes like the string fields, though it is an int.
        return "FavourModule{" +
                "favourId=" + favourId +
                ", money='" + money + '\'' +
                ", time='" + time + '\'' +
                ", useState='" + useState + '\'' +
                ", favourType='" + favourType + '\'' +
                ", favourDesc='" + favourDesc + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", userFavourId='" + userFavourId + '\'' +
                '}';
    }
}
