package com.ralbevan.patient.knowledge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseFragment;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.knowledge.adapter.KnowledgeAdapter;
import com.ralbevan.patient.knowledge.model.KnowledgeHotModel;
import com.ralbevan.patient.knowledge.presenter.KnowledgePresenter;
import com.ralbevan.patient.widget.RefreshListShow;

import java.util.List;

/**
 * 热门 page of KnowledgeFragment (知识 tab of MainActivity): the knowledge list, 20 rows a page.
 * Pulling reloads the first page, reaching the end loads the next one while the last page was
 * full. A row opens KnowledgeDetailActivity, and its result flips that row's like when the like
 * changed there.
 * Subclasses choose another list by overriding loadListData.
 */
public class KnowledgeHotFragment extends BaseFragment implements IListView<KnowledgeHotModel> {
    /**
     * Same request code as the home fragments use for the detail screen. BaseActivity hands a
     * result to every fragment, so a like changed here also flips the same article on home.
     */
    public static final int DETAIL_REQUEST_CODE = 1;
    public static final String DETAIL_ID = "knowledge_id";

    KnowledgeAdapter mAdapter;
    KnowledgePresenter mKnowledgePresenter;
    private RefreshListShow refreshListShow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.knowledge_hot_fragment, container, false);
        refreshListShow = view.findViewById(R.id.refresh_listshow);

        mKnowledgePresenter = new KnowledgePresenter();
        mAdapter = new KnowledgeAdapter(getActivity()) {
            @Override
            public void onItemClicked(int position, KnowledgeHotModel item) {
                Intent intent = new Intent(getActivity(), KnowledgeDetailActivity.class);
                intent.putExtra(DETAIL_ID, item.getId());
                intent.putExtra("title", item.getTitle());
                KnowledgeHotFragment.this.startActivityForResult(intent, DETAIL_REQUEST_CODE);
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
        loadListData(true);
        return view;
    }

    @Override
    public void loadListData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh turns load-more back on.
            mAdapter.setHasMore(true);
            mKnowledgePresenter.getKnowledge(this);
        } else {
            // The rows already shown are the start of the next page.
            mKnowledgePresenter.getKnowledgeMore(this, mAdapter.getDataCount());
        }
    }

    @Override
    public void onListDataLoaded(boolean isRefresh, List<KnowledgeHotModel> data) {
        refreshListShow.showPage(isRefresh, data, KnowledgePresenter.KNOWLEDGE_PAGE_SIZE);
    }

    @Override
    public void complete() {
        refreshListShow.finishRefreshing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The detail screen returns the article id when the like changed, RESULT_OK (-1)
        // otherwise.
        if (requestCode == DETAIL_REQUEST_CODE && resultCode >= 0 && mAdapter != null) {
            mAdapter.reverseItemLike(resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
