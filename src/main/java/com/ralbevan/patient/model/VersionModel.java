package com.ralbevan.patient.model;

/**
 * The newest version the server knows for a device type and channel.
 */
public class VersionModel {
    private int version_code;       //版本号，与 versionCode 比较
    private String version_name;    //版本名称
    private String url;             //下载地址
    private String content;         //更新说明

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
