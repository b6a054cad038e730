/*
 * Binds LikeHeaderHolder's like-count text view, found under the tv_knowledge_like id, to its row
 * and releases it on unbind.
 */
package com.ralbevan.patient.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class NewsDetailAdapter$LikeHeaderHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.LikeHeaderHolder target;

  @UiThread
  public NewsDetailAdapter$LikeHeaderHolder_ViewBinding(NewsDetailAdapter.LikeHeaderHolder target,
      View source) {
    this.target = target;

    target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_like, "field 'tv_like_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.LikeHeaderHolder target = this.target;
    // Once cleared, the binding cannot be reused: a second unbind throws rather than nulling
    // fields of a holder it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_like_count = null;
  }
}
