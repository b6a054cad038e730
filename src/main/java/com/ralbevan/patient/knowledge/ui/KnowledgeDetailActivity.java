/*
 * Shows one knowledge item with its comments and a bottom bar for liking, commenting and sharing.
 * onCreate reads the id from the intent, wires the list and listeners, then asks
 * KnowledgeDetailPresenter for the detail and the first comment page; the presenter's callbacks
 * fill the adapter header, replace or append comments, flip the like icon and show toasts. The
 * like icon's selected state is the screen's like status: setKnowledgeData records it in oldStatus
 * and finish() compares the two to pick the result code. Sharing goes through the Umeng share
 * board, and a logged-in share ends with a reward request.
 */
package com.ralbevan.patient.knowledge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.CatchCrashLinearLayoutManager;
import com.ralbevan.patient.common.MyShareBoardlistener;
import com.ralbevan.patient.knowledge.adapter.KnowledgeDetailAdapter;
import com.ralbevan.patient.knowledge.model.GoldCommentModel;
import com.ralbevan.patient.knowledge.model.KnowledgeCommentModel;
import com.ralbevan.patient.knowledge.model.KnowledgeDetailModel;
import com.ralbevan.patient.knowledge.presenter.IKnowledgeDetailView;
import com.ralbevan.patient.knowledge.presenter.KnowledgeDetailPresenter;
import com.ralbevan.patient.user.model.GoldModel;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * description：知识详情页面
 */
