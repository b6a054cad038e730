/*
 * Callbacks for question-list pages, question-posting results and the end of each
 * HomeQuestionPresenter request.
 */
package com.ralbevan.patient.home.presenter;

import com.ralbevan.patient.home.model.QuestionModel;

import java.util.List;

public interface IHomeQuestionView {
    void onQuestionLoaded(boolean refresh, List<QuestionModel> data);

    void onQuestionPosted(boolean flag);

    void complete();
}
