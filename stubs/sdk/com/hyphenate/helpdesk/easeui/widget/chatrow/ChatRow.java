// Stand-in for the Hyphenate easeui ChatRow, written from its only subclass ChatRowRecommend: a row
// view for one chat message. The constructor keeps the message, its place and its adapter, then
// lets the subclass inflate its layout (onInflatView) and find its views (onFindViewById);
// setUpView binds a message and a click listener (onSetUpView).
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.MessageList;

public abstract class ChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected Context context;
    protected Message message;
    protected int position;
    protected BaseAdapter adapter;
    protected MessageList.MessageListItemClickListener itemClickListener;
    /** Set by a subclass whose layout has a send progress view. */
    protected View progressBar;
    /** Set by a subclass whose layout has a send-failed mark. */
    protected View statusView;

    public ChatRow(Context context, Message message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        onInflatView();
        onFindViewById();
    }

    public void setUpView(Message message, int position, MessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        onSetUpView();
    }

    /**
     * Would wait for the result of the message's send. The stand-in ChatManager has finished a send
     * before sendMessage returns, so a row only shows the status it finds and there is nothing to
     * wait for.
     */
    protected void setMessageSendCallback() {
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected abstract void onUpdateView();

    protected abstract void onBubbleClick();
}
