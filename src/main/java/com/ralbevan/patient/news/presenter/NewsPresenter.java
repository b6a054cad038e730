/*
 * Loads the news home data: header titles through getHeadTitle, plus two paged lists, commented
 * news and news by type, each delivered to the view on the Android main thread. Both paged lists
 * share one isLoading flag, so on a single presenter a page request for either list blocks the
 * other until its onFinal runs. Paged calls retry up to three times; the header call does not.
 */
package com.ralbevan.patient.news.presenter;

import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.knowledge.model.KnowledgeHotModel;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.utils.Constants;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsPresenter {
    /**
     * Sent as orderby on every news list page; getNews and getNewsMore give callers no way to
     * change it.
     */
    private final int order = 5;//排序方式
    private boolean isLoading = false;
    public static final int PAGE_SIZE = 10;

    /**
     * Has no loading guard and no retry. The raw Map array is passed to view.next, and complete()
     * follows in onFinal.
     */
    public void getHeadTitle(IView view) {
        ApiServiceModule.getmInstance().getApi(Api.class).getHeadTitle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<Map[]>>() {
                    @Override
                    protected void onSuccess(BaseModel<Map[]> baseModel) {
                        view.next(baseModel.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    /**
     * 获取被评论的新闻列表
     *
     * @param view 加载列表的view
     */
    public void getNewsCommentedList(IListView view) {
        getNewsCommentedList(view, 0, PAGE_SIZE);
    }

    public void getNewsCommentedMore(IListView view, int start) {
        getNewsCommentedList(view, start, PAGE_SIZE);
    }

    private void getNewsCommentedList(final IListView view, final int start, int rows) {
        // This flag is shared with getNewsList. For example, calling getNews while
        // getNewsCommentedMore is in flight returns at once with no view callback.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Sends only start and rows; for example, getNewsCommentedMore(view, 10) sends start=10
        // and rows=10.
        Map<String, String> map = Constants.getMap();
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(rows));
        ApiServiceModule.getmInstance().getApi(Api.class).getCommentedKnowledgeList(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<KnowledgeHotModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<KnowledgeHotModel>> model) {
                        // True only for the first page (start 0), which lets the view tell a
                        // refresh from a later page.
                        view.onListDataLoaded(start == 0, model.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        // complete() is called while isLoading is still true, so a follow-up
                        // request started from it is dropped.
                        view.complete();
                        isLoading = false;
                    }
                });
    }

    /**
     * 获取新闻列表数据
     *
     * @param view
     */
    public void getNews(IListView view,String type) {
        getNewsList(view, order, 0, PAGE_SIZE,type);
    }

    public void getNewsMore(IListView view, int start,String type) {
        getNewsList(view, order, start, PAGE_SIZE,type);
    }

    private void getNewsList(final IListView view, int orderby, final int start, int rows, String type) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        Map<String, String> map = Constants.getMap();
        map.put("orderby", String.valueOf(orderby));
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(rows));
        // type goes in unchanged, with no conversion. For example, getNews with type "x" sends
        // orderby=5, start=0, rows=10 and type=x.
        map.put("type", type);
        ApiServiceModule.getmInstance().getApi(Api.class).getNewsList(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<KnowledgeHotModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<KnowledgeHotModel>> model) {
                        view.onListDataLoaded(start == 0, model.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                        isLoading = false;
                    }
                });
    }
}
