/*
 * Builds a home screen with a fixed four-entry function grid, a doctor grid, an ad carousel, a
 * scrolling headline ticker, a short knowledge list and a live-stream banner. onCreateView binds
 * the views, builds the function grid and the refresh listener, then initDatas sends five
 * presenter requests. Each answer comes back through next(), which picks the matching init method
 * by the class of the list's first element. complete() ends the pull-to-refresh animation, and a
 * refresh sends the same five requests again. The click handlers read what those answers stored
 * (doctorList, configModel) to open detail screens, a dial dialog or the live player.
 */
package com.ralbevan.patient.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.gensee.liveplay.config.PlayConfigModel;
import com.gensee.liveplay.player.LivePlayerActivity;
import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseFragment;
import com.ralbevan.patient.common.CatchCrashLinearLayoutManager;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.common.LivePlayHelper;
import com.ralbevan.patient.home.model.AdModel;
import com.ralbevan.patient.home.model.DoctorListModel;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.knowledge.adapter.KnowledgeAdapter;
import com.ralbevan.patient.knowledge.model.KnowledgeHotModel;
import com.ralbevan.patient.knowledge.ui.KnowledgeDetailActivity;
import com.ralbevan.patient.news.ui.NewsActivity;
import com.ralbevan.patient.user.ui.WebActivity;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.NetworkUtils;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.circlerefreshlayout.CircleRefreshLayout;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;
import com.ralbevan.patient.widget.viewpager.CustomVerticalViewScroll;
import com.ralbevan.patient.widget.viewpager.CustomViewScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment2 extends BaseFragment implements IView {
    /**
     * Extra key for the knowledge item id sent to the detail screen; DETAIL_REQUEST_CODE is how
     * onActivityResult recognises that screen's answer.
     */
    public static final String DETAIL_ID = "knowledge_id";
    public static final int DETAIL_REQUEST_CODE = 1;
    @BindView(R.id.gd_function)
    GridView mGv_function;// 功能列表
    @BindView(R.id.gd_doctor_info)
    GridView mGv_doctor;

    @BindView(R.id.rl_qs)
    RelativeLayout rl_qs;
    @BindView(R.id.custom_view)
    CustomViewScroll customView;
    @BindView(R.id.gd_knowledge_info)
    RecyclerView knowledgerecyclerView;
    @BindView(R.id.refresh_layout)
    CustomCircleRefreshlayout refreshLayout;
    @BindView(R.id.vertical_scroll)
    CustomVerticalViewScroll verticalViewScroll;


    /**
     * getData pairs each icon with the title at the same index of R.array.h_function_name, so that
     * array needs at least as many entries as this one. The order here is also the position that
     * btnOnClickQuickReservation switches on.
     */
    private int[] icon = {R.mipmap.home_icon_oder, R.mipmap.home_subscribe_doctor,
            R.mipmap.home_subsribe_hospital, R.mipmap.home_icon_guidance};
    /**
     * from and to pair map keys with view ids by position. doctorFrom and doctorTo do the same for
     * doctor items.
     */
    private String[] from = new String[]{"icon", "iconName"};
    private int[] to = new int[]{R.id.iv_home_icon, R.id.textView1};
    private String[] doctorFrom = new String[]{"icon", "iconName", "iconContent"};
    private int[] doctorTo = new int[]{R.id.iv_home_icon, R.id.textView1, R.id.textView2};

    // 医生数据
    private ArrayList<DoctorListModel> doctorList = null;
    // 广告数据
    private ArrayList<AdModel> adListModel = null;
    // 知识列表
    private ArrayList<KnowledgeHotModel> knowledgelistModel = null;

    /**
     * Replaced by a new adapter on each knowledge answer; it is null until the first one, which
     * onActivityResult checks for.
     */
    private KnowledgeAdapter knowledgeAdapter;

    //gensee

    @BindView(R.id.textView4)
    TextView tvLive;
    /**
     * Last live configuration received; buttonLive treats null as "no live stream yet".
     */
    private PlayConfigModel configModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.home_fragment2, container, false);
        // Binding must come before initView, which uses refreshLayout and mGv_function through the
        // bound fields.
        butterknife.ButterKnife.bind(this, mainView);
        initView(mainView);

        // Requests are sent only after binding because their answers, delivered through next(),
        // write straight into the bound views.
        initDatas();
        return mainView;
    }

    /**
     * Each call passes this fragment as the IView. Results arrive through next() in no fixed
     * order, so each answer updates only its own section; complete() reports the end of a request.
     */
    private void initDatas() {

        HomePresenter.getIndexDoctorList(this, 0, "6");

        HomePresenter.getAdList(this, "1");

        HomePresenter.getHeadNewsList(this);

        HomePresenter.getKnowledgeList(this, 5, 0, 3);

        HomePresenter.getLiveInfo(this);

    }

    private void initView(View view) {
        // Pulling down sends every request again; the spinner stops when the presenter calls
        // complete().
        refreshLayout.setOnRefreshListener(new CircleRefreshLayout.OnCircleRefreshListener() {
            @Override
            public void refreshing() {
                initDatas();
            }

            @Override
            public void completeRefresh() {
            }
        });
        // The function grid is static: built once here from icon and the titles array, and never
        // rebuilt by a refresh.
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        getData(dataList);

        SimpleAdapter adapter = new SimpleAdapter(
                getActivity(), dataList,
                R.layout.home_func_layout2, from,
                to);
        mGv_function.setAdapter(adapter);

    }

    private void initTopicView(List<String> list) {

        // The new headlines replace the ticker's list, and the MSG_SCROLL message sent to its
        // handler starts the scrolling.
        verticalViewScroll.setStringList(list);
        verticalViewScroll.getHandler().sendEmptyMessage(CustomVerticalViewScroll.MSG_SCROLL);
    }

    private void initDoctorList(ArrayList<DoctorListModel> doctorList) {

        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        // One map per doctor, keyed as in doctorFrom. Rows keep the list's order, which
        // onItemClick relies on when it indexes doctorList by position.
        for (DoctorListModel dm : doctorList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("icon", dm.getLogo());
            map.put("iconName", dm.getReal_name());
            map.put("iconContent", dm.getTitle());
            dataList.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(
                getActivity(), dataList,
                R.layout.h_index_doctor_item, doctorFrom,
                doctorTo);
        // SimpleAdapter cannot show a URL in an ImageView by itself, so the binder loads it with
        // Glide, showing icon_default until the image arrives. It returns true to claim the view;
        // returning false for the text views leaves them to the default text binding.
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {

            @Override
            public boolean setViewValue(View view, Object data,
                                        String textRepresentation) {
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    Glide.with(mContext).load(textRepresentation).placeholder(R.mipmap.icon_default).into(imageView);
                    return true;
                } else
                    return false;
            }
        });
        mGv_doctor.setAdapter(adapter);
    }

    private void initAdList() {
        // The carousel gets its ratio and the new ads, is cleared, and then restarted by a
        // MSG_SCROLL message to its handler, so a refresh resets it with the latest list.
        customView.setRatio(0.4557f);
        customView.setCarAds(adListModel);
        customView.clearView();
        customView.getHandler().sendEmptyMessage(CustomViewScroll.MSG_SCROLL);
    }

    private void initKnowledgeList() {
        // Each knowledge answer builds a fresh layout manager and adapter, so any earlier adapter
        // is dropped along with its state.
        knowledgerecyclerView.setLayoutManager(new CatchCrashLinearLayoutManager(getActivity()));
        knowledgeAdapter = new KnowledgeAdapter(getActivity()) {
            @Override
            public void onItemClicked(int position, KnowledgeHotModel item) {
                Intent intent = new Intent(mContext, KnowledgeDetailActivity.class);
                intent.putExtra(DETAIL_ID, item.getId());
                intent.putExtra("title", item.getTitle());
                // Started for a result so that onActivityResult can pass the detail screen's
                // answer back to this adapter.
                startActivityForResult(intent, DETAIL_REQUEST_CODE);
            }

            @Override
            public int getItemViewType(int position) {
                return TYPE_ITEM;
            }

            @Override
            public int getItemCount() {
                // at most three items are shown on the home page
                int c = super.getItemCount() - 1;
                if (c >= 3) {
                    return 3;
                }
                return c;
            }
        };
        knowledgeAdapter.addDatas(knowledgelistModel);
        knowledgerecyclerView.setAdapter(knowledgeAdapter);

    }

    /**
     * Fills the caller's list in place and also returns it, with one map per entry of icon, keyed
     * as in from.
     */
    public List<Map<String, Object>> getData(List<Map<String, Object>> datalist) {
        String[] titles = getResources().getStringArray(R.array.h_function_name);
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("icon", icon[i]);
            map.put("iconName", titles[i]);
            datalist.add(map);
        }

        return datalist;
    }

    @OnItemClick({R.id.gd_function, R.id.gd_doctor_info})
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Both grids share this handler, and the parent's id tells which one was tapped.
        switch (parent.getId()) {
            case R.id.gd_function:
                btnOnClickQuickReservation(position);
                break;
            case R.id.gd_doctor_info:
                Intent intent_doctor_detial = new Intent(mContext, HomeDoctorDetailActivity.class);
                // The position indexes doctorList directly; this works because initDoctorList
                // built the adapter rows in list order.
                intent_doctor_detial.putExtra("doctorId", doctorList.get(position).getId());
                intent_doctor_detial.putExtra("hot_doctor", 1);
                startActivity(intent_doctor_detial);

            default:
                break;
        }
    }

    private void btnOnClickQuickReservation(int position) {
        // Positions follow the icon array: 0, 1 and 2 open the three reservation screens, and 3
        // asks before dialling the customer service number.
        switch (position) {
            case 0:
                startActivity(new Intent(mContext, HomeFastReservationActivity.class));
                break;
            case 1:
                startActivity(new Intent(mContext, HomeDoctorReservationActivity.class));
                break;
            case 2:
                startActivity(new Intent(mContext, HomeHostiptalReservationActivity.class));
                break;
            case 3:
                DialogUtil.MsgBoxTwoNoShow(mContext,
                        "是否拨打示例医疗客服\n400-0000-000", "立即拨打",
                        "取消", new DialogUtil.DialogCallBack() {

                            @Override
                            public void rightAction() {

                            }

                            @Override
                            public void leftAction(String msg) {
                                CommonUtils.makeCall(mContext, "400-0000-000");
                            }
                        }).show();

                break;
            default:
                break;
        }

    }

    @OnClick({R.id.rl_qs, R.id.vertical_scroll, R.id.more_doc, R.id.more_knowledge, R.id.more_knowledge2, R.id.rl_live, R.id.ll_topic})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rl_qs:
                // The question-and-answer screen needs a logged-in user; otherwise the login
                // dialog is shown instead.
                if (MyShareprefrence.isLogged()) {
                    startActivity(new Intent(getContext(), HomeQuestionAnswerActivity.class));
                } else {
                    DialogUtil.loginDialog(mContext);
                }
                break;
            case R.id.more_doc:
                startActivity(new Intent(mContext, HomeHotDoctorActivity.class));
                break;
            case R.id.more_knowledge2:
                ((MainActivity) getActivity()).onPageSelected(1);
                break;
            case R.id.more_knowledge:
                ((MainActivity) getActivity()).onPageSelected(1);
                break;
            case R.id.vertical_scroll:
                startActivity(new Intent(mContext, NewsActivity.class));
                break;
            case R.id.rl_live:
                buttonLive();
                break;
            case R.id.ll_topic:
                startActivity(new Intent(mContext, NewsActivity.class));
                break;
            default:
                break;

        }
    }

    @Override
    public void next(Object obj) {
        // the presenter delivers lists; the type of the first element tells which request answered
        try {
            // An empty answer returns here and the section keeps its previous content. Any
            // exception below, such as a ClassCastException when obj is not a List, is only
            // logged.
            if (((List) obj).size() < 1) return;
            Object dataitem = ((List) obj).get(0);
            // Classes are compared exactly, so an element whose class is a subclass of these
            // matches no branch and is ignored.
            if (dataitem.getClass() == DoctorListModel.class) {
                doctorList = (ArrayList<DoctorListModel>) (obj);
                initDoctorList(doctorList);
            } else if (dataitem.getClass() == AdModel.class) {
                adListModel = (ArrayList<AdModel>) (obj);
                initAdList();
            } else if (dataitem.getClass() == KnowledgeHotModel.class) {
                knowledgelistModel = (ArrayList<KnowledgeHotModel>) (obj);
                initKnowledgeList();
            } else if (dataitem.getClass() == String.class) {
                List<String> stringList = (List<String>) (obj);

                initTopicView(stringList);
            } else if (dataitem.getClass() == PlayConfigModel.class) {
                // For live info only the first element is used.
                PlayConfigModel configModel = (PlayConfigModel) dataitem;

                initLive(configModel);
            }
        } catch (Exception e) {
            ILog.e(TAG, e.toString());
        }


    }

    private void initLive(PlayConfigModel configModel) {
        this.configModel = configModel;
        // Missing domain and title are filled with defaults on the stored object itself, so
        // buttonLive and goLive see the filled values.
        if (TextUtils.isEmpty(this.configModel.getDomain())) {
            this.configModel.setDomain("gws.gensee.com");
        }
        if (TextUtils.isEmpty(this.configModel.getLiveTitle())) {
            this.configModel.setLiveTitle("敬请期待");
        }
        // A positive getIsLiveing shows the "now live" label; zero or negative shows the preview
        // label. buttonLive separates zero from negative values.
        if (this.configModel.getIsLiveing() <= 0) {
            tvLive.setText("预告：" + this.configModel.getLiveTitle());
        } else {
            tvLive.setText("正在直播：" + this.configModel.getLiveTitle());
        }
    }

    private void buttonLive() {
        if (configModel == null) {
            ToastUtil.showToast("暂无直播");
            return;
        }
        if (configModel.getIsLiveing() > 0) {

            if (!NetworkUtils.isWifiByType(mContext)) {
                DialogUtil.MsgBoxTwoNoShow(mContext, "当前网络为非WiFi环境，可能会收取相应的流量费用\n是否继续观看",
                        "观看", "取消",
                        new DialogUtil.DialogCallBack() {

                            @Override
                            public void rightAction() {

                            }

                            @Override
                            public void leftAction(String msg) {
                                goLive();
                            }
                        }).show();
            } else {
                goLive();
            }

        } else if (configModel.getIsLiveing() == 0) {
            ToastUtil.showToast("敬请期待");
        } else {
            if (!TextUtils.isEmpty(configModel.getUrl()) && (configModel.getUrl().startsWith("http://") || configModel.getUrl().startsWith("https://"))) {
                WebActivity.start(mContext, configModel.getUrl(), "详情");
            } else {
                ToastUtil.showToast("暂无直播");
            }
        }
    }

    private void goLive() {
        // A room number is required; without one the player is not started.
        if (TextUtils.isEmpty(configModel.getRoomNumber())) {
            ToastUtil.showToast("参数错误，直播ID未配置");
            return;
        }

        Intent intent = new Intent(mContext, LivePlayerActivity.class);
        // The nickname is written onto the shared configModel before the object is put into the
        // intent.
        configModel.setNickName(LivePlayHelper.getNickName());
        intent.putExtra("configModel", configModel);

        startActivity(intent);
    }

    @Override
    public void complete() {
        // The presenter calls this when a request finishes, which stops the refresh spinner
        // started by a pull.
        refreshLayout.finishRefreshing();
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-negative result from the knowledge detail screen goes to reverseItemLike, and
        // only after a knowledge list has arrived. Every other result goes to the default
        // handling.
        if (requestCode == DETAIL_REQUEST_CODE && resultCode >= 0 && knowledgeAdapter != null) {
            knowledgeAdapter.reverseItemLike(resultCode);
        } else
            super.onActivityResult(requestCode, resultCode, data);


    }

    public CustomViewScroll getCustomView() {
        return customView;
    }

    public CustomVerticalViewScroll getVerticalViewScroll() {
        return verticalViewScroll;
    }
}
