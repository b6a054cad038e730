/*
 * Wires CommentHeaderHolder's title text view to an inflated row and later releases it. The
 * constructor looks the view up by id and assigns it to the holder's field, and unbind drops that
 * reference; unbind may be called only once.
 */
package com.ralbevan.patient.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class NewsDetailAdapter$CommentHeaderHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.CommentHeaderHolder target;

  @UiThread
  public NewsDetailAdapter$CommentHeaderHolder_ViewBinding(NewsDetailAdapter.CommentHeaderHolder target,
      View source) {
    this.target = target;

    target.tv_comment_title = Utils.findRequiredViewAsType(source, R.id.tv_comment_header_title, "field 'tv_comment_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.CommentHeaderHolder target = this.target;
    // A cleared target marks the binding as finished, so a second unbind fails instead of quietly
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment_title = null;
  }
}
