/*
 * Binds HomeDoctorReservationActivity's list, title, city label, refresh layout and empty image
 * from one root view. Clicks on the back arrow and the city label go to the activity's doClick.
 * The two clickable views are kept so unbind can remove their listeners after nulling the activity
 * fields, and unbind may be called only once.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;

public class HomeDoctorReservationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private HomeDoctorReservationActivity target;

  private View titleBackView;
  private View tvCityView;

  /**
   * The decor view root lets the lookups reach every view in the activity's window.
   */
  @UiThread
  public HomeDoctorReservationActivity_ViewBinding(HomeDoctorReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDoctorReservationActivity_ViewBinding(final HomeDoctorReservationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with its description if the id is missing or the view has another type,
    // so a mismatched layout fails at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'doClick'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_city is both a bound field and a click source, so it goes through findRequiredView and
    // castView and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'doClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomCircleRefreshlayout.class);
    target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'empty_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDoctorReservationActivity target = this.target;
    // A second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.title_back = null;
    target.tv_title = null;
    target.tv_city = null;
    target.refreshLayout = null;
    target.empty_image = null;

    // Listeners are detached through the saved views, not through the activity fields cleared just
    // above.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
