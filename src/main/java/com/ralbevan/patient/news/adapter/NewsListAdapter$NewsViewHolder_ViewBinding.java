/*
 * Connects a NewsListAdapter.NewsViewHolder to the six views of its row. The constructor looks up
 * each view by id in the given root view and stores it in the holder's field. unbind later clears
 * those fields and the held target.
 */
package com.ralbevan.patient.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class NewsListAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.NewsViewHolder target;

  @UiThread
  public NewsListAdapter$NewsViewHolder_ViewBinding(NewsListAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent from
    // source or the view found is not of the given class.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.NewsViewHolder target = this.target;
    // unbind works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_read = null;
    target.tv_comment = null;
    target.tv_praise = null;
  }
}
