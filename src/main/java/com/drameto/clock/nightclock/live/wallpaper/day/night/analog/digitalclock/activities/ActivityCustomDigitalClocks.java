/*
 * Previews a digital clock style by reading the saved style index from the "mypref" preferences.
 * It centers the DigitalClocks view on the screen and hands it that index, then wires the
 * set-wallpaper button to a WallpaperClickListener carrying the same index.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import android.support.v4.media.b_2;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas_view.DigitalClocks;

import compat.CompatActivity;

import helpers.WallpaperClickListener;

public final class ActivityCustomDigitalClocks extends CompatActivity {
    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    public DigitalClocks clockView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_custom_digital_cloks);
        SharedPreferences sharedPreferences = getSharedPreferences("mypref", 0);
        // Yields -1 when no index has been saved; the view and the listener both receive the value
        // unchanged.
        int i = sharedPreferences.getInt("digital_postion", -1);
        clockView = findViewById(R.id.digitalClockView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        b_2.x(displayMetrics.heightPixels, "hh  ", "matrixx");
        b_2.x(displayMetrics.widthPixels, "ww  ", "matrixx");

        if (clockView != null) {
            DigitalClocks digitalClocks = clockView;
            // The center is half the display size, so a 1080 by 2340 pixel display gives centerX
            // 540 and centerY 1170.
            float centerY = ((float) displayMetrics.heightPixels) / 2.0f;
            digitalClocks.centerX = ((float) displayMetrics.widthPixels) / 2.0f;
            digitalClocks.centerY = centerY;
            digitalClocks.position = i;
        }

        TextView setWallpaperView = (TextView) findViewById(R.id.setWallpaper);
        if (setWallpaperView != null) {
            setWallpaperView.setOnClickListener(new WallpaperClickListener(this, i, 0));
        }
    }
}
