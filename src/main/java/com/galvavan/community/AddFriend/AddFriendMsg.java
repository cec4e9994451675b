package com.galvavan.community.AddFriend;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Stored friend request; the caller supplies id, which is not generated.
 */
@Entity(tableName="tb_addfriendmsg")
public class AddFriendMsg {
    @PrimaryKey
    public int id;
    public String name;
    public String avatar;
    public int toid;
    public long lastTime;
    public boolean read;
}
