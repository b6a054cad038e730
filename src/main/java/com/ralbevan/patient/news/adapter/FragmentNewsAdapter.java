/*
 * Feeds a view pager a fixed list of fragments with matching tab titles. Each page position
 * indexes the fragment list for the page and the title list for its label, and the page count is
 * the fragment list's size.
 */
package com.ralbevan.patient.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentNewsAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titleList;
    private List<String> urlList;

    /**
     * titleList must hold at least as many entries as fragmentList, since getPageTitle indexes it
     * with every page position.
     */
    public FragmentNewsAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList, List<String> urlList) {
        super(fm);
        this.fragmentList = fragmentList ;
        this.titleList = titleList;
        this.urlList = urlList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }



    @Override
    public String getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
