/*
 * First step of password recovery: it asks for a verification code for the entered phone number.
 * It then passes the phone and code to ForgetPwdNextActivity and closes itself. Only emptiness is
 * checked at this step.
 */
package com.ralbevan.patient.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.VerifyCodeButton;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.editCode)
    EditText editCode;
    @BindView(R.id.button_code)
    VerifyCodeButton button_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u_activity_forget_pwd);
        ButterKnife.bind(this);
        initTitle(R.string.forget_pwd);
    }


    @OnClick({R.id.btn_submit, R.id.button_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                next();
                break;
            case R.id.button_code:
                // The text is not trimmed, so a phone number made only of spaces passes the
                // emptiness check.
                String mobile = edt_phone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast(R.string.toast_phone);
                    return;
                }
                // The request and any countdown are handled inside VerifyCodeButton; "3" is passed
                // through unchanged.
                button_code.request_verifyCode(mobile, "3");
                break;

        }
    }


    /**
     * The code is not verified here. It travels to the next screen and is sent with the new
     * password.
     */
    private void next() {
        final String phone = edt_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(R.string.toast_phone);
            return;
        }
        final String code = editCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(R.string.toast_code);
            return;
        }
        ForgetPwdNextActivity.start(this, phone, code);
        // Finishing this screen means back from the next step skips this one.
        finish();
    }
}
