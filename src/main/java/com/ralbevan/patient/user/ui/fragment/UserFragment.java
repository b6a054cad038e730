/*
 * Shows the user's name, avatar and daily sign-in state, and routes menu taps to other screens.
 * Views are bound in onCreateView. onResume rebuilds the display from the login state, using user
 * info cached in shared preferences or fetching it through UserPresenter, whose results arrive in
 * next. Two click handlers split the menu: one needs a login and otherwise shows a login dialog,
 * and the other works either way. Returning from the user info screen with result code 2 reruns
 * onResume to refresh the display.
 */
package com.ralbevan.patient.user.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralbevan.patient.R;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.common.BaseFragment;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.ui.PatientListActivity;
import com.ralbevan.patient.user.model.SingMeetingModule;
import com.ralbevan.patient.user.model.UserInfoModel;
import com.ralbevan.patient.user.presenter.UserPresenter;
import com.ralbevan.patient.user.ui.FavourableActivity;
import com.ralbevan.patient.user.ui.FeedbackActivity;
import com.ralbevan.patient.user.ui.LoginActivity;
import com.ralbevan.patient.user.ui.SettingActivity;
import com.ralbevan.patient.user.ui.SignMeetingActivity;
import com.ralbevan.patient.user.ui.UserInfoActivity;
import com.ralbevan.patient.user.ui.UserMsgActivity;
import com.ralbevan.patient.user.ui.UserTokenWebActivity;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.CircleImageView;

/**
 * describe:个人中心
 */

public class UserFragment<T> extends BaseFragment implements IView<T> {

    @BindView(R.id.iv_head)
    CircleImageView mIv_head;

    @BindView(R.id.tv_username)
    TextView mTv_userName;

    @BindView(R.id.iv_login)
    ImageView mIv_login;

    @BindView(R.id.sign_status)
    TextView tvSignMeeting;

