/*
 * Shows one sub-topic's detail, a header plus paged comments in a RecyclerView, with a bottom bar
 * for liking, commenting and sharing. onCreate reads the ids and the type from the Intent, then
 * initViews wires the list and the bar and asks TopicDetailPresenter for the topic and the first
 * comment page. The presenter answers through the ITopicDetailView callbacks, which fill
 * TopicDetailAdapter. The type field gates liking and commenting: only type 1 sends those
 * requests, and any other value opens the join dialog. A String passed to next, or a
 * TopicSubscribe event carrying "addall", switches type to 1, and the share fields set by
 * onLoadTopicDetail feed the share menu.
 */
package com.ralbevan.patient.news.ui;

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
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.common.MyShareBoardlistener;
import com.ralbevan.patient.knowledge.model.GoldCommentModel;
import com.ralbevan.patient.news.adapter.TopicDetailAdapter;
import com.ralbevan.patient.news.model.ChildTopicModel;
import com.ralbevan.patient.news.model.TopicCommentModel;
import com.ralbevan.patient.news.presenter.ITopicDetailView;
import com.ralbevan.patient.news.presenter.TopicDetailPresenter;
import com.ralbevan.patient.news.presenter.TopicPresenter;
import com.ralbevan.patient.news.presenter.TopicSubscribe;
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

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Serves as the presenter's view and as the click listener for the share action, back button, like
 * icon, comment-count view and send button.
 */
