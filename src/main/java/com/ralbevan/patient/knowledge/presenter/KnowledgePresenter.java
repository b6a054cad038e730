/*
 * Fetches paged knowledge lists from the API and hands each page to an IListView. Two public
 * pairs, first page and next page, lead into two private loaders that build the start/rows query,
 * run the request on an io thread and deliver on the main thread. Both loaders share one isLoading
 * flag, so only one list request from this presenter runs at a time and any call made meanwhile is
 * dropped, not queued.
 */
package com.ralbevan.patient.knowledge.presenter;

import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.knowledge.model.KnowledgeHotModel;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.utils.Constants;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KnowledgePresenter {
    public static final int KNOWLEDGE_PAGE_SIZE = 20;
    /**
     * Sent unchanged as the orderby parameter on every getKnowledgeList call.
     */
    private final int order = 5;
    private boolean isLoading = false;

    public void getKnowledgeCommentedList(final IListView view) {
        getKnowledgeCommentedList(view, 0, KNOWLEDGE_PAGE_SIZE);
    }

    /**
     * size is the number of items the view already holds and becomes the offset; 40 shown items
     * send start=40 and rows=20.
     */
    public void getKnowledgeCommentedMore(final IListView view, int size) {
        getKnowledgeCommentedList(view, size, KNOWLEDGE_PAGE_SIZE);
    }

    private void getKnowledgeCommentedList(final IListView view, final int start, final int page_size) {
        // A call arriving while either list request is still in flight returns here without
        // telling the view anything.
        if (isLoading) {
            return;
        }

        isLoading = true;

        Map<String, String> map = Constants.getMap();
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(page_size));

        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getCommentedKnowledgeList(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<KnowledgeHotModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<KnowledgeHotModel>> listBaseModel) {
                        // start == 0 tells the view to replace its list rather than append.
                        view.onListDataLoaded(start == 0, listBaseModel.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                        // Clearing the flag here, after complete(), lets the next refresh or page
                        // through.
                        isLoading = false;
                    }
                });
    }

    public void getKnowledge(final IListView view) {
        getKnowledgeList(view, order, 0, KNOWLEDGE_PAGE_SIZE);
    }

    public void getKnowledgeMore(final IListView view, int size) {
        getKnowledgeList(view, order, size, KNOWLEDGE_PAGE_SIZE);
    }

    private void getKnowledgeList(final IListView view, final int orderBy, final int start, final int page_size) {
        if (isLoading) {
            return;
        }

        isLoading = true;

        Map<String, String> map = Constants.getMap();
        map.put("orderby", String.valueOf(orderBy));
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(page_size));

        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getKnowledgeList(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<KnowledgeHotModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<KnowledgeHotModel>> listBaseModel) {
                        view.onListDataLoaded(start == 0, listBaseModel.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                        isLoading = false;
                    }
                });
    }
}
