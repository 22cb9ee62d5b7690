/*
 * Declares the Room database that hands out the world clock DAO. It also keeps static slots for a
 * shared instance, a lock object and an empty open callback.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.database.data_base_for_list;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;
    public static final Companion lock = new Companion();
    public static final RoomDatabase.Callback roomCallback = new RoomDatabase.Callback() {
    };

    public static final class Companion {
        public Companion() {
        }
    }

    public abstract WorldClockDao getWorldClockDao();
}
