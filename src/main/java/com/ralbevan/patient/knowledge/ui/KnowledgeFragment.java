package com.ralbevan.patient.knowledge.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseFragment;
import com.ralbevan.patient.news.adapter.FragmentNewsAdapter;

import java.util.Arrays;

/**
 * 知识 tab of MainActivity: two tabs over one pager, as NewsTopicFragment shows the topics: the hot
 * knowledge list (KnowledgeHotFragment) first, then the articles the user commented on
 * (KnowledgeCommentedFragment).
 */
public class KnowledgeFragment extends BaseFragment {
    private ViewPager viewPager;
    private final KnowledgeCommentedFragment commented = new KnowledgeCommentedFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.knowledge_fragment, container, false);
        // A main tab: no way back, only the title.
        view.findViewById(R.id.title_back).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.main_tab2);
        viewPager = view.findViewById(R.id.vp_topic);
        viewPager.setAdapter(new FragmentNewsAdapter(getChildFragmentManager(),
                Arrays.<Fragment>asList(new KnowledgeHotFragment(), commented),
                Arrays.asList(getString(R.string.knowledge_hot), getString(R.string.knowledge_commented)), null));
        ((TabLayout) view.findViewById(R.id.tab_topic)).setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload 我评论的 on every return, as ServiceFragment reloads its list, so a login, a logout
        // or a comment made in the detail shows up. Its first load comes with its view.
        if (commented.mAdapter != null) {
            commented.loadListData(true);
        }
    }

    /** Home's links to the knowledge list land on 热门, whichever inner tab was last chosen. */
    public void showHot() {
        viewPager.setCurrentItem(0);
    }
}
