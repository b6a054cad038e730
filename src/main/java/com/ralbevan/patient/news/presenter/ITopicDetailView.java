/*
 * Callbacks for a topic detail screen: comment pages with a refresh flag, the topic itself, like
 * results for a comment and for the post, share gold, posting or deleting a reply, and generic
 * next and complete signals.
 */
package com.ralbevan.patient.news.presenter;

import com.ralbevan.patient.knowledge.model.GoldCommentModel;
import com.ralbevan.patient.news.model.ChildTopicModel;
import com.ralbevan.patient.news.model.TopicCommentModel;
import com.ralbevan.patient.user.model.GoldModel;

import java.util.List;

public interface ITopicDetailView {
    void onLoadTopicComments(boolean isRefresh, List<TopicCommentModel> list);

    void onLoadTopicDetail(ChildTopicModel model);

    void onLikeComment(boolean isLiked);

    void onShareGold(GoldModel model);

    void onLikeOperation(boolean isLiked);//喜欢帖子

    void onCommentOperation(boolean isPost, GoldCommentModel model);//添加回复或者删除回复

    void next(Object object);

    void complete();
}
