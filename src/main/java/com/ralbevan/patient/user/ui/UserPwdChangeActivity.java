/*
 * Lets the user change the password. The submit button runs changePwd unless AntiShake rejects the
 * tap. changePwd checks the three fields and sends the hashed old and new passwords through
 * UserPresenter, with this activity as the view. A successful reply arrives in next, which shows a
 * toast and closes the screen.
 */
package com.ralbevan.patient.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.AntiShake;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.user.presenter.UserPresenter;
import com.ralbevan.patient.utils.Constants;
import com.ralbevan.patient.utils.ToastUtil;

import java.util.Map;

/**
 * 修改密码：old password, new password and its repeat. Both passwords are sent hashed.
 */
public class UserPwdChangeActivity extends BaseActivity implements IView, View.OnClickListener {

    private EditText edtOldPwd;
    private EditText editpwd;
    private EditText editpwd1;

    private UserPresenter userPresenter;
    private AntiShake antiShake = new AntiShake();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u_activity_pwd_change);
        userPresenter = new UserPresenter();
        initTitle(R.string.u_change_pwd);
        edtOldPwd = findViewById(R.id.edt_old_pwd);
        editpwd = findViewById(R.id.editpwd);
        editpwd1 = findViewById(R.id.editpwd1);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // A true result from antiShake drops this click, so rapid taps do not send the
                // request twice.
                if (antiShake.check(v.getId())) {
                    return;
                }
                changePwd();
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is shown.
     */
    private void changePwd() {
        String oldPwd = edtOldPwd.getText().toString();
        // The old password is only checked for being empty here.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showToast(R.string.u_change_pwd_prompt_1);
            return;
        }
        String newPwd = editpwd.getText().toString();
        // The length is counted in chars and must be 6 to 16 inclusive, so both 5 and 17 are
        // rejected.
        if (newPwd.length() < 6 || newPwd.length() > 16) {
            ToastUtil.showToast(R.string.u_change_pwd_prompt_3);
            return;
        }
        // The repeat must match exactly, case included.
        if (!newPwd.equals(editpwd1.getText().toString())) {
            ToastUtil.showToast(R.string.u_change_pwd_prompt_2);
            return;
        }
        Map<String, String> params = Constants.getMap();
        // Both passwords go through getPwdMd5 before being put into the parameters, so the plain
        // text is never sent.
        params.put("old_pwd", Constants.getPwdMd5(oldPwd));
        params.put("new_pwd", Constants.getPwdMd5(newPwd));
        userPresenter.changePwd(this, params);
    }

    @Override
    public void next(Object data) {
        // Only a BaseModel reply counts as success; any other data leaves the screen open.
        if (data instanceof BaseModel) {
            ToastUtil.showToast(R.string.u_change_pwd_success);
            finish();
        }
    }

    @Override
    public void complete() {

    }
}
