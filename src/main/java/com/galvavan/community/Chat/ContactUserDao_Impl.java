/*
 * Stores chat contact rows in the SQLite table tb_contactuser through Room, one row per (id, toid)
 * pair. Each write goes through a prebuilt helper (an insertion adapter, an update adapter or a
 * shared statement) inside its own transaction, so a failure leaves the table unchanged. Each read
 * binds its arguments to a pooled RoomSQLiteQuery, copies the cursor columns into ContactUser
 * objects, and closes the cursor and releases the query in a finally block. Every method runs on
 * the calling thread and blocks until SQLite is done.
 */
package com.galvavan.community.Chat;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactUserDao_Impl implements ContactUserDao {
  // The database that every statement and transaction here runs against; all the helpers below are
  // built from it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactUser> __insertionAdapterOfContactUser;

  private final EntityDeletionOrUpdateAdapter<ContactUser> __updateAdapterOfContactUser;

  // Reused by every makeRead call; acquire hands out the compiled statement and release gives it
  // back.
  private final SharedSQLiteStatement __preparedStmtOfMakeRead;

  // Builds the three write helpers once, so later calls reuse them instead of setting up the SQL
  // each time.
  public ContactUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactUser = new EntityInsertionAdapter<ContactUser>(__db) {
      @Override
      public String createQuery() {
        // The column order must match bind indices 1 to 7 below. REPLACE deletes a row with the
        // same (id, toid) and writes this one in its place.
        return "INSERT OR REPLACE INTO `tb_contactuser` (`id`,`name`,`avatar`,`toid`,`lastTime`,`read`,`isFriend`) VALUES (?,?,?,?,?,?,?)";
      }

      // name and avatar are the only nullable fields, so only they need a bindNull branch; the
      // rest are primitives bound directly, with int values widened to long.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContactUser value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.avatar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.avatar);
        }
        stmt.bindLong(4, value.toid);
        stmt.bindLong(5, value.lastTime);
        // Booleans are stored as 1 or 0, matching the read=1 update.
        final int _tmp;
        _tmp = value.read ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFriend ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    // Finds the row by the entity's own id and toid, so the SET of id and toid writes the same
    // values back; a ContactUser whose pair isn't stored changes nothing.
    this.__updateAdapterOfContactUser = new EntityDeletionOrUpdateAdapter<ContactUser>(__db) {
      @Override
      public String createQuery() {
        // Indices 1 to 7 are the new values, 8 and 9 the primary key of the row to change.
        return "UPDATE OR ABORT `tb_contactuser` SET `id` = ?,`name` = ?,`avatar` = ?,`toid` = ?,`lastTime` = ?,`read` = ?,`isFriend` = ? WHERE `id` = ? AND `toid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactUser value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.avatar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.avatar);
        }
        stmt.bindLong(4, value.toid);
        stmt.bindLong(5, value.lastTime);
        final int _tmp;
        _tmp = value.read ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFriend ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.id);
        stmt.bindLong(9, value.toid);
      }
    };
    // Matches on id alone, so every row with that id is marked read whatever its toid: makeRead(5)
    // sets read=1 on both rows (5, 1) and (5, 2).
    this.__preparedStmtOfMakeRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tb_contactuser SET read=1 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ContactUser user) {
    // Room's guard against running this blocking call inside a suspending transaction; the same
    // check opens each method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactUser.insert(user);
      // Skipped if the insert throws, so endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row count from the update adapter, not a flag: 1 when the (id, toid) row exists,
  // since that pair is the key.
  @Override
  public int update(final ContactUser user) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Number of rows changed; 0 when no row has this (id, toid).
      _total += __updateAdapterOfContactUser.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int makeRead(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMakeRead.acquire();
    int _argIndex = 1;
    // The statement is shared, so every call rebinds its argument.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Counts every row whose id matched, so the result can exceed 1 when one id has several toid
      // rows.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, inside finally, so the shared statement is given back
      // even if the update throws.
      __preparedStmtOfMakeRead.release(_stmt);
    }
  }

  @Override
  public ContactUser getUserById(final int id, final int toid) {
    final String _sql = "SELECT * FROM tb_contactuser WHERE id = ? AND toid = ? LIMIT 1";
    // Takes a query from Room's pool sized for two arguments; the release in finally returns it
    // for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toid);
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor as returned instead of copying it, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once, before any row is read; a column missing from the result
      // makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfToid = CursorUtil.getColumnIndexOrThrow(_cursor, "toid");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final ContactUser _result;
      // No matching row gives null, which callers treat as "not stored yet".
      if (_cursor.moveToFirst()) {
        _result = new ContactUser();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _result.avatar = null;
        } else {
          _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.toid = _cursor.getInt(_cursorIndexOfToid);
        _result.lastTime = _cursor.getLong(_cursorIndexOfLastTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        // Any nonzero stored value reads as true, so 1 and 2 both give read = true and only 0
        // gives false.
        _result.read = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFriend);
        _result.isFriend = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactUser> getAll(final int toid) {
    // Newest contact first: a row with lastTime 200 comes before one with 100.
    final String _sql = "SELECT * FROM tb_contactuser WHERE toid = ? ORDER BY lastTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, toid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfToid = CursorUtil.getColumnIndexOrThrow(_cursor, "toid");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      // An empty result gives an empty list, never null.
      final List<ContactUser> _result = new ArrayList<ContactUser>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in the query's
      // lastTime order.
      while (_cursor.moveToNext()) {
        final ContactUser _item;
        _item = new ContactUser();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item.avatar = null;
        } else {
          _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.toid = _cursor.getInt(_cursorIndexOfToid);
        _item.lastTime = _cursor.getLong(_cursorIndexOfLastTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _item.read = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFriend);
        _item.isFriend = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getName(final int id) {
    // Filters on id alone; when several toid rows share one id, LIMIT 1 returns one of them, and
    // without ORDER BY SQLite doesn't fix which.
    final String _sql = "SELECT name FROM tb_contactuser WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Both a missing row and a NULL name give null.
      if (_cursor.moveToFirst()) {
        // Index 0 is name, the only column selected.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since booleans are turned into 0 and 1 and back inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
