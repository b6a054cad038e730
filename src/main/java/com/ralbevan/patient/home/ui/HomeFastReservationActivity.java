/*
 * Runs the fast-reservation screen: users pick a department and then a disease tag, and a month
 * calendar marks the days that have availability in the chosen city. onCreate asks HomePresenter
 * for the department tree, and next() receives two kinds of response: a List builds both tag
 * layouts, and an AppointCalenderModel marks the calendar. The fields deparentId, disease_tag_id,
 * city_id and month hold the current filters, and loadData sends them all. onCreate itself sends
 * no calendar request; the first one follows a department tap, a month arrow or a city choice.
 * Tapping a date opens AppointmentDetailActivity, but only once a calendar response has arrived
 * and the user is logged in.
 */
package com.ralbevan.patient.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norreren.calendar.component.MonthView;
import com.norreren.calendar.entity.CalendarInfo;
import com.norreren.calendar.views.CircleCalendarView;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.ralbevan.patient.MyApplication;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.ChatHelper;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.model.AppointCalenderModel;
import com.ralbevan.patient.home.model.DiseaseModel;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.model.CityModel;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.widget.flowlayout.FlowLayout;
import com.ralbevan.patient.widget.flowlayout.TagAdapter;
import com.ralbevan.patient.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeFastReservationActivity extends BaseActivity implements IView {
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.circleMonthView)
    CircleCalendarView circleMonthView;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.id_flowlayout_1)
    TagFlowLayout idFlowlayout1;

    /**
     * Filled by next(); both adapters and both listeners index into it directly, so initFlowLayout
     * must run only after it is set.
     */
    private List<DiseaseModel> mDiseaseList = null;
    /**
     * Index in mDiseaseList of the last tapped department; the disease listener uses it to resolve
     * positions in the disease tags currently shown.
     */
    private int listNum; // 选中科室
    /**
     * Created in initFlowLayout after the department listener is registered; that listener reads
     * it only on a user tap, by which time it exists.
     */
    private TagAdapter tagAdapter;
    private String disease_tag_id = ""; // 标签ID
    private String deparentId = ""; // 父标签ID
    private List<AppointCalenderModel.Data> mStatus = null;  // 月份日历状态数据
    /**
     * Last calendar response; a date tap reads its city and province ids, not the city_id field.
     */
    private AppointCalenderModel mCalenderModel = null;
    private String city_id = "";  // 城市ID
    private String city; // 城市
    private String month;  // 查询当前日期月份

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_appointment_activity);
        ButterKnife.bind(this);
        // Six-digit year-then-month string. The calendar arrows update it, so later tag and city
        // changes reload the month on screen.
        month = CommonUtils.getDate("yyyyMM", System.currentTimeMillis() + "");
        HomePresenter.getDiseaseTag2(this);  // 获取科室分类数据
        // 获取定位城市
        city = MyShareprefrence.getInstance().getStringData("location_city");
        if (TextUtils.isEmpty(city)) {
			city = "全国";
        }
        // An unknown name gives null, and city_id then stays empty.
        CityModel location_city = CommonUtils.getCity(city);
        city_id = location_city == null ? "" : location_city.getCity_id();
		MyApplication.city_id = city_id;
        tv_city.setText(city);
        circleMonthView = this.findViewById(R.id.circleMonthView);
        circleMonthView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {
                if (MyShareprefrence.isLogged()) {  // 用户是否已登录
                    // Date taps made before any calendar response are ignored.
                    if (mCalenderModel == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, AppointmentDetailActivity.class);
                    intent.putExtra("city_id", mCalenderModel.getCity_id());
                    intent.putExtra("province_id", mCalenderModel.getProvince_id());
                    // Here month is the callback's parameter, which shadows the month field; month
                    // and day go through CommonUtils.parseDate and are joined with hyphens after
                    // the year.
                    intent.putExtra("date", year + "-" + CommonUtils.parseDate(month) + "-" + CommonUtils.parseDate(day));
                    intent.putExtra("disease_tag_id", disease_tag_id);
                    intent.putExtra("department_id", deparentId);
                    intent.putExtra("from", 1);
                    mContext.startActivity(intent);
                } else {
                    DialogUtil.loginDialog(mContext);
                }
            }
        });
        circleMonthView.initCurentTitle();
        circleMonthView.setmClickCallback(new MonthView.LeftandRightClick() {
            @Override
            public void action(String date) {
                // The arrows pass the new month, which is kept for later reloads; the current
                // department and disease filters are kept.
                month = date;
                loadData(date);
            }
        });
    }

    /**
     * Builds the department layout over mDiseaseList and the disease layout over MyTagAdapter,
     * whose data is swapped in whenever a department is chosen.
     */
    private void initFlowLayout() {

        // 初始化科室标签
        TagAdapter<DiseaseModel> departmentAdapter = new TagAdapter<DiseaseModel>() {
            @Override
            public View getView(FlowLayout parent, int position, DiseaseModel department) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.h_flowlayout_item, null, false);
                tv.setText(department.getName().trim());
                return tv;
            }

            @Override
            public int getCount() {
                return mDiseaseList.size();
            }

            @Override
            public DiseaseModel getItem(int position) {
                return mDiseaseList.get(position);
            }
        };
        idFlowlayout1.setAdapter(departmentAdapter);
        idFlowlayout1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty set means the tag was deselected; the previous filters and the calendar
                // are kept.
                if (selectPosSet.size() == 0) return;
                // Each selected position triggers its own reload, so with several positions the
                // last one decides the filters.
                for (int id : selectPosSet) {
                    deparentId = mDiseaseList.get(id).getId() + "";
                    // The old disease id belongs to the previous department, so it is cleared
                    // before the reload.
                    disease_tag_id = "";  // 选择科室时置空疾病ID
                    loadData(month);
                    // Shows the chosen department's diseases; listNum is updated so later disease
                    // taps resolve against this same list.
                    tagAdapter.setmTagDatas(mDiseaseList.get(id).getDieaseList());
                    tagAdapter.notifyDataChanged();
                    listNum = id;
                }
            }
        });

        // 初始化疾病标签
        tagAdapter = new MyTagAdapter();
        idFlowlayout.setAdapter(tagAdapter);
        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet == null || selectPosSet.size() == 0) return;
                for (int childId : selectPosSet) {
                    disease_tag_id = mDiseaseList.get(listNum).getDieaseList().get(childId).getId() + "";
                    loadData(month);
                }
            }
        });
    }

    /**
     * Turns each status entry into a calendar mark with value "1". Characters 0-3 of the date give
     * the year, 4-5 the month and 6-7 the day, so every date needs at least eight characters or
     * substring throws.
     */
    private void iniCalender() {
        List<CalendarInfo> mList = new ArrayList<>();
        for (AppointCalenderModel.Data data : mStatus) {
            int year = Integer.parseInt(data.getDate().substring(0, 4));
            int month = Integer.parseInt(data.getDate().substring(4, 6));
            int day = Integer.parseInt(data.getDate().substring(6, 8));
            mList.add(new CalendarInfo(year, month, day, "1"));
        }
        circleMonthView.setCalendarInfos(mList);
    }

    /**
     * Disease tag adapter; it differs from the department tags only in the selector background.
     */
    private class MyTagAdapter extends TagAdapter<DiseaseModel.DieaseList> {

        @Override
        public View getView(FlowLayout parent, int position, DiseaseModel.DieaseList disease) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.h_flowlayout_item, null, false);
            tv.setBackgroundResource(R.drawable.home_disease_tag_selector);
            tv.setText(disease.getName().trim());
            return tv;
        }
    }

    @Override
    public void complete() {

    }

    /**
     * The two type checks are independent; a calendar model redraws the marks, and a List rebuilds
     * both tag layouts.
     */
    @Override
    public void next(Object o) {
        if (o instanceof AppointCalenderModel) {
            mCalenderModel = (AppointCalenderModel) o;
            mStatus = mCalenderModel.getStatus();
            ILog.e("City_FastReservation", (city + ": " + city_id + " 返回数据：" + o.toString()));
            iniCalender();
        }
        if (o instanceof List) {
            mDiseaseList = (ArrayList<DiseaseModel>) o;
            initFlowLayout();
        }
    }

    @OnClick({R.id.title_back, R.id.txt_console, R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.txt_console:
                // 客服会话
                if (MyShareprefrence.isLogged() && ChatHelper.getInstance().isChatLoggedIn()) {
                    startActivity(new IntentBuilder(mContext).setTargetClass(HomeGuidanceActivity.class)
                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER").setShowUserNick(true).build());
                } else {
                    DialogUtil.loginDialog(mContext);
                }
                break;
            case R.id.tv_city:
                // 选择城市
                Intent intent = new Intent(mContext, ChoiceCityActivity.class);
                intent.putExtra("city", city);
                // Request code 1 is the code onActivityResult checks for.
                startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return without data, including a cancel, leaves the city and the calendar unchanged.
        if (requestCode == 1 && data != null) {
            CityModel info = (CityModel) data.getSerializableExtra("info");
            city_id = info.getCity_id();
            city = info.getCity_name();
            MyShareprefrence.getInstance().setStringData(city, "location_city");
            tv_city.setText(city);
            // Reloads the month on screen with the new city_id and the current department and
            // disease filters.
            loadData(month);
        }
    }

    /**
     * Sends the four current filters to the presenter; next() handles a calendar model that comes
     * back by redrawing the marks.
     */
    private void loadData(String date) {
        Map<String, String> map = new HashMap<>();
        map.put("deparentId", deparentId);
        map.put("disease_tag_id", disease_tag_id);
        map.put("city_id", city_id);
        map.put("month", date);
        HomePresenter.getAppointmentCalender2(this, map);
    }
}
