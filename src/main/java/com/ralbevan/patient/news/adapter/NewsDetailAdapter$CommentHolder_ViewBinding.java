/*
 * Connects CommentHolder's icon, name, time and content views to a comment row and later releases
 * them. The constructor finds each view by id in the source row, checks its type and stores it on
 * the holder. unbind nulls the same four fields and may run only once per binding.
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

public class NewsDetailAdapter$CommentHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.CommentHolder target;

  @UiThread
  public NewsDetailAdapter$CommentHolder_ViewBinding(NewsDetailAdapter.CommentHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing from the
    // row or belongs to another view type.
    target.iv_comment_icon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'iv_comment_icon'", ImageView.class);
    target.tv_comment_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tv_comment_name'", TextView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_comment_icon = null;
    target.tv_comment_name = null;
    target.tv_comment_time = null;
    target.tv_comment_content = null;
  }
}
