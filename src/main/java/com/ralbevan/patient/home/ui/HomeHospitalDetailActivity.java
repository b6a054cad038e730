/*
 * Shows a hospital's photo, name, level and a collapsible introduction. Unless it is launched with
 * from == 1, it also shows a grid of departments that opens HomeHospitalDepartmentActivity.
 * initView requests the detail from HomePresenter, and next() receives the HospitalInfoModel and
 * fills the views. The introduction is measured after layout and capped at six lines. onClick then
 * toggles it between six lines and its full line count with an animation, using the shared
 * isShowAll, maxLines and animTime fields.
 */
package com.ralbevan.patient.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.AnimationHelper;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.model.AdModel;
import com.ralbevan.patient.home.model.HospitalInfoModel;
import com.ralbevan.patient.home.presenter.HomePresenter;
import com.ralbevan.patient.widget.viewpager.CustomViewScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeHospitalDetailActivity extends BaseActivity implements IView {
  @BindView(R.id.gv_hospital) GridView mGv_hospital;
  @BindView(R.id.tv_textView3) TextView mTv_introduce;
  @BindView(R.id.tv_textView1) TextView mTv_level;
  @BindView(R.id.tv_textView2) TextView mTv_name;
  @BindView(R.id.hos_photos) CustomViewScroll hosPhotos;
  @BindView(R.id.title_back) ImageView title_back;
  @BindView(R.id.showarrow) ImageView showArrow;
  @BindView(R.id.showarrow2) ImageView showArrow2;
  @BindView(R.id.showstate) TextView showstate;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.layout_bottom)
  LinearLayout layoutBottom;
  // 1 hides the department grid
  private int from = 0;
  /**
   * Flipped by every setShowHeight call. The initial cap in showIntroduce turns it false, so
   * afterwards true means the text is expanded.
   */
  private boolean isShowAll = true;
  /**
   * Full line count of the introduction, measured in the first layout pass and used as the expand
   * target.
   */
  private int maxLines = 0;
  /**
   * Duration of the latest toggle, also reused for the arrow rotations.
   */
  private int animTime = 0;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.h_hospital_detail_activity);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    initTitle(R.string.h_hostiptal_detail);
    // If no hospitalId extra is present, the detail is requested for id 0.
    long id = getIntent().getLongExtra("hospitalId",0);
    from = getIntent().getIntExtra("from",0);
    HomePresenter.getHospitalDetail(this,id);
    mGv_hospital.setFocusable(false);
  }

  private void initPhotoView(List<AdModel> data) {
    hosPhotos.setRatio(0.5483f);
    hosPhotos.setCarAds(data);
    hosPhotos.clearView();
    hosPhotos.getHandler().sendEmptyMessage(CustomViewScroll.MSG_SCROLL);
  }

  private void initGridView(final HospitalInfoModel model) {
    List<Map<String, Object>> data = new ArrayList<>();
    String[] from = {"name"};
    int[] to = {R.id.tv_data};
    // One row is built per department, in getDepartments() order, which the click handler relies
    // on.
    for (int i = 0; i < model.getDepartments().size(); i++) {
      Map<String, Object> item = new HashMap<>();
      item.put(from[0],model.getDepartments().get(i).getName());
      data.add(item);
    }
    SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.h_doctor_hospital_item, from, to);
    mGv_hospital.setAdapter(simpleAdapter);
    mGv_hospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(mContext, HomeHospitalDepartmentActivity.class);
        intent.putExtra("departmentName",model.getDepartments().get(position).getName());
        // The position maps to getDepartments() in order, since one row is built per department.
        intent.putExtra("hospitalId",model.getId());
        intent.putExtra("departmentId",model.getDepartments().get(position).getId());
        mContext.startActivity(intent);
      }
    });
  }

  @Override public void next(Object container) {
    if (container instanceof HospitalInfoModel){
      HospitalInfoModel data = (HospitalInfoModel) container;
      List<AdModel> adModels = new ArrayList<>();
      adModels.add(new AdModel(data.getPicture(),0));
      initPhotoView(adModels);
      showIntroduce(data.getInfo());
      mTv_name.setText(data.getName());
      mTv_level.setText(data.getLevel_name());
      // Any from value other than 1, including the default 0, shows the bottom layout and builds
      // the grid. A value of 1 hides the layout and skips the grid entirely.
      if (this.from != 1) {
        layoutBottom.setVisibility(View.VISIBLE);
        initGridView(data);
      }else {
        layoutBottom.setVisibility(View.GONE);
      }
    }
  }
  private void showIntroduce(String introduce) {
    mTv_introduce.setText(introduce);
    ViewTreeObserver observer = mTv_introduce.getViewTreeObserver();
    // The line count is only known after layout, so this listener reads it once and removes itself
    // so later layouts do not repeat it.
    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        maxLines = mTv_introduce.getLineCount();
        ViewTreeObserver obs = mTv_introduce.getViewTreeObserver();
        obs.removeGlobalOnLayoutListener(this);
        // Over six lines, the expand arrow and label are shown. With six or fewer they are left
        // unchanged, and onClick returns early while showArrow2 is GONE.
        if (maxLines>6) {
          showArrow2.setVisibility(View.VISIBLE);
          showstate.setVisibility(View.VISIBLE);
        }
        // Caps the text at six lines without animation. This also flips isShowAll from true to
        // false, the collapsed state.
        setShowHeight(false,0,6);
        ViewTreeObserver cappedObserver = mTv_introduce.getViewTreeObserver();
        // A second one-shot listener runs after the capped layout, then makes the text visible and
        // sets the label to showmore.
        cappedObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            mTv_introduce.setVisibility(View.VISIBLE);
            showstate.setText(R.string.showmore);
            ViewTreeObserver obsNext = mTv_introduce.getViewTreeObserver();
            obsNext.removeGlobalOnLayoutListener(this);
          }
        });
      }
    });
  }

  /**
   * Without animation the end line count is applied at once. Otherwise the change is animated from
   * start to end over |end − start| × 10; for example, collapsing from 16 lines to 6 gives 100.
   * Either way, isShowAll is flipped.
   */
  private void setShowHeight(boolean hasAnim,final int start,int end) {
    if (!hasAnim) {
      mTv_introduce.setMaxLines(end);
    }else {
      animTime = Math.abs((end - start) * 10);
      AnimationHelper.getInstance().showChangeAnim(mTv_introduce, start, end, animTime);
      AnimationHelper.getInstance().addAnimChangeListener(new AnimationHelper.AnimChangeListener() {
        @Override
        public void animationUpdate(float fraction, Object object) {
          // The animator supplies an Integer line count on each update.
          mTv_introduce.setMaxLines((Integer) object);
        }
      });
    }
    isShowAll = !isShowAll;
  }

  @Override public void complete() {

  }

  /**
   * With maxLines 10, the first click finds isShowAll false and expands from 6 to 10 over 40,
   * labelled showless. The next click collapses back to 6.
   */
  @OnClick(R.id.showAll) public void onClick() {
    if (showArrow2.getVisibility() == View.GONE){
      return;
    }
    if (isShowAll){
      // setShowHeight runs before the rotations because it sets the animTime they use.
      setShowHeight(true,maxLines,6);
      AnimationHelper.getInstance().rotateArrowAnim(showArrow,180,360,animTime);
      AnimationHelper.getInstance().rotateArrowAnim(showArrow2,0,180,animTime);
      showstate.setText(R.string.showmore);
    }else {
      setShowHeight(true,6,maxLines);
      AnimationHelper.getInstance().rotateArrowAnim(showArrow,0,180,animTime);
      AnimationHelper.getInstance().rotateArrowAnim(showArrow2,180,360,animTime);
      showstate.setText(R.string.showless);
    }
  }
}
