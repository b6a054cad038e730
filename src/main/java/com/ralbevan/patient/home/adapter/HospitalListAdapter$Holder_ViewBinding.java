/*
 * Attaches the image and two text views of a hospital list row to HospitalListAdapter.Holder, and
 * fails at once if an id is absent or has another type. unbind clears those fields again.
 */
package com.ralbevan.patient.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class HospitalListAdapter$Holder_ViewBinding implements Unbinder {
  private HospitalListAdapter.Holder target;

  @UiThread
  public HospitalListAdapter$Holder_ViewBinding(HospitalListAdapter.Holder target, View source) {
    // The target is kept only so that unbind can find the fields to null.
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'tv_title'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_home_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalListAdapter.Holder target = this.target;
    // Clearing target first means a repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_title = null;
    target.iv_icon = null;
  }
}
