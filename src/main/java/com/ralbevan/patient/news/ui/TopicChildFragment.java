/*
 * Shows a pull-to-refresh list of topics whose source depends on the "type" argument. Type 1 loads
 * with the presenter flag true, type 2 with false, and any other value only shows a toast.
 * RefreshListShow's callbacks drive refresh and load-more through TopicPresenter. Results come
 * back through IListView: onListDataLoaded replaces or appends rows, and complete stops the
 * refresh indicator. TopicSubscribe events received over EventBus trigger reloads, with
 * registration done in onCreateView and removal in onDestroy.
 */
package com.ralbevan.patient.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbevan.patient.common.BaseFragment;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.news.adapter.TopicListAdapter;
import com.ralbevan.patient.news.model.TopicModel;
import com.ralbevan.patient.news.presenter.TopicPresenter;
import com.ralbevan.patient.news.presenter.TopicSubscribe;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.RefreshListShow;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TopicChildFragment extends BaseFragment implements IListView<TopicModel> {
    private Context mContext;
    private TopicPresenter topicPresenter;
    private RefreshListShow refreshListShow;
    private String title;
    private String url;
    /**
     * Defaults to 0. Only 1 and 2 lead to any loading.
     */
    private int type = 0;

    /**
     * The type is stored in the arguments bundle, so it is still available when the framework
     * recreates the fragment.
     */
    public static TopicChildFragment newInstance(int type) {
        TopicChildFragment fragment = new TopicChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        refreshListShow = new RefreshListShow(getActivity());

        Bundle bundle = getArguments();
        // With no arguments the type is 0, so this page only toasts.
        type = bundle == null ? 0 : bundle.getInt("type");

        topicPresenter = new TopicPresenter();
        // onCreateView can run more than once for the same fragment while unregistering happens
        // only in onDestroy, so the check prevents registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        // The list widget itself serves as the fragment's root view.
        return refreshListShow;
    }

    private void initViews() {
        // The adapter is set before the first refreshData, so incoming results have somewhere to
        // go.
        refreshListShow.setAdapter(new TopicListAdapter(getContext(), type));

        refreshData();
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

    private void loadMoreData() {
        if (type == 1) {
            // The offset is the adapter's item count minus one, so 21 items passes 20.
            topicPresenter.getTopicMore(this, refreshListShow.mAdapter.getItemCount() - 1, true);
        } else if (type == 2) {
            topicPresenter.getTopicMore(this, refreshListShow.mAdapter.getItemCount() - 1, false);
        } else {
            ToastUtil.showToast("数据异常，请检查网络后重试");
        }
    }

    private void refreshData() {
        if (type == 1) {
            topicPresenter.getTopic(this, true);
        } else if (type == 2) {
            topicPresenter.getTopic(this, false);
        } else {
            ToastUtil.showToast("数据异常，请检查网络后重试");
        }
    }

    @Override
    public void complete() {
        refreshListShow.finishRefreshing();
    }

    @Override
    public void loadListData(boolean newData) {
    }

    @Override
    public void onListDataLoaded(boolean newData, List<TopicModel> data) {
        // A refresh replaces the rows, and a load-more appends to them.
        if (newData) {
            refreshListShow.setData(data);
        } else {
            refreshListShow.addData(data);
        }
    }

    /**
     * EventBus delivers to this method by its onEvent name. "added" reloads only type 1, "delete"
     * reloads only type 2, "addall" reloads every page, and any other message is ignored.
     */
    public void onEvent(TopicSubscribe event) {
        String msg = event.getMsg();
        if (TextUtils.equals("added", msg) && type == 1) {
            refreshData();
        } else if (TextUtils.equals("delete", msg) && type == 2) {
            refreshData();
        } else if (TextUtils.equals("addall", msg)){
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        // The guard avoids unregistering a fragment that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
