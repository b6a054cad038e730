/*
 * Shows one asked question, chosen by the "askid" extra, with a header naming the question and the
 * replying doctor, a pull-to-refresh list of replies, and an input box for text and image replies.
 * onCreate sets up the list and asks the presenter only for the question. onQuestionInfoLoaded
 * then fills the header, enables or disables input from the status, and requests the replies,
 * which arrive in onQuestionReplyLoaded. Text sent from the keyboard and images picked through
 * PhotoPicker both go to postQuestionReply, and a successful post reloads the replies. The
 * evaluation label opens HomeQuestionEvaluateActivity, and a successful evaluation result disables
 * input.
 */
package com.ralbevan.patient.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.helpdesk.easeui.widget.CropCircleTransformation;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.CatchCrashLinearLayoutManager;
import com.ralbevan.patient.home.adapter.QuestionReplyListAdapter;
import com.ralbevan.patient.home.model.QuestionInfoModel;
import com.ralbevan.patient.home.model.QuestionReplyModel;
import com.ralbevan.patient.home.presenter.HomeQuestionPresenter;
import com.ralbevan.patient.home.presenter.IHomeQuestionInfoView;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.PhotoPicker;
import com.ralbevan.patient.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class HomeQuestionAnswerInfoActivity extends BaseActivity implements IHomeQuestionInfoView, SwipeRefreshLayout.OnRefreshListener, TextView.OnEditorActionListener, View.OnClickListener {

    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.iv_q_reply_icon)
    ImageView ivQReplyIcon;
    @BindView(R.id.tv_q_reply_name)
    TextView tvQReplayName;
    @BindView(R.id.tv_q_reply_department_level)
    TextView tvQReplayDepartmentLevel;
    @BindView(R.id.tv_q_reply_hospital_time)
    TextView tvQReplayHospitalTime;
    @BindView(R.id.tv_question_eval_status)
    TextView tvQuestionEvalStatus;
    @BindView(R.id.et_input)
    EditText etInputText;
    @BindView(R.id.iv_input_type_image)
    ImageView ivSendImage;
    @BindView(R.id.layout_reply_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_reply_list)
    RecyclerView recyclerView;
    private QuestionReplyListAdapter replyListAdapter;

    private HomeQuestionPresenter questionPresenter;
    /**
     * Question id read from the "askid" extra and passed to every presenter call; -1 means the
     * extra is missing.
     */
    private long askId;
    /**
     * Stays null until onQuestionInfoLoaded runs. The evaluate click reads the doctor fields from
     * it and does nothing while it is null.
     */
    private QuestionInfoModel infoModel;

    /**
     * Request code for the evaluate screen. onActivityResult treats any other code that comes back
     * with RESULT_OK as a PhotoPicker result.
     */
    public static final int EVALUATE_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the layout when the soft keyboard opens instead of letting the keyboard cover
        // the bottom of the screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_home_question_answer_info);
        ButterKnife.bind(this);
        // Without a usable id nothing can be loaded, so the activity finishes before any view
        // setup or presenter call.
        askId = getIntent().getLongExtra("askid", -1);
        if (askId == -1) {
            finish();
            return;
        }
        initTitle(R.string.main_question_info_activity_title);

        refreshLayout.setColorSchemeResources(R.color.theme_color, R.color.theme_color);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new CatchCrashLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Only replies with reply_type 1 react to a click. They open HomeQuestionPhotoActivity and
        // pass the reply's img as "path".
        replyListAdapter = new QuestionReplyListAdapter(this) {
            @Override
            public void onItemClicked(QuestionReplyModel replyModel) {
                if (replyModel.getReply_type() == 1) {
                    Intent photoIntent = new Intent(HomeQuestionAnswerInfoActivity.this, HomeQuestionPhotoActivity.class);
                    photoIntent.putExtra("path", replyModel.getImg());
                    HomeQuestionAnswerInfoActivity.this.startActivity(photoIntent);
                }
            }
        };
        replyListAdapter.setHasMore(false);
        recyclerView.setAdapter(replyListAdapter);

        initInputBox();

        questionPresenter = new HomeQuestionPresenter();
        // Replies are not requested here; onQuestionInfoLoaded requests them once the question has
        // arrived.
        questionPresenter.getQuestionInfo(this, askId);
    }

    private void initInputBox() {
        etInputText.setOnEditorActionListener(this);
        ivSendImage.setOnClickListener(this);
    }

    @Override
    @OnClick(R.id.tv_question_eval_status)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_input_type_image) {
            PhotoPicker.photoPicker(this);
        } else if (view.getId() == R.id.tv_question_eval_status) {
            // The input box's enabled state stands for "not yet evaluated". Status 2 or a
            // successful evaluation disables it, and that also makes this label do nothing, as
            // does a question that has not arrived.
            if (etInputText.isEnabled() && infoModel != null) {
                Intent intent = new Intent(this, HomeQuestionEvaluateActivity.class);
                intent.putExtra("ask_id", askId);
                intent.putExtra("icon", infoModel.getDoctor_logo());
                intent.putExtra("name", infoModel.getDoctor_name());
                intent.putExtra("department", infoModel.getDoctor_department_name());
                intent.putExtra("level", infoModel.getDoctor_level_name());
                intent.putExtra("hospital", infoModel.getDoctor_hospital_name());
                startActivityForResult(intent, EVALUATE_REQUEST_CODE);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // These four IME actions all mean send and are consumed even when the text is empty. Any
        // other action returns false, so the default handling still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_SEND:
                String content = etInputText.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    // The text stays in the box until onQuestionReplyPosted reports success and
                    // clears it.
                    questionPresenter.postQuestionReply(this, askId, content);
                }
                return true;
        }
        return false;
    }

    private void sendImageReply(String filePath) {
        // Shows the refresh spinner during the upload; complete() turns it off.
        refreshLayout.setRefreshing(true);
        questionPresenter.postQuestionReply(this, askId, new File(filePath));
    }

    @Override
    public void complete() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onQuestionInfoLoaded(QuestionInfoModel infoModel) {
        this.infoModel = infoModel;
        tvQuestionTitle.setText(infoModel.getTitle());

        Glide.with(this)
                .load(infoModel.getDoctor_logo())
                .bitmapTransform(new CropCircleTransformation(this))
                .placeholder(R.mipmap.head_default)
                .into(ivQReplyIcon);
        tvQReplayName.setText(infoModel.getDoctor_name());
        // Example: department "Cardiology" and level "Chief" give "Cardiology  Chief ", with two
        // spaces between the parts and one at the end. The hospital line below is built the same
        // way.
        tvQReplayDepartmentLevel.setText(infoModel.getDoctor_department_name().concat("  ").concat(infoModel.getDoctor_level_name()).concat(" "));
        tvQReplayHospitalTime.setText(infoModel.getDoctor_hospital_name().concat("  ").concat(infoModel.replyTimeString()).concat(" "));

        // Status 2 shows the finished-evaluation text and disables both inputs; any other status
        // enables them. The enabled state of the input box later decides whether the evaluation
        // label responds.
        if (infoModel.getStatus() == 2) {
            tvQuestionEvalStatus.setText(R.string.main_question_status_eval_ok);
            etInputText.setEnabled(false);
            ivSendImage.setEnabled(false);
        } else {
            tvQuestionEvalStatus.setText(R.string.main_question_status_eval);
            etInputText.setEnabled(true);
            ivSendImage.setEnabled(true);
        }
        // The spinner covers the first load of replies.
        refreshLayout.setRefreshing(true);
        questionPresenter.getQuestionReplies(this, askId);
    }

    @Override
    public void onQuestionReplyPosted(boolean isOk) {
        if (isOk) {
            etInputText.setText("");
            // Reloads the list after a post. No spinner is started on this path.
            questionPresenter.getQuestionReplies(this, askId);
        }
    }

    @Override
    public void onQuestionReplyLoaded(boolean isToBottom, List<QuestionReplyModel> replies) {
        // When isToBottom is true, the whole list is replaced and the view scrolls toward the end.
        // When it is false, the replies are inserted at the top, as happens with the older page
        // from a pull-to-refresh.
        if (isToBottom) {
            replyListAdapter.clear();
            replyListAdapter.addDatas(replies);
            recyclerView.smoothScrollToPosition(replyListAdapter.getItemCount() + 1);
        } else {
            replyListAdapter.addDatas(0, replies);
        }
    }

    @Override
    public void onRefresh() {
        // Passes the adapter's last item id so the presenter can page from it; the results come
        // back through onQuestionReplyLoaded.
        questionPresenter.getQuestionRepliesMore(this, askId, replyListAdapter.getLastItemId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for both request types.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == EVALUATE_REQUEST_CODE) {
            // HomeQuestionEvaluateActivity.finish sets "ret" to true only after a successful
            // evaluation. That disables input the same way status 2 does.
            if (data != null && data.getBooleanExtra("ret", false)) {
                tvQuestionEvalStatus.setText(R.string.main_question_status_eval_ok);
                etInputText.setEnabled(false);
                ivSendImage.setEnabled(false);
            }
        } else {
            // Any other request code is handed to PhotoPicker, which gives back the chosen file
            // path; an empty path shows a failure toast instead of uploading.
            String imageFilePath = PhotoPicker.onActivityResult(requestCode, resultCode, data, this);
            ILog.e("HomeQuestionAnswerActivity onActivityResult:" + imageFilePath);
            if (!TextUtils.isEmpty(imageFilePath)) {
                sendImageReply(imageFilePath);
            } else {
                ToastUtil.showToast("图片选择失败！");
            }
        }
    }
}