public class KnowledgeDetailActivity extends BaseActivity
        implements IKnowledgeDetailView, View.OnClickListener {
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.tv_action)
    TextView tvBtnShare;

    @BindView(R.id.comment_recycler_view)
    RecyclerView recyclerview;

    //bottom bar
    @BindView(R.id.tv_comment_update)
    View vCommentAll;
    @BindView(R.id.tv_comment_like)
    ImageView ivCommentLike;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.buttom_comment)
    Button buttomComment;

    private KnowledgeDetailAdapter mCommentAdapter;
    private KnowledgeDetailPresenter mDetailPresenter;

    /**
     * Read from the knowledge_id extra; a negative value makes the activity finish at start.
     */
    private long mKnowledgeId;

    private String shareUrl = "";
    private String shareIcon = "";

    private String shareTitle = "";
    private String shareText = "";

    /**
     * Like state at load time; finish() returns RESULT_OK only if the icon still matches it.
     */
    private boolean oldStatus = false;

    /**
     * The presenter calls this after each comment page request; nothing needs updating here.
     */
    @Override
    public void complete() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_detail);
        // bind must run before getIntentData, because a bad id calls finish(), which reads
        // ivCommentLike.
        ButterKnife.bind(this);

        getIntentData();
        initTitle("详情");
        tvBtnShare.setText("分享");

        initBottomBar();

        CatchCrashLinearLayoutManager layoutManager = new CatchCrashLinearLayoutManager(this, CatchCrashLinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // Item clicks and long clicks on comments are ignored here.
        mCommentAdapter = new KnowledgeDetailAdapter(this) {
            @Override
            public void onItemClicked(int position, KnowledgeCommentModel model) {
            }

            @Override
            public void onItemLongClicked(int position, KnowledgeCommentModel model) {
            }
        };
        recyclerview.setAdapter(mCommentAdapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls that reach the bottom while more pages exist ask for the
                // next page, using the adapter's item count as the offset; repeats during a load
                // are dropped by the presenter's isLoading flag.
                if (dy > 0 &&
                        mCommentAdapter.isHasMore() &&
                        mCommentAdapter.isSlideToBottom(recyclerView)) {
                    mDetailPresenter.getKnowledgeCommentsMore(KnowledgeDetailActivity.this, mKnowledgeId, mCommentAdapter.getDataCount());
                }
            }
        });

        tvBtnShare.setOnClickListener(this);

        // Detail and first comment page go out as two independent requests, so their callbacks can
        // arrive in either order.
        mDetailPresenter = new KnowledgeDetailPresenter();
        mDetailPresenter.getKnowledgeDetail(this, mKnowledgeId);
        mDetailPresenter.getKnowledgeComments(this, mKnowledgeId);
    }

    private void getIntentData() {
        mKnowledgeId = getIntent().getLongExtra("knowledge_id", -1);

        // The default -1 lands here when the extra is missing; id 0 is accepted.
        if (0 > mKnowledgeId) {
            finish();
        }
    }

    /**
     * Accepts non-empty text of at most 200 chars; 201 chars shows the length toast and returns
     * false, which hides the send button.
     */
    private boolean inputCheck() {
        String comment = etComment.getText().toString();

        if (TextUtils.isEmpty(comment)) {
            return false;
        }

        if (comment.length() > 200) {
            ToastUtil.showToast(R.string.knowledge_detail_comment_err_len);
            return false;
        }

        return true;
    }

    private void initBottomBar() {
        ivCommentLike.setOnClickListener(this);
        vCommentAll.setOnClickListener(this);
        titleBack.setOnClickListener(this);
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
                // Valid input shows the send button and hides llComment with INVISIBLE, which
                // keeps its layout space; empty or over-long input reverses both.
                buttomComment.setVisibility(inputCheck() ? View.VISIBLE : View.GONE);
                llComment.setVisibility(inputCheck() ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    private void setKnowledgeData(KnowledgeDetailModel model) {
        mCommentAdapter.setHeaderModel(model);

        // Returns the list to its top after the header model changes.
        recyclerview.scrollToPosition(0);

        ivCommentLike.setSelected(model.isHas_like());

        // Recorded on each detail load for comparison in finish().
        oldStatus = model.isHas_like();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.tv_action:
                showShareMenu();
                break;
            case R.id.tv_comment_update:
                recyclerview.scrollToPosition(2);
                break;
            case R.id.buttom_comment:
                //发表
                mDetailPresenter.postComment(this, mKnowledgeId, etComment.getText().toString().trim());
                break;
            case R.id.tv_comment_like:
                // Unliking needs no login check; liking while logged out opens the login dialog
                // and sends nothing.
                if (ivCommentLike.isSelected()) {
                    mDetailPresenter.unlikeKnowledge(this, mKnowledgeId);
                } else {
                    if (MyShareprefrence.isLogged()) {
                        mDetailPresenter.likeKnowledge(this, mKnowledgeId);
                    } else {
                        DialogUtil.loginDialog(this);
                    }
                }
                break;
        }
    }

    @Override
    public void onLoadKnowledgeDetail(KnowledgeDetailModel detail) {
        shareUrl = detail.getUrl();
        shareIcon = detail.getImg();
        shareTitle = detail.getTitle();
        // Removes everything from '<' to the next '>'. For example, "<p>Hi <b>all</b></p>" becomes
        // "Hi all". Entities such as &nbsp; are left as they are.
        shareText = detail.getContent().replaceAll("[<][^<>]*[>]", "");//删除html标签
        setKnowledgeData(detail);
        ILog.e("OKHttp", "ShareUrl --> " + shareUrl);
    }

    @Override
    public void onLoadKnowledgeComments(boolean isRefresh, List<KnowledgeCommentModel> modelList) {
        // isRefresh comes from the presenter's start == 0, so the first page replaces the list and
        // later pages append.
        if (isRefresh) {
            mCommentAdapter.replaceData(modelList);
        } else {
            mCommentAdapter.addDatas(modelList);
        }

        // A short or null page ends paging: with 13 comments returned against a page size of 20,
        // hasMore becomes false and onScrolled stops loading.
        if (null == modelList || modelList.size() < KnowledgeDetailPresenter.KNOWLEDGE_PAGE_SIZE) {
            mCommentAdapter.setHasMore(false);
        }
    }

    @Override
    public void onLikeOperation(boolean isLike) {
        ivCommentLike.setSelected(isLike);
        // Icon and adapter are updated together so the adapter's model holds the same like state
        // as the icon.
        mCommentAdapter.updateModelLikeStatus(isLike);
        if (isLike) {
            ToastUtil.showToast(R.string.knowledge_detail_like_ok);
        }
    }

    @Override
    public void onCommentOperation(boolean isPost, GoldCommentModel goldCommentModel) {
        if (isPost) {
            CommonUtils.hideSoftInput(this);
            etComment.setText("");
            etComment.clearFocus();
            // Reloads the first comment page so the new comment shows; updateNewComment runs right
            // away, before that page arrives.
            mDetailPresenter.getKnowledgeComments(this, mKnowledgeId);
            mCommentAdapter.updateNewComment();
            // The reward text is parsed as an integer: "5" adds the gold amount to the success
            // toast, "0" or a negative shows the plain toast, and a null or non-numeric value
            // throws and falls to the catch, which also shows the plain toast.
            try {
                if (goldCommentModel != null) {
                    if (Integer.parseInt(goldCommentModel.getCommentGoldValue()) > 0) {
                        ToastUtil.showToast(getResources().getString(R.string.knowledge_detail_comment_ok) + "，获得 " + goldCommentModel.getCommentGoldValue() + " 金币");
                    } else {
                        ToastUtil.showToast(getResources().getString(R.string.knowledge_detail_comment_ok));
                    }
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.knowledge_detail_comment_ok));
                }
            } catch (Exception e) {
                ToastUtil.showToast(getResources().getString(R.string.knowledge_detail_comment_ok));
            }
        }
    }

    @Override
    public void onShareGold(GoldModel goldModel) {
        // A null reward shows no toast at all; a positive shareLatelyGold is added to the success
        // text.
        if (goldModel != null) {
            if (goldModel.getShareLatelyGold() > 0) {
                ToastUtil.showToast("分享成功，获得 " + goldModel.getShareLatelyGold() + " 金币");
            } else {
                ToastUtil.showToast("分享成功");
            }
        }
    }

    @Override
    public void finish() {
        // Unchanged like state gives RESULT_OK; a change returns the knowledge id cast to int as
        // the result code, for example 57 after toggling item 57.
        setResult(ivCommentLike.isSelected() == oldStatus ? RESULT_OK : (int) mKnowledgeId);

        super.finish();
    }

    private void showShareMenu() {
        // Only a null URL from the detail blocks the menu; the initial empty strings do not, so
        // opening it before the detail loads passes empty values.
        if (shareUrl == null) {
            return;
        }
        // MyShareBoardlistener receives the icon, url and title plus shareListener, which handles
        // the outcome.
        new ShareAction(KnowledgeDetailActivity.this).setDisplayList(SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setShareboardclickCallback(new MyShareBoardlistener(mContext, shareIcon, shareUrl, shareTitle, shareListener)).open();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // A logged-in share asks the server for its reward, whose toast comes from
            // onShareGold; a logged-out share only shows success.
            if (MyShareprefrence.isLogged()) {//登录后分享
                //分享成功的提示
                mDetailPresenter.getShareGole(KnowledgeDetailActivity.this);
            } else {//未登录分享
                ToastUtil.showToast("分享成功");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the Umeng share SDK can finish share flows that returned from
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
