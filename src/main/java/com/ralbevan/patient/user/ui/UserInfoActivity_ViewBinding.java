/*
 * Wires UserInfoActivity's annotated views. It fills the head, name, gender, age and container
 * fields, and sends taps on the head, name, gender and age rows to the activity's onClick. The
 * gender popup's options are wired by the activity itself, not here. unbind() nulls the fields and
 * detaches the four row listeners in reverse.
 */
package com.ralbevan.patient.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each of the four row fields keeps one tappable row, so unbind() can detach its listener once
   * target is cleared.
   */
  private View view2131296691;

  private View view2131296693;

  private View view2131296690;

  private View view2131296686;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Takes the decor view as root, so setContentView must run first, as UserInfoActivity's
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // All five views are required. A layout missing any of these ids makes binding throw, naming
    // the field.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.u_activity_user_info, "field 'layoutContainer'", LinearLayout.class);
    // Each row gets its own debouncing listener that forwards to the same onClick, which tells the
    // rows apart by id.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_age, "method 'onClick'");
    view2131296686 = view;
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
    UserInfoActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_gender = null;
    target.tv_age = null;
    target.layoutContainer = null;

    // Listeners are cleared before the references are dropped, so the rows stop calling into the
    // activity.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
  }
}
