/*
 * Fills RecyclerView rows with KnowledgeHotModel items. onCreateViewHolder inflates item rows, and
 * onBindViewHolder loads the picture with Glide and writes the title, a relative creation time and
 * shortened browse, comment and like counts; both leave other row types to the base adapter.
 * reverseItemLike flips one item's like state in place and redraws only that row.
 */
package com.ralbevan.patient.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapterWrapper;
import com.ralbevan.patient.knowledge.model.KnowledgeHotModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 资讯列表适配器
 */
public class NewsListAdapter extends BaseAdapterWrapper<KnowledgeHotModel> {
    private static final long YEAR = 518400L;
    private static final long MONTH = 43200L;
    private static final long WEEK = 10080L;
    private static final long DAY = 1440L;
    private static final long HOUR = 60L;


    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View mView = inflater.inflate(R.layout.knowledge_hot_item, parent, false);
            mView.setOnClickListener(this);
            return new NewsViewHolder(mView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsViewHolder) {
            NewsViewHolder mHolder = (NewsViewHolder) holder;
            KnowledgeHotModel data = datas.get(position);
            // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, and the
            // placeholder shows until the load ends.
            Glide.with(mContext)
                    .load(data.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_default)
                    .crossFade().into(mHolder.iv_icon);
            mHolder.tv_time.setText(timeFormatter(data.getCreate_time()));
            mHolder.tv_title.setText(data.getTitle());
            mHolder.tv_read.setText(countFormatter(data.getBrowse_cnt()));
            mHolder.tv_comment.setText(countFormatter(data.getComment_cnt()));
            mHolder.tv_praise.setText(countFormatter(data.getLike_cnt()));
            mHolder.tv_praise.setSelected(data.isHas_like());
            // The tag is rewritten on each bind, so a recycled row carries the position it shows
            // now.
            mHolder.itemView.setTag(position);
        } else super.onBindViewHolder(holder, position);
    }


    /**
     * 根据资讯id反转点赞按钮和喜欢数量
     */
    public void reverseItemLike(long newsid) {
        // Calls to this method run one at a time on the adapter lock. Only the first item with a
        // matching id is flipped, and nothing changes if none matches.
        synchronized (this) {
            for (int i = 0, s = getDataCount(); i < s; i++) {
                KnowledgeHotModel itemModel = datas.get(i);
                if (itemModel.getId() == newsid) {
                    if (itemModel.isHas_like()) {
                        itemModel.setHas_like(false);
                        // Example: a liked item with 12 likes becomes unliked with 11, and a
                        // second call restores it to liked with 12.
                        itemModel.setLike_cnt(itemModel.getLike_cnt() - 1);
                    } else {
                        itemModel.setHas_like(true);
                        itemModel.setLike_cnt(itemModel.getLike_cnt() + 1);
                    }
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }


    /**
     * 处理创建时间
     */
    private String timeFormatter(long create_time) {
        // Age in whole minutes, truncated. Example: 150 minutes gives "2" plus the hour string, as
        // 150 / 60 = 2. 4320 minutes is not under DAY, so the date is shown instead.
        long minutes = (System.currentTimeMillis() - create_time) / (1000 * 60);

        // A create_time in the future gives a negative age, which also lands here and is shown as
        // 1 minute.
        if (minutes < 1) {
            return "1" + mContext.getString(R.string.knowledge_hot_create_time_min);
        } else if (minutes < HOUR) {
            return String.valueOf(minutes) + mContext.getString(R.string.knowledge_hot_create_time_min);
        } else if (minutes < DAY) {
            return (minutes / HOUR) + mContext.getString(R.string.knowledge_hot_create_time_hour);
        }
        // The millisecond value is formatted as a Number, giving only the date in the default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(create_time);
    }


    /**
     * 处理浏览数/评论数/喜欢数
     */
    private String countFormatter(int count) {
        // Example: 123456 gives 12 and a tenth digit of 3, so "12.3" plus the
        // knowledge_hot_count_step_wan string. 120000 gives "12", as a zero tenth is dropped.
        // Exactly 10000 is not above 10000 and stays "10000". Zero and negative counts give "0".
        if (count > 100000000) {
            int xia = (count % (100000000)) / 10000000;
            return (count / 100000000) + (xia > 0 ? "." + xia : "") + mContext.getString(R.string.knowledge_hot_count_step_yi);
        } else if (count > 10000) {
            int xia = (count % 10000) / 1000;
            return (count / 10000) + (xia > 0 ? "." + xia : "") + mContext.getString(R.string.knowledge_hot_count_step_wan);
        } else if (count > 0) {
            return String.valueOf(count);
        }
        return "0";
    }

    /**
     * 资讯类型itemHolder
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;    //资讯图标
        @BindView(R.id.tv_title)
        TextView tv_title;    //资讯标题
        @BindView(R.id.tv_time)
        TextView tv_time;     //创建时间
        @BindView(R.id.tv_read)
        TextView tv_read;     //浏览量
        @BindView(R.id.tv_comment)
        TextView tv_comment;  //评论数
        @BindView(R.id.tv_praise)
        TextView tv_praise;   //喜欢数


        public NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
