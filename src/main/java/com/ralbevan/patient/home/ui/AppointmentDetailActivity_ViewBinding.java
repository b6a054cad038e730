/*
 * Connects AppointmentDetailActivity's fields and clicks to its layout. The constructor finds each
 * view by id under source, assigns it to the activity's field, and gives the six clickable views a
 * DebouncingOnClickListener that forwards to target.onClick. Those six clickable views are also
 * kept here so that unbind can remove their listeners. unbind clears the fields and listeners, and
 * it can succeed only once.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class AppointmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. A second unbind sees the null and throws.
   */
  private AppointmentDetailActivity target;

  /**
   * These clickable views are held only so that unbind can detach their listeners. btnSubmitView
   * has no matching field in the activity.
   */
  private View txtHospitalNameView;
  private View txtDoctorView;
  private View txtIntervalView;
  private View txtNameView;
  private View txtFavourView;
  private View btnSubmitView;

  @UiThread
  public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target) {
    // With no source given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetailActivity_ViewBinding(final AppointmentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need the view, and ButterKnife uses
    // it in the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.txt_hospital_name, "field 'txtHospitalName' and method 'onClick'");
    target.txtHospitalName = Utils.castView(view, R.id.txt_hospital_name, "field 'txtHospitalName'", TextView.class);
    txtHospitalNameView = view;
    // Every click listener forwards to the same target.onClick, which then switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txtDepartment, txtTime and layoutContainer are bound without click listeners.
    target.txtDepartment = Utils.findRequiredViewAsType(source, R.id.txt_department, "field 'txtDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_doctor, "field 'txtDoctor' and method 'onClick'");
    target.txtDoctor = Utils.castView(view, R.id.txt_doctor, "field 'txtDoctor'", TextView.class);
    txtDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_interval, "field 'txtInterval' and method 'onClick'");
    target.txtInterval = Utils.castView(view, R.id.txt_interval, "field 'txtInterval'", TextView.class);
    txtIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onClick'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
    txtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_favour, "field 'txtFavour' and method 'onClick'");
    target.txtFavour = Utils.castView(view, R.id.txt_favour, "field 'txtFavour'", TextView.class);
    txtFavourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", RelativeLayout.class);
    // The submit button gets only a listener; no field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so that it stops referencing the layout.
    target.txtHospitalName = null;
    target.txtDepartment = null;
    target.txtDoctor = null;
    target.txtTime = null;
    target.txtInterval = null;
    target.txtName = null;
    target.txtFavour = null;
    target.layoutContainer = null;

    // Removes each listener, because every listener holds the target activity.
    txtHospitalNameView.setOnClickListener(null);
    txtHospitalNameView = null;
    txtDoctorView.setOnClickListener(null);
    txtDoctorView = null;
    txtIntervalView.setOnClickListener(null);
    txtIntervalView = null;
    txtNameView.setOnClickListener(null);
    txtNameView = null;
    txtFavourView.setOnClickListener(null);
    txtFavourView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
