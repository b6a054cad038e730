/*
 * Wires a doctor-detail screen's views into the fields of HomeDoctorDetailActivity and sends
 * clicks on its back and action views to that activity's doClick. The constructor looks up each id
 * under one root view and casts the result into the matching activity field. It also keeps the two
 * clickable views so unbind can detach their listeners. unbind may run only once, after
 * construction: it nulls every activity field it set, then removes both listeners.
 */
package com.ralbevan.patient.home.ui;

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

public class HomeDoctorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeDoctorDetailActivity target;

  /**
   * Held only so unbind can remove the click listener, because the activity field is nulled first.
   */
  private View titleBackView;
  private View tvActionView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  @UiThread
  public HomeDoctorDetailActivity_ViewBinding(HomeDoctorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDoctorDetailActivity_ViewBinding(final HomeDoctorDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is not found under source, so a layout without the
    // view fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'doClick'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    titleBackView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap reaches
    // doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tv_action' and method 'doClick'");
    target.tv_action = Utils.castView(view, R.id.tv_action, "field 'tv_action'", TextView.class);
    tvActionView = view;
    // Shares doClick with the back view, so the activity has to branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.mGv_good_at = Utils.findRequiredViewAsType(source, R.id.gv_goodat, "field 'mGv_good_at'", GridView.class);
    target.mGv_hospital = Utils.findRequiredViewAsType(source, R.id.gv_hospital, "field 'mGv_hospital'", GridView.class);
    // The ids textView1, textView2 and textView3 feed the name, title and introduction fields, in
    // that order.
    target.mTv_name = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTv_name'", TextView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTv_title'", TextView.class);
    target.mTv_introduce = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTv_introduce'", TextView.class);
    target.mIv_icon = Utils.findRequiredViewAsType(source, R.id.iv_home_icon, "field 'mIv_icon'", ImageView.class);
    target.mTv_GoodAt = Utils.findRequiredViewAsType(source, R.id.tv_goodat, "field 'mTv_GoodAt'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.itemContiner = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'itemContiner'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.ll_doc_detail, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDoctorDetailActivity target = this.target;
    // A second call finds target already null and throws rather than touching the fields of a
    // detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.tv_title = null;
    target.tv_action = null;
    target.mGv_good_at = null;
    target.mGv_hospital = null;
    target.mTv_name = null;
    target.mTv_title = null;
    target.mTv_introduce = null;
    target.mIv_icon = null;
    target.mTv_GoodAt = null;
    target.layoutBottom = null;
    target.itemContiner = null;
    target.layoutContainer = null;

    // Listeners are removed through the saved views because the activity's fields were nulled just
    // above.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}
