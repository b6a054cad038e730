/*
 * Fills a DetailHolder's fields from the topic header row: title, author, time, body, the comment
 * and like counters, and the container of topic images. The constructor looks up each view by id
 * in the row and stores it, throwing if one is absent or of another type. unbind nulls every field
 * and marks the binding as spent.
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

public class TopicDetailAdapter$DetailHolder_ViewBinding implements Unbinder {
  private TopicDetailAdapter.DetailHolder target;

  @UiThread
  public TopicDetailAdapter$DetailHolder_ViewBinding(TopicDetailAdapter.DetailHolder target,
      View source) {
    this.target = target;

    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.tvTopicAuthor = Utils.findRequiredViewAsType(source, R.id.tv_topic_author, "field 'tvTopicAuthor'", TextView.class);
    target.tvTopicTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_time, "field 'tvTopicTime'", TextView.class);
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    // The container must be a LinearLayout, because the adapter fetches its children by index and
    // shows or hides it as a whole.
    target.imageViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_imageView, "field 'imageViewContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailAdapter.DetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.tvTopicTitle = null;
    target.tvTopicAuthor = null;
    target.tvTopicTime = null;
    target.tvTopicContent = null;
    target.tvComment = null;
    target.tvZan = null;
    target.imageViewContainer = null;
  }
}
