/*
 * Shows the user's favour list as three tabs in a pager that is kept in step with a radio group. A
 * presenter loads the whole list and calls back into this activity as its IListView.
 * onListDataLoaded sorts the items into three buckets by use state and hands bucket i to the i-th
 * registered OnRefreshDataListener. The listener list is shared state: registration order decides
 * which bucket each listener receives, and onDestroy clears it and sets it to null.
 */
package com.ralbevan.patient.user.ui;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.FragmentAdapter;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.user.model.FavourModule;
import com.ralbevan.patient.user.presenter.FavourPresenter;
import com.ralbevan.patient.user.ui.fragment.FavourOutOfDateFragment;
import com.ralbevan.patient.user.ui.fragment.FavourUsedFragment;
import com.ralbevan.patient.user.ui.fragment.FavourUsefulFragment;
import com.ralbevan.patient.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class FavourableActivity extends BaseActivity implements
        IListView<FavourModule>,
        ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;

    private ArrayList<Fragment> fragments;

    /**
     * Tab title strings, indexed in parallel with the fragments list; setItemCount reads items[i]
     * for the fragment at position i.
     */
    private int[] items = {R.string.favourable_title0, R.string.favourable_title1, R.string.favourable_title2};

    /**
     * Position in this list is the bucket index a listener receives, so listeners are expected to
     * register in tab order.
     */
    private List<OnRefreshDataListener> onRefreshDataListenerList = new ArrayList<>();

    public static interface OnRefreshDataListener {
        public void refreshData(boolean isRefresh, List<FavourModule> currentFavourList, List<FavourModule> allFavourList);

        public void finished();
    }

    /**
     * A listener already in the list is ignored, so calling this twice keeps one entry at its
     * first position.
     */
    public void setOnRefreshDataListener(OnRefreshDataListener mOnRefreshDataListener) {
        if (!onRefreshDataListenerList.contains(mOnRefreshDataListener))
            onRefreshDataListenerList.add(mOnRefreshDataListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u_activity_favourable);
        ButterKnife.bind(this);
        initTitle(R.string.favourable);
        initViews();
    }

    private void initViews() {
        fragments = new ArrayList<>();
        fragments.add(new FavourUsefulFragment());
        fragments.add(new FavourUsedFragment());
        fragments.add(new FavourOutOfDateFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // With three pages, a limit of 3 keeps every fragment alive rather than recreating it when
        // its tab is revisited.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setNoScroll(false);
        viewPager.addOnPageChangeListener(this);
        rgMain.setOnCheckedChangeListener(this);
        viewPager.setCurrentItem(0);
        // Checking rb_0 fires onCheckedChanged, which selects page 0 again without animation, so
        // the pager and the radio group start on the same tab.
        rgMain.check(R.id.rb_0);
    }


    @Override
    public void complete() {
        // After onDestroy the list is null, so a late callback returns here instead of throwing.
        if (onRefreshDataListenerList == null || onRefreshDataListenerList.size() == 0) return;
        for (int i = 0; i < onRefreshDataListenerList.size(); i++) {
            onRefreshDataListenerList.get(i).finished();
        }
    }

    @Override
    public void loadListData(boolean isRefresh) {
        if (isRefresh) {
            new FavourPresenter().getFavour(this);
        } else {
            new FavourPresenter().getFavour(this);
        }
    }

    @Override
    public void onListDataLoaded(boolean isRefresh, List<FavourModule> dataList) {

        List<FavourModule> currentFavourList0 = new ArrayList<>();
        List<FavourModule> currentFavourList1 = new ArrayList<>();
        List<FavourModule> currentFavourList2 = new ArrayList<>();

        List<List<FavourModule>> currentFavourListList = new ArrayList<>();
        currentFavourListList.add(currentFavourList0);
        currentFavourListList.add(currentFavourList1);
        currentFavourListList.add(currentFavourList2);

        // Example: states "0", "2", "0" put two items in bucket 0 and one in bucket 2. Any other
        // state leaves pos at -1, and that item is dropped from every bucket. A null state throws
        // NullPointerException, because a switch on a String dereferences it.
        for (FavourModule mFavourModule : dataList) {
            int pos = -1;
            switch (mFavourModule.getUseState()) {
                case "0"://可使用
                    pos = 0;
                    break;
                case "1"://已使用
                    pos = 1;
                    break;
                case "2"://已过期
                    pos = 2;
                    break;
            }
            switch (pos) {
                case 0:
                    currentFavourList0.add(mFavourModule);
                    break;
                case 1:
                    currentFavourList1.add(mFavourModule);
                    break;
                case 2:
                    currentFavourList2.add(mFavourModule);
                    break;
            }
        }


        if (onRefreshDataListenerList == null || onRefreshDataListenerList.size() == 0) return;
        // Listener i gets bucket i and also the full unsorted list. A fourth listener would make
        // get(3) run past the three buckets. finished() follows each refresh directly.
        for (int i = 0; i < onRefreshDataListenerList.size(); i++) {
            onRefreshDataListenerList.get(i).refreshData(isRefresh, currentFavourListList.get(i), dataList);
            onRefreshDataListenerList.get(i).finished();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Matches the fragment by class name and relabels the radio button at the same index. For
     * example, two items for the second fragment's class give title1 followed by "(2)". The radio
     * group's children must be in the same order as the fragments.
     */
    public void setItemCount(Class clazz, int count) {
        for (int i = 0; i < fragments.size(); i++) {
            if (TextUtils.equals(fragments.get(i).getClass().getName(), clazz.getName())) {
                ((RadioButton) rgMain.getChildAt(i)).setText(getResources().getString(items[i]) + "(" + count + ")");
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                rgMain.check(R.id.rb_0);
                break;
            case 1:
                rgMain.check(R.id.rb_1);
                break;
            case 2:
                rgMain.check(R.id.rb_2);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_0:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_1:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.rb_2:
                viewPager.setCurrentItem(2, false);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the list makes complete and onListDataLoaded return early for any result that
        // arrives after destruction.
        if (onRefreshDataListenerList != null) {
            onRefreshDataListenerList.clear();
            onRefreshDataListenerList = null;
        }
    }
}
