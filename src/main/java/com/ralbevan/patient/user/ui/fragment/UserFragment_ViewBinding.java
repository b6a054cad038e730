/*
 * Binds UserFragment's views from a source view and wires their clicks. The constructor looks up
 * each view by id, assigns four of them to fields on the target, and attaches debounced click
 * listeners that forward to the target's doClick or doCheckedClick. Each clickable view is also
 * kept in its own view22 to view33 field so that unbind can detach its listener. unbind is meant
 * to run once, after construction; it clears the fragment's fields and every listener.
 */
package com.ralbevan.patient.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, where setting it to null also marks the bindings as cleared.
     */
    private UserFragment target;

    @UiThread
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes this throw, and the quoted field name goes
        // into the error message.
        target.mTv_userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTv_userName'", TextView.class);
        View view;
        // One lookup serves both the mIv_login field and its click listener, so the cast below
        // works on the same view.
        view = Utils.findRequiredView(source, R.id.iv_login, "field 'mIv_login' and method 'doClick'");
        target.mIv_login = Utils.castView(view, R.id.iv_login, "field 'mIv_login'", ImageView.class);
        // Kept only so unbind can remove this listener later; each of the twelve clickable views
        // gets its own field this way.
        view22 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches
        // target.doClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });

        // The head image, the sign status and the views bound below up to tv_patient route to
        // doCheckedClick, while iv_login and the last three views route to doClick; the target
        // tells them apart by the View it receives.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIv_head' and method 'doCheckedClick'");
        target.mIv_head = Utils.castView(view, R.id.iv_head, "field 'mIv_head'", CircleImageView.class);
        view23 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doCheckedClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.sign_status, "field 'tvSignMeeting' and method 'doCheckedClick'");
        target.tvSignMeeting = Utils.castView(view, R.id.sign_status, "field 'tvSignMeeting'", TextView.class);
        view24 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doCheckedClick(p0);
            }
        });

        // Bound only for its click, so no field on the target is assigned.
        view = Utils.findRequiredView(source, R.id.tv_message, "method 'doCheckedClick'");
        view25 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doCheckedClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.favourable, "method 'doCheckedClick'");
        view26 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doCheckedClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.u_menu0, "method 'doCheckedClick'");
        view27 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doCheckedClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.sign_meeting, "method 'doCheckedClick'");
        view28 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doCheckedClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.u_menu1, "method 'doCheckedClick'");
        view29 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doCheckedClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_patient, "method 'doCheckedClick'");
        view30 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doCheckedClick(p0);
            }
        });

        // u_menu2, u_menu3 and tv_setting share doClick with iv_login rather than doCheckedClick.
        view = Utils.findRequiredView(source, R.id.u_menu2, "method 'doClick'");
        view31 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.u_menu3, "method 'doClick'");
        view32 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'doClick'");
        view33 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });

    }


    @Override
    @CallSuper
    public void unbind() {
        UserFragment target = this.target;
        // A second call finds target already null and throws, so unbinding twice is treated as an
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing these lets the fragment stop holding views from a destroyed layout.
        target.mTv_userName = null;
        target.mIv_login = null;
        target.mIv_head = null;
        target.tvSignMeeting = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, and
        // nulling the field drops the view.
        view22.setOnClickListener(null);
        view22 = null;

        view23.setOnClickListener(null);
        view23 = null;

        view24.setOnClickListener(null);
        view24 = null;

        view25.setOnClickListener(null);
        view25 = null;

        view26.setOnClickListener(null);
        view26 = null;

        view27.setOnClickListener(null);
        view27 = null;

        view28.setOnClickListener(null);
        view28 = null;

        view29.setOnClickListener(null);
        view29 = null;

        view30.setOnClickListener(null);
        view30 = null;

        view31.setOnClickListener(null);
        view31 = null;

        view32.setOnClickListener(null);
        view32 = null;

        view33.setOnClickListener(null);
        view33 = null;
    }

    private View view22;
    private View view23;
    private View view24;
    private View view25;
    private View view26;
    private View view27;
    private View view28;
    private View view29;
    private View view30;
    private View view31;
    private View view32;
    private View view33;
}
