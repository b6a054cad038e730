/*
 * Holds the data of one push message. is_read is the only field that changes after loading:
 * UserMsgAdapter sets it to 1 when the row is first opened.
 */
package com.ralbevan.patient.user.model;

/**
 * 推送消息
 */
public class UserMsgModel {
    private int id;             //消息id，标为已读时上送
    private String title;       //标题
    private String content;     //内容
    private long create_time;   //发送时间（毫秒）
    private int is_read;        //0未读，1已读

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
