// Stand-in for the Hyphenate easeui MessageAdapter, written from its callers (ChatRowRecommend
// calls refresh(); the easeui ChatFragment stand-in lists a conversation with it): the messages of
// one conversation, each drawn in code as a row with time, avatar, nickname (when asked for) and a
// bubble of text; sent messages on the right, received ones on the left. refresh() reloads the
// conversation. Nickname and avatar come from UIProvider's UserProfileProvider when one is set.
package com.hyphenate.helpdesk.easeui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.hyphenate.util.DateUtils;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private final Context context;
    private final Conversation conversation;
    private final boolean showUserNick;
    private List<Message> messages;

    public MessageAdapter(Context context, Conversation conversation, boolean showUserNick) {
        this.context = context;
        this.conversation = conversation;
        this.showUserNick = showUserNick;
        this.messages = conversation.getAllMessages();
    }

    public void refresh() {
        messages = conversation.getAllMessages();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message message = messages.get(position);
        boolean send = message.direct() == Message.Direct.SEND;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(dp(10), dp(6), dp(10), dp(6));

        if (position == 0 || !DateUtils.isCloseEnough(message.getMsgTime(), messages.get(position - 1).getMsgTime())) {
            TextView time = text(DateUtils.getTimestampString(new Date(message.getMsgTime())), 12, Color.GRAY);
            time.setGravity(Gravity.CENTER_HORIZONTAL);
            row.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(send ? Gravity.END : Gravity.START);

        ImageView avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatar.setImageResource(R.drawable.ease_default_avatar);
        TextView nick = text(send ? message.getFrom() : context.getString(R.string.ease_agent_nick), 12, Color.GRAY);
        UIProvider.UserProfileProvider profiles = UIProvider.getInstance().getUserProfileProvider();
        if (profiles != null) {
            profiles.setNickAndAvatar(context, message, avatar, nick);
        }
        nick.setVisibility(showUserNick ? View.VISIBLE : View.GONE);

        TextView bubble = text(SmileUtils.getSmiledText(context, CommonUtils.getMessageDigest(message, context)), 16, Color.rgb(0x33, 0x33, 0x33));
        bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(6));
        shape.setColor(send ? Color.rgb(0xC8, 0xE6, 0xFF) : Color.rgb(0xEE, 0xEE, 0xEE));
        bubble.setBackground(shape);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(send ? Gravity.END : Gravity.START);
        column.setPadding(dp(8), 0, dp(8), 0);
        column.addView(nick, wrap());
        column.addView(bubble, wrap());
        if (message.getStatus() == Message.Status.FAIL) {
            column.addView(text(context.getString(R.string.ease_send_fail), 12, Color.RED), wrap());
        }

        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (send) {
            line.addView(column, columnParams);
            line.addView(avatar, avatarParams);
        } else {
            line.addView(avatar, avatarParams);
            line.addView(column, columnParams);
        }
        row.addView(line);
        return row;
    }

    private TextView text(CharSequence value, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
