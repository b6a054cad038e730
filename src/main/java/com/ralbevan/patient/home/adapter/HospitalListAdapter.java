/*
 * Binds hospital summaries to a RecyclerView, followed by a footer row whose text depends on
 * whether more pages are expected. Each row shows the hospital name, its address beside a location
 * icon, and a centre-cropped logo loaded with Glide. Tapping a row either opens the hospital
 * detail page or, in picking mode, returns the row position to the hosting reservation activity.
 * fromPage, set by the owning screen, chooses between the two.
 */
package com.ralbevan.patient.home.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.ralbevan.patient.common.BaseAdapter;
import com.ralbevan.patient.home.model.HospitalInfoModel;
import com.ralbevan.patient.home.ui.HomeHospitalDetailActivity;
import com.ralbevan.patient.home.ui.HomeHostiptalReservationActivity;

import java.util.ArrayList;

/**
 * <p>Title: HospitalListAdapter</p>
 *
 */

public class HospitalListAdapter extends BaseAdapter<HospitalInfoModel> {
    /**
     * 0 opens details on tap. Any other value requires the Context to be a
     * HomeHostiptalReservationActivity, because the listener casts it.
     */
    private int fromPage = 0;

    public HospitalListAdapter(Context mContext, ArrayList<HospitalInfoModel> mList) {
        super(mContext, mList);
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0: item, 1: footer
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.h_hoslogo_layout, parent, false);
            return new Holder(view);

        } else if (viewType == TYPE_FOOTER) {
            View view = this.inflater.inflate(R.layout.common_item_footer, parent, false);
            return new FooterViewHolder(view);

        } else {
            // Unknown view types get an empty placeholder view rather than failing.
            return new NullHolder(new View(mContext));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Holder) {
            Holder itemHolder = (Holder) holder;
            // position indexes the inherited data list directly; footer holders take their own
            // branch, so they never reach this lookup.
            final HospitalInfoModel model = datas.get(position);
            itemHolder.tv_name.setText(model.getName());
            itemHolder.tv_title.setCompoundDrawablePadding(5);
            // The icon is set on every bind, so recycled rows always carry it; the 5-pixel padding
            // separates it from the address.
            itemHolder.tv_title.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.h_location),
                    null, null, null);
            itemHolder.tv_title.setText(model.getAddress());

            Glide.with(mContext)
                    .load(model.getLogo())
                    .placeholder(R.mipmap.icon_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(itemHolder.iv_icon);

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the hospital id is passed to the detail screen.
                    if (fromPage == 0) {
                        Intent intent = new Intent(mContext, HomeHospitalDetailActivity.class);
                        intent.putExtra("hospitalId", model.getId());
                        mContext.startActivity(intent);
                    } else {
                        ((HomeHostiptalReservationActivity) mContext).setResultData(position);
                    }
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            // The footer text follows the inherited isHasMore flag at bind time, so it changes
            // only when the footer is bound again.
            if (isHasMore) {//是否还有更多数据
                ((FooterViewHolder) holder).tv.setText(R.string.loading);
            } else {
                ((FooterViewHolder) holder).tv.setText(R.string.no_more);
            }
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_home_icon)
        ImageView iv_icon;
        @BindView(R.id.textView1)
        TextView tv_name;
        @BindView(R.id.textView2)
        TextView tv_title;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
