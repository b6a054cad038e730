/*
 * Binds doctor summaries to a RecyclerView with a trailing footer row that reads loading or
 * no-more, depending on whether more pages are expected. The fromPage mode set by the owning
 * screen decides two things. Mode 0 shows each doctor's specialties as up to four coloured chips
 * in a GridView and opens the doctor detail page on tap. Any other mode skips the chips and hands
 * the tapped position back to the hosting reservation activity. The item list, inflater and footer
 * flag come from BaseAdapter.
 */
package com.ralbevan.patient.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapter;
import com.ralbevan.patient.home.model.DoctorListModel;
import com.ralbevan.patient.home.ui.HomeDoctorDetailActivity;
import com.ralbevan.patient.home.ui.HomeDoctorReservationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: DoctorListAdapter</p>
 *
 */

public class DoctorListAdapter extends BaseAdapter<DoctorListModel> {
    /**
     * Sent with the doctor detail intent; it stays empty unless setCity_id is called before a tap.
     */
    private String city_id = "";
    /**
     * 0 means browsing mode. Any other value means the list is used to pick a doctor, and then the
     * Context must be a HomeDoctorReservationActivity, or the cast in the click listener throws
     * ClassCastException.
     */
    private int fromPage = 0;
    /**
     * Rebuilt by getGoodAtData for each bound row and handed straight to that row's SimpleAdapter,
     * so the two calls must stay in that order.
     */
    private List<Map<String, Object>> data_list;
    private SimpleAdapter sim_adapter;

    public DoctorListAdapter(Context mContext, List<DoctorListModel> list) {
        super(mContext, list);
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0: item, 1: footer
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.h_doctor_item, parent, false);
            return new Holder(view);

        } else if (viewType == TYPE_FOOTER) {
            View view = this.inflater.inflate(R.layout.common_item_footer, parent, false);
            return new FooterViewHolder(view);

        } else {
            // Any other view type gets an empty placeholder view.
            return new NullHolder(new View(mContext));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Holder) {
            final Holder itemHolder = (Holder) holder;
            final DoctorListModel info = datas.get(position);
            itemHolder.tv_name.setText(info.getReal_name());
            itemHolder.tv_title.setText(info.getTitle());

            // A null or empty specialty hides the line, so the prefixed text set next is never
            // visible in that case.
            itemHolder.tv_content.setVisibility(TextUtils.isEmpty(info.getGoodAt()) ? View.GONE : View.VISIBLE);
            itemHolder.tv_content.setText("擅长：" + info.getGoodAt());

            Glide.with(mContext)
                    .load(info.getLogo())
                    .placeholder(R.mipmap.icon_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemHolder.iv_icon);


            //医生擅长
            if (fromPage == 0) {
                // The return value is ignored; the call matters because it refills data_list,
                // which the SimpleAdapter below reads.
                getGoodAtData(info);

                //映射gridview
                String[] from = {"goodat"};
                int[] to = {R.id.tv_goodat};
                sim_adapter = new SimpleAdapter(mContext, data_list,
                        R.layout.h_doctor_goodat_item, from, to) {
                    @Override
                    public int getCount() {
                        // Caps the grid at four chips: a doctor with six specialty tags shows only
                        // the first four.
                        int count = super.getCount();
                        if (count >= 4) {
                            count = 4;
                        }
                        return count;
                    }
                };

                sim_adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                    private int colorIndex = 1;
                    String colors[] = {"#26e395", "#f3b273", "#f38273"};

                    @Override
                    public boolean setViewValue(View view, Object data,
                                                String textRepresentation) {
                        if (view instanceof TextView) {
                            TextView tv_goodat = (TextView) view;
                            tv_goodat.setText(textRepresentation.trim());
                            // The counter runs 1, 2, 3 and then wraps: at 3 the modulo resets it
                            // to 0 and the increment brings it back to 1, so the chips take the
                            // three colours in turn. The counter lives in this binder, so it keeps
                            // advancing if the grid binds the same chip again.
                            tv_goodat.setTextColor(Color.parseColor(colors[colorIndex - 1]));
                            // Assumes the chip layout's background is a GradientDrawable; its
                            // 1-pixel border is recoloured to match the text.
                            GradientDrawable background = (GradientDrawable) view.getBackground();
                            background.setStroke(1, Color.parseColor(colors[colorIndex - 1]));
                            colorIndex = colorIndex % 3 == 0 ? 0 : colorIndex;
                            colorIndex++;
                            return true;
                        }
                        return false;
                    }
                });

                itemHolder.gv_goodat.setAdapter(sim_adapter);
            }

            // The position captured at bind time is the one the reservation activity receives.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fromPage == 0) {
                        Intent intent = new Intent(mContext, HomeDoctorDetailActivity.class);
                        intent.putExtra("doctorId", info.getId());
                        intent.putExtra("city_id", city_id);
                        mContext.startActivity(intent);
                    } else {
                        ((HomeDoctorReservationActivity) mContext).setResultData(position);
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            if (isHasMore) {//是否还有更多数据
                ((FooterViewHolder) holder).tv.setText(R.string.loading);
            } else {
                ((FooterViewHolder) holder).tv.setText(R.string.no_more);
            }
        }
    }

    /**
     * 获取医生擅长领域
     */
    private List<Map<String, Object>> getGoodAtData(DoctorListModel info) {
        // Creates a fresh list with one map per specialty tag, keyed goodat to match the from
        // array used by the SimpleAdapter.
        data_list = new ArrayList<Map<String, Object>>();
        DoctorListModel.GoodAt[] tagParentList = info.getTagParentList();
        for (int i = 0; i < tagParentList.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("goodat", tagParentList[i].getName());
            data_list.add(map);
        }
        return data_list;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView1)
        TextView tv_name;
        @BindView(R.id.textView2)
        TextView tv_title;
        @BindView(R.id.textView3)
        TextView tv_content;
        @BindView(R.id.iv_home_icon)
        ImageView iv_icon;
        @BindView(R.id.gv_goodat)
        GridView gv_goodat;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
