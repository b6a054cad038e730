/*
 * Joins the live room described by the PlayConfigModel extra and shows four tabs that share one
 * Player. The document, Q&A and vote pages get the Player through their constructors, and
 * UserListAdapter reaches it through getPlayer. If the extra is missing or the join returns false,
 * the screen shows a toast and closes before any tab is built. chatWithUsers sends a private
 * message to a member picked by list index, and onDestroy leaves the room.
 */
package com.gensee.liveplay.player;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.liveplay.R;
import com.gensee.liveplay.config.PlayConfigModel;
import com.gensee.liveplay.fragement.CustomUserFragment;
import com.gensee.liveplay.fragement.DocFragment;
import com.gensee.liveplay.fragement.QaFragment;
import com.gensee.liveplay.fragement.VoteFragment;
import com.gensee.liveplay.utils.DialogUtil;
import com.gensee.player.Player;

import java.util.List;

/**
 * @ClassName: LivePlayerActivity
 * @Description: 直播：加入 configModel 指定的直播间，分文档、问答、投票、成员四页；退出时离开直播间
 */
public class LivePlayerActivity extends AppCompatActivity {

	private PlayConfigModel mConfig;
	private Player mPlayer;
	private String mNickName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tab fragments take the Player in their constructors, so the system cannot rebuild
		// them from saved state: the screen always starts fresh.
		super.onCreate(null);
		setContentView(R.layout.activity_live_player);
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mConfig = (PlayConfigModel) getIntent().getSerializableExtra("configModel");
		// A missing config or an empty nickname falls back to the guest string. chatWithUsers
		// later compares this same mNickName to recognise the local user.
		mNickName = mConfig == null || TextUtils.isEmpty(mConfig.getNickName())
				? getString(R.string.live_guest) : mConfig.getNickName();
		// The Player is created before the join check. onDestroy still runs after the early finish
		// below, so it always finds a non-null mPlayer to call leave on.
		mPlayer = new Player();
		if (mConfig == null || !mPlayer.join(mConfig.getDomain(), mConfig.getRoomNumber(), mNickName)) {
			Toast.makeText(this, R.string.live_join_failed, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		((TextView) findViewById(R.id.tv_title)).setText(mConfig.getLiveTitle());

		final Fragment[] pages = {new DocFragment(mPlayer), new QaFragment(mPlayer),
				new VoteFragment(mPlayer), new CustomUserFragment()};
		final int[] titles = {R.string.live_tab_doc, R.string.live_tab_qa,
				R.string.live_tab_vote, R.string.live_tab_users};
		ViewPager pager = findViewById(R.id.live_pager);
		// A limit of pages.length - 1 (3 here) keeps every page attached, so each fragment keeps
		// its view while the tabs change.
		pager.setOffscreenPageLimit(pages.length - 1);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getString(titles[position]);
			}
		});
		((TabLayout) findViewById(R.id.live_tabs)).setupWithViewPager(pager);
	}

	/**
	 * The Player of this room; UserListAdapter lists its users.
	 */
	public Player getPlayer() {
		return mPlayer;
	}

	/**
	 * 私聊成员列表中第 position 个用户：自己不能私聊，其他人弹出输入框发送
	 */
	public void chatWithUsers(int position) {
		List<String> users = mPlayer.getUsers();
		// A position outside the current member list is ignored without a message.
		if (position < 0 || position >= users.size()) {
			return;
		}
		final String user = users.get(position);
		// Members are matched by name alone. Any entry equal to this client's nickname counts as
		// self and gets a toast instead of the dialog.
		if (user.equals(mNickName)) {
			Toast.makeText(this, R.string.live_chat_self, Toast.LENGTH_SHORT).show();
			return;
		}
		DialogUtil.EditBoxShow(this, getString(R.string.live_chat_to, user),
				getString(R.string.live_chat_send), getString(R.string.live_chat_cancel),
				new DialogUtil.DialogCallBack() {
					@Override
					public void leftAction(String content) {
						// Empty or whitespace-only input sends nothing and shows no toast.
						if (TextUtils.isEmpty(content.trim())) {
							return;
						}
						Toast.makeText(LivePlayerActivity.this,
								mPlayer.chatWithPersonal(user, content) ? R.string.live_chat_sent : R.string.live_chat_failed,
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void rightAction() {
					}
				}).show();
	}

	@Override
	protected void onDestroy() {
		mPlayer.leave();
		super.onDestroy();
	}
}
