package com.galvavan.community.Chat;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ChatDao {
    /**
     * id 0 lets SQLite assign the next id.
     */
    @Insert
    void insert(Chat chat);

    /**
     * Messages in both directions between a and b, oldest first; insertion order breaks ties.
     */
    @Query("SELECT * FROM tb_chat WHERE (fromUid = :a AND toUid = :b) OR (fromUid = :b AND toUid = :a) ORDER BY ts ASC, id ASC")
    List<Chat> getChatBetween(int a, int b);

    /**
     * Text of the newest message in either direction between a and b, or null when there is none.
     */
    @Query("SELECT content FROM tb_chat WHERE (fromUid = :a AND toUid = :b) OR (fromUid = :b AND toUid = :a) ORDER BY ts DESC, id DESC LIMIT 1")
    String getLastMessageBetween(int a, int b);
}
