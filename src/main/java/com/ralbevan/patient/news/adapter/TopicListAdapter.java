/*
 * Lists topics in a RecyclerView and lets the user join or leave them. Each row shows an icon,
 * title and text, plus like and comment counts when type is 1. Tapping the join icon asks a
 * TopicPresenter to quit or add the topic, with this adapter as its IView, and removes the row
 * right away. Tapping the row opens TopicChildListActivity. A String passed to next is posted on
 * the default EventBus as a TopicSubscribe event.
 */
package com.ralbevan.patient.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapterWrapper;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.news.model.TopicModel;
import com.ralbevan.patient.news.presenter.TopicPresenter;
import com.ralbevan.patient.news.presenter.TopicSubscribe;
import com.ralbevan.patient.news.ui.TopicChildListActivity;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.MyShareprefrence;

import de.greenrobot.event.EventBus;

public class TopicListAdapter extends BaseAdapterWrapper<TopicModel> implements IView {

    /**
     * Set only in the constructor, so one adapter shows either topics already added (1) or other
     * topics for its whole life.
     */
    private int type = 0; // 1代表已添加

    public TopicListAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View mView = inflater.inflate(R.layout.news_topic_item, parent, false);
            mView.setOnClickListener(this);
            return new NewsTopicViewHolder(mView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewsTopicViewHolder) {
            final NewsTopicViewHolder newsTopicHolder = (NewsTopicViewHolder) holder;
            final TopicModel topicModel = datas.get(position);
            newsTopicHolder.topicTitle.setText(topicModel.getTitle());
            newsTopicHolder.topicDesc.setText(topicModel.getContent());
            Glide.with(mContext)
                    .load(topicModel.getImg())
                    .placeholder(R.mipmap.icon_default)
                    .into(newsTopicHolder.topicIcon);
            // Both branches set the visibility and the icon, so a recycled holder never keeps the
            // other mode's look.
            if (type == 1) {
                newsTopicHolder.llZan.setVisibility(View.VISIBLE);
                newsTopicHolder.tvZan.setText(String.valueOf(topicModel.getLike_cnt()));
                newsTopicHolder.tvComment.setText(String.valueOf(topicModel.getComment_cnt()));
                newsTopicHolder.joinIcon.setImageResource(R.drawable.add_del_topic);
            } else {
                newsTopicHolder.llZan.setVisibility(View.GONE);
                newsTopicHolder.joinIcon.setImageResource(R.drawable.add_topic_selector);
            }
            newsTopicHolder.joinIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 leaves the topic. Otherwise adding requires a login; without one, a
                    // login dialog opens and the row is kept.
                    if (type == 1) {
                        // A new presenter is created on each click, and this adapter is passed as
                        // the IView that receives its result.
                        new TopicPresenter().quitTopic(TopicListAdapter.this, topicModel.getId());
                    } else {
                        if (!MyShareprefrence.isLogged()) {
                            DialogUtil.loginDialog(mContext);
                            return;
                        }
                        new TopicPresenter().addTopic(TopicListAdapter.this, topicModel.getId());
                    }
                    // The row is dropped at once, without waiting for the presenter's result. It
                    // is removed by its model, as the position this listener captured can be stale
                    // before the list is laid out again.
                    datas.remove(topicModel);
                    notifyDataSetChanged();
                }
            });

            // This listener replaces the adapter click listener set in onCreateViewHolder. It is
            // renewed at each bind, so it always carries the model of the row shown now.
            newsTopicHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TopicChildListActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("huati_id", topicModel.getId());
                    mContext.startActivity(intent);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void next(Object object) {

        // Only String results are forwarded, and any other object is ignored. The String becomes
        // the payload of a TopicSubscribe posted to the default EventBus, where subscribers to
        // that event can react.
        if (object instanceof String) {
            EventBus.getDefault().post(new TopicSubscribe((String) object));
        }

    }

    /**
     * complete is part of IView and does nothing here.
     */
    @Override
    public void complete() {

    }

    /**
     * 话题类型itemHolder
     */
    public static class NewsTopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_icon)
        ImageView topicIcon;
        @BindView(R.id.topic_title)
        TextView topicTitle;
        @BindView(R.id.topic_desc)
        TextView topicDesc;
        @BindView(R.id.join_icon)
        ImageView joinIcon;
        @BindView(R.id.tv_zan)
        TextView tvZan; //赞的数量
        @BindView(R.id.tv_comment)
        TextView tvComment; // 评论的数量
        @BindView(R.id.ll_zan)
        RelativeLayout llZan;


        public NewsTopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
