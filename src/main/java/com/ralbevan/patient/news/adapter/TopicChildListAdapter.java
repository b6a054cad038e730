/*
 * Shows the child topics of one parent topic as list rows. Each row gets its title, author name,
 * comment count and up to three pictures. A click opens TopicDetailActivity with the child id, the
 * parent id and the current type. The parent id is fixed at construction, while type can be
 * changed with setType.
 */
package com.ralbevan.patient.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapterWrapper;
import com.ralbevan.patient.news.model.ChildTopicModel;
import com.ralbevan.patient.news.ui.TopicDetailActivity;
import com.ralbevan.patient.widget.CustomImageView;

import java.util.List;

public class TopicChildListAdapter extends BaseAdapterWrapper<ChildTopicModel> {

    /**
     * Passed unchanged to the detail screen; it is read when a row is clicked, not when the row is
     * bound.
     */
    private int type; // 1代表已添加
    private int huati_id;

    public TopicChildListAdapter(Context context, int type, int huati_id) {
        super(context);
        this.type = type;
        this.huati_id = huati_id;
    }

    /**
     * 设置类型
     *
     * @param type
     */
    public void setType(int type) {
        // Rows already bound pick up the new value on their next click, because the click listener
        // reads this field at that time.
        this.type = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View mView = inflater.inflate(R.layout.topic_child_item, parent, false);
            mView.setOnClickListener(this);
            return new TopicViewHolder(mView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicViewHolder) {
            final TopicViewHolder mHolder = (TopicViewHolder) holder;
            final ChildTopicModel childTopicModel = datas.get(position);
            List<String> imgs = childTopicModel.getImgs();
            mHolder.topicTitle.setText(childTopicModel.getTitle());
            mHolder.tvName.setText(childTopicModel.getUser_real_name());
            mHolder.tvNum.setText(String.valueOf(childTopicModel.getComment_cnt()));
            // Pictures are shown only for 1 to 3 URLs; a null or empty list, or one with 4 or
            // more, hides the whole image row.
            if (imgs != null && imgs.size() > 0 && imgs.size() < 4) {
                mHolder.imageViewContainer.setVisibility(View.VISIBLE);
                // Walks all three slots even when there are fewer pictures, so each slot is either
                // filled or emptied. The row layout must have at least three CustomImageView
                // children.
                for (int i = 0; i < 3; i++) {
                    CustomImageView iv = (CustomImageView) mHolder.imageViewContainer.getChildAt(i);
                    iv.setRatio(0.5625f);
                    // Example: two URLs fill slots 0 and 1 and clear slot 2.
                    if (i < imgs.size()) {
                        Glide.with(mContext)
                                .load(imgs.get(i))
                                .placeholder(R.mipmap.icon_default).centerCrop()
                                .into(iv);
                    } else {
                        // Cancels a load still running for this slot and clears any image left
                        // in it from the row the holder showed before.
                        Glide.clear(iv);
                        iv.setImageDrawable(null);
                    }
                }
            } else {
                mHolder.imageViewContainer.setVisibility(View.GONE);
            }

            // This listener replaces the adapter listener set in onCreateViewHolder. It is set
            // anew at each bind, so it holds the model of the row shown now.
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("ziHuati_id", childTopicModel.getId());
                    intent.putExtra("huati_id", huati_id);
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    /**
     * 话题类型itemHolder
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_title)
        TextView topicTitle;
        @BindView(R.id.ll_imageView)
        LinearLayout imageViewContainer;
        @BindView(R.id.tv_name)
        TextView tvName; // 发表人名
        @BindView(R.id.tv_num)
        TextView tvNum; // 评论数


        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
