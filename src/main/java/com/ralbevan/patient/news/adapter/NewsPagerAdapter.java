/*
 * Serves a fixed list of prepared page views to a ViewPager. instantiateItem adds the view at the
 * given position to the container and returns that same view as the page key, which is why
 * isViewFromObject compares by identity. destroyItem removes the view again.
 */
package com.ralbevan.patient.news.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NewsPagerAdapter extends PagerAdapter {
    private List<View> viewList;
    private List<String> titleList;
    private List<String> urlList;

    public NewsPagerAdapter(List<View> viewList, List<String> titleList, List<String> urlList) {
        this.viewList = viewList;
        this.titleList = titleList;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public String getPageTitle(int position) {
        // titleList must have an entry for every page index that viewList counts.
        return titleList.get(position);
    }
}
