/*
 * ButterKnife binding for FavourableActivity. The two-argument constructor finds the pager and the
 * radio group under the given root view and assigns them to the activity's fields, and unbind sets
 * them back to null. The one-argument constructor uses the window's decor view as the root.
 */
package com.ralbevan.patient.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.viewpager.NoScrollViewPager;

public class FavourableActivity_ViewBinding implements Unbinder {
  private FavourableActivity target;

  @UiThread
  public FavourableActivity_ViewBinding(FavourableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavourableActivity_ViewBinding(FavourableActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourableActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rgMain = null;
  }
}
