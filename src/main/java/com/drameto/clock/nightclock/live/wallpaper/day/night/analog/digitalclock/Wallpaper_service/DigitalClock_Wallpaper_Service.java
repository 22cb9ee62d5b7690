/*
 * Runs a digital clock live wallpaper: each session gets a DigitalEngine that reads its display
 * options once and redraws on a Handler loop. The constructor reads the seconds and date flags
 * from the default preferences and the colours and font from a private preference file. It then
 * builds the paint and DigitalClockDrawer and posts the first frame. drawFrame locks the canvas,
 * drawClock updates and draws the drawer, and the frame reposts itself every 200 ms while visible;
 * the visibility and surface callbacks stop or restart that loop and store the surface size.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Wallpaper_service;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.clockface.DigitalClockDrawer;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.settings.prefs.ClockDisplayFlags;

public final class DigitalClock_Wallpaper_Service extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new DigitalClock_Wallpaper_Service.DigitalEngine();
    }

    public final class DigitalEngine extends Engine {
        // handler
        public final Handler handler = new Handler();
        public final Runnable drawRunnable = new Runnable() {
            public final void run() {
                drawFrame();
            }
        };

        // states
        public boolean visible = true;
        // preferences
        public final boolean showSeconds;
        public boolean showDate;
        public final Paint paint;
        // dimensions
        public int width;
        public int height;
        public final DigitalClockDrawer clockDrawer;

        /**
         * These are read once in the constructor, so changed colours or font only show up in a
         * newly created engine.
         */
        public final int timeColor;
        public final int dateColor;
        public final int secondsColor;
        public final String fontName;

        @Override
        public void onVisibilityChanged(boolean visibility) {
            visible = visibility;
            if (visibility) {
                handler.post(drawRunnable);
            } else {
                handler.removeCallbacks(drawRunnable);
            }

        }

        /**
         * Until this first runs, width and height are 0, so frames posted by the constructor are
         * drawn with a zero size.
         */
        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            this.width = width;
            this.height = height;
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        public final void drawClock(Canvas canvas) {
            // A width of 1080 gives 1080 / 0.7 ≈ 1542.86; height / 2 divides as ints before the
            // cast, so a height of 1921 gives 960.0.
            clockDrawer.update((float)(this.width /0.7) , (float)(this.height /2), paint, showSeconds, showDate,timeColor,secondsColor,dateColor,fontName);

            clockDrawer.draw(canvas);
        }

        private void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;

            try {
                canvas = holder.lockCanvas();
                // lockCanvas can return null, for example before the surface exists; the frame is
                // then skipped but still rescheduled below.
                if (canvas != null) {
                    this.drawClock(canvas);
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }

            // Removing queued runnables before reposting keeps a single pending frame, even after
            // onVisibilityChanged has posted one.
            handler.removeCallbacks(drawRunnable);
            if (visible) {
                handler.postDelayed(drawRunnable, 200);
            }

        }

        public DigitalEngine() {
            // Two stores are used: the default preferences hold the seconds and date flags, and
            // the private file holds the colours and font.
            SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(DigitalClock_Wallpaper_Service.this);

            SharedPreferences prefs = getSharedPreferences("myprefs",Context.MODE_PRIVATE);

            // get the preferences
            ClockDisplayFlags.getSecondsKey();
            showSeconds = prefer.getBoolean(
                    "displayHandSec", true);
            ClockDisplayFlags.getDateKey();

            showDate = prefer.getBoolean("displayDate",true);
            ClockDisplayFlags.getDateKey();

            showDate = prefer.getBoolean("displayDate",true);

            timeColor = prefs.getInt("TIME_COLOR",-16733369);
            Log.e("color",""+String.valueOf(timeColor));
            dateColor = prefs.getInt("COLOR_DATE",-16733369);
            Log.d("colorValue",""+String.valueOf(timeColor));
            secondsColor = prefs.getInt("COLOR_SEC",-15658735);
            // The font name falls back to the string "1" when none is stored.
            fontName = prefs.getString("FONTS", "1");
            // set up the paint style.
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5f);

            clockDrawer = new DigitalClockDrawer(getApplicationContext());


            // This is posted before any surface exists; drawFrame copes through its null canvas
            // check.
            handler.post(drawRunnable);
        }
    }
}
