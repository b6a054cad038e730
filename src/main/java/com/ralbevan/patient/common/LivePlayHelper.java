package com.ralbevan.patient.common;

import android.text.TextUtils;

import com.ralbevan.patient.user.model.UserInfoModel;
import com.ralbevan.patient.utils.MyShareprefrence;

/**
 * What the live player calls the user.
 */
public class LivePlayHelper {

    /**
     * The real name of a logged-in user with a profile, else "游客".
     */
    public static String getNickName() {
        if (MyShareprefrence.isLogged()) {
            UserInfoModel info = (UserInfoModel) MyShareprefrence.getInstance().getSpData(MyShareprefrence.USERINFO);
            if (info != null && !TextUtils.isEmpty(info.getReal_name())) {
                return info.getReal_name();
            }
        }
        return "游客";
    }
}
