/*
 * Concrete Room database over three tables: alarm notifications, notification channels and
 * notifications, the last two linking back through an fk_alarm_notification_id column that has no
 * declared foreign key. createOpenHelper gives RoomOpenHelper a delegate that creates, drops,
 * validates and opens the schema at version 6, then builds the SQLite helper from the
 * configuration's factory. The invalidation tracker watches the same three tables, clearAllTables
 * empties them in one transaction, and each DAO getter lazily creates one implementation bound to
 * this database. The table names in the create, drop, validate, tracker and clear code must stay
 * in step.
 */
package com.lanrimex.smplr.smplralarm.repository;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanrimex.smplr.smplralarm.repository.dao.DaoAlarmNotification;
import com.lanrimex.smplr.smplralarm.repository.dao.DaoAlarmNotification_Impl;
import com.lanrimex.smplr.smplralarm.repository.dao.DaoNotification;
import com.lanrimex.smplr.smplralarm.repository.dao.DaoNotificationChannel;
import com.lanrimex.smplr.smplralarm.repository.dao.DaoNotificationChannel_Impl;
import com.lanrimex.smplr.smplralarm.repository.dao.DaoNotification_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmNotificationDatabase_Impl extends AlarmNotificationDatabase {
   // Each of these is created on first use by its getter; volatile means a thread that reads a
   // non-null value also sees a fully constructed DAO.
   private volatile DaoAlarmNotification _daoAlarmNotification;
   private volatile DaoNotificationChannel _daoNotificationChannel;
   private volatile DaoNotification _daoNotification;

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // Version 6 is the schema version that RoomOpenHelper compares with the stored version to
      // choose between creating, migrating or plainly opening the database. The two strings after
      // the delegate are identity hashes checked against room_master_table.
      RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // Every CREATE uses IF NOT EXISTS, so rerunning it on a database that already has the
            // table leaves the rows intact; alarm_notification_id is a plain key that the caller
            // assigns.
            db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_notification_table` (`alarm_notification_id` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `min` INTEGER NOT NULL, `week_days` TEXT, `isActive` INTEGER NOT NULL, `info_pairs` TEXT, `isAlarm` INTEGER NOT NULL, `dateAlarm` TEXT, PRIMARY KEY(`alarm_notification_id`))");
            // Channel and notification rows get autoincrement ids and point back to an alarm
            // notification only through fk_alarm_notification_id.
            db.execSQL("CREATE TABLE IF NOT EXISTS `notification_channel_table` (`channel_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fk_alarm_notification_id` INTEGER NOT NULL, `importance` INTEGER NOT NULL, `show_badge` INTEGER NOT NULL, `name` TEXT, `description` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `notification_table` (`full_screen_intent_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fk_alarm_notification_id` INTEGER NOT NULL, `small_icon` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `big_text` TEXT, `auto_cancel` INTEGER NOT NULL, `first_button` TEXT, `second_button` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Stores the identity hash with INSERT OR REPLACE, so repeated creation keeps one row;
            // the stored value must equal the first hash passed to RoomOpenHelper, or a later open
            // reports a mismatch.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '775b93a110cb27af0b3d0a9bf4eda28d')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // Drops only the three data tables; room_master_table is not dropped here.
            db.execSQL("DROP TABLE IF EXISTS `alarm_notification_table`");
            db.execSQL("DROP TABLE IF EXISTS `notification_channel_table`");
            db.execSQL("DROP TABLE IF EXISTS `notification_table`");
            if (mCallbacks != null) {
               int size = mCallbacks.size();

               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) mCallbacks.get(i)).getClass();
               }
            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            if (mCallbacks != null) {
               int size = mCallbacks.size();

               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) mCallbacks.get(i)).getClass();
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // Keeps the opened database and starts change tracking on it before any registered
            // callback's onOpen runs.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
               int size = mCallbacks.size();

               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) mCallbacks.get(i)).onOpen(db);
               }
            }
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes Room's full-text-search sync triggers before migrations alter the tables.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Builds the expected shape of each table in turn and compares it with what
            // TableInfo.read finds; the first table that differs ends validation with a message
            // that carries both shapes. Column arguments are name, SQL type, not-null flag,
            // primary-key position (1 for the key, 0 for the rest) and default value.
            HashMap _columnsAlarmNotificationTable = new HashMap(8);
            _columnsAlarmNotificationTable.put("alarm_notification_id", new TableInfo.Column("alarm_notification_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarmNotificationTable.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarmNotificationTable.put("min", new TableInfo.Column("min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarmNotificationTable.put("week_days", new TableInfo.Column("week_days", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarmNotificationTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarmNotificationTable.put("info_pairs", new TableInfo.Column("info_pairs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarmNotificationTable.put("isAlarm", new TableInfo.Column("isAlarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarmNotificationTable.put("dateAlarm", new TableInfo.Column("dateAlarm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // No foreign keys or indices are expected, so a table that has any fails validation.
            HashSet _foreignKeysAlarmNotificationTable = new HashSet(0);
            HashSet _indicesAlarmNotificationTable = new HashSet(0);
            TableInfo _infoAlarmNotificationTable = new TableInfo("alarm_notification_table", _columnsAlarmNotificationTable, _foreignKeysAlarmNotificationTable, _indicesAlarmNotificationTable);
            TableInfo _existingAlarmNotificationTable = TableInfo.read(db, "alarm_notification_table");
            // Checking stops at the first mismatch, so a faulty later table is reported only once
            // this one matches.
            if (!_infoAlarmNotificationTable.equals(_existingAlarmNotificationTable)) {
               return new RoomOpenHelper.ValidationResult(false, "alarm_notification_table(com.lanrimex.smplr.smplralarm.repository.entity.AlarmNotificationEntity).\n Expected:\n" + _infoAlarmNotificationTable + "\n Found:\n" + _existingAlarmNotificationTable);
            } else {
               HashMap _columnsNotificationChannelTable = new HashMap(6);
               _columnsNotificationChannelTable.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
               _columnsNotificationChannelTable.put("fk_alarm_notification_id", new TableInfo.Column("fk_alarm_notification_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
               _columnsNotificationChannelTable.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
               _columnsNotificationChannelTable.put("show_badge", new TableInfo.Column("show_badge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
               _columnsNotificationChannelTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
               _columnsNotificationChannelTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
               HashSet _foreignKeysNotificationChannelTable = new HashSet(0);
               HashSet _indicesNotificationChannelTable = new HashSet(0);
               TableInfo _infoNotificationChannelTable = new TableInfo("notification_channel_table", _columnsNotificationChannelTable, _foreignKeysNotificationChannelTable, _indicesNotificationChannelTable);
               TableInfo _existingNotificationChannelTable = TableInfo.read(db, "notification_channel_table");
               if (!_infoNotificationChannelTable.equals(_existingNotificationChannelTable)) {
                  return new RoomOpenHelper.ValidationResult(false, "notification_channel_table(com.lanrimex.smplr.smplralarm.repository.entity.NotificationChannelEntity).\n Expected:\n" + _infoNotificationChannelTable + "\n Found:\n" + _existingNotificationChannelTable);
               } else {
                  HashMap _columnsNotificationTable = new HashMap(9);
                  _columnsNotificationTable.put("full_screen_intent_id", new TableInfo.Column("full_screen_intent_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                  _columnsNotificationTable.put("fk_alarm_notification_id", new TableInfo.Column("fk_alarm_notification_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                  _columnsNotificationTable.put("small_icon", new TableInfo.Column("small_icon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                  _columnsNotificationTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                  _columnsNotificationTable.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                  _columnsNotificationTable.put("big_text", new TableInfo.Column("big_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                  _columnsNotificationTable.put("auto_cancel", new TableInfo.Column("auto_cancel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                  _columnsNotificationTable.put("first_button", new TableInfo.Column("first_button", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                  _columnsNotificationTable.put("second_button", new TableInfo.Column("second_button", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                  HashSet _foreignKeysNotificationTable = new HashSet(0);
                  HashSet _indicesNotificationTable = new HashSet(0);
                  TableInfo _infoNotificationTable = new TableInfo("notification_table", _columnsNotificationTable, _foreignKeysNotificationTable, _indicesNotificationTable);
                  TableInfo _existingNotificationTable = TableInfo.read(db, "notification_table");
                  if (!_infoNotificationTable.equals(_existingNotificationTable)) {
                     return new RoomOpenHelper.ValidationResult(false, "notification_table(com.lanrimex.smplr.smplralarm.repository.entity.NotificationEntity).\n Expected:\n" + _infoNotificationTable + "\n Found:\n" + _existingNotificationTable);
                  } else {
                     // All three tables match the expected shapes, so the open goes ahead.
                     return new RoomOpenHelper.ValidationResult(true, null);
                  }
               }
            }
         }
      }, "775b93a110cb27af0b3d0a9bf4eda28d", "13e6d72e8b66a27d0e8d21f2fa9e7f3c");
      Context context = config.context;
      // A configuration with no context is rejected before any SQLite helper is built.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      // The factory in the configuration chooses the helper implementation, and the callback built
      // above runs when that helper opens the database.
      SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(openCallback).build();
      return config.sqliteOpenHelperFactory.create(sqliteConfig);
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // There are no FTS shadow tables and no views, so both maps are empty and only the three
      // listed tables are watched for changes.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "alarm_notification_table", "notification_channel_table", "notification_table");
   }

   @Override
   public void clearAllTables() {
      // The base-class check rejects calls made on the main thread, because the deletes and VACUUM
      // below block.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         // All three deletes commit together or not at all; if one throws,
         // setTransactionSuccessful is skipped and endTransaction rolls the deletes back.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `alarm_notification_table`");
         _db.execSQL("DELETE FROM `notification_channel_table`");
         _db.execSQL("DELETE FROM `notification_table`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // The checkpoint runs even after a failed delete, copying the write-ahead log back into
         // the main database file before compaction.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite cannot run VACUUM inside a transaction, so the step is skipped while an outer
         // transaction on this connection is still open.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }

   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Maps each DAO interface to the converter classes that its implementation declares it
      // needs.
      HashMap _typeConvertersMap = new HashMap();
      _typeConvertersMap.put(DaoAlarmNotification.class, DaoAlarmNotification_Impl.getRequiredConverters());
      _typeConvertersMap.put(DaoNotificationChannel.class, DaoNotificationChannel_Impl.getRequiredConverters());
      _typeConvertersMap.put(DaoNotification.class, DaoNotification_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // Empty, because this database declares no auto-migration specs.
      HashSet _autoMigrationSpecs = new HashSet();
      return _autoMigrationSpecs;
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // Returns an empty list, so no automatic migration is offered for any version step.
      List _autoMigrations = Arrays.asList();
      return _autoMigrations;
   }

   @Override
   public DaoAlarmNotification getDaoAlarmNotification() {
      // Double-checked creation: the unlocked read serves the common case, and the second null
      // check inside the lock stops two racing threads from each building an instance.
      if (this._daoAlarmNotification != null) {
         return this._daoAlarmNotification;
      } else {
         synchronized(this) {
            if (this._daoAlarmNotification == null) {
               // The DAO is bound to this database object and is reused for the object's lifetime.
               this._daoAlarmNotification = new DaoAlarmNotification_Impl(this);
            }

            return this._daoAlarmNotification;
         }
      }
   }

   @Override
   public DaoNotificationChannel getDaoNotificationChannel() {
      // Same double-checked creation as getDaoAlarmNotification, guarded by the same lock on this.
      if (this._daoNotificationChannel != null) {
         return this._daoNotificationChannel;
      } else {
         synchronized(this) {
            if (this._daoNotificationChannel == null) {
               this._daoNotificationChannel = new DaoNotificationChannel_Impl(this);
            }

            return this._daoNotificationChannel;
         }
      }
   }

   @Override
   public DaoNotification getDaoNotification() {
      // Same double-checked creation again, so all three getters share one lock.
      if (this._daoNotification != null) {
         return this._daoNotification;
      } else {
         synchronized(this) {
            if (this._daoNotification == null) {
               this._daoNotification = new DaoNotification_Impl(this);
            }

            return this._daoNotification;
         }
      }
   }
}
