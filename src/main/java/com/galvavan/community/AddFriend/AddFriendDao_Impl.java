/*
 * Implements AddFriendDao on top of a RoomDatabase. Inserts bind the entity's fields to a compiled
 * INSERT OR ABORT, the two write queries reuse shared statements, and the reads bind a pooled
 * RoomSQLiteQuery and map cursor rows back to AddFriendMsg. Each method first asserts that it is
 * not inside a suspending transaction. Writes run between beginTransaction and endTransaction so
 * that a failure rolls back, and every acquired statement or cursor is released in a finally
 * block.
 */
package com.galvavan.community.AddFriend;

import android.database.Cursor;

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
public final class AddFriendDao_Impl implements AddFriendDao {
  private final RoomDatabase __db;

  // Compiles the insert SQL once. The bind indexes in bind() must follow its column order.
  private final EntityInsertionAdapter<AddFriendMsg> __insertionAdapterOfAddFriendMsg;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public AddFriendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddFriendMsg = new EntityInsertionAdapter<AddFriendMsg>(__db) {
      @Override
      public String createQuery() {
        // Column order is id, name, avatar, toid, lastTime, read, matching bind indexes 1 to 6.
        // The id is bound as given, so the caller chooses the primary key.
        return "INSERT OR ABORT INTO `tb_addfriendmsg` (`id`,`name`,`avatar`,`toid`,`lastTime`,`read`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddFriendMsg value) {
        stmt.bindLong(1, value.id);
        // bindString does not take null, so a null name or avatar is bound as SQL NULL instead.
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
        // The boolean is stored as 1 or 0. getAll maps it back with != 0, so any nonzero value
        // reads as true.
        _tmp = value.read ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    // A shared statement is compiled once and reused across calls, so each use must pair acquire
    // with release.
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tb_addfriendmsg SET read=1 WHERE read=0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_addfriendmsg WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AddFriendMsg msg) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns. A duplicate id throws before
    // it, and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddFriendMsg.insert(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int markAllRead() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed: with 3 unread rows the result is 3, and a second call
      // returns 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllRead.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // An id with no matching row deletes nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<AddFriendMsg> getAll(final int uid) {
    final String _sql = "SELECT * FROM tb_addfriendmsg WHERE toid = ? ORDER BY lastTime DESC";
    // Takes a pooled query with one argument slot. The finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, and the lookup throws if a
      // column is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfToid = CursorUtil.getColumnIndexOrThrow(_cursor, "toid");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      // The list is presized to the row count, so adding the rows does not reallocate it.
      final List<AddFriendMsg> _result = new ArrayList<AddFriendMsg>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AddFriendMsg _item;
        _item = new AddFriendMsg();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // isNull keeps a stored NULL as a Java null rather than reading it as text.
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int unreadCount() {
    final String _sql = "SELECT COUNT(*) FROM tb_addfriendmsg WHERE read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row. The else branch returns 0 only if the cursor is empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every field is a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
