/*
 * Maps NotificationChannelEntity objects to and from rows of notification_channel_table through
 * Room, holding one prepared adapter or shared statement per kind of write. Each write first
 * checks that it is not inside a suspending transaction, then runs in its own transaction that
 * commits only if setTransactionSuccessful is reached; otherwise endTransaction rolls it back.
 * Reads open a cursor, find columns by name, copy every row into a new entity, and close the
 * cursor and pooled query in finally blocks. Booleans are stored as 0 or 1 and null strings stay
 * null in both directions.
 */
package com.lanrimex.smplr.smplralarm.repository.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.lanrimex.smplr.smplralarm.repository.entity.NotificationChannelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DaoNotificationChannel_Impl extends DaoNotificationChannel {
  /**
   * Supplies the transactions and connection that every adapter, shared statement and query in
   * this class runs on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationChannelEntity> __insertionAdapterOfNotificationChannelEntity;

  private final EntityDeletionOrUpdateAdapter<NotificationChannelEntity> __deletionAdapterOfNotificationChannelEntity;

  private final EntityDeletionOrUpdateAdapter<NotificationChannelEntity> __updateAdapterOfNotificationChannelEntity;

  /**
   * One compiled DELETE that is handed out by acquire and must be handed back by release so that
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationBefore;

  public DaoNotificationChannel_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationChannelEntity = new EntityInsertionAdapter<NotificationChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound channel id of 0 into NULL, so an entity whose id is still 0 is not
        // written with a literal key of 0; OR REPLACE makes a row that clashes on a unique key be
        // replaced rather than fail.
        return "INSERT OR REPLACE INTO `notification_channel_table` (`channel_id`,`fk_alarm_notification_id`,`importance`,`show_badge`,`name`,`description`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationChannelEntity value) {
        stmt.bindLong(1, value.getChannelId());
        stmt.bindLong(2, value.getFkAlarmNotificationId());
        stmt.bindLong(3, value.getImportance());
        final int _tmp;
        // SQLite has no boolean type, so showBadge is written as 1 or 0 and read back in
        // getNotificationChannel as true for any nonzero value.
        _tmp = value.getShowBadge() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // bindString needs a value, so a null name goes through bindNull and is read back as null.
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
      }
    };
    this.__deletionAdapterOfNotificationChannelEntity = new EntityDeletionOrUpdateAdapter<NotificationChannelEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notification_channel_table` WHERE `channel_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationChannelEntity value) {
        // Only the key is bound, so the entity's other fields have no effect on which row is
        // deleted.
        stmt.bindLong(1, value.getChannelId());
      }
    };
    this.__updateAdapterOfNotificationChannelEntity = new EntityDeletionOrUpdateAdapter<NotificationChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 7 selects the row and placeholder 1 rewrites the key; both take
        // getChannelId, so an update never moves a row to another id.
        return "UPDATE OR REPLACE `notification_channel_table` SET `channel_id` = ?,`fk_alarm_notification_id` = ?,`importance` = ?,`show_badge` = ?,`name` = ?,`description` = ? WHERE `channel_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationChannelEntity value) {
        stmt.bindLong(1, value.getChannelId());
        stmt.bindLong(2, value.getFkAlarmNotificationId());
        stmt.bindLong(3, value.getImportance());
        final int _tmp;
        _tmp = value.getShowBadge() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        // If no row has this id the UPDATE matches nothing and no row is inserted.
        stmt.bindLong(7, value.getChannelId());
      }
    };
    this.__preparedStmtOfDeleteNotificationBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with alarmId 5, rows whose fk_alarm_notification_id is 1 to 4 are
        // removed and rows with 5 or more remain.
        final String _query = "DELETE From notification_channel_table WHERE fk_alarm_notification_id < ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final NotificationChannelEntity notificationChannelEntity) {
    // This call blocks, so it must not run inside a suspending transaction; the assert throws
    // there instead.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row, which after an OR REPLACE belongs
      // to the newly written row.
      long _result = __insertionAdapterOfNotificationChannelEntity.insertAndReturnId(notificationChannelEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NotificationChannelEntity... notificationChannelEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction, so a failure on any of them rolls back the whole
      // batch; an empty array writes nothing.
      __insertionAdapterOfNotificationChannelEntity.insert(notificationChannelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NotificationChannelEntity notificationChannelEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A channel whose id matches no row leaves the table unchanged and raises no error.
      __deletionAdapterOfNotificationChannelEntity.handle(notificationChannelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NotificationChannelEntity notificationChannelEntityId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNotificationChannelEntity.handle(notificationChannelEntityId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotificationBefore(final int alarmId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction begins; the statement is held until the finally
    // block returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, alarmId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is not handed to another caller
      // while this delete may still be active.
      __preparedStmtOfDeleteNotificationBefore.release(_stmt);
    }
  }

  @Override
  public List<NotificationChannelEntity> getNotificationChannel() {
    final String _sql = "SELECT * From notification_channel_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor without copying it first, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfFkAlarmNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fk_alarm_notification_id");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfShowBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "show_badge");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // Sized from the row count up front; an empty table yields an empty list, never null.
      final List<NotificationChannelEntity> _result = new ArrayList<NotificationChannelEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationChannelEntity _item;
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final int _tmpFkAlarmNotificationId;
        _tmpFkAlarmNotificationId = _cursor.getInt(_cursorIndexOfFkAlarmNotificationId);
        final int _tmpImportance;
        _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        final boolean _tmpShowBadge;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowBadge);
        _tmpShowBadge = _tmp != 0;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item = new NotificationChannelEntity(_tmpChannelId,_tmpFkAlarmNotificationId,_tmpImportance,_tmpShowBadge,_tmpName,_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room reads this to learn that no type converters are needed, since every column maps to an
   * int, boolean or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
