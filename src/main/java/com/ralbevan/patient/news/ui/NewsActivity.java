/*
 * Shows the news home screen: it asks NewsPresenter for the tab headings, then builds one fragment
 * per heading inside a ViewPager linked to a TabLayout. The presenter reports back through next,
 * which acts only on a Map array. Each map must carry "name" for the tab text and "type" to choose
 * the fragment. A progress bar stays visible until the tabs are built.
 */
package com.ralbevan.patient.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.news.adapter.FragmentNewsAdapter;
import com.ralbevan.patient.news.presenter.NewsPresenter;
import com.ralbevan.patient.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新闻主页
 */

public class NewsActivity extends BaseActivity implements IView {

    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.null_progressbar) ProgressBar progressBar;

    private NewsPresenter newsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        // The presenter must exist before initData, which sends the heading request through it.
        newsPresenter = new NewsPresenter();
        initTitle(getString(R.string.news_main));
        initData();
        progressBar.setVisibility(View.VISIBLE);
    }

    private void initData(){
        newsPresenter.getHeadTitle(this);
    }

    private void initViews(Map[] maps){
        List<Fragment> fragments = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

       for ( Map map : maps ){
           titleList.add(map.get("name").toString());
           // Type "5" gets a NewsTopicFragment, and every other type, for example "2", gets a
           // NewsPagerFragment created with that type string. Titles and fragments are added in
           // the same loop, so index i of both lists describes the same tab.
           if(TextUtils.equals("5",map.get("type").toString())){
               fragments.add(new NewsTopicFragment());
           }else{
               fragments.add( NewsPagerFragment.newInstance(map.get("type").toString()));
           }
        }

        viewPager.setAdapter(new FragmentNewsAdapter(getSupportFragmentManager(),fragments,titleList,null));
        // Keeps two pages on each side of the current one alive, so on tab 0 of five tabs, tabs 1
        // and 2 are not destroyed.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void next(Object object) {
        if(object instanceof Map[]){
            Map[] maps  = (Map[]) object;
            // An empty array only shows an error toast, leaving the progress bar visible and the
            // pager without tabs; objects of other types are ignored.
            if(maps.length>0){
                initViews(maps);
            }else
                ToastUtil.showToast(getString(R.string.error_data_dialog));
        }
    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Opens MainActivity whenever this screen is destroyed, including after back, but not when
        // a configuration change such as a rotation recreates it.
        if (!isChangingConfigurations()) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
