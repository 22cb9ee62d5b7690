/*
 * On each broadcast, passes the actionScreen key to a newly built k_2, with false on screen off
 * and true on screen on or user present. On screen off it also calls finish on a new LockScreen
 * when LockScreenService.isRunning is set.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadCastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.widget.k_2;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities.LockScreen;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service.LockScreenService;

import runtime.Intrinsics;

public final class ScreenSwitchReceiver extends BroadcastReceiver {
    public k_2 prefs;


    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        // Rebuilt on every broadcast, so the field holds only the most recent instance.
        this.prefs = new k_2(context, 10);


        // The three checks are separate ifs, but an intent carries one action, so at most one
        // branch runs. A null intent matches none of them.
        if (Intrinsics.areEqual(intent == null ? null : intent.getAction(), "android.intent.action.SCREEN_OFF")) {
            k_2 prefs2 = this.prefs;

            if (prefs2 != null) {
                prefs2.p("actionScreen", false);
            }
            Log.d("receiverWork", " screen off ");

            if (LockScreenService.isRunning) {
                new LockScreen().finish();
            }


        }

        // on screen on

        if (Intrinsics.areEqual(intent == null ? null : intent.getAction(), "android.intent.action.SCREEN_ON")) {
            k_2 prefs2 = this.prefs;

            if (prefs2 != null) {
                prefs2.p("actionScreen", true);
            }
        }
        // User present passes the same true value as screen on, so either broadcast alone is
        // enough.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.USER_PRESENT")) {
            k_2 prefs2 = this.prefs;

            if (prefs2 != null) {
                prefs2.p("actionScreen", true);
            }

            Log.d("receiverWork", "  screen on");
        }
    }
}
