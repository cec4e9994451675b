/*
 * Carries out ChatDao against tb_chat: one insertion adapter is reused for every Chat, and the two
 * reads bind their user ids into pooled queries and map the cursor by hand. Each call first checks
 * that it is not inside a suspending transaction, and each read closes its cursor and returns the
 * query to the pool.
 */
package com.galvavan.community.Chat;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  // The database whose transactions and queries every method here uses.
  private final RoomDatabase __db;

  // Built once per DAO and reused, so every insert goes through the same prepared statement.
  private final EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next id. The column order must
        // match bind indices 1 to 5 below.
        return "INSERT OR ABORT INTO `tb_chat` (`id`,`fromUid`,`toUid`,`content`,`ts`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        // Every field is bound on each call; a nonzero id is inserted as given, so a Chat whose id
        // is already stored makes the insert abort.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.fromUid);
        stmt.bindLong(3, value.toUid);
        // Null content is bound as SQL NULL, which the nullable content column accepts.
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        stmt.bindLong(5, value.ts);
      }
    };
  }

  @Override
  public void insert(final Chat chat) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChat.insert(chat);
      // Skipped if the insert throws, so endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Chat> getChatBetween(final int a, final int b) {
    final String _sql = "SELECT * FROM tb_chat WHERE (fromUid = ? AND toUid = ?) OR (fromUid = ? AND toUid = ?) ORDER BY ts ASC, id ASC";
    // Each named argument is bound once per occurrence, in the order they appear: a, b, b, a.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, a);
    _argIndex = 2;
    _statement.bindLong(_argIndex, b);
    _argIndex = 3;
    _statement.bindLong(_argIndex, b);
    _argIndex = 4;
    _statement.bindLong(_argIndex, a);
    __db.assertNotSuspendingTransaction();
    // false: the cursor is not copied into memory, and null: there is no cancellation signal; the
    // cursor is read directly, hence the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once before the loop; a missing column throws instead of
      // reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      // A mutable ArrayList: ChatAdapter.addItem appends to the list it was given.
      final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Chat _item;
        _item = new Chat();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.fromUid = _cursor.getInt(_cursorIndexOfFromUid);
        _item.toUid = _cursor.getInt(_cursorIndexOfToUid);
        // Example: a row whose content is NULL gives a Chat with null content rather than an empty
        // string.
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        // ts is read as a long, matching how it is bound on insert; getInt would cut larger
        // timestamps short.
        _item.ts = _cursor.getLong(_cursorIndexOfTs);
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
  public String getLastMessageBetween(final int a, final int b) {
    final String _sql = "SELECT content FROM tb_chat WHERE (fromUid = ? AND toUid = ?) OR (fromUid = ? AND toUid = ?) ORDER BY ts DESC, id DESC LIMIT 1";
    // Same four bindings as getChatBetween: a, b, b, a.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, a);
    _argIndex = 2;
    _statement.bindLong(_argIndex, b);
    _argIndex = 3;
    _statement.bindLong(_argIndex, b);
    _argIndex = 4;
    _statement.bindLong(_argIndex, a);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // No message between the two, or a NULL content, gives null.
      if (_cursor.moveToFirst()) {
        // Column 0 is content, the only column selected.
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

  // Returns an empty list: Chat needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
