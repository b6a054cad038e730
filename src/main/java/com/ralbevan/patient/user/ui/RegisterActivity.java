/*
 * Registration screen that validates the form locally and hands a parameter map to
 * UserPresenter.register. Taps arrive in onClick: submit, which AntiShake filters as well, runs
 * actionRegister. The code button asks VerifyCodeButton to request a code for the typed phone, and
 * the protocol link opens WebHtmlActivity. The presenter reports back through next; a
 * LoginRegistModel there is saved to MyShareprefrence, other open screens are finished, and the
 * user moves on to LoginActivity.
 */
package com.ralbevan.patient.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.AntiShake;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.user.model.LoginRegistModel;
import com.ralbevan.patient.user.presenter.UserPresenter;
import com.ralbevan.patient.utils.Constants;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.VerifyCodeButton;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements IView {
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.editCode)
    EditText editCode;
    @BindView(R.id.button_code)
    VerifyCodeButton button_code;
    @BindView(R.id.editpwd)
    EditText editpwd;
    @BindView(R.id.editpwd1)
    EditText editpwd1;
    @BindView(R.id.editrealname)
    EditText editRealName;
    @BindView(R.id.tvProtorcol)
    TextView tvProtorcol;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;

    private AntiShake antiShake=new AntiShake();
    UserPresenter userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_register_main);
        ButterKnife.bind(this);
        userPresenter=new UserPresenter();
        initTitle(R.string.regist);
        // Sets the underline flag on the protocol text's paint so it reads as a link.
        tvProtorcol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvProtorcol.getPaint().setAntiAlias(true);
    }

    @Override
    public void complete() {
    }

    @OnClick({R.id.btn_submit, R.id.button_code,R.id.tvProtorcol})
    public void onClick(View v) {
        String phone = null;
        switch (v.getId()) {
            case R.id.btn_submit://注册
                // When AntiShake.check returns true for this id, the tap is dropped and nothing is
                // sent.
                if (antiShake.check(v.getId())) {
                    break;
                }
                actionRegister();
                break;
            case R.id.button_code:
                phone = edt_phone.getText().toString();
                // An empty phone stops here with a toast, and no code request is made.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(R.string.toast_phone);
                    return;
                }
                button_code.request_verifyCode(phone, "1");
                break;
            case R.id.tvProtorcol:
                WebHtmlActivity.start(RegisterActivity.this,"11",getResources().getString(R.string.protorcol1));
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, so only one
     * message shows and register is called only when every check passes.
     */
    private void actionRegister() {
        String phone = edt_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(R.string.toast_phone);
            return;
        }

        String code = editCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(R.string.toast_code);
            return;
        }
        String pwd =editpwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(R.string.toast_pwd);
            return;
        }

        // The length limits are inclusive: 5 characters fails, 6 and 16 pass, 17 fails. The
        // confirmation field is not checked for emptiness on its own; it only has to equal pwd.
        if(!(pwd.length()>=6&&pwd.length()<=16)){
            ToastUtil.showToast(getString(R.string.u_change_pwd_prompt_3));
            return;
        }

        String pwd1 =editpwd1.getText().toString();
        if(!pwd.equals(pwd1)){
            ToastUtil.showToast(R.string.toast_pwd1);
            return;
        }
        // The name is trimmed before the emptiness check, so an all-space name counts as empty.
        // Inner newlines become spaces, e.g. " a\nb " becomes "a b".
        String name=editRealName.getText().toString().trim().replaceAll("\n"," ");
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(R.string.realname);
            return;
        }
        if(!checkBox.isChecked()){
            ToastUtil.showToast(R.string.toast_agreen);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The password is sent as the value from Constants.getPwdMd5, not as the raw typed text.
        map.put("pwd", Constants.getPwdMd5(pwd));
        map.put("verify_code", code);
        map.put("real_name",name);
        userPresenter.register(this,map);
    }

    @Override
    public void next(Object object) {
        if(object instanceof LoginRegistModel){
            final LoginRegistModel loginModel = (LoginRegistModel) object;
            MyShareprefrence sp = MyShareprefrence.getInstance();
            // Saves the token, the user id and the whole model under the labels TOKEN, UUID and
            // REGISTERINFO. Results of any other type are ignored by next.
            sp.setStringData(loginModel.getToken(),"TOKEN");
            sp.setStringData(loginModel.getUser_id(),"UUID");
            sp.setSpData(loginModel,"REGISTERINFO");
            ToastUtil.showToast(R.string.regist_success);
                // Finishes every tracked activity except RegisterActivity and MainActivity
                // instances. This screen is then finished just below, after LoginActivity is
                // started.
                if (activityList!=null&&!activityList.isEmpty()){
                    for (Activity activity : activityList) {
                        if (activity instanceof RegisterActivity || activity instanceof MainActivity){
                            continue;
                        }
                        activity.finish();

                    }
                }
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
        }
    }
}
