/*
 * Shows the user list in a ListView backed by a UserListAdapter and passes item taps to the host
 * activity's chatWithUsers with the tapped position. The adapter is created in onCreateView, so
 * getChatAdapter returns null before the view exists, and each recreated view gets a fresh
 * adapter.
 */
package com.gensee.liveplay.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gensee.liveplay.R;
import com.gensee.liveplay.adapter.UserListAdapter;
import com.gensee.liveplay.player.LivePlayerActivity;

/**
 * @ClassName: CustomUserFragment
 * @Description: 用户列表
 */
public class CustomUserFragment extends Fragment {
	private UserListAdapter mChatAdapter;

	public UserListAdapter getChatAdapter() {
		return mChatAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_userlist, container, false);
		initList(v);
		return v;
	}

	private void initList(View v) {
		ListView list = v.findViewById(R.id.listview_user);
		mChatAdapter = new UserListAdapter(getActivity());
		list.setAdapter(mChatAdapter);
		// The cast in the click handler requires the fragment to be attached to a
		// LivePlayerActivity; any other host throws ClassCastException on the first tap.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				((LivePlayerActivity) getActivity())
						.chatWithUsers(position);
			}
		});
	}
}
