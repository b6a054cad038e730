/*
 * Shows a month calendar of a doctor's bookable days and opens AppointmentDetailActivity for a
 * tapped date. initView reads the doctor, hospital and city extras, registers the date-tap and
 * month-switch callbacks, then requests the current month. Each month switch stores the new month
 * string and repeats the request through loadData. next keeps the AppointCalenderModel, and
 * iniCalender turns its status list into marked days.
 */
package com.ralbevan.patient.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norreren.calendar.component.MonthView;
import com.norreren.calendar.entity.CalendarInfo;
import com.norreren.calendar.views.CircleCalendarView;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.model.AppointCalenderModel;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCalendarActivity extends BaseActivity implements IView {

	@BindView(R.id.circleMonthView)
	CircleCalendarView circleMonthView;

	private AppointCalenderModel mCalenderModel;
	private List<AppointCalenderModel.Data> mStatus;
	private String city_id = "", doctor_id = "", hospital_id = "";
	private int hot_doctor = 0;
	private String month = ""; // 预约日历请求的时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.h_calendar_activity);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		initTitle("预约时间选择");

		try {
			// getStringExtra returns null for an absent key, so these fields can end up null
			// rather than at their empty defaults; loadData normalizes only hospital_id.
			doctor_id = getIntent().getStringExtra("doctor_id");
			city_id = getIntent().getStringExtra("city_id");
			hospital_id = getIntent().getStringExtra("hospital_id");
			hot_doctor = getIntent().getIntExtra("hot_doctor", 0);
		} catch (Exception e) {
			ILog.e(TAG, e.toString());
		}

		circleMonthView.setDateClick(new MonthView.IDateClick() {
			@Override
			public void onClickOnDate(int year, int month, int day) {
				// The login check comes before the model check, so a logged-out user gets the
				// login dialog even before any calendar data has loaded; a logged-in tap before
				// data arrives is ignored.
				if (!MyShareprefrence.isLogged()) {
					DialogUtil.loginDialog(mContext);
					return;
				}
				if (mCalenderModel == null) {
					return;
				}

				Intent intent = new Intent(mContext,
						AppointmentDetailActivity.class);
				// City and province come from the loaded model, not from the city_id extra.
				intent.putExtra("city_id", mCalenderModel.getCity_id());
				intent.putExtra("province_id", mCalenderModel.getProvince_id());
				intent.putExtra("doctor_id", doctor_id);
				intent.putExtra("hospital_id", hospital_id);
				// month here is the callback parameter, which shadows the field; year, month and
				// day are joined by hyphens, with month and day passed through
				// CommonUtils.parseDate.
				intent.putExtra("date", year + "-"
						+ CommonUtils.parseDate(month) + "-" + CommonUtils.parseDate(day));
				mContext.startActivity(intent);
			}
		});

		circleMonthView.initCurentTitle();
		circleMonthView.setmClickCallback(new MonthView.LeftandRightClick() {
			@Override
			public void action(String myDateString) {
				month = myDateString;
				loadData();
			}
		});

		// The first request uses the current time formatted with the yyyyMM pattern; later
		// requests use the string delivered by the month-switch callback.
		month = CommonUtils.getDate("yyyyMM", "" + System.currentTimeMillis());
		loadData();
	}

	private void loadData() {
		// Keeps a null hospital_id out of the request map; this happens when a caller sends no
		// hospital, as the doctor detail action button does.
		if (TextUtils.isEmpty(hospital_id)) {
			hospital_id = "";
		}

		Map<String, String> map = new HashMap<>();
		map.put("doctor_id", doctor_id);
		map.put("hospital_id", hospital_id);
		map.put("month", month);
		HomePresenter.getBespeak(this, map);
	}

	private void iniCalender() {
		List<CalendarInfo> list = new ArrayList<CalendarInfo>();
		for (AppointCalenderModel.Data data : mStatus) {
			// Each date is read as eight digits, with the year in characters 0-3, the month in 4-5
			// and the day in 6-7. A shorter string throws StringIndexOutOfBoundsException and
			// non-digits throw NumberFormatException. The local month shadows the field.
			int year = Integer.parseInt(data.getDate().substring(0, 4));
			int month = Integer.parseInt(data.getDate().substring(4, 6));
			int day = Integer.parseInt(data.getDate().substring(6, 8));
			list.add(new CalendarInfo(year, month, day, "1"));
		}
		circleMonthView.setCalendarInfos(list);
	}

	@Override
	public void next(Object obj) {
		if (obj instanceof AppointCalenderModel) {

			mCalenderModel = (AppointCalenderModel) obj;
			mStatus = mCalenderModel.getStatus();// 日历
			ILog.e("预约日历返回的数据：" + mStatus.toString());
			iniCalender();
		}
	}

	@Override
	public void complete() {

	}
}
