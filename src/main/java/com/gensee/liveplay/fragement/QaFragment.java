/*
 * Inflates the Q&A layout and registers its GSImplQaView with the Player given in the constructor,
 * so Q&A content appears in this fragment.
 */
package com.gensee.liveplay.fragement;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gensee.liveplay.R;
import com.gensee.player.Player;
import com.gensee.view.GSImplQaView;

/**
 * @ClassName: QaFragment
 * @Description: 问答
 */
@SuppressLint("ValidFragment")
public class QaFragment extends Fragment {

	private GSImplQaView mGSQaView;
	private Player mPlayer;

	public QaFragment(Player mPlayer) {
		this.mPlayer = mPlayer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v =  inflater.inflate(R.layout.imqa, container, false);
		mGSQaView = v.findViewById(R.id.impqaview);
		// Runs each time the view is created, so a recreated view is passed to the player again;
		// mPlayer must be non-null here.
		mPlayer.setGSQaView(mGSQaView);
		return v;
	}

}
