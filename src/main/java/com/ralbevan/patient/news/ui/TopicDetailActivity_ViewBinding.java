/*
 * Binds TopicDetailActivity's annotated view fields by looking up each id under a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.ralbevan.patient.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    target.tvBtnShare = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvBtnShare'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageButton.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.ivCommentLike = Utils.findRequiredViewAsType(source, R.id.tv_comment_like, "field 'ivCommentLike'", ImageView.class);
    target.vCommentAll = Utils.findRequiredView(source, R.id.tv_comment_update, "field 'vCommentAll'");
    target.buttomComment = Utils.findRequiredViewAsType(source, R.id.buttom_comment, "field 'buttomComment'", Button.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second unbind throws, because target was cleared to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.tvBtnShare = null;
    target.titleBack = null;
    target.recyclerview = null;
    target.etComment = null;
    target.ivCommentLike = null;
    target.vCommentAll = null;
    target.buttomComment = null;
    target.llComment = null;
  }
}
