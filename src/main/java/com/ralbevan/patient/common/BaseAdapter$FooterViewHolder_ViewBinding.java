/*
 * ButterKnife binding for the footer holder. The constructor assigns the tv_tips TextView and
 * fails if that view is missing or of another type. unbind clears the field; a second unbind
 * throws IllegalStateException because the first one nulls the target.
 */
package com.ralbevan.patient.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class BaseAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private BaseAdapter.FooterViewHolder target;

  @UiThread
  public BaseAdapter$FooterViewHolder_ViewBinding(BaseAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
