/*
 * Binds each of the nine @BindView fields of HomeQuestionEvaluateActivity by id, from the decor
 * view or a given root. Each view's type is checked, and a missing or mismatched view fails with
 * the field's name. No click handlers are wired here; the activity sets the post button's listener
 * itself. unbind sets every field back to null and may be called only once.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class HomeQuestionEvaluateActivity_ViewBinding implements Unbinder {
  private HomeQuestionEvaluateActivity target;

  @UiThread
  public HomeQuestionEvaluateActivity_ViewBinding(HomeQuestionEvaluateActivity target) {
    // Uses the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeQuestionEvaluateActivity_ViewBinding(HomeQuestionEvaluateActivity target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_q_doctor_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_q_doctor_name, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_q_doctor_department, "field 'tvDepartment'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_q_doctor_level, "field 'tvLevel'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_q_doctor_hospital, "field 'tvHospital'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.etRatingContent = Utils.findRequiredViewAsType(source, R.id.et_question_rating, "field 'etRatingContent'", EditText.class);
    target.tvContentLimit = Utils.findRequiredViewAsType(source, R.id.tv_question_rating_input_hint, "field 'tvContentLimit'", TextView.class);
    target.btnPost = Utils.findRequiredViewAsType(source, R.id.btn_question_rating_post, "field 'btnPost'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQuestionEvaluateActivity target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvDepartment = null;
    target.tvLevel = null;
    target.tvHospital = null;
    target.ratingBar = null;
    target.etRatingContent = null;
    target.tvContentLimit = null;
    target.btnPost = null;
  }
}
