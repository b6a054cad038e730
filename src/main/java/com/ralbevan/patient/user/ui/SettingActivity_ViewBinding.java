/*
 * Wires SettingActivity to its layout: the exit button becomes vExit and, together with the four
 * menu rows, gets a debouncing listener that calls target.doClick. All five clickable views are
 * kept in private fields so that unbind can detach their listeners and then null them and vExit.
 * Calling unbind twice throws.
 */
package com.ralbevan.patient.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296317;

  private View view2131296945;

  private View view2131296946;

  private View view2131296947;

  private View view2131296948;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // bt_exit is stored both as vExit, which onCreate hides for guests, and as a click target. The
    // menu rows below have no activity field.
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'vExit' and method 'doClick'");
    target.vExit = view;
    view2131296317 = view;
    // Debouncing keeps a rapid double tap from running doClick twice, e.g. opening two copies of a
    // page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.u_menu1, "method 'doClick'");
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.u_menu2, "method 'doClick'");
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.u_menu3, "method 'doClick'");
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.u_menu4, "method 'doClick'");
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vExit = null;

    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
  }
}
