/*
 * Wraps one id string with a getter and setter. The id is null until set, and the class is
 * Serializable so it can be passed whole.
 */
package com.ralbevan.patient.home.model;

import java.io.Serializable;

/**
 * 预约成功后，服务器返回的预约id
 */
public class AppointSucModel implements Serializable{
    private String bespeak_id;

    public String getBespeak_id() {
        return bespeak_id;
    }

    public void setBespeak_id(String bespeak_id) {
        this.bespeak_id = bespeak_id;
    }
}
