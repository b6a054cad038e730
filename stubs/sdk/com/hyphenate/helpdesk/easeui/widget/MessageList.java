// Stand-in for the Hyphenate easeui MessageList, written from its callers (ChatRowRecommend uses
// its MessageListItemClickListener; the easeui ChatFragment stand-in shows the messages in it): a
// ListView of chat messages whose tap on a message goes to a MessageListItemClickListener.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hyphenate.chat.Message;

public class MessageList extends ListView {

    public interface MessageListItemClickListener {
        boolean onBubbleClick(Message message);
    }

    public MessageList(Context context) {
        super(context);
        setDivider(null);
        setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
        setStackFromBottom(true);
    }

    public void setItemClickListener(final MessageListItemClickListener listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onBubbleClick((Message) parent.getItemAtPosition(position));
                }
            }
        });
    }
}
