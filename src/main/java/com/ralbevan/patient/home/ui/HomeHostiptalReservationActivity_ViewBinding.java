/*
 * Binds the reservation screen's recycler view, title views, city label, refresh layout and empty
 * image into the activity's fields by id. Debounced clicks on the city label go to the activity's
 * doctor method with the clicked view, and that method's switch opens the city picker. unbind
 * nulls the fields and detaches that listener, and a second call throws.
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

public class HomeHostiptalReservationActivity_ViewBinding implements Unbinder {
  private HomeHostiptalReservationActivity target;

  /**
   * Kept so unbind can detach the click listener from the city label.
   */
  private View tvCityView;

  @UiThread
  public HomeHostiptalReservationActivity_ViewBinding(HomeHostiptalReservationActivity target) {
    // The decor view is only a usable root after the activity has set its content view, which it
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeHostiptalReservationActivity_ViewBinding(final HomeHostiptalReservationActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the click handler, and the quoted text names both in a
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'doClick'");
    // Throws if the view found under this id is not a TextView.
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because the activity's handler switches on its id.
        target.doClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomCircleRefreshlayout.class);
    target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'empty_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHostiptalReservationActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.title_back = null;
    target.tv_title = null;
    target.tv_city = null;
    target.refreshLayout = null;
    target.empty_image = null;

    // Detaching the listener drops the handler that captured the activity.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
