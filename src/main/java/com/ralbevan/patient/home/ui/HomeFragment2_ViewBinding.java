/*
 * Connects the fragment's annotated fields and click handlers to the views of its inflated layout.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it
 * to the target. Views that have handlers also get a listener forwarding to onItemClick or
 * doClick, and are kept in private fields so that unbind can detach those listeners. unbind nulls
 * the target's fields, clears every listener and drops the kept views; calling it a second time
 * throws IllegalStateException.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;
import com.ralbevan.patient.widget.viewpager.CustomVerticalViewScroll;
import com.ralbevan.patient.widget.viewpager.CustomViewScroll;

public class HomeFragment2_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HomeFragment2 target;

  /**
   * Each field of this form holds a view that was given a listener, kept only so unbind can remove
   * that listener later.
   */
  private View view7f0800c9;

  private View view7f0800ab;

  private View view7f080169;

  private View view7f080194;

  private View view7f0800fd;

  private View view7f080117;

  private View view7f08011b;

  private View view7f08011e;

  private View view7f080258;

  @UiThread
  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.gd_function, "field 'mGv_function' and method 'onItemClick'");
    target.mGv_function = Utils.castView(view, R.id.gd_function, "field 'mGv_function'", GridView.class);
    view7f0800c9 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_doctor_info, "field 'mGv_doctor' and method 'onItemClick'");
    target.mGv_doctor = Utils.castView(view, R.id.gd_doctor_info, "field 'mGv_doctor'", GridView.class);
    view7f0800ab = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qs, "field 'rl_qs' and method 'doClick'");
    target.rl_qs = Utils.castView(view, R.id.rl_qs, "field 'rl_qs'", RelativeLayout.class);
    view7f080169 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on after a
    // handled one, so a quick double tap starts a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Views without handlers are found and cast in one step, and no reference is kept for unbind
    // beyond the target's field.
    target.customView = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'customView'", CustomViewScroll.class);
    target.knowledgerecyclerView = Utils.findRequiredViewAsType(source, R.id.gd_knowledge_info, "field 'knowledgerecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomCircleRefreshlayout.class);
    view = Utils.findRequiredView(source, R.id.vertical_scroll, "field 'verticalViewScroll' and method 'doClick'");
    target.verticalViewScroll = Utils.castView(view, R.id.vertical_scroll, "field 'verticalViewScroll'", CustomVerticalViewScroll.class);
    view7f080194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvLive'", TextView.class);
    // These views have handlers but no fields on the fragment, so only the listener and the kept
    // reference are set.
    view = Utils.findRequiredView(source, R.id.rl_live, "method 'doClick'");
    view7f0800fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_doc, "method 'doClick'");
    view7f080117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_knowledge, "method 'doClick'");
    view7f08011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_knowledge2, "method 'doClick'");
    view7f08011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'doClick'");
    view7f080258 = view;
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
    HomeFragment2 target = this.target;
    // The check and the nulling of target make unbind a single-use call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the layout's views.
    target.mGv_function = null;
    target.mGv_doctor = null;
    target.rl_qs = null;
    target.customView = null;
    target.knowledgerecyclerView = null;
    target.refreshLayout = null;
    target.verticalViewScroll = null;
    target.tvLive = null;

    ((AdapterView<?>) view7f0800c9).setOnItemClickListener(null);
    view7f0800c9 = null;
    ((AdapterView<?>) view7f0800ab).setOnItemClickListener(null);
    view7f0800ab = null;
    view7f080169.setOnClickListener(null);
    view7f080169 = null;
    view7f080194.setOnClickListener(null);
    view7f080194 = null;
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
    view7f080117.setOnClickListener(null);
    view7f080117 = null;
    view7f08011b.setOnClickListener(null);
    view7f08011b = null;
    view7f08011e.setOnClickListener(null);
    view7f08011e = null;
    view7f080258.setOnClickListener(null);
    view7f080258 = null;
  }
}
