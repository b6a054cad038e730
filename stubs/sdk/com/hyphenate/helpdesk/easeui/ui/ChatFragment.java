// Stand-in for the Hyphenate easeui ChatFragment, written from its callers (BaseChatActivity,
// HomeGuidanceActivity): a plain chat screen built in code. It shows the conversation with the
// service IM number from its arguments (the IntentBuilder extras) in a MessageList, with a text box
// and a send button below; a sent message is kept by ChatManager and shown. Tapping a message calls
// the listener's onMessageBubbleClick, a long press onMessageBubbleLongClick. Messages that arrive
// while the screen shows appear at once.
package com.hyphenate.helpdesk.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.easeui.adapter.MessageAdapter;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.easeui.widget.MessageList;

import java.util.List;

/**
 * A chat screen that keeps no messages itself: it shows the ChatManager conversation for the IM
 * number it is given, and it reports to its listener only bubble taps and long presses. In this
 * stub, onAvatarClick, onExtendMenuItemClick and onSetCustomChatRowProvider are never called. The
 * easeui fragment, by contrast, asks its listener for a custom row provider and reports avatar and
 * extend-menu taps. Here, only typed text can be sent.
 */
public class ChatFragment extends Fragment {

    public interface EaseChatFragmentListener {
        void onAvatarClick(String username);

        boolean onMessageBubbleClick(Message message);

        void onMessageBubbleLongClick(Message message);

        boolean onExtendMenuItemClick(int itemId, View view);

        CustomChatRowProvider onSetCustomChatRowProvider();
    }

    private EaseChatFragmentListener chatFragmentListener;
    private String toChatUsername = "";
    private MessageList messageList;
    private MessageAdapter adapter;
    private EditText inputView;
    private ChatManager chatManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> messages) {
            refreshOnMainThread();
        }

        @Override
        public void onCmdMessage(List<Message> messages) {
        }

        @Override
        public void onMessageStatusUpdate() {
            refreshOnMainThread();
        }

        @Override
        public void onMessageSent() {
        }
    };

    public void setChatFragmentListener(EaseChatFragmentListener listener) {
        this.chatFragmentListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Bundle args = getArguments();
        boolean showUserNick = false;
        if (args != null) {
            String number = args.getString(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
            toChatUsername = number == null ? "" : number;
            showUserNick = args.getBoolean(IntentBuilder.EXTRA_SHOW_USER_NICK, false);
        }
        chatManager = ChatClient.getInstance().getChat();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        TextView back = new TextView(context);
        back.setText(R.string.ease_back);
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        back.setPadding(dp(12), 0, dp(12), 0);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        TextView title = new TextView(context);
        title.setText(R.string.ease_chat_title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(dp(48), 1));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        messageList = new MessageList(context);
        adapter = new MessageAdapter(context, chatManager.getConversation(toChatUsername), showUserNick);
        messageList.setAdapter(adapter);
        messageList.setItemClickListener(new MessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(Message message) {
                return chatFragmentListener != null && chatFragmentListener.onMessageBubbleClick(message);
            }
        });
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentListener == null) {
                    return false;
                }
                chatFragmentListener.onMessageBubbleLongClick(adapter.getItem(position));
                return true;
            }
        });
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setPadding(dp(8), dp(4), dp(8), dp(4));
        inputBar.setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));
        inputView = new EditText(context);
        inputView.setHint(R.string.ease_input_hint);
        inputView.setMaxLines(4);
        Button send = new Button(context);
        send.setText(R.string.ease_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        chatManager.addMessageListener(messageListener);
        adapter.refresh();
    }

    @Override
    public void onPause() {
        chatManager.removeMessageListener(messageListener);
        super.onPause();
    }

    private void sendText() {
        String text = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        chatManager.sendMessage(Message.createTxtSendMessage(text, toChatUsername));
        inputView.setText("");
        adapter.refresh();
        messageList.setSelection(adapter.getCount() - 1);
    }

    private void refreshOnMainThread() {
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                if (adapter != null && getView() != null) {
                    adapter.refresh();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refresh.run();
        } else {
            mainHandler.post(refresh);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
