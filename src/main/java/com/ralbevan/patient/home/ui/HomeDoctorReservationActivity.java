/*
 * Shows a list of doctors in one of two modes, chosen by the "fromPage" extra. With 0 it resolves
 * a city from saved preferences and pages through doctors for that city via HomePresenter, which
 * reports back through next and complete. That mode supports pull-to-refresh, loading more at the
 * end of the list, and choosing another city through ChoiceCityActivity. With any other value it
 * converts the doctors of a hospital passed as the "selectHos" extra into DoctorListModel items
 * and shows them once, with no further loading. pageNum, mDatas and the adapter's hasMore flag
 * form the paging state that each reload resets or advances.
 */
package com.ralbevan.patient.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbevan.patient.MyApplication;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.CatchCrashLinearLayoutManager;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.adapter.DoctorListAdapter;
import com.ralbevan.patient.home.model.DoctorListModel;
import com.ralbevan.patient.home.model.QuickSelectDoctorModels;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.model.CityModel;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.circlerefreshlayout.CircleRefreshLayout;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;

import java.util.ArrayList;
import java.util.List;

public class HomeDoctorReservationActivity extends BaseActivity implements IView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.refresh_layout)
    CustomCircleRefreshlayout refreshLayout;
    @BindView(R.id.empty_image)
    ImageView empty_image;
    private DoctorListAdapter mAdapter;
    private CatchCrashLinearLayoutManager layoutManager;
    /**
     * Offset sent with each request; it grows by the number of items received and goes back to 0
     * on refresh or a city change.
     */
    private int pageNum = 0;
    /**
     * Last visible adapter position, updated on every scroll and compared with the item count when
     * scrolling stops.
     */
    private int lastItem = 0;
    private String city_id = "";
    private String city;
    private List<DoctorListModel> mDatas = new ArrayList<>();
    /**
     * Zero selects the city-based paging mode; any other value selects the fixed hospital list.
     */
    private int fromPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_doctor_reservation_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        fromPage = getIntent().getIntExtra("fromPage", 0);

        // Falls back to the nationwide label when nothing is saved, then maps the name to an id; a
        // name with no match leaves city_id empty.
        city = MyShareprefrence.getInstance().getStringData("location_city");
        if (TextUtils.isEmpty(city)) {
            city = "全国";
        }
        CityModel cityModel = CommonUtils.getCity(city);
        city_id = cityModel == null ? "" : cityModel.getCity_id();
        // Also stored on MyApplication, so other code can read the same city id.
        MyApplication.city_id = city_id;
        layoutManager = new CatchCrashLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new DoctorListAdapter(this, mDatas);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setCity_id(city_id);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        if (fromPage == 0) {
            tv_title.setText(R.string.h_doctor);
            tv_city.setText(city);
            initRecyclerView();
            loadData();
        } else {
            tv_title.setText("坐诊医生");
            tv_city.setVisibility(View.GONE);
            // Only this branch passes fromPage to the adapter, and initRecyclerView is not called
            // here, so neither scrolling nor pulling sends a request.
            mAdapter.setFromPage(fromPage);
            // A missing extra or a null doctor list throws inside this block and ends in a toast
            // rather than a crash, with no items added.
            try {
                QuickSelectDoctorModels.HospitalDoc data = (QuickSelectDoctorModels.HospitalDoc) getIntent().getSerializableExtra("selectHos");
                List<DoctorListModel> list = new ArrayList<>();
                for (QuickSelectDoctorModels.BespeakDoctorNewListBean bean : data.getBespeakDoctorNewList()) {
                    DoctorListModel model = new DoctorListModel();
                    model.setLogo(bean.getDoctor_logo());
                    model.setReal_name(bean.getDoctor_real_name());
                    model.setTitle(bean.getDoctor_title());
                    model.setGoodAt(bean.getGoodAt());
                    list.add(model);
                }
                // The list is complete, so hasMore is cleared before the items are added.
                mAdapter.setHasMore(false);
                mAdapter.addDatas(list);
            } catch (Exception e) {
                ToastUtil.showToast("数据异常");
            }

        }

    }

    @OnClick({R.id.title_back, R.id.tv_city})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_city:
                Intent intent = new Intent(mContext, ChoiceCityActivity.class);
                intent.putExtra("city", city);
                // Request code 1 is what onActivityResult checks to recognise the returning city
                // choice.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent with request code 1 is treated as a chosen city; its "info" extra
        // must hold a CityModel.
        if (requestCode == 1 && data != null) {
            CityModel model = (CityModel) data.getSerializableExtra("info");
            city_id = model.getCity_id();
            city = model.getCity_name();
            MyShareprefrence.getInstance().setStringData(city, "location_city");
            tv_city.setText(city);
            // Paging restarts from offset 0 for the new city once the adapter has the new id.
            pageNum = 0;
            mDatas.clear();
            mAdapter.setCity_id(city_id);
            loadData();
        }
    }

    @Override
    public void next(Object object) {
        if (object instanceof List) {
            List<DoctorListModel> models = (ArrayList<DoctorListModel>) object;
            if (models != null) {
                // pageNum is the item offset, so 0 means the first page
                if (models.size() == 0 && pageNum == 0) {
                    empty_image.setVisibility(View.VISIBLE);
                } else {
                    empty_image.setVisibility(View.INVISIBLE);
                    // A page of fewer than 10 items is treated as the last one. For example, 10
                    // items move pageNum from 0 to 10 and keep hasMore on, then 4 items turn
                    // hasMore off and leave pageNum at 10.
                    if (models.size() < 10) {
                        mAdapter.setHasMore(false);
                    } else {
                        mAdapter.setHasMore(true);
                        pageNum += models.size();
                    }
                    mAdapter.addDatas(models);
                }
                ILog.e("DOC: 医生数据：", models.size() + "");
            }
        }
    }

    @Override
    public void complete() {
        refreshLayout.finishRefreshing();
    }

    private void loadData() {
        // Only pageNum and city_id vary; the other filters are always passed as empty strings.
        HomePresenter.getDoctorList2(this, pageNum, "", city_id, "", "");
    }

    private void initRecyclerView() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped with the last adapter
                // position visible, such as lastItem 19 with 20 items, and the previous page was
                // full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItem + 1 == mAdapter.getItemCount()) {
                    if (mAdapter.isHasMore()) {
                        loadData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded here because onScrollStateChanged receives no position of its own.
                lastItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        refreshLayout.setOnRefreshListener(new CircleRefreshLayout.OnCircleRefreshListener() {
            @Override
            public void completeRefresh() {

            }

            @Override
            public void refreshing() {
                // Pull-to-refresh starts again at offset 0 after emptying the list.
                pageNum = 0;
                mDatas.clear();
                loadData();
            }
        });
    }

    /**
     * Returns the given position to the caller with result code 4 and closes the screen.
     */
    public void setResultData(int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(4, intent);
        finish();
    }

}
