/*
 * Base RecyclerView adapter that holds a list of items plus one footer row that is always last, so
 * the count is the list size plus one. The hasMore flag is kept here for the footer text, and
 * getItemViewType returns only the item or footer type.
 */
package com.ralbevan.patient.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevan.patient.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	protected Context mContext;
	protected List<T> datas = null;
	protected LayoutInflater inflater;
	protected View footer;
	//Type of ViewHolder 
	protected static final int TYPE_ITEM = 0;
	protected static final int TYPE_FOOTER = 1;
    protected static final int TYPE_HEADER = 2;

	protected boolean isHasMore = true;

	protected BaseAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
		// The field is still null when this runs, so a fresh list is always created.
		if (datas == null) {
			datas = new ArrayList<>();
		}
	}

	protected BaseAdapter(Context context, List<T> datas) {
		inflater = LayoutInflater.from(context);
		// The caller's list is stored as is, so adding through this adapter changes that same
		// list; null is tolerated and gives a count of one.
		this.datas = datas;
		mContext = context;
	}

	public void addDatas(List<T> datas) {
		if (this.datas == null) {
			this.datas = new ArrayList<>();
		}
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	public void addDatas(int pos, List<T> datas) {
		if (this.datas == null) {
			this.datas = new ArrayList<>();
		}
		// pos must lie between 0 and the current size, or addAll throws IndexOutOfBoundsException.
		this.datas.addAll(pos, datas);
		notifyDataSetChanged();
	}

	public void clear() {
		if (datas != null && datas.size() > 0) {
			datas.clear();
			notifyDataSetChanged();
		}
	}

	/*
	the last position is the footer, all others are normal items
	 */
	@Override
	public int getItemViewType(int position) {
		// Example: three items give a count of four, so position 3 is the footer and positions 0
		// to 2 are items.
		if (position + 1 == getItemCount()) {
			return TYPE_FOOTER;
		}

		return TYPE_ITEM;
	}

	public boolean isHasMore() {
		return isHasMore;
	}

	public void setHasMore(boolean isHasMore) {
		this.isHasMore = isHasMore;
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemCount() {
		if (datas != null) {
			return datas.size() + 1;
		}
		return 1;
	}

	
	public boolean isEmpty() {
		return getItemCount() <= 1;
	}
	
	public static class NullHolder extends RecyclerView.ViewHolder {
		public NullHolder(View v) {
			super(v);
		}
	}

	public static class FooterViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_tips) public TextView tv;

		public FooterViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
