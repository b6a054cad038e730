/*
 * Shows a city picker with the current choice from the "city" extra, the located city from the
 * "location_city" preference, and a grid of supported cities requested from HomePresenter with
 * this activity as the view. next turns a List result into grid rows, putting a 全国 entry with an
 * empty id first. A tap returns the matching CityModel under "info" with result code 1 and
 * finishes. init runs before the request because next uses the adapter that init creates.
 */
package com.ralbevan.patient.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.model.CityModel;
import com.ralbevan.patient.utils.MyShareprefrence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceCityActivity extends BaseActivity implements IView {

    @BindView(R.id.txt_loc)
    TextView txtLoc;
    @BindView(R.id.txt_choice)
    TextView txtChoice;
    @BindView(R.id.gv_citys)
    GridView gvCitys;
    /**
     * Maps the "city" key of each row map onto R.id.tv_item in h_city_item; it is created in init
     * but attached to the grid only in next.
     */
    private SimpleAdapter mAdapter = null;
    /**
     * datas and mList share indexes: row i of mList holds the name of datas.get(i), which is how a
     * grid position maps back to a CityModel.
     */
    private ArrayList<CityModel> datas;
    private List<Map<String, Object>> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_choic_city_activity);
        ButterKnife.bind(this);

        init();
        // 获得服务城市列表
        HomePresenter.getSurportCity(this);
    }

    /**
     * 初始化
     */
    private void init() {
        initTitle("选择城市");

        String choice = getIntent().getStringExtra("city");
        txtChoice.setText(choice);

        String saveCity = MyShareprefrence.getInstance().getStringData(
                "location_city");
        // A missing or empty saved location shows 未知 instead of a blank label.
        if (TextUtils.isEmpty(saveCity)) {
            saveCity = "未知";
        }

        txtLoc.setText(saveCity);

        String[] keys = new String[] { "city" };
        int[] ids = new int[] { R.id.tv_item };
        mAdapter = new SimpleAdapter(mContext, mList, R.layout.h_city_item, keys, ids);
    }

    @Override
    public void next(Object obj) {
        if (obj instanceof List) {
        	// 是List类型 获得开放城市列表信息
			datas = (ArrayList<CityModel>) obj;
			// Inserted at index 0 before the rows are built, so 全国 is grid position 0 and every
			// server city moves down one place; its empty city_id is what the caller receives for
			// that choice.
			CityModel model = new CityModel();
            model.setCity_name("全国");
            model.setCity_id("");
            datas.add(0, model);
			// 处理数据
            for (CityModel data : datas) {
                Map<String, Object> map = new HashMap<>();
                map.put("city", data.getCity_name());
                mList.add(map);
            }
		}

        gvCitys.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        gvCitys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Intent intent = new Intent();
				// position indexes datas directly; for example, tapping the third cell returns
				// datas.get(2), which is the second server city because of the entry put first.
				intent.putExtra("info", datas.get(position));
				setResult(1,intent);
				finish();
			}
		});
    }

    @Override
    public void complete() {

    }
}
