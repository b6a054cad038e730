/*
 * Binding for HomeHospitalDepartmentActivity: the constructor looks up five required views in the
 * source view and stores them on the activity's fields, and unbind() nulls them again. No
 * listeners are set, so unbinding only clears fields.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class HomeHospitalDepartmentActivity_ViewBinding implements Unbinder {
  private HomeHospitalDepartmentActivity target;

  @UiThread
  public HomeHospitalDepartmentActivity_ViewBinding(HomeHospitalDepartmentActivity target) {
    // The single-argument form uses the window's decor view as the root, so it only finds views
    // once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeHospitalDepartmentActivity_ViewBinding(HomeHospitalDepartmentActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the message.
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mGv_doc = Utils.findRequiredViewAsType(source, R.id.gv_doc, "field 'mGv_doc'", GridView.class);
    target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'mTv_name'", TextView.class);
    target.mTv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_department_introduce, "field 'mTv_introduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHospitalDepartmentActivity target = this.target;
    // A second unbind() throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.tv_title = null;
    target.mGv_doc = null;
    target.mTv_name = null;
    target.mTv_introduce = null;
  }
}