    /**
     * Created in onCreateView; onResume and the click handlers use it, so they depend on the view
     * having been created.
     */
    UserPresenter userPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.user_fragment, container, false);
        ButterKnife.bind(this, rootView);
        userPresenter = new UserPresenter();
        return rootView;
    }

    @OnClick({R.id.iv_head, R.id.tv_message, R.id.favourable, R.id.u_menu0, R.id.sign_meeting, R.id.sign_status, R.id.u_menu1, R.id.tv_patient})
    public void doCheckedClick(View view) {
        // Every id routed here is gated: while logged out, any tap only opens the login dialog.
        if (!MyShareprefrence.isLogged()) {
            DialogUtil.loginDialog(mContext);
        } else {
            switch (view.getId()) {
                case R.id.favourable:           //优惠专区
                    startActivity(new Intent(getActivity(), FavourableActivity.class));
                    break;
                case R.id.tv_patient:           //患者列表
                    Intent intent = new Intent(mContext, PatientListActivity.class);
                    intent.putExtra("usercenter", 1);
                    startActivity(intent);
                    break;
                case R.id.tv_message:           //消息中心
                    startActivity(new Intent(mContext, UserMsgActivity.class));
                    break;
                case R.id.iv_head:              //头像姓名
                case R.id.u_menu1:              //个人信息
                    // Request code 2 is matched in onActivityResult to refresh this screen when
                    // that activity returns result code 2.
                    startActivityForResult(new Intent(mContext, UserInfoActivity.class), 2);
                    break;
                case R.id.u_menu0:              //申请vip
                    UserTokenWebActivity.start(mContext, ApiServiceModule.VIP, "申请VIP");
                    break;
                case R.id.sign_meeting:
                    startActivity(new Intent(getActivity(), SignMeetingActivity.class));
                    break;
                case R.id.sign_status:           //签到领金币
                    // The sign-in result comes back through next as a SingMeetingModule and
                    // updates the label.
                    userPresenter.singMeeting(UserFragment.this);
                    break;
            }
        }
    }

    @OnClick({R.id.iv_login, R.id.u_menu2, R.id.u_menu3, R.id.tv_setting})
    public void doClick(View view) {
        // These ids respond whether or not the user is logged in.
        switch (view.getId()) {
            case R.id.tv_setting:           //设置
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.u_menu3:              //意见反馈
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.u_menu2:             //联系我们
                DialogUtil.MsgBoxTwoNoShow(mContext, "是否拨打示例医疗客服\n400-000-0000", "立即拨打", "取消",
                        new DialogUtil.DialogCallBack() {
                            @Override
                            public void leftAction(String editText) {
                                // The left button dials the number shown in the message, and the
                                // right button's action does nothing.
                                CommonUtils.makeCall(mContext, "400-000-0000");
                            }

                            @Override
                            public void rightAction() {
                            }
                        }).show();
                break;
            case R.id.iv_login:             //登陆
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtils.isLogin(mContext)) {
            mIv_login.setVisibility(View.GONE);
            mTv_userName.setVisibility(View.VISIBLE);

            // The sign-in state is queried on each resume so that the label matches the server's
            // current state.
            userPresenter.singMeetingInfo(this);

            UserInfoModel myModel = null;
            // Any exception while reading the cached object is swallowed, which leaves myModel
            // null so the info is fetched instead.
            try {
                myModel = (UserInfoModel) MyShareprefrence.getInstance().getSpData("USERINFO");
            } catch (Exception e) {

            }
            // next stores fetched info under the same "USERINFO" key, so later resumes read it
            // from the cache.
            if (myModel == null) userPresenter.getUserInfo(this);
            else showUserInfo(myModel);
        } else {
            // In the logged-out state the avatar goes back to the default, the login button shows,
            // the name is cleared and the sign label returns to its enabled gold state, so nothing
            // from an earlier login stays visible.
            Glide.with(mContext)
                    .load(R.mipmap.head_default)
                    .centerCrop()
                    .into(mIv_head);

            mIv_login.setVisibility(View.VISIBLE);
            mTv_userName.setText("");
            mTv_userName.setVisibility(View.GONE);

            tvSignMeeting.setEnabled(true);
            tvSignMeeting.setTextColor(getResources().getColor(R.color.goldcolor));
            tvSignMeeting.setText("签到领金币");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void next(T data) {
        // User info and sign-in results both arrive through this one callback, so it branches on
        // the runtime type.
        if (data instanceof UserInfoModel) {
            UserInfoModel myModel = (UserInfoModel) data;
            MyShareprefrence.getInstance().setSpData(myModel, "USERINFO");

            showUserInfo(myModel);

        } else if (data instanceof SingMeetingModule) {
            SingMeetingModule module = (SingMeetingModule) data;
            // A non-empty signOnce marks the day as signed: the label is disabled and greyed. The
            // toast appears only when gold was earned; getGetGoldNumber 5 shows "签到成功，获得 5 金币",
            // and 0 shows nothing.
            if (!TextUtils.isEmpty(module.getSignOnce())) {
                tvSignMeeting.setEnabled(false);
                tvSignMeeting.setText("今日已签到");
                tvSignMeeting.setTextColor(getResources().getColor(R.color.cal_text_super_light));

                if (module.getGetGoldNumber() > 0)
                    ToastUtil.showToast("签到成功，获得 " + module.getGetGoldNumber() + " 金币");
            } else {
                // A null or empty signOnce restores the same enabled gold label as the logged-out
                // branch.
                tvSignMeeting.setEnabled(true);
                tvSignMeeting.setTextColor(getResources().getColor(R.color.goldcolor));
                tvSignMeeting.setText("签到领金币");
            }
        }
    }

    @Override
    public void complete() {

    }

    private void showUserInfo(UserInfoModel myModel) {
        mTv_userName.setText(myModel.getReal_name());

        // The image loads into a SimpleTarget that sets the drawable by hand. On failure, the
        // drawable Glide passes as errorDrawable is set.
        Glide.with(mContext)
                .load(myModel.getLogo())
                .placeholder(R.mipmap.head_default)
                .centerCrop()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mIv_head.setImageDrawable(glideDrawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        mIv_head.setImageDrawable(errorDrawable);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 2. Calling onResume directly reruns
        // the login-dependent refresh without a lifecycle change.
        if (requestCode == 2 && resultCode == 2) {
            onResume();
        }
    }
}
