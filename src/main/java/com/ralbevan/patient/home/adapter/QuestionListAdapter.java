/*
 * Shows a question history in a RecyclerView with a fixed layout. Position 0 is a posting view
 * supplied by a subclass, position 1 is a header, the last position is a loading footer, and the
 * rows between are questions. Each question row stores its data index as the item view's tag. The
 * adapter is also the rows' click listener: it maps that tag back to a QuestionModel and hands it
 * to onItemClicked. setUpView fills a row as answered or waiting, depending on its status.
 */
package com.ralbevan.patient.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapter;
import com.ralbevan.patient.common.CropCircleTransformation;
import com.ralbevan.patient.home.model.QuestionModel;

import java.util.ArrayList;

/**
 * 问题列表，历史记录
 */

public class QuestionListAdapter extends BaseAdapter<QuestionModel> implements View.OnClickListener {

    /**
     * A view type for the posting view, kept apart from the inherited header, footer and item
     * types so all four can be returned together.
     */
    protected static final int TYPE_QUEST_POST = 3;
    private View questPostView = null;

    public QuestionListAdapter(Context mContext) {
        super(mContext, new ArrayList<QuestionModel>());
    }

    /**
     * Subclasses must override this, or creating the holder for position 0 throws.
     */
    public View initQuestionView(ViewGroup parent) {
        throw new RuntimeException("initQuestionView not implemented...");
    }

    @Override
    public void onClick(View v) {
        // 获得事件tag
        if (v.getTag() instanceof Integer) {
            // The tag is the data index set in onBindViewHolder, not the adapter position; views
            // without an Integer tag are ignored.
            onItemClicked(datas.get((Integer) v.getTag()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are tested before the footer, and the count is never below 3. With two
        // questions the count is 5: position 0 is the post view, 1 the header, 2 and 3 hold data 0
        // and 1, and 4 is the footer. With no questions, position 2 is the footer.
        if (0 == position) {
            return TYPE_QUEST_POST;
        } else if (1 == position) {
            return TYPE_HEADER;
        } else if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Adds the posting view, header and footer to the data rows; getDataCount gives the data
        // alone.
        return datas.size() + 3;
    }

    public int getDataCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_QUEST_POST) {
            questPostView = initQuestionView(parent);
            return new NullHolder(questPostView);
        } else if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.k_detail_comment_header, parent, false);
            return new HeaderHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.common_item_footer, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.home_q_a_question_has_replied_item, parent, false);
            // One listener serves every item row, and onClick finds the row's question through its
            // tag.
            view.setOnClickListener(this);
            return new QuestionHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The posting row has no case because its content comes wholly from initQuestionView.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                // Subtracting 2 skips the posting view and header, so position 3 maps to data
                // index 1, which is also saved as the tag.
                holder.itemView.setTag(position - 2);
                setUpView((QuestionHolder) holder, datas.get(position - 2));
                break;
            case TYPE_FOOTER:
                // With more to load the footer shows loading text; otherwise it is hidden.
                if (isHasMore) {
                    ((FooterViewHolder) holder).tv.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).tv.setText(R.string.loading);
                } else {
                    ((FooterViewHolder) holder).tv.setVisibility(View.GONE);
                }
                break;
            case TYPE_HEADER:
                ((HeaderHolder) holder).tv_head_title.setText(R.string.main_question_history);
                break;
        }
    }

    private void setUpView(QuestionHolder holder, QuestionModel item) {
        // Any status above 0 counts as replied, and 2 also marks it evaluated; 0 or below is still
        // waiting.
        if (item.getStatus() > 0) {
            // 已经回复的信息
            Spannable span = SmileUtils.getSmiledText(mContext,
                    item.getTitle());
            holder.tvQuestionTitle.setText(span,
                    TextView.BufferType.SPANNABLE);

            holder.tvQuestionStatus.setText(R.string.main_question_status_replaied);

            // 增加评价状态
            if (item.getStatus() == 2) {
                holder.tvQuestionEval.setVisibility(View.VISIBLE);
                holder.tvQuestionEval.setText(R.string.main_question_status_eval_ok);
            } else {
                holder.tvQuestionEval.setVisibility(View.GONE);
            }

            // 已经回复的不需要显示时间
            holder.tvQuestionTime.setVisibility(View.GONE);

            // 显示回复医生的信息和回复时间
            holder.tvLayoutReply.setVisibility(View.VISIBLE);
            // The avatar is cached on disk, cropped to a circle, and shows head_default until it
            // loads.
            Glide.with(mContext).load(item.getDoctor_logo())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.mipmap.head_default).into(holder.ivQReplyIcon);
            holder.tvQReplayName.setText(item.getDoctor_name());
            // Builds "department  level " with two spaces between the parts and one at the end;
            // the hospital line follows the same pattern.
            holder.tvQReplayDepartmentLevel.setText(item.getDoctor_department_name()
                    .concat("  ").concat(item.getDoctor_level_name()).concat(" "));
            holder.tvQReplayHospitalTime.setText(item.getDoctor_hospital_name()
                    .concat("  ").concat(item.replyTimeString()).concat(" "));

        } else {
            // 问题标题
            holder.tvQuestionTitle.setText(item.getTitle());

            // 状态只显示等待回复, 等待这里是没有被医生回复的状态
            holder.tvQuestionStatus.setText(R.string.main_question_status_waiting);

            // 显示提问的时间
            holder.tvQuestionTime.setVisibility(View.VISIBLE);
            holder.tvQuestionTime.setText(item.createTimeString());

            // 未回复时隐藏评价状态
            holder.tvQuestionEval.setVisibility(View.GONE);

            // 未回复的隐藏下面的回复
            holder.tvLayoutReply.setVisibility(View.GONE);
        }
    }

    /**
     * Hook for subclasses; the base adapter ignores taps.
     */
    public void onItemClicked(QuestionModel item) {

    }

    public static class QuestionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.tv_question_status)
        TextView tvQuestionStatus;
        @BindView(R.id.tv_question_time)
        TextView tvQuestionTime;
        @BindView(R.id.tv_question_eval_status)
        TextView tvQuestionEval;
        @BindView(R.id.v_reply)
        View tvLayoutReply;
        @BindView(R.id.iv_q_reply_icon)
        ImageView ivQReplyIcon;
        @BindView(R.id.tv_q_reply_name)
        TextView tvQReplayName;
        @BindView(R.id.tv_q_reply_department_level)
        TextView tvQReplayDepartmentLevel;
        @BindView(R.id.tv_q_reply_hospital_time)
        TextView tvQReplayHospitalTime;

        public QuestionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_comment_header_title)
        TextView tv_head_title;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
