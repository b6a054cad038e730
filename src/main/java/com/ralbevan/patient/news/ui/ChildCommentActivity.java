/*
 * Loads one comment with its replies through TopicDetailPresenter and shows them above a bottom
 * bar for replying and liking. The presenter answers through ITopicDetailView: next carries the
 * loaded comment, while onLikeComment and onCommentOperation report likes and replies. The
 * remaining callbacks stay empty here. mComment holds the last loaded comment and is changed in
 * place by like answers. changed gathers every change until finish reports it. A pull on the list
 * reloads the whole comment.
 */
package com.ralbevan.patient.news.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.CropCircleTransformation;
import com.ralbevan.patient.knowledge.model.GoldCommentModel;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.news.adapter.ChildCommentAdapter;
import com.ralbevan.patient.news.model.ChildTopicModel;
import com.ralbevan.patient.news.model.TopicCommentModel;
import com.ralbevan.patient.news.presenter.ITopicDetailView;
import com.ralbevan.patient.news.presenter.TopicDetailPresenter;
import com.ralbevan.patient.user.model.GoldModel;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.RefreshListShow;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情: one comment of a post with all its replies. Replying and liking need a login and a
 * joined topic (type 1), unliking needs neither, as on the post screen. After any change the
 * screen returns TopicDetailActivity.RESULT_REFRESH, so the post screen reloads its comments.
 * Extras: int "comment_id", int "type" (1 joined).
 */
public class ChildCommentActivity extends BaseActivity implements ITopicDetailView, View.OnClickListener {

