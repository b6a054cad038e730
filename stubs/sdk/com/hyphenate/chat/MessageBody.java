// Stand-in for the Hyphenate chat SDK's message bodies: the common type Message.getBody() returns
// (ChatHelper casts it to EMCmdMessageBody). Each body tells the message type it makes.
package com.hyphenate.chat;

public abstract class MessageBody {

    abstract Message.Type type();
}
