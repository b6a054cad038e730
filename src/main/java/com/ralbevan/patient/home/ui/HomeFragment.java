/*
 * Runs the home tab: four fixed function shortcuts, a hot-doctor grid, an ad carousel and a short
 * knowledge list. initDatas sends three presenter requests, and each result reaches next() as a
 * List whose first element's class chooses which section to rebuild. Pull-to-refresh reruns
 * initDatas, and complete() stops the spinner. Taps on grid items and links open reservation,
 * doctor, question and knowledge screens, several of them only for logged-in users. A knowledge
 * detail screen that returns a result flips the like state of one row.
 */
package com.ralbevan.patient.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseFragment;
import com.ralbevan.patient.common.CatchCrashLinearLayoutManager;
import com.ralbevan.patient.common.ChatHelper;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.model.AdModel;
import com.ralbevan.patient.home.model.DoctorListModel;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.knowledge.adapter.KnowledgeAdapter;
import com.ralbevan.patient.knowledge.model.KnowledgeHotModel;
import com.ralbevan.patient.knowledge.ui.KnowledgeDetailActivity;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.widget.viewpager.CustomViewScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements IView {
    @BindView(R.id.rl_qs)
    RelativeLayout rl_qs;
    @BindView(R.id.gd_function)
    GridView mGv_function;
    @BindView(R.id.gd_doctor_info)
    GridView mGv_doctor;
    @BindView(R.id.gd_knowledge_info)
    RecyclerView knowledgerecyclerView;

    @BindView(R.id.custom_view)
    CustomViewScroll customView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private KnowledgeAdapter knowledgeAdapter;

    /**
     * Its length sets the number of function rows; the h_function_name0 and h_function_content
     * arrays need at least this many entries.
     */
    private int[] icon = {                                   // 图片标识
            R.mipmap.home_icon_oder,
            R.mipmap.home_icon_guidance,
            R.mipmap.home_subscribe_doctor,
            R.mipmap.home_subsribe_hospital};
    /**
     * Shared by both SimpleAdapters: key i in from fills view id i in to.
     */
    private String[] from = {"icon", "iconName", "iconContent"};// 图片标识 + 标题
    private int[] to = {R.id.iv_home_icon, R.id.textView1, R.id.textView2};

    private ArrayList<DoctorListModel> doctorList = null;
    private java.util.ArrayList<AdModel> adListModel = null;
    private java.util.ArrayList<KnowledgeHotModel> knowledgelistModel = null;
    /**
     * Marks knowledge-detail launches so onActivityResult can tell their results apart.
     */
    public static final int DETAIL_REQUEST_CODE = 1;
    public static final String DETAIL_ID = "knowledge_id";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initDatas();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initDatas() {
        // Three independent requests; each answer arrives separately through next().
        HomePresenter.getIndexDoctorList(this, 0, "6");
        HomePresenter.getAdList(this, "1");
        HomePresenter.getKnowledgeList(this, 5, 0, 3);
    }

    private void initView(View view) {
        refreshLayout.setColorSchemeResources(R.color.theme_color, R.color.theme_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initDatas();
            }
        });
        ArrayList<Map<String, Object>> datas = new ArrayList<>();
        // getData appends to the list it is given and returns that same list.
        datas = (ArrayList<Map<String, Object>>) getData(datas);
        SimpleAdapter simAdapte = new SimpleAdapter(getActivity(), datas, R.layout.home_func_layout, from, to);
        mGv_function.setAdapter(simAdapte);
    }

    /**
     * Each doctor becomes one row of logo URL, name and title, in list order, so grid positions
     * match doctorList indexes.
     */
    private void initDoctorList(java.util.ArrayList<DoctorListModel> model) {
        List<Map<String, Object>> doctorInfos = new ArrayList<>();
        for (int i = 0; i < model.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("icon", model.get(i).getLogo());
            map.put("iconName", model.get(i).getReal_name());
            map.put("iconContent", model.get(i).getTitle());
            doctorInfos.add(map);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), doctorInfos, R.layout.h_index_doctor_item, from, to);
        simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // SimpleAdapter passes the row value's text form, here the logo URL, which Glide
                // loads. Returning false for text views lets SimpleAdapter set their text itself.
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    Glide.with(mContext).load(textRepresentation).placeholder(R.mipmap.icon_default).into(imageView);
                    return true;
                }
                return false;
            }
        });
        mGv_doctor.setAdapter(simpleAdapter);
    }

    private void initAdList() {
        customView.setRatio(.4557f);
        customView.setCarAds(adListModel);
        customView.clearView();
        // Posts MSG_SCROLL to the view's handler to start scrolling through the new ads.
        customView.getHandler().sendEmptyMessage(CustomViewScroll.MSG_SCROLL);
    }

    private void initKnowledgeList() {
        // A new adapter is built on each response, so a refresh replaces the list instead of
        // adding to it.
        knowledgerecyclerView.setLayoutManager(new CatchCrashLinearLayoutManager(getActivity()));
        knowledgeAdapter = new KnowledgeAdapter(getActivity()) {
            @Override
            public void onItemClicked(int position, KnowledgeHotModel bean) {
                Intent intent = new Intent(mContext, KnowledgeDetailActivity.class);
                intent.putExtra(DETAIL_ID, bean.getId());
                intent.putExtra("title", bean.getTitle());
                HomeFragment.this.startActivityForResult(intent, DETAIL_REQUEST_CODE);
            }

            @Override
            public int getItemCount() {
                // Takes one less than the parent's count and caps it at 3: a parent count of 5
                // gives 4, capped to 3; a count of 3 gives 2.
                int count = super.getItemCount() - 1;
                return count < 3 ? count : 3;
            }

            @Override
            public int getItemViewType(int position) {
                return TYPE_ITEM;
            }
        };
        knowledgeAdapter.addDatas(knowledgelistModel);
        knowledgerecyclerView.setAdapter(knowledgeAdapter);
    }

    public List<Map<String, Object>> getData(List<Map<String, Object>> datas) {
        String fName[] = getResources().getStringArray(R.array.h_function_name0);
        String fContent[] = getResources().getStringArray(R.array.h_function_content);
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("icon", icon[i]);
            map.put("iconName", fName[i]);
            map.put("iconContent", fContent[i]);
            datas.add(map);
        }
        return datas;
    }

    @Override
    public void complete() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void next(Object o) {
        try {
            // Empty results are skipped, so an empty refresh leaves the old section on screen; a
            // non-List argument throws and the catch logs it.
            if (((List) o).size() < 1) {
                return;
            }
            Object object = ((List) o).get(0);
            // Compares exact classes, so a subclass instance matches none of the branches.
            if (object.getClass() == DoctorListModel.class) {
                doctorList = (java.util.ArrayList<DoctorListModel>) o;
                initDoctorList(doctorList);
            } else if (object.getClass() == AdModel.class) {
                adListModel = (java.util.ArrayList<AdModel>) o;
                initAdList();
            } else if (object.getClass() == KnowledgeHotModel.class) {
                knowledgelistModel = (java.util.ArrayList<KnowledgeHotModel>) o;
                initKnowledgeList();
            }
        } catch (Exception e) {
            ILog.e(TAG, e.toString());
        }

    }

    @OnItemClick({R.id.gd_function, R.id.gd_doctor_info})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gd_function:
                btnOnClickQuickReservation(position);
                break;
            case R.id.gd_doctor_info:
                Intent i = new Intent(mContext, HomeDoctorDetailActivity.class);
                i.putExtra("doctorId", doctorList.get(position).getId());
                i.putExtra("hot_doctor", 1);
                startActivity(i);
                break;
        }

    }

    /**
     * Positions follow the order of the icon array.
     */
    private void btnOnClickQuickReservation(int position) {
        switch (position) {
            case 0:// 限号预约
                Intent intent = new Intent(mContext, HomeFastReservationActivity.class);
                startActivity(intent);
                break;
            case 1:// 导医服务
                if (MyShareprefrence.isLogged() && ChatHelper.getInstance().isChatLoggedIn()) {
                    startActivity(new IntentBuilder(mContext).setTargetClass(HomeGuidanceActivity.class)
                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER").setShowUserNick(true).build());
                } else {
                    DialogUtil.loginDialog(mContext);
                }
                break;
            case 2:// 招医预约
                Intent intentDoc = new Intent(mContext, HomeDoctorReservationActivity.class);
                startActivity(intentDoc);
                break;
            case 3:// 招院预约
                Intent intentHostip = new Intent(mContext, HomeHostiptalReservationActivity.class);
                startActivity(intentHostip);
                break;
        }
    }


    @OnClick({R.id.rl_qs, R.id.more_doc, R.id.more_knowledge, R.id.more_knowledge2})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rl_qs: // 问答咨询
                // 跳转到问答页面
                if (MyShareprefrence.isLogged()) {
                    startActivity(new Intent(getContext(), HomeQuestionAnswerActivity.class));
                } else {
                    DialogUtil.loginDialog(mContext);
                }
                break;
            case R.id.more_doc: // 查看更多
                // 跳转到热门医生页面
                startActivity(new Intent(mContext, HomeHotDoctorActivity.class));
                break;
            case R.id.more_knowledge:  // 查看更多
            case R.id.more_knowledge2:
                ((MainActivity) getActivity()).onPageSelected(1); // 跳转到知识库列表
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 or more is passed as the row position to reverseItemLike; negative
        // codes, such as RESULT_OK (-1), go to super instead.
        if (requestCode == DETAIL_REQUEST_CODE && resultCode >= 0 && knowledgeAdapter != null) {
            knowledgeAdapter.reverseItemLike(resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
