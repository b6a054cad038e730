/*
 * Handles WeChat SDK responses delivered to the Umeng callback activity; when a mini-program
 * launch returns, it brings this app's launch screen back to the front, and this override does
 * nothing for other response types.
 */
package com.ralbevan.patient.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {


    /**
     * 回调方法
     *
     * @param resp
     */
    @Override
    public void onResp(BaseResp resp) {
        // 19: 小程序启动的回调类型
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            //小程序回调
            WXLaunchMiniProgram.Resp launchMiniResp = (WXLaunchMiniProgram.Resp) resp;
            // extMsg holds the extra data the mini-program passed back.
            String extraData = launchMiniResp.extMsg;
            //唤起app显示界面
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // Relies on the package having a launcher activity, since getLaunchIntentForPackage
            // returns null when there is none.
            startActivity(intent);
        }
    }
}
