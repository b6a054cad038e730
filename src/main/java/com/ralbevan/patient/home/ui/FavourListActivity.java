/*
 * Lists the coupons passed in through the "favourList" extra, shows how many there are, and
 * returns the one the user taps. initViews reads the list, installs a FavourableAdapter whose item
 * click calls setResultData, and gives it the whole list with no further pages. Any exception on
 * that path shows the empty view and a toast. The chosen FavourModule goes back under "favour"
 * with result code 2.
 */
package com.ralbevan.patient.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.CatchCrashLinearLayoutManager;
import com.ralbevan.patient.user.adapter.FavourableAdapter;
import com.ralbevan.patient.user.model.FavourModule;
import com.ralbevan.patient.utils.ToastUtil;

import java.util.List;

public class FavourListActivity extends BaseActivity {
    @BindView(R.id.favourable_num)
    TextView favourableNum;
    @BindView(R.id.favour_recyclerView)
    RecyclerView favourRecyclerView;
    @BindView(R.id.lv_empty_view)
    FrameLayout lvEmptyView;
    private FavourableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_favourlist);
        ButterKnife.bind(this);
        initTitle("使用优惠券");
        initViews();
    }

    private void initViews() {
        try {
            // The cast is unchecked; a missing extra yields null, so the size() call below throws
            // and control lands in the catch block.
            List<FavourModule> favourList = (List<FavourModule>) getIntent().getSerializableExtra("favourList");
            lvEmptyView.setVisibility(View.GONE);
            favourableNum.setVisibility(View.VISIBLE);
            favourableNum.setText("可用优惠券：" + favourList.size() + " 个");
            //优惠券列表
            favourRecyclerView.setLayoutManager(new CatchCrashLinearLayoutManager(this));
            adapter = new FavourableAdapter(this) {
                @Override
                public void onItemClicked(int position, FavourModule module) {
                    setResultData(module);
                }
            };
            favourRecyclerView.setAdapter(adapter);
            favourRecyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setData(favourList);
            // Passed false because every coupon arrives at once in the extra.
            adapter.setHasMore(false);
        } catch (Exception e) {
            // Reached when the extra is missing or any setup step throws; the empty view is shown
            // over whatever was set up before the failure.
            lvEmptyView.setVisibility(View.VISIBLE);
            ToastUtil.showToast("优惠券数据获取失败");
        }
    }

    private void setResultData(FavourModule module) {
        Intent intent = new Intent();
        intent.putExtra("favour", module);
        setResult(2, intent);
        finish();
    }
}
