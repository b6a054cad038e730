package com.ralbevan.patient.knowledge.presenter;

import com.ralbevan.patient.knowledge.model.GoldCommentModel;
import com.ralbevan.patient.knowledge.model.KnowledgeCommentModel;
import com.ralbevan.patient.knowledge.model.KnowledgeDetailModel;
import com.ralbevan.patient.user.model.GoldModel;

import java.util.List;

/**
 * Every callback is delivered on the Android main thread.
 */
public interface IKnowledgeDetailView {

    void complete();

    void onLoadKnowledgeDetail(KnowledgeDetailModel detail);

    void onLoadKnowledgeComments(boolean isRefresh, List<KnowledgeCommentModel> modelList);

    void onLikeOperation(boolean isLike);

    /**
     * isPost is true after a post, with a reward that may be null. It is false after a delete,
     * always with null.
     */
    void onCommentOperation(boolean isPost, GoldCommentModel goldCommentModel);

    void onShareGold(GoldModel goldModel);
}
