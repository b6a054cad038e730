/*
 * Looks up the seven views of a patient row inside the source view and stores them in the matching
 * MyHolder fields, then nulls them on unbind. Unbind works only once after construction, because
 * it drops the target reference and a second call finds it null.
 */
package com.ralbevan.patient.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class PatientListAdapter$MyHolder_ViewBinding implements Unbinder {
  private PatientListAdapter.MyHolder target;

  @UiThread
  public PatientListAdapter$MyHolder_ViewBinding(PatientListAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has another class, so the layout and the holder fields must stay in step.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.cbMoren = Utils.findRequiredViewAsType(source, R.id.cb_moren, "field 'cbMoren'", AppCompatCheckBox.class);
    target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientListAdapter.MyHolder target = this.target;
    // A second unbind stops here instead of touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtSex = null;
    target.txtNum = null;
    target.txtTime = null;
    target.cbMoren = null;
    target.txtEdit = null;
    target.txtDelete = null;
  }
}
