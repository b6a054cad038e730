/*
 * Binds the web view, back image and title text of a WebHtmlActivity from a root view, and nulls
 * them on unbind. The one-argument constructor uses the window's decor view as the root. Unbind
 * works once, because the cleared target makes a second call throw.
 */
package com.ralbevan.patient.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class WebHtmlActivity_ViewBinding implements Unbinder {
    private WebHtmlActivity target;

    @UiThread
    public WebHtmlActivity_ViewBinding(WebHtmlActivity target) {
        // The decor view only contains these ids after setContentView, which WebHtmlActivity calls
        // before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebHtmlActivity_ViewBinding(WebHtmlActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in the message.
        target.wvProtocol = Utils.findRequiredViewAsType(source, R.id.webview, "field 'wvProtocol'", WebView.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebHtmlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that a repeated unbind fails at the check
        // above.
        this.target = null;

        target.wvProtocol = null;
        target.title_back = null;
        target.tv_title = null;
    }
}
