/*
 * Displays one news item with its comment list, a bottom bar for liking and commenting, and a
 * share action. onCreate reads the id from the intent, wires the views and asks
 * NewsDetailPresenter for the item and its first comment page. The presenter answers through the
 * IKnowledgeDetailView callbacks, which feed NewsDetailAdapter and the bottom bar. Scrolling down
 * to the end requests further pages, and after a finished share the listener requests a gold
 * reward for logged-in users. On finish, the result code tells the caller whether the like state
 * changed.
 */
package com.ralbevan.patient.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ralbevan.patient.knowledge.model.GoldCommentModel;
import com.ralbevan.patient.knowledge.model.KnowledgeCommentModel;
import com.ralbevan.patient.knowledge.model.KnowledgeDetailModel;
import com.ralbevan.patient.knowledge.presenter.IKnowledgeDetailView;
import com.ralbevan.patient.news.adapter.NewsDetailAdapter;
import com.ralbevan.patient.news.presenter.NewsDetailPresenter;
import com.ralbevan.patient.user.model.GoldModel;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 新闻详情
 */

public class NewsDetailActivity extends BaseActivity implements IKnowledgeDetailView, View.OnClickListener {

    @BindView(R.id.title_back) ImageButton titleBack;
    @BindView(R.id.comment_recycler_view) RecyclerView recyclerview;
    @BindView(R.id.et_comment) EditText etComment;
    @BindView(R.id.tv_comment_like) ImageView ivCommentLike;
    @BindView(R.id.tv_comment_update) View vCommentAll;
    @BindView(R.id.buttom_comment) Button buttomComment;
    @BindView(R.id.ll_comment) LinearLayout llComment;
    @BindView(R.id.tv_action) TextView tvBtnShare;

    private NewsDetailAdapter mCommentAdapter;

