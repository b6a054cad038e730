// Stand-in for the Hyphenate chat SDK's text message body: the text of a TXT message, read by the
// easeui stand-in (CommonUtils.getMessageDigest, the chat list).
package com.hyphenate.chat;

public class EMTextMessageBody extends MessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    Message.Type type() {
        return Message.Type.TXT;
    }
}
