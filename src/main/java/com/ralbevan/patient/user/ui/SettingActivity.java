/*
 * Settings screen offering store rating, sharing, an about page, password change and logout. On
 * create it asks UserPresenter for parameters 5, 6 and 7, and next stores them as the share title,
 * body and link. next also handles a logout result by clearing the cache and closing, and shows a
 * reward toast after a share. Sharing runs showShareMenu, then shareBoardlistener for the chosen
 * platform, then shareListener, which requests the reward for a logged-in user.
 */
package com.ralbevan.patient.user.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.user.model.GoldModel;
import com.ralbevan.patient.user.model.ParamModel;
import com.ralbevan.patient.user.presenter.UserPresenter;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements IView {

    @BindView(R.id.bt_exit)
    View vExit;

    UserPresenter userPresenter;

    private String recommend_title = "";
    private String recommend_body = "";
    /**
     * Link used for sharing if no id 7 has arrived in next by the time the user shares.
     */
    private String recommend_url = "http://www.share-site.example/";

    private String about_guweishi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u_activity_setting);
        ButterKnife.bind(this);
        userPresenter = new UserPresenter();
        // The id list must match the case labels in next: 5 fills recommend_title, 6 fills
        // recommend_body and 7 fills recommend_url.
        userPresenter.getParamInfo(this,"5,6,7");
        initTitle(R.string.setting);

        // The logout button is hidden when nobody is logged in at creation time; this is not
        // re-checked later.
        if (!MyShareprefrence.isLogged()){
            vExit.setVisibility(View.GONE);
        }

    }

    @Override
    public void complete() {
    }

    @OnClick({R.id.u_menu1, R.id.u_menu2, R.id.u_menu3, R.id.u_menu4, R.id.bt_exit})
    public void doClick(View view) {
        switch (view.getId()) {


            case R.id.u_menu1://好评
               comment();
                break;
            case R.id.u_menu2://分享
               showShareMenu();
                break;
            case R.id.u_menu3://关于骨卫士
                startActivity(new Intent(mContext,AboutAppActivity.class));

                break;
            case R.id.u_menu4://修改密码
                // Guests get the login dialog instead of the password page.
                if (MyShareprefrence.isLogged()) {
                    startActivity(new Intent(this,UserPwdChangeActivity.class));
                } else {
                    DialogUtil.loginDialog(mContext);
                }
                break;
            case R.id.bt_exit://退出登录
                logoutDialog(this);
                break;
        }
    }

    /**
     * 直接打开商店
     */
    private void comment() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri content_url = Uri.parse("market://details?id="+getPackageName());
            intent.setData(content_url);
            // judge returns true when nothing can handle the intent, so the store opens only when
            // some app resolves it; otherwise a toast is shown. Any exception here is caught and
            // dropped.
            if (!judge(this, intent)) {
                startActivity(intent);
            } else {
                ToastUtil.showToast(getString(R.string.uninstall_error));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when the package manager finds no activity for the intent, including a null
     * list. false means at least one handler exists.
     */
    public static boolean judge(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return null == list || list.size() <= 0;
    }

    @Override
    public void next(Object object) {
        // A BaseModel result is treated as a finished logout: the cache is cleared and the screen
        // closes.
        if (object instanceof BaseModel) {
            ILog.e("TAG", "==================退出登录成功==================");
            CommonUtils.clearCache(mContext);
            finish();
        } else if (object instanceof ArrayList) {
            // The list is assumed to hold ParamModel items. Ids other than 5, 6 and 7 are skipped,
            // and a later duplicate id overwrites an earlier one.
            List<ParamModel> list = (ArrayList<ParamModel>) object;
            for (ParamModel model : list) {
                switch (model.getId()) {
                    case 5:
                        recommend_title = model.getValue();
                        break;
                    case 6:
                        recommend_body = model.getValue();
                        break;
                    case 7:
                        recommend_url = model.getValue();
                        break;
                }
            }
        }else if(object instanceof GoldModel){
            GoldModel model = (GoldModel) object;
            // A positive reward shows the amount, e.g. 10 gives a toast naming 10 coins. Zero or
            // less shows a plain success toast.
            if (model.getShareLatelyGold()>0){
                ToastUtil.showToast("分享成功，获得 "+model.getShareLatelyGold()+" 金币");
            }else {
                ToastUtil.showToast("分享成功");
            }

        }
    }

    public void logoutDialog(Context context) {
        DialogUtil.MsgBoxTwoNoShow(context, "是否退出登录？", "是", "否", new DialogUtil.DialogCallBack() {
            @Override
            public void rightAction() {
            }

            @Override
            public void leftAction(String value) {
                // Only the left action triggers logout; the right action does nothing.
                userPresenter.quit(SettingActivity.this);

            }
        }).show();

    }


    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // A logged-in user triggers the reward request, and a GoldModel that reaches next
            // shows the toast. A guest gets the plain success toast at once.
            if(MyShareprefrence.isLogged()){
                userPresenter.getShareGole(SettingActivity.this);
            }else {
                ToastUtil.showToast("分享成功");
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast("分享取消");
        }
    };
    private ShareBoardlistener shareBoardlistener=new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // SINA gets an image plus the title and link joined into text. Every other platform
            // gets a web card with link, title, body and the app icon as its thumbnail. Both read
            // the fields filled by next, so the defaults apply if the reply has not arrived.
            if(share_media== SHARE_MEDIA.SINA){
            new ShareAction(SettingActivity.this).setPlatform(share_media)
                    .withMedia(new UMImage(SettingActivity.this,R.mipmap.login_icon))
                    .withText(recommend_title+recommend_url)
                   .setCallback(shareListener)
                    .share();
        }else {
            new ShareAction(SettingActivity.this).setPlatform(share_media)
                    .withMedia(new UMWeb(recommend_url,recommend_title,recommend_body,new UMImage(SettingActivity.this,R.mipmap.login_icon)))
               .setCallback(shareListener)
                    .share();
        }


        }
    };

    /**
     * 显示分享菜单
     */
    private void showShareMenu() {
        // Six platforms are offered, and the user's choice goes to shareBoardlistener.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE)
                .setShareboardclickCallback(shareBoardlistener)
                .open();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that it can complete a share and call
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
