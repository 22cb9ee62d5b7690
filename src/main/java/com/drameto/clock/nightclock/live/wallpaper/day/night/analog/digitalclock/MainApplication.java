/*
 * Sets up process-wide state when the application starts. It publishes itself and the Room
 * database through static fields, logs a start event, sets AppUtils.callerClass and reads the
 * saved in-app flag. super.onCreate runs first, so BaseApplication's setup is complete before any
 * of this.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock;

import android.preference.PreferenceManager;

import androidx.lifecycle.LifecycleObserver;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.database.data_base_for_list.AppDatabase;

import app.di.BaseApplication;

import java.util.Arrays;
import java.util.List;

import app.util2.AppUtils;

public final class MainApplication extends BaseApplication implements LifecycleObserver {
    /**
     * Assigned in onCreate; null until the application object has been created.
     */
    public static MainApplication instance;
    public static AppDatabase database;
    public static boolean inApp;
    public static final List<String> testDeviceHashes = Arrays.asList(new String[]{"73707479ABE741DBAB5BC7D80BB84B6D",
            "D0CB553397335BC487F159368F9DAD31", "A21B577BF303C9E520B6FA1835F43293", "90F4128D643A74E726035A01886DE251",
            "5EE022389BA3BED8E2226636D1DBBFA6", "E057AA05AB04CB2E5C734D6DFF5DF4E5"});

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.logAnalyticsEvent("MainApplication_onCreate", "MainApplication_onCreate-->Called");
        AppUtils.callerClass = LaunchAppActivity.class;
        // Read once at start-up from the default preferences; false when the key was never
        // written.
        inApp = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("inApp", false);
        AppDatabase appDatabase;
        // The null check and the build both run under AppDatabase.lock, so AppDatabase.instance is
        // built only while it is still null, and an existing instance is reused.
        synchronized (AppDatabase.lock) {
            if (AppDatabase.instance == null) {
                RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(getApplicationContext(),
                        AppDatabase.class, "WorldClock.db");
                databaseBuilder.allowMainThreadQueries();
                // On a schema version change with no migration path, Room drops and recreates the
                // tables, losing the stored rows instead of failing to open.
                databaseBuilder.fallbackToDestructiveMigration();
                RoomDatabase.Callback callback = AppDatabase.roomCallback;
                databaseBuilder.addCallback(callback);
                AppDatabase.instance = (AppDatabase) databaseBuilder.build();
            }
            appDatabase = AppDatabase.instance;
        }
        database = appDatabase;
    }
}
