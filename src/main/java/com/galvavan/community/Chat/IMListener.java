/*
 * Callbacks that IMCore invokes on the main thread for each stored or changed item.
 */
package com.galvavan.community.Chat;

public interface IMListener {
    void onNewMsg(NewMsgEvent evt);
    void onContactUpdate(ContactUpdateEvent evt);
    void onInteraction(InteractionEvent evt);
    void onAddFriend(AddFriendEvent evt);
    void onBroadcast(BroadcastEvent evt);
}
