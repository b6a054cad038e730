/*
 * Shows the details of one appointment and books it. onCreate reads the intent extras, then asks
 * HomePresenter for data in one of two modes. When from == 0 it asks for a single doctor's
 * schedule; otherwise it asks for a list of hospitals and their doctors. It also asks for the
 * default patient. Results arrive in next(), which stores them and fills the views through
 * initView. Clicks open patient, coupon, hospital and doctor pickers with request codes 1 to 4,
 * and onActivityResult folds their answers back into patientModel, userFavourId, hospital_index
 * and doctor_index. submit() sends the chosen schedule, half-day, patient and coupon.
 */
package com.ralbevan.patient.home.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.model.AppointSucModel;
import com.ralbevan.patient.home.model.PatientModel;
import com.ralbevan.patient.home.model.QuickBespeakModel;
import com.ralbevan.patient.home.model.QuickDoctorModels;
import com.ralbevan.patient.home.model.QuickSelectDoctorModels;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.user.model.FavourModule;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.BottomPopupWindow;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AppointmentDetailActivity extends BaseActivity implements IView, View.OnClickListener {

    @BindView(R.id.txt_hospital_name)
    TextView txtHospitalName;
    @BindView(R.id.txt_department)
    TextView txtDepartment;
    @BindView(R.id.txt_doctor)
    TextView txtDoctor;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_interval)
    TextView txtInterval;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_favour)
    TextView txtFavour;
    @BindView(R.id.layout_container)
    RelativeLayout layoutContainer;

    /**
     * Kept exactly as received and shown as-is in txtTime; the dashes are removed only in the
     * request map.
     */
    private String date = "";//预约日期
    /**
     * The single-doctor result (from == 0), set in next().
     */
    private QuickDoctorModels mModel = null;
    /**
     * The hospital/doctor list result (from != 0), set in next().
     */
    private QuickSelectDoctorModels selectModel = null;
    /**
     * Taken from mModel in initView. When the server sends none, initView stops early and this
     * stays null.
     */
    private QuickDoctorModels.BespeakDoctorBean bespeakDoctor;
    /**
     * Set to "1" for 上午 or "2" for 下午 by confirmAM_PM or the popup items. Empty means no half-day
     * is chosen, and submit then refuses.
     */
    private String interval = "";//预约时间段
    private String city_id = "";
    private String province_id = "";
    private String doctor_id = "";
    private String disease_tag_id = "";
    private PatientModel patientModel = null;
    private BottomPopupWindow popupWindow;
    /**
     * Empty when no coupon is chosen; it is sent as the "id" field on submit.
     */
    private String userFavourId = "";
    private String department_id = "";
    private int from = 0;//0-单个医生； 1-由医院或医生列表选择
    /**
     * Position in selectModel.getHospitals(); doctor_index is a position in that hospital's doctor
     * list. Both are used only in list mode.
     */
    private int hospital_index = 0;
    private int doctor_index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_appoint_detail_activity);
        ButterKnife.bind(this);
        initTitle("预约详情");
        initData();
        getDoctor();
    }

    private void initData() {
        // Read with getIntExtra, while the reads below go through getExtras(), so the intent must
        // carry an extras bundle.
        from = getIntent().getIntExtra("from", 0);
        city_id = getIntent().getExtras().getString("city_id", "");
        province_id = getIntent().getExtras().getString("province_id", "");
        // Unlike the other extras, this has no default, and getDoctor calls date.replace on it, so
        // callers must always pass "date".
        date = getIntent().getExtras().getString("date");
        interval = getIntent().getExtras().getString("bespeak_am_pm", "");
        doctor_id = getIntent().getExtras().getString("doctor_id", "");
        disease_tag_id = getIntent().getExtras().getString("disease_tag_id", "");
        department_id = getIntent().getExtras().getString("department_id", "");
    }

    private void getDoctor() {
        // TextUtils.isEmpty is also true for null, so a missing province becomes "" before it goes
        // into the map.
        if (TextUtils.isEmpty(province_id)) {
            province_id = "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("city_id", city_id);
        map.put("province_id", province_id);
        // The hospital and doctor filters are sent only in single-doctor mode. List mode sends
        // empty strings so that all candidates for the city, date and department come back.
        map.put("hospital_id", from == 0 ? getIntent().getExtras().getString("hospital_id", "") : "");
        map.put("doctor_id", from == 0 ? doctor_id : "");
        map.put("date", date.replace("-", ""));
        map.put("bespeak_time", interval);
        map.put("disease_tag_id", disease_tag_id);
        map.put("department_id", department_id);
        if (from == 0) {
            HomePresenter.getDoctor2(this, map);
        } else {
            // A new list is about to arrive, so the selection is reset to its first hospital and
            // doctor, matching what initView shows.
            hospital_index = 0;
            doctor_index = 0;
            HomePresenter.getBpDoctorList(this, map);
        }
        // The default patient is fetched in both modes. Its answer reaches next() separately from
        // the doctor answer, in either order.
        HomePresenter.getDefaultPatient(this);
        ILog.e("预约详情请求数据参数：" + map.toString());
    }

    /**
     * Dispatches on the runtime type of whatever the presenter delivers. Types not listed here are
     * ignored.
     */
    @Override
    public void next(Object o) {
        if (o instanceof QuickDoctorModels) {
            mModel = (QuickDoctorModels) o;
            initView();
        } else if (o instanceof QuickSelectDoctorModels) {
            selectModel = (QuickSelectDoctorModels) o;
            initView();
        } else if (o instanceof PatientModel) {
            patientModel = (PatientModel) o;
            // With no patient name, the label falls back to the select_patient string resource.
            if (patientModel != null && !TextUtils.isEmpty(patientModel.getReal_name())) {
                txtName.setText(patientModel.getReal_name());
            } else {
                txtName.setText(R.string.select_patient);
            }
        } else if (o instanceof AppointSucModel) {
            AppointSucModel model = (AppointSucModel) o;
            // Success is judged only by a non-empty bespeak id. On failure the screen stays open
            // so the user can try again.
            if (!TextUtils.isEmpty(model.getBespeak_id())) {
                ToastUtil.showToast("预约成功", Toast.LENGTH_SHORT);
                finish();
            } else {
                ToastUtil.showToast("预约失败，请重新预约", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void complete() {

    }

    /**
     * Fills the hospital, department, doctor, date and half-day labels. When the needed model is
     * missing it shows a toast and leaves every label unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        if (from == 0) {//单个医生
            if (mModel == null) {
                ToastUtil.showToast("数据解析错误，请检查网络连接");
                return;
            }
            bespeakDoctor = mModel.getBespeakDoctor();
            if (bespeakDoctor == null) {
                ToastUtil.showToast("预约已满，请重新选择预约时间或预约医生");
                return;
            }
            txtHospitalName.setText(bespeakDoctor.getHospital_name());
            txtDepartment.setText(bespeakDoctor.getDepartment_name());
            txtDoctor.setText(bespeakDoctor.getDoctor_real_name() + " " + bespeakDoctor.getDoctor_title());
        } else {//由医院或医生列表选择
            if (selectModel == null) {
                ToastUtil.showToast("数据解析错误，请检查网络连接");
                return;
            }
            // Fresh list data always starts at the first doctor of the first hospital.
            selectHosDoc(0, 0);
        }
        txtTime.setText(date);
        if (!TextUtils.isEmpty(interval)) {
            // Any non-empty value other than "1" is shown as 下午.
            txtInterval.setText("1".equals(interval) ? "上午" : "下午");
        }
    }

    /**
     * Both indices must be in range for their lists. Passing false to confirmAM_PM fills in the
     * half-day automatically without opening the picker.
     */
    private void selectHosDoc(int hospitalIndex, int doctorIndex) {
        QuickSelectDoctorModels.BespeakDoctorNewListBean doctor = selectModel.getHospitals().get(hospitalIndex).getBespeakDoctorNewList().get(doctorIndex);
        txtHospitalName.setText(selectModel.getHospitals().get(hospitalIndex).getHospital_name());
        txtDepartment.setText(doctor.getDepartment_name());
        txtDoctor.setText(doctor.getDoctor_real_name() + " " + doctor.getDoctor_title());
        confirmAM_PM(doctor, false);
    }

    /**
     * Builds goIntent for the clicked view, or acts directly. Everything runs inside the try, so a
     * null model or a bad id string shows a toast instead of ending the activity.
     */
    @OnClick({R.id.txt_name, R.id.txt_favour, R.id.txt_doctor, R.id.btn_submit, R.id.txt_interval, R.id.txt_hospital_name})
    @Override
    public void onClick(View view) {
        try {
            Intent goIntent = new Intent();
            switch (view.getId()) {
                case R.id.txt_name:
                    goIntent.setClass(this, PatientListActivity.class);
                    break;
                case R.id.txt_favour:
                    if (from == 0) {
                        // With no coupons, the label and toast say none are available, and the
                        // method returns without opening any screen.
                        if (mModel.getFavourList() == null || mModel.getFavourList().size() == 0) {
                            txtFavour.setText("暂无可用优惠券");
                            ToastUtil.showToast("暂无可用优惠券");
                            return;
                        }
                        goIntent.setClass(this, FavourListActivity.class);
                        goIntent.putExtra("favourList", (Serializable) mModel.getFavourList());
                    } else {
                        if (selectModel.getFavourList() == null || selectModel.getFavourList().size() == 0) {
                            txtFavour.setText("暂无可用优惠券");
                            ToastUtil.showToast("暂无可用优惠券");
                            return;
                        }
                        goIntent.setClass(this, FavourListActivity.class);
                        goIntent.putExtra("favourList", (Serializable) selectModel.getFavourList());
                    }
                    break;
                case R.id.txt_doctor:
                    if (from == 0) {
                        goIntent.setClass(mContext, HomeDoctorDetailActivity.class);
                        // The doctor id arrives as a string. If it does not parse, the exception
                        // reaches the outer catch.
                        goIntent.putExtra("doctorId", Long.parseLong(bespeakDoctor.getDoctor_id()));
                        goIntent.putExtra("from", 1);
                    } else {
                        // In list mode the doctor picker gets the currently selected hospital; its
                        // answer returns with request code 4.
                        QuickSelectDoctorModels.HospitalDoc model = selectModel.getHospitals().get(hospital_index);
                        goIntent.setClass(mContext, HomeDoctorReservationActivity.class);
                        goIntent.putExtra("selectHos", model);
                        goIntent.putExtra("fromPage", 1);
                    }
                    break;
                case R.id.txt_hospital_name:
                    if (from == 0) {
                        goIntent.setClass(mContext, HomeHospitalDetailActivity.class);
                        goIntent.putExtra("hospitalId", Long.parseLong(bespeakDoctor.getHospital_id()));
                        goIntent.putExtra("from", 1);
                    } else {
                        goIntent.setClass(mContext, HomeHostiptalReservationActivity.class);
                        // The hospital picker receives the whole list; its answer returns with
                        // request code 3.
                        goIntent.putExtra("selectModel", selectModel);
                        goIntent.putExtra("fromPage", 1);
                    }
                    break;
                case R.id.btn_submit:
                    submit();
                    break;
                case R.id.txt_interval:
                    // While the popup is already showing, another tap does nothing, so a second
                    // window is not stacked.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        break;
                    }
                    if (from == 0) {
                        confirmAM_PM(mModel.getBespeakDoctor(), true);
                    } else {
                        try {
                            QuickSelectDoctorModels.BespeakDoctorNewListBean doctor = selectModel.getHospitals().get(hospital_index).getBespeakDoctorNewList().get(doctor_index);
                            confirmAM_PM(doctor, true);
                        } catch (Exception e) {
                            ToastUtil.showToast("数据错误，请退出预约界面后重试");
                        }
                    }
                    break;
                // tv_male, tv_female and tv_cancel belong to the popup built in showPopupWindow.
                // They are not bound by ButterKnife.
                case R.id.tv_male:
                    txtInterval.setText("上午");
                    interval = "1";
                    popupWindow.dismiss();
                    break;
                case R.id.tv_female:
                    txtInterval.setText("下午");
                    interval = "2";
                    popupWindow.dismiss();
                    break;
                case R.id.tv_cancel:
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }
            // Cases that set no class leave goIntent without a target, so only the navigation
            // cases start anything.
            if (goIntent.resolveActivity(getPackageManager()) != null) {
                String shortClassName = goIntent.resolveActivity(getPackageManager()).getShortClassName();
                // The request code is chosen from the resolved short class name. For example,
                // FavourListActivity gets 2, so its answer reaches the coupon branch of
                // onActivityResult. The detail screens start without expecting a result.
                switch (shortClassName) {
                    case ".home.ui.PatientListActivity":
                        startActivityForResult(goIntent, 1);
                        break;
                    case ".home.ui.FavourListActivity":
                        startActivityForResult(goIntent, 2);
                        break;
                    case ".home.ui.HomeHostiptalReservationActivity":
                        startActivityForResult(goIntent, 3);
                        break;
                    case ".home.ui.HomeDoctorReservationActivity":
                        startActivityForResult(goIntent, 4);
                        break;
                    default:
                        startActivity(goIntent);
                }
            }
        } catch (Exception e) {
            ILog.e("OKHttp -- ERROR", e.toString());
            ToastUtil.showToast("数据异常，请检查网络");
        }
    }

    /**
     * Picks the half-day from the remaining counts. For example, am 3 and pm 0 gives interval "1"
     * and 上午. If both are open, isTime true opens the picker and false clears the choice. If both
     * are 0, nothing changes.
     */
    private void confirmAM_PM(QuickBespeakModel model, boolean isTime) {
        if (model.getLeft_am_bespeak_cnt() != 0 && model.getLeft_pm_bespeak_cnt() != 0) {
            if (isTime) {
                showPopupWindow();
            } else {
                interval = "";
                txtInterval.setText("");
            }
        } else if (model.getLeft_am_bespeak_cnt() != 0 && model.getLeft_pm_bespeak_cnt() == 0) {
            interval = "1";
            txtInterval.setText("上午");
        } else if (model.getLeft_am_bespeak_cnt() == 0 && model.getLeft_pm_bespeak_cnt() != 0) {
            interval = "2";
            txtInterval.setText("下午");
        }
    }

    /**
     * The popup's three items call back into this.onClick. The window is kept in popupWindow so
     * those cases can dismiss it and the txt_interval case can check whether it is showing.
     */
    private void showPopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.h_chooise_time_window, null);
        TextView tvMale = contentView.findViewById(R.id.tv_male);
        TextView tvFemale = contentView.findViewById(R.id.tv_female);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvMale.setOnClickListener(this);
        tvFemale.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        popupWindow = new BottomPopupWindow(layoutContainer, contentView, this);
    }

    /**
     * Checks run in this order: login, half-day, patient, then schedule id. The first one that
     * fails shows a toast and stops the submission.
     */
    private void submit() {
        if (!MyShareprefrence.isLogged()) {
            ToastUtil.showToast("请先登录");
            return;
        }
        if (TextUtils.isEmpty(interval)) {
            ToastUtil.showToast("请选择时间段");
            return;
        }
        // A patient id of 0 counts as no patient, as does a missing model.
        if (patientModel == null || patientModel.getId() == 0) {
            ToastUtil.showToast("请添加就诊人");
            return;
        }
        Map<String, String> map = new HashMap<>();
        try {
            if (from == 0) {
                map.put("bespeak_schedule_id", bespeakDoctor.getBespeak_schedule_id());
            } else {
                // Any null or out-of-range step in this lookup falls to the catch below and is
                // reported as a full schedule.
                map.put("bespeak_schedule_id", selectModel.getHospitals().get(hospital_index).getBespeakDoctorNewList().get(doctor_index).getBespeak_schedule_id());
            }
        } catch (Exception e) {
            ToastUtil.showToast("预约已满，请重新选择预约时间或预约医生");
            return;
        }
        map.put("bespeak_time", interval);
        map.put("patient_id", patientModel.getId() + "");
        map.put("id", userFavourId);
        HomePresenter.quickDoctor2(this, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the patient picker, the result data is ignored and the default patient is fetched
        // again; the label then updates through next().
        if (requestCode == 1) {
            HomePresenter.getDefaultPatient(this);
        } else if (requestCode == 2) {
            // A null result clears the coupon choice. A result whose favour extra is null leaves
            // the current choice as it is.
            if (data != null) {
                FavourModule favour = (FavourModule) data.getSerializableExtra("favour");
                if (favour != null) {
                    String txt = "";
                    // favourType "1" shows the amount as a discount (折); any other type shows it
                    // as money off (元).
                    if ("1".equals(favour.getFavourType())) {
                        txt = "折扣 " + favour.getMoney() + " 折";
                    } else {
                        txt = "优惠 " + favour.getMoney() + " 元";
                    }
                    txtFavour.setText(favour.getFavourDesc() + " " + txt);
                    userFavourId = favour.getUserFavourId() + "";
                }
            } else {
                txtFavour.setText("不使用优惠券");
                userFavourId = "";
            }
        } else if (requestCode == 3) {
            // The resultCode is checked inside the helpers; only 3 for hospitals and 4 for doctors
            // is accepted.
            selectedHospital(data, resultCode);
        } else if (requestCode == 4) {
            selectedDoctor(data, resultCode);
        }
    }

    private void selectedHospital(Intent data, int resultCode) {
        if (resultCode == 3) {
            if (data != null) {
                hospital_index = data.getIntExtra("position", 0);
                // The old doctor index belonged to the previous hospital's list, so it goes back
                // to the first doctor.
                doctor_index = 0;
                selectHosDoc(hospital_index, 0);
            } else {
                ToastUtil.showToast("数据错误，请重新选择预约");
            }
        }
    }

    private void selectedDoctor(Intent data, int resultCode) {
        if (resultCode == 4) {
            if (data != null) {
                // Keeps hospital_index, so the doctor is looked up inside the hospital already
                // chosen.
                doctor_index = data.getIntExtra("position", 0);
                selectHosDoc(hospital_index, doctor_index);
            } else {
                ToastUtil.showToast("数据错误，请重新选择预约");
            }
        }
    }
}
