// Stand-in for the Hyphenate chat SDK's Message, written from its callers (ChatHelper,
// HomeGuidanceActivity, ChatRowRecommend): direction, type, send status, sender, time, body and
// string attributes (an attribute holding JSON text can be read as a JSONObject).
// Messages are made with createTxtSendMessage (the chat screen) or createReceiveMessage (what the
// service side hands to ChatManager.receiveMessage).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Message {

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Type {
        TXT, CMD
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private final Direct direct;
    private final String from;
    final String to;
    private final MessageBody body;
    private final long msgTime = System.currentTimeMillis();
    private final Map<String, String> attributes = new HashMap<>();
    volatile Status status;

    private Message(Direct direct, String from, String to, MessageBody body, Status status) {
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
        this.status = status;
    }

    /** A text message from the signed-in user to {@code to}, not sent yet. */
    public static Message createTxtSendMessage(String content, String to) {
        return new Message(Direct.SEND, ChatClient.getInstance().getCurrentUserName(), to,
                new EMTextMessageBody(content), Status.CREATE);
    }

    /** A message that {@code from} sent to the signed-in user. */
    public static Message createReceiveMessage(String from, MessageBody body) {
        return new Message(Direct.RECEIVE, from, ChatClient.getInstance().getCurrentUserName(),
                body, Status.SUCCESS);
    }

    public Direct direct() {
        return direct;
    }

    public Type getType() {
        return body.type();
    }

    public Status getStatus() {
        return status;
    }

    public String getFrom() {
        return from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public MessageBody getBody() {
        return body;
    }

    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    /** The attribute's text read as a JSON object; missing or not a JSON object throws. */
    public synchronized JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        String value = attributes.get(key);
        if (value == null) {
            throw new HyphenateException("no attribute " + key);
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            throw new HyphenateException("attribute " + key + " is not a JSON object: " + e.getMessage());
        }
    }
}
