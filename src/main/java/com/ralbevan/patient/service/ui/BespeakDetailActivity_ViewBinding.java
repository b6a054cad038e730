/*
 * Binds BespeakDetailActivity's annotated fields to views. The constructor finds each required
 * view by id under the source view, casts it to the field's type and assigns it, then routes
 * clicks on bt_cancle to the activity's onClick(). unbind clears every bound field and the click
 * listener; it can run only once, and a second call throws IllegalStateException.
 */
package com.ralbevan.patient.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class BespeakDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private BespeakDetailActivity target;

  /**
   * Keeps the cancel button so unbind can detach its click listener.
   */
  private View view2131296316;

  @UiThread
  public BespeakDetailActivity_ViewBinding(BespeakDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BespeakDetailActivity_ViewBinding(final BespeakDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the
    // description string names the field in that error.
    target.txtHospitalName = Utils.findRequiredViewAsType(source, R.id.txt_hospital_name, "field 'txtHospitalName'", TextView.class);
    target.txtBespeakNumber = Utils.findRequiredViewAsType(source, R.id.bespeak_num, "field 'txtBespeakNumber'", TextView.class);
    target.txtDepartment = Utils.findRequiredViewAsType(source, R.id.txt_department, "field 'txtDepartment'", TextView.class);
    target.txtDoctor = Utils.findRequiredViewAsType(source, R.id.txt_doctor, "field 'txtDoctor'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtFavour = Utils.findRequiredViewAsType(source, R.id.txt_favour, "field 'txtFavour'", TextView.class);
    target.tabFavour = Utils.findRequiredViewAsType(source, R.id.tab_favour, "field 'tabFavour'", RelativeLayout.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
    target.txtCreatetime = Utils.findRequiredViewAsType(source, R.id.txt_createtime, "field 'txtCreatetime'", TextView.class);
    target.txtPatientname = Utils.findRequiredViewAsType(source, R.id.txt_patientname, "field 'txtPatientname'", TextView.class);
    target.txtPatientsex = Utils.findRequiredViewAsType(source, R.id.txt_patientsex, "field 'txtPatientsex'", TextView.class);
    target.txtPatientnumber = Utils.findRequiredViewAsType(source, R.id.txt_patientnumber, "field 'txtPatientnumber'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.favourMoney = Utils.findRequiredViewAsType(source, R.id.favour_money, "field 'favourMoney'", TextView.class);
    target.favourDesc = Utils.findRequiredViewAsType(source, R.id.favour_desc, "field 'favourDesc'", TextView.class);
    target.useTimeLine = Utils.findRequiredViewAsType(source, R.id.use_time_line, "field 'useTimeLine'", TextView.class);
    // The cancel button is found once as a plain View, then cast for the field and kept for the
    // listener, so one lookup serves both the field and the method binding.
    view = Utils.findRequiredView(source, R.id.bt_cancle, "field 'btCancle' and method 'onClick'");
    target.btCancle = Utils.castView(view, R.id.bt_cancle, "field 'btCancle'", Button.class);
    view2131296316 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one is handled,
    // so a quick double tap opens only one cancel dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.favourableItem = Utils.findRequiredViewAsType(source, R.id.favourable_item, "field 'favourableItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BespeakDetailActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHospitalName = null;
    target.txtBespeakNumber = null;
    target.txtDepartment = null;
    target.txtDoctor = null;
    target.txtTime = null;
    target.txtStatus = null;
    target.txtFavour = null;
    target.tabFavour = null;
    target.imageArrow = null;
    target.txtCreatetime = null;
    target.txtPatientname = null;
    target.txtPatientsex = null;
    target.txtPatientnumber = null;
    target.textView5 = null;
    target.favourMoney = null;
    target.favourDesc = null;
    target.useTimeLine = null;
    target.btCancle = null;
    target.favourableItem = null;

    // Detaching the listener stops the button from calling back into the activity after the
    // bindings are cleared.
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
