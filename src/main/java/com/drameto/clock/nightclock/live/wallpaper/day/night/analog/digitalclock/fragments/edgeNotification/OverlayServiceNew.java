/*
 * Shows a full-screen translucent overlay for a few seconds, then removes it. onCreate adds the
 * inflated layout through the window manager when the app may draw overlays, attaches a touch
 * listener, and posts a delayed stopSelf whose delay comes from shared preferences; onDestroy then
 * removes the view.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class OverlayServiceNew extends Service {
    public WindowManager.LayoutParams layoutParams;
    public View overlayView;
    public WindowManager windowManager;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        if (Settings.canDrawOverlays(this)) {
            // TYPE_APPLICATION_OVERLAY exists only from Android O onward, so older releases get a
            // raw window type instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT, 2007,
                        4982584,
                        PixelFormat.TRANSLUCENT);
            } else {
                this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        4982584,
                        PixelFormat.TRANSLUCENT);
            }
            this.layoutParams.gravity = 51;
            this.windowManager = (WindowManager) getSystemService("window");
            this.windowManager.getDefaultDisplay();
            this.overlayView = LayoutInflater.from(this).inflate(R.layout.notification_edge_activity_aod, null);
            this.windowManager.addView(this.overlayView, this.layoutParams);
        } else {
            // stopSelf does not end onCreate, so the remaining steps still run with no view added.
            stopSelf();
        }
        // Without overlay permission overlayView is still null; catching here keeps that from
        // ending onCreate, so the stop timer below is still posted.
        try {
            this.overlayView.setOnTouchListener(new TouchListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored seconds plus one: the default 1 gives (1 + 1) * 1000 = 2000 ms, and a stored 5
        // gives 6000 ms.
        long closeTimer = (PreferenceManager.getDefaultSharedPreferences(this).getInt("KEY_Edge_Show_Time", 1) + 1L) * 1000L;
        // A no-argument Handler binds to the looper of the thread running onCreate, so the stop
        // runs there.
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        }, closeTimer );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is added only when overlay permission was granted, so removal happens only when
        // both fields are set.
        if (this.windowManager != null && this.overlayView != null) {
            this.windowManager.removeView(this.overlayView);
        }
    }
}
