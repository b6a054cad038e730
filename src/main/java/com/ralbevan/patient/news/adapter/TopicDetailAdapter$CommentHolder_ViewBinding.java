/*
 * Fills a CommentHolder's fields from one top-level comment row: the avatar, name, time and text
 * views, the nested reply list, the reply and like counters, and a divider. The constructor
 * resolves each field by id from the row view. unbind releases the same fields so the holder no
 * longer points at the views, and it refuses to run twice.
 */
package com.ralbevan.patient.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class TopicDetailAdapter$CommentHolder_ViewBinding implements Unbinder {
  private TopicDetailAdapter.CommentHolder target;

  @UiThread
  public TopicDetailAdapter$CommentHolder_ViewBinding(TopicDetailAdapter.CommentHolder target,
      View source) {
    this.target = target;

    target.iv_comment_icon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'iv_comment_icon'", ImageView.class);
    target.tv_comment_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tv_comment_name'", TextView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    // The nested RecyclerView later gets its own adapter for replies, so if this view is missing
    // or of another type, the row cannot be created.
    target.childCommentViews = Utils.findRequiredViewAsType(source, R.id.child_comment, "field 'childCommentViews'", RecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    // The divider is only shown or hidden, so it is looked up as a plain View without a type
    // check.
    target.commentLine = Utils.findRequiredView(source, R.id.comment_line, "field 'commentLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailAdapter.CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_comment_icon = null;
    target.tv_comment_name = null;
    target.tv_comment_time = null;
    target.tv_comment_content = null;
    target.childCommentViews = null;
    target.tvComment = null;
    target.tvZan = null;
    target.commentLine = null;
  }
}
