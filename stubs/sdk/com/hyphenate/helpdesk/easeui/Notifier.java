// Stand-in for the Hyphenate easeui Notifier, written from its caller ChatHelper (which sets a
// NotificationInfoProvider): posts one system notification for newly received chat messages,
// with the provider's title, text, icon and launch intent (the app name, the message text, the
// app icon and the app's launch intent where the provider gives none). UIProvider calls it.
package com.hyphenate.helpdesk.easeui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Notifier {

    public interface NotificationInfoProvider {
        Intent getLaunchIntent(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        String getTitle(Message message);

        int getSmallIcon(Message message);

        String getDisplayedText(Message message);
    }

    private static final String CHANNEL_ID = "chat_messages";
    private static final int NOTIFY_ID = 0x4841;

    private Context context;
    private NotificationInfoProvider provider;

    Notifier() {
    }

    void init(Context context) {
        this.context = context;
    }

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        this.provider = provider;
    }

    void notify(List<Message> messages) {
        if (context == null || messages == null || messages.isEmpty()) {
            return;
        }
        Message last = messages.get(messages.size() - 1);
        Set<String> senders = new HashSet<>();
        for (Message message : messages) {
            senders.add(message.getFrom());
        }
        String title = null;
        String text = null;
        int icon = 0;
        Intent launch = null;
        if (provider != null) {
            title = provider.getTitle(last);
            text = provider.getLatestText(last, senders.size(), messages.size());
            if (text == null) {
                text = provider.getDisplayedText(last);
            }
            icon = provider.getSmallIcon(last);
            launch = provider.getLaunchIntent(last);
        }
        if (TextUtils.isEmpty(title)) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        if (text == null) {
            text = CommonUtils.getMessageDigest(last, context);
        }
        if (icon == 0) {
            icon = context.getApplicationInfo().icon;
        }
        if (icon == 0) {
            icon = android.R.drawable.stat_notify_chat;
        }
        if (launch == null) {
            launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.ease_notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setAutoCancel(true);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= 23) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }
}
