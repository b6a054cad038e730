/*
 * Wires the coupon count label, coupon RecyclerView and empty-view frame of FavourListActivity by
 * id, and releases them on unbind; the one-argument constructor searches the window's decor view.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class FavourListActivity_ViewBinding implements Unbinder {
  private FavourListActivity target;

  @UiThread
  public FavourListActivity_ViewBinding(FavourListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavourListActivity_ViewBinding(FavourListActivity target, View source) {
    this.target = target;

    // These lookups are required: a missing id or a view of the wrong type fails at once, naming
    // the field in the message.
    target.favourableNum = Utils.findRequiredViewAsType(source, R.id.favourable_num, "field 'favourableNum'", TextView.class);
    target.favourRecyclerView = Utils.findRequiredViewAsType(source, R.id.favour_recyclerView, "field 'favourRecyclerView'", RecyclerView.class);
    target.lvEmptyView = Utils.findRequiredViewAsType(source, R.id.lv_empty_view, "field 'lvEmptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourListActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws rather than quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favourableNum = null;
    target.favourRecyclerView = null;
    target.lvEmptyView = null;
  }
}
