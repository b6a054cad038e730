// Stand-in for the Hyphenate easeui UserUtil, written from its caller ChatHelper: shows the service
// agent of a received message as "客服" with the default avatar.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.R;

public class UserUtil {

    public static void setAgentNickAndAvatar(Context context, Message message, ImageView avatarView, TextView nickView) {
        if (nickView != null) {
            nickView.setText(R.string.ease_agent_nick);
        }
        if (avatarView != null) {
            avatarView.setImageResource(R.drawable.ease_default_avatar);
        }
    }
}
