/*
 * Shows a pull-to-refresh list of FavourModule items whose loading is driven by the host
 * FavourableActivity. The fragment registers itself as the activity's refresh listener and
 * forwards the list's loadData and updateData calls to loadListData(true) and loadListData(false).
 * Results come back through refreshData, and finished ends the refresh animation. Each result
 * reports the current item count to the activity, keyed by this object's runtime class so that
 * subclasses are counted apart.
 */
package com.ralbevan.patient.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbevan.patient.common.BaseFragment;
import com.ralbevan.patient.user.adapter.FavourableAdapter;
import com.ralbevan.patient.user.model.FavourModule;
import com.ralbevan.patient.user.ui.FavourableActivity;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.widget.RefreshListShow;

import java.util.List;

/**
 * describe: 可用优惠
 */

public class FavourUsefulFragment extends BaseFragment implements FavourableActivity.OnRefreshDataListener {

    private RefreshListShow refreshView;
    /**
     * Protected, so subclasses share the same adapter and count handling.
     */
    protected FavourableAdapter adapter;
    protected int favourNum;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        refreshView = new RefreshListShow(getActivity());

        initViews();
        return refreshView;
    }

    private void initViews() {
        ((FavourableActivity) getActivity()).setOnRefreshDataListener(this);
        // The host must be a FavourableActivity; any other host makes these casts throw
        // ClassCastException.
        adapter = new FavourableAdapter(getActivity()) {
            @Override
            public void onItemClicked(int position, FavourModule bean) {
                // A position equal to the data size is the adapter's extra row past the last item,
                // which asks for more data. With 5 items, a tap at position 5 triggers
                // loadListData(false).
                if (position == datas.size()) {
                    ((FavourableActivity) FavourUsefulFragment.this.getActivity()).loadListData(false);
                }
            }
        };
        refreshView.setAdapter(adapter);
        refreshView.setLoadDataCallBack(new RefreshListShow.LoadDataCallBack() {
            @Override
            public void loadData() {
                ((FavourableActivity) getActivity()).loadListData(true);
            }

            @Override
            public void updateData() {
                ((FavourableActivity) getActivity()).loadListData(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list reloads on every resume, but only while a UUID is stored in preferences.
        String uuid = MyShareprefrence.getInstance().getStringData("UUID");
        if (!TextUtils.isEmpty(uuid)) {
            ((FavourableActivity) getActivity()).loadListData(true);
            adapter.setHasMore(false);//false 第一次无更多，true第一次有更多
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData(boolean isRefresh, List<FavourModule> currentFavourList, List<FavourModule> allFavourList) {
        // A full list under 10 items, for example 7, turns off "has more"; 10 or more leaves the
        // flag as it was.
        if (allFavourList.size() < 10) adapter.setHasMore(false);

        favourNum = currentFavourList.size();
        if (isRefresh) {
            // Both branches hand the current list to the view in the same way.
            refreshView.setData(currentFavourList);
        } else {
            refreshView.setData(currentFavourList);
        }
        ((FavourableActivity) getActivity()).setItemCount(getClass(), favourNum);
    }

    /**
     * 结束刷新
     */
    @Override
    public void finished() {
        refreshView.finishRefreshing();
    }
}
