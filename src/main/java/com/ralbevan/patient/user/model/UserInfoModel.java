package com.ralbevan.patient.user.model;

import java.io.Serializable;

/**
 * 用户信息。Cached under "USERINFO" and held by the booking models, so it stays Serializable.
 */
public class UserInfoModel implements Serializable {
    private String real_name;   //姓名
    private int sex;            //性别：0未知，1男，2女
    private int age;            //年龄
    private String logo;        //头像地址

    public String getReal_name() {
        return real_name;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public String toString() {
        return "UserInfoModel{" +
                "real_name='" + real_name + '\'' +
                ", sex=" + sex +
                ", age=" + age +
                ", logo='" + logo + '\'' +
                '}';
    }
}