public class TopicDetailActivity extends BaseActivity implements
        IView,
        ITopicDetailView,
        View.OnClickListener {

    private TopicDetailAdapter mCommentAdapter;
    private TopicDetailPresenter mDetailPresenter;

    @BindView(R.id.tv_action)
    TextView tvBtnShare;
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_comment_like)
    ImageView ivCommentLike;
    @BindView(R.id.tv_comment_update)
    View vCommentAll;
    @BindView(R.id.buttom_comment)
    Button buttomComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    /**
     * Sub-topic id used for the detail, comment, like and comment-paging requests; -1 when the
     * Intent lacks the extra.
     */
    private int ziHuati_id;
    /**
     * Parent topic id, used by like, unlike and the join request; -1 when absent.
     */
    private int huati_id;
    private String shareUrl = "";// 分享需要的url
    private String shareIcon = "";
    private String shareTitle = "";
    private String shareText = "";
    /**
     * Type from the Intent, -1 when absent; only 1 lets taps on send and like reach the presenter,
     * any other value routes them to joinTopicDialog.
     */
    private int type;

    private boolean oldStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        // The isRegistered guard keeps this instance from being registered twice; onDestroy
        // unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mDetailPresenter = new TopicDetailPresenter();

        // Must run before initViews, because initRecyclerView passes type and ziHuati_id into the
        // adapter and initViews sends both presenter requests with ziHuati_id.
        getIntentData();

        initViews();
    }

    private void getIntentData() {
        ziHuati_id = getIntent().getIntExtra("ziHuati_id", -1);
        huati_id = getIntent().getIntExtra("huati_id", -1);
        type = getIntent().getIntExtra("type", -1);
    }

    private void initViews() {
        initTitle("详情");

        tvBtnShare.setText("分享");
        tvBtnShare.setOnClickListener(this);

        initRecyclerView();

        initBottomBar();

        // Both requests go out together; their results come back through onLoadTopicDetail and
        // onLoadTopicComments, in whatever order they finish.
        mDetailPresenter.getChildTopicInfo(this, ziHuati_id);
        mDetailPresenter.getTopicComments(this, ziHuati_id);
    }

    private void initRecyclerView() {
        CatchCrashLinearLayoutManager linearLayoutmanager = new CatchCrashLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutmanager);
        mCommentAdapter = new TopicDetailAdapter(this, type, ziHuati_id);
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
                // A positive dy means the list moved toward its end. When the adapter still
                // expects more pages and the last item is reached, the next page is requested with
                // the current item count as the offset, e.g. 20 loaded comments request from 20.
                if (dy > 0){ // 向下滚动
                    if (mCommentAdapter.isHasMore()) {
                        boolean isBottom = mCommentAdapter.isSlideToBottom(recyclerView);
                        if (isBottom) {
                            mDetailPresenter.getTopicCommentsMore(TopicDetailActivity.this, ziHuati_id, mCommentAdapter.getDataCount());
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLoadTopicDetail(ChildTopicModel model) {
        // The first image, if any, becomes the share icon, and an empty or null list leaves it
        // blank. URL and title are copied unchanged, so a null URL later makes showShareMenu
        // return without opening.
        final List<String> imgs = model.getImgs();
        if (imgs == null || imgs.size() <=0){
            shareIcon = "";
        }else{
            shareIcon = imgs.get(0);
        }
        shareUrl = model.getUrl();
        shareTitle = model.getTitle();
        setTopicData(model);
    }

    @Override
    public void onLoadTopicComments(boolean isRefresh, List<TopicCommentModel> modelList) {
        // A refresh replaces the list, while a later page is appended. A null list, or one shorter
        // than PAGE_SIZE (e.g. 7 items when PAGE_SIZE is larger), marks the last page and stops
        // onScrolled from asking for more.
        if (isRefresh) {
            mCommentAdapter.setData(modelList);
        } else {
            mCommentAdapter.addDatas(modelList);
        }
        if (null==modelList || modelList.size() < TopicDetailPresenter.PAGE_SIZE){
            mCommentAdapter.setHasMore(false);
        }
    }

    @Override
    public void onLikeOperation(boolean isOk) {
        // isOk becomes the like icon's selected state, which onClick reads to choose between like
        // and unlike; the toast appears only when it is true.
        ivCommentLike.setSelected(isOk);
        mCommentAdapter.updateModelLikeStatus(isOk);
        if (isOk) ToastUtil.showToast(R.string.knowledge_detail_like_ok);
    }

    @Override
    public void onLikeComment(boolean isOk) {
        mCommentAdapter.updateCommentLikeStatus(isOk);
    }

    @Override
    public void onCommentOperation(boolean isOk, GoldCommentModel model) {
        // On success the input is cleared and unfocused, which through the TextWatcher hides the
        // send button again, and the first comment page is fetched anew.
        if (isOk) {
            CommonUtils.hideSoftInput(this);
            etComment.setText("");
            etComment.clearFocus();
            mDetailPresenter.getTopicComments(this, ziHuati_id);
            mCommentAdapter.updateNewComment();
            String msg = getResources().getString(R.string.knowledge_detail_comment_ok);
            if (model != null){
                // The gold value arrives as a string. "5" adds the reward to the toast and "0"
                // leaves the plain message. A null or non-numeric value is swallowed by the catch,
                // so the toast still shows.
                try {
                    int goldValue = Integer.parseInt(model.getCommentGoldValue());
                    if (goldValue > 0) msg += "，获得 "+model.getCommentGoldValue()+" 金币";
                } catch (Exception ignore) {
                }
            }
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void onShareGold(GoldModel model) {
        // A null model shows no toast at all; otherwise the reward is named only when it is
        // positive.
        if (model != null){
            if (model.getShareLatelyGold() > 0)
            ToastUtil.showToast("分享成功，获得 "+model.getShareLatelyGold()+" 金币");
            else
            ToastUtil.showToast("分享成功");
        }
    }

    @Override
    public void next(Object o) {
        // Only a String result counts. Because this activity is registered, the posted "addall"
        // event also reaches its own onEventMainThread, which passes the new type to the adapter.
        if (o instanceof String){
            EventBus.getDefault().post(new TopicSubscribe("addall"));
            type = 1;
        }
    }
    /**
     * EventBus delivers this on the main thread; only the "addall" message changes type and the
     * adapter, and every event is logged with the current type.
     */
    public void onEventMainThread(TopicSubscribe event) {
        if (TextUtils.equals("addall", event.getMsg())){
            type = 1;
            mCommentAdapter.setType(type);
        }
        ILog.e("okhttp --> "+getClass().getSimpleName(), "type "+type);
    }
    @Override
    public void complete() {

    }
    //-----------------------Helper methods-----------------------
    private void setTopicData(ChildTopicModel model) {
        // Shows the new header, scrolls back to the top, and syncs the like icon with the model's
        // has_like flag.
        mCommentAdapter.setHeaderModel(model);
        recyclerview.scrollToPosition(0);
        ivCommentLike.setSelected(model.isHas_like());
        oldStatus = model.isHas_like();
    }

    //-----------------------Listener-----------------------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.buttom_comment:
                // Sending needs a login and type 1. The text is trimmed before posting, and -1 is
                // passed as the third argument.
                if (MyShareprefrence.isLogged()) {
                    if (type == 1)
                        mDetailPresenter.postComment(this, ziHuati_id, -1, etComment.getText().toString().trim());
                    else
                        joinTopicDialog();
                } else {
                    DialogUtil.loginDialog(this);
                }
                break;
            case R.id.tv_comment_like:
                // A selected icon sends unlike at once; only the like path checks login and type.
                if (ivCommentLike.isSelected()) {
                    mDetailPresenter.unlikeTopic(this, huati_id, ziHuati_id);
                } else {
                    if (MyShareprefrence.isLogged()) {
                        if (type == 1)
                            mDetailPresenter.likeTopic(this, huati_id, ziHuati_id);
                        else
                            joinTopicDialog();
                    } else {
                        DialogUtil.loginDialog(this);
                    }
                }
                break;
            case R.id.tv_comment_update:
                recyclerview.scrollToPosition(2);
                break;
            case R.id.tv_action:
                showShareMenu();
                break;
            default:
                break;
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
                // Runs on every edit, including the clear in onCommentOperation. Valid text shows
                // the send button and makes llComment invisible while keeping its space; empty or
                // too-long text does the reverse.
                buttomComment.setVisibility(inputCheck() ? View.VISIBLE : View.GONE);
                llComment.setVisibility(inputCheck() ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * Text must be non-empty and at most 200 characters; 201 characters shows the length toast and
     * returns false. Length is checked before trimming, so text of only spaces passes here.
     */
    private boolean inputCheck() {
        String text = etComment.getText().toString();
        if (TextUtils.isEmpty(text)) return false;
        if (text.length() > 200) {
            ToastUtil.showToast(R.string.knowledge_detail_comment_err_len);
            return false;
        }
        return true;
    }

    public void joinTopicDialog(){
        // The left button, labelled "加入", asks a new TopicPresenter to add the parent topic and
        // passes this activity as the view; the right button does nothing here.
        DialogUtil.MsgBoxTwoNoShow(mContext, "该话题未加入", "加入", "取消", new DialogUtil.DialogCallBack() {
            @Override
            public void leftAction(String content) {
                new TopicPresenter().addTopic(TopicDetailActivity.this, huati_id);
            }

            @Override
            public void rightAction() {

            }
        }).show();
    }

    private void showShareMenu() {
        // Only a null URL blocks the menu; the empty initial value, still in place before the
        // detail arrives, lets it open.
        if (shareUrl==null){
            return;
        }
        new ShareAction(this).setDisplayList(
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE)
                .setShareboardclickCallback(
                        new MyShareBoardlistener(mContext, shareIcon, shareUrl, shareTitle, shareListener))
                .open();
    }

    /**
     * Share callbacks: a finished share asks the presenter for the share reward when logged in and
     * otherwise toasts success directly, while errors and cancels only toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (MyShareprefrence.isLogged())
                mDetailPresenter.getShareGole(TopicDetailActivity.this);
            else
                ToastUtil.showToast("分享成功");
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

    /**
     * Request and result codes for a screen started for result; only this exact pair triggers the
     * comment refresh.
     */
    public static final int REQUEST_REFRESH = 10;
    public static final int RESULT_REFRESH = 11;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REFRESH && resultCode == RESULT_REFRESH) {
            // 返回时刷新评论列表
            mDetailPresenter.getTopicComments(this, ziHuati_id);
            mCommentAdapter.updateNewComment();
        } else {
            // Every other result goes to the share SDK so that its own activity results are
            // handled.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches this activity after
        // teardown.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
