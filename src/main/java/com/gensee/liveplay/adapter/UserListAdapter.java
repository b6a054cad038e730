/*
 * Lists the live room's members as one-line text rows. Every call reads the names afresh from the
 * Player of the hosting LivePlayerActivity, so no copy is kept here.
 */
package com.gensee.liveplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gensee.liveplay.player.LivePlayerActivity;
import com.gensee.player.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: UserListAdapter
 * @Description: 直播间成员列表，数据来自 LivePlayerActivity 的 Player；不在直播页时为空
 */
public class UserListAdapter extends BaseAdapter {

	private final Context mContext;

	public UserListAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Returns a new empty list when the context is another activity or getPlayer returns null, so
	 * getCount is then 0.
	 */
	private List<String> users() {
		if (mContext instanceof LivePlayerActivity) {
			Player player = ((LivePlayerActivity) mContext).getPlayer();
			if (player != null) {
				return player.getUsers();
			}
		}
		return new ArrayList<>();
	}

	@Override
	public int getCount() {
		return users().size();
	}

	@Override
	public String getItem(int position) {
		return users().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row can be cast straight to TextView because the root of simple_list_item_1
		// is a TextView.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
		view.setText(getItem(position));
		return view;
	}
}
