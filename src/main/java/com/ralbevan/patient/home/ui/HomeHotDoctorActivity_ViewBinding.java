/*
 * Binds the hot doctor screen's recycler view and refresh layout into the activity's fields by id.
 * When given only the activity, it searches from the window's decor view. Neither view gets a
 * listener, so unbind just nulls both fields, and it throws if called a second time.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;

public class HomeHotDoctorActivity_ViewBinding implements Unbinder {
  private HomeHotDoctorActivity target;

  @UiThread
  public HomeHotDoctorActivity_ViewBinding(HomeHotDoctorActivity target) {
    // Requires the content view to be set first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeHotDoctorActivity_ViewBinding(HomeHotDoctorActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomCircleRefreshlayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotDoctorActivity target = this.target;
    // A second unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
