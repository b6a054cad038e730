/*
 * Shows the news of one type as a paged list, and this fragment is the view that NewsPresenter
 * reports back to. onCreateView reads the type from the arguments, builds the adapter and the
 * list, points the list's pull and end callbacks at loadListData, and starts the first load. Rows
 * come back through onListDataLoaded, and complete stops the pull spinner. A refresh resets the
 * adapter's more flag and asks for the first page, while a load-more uses the current row count as
 * the offset. Row taps start the detail screen for a result, which onActivityResult turns into a
 * like flip.
 */
package com.ralbevan.patient.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbevan.patient.common.BaseFragment;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.knowledge.model.KnowledgeHotModel;
import com.ralbevan.patient.news.adapter.NewsListAdapter;
import com.ralbevan.patient.news.presenter.NewsPresenter;
import com.ralbevan.patient.widget.RefreshListShow;

import java.util.List;

/**
 * One news tab of NewsActivity: the news of one type, 10 rows a page. Pulling reloads the first
 * page, reaching the end loads the next one while the last page was full. A row opens
 * NewsDetailActivity, and its result flips that row's like when the like changed there.
 */
public class NewsPagerFragment extends BaseFragment implements IListView<KnowledgeHotModel> {
    /**
     * onActivityResult matches this code to tell results from the detail screen apart from other
     * requests.
     */
    public static final int DETAIL_REQUEST_CODE = 1;
    /**
     * Intent extra key under which a tapped row's id is sent to NewsDetailActivity.
     */
    public static final String DETAIL_ID = "knowledge_id";

    private RefreshListShow refreshListShow;
    private NewsListAdapter mAdapter;
    private NewsPresenter newsPresenter;
    /**
     * The tab's news type, sent as the "type" query parameter.
     */
    private String type;

    /**
     * The type is kept in the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static NewsPagerFragment newInstance(String type) {
        NewsPagerFragment fragment = new NewsPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        refreshListShow = new RefreshListShow(getActivity());
        Bundle bundle = getArguments();
        // Missing arguments and a missing key both give "", so the type sent to the presenter is
        // never null.
        type = bundle == null ? "" : bundle.getString("type", "");
        newsPresenter = new NewsPresenter();
        mAdapter = new NewsListAdapter(getActivity()) {
            @Override
            public void onItemClicked(int position, KnowledgeHotModel item) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra(DETAIL_ID, item.getId());
                // Starting from the fragment rather than its activity sends the result back to
                // this fragment's onActivityResult.
                NewsPagerFragment.this.startActivityForResult(intent, DETAIL_REQUEST_CODE);
            }
        };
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
        // The first page is fetched each time the view is built.
        loadListData(true);
        return refreshListShow;
    }

    @Override
    public void loadListData(boolean isRefresh) {
        if (isRefresh) {
            // Re-enabling more lets a list that earlier hit its last page page again after a
            // refresh.
            mAdapter.setHasMore(true);
            newsPresenter.getNews(this, type);
        } else {
            // The offset is the number of rows already held, so after two full pages of 10 the
            // request starts at 20.
            newsPresenter.getNewsMore(this, mAdapter.getDataCount(), type);
        }
    }

    @Override
    public void onListDataLoaded(boolean isRefresh, List<KnowledgeHotModel> data) {
        // PAGE_SIZE goes along with the rows, so a page shorter than 10 can be told apart from a
        // full one.
        refreshListShow.showPage(isRefresh, data, NewsPresenter.PAGE_SIZE);
    }

    @Override
    public void complete() {
        refreshListShow.finishRefreshing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // NewsDetailActivity returns the news id when the like changed, RESULT_OK (-1) otherwise.
        if (requestCode == DETAIL_REQUEST_CODE && resultCode >= 0 && mAdapter != null) {
            // The result code itself is passed as the news id. The null check covers a result that
            // arrives before onCreateView has built the adapter.
            mAdapter.reverseItemLike(resultCode);
        } else {
            // Any other request code, or a negative result, is left to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
