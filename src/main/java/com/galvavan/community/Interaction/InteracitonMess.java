/*
 * Room row of tb_interaction: one interaction notice for recipient toid, with auto id, timestamp
 * and read flag.
 */
package com.galvavan.community.Interaction;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tb_interaction")
public class InteracitonMess {
    @PrimaryKey(autoGenerate = true) public int id;
    public String name, avatar, action;
    public int toid;
    public long lastTime;
    public boolean read;
}
