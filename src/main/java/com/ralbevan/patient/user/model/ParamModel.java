/*
 * Holds one id and string value pair of system settings; callers pick the setting by id, as the
 * class comment lists.
 */
package com.ralbevan.patient.user.model;

/**
 * 系统参数：id 3 关于我们，5/6/7 分享标题、内容、链接，11 用户协议。
 */
public class ParamModel {
    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
