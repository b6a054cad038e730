/*
 * Binds the @BindView fields of HomeQuestionAnswerInfoActivity to views found under the window's
 * decor view or under a given root, and wires clicks on the evaluation label to the activity's
 * onClick. Each lookup is by id and checked against the field's type, so a missing or mismatched
 * view makes the binding fail with a message that names the field. unbind clears the fields and
 * the click listener, and it can run only once.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class HomeQuestionAnswerInfoActivity_ViewBinding implements Unbinder {
  private HomeQuestionAnswerInfoActivity target;

  /**
   * Holds the evaluation label so unbind can remove its click listener.
   */
  private View view2131296877;

  @UiThread
  public HomeQuestionAnswerInfoActivity_ViewBinding(HomeQuestionAnswerInfoActivity target) {
    // The single-argument form uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeQuestionAnswerInfoActivity_ViewBinding(final HomeQuestionAnswerInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.ivQReplyIcon = Utils.findRequiredViewAsType(source, R.id.iv_q_reply_icon, "field 'ivQReplyIcon'", ImageView.class);
    target.tvQReplayName = Utils.findRequiredViewAsType(source, R.id.tv_q_reply_name, "field 'tvQReplayName'", TextView.class);
    target.tvQReplayDepartmentLevel = Utils.findRequiredViewAsType(source, R.id.tv_q_reply_department_level, "field 'tvQReplayDepartmentLevel'", TextView.class);
    target.tvQReplayHospitalTime = Utils.findRequiredViewAsType(source, R.id.tv_q_reply_hospital_time, "field 'tvQReplayHospitalTime'", TextView.class);
    // The label is fetched once as a plain View and then cast, because it is both a bound field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.tv_question_eval_status, "field 'tvQuestionEvalStatus' and method 'onClick'");
    target.tvQuestionEvalStatus = Utils.castView(view, R.id.tv_question_eval_status, "field 'tvQuestionEvalStatus'", TextView.class);
    view2131296877 = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops a click that follows
    // another too closely, before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInputText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInputText'", EditText.class);
    target.ivSendImage = Utils.findRequiredViewAsType(source, R.id.iv_input_type_image, "field 'ivSendImage'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_reply_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_reply_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQuestionAnswerInfoActivity target = this.target;
    // A second call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.ivQReplyIcon = null;
    target.tvQReplayName = null;
    target.tvQReplayDepartmentLevel = null;
    target.tvQReplayHospitalTime = null;
    target.tvQuestionEvalStatus = null;
    target.etInputText = null;
    target.ivSendImage = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
  }
}
