/*
 * Drives the gold sign-in screen. Creation asks the presenter for the sign-in status and the gold
 * total, and the presenter reports back through next(). next() branches on the result's type. A
 * SingMeetingModule updates the sign button, the highlighted day count and the signed days on the
 * calendar. A GoldModel updates the highlighted gold total. Tapping the sign button asks the
 * presenter to sign in, and a positive gold gain in the reply starts a fresh gold fetch.
 */
package com.ralbevan.patient.user.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norreren.calendar.entity.CalendarInfo;
import com.norreren.calendar.views.CircleSignCalendarView;
import com.ralbevan.patient.R;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.user.model.GoldModel;
import com.ralbevan.patient.user.model.SingMeetingModule;
import com.ralbevan.patient.user.presenter.UserPresenter;
import com.ralbevan.patient.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SignMeetingActivity extends BaseActivity implements IView {

    private UserPresenter presenter;
    @BindView(R.id.bt_sign_meeting)
    Button btSignMeeting;
    @BindView(R.id.tv_gold)
    TextView goldCount;
    @BindView(R.id.sing_content)
    TextView singContent;
    @BindView(R.id.circleMonthView)
    CircleSignCalendarView circleMonthView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_meeting);
        // Binding comes before initView(), because the requests it starts report back to next(),
        // which writes straight into the bound views.
        ButterKnife.bind(this);
        // The presenter must exist before initView(), which calls it at once.
        presenter = new UserPresenter();
        initView();
    }

    private void initView() {
        initTitle("我的金币", "规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(SignMeetingActivity.this, ApiServiceModule.GOLD_RULES, "获取金币规则");
            }
        });
        // Both requests start together, and next() tells their results apart by type, not by
        // arrival order.
        presenter.singMeetingInfo(this);
        presenter.getGoldData(this);
    }

    @OnClick({R.id.bt_sign_meeting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sign_meeting:
                presenter.singMeeting(this);
                break;
        }
    }

    @Override
    public void next(Object object) {
        if (object instanceof SingMeetingModule) {
            SingMeetingModule singMeetingModule = (SingMeetingModule) object;
            // A non-empty signOnce turns the button into its grey, unclickable "已签" state. Nothing
            // in this class makes it clickable again.
            if (!TextUtils.isEmpty(singMeetingModule.getSignOnce())) {
                btSignMeeting.setClickable(false);
                btSignMeeting.setBackgroundResource(R.drawable.signbutton_grey);
                btSignMeeting.setText("已签");
                // Only a positive gain refreshes the total and shows the amount. A zero gain
                // changes only the button.
                if (singMeetingModule.getGetGoldNumber() > 0) {
                    presenter.getGoldData(this);
                    ToastUtil.showToast("签到成功，获得 " + singMeetingModule.getGetGoldNumber() + " 金币");
                }
            }

            String text = "累计签到 " + singMeetingModule.getSignDay() + " 天";
            Spannable signText = new SpannableString(text);
            // The span runs from 5 to length-2 because the prefix "累计签到 " is 5 characters and the
            // suffix " 天" is 2. For signDay 12 the text has length 9, so indices 5 to 6, "12", get
            // the theme colour and the 20sp size.
            signText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 5, text.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            signText.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.text_20sp_size)), 5, text.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            singContent.setText(signText);
            iniCalender(singMeetingModule.getDateList());
        } else if (object instanceof GoldModel) {
            GoldModel goldModel = (GoldModel) object;
            int count = goldModel.getTotalGold();
            // The prefix "累计 " and the suffix " 金币" are 3 characters each, so the span 3..length-3
            // covers only the number. For a count of 150 the text has length 9 and the span covers
            // indices 3 to 5, "150".
            String totalGold = "累计 "+ (count == 0 ? "0" : count) +" 金币";
            Spannable signText = new SpannableString(totalGold);
            signText.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.text_20sp_size)), 3, totalGold.length() - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            signText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.goldcolor)), 3, totalGold.length() - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            goldCount.setText(signText);
        }
    }


    private void iniCalender(List<String> dateList) {
        List<CalendarInfo> infoList = new ArrayList<>();
        // Each entry is split on "-" into year, month and day integers and labelled "已签". Fewer
        // than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException. Neither is caught here.
        for (String date : dateList) {
            String[] parts = date.split("-");
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            CalendarInfo info = new CalendarInfo(year, month, day, "已签");
            infoList.add(info);
        }
        circleMonthView.setCalendarInfos(infoList);
    }

    @Override
    public void complete() {
    }


}
