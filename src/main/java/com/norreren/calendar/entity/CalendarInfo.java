package com.norreren.calendar.entity;

/**
 * 日历上标记的一天。month 从 1 开始 (1 = 一月), 与调用方从 "yyyyMMdd" 读出的月份一致。
 */
public class CalendarInfo {

    public int year;
    public int month;
    public int day;
    public String des;  // 标记的内容

    public CalendarInfo(int year, int month, int day, String des) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.des = des;
    }
}
