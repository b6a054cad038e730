/*
 * Looks up the nine views of a question row and stores them in QuestionHolder. These are the
 * title, status, time and evaluation texts and the reply block with the doctor's avatar, name,
 * department line and hospital line. Unbind nulls them all and releases the holder. It works once;
 * a second call finds no target and throws.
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

public class QuestionListAdapter$QuestionHolder_ViewBinding implements Unbinder {
  private QuestionListAdapter.QuestionHolder target;

  @UiThread
  public QuestionListAdapter$QuestionHolder_ViewBinding(QuestionListAdapter.QuestionHolder target,
      View source) {
    this.target = target;

    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_question_status, "field 'tvQuestionStatus'", TextView.class);
    target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
    target.tvQuestionEval = Utils.findRequiredViewAsType(source, R.id.tv_question_eval_status, "field 'tvQuestionEval'", TextView.class);
    // The reply block is fetched as a plain View with no type check, since setUpView only toggles
    // its visibility.
    target.tvLayoutReply = Utils.findRequiredView(source, R.id.v_reply, "field 'tvLayoutReply'");
    // Each typed lookup throws, naming the field, if its id is absent from the row layout or the
    // view has another class.
    target.ivQReplyIcon = Utils.findRequiredViewAsType(source, R.id.iv_q_reply_icon, "field 'ivQReplyIcon'", ImageView.class);
    target.tvQReplayName = Utils.findRequiredViewAsType(source, R.id.tv_q_reply_name, "field 'tvQReplayName'", TextView.class);
    target.tvQReplayDepartmentLevel = Utils.findRequiredViewAsType(source, R.id.tv_q_reply_department_level, "field 'tvQReplayDepartmentLevel'", TextView.class);
    target.tvQReplayHospitalTime = Utils.findRequiredViewAsType(source, R.id.tv_q_reply_hospital_time, "field 'tvQReplayHospitalTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListAdapter.QuestionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvQuestionStatus = null;
    target.tvQuestionTime = null;
    target.tvQuestionEval = null;
    target.tvLayoutReply = null;
    target.ivQReplyIcon = null;
    target.tvQReplayName = null;
    target.tvQReplayDepartmentLevel = null;
    target.tvQReplayHospitalTime = null;
  }
}
