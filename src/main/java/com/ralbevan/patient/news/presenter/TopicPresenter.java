/*
 * Loads the topic list screens and runs the join, quit, detail and post actions for topics, each
 * through the same Api pipeline: request on the io scheduler, CommonObserver callbacks on the
 * Android main thread, and retry(3) on error. Paged lists go through private loaders that put
 * start and rows (PAGE_SIZE) into a parameter map and report start == 0 as the first-page flag to
 * an IListView. Two guard flags decide which loads can run together: isLoading covers the
 * commented list and the public topic list, isLoading2 covers my topics and child topics. Single
 * actions report to a plain IView through next, and some also call complete.
 */
package com.ralbevan.patient.news.presenter;

import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.knowledge.model.KnowledgeHotModel;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.news.model.ChildTopicModel;
import com.ralbevan.patient.news.model.TopicModel;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.Constants;
import com.ralbevan.patient.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicPresenter {
    /**
     * Ten rows per page; e.g. a caller fetching the second page passes start 10, and the request
     * carries start=10, rows=10.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Shared by getTopicCommentedList and getTopicList: while either is loading, a request to the
     * other returns with no callback and no complete().
     */
    private boolean isLoading = false;

    /**
     * Public overload; the three-argument private method of the same name does the work, starting
     * at 0.
     */
    public void getTopicCommentedList(final IListView view) {
        getTopicCommentedList(view, 0, PAGE_SIZE);
    }

    public void getTopicCommentedMore(final IListView view, final int start) {
        getTopicCommentedList(view, start, PAGE_SIZE);
    }

    private void getTopicCommentedList(final IListView view, final int start, int count) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        Map<String, String> map = Constants.getMap();
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(count));
        // The request used is getCommentedKnowledgeList, so the items are KnowledgeHotModel, not
        // TopicModel.
        ApiServiceModule.getmInstance().getApi(Api.class).getCommentedKnowledgeList(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<KnowledgeHotModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<KnowledgeHotModel>> resp) {
                        view.onListDataLoaded(start == 0, resp.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                        isLoading = false;
                    }
                });
    }

    /**
     * Sent as orderby for the topic, my-topic and child-topic lists; the private loaders take it
     * as a parameter that shadows this field, and every caller here passes this field.
     */
    private final int order = 5;

    /**
     * wode picks the list: true loads through getMyTopicList, guarded by isLoading2, and false
     * through getTopicList, guarded by isLoading, so the two can load at the same time.
     */
    public void getTopic(final IListView view, boolean wode) {
        if(wode)
            getMyTopicList(view, order, 0, PAGE_SIZE);
        else
            getTopicList(view, order, 0, PAGE_SIZE);
    }

    /**
     * Must be called with the same wode value as the first page, or the rows treated as a later
     * page come from the other list.
     */
    public void getTopicMore(final IListView view, final int start, boolean wode) {
        if(wode)
            getMyTopicList(view, order, start, PAGE_SIZE);
        else
            getTopicList(view, order, start, PAGE_SIZE);
    }

    private void getTopicList(final IListView view, final int order, final int start, int count) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        Map<String, String> map = Constants.getMap();
        map.put("orderby", String.valueOf(order));
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(count));
        ApiServiceModule.getmInstance().getApi(Api.class).getTopicList(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<TopicModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<TopicModel>> resp) {
                        view.onListDataLoaded(start == 0, resp.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                        isLoading = false;
                    }
                });
    }

    /**
     * Second guard, shared by getMyTopicList and getChildTopicList; being apart from isLoading, it
     * lets those lists load while the commented or public list also loads, but the two block each
     * other.
     */
    private boolean isLoading2 = false;
    private void getMyTopicList(final IListView view, final int order, final int start, int count) {
        if (isLoading2) {
            return;
        }
        isLoading2 = true;
        Map<String, String> map = Constants.getMap();
        map.put("orderby", String.valueOf(order));
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(count));
        ApiServiceModule.getmInstance().getApi(Api.class).getMyTopicList(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<TopicModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<TopicModel>> resp) {
                        view.onListDataLoaded(start == 0, resp.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                        // The guard clears only after complete(), so a page request made from
                        // inside complete() is still dropped; the other loaders share this order.
                        isLoading2 = false;
                    }
                });
    }

    public void getChildTopic(final IListView view, int huatiId) {
        getChildTopicList(view, huatiId, order, 0, PAGE_SIZE);
    }

    public void getChildTopicMore(final IListView view, int huatiId, final int start) {
        getChildTopicList(view, huatiId, order, start, PAGE_SIZE);
    }

    /**
     * Same request shape as getMyTopicList, plus huati_id for the parent topic.
     */
    private void getChildTopicList(final IListView view, int huatiId, final int order, final int start, int count) {
        if (isLoading2) {
            return;
        }
        isLoading2 = true;
        Map<String, String> map = Constants.getMap();
        map.put("huati_id", String.valueOf(huatiId));
        map.put("orderby", String.valueOf(order));
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(count));
        ApiServiceModule.getmInstance().getApi(Api.class).getChildTopicList(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<ChildTopicModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<ChildTopicModel>> resp) {
                        view.onListDataLoaded(start == 0, resp.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                        isLoading2 = false;
                    }
                });
    }

    /**
     * Joins a topic; success sends the string "added" to view.next and shows a toast, while
     * quitTopic sends "delete", so a view handling both tells them apart by that string.
     */
    public void addTopic(final IView view, long huatiId) {
        ApiServiceModule.getmInstance().getApi(Api.class).addTopic(huatiId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel resp) {
                        view.next("added");
                        ToastUtil.showToast("话题加入成功");
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }
    public void quitTopic(final IView view, long huatiId) {
        ApiServiceModule.getmInstance().getApi(Api.class).quitTopic(huatiId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel resp) {
                        view.next("delete");
                        ToastUtil.showToast("话题退出成功");
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }
    /**
     * Passes the TopicModel from resp_data to view.next; no complete() is called here, unlike
     * addChildTopic.
     */
    public void getTopicInfo(final IView view, int huatiId) {
        ApiServiceModule.getmInstance().getApi(Api.class).getTopicInfo(huatiId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<TopicModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<TopicModel> resp) {
                        view.next(resp.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }


    /**
     * Posts a new child topic: hidden, huati_id, title and content go in the map, which
     * CommonUtils.getFilesRequestBody combines with the files under the name imgs into one
     * MultipartBody. Success calls view.next(true), and complete() comes from onFinal.
     */
    public void addChildTopic(final IView view, int hidden, int huatiId, String title, String content, List<String> files) {
        Map<String,String> map = new HashMap<>();
        map.put("hidden",String.valueOf(hidden));
        map.put("huati_id",String.valueOf(huatiId));
        map.put("title",title);
        map.put("content",content);
        MultipartBody filesRequestBody = CommonUtils.getFilesRequestBody("imgs", files, map);
        ApiServiceModule.getmInstance().getApi(Api.class).addChildTopic(filesRequestBody)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel resp) {
                        view.next(true);
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }
}
