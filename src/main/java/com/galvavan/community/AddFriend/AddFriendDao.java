/*
 * Room DAO over tb_addfriendmsg rows: insert a request, mark every unread row read, count unread
 * rows, delete one row by id, and list the requests addressed to one user, newest first.
 */
package com.galvavan.community.AddFriend;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AddFriendDao {
    /**
     * With ABORT, inserting an id that already exists fails with a constraint error.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(AddFriendMsg msg);

    @Query("UPDATE tb_addfriendmsg SET read=1 WHERE read=0")
    int markAllRead();

    @Query("SELECT COUNT(*) FROM tb_addfriendmsg WHERE read=0")
    int unreadCount();

    @Query("DELETE FROM tb_addfriendmsg WHERE id = :id")
    void deleteById(int id);

    @Query("SELECT * FROM tb_addfriendmsg WHERE toid = :uid ORDER BY lastTime DESC")
    List<AddFriendMsg> getAll(int uid);
}
