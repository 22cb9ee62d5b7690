/*
 * Reacts to screen-off and user-present broadcasts by launching full-screen activities. On screen
 * off it reads the SERVICE number from the MY SHARED PREFRENCES store and starts the screen-saver
 * activity mapped to 1, 2 or 3, unless LockScreenService.isPaused is set. On user present it
 * starts LockScreen unless LockScreenService.isRunning is set. Each branch first passes the
 * actionScreen key to a freshly built k_2, with false on screen off and true on user present. The
 * static flags on LockScreenService are shared with that service and decide whether anything is
 * launched.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadCastReceiver;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.widget.k_2;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.AppController;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities.LockEdgeScreenSaverActivity;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities.LockEmojiScreenSaverActivity;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities.LockScreen;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities.ScreenSaverPreviewActivity;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service.LockScreenService;

import runtime.Intrinsics;

public final class LockScreenReceiver extends BroadcastReceiver {
    /**
     * Both fields are rebuilt at the start of every onReceive, so no value carries over from an
     * earlier broadcast.
     */
    public SharedPreferences preferences;
    public k_2 prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null context ends the call before any preferences are built.
            if (context == null) {
                return;
            }
            prefs = new k_2(context, 10);

            preferences = context.getSharedPreferences("MY SHARED PREFRENCES", context.MODE_PRIVATE);

            // A null intent gives a null action, which matches neither branch.
            String intentAction = (intent == null) ? null : intent.getAction();
            if (Intrinsics.areEqual(intentAction, Intent.ACTION_SCREEN_OFF)) {
                k_2 prefs2 = this.prefs;

                if (prefs2 != null) {
                    prefs2.p("actionScreen", false);
                }
                Log.d("screenSaver", Intrinsics.stringPlus("workinh  ", preferences == null ? null : preferences.getInt("SERVICE", 0)));
                try {
                    Integer serviceNumber = null;

                    if (preferences != null) {
                        // getInt returns 0 when SERVICE is unset. Zero, and any value other than
                        // 1, 2 or 3, launches nothing.
                        serviceNumber = preferences.getInt("SERVICE", 0);
                    }
                    // The negated tests map the values: 1 goes to ScreenSaverPreviewActivity, 2 to
                    // LockEmojiScreenSaverActivity and 3 to LockEdgeScreenSaverActivity. For
                    // example, 2 fails the first test, passes the second and reaches the else
                    // branch below.
                    if (serviceNumber == null || serviceNumber != 1) {
                        if (serviceNumber == null || serviceNumber != 2) {
                            if (serviceNumber == null || serviceNumber != 3) {
                                return;
                            }
                            try {
                                // For every mode, a set isPaused flag suppresses the launch.
                                if (!LockScreenService.isPaused) {

                                    Intent intent3 = new Intent(context, LockEdgeScreenSaverActivity.class);
                                    context.startActivity(intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                if (!LockScreenService.isPaused) {
                                    Log.d("screenSaver", "workinh  show");
                                    Intent intent2 = new Intent(context, LockEmojiScreenSaverActivity.class);
                                    context.startActivity(intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                } else {
                                    Log.d("screenSaver", "workinh  not show ");
                                }
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Log.d("screenSaver", "workinh exx startActivity");
                        try {
                            if (!LockScreenService.isPaused) {
                                Log.d("screenSaver", "workinh innn startActivity");
                                // Mode 1 launches through AppController.instance's application
                                // context. If that instance or its context is null, the broadcast
                                // is dropped with no log.
                                Application appController = AppController.instance;
                                if (appController == null) {
                                    return;
                                }
                                Context applicationContext = appController.getApplicationContext();
                                if (applicationContext == null) {
                                    return;
                                }
                                // CLEAR_TOP with NEW_TASK reuses an existing
                                // ScreenSaverPreviewActivity task entry rather than stacking a
                                // second copy above it.
                                applicationContext.startActivity(new Intent(context, ScreenSaverPreviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                        } catch (ActivityNotFoundException e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (IllegalStateException e3) {
                    e3.printStackTrace();
                }

            } else if (Intrinsics.areEqual((intent != null) ? intent.getAction() : null, Intent.ACTION_USER_PRESENT)) {
                k_2 prefs2 = this.prefs;

                if (prefs2 != null) {
                    prefs2.p("actionScreen", true);
                }
                Log.d("working", "openLock");
                try {
                    // LockScreen is launched only while the service is not flagged as running,
                    // which keeps a second copy from opening over a running one.
                    if (!LockScreenService.isRunning) {

                        context.startActivity(new Intent(context, LockScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                }

            }
        } catch (IllegalStateException e3) {
            e3.printStackTrace();
        }
    }
}
