/*
 * Shows HTML text in a WebView under a title that comes in the launching Intent. start packs the
 * "ids" and "title" extras. onCreate binds the views, creates the presenter and calls initViews,
 * which sets the title, configures the WebView and asks the presenter for parameter data by those
 * ids. The presenter answers through next, and the value of the first list entry is rendered as
 * HTML. The title back button and the system back key both step back through WebView history
 * before closing the activity.
 */
package com.ralbevan.patient.user.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.user.model.ParamModel;
import com.ralbevan.patient.user.presenter.UserPresenter;
import com.ralbevan.patient.utils.ILog;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class WebHtmlActivity extends BaseActivity implements IView {

    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.webview)
    WebView wvProtocol;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private UserPresenter userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u_activity_vip);
        ButterKnife.bind(this);
        userPresenter = new UserPresenter();
        initViews();
    }

    /**
     * Runs from onCreate after ButterKnife.bind and the presenter's creation, so the views and
     * userPresenter it uses are already set.
     */
    @JavascriptInterface
    public void initViews() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String ids = intent.getStringExtra("ids");

        initTitles(title);
        initWebView();
        // The answer arrives later in next; ids is null if the activity was launched without that
        // extra.
        userPresenter.getParamInfo(this, ids);
    }

    private void initTitles(String title) {
        tv_title.setText(title);

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like onBackPressed, so both back paths unwind WebView history first.
                if (wvProtocol.canGoBack()) {
                    wvProtocol.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void initWebView() {
        WebSettings settings = wvProtocol.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setTextSize(WebSettings.TextSize.SMALLER);

        WebViewClient webviewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that carry a URL-encoded JSON object with an img_url key are consumed. The
                // URL is decoded, the text from the last "{" onward is parsed, and the value is
                // read into image_url. For example, "%7B%22img_url%22:%22a.png%22%7D" decodes to
                // {"img_url":"a.png"}. Returning true stops the WebView from navigating.
                if (url.contains("%7B%22img_url%22:%22")) {
                    try {
                        String newurl = URLDecoder.decode(url, "utf-8");
                        String substring = newurl.substring(newurl.lastIndexOf("{"));
                        JSONObject jsonObject = new JSONObject(substring);
                        String image_url = jsonObject.getString("img_url");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // tel: and mailto: links go to other apps through ACTION_VIEW and ACTION_SENDTO,
                // and returning true keeps the WebView from loading them.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("file://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    // Any other scheme is logged, the page is scrolled to the top, and the default
                    // WebViewClient decides what happens.
                    ILog.e("xxxx", url);
                    wvProtocol.scrollTo(0, 0);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        };

        wvProtocol.setWebViewClient(webviewClient);
    }

    /**
     * initViews reads exactly these two extra keys, so launching through this method supplies
     * both.
     */
    public static void start(Context context, String ids, String title) {
        Intent intent = new Intent(context, WebHtmlActivity.class);
        intent.putExtra("ids", ids);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (wvProtocol.canGoBack()) wvProtocol.goBack();
        else super.onBackPressed();
    }

    @Override
    public void next(Object data) {
        // Only list results are handled; any other data passed to next is ignored.
        if (data instanceof ArrayList) {
            ArrayList<ParamModel> paramModels = (ArrayList<ParamModel>) data;
            // Only the first ParamModel is used, and an empty list throws
            // IndexOutOfBoundsException here.
            String value = paramModels.get(0).getValue();

            if (!TextUtils.isEmpty(value)) {
                // The HTML string is rendered with no base URL; a null or empty value leaves the
                // WebView as it was.
                wvProtocol.loadDataWithBaseURL(null, value, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void complete() {

    }
}
