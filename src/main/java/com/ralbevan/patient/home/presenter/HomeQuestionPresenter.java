/*
 * Sends question, reply and rating requests to the shared Api service and passes results back to
 * view callbacks. Each public method builds the request parameters and runs the call on the io
 * scheduler, with up to three retries except for the image reply. Results are delivered on the
 * Android main thread, where onSuccess calls the view's result callback and onFinal calls
 * complete. List requests use the fixed page size of 20, and a first page is reported to the view
 * as a refresh. The only shared state is isLoading, which drops a reply-list request while another
 * one from the same presenter is still pending.
 */
package com.ralbevan.patient.home.presenter;

import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.model.QuestionInfoModel;
import com.ralbevan.patient.home.model.QuestionModel;
import com.ralbevan.patient.home.model.QuestionReplyModel;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeQuestionPresenter {
    /**
     * Rows requested per page by both the question-list and the reply-list calls.
     */
    public static final int QUESTION_PAGE_SIZE = 20;

    /**
     * Set when a reply-list request starts and cleared in that request's onFinal; it guards only
     * getQuestionReplies, not the question list or any post.
     */
    private boolean isLoading = false;

    /**
     * 发布问题
     *
     * @param view
     * @param content
     */
    public void postQuestion(final IHomeQuestionView view, String content) {
        // retry(3) resubscribes on error up to three times, so the request can be sent up to four
        // times in total before the error reaches the observer.
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .postQuestion(content)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel model) {
                        // onQuestionPosted is called only from onSuccess, so it always receives
                        // true; on failure this method reaches the view only through complete.
                        view.onQuestionPosted(true);
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    /**
     * 发布问题（可带附件）
     *
     * @param view
     * @param content
     * @param fileList
     */
    public void postQuestion(final IHomeQuestionView view, String content, List<String> fileList) {

        // The text travels as the form field content, next to the files listed in fileList.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("content", content);
        // Each path in fileList is passed to CommonUtils under the field name imgs, together with
        // the text fields in dataMap.
        MultipartBody body = CommonUtils.getFilesRequestBody("imgs", fileList, dataMap);
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .postQuestion(body)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel model) {
                        view.onQuestionPosted(true);
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }


    /**
     * 获取问题列表
     *
     * @param view
     */
    public void getQuestions(final IHomeQuestionView view) {
        // Starts at 0, which onSuccess reports as a refresh.
        getQuestions(view, 0, QUESTION_PAGE_SIZE);
    }

    public void getQuestionsMore(final IHomeQuestionView view, int start) {
        // start is sent unchanged, so any non-zero value is reported to the view as appended data,
        // not a refresh.
        getQuestions(view, start, QUESTION_PAGE_SIZE);
    }

    /**
     * This request has no isLoading guard, so two overlapping list loads are both sent and both
     * reach the view.
     */
    private void getQuestions(final IHomeQuestionView view, final int start, int rows) {
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getQuestionList(start, rows)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<QuestionModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<QuestionModel>> model) {
                        // The refresh flag is derived from start: getQuestions gives start 0 and
                        // so true, while getQuestionsMore(view, 20) gives false.
                        view.onQuestionLoaded(start == 0, model.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }


    /**
     * 获取问题详情
     *
     * @param view
     * @param questionId
     */
    public void getQuestionInfo(final IHomeQuestionInfoView view, long questionId) {
        // Loads a single question's details; unlike the reply list, this call is not guarded by
        // isLoading.
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getQuestionInfo(questionId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<QuestionInfoModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<QuestionInfoModel> model) {
                        view.onQuestionInfoLoaded(model.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    /**
     * 获取问题回复详情
     *
     * @param view
     * @param questionId
     */
    public void getQuestionReplies(final IHomeQuestionInfoView view, long questionId) {
        // mode 1 with reply_id 0 requests the first page of replies, which onSuccess reports as a
        // refresh.
        getQuestionReplies(view, questionId, 1, 0, HomeQuestionPresenter.QUESTION_PAGE_SIZE);
    }

    public void getQuestionRepliesMore(final IHomeQuestionInfoView view, long questionId, long replyId) {
        // mode 0 with the given replyId requests a further page, which onSuccess reports as
        // appended data.
        getQuestionReplies(view, questionId, 0, replyId, HomeQuestionPresenter.QUESTION_PAGE_SIZE);
    }

    private void getQuestionReplies(final IHomeQuestionInfoView view, long questionId, final int mode, long replyId, int pageSize) {
        // A request dropped here is not queued, and the view receives neither data nor complete
        // for it.
        if (isLoading)
            return;
        isLoading = true;
        // The keys are the server's field names; the numbers go into the map as boxed values,
        // unlike the string-only maps used for multipart bodies.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("ask_id", questionId);
        dataMap.put("mode", mode);
        dataMap.put("reply_id", replyId);
        dataMap.put("rows", pageSize);

        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getQuestionReplayList(dataMap)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<QuestionReplyModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<QuestionReplyModel>> model) {
                        // mode 1 maps to refresh true and any other mode to false; the two callers
                        // only pass 1 or 0.
                        if (mode == 1) {
                            view.onQuestionReplyLoaded(true, model.getResp_data());
                        } else {
                            view.onQuestionReplyLoaded(false, model.getResp_data());
                        }
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                        // Clearing the flag in onFinal, after complete, lets the next reply-list
                        // request through once this one has ended.
                        isLoading = false;
                    }
                });
    }


    /**
     * A text reply is sent as reply_type 0 with the text under content.
     */
    public void postQuestionReply(final IHomeQuestionInfoView view, long questionId, String content) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("ask_id", questionId);
        dataMap.put("reply_type", 0);
        dataMap.put("content", content);
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .replayQuestion(dataMap)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel model) {
                        view.onQuestionReplyPosted(true);
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    /**
     * An image reply is sent as a multipart body holding the single file's absolute path under the
     * field name img.
     */
    public void postQuestionReply(final IHomeQuestionInfoView view, long questionId, File file) {

        List<String> fileList = new ArrayList<>();
        fileList.add(file.getAbsolutePath());
        Map<String, String> dataMap = new HashMap<>();
        // Multipart text fields are strings, so the id is turned into text here, and reply_type 1
        // marks an image reply.
        dataMap.put("ask_id", questionId + "");
        dataMap.put("reply_type", "1");
        MultipartBody body = CommonUtils.getFilesRequestBody("img", fileList, dataMap);
        // Unlike the other calls, this upload has no retry, so a failed upload is sent only once.
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .replayQuestion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel model) {
                        view.onQuestionReplyPosted(true);
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }


    /**
     * Sends a rating for a question's answer, with score as level; success is reported through the
     * generic IView.next.
     */
    public void questionReplyEvaluate(final IView view, long questionId, int score, String content) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("ask_id", String.valueOf(questionId));
        // level and ask_id are converted to strings because this map only holds String values.
        dataMap.put("level", String.valueOf(score));
        dataMap.put("content", content);
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .evaluateQuestionAnswer(dataMap)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel model) {
                        // next is called only on success and always with true; on failure the view
                        // gets only complete.
                        view.next(true);
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

}
