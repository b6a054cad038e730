// Stand-in for the Hyphenate chat SDK's conversation: the messages exchanged with one other party,
// oldest first, as ChatManager keeps them (the chat screen lists them).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final List<Message> messages = new ArrayList<>();

    Conversation() {
    }

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    synchronized void add(Message message) {
        messages.add(message);
    }
}
