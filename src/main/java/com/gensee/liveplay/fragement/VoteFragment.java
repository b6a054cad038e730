/*
 * Inflates the vote layout and registers its GSImplVoteView with the Player given in the
 * constructor, so voting content appears in this fragment.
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
import com.gensee.view.GSImplVoteView;

/**
 * @ClassName: VoteFragment
 * @Description: 投票
 */
@SuppressLint("ValidFragment")
public class VoteFragment extends Fragment {
	private Player mPlayer;
	private GSImplVoteView mGSImplVoteView;
	/**
	 * Holds the root inflated by the latest onCreateView and is replaced on each recreation.
	 */
	private View mView;

	public VoteFragment(Player mPlayer) {
		this.mPlayer = mPlayer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 mView = inflater.inflate(R.layout.imvote, container, false);
		 mGSImplVoteView = mView.findViewById(R.id.impvoteview);
		// mPlayer must be non-null here, and each new view is passed to the player again.
		mPlayer.setGSVoteView(mGSImplVoteView);
		return mView;
	}

}
