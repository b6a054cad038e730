package com.ralbevan.patient.user.model;

import java.io.Serializable;

/**
 * 登录、注册返回的凭证。Stored whole under "REGISTERINFO"; the token and user id are also kept as
 * "TOKEN" and "UUID", which every request sends as the UTOKEN and UKEY headers.
 */
public class LoginRegistModel implements Serializable {
    private String user_id;     //用户key，每接口上送
    private String utoken;      //凭证

    public String getUser_id() {
        return user_id;
    }

    /**
     * The server names the token utoken.
     */
    public String getToken() {
        return utoken;
    }

    @Override
    public String toString() {
        return "LoginRegistModel{" +
                "user_id='" + user_id + '\'' +
                ", utoken='" + utoken + '\'' +
                '}';
    }
}
