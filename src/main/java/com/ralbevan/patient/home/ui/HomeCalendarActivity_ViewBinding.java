/*
 * Wires the CircleCalendarView of HomeCalendarActivity by id and clears it on unbind; the
 * one-argument constructor searches the activity's decor view.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreren.calendar.views.CircleCalendarView;
import com.ralbevan.patient.R;

public class HomeCalendarActivity_ViewBinding implements Unbinder {
  private HomeCalendarActivity target;

  @UiThread
  public HomeCalendarActivity_ViewBinding(HomeCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCalendarActivity_ViewBinding(HomeCalendarActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks circleMonthView or the view there is not a
    // CircleCalendarView.
    target.circleMonthView = Utils.findRequiredViewAsType(source, R.id.circleMonthView, "field 'circleMonthView'", CircleCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCalendarActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleMonthView = null;
  }
}
