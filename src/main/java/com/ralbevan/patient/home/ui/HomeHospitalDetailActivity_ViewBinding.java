/*
 * Looks up the hospital detail screen's views by id and stores them in the activity's fields, then
 * attaches a debounced click handler to the show-all view that calls the activity's no-argument
 * onClick. The one-argument constructor searches from the window's decor view and hands off to the
 * two-argument constructor. unbind nulls every field and detaches the listener. It works once
 * only, because a cleared target makes a second call throw.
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
import com.ralbevan.patient.widget.viewpager.CustomViewScroll;

public class HomeHospitalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private HomeHospitalDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; no field on the activity holds this view.
   */
  private View showAllView;

  @UiThread
  public HomeHospitalDetailActivity_ViewBinding(HomeHospitalDetailActivity target) {
    // Searching from the decor view means the activity's content view must already be set, or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeHospitalDetailActivity_ViewBinding(final HomeHospitalDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mGv_hospital = Utils.findRequiredViewAsType(source, R.id.gv_hospital, "field 'mGv_hospital'", GridView.class);
    target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_textView2, "field 'mTv_name'", TextView.class);
    target.mTv_level = Utils.findRequiredViewAsType(source, R.id.tv_textView1, "field 'mTv_level'", TextView.class);
    target.mTv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_textView3, "field 'mTv_introduce'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.showArrow = Utils.findRequiredViewAsType(source, R.id.showarrow, "field 'showArrow'", ImageView.class);
    target.showArrow2 = Utils.findRequiredViewAsType(source, R.id.showarrow2, "field 'showArrow2'", ImageView.class);
    target.showstate = Utils.findRequiredViewAsType(source, R.id.showstate, "field 'showstate'", TextView.class);
    target.hosPhotos = Utils.findRequiredViewAsType(source, R.id.hos_photos, "field 'hosPhotos'", CustomViewScroll.class);
    // The handler takes no arguments, so the clicked view is not passed on to the activity.
    view = Utils.findRequiredView(source, R.id.showAll, "method 'onClick'");
    showAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHospitalDetailActivity target = this.target;
    // A second unbind reaches this check with a null target and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.tv_title = null;
    target.mGv_hospital = null;
    target.mTv_name = null;
    target.mTv_level = null;
    target.mTv_introduce = null;
    target.layoutBottom = null;
    target.showArrow = null;
    target.showArrow2 = null;
    target.showstate = null;
    target.hosPhotos = null;

    // Removing the listener drops the anonymous handler, which captured the target, from the view.
    showAllView.setOnClickListener(null);
    showAllView = null;
  }
}
