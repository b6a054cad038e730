/*
 * Hosts four fixed fragments in a pager and keeps it in step with the bottom radio group. Checking
 * a button moves the pager without animation, and a page change checks the matching button, so
 * either side can start a switch. At start it also requests the city list once and hands a
 * non-null result to MyShareprefrence under CommonUtils.CITY_LIST.
 */
package com.ralbevan.patient;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.FragmentAdapter;
import com.ralbevan.patient.home.ui.HomeFragment2;
import com.ralbevan.patient.knowledge.ui.KnowledgeFragment;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.model.CityModel;
import com.ralbevan.patient.service.ui.ServiceFragment;
import com.ralbevan.patient.user.ui.fragment.UserFragment;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The four main tabs: home, knowledge, appointments, me. The tab bar and the pages select each
 * other; the pages don't swipe.
 */
public class MainActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {
    private NoScrollViewPager viewPager;
    private RadioGroup rgMain;
    /**
     * This page is kept in a field, unlike the others, so onPageSelected can call into it.
     */
    private final KnowledgeFragment knowledgeFragment = new KnowledgeFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.view_pager);
        rgMain = findViewById(R.id.rg_main);

        // The order of this list fixes page indices 0 to 3, which both switch statements map to
        // rb_0 through rb_3.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment2());
        fragments.add(knowledgeFragment);
        fragments.add(new ServiceFragment());
        fragments.add(new UserFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // All four pages stay alive, so switching tabs rebuilds none of them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setNoScroll(true);
        viewPager.addOnPageChangeListener(this);
        rgMain.setOnCheckedChangeListener(this);
        // Both the pager and the tab bar start on the first tab.
        viewPager.setCurrentItem(0);
        rgMain.check(R.id.rb_0);
        loadCities();
    }

    /**
     * Keeps the city list that CommonUtils.getCity looks names up in.
     */
    private void loadCities() {
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<CityModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<CityModel>> result) {
                        // A null payload leaves whatever list was stored before unchanged.
                        if (result.getResp_data() != null) {
                            MyShareprefrence.getInstance().setSpData(new ArrayList<>(result.getResp_data()), CommonUtils.CITY_LIST);
                        }
                    }

                    @Override
                    protected void onFinal() {
                    }
                });
    }

    /**
     * Code holding this activity can switch tabs by checking a button; onCheckedChanged then moves
     * the pager.
     */
    public RadioGroup getRgMain() {
        return rgMain;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                rgMain.check(R.id.rb_0);
                break;
            case 1:
                // Home calls this directly while its own tab is checked; the tab bar checks rb_1
                // before the page turns.
                if (rgMain.getCheckedRadioButtonId() != R.id.rb_1) {
                    knowledgeFragment.showHot();
                }
                rgMain.check(R.id.rb_1);
                break;
            case 2:
                rgMain.check(R.id.rb_2);
                break;
            case 3:
                rgMain.check(R.id.rb_3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_0:
                // Passing false jumps to the page without a scroll animation. The resulting
                // onPageSelected re-checks the same button.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_1:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.rb_2:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.rb_3:
                viewPager.setCurrentItem(3, false);
                break;
        }
    }
}
