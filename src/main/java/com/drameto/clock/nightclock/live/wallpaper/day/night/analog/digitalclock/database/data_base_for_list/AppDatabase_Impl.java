package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.database.data_base_for_list;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m9.WorldClockDao;
import m9.WorldClockDaoImpl;

import x1.d_2;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile WorldClockDaoImpl worldClockDao;

    @Override
    public z1.b_2 createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2; the identity hash passed below must match the one written into
        // room_master_table or Room rejects the file on open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(z1.a_2 db) {
                // The id column autoincrements, so ids of deleted rows are never reused.
                db.q("CREATE TABLE IF NOT EXISTS `WorldClockTable` (`user_time` TEXT, `country_name` TEXT, `city_name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash that Room checks on every open.
                db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4841a896d3ed03112ed4f6901a92973')");
            }

            @Override
            public void dropAllTables(z1.a_2 db) {
                db.q("DROP TABLE IF EXISTS `WorldClockTable`");
                // Callbacks only get a null check here; no per-callback work runs when tables are
                // dropped.
                List mCallbacks = AppDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public void onCreate(z1.a_2 db) {
                List mCallbacks = AppDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public void onOpen(z1.a_2 db) {
                // The database has to be stored and the invalidation tracker set up before any
                // callback runs, so callbacks see a usable database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List mCallbacks = AppDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).a(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(z1.a_2 db) {
            }

            @Override
            public void onPreMigrate(z1.a_2 db) {
                // Runs before migration so that state left over from the old schema does not
                // survive into the new one.
                x1.c_2.a(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(z1.a_2 db) {
                // Each column is checked by name, type, not-null flag and primary key position;
                // only id has position 1 and is not null.
                HashMap hashMap = new HashMap(4);
                hashMap.put("user_time", new d_2.a_2(0, "user_time", "TEXT", null, false, 1));
                hashMap.put("country_name", new d_2.a_2(0, "country_name", "TEXT", null, false, 1));
                hashMap.put("city_name", new d_2.a_2(0, "city_name", "TEXT", null, false, 1));
                hashMap.put("id", new d_2.a_2(1, "id", "INTEGER", null, true, 1));
                d_2 expected = new d_2("WorldClockTable", hashMap, new HashSet(0), new HashSet(0));
                d_2 existing = d_2.a(db, "WorldClockTable");
                // Any drift in columns, foreign keys or indices fails validation, and the message
                // shows both schemas.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "WorldClockTable(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.database.data_base_for_list.ModelEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e4841a896d3ed03112ed4f6901a92973", "66eb6f0dbe3237a935333e434aba8475");
        Context context = configuration.context;
        // The open helper cannot be built without a context, so a null context is rejected here
        // rather than failing later.
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.a(new z1.b_2.b_3(context, configuration.name, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public List<w1.b_2> getAutoMigrations(Map<Class<? extends w1.a_2>, w1.a_2> autoMigrationSpecs) {
        return Arrays.asList(new w1.b_2[0]);
    }

    @Override
    public Set<Class<? extends w1.a_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(WorldClockDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.database.data_base_for_list.AppDatabase
    public WorldClockDao getWorldClockDao() {
        // Double-checked lazy init; the volatile field means at most one DAO is built even when
        // threads race.
        if (this.worldClockDao != null) {
            return this.worldClockDao;
        }
        synchronized (this) {
            if (this.worldClockDao == null) {
                this.worldClockDao = new WorldClockDaoImpl(this);
            }
            return this.worldClockDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Deleting on the main thread could block the UI, so this is rejected outright.
        super.assertNotMainThread();
        z1.a_2 database = super.getOpenHelper().N();
        try {
            super.beginTransaction();
            database.q("DELETE FROM `WorldClockTable`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when the delete throws, so the transaction is never left
            // open.
            super.endTransaction();
            // The checkpoint moves the WAL contents into the main file before VACUUM, which can
            // then reclaim the freed pages.
            database.R("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped if one is still open.
            if (!database.i0()) {
                database.q("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only WorldClockTable is tracked, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "WorldClockTable");
    }
}
