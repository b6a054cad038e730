/*
 * RecyclerView adapter that lists appointments (BespeakModel) from the datas list of
 * BaseAdapterWrapper. Item rows are inflated and bound here, and any other view type is left to
 * the base class. Each row gets the adapter as its click listener and its position as the view
 * tag. It shows the formatted date and half-day, patient, hospital and a coloured status label.
 */
package com.ralbevan.patient.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapterWrapper;
import com.ralbevan.patient.service.model.BespeakModel;

public class ServiceAdapter extends BaseAdapterWrapper<BespeakModel> {

    public ServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_ITEM rows use service_item; other view types come from BaseAdapterWrapper.
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.service_item, parent, false);
            // The adapter handles row clicks; onBindViewHolder puts the row position in the view's
            // tag.
            view.setOnClickListener(this);
            return new ServiceViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ServiceViewHolder) {
            ServiceViewHolder viewHolder = (ServiceViewHolder) holder;
            BespeakModel model = datas.get(position);
            // The int date is turned into digits and split as four, two and the rest. For example,
            // 12345678 with am_pm 1 gives "1234-56-78  上午", and any other am_pm gives "下午". Fewer
            // than six digits throws StringIndexOutOfBoundsException.
            String bespeak_date = model.getBespeak_date()+"";
            String bespeak_date_format = bespeak_date.substring(0,4)+"-"+bespeak_date.substring(4,6)+"-"+bespeak_date.substring(6, bespeak_date.length())+"  "+(1==model.getBespeak_am_pm()?"上午":"下午");
            viewHolder.tvTime.setText(bespeak_date_format);
            viewHolder.tvPatient.setText(model.getReal_name());
            viewHolder.tvHospital.setText(model.getHospital_name());
            // Status 0 means waiting, 1 means done and 2 means cancelled. Any other value sets
            // neither text nor colour, so a recycled holder keeps what its previous binding set.
            switch (model.getStatus()){
                case 0:
                    viewHolder.txtStatus.setText("等待就诊...");
                    viewHolder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    break;
                case 1:
                    viewHolder.txtStatus.setText("就诊完成");
                    viewHolder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.comment_name_color));
                    break;
                case 2:
                    viewHolder.txtStatus.setText("取消预约");
                    viewHolder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
                    break;
            }
            // Stores the adapter position so the click handler can find the row.
            holder.itemView.setTag(position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated
     * ServiceAdapter$ServiceViewHolder_ViewBinding.
     */
    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_hospital)
        TextView tvHospital;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_patient)
        TextView tvPatient;
        @BindView(R.id.txt_status)
        TextView txtStatus;

        public ServiceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
