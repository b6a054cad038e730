/*
 * Shows one patient's details so they can be added or edited, then sends them through
 * HomePresenter. onCreate binds the views and sets a title whose right button calls submit.
 * initData then reads an optional serialized PatientModel under "info": with one, initView fills
 * the fields and spinner from it; without one, the spinner starts at position 0. Taps on fields go
 * through onClick to an edit dialog, the sex popup or a date picker, which write back into the
 * TextViews and into mSex and mCertType. submit reads that shared state, calls updatePatient when
 * a model was passed and addPatient otherwise, and next then sets result 1 and finishes.
 */
package com.ralbevan.patient.home.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.model.PatientModel;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.BottomPopupWindow;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The same onClick serves the bound field views and the male, female and cancel views of the sex
 * popup, which showPopupWindow creates at runtime and registers this activity on.
 */
public class PatientDetailActivity extends BaseActivity implements IView, View.OnClickListener {
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.txt_birthday)
    TextView txtBirthday;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.sp_card_type)
    Spinner cardType;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.patient_container)
    RelativeLayout patientContainer;
    
    /**
     * Sent as "sex": "1" or "2". txtSex starts empty for a new patient, and submit refuses it
     * until the sex popup is used.
     */
    private  String mSex="1"; //性别 1：男 2：女
    /**
     * Sent as "cert_type". It holds the spinner position as a string, not a value from the array;
     * initView turns it back into a position with Integer.parseInt, so a stored "3" selects the
     * fourth entry.
     */
    private String mCertType="0";//证件类型，即下拉框的位置
    /**
     * The patient passed in under "info", or null for a new one; submit uses it to choose update
     * over add and to copy id and is_default.
     */
    private PatientModel mInfo;
    /**
     * Rebuilt on each sex tap; onClick checks it to avoid a second popup and dismisses it after a
     * choice.
     */
    private BottomPopupWindow popupWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_patient_detail_activity);
        ButterKnife.bind(this);
        initTitle("就诊人信息","保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
      // Runs after ButterKnife.bind, since initView and initSpinner write into the bound views.
      initData();
    }

    private void initData() {
        // A missing extras bundle or a value of another type throws here; the exception is
        // dropped, so mInfo stays null and the screen acts as an add.
        try {
            mInfo= (PatientModel) getIntent().getExtras().getSerializable("info");
        }catch (Exception e){}
        if (mInfo!=null)
            initView();
        else
           initSpinner(0);
    }

    @Override
    public void next(Object response) {
        // The caller started this screen with request code 1 and reloads its list when it returns.
        setResult(1);
        finish();
    }

    private void initView(){
        tvPatientName.setText(mInfo.getReal_name());
        // Any value other than "1" is shown as female, but mSex keeps the stored value, so it is
        // sent back unchanged.
        mSex=mInfo.getSex(); //性别 1：男 2：女
        txtSex.setText(mSex.equals("1")?"男":"女");
        txtBirthday.setText(mInfo.getBirthday());
        tvPhone.setText(mInfo.getContact_number());
        mCertType=mInfo.getCert_type(); 
        // The stored cert type is parsed as a spinner position, e.g. "1" selects the second entry
        // of spingarr.
        initSpinner(Integer.parseInt(mCertType));
        tvNumber.setText(mInfo.getCert_no());
    }

        private void initSpinner(int index) {
          // Stored cert_type values are positions in this array, so reordering the array changes
          // what existing values mean.
          String[] arrayCardType=getResources().getStringArray(R.array.spingarr);
          ArrayAdapter<String> spinnerArrayAdapter=new ArrayAdapter<String>(this, R.layout.home_patient_idtype_item,arrayCardType);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        cardType.setAdapter(spinnerArrayAdapter);
        // The selection is set before the listener is attached; mCertType already matches it from
        // initView or its default "0".
        cardType.setSelection(index,true);
        cardType.getAdapter().getItem(0);
        cardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Each pick overwrites mCertType with the position, e.g. the third entry gives
                // "2".
                mCertType =position + "";
                parent.setVisibility(View.VISIBLE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
            });
        }
      /**
       * The option texts are set here, and each call builds a new BottomPopupWindow from
       * patientContainer, the inflated view and this activity, kept in popupWindow for onClick to
       * dismiss.
       */
      private void showPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.h_chooise_time_window, null);
        TextView tv_male = view.findViewById(R.id.tv_male);
        TextView tv_female = view.findViewById(R.id.tv_female);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_female.setText("女");
        tv_male.setText("男");
        tv_male.setOnClickListener(this);
        tv_female.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        popupWindow = new BottomPopupWindow(patientContainer, view, this);
    }

    private void submit() {
        String name=tvPatientName.getText().toString();
        // Only name, sex and birthday are checked. The name must be 1 to 10 chars; phone and
        // certificate number are sent as shown, even when empty.
        if (name.length() < 1 || name.length() > 10) {
            ToastUtil.showToast("请输入10个字符以内的姓名");
            return;
        }
        // An empty txtSex means no sex was chosen yet, even though mSex defaults to "1".
        if (TextUtils.isEmpty(txtSex.getText())){
            ToastUtil.showToast("请选择性别");
            return;
        }
        // The birthday text comes from the date picker or the stored model, e.g. "1990-3-7"; its
        // format isn't checked.
        if (TextUtils.isEmpty(txtBirthday.getText())){
            ToastUtil.showToast("请选择出生年月");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("contact_number",""+tvPhone.getText());   //联系电话
        params.put("real_name",""+tvPatientName.getText()); //姓名
        params.put("birthday",""+txtBirthday.getText());//生日
        params.put("sex",mSex); //性别 1：男 2：女
        params.put("cert_type",mCertType); //证件类型
        params.put("cert_no",""+tvNumber.getText());
      
        // An edit sends the existing id and keeps the stored is_default value; an add sends "0"
        // for is_default.
        if (mInfo!=null){
            params.put("id", "" + mInfo.getId());//id
            params.put("is_default", mInfo.getIs_default());
            HomePresenter.updatePatient(this, params);
        }else {
            params.put("is_default", "0");
            HomePresenter.addPatient(this, params);
        }
    }

    @Override
    public void complete() {

    }

    //时间选择器
    public void showTimePickerDialog() {
        // The picker opens at today's date, not at the birthday already shown.
        Calendar c = Calendar.getInstance();//获取日历
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {//绑定监听器(How the parent is notified that the date is set.)
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, hence month+1; parts aren't zero-padded, so 7
                // March 1990 becomes "1990-3-7".
                String nowString=year+"-"+(month+1)+"-"+dayOfMonth;
                txtBirthday.setText(nowString);
            }
        }
                , c.get(Calendar.YEAR)//返回日历中当前的年份。
                , c.get(Calendar.MONTH)//返回日历中的月份值。
                , c.get(Calendar.DAY_OF_MONTH)//返回月份中的某一天。
        ).show();//绑定到window
    }

    /**
     * The annotation covers the five bound field ids; the popup's tv_male, tv_female and tv_cancel
     * reach this method through the listeners set in showPopupWindow.
     */
    @OnClick({R.id.tv_patient_name, R.id.txt_sex, R.id.txt_birthday, R.id.tv_phone, R.id.tv_number})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_patient_name:
                showEditDialog(tvPatientName.getText().toString().trim(),"就诊人姓名",0);
                break;
            case R.id.txt_sex:
                // A tap while the popup is showing is ignored, so at most one popup is open at
                // once.
                if (popupWindow != null && popupWindow.isShowing())
                    return;
                showPopupWindow();
                break;
            case R.id.txt_birthday:
                showTimePickerDialog();
                break;
            case R.id.tv_phone:
                showEditDialog(tvPhone.getText().toString().trim(),"就诊人手机号码",1);
                break;
            case R.id.tv_number:
                showEditDialog(tvNumber.getText().toString().trim(),"就诊人身份证号",2);
                break;
            // Each choice sets both mSex, which is sent, and txtSex, which submit checks for
            // emptiness.
            case R.id.tv_male:
                mSex="1";
                txtSex.setText("男");
                popupWindow.dismiss();
                break;
            case R.id.tv_female:
                mSex="2";
                txtSex.setText("女");
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * type selects the field: 0 for name, 1 for phone, any other value for certificate number.
     * setInputType sets keyboard and hint and returns the maximum input length for DialogUtil: 10,
     * 11 or 18.
     */
    private void showEditDialog(String text, String title, final int type){
        DialogUtil.EditBoxShow(mContext, text, title, "确定", "取消", new DialogUtil.EditDialogCallBack() {
            @Override
            public int setInputType(EditText editText, TextView tvDescription) {
                int maxInput=10;
                if (type==0){
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    tvDescription.setText("请输入就诊人姓名");
                    maxInput= 10;
                }else if (type==1){
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    tvDescription.setText("请输入就诊人手机号码");
                    maxInput= 11;
                }else {
                    // The caps flag asks the keyboard for capital letters in the certificate
                    // number.
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    tvDescription.setText("请输入就诊人身份证号码");
                    maxInput=18;
                }
                return maxInput;
            }

            @Override
            public void rightAction() {
            }

            @Override
            public void leftAction(String msg) {
                if (type==0){
                    tvPatientName.setText(msg);
                }else if (type==1){
                    tvPhone.setText(msg);
                }else {
                    tvNumber.setText(msg);
                }
            }
        }).show();
    }
}
