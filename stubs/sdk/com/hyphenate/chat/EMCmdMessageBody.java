// Stand-in for the Hyphenate chat SDK's EMCmdMessageBody: the body of a command message, whose
// action() ChatHelper reads in onCmdMessage.
package com.hyphenate.chat;

public class EMCmdMessageBody extends MessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    Message.Type type() {
        return Message.Type.CMD;
    }
}
