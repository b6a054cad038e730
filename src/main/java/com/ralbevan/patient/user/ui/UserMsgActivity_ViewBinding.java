/*
 * ButterKnife binding for UserMsgActivity. The constructor finds the RecyclerView, the refresh
 * layout and the no-data layout under the root view and assigns them to the activity's fields, and
 * unbind nulls them again. With one argument, the window's decor view is the root.
 */
package com.ralbevan.patient.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;

public class UserMsgActivity_ViewBinding implements Unbinder {
  private UserMsgActivity target;

  @UiThread
  public UserMsgActivity_ViewBinding(UserMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMsgActivity_ViewBinding(UserMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or has another view type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv_common_recycle_view, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_common_recycle, "field 'refreshLayout'", CustomCircleRefreshlayout.class);
    target.mLl_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLl_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMsgActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.mLl_no_data = null;
  }
}
