/*
 * Binds ForgetPwdActivity's two text fields and its code button. It gives the code button and the
 * submit button debouncing listeners that both forward to onClick, and unbind reverses each step.
 */
package com.ralbevan.patient.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.VerifyCodeButton;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View view2131296343;

  private View view2131296336;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    // button_code is both a bound field and a click target, so one lookup feeds both uses.
    view = Utils.findRequiredView(source, R.id.button_code, "field 'button_code' and method 'onClick'");
    // castView checks that the found view really is a VerifyCodeButton before assigning it.
    target.button_code = Utils.castView(view, R.id.button_code, "field 'button_code'", VerifyCodeButton.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same view variable is reused. The earlier button is already saved in its own field, so
    // overwriting it here is harmless.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131296336 = view;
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
    ForgetPwdActivity target = this.target;
    // Guards against a second unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_phone = null;
    target.editCode = null;
    target.button_code = null;

    // Both listeners are cleared so neither keeps a reference to the activity.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