    private long              mKnowledgeId;
    private NewsDetailPresenter mDetailPresenter;
    /**
     * Filled from the loaded detail. showShareMenu reads the icon, URL and title, so the empty
     * defaults apply if sharing starts before the detail arrives.
     */
    private String shareUrl = "",shareIcon = "",shareTitle = "",shareText = "";
    /**
     * Like state as first loaded, compared in finish with the current icon state.
     */
    private boolean oldStatus = false;

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Logged-in users get their reward message later through onShareGold; others see only
            // the success toast here.
            if(MyShareprefrence.isLogged()){
                mDetailPresenter.getShareGole(NewsDetailActivity.this);
            }else{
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_detail);
        ButterKnife.bind(this);
        // Runs first because the presenter requests below use mKnowledgeId.
        getIntentData();
        initTitle("详情");
        tvBtnShare.setText("分享");
        tvBtnShare.setOnClickListener(this);
        // The bottom bar and adapter are set up before the requests, since the callbacks write
        // into ivCommentLike and mCommentAdapter.
        initBottomBar();
        initRecyclerView();
        mDetailPresenter = new NewsDetailPresenter();
        mDetailPresenter.getNewsDetail(this, mKnowledgeId);
        mDetailPresenter.getNewsComments(this, mKnowledgeId);
    }

    private void initRecyclerView() {
        CatchCrashLinearLayoutManager layoutManager = new CatchCrashLinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                                                                             false);
        recyclerview.setLayoutManager(layoutManager);
        mCommentAdapter = new NewsDetailAdapter(this) {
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
                // Loads more only while scrolling downward, when the adapter still expects more
                // items and its end is reached. The loaded count is the offset, so with 20
                // comments shown the next request passes 20.
                if (dy > 0 && mCommentAdapter.isHasMore() && mCommentAdapter.isSlideToBottom(recyclerView)) {
                    mDetailPresenter.getNewsCommentsMore(NewsDetailActivity.this, mKnowledgeId,
                            mCommentAdapter.getDataCount());
                }
            }
        });
    }

    private void getIntentData() {
        // A missing extra yields -1, and any negative id closes the screen; zero is accepted.
        mKnowledgeId = getIntent().getLongExtra("knowledge_id", -1);
        if (0 > mKnowledgeId) {
            finish();
            return;
        }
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
                // Valid input shows the send button and hides the like and all-comments bar;
                // INVISIBLE, unlike GONE, keeps that bar's space.
                buttomComment.setVisibility(inputCheck()?View.VISIBLE:View.GONE);
                llComment.setVisibility(inputCheck()?View.INVISIBLE:View.VISIBLE);
            }
        });
    }

    private boolean inputCheck() {
        String commentContent = etComment.getText().toString();
        // Empty text is rejected silently. Text over 200 characters, counted before trimming,
        // shows a length toast and is rejected, so 200 characters pass and 201 fail.
        if (TextUtils.isEmpty(commentContent))
            return false;
        else if (commentContent.length() > 200) {
            ToastUtil.showToast(R.string.knowledge_detail_comment_err_len);
            return false;
        }
        return true;
    }

    private void setKnowledgeData(KnowledgeDetailModel data) {
        // The detail becomes the adapter's header item, and the list returns to the top to show
        // it.
        mCommentAdapter.setHeaderModel(data);
        recyclerview.scrollToPosition(0);
        ivCommentLike.setSelected(data.isHas_like());
        oldStatus = data.isHas_like();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment_like:
                if (ivCommentLike.isSelected()) {//之前是已经赞过
                    mDetailPresenter.unlikeNews(this, mKnowledgeId);
                } else {
                    // Liking requires a login and otherwise opens the login dialog; the un-like
                    // branch above sends its request without checking login.
                    if (!MyShareprefrence.isLogged())
                        DialogUtil.loginDialog(NewsDetailActivity.this);
                    else
                        mDetailPresenter.likeNews(this, mKnowledgeId);
                }
                break;
            case R.id.tv_comment_update:
                recyclerview.scrollToPosition(2);
                break;
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.buttom_comment:
                // Sends the trimmed text; the result arrives in onCommentOperation.
                mDetailPresenter.postComment(this, mKnowledgeId, etComment.getText().toString().trim());
                break;
            case R.id.tv_action:
                showShareMenu();
                break;
        }
    }

    @Override
    public void onLoadKnowledgeDetail(KnowledgeDetailModel data) {
        shareUrl  = data.getUrl();
        shareIcon  = data.getImg();
        shareTitle  = data.getTitle();
        // The regex removes each tag-like span from '<' to the next '>' that has no angle bracket
        // inside it, so "<p>Hi</p>" becomes "Hi".
        shareText  = data.getContent().replaceAll("[<][^<>]*[>]","");

        setKnowledgeData(data);
    }

    @Override
    public void onLoadKnowledgeComments(boolean isFirstPage, List<KnowledgeCommentModel> datas) {
        if (isFirstPage) {
            mCommentAdapter.replaceData(datas);
        } else {
            mCommentAdapter.addDatas(datas);
        }
        // A null page or one shorter than PAGE_SIZE ends paging. A full page leaves hasMore as it
        // was, so the scroll listener can ask again.
        if (null == datas || datas.size() < NewsDetailPresenter.PAGE_SIZE) mCommentAdapter.setHasMore(false);
    }

    @Override
    public void complete() {

    }


    @Override
    public void onLikeOperation(boolean buttonStatus) {
        ivCommentLike.setSelected(buttonStatus);
        // Keeps the header model's like state in step with the bottom icon; only a like, not an
        // un-like, shows a toast.
        mCommentAdapter.updateModelLikeStatus(buttonStatus);
        if (buttonStatus) ToastUtil.showToast(R.string.knowledge_detail_like_ok);
    }

    @Override
    public void onCommentOperation(boolean isOK, GoldCommentModel data) {
        if (isOK) {
            CommonUtils.hideSoftInput(this);
            // Clearing the text runs afterTextChanged, which hides the send button and shows the
            // like bar again.
            etComment.setText("");
            etComment.clearFocus();
            // Reloads the first comment page so the new comment appears; the reply replaces the
            // list through onLoadKnowledgeComments.
            mDetailPresenter.getNewsComments(this, mKnowledgeId);
            mCommentAdapter.updateNewComment();
            if (null != data) {
                try {
                    // The gold value arrives as a string. "5" gives a toast naming 5 gold, "0"
                    // gives the plain message, and a value that cannot be parsed falls into the
                    // catch and also gets the plain message.
                    if (Integer.parseInt(data.getCommentGoldValue()) >0) {
                        ToastUtil.showToast(getResources().getString(R.string.knowledge_detail_comment_ok) + "，获得 " + data.getCommentGoldValue() + " 金币");
                    }else{
                        ToastUtil.showToast(getResources().getString(R.string.knowledge_detail_comment_ok));
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(getResources().getString(R.string.knowledge_detail_comment_ok));
                    return;
                }
            } else {
                ToastUtil.showToast(getResources().getString(R.string.knowledge_detail_comment_ok));
            }
        }
    }

    @Override
    public void onShareGold(GoldModel data) {
        if(data!=null){
            // A null reply shows nothing.
            if(data.getShareLatelyGold()>0){
                ToastUtil.showToast("分享成功，获得 "+data.getShareLatelyGold()+" 金币");
            }else{
                ToastUtil.showToast("分享成功");
            }
        }
    }

    @Override
    public void finish() {
        // RESULT_OK means the like state is unchanged. Otherwise the news id cast to int becomes
        // the result code, so a caller sees 42 after the like is toggled on item 42.
        setResult(oldStatus==ivCommentLike.isSelected()?Activity.RESULT_OK:(int)mKnowledgeId);
        super.finish();
    }

    private void showShareMenu() {
        // Only a null URL from the loaded detail stops the menu.
        if(shareUrl==null)return;
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE )
                .setShareboardclickCallback(new MyShareBoardlistener(mContext,shareIcon,shareUrl, shareTitle, shareListener))
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so it can finish the share and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
