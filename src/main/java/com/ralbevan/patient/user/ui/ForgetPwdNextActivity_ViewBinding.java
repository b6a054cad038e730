/*
 * Binds ForgetPwdNextActivity's two password fields and routes the submit button through a
 * debouncing listener to onClick. unbind clears them again.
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

public class ForgetPwdNextActivity_ViewBinding implements Unbinder {
  private ForgetPwdNextActivity target;

  private View view2131296336;

  @UiThread
  public ForgetPwdNextActivity_ViewBinding(ForgetPwdNextActivity target) {
    // The decor view is the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdNextActivity_ViewBinding(final ForgetPwdNextActivity target, View source) {
    this.target = target;

    View view;
    target.editpwd = Utils.findRequiredViewAsType(source, R.id.editpwd, "field 'editpwd'", EditText.class);
    target.editpwd1 = Utils.findRequiredViewAsType(source, R.id.editpwd1, "field 'editpwd1'", EditText.class);
    // The submit button gets no field, so this reference exists only to remove its listener in
    // unbind.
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
    ForgetPwdNextActivity target = this.target;
    // Throws on a second unbind, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editpwd = null;
    target.editpwd1 = null;

    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
