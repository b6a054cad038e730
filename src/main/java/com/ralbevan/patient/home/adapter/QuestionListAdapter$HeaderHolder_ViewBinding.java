/*
 * Binds the history header's title view into HeaderHolder.tv_head_title and nulls it on unbind.
 * The lookup throws if tv_comment_header_title is missing from the header layout or is not a
 * TextView, and a second unbind throws because the target is already dropped.
 */
package com.ralbevan.patient.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class QuestionListAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private QuestionListAdapter.HeaderHolder target;

  @UiThread
  public QuestionListAdapter$HeaderHolder_ViewBinding(QuestionListAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_comment_header_title, "field 'tv_head_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
  }
}
