/*
 * Connects TopicChildListActivity's @BindView fields and @OnClick methods to views found under a
 * root view, and takes that wiring apart again in unbind(). Each click listener is a
 * DebouncingOnClickListener that forwards the clicked view to onClick or doClick, and every
 * clickable view is also kept in a field so unbind() can detach its listener. Every lookup uses
 * findRequiredView, which throws when an id is missing from the view tree.
 */
package com.ralbevan.patient.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.RefreshListShow;

public class TopicChildListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value marks the bindings as already released.
     */
    private TopicChildListActivity target;

    /**
     * These five fields hold the click-bound views only so that unbind() can remove their
     * listeners.
     */
    private View view2131296818;
    private View view2131296561;
    private View view2131296319;
    private View view2131296599;
    private View view2131296806;

    @UiThread
    public TopicChildListActivity_ViewBinding(TopicChildListActivity target) {
        // Uses the window's decor view as the root, so it only finds views after setContentView
        // has run, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicChildListActivity_ViewBinding(final TopicChildListActivity target, View source) {
        this.target = target;

        View view;
        // tv_action is both a field and a click target, so it is looked up once, cast to TextView
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onClick'");
        target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
        view2131296818 = view;
        // The debouncing listener drops further clicks that arrive in quick succession before
        // forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.topicIcon = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'topicIcon'", ImageView.class);
        target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
        target.topicDesc = Utils.findRequiredViewAsType(source, R.id.topic_desc, "field 'topicDesc'", TextView.class);
        target.refreshListShow = Utils.findRequiredViewAsType(source, R.id.refresh_listshow, "field 'refreshListShow'", RefreshListShow.class);
        target.peopleItemShow = Utils.findRequiredViewAsType(source, R.id.ll_people_item, "field 'peopleItemShow'", LinearLayout.class);
        target.gridPeopleShow = Utils.findRequiredViewAsType(source, R.id.grid_people, "field 'gridPeopleShow'", GridView.class);
        view = Utils.findRequiredView(source, R.id.join_icon, "field 'joinIcon' and method 'onClick'");
        target.joinIcon = Utils.castView(view, R.id.join_icon, "field 'joinIcon'", ImageView.class);
        view2131296561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // bt_sign_meeting, ll_topic_top and topic_more_people are bound only for clicks and have
        // no matching field in the activity.
        view = Utils.findRequiredView(source, R.id.bt_sign_meeting, "method 'onClick'");
        view2131296319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_topic_top, "method 'doClick'");
        view2131296599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.topic_more_people, "method 'doClick'");
        view2131296806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicChildListActivity target = this.target;
        // A second call to unbind() fails here instead of running on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity without references to its views after unbinding.
        target.tvAction = null;
        target.topicIcon = null;
        target.topicTitle = null;
        target.topicDesc = null;
        target.refreshListShow = null;
        target.peopleItemShow = null;
        target.gridPeopleShow = null;
        target.joinIcon = null;

        // The listeners hold a reference to target, so removing them lets the views stop keeping
        // the activity alive.
        view2131296818.setOnClickListener(null);
        view2131296818 = null;
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
        view2131296319.setOnClickListener(null);
        view2131296319 = null;
        view2131296599.setOnClickListener(null);
        view2131296599 = null;
        view2131296806.setOnClickListener(null);
        view2131296806 = null;
    }
}
