package com.ralbevan.patient.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.ralbevan.patient.user.ui.LoginActivity;

/**
 * The app's dialogs: the same as the live player's, plus the login prompt.
 */
public class DialogUtil extends com.gensee.liveplay.utils.DialogUtil {

    /**
     * Shows itself: asks the user to log in, and opens LoginActivity on "登录".
     */
    public static Dialog loginDialog(final Context context) {
        Dialog dialog = MsgBoxTwoNoShow(context, "请先登录", "登录", "取消", new DialogCallBack() {
            @Override
            public void leftAction(String content) {
                context.startActivity(new Intent(context, LoginActivity.class));
            }

            @Override
            public void rightAction() {
            }
        });
        dialog.show();
        return dialog;
    }
}
