/*
 * Wires the activity's two annotated view fields by looking up required views by id under the
 * given root, which is the window's decor view by default. unbind nulls both fields, and calling
 * it twice throws IllegalStateException.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class HomeQuestionAnswerActivity_ViewBinding implements Unbinder {
  private HomeQuestionAnswerActivity target;

  @UiThread
  public HomeQuestionAnswerActivity_ViewBinding(HomeQuestionAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeQuestionAnswerActivity_ViewBinding(HomeQuestionAnswerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the view is missing or of
    // the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_question_answer, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.lv_question_history, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQuestionAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
