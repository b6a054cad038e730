/*
 * Loads the most active members of one topic page by page through TopicDetailPresenter, and this
 * activity is the view it reports to. onCreate reads the topic id, points the list's pull and end
 * callbacks at loadListData, and fetches the first page. Rows arrive in onListDataLoaded, and
 * complete ends the refresh indicator.
 */
package com.ralbevan.patient.news.ui;

import android.os.Bundle;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.news.adapter.TopTopicAdapter;
import com.ralbevan.patient.news.presenter.TopicDetailPresenter;
import com.ralbevan.patient.widget.RefreshListShow;

import java.util.List;
import java.util.Map;

/**
 * 话题大咖: the most active members of one topic (int extra "huati_id"), 20 a page, with pull to
 * refresh and more at the end.
 */
public class TopTopicActivity extends BaseActivity implements IListView<Map> {
    private RefreshListShow refreshListShow;
    private TopTopicAdapter mAdapter;
    private TopicDetailPresenter topicDetailPresenter;
    /**
     * -1 when the extra is missing.
     */
    private int huati_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_topic);
        // With no extra, -1 is still sent to the presenter as the topic id.
        huati_id = getIntent().getIntExtra("huati_id", -1);
        initTitle(getString(R.string.top_topic_title));
        topicDetailPresenter = new TopicDetailPresenter();

        refreshListShow = findViewById(R.id.refresh_listshow);
        mAdapter = new TopTopicAdapter(this);
        refreshListShow.setAdapter(mAdapter);
        refreshListShow.setLoadDataCallBack(new RefreshListShow.LoadDataCallBack() {
            @Override
            public void loadData() {
                loadListData(false);
            }

            @Override
            public void updateData() {
                loadListData(true);
            }
        });
        // The first page is requested as soon as the screen is created.
        loadListData(true);
    }

    @Override
    public void loadListData(boolean isRefresh) {
        if (isRefresh) {
            // Turning more back on lets a refreshed list page again after it had reached its end.
            mAdapter.setHasMore(true);
            topicDetailPresenter.getMoreKingHuati(this, huati_id);
        } else {
            // The offset is the rows already shown, for example 40 after two full pages of 20.
            // Here the id comes before the offset, the reverse of NewsPresenter.getNewsMore.
            topicDetailPresenter.getMoreKingHuatiMore(this, huati_id, mAdapter.getDataCount());
        }
    }

    @Override
    public void onListDataLoaded(boolean isRefresh, List<Map> data) {
        // PAGE_SIZE is passed with the rows so that a short page can be told from a full one.
        refreshListShow.showPage(isRefresh, data, TopicDetailPresenter.PAGE_SIZE);
    }

    @Override
    public void complete() {
        refreshListShow.finishRefreshing();
    }
}
