/*
 * Shows the user's messages as a paged list. The list reloads from page 0 on creation, on
 * pull-to-refresh and on a tap of the empty-state view, and loads the next page when a downward
 * scroll reaches the bottom while more pages may remain. The presenter answers through
 * onListDataLoaded, which replaces or appends data and shows the empty view only after a refresh.
 * complete() ends the refresh animation.
 */
package com.ralbevan.patient.user.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.CatchCrashLinearLayoutManager;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.user.adapter.UserMsgAdapter;
import com.ralbevan.patient.user.model.UserMsgModel;
import com.ralbevan.patient.user.presenter.UserPresenter;
import com.ralbevan.patient.widget.circlerefreshlayout.CircleRefreshLayout;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;

import java.util.List;

public class UserMsgActivity extends BaseActivity implements IListView<UserMsgModel> {

    @BindView(R.id.rv_common_recycle_view) RecyclerView recyclerview;
    @BindView(R.id.refresh_common_recycle) CustomCircleRefreshlayout refreshLayout;
    @BindView(R.id.ll_no_data) LinearLayout mLl_no_data;
    private UserMsgAdapter mAdapter;
    /**
     * The zero-based page last requested. A refresh resets it, and each load-more raises it.
     */
    private int pageNum = 0;
    private UserPresenter userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u_activity_message);
        ButterKnife.bind(this);
        userPresenter = new UserPresenter();
        initTitle(R.string.u_info_message);
        initViews();
        loadListData(true);
    }

    private void initViews() {
        refreshLayout.setOnRefreshListener(new CircleRefreshLayout.OnCircleRefreshListener() {
            @Override
            public void completeRefresh() {

            }

            @Override
            public void refreshing() {
                loadListData(true);
            }

        });
        mLl_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListData(true);
            }
        });
        recyclerview.setLayoutManager(new CatchCrashLinearLayoutManager(this));
        mAdapter = new UserMsgAdapter(this);
        recyclerview.setAdapter(mAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) while the adapter still expects more pages can
                // trigger a load.
                if (dy > 0 && mAdapter.isHasMore()) {
                    // 判断滚动到底部
                    if (mAdapter.isSlideToBottom(recyclerView)) {
                        loadListData(false);
                    }
                }
            }
        });
    }


    @Override
    public void loadListData(boolean refresh) {
        if (refresh) {
            pageNum = 0;
            // Resetting hasMore lets a list that was earlier marked exhausted page again after a
            // refresh.
            mAdapter.setHasMore(true);
            userPresenter.getMessageInfo(this, pageNum);
        }else{
            // The page is raised before the request, so after a refresh the first load-more asks
            // for page 1.
            pageNum++;
            userPresenter.getMessageInfo(this, pageNum);
        }
    }

    @Override
    public void onListDataLoaded(boolean refresh, List<UserMsgModel> data) {
        if (refresh) {
            mAdapter.setData(data);
            // The empty view is toggled only on refresh, from the adapter's count after
            // replacement. Appended pages never change it.
            if (mAdapter.getDataCount() == 0) {
                mLl_no_data.setVisibility(View.VISIBLE);
            } else {
                mLl_no_data.setVisibility(View.GONE);
            }
        } else {
            mAdapter.addDatas(data);
        }
        // Any page under 20 items ends paging. A refresh of 20 keeps hasMore true, and if the next
        // page returns 7, hasMore becomes false and scrolling stops requesting.
        if (data.size() < 20) {
            mAdapter.setHasMore(false);
        }
    }

    @Override
    public void complete() {
        // Stops the refresh animation after each presenter round, whether the round was a refresh
        // or a load-more.
        refreshLayout.finishRefreshing();
    }
}
