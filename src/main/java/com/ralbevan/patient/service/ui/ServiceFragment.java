/*
 * Shows the current user's reservations as a paged list with pull-to-refresh. onCreateView binds
 * the views, creates a ServicePresenter and wires up the refresh layout, the adapter and a scroll
 * listener. loadListData is the single entry for both a first-page refresh and next-page loading;
 * the presenter reports back through onListDataLoaded and complete. The adapter's hasMore flag
 * controls paging: each refresh turns it on, and a page shorter than
 * ServicePresenter.BESPEAK_PAGE_SIZE turns it off.
 */
package com.ralbevan.patient.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.CatchCrashLinearLayoutManager;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.service.adapter.ServiceAdapter;
import com.ralbevan.patient.service.model.BespeakModel;
import com.ralbevan.patient.service.presenter.ServicePresenter;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.circlerefreshlayout.CircleRefreshLayout;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;

import java.util.List;

/**
 *<pre>
 *    描述：  预约界面
 *</pre>
 */
public class ServiceFragment extends Fragment implements IListView<BespeakModel> {
    @BindView(R.id.refresh_common_recycle)
    CustomCircleRefreshlayout refreshLayout;
    @BindView(R.id.rv_common_recycle_view)
    RecyclerView recyclerview;
    @BindView(R.id.lv_empty_view)
    View listEmptyView;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Created anew in each onCreateView and used for every list request.
     */
    private ServicePresenter servicePresenter;
    private ServiceAdapter mAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.s_fragment, container, false);
        ButterKnife.bind(this, view);
        servicePresenter = new ServicePresenter();
        initViews();
        return view;
    }

    private void initViews() {
        // The back arrow is hidden but still takes up its space.
        title_back.setVisibility(View.INVISIBLE);
        tv_title.setText(R.string.main_tab3);
        refreshLayout.setOnRefreshListener(new CircleRefreshLayout.OnCircleRefreshListener() {
            @Override
            public void refreshing() {
                loadListData(true);
            }

            @Override
            public void completeRefresh() {
            }
        });
        // Tapping an item opens BespeakDetailActivity for that reservation.
        mAdapter = new ServiceAdapter(getActivity()) {
            @Override
            public void onItemClicked(int position, BespeakModel data) {
                Intent intent = new Intent(mContext, BespeakDetailActivity.class);
                // The id is turned into a String because the detail screen reads it with
                // getStringExtra under the same "id" key.
                intent.putExtra("id", data.getId() + "");
                mContext.startActivity(intent);
            }
        };
        recyclerview.setLayoutManager(
                new CatchCrashLinearLayoutManager(getActivity()));
        recyclerview.setAdapter(mAdapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page only while scrolling down, while the adapter reports more
                // data, and once the list has reached its bottom.
                if (dy > 0 && mAdapter.isHasMore() && mAdapter.isSlideToBottom(recyclerView)) {
                    loadListData(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the first page, so a reservation cancelled on the detail screen
        // shows its new status on return.
        loadListData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void loadListData(boolean isRefresh) {
        if (MyShareprefrence.isLogged()) {
            if (isRefresh) {
                // A refresh turns paging back on, because an earlier short page may have switched
                // it off.
                mAdapter.setHasMore(true);
                servicePresenter.loadBespeak(this);
            } else {
                // Passes the adapter's item count minus one to the presenter to request the
                // following page.
                servicePresenter.loadBespeak(this, mAdapter.getItemCount() - 1);
            }
        } else {
            // When logged out, no request is made: the empty view shows and the refresh spinner
            // stops.
            listEmptyView.setVisibility(View.VISIBLE);
            refreshLayout.finishRefreshing();
            // The host activity must be MainActivity for this cast. The toast appears only when
            // its radio group has rb_2 checked.
            if (((MainActivity) getActivity()).getRgMain().getCheckedRadioButtonId() == R.id.rb_2) {
                ToastUtil.showToast("登录可获取更多数据");
            }
        }
    }

    @Override
    public void onListDataLoaded(boolean isRefresh, List<BespeakModel> listData) {
        if (isRefresh) {
            mAdapter.setData(listData);
            // The empty view depends on the adapter's data count after the replacement, not on
            // listData.
            if (mAdapter.getDataCount() == 0) {
                listEmptyView.setVisibility(View.VISIBLE);
            } else {
                listEmptyView.setVisibility(View.GONE);
            }
        } else {
            mAdapter.addDatas(listData);
        }
        // A page shorter than the page size ends paging. A page of exactly the page size keeps
        // hasMore on, so the next scroll sends one more request.
        if (listData.size() < ServicePresenter.BESPEAK_PAGE_SIZE) {
            mAdapter.setHasMore(false);
        }
    }

    @Override
    public void complete() {
        // Called after both refresh and paging requests, so the spinner stops in either case.
        refreshLayout.finishRefreshing();
    }
}
