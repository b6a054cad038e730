/*
 * Connects a TopicListAdapter.NewsTopicViewHolder to the seven views of a topic row. They are
 * looked up by id in the row root on construction, and unbind clears the fields and the held
 * target.
 */
package com.ralbevan.patient.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class TopicListAdapter$NewsTopicViewHolder_ViewBinding implements Unbinder {
  private TopicListAdapter.NewsTopicViewHolder target;

  @UiThread
  public TopicListAdapter$NewsTopicViewHolder_ViewBinding(TopicListAdapter.NewsTopicViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view has another class, so a layout change must keep these ids and types.
    target.topicIcon = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'topicIcon'", ImageView.class);
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
    target.topicDesc = Utils.findRequiredViewAsType(source, R.id.topic_desc, "field 'topicDesc'", TextView.class);
    target.joinIcon = Utils.findRequiredViewAsType(source, R.id.join_icon, "field 'joinIcon'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // The adapter makes llZan visible only when its type is 1.
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListAdapter.NewsTopicViewHolder target = this.target;
    // Throws on a second call, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicIcon = null;
    target.topicTitle = null;
    target.topicDesc = null;
    target.joinIcon = null;
    target.tvZan = null;
    target.tvComment = null;
    target.llZan = null;
  }
}
