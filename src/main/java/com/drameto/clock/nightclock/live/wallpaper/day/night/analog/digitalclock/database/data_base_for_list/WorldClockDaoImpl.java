/*
 * Inserts go through an EntityInsertionAdapter inside a transaction. Both queries acquire a pooled
 * statement and hand it to readAll. readAll looks up the columns by name, maps each row onto a new
 * ModelEntity, and then closes the cursor and releases the statement.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.database.data_base_for_list;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** Room's implementation of WorldClockDao, in the form of Room 2.4's generated code. */
public final class WorldClockDaoImpl implements WorldClockDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ModelEntity> __insertionAdapterOfModelEntity;

    public WorldClockDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfModelEntity = new EntityInsertionAdapter<ModelEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash throw. nullif binds an id of 0 as NULL, which
                // leaves the id for the table to assign.
                return "INSERT OR ABORT INTO `WorldClockTable` (`user_time`,`country_name`,`city_name`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ModelEntity value) {
                // Bind indexes follow the column list: 1 is user_time, 2 is country_name, 3 is
                // city_name and 4 is id. Null strings bind as SQL NULL.
                if (value.getUser_time() == null) stmt.bindNull(1); else stmt.bindString(1, value.getUser_time());
                if (value.getCountry_name() == null) stmt.bindNull(2); else stmt.bindString(2, value.getCountry_name());
                if (value.getCity_name() == null) stmt.bindNull(3); else stmt.bindString(3, value.getCity_name());
                stmt.bindLong(4, value.getId());
            }
        };
    }

    @Override
    public void insert(ModelEntity model) {
        // This is Room's guard against running a blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfModelEntity.insert(model);
            // This is reached only if insert did not throw; otherwise endTransaction rolls the
            // insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ModelEntity> getAll() {
        // The second argument is the number of bind arguments, which is none here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WorldClockTable", 0);
        return readAll(_statement);
    }

    @Override
    public ModelEntity findByTimeZone(String timeZone) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WorldClockTable WHERE city_name = ? LIMIT 1", 1);
        // A null timeZone binds NULL, and city_name = NULL never matches in SQL, so the method
        // then returns null.
        if (timeZone == null) _statement.bindNull(1); else _statement.bindString(1, timeZone);
        List<ModelEntity> result = readAll(_statement);
        // LIMIT 1 yields at most one row, and an empty result becomes null.
        return result.isEmpty() ? null : result.get(0);
    }

    private List<ModelEntity> readAll(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A missing column throws here rather than letting the code read a wrong index.
            final int _cursorIndexOfUserTime = CursorUtil.getColumnIndexOrThrow(_cursor, "user_time");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The list is sized to the row count, so it never needs to grow.
            final List<ModelEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ModelEntity _item = new ModelEntity(
                        _cursor.isNull(_cursorIndexOfUserTime) ? null : _cursor.getString(_cursorIndexOfUserTime),
                        _cursor.isNull(_cursorIndexOfCountryName) ? null : _cursor.getString(_cursorIndexOfCountryName),
                        _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName));
                // The constructor takes only the three strings, so id is set afterwards.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // This runs on success and on exception alike. The statement goes back to Room's pool
            // and must not be used again.
            _cursor.close();
            _statement.release();
        }
    }
}
