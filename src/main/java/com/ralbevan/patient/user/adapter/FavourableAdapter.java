/*
 * Shows a list of coupons in a RecyclerView, with a footer row after the items. onCreateViewHolder
 * picks a layout by view type, and onBindViewHolder fills a coupon row from the FavourModule at
 * the same position in datas: the amount text and background, the used or expired badge, the
 * description and the validity range. The footer shows either a load-more prompt, whose click asks
 * the hosting FavourableActivity for more data, or a no-more message, depending on the inherited
 * isHasMore flag. Any other holder type is left to the base class.
 */
package com.ralbevan.patient.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapter;
import com.ralbevan.patient.common.BaseAdapterWrapper;
import com.ralbevan.patient.user.model.FavourModule;
import com.ralbevan.patient.user.ui.FavourableActivity;

/**
 * 优惠券适配器
 */

public class FavourableAdapter extends BaseAdapterWrapper<FavourModule> {
    /**
     * Kept so the adapter can read dimension resources, build placeholder views and reach the
     * hosting activity from the footer click.
     */
    private Context mContext;

    public FavourableAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //0：内容项，1：底部提示
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.favourable_item, parent, false);
            // The adapter itself is the row click listener; the tag set in onBindViewHolder tells
            // it which position was tapped.
            view.setOnClickListener(this);
            return new FavourViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.common_item_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            // Any view type other than item or footer gets an empty placeholder view.
            return new BaseAdapter.NullHolder(new View(mContext));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FavourViewHolder) {
            FavourViewHolder favourHolder = (FavourViewHolder) holder;
            FavourModule favourModule = datas.get(position);
            // Type "1" shows the value as a discount: for money "8.5" the text is "8.5折" (length
            // 4), characters 0 to 3 get the 30sp-size span and the last character, 折, gets the
            // middle size.
            if ("1".equals(favourModule.getFavourType())) {
                String favourText = favourModule.getMoney() + "折";
                Spannable span = new SpannableString(favourText);
                //分段设置字体大小
                span.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.text_30sp_size)),
                        0, favourText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.text_middle_size)),
                        favourText.length() - 1, favourText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                favourHolder.favourMoney.setText(span);
            } else {
                // Every other type is shown as a yuan amount, so money "20" becomes "￥20".
                String favourText = "￥" + favourModule.getMoney();
                favourHolder.favourMoney.setText(favourText);
            }

            //优惠券状态：０未使用，1已使用，２已失效
            String favourStates = favourModule.getUseState();
            // useState must not be null, since a switch on a null String throws
            // NullPointerException.
            switch (favourStates) {
                case "0"://未使用
                    favourHolder.favourStates.setVisibility(View.GONE);
                    favourHolder.favourMoney.setBackgroundResource(R.mipmap.favour_red);
                    break;
                case "1"://已使用
                    favourHolder.favourStates.setVisibility(View.VISIBLE);
                    favourHolder.favourStates.setBackgroundResource(R.mipmap.favour_used1);
                    favourHolder.favourMoney.setBackgroundResource(R.mipmap.favour_grey);
                    break;
                case "2"://已失效
                    favourHolder.favourStates.setVisibility(View.VISIBLE);
                    favourHolder.favourStates.setBackgroundResource(R.mipmap.favour_false1);
                    favourHolder.favourMoney.setBackgroundResource(R.mipmap.favour_grey);
                    break;
            }

            favourHolder.favourDesc.setText(favourModule.getFavourDesc());
            favourHolder.favourTimeLine.setText(favourModule.getBeginTime() + " - " +
                    favourModule.getEndTime());

            // Stores the position on the row view that carries the adapter's click listener.
            holder.itemView.setTag(position);

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            if (isHasMore) {
                footerHolder.tv.setText("点击加载更多");
                // This cast requires the adapter's context to be a FavourableActivity; false is
                // passed through to loadListData as given.
                footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FavourableActivity) mContext).loadListData(false);
                    }
                });
            } else {
                footerHolder.tv.setText(R.string.no_more);
                // Clearing the listener matters because a recycled footer may still carry the
                // load-more listener from an earlier bind.
                footerHolder.itemView.setOnClickListener(null);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class FavourViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.favour_money)
        TextView favourMoney;
        @BindView(R.id.favour_desc)
        TextView favourDesc;
        @BindView(R.id.use_time_line)
        TextView favourTimeLine;
        @BindView(R.id.favour_states)//优惠券状态图片
        ImageView favourStates;

        public FavourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tips)
        public TextView tv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
