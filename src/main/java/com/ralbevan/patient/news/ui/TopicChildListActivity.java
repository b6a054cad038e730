/*
 * Shows one topic's header (image, title, description and up to four participant avatars) above a
 * pull-to-refresh list of its child posts, both fetched through TopicPresenter for the huati_id
 * taken from the launching intent. The presenter answers through the IView and IListView
 * callbacks: next() fills the header or handles a String reply, onListDataLoaded() replaces or
 * extends the list, and complete() stops the refresh indicator. The type extra decides whether the
 * join icon is shown and whether posting is blocked. A String reply is posted on EventBus as
 * "addall"; this activity is itself registered, so it receives the event, switches type to 1 and
 * pushes that value into the list adapter. Coming back from the add-post screen reloads both
 * header and list.
 */
package com.ralbevan.patient.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.news.adapter.TopicChildListAdapter;
import com.ralbevan.patient.news.model.TopicModel;
import com.ralbevan.patient.news.presenter.TopicPresenter;
import com.ralbevan.patient.news.presenter.TopicSubscribe;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.RefreshListShow;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class TopicChildListActivity extends BaseActivity implements IView ,IListView{

    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.topic_icon)
    ImageView topicIcon;
    @BindView(R.id.topic_title)
    TextView topicTitle;
    @BindView(R.id.topic_desc)
    TextView topicDesc;
    @BindView(R.id.refresh_listshow)
    RefreshListShow refreshListShow;
    @BindView(R.id.ll_people_item)
    LinearLayout peopleItemShow;
    @BindView(R.id.grid_people)
    GridView gridPeopleShow;
    @BindView(R.id.join_icon)
    ImageView joinIcon;

    /**
     * Created in onCreate before initViews(), because initViews() ends with refreshData(), which
     * calls the presenter straight away.
     */
    private TopicPresenter topicPresenter;

    /**
     * Stays -1 when the intent has no extra; it is passed unchanged to the presenter, the list
     * adapter and the child screens.
     */
    private int huati_id;
    /**
     * Value 2 shows the join icon and blocks the post button; the "addall" event sets it to 1; the
     * adapter gets it at construction and again through setType.
     */
    private int type = 0;
    private static final int CODE_REQUEST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_child_list);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        topicPresenter = new TopicPresenter();
        type = getIntent().getIntExtra("type",0);
        huati_id = getIntent().getIntExtra("huati_id",-1);
        initViews();
    }

    private void initViews() {
        // The list adapter and its callbacks must exist before refreshData(), because the
        // presenter's replies are written into refreshListShow.
        initTitle();
        initRefreshListShow();
        refreshData();
    }

    private void initTitle() {
        super.initTitle("全部话题");
        // Turns the action view into a centered square of topic_input_logo size with a
        // margin_size10 margin on all four sides; the cast assumes its parent is a LinearLayout.
        tvAction.setBackgroundResource(R.drawable.h_edit_icon_selector);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvAction.getLayoutParams();
        int oneSize = (int) getResources().getDimension(R.dimen.margin_size10);
        lp.height = (int) getResources().getDimension(R.dimen.topic_input_logo);
        lp.width = (int) getResources().getDimension(R.dimen.topic_input_logo);
        lp.setMargins(oneSize,oneSize,oneSize,oneSize);
        lp.gravity = Gravity.CENTER;
        tvAction.setLayoutParams(lp);
    }

    private void initGridView(TopicModel topicModel) {

        List<HashMap<String,String>> logos = topicModel.getLogoList();
        // With a null or empty logo list the grid is left as it was, so an adapter set by an
        // earlier refresh stays in place.
        if(logos != null && logos.size() > 0){
            String []from = new String[]{"user_logo"};
            int [] to = new int[]{R.id.topic_item};
            SimpleAdapter simpleAdapter = new SimpleAdapter(this,logos,R.layout.topic_people_item,from,to){
                // show at most four participant avatars
                @Override
                public int getCount() {
                    // Caps the grid at four cells, for example seven logos show only the first
                    // four, while a list of two still shows two.
                    int size = super.getCount();
                    if(size > 4){
                        size = 4;
                    }
                    return size;
                }

                @Override
                public void setViewImage(final ImageView v, String value) {
                    // SimpleAdapter calls this String overload with each map's "user_logo" value
                    // for the R.id.topic_item image; Glide bound to the activity follows its
                    // lifecycle, and the placeholder shows until one of the callbacks below fires.
                    Glide.with((Activity) mContext).load(value)
                            .placeholder(R.mipmap.icon_user).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            v.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            v.setImageDrawable(errorDrawable);
                        }
                    });
                }
            };
            gridPeopleShow.setAdapter(simpleAdapter);
        }
    }

    private void initRefreshListShow() {
        // The adapter gets type and huati_id once here; later changes to type reach it only
        // through setType in onEventMainThread.
        refreshListShow.setAdapter(new TopicChildListAdapter(this,type,huati_id));
        refreshListShow.setLoadDataCallBack(new RefreshListShow.LoadDataCallBack() {
            @Override
            public void loadData() {
                loadMoreData();
            }

            @Override
            public void updateData() {
                refreshData();
            }
        });
    }

    @Override
    public void loadListData(boolean isClear) {

    }

    @OnClick({R.id.join_icon,R.id.tv_action,R.id.bt_sign_meeting})
    public void onClick(View v){
        // The login check covers all three buttons before any of them is dispatched; the doClick
        // targets below have no such check.
        if(!MyShareprefrence.isLogged()){
            DialogUtil.loginDialog(this);
            return;
        }
        switch (v.getId()){
            case R.id.tv_action:
                // While type is 2 the post screen is not opened and only a toast is shown.
                if(type == 2){
                    ToastUtil.showToast("请先加入话题，然后再发布话题");
                    return;
                }
                Intent intent = new Intent(this,TopicAddActivity.class);
                intent.putExtra("huati_id",huati_id);
                // The result comes back to onActivityResult under CODE_REQUEST, which reloads the
                // page.
                startActivityForResult(intent,CODE_REQUEST);
                break;
            case R.id.join_icon:
                topicPresenter.addTopic(this,huati_id);
                break;
            case R.id.bt_sign_meeting:
                ToastUtil.showToast("点击签到");
                break;
        }
    }

    @OnClick({R.id.ll_topic_top,R.id.topic_more_people})
    public void doClick(View v){
        Intent intent;
        switch (v.getId()){
            // Both the header area and the more-people view open the same screen with the same
            // huati_id.
            case R.id.ll_topic_top:
            case R.id.topic_more_people:
                intent = new Intent(this,TopTopicActivity.class);
                intent.putExtra("huati_id",huati_id);
                startActivity(intent);
                break;
        }
    }

    private void loadMoreData() {
        // The offset is the adapter's item count minus one, for example 21 items send 20.
        topicPresenter.getChildTopicMore(this,huati_id,refreshListShow.mAdapter.getItemCount() -1);
    }

    private void refreshData() {
        // Two separate requests: the header arrives through next(), the posts through
        // onListDataLoaded().
        topicPresenter.getTopicInfo(this,huati_id);
        topicPresenter.getChildTopic(this,huati_id);
    }

    @Override
    public void next(Object data) {
        if(data instanceof TopicModel){
            TopicModel topicModel = (TopicModel) data;
            Glide.with(this).load(topicModel.getImg())
                    .placeholder(R.mipmap.icon_default).into(topicIcon);
            topicTitle.setText(topicModel.getTitle());
            topicDesc.setText(topicModel.getContent());
            joinIcon.setVisibility(type ==2? View.VISIBLE :View.GONE);
            initGridView(topicModel);
        }else if(data instanceof String){
            EventBus.getDefault().post(new TopicSubscribe("addall"));
        }
    }

    @Override
    public void onListDataLoaded(boolean isClear, List listData) {
        // isClear true replaces the list contents, false appends the new page after the current
        // rows.
        if (isClear) {
            refreshListShow.setData(listData);
        } else {
            refreshListShow.addData(listData);
        }
    }

    @Override
    public void complete() {
        // Ends the refresh or load-more indicator once the presenter reports it is done.
        refreshListShow.finishRefreshing();
    }

    /**
     * EventBus delivers events to onEventMainThread methods on the main thread; events whose
     * message is not "addall" change nothing but re-apply the icon visibility and log.
     */
    public void onEventMainThread(TopicSubscribe event){
        if(TextUtils.equals("addall", event.getMsg())){
            type = 1;
            // The cast relies on the adapter set in initRefreshListShow().
            TopicChildListAdapter topicListAdapter = (TopicChildListAdapter) refreshListShow.mAdapter;
            topicListAdapter.setType(type);
        }
        joinIcon.setVisibility(type ==2? View.VISIBLE :View.GONE);
        ILog.e("okhttp --> " + getClass().getSimpleName(),"type "+ type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for CODE_REQUEST whatever the resultCode, so a cancelled post screen
        // also triggers it.
        switch (requestCode){
            case CODE_REQUEST:
                refreshData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy() stops events from reaching a destroyed activity
        // whose views may already be released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
