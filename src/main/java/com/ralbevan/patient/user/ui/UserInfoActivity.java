/*
 * Shows and edits the logged-in user's profile: avatar, name, gender and age. The views are filled
 * from the cached profile. When there is no cache and the user is logged in, the profile is
 * fetched, and next() caches it and fills the views again. Row taps open an edit dialog, a gender
 * popup or the photo picker. A confirmed change updates its label right away and sends one field
 * to the presenter through submit(). An avatar comes back through onActivityResult as a cropped
 * image path and is uploaded as a file.
 */
package com.ralbevan.patient.user.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.user.model.UserInfoModel;
import com.ralbevan.patient.user.presenter.UserPresenter;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.PhotoPicker;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.BottomPopupWindow;

import okhttp3.RequestBody;

/**
 * Also acts as a plain View.OnClickListener, so the gender popup's three options reach the same
 * onClick as the bound rows.
 */
public class UserInfoActivity extends BaseActivity implements IView, View.OnClickListener {

    @BindView(R.id.iv_head) ImageView iv_head;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_gender) TextView tv_gender;
    @BindView(R.id.tv_age) TextView tv_age;

    /**
     * Holds the last gender code picked in the popup, "1" or "2". It is only written here and sent
     * at once.
     */
    private String sex = "0";
    /**
     * The cropped avatar path. onActivityResult sets it and submit(1, ...) reads it.
     */
    private String headPath = "";

    private UserPresenter userPresenter;

    @BindView(R.id.u_activity_user_info)
    LinearLayout layoutContainer;
    /**
     * Stays null until the gender row is first tapped. onBackPressed checks for null before using
     * it.
     */
    private BottomPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u_activity_user_info);
        ButterKnife.bind(this);
        initTitle(R.string.u_menu1);
        userPresenter = new UserPresenter();
        initInfo();
        // Leaving the screen tells the caller to show the profile again.
        setResult(2);
    }

    /**
     * Fills the views from the cached profile. With no cache, a logged-out user only gets a toast
     * and a logged-in user triggers a fetch. next() caches the fetched profile and fills the views
     * from it.
     */
    private void initInfo() {
        UserInfoModel info = (UserInfoModel) MyShareprefrence.getInstance().getSpData("USERINFO");
        // Both null checks matter. A logged-out user with no cache gets only a toast. A logged-in
        // user with no cache gets a fetch. A cached profile fills the views whatever the login
        // state.
        if (info == null&&!MyShareprefrence.isLogged()) {
            ToastUtil.showToast(getString(R.string.main_login_err));
            return;
        } else if(info == null&&MyShareprefrence.isLogged()){
            userPresenter.getUserInfo(this);
            return;
        }
        // Codes 0, 1 and 2 map to unknown, male and female. Any other value leaves the gender
        // label unchanged.
        switch (info.getSex()) {
            case 0:
                tv_gender.setText(R.string.sex_unknown);
                break;
            case 1:
                tv_gender.setText(R.string.sex_man);
                break;
            case 2:
                tv_gender.setText(R.string.sex_woman);
                break;
            default:
                break;
        }
        // Adding "" passes text to setText, so a numeric age is shown as digits rather than looked
        // up as a string resource id.
        tv_age.setText(info.getAge() + "");
        tv_name.setText(info.getReal_name());
        // Loading into a SimpleTarget sets the drawable by hand. On failure the head shows
        // whatever error drawable Glide passes in.
        Glide.with(mContext).load(info.getLogo()).placeholder(R.mipmap.head_default).centerCrop().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                iv_head.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                iv_head.setImageDrawable(errorDrawable);
            }
        });
    }


    @OnClick({R.id.rl_head, R.id.rl_name, R.id.rl_gender, R.id.rl_age})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                PhotoPicker.photoPicker(this, true);
                break;
            case R.id.rl_name:
                // 修改名字
                showEditDialog(tv_name.getText().toString().trim(), "输入姓名", 0);
                break;
            case R.id.rl_gender:
                // 选择性别
                showPopupWindow();
                break;
            case R.id.rl_age:
                // 修改年龄
                showEditDialog(tv_age.getText().toString().trim(), "输入年龄", 1);
                break;
            // The cancel, female and male cases are reached only through the listeners that
            // showPopupWindow attaches. That same call assigns popupWindow, so it is non-null
            // here.
            case R.id.tv_cancel:
                // 取消
                popupWindow.dismiss();
                break;
            case R.id.tv_female:
                // 女
                tv_gender.setText(R.string.sex_woman);
                sex = "2";
                popupWindow.dismiss();
                // The label changes before the request is answered. Nothing here restores it if
                // the update fails.
                submit(0, "sex", sex);
                break;
            case R.id.tv_male:
                // 男
                tv_gender.setText(R.string.sex_man);
                sex = "1";
                popupWindow.dismiss();
                submit(0, "sex", sex);
                break;
        }
    }

    /**
     * 编辑用户信息对话框
     *
     * @param text  已有的信息
     * @param title 弹出标题
     * @param type  0：昵称  1：年龄
     */
    private void showEditDialog(String text, String title, final int type) {
        DialogUtil.EditBoxShow(mContext, text, title, "确定", "取消", new DialogUtil.EditDialogCallBack() {

            @Override
            public int setInputType(EditText editText, TextView tvTitle) {
                // The returned value goes back to DialogUtil as the input length: 10 characters
                // for a name, 3 digits for an age.
                int length = 1;
                if (type == 0) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    tvTitle.setText("请输入用户名或昵称，10个字符以内");
                    length = 10;
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    tvTitle.setText("请输入实际年龄，不超过120岁");
                    length = 3;
                }
                return length;
            }

            @Override
            public void rightAction() {
            }

            @Override
            public void leftAction(final String content) {
                // leftAction gets the text from the confirm button. rightAction, the cancel
                // button, does nothing.
                if (type == 0) {
                    if (!TextUtils.isEmpty(content.trim())) {
                        // 调用修改用户信息接口
                        tv_name.setText(content);
                        // The label keeps the raw multi-line text, but the submitted value has
                        // newlines turned into spaces, so "A\nB" is sent as "A B".
                        submit(0, "real_name", content.replaceAll("\n", " "));
                    } else {
                        ToastUtil.showToast(getString(R.string.input_num_name));
                    }
                } else {
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            // 验证是否数字，并且在1~120之间
                            int age = Integer.parseInt(content);
                            if (age <= 0 || age > 120) {
                                ToastUtil.showToast(getString(R.string.input_num_age));
                                return;
                            }
                            tv_age.setText(content);
                            submit(0, "age", content);
                        } catch (Exception e) {
                            ToastUtil.showToast(getString(R.string.input_num_age));
                        }
                    } else {
                        ToastUtil.showToast(getString(R.string.input_num_age));
                    }
                }
            }
        }).show();
    }

    /**
     * 提交用户信息修改请求
     */
    private void submit(int isImage, String key, String content) {
        // isImage 1 uploads headPath as the "logo" file and ignores key and content. Any other
        // value sends the single field key = content. The new avatar is shown locally right
        // after the request is issued.
        if (isImage == 1) {
            RequestBody requestBody = CommonUtils.getFileRequestBody("logo", headPath);
            userPresenter.updateInfo(this, null, null, requestBody);
            Glide.with(this).load(headPath).into(iv_head);
        } else {
            userPresenter.updateInfo(this, key, content, null);
        }
        // For an avatar upload, content is null, so the log line ends in "null".
        ILog.e("修改用户信息请求已发出: " + content);
    }

    private void showPopupWindow() {
        // Each gender tap inflates a new layout and replaces popupWindow, so only the latest popup
        // is reachable from back handling.
        View viewpop = getLayoutInflater().inflate(R.layout.h_chooise_gender_window, null);
        TextView tv_male = viewpop.findViewById(R.id.tv_male);
        TextView tv_female = viewpop.findViewById(R.id.tv_female);
        TextView tv_cancle = viewpop.findViewById(R.id.tv_cancel);
        tv_male.setOnClickListener(this);
        tv_female.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        popupWindow = new BottomPopupWindow(layoutContainer, viewpop, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored entirely, for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The crop codes return a picked image path from PhotoPicker. Other codes are still
                // handed to the picker, and its return value is dropped.
                case PhotoPicker.CROP_BIG_PICTURE:
                case PhotoPicker.CROP_SMALL_PICTURE:
                    headPath = PhotoPicker.onActivityResult(requestCode, resultCode, data, this);
                    ILog.e("UserInfoActivity onActivityResult:" + headPath);
                    // An empty path from the picker gets a toast and no upload.
                    if (!TextUtils.isEmpty(headPath)) {
                        submit(1, null, null);
                    } else {
                        ToastUtil.showToast("图片选择失败！");
                    }
                    break;
                default:
                    PhotoPicker.onActivityResult(requestCode, resultCode, data, this);
                    break;
            }
        }
    }

    @Override
    public void next(Object object) {
        if (object instanceof UserInfoModel) {
            UserInfoModel info = (UserInfoModel) object;
            // Caching first means initInfo() now finds the profile and fills the views instead of
            // fetching again. Results that are not a UserInfoModel, such as replies to updateInfo,
            // are ignored.
            MyShareprefrence.getInstance().setSpData(info, "USERINFO");
            ILog.e(info.toString());
            initInfo();
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void onBackPressed() {
        // An open gender popup takes the back press, and only a second press leaves the screen.
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
