/*
 * Binds three views of a WebActivity from a root view into its fields and clears them again on
 * unbind. The one-argument constructor takes the window's decor view as the root. The target is
 * kept only until unbind, which may run once: a second call finds it cleared and throws.
 */
package com.ralbevan.patient.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.ProgressWebView;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // The decor view is the top of the activity's view tree, so it only holds these ids after
        // the activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.wvProtocol = Utils.findRequiredViewAsType(source, R.id.webview, "field 'wvProtocol'", ProgressWebView.class);
        target.rlWebactivity = Utils.findRequiredViewAsType(source, R.id.rl_webactivity, "field 'rlWebactivity'", RelativeLayout.class);
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields so that any later unbind call hits the
        // null check above.
        this.target = null;

        target.wvProtocol = null;
        target.rlWebactivity = null;
        target.titleBack = null;
    }
}
