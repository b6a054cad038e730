/*
 * Binds HomeFastReservationActivity's views and click handlers by resource id. The constructor
 * looks up each required view, casts it into the matching target field, and routes clicks on the
 * city label, the back button and the console button to target.onClick. It keeps those three
 * clickable views so that unbind can detach their listeners and clear every bound field. unbind
 * may run only once per binding.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreren.calendar.views.CircleCalendarView;
import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.flowlayout.TagFlowLayout;

public class HomeFastReservationActivity_ViewBinding implements Unbinder {
  private HomeFastReservationActivity target;

  private View view2131296823;
  private View view2131296794;
  private View view2131296922;

  @UiThread
  public HomeFastReservationActivity_ViewBinding(HomeFastReservationActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView, as the
    // activity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFastReservationActivity_ViewBinding(final HomeFastReservationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is not in the layout; here one view serves both
    // a field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    view2131296823 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.circleMonthView = Utils.findRequiredViewAsType(source, R.id.circleMonthView, "field 'circleMonthView'", CircleCalendarView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.idFlowlayout1 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_1, "field 'idFlowlayout1'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_console, "method 'onClick'");
    view2131296922 = view;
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
    HomeFastReservationActivity target = this.target;
    // The target is cleared on the first call, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;
    target.circleMonthView = null;
    target.idFlowlayout = null;
    target.idFlowlayout1 = null;

    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
