/*
 * Finds the four views of one coupon row inside the given root view and stores them in the
 * holder's fields, then clears them on unbind; ButterKnife.bind in FavourViewHolder's constructor
 * is what creates this binding.
 */
package com.ralbevan.patient.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class FavourableAdapter$FavourViewHolder_ViewBinding implements Unbinder {
  private FavourableAdapter.FavourViewHolder target;

  @UiThread
  public FavourableAdapter$FavourViewHolder_ViewBinding(
      FavourableAdapter.FavourViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the stated
    // class; the quoted field name only labels that error.
    target.favourMoney = Utils.findRequiredViewAsType(source, R.id.favour_money, "field 'favourMoney'", TextView.class);
    target.favourDesc = Utils.findRequiredViewAsType(source, R.id.favour_desc, "field 'favourDesc'", TextView.class);
    target.favourTimeLine = Utils.findRequiredViewAsType(source, R.id.use_time_line, "field 'favourTimeLine'", TextView.class);
    target.favourStates = Utils.findRequiredViewAsType(source, R.id.favour_states, "field 'favourStates'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourableAdapter.FavourViewHolder target = this.target;
    // unbind works once; a second call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favourMoney = null;
    target.favourDesc = null;
    target.favourTimeLine = null;
    target.favourStates = null;
  }
}
