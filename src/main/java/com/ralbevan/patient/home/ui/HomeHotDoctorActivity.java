/*
 * Shows doctors page by page in a RecyclerView, with pull-to-refresh and loading of further pages
 * when scrolling stops at the end. Requests go through a HomePresenter instance created in
 * onCreate, and results come back through next, which appends them and decides whether more pages
 * exist. complete stops the refresh animation. city_id is never changed here, so requests and the
 * adapter receive an empty city.
 */
package com.ralbevan.patient.home.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.CatchCrashLinearLayoutManager;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.adapter.DoctorListAdapter;
import com.ralbevan.patient.home.model.DoctorListModel;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.widget.circlerefreshlayout.CircleRefreshLayout;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;

import java.util.ArrayList;
import java.util.List;

public class HomeHotDoctorActivity extends BaseActivity implements IView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    CustomCircleRefreshlayout refreshLayout;
    /**
     * Item offset sent with each request; it grows by the size of every full page.
     */
    private int pageNum = 0;
    private int lastItem = 0;
    private CatchCrashLinearLayoutManager layoutManager;
    private DoctorListAdapter mAdapter;
    private String city_id="";
    /**
     * Backing list shared with the adapter; refresh empties it directly.
     */
    private List<DoctorListModel> mDatas = new ArrayList<>();
    HomePresenter homePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_hot_doctor_activity);
        ButterKnife.bind(this);
        // Must come before initView, because initView ends by calling loadData, which uses this
        // presenter.
        homePresenter = new HomePresenter();
        initView();
    }

    private void initView() {
        initTitle(R.string.h_online_doc);
        layoutManager = new CatchCrashLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(mAdapter = new DoctorListAdapter(this,mDatas));
        // city_id is still empty at this point, since nothing in this class assigns it.
        mAdapter.setCity_id(city_id);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        initRecyclerView();
        loadData();
    }


    @Override
    public void next(Object loadedModel) {
        if (loadedModel instanceof List) {
            List<DoctorListModel> list = (ArrayList<DoctorListModel>) loadedModel;
            if (list != null) {
                // Fewer than 10 items ends paging; a full page adds its size to the offset. For
                // example, replies of 10, 10 and 3 move pageNum from 0 to 10 to 20 and then stop
                // further loads.
                if (list.size() < 10) {
                    mAdapter.setHasMore(false);
                } else {
                    mAdapter.setHasMore(true);
                    pageNum += list.size();
                }
                mAdapter.addDatas(list);
                // Logs how many doctors arrived in this reply.
                ILog.e("DOC: 医生数据：",list.size()+"");
            }
        }
    }

    @Override
    public void complete() {
        refreshLayout.finishRefreshing();
    }

    private void loadData() {
        // Sends the current offset with empty strings for the other filters, including an empty
        // page size.
        homePresenter.getDoctorList2(this, pageNum, "", city_id,"","");
    }

    private void initRecyclerView() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops on the adapter's last item and the previous
                // reply was a full page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItem + 1 == mAdapter.getItemCount() && mAdapter.isHasMore()) {
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        refreshLayout.setOnRefreshListener(new CircleRefreshLayout.OnCircleRefreshListener() {
            @Override
            public void completeRefresh() {
            }

            @Override
            public void refreshing() {
                // Resets the offset and empties the shared list so the reloaded first page starts
                // fresh.
                pageNum = 0;
                mDatas.clear();
                loadData();
            }
        });
    }
}
