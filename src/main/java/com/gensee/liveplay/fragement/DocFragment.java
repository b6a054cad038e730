/*
 * Inflates the document layout and hands its GSDocViewGx to the Player passed to the constructor,
 * so that Player draws documents into this fragment.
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
import com.gensee.view.GSDocViewGx;

/**
 * @ClassName: DocFragment
 * @Description:文档
 */
@SuppressLint("ValidFragment")
public class DocFragment extends Fragment {

	private Player mPlayer;
	private GSDocViewGx mGlDocView;

	/**
	 * The Player arrives through a constructor argument rather than a Bundle, which is what the
	 * ValidFragment suppression above allows.
	 */
	public DocFragment(Player mPlayer) {
		this.mPlayer = mPlayer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v =  inflater.inflate(R.layout.imdoc, container, false);
		mGlDocView = (GSDocViewGx) v
				.findViewById(R.id.imGlDocView);
		//把文档视图交给Player
		mPlayer.setGSDocViewGx(mGlDocView);
		return v;
	}

}
