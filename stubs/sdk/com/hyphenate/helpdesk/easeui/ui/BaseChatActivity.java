// Stand-in for the Hyphenate easeui BaseChatActivity, written from its callers (HomeGuidanceActivity
// extends it and uses chatFragment right after super.onCreate; ChatHelper and IntentBuilder use it
// as the chat screen class): an activity that shows one ChatFragment, built with the Intent's extras
// as its arguments, and tells UIProvider while it is showing.
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.easeui.UIProvider;

public class BaseChatActivity extends FragmentActivity {
    protected ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.ease_chat_container);
        setContentView(container);
        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.ease_chat_container);
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.ease_chat_container, chatFragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UIProvider.getInstance().pushActivity(this);
    }

    @Override
    protected void onPause() {
        UIProvider.getInstance().popActivity(this);
        super.onPause();
    }
}
