/*
 * Binds ServiceFragment's five annotated fields to views under the fragment's inflated root and
 * clears them on unbind. A second unbind call throws IllegalStateException.
 */
package com.ralbevan.patient.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_common_recycle, "field 'refreshLayout'", CustomCircleRefreshlayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv_common_recycle_view, "field 'recyclerview'", RecyclerView.class);
    // The empty view is bound as a plain View, so no type cast is needed.
    target.listEmptyView = Utils.findRequiredView(source, R.id.lv_empty_view, "field 'listEmptyView'");
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // target is nulled on the first unbind, and a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.listEmptyView = null;
    target.title_back = null;
    target.tv_title = null;
  }
}
