package com.galvavan.community.Chat;

import androidx.room.Entity;

import java.io.Serializable;

/**
 * One contact as seen by one logged-in user: a row is keyed by (id, toid), where id is the contact
 * and toid the owner's uid. Serializable because it travels in the "ContactUser" intent extra.
 * read and isFriend are stored as 1 or 0.
 */
@Entity(tableName = "tb_contactuser", primaryKeys = {"id", "toid"})
public class ContactUser implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public String avatar;
    public int toid;
    public long lastTime;
    public boolean read;
    public boolean isFriend;
}
