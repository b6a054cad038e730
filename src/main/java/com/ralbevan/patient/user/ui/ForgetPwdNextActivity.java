/*
 * Second step of password recovery. It reads the phone and code that start put into the intent,
 * checks the new password and its confirmation, and sends phone, hashed password and code through
 * UserPresenter. Any result passed to next counts as success and opens the login screen.
 */
package com.ralbevan.patient.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.user.presenter.UserPresenter;
import com.ralbevan.patient.utils.Constants;
import com.ralbevan.patient.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPwdNextActivity extends BaseActivity implements IView {
    @BindView(R.id.editpwd)
    EditText editpwd;
    @BindView(R.id.editpwd1)
    EditText editpwd1;

    private UserPresenter userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u_activity_forget_pwd_next);
        ButterKnife.bind(this);
        userPresenter = new UserPresenter();
        initTitle(R.string.forget_pwd);
    }


    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                forgetPwd();
                break;
        }
    }


    private void forgetPwd() {
        final String pwd_1 = editpwd.getText().toString();
        // Accepts 6 to 16 characters inclusive. For example, 5 characters are rejected and 16 are
        // accepted.
        if (TextUtils.isEmpty(pwd_1) || pwd_1.length() < 6 || pwd_1.length() > 16) {
            ToastUtil.showToast(R.string.u_change_pwd_prompt_3);
            return;
        }
        final String pwd_2 = editpwd1.getText().toString();
        // The confirmation must match exactly, including case and spaces.
        if (!pwd_1.equals(pwd_2)) {
            ToastUtil.showToast(R.string.toast_pwd1);
            return;
        }

        Intent intent = getIntent();
        // These extras exist only when the screen was opened through start. Otherwise both values
        // are null and go into the map as null.
        final String phone = intent.getStringExtra("phone");
        final String code = intent.getStringExtra("code");
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Only the MD5 form from Constants.getPwdMd5 is sent, never the plain password.
        params.put("pwd", Constants.getPwdMd5(pwd_1));
        params.put("verify_code", code);
        userPresenter.forgetPwd(this, params);
    }


    /**
     * The key names "phone" and "code" must match the ones read in forgetPwd.
     */
    public static void start(Context context, String tel, String code) {
        Intent intent = new Intent(context, ForgetPwdNextActivity.class);
        intent.putExtra("phone", tel);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public void next(Object data) {
        // Any data is treated as success. The user is sent to log in again with the new password,
        // and this screen closes.
        ToastUtil.showToast(R.string.u_change_pwd_success);
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    @Override
    public void complete() {

    }
}
