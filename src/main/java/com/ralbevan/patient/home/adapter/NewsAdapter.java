/*
 * Feeds a ViewPager with headline pages that show two strings each. The constructor and
 * setStringLists both rebuild the page list through decodeData2. It repeats the input once and
 * cuts it into pairs, so every page has two lines even when the input length is odd.
 */
package com.ralbevan.patient.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbevan.patient.R;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends PagerAdapter {
    /**
     * Each entry is one page: element 0 fills the first text view and element 1 the second.
     */
    private List<String[]> stringLists;
    private Context mContext;

    public NewsAdapter(Context mContext, List<String> homeNews) {
        this.mContext = mContext;
        stringLists = new ArrayList<>();
        decodeData2(homeNews);
    }

    public void setStringLists(List<String> data) {
        // Only the backing list is rebuilt here; the pager is not notified of the new pages by
        // this method.
        decodeData2(data);
    }

    /**
     * 原数据加倍后两两分组
     */
    private void decodeData2(List<String> data) {
        stringLists.clear();
        List<String> newData = new ArrayList<>();
        newData.addAll(data);
        newData.addAll(data);
        // After doubling, the size is always even, so this equals the original count. Three
        // headlines A, B, C become A B C A B C and yield pages [A,B], [C,A], [B,C]. An empty input
        // gives no pages; one headline gives a single page showing it twice.
        int size = (int) (newData.size() / 2d + 0.5);
        for (int i = 1; i <= size; i++) {
            String[] arr = new String[2];
            arr[0] = newData.get(i * 2 - 2);
            arr[1] = newData.get(i * 2 - 1);
            stringLists.add(arr);
        }
    }

    private void decodeData(List<String> data) {
        stringLists.clear();
        int size = (int) (data.size() / 2d + 0.5);
        for (int i = 1; i <= size; i++) {
            String[] arr = new String[2];
            if (data.size() == 1) {
                arr[0] = data.get(0);
                arr[1] = "";
            } else {
                if (size % 2 == 0) {
                    arr[0] = data.get(i * 2 - 2);
                    arr[1] = data.get(i * 2 - 1);
                } else {
                    if (i == size) {
                        arr[0] = data.get(i * 2 - 2);
                        arr[1] = data.get(0);
                    } else {
                        arr[0] = data.get(i * 2 - 2);
                        arr[1] = data.get(i * 2 - 1);
                    }
                }
            }
            stringLists.add(arr);
        }
    }

    @Override
    public int getCount() {
        return stringLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.scrolltext_item, null);
        TextView tvNews1 = inflate.findViewById(R.id.textview_news1);
        TextView tvNews2 = inflate.findViewById(R.id.textview_news2);

        // The position is used directly, with no wrapping, because getCount returns the real page
        // count.
        String[] str = stringLists.get(position);
        tvNews1.setText(str[0]);
        tvNews2.setText(str[1]);

        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
