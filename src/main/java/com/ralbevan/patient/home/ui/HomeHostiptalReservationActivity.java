/*
 * Lists hospitals in a RecyclerView in one of two modes picked by the "fromPage" intent extra.
 * With 0 it resolves a city from stored preferences, or a fixed fallback label when none is
 * stored. It then loads pages of 10 through HomePresenter and appends more when scrolling stops on
 * the last item. Pull-to-refresh and the city picker both restart loading from offset 0. Any other
 * value builds a fixed list from a serialized selection passed in the intent and hides the city
 * control. Results come back through next, complete stops the refresh animation, and setResultData
 * returns a chosen position to the caller.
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
import com.ralbevan.patient.common.RecycleViewDivider;
import com.ralbevan.patient.home.adapter.HospitalListAdapter;
import com.ralbevan.patient.home.model.HospitalInfoModel;
import com.ralbevan.patient.home.model.QuickSelectDoctorModels;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.model.CityModel;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.circlerefreshlayout.CircleRefreshLayout;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;

import java.util.ArrayList;
import java.util.List;

public class HomeHostiptalReservationActivity extends BaseActivity implements IView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    CustomCircleRefreshlayout refreshLayout;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.empty_image)
    ImageView empty_image;

    /**
     * An item offset rather than a page index: it grows by the size of each full page, so requests
     * go out with 0, 10, 20 and so on.
     */
    private int pageNum = 0;
    /**
     * Last visible adapter position, refreshed on every scroll event and read when scrolling
     * stops.
     */
    private int lastItem = 0;
    private CatchCrashLinearLayoutManager layoutManager;
    private HospitalListAdapter mAdapter;
    /**
     * Backing list handed to the adapter at creation.
     */
    private ArrayList<HospitalInfoModel> docList = new ArrayList<>();
    /**
     * city is the shown name and city_id the id sent with requests; city_id stays empty when no
     * matching CityModel is found.
     */
    private String city_id = "",city = "";
    private int fromPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_doctor_reservation_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing extra yields 0, which selects browse mode.
        fromPage = getIntent().getIntExtra("fromPage",0);
        initTitle(R.string.h_hospital);
        city = MyShareprefrence.getInstance().getStringData("location_city");
        if (TextUtils.isEmpty(city)){
            city = "全国";
        }
        CityModel cityModel = CommonUtils.getCity(city);
        // A null lookup result gives an empty id rather than a null one.
        city_id = cityModel == null ? "" : cityModel.getCity_id();
        // Publishes the current city id through a static field on the application class.
        MyApplication.city_id = city_id;
        layoutManager = new CatchCrashLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor
                (R.color.cut_line_color)));
        recyclerview.setAdapter(mAdapter = new HospitalListAdapter(this, docList));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Only browse mode attaches the scroll and refresh listeners, so the preset list never
        // pages or refreshes.
        if (fromPage == 0){
            tv_city.setText(city);
            initRecyclerView();
            loadData();
        }else {
            tv_city.setVisibility(View.GONE);
            mAdapter.setFromPage(fromPage);
            // Any exception here shows a toast and leaves the list empty. That includes a missing
            // "selectModel" extra, which makes the loop dereference null.
            try {
                QuickSelectDoctorModels selectModel = (QuickSelectDoctorModels) getIntent().getSerializableExtra("selectModel");
                List<HospitalInfoModel> list = new ArrayList<>();
                for (QuickSelectDoctorModels.HospitalDoc h: selectModel.getHospitals()) {
                    // Only name, logo and address are copied from each entry; other
                    // HospitalInfoModel fields keep their defaults.
                    HospitalInfoModel infoModel = new HospitalInfoModel();
                    infoModel.setName(h.getHospital_name());
                    infoModel.setLogo(h.getHospital_logo());
                    infoModel.setAddress(h.getHospital_address());
                    list.add(infoModel);
                }
                // Cleared first so the adapter treats the preset list as complete.
                mAdapter.setHasMore(false);
                mAdapter.addDatas(list);
            }catch (Exception e){
                ToastUtil.showToast("数据异常");
            }

        }

    }

    private void loadData() {
        // Requests up to 10 items from offset pageNum; next treats any shorter reply as the last
        // page.
        HomePresenter.getHospitalList(HomeHostiptalReservationActivity.this, pageNum, "10", city_id);
    }

    private void initRecyclerView() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped, the last visible position is the
                // adapter's final item and the adapter still expects more. For example, with 11
                // items lastItem must be 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItem + 1 == mAdapter.getItemCount() && mAdapter.isHasMore()) {
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        refreshLayout.setOnRefreshListener(new CircleRefreshLayout.OnCircleRefreshListener() {
            @Override
            public void completeRefresh() {
            }

            @Override
            public void refreshing() {
                // Resets the offset and empties the list first, so the reloaded first page
                // replaces the old rows instead of being appended.
                pageNum = 0;
                mAdapter.clear();
                loadData();
            }
        });
    }

    @Override
    public void next(Object loadedModel) {
        if (loadedModel instanceof List) {
            List<HospitalInfoModel> list = (ArrayList<HospitalInfoModel>) loadedModel;
            if (list != null) {
                // An empty reply on the first request shows the empty image. An empty reply on a
                // later page goes to the else branch, which ends paging and appends nothing.
                if (list.size() == 0 && pageNum == 0){//第一次进来，如果数据为空，现实无数据
                    empty_image.setVisibility(View.VISIBLE);
                }else {
                    empty_image.setVisibility(View.INVISIBLE);
                    // A short page ends paging and leaves pageNum unchanged. A full page advances
                    // it: a reply of 10 moves pageNum from 0 to 10, while a reply of 4 stops
                    // further loads.
                    if (list.size() < 10) {
                        mAdapter.setHasMore(false);
                    } else {
                        mAdapter.setHasMore(true);
                        pageNum += list.size();
                    }
                    mAdapter.addDatas(list);
                }
            }
        }
    }

    @Override
    public void complete() {
        // Runs after each request finishes, ending the pull-to-refresh animation.
        refreshLayout.finishRefreshing();
    }

    @OnClick(R.id.tv_city)
    public void doClick(View v){
        switch (v.getId()){
            case R.id.tv_city:
                Intent intent = new Intent(mContext,ChoiceCityActivity.class);
                intent.putExtra("city",city);
                // Request code 1 is the case onActivityResult handles.
                startActivityForResult(intent,1);
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                // A picker closed without a result delivers null data, and the current city is
                // kept.
                if (data == null)
                    break;
                CityModel item = (CityModel) data.getSerializableExtra("info");
                // Switches to the chosen city, saves its name, updates the label and the static
                // id, then clears the list and reloads from offset 0.
                city_id = item.getCity_id();
                city = item.getCity_name();
                MyShareprefrence.getInstance().setStringData(city,"location_city");
                tv_city.setText(city);
                pageNum = 0;
                MyApplication.city_id = city_id;
                mAdapter.clear();
                loadData();
                break;
        }

    }

    public void setResultData(int position) {
        Intent intent = new Intent();
        intent.putExtra("position",position);
        // Result code 3 carries the chosen row in the "position" extra; the screen then closes.
        setResult(3,intent);
        finish();
    }
}
