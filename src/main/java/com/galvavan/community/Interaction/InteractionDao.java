/*
 * Room DAO for tb_interaction: insert skipping conflicts, mark unread rows read, list one
 * recipient's rows newest first, count unread rows.
 */
package com.galvavan.community.Interaction;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface InteractionDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(InteracitonMess mess);

    @Query("UPDATE tb_interaction SET read=1 WHERE read=0")
    int markAllRead();

    @Query("SELECT * FROM tb_interaction WHERE toid =:uid ORDER BY lastTime DESC")
    List<InteracitonMess> getAll(int uid);

    // 未读互动消息数
    @Query("SELECT COUNT(*) FROM tb_interaction WHERE read=0")
    int unreadCount();

}
