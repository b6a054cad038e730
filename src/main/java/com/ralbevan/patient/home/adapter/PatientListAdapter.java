/*
 * Shows a list of patients in a RecyclerView. Data rows become a MyHolder showing name, sex,
 * contact number and birthday, plus the cbMoren box and edit and delete buttons. Footer rows show
 * loading or no-more text, using the inherited isHasMore flag. View types, the data list and the
 * inflater come from BaseAdapter. Edit and delete taps go to the one callback given to
 * setCallback, which must be set before rows are tapped. Checking cbMoren sends the patient's id
 * to HomePresenter.setDefaultPatient, so the context must be a PatientListActivity.
 */
package com.ralbevan.patient.home.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapter;
import com.ralbevan.patient.home.model.PatientModel;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.home.ui.PatientListActivity;

import java.util.List;

public class PatientListAdapter extends BaseAdapter {

    private OnClickCallback callback;

    public PatientListAdapter(Context mContext, List<PatientModel> list) {
        super(mContext, list);
    }

    public PatientListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.h_patient_list_item, parent, false);
            return new MyHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.common_item_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            // Any other view type gets a blank view, so this method always returns a holder.
            return new NullHolder(new View(mContext));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            // An entry that isn't a PatientModel leaves the recycled row showing whatever it held
            // before.
            if (datas.get(position) instanceof PatientModel) {
                final PatientModel info = (PatientModel) datas.get(position);
                myHolder.txtName.setText(info.getReal_name());
                // Only "1" shows 男; any other value shows 女.
                myHolder.txtSex.setText(info.getSex().equals("1") ? "男" : "女");
                myHolder.txtNum.setText(info.getContact_number());
                myHolder.txtTime.setText(info.getBirthday());

                // Listeners are replaced on every bind so a recycled holder reports the patient
                // now in its row. Both buttons pass the tapped view, so the callback tells edit
                // from delete by it.
                myHolder.txtEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.action(v, info);
                    }
                });
                myHolder.txtDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.action(v, info);
                    }
                });

                if (info.getIs_default().equals("1")) {
                    myHolder.cbMoren.setChecked(true);
                } else {
                    myHolder.cbMoren.setChecked(false);
                }

                // The listener from the previous bind is still attached when setChecked runs
                // above, so that call would fire it for the old patient. The isPressed test lets
                // only a user's touch through, and unchecking does nothing.
                myHolder.cbMoren.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked && buttonView.isPressed()) {
                            // Appending "" turns the id into a string, so id 42 becomes "42". The
                            // cast requires mContext to be a PatientListActivity.
                            HomePresenter.setDefaultPatient((PatientListActivity) mContext, info.getId() + "");
                        }
                    }
                });
            }
        } else if (holder instanceof FooterViewHolder) {
            if (isHasMore) {
                ((FooterViewHolder) holder).tv.setText(R.string.loading);
            } else {
                ((FooterViewHolder) holder).tv.setText(R.string.no_more);
            }
        }
    }

    public void setCallback(OnClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so callers must refresh it
     * themselves.
     */
    public void setData(List<PatientModel> datas) {
        this.datas = datas;
    }

    public interface OnClickCallback {
        public void action(View view, PatientModel info);
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_sex)
        TextView txtSex;
        @BindView(R.id.txt_num)
        TextView txtNum;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.cb_moren)
        AppCompatCheckBox cbMoren;
        @BindView(R.id.txt_edit)
        TextView txtEdit;
        @BindView(R.id.txt_delete)
        TextView txtDelete;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
