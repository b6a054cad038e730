/*
 * Makes the network calls behind a news detail screen and reports each result to an
 * IKnowledgeDetailView: the article itself, liking and unliking it, posting and deleting comments,
 * paged comment lists and the share reward. Every call builds its request from the shared Api
 * instance, runs on the io scheduler and delivers on the Android main thread. Each success handler
 * passes the response body to a single view callback. Only comment paging holds state: the
 * isLoading flag lets one page request run at a time on each presenter.
 */
package com.ralbevan.patient.news.presenter;

import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.knowledge.model.GoldCommentModel;
import com.ralbevan.patient.knowledge.model.KnowledgeCommentModel;
import com.ralbevan.patient.knowledge.model.KnowledgeDetailModel;
import com.ralbevan.patient.knowledge.presenter.IKnowledgeDetailView;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.user.model.GoldModel;
import com.ralbevan.patient.utils.Constants;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsDetailPresenter {
    /**
     * Set before a comment page request starts and cleared only in that request's onFinal; no
     * other method touches it.
     */
    private boolean isLoading = false;
    /**
     * Row count for every comment page. For example, a caller passing start 40 to
     * getNewsCommentsMore sends start=40 and rows=20.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * 获取新闻详情
     *
     * @param view
     * @param newsId
     */
    public void getNewsDetail(final IKnowledgeDetailView view, long newsId) {
        // retry(3) resubscribes up to three times after an error, so one call can reach the server
        // up to four times before the failure reaches the observer.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getNewsDetail(newsId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<KnowledgeDetailModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<KnowledgeDetailModel> info) {
                        view.onLoadKnowledgeDetail(info.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * 新闻点赞
     *
     * @param view
     * @param newsId
     */
    public void likeNews(final IKnowledgeDetailView view, long newsId) {
        ApiServiceModule.getmInstance().getApi(Api.class)
                .newsLike(newsId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel gold) {
                        // On success always reports liked=true; the response body itself is not
                        // read.
                        view.onLikeOperation(true);
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * 取消点赞
     *
     * @param view
     * @param newsId
     */
    public void unlikeNews(final IKnowledgeDetailView view, long newsId) {
        ApiServiceModule.getmInstance().getApi(Api.class)
                .newsLikeCancel(newsId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel gold) {
                        // Mirrors likeNews but reports false.
                        view.onLikeOperation(false);
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    public void postComment(final IKnowledgeDetailView view, long newsId, String content) {
        // Unlike the other calls, this request has no retry, so a failed post is sent only once,
        // and the view gets onCommentOperation only on success.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .newsComment(newsId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<GoldCommentModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<GoldCommentModel> model) {
                        view.onCommentOperation(true, model.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    public void deleteComment(final IKnowledgeDetailView view, long commentId) {
        // Deletes through the knowledgeCommentDelete endpoint with the comment id alone; no news
        // id is sent.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .knowledgeCommentDelete(commentId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel model) {
                        // Passes null as the model, so the view's onCommentOperation must handle a
                        // null GoldCommentModel when the first argument is false.
                        view.onCommentOperation(false, null);
                    }

                    @Override
                    protected void onFinal() {
                    }
                });
    }

    /**
     * 获取新闻评论列表
     *
     * @param view
     * @param newsID
     */
    public void getNewsComments(IKnowledgeDetailView view, long newsID) {
        getNewsCommentsList(view, newsID, 0, PAGE_SIZE);
    }

    public void getNewsCommentsMore(IKnowledgeDetailView view, long newsID, int start) {
        getNewsCommentsList(view, newsID, start, PAGE_SIZE);
    }

    /**
     * 分页获取新闻评论列表
     *
     * @param view
     * @param newsID
     * @param start
     * @param rows
     */
    private void getNewsCommentsList(final IKnowledgeDetailView view, long newsID, final int start, int rows) {
        // A request made while another page is loading is dropped, not queued: the view gets no
        // callback, not even complete.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Request parameters go into a map as strings. For example, getNewsComments(view, 7) sends
        // dailyNews_id=7, start=0 and rows=20.
        Map<String, String> map = Constants.getMap();
        map.put("dailyNews_id", String.valueOf(newsID));
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(rows));
        ApiServiceModule.getmInstance().getApi(Api.class).getNewsComments(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<KnowledgeCommentModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<KnowledgeCommentModel>> model) {
                        // start == 0 marks a refresh: the first page passes true, and any later
                        // start passes false.
                        view.onLoadKnowledgeComments(start == 0, model.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        // complete() runs before the flag clears, so a new page request made from
                        // inside complete() is still rejected as loading.
                        view.complete();
                        isLoading = false;
                    }
                });
    }

    /**
     * 获取分享获得的金币
     *
     * @param view
     */
    public void getShareGole(final IKnowledgeDetailView view) {
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getShareGold()
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<GoldModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<GoldModel> model) {
                        // Passes the reward body on; the request takes no article id.
                        view.onShareGold(model.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                    }
                });
    }
}
