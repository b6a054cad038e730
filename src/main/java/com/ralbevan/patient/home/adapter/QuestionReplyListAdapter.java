/*
 * A RecyclerView adapter for a question's replies: onCreateViewHolder inflates either a reply row
 * or the footer, onBindViewHolder fills the row from the QuestionReplyModel at that position, and
 * a tap travels from the row view through its position tag in onClick to onItemClicked. setUpView
 * styles each row by is_doctor. It then shows either the picture or the text, never both. The
 * footer's visibility follows isHasMore.
 */
package com.ralbevan.patient.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapter;
import com.ralbevan.patient.common.CropCircleTransformation;
import com.ralbevan.patient.home.model.QuestionReplyModel;

import java.util.ArrayList;

/**
 * 问题的回复列表，按时间从旧到新. Older pages are added at the top (addDatas(0, list)), so
 * getLastItemId() is the id of the oldest reply shown.
 */
public class QuestionReplyListAdapter extends BaseAdapter<QuestionReplyModel> implements View.OnClickListener {

    public QuestionReplyListAdapter(Context mContext) {
        // Starts with a new empty list, so the adapter shows no replies until a page is added.
        super(mContext, new ArrayList<QuestionReplyModel>());
    }

    /**
     * Id of the oldest reply shown, the one older pages are asked for (mode 0); 0 while the list is
     * empty.
     */
    public long getLastItemId() {
        // With no replies there is no oldest id, so 0 is returned; with ids 41, 42, 57 shown top
        // to bottom it returns 41.
        if (datas == null || datas.size() == 0) {
            return 0;
        }
        return datas.get(0).getId();
    }

    @Override
    public void onClick(View v) {
        // The tag is the index into datas, set in onBindViewHolder.
        if (v.getTag() instanceof Integer) {
            // Views without an Integer tag are ignored, so only a bound reply row can reach
            // onItemClicked.
            onItemClicked(datas.get((Integer) v.getTag()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer gets no click listener, so a tap on it never reaches onClick.
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.common_item_footer, parent, false);
            return new FooterViewHolder(view);
        }
        View view = inflater.inflate(R.layout.home_q_a_reply_item, parent, false);
        // One adapter instance is the listener for every reply row; the row is told apart by its
        // tag.
        view.setOnClickListener(this);
        return new ReplyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReplyHolder) {
            // The tag is reset on every bind because holders are recycled; a stale tag would hand
            // the wrong reply to onItemClicked.
            holder.itemView.setTag(position);
            setUpView((ReplyHolder) holder, datas.get(position));
        } else if (holder instanceof FooterViewHolder) {
            // Older replies are pulled from the top, so the footer only shows while more are
            // expected.
            if (isHasMore) {
                ((FooterViewHolder) holder).tv.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).tv.setText(R.string.loading);
            } else {
                ((FooterViewHolder) holder).tv.setVisibility(View.GONE);
            }
        }
    }

    private void setUpView(ReplyHolder holder, QuestionReplyModel item) {
        // Only is_doctor == 1 counts as the doctor; 0 or any other value gets the patient's name
        // fallback, colour and text background.
        boolean isDoctor = item.getIs_doctor() == 1;
        String name = item.getName();
        if (TextUtils.isEmpty(name)) {
            // A null or empty name falls back to the doctor or "me" label, chosen by isDoctor.
            name = mContext.getString(isDoctor ? R.string.main_question_reply_doctor : R.string.main_question_reply_me);
        }
        holder.tvName.setText(name);
        holder.tvName.setTextColor(mContext.getResources().getColor(isDoctor ? R.color.theme_color : R.color.text_gray));
        holder.tvTime.setText(item.createTimeString());
        // The avatar is cropped to a circle and shows the default head until it loads or when the
        // logo fails.
        Glide.with(mContext).load(item.getLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.mipmap.head_default).into(holder.ivIcon);

        // reply_type 1 is a picture, tapping it opens the picture; anything else is text.
        if (item.getReply_type() == 1) {
            // Both views are set in each branch because a recycled holder may have last shown the
            // other kind of reply.
            holder.tvContent.setVisibility(View.GONE);
            holder.ivImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.knowledge_detail_zhanwei)
                    .into(holder.ivImage);
        } else {
            holder.ivImage.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(item.getContent());
            holder.tvContent.setBackgroundResource(isDoctor ? R.color.h_reply_doctor_bg : R.color.h_reply_patient_bg);
        }
    }

    /**
     * An empty hook; a subclass overrides it to act on the tapped reply.
     */
    public void onItemClicked(QuestionReplyModel item) {

    }

    /**
     * Holder for home_q_a_reply_item. ButterKnife fills the fields in the constructor.
     */
    public static class ReplyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_reply_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_reply_name)
        TextView tvName;
        @BindView(R.id.tv_reply_time)
        TextView tvTime;
        @BindView(R.id.tv_reply_content)
        TextView tvContent;
        @BindView(R.id.iv_reply_image)
        ImageView ivImage;

        public ReplyHolder(View itemView) {
            super(itemView);
            // Fills the five bound fields from this row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
