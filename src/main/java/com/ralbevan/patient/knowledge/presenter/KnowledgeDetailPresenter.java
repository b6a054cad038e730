/*
 * Talks to the knowledge API for the detail screen: loading an item, liking and unliking it,
 * posting and deleting comments, paging comments and fetching the share reward. Each method
 * subscribes on an io thread, observes on the main thread and reports success through one
 * IKnowledgeDetailView callback. Only the comment-page loader does anything in onFinal. Comment
 * paging is guarded by isLoading, which the loader sets before the request and clears in onFinal,
 * so overlapping page requests are dropped; the other calls are never gated.
 */
package com.ralbevan.patient.knowledge.presenter;

import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.knowledge.model.GoldCommentModel;
import com.ralbevan.patient.knowledge.model.KnowledgeCommentModel;
import com.ralbevan.patient.knowledge.model.KnowledgeDetailModel;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.user.model.GoldModel;
import com.ralbevan.patient.utils.Constants;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KnowledgeDetailPresenter {
    public static final int KNOWLEDGE_PAGE_SIZE = 20;

    /**
     * Set only by getKnowledgeCommentsList and cleared in its onFinal; as an instance field, each
     * presenter tracks its own comment load.
     */
    private boolean isLoading = false;

    public void getKnowledgeDetail(final IKnowledgeDetailView view, long kId) {
        // retry(3) resubscribes after an error, so each request gets up to four attempts. The same
        // holds for every call below but the comment post, which the server may have stored.
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getKnowledgeDetail(kId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<KnowledgeDetailModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<KnowledgeDetailModel> modelBaseModel) {
                        // The detail model inside the response envelope goes straight to the view,
                        // which fills the header and share fields from it.
                        view.onLoadKnowledgeDetail(modelBaseModel.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                    }
                });
    }

    public void likeKnowledge(final IKnowledgeDetailView view, long kId) {
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .knowledgeLike(kId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // Reports the new like state as true; the view selects the like icon and
                        // updates the adapter.
                        view.onLikeOperation(true);
                    }

                    @Override
                    protected void onFinal() {
                    }
                });
    }

    public void unlikeKnowledge(final IKnowledgeDetailView view, long kId) {
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .knowledgeLikeCancel(kId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // Same callback with false, so the view has one place that sets the like
                        // state.
                        view.onLikeOperation(false);
                    }

                    @Override
                    protected void onFinal() {
                    }
                });
    }

    /**
     * On success the view gets isPost=true and the server's reward model, which may be null.
     */
    public void postComment(final IKnowledgeDetailView view, long kId, String comment) {
        // kId selects the knowledge item and the comment is sent as given; the activity trims it
        // before calling.
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .knowledgeComment(kId, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<GoldCommentModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<GoldCommentModel> goldCommentModelBaseModel) {
                        view.onCommentOperation(true, goldCommentModelBaseModel.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                    }
                });
    }

    public void deleteComment(final IKnowledgeDetailView view, long cId) {
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .knowledgeCommentDelete(cId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // Delete reports isPost=false with no reward; the activity's
                        // onCommentOperation acts only on posts, so nothing visible follows there.
                        view.onCommentOperation(false, null);
                    }

                    @Override
                    protected void onFinal() {
                    }
                });
    }

    public void getKnowledgeComments(final IKnowledgeDetailView view, long kId) {
        // Start 0 marks a refresh: onLoadKnowledgeComments gets isRefresh=true and the view
        // replaces its list.
        getKnowledgeCommentsList(view, kId, 0, KNOWLEDGE_PAGE_SIZE);
    }

    public void getKnowledgeCommentsMore(final IKnowledgeDetailView view, long kId, int size) {
        // size is the count of comments already shown and becomes the offset; with 20 shown,
        // start=20 and rows=20, and isRefresh is false.
        getKnowledgeCommentsList(view, kId, size, KNOWLEDGE_PAGE_SIZE);
    }

    private void getKnowledgeCommentsList(final IKnowledgeDetailView view, long kId, final int start, final int page_size) {
        // A second page request while one is in flight is dropped here; the view gets neither data
        // nor complete() for it.
        if (isLoading) {
            return;
        }

        isLoading = true;

        // Query keys the comments endpoint reads: which item, the offset counted from 0 and the
        // page size.
        Map<String, String> map = Constants.getMap();
        map.put("knowledge_id", String.valueOf(kId));
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(page_size));

        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getKnowledgeComments(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<KnowledgeCommentModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<KnowledgeCommentModel>> listBaseModel) {
                        view.onLoadKnowledgeComments(start == 0, listBaseModel.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        // Clearing the flag after complete() reopens paging for the next scroll or
                        // refresh.
                        view.complete();
                        isLoading = false;
                    }
                });
    }

    /**
     * Called by the activity after a successful share while logged in.
     */
    public void getShareGole(final IKnowledgeDetailView view) {
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getShareGold()
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<GoldModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<GoldModel> goldModelBaseModel) {
                        // The reward model goes to onShareGold, which shows a toast only when the
                        // model is not null.
                        view.onShareGold(goldModelBaseModel.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                    }
                });
    }
}
