/*
 * Connects a CommentHeaderHolder to the comment-count heading row: the constructor finds the
 * heading TextView by id and stores it in the holder, and unbind sets it back to null.
 */
package com.ralbevan.patient.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class TopicDetailAdapter$CommentHeaderHolder_ViewBinding implements Unbinder {
  private TopicDetailAdapter.CommentHeaderHolder target;

  @UiThread
  public TopicDetailAdapter$CommentHeaderHolder_ViewBinding(
      TopicDetailAdapter.CommentHeaderHolder target, View source) {
    this.target = target;

    // Throws if the row has no such view or it is not a TextView, so a mismatched layout fails
    // when the holder is built rather than later.
    target.tv_comment_title = Utils.findRequiredViewAsType(source, R.id.tv_comment_header_title, "field 'tv_comment_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailAdapter.CommentHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment_title = null;
  }
}
