// Stand-in for the Umeng share SDK's WeChat callback activity, written from its subclass
// WXEntryActivity: an Activity that is the WeChat SDK's IWXAPIEventHandler (the real WeChat
// opensdk), so a WeChat request or response handed to onReq/onResp reaches the subclass's override.
// With no WeChat share here, it has nothing of its own to do with them.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
