/*
 * Connects PatientDetailActivity's annotated fields to views in its layout and routes their clicks
 * to its onClick. The constructor finds each required view by id under the source view, casts it
 * to the field's type and assigns it. For the five clickable fields it also keeps the view and
 * sets a DebouncingOnClickListener that forwards to target.onClick. unbind reverses this by
 * clearing the activity's fields, removing the listeners and dropping the kept views; a second
 * call throws.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class PatientDetailActivity_ViewBinding implements Unbinder {
  private PatientDetailActivity target;

  /**
   * These five fields keep the clickable views so unbind can still reach them to detach listeners
   * after the activity's fields are cleared.
   */
  private View view2131296866;

  private View view2131296938;

  private View view2131296919;

  private View view2131296867;

  private View view2131296863;

  @UiThread
  public PatientDetailActivity_ViewBinding(PatientDetailActivity target) {
    // ButterKnife.bind(this) in onCreate, called after setContentView, leads here; the search
    // starts at the window's decor view, so the whole content view is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientDetailActivity_ViewBinding(final PatientDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id isn't in the layout, so a
    // renamed layout id fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName' and method 'onClick'");
    target.tvPatientName = Utils.castView(view, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    view2131296866 = view;
    // The debouncing listener guards against a rapid second click, so a double tap doesn't open
    // two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sex, "field 'txtSex' and method 'onClick'");
    target.txtSex = Utils.castView(view, R.id.txt_sex, "field 'txtSex'", TextView.class);
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_birthday, "field 'txtBirthday' and method 'onClick'");
    target.txtBirthday = Utils.castView(view, R.id.txt_birthday, "field 'txtBirthday'", TextView.class);
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cardType and patientContainer take no clicks, so only their fields are set and no view is
    // kept for them.
    target.cardType = Utils.findRequiredViewAsType(source, R.id.sp_card_type, "field 'cardType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onClick'");
    target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.patientContainer = Utils.findRequiredViewAsType(source, R.id.patient_container, "field 'patientContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientDetailActivity target = this.target;
    // target is cleared below, so calling unbind twice is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientName = null;
    target.txtSex = null;
    target.txtBirthday = null;
    target.tvPhone = null;
    target.cardType = null;
    target.tvNumber = null;
    target.patientContainer = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // anonymous classes.
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
  }
}
