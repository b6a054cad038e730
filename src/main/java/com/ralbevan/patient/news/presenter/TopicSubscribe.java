/*
 * Holds one message string, set in the constructor and read through getMsg.
 */
package com.ralbevan.patient.news.presenter;

public class TopicSubscribe {
    private String msg;

    public TopicSubscribe(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
