/*
 * Runs an analog clock live wallpaper: the service gives each wallpaper session an AnalogEngine
 * that redraws itself on a Handler loop. The constructor posts the first frame. drawFrame locks
 * the surface canvas, and drawClock paints the background and passes the size, current time, paint
 * and hand setting to AnalogClockDrawer. drawFrame then reschedules itself every 200 ms while the
 * wallpaper is visible, and the visibility and surface callbacks stop or restart that loop and
 * record the size the drawer uses.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Wallpaper_service;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.clockface.AnalogClockDrawer;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.clockface.ClockInitializer;

import java.util.Date;

/**
 * Live wallpaper specific service to draw the watch face.
 */
public final class ClockWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Each call builds a fresh engine, so every engine owns its own handler loop, paint and
        // drawer.
        return new AnalogEngine();
    }

    /**
     * Engine implementing the live wallpaper animated watch face.
     */
    public final class AnalogEngine extends Engine { // inherits getSurfaceHolder method.
        /**
         * Bound to the looper of the thread that creates the engine, so every frame is drawn on
         * that thread.
         */
        public final Handler handler = new Handler();
        public final Runnable drawRunnable = new Runnable() {
            public final void run() {
                drawFrame();
            }
        };
        public boolean visible = true;
        public SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ClockWallpaperService.this);
        public final Paint paint;
        // dimensions
        public int width;
        public int height;
        public final int backgroundColor;
        public final AnalogClockDrawer clockDrawer;
        public boolean showDate;
        public int hands;

        /**
         * Builds the stroke paint and drawer, then posts a frame at once; until onSurfaceChanged
         * runs, width and height are still 0.
         */
        public AnalogEngine(){
            prefs = getSharedPreferences("Mypref",Context.MODE_PRIVATE);

            hands = prefs.getInt("CLOCKSERVICE_POSTION", 0);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5f);

           backgroundColor = Color.parseColor("#747474");
            clockDrawer = new AnalogClockDrawer(getApplicationContext());
            new ClockInitializer(getApplicationContext());

            handler.post(drawRunnable);
        }



        @Override
        public void onVisibilityChanged(boolean visibility) {
            visible = visibility;
            if (visibility) {
                handler.post(drawRunnable);
            } else {
                // Dropping the pending frame stops the loop, because only drawFrame reposts it.
                handler.removeCallbacks(drawRunnable);
            }

        }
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
            if (canvas != null) {
                // An IllegalStateException from the drawer skips just this frame; drawFrame still
                // posts the canvas in its finally block.
                try {
                    canvas.drawColor(this.backgroundColor);
                    hands = prefs.getInt("CLOCK_POSTION", 0);
                    // Height 1920 and width 1080 pass 960 and (int) 648.0 = 648; the hand setting
                    // is reread from preferences on every frame.
                    this.clockDrawer.update(this.height / 2, (int)((float)this.width * 0.6F), new Date(), this.paint, showDate, hands);
                    this.clockDrawer.draw(canvas);
                    return;
                } catch (IllegalStateException e) {
                    // skip this frame
                }
            }
        }

        private final void drawFrame() {
            SurfaceHolder holder = this.getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                this.drawClock(canvas);
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }

            }
            // Clearing queued runnables first keeps at most one frame pending, so a post from
            // onVisibilityChanged does not double the rate.
            this.handler.removeCallbacks(this.drawRunnable);
            if (this.visible) {
                // A 200 ms delay gives about five frames a second.
                handler.postDelayed(drawRunnable, 200);
            }


        }


    }

}
