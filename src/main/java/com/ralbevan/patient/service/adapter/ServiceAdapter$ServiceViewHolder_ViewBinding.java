/*
 * Butter Knife binder for ServiceAdapter's row holder. The constructor finds four TextViews in the
 * row view by id and stores them in the holder's fields. unbind nulls those fields and detaches
 * the holder, and it may succeed only once.
 */
package com.ralbevan.patient.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class ServiceAdapter$ServiceViewHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.ServiceViewHolder target;

  @UiThread
  public ServiceAdapter$ServiceViewHolder_ViewBinding(ServiceAdapter.ServiceViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView; the quoted name appears in that error.
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAdapter.ServiceViewHolder target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHospital = null;
    target.tvTime = null;
    target.tvPatient = null;
    target.txtStatus = null;
  }
}
