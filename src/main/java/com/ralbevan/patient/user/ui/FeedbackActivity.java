/*
 * Collects free-text feedback with a live count of remaining characters and sends the trimmed text
 * through UserPresenter. On a BaseModel result it shows a success toast and closes.
 */
package com.ralbevan.patient.user.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.user.presenter.UserPresenter;
import com.ralbevan.patient.utils.ToastUtil;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements TextWatcher, IView {
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.et_content)
    EditText et_content;
    private UserPresenter userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u_activity_feedback);
        ButterKnife.bind(this);
        userPresenter = new UserPresenter();
        initTitle(R.string.u_menu3);
        et_content.addTextChangedListener(this);
    }

    @OnClick(R.id.btn_submit)
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        String content = et_content.getText().toString().trim();
        // The text is trimmed, but emptiness is not checked here, so an empty string is still
        // passed to the presenter.
        userPresenter.addFeedback(this, content);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // Shows the remaining characters out of 500. For example, 120 characters display
        // "380/500". Past 500 the label is not updated and keeps its last value.
        int num = 500;
        if (content.length() <= num) {
            tv_count.setText((num - content.length()) + "/" + num);
        }
    }

    @Override
    public void next(Object data) {
        // Only a BaseModel result counts as success. Any other data leaves the screen open.
        if (data instanceof BaseModel) {
            ToastUtil.showToast(getResources().getString(R.string.u_feedback_success));
            finish();
        }
    }

    @Override
    public void complete() {
    }
}
