/*
 * Adds click and long-click handling to BaseAdapter. Each row view carries its data index as an
 * Integer tag, which onClick and onLongClick read to pass the position and item to hooks that can
 * be overridden. It also inflates and labels the footer, and tells whether a list has scrolled to
 * its end.
 */
package com.ralbevan.patient.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralbevan.patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Item 点击事件监听
 */
public class BaseAdapterWrapper<T> extends BaseAdapter<T>
		implements View.OnClickListener, View.OnLongClickListener {

	protected BaseAdapterWrapper(Context context) {
		super(context, new ArrayList<T>());
	}

	@Override
	public void onClick(View view) {
		if (view.getTag() instanceof Integer) {
			onItemClicked((Integer) view.getTag(), datas.get((Integer) view.getTag()));
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (v.getTag() instanceof Integer) {
			// Long clicks are always reported as consumed, even for views without an Integer tag.
			onItemLongClicked((Integer) v.getTag(), datas.get((Integer) v.getTag()));
		}
		return true;
	}

	public void onItemLongClicked(int position, T data) {
	}

	public void onItemClicked(int position, T data) {

	}
	public void setData(List<T> data) {
		datas.clear();
		addDatas(data);
	}

	public void replaceData(List<T> data) {
		setData(data);
	}
	
	public int getDataCount() {
		return datas.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_FOOTER) {
			View footerView = inflater.inflate(R.layout.common_item_footer, parent, false);
			return new FooterViewHolder(footerView);
		}

		// Every non-footer type gets an empty placeholder view, so real rows need this method
		// overridden.
		return new NullHolder(new View(mContext));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof FooterViewHolder) {
			if (isHasMore) {
				((FooterViewHolder)holder).tv.setText(R.string.toload);
			} else {
				((FooterViewHolder)holder).tv.setText(R.string.no_more);
			}
		}
	}

	public boolean isSlideToBottom(RecyclerView recyclerView) {
		if (recyclerView == null) return false;
		// Example: an extent of 800 plus an offset of 1200 reaches a range of 2000, so the list
		// counts as at the bottom.
		if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
				>= recyclerView.computeVerticalScrollRange())
			return true;
		return false;
	}

}
