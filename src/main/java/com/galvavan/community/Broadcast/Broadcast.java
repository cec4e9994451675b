package com.galvavan.community.Broadcast;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * System notice row; the caller supplies id, and read is stored as 1 or 0.
 */
@Entity(tableName = "tb_broadcast")
public class Broadcast {
    @PrimaryKey
    public int id;
    public String body;
    public long lastTime;
    public boolean read;
}
