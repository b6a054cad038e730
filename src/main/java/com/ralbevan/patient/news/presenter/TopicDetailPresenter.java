/*
 * Drives a single sub-topic detail screen by sending each user action or page request to the Api
 * service and reporting the outcome to an ITopicDetailView, or to an IListView for the
 * related-topic list. Every call follows the same pipeline: get the Api from the ApiServiceModule
 * singleton, issue the request on the io scheduler, and deliver the CommonObserver callbacks on
 * the Android main thread. Most requests are resubscribed up to three times on error before the
 * error reaches the observer. The two paged lists share one isLoading flag, so per presenter
 * instance only one of them can be in flight at a time.
 */
package com.ralbevan.patient.news.presenter;

import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.knowledge.model.GoldCommentModel;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.news.model.ChildTopicModel;
import com.ralbevan.patient.news.model.TopicCommentModel;
import com.ralbevan.patient.user.model.GoldModel;
import com.ralbevan.patient.utils.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicDetailPresenter {
    /**
     * Rows asked for on every page of both paged lists; e.g. a second-page request with start 20
     * sends start=20 and rows=20.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Set when a paged request is sent and cleared only in that request's onFinal; while it is
     * set, getTopicCommentsList and getMoreKingHuatiList both return without sending anything and
     * without calling the view.
     */
    private boolean isLoading = false;

    /**
     * Loads one sub-topic by id and hands its resp_data straight to onLoadTopicDetail; onFinal is
     * empty, so this presenter adds no completion handling for the view.
     */
    public void getChildTopicInfo(final ITopicDetailView view, int ziHuatiId) {
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getChildTopicInfo(ziHuatiId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<ChildTopicModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<ChildTopicModel> resp) {
                        view.onLoadTopicDetail(resp.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * Likes the topic and sub-topic pair; success calls onLikeOperation(true), the mirror of
     * unlikeTopic's false, so the view can set its like state from the flag alone.
     */
    public void likeTopic(final ITopicDetailView view, int huatiId, int ziHuatiId) {
        ApiServiceModule.getmInstance().getApi(Api.class)
                .topicLike(huatiId, ziHuatiId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel resp) {
                        view.onLikeOperation(true);
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * Same pipeline as likeTopic against topicLikeCancel; onLikeOperation(false) marks the like as
     * removed.
     */
    public void unlikeTopic(final ITopicDetailView view, int huatiId, int ziHuatiId) {
        ApiServiceModule.getmInstance().getApi(Api.class)
                .topicLikeCancel(huatiId, ziHuatiId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel resp) {
                        view.onLikeOperation(false);
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * Comment likes report through a separate callback, onLikeComment, with true here and false
     * from unlikeComment, so topic and comment like state stay apart in the view.
     */
    public void likeComment(final ITopicDetailView view, int pinglunId) {
        ApiServiceModule.getmInstance().getApi(Api.class)
                .commentLike(pinglunId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel resp) {
                        view.onLikeComment(true);
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    public void unlikeComment(final ITopicDetailView view, int pinglunId) {
        ApiServiceModule.getmInstance().getApi(Api.class)
                .commentLikeCancel(pinglunId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel resp) {
                        view.onLikeComment(false);
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * Chooses the endpoint from parentId: a negative value means a top-level comment on the
     * sub-topic, any other value, zero included, means a reply. Example: parentId -1 sends content
     * plus ziHuati_id to topicComment; parentId 7 sends content plus parentId=7 to topicComment2,
     * and ziHuatiId is not sent. Both branches report onCommentOperation(true, data) with the
     * returned GoldCommentModel.
     */
    public void postComment(final ITopicDetailView view, int ziHuatiId, int parentId, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("content",content);
        if(parentId<0){
            map.put("ziHuati_id",String.valueOf(ziHuatiId));
            // Unlike the other calls here there is no retry(3), so the post request is issued
            // once.
            ApiServiceModule.getmInstance().getApi(Api.class).topicComment(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseModel<GoldCommentModel>>() {
                        @Override
                        protected void onSuccess(BaseModel<GoldCommentModel> resp) {
                            view.onCommentOperation(true, resp.getResp_data());
                        }

                        @Override
                        protected void onFinal() {

                        }
                    });
        }else {
            map.put("parentId",String.valueOf(parentId));
            ApiServiceModule.getmInstance().getApi(Api.class).topicComment2(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseModel<GoldCommentModel>>() {
                        @Override
                        protected void onSuccess(BaseModel<GoldCommentModel> resp) {
                            view.onCommentOperation(true, resp.getResp_data());
                        }

                        @Override
                        protected void onFinal() {

                        }
                    });
        }
    }

    /**
     * Deletion reports onCommentOperation(false, null), so the view tells a delete from a post by
     * the flag and has no model to read in this case.
     */
    public void deleteComment(final ITopicDetailView view, long id) {
        ApiServiceModule.getmInstance().getApi(Api.class)
                .knowledgeCommentDelete(id)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel resp) {
                        view.onCommentOperation(false, null);
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * First page: start 0, which makes the callback's first-page flag true.
     */
    public void getTopicComments(final ITopicDetailView view, long ziHuatiId) {
        getTopicCommentsList(view, ziHuatiId, 0, PAGE_SIZE);
    }

    /**
     * start is the offset of the first row wanted; e.g. start 20 sends start=20, rows=20 and
     * reports start == 0 as false, so the view treats the rows as a later page.
     */
    public void getTopicCommentsMore(final ITopicDetailView view, long ziHuatiId, final int start) {
        getTopicCommentsList(view, ziHuatiId, start, PAGE_SIZE);
    }

    /**
     * Returns with no view callback while a load is already running, and that includes a
     * getMoreKingHuatiList load, because both use isLoading.
     */
    private void getTopicCommentsList(final ITopicDetailView view, long ziHuatiId, final int start, int count) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        Map<String, String> map = Constants.getMap();
        map.put("zihuati_id", String.valueOf(ziHuatiId));
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(count));
        ApiServiceModule.getmInstance().getApi(Api.class).getTopicComments(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<TopicCommentModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<TopicCommentModel>> resp) {
                        // The boolean is true only for the request made with start 0, which is how
                        // the view tells a first page from a following one.
                        view.onLoadTopicComments(start == 0, resp.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        // complete() runs before the flag clears, and the flag is reset only here,
                        // not in onSuccess, so the next page request is accepted only once this
                        // callback has run.
                        view.complete();
                        isLoading = false;
                    }
                });
    }
    /**
     * Fetches by comment id; unlike the other loaders it passes the whole BaseModel, not
     * resp_data, to view.next, and isLoading does not hold it back.
     */
    public void getTopicCommentsChild(final ITopicDetailView view, long commentId) {
        ApiServiceModule.getmInstance().getApi(Api.class).getTopicCommentsChild(commentId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<TopicCommentModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<TopicCommentModel> resp) {
                        view.next(resp);
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }
    /**
     * Related-topic list for a parent topic, reported through an IListView rather than
     * ITopicDetailView; the first page starts at 0.
     */
    public void getMoreKingHuati(final IListView view, long huatiId){
        getMoreKingHuatiList(view,huatiId,0,PAGE_SIZE);
    }
    public void getMoreKingHuatiMore(final IListView view, long huatiId, final int start) {
        getMoreKingHuatiList(view,huatiId,start,PAGE_SIZE);
    }
    /**
     * The topic id is sent as huati_id. This shares the isLoading guard with getTopicCommentsList,
     * and items arrive as raw maps.
     */
    private void getMoreKingHuatiList(final IListView view, long huatiId, final int start, int count){
        if (isLoading) {
            return;
        }
        isLoading = true;
        Map<String, String> map = Constants.getMap();
        map.put("huati_id", String.valueOf(huatiId));
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(count));
        ApiServiceModule.getmInstance().getApi(Api.class).getMoreKingHuati(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<Map>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<Map>> resp) {
                        view.onListDataLoaded(start==0, resp.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                        // Clearing the shared flag here also unblocks getTopicCommentsList.
                        isLoading = false;
                    }
                });
    }
    /**
     * Takes no ids, so the request is the same whichever topic is shown; the returned GoldModel
     * goes to onShareGold.
     */
    public void getShareGole(final ITopicDetailView view){
        ApiServiceModule.getmInstance().getApi(Api.class).getShareGold()
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<GoldModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<GoldModel> resp) {
                        view.onShareGold(resp.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }
}
