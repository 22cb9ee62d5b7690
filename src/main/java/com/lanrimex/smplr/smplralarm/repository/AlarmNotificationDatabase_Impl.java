package com.lanrimex.smplr.smplralarm.repository;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.i_2;
import androidx.room.o_2;
import androidx.room.u_2;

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

import x1.d_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmNotificationDatabase_Impl extends AlarmNotificationDatabase {
   // Volatile so the unlocked null check in each getter sees a fully built DAO.
   private volatile DaoAlarmNotification _daoAlarmNotification;
   private volatile DaoNotificationChannel _daoNotificationChannel;
   private volatile DaoNotification _daoNotification;

   @Override
   public z1.b_2 createOpenHelper(i_2 config) {
      u_2 openCallback = new u_2(config, new u_2.a_2(6) {
         @Override
         public void createAllTables(z1.a_2 db) {
            // Unlike the other two tables, this primary key has no AUTOINCREMENT.
            db.q("CREATE TABLE IF NOT EXISTS `alarm_notification_table` (`alarm_notification_id` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `min` INTEGER NOT NULL, `week_days` TEXT, `isActive` INTEGER NOT NULL, `info_pairs` TEXT, `isAlarm` INTEGER NOT NULL, `dateAlarm` TEXT, PRIMARY KEY(`alarm_notification_id`))");
            // fk_alarm_notification_id has no FOREIGN KEY constraint, so nothing cascades or
            // rejects values with no matching alarm.
            db.q("CREATE TABLE IF NOT EXISTS `notification_channel_table` (`channel_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fk_alarm_notification_id` INTEGER NOT NULL, `importance` INTEGER NOT NULL, `show_badge` INTEGER NOT NULL, `name` TEXT, `description` TEXT)");
            db.q("CREATE TABLE IF NOT EXISTS `notification_table` (`full_screen_intent_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fk_alarm_notification_id` INTEGER NOT NULL, `small_icon` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `big_text` TEXT, `auto_cancel` INTEGER NOT NULL, `first_button` TEXT, `second_button` TEXT)");
            db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This stored hash must equal the first hash string passed with this callback below.
            db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '775b93a110cb27af0b3d0a9bf4eda28d')");
         }

         @Override
         public void dropAllTables(z1.a_2 db) {
            // Drops only the three entity tables; room_master_table is left in place.
            db.q("DROP TABLE IF EXISTS `alarm_notification_table`");
            db.q("DROP TABLE IF EXISTS `notification_channel_table`");
            db.q("DROP TABLE IF EXISTS `notification_table`");
            // A null callback entry throws NullPointerException at getClass.
            if (mCallbacks != null) {
               int size = mCallbacks.size();

               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.b_2) mCallbacks.get(i)).getClass();
               }
            }
         }

         @Override
         public void onCreate(z1.a_2 db) {
            if (mCallbacks != null) {
               int size = mCallbacks.size();

               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.b_2) mCallbacks.get(i)).getClass();
               }
            }
         }

         @Override
         public void onOpen(z1.a_2 db) {
            // Assigned before the tracker setup and callbacks, so they run with mDatabase already
            // set.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
               int size = mCallbacks.size();

               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.b_2) mCallbacks.get(i)).a(db);
               }
            }
         }

         @Override
         public void onPostMigrate(z1.a_2 db) {
         }

         @Override
         public void onPreMigrate(z1.a_2 db) {
            x1.c_2.a(db);
         }

         @Override
         public u_2.b_2 onValidateSchema(z1.a_2 db) {
            // Capacity 8 matches the eight columns. These entries must mirror the CREATE TABLE
            // statement, or validation fails.
            HashMap _columnsAlarmNotificationTable = new HashMap(8);
            _columnsAlarmNotificationTable.put("alarm_notification_id", new d_2.a_2(1, "alarm_notification_id", "INTEGER", null, true, 1));
            _columnsAlarmNotificationTable.put("hour", new d_2.a_2(0, "hour", "INTEGER", null, true, 1));
            _columnsAlarmNotificationTable.put("min", new d_2.a_2(0, "min", "INTEGER", null, true, 1));
            _columnsAlarmNotificationTable.put("week_days", new d_2.a_2(0, "week_days", "TEXT", null, false, 1));
            _columnsAlarmNotificationTable.put("isActive", new d_2.a_2(0, "isActive", "INTEGER", null, true, 1));
            _columnsAlarmNotificationTable.put("info_pairs", new d_2.a_2(0, "info_pairs", "TEXT", null, false, 1));
            _columnsAlarmNotificationTable.put("isAlarm", new d_2.a_2(0, "isAlarm", "INTEGER", null, true, 1));
            _columnsAlarmNotificationTable.put("dateAlarm", new d_2.a_2(0, "dateAlarm", "TEXT", null, false, 1));
            // Empty because the CREATE statements declare no foreign keys or indices.
            HashSet _foreignKeysAlarmNotificationTable = new HashSet(0);
            HashSet _indicesAlarmNotificationTable = new HashSet(0);
            d_2 _infoAlarmNotificationTable = new d_2("alarm_notification_table", _columnsAlarmNotificationTable, _foreignKeysAlarmNotificationTable, _indicesAlarmNotificationTable);
            d_2 _existingAlarmNotificationTable = d_2.a(db, "alarm_notification_table");
            // Tables are checked in order and the first mismatch is returned; later tables go
            // unchecked.
            if (!_infoAlarmNotificationTable.equals(_existingAlarmNotificationTable)) {
               return new u_2.b_2(false, "alarm_notification_table(com.lanrimex.smplr.smplralarm.repository.entity.AlarmNotificationEntity).\n Expected:\n" + _infoAlarmNotificationTable + "\n Found:\n" + _existingAlarmNotificationTable);
            } else {
               // Six entries, mirroring the notification_channel_table CREATE statement.
               HashMap _columnsNotificationChannelTable = new HashMap(6);
               _columnsNotificationChannelTable.put("channel_id", new d_2.a_2(1, "channel_id", "INTEGER", null, true, 1));
               _columnsNotificationChannelTable.put("fk_alarm_notification_id", new d_2.a_2(0, "fk_alarm_notification_id", "INTEGER", null, true, 1));
               _columnsNotificationChannelTable.put("importance", new d_2.a_2(0, "importance", "INTEGER", null, true, 1));
               _columnsNotificationChannelTable.put("show_badge", new d_2.a_2(0, "show_badge", "INTEGER", null, true, 1));
               _columnsNotificationChannelTable.put("name", new d_2.a_2(0, "name", "TEXT", null, false, 1));
               _columnsNotificationChannelTable.put("description", new d_2.a_2(0, "description", "TEXT", null, false, 1));
               HashSet _foreignKeysNotificationChannelTable = new HashSet(0);
               HashSet _indicesNotificationChannelTable = new HashSet(0);
               d_2 _infoNotificationChannelTable = new d_2("notification_channel_table", _columnsNotificationChannelTable, _foreignKeysNotificationChannelTable, _indicesNotificationChannelTable);
               d_2 _existingNotificationChannelTable = d_2.a(db, "notification_channel_table");
               if (!_infoNotificationChannelTable.equals(_existingNotificationChannelTable)) {
                  return new u_2.b_2(false, "notification_channel_table(com.lanrimex.smplr.smplralarm.repository.entity.NotificationChannelEntity).\n Expected:\n" + _infoNotificationChannelTable + "\n Found:\n" + _existingNotificationChannelTable);
               } else {
                  // Nine entries, mirroring the notification_table CREATE statement.
                  HashMap _columnsNotificationTable = new HashMap(9);
                  _columnsNotificationTable.put("full_screen_intent_id", new d_2.a_2(1, "full_screen_intent_id", "INTEGER", null, true, 1));
                  _columnsNotificationTable.put("fk_alarm_notification_id", new d_2.a_2(0, "fk_alarm_notification_id", "INTEGER", null, true, 1));
                  _columnsNotificationTable.put("small_icon", new d_2.a_2(0, "small_icon", "INTEGER", null, true, 1));
                  _columnsNotificationTable.put("title", new d_2.a_2(0, "title", "TEXT", null, false, 1));
                  _columnsNotificationTable.put("message", new d_2.a_2(0, "message", "TEXT", null, false, 1));
                  _columnsNotificationTable.put("big_text", new d_2.a_2(0, "big_text", "TEXT", null, false, 1));
                  _columnsNotificationTable.put("auto_cancel", new d_2.a_2(0, "auto_cancel", "INTEGER", null, true, 1));
                  _columnsNotificationTable.put("first_button", new d_2.a_2(0, "first_button", "TEXT", null, false, 1));
                  _columnsNotificationTable.put("second_button", new d_2.a_2(0, "second_button", "TEXT", null, false, 1));
                  HashSet _foreignKeysNotificationTable = new HashSet(0);
                  HashSet _indicesNotificationTable = new HashSet(0);
                  d_2 _infoNotificationTable = new d_2("notification_table", _columnsNotificationTable, _foreignKeysNotificationTable, _indicesNotificationTable);
                  d_2 _existingNotificationTable = d_2.a(db, "notification_table");
                  if (!_infoNotificationTable.equals(_existingNotificationTable)) {
                     return new u_2.b_2(false, "notification_table(com.lanrimex.smplr.smplralarm.repository.entity.NotificationEntity).\n Expected:\n" + _infoNotificationTable + "\n Found:\n" + _existingNotificationTable);
                  } else {
                     // Reached only when all three tables match.
                     return new u_2.b_2(true, null);
                  }
               }
            }
         }
      }, "775b93a110cb27af0b3d0a9bf4eda28d", "13e6d72e8b66a27d0e8d21f2fa9e7f3c");
      Context context = config.b;
      // Checked before the SQLite configuration is built, so a missing context fails here with a
      // clear message.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      z1.b_2.b_3 sqliteConfig = new z1.b_2.b_3(context, config.c, openCallback, false);
      return config.a.a(sqliteConfig);
   }

   @Override
   public o_2 createInvalidationTracker() {
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // Must name every entity table created in createAllTables.
      return new o_2(this, shadowTablesMap, viewTables, "alarm_notification_table", "notification_channel_table", "notification_table");
   }

   @Override
   public void clearAllTables() {
      // Deleting every row can block, so calls on the main thread are rejected.
      super.assertNotMainThread();
      z1.a_2 _db = super.getOpenHelper().N();
      try {
         // The three deletes commit together or not at all.
         super.beginTransaction();
         _db.q("DELETE FROM `alarm_notification_table`");
         _db.q("DELETE FROM `notification_channel_table`");
         _db.q("DELETE FROM `notification_table`");
         super.setTransactionSuccessful();
      } finally {
         // Runs after a failed delete too, so the transaction is always ended.
         super.endTransaction();
         com.lanrimex.smplr.smplralarm.R("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.i0()) {
            _db.q("VACUUM");
         }
      }

   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap _typeConvertersMap = new HashMap();
      // Every DAO needs an entry here, mapped to the converters its implementation requires.
      _typeConvertersMap.put(DaoAlarmNotification.class, DaoAlarmNotification_Impl.getRequiredConverters());
      _typeConvertersMap.put(DaoNotificationChannel.class, DaoNotificationChannel_Impl.getRequiredConverters());
      _typeConvertersMap.put(DaoNotification.class, DaoNotification_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public Set<Class<? extends w1.a_2>> getRequiredAutoMigrationSpecs() {
      // Empty: no auto-migration specs are declared.
      HashSet _autoMigrationSpecs = new HashSet();
      return _autoMigrationSpecs;
   }

   @Override
   public List<w1.b_2> getAutoMigrations(Map<Class<? extends w1.a_2>, w1.a_2> autoMigrationSpecs) {
      // Empty: no auto-migrations are declared.
      List _autoMigrations = Arrays.asList();
      return _autoMigrations;
   }

   @Override
   public DaoAlarmNotification getDaoAlarmNotification() {
      // Double-checked lazy creation. The fast path skips the lock, and the second check stops two
      // threads from creating separate DAOs. All three getters lock on this.
      if (this._daoAlarmNotification != null) {
         return this._daoAlarmNotification;
      } else {
         synchronized(this) {
            if (this._daoAlarmNotification == null) {
               this._daoAlarmNotification = new DaoAlarmNotification_Impl(this);
            }

            return this._daoAlarmNotification;
         }
      }
   }

   @Override
   public DaoNotificationChannel getDaoNotificationChannel() {
      // Same double-checked creation as getDaoAlarmNotification.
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
      // Same double-checked creation as getDaoAlarmNotification.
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
