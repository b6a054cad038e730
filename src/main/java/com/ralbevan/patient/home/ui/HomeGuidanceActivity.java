/*
 * Chat screen built on the helpdesk BaseChatActivity that turns taps on appointment message
 * bubbles into an AppointmentDetailActivity launch. After super.onCreate, it installs a chat
 * listener whose only active callback, onMessageBubbleClick, parses the message's "info" JSON and
 * passes its fields on as string extras. The other callbacks do nothing or return false or null.
 */
package com.ralbevan.patient.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.ui.BaseChatActivity;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeGuidanceActivity extends BaseChatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chatFragment.setChatFragmentListener(new ChatFragment.EaseChatFragmentListener() {
            @Override
            public void onAvatarClick(String username) {

            }

            @Override
            public boolean onMessageBubbleClick(Message message) {
                // Only messages with a non-empty "msgtype" attribute count as appointments, and
                // any non-empty value qualifies. With the "" default, a message that lacks the
                // attribute is skipped.
                if (!TextUtils.isEmpty(message.getStringAttribute("msgtype",""))){
                    String info = message.getStringAttribute("info","");
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(info);
                        // getInt throws JSONException if any of the five keys is missing or not
                        // numeric, so a partial payload launches nothing and the exception is only
                        // printed.
                        int doctor_id = jsonObject.getInt("doctor_id");
                        int bespeak_date = jsonObject.getInt("bespeak_date");
                        int hospital_id = jsonObject.getInt("hospital_id");
                        int type = jsonObject.getInt("type");
                        int am_pm = jsonObject.getInt("bespeak_am_pm");
                        Intent intent = new Intent(HomeGuidanceActivity.this,AppointmentDetailActivity.class);
                        // Each int is sent as a String, so the detail screen has to read these
                        // with getStringExtra. For example, doctor_id 12 arrives as "12". Note
                        // that bespeak_date is passed under the key "date".
                        intent.putExtra("hospital_id",String.valueOf(hospital_id));
                        intent.putExtra("bespeak_am_pm",String.valueOf(am_pm));
                        intent.putExtra("date",String.valueOf(bespeak_date));
                        intent.putExtra("doctor_id",String.valueOf(doctor_id));
                        intent.putExtra("type",String.valueOf(type));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The result is false on every path, including after the detail screen has been
                // started.
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(Message message) {

            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                return false;
            }

            @Override
            public CustomChatRowProvider onSetCustomChatRowProvider() {
                return null;
            }
        });
    }
}
