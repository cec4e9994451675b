/*
 * Implements AppDB on Room: it builds the SQLite open helper, creates the five tables on a new
 * file, checks an existing file's schema against the entities, and hands out one DAO of each kind.
 * The open helper's delegate runs createAllTables on a new file and onValidateSchema when the file
 * cannot be judged by its stored hash alone. onOpen then stores the connection and sets up the
 * invalidation tracker on it. The DAO getters create each implementation on first use and share it
 * for the life of this database object.
 */
package com.galvavan.community.Chat;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galvavan.community.AddFriend.AddFriendDao;
import com.galvavan.community.AddFriend.AddFriendDao_Impl;
import com.galvavan.community.Broadcast.BroadcastDao;
import com.galvavan.community.Broadcast.BroadcastDao_Impl;
import com.galvavan.community.Interaction.InteractionDao;
import com.galvavan.community.Interaction.InteractionDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Found by Room.databaseBuilder through its name (AppDB + "_Impl") and built with the no-argument
 * constructor. The schema below must match the entities field for field; changing it means
 * raising AppDB's version and the identity hash together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDB_Impl extends AppDB {
  /**
   * Stored in room_master_table and checked on every open: md5 of the five CREATE TABLE
   * statements in createAllTables, joined by newlines. A database file written with another hash
   * at the same version fails to open.
   */
  private static final String IDENTITY_HASH = "e38332ace1d6a310a880454c0741469a";

  // Each DAO field starts null and is set once under the database's lock; volatile lets the
  // unlocked first check see a DAO another thread has just set.
  private volatile ContactUserDao _contactUserDao;

  private volatile ChatDao _chatDao;

  private volatile AddFriendDao _addFriendDao;

  private volatile BroadcastDao _broadcastDao;

  private volatile InteractionDao _interactionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper gets the four-argument form (identity hash, legacy hash): the three-argument
    // one takes only the legacy hash and would store an empty identity hash. No older hash format
    // exists here, so both are the same.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      // Builds a fresh database; CREATE TABLE IF NOT EXISTS leaves any table already present
      // untouched, so a stale table of the same name is not corrected here.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column names, types and NOT NULL follow the entity fields in declaration order:
        // int, long and boolean are INTEGER NOT NULL, String is nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_contactuser` (`id` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `toid` INTEGER NOT NULL, `lastTime` INTEGER NOT NULL, `read` INTEGER NOT NULL, `isFriend` INTEGER NOT NULL, PRIMARY KEY(`id`, `toid`))");
        // Only tb_chat uses AUTOINCREMENT, so its ids are never reused after a delete; in the
        // other tables the key is whatever the caller sets.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromUid` INTEGER NOT NULL, `toUid` INTEGER NOT NULL, `content` TEXT, `ts` INTEGER NOT NULL)");
        // Unlike tb_contactuser, this table's key is id alone, so there is one row per id whatever
        // its toid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_addfriendmsg` (`id` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `toid` INTEGER NOT NULL, `lastTime` INTEGER NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_broadcast` (`id` INTEGER NOT NULL, `body` TEXT, `lastTime` INTEGER NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_interaction` (`id` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `action` TEXT, `toid` INTEGER NOT NULL, `lastTime` INTEGER NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The hash row lives under the fixed key 42; INSERT OR REPLACE keeps a single row however
        // often this runs.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Used by fallbackToDestructiveMigration before createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `tb_contactuser`");
        db.execSQL("DROP TABLE IF EXISTS `tb_chat`");
        db.execSQL("DROP TABLE IF EXISTS `tb_addfriendmsg`");
        db.execSQL("DROP TABLE IF EXISTS `tb_broadcast`");
        db.execSQL("DROP TABLE IF EXISTS `tb_interaction`");
        // The callback list is read into a local once, so the null check and the loop see the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Lets the builder's callbacks react to the wipe after the tables are gone and before
            // they are created again.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once on a brand-new file after its tables exist; it only passes the database on to
      // the builder's callbacks.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set first so the rest of RoomDatabase can reach this connection; the
        // invalidation tracker is then set up on it, and only after that are the builder's onOpen
        // callbacks told.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before any migration and drops Room's full-text sync triggers through DBUtil.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: nothing runs after a migration.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Runs after a migration and on a non-empty file without room_master_table. Each table
        // read back from the file must equal the one the entity describes.
        final HashMap<String, TableInfo.Column> _columnsTbContactuser = new HashMap<String, TableInfo.Column>(7);
        // Column(name, type, notNull, primary key position, default, origin): position 0 means not
        // in the key, so here id is key column 1 and toid key column 2, matching PRIMARY KEY(`id`,
        // `toid`). The default is null for every column, as the CREATE statements set none.
        _columnsTbContactuser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbContactuser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbContactuser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbContactuser.put("toid", new TableInfo.Column("toid", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbContactuser.put("lastTime", new TableInfo.Column("lastTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbContactuser.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbContactuser.put("isFriend", new TableInfo.Column("isFriend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the entity declares no foreign keys and no indices, so the expected table
        // has none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbContactuser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbContactuser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbContactuser = new TableInfo("tb_contactuser", _columnsTbContactuser, _foreignKeysTbContactuser, _indicesTbContactuser);
        // Reads the table as it stands in the file; a missing table reads back with no columns and
        // so never equals the expected one.
        final TableInfo _existingTbContactuser = TableInfo.read(db, "tb_contactuser");
        if (!_infoTbContactuser.equals(_existingTbContactuser)) {
          // The first mismatch ends the check; the message names the table and its entity class
          // and prints both descriptions, and Room fails the open with it.
          return new RoomOpenHelper.ValidationResult(false, "tb_contactuser(com.galvavan.community.Chat.ContactUser).\n"
                  + " Expected:\n" + _infoTbContactuser + "\n"
                  + " Found:\n" + _existingTbContactuser);
        }
        final HashMap<String, TableInfo.Column> _columnsTbChat = new HashMap<String, TableInfo.Column>(5);
        // Though the table is declared AUTOINCREMENT, id is described only as INTEGER NOT NULL key
        // column 1; the comparison does not look at the AUTOINCREMENT keyword.
        _columnsTbChat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChat.put("fromUid", new TableInfo.Column("fromUid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChat.put("toUid", new TableInfo.Column("toUid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChat.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChat.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbChat = new TableInfo("tb_chat", _columnsTbChat, _foreignKeysTbChat, _indicesTbChat);
        final TableInfo _existingTbChat = TableInfo.read(db, "tb_chat");
        if (!_infoTbChat.equals(_existingTbChat)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_chat(com.galvavan.community.Chat.Chat).\n"
                  + " Expected:\n" + _infoTbChat + "\n"
                  + " Found:\n" + _existingTbChat);
        }
        final HashMap<String, TableInfo.Column> _columnsTbAddfriendmsg = new HashMap<String, TableInfo.Column>(6);
        // Here toid has key position 0, since tb_addfriendmsg's key is id alone; copying
        // tb_contactuser's toid entry with position 2 would fail validation.
        _columnsTbAddfriendmsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAddfriendmsg.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAddfriendmsg.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAddfriendmsg.put("toid", new TableInfo.Column("toid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAddfriendmsg.put("lastTime", new TableInfo.Column("lastTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAddfriendmsg.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAddfriendmsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAddfriendmsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAddfriendmsg = new TableInfo("tb_addfriendmsg", _columnsTbAddfriendmsg, _foreignKeysTbAddfriendmsg, _indicesTbAddfriendmsg);
        final TableInfo _existingTbAddfriendmsg = TableInfo.read(db, "tb_addfriendmsg");
        if (!_infoTbAddfriendmsg.equals(_existingTbAddfriendmsg)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_addfriendmsg(com.galvavan.community.AddFriend.AddFriendMsg).\n"
                  + " Expected:\n" + _infoTbAddfriendmsg + "\n"
                  + " Found:\n" + _existingTbAddfriendmsg);
        }
        // Four columns, matching tb_broadcast's CREATE statement: body may be null, the rest are
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbBroadcast = new HashMap<String, TableInfo.Column>(4);
        _columnsTbBroadcast.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBroadcast.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBroadcast.put("lastTime", new TableInfo.Column("lastTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBroadcast.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbBroadcast = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbBroadcast = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbBroadcast = new TableInfo("tb_broadcast", _columnsTbBroadcast, _foreignKeysTbBroadcast, _indicesTbBroadcast);
        final TableInfo _existingTbBroadcast = TableInfo.read(db, "tb_broadcast");
        if (!_infoTbBroadcast.equals(_existingTbBroadcast)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_broadcast(com.galvavan.community.Broadcast.Broadcast).\n"
                  + " Expected:\n" + _infoTbBroadcast + "\n"
                  + " Found:\n" + _existingTbBroadcast);
        }
        // action is the one column tb_interaction has beyond tb_addfriendmsg's; the map's initial
        // capacity of 7 is just the column count.
        final HashMap<String, TableInfo.Column> _columnsTbInteraction = new HashMap<String, TableInfo.Column>(7);
        _columnsTbInteraction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInteraction.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInteraction.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInteraction.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInteraction.put("toid", new TableInfo.Column("toid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInteraction.put("lastTime", new TableInfo.Column("lastTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInteraction.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbInteraction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbInteraction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbInteraction = new TableInfo("tb_interaction", _columnsTbInteraction, _foreignKeysTbInteraction, _indicesTbInteraction);
        final TableInfo _existingTbInteraction = TableInfo.read(db, "tb_interaction");
        if (!_infoTbInteraction.equals(_existingTbInteraction)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_interaction(com.galvavan.community.Interaction.InteracitonMess).\n"
                  + " Expected:\n" + _infoTbInteraction + "\n"
                  + " Found:\n" + _existingTbInteraction);
        }
        // Reached only when all five tables match their entities.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // config.name is the file name given to the builder; the helper calls _openCallback as the
    // file is created, upgraded and opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the database configuration, so a factory set on the builder replaces
    // the default SQLite helper here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    // Room keeps this helper and opens the file through it when a connection is first needed.
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the five tables whose writes the tracker reports to observers; the maps are empty
    // because there are no views or full-text shadow tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_contactuser", "tb_chat", "tb_addfriendmsg", "tb_broadcast", "tb_interaction");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not open yet, which runs the open callbacks
    // above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes commit together; if one fails, endTransaction rolls the others back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_contactuser`");
      _db.execSQL("DELETE FROM `tb_chat`");
      _db.execSQL("DELETE FROM `tb_addfriendmsg`");
      _db.execSQL("DELETE FROM `tb_broadcast`");
      _db.execSQL("DELETE FROM `tb_interaction`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main file;
      // the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had one open
      // around this call; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO; each lists no converters, so the builder has to supply no type converters
    // for this database.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContactUserDao.class, ContactUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddFriendDao.class, AddFriendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BroadcastDao.class, BroadcastDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InteractionDao.class, InteractionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: this database declares no auto migrations, so no specs are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty list, matching the empty spec set above.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ContactUserDao userDao() {
    // Double-checked creation: the common path returns without locking, and under the lock the
    // field is checked again so two racing threads still get the same instance.
    if (_contactUserDao != null) {
      return _contactUserDao;
    } else {
      synchronized(this) {
        if(_contactUserDao == null) {
          _contactUserDao = new ContactUserDao_Impl(this);
        }
        return _contactUserDao;
      }
    }
  }

  @Override
  public ChatDao chatDao() {
    // Same lazy, locked creation as userDao.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  public AddFriendDao addFriendDao() {
    // Same lazy, locked creation as userDao.
    if (_addFriendDao != null) {
      return _addFriendDao;
    } else {
      synchronized(this) {
        if(_addFriendDao == null) {
          _addFriendDao = new AddFriendDao_Impl(this);
        }
        return _addFriendDao;
      }
    }
  }

  @Override
  public BroadcastDao broadcastDao() {
    // Same lazy, locked creation as userDao.
    if (_broadcastDao != null) {
      return _broadcastDao;
    } else {
      synchronized(this) {
        if(_broadcastDao == null) {
          _broadcastDao = new BroadcastDao_Impl(this);
        }
        return _broadcastDao;
      }
    }
  }

  @Override
  public InteractionDao interactionDao() {
    // Same lazy, locked creation as userDao.
    if (_interactionDao != null) {
      return _interactionDao;
    } else {
      synchronized(this) {
        if(_interactionDao == null) {
          _interactionDao = new InteractionDao_Impl(this);
        }
        return _interactionDao;
      }
    }
  }
}
