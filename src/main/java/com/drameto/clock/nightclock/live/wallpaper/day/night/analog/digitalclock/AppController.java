/*
 * Sets up the app process when it starts. It builds a DatabaseHelper, opens the "PreSmartNight"
 * preferences into a static field and initializes Firebase. It then replaces AppConfig.current
 * with a field-by-field copy, publishes itself as the static instance and starts the open-app ad
 * with the open_app string. getPrefs and getEditor read that static field, so they depend on
 * onCreate having run first.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.AdOpenApp;

import base.BaseApplication;

import config.AppConfig;

import configdata.AppConfigData;

import database.DatabaseHelper;

import intrinsics.Intrinsics;

public final class AppController extends BaseApplication {
    public static AppController instance;
    public static SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        new DatabaseHelper(this);
        sharedPreferences = getSharedPreferences("PreSmartNight", 0);
        FirebaseApp.initializeApp(this);
        // replace the shared configuration with a copy of it
        AppConfigData appConfigData = AppConfig.current;
        AppConfigData appConfigData2 = new AppConfigData();
        appConfigData2.first = appConfigData.first;
        appConfigData2.second = appConfigData.second;
        appConfigData2.third = appConfigData.third;
        appConfigData2.fourth = appConfigData.fourth;
        appConfigData2.fifth = appConfigData.fifth;
        appConfigData2.sixth = appConfigData.sixth;
        appConfigData2.seventh = appConfigData.seventh;
        appConfigData2.eighth = appConfigData.eighth;
        appConfigData2.ninth = appConfigData.ninth;
        appConfigData2.eleventh = appConfigData.eleventh;
        appConfigData2.tenth = appConfigData.tenth;
        appConfigData2.twelfth = appConfigData.twelfth;
        AppConfig.current = appConfigData2;
        // Set only here, so instance stays null until onCreate reaches this step.
        instance = this;
        String openAppId = getString(R.string.open_app);
        Intrinsics.checkNotNullExpressionValue(openAppId, "getString(R.string.open_app)");
        new AdOpenApp(this, openAppId);
    }

    /**
     * Returns the field as stored, which is null before onCreate has run.
     */
    public static final SharedPreferences getPrefs() {
        return sharedPreferences;
    }

    public static final SharedPreferences.Editor getEditor() {
        SharedPreferences sharedPreferences = AppController.sharedPreferences;
        // Unlike getPrefs, this passes the field through a not-null check before calling edit, so
        // a call made before onCreate fails here instead of returning.
        Intrinsics.checkNotNull(sharedPreferences);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "sharedPreference!!.edit()");
        return edit;
    }
}
