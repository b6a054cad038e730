/*
 * Binds the five views of a reply row onto a ReplyHolder and clears them again. The constructor
 * looks up each id in the row view and casts it to the field's type, and unbind sets the same
 * fields back to null.
 */
package com.ralbevan.patient.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

/**
 * Fills ReplyHolder's fields from the row view. Every lookup is required, so a missing id throws
 * during construction.
 */
public class QuestionReplyListAdapter$ReplyHolder_ViewBinding implements Unbinder {
  private QuestionReplyListAdapter.ReplyHolder target;

  @UiThread
  public QuestionReplyListAdapter$ReplyHolder_ViewBinding(QuestionReplyListAdapter.ReplyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected class; the quoted
    // field name goes into that error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_reply_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvContent'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_reply_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionReplyListAdapter.ReplyHolder target = this.target;
    // Calling unbind a second time fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivImage = null;
  }
}
