/*
 * Shows one reservation's details and lets the patient cancel it. onCreate binds the views, sets a
 * title bar whose right action offers a customer-service call, then initData asks ServicePresenter
 * to load the reservation named by the intent's "id" extra. The presenter answers through next():
 * a ReservationModel fills the screen via initView and initFavourItem, and any other object is
 * read as the result of a cancel request. The collapsible discount panel works through two shared
 * fields: measuredHeight, set by a one-shot layout listener, and collapsed, which the tab click
 * listener reads and showAnim flips.
 */
package com.ralbevan.patient.service.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.AnimationHelper;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.model.ReservationModel;
import com.ralbevan.patient.service.presenter.ServicePresenter;
import com.ralbevan.patient.user.model.FavourModule;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *<pre>
 *    描述：  预约详情
 *</pre>
 */
public class BespeakDetailActivity extends BaseActivity implements IView {
    /**
     * Stays null until next() receives a ReservationModel, so initView and initFavourItem must
     * only run after that callback.
     */
    private ReservationModel mModel = null;
    @BindView(R.id.txt_hospital_name)
    TextView txtHospitalName;
    @BindView(R.id.bespeak_num)
    TextView txtBespeakNumber;
    @BindView(R.id.txt_department)
    TextView txtDepartment;
    @BindView(R.id.txt_doctor)
    TextView txtDoctor;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_favour)
    TextView txtFavour;
    @BindView(R.id.tab_favour)
    RelativeLayout tabFavour;
    @BindView(R.id.image_arrow)
    ImageView imageArrow;    //折叠显示优惠的箭头按钮
    @BindView(R.id.txt_createtime)
    TextView txtCreatetime;
    @BindView(R.id.txt_patientname)
    TextView txtPatientname;
    @BindView(R.id.txt_patientsex)
    TextView txtPatientsex;
    @BindView(R.id.txt_patientnumber)
    TextView txtPatientnumber;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.favour_money)
    TextView favourMoney;    //优惠价格
    @BindView(R.id.favour_desc)
    TextView favourDesc;    //优惠描述
    @BindView(R.id.use_time_line)
    TextView useTimeLine;    //优惠使用时间段
    @BindView(R.id.bt_cancle)
    Button btCancle;
    @BindView(R.id.favourable_item)
    LinearLayout favourableItem;
    /**
     * Natural height of favourableItem in pixels, captured in the first layout pass before the
     * panel is shrunk to 0; it is the end value of the expand animation and stays 0 until that
     * pass runs.
     */
    private int measuredHeight;
    /**
     * showAnim flips this on every toggle, and initFavourItem resets it to true on each load.
     */
    private boolean collapsed = true; //折叠优惠界面展示的标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up every
        // required view in the window and fails when one is missing.
        setContentView(R.layout.s_appoint_detail_activity);
        ButterKnife.bind(this);
        // The right-hand title action opens a two-button dialog: the left button dials the
        // customer-service number, and the right one only closes the dialog.
        initTitle("预约详情", "客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.MsgBoxTwoNoShow(mContext, "是否拨打安泰客服\n" + "400-000-0000", "立即拨打", "取消", new DialogUtil.DialogCallBack() {
                    @Override
                    public void leftAction(String msg) {
                        CommonUtils.makeCall(mContext, "400-000-0000");
                    }

                    @Override
                    public void rightAction() {

                    }
                }).show();
            }
        });
        initData();
    }

    /**
     * 刷新展示数据
     */
    private void initData() {
        // The panel stays hidden until a loaded model with a discount makes it visible in
        // initFavourItem.
        favourableItem.setVisibility(View.GONE);
        // The result comes back through next(); the cancel path reads the same "id" extra, so both
        // requests refer to the same reservation.
        ServicePresenter.loadBespeakInfo(this, getIntent().getStringExtra("id"));
    }

    /**
     * 取消预约按钮
     */
    @OnClick(R.id.bt_cancle)
    public void onClick() {

        // Only the left (confirm) button sends the cancel request; its answer also comes back
        // through next().
        DialogUtil.MsgBoxTwoNoShow(this, "是否确认取消预约？", "确认", "返回", new DialogUtil.DialogCallBack() {
            @Override
            public void leftAction(String msg) {
                ServicePresenter.cancleBespeak(BespeakDetailActivity.this, getIntent().getStringExtra("id"));
            }

            @Override
            public void rightAction() {
            }
        }).show();
    }

    @Override
    public void next(Object object) {
        // The callback is split by type: a ReservationModel is a load result, and anything else is
        // a cancel result. Only the exact string "OK" counts as success, so null or any other
        // value shows the toast.
        if (object instanceof ReservationModel) {
            mModel = (ReservationModel) object;
            initView();
        } else {
            if ("OK".equals(object)) {
                // The reload refreshes the status text from the server. initView only ever makes
                // the button visible for status "0", so hiding it here holds unless the reloaded
                // status is still "0".
                initData();
                btCancle.setVisibility(View.GONE);
            } else {
                ToastUtil.showToast("预约无法取消");
            }
        }
    }

    @Override
    public void complete() {
    }

    private void initView() {
        txtBespeakNumber.setText(mModel.getBespeakNumber());
        txtHospitalName.setText(mModel.getHospital_name());
        txtDepartment.setText(mModel.getDepartment_name());
        // The doctor's name and title are joined by two spaces.
        txtDoctor.setText(mModel.getDoctor_real_name() + "  " + mModel.getDoctor_title());

        String date = mModel.getBespeak_date();
        // The date is split as four, two and then the remaining characters, so "12345678" becomes
        // "1234-56-78". An am_pm value of "1" appends 上午, and any other value, including null,
        // appends 下午.
        String time = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, date.length()) + "  "
                + ("1".equals(mModel.getBespeak_am_pm()) ? "上午" : "下午");
        txtTime.setText(time);
        // create_time is taken as epoch milliseconds and formatted in the device's default time
        // zone.
        txtCreatetime.setText(new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.CHINA).format(new Date(mModel.getCreate_time())));

        // "0" means still waiting and is the only case that shows the cancel button, "1" means the
        // visit is done, and "2" means it was cancelled. Any other code leaves the status text,
        // its colour and the button as they were.
        switch (mModel.getStatus()) {
            case "0":
                txtStatus.setText("等待就诊...");
                btCancle.setVisibility(View.VISIBLE);
                txtStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case "1":
                txtStatus.setText("就诊完成");
                txtStatus.setTextColor(getResources().getColor(R.color.comment_name_color));
                break;
            case "2":
                txtStatus.setText("取消预约");
                txtStatus.setTextColor(getResources().getColor(R.color.gray));
                break;
        }

        txtPatientname.setText(mModel.getReal_name());
        // "1" shows 男; any other value, including null, shows 女.
        txtPatientsex.setText("1".equals(mModel.getSex()) ? "男" : "女");
        txtPatientnumber.setText(mModel.getContact_number());

        initFavourItem();
    }

    /**
     * 如果有优惠则设置优惠的折叠item界面
     */
    private void initFavourItem() {
        final FavourModule favour = mModel.getFavour();
        //显示优惠的折叠item界面
        if (favour != null) {
            tabFavour.setVisibility(View.VISIBLE);
            favourableItem.setVisibility(View.VISIBLE);
            // A favourType of "1" is a discount rate, shown with 折; any other type is a fixed
            // amount, shown with 元.
            String favourMsg = "1".equals(favour.getFavourType()) ? ("折扣 " + favour.getMoney() + " 折") : ("优惠 " + favour.getMoney() + " 元");
            txtFavour.setText(favour.getFavourDesc() + " " + favourMsg);
            if ("1".equals(favour.getFavourType())) {
                String favourFullText = favour.getMoney() + "折";
                Spannable favourMoneySpan = new SpannableString(favourFullText);
                // All characters but the last get the larger size, and the last character, 折, gets
                // the middle size. For example, money "8.5" gives "8.5折": characters 0 to 3 are
                // large and character 3 to 4 is smaller.
                favourMoneySpan.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.text_30sp_size)), 0, favourFullText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                favourMoneySpan.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.text_middle_size)), favourFullText.length() - 1, favourFullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                favourMoney.setText(favourMoneySpan);
            } else {
                favourMoney.setText("￥" + favour.getMoney());
            }
            favourDesc.setText(favour.getFavourDesc());
            useTimeLine.setText(favour.getBeginTime() + " - " + favour.getEndTime());

            // Each call to initFavourItem() replaces this listener. The direction comes from
            // collapsed, not from the panel's current height.
            tabFavour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding animates the height from 0 to measuredHeight and turns the arrow
                    // from 0 to 180 degrees. Collapsing reverses the height and turns the arrow
                    // from 180 to 360 degrees, which looks the same as 0. Both take 100 ms.
                    if (collapsed) {
                        showAnim(favourableItem, 0, measuredHeight, 100);
                        AnimationHelper.getInstance().rotateArrowAnim(imageArrow, 0, 180, 100);
                    } else {
                        showAnim(favourableItem, measuredHeight, 0, 100);
                        AnimationHelper.getInstance().rotateArrowAnim(imageArrow, 180, 360, 100);
                    }
                }
            });
            // A reload (after a cancel) measures the panel again at its natural height, collapsed.
            favourableItem.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            collapsed = true;
            //获取favourableItem的高度
            ViewTreeObserver viewTreeObserver = favourableItem.getViewTreeObserver();
            //设置监听 为了让测量和赋值在测量结束再做
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                //重写onGlobalLayout方法
                @Override
                public void onGlobalLayout() {
                    //得到控件的高度
                    measuredHeight = favourableItem.getMeasuredHeight();
                    favourableItem.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // The panel stays VISIBLE but has zero height, which is the collapsed state
                    // that collapsed = true describes.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) favourableItem.getLayoutParams();
                    layoutParams.height = 0; //将可现实控件的高度设置为0
                    favourableItem.setLayoutParams(layoutParams);
                }
            });
        } else { //不显示优惠的折叠item界面
            favourableItem.setVisibility(View.GONE);
        }
    }

    /**
     * 调用属性动画显示隐藏优惠信息
     */
    private void showAnim(final View target, int from, int to, int duration) {
        AnimationHelper.getInstance().showChangeAnim(target, from, to, duration);
        AnimationHelper.getInstance().addAnimChangeListener(new AnimationHelper.AnimChangeListener() {
            @Override
            public void animationUpdate(float fraction, Object obj) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) target.getLayoutParams();
                // The animated value arrives as an Object and is cast to Integer; it is the height
                // in pixels for this frame.
                layoutParams.height = (Integer) obj;
                target.setLayoutParams(layoutParams);
            }
        });
        collapsed = !collapsed;
    }
}
