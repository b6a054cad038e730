package com.ralbevan.patient.news.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseFragment;
import com.ralbevan.patient.news.adapter.FragmentNewsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic tab of NewsActivity (type "5"): two tabs, the topics the user joined
 * (TopicChildFragment type 1) and all topics (type 2).
 */
public class NewsTopicFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_topic_fragment, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tab_topic);
        ViewPager viewPager = view.findViewById(R.id.vp_topic);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TopicChildFragment.newInstance(1));
        fragments.add(TopicChildFragment.newInstance(2));
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.news_topic_mine));
        titleList.add(getString(R.string.news_topic_all));

        // The child fragment manager keeps the two lists when this view is built again; the
        // adapter then finds them by tag instead of using the new instances.
        viewPager.setAdapter(new FragmentNewsAdapter(getChildFragmentManager(), fragments, titleList, null));
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
