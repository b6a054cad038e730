/*
 * Wires the three bound views of ChoiceCityActivity by id and clears them on unbind; the
 * one-argument constructor looks them up under the window's decor view.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class ChoiceCityActivity_ViewBinding implements Unbinder {
  private ChoiceCityActivity target;

  @UiThread
  public ChoiceCityActivity_ViewBinding(ChoiceCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceCityActivity_ViewBinding(ChoiceCityActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or has a view of another
    // type there, fails here with the quoted field name in the message.
    target.txtLoc = Utils.findRequiredViewAsType(source, R.id.txt_loc, "field 'txtLoc'", TextView.class);
    target.txtChoice = Utils.findRequiredViewAsType(source, R.id.txt_choice, "field 'txtChoice'", TextView.class);
    target.gvCitys = Utils.findRequiredViewAsType(source, R.id.gv_citys, "field 'gvCitys'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceCityActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLoc = null;
    target.txtChoice = null;
    target.gvCitys = null;
  }
}
