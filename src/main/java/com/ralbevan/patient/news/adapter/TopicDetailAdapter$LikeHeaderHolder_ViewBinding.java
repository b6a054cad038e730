/*
 * Fills a LikeHeaderHolder's single like-count TextView from the row view, and clears it in
 * unbind.
 */
package com.ralbevan.patient.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class TopicDetailAdapter$LikeHeaderHolder_ViewBinding implements Unbinder {
  private TopicDetailAdapter.LikeHeaderHolder target;

  @UiThread
  public TopicDetailAdapter$LikeHeaderHolder_ViewBinding(TopicDetailAdapter.LikeHeaderHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the row has no TextView with this id, so the holder cannot be built
    // without it.
    target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_like, "field 'tv_like_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailAdapter.LikeHeaderHolder target = this.target;
    // Guards against unbinding twice, since the first call drops the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_like_count = null;
  }
}
