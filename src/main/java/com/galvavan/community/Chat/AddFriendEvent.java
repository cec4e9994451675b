/*
 * Wraps one AddFriendMsg in a final field as the payload of an event object.
 */
package com.galvavan.community.Chat;

import com.galvavan.community.AddFriend.AddFriendMsg;

public class AddFriendEvent {
    public final AddFriendMsg addFriendMsg;
    public AddFriendEvent(AddFriendMsg addFriendMsg){
        this.addFriendMsg=addFriendMsg;
    }
}
