/*
 * Lists patients and lets them be added, edited or deleted, reloading the list after each change.
 * onCreate requests the list from HomePresenter, reads the "usercenter" extra into from, and init
 * sets up the adapter and pull-to-refresh, which also reloads. next receives either a List of
 * PatientModel, which is diffed against the previous list and handed to the adapter, or a String
 * status that either reloads or closes the screen. Add and edit open PatientDetailActivity with
 * request code 1, and onActivityResult reloads on that code.
 */
package com.ralbevan.patient.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.CatchCrashLinearLayoutManager;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.adapter.PatientListAdapter;
import com.ralbevan.patient.home.model.PatientModel;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.circlerefreshlayout.CircleRefreshLayout;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;

import java.util.ArrayList;
import java.util.List;

public class PatientListActivity extends BaseActivity implements IView, SwipeRefreshLayout.OnRefreshListener, PatientListAdapter.OnClickCallback {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    CustomCircleRefreshlayout refreshLayout;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.home_add_patient_activity)
    RelativeLayout homeAddPatientActivity;
    /**
     * mList is the latest list; mOldList is the previous one given to the diff and is null until
     * the first response.
     */
    private List<PatientModel> mList;
    private List<PatientModel> mOldList;
    private PatientListAdapter mAdapter;
    /**
     * Set from the "usercenter" extra; when 1, a "1" status keeps the screen open instead of
     * closing it.
     */
    private int from=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_patient_list_activity);
        ButterKnife.bind(this);
        HomePresenter.getPatientList(this);
        try {
            from=getIntent().getIntExtra("usercenter",0);
        }catch (Exception e){}
        init();
    }

    private void init() {
        initTitle("就诊人信息");
                // An empty list lets the adapter exist before the first response arrives.
                mList = new ArrayList<>();
        mAdapter = new PatientListAdapter(mContext, mList);
        mAdapter.setCallback(this);
        CatchCrashLinearLayoutManager layout = new CatchCrashLinearLayoutManager(mContext);
        layout.setOrientation(CatchCrashLinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);
        rvList.setAdapter(mAdapter);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new CircleRefreshLayout.OnCircleRefreshListener() {
            @Override
            public void completeRefresh() {
            }
            @Override
            public void refreshing() {
               // Pull-to-refresh reloads; complete later ends the refresh animation.
               HomePresenter.getPatientList(PatientListActivity.this);
            }
        });
    }

    @Override
    public void next(Object response) {
            if (response instanceof List) {
            // A List response is taken to hold PatientModel items.
            List<PatientModel> list = (ArrayList<PatientModel>) response;
            mList=list;
            mAdapter.setHasMore(false);
            // On the first response mOldList is null, which DiffCallBack counts as size 0, so
            // every item is dispatched as an insert. Passing true lets the diff detect moved
            // items.
            DiffUtil.DiffResult result =
                    DiffUtil.calculateDiff(new DiffCallBack(mOldList, mList), true);
            result.dispatchUpdatesTo(mAdapter);
            mAdapter.setData(mList);
            mOldList=mList;
            // The no-data view shows when the new list is empty and hides otherwise.
            if (mOldList.size()<1)
                llNoData.setVisibility(View.VISIBLE);
            else
                llNoData.setVisibility(View.GONE);     
        }else {
            // Any String other than "1" reloads. For "1", from==1 shows a toast and reloads;
            // otherwise result 1 is returned and the screen closes.
            if (response instanceof String){
                if (!response.toString().equals("1"))
                    onRefresh();
                else {
                    if (from==1) {
                        ToastUtil.showToast("设置默认成功");
                        onRefresh();
                    }else {
                        setResult(1);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void complete() {
      refreshLayout.finishRefreshing();
    }

    @Override
    public void onRefresh() {
       // Also called from next to reload after a status response.
       HomePresenter.getPatientList(this);
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view){
        try {
            // No "info" extra is put, so PatientDetailActivity opens as an add.
            Intent intent = new Intent(mContext, PatientDetailActivity.class);
            mContext.startActivityForResult(intent, 1);
        }catch (Exception e){}
    }
    @Override
    public void action(View view, PatientModel info) {
        if (view.getId()== R.id.txt_edit){//编辑
            Intent intent = new Intent(this, PatientDetailActivity.class);
            intent.putExtra("info", info);
            mContext.startActivityForResult(intent, 1);
        }else if (view.getId()== R.id.txt_delete){//删除
            HomePresenter.deletePatient(this,""+info.getId());
        }
       
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on request code 1 whatever the result code, so returning by back also refreshes.
        if (requestCode==1){
            HomePresenter. getPatientList(this);
        }
    }

    /**
     * Rows count as the same item when real_name matches, so two patients with one name are
     * matched together and a renamed patient is a removal plus an insert. Contents differ when
     * phone, sex or the default flag differ.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<PatientModel> mOldDatas, mNewDatas;
        public DiffCallBack(List<PatientModel> oldDatas, List<PatientModel> newDatas) {
            this.mOldDatas = oldDatas;
            this.mNewDatas = newDatas;
        }

        @Override
        public int getOldListSize() {
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return mOldDatas.get(oldItemPosition).getReal_name().equals(mNewDatas.get(newItemPosition).getReal_name());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            PatientModel oldInfo = mOldDatas.get(oldItemPosition);
            PatientModel newInfo = mNewDatas.get(newItemPosition);
            if (!oldInfo.getContact_number().equals(newInfo.getContact_number()))
                return false;
            if (!oldInfo.getSex().equals(newInfo.getSex()))
                return false;
            if (oldInfo.getIs_default() != newInfo.getIs_default())
                return false;
            return true;
        }
    }

}
