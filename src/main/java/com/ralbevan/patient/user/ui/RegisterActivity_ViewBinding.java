/*
 * Wires RegisterActivity to its layout: the constructor fills the nine view fields the activity
 * uses. It attaches debouncing click listeners to the code button, the protocol text and the
 * submit button, all routed to target.onClick. Those three clickable views are also kept in
 * private fields so that unbind can detach their listeners; unbind then nulls every activity field
 * and throws if called twice.
 */
package com.ralbevan.patient.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.VerifyCodeButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296343;

  private View view2131296336;

  private View view2131296815;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    // button_code and tvProtorcol are both a field and a click target: the view is found once,
    // then castView checks its type and throws if it is not a VerifyCodeButton.
    view = Utils.findRequiredView(source, R.id.button_code, "field 'button_code' and method 'onClick'");
    target.button_code = Utils.castView(view, R.id.button_code, "field 'button_code'", VerifyCodeButton.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editpwd = Utils.findRequiredViewAsType(source, R.id.editpwd, "field 'editpwd'", EditText.class);
    target.editpwd1 = Utils.findRequiredViewAsType(source, R.id.editpwd1, "field 'editpwd1'", EditText.class);
    target.editRealName = Utils.findRequiredViewAsType(source, R.id.editrealname, "field 'editRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvProtorcol, "field 'tvProtorcol' and method 'onClick'");
    target.tvProtorcol = Utils.castView(view, R.id.tvProtorcol, "field 'tvProtorcol'", TextView.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    // btn_submit has no field in the activity, so this listener is its only binding.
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
    RegisterActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_phone = null;
    target.editCode = null;
    target.button_code = null;
    target.editpwd = null;
    target.editpwd1 = null;
    target.editRealName = null;
    target.tvProtorcol = null;
    target.checkBox = null;
    target.constraintLayout = null;

    // Listeners are removed through the stored views rather than the activity fields, which were
    // already nulled above.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
