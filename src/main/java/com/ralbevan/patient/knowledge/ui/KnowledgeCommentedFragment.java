/*
 * Reuses the parent list screen with the commented-knowledge requests: refresh re-enables paging
 * and reloads from zero, load-more passes the item count as offset.
 */
package com.ralbevan.patient.knowledge.ui;

public class KnowledgeCommentedFragment extends KnowledgeHotFragment {

    @Override
    public void loadListData(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setHasMore(true);

            mKnowledgePresenter.getKnowledgeCommentedList(this);
        } else {
            mKnowledgePresenter.getKnowledgeCommentedMore(this, mAdapter.getDataCount());
        }
    }
}
