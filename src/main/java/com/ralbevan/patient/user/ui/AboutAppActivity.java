/*
 * Shows the app's About screen: a title and the version name, plus rows that check for updates,
 * open feedback, show two web pages, open the app-store rating page, or close the screen. Every
 * row click goes through the single onClick, which dispatches on the view id; the ids listed in
 * @OnClick must match its case labels.
 */
package com.ralbevan.patient.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.UpdateManager;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.ToastUtil;

public class AboutAppActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it,
        // and binding must happen before initViews uses those fields.
        setContentView(R.layout.u_about_activity);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTvTitle.setText(getResources().getString(R.string.u_setting_menu3));
        // Shows the version prefixed with "V ", for example "V 1.2.0" when
        // CommonUtils.getVersionName returns "1.2.0".
        tvVersion.setText("V " + CommonUtils.getVersionName(mContext));
    }

    @OnClick({R.id.check_newversion, R.id.feedback, R.id.about_app, R.id.u_score, R.id.u_user_notice, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_newversion:
                // CHECK_BY_USER is passed because the user tapped the row, rather than this being
                // a background check.
                UpdateManager updateManager = new UpdateManager(this);
                updateManager.checkUpdate(UpdateManager.CHECK_BY_USER);
                break;
            case R.id.feedback:
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.about_app:
                //关于我们
                WebHtmlActivity.start(this, "3", getString(R.string.about_group));
                break;
            case R.id.u_score:
                //评分
                comment();
                break;
            case R.id.u_user_notice:
                //用户协议
                WebHtmlActivity.start(this, "11", getString(R.string.u_user_notice));
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    private void comment() {
        try {
            Intent comment = new Intent("android.intent.action.VIEW");
            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
            comment.setData(uri);

            // When SettingActivity.judge returns true for this intent, a toast is shown instead of
            // starting it.
            if (SettingActivity.judge(mContext, comment)) {
                ToastUtil.showToast("您未安装应用市场，暂无法评分!");
            } else {
                startActivity(comment);
            }

        } catch (Exception e) {

        }

    }

}
