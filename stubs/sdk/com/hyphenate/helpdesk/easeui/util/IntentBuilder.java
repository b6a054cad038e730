// Stand-in for the Hyphenate easeui IntentBuilder, written from its callers (HomeFragment,
// HomeFastReservationActivity, ChatHelper): an Intent for the chat screen class it is given
// (BaseChatActivity when none), carrying the service IM number and whether to show nicknames.
// The two extra names are read back by the easeui ChatFragment stand-in.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.BaseChatActivity;

public class IntentBuilder {
    public static final String EXTRA_SERVICE_IM_NUMBER = "com.hyphenate.helpdesk.IM_NUMBER";
    public static final String EXTRA_SHOW_USER_NICK = "com.hyphenate.helpdesk.SHOW_USER_NICK";

    private final Context context;
    private Class<?> targetClass = BaseChatActivity.class;
    private String serviceIMNumber;
    private boolean showUserNick;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        intent.putExtra(EXTRA_SHOW_USER_NICK, showUserNick);
        return intent;
    }
}