    /**
     * Header views showing the comment itself; ButterKnife.bind in onCreate fills these fields, so
     * they are null before it runs.
     */
    @BindView(R.id.iv_comment_icon)
    ImageView ivCommentIcon;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.refresh_listshow)
    RefreshListShow refreshListshow;

    //bottom bar
    @BindView(R.id.et_comment)
    EditText etComment;
    /**
     * Like icon of the bottom bar; showLike keeps its selected state equal to tvZan's.
     */
    @BindView(R.id.tv_comment_like)
    ImageView ivCommentLike;
    /**
     * Bound as a plain View, so any widget can carry tv_comment_update; a click scrolls the
     * replies to the top.
     */
    @BindView(R.id.tv_comment_update)
    View vCommentAll;
    @BindView(R.id.buttom_comment)
    Button buttomComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    /**
     * Created in onCreate before the first request; every network call of this screen goes through
     * it.
     */
    private TopicDetailPresenter mPresenter;
    private ChildCommentAdapter mAdapter;
    /**
     * The comment as last loaded; null until the first answer.
     */
    private TopicCommentModel mComment;
    /**
     * -1 when the extra is missing; the value is still sent as given.
     */
    private int comment_id;
    /**
     * Only 1 allows replying and liking; a missing extra gives -1, which counts as not joined.
     */
    private int type;
    /**
     * Set by a reply or a like change; finish() then asks the post screen to reload.
     */
    private boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_comment);
        // Binding must come first, because initReplyList and initBottomBar use the bound views.
        ButterKnife.bind(this);
        comment_id = getIntent().getIntExtra("comment_id", -1);
        type = getIntent().getIntExtra("type", -1);
        mPresenter = new TopicDetailPresenter();

        // The list and the bar are set up before loadComment, because its answer fills mAdapter
        // and the like views.
        initTitle(getString(R.string.child_comment_title));
        initReplyList();
        initBottomBar();
        loadComment();
    }

    private void initReplyList() {
        mAdapter = new ChildCommentAdapter(this) {
            @Override
            public void onItemClicked(int position, TopicCommentModel.CommentListBean reply) {
                // As on the post screen, answering a reply answers the comment.
                etComment.requestFocus();
            }
        };
        // The comment request brings every reply at once, so there is never a next page.
        mAdapter.setHasMore(false);
        refreshListshow.setAdapter(mAdapter);
        refreshListshow.setLoadDataCallBack(new RefreshListShow.LoadDataCallBack() {
            // There is no next page, so this has nothing to fetch.
            @Override
            public void loadData() {
            }

            @Override
            public void updateData() {
                // A pull reloads the comment with all its replies.
                loadComment();
            }
        });
    }

    private void initBottomBar() {
        tvZan.setOnClickListener(this);
        ivCommentLike.setOnClickListener(this);
        vCommentAll.setOnClickListener(this);
        buttomComment.setOnClickListener(this);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows only for 1 to 200 characters, in place of the icons.
                boolean valid = inputCheck();
                // INVISIBLE keeps llComment's space, so the bar doesn't shift when the send button
                // swaps in.
                buttomComment.setVisibility(valid ? View.VISIBLE : View.GONE);
                llComment.setVisibility(valid ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    private void loadComment() {
        mPresenter.getTopicCommentsChild(this, comment_id);
    }

    /**
     * Over 200 characters, this shows a length warning and returns false.
     */
    private boolean inputCheck() {
        String text = etComment.getText().toString();
        // Empty text fails without a toast.
        if (TextUtils.isEmpty(text)) return false;
        // afterTextChanged calls this on every edit, so the toast comes again with each change
        // while the text is over 200; 201 characters warn and hide the send button.
        if (text.length() > 200) {
            ToastUtil.showToast(R.string.knowledge_detail_comment_err_len);
            return false;
        }
        return true;
    }

    private void setCommentData(TopicCommentModel model) {
        // Kept for the like buttons and onLikeComment, which change its flag and count in place.
        mComment = model;
        Glide.with(this).load(model.getUser_logo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CropCircleTransformation(this))
                .placeholder(R.mipmap.icon_user)
                .into(ivCommentIcon);
        tvCommentName.setText(model.getUser_real_name());
        tvCommentTime.setText(CommonUtils.getDate("yyyy-MM-dd HH:mm", String.valueOf(model.getCreate_time())));
        Spannable span = SmileUtils.getSmiledText(this, model.getContent());
        tvCommentContent.setText(span, TextView.BufferType.SPANNABLE);
        // The reply count from the server, not the size of the loaded list.
        tvComment.setText(String.valueOf(model.getComment_cnt()));
        showLike();

        List<TopicCommentModel.CommentListBean> replies = model.getCommentList();
        // A null reply list becomes an empty one, so the adapter always gets a list.
        mAdapter.setData(replies == null ? new ArrayList<TopicCommentModel.CommentListBean>() : replies);
    }

    private void showLike() {
        // Needs mComment; it is called only after setCommentData or a guarded like change.
        tvZan.setText(String.valueOf(mComment.getLike_cnt()));
        tvZan.setSelected(mComment.isHas_like());
        ivCommentLike.setSelected(mComment.isHas_like());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttom_comment:
                if (!MyShareprefrence.isLogged()) {
                    DialogUtil.loginDialog(this);
                } else if (type != 1) {
                    ToastUtil.showToast("该话题未加入，请先加入话题");
                } else {
                    // The text is trimmed before sending, and the reply goes to comment_id.
                    mPresenter.postComment(this, -1, comment_id, etComment.getText().toString().trim());
                }
                break;
            case R.id.tv_zan:
            case R.id.tv_comment_like:
                // Like clicks wait for the first load, since the state they toggle lives in
                // mComment.
                if (mComment == null) {
                    return;
                }
                // Unliking is sent without the checks that liking goes through.
                if (mComment.isHas_like()) {
                    mPresenter.unlikeComment(this, comment_id);
                } else if (!MyShareprefrence.isLogged()) {
                    DialogUtil.loginDialog(this);
                } else if (type != 1) {
                    ToastUtil.showToast("该话题未加入，请先加入话题");
                } else {
                    mPresenter.likeComment(this, comment_id);
                }
                break;
            case R.id.tv_comment_update:
                // Brings the start of the reply list back into view.
                refreshListshow.scrollToPosition(0);
                break;
            default:
                break;
        }
    }

    /**
     * getTopicCommentsChild hands over the whole BaseModel.
     */
    @Override
    public void next(Object object) {
        // Other objects are ignored, as is a BaseModel whose data is not a TopicCommentModel.
        if (object instanceof BaseModel) {
            Object data = ((BaseModel) object).getResp_data();
            if (data instanceof TopicCommentModel) {
                setCommentData((TopicCommentModel) data);
            }
        }
    }

    @Override
    public void complete() {
        // Ends the pull-to-refresh indicator once a request is over.
        refreshListshow.finishRefreshing();
    }

    @Override
    public void onLikeComment(boolean isLiked) {
        // An answer that matches the current state is dropped, so the count moves once. E.g. 5
        // likes, not liked, answer true: 6 and selected; a second true changes nothing.
        if (mComment == null || mComment.isHas_like() == isLiked) {
            return;
        }
        mComment.setHas_like(isLiked);
        mComment.setLike_cnt(mComment.getLike_cnt() + (isLiked ? 1 : -1));
        showLike();
        changed = true;
        if (isLiked) ToastUtil.showToast(R.string.knowledge_detail_like_ok);
    }

    @Override
    public void onCommentOperation(boolean isPost, GoldCommentModel model) {
        // Only posts are handled; other operations leave the screen as it is.
        if (isPost) {
            CommonUtils.hideSoftInput(this);
            etComment.setText("");
            etComment.clearFocus();
            changed = true;
            // The reload brings the new reply and the updated counts from the server.
            loadComment();
            String msg = getResources().getString(R.string.knowledge_detail_comment_ok);
            if (model != null) {
                // A null or non-numeric gold value leaves the plain message.
                try {
                    // E.g. "5" adds "，获得 5 金币" to the message; "0" or a negative value leaves the
                    // plain one.
                    int goldValue = Integer.parseInt(model.getCommentGoldValue());
                    if (goldValue > 0) msg += "，获得 " + model.getCommentGoldValue() + " 金币";
                } catch (Exception ignore) {
                }
            }
            ToastUtil.showToast(msg);
        }
    }

    /**
     * Callbacks for the post screen that this screen never requests stay empty.
     */
    @Override
    public void onLoadTopicComments(boolean isRefresh, List<TopicCommentModel> list) {
    }

    @Override
    public void onLoadTopicDetail(ChildTopicModel model) {
    }

    @Override
    public void onShareGold(GoldModel model) {
    }

    @Override
    public void onLikeOperation(boolean isLiked) {
    }

    @Override
    public void finish() {
        if (changed) {
            // Set before super.finish so the caller receives it; without a change the caller gets
            // the default RESULT_CANCELED.
            setResult(TopicDetailActivity.RESULT_REFRESH);
        }
        super.finish();
    }
}
