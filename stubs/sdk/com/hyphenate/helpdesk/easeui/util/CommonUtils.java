// Stand-in for the Hyphenate easeui CommonUtils, written from its caller ChatHelper: the short text
// a notification shows for a message (the text of a text message, empty for any other kind).
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

public class CommonUtils {

    public static String getMessageDigest(Message message, Context context) {
        if (message != null && message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "";
    }
}
