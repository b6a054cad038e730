/*
 * Binds AboutAppActivity's two TextView fields and wires six rows to its onClick, the binding
 * class that ButterKnife.bind looks up for this activity. The constructor finds each required view
 * in the source tree, stores every clickable view in a field, and attaches a
 * DebouncingOnClickListener that forwards the click to target.onClick. unbind reverses this: it
 * clears the activity's fields and listeners and drops every reference, and it may run only once.
 * Each stored view field exists only so that unbind can remove its listener.
 */
package com.ralbevan.patient.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings were already cleared.
     */
    private AboutAppActivity target;

    private View view2131296794;
    private View view2131296373;
    private View view2131296461;
    private View view2131296264;
    private View view2131296949;
    private View view2131296950;

    @UiThread
    public AboutAppActivity_ViewBinding(AboutAppActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception when the id is missing or the view is not
        // a TextView, naming the field in its message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        view2131296794 = view;
        // The debouncing listener filters rapid repeat clicks before the click reaches
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_newversion, "method 'onClick'");
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
        view2131296461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_app, "method 'onClick'");
        view2131296264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.u_score, "method 'onClick'");
        view2131296949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.u_user_notice, "method 'onClick'");
        view2131296950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutAppActivity target = this.target;
        // A second unbind call throws instead of clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.tvVersion = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        view2131296794.setOnClickListener(null);
        view2131296794 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131296461.setOnClickListener(null);
        view2131296461 = null;
        view2131296264.setOnClickListener(null);
        view2131296264 = null;
        view2131296949.setOnClickListener(null);
        view2131296949 = null;
        view2131296950.setOnClickListener(null);
        view2131296950 = null;
    }
}
