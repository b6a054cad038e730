/*
 * Checks for a newer app build. checkUpdate asks the Api for the latest version of this channel on
 * an io thread, then on the main thread compares its version_code with the installed versionCode
 * from PackageManager. A newer build opens a two-button dialog whose left button hands the
 * download url to an ACTION_VIEW intent. Otherwise a toast appears only when type is
 * CHECK_BY_USER. The context from the constructor is used for the request, the version lookup, the
 * dialog and the intent.
 */
package com.ralbevan.patient.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.model.VersionModel;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 版本更新：asks the server for the newest version of this channel and offers it when its
 * version_code is above the app's own versionCode.
 */
public class UpdateManager {

    /**
     * The user's own check (AboutAppActivity): "already newest" is said too, not only a newer
     * version.
     */
    public static final int CHECK_BY_USER = -10;

    private Context mContext;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * type is only compared with CHECK_BY_USER; any other value makes the check silent when there
     * is no update.
     */
    public void checkUpdate(final int type) {
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getUpdate("android", CommonUtils.getChannel(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<VersionModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<VersionModel> result) {
                        VersionModel version = result.getResp_data();
                        // A null resp_data counts as no update. For example, server code 12
                        // against installed 11 opens the dialog, but 11 against 11 does not.
                        if (version != null && version.getVersion_code() > getVersionCode()) {
                            showUpdateDialog(version);
                        } else if (type == CHECK_BY_USER) {
                            ToastUtil.showToast("已是最新版本");
                        }
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the installed version counts as 0, so any positive
            // version_code from the server is offered.
            return 0;
        }
    }

    /**
     * "立即更新" opens the download address in the browser.
     */
    private void showUpdateDialog(final VersionModel version) {
        // Skips the dialog when the activity is already finishing, because the answer can arrive
        // after the screen is closing.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        String content = "发现新版本 V" + version.getVersion_name();
        if (!TextUtils.isEmpty(version.getContent())) {
            content += "\n" + version.getContent();
        }
        DialogUtil.MsgBoxTwoNoShow(mContext, content, "立即更新", "以后再说", new DialogUtil.DialogCallBack() {
            @Override
            public void leftAction(String s) {
                // With no url the button simply does nothing.
                if (TextUtils.isEmpty(version.getUrl())) return;
                // startActivity throws when no app can open the url; the toast is shown in place
                // of that exception.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                } catch (Exception e) {
                    ToastUtil.showToast("无法打开下载地址");
                }
            }

            @Override
            public void rightAction() {
            }
        }).show();
    }
}
