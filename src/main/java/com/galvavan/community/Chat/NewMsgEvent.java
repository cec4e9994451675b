/*
 * Event wrapping one stored incoming chat message for onNewMsg.
 */
package com.galvavan.community.Chat;

public class NewMsgEvent {
    public final Chat chat;
    public NewMsgEvent(Chat chat) { this.chat = chat; }
}
