package com.galvavan.community.Chat;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ContactUserDao {
    /**
     * A row with the same (id, toid) is replaced whole, so callers use this as an upsert; fields
     * left unset on the object (isFriend, read) overwrite the stored ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ContactUser user);

    /**
     * Matches the stored row by (id, toid); changes nothing when there is none.
     */
    @Update
    int update(ContactUser user);

    /**
     * The contact id as seen by the owner toid, or null when there is no such row.
     */
    @Query("SELECT * FROM tb_contactuser WHERE id = :id AND toid = :toid LIMIT 1")
    ContactUser getUserById(int id, int toid);

    /**
     * Contacts owned by toid, most recent activity first.
     */
    @Query("SELECT * FROM tb_contactuser WHERE toid = :toid ORDER BY lastTime DESC")
    List<ContactUser> getAll(int toid);

    /**
     * Marks the contact read in every row with this id, whatever its owner.
     */
    @Query("UPDATE tb_contactuser SET read=1 WHERE id = :id")
    int makeRead(int id);

    /**
     * Null when the contact is not stored.
     */
    @Query("SELECT name FROM tb_contactuser WHERE id = :id LIMIT 1")
    String getName(int id);
}
