/*
 * Binds the footer row's single tip text view to FooterViewHolder.tv and releases it on unbind,
 * following the same once-only unbind rule as the coupon row binding.
 */
package com.ralbevan.patient.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class FavourableAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private FavourableAdapter.FooterViewHolder target;

  @UiThread
  public FavourableAdapter$FooterViewHolder_ViewBinding(
      FavourableAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourableAdapter.FooterViewHolder target = this.target;
    // Throwing here means a repeated unbind is reported instead of ignored; target is nulled
    // before the field so this object stops holding the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
