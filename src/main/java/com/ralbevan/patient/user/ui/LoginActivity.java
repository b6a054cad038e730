/*
 * Login screen that pre-fills the last stored phone number. It checks the phone and password
 * locally, then logs in through UserPresenter. On a LoginRegistModel result it stores the user
 * data, token and user id in shared preferences, registers the push alias, and closes. Buttons
 * also open password recovery and registration, or cancel.
 */
package com.ralbevan.patient.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.AntiShake;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.user.model.LoginRegistModel;
import com.ralbevan.patient.user.presenter.UserPresenter;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;

import java.util.Set;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements IView {
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    UserPresenter userPresenter;
    /**
     * Filters repeated taps on the same view so a double tap does not send two login requests.
     */
    private AntiShake antiShake = new AntiShake();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login_main);
        ButterKnife.bind(this);
        userPresenter = new UserPresenter();
        // Pre-fills the phone number from shared preferences when one was saved.
        String phone = MyShareprefrence.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            edtPhone.setText(phone);
        }
        // Adds itself to activityList, which is inherited from BaseActivity.
        activityList.add(this);
    }

    @OnClick({R.id.btn_submit, R.id.textView4, R.id.txt_cancel, R.id.txt_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // A true result means the tap came too soon after the previous one, so it is
                // dropped.
                if (antiShake.check(v.getId())) {
                    return;
                }
                login();
                break;
            case R.id.textView4: {
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.txt_cancel:
                finish();
                break;
            case R.id.txt_register: {
                Intent intent = new Intent(mContext, RegisterActivity.class);
                mContext.startActivity(intent);
                break;
            }

        }
    }

    private void login() {
        final String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(R.string.toast_phone);
            return;
        }
        final String pwd = edtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(R.string.toast_pwd);
            return;
        }
        // Same 6 to 16 character rule as the password reset screen. The password is passed to the
        // presenter as typed.
        if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtil.showToast(getString(R.string.u_change_pwd_prompt_3));
            return;
        }
        userPresenter.login(this, phone, pwd);
    }


    @Override
    public void next(Object data) {
        // Only a LoginRegistModel counts as a successful login. Other data leaves the screen open.
        if (data instanceof LoginRegistModel) {//登录成功
            LoginRegistModel model = (LoginRegistModel) data;
            //将用户信息保存到本地存储
            MyShareprefrence.getInstance().setSpData(model, "REGISTERINFO");
            MyShareprefrence.getInstance().setStringData(model.getToken(), "TOKEN");
            MyShareprefrence.getInstance().setStringData(model.getUser_id(), "UUID");
            // The alias comes from MyShareprefrence.getUUID(), which is called after the user id
            // was saved under "UUID".
            JPushInterface.setAlias(this, MyShareprefrence.getUUID(), new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String alias, Set<String> tags) {
                    // Only response code 0 is logged. Any other code is silently ignored.
                    if (responseCode == 0) {
                        ILog.d("JPush", "设置成功！");
                    }
                }
            });
            // The activity closes right away, without waiting for the alias callback.
            finish();
        }
    }

    @Override
    public void complete() {

    }
}
