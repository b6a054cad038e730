/*
 * Caches the host activity and the fragment's tag in onActivityCreated, so both are null before
 * that call, and TAG stays null for a fragment added without a tag.
 */
package com.ralbevan.patient.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

	protected Activity	mContext;
	public String TAG;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		TAG = getTag();
	}

}
