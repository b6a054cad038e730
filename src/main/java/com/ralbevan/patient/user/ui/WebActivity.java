/*
 * Shows a web page in a ProgressWebView bound by ButterKnife. onCreate binds the views, sets the
 * title and back button, configures the WebView and opens the url extra through loadUrl. The
 * WebViewClient sends every http or https link back through loadUrl as well, so a subclass that
 * overrides it, such as UserTokenWebActivity adding headers, handles each page. Other schemes are
 * handed to an outside app. Back walks the page history before closing, and onDestroy frees the
 * WebView.
 */
package com.ralbevan.patient.user.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.widget.ProgressWebView;

/**
 * 网页：opens the "url" extra under the "title" extra, with a progress bar. Back (the key and the
 * title button) goes back in the page history first.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.webview)
    ProgressWebView wvProtocol;
    @BindView(R.id.rl_webactivity)
    RelativeLayout rlWebactivity;
    @BindView(R.id.title_back)
    ImageButton titleBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u_activity_web);
        // Binding must come before anything touches wvProtocol or titleBack, which are null until
        // then.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        initTitle(intent.getStringExtra("title"));
        // The title button reuses onBackPressed, so it also walks the page history first.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The WebView is configured before the first load, so even that page gets JavaScript and
        // the client.
        initWebView();
        // A missing or empty url leaves a blank page under the title.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    private void initWebView() {
        WebSettings settings = wvProtocol.getSettings();
        // JavaScript and DOM storage are enabled for pages that rely on scripts.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, the wide viewport scales the page to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);

        wvProtocol.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation in this WebView and
                // routes it through loadUrl.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    loadUrl(url);
                    return true;
                }
                // tel:, mailto: and the like go to the app that handles them.
                try {
                    // startActivity throws when no app handles the scheme, and catching the error
                    // makes the tap do nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // true is returned in every case, so the WebView never tries to open a non-web
                // scheme itself.
                return true;
            }
        });
    }

    /**
     * Every page this screen opens goes through here.
     */
    protected void loadUrl(String url) {
        wvProtocol.loadUrl(url);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The activity only closes once the WebView has no earlier page to return to.
        if (wvProtocol.canGoBack()) wvProtocol.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy to release its resources along with the
        // activity.
        wvProtocol.destroy();
        super.onDestroy();
    }
}
