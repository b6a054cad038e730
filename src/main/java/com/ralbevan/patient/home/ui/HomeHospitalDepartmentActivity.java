/*
 * Shows one hospital department: its name taken from the launching intent, its description, and a
 * grid of its doctors that opens a doctor's detail screen. initView reads the intent extras and
 * fires two HomePresenter requests. Their results come back through next(), which tells them apart
 * by type. A DepartmentInfoModel fills the description, and a non-empty list of DoctorListModel
 * builds the grid, so each result updates only its own views.
 */
package com.ralbevan.patient.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbevan.patient.MyApplication;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.CropCircleTransformation;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.model.DepartmentInfoModel;
import com.ralbevan.patient.home.model.DoctorListModel;
import com.ralbevan.patient.home.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeHospitalDepartmentActivity extends BaseActivity implements IView {

	@BindView(R.id.gv_doc)
	GridView mGv_doc;
	@BindView(R.id.tv_department_name)
	TextView mTv_name;
	@BindView(R.id.tv_department_introduce)
	TextView mTv_introduce;
	@BindView(R.id.title_back)
	ImageView title_back;
	@BindView(R.id.tv_title)
	TextView tv_title;
	/**
	 * departmentId is read as an int extra and hospitalId as a long extra; each falls back to 0
	 * when the extra is absent.
	 */
	private long departmentId = 0;
	private long hospitalId = 0;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.h_hospital_department_activity);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		String title = getIntent().getStringExtra("departmentName");
		// The title is the department name followed by the c_introduce string. If the extra is
		// missing, string concatenation puts "null" in front.
		initTitle(title+getResources().getString(R.string.c_introduce));
		mTv_name.setText(title);
		departmentId = getIntent().getIntExtra("departmentId",0);
		hospitalId = getIntent().getLongExtra("hospitalId",0);
		HomePresenter.getDepartmentInfo(this,departmentId);
		// The ids become strings through concatenation with "", so a hospitalId of 7 is sent as
		// "7".
		HomePresenter.getDoctorList(this,0,"20","",""+hospitalId,""+departmentId);
	}

	private void initGridView(final ArrayList<DoctorListModel> doctors) {
		List<Map<String, Object>> data = new ArrayList<>();
		// from keys and to ids pair by index: icon goes to iv_home_icon, name to tv_textView1, and
		// level to tv_textView2. The level value comes from getTitle().
		String[] from = {"icon", "name", "level"};
		int[] to = {R.id.iv_home_icon, R.id.tv_textView1, R.id.tv_textView2};
		for (int i = 0; i < doctors.size(); i++) {
			Map<String, Object> item = new HashMap<>();
			item.put(from[0], doctors.get(i).getLogo());
			item.put(from[1], doctors.get(i).getReal_name());
			item.put(from[2], doctors.get(i).getTitle());
			data.add(item);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.h_department_doc_item, from, to);
		simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String textRepresentation) {
				// For the image cell, the logo's string form is loaded with Glide using a
				// placeholder, full disk caching and a circular crop. Returning true stops
				// SimpleAdapter from binding that cell itself, while text cells return false and
				// get the default text binding.
				if (view instanceof ImageView) {
					ImageView iv_logo  = (ImageView) view;
					Glide.with(mContext)
							.load(textRepresentation)
							.placeholder(R.mipmap.h_appoint_default_icon)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.bitmapTransform(new CropCircleTransformation(mContext))
							.into(iv_logo);
					return true;
				}
				return false;
			}
		});
		mGv_doc.setAdapter(simpleAdapter);
		mGv_doc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The position indexes doctors directly because one row was built per element, in
				// the same order.
				Intent intent = new Intent(mContext,HomeDoctorDetailActivity.class);
				// The position indexes doctors directly because one row was built per element, in the
				// same order.
				intent.putExtra("doctorId",doctors.get(position).getId());
				intent.putExtra("city_id",MyApplication.city_id);
				mContext.startActivity(intent);
			}
		});
	}

	@Override public void next(Object container) {
		if (container instanceof DepartmentInfoModel){
			DepartmentInfoModel data = (DepartmentInfoModel) container;
			mTv_introduce.setText(data.getInfo());
		}else if (container instanceof List && !((List<?>) container).isEmpty()) {
			// Only the first element's class is checked. Empty lists are already skipped above,
			// and a list whose first element is not exactly DoctorListModel is ignored.
			Class elementClass = ((List<?>) container).get(0).getClass();
			if (elementClass == DoctorListModel.class) {
				initGridView((ArrayList<DoctorListModel>) container);
			}
		}
	}

	@Override public void complete() {

	}
}
