/*
 * Wraps a RecyclerView in the refresh layout and ties both ends of the list to a LoadDataCallBack.
 * The pull gesture calls updateData, and scrolling down at the bottom calls loadData while the
 * adapter reports more rows. Callers hand each page back through showPage, which replaces or
 * appends the rows and clears the adapter's more flag on a short page. setAdapter must come before
 * setData, addData or showPage, because they use mAdapter directly.
 */
package com.ralbevan.patient.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ralbevan.patient.common.BaseAdapterWrapper;
import com.ralbevan.patient.common.CatchCrashLinearLayoutManager;
import com.ralbevan.patient.widget.circlerefreshlayout.CircleRefreshLayout;
import com.ralbevan.patient.widget.circlerefreshlayout.CustomCircleRefreshlayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A pull-to-refresh list: pulling asks the callback's updateData() for the first page, reaching
 * the end while the adapter has more asks loadData() for the next one.
 */
public class RefreshListShow extends CustomCircleRefreshlayout {
    /**
     * The scroll listener also reads this field; it stays null until setAdapter.
     */
    public BaseAdapterWrapper mAdapter;
    private RecyclerView recyclerView;
    private LoadDataCallBack loadDataCallBack;

    public interface LoadDataCallBack {
        void loadData();

        void updateData();
    }

    public RefreshListShow(Context context) {
        this(context, null);
    }

    public RefreshListShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new CatchCrashLinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new CircleRefreshLayout.OnCircleRefreshListener() {
            @Override
            public void completeRefresh() {
            }

            @Override
            public void refreshing() {
                if (loadDataCallBack != null) loadDataCallBack.updateData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits paging to scrolling down, so an upward scroll at the end never
                // asks for another page.
                if (dy > 0 && mAdapter != null && mAdapter.isHasMore() && mAdapter.isSlideToBottom(recyclerView)
                        && loadDataCallBack != null) {
                    loadDataCallBack.loadData();
                }
            }
        });
    }

    public void setAdapter(BaseAdapterWrapper adapter) {
        mAdapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setLoadDataCallBack(LoadDataCallBack loadDataCallBack) {
        this.loadDataCallBack = loadDataCallBack;
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setData(List data) {
        mAdapter.setData(data);
    }

    public void addData(List data) {
        mAdapter.addDatas(data);
    }

    /**
     * A refresh replaces the rows, a next page adds to them; a page shorter than pageSize is the
     * last, and null counts as an empty page.
     */
    public void showPage(boolean isRefresh, List data, int pageSize) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (isRefresh) {
            setData(data);
        } else {
            addData(data);
        }
        // With pageSize 10, a page of 7 rows (or a null page, counted as 0) turns hasMore off, and
        // scrolling stops calling loadData. A full page of 10 leaves the flag as it was, because
        // this method only ever sets it to false.
        if (data.size() < pageSize) {
            mAdapter.setHasMore(false);
        }
    }
}
