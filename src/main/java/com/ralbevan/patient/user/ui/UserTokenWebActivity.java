package com.ralbevan.patient.user.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbevan.patient.utils.MyShareprefrence;

import java.util.HashMap;
import java.util.Map;

/**
 * 需要登录身份的网页（如申请VIP）：pages of the host it was opened on get the user's UUID and
 * TOKEN as the UKEY and UTOKEN headers, as the Api's requests do. Other hosts get no identity.
 */
public class UserTokenWebActivity extends WebActivity {

    @Override
    protected void loadUrl(String url) {
        String host = Uri.parse(url).getHost();
        String startHost = Uri.parse(getIntent().getStringExtra("url")).getHost();
        if (!TextUtils.isEmpty(host) && TextUtils.equals(host, startHost)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("UKEY", MyShareprefrence.getInstance().getStringData(MyShareprefrence.UUID));
            headers.put("UTOKEN", MyShareprefrence.getInstance().getStringData(MyShareprefrence.TOKEN));
            wvProtocol.loadUrl(url, headers);
        } else {
            wvProtocol.loadUrl(url);
        }
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, UserTokenWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
