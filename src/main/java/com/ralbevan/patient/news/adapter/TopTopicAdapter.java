/*
 * Shows a topic's ranked members. Each row's data is a raw Map, read through text() so that
 * missing keys and Gson doubles show as plain strings. The rank comes from the row position rather
 * than the data, so the order the caller sets is the ranking. Non-item view types go to
 * BaseAdapterWrapper, and the adapter itself gets row clicks, with the position kept in the view
 * tag.
 */
package com.ralbevan.patient.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapterWrapper;
import com.ralbevan.patient.common.CropCircleTransformation;

import java.util.Map;

/**
 * 话题大咖列表适配器. Each row is one member map from the moreKingHuati request, keys
 * user_logo, user_real_name, user_title and ziHuati_cnt (the member's posts in this topic).
 */
public class TopTopicAdapter extends BaseAdapterWrapper<Map> {

    public TopTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.top_topic_item, parent, false);
            // The adapter is the click listener for every row; it finds the clicked row through
            // the position tag.
            view.setOnClickListener(this);
            return new TopTopicViewHolder(view);
        }
        // The base class creates footer and other non-item views.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopTopicViewHolder) {
            TopTopicViewHolder viewHolder = (TopTopicViewHolder) holder;
            Map map = datas.get(position);
            Glide.with(mContext)
                    .load(text(map, "user_logo"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.mipmap.icon_user)
                    .into(viewHolder.ivLogo);
            // The rank is the 1-based position: row 0 shows "1".
            viewHolder.tvRank.setText(String.valueOf(position + 1));
            viewHolder.tvName.setText(text(map, "user_real_name"));
            viewHolder.tvTitle.setText(text(map, "user_title"));
            // The count goes through text(), so a Gson value of 12.0 appears as "12" in the
            // top_topic_posts string.
            viewHolder.tvCount.setText(mContext.getString(R.string.top_topic_posts, text(map, "ziHuati_cnt")));
            // The click handler reads this position back to find the member.
            viewHolder.itemView.setTag(position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * The map's value as text. Gson reads every JSON number as a Double, so whole numbers are
     * shown without ".0"; a missing key gives "".
     */
    private static String text(Map map, String key) {
        // A missing key and a stored null both give "".
        Object value = map.get(key);
        if (value == null) {
            return "";
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            // Only whole values drop the fraction: 12.0 gives "12", while 12.5 falls through and
            // shows "12.5".
            if (number == Math.rint(number)) {
                return String.valueOf((long) number);
            }
        }
        // Strings and other values keep their own toString form.
        return value.toString();
    }

    /**
     * Looks up the five views of top_topic_item once per holder.
     */
    public static class TopTopicViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank;     //名次
        ImageView ivLogo;    //头像
        TextView tvName;     //姓名
        TextView tvTitle;    //头衔
        TextView tvCount;    //发帖数

        public TopTopicViewHolder(View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tv_top_rank);
            ivLogo = itemView.findViewById(R.id.iv_top_logo);
            tvName = itemView.findViewById(R.id.tv_top_name);
            tvTitle = itemView.findViewById(R.id.tv_top_title);
            tvCount = itemView.findViewById(R.id.tv_top_count);
        }
    }
}
