/*
 * Room DAO over tb_broadcast: insert a broadcast, list every row newest first, mark all unread
 * rows read, and count unread rows. Unlike the add-friend table, no query here filters by user.
 */
package com.galvavan.community.Broadcast;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BroadcastDao {
    /**
     * ABORT makes inserting an existing nonzero id fail.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(Broadcast broadcast);

    @Query("SELECT * FROM tb_broadcast ORDER BY lastTime DESC")
    List<Broadcast> getAll();

    @Query("UPDATE tb_broadcast SET read=1 WHERE read=0")
    int markAllRead();

    @Query("SELECT COUNT(*) FROM tb_broadcast WHERE read=0")
    int unreadCount();
}
