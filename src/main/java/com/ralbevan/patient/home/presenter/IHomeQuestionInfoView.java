/*
 * Callbacks through which HomeQuestionPresenter delivers question details, reply pages (refresh
 * true for the first page), reply-post results and request completion.
 */
package com.ralbevan.patient.home.presenter;

import com.ralbevan.patient.home.model.QuestionInfoModel;
import com.ralbevan.patient.home.model.QuestionReplyModel;

import java.util.List;

public interface IHomeQuestionInfoView {
    void onQuestionInfoLoaded(QuestionInfoModel data);

    void onQuestionReplyLoaded(boolean refresh, List<QuestionReplyModel> data);

    void onQuestionReplyPosted(boolean flag);

    void complete();
}
