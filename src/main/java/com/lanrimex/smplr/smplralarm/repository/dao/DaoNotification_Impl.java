/*
 * Maps NotificationEntity objects to and from rows of notification_table through Room, where the
 * entity's notificationId is stored in the full_screen_intent_id column and its link to an alarm
 * in fk_alarm_notification_id. Inserts, deletes and updates each run in their own transaction
 * through a prepared adapter, and an extra shared DELETE removes every row linked below a given
 * alarm id. Reads either copy the whole table into a list or fetch one row by its alarm link,
 * returning null when none exists. Booleans travel as 0 or 1 and any nullable text column is kept
 * null rather than turned into an empty string.
 */
package com.lanrimex.smplr.smplralarm.repository.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.lanrimex.smplr.smplralarm.repository.entity.NotificationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DaoNotification_Impl extends DaoNotification {
  /**
   * Every transaction, adapter and query here runs against this database; the class holds it and
   * does not close it.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insert overloads; binds one entity per row.
   */
  private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

  private final EntityDeletionOrUpdateAdapter<NotificationEntity> __deletionAdapterOfNotificationEntity;

  private final EntityDeletionOrUpdateAdapter<NotificationEntity> __updateAdapterOfNotificationEntity;

  /**
   * Compiled once and shared between calls; whichever caller acquires it must release it before
   * anyone else can reuse that same instance.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationBefore;

  public DaoNotification_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // A notificationId of 0 is passed through nullif and reaches the table as NULL instead of
        // a key of 0; under OR REPLACE a row clashing on a unique key is deleted and replaced by
        // this one.
        return "INSERT OR REPLACE INTO `notification_table` (`full_screen_intent_id`,`fk_alarm_notification_id`,`small_icon`,`title`,`message`,`big_text`,`auto_cancel`,`first_button`,`second_button`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        // Placeholder order must match the column list in createQuery exactly, because binding
        // goes by index, not by name.
        stmt.bindLong(1, value.getNotificationId());
        stmt.bindLong(2, value.getFkAlarmNotificationId());
        stmt.bindLong(3, value.getSmallIcon());
        // Each nullable text field needs this branch since bindString takes only a value; null
        // goes through bindNull instead.
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        if (value.getBigText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBigText());
        }
        final int _tmp;
        // autoCancel is stored as 1 for true and 0 for false.
        _tmp = value.getAutoCancel() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getFirstButton() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirstButton());
        }
        if (value.getSecondButton() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSecondButton());
        }
      }
    };
    this.__deletionAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on full_screen_intent_id, the column that holds the entity's
        // notificationId.
        return "DELETE FROM `notification_table` WHERE `full_screen_intent_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        stmt.bindLong(1, value.getNotificationId());
      }
    };
    this.__updateAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with another row on a unique key, that
        // other row is removed instead of the update failing.
        return "UPDATE OR REPLACE `notification_table` SET `full_screen_intent_id` = ?,`fk_alarm_notification_id` = ?,`small_icon` = ?,`title` = ?,`message` = ?,`big_text` = ?,`auto_cancel` = ?,`first_button` = ?,`second_button` = ? WHERE `full_screen_intent_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        stmt.bindLong(1, value.getNotificationId());
        stmt.bindLong(2, value.getFkAlarmNotificationId());
        stmt.bindLong(3, value.getSmallIcon());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        if (value.getBigText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBigText());
        }
        final int _tmp;
        _tmp = value.getAutoCancel() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getFirstButton() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirstButton());
        }
        if (value.getSecondButton() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSecondButton());
        }
        // The same notificationId fills placeholder 1 and placeholder 10, so the row is found and
        // rewritten under an unchanged key; if none has that id, nothing happens.
        stmt.bindLong(10, value.getNotificationId());
      }
    };
    this.__preparedStmtOfDeleteNotificationBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only rows whose alarm link is at least the given id: with alarmId 3, rows linked
        // to alarms 1 and 2 are deleted.
        final String _query = "DELETE From notification_table WHERE fk_alarm_notification_id < ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final NotificationEntity notificationEntity) {
    // Throws if reached from a suspending transaction, where a blocking call like this one is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id SQLite reports for the new row is returned; the transaction is committed only after
      // this succeeds.
      long _result = __insertionAdapterOfNotificationEntity.insertAndReturnId(notificationEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NotificationEntity... notificationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole array, so either every entity is written or, on any
      // failure, none is.
      __insertionAdapterOfNotificationEntity.insert(notificationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NotificationEntity notificationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Whether a row matched is not reported; a missing row simply leaves the table as it was.
      __deletionAdapterOfNotificationEntity.handle(notificationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NotificationEntity notificationEntityId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Commits only if the update ran without throwing; otherwise endTransaction rolls it back.
      __updateAdapterOfNotificationEntity.handle(notificationEntityId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotificationBefore(final int alarmId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens, and binding replaces whatever a
    // previous caller left on the shared instance.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, alarmId);
    __db.beginTransaction();
    try {
      // The count of removed rows is not returned; zero matching rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared holder only after the transaction has ended, whether
      // it committed or not.
      __preparedStmtOfDeleteNotificationBefore.release(_stmt);
    }
  }

  @Override
  public List<NotificationEntity> getNotification() {
    final String _sql = "SELECT * From notification_table";
    // A pooled query object with no arguments; it is returned to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, and a missing column throws
      // before any row is read.
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "full_screen_intent_id");
      final int _cursorIndexOfFkAlarmNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fk_alarm_notification_id");
      final int _cursorIndexOfSmallIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "small_icon");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfBigText = CursorUtil.getColumnIndexOrThrow(_cursor, "big_text");
      final int _cursorIndexOfAutoCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_cancel");
      final int _cursorIndexOfFirstButton = CursorUtil.getColumnIndexOrThrow(_cursor, "first_button");
      final int _cursorIndexOfSecondButton = CursorUtil.getColumnIndexOrThrow(_cursor, "second_button");
      // The list is presized from the cursor count; an empty table gives an empty list.
      final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationEntity _item;
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        final int _tmpFkAlarmNotificationId;
        _tmpFkAlarmNotificationId = _cursor.getInt(_cursorIndexOfFkAlarmNotificationId);
        final int _tmpSmallIcon;
        _tmpSmallIcon = _cursor.getInt(_cursorIndexOfSmallIcon);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpBigText;
        if (_cursor.isNull(_cursorIndexOfBigText)) {
          _tmpBigText = null;
        } else {
          _tmpBigText = _cursor.getString(_cursorIndexOfBigText);
        }
        final boolean _tmpAutoCancel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoCancel);
        // Any nonzero stored value reads as true, so only 0 means false.
        _tmpAutoCancel = _tmp != 0;
        final String _tmpFirstButton;
        if (_cursor.isNull(_cursorIndexOfFirstButton)) {
          _tmpFirstButton = null;
        } else {
          _tmpFirstButton = _cursor.getString(_cursorIndexOfFirstButton);
        }
        final String _tmpSecondButton;
        if (_cursor.isNull(_cursorIndexOfSecondButton)) {
          _tmpSecondButton = null;
        } else {
          _tmpSecondButton = _cursor.getString(_cursorIndexOfSecondButton);
        }
        // Constructor arguments follow the entity's field order, which differs from nothing else
        // here but must match NotificationEntity's constructor.
        _item = new NotificationEntity(_tmpNotificationId,_tmpFkAlarmNotificationId,_tmpSmallIcon,_tmpTitle,_tmpMessage,_tmpBigText,_tmpAutoCancel,_tmpFirstButton,_tmpSecondButton);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading a row throws, so the cursor and pooled query are never left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotificationEntity getNotificationById(final int alarmId) {
    // Filters on fk_alarm_notification_id, not on the row key, so alarmId is the alarm a
    // notification belongs to.
    final String _sql = "SELECT * From notification_table WHERE fk_alarm_notification_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding goes to the pooled query before it runs; the single placeholder is index 1.
    _statement.bindLong(_argIndex, alarmId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "full_screen_intent_id");
      final int _cursorIndexOfFkAlarmNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fk_alarm_notification_id");
      final int _cursorIndexOfSmallIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "small_icon");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfBigText = CursorUtil.getColumnIndexOrThrow(_cursor, "big_text");
      final int _cursorIndexOfAutoCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_cancel");
      final int _cursorIndexOfFirstButton = CursorUtil.getColumnIndexOrThrow(_cursor, "first_button");
      final int _cursorIndexOfSecondButton = CursorUtil.getColumnIndexOrThrow(_cursor, "second_button");
      final NotificationEntity _result;
      // Only the first row is read; with several rows linked to one alarm, which one comes first
      // is not fixed, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        final int _tmpFkAlarmNotificationId;
        _tmpFkAlarmNotificationId = _cursor.getInt(_cursorIndexOfFkAlarmNotificationId);
        final int _tmpSmallIcon;
        _tmpSmallIcon = _cursor.getInt(_cursorIndexOfSmallIcon);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpBigText;
        if (_cursor.isNull(_cursorIndexOfBigText)) {
          _tmpBigText = null;
        } else {
          _tmpBigText = _cursor.getString(_cursorIndexOfBigText);
        }
        final boolean _tmpAutoCancel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoCancel);
        _tmpAutoCancel = _tmp != 0;
        final String _tmpFirstButton;
        if (_cursor.isNull(_cursorIndexOfFirstButton)) {
          _tmpFirstButton = null;
        } else {
          _tmpFirstButton = _cursor.getString(_cursorIndexOfFirstButton);
        }
        final String _tmpSecondButton;
        if (_cursor.isNull(_cursorIndexOfSecondButton)) {
          _tmpSecondButton = null;
        } else {
          _tmpSecondButton = _cursor.getString(_cursorIndexOfSecondButton);
        }
        _result = new NotificationEntity(_tmpNotificationId,_tmpFkAlarmNotificationId,_tmpSmallIcon,_tmpTitle,_tmpMessage,_tmpBigText,_tmpAutoCancel,_tmpFirstButton,_tmpSecondButton);
      } else {
        // No row linked to this alarm gives null rather than an exception, so callers must check
        // for it.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the found and not found paths and also if a column lookup fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room uses this empty list to see that mapping this entity requires no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
