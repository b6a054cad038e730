/*
 * Binds a Comment2Holder to its reply row for ButterKnife. The constructor looks up the name and
 * content TextViews in the given row view and stores them in the holder, and unbind clears them
 * again. The holder is kept in target so that unbind can reach it, and unbind may run only once.
 */
package com.ralbevan.patient.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class TopicDetailAdapter$Comment2Holder_ViewBinding implements Unbinder {
  private TopicDetailAdapter.Comment2Holder target;

  @UiThread
  public TopicDetailAdapter$Comment2Holder_ViewBinding(TopicDetailAdapter.Comment2Holder target,
      View source) {
    this.target = target;

    target.tvComment2Name = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvComment2Name'", TextView.class);
    target.tvComment2 = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailAdapter.Comment2Holder target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment2Name = null;
    target.tvComment2 = null;
  }
}
