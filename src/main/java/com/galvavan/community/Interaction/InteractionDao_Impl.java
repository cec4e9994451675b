/*
 * Implements InteractionDao on a RoomDatabase: inserts go through a cached insertion adapter,
 * markAllRead reuses a shared prepared statement, and the two queries bind arguments into pooled
 * RoomSQLiteQuery objects and map cursor columns by name. Every method first asserts that it is
 * not inside a suspending transaction. The two writes run inside a transaction that is marked
 * successful only after the statement completes, so a thrown exception rolls it back.
 */
package com.galvavan.community.Interaction;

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
public final class InteractionDao_Impl implements InteractionDao {
  private final RoomDatabase __db;

  // Holds the compiled INSERT statement and reuses it for each insert call.
  private final EntityInsertionAdapter<InteracitonMess> __insertionAdapterOfInteracitonMess;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  public InteractionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInteracitonMess = new EntityInsertionAdapter<InteracitonMess>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid; e.g. a new row
        // with id 0 gets a fresh id, while id 5 is inserted as 5, or skipped without error by OR
        // IGNORE if row 5 already exists.
        return "INSERT OR IGNORE INTO `tb_interaction` (`id`,`name`,`avatar`,`action`,`toid`,`lastTime`,`read`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InteracitonMess value) {
        // Parameter positions 1 to 7 follow the column order in the INSERT text above, and null
        // strings are bound as SQL NULL.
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
        if (value.action == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.action);
        }
        stmt.bindLong(5, value.toid);
        stmt.bindLong(6, value.lastTime);
        // The boolean is stored as the integer 1 or 0; getAll turns it back with a != 0 test.
        final int _tmp = value.read ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    // A SharedSQLiteStatement compiles the UPDATE once and hands it out through acquire and
    // release.
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tb_interaction SET read=1 WHERE read=0";
        return _query;
      }
    };
  }

  @Override
  public void insert(final InteracitonMess mess) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInteracitonMess.insert(mess);
      // Marking success before endTransaction makes it commit; if insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int markAllRead() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows changed, e.g. 3 unread rows give 3, and an immediate second
        // call gives 0.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAllRead.release(_stmt);
    }
  }

  @Override
  public List<InteracitonMess> getAll(final int uid) {
    final String _sql = "SELECT * FROM tb_interaction WHERE toid =? ORDER BY lastTime DESC";
    // Takes a pooled query object with one argument slot; it is given back with release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied into memory first and no
    // cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the loop; a missing column throws instead
      // of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfToid = CursorUtil.getColumnIndexOrThrow(_cursor, "toid");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      // Presized to the row count; a query with no matches returns an empty list, not null.
      final List<InteracitonMess> _result = new ArrayList<InteracitonMess>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InteracitonMess _item;
        _item = new InteracitonMess();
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
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _item.action = null;
        } else {
          _item.action = _cursor.getString(_cursorIndexOfAction);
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
      // Closing the cursor and releasing the query in finally frees them even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int unreadCount() {
    final String _sql = "SELECT COUNT(*) FROM tb_interaction WHERE read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields exactly one row, so the fallback of 0 applies only if the cursor
      // unexpectedly has no row.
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

  // No type converters are needed because every column maps to a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
