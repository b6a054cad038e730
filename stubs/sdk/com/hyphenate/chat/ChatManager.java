// Stand-in for the Hyphenate chat SDK's ChatManager, written from its callers (ChatHelper adds a
// MessageListener; the easeui chat screen reads a conversation, sends and listens): it keeps the
// conversations of the signed-in user in memory and tells the listeners about messages.
// receiveMessage(Message) is what the real service does when a message reaches this device: it
// puts the message into the conversation with its sender (a command message only goes to
// onCmdMessage) and calls the listeners on the calling thread.
package com.hyphenate.chat;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    private final Map<String, Conversation> conversations = new HashMap<>();
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    ChatManager() {
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation with {@code username}, made empty on first use. */
    public synchronized Conversation getConversation(String username) {
        String key = username == null ? "" : username;
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation();
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /**
     * Keeps the message in the conversation with its receiver. Nothing leaves the device: it counts
     * as sent when a chat account is signed in, as failed otherwise.
     */
    public void sendMessage(Message message) {
        message.status = Message.Status.INPROGRESS;
        getConversation(message.to).add(message);
        boolean sent = ChatClient.getInstance().isLoggedInBefore();
        message.status = sent ? Message.Status.SUCCESS : Message.Status.FAIL;
        for (MessageListener listener : listeners) {
            listener.onMessageStatusUpdate();
            if (sent) {
                listener.onMessageSent();
            }
        }
    }

    /** A message arriving from the service side (see the header). */
    public void receiveMessage(Message message) {
        List<Message> list = Collections.singletonList(message);
        if (message.getType() == Message.Type.CMD) {
            for (MessageListener listener : listeners) {
                listener.onCmdMessage(list);
            }
            return;
        }
        getConversation(message.getFrom()).add(message);
        for (MessageListener listener : listeners) {
            listener.onMessage(list);
        }
    }

    /** Forgets every conversation (the account signed out). */
    synchronized void clear() {
        conversations.clear();
    }
}
