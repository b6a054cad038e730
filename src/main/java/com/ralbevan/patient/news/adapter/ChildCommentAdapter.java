/*
 * Binds reply rows for the comment detail screen. Item view types get a ReplyHolder filled from
 * datas, and every other view type goes to BaseAdapterWrapper. Row clicks reach the adapter itself
 * as listener, which finds the reply by the position that binding stores in the row's tag.
 */
package com.ralbevan.patient.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapterWrapper;
import com.ralbevan.patient.common.CropCircleTransformation;
import com.ralbevan.patient.news.model.TopicCommentModel;
import com.ralbevan.patient.utils.CommonUtils;

/**
 * 评论详情页的回复列表：one row per reply (avatar, name, time, text), then the footer.
 */
public class ChildCommentAdapter extends BaseAdapterWrapper<TopicCommentModel.CommentListBean> {

    public ChildCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.knowledge_comment_item, parent, false);
            // One listener, the adapter, serves every row; it tells rows apart by the position tag
            // set while binding.
            view.setOnClickListener(this);
            return new ReplyHolder(view);
        }
        // The base class creates the non-item types, such as the footer.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReplyHolder) {
            ReplyHolder replyHolder = (ReplyHolder) holder;
            TopicCommentModel.CommentListBean reply = datas.get(position);
            // The avatar is cached on disk in every form and cropped to a circle, with the default
            // user icon shown while it loads.
            Glide.with(mContext).load(reply.getUser_logo())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.mipmap.icon_user)
                    .into(replyHolder.ivIcon);
            replyHolder.tvName.setText(reply.getUser_real_name());
            // The millisecond timestamp is handed to CommonUtils.getDate as text.
            replyHolder.tvTime.setText(CommonUtils.getDate("yyyy-MM-dd HH:mm", String.valueOf(reply.getCreate_time())));
            // Emoticon codes in the text become image spans, which is why the text is set as
            // SPANNABLE.
            Spannable span = SmileUtils.getSmiledText(mContext, reply.getContent());
            replyHolder.tvContent.setText(span, TextView.BufferType.SPANNABLE);
            // The tag holds the position from this bind, for the click handler to read back.
            replyHolder.itemView.setTag(position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Looks up the four views of knowledge_comment_item once per holder, so binding does no
     * searches.
     */
    public static class ReplyHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;     //回复者头像
        TextView tvName;      //回复者昵称
        TextView tvTime;      //回复时间
        TextView tvContent;   //回复内容

        public ReplyHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_comment_icon);
            tvName = itemView.findViewById(R.id.tv_comment_name);
            tvTime = itemView.findViewById(R.id.tv_comment_time);
            tvContent = itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
