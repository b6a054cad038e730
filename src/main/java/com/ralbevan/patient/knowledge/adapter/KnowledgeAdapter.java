/*
 * Shows knowledge articles as list rows with an image, a title, a relative posting time, and read,
 * comment and like counts. Rows of TYPE_ITEM are built and filled here; every other view type is
 * passed on to the base wrapper, which supplies the data list, inflater and context.
 * reverseItemLike changes a model in that shared list and refreshes only its row, so the like
 * marker and count stay in step with the data.
 */
package com.ralbevan.patient.knowledge.adapter;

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

public class KnowledgeAdapter extends BaseAdapterWrapper<KnowledgeHotModel> {

    /**
     * Lengths in minutes, matching the elapsed minutes computed in timeFormatter; a month counts
     * as 30 days and a year as 360.
     */
    private static final long YEAR                  = 60l * 24 * 30 * 12;
    private static final long MONTH                 = 60l * 24 * 30;
    private static final long WEEK                  = 60l * 24 * 7;
    private static final long DAY                   = 60l * 24;
    private static final long HOUR                  = 60l;

    public KnowledgeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.knowledge_hot_item,parent,false);
            // Every row shares the adapter itself as its click listener.
            view.setOnClickListener(KnowledgeAdapter.this);
            return new KnowledgeViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KnowledgeViewHolder){
            KnowledgeViewHolder viewHolder = (KnowledgeViewHolder) holder;
            KnowledgeHotModel model = datas.get(position);
            // Glide caches images on disk and shows the default icon while loading, so a recycled
            // row does not keep the earlier item's picture.
            Glide.with(mContext)
                    .load(model.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_default)
                    .crossFade()
                    .into(viewHolder.iv_icon);
            viewHolder.tv_time.setText(timeFormatter(model.getCreate_time()));
            viewHolder.tv_title.setText(model.getTitle());
            viewHolder.tv_read.setText(countFormatter(model.getBrowse_cnt()));
            viewHolder.tv_comment.setText(countFormatter(model.getComment_cnt()));
            viewHolder.tv_praise.setText(countFormatter(model.getLike_cnt()));
            // The selected state marks the like count as liked. It is set on every bind so a
            // recycled row does not keep another item's state.
            viewHolder.tv_praise.setSelected(model.isHas_like());
            // The tag is reset on each bind, so a recycled row carries the position it currently
            // shows.
            viewHolder.itemView.setTag(position);
        }else{
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Searches the list for the first model with this id, flips its like flag, moves its like
     * count by one in the matching direction and refreshes only that row. An unknown id changes
     * nothing. The lock keeps two toggles from interleaving on the same model.
     */
    public void reverseItemLike(long id){
        synchronized (this){
            int i = 0;
            int size = getDataCount();
            KnowledgeHotModel model;
            while (i < size) {
                model = datas.get(i);
                if (model.getId() == id){
                    if (model.isHas_like()){
                        model.setHas_like(false);
                        model.setLike_cnt(model.getLike_cnt() - 1);
                    }else {
                        model.setHas_like(true);
                        model.setLike_cnt(model.getLike_cnt() + 1);
                    }
                    notifyItemChanged(i);
                    break;
                }
                i++;
            }
        }
    }

    private String timeFormatter(long time){
        String timeFormatter = null;
        // Elapsed whole minutes since the creation time in epoch milliseconds. For example, 90
        // minutes ago shows 1 hour, since 90 / 60 truncates to 1. Under a minute, including a
        // creation time in the future, shows 1 minute.
        long currentTime = System.currentTimeMillis() - time;
        currentTime = currentTime / 1000 / 60;
        if (currentTime < 1l){
            timeFormatter = "1" + mContext.getString(R.string.knowledge_hot_create_time_min);
        }else if (currentTime < HOUR){
            timeFormatter = String.valueOf(currentTime) + mContext.getString(R.string.knowledge_hot_create_time_min);
        }else if (currentTime < DAY){
            long hours = currentTime / HOUR;
            timeFormatter = hours + mContext.getString(R.string.knowledge_hot_create_time_hour);
        }else {
            // From one day on, the absolute date is shown, formatted in the device's default time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            timeFormatter = sdf.format(time);
        }
        return timeFormatter;
    }

    /**
     * Counts above 100,000,000 or 10,000 are shown in that unit with one truncated digit after the
     * point, e.g. 123456 gives 12.3 plus the wan unit; a zero digit drops the point, e.g. 20500
     * gives 2 plus the wan unit. Exactly 10000 prints as is; zero and negatives print 0.
     */
    private String countFormatter(int count){
        if (count > 100000000){
            int dian = (count % 100000000) / 10000000;
            count /= 100000000;
            return count + (dian > 0 ? "." + dian : "") + mContext.getString(R.string.knowledge_hot_count_step_yi);
        }else  if (count > 10000){
            int dian = (count % 10000) / 1000;
            count /= 10000;
            return count + (dian > 0 ? "." + dian : "") + mContext.getString(R.string.knowledge_hot_count_step_wan);
        }else if (count > 0){
            return String.valueOf(count);
        }else {
            return "0";
        }
    }

    public static class KnowledgeViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_icon)
        ImageView iv_icon;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_read)
        TextView tv_read;


        @BindView(R.id.tv_comment)
        TextView tv_comment;

        @BindView(R.id.tv_praise)
        TextView tv_praise;

        /**
         * Fills the annotated fields from the row through the generated binding, which throws if
         * any of the views is missing.
         */
        public KnowledgeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
