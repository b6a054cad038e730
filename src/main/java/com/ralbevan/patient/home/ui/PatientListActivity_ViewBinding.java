/*
 * Binds PatientListActivity's six annotated fields to views found in its layout. btn_submit also
 * gets a DebouncingOnClickListener that calls the activity's onClick. That button is kept in
 * view2131296336 so unbind can remove its listener after clearing the fields, and unbind throws if
 * called twice.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;

public class PatientListActivity_ViewBinding implements Unbinder {
  private PatientListActivity target;

  private View view2131296336;

  @UiThread
  public PatientListActivity_ViewBinding(PatientListActivity target) {
    // Searches from the window's decor view, so setContentView must have run first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientListActivity_ViewBinding(final PatientListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The layout's refresh_layout must be a CustomCircleRefreshlayout, since init registers its
    // refresh listener on it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomCircleRefreshlayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.homeAddPatientActivity = Utils.findRequiredViewAsType(source, R.id.home_add_patient_activity, "field 'homeAddPatientActivity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.btnSubmit = null;
    target.llNoData = null;
    target.homeAddPatientActivity = null;

    // Removing the listener drops the button's reference to the activity.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
