/*
 * Connects a TopicChildListAdapter.TopicViewHolder to its title, image row, author name and
 * comment count views. They are looked up by id in the row root when the binding is constructed
 * and cleared again by unbind.
 */
package com.ralbevan.patient.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class TopicChildListAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private TopicChildListAdapter.TopicViewHolder target;

  @UiThread
  public TopicChildListAdapter$TopicViewHolder_ViewBinding(
      TopicChildListAdapter.TopicViewHolder target, View source) {
    this.target = target;

    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
    // Like the other lookups, this throws IllegalStateException if the id is missing or the view
    // is not a LinearLayout; the adapter later reads this view's children as images.
    target.imageViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_imageView, "field 'imageViewContainer'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicChildListAdapter.TopicViewHolder target = this.target;
    // Throws on a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTitle = null;
    target.imageViewContainer = null;
    target.tvName = null;
    target.tvNum = null;
  }
}
