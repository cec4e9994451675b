/*
 * Room database stored in "im.db" that holds the five entity types below and hands out their DAOs
 * through one lazily built shared instance.
 */
package com.galvavan.community.Chat;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galvavan.community.AddFriend.AddFriendDao;
import com.galvavan.community.AddFriend.AddFriendMsg;
import com.galvavan.community.Broadcast.Broadcast;
import com.galvavan.community.Broadcast.BroadcastDao;
import com.galvavan.community.Interaction.InteracitonMess;
import com.galvavan.community.Interaction.InteractionDao;

/**
 * Version 4 of the schema; exportSchema writes the schema JSON at build time when a schema
 * location is configured.
 */
@Database(
        entities = {ContactUser.class, Chat.class,
                    AddFriendMsg.class, Broadcast.class,
                    InteracitonMess.class},
        version  = 4,
        exportSchema = true
)
public abstract class AppDB extends RoomDatabase {

    /* ---------- DAO 声明 ---------- */
    public abstract ContactUserDao userDao();
    public abstract ChatDao chatDao();
    public abstract AddFriendDao addFriendDao();
    public abstract BroadcastDao broadcastDao();
    public abstract InteractionDao interactionDao();

    /* ---------- Singleton ---------- */
    private static volatile AppDB INST;

    // Double-checked locking: the volatile INST lets later calls skip the lock, and the second
    // check stops two threads that both saw null from building two databases.
    public static AppDB get(Context ctx) {
        if (INST == null) {
            synchronized (AppDB.class) {
                if (INST == null) {
                    // Without a migration for a version change, Room drops and recreates the
                    // tables, so stored rows are lost on upgrade.
                    INST = Room.databaseBuilder(ctx, AppDB.class, "im.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INST;
    }
    // Closes the database and clears INST, so the next get call builds a fresh instance.
    public static void destroyInstance() {
        if (INST != null) {
            INST.close();
            INST = null;
        }
    }
}
