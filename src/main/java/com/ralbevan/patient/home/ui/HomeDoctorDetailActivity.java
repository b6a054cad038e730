/*
 * Shows one doctor's profile and lets the user go on to booking. initView reads the doctor id and
 * flags from the intent, settles a city id, and calls HomePresenter.getDoctorDetail2 with this
 * activity as the view. next fills the header from the returned DoctorInfoModel and passes it to
 * initGridView, which builds the specialty tags and the hospital grid. Tapping a tag opens
 * InfoDialog with its diseases, and a hospital cell or the action button opens
 * HomeCalendarActivity; only the cell sends a hospital id. A fromAc of 1 hides both booking paths.
 */
package com.ralbevan.patient.home.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbevan.patient.MyApplication;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.model.DiseaseModel;
import com.ralbevan.patient.home.model.DoctorInfoModel;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.model.CityModel;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.widget.flowlayout.FlowLayout;
import com.ralbevan.patient.widget.flowlayout.TagAdapter;
import com.ralbevan.patient.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDoctorDetailActivity extends BaseActivity implements IView {
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.iv_home_icon)
    ImageView mIv_icon;
    @BindView(R.id.textView1)
    TextView mTv_name;
    @BindView(R.id.textView2)
    TextView mTv_title;
    @BindView(R.id.textView3)
    TextView mTv_introduce;
    @BindView(R.id.tv_goodat)
    TextView mTv_GoodAt;
    @BindView(R.id.gv_hospital)
    GridView mGv_hospital;
    @BindView(R.id.gv_goodat)
    GridView mGv_good_at;
    @BindView(R.id.ll_items)
    LinearLayout itemContiner;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.ll_doc_detail)
    LinearLayout layoutContainer;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_action)
    TextView tv_action;

    /**
     * Null until next delivers a model; doClick checks it, so the action button does nothing
     * before data arrives.
     */
    private DoctorInfoModel doctorInfoModel = null;
    private String city_id = "";
    /**
     * A value of 1 hides the reservation action and the hospital grid; any other value, including
     * the default 0, allows them.
     */
    private int fromAc = 0;
    private int hot_doctor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_doctor_detail_activity);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tv_title.setText(R.string.h_doc_detail);

        // Stays 0 when the extra is absent, and the detail request then receives 0.
        long id = 0;
        try {
            id = getIntent().getLongExtra("doctorId", 0);
            city_id = getIntent().getStringExtra("city_id");
            fromAc = getIntent().getIntExtra("from", 0); // 是否从别的地方跳过来
            hot_doctor = getIntent().getIntExtra("hot_doctor", 0);
        } catch (Exception e) {
        }

        if (fromAc != 1) {
            tv_action.setText(R.string.h_doc_reservation);
        } else {
            tv_action.setVisibility(View.GONE);
        }

        // The city is found in this order: the city_id extra, then the saved location_city name,
        // then 北京, with each name resolved through CommonUtils.getCity. If that lookup returns
        // null, city_id keeps its empty or null value.
        if (TextUtils.isEmpty(city_id)) {
            String saveCity = MyShareprefrence.getInstance().getStringData(
                    "location_city");
            if (TextUtils.isEmpty(saveCity)) {
                saveCity = "北京";
            }
            CityModel model = CommonUtils.getCity(saveCity);
            if (model != null) {
                city_id = model.getCity_id();
            }

            // Written only on this fallback path, and written even when the lookup failed.
            MyApplication.city_id = city_id;
        }

        HomePresenter.getDoctorDetail2(this, id);
    }

    private void initGridView(final DoctorInfoModel doctorInfoModel) {
        List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();

        List<DiseaseModel> list = doctorInfoModel.getTagParentList();

        String[] keys = new String[] { "name" };
        int[] ids = new int[] { R.id.tv_data };
        // One TextView tag for each parent disease category is appended to itemContiner, in list
        // order.
        for (int j = 0; j < list.size(); j++) {
            final DiseaseModel model = list.get(j);
            TextView tagWidget = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tagWidget.setGravity(Gravity.CENTER);

            tagWidget.setText(model.getName());
            tagWidget.setBackgroundResource(R.drawable.item_label_pressed_selector);

            // All spacing comes from one dimension, truncated to int: with 10px the tag gets a
            // 10px right margin, 20px left and right padding, and 5px top and bottom padding.
            int padding = (int) getResources().getDimension(R.dimen.item_margin_height);
            layoutParams.setMargins(0, 0, padding, 0);
            tagWidget.setPadding(2 * padding, padding / 2, 2 * padding,
                    padding / 2);
            tagWidget.setLayoutParams(layoutParams);
            tagWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Categories without diseases stay clickable but open no dialog.
                    if (model.getDieaseList() == null || model.getDieaseList().size() == 0) {
                        return;
                    }
                    final Dialog dialog = InfoDialog(model.getDieaseList());
                    dialog.show();
                }
            });
            itemContiner.addView(tagWidget);
        }

        // The hospital grid appears only when fromAc is not 1 and the doctor has at least one
        // hospital; otherwise the whole bottom layout is hidden.
        if (fromAc != 1 && doctorInfoModel.getHospitals().size() > 0) {
            for (int i = 0; i < doctorInfoModel.getHospitals().size(); i++) {
                // Each map holds a hospital name under "name", which the keys and ids arrays above
                // show in R.id.tv_data; rows follow the order of getHospitals(), so the click
                // position indexes the same list.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", doctorInfoModel.getHospitals().get(i).getName());
                mList.add(map);
            }

            layoutBottom.setVisibility(View.VISIBLE);
            SimpleAdapter mAdapter = new SimpleAdapter(this, mList,
                    R.layout.h_doctor_hospital_item, keys, ids);
            mGv_hospital.setAdapter(mAdapter);
            mGv_hospital
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView,
                                                int position, long rowId) {
                            Intent intent = new Intent(mContext,
                                    HomeCalendarActivity.class);
                            // Both ids are sent as strings built by concatenation, the form that
                            // HomeCalendarActivity reads with getStringExtra.
                            intent.putExtra("doctor_id", ""
                                    + doctorInfoModel.getId());
                            intent.putExtra("hospital_id", ""
                                    + doctorInfoModel.getHospitals().get(position)
                                    .getId());
                            intent.putExtra("city_id", city_id);
                            intent.putExtra("hot_doctor", hot_doctor);
                            startActivity(intent);
                        }
                    });
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a dialog without showing it. The dialog lists the given diseases as trimmed tags in a
     * TagFlowLayout, and its own back button dismisses it.
     */
    private Dialog InfoDialog(List<DiseaseModel.DieaseList> list) {
        final Dialog dialog = new Dialog(this,R.style.InfoDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.h_showlabel_window,null);
        TagFlowLayout labelsView = view.findViewById(R.id.label_flowlayout);
        ImageButton back = view.findViewById(R.id.title_back);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("主治病种");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        labelsView.setAdapter(new TagAdapter<DiseaseModel.DieaseList>(list) {
            @Override
            public View getView(FlowLayout parent, int position, DiseaseModel.DieaseList bean) {

                TextView textView = (TextView)getLayoutInflater().inflate(R.layout.h_flowlayout_item, null, false);
                textView.setBackgroundResource(R.drawable.home_disease_tag);
                textView.setText(bean.getName().trim());
                return textView;
            }
        });
        dialog.setContentView(view);
        // Integer arithmetic multiplies before dividing, so a 1080px-wide screen gives 1080*4/5 =
        // 864px.
        dialog.getWindow().getAttributes().width = getResources().getDisplayMetrics().widthPixels * 4/5;
        return dialog;
    }

    /**
     * title_back finishes the activity. tv_action opens the calendar without a hospital_id or
     * hot_doctor extra, so HomeCalendarActivity reads null and 0 for them; when fromAc is 1 the
     * action is hidden.
     */
    @OnClick({R.id.title_back, R.id.tv_action})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_action:
                if (doctorInfoModel != null) {
                    Intent intent = new Intent(mContext, HomeCalendarActivity.class);
                    intent.putExtra("doctor_id", "" + doctorInfoModel.getId());
                    intent.putExtra("city_id", city_id);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void next(Object obj) {
        if (obj instanceof DoctorInfoModel) {
            doctorInfoModel = (DoctorInfoModel) obj;

            mTv_name.setText(doctorInfoModel.getReal_name());
            mTv_title.setText(doctorInfoModel.getTitle());
            mTv_introduce.setText(doctorInfoModel.getSynopsis());
            mTv_GoodAt.setText(doctorInfoModel.getGoodAt());
            // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk;
            // icon_default shows until the logo loads.
            Glide.with(mContext)
                    .load(doctorInfoModel.getLogo())
                    .placeholder(R.mipmap.icon_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(mIv_icon);

            // Builds the tag row and the hospital grid from the same model once the header text is
            // set.
            initGridView(doctorInfoModel);
        }
    }

    @Override
    public void complete() {
    }

}
