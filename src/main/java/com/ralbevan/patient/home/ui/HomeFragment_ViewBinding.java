/*
 * Binds a HomeFragment's views from a root view and wires its clicks. The two grids forward item
 * clicks to target.onItemClick, and four other views forward debounced clicks to target.doClick.
 * The constructor looks up each required view and stores it on the fragment, or keeps it only in a
 * private field when just a listener is needed. It also keeps every view that carries a listener
 * so unbind() can detach it. unbind() clears the fragment's fields and the listeners, and throws
 * if it is called a second time.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.viewpager.CustomViewScroll;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept here only so unbind() can remove the listeners set on these exact views, apart from the
   * fragment's own fields.
   */
  private View gdFunctionView;
  private View gdDoctorInfoView;
  private View rlQsView;
  private View moreDocView;
  private View moreKnowledgeView;
  private View moreKnowledge2View;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if gd_function is
    // absent from source, so a layout without it fails at bind time.
    view = Utils.findRequiredView(source, R.id.gd_function, "field 'mGv_function' and method 'onItemClick'");
    target.mGv_function = Utils.castView(view, R.id.gd_function, "field 'mGv_function'", GridView.class);
    gdFunctionView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Both grids route to the same target.onItemClick, so the fragment has to tell them apart
        // by the AdapterView passed as p0.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_doctor_info, "field 'mGv_doctor' and method 'onItemClick'");
    target.mGv_doctor = Utils.castView(view, R.id.gd_doctor_info, "field 'mGv_doctor'", GridView.class);
    gdDoctorInfoView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qs, "field 'rl_qs' and method 'doClick'");
    target.rl_qs = Utils.castView(view, R.id.rl_qs, "field 'rl_qs'", RelativeLayout.class);
    rlQsView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // These three views get no listener, so they need no private View field for unbind().
    target.customView = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'customView'", CustomViewScroll.class);
    target.knowledgerecyclerView = Utils.findRequiredViewAsType(source, R.id.gd_knowledge_info, "field 'knowledgerecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // more_doc has no fragment field; only a listener is attached, and all four click views share
    // doClick, which has to distinguish them by the view passed in.
    view = Utils.findRequiredView(source, R.id.more_doc, "method 'doClick'");
    moreDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_knowledge, "method 'doClick'");
    moreKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_knowledge2, "method 'doClick'");
    moreKnowledge2View = view;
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
    HomeFragment target = this.target;
    // A second unbind() fails here, before it can reach the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy of target keeps the fragment usable below after this.target has been cleared.
    target.mGv_function = null;
    target.mGv_doctor = null;
    target.rl_qs = null;
    target.customView = null;
    target.knowledgerecyclerView = null;
    target.refreshLayout = null;

    ((AdapterView<?>) gdFunctionView).setOnItemClickListener(null);
    gdFunctionView = null;
    ((AdapterView<?>) gdDoctorInfoView).setOnItemClickListener(null);
    gdDoctorInfoView = null;
    rlQsView.setOnClickListener(null);
    rlQsView = null;
    moreDocView.setOnClickListener(null);
    moreDocView = null;
    moreKnowledgeView.setOnClickListener(null);
    moreKnowledgeView = null;
    moreKnowledge2View.setOnClickListener(null);
    moreKnowledge2View = null;
  }
}
