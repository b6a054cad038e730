/*
 * Lets the user rate and review the doctor who answered a question. The doctor's details come from
 * the intent extras that HomeQuestionAnswerInfoActivity puts in. The post button checks the rating
 * and the text, then sends them through the presenter's questionReplyEvaluate. The outcome arrives
 * in next; on success isRating is set, and finish returns RESULT_OK with "ret" true to the caller.
 */
package com.ralbevan.patient.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.helpdesk.easeui.widget.CropCircleTransformation;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.presenter.HomeQuestionPresenter;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.ToastUtil;

public class HomeQuestionEvaluateActivity extends BaseActivity implements IView {
    @BindView(R.id.iv_q_doctor_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_q_doctor_name)
    TextView tvName;
    @BindView(R.id.tv_q_doctor_department)
    TextView tvDepartment;
    @BindView(R.id.tv_q_doctor_level)
    TextView tvLevel;
    @BindView(R.id.tv_q_doctor_hospital)
    TextView tvHospital;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.et_question_rating)
    EditText etRatingContent;
    @BindView(R.id.tv_question_rating_input_hint)
    TextView tvContentLimit;
    @BindView(R.id.btn_question_rating_post)
    Button btnPost;
    private HomeQuestionPresenter questionPresenter;
    private long ask_id;
    /**
     * Set only after a successful post. It blocks any further posting and makes finish report
     * success.
     */
    private boolean isRating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_question_evaluate);
        ButterKnife.bind(this);
        initTitle(R.string.main_question_eval_activity_title);

        // Relies on the intent carrying extras; a missing "ask_id" gives -1.
        ask_id = getIntent().getExtras().getLong("ask_id", -1);

        setDoctorInfo();
        initPostView();

        questionPresenter = new HomeQuestionPresenter();
    }

    private void setDoctorInfo() {
        // Each missing doctor extra falls back to an empty string.
        String doctorIcon = getIntent().getExtras().getString("icon", "");
        String doctorName = getIntent().getExtras().getString("name", "");
        String doctorDepartment = getIntent().getExtras().getString("department", "");
        String doctorLevel = getIntent().getExtras().getString("level", "");
        String doctorHospital = getIntent().getExtras().getString("hospital", "");

        Glide.with(this)
                .load(doctorIcon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.head_default)
                .bitmapTransform(new CropCircleTransformation(this))
                .into(ivIcon);
        tvName.setText(doctorName);
        tvDepartment.setText(doctorDepartment);
        tvLevel.setText(doctorLevel);
        tvHospital.setText(doctorHospital);
    }

    private void initPostView() {
        etRatingContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Past 500 characters, only a toast is posted and the counter is not updated. For
                // example, typing the 501st character leaves the counter at "500/500".
                if (editable.length() > 500) {
                    etRatingContent.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(R.string.main_question_input_err);
                        }
                    });
                } else if (editable.length() > 0) {
                    // For example, 37 characters show "37/500".
                    tvContentLimit.setText(String.valueOf(editable.length()).concat("/500"));
                } else {
                    tvContentLimit.setText("0/500");
                }
            }
        });
        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled while the click is handled and re-enabled at the end on
                // every branch.
                view.setEnabled(false);
                if (isRating) {
                    ToastUtil.showToast(R.string.main_question_status_eval_post_error);
                } else {
                    // The bar's value is rounded and then doubled. A rating of 3.5 rounds to 4 and
                    // sends 8; a rating of 0.4 rounds to 0 and is rejected below.
                    int rating = Math.round(ratingBar.getRating()) * 2;
                    String desc = etRatingContent.getText().toString();
                    if (rating <= 0) {
                        ToastUtil.showToast(R.string.main_question_status_eval_post_no_rating);
                    } else if (TextUtils.isEmpty(desc)) {
                        ToastUtil.showToast(R.string.main_question_status_eval_post_no_content);
                    } else {
                        questionPresenter.questionReplyEvaluate(HomeQuestionEvaluateActivity.this, ask_id, rating, desc);
                    }
                }
                view.setEnabled(true);
            }
        });
    }

    @Override
    public void complete() {
    }

    @Override
    public void next(Object obj) {
        // Only a Boolean true counts as success; false or any other object leaves the screen open.
        if (obj instanceof Boolean) {
            boolean isOk = (boolean) obj;
            if (isOk) {
                ToastUtil.showToast("评价成功");
                etRatingContent.setText("");
                tvContentLimit.setText("0/500");
                ratingBar.setRating(0);
                CommonUtils.hideSoftInput(this);
                isRating = true;
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // Without a successful post no result is set, so the caller receives the default cancelled
        // result and ignores it.
        if (isRating) {
            Intent intent = new Intent();
            intent.putExtra("ret", true);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
