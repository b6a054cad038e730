/*
 * Turns JPush broadcasts into app behaviour. Only custom messages and the received-notification
 * action change anything. A custom message's JSON extra chooses a detail screen, and sendNotify
 * posts a system notification that opens it. A received notification stores its id in
 * mNotificationId, and sendNotify reuses that id when a message has type 0. The
 * NotificationManager is looked up on first use and cached in a field of this instance.
 */
package com.ralbevan.patient.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.MyApplication;
import com.ralbevan.patient.R;
import com.ralbevan.patient.home.ui.HomeQuestionAnswerInfoActivity;
import com.ralbevan.patient.knowledge.ui.KnowledgeDetailActivity;
import com.ralbevan.patient.service.ui.BespeakDetailActivity;
import com.ralbevan.patient.utils.ILog;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Log tag used when the custom message's extra JSON fails to parse.
     */
    private static final String TAG = "JPush";

    private Notification notification = null;
    private NotificationManager mNotifyMgr = null;
    /**
     * Set by the notification-received branch and read by sendNotify as the notification id when
     * the caller passes 0; the last value stored on this instance wins.
     */
    private int mNotificationId = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Each JPush action has its own branch; only the message-received and
        // notification-received branches change state or produce output.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // Bundle.getInt returns 0 when the key is absent, so a missing id leaves the type-0
            // notification id at 0.
            mNotificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);

        }
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // The notification id is read as an int and the connection flag as a boolean; every other
        // key is read as a string, and Bundle.getString yields null for a key holding another
        // type.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * Shows a notification for a custom message that opens the screen matching its type.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // Stays empty unless parsing reaches other_id, so only types 1 to 3 ever read it.
        String otherId = "";
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String extra =   bundle.getString(JPushInterface.EXTRA_EXTRA);
        // type is 0 when extra is empty, is "{}", cannot be parsed or lacks one of its keys.
        // That keeps the MainActivity target.
        int type = 0;
        if(!TextUtils.isEmpty(extra)){
            try {
                // getInt and getString throw JSONException on a missing key. The exception is
                // logged and type goes back to 0, as a detail screen needs its id.
                JSONObject object = new JSONObject(extra);
                if (object.length() > 0) {
                     type = object.getInt("type");
                    int messageId = object.getInt("message_id");
                    otherId = object.getString("other_id");
                }
            } catch (JSONException e) {
                ILog.e(TAG, e.toString());
                type = 0;
            }
        }
        // MainActivity is the default target; a type outside 1 to 3 keeps it. For extra
        // {"type":2,"message_id":5,"other_id":"17"}, the target becomes
        // HomeQuestionAnswerInfoActivity with askid 17L.
        Intent intent =  new Intent(context, MainActivity.class) ;
        switch (type){
            case 1:
                intent.setClass(context,BespeakDetailActivity.class);
                intent.putExtra("id", otherId);
                break;
            case 2:
                intent.setClass(context,HomeQuestionAnswerInfoActivity.class);
                // Long.parseLong throws NumberFormatException for a non-numeric other_id, and
                // nothing here catches it.
                intent.putExtra("askid",Long.parseLong(otherId));
                break;
            case 3:
                intent.setClass(context,KnowledgeDetailActivity.class);
                intent.putExtra("knowledge_id",Long.parseLong(otherId));
                break;
        }
        // The type doubles as the notification id and the PendingIntent request code. A new type-1
        // message therefore replaces the previous type-1 notification, while type 0 uses
        // mNotificationId.
        sendNotify(context, message, title, intent,type);
    }

    public void sendNotify(Context context, String content, String title, Intent intent, int id) {
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code, so the
        // new intent's extras take effect. MyApplication.mContext is used here, not the context
        // argument.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyApplication.mContext, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Auto-cancel removes the notification once it is tapped, and DEFAULT_SOUND plays the
        // default sound.
        final Notification.Builder notificationBuilder = new Notification.Builder(MyApplication.mContext).setAutoCancel(true).setWhen(System.currentTimeMillis()).
                setSmallIcon(R.mipmap.ic_launcher).setTicker("骨卫士消息来了").setContentTitle(title).setContentText(content).setDefaults(Notification.DEFAULT_SOUND).
                setContentIntent(pendingIntent);
        notification = notificationBuilder.getNotification();
        try {
            // The manager is fetched once and reused by later calls on this instance.
            if (mNotifyMgr == null) {
                mNotifyMgr = (NotificationManager) MyApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // An id of 0 falls back to the id stored by the notification-received branch.
            mNotifyMgr.notify(id==0?mNotificationId:id, notification);
        } catch (Exception ex) {
            ILog.e("jpush", "notification show failed");
        }
    }
}
