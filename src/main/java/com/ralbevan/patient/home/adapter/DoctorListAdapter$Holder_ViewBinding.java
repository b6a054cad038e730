/*
 * Attaches the views of a doctor list row to the fields of DoctorListAdapter.Holder and detaches
 * them again. The constructor looks up each id in the row view and fails if a view is missing or
 * has the wrong type. unbind clears the same fields and may be called only once.
 */
package com.ralbevan.patient.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class DoctorListAdapter$Holder_ViewBinding implements Unbinder {
  private DoctorListAdapter.Holder target;

  @UiThread
  public DoctorListAdapter$Holder_ViewBinding(DoctorListAdapter.Holder target, View source) {
    // The target is kept only so that unbind can find the fields to clear.
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'tv_content'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_home_icon, "field 'iv_icon'", ImageView.class);
    target.gv_goodat = Utils.findRequiredViewAsType(source, R.id.gv_goodat, "field 'gv_goodat'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorListAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws, which keeps the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_title = null;
    target.tv_content = null;
    target.iv_icon = null;
    target.gv_goodat = null;
  }
}
