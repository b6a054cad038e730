// Stand-in for the Hyphenate easeui UIProvider, written from its callers (ChatHelper,
// ChatRowRecommend): holds the app's nickname/avatar provider and the Notifier, and keeps the chat
// screens that are showing (pushActivity/popActivity; BaseChatActivity does it in onResume/onPause).
// init listens to the ChatManager current at that time: a text message received while no chat
// screen shows goes to the Notifier.
package com.hyphenate.helpdesk.easeui;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;

import java.util.ArrayList;
import java.util.List;

public class UIProvider {

    public interface UserProfileProvider {
        void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView);
    }

    private static final UIProvider instance = new UIProvider();

    private final Notifier notifier = new Notifier();
    private final List<Activity> activities = new ArrayList<>();
    private UserProfileProvider userProfileProvider;

    private final ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> messages) {
            boolean chatShowing;
            synchronized (activities) {
                chatShowing = !activities.isEmpty();
            }
            if (!chatShowing) {
                notifier.notify(messages);
            }
        }

        @Override
        public void onCmdMessage(List<Message> messages) {
        }

        @Override
        public void onMessageStatusUpdate() {
        }

        @Override
        public void onMessageSent() {
        }
    };

    private UIProvider() {
    }

    public static UIProvider getInstance() {
        return instance;
    }

    public void init(Context context) {
        notifier.init(context.getApplicationContext());
        synchronized (activities) {
            activities.clear();
        }
        ChatClient.getInstance().getChat().addMessageListener(messageListener);
    }

    public void setUserProfileProvider(UserProfileProvider userProfileProvider) {
        this.userProfileProvider = userProfileProvider;
    }

    public UserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public void pushActivity(Activity activity) {
        synchronized (activities) {
            if (!activities.contains(activity)) {
                activities.add(0, activity);
            }
        }
    }

    public void popActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    /** The stand-in finishes a send before it returns, so there is never a send progress to show. */
    public boolean isShowProgress() {
        return false;
    }
}
