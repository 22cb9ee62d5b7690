/*
 * Draws an analog clock as a live wallpaper, redrawn once a second. Each ClockEngine loads its
 * colors from the default shared preferences and runs a loop on its own Handler: drawRunnable
 * calls drawFrame, which queues a FrameRunnable on the main looper, posts engine.canvas when it is
 * set, and queues drawRunnable again after 1000 ms while visible. On its first pass after each
 * surface change, drawClock derives all ring radii and offsets from the shorter canvas side. It
 * stores them in public fields that the ring, tick and hand helpers read, then paints its layers
 * from the bottom up.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.drawing.FrameRunnable;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.prefs.PrefKeyLogger;

import java.util.Calendar;

/**
 * Live wallpaper service whose only work is creating ClockEngine instances; all drawing state
 * lives in the engines.
 */
public final class ClockWallpaperService_new extends WallpaperService {

    /**
     * Wallpaper engine that also handles color preference changes; its geometry fields are public
     * and shared between drawClock, the drawing helpers and drawFrame.
     */
    public final class ClockEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        // Set by the frame runnable; posted back to the surface after each frame
        public Canvas canvas;
        /**
         * Half the shorter canvas side minus centerRingSize, so centerRingOffset + centerRingSize
         * rebuilds that half; it keeps its old value when the shorter side measures 0.
         */
        public int centerRingOffset;
        /**
         * 150dp, or 130dp when the canvas is exactly 720 wide or 1560 high; subtracted from half
         * the shorter side to give centerRingOffset.
         */
        public int centerRingSize;
        /**
         * Runs drawRunnable; built with the no-argument constructor, so it is bound to the looper
         * of the thread that creates the engine.
         */
        public final Handler handler = new Handler();
        /**
         * Gates the one-time geometry pass in drawClock; while it is false, the next frame
         * rebuilds textPaint and every radius and offset.
         */
        public boolean initialized;
        /**
         * Half the shorter side minus labelRadius; minus tailMargin it gives the minute hand
         * length, and minus tailLength more it gives the hour hand length.
         */
        public int labelRingOffset;
        /**
         * Half the shorter side minus minuteRadius; sets how far the thin second-hand line reaches
         * from the center.
         */
        public int minuteRingOffset;
        /**
         * Every color read goes through this instance, except the first two reads in
         * onSharedPreferenceChanged, which use the instance passed in.
         */
        public final SharedPreferences preferences;
        /**
         * One step of the redraw loop; drawFrame queues it again, so a single post keeps frames
         * coming every second while the engine is visible.
         */
        public final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                drawFrame(ClockEngine.this);
            }
        };
        /**
         * Starts true, so the first drawFrame after the constructor's post reschedules instead of
         * stopping the service.
         */
        public boolean visible = true;
        public SurfaceHolder surfaceHolder;
        public int canvasWidth;
        public int canvasHeight;
        public int hourRingOffset;
        public int secondRingOffset;
        public int tickRingOffset;
        /**
         * Added to every dp ring size in drawClock's geometry pass; with 0, each ring radius is
         * just its dp size in pixels.
         */
        public int baseRadius;
        /**
         * Radius at which the hour numbers are centered: half the shorter side minus dialRadius.
         */
        public int handRadius;
        /**
         * Here surfaceWidth is only logged, and surfaceHeight is also checked in drawTicks; the
         * layout uses the measured canvas size instead.
         */
        public int surfaceWidth;
        public int surfaceHeight;
        public int hourRadius;
        public int secondRadius;
        public int minuteRadius;
        public int dialRadius;
        public int labelRadius;
        /**
         * Length of the short tail the second hand draws opposite its tip; drawHand recomputes it
         * on each call while centerRingOffset is nonzero.
         */
        public int secondHandLength;
        /**
         * One twentieth of the shorter side, trimmed off every hand's ring offset; a 1080 px side
         * gives 54.
         */
        public int tailMargin;
        /**
         * Shorter side divided by 17 with integer division, taken off the hour hand only; a 1080
         * px side gives 63.
         */
        public int tailLength;
        /**
         * Hour on a 12-hour dial, 0 to 12, refreshed on every frame from the calendar.
         */
        public float hourValue;
        public Paint textPaint;
        /**
         * Labels drawn around the dial; each number n is placed at angle (n - 3) × 30°, so 3 sits
         * on the right and 12 at the top.
         */
        public final int[] hourNumbers = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

        public int secondColor;
        public int hourMinuteColor;
        public int lineColor;

        /**
         * Reused for each label: getTextBounds overwrites it with that label's size just before
         * the size centers the text.
         */
        public final Rect textBounds = new Rect();

        public int numberColor;

        /**
         * Updates only the field that matches the changed key; other keys leave every field as it
         * was. drawClock also re-reads these colors on every frame.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            PrefKeyLogger.Companion.getSecondColorKey();
            if ("selectsecondColor".equals(key)) {
                PrefKeyLogger.Companion.getSecondColorKey();
                this.secondColor = sharedPreferences.getInt("selectsecondColor", Color.WHITE);
            }
            PrefKeyLogger.Companion.getHourMinuteColorKey();
            if ("selecthrormintColor".equals(key)) {
                PrefKeyLogger.Companion.getHourMinuteColorKey();
                this.hourMinuteColor = sharedPreferences.getInt("selecthrormintColor", Color.WHITE);
            }
            PrefKeyLogger.Companion.getLineColorKey();
            if ("Line_color".equals(key)) {
                PrefKeyLogger.Companion.getLineColorKey();
                this.lineColor = this.preferences.getInt("Line_color", 0xA9A9A9A9);
            }
            PrefKeyLogger.Companion.getDotsColorKey();
            if ("select_dots_Color".equals(key)) {
                PrefKeyLogger.Companion.getDotsColorKey();
                this.preferences.getInt("select_dots_Color", Color.WHITE);
            }
            PrefKeyLogger.Companion.getNumberColorKey();
            if ("select_num_Color".equals(key)) {
                PrefKeyLogger.Companion.getNumberColorKey();
                this.numberColor = this.preferences.getInt("select_num_Color", Color.WHITE);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            // Ring sizes are measured again from the next canvas.
            this.initialized = false;
            // Drops the pending draw and, while visible, posts drawRunnable again so the loop
            // keeps running.
            handler.removeCallbacks(drawRunnable);
            if (this.visible) {
                handler.post(drawRunnable);
            }
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        /**
         * Loads every color before the first frame and posts drawRunnable at once, so drawing
         * starts without waiting for a visibility callback.
         */
        public ClockEngine() {
            super();
            // Must come first, because each color read below goes through this instance.
            this.preferences = PreferenceManager.getDefaultSharedPreferences(ClockWallpaperService_new.this);

            PrefKeyLogger.Companion.getSecondColorKey();
            this.secondColor = this.preferences.getInt("selectsecondColor", Color.WHITE);
            PrefKeyLogger.Companion.getHourMinuteColorKey();
            this.hourMinuteColor = this.preferences.getInt("selecthrormintColor", Color.WHITE);

            PrefKeyLogger.Companion.getLineColorKey();
            // Line_color has its own non-white default, used by both ring outlines; the other
            // colors default to white.
            this.lineColor = this.preferences.getInt("Line_color", 0xA9A9A9A9);
            PrefKeyLogger.Companion.getDotsColorKey();
            this.preferences.getInt("select_dots_Color", Color.WHITE);
            PrefKeyLogger.Companion.getNumberColorKey();
            this.numberColor = this.preferences.getInt("select_num_Color", Color.WHITE);
            Log.e("colors", secondColor + "");
            Log.e("colors", hourMinuteColor + "");

            getSharedPreferences(ClockWallpaperService_new.this.getResources().getString(R.string.my_shared_prefrences), Context.MODE_PRIVATE);
            Color.parseColor("#3F51B5");
            this.handler.post(this.drawRunnable);
        }

        /**
         * Strokes a 2sp circle in lineColor with a radius of half the shorter side minus 70sp,
         * which is 5sp inside the circle drawClockRing draws. After drawClock's geometry pass, a
         * 1080 px shorter side at a 2.625 scale gives 540 - 183 = 357 px.
         */
        public final void drawRingOutline(Canvas canvas) {
            Resources resources = ClockWallpaperService_new.this.getResources();
            // applyDimension unit 2 is scaled pixels, so this width follows the user's font scale
            // as well as the screen density.
            int strokeWidth = (int) TypedValue.applyDimension(2, (float) 2, resources.getDisplayMetrics());

            Paint paint = new Paint(1);
            paint.setStrokeWidth((float) strokeWidth);
            paint.setColor(lineColor);
            paint.setStyle(Paint.Style.STROKE);
            Resources resources1 = ClockWallpaperService_new.this.getResources();
            int size = (int) TypedValue.applyDimension(2, (float) 70, resources1.getDisplayMetrics());
            try {
                canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), (float) (this.centerRingOffset + this.centerRingSize - size), paint);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Draws one hand from the center toward position loc on a 60-step dial: seconds, minutes,
         * or hours times 5. Hour and minute hands are a white 5sp line. The second hand is a thin
         * secondColor line toward the tip plus a 6sp tail that points the opposite way.
         */
        public final void drawHand(Canvas canvas, double loc, boolean isHour, boolean isSecond) {
            Resources resources = ClockWallpaperService_new.this.getResources();
            int handSize = (int) TypedValue.applyDimension(2, 3.0F, resources.getDisplayMetrics());

            Resources resources1 = ClockWallpaperService_new.this.getResources();
            int tailSize = (int) TypedValue.applyDimension(2, 2.0F, resources1.getDisplayMetrics());

            Paint paint3 = new Paint(1);
            paint3.setStyle(Paint.Style.STROKE);
            paint3.setStrokeWidth((float) handSize);
            paint3.setColor(hourMinuteColor);

            Paint paint2 = new Paint(1);
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setStrokeCap(Paint.Cap.ROUND);

            Paint paint = new Paint(1);

            Resources resources2 = ClockWallpaperService_new.this.getResources();
            int visible_arrow = (int) TypedValue.applyDimension(2, (float) 5, resources2.getDisplayMetrics());

            paint.setStrokeWidth((float) visible_arrow);
            paint.setColor(Color.WHITE);
            paint.setStrokeCap(Paint.Cap.ROUND);

            // Position on a 60-step dial, starting at 12 o'clock
            double rad = 3.141592653589793 * loc / (double) 30 - 1.5707963267948966;

            // Hour and minute tips reach labelRingOffset - tailMargin, and the hour hand is
            // tailLength shorter. With baseRadius 0, a 1080 px shorter side and a 2.625 scale,
            // that is 278 - 54 = 224 px for minutes and 224 - 63 = 161 px for hours.
            int radius = this.labelRingOffset - this.tailMargin;
            if (isHour) {
                radius -= this.tailLength;
            }
            // Recomputed on every call, not only for seconds. The second hand is drawn last in
            // drawClock with isHour false, so the tail it uses is centerRingOffset - tailMargin,
            // e.g. 147 - 54 = 93 px. The value is left unchanged while centerRingOffset is 0.
            if (centerRingOffset != 0) {
                int tail = centerRingOffset - this.tailMargin;
                this.secondHandLength = isHour ? tail - this.tailLength : tail;
            }

            // Only the second hand's thin line uses len: minuteRingOffset - tailMargin, e.g. 309 -
            // 54 = 255 px with the same numbers as above.
            int len = this.minuteRingOffset - this.tailMargin;
            if (isHour) {
                len -= this.tailLength;
            }
            if (isSecond) {
                paint2.setColor(secondColor);
            }
            if (isSecond) {
                paint2.setStrokeWidth((float) tailSize);
            }

            double x = (double) (this.canvasWidth / 2);
            double y = (double) (this.canvasHeight / 2);
            float endX;
            float endY;
            // For the second hand, the thin line goes toward the tip first. Then paint becomes a
            // 6sp secondColor stroke and the end point is mirrored through the center by
            // subtracting, so the shared drawLine below draws the tail.
            if (isSecond) {
                canvas.drawLine((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), (float) (Math.cos(rad) * (double) len + x), (float) (Math.sin(rad) * (double) len + y), paint2);

                Resources resources3 = ClockWallpaperService_new.this.getResources();
                TypedValue.applyDimension(2, 4.0F, resources3.getDisplayMetrics());
                Resources resources4 = ClockWallpaperService_new.this.getResources();
                int visible_arrow_2 = (int) TypedValue.applyDimension(2, (float) 6, resources4.getDisplayMetrics());

                paint = new Paint(1);
                paint.setStrokeWidth((float) visible_arrow_2);
                paint.setColor(secondColor);
                paint.setStrokeCap(Paint.Cap.ROUND);
                endX = (float) (x - Math.cos(rad) * (double) this.secondHandLength);
                endY = (float) (y - Math.sin(rad) * (double) this.secondHandLength);
            } else {
                endX = (float) (Math.cos(rad) * (double) radius + x);
                endY = (float) (Math.sin(rad) * (double) radius + y);
            }
            // For hour and minute hands this line is the whole hand; for the second hand it is the
            // tail.
            canvas.drawLine((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), endX, endY, paint);

            if (isSecond) {
                Resources resources3 = ClockWallpaperService_new.this.getResources();
                int visible_arrow_tail = (int) TypedValue.applyDimension(2, (float) 6, resources3.getDisplayMetrics());

                Paint paint8 = new Paint(1);
                paint8.setStrokeWidth((float) visible_arrow_tail);
                paint8.setColor(secondColor);
                paint8.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawLine((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), (float) (x - Math.cos(rad) * (double) this.secondHandLength), (float) (y - Math.sin(rad) * (double) this.secondHandLength), paint8);
            }
        }

        /**
         * Strokes a 7sp ring with a radius of half the shorter side minus 58sp. The shader
         * replaces the paint color, and both its stops are the same shade, so the ring is flat
         * dark. Because drawClock calls this after drawCenterDisc, it covers that ring's inner
         * edge (about 61.5sp to 54.5sp inside the half).
         */
        public final void drawInnerOrnament(Canvas canvas) {

            int[] bg_gradient_Color = new int[]{
                    Color.parseColor("#171513"),
                    Color.parseColor("#221F1C"),
                    Color.parseColor("#221F1C")
            };

            Resources resources = ClockWallpaperService_new.this.getResources();
            int shadowRadius = (int) TypedValue.applyDimension(2, (float) 7, resources.getDisplayMetrics());
            Paint paintShadow = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintShadow.setStrokeWidth((float) shadowRadius);
            paintShadow.setColor(Color.parseColor("#171513"));
            paintShadow.setStyle(Paint.Style.STROKE);

            Resources resources1 = ClockWallpaperService_new.this.getResources();
            int ornamentRadius = (int) TypedValue.applyDimension(2, (float) 58, resources1.getDisplayMetrics());

            paintShadow.setShader(new LinearGradient(0f, 0f, 100f, 70f, new int[]{
                    Color.parseColor("#171513"),
                    Color.parseColor("#171513")
            }, null, Shader.TileMode.MIRROR));
            try {
                canvas.drawCircle(
                        (float) (canvasWidth / 2),
                        (float) (canvasHeight / 2),
                        (float) (this.hourRingOffset + this.hourRadius - ornamentRadius),
                        paintShadow);

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Strokes a 20sp-wide ring, not a fill, centered at half the shorter side minus 50sp, so
         * it spans from 60sp to 40sp inside that half. Its shader shades diagonally between two
         * dark tones, mirrored every 100 × 70 px.
         */
        public final void drawCenterDisc(Canvas canvas) {

            int[] bg_gradient_Color = new int[]{
                    Color.parseColor("#171513"),
                    Color.parseColor("#221F1C"),
                    Color.parseColor("#221F1C")
            };

            Resources resources = ClockWallpaperService_new.this.getResources();
            int shadowRadius = (int) TypedValue.applyDimension(2, (float) 20, resources.getDisplayMetrics());
            Paint paintShadow = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintShadow.setStrokeWidth((float) shadowRadius);
            paintShadow.setColor(Color.parseColor("#171513"));
            paintShadow.setStyle(Paint.Style.STROKE);

            Resources resources1 = ClockWallpaperService_new.this.getResources();
            int ornamentRadius = (int) TypedValue.applyDimension(2, (float) 50, resources1.getDisplayMetrics());

            paintShadow.setShader(new LinearGradient(0f, 0f, 100f, 70f, new int[]{
                    Color.parseColor("#171513"),
                    Color.parseColor("#221F1C")
            }, null, Shader.TileMode.MIRROR));
            try {
                canvas.drawCircle(
                        (float) (canvasWidth / 2),
                        (float) (canvasHeight / 2),
                        (float) (this.hourRingOffset + this.hourRadius - ornamentRadius),
                        paintShadow);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same 2sp stroke and color as drawRingOutline but 5sp further out, at half the shorter
         * side minus 65sp.
         */
        public final void drawClockRing(Canvas canvas) {
            Resources resources = ClockWallpaperService_new.this.getResources();
            int strokeWidth = (int) TypedValue.applyDimension(2, (float) 2, resources.getDisplayMetrics());

            Paint paint = new Paint(1);
            paint.setStrokeWidth((float) strokeWidth);
            paint.setColor(lineColor);
            paint.setStyle(Paint.Style.STROKE);
            Resources resources1 = ClockWallpaperService_new.this.getResources();
            int size = (int) TypedValue.applyDimension(2, (float) 65, resources1.getDisplayMetrics());
            try {
                canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), (float) (this.centerRingOffset + this.centerRingSize - size), paint);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Paints one full frame onto canvas. Colors are re-read first. On the first pass after a
         * surface change the geometry is measured, and then the layers are drawn in a fixed order,
         * each covering the ones before. A NullPointerException anywhere inside is printed and
         * ends the frame early.
         */
        public final void drawClock(Canvas canvas) {
            PrefKeyLogger.Companion.getSecondColorKey();
            // Each test compares a literal with itself, so every color below is re-read from
            // preferences on every frame.
            if ("selectsecondColor".equals("selectsecondColor")) {
                PrefKeyLogger.Companion.getSecondColorKey();
                this.secondColor = this.preferences.getInt("selectsecondColor", Color.WHITE);
            }
            PrefKeyLogger.Companion.getHourMinuteColorKey();
            if ("selecthrormintColor".equals("selecthrormintColor")) {
                PrefKeyLogger.Companion.getHourMinuteColorKey();
                this.hourMinuteColor = this.preferences.getInt("selecthrormintColor", Color.WHITE);
            }
            PrefKeyLogger.Companion.getLineColorKey();
            if ("Line_color".equals("Line_color")) {
                PrefKeyLogger.Companion.getLineColorKey();
                this.lineColor = this.preferences.getInt("Line_color", 0xA9A9A9A9);
            }
            PrefKeyLogger.Companion.getDotsColorKey();
            if ("select_dots_Color".equals("select_dots_Color")) {
                PrefKeyLogger.Companion.getDotsColorKey();
                this.preferences.getInt("select_dots_Color", Color.WHITE);
            }
            PrefKeyLogger.Companion.getNumberColorKey();
            if ("select_num_Color".equals("select_num_Color")) {
                PrefKeyLogger.Companion.getNumberColorKey();
                this.numberColor = this.preferences.getInt("select_num_Color", Color.WHITE);
            }
            Log.e("width", surfaceWidth + "");
            Log.e("width", surfaceHeight + "");
            try {
                // Ring sizes are measured from the first canvas after each surface change
                if (!this.initialized) {
                    this.textPaint = new Paint(1);

                    try {
                        // On a 0 × 0 canvas a toast is shown and the previous canvasWidth and
                        // canvasHeight are kept, which are 0 on the very first pass. initialized
                        // is still set to true below, so that geometry stays until the next
                        // onSurfaceChanged.
                        if (canvas.getHeight() == 0 && canvas.getWidth() == 0) {
                            Toast.makeText(ClockWallpaperService_new.this, "Something is wrong ", Toast.LENGTH_SHORT).show();
                        } else {
                            this.canvasHeight = canvas.getHeight();
                            this.canvasWidth = canvas.getWidth();
                        }
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    }

                    Resources resources = ClockWallpaperService_new.this.getResources();
                    // Unit 1 is dp: these ring sizes scale with density only, unlike the sp sizes
                    // used for strokes and text.
                    int ornament_ring_dp = (int) TypedValue.applyDimension(1, (float) 150, resources.getDisplayMetrics());

                    Resources resources4 = ClockWallpaperService_new.this.getResources();
                    int ornament_bg_ring_dp = (int) TypedValue.applyDimension(1, (float) 130, resources4.getDisplayMetrics());

                    Resources resources5 = ClockWallpaperService_new.this.getResources();
                    int hour_ring_dp = (int) TypedValue.applyDimension(1, (float) 100, resources5.getDisplayMetrics());

                    Resources resources6 = ClockWallpaperService_new.this.getResources();
                    int min_ser_ring_dp = (int) TypedValue.applyDimension(1, (float) 80, resources6.getDisplayMetrics());

                    Resources resources7_ = ClockWallpaperService_new.this.getResources();
                    int clock_ring_dp = (int) TypedValue.applyDimension(1, (float) 100, resources7_.getDisplayMetrics());

                    Resources resources9 = ClockWallpaperService_new.this.getResources();
                    int second_hand_ring_radius = (int) TypedValue.applyDimension(1, (float) 88, resources9.getDisplayMetrics());

                    Resources resources3 = ClockWallpaperService_new.this.getResources();
                    int effect_ring_dp = (int) TypedValue.applyDimension(1, (float) 60, resources3.getDisplayMetrics());

                    Resources resources2 = ClockWallpaperService_new.this.getResources();
                    int very_effect_ring_dp = (int) TypedValue.applyDimension(1, (float) 83, resources2.getDisplayMetrics());

                    Resources resources8 = ClockWallpaperService_new.this.getResources();
                    int hand_ring_dp = (int) TypedValue.applyDimension(1, (float) 70, resources8.getDisplayMetrics());

                    this.hourRadius = this.baseRadius + hour_ring_dp;
                    this.secondRadius = this.baseRadius + very_effect_ring_dp;

                    // The else branch runs when the canvas is exactly 720 wide or exactly 1560
                    // high (either one), and picks 60dp instead of 88dp.
                    if (canvasWidth != 720 && canvasHeight != 1560) {
                        this.minuteRadius = this.baseRadius + second_hand_ring_radius;
                    } else {
                        this.minuteRadius = this.baseRadius + effect_ring_dp;
                    }

                    this.dialRadius = this.baseRadius + min_ser_ring_dp;

                    // 150dp in pixels is nonzero for any positive density, so in that case
                    // labelRadius becomes baseRadius + 100dp.
                    if (ornament_ring_dp != 0) {
                        this.labelRadius = this.baseRadius + clock_ring_dp;
                    }
                    if (canvasWidth != 720 && canvasHeight != 1560) {
                        this.centerRingSize = ornament_ring_dp;
                    } else {
                        this.centerRingSize = ornament_bg_ring_dp;
                    }

                    // Every ring is sized from the shorter side, so each radius is bounded by half
                    // of it. Example: a 1080 × 2340 canvas gives base 1080 and a half of 540.
                    int base = Math.min(this.canvasHeight, this.canvasWidth);

                    int cirlce_center = Math.min(this.canvasHeight, this.canvasWidth);

                    // Each offset plus its radius equals base / 2, which is how the helpers
                    // rebuild half the shorter side as offset + radius. With baseRadius 0 and a
                    // 2.625 scale, hourRingOffset = 540 - 262 = 278.
                    this.hourRingOffset = base / 2 - this.hourRadius;
                    this.secondRingOffset = base / 2 - this.secondRadius;

                    this.tickRingOffset = base / 2 - this.secondRadius;
                    this.minuteRingOffset = base / 2 - this.minuteRadius;
                    this.handRadius = base / 2 - this.dialRadius;

                    this.labelRingOffset = base / 2 - this.labelRadius;
                    if (base != 0) {
                        this.centerRingOffset = cirlce_center / 2 - this.centerRingSize;
                    }

                    this.tailMargin = base / 20;

                    this.tailLength = base / 17;

                    this.initialized = true;
                }

                // Background fill with a radius of base / 2 - 50sp, the same radius at which
                // drawCenterDisc centers its ring, so that ring straddles the edge of this disc.
                Paint paintBg = new Paint(1);
                paintBg.setColor(Color.parseColor("#151514"));
                paintBg.setStyle(Paint.Style.FILL);
                Resources resources = ClockWallpaperService_new.this.getResources();
                int bgRadius = (int) TypedValue.applyDimension(2, (float) 50, resources.getDisplayMetrics());
                Log.e("valueint", bgRadius + "");

                if (bgRadius != 0) {
                    try {
                        // At a 2.625 scale and a 1080 px shorter side: 540 - 131 = 409 px.
                        canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), (float) ((double) (this.hourRingOffset + this.hourRadius) - (double) bgRadius), paintBg);
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    }
                }

                Paint paint = this.textPaint;
                // reset() clears everything the shared paint held from the previous frame, so the
                // text style comes only from the lines below.
                paint.reset();

                Paint paint2 = this.textPaint;
                paint2.setColor(numberColor);

                paint2 = this.textPaint;
                paint2.setStyle(Paint.Style.STROKE);

                paint2 = this.textPaint;
                paint2.setStrokeWidth(2.0F);

                paint2 = this.textPaint;
                paint2.setAntiAlias(true);

                Resources resources3 = ClockWallpaperService_new.this.getResources();
                int dp2 = (int) TypedValue.applyDimension(2, (float) 10, resources3.getDisplayMetrics());

                paint2 = this.textPaint;
                paint2.setTextSize((float) dp2);

                for (int number : this.hourNumbers) {
                    String text = String.valueOf(number);
                    Paint boundsPaint = this.textPaint;
                    boundsPaint.getTextBounds(text, 0, text.length(), this.textBounds);

                    // The factor is π/6 (30°): number 3 gives 0 (right), 6 gives π/2 (down), and
                    // 12 gives 3π/2 (up).
                    double angle = (double) (number - 3) * 0.5235987755982988D;
                    double x = (double) (this.canvasWidth / 2) + (double) this.handRadius * Math.cos(angle);
                    // drawText places text by its left baseline, so shifting left by half the
                    // width and down by half the height centers each label on its point.
                    x -= (double) (this.textBounds.width() / 2);
                    double y = (double) (this.canvasHeight / 2) + (double) this.handRadius * Math.sin(angle);
                    y = y + (double) (this.textBounds.height() / 2);
                    // A label is skipped only when it would land at pixel (0, 0) with angle 0,
                    // which can only be number 3.
                    if ((int) x != 0 || (int) y != 0 || angle != 0.0D) {
                        try {
                            text = String.valueOf(number);
                            Paint numberPaint = this.textPaint;
                            canvas.drawText(text, (float) ((int) x), (float) ((int) y), numberPaint);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Orange paint for the center dot, which is drawn last so it covers the point
                // where the hands meet.
                Paint pointPaint = new Paint(1);
                pointPaint.setStyle(Paint.Style.FILL);
                pointPaint.setColor(Color.parseColor("#F79120"));

                // Order matters: each call paints over the ones before, so the ticks lie under the
                // rings, and the hands drawn next lie over everything except the center dot.
                drawTicks(canvas);
                drawClockRing(canvas);
                drawRingOutline(canvas);

                drawCenterDisc(canvas);
                drawInnerOrnament(canvas);

                Calendar cal = Calendar.getInstance();
                // Field 11 is HOUR_OF_DAY. Hours above 12 lose 12, giving 0 to 12; midnight (0)
                // and noon (12) both point up, because loc 0 and loc 60 give the same angle.
                this.hourValue = cal.get(11);
                this.hourValue = this.hourValue > 12 ? this.hourValue - 12 : this.hourValue;

                // The hour hand moves with the minutes: 3:30 gives (3 + 0.5) × 5 = 17.5 steps, 15°
                // past the 3. Fields 12 and 13 are MINUTE and SECOND.
                this.drawHand(canvas, (double) ((this.hourValue + cal.get(12) / 60.0F) * 5.0F), true, false);
                this.drawHand(canvas, (double) cal.get(12), false, false);
                this.drawHand(canvas, (double) cal.get(13), false, true);

                Resources resources5 = ClockWallpaperService_new.this.getResources();
                int dial_point_radius = (int) TypedValue.applyDimension(2, (float) 2, resources5.getDisplayMetrics());

                // The center dot is placed from the canvas's own size rather than from canvasWidth
                // and canvasHeight.
                canvas.drawCircle((float) (canvas.getWidth() / 2), (float) (canvas.getHeight() / 2), dial_point_radius, pointPaint);
            } catch (NullPointerException e3) {
                e3.printStackTrace();
            }
        }

        /**
         * Draws 60 short radial marks, orange at 0, 15, 30 and 45 and dark gray elsewhere. Their
         * radii come from the canvas width, not the shorter side. Each mark runs from (width / 2 -
         * 2sp) / 2.1 to (width / 2) / 2.1, e.g. about 254.8 to 257.1 px on a canvas 1080 px wide
         * at a 2.625 scale.
         */
        public final void drawTicks(Canvas canvas) {

            Resources resources = ClockWallpaperService_new.this.getResources();
            int dial_point_radius = (int) TypedValue.applyDimension(2, (float) 2, resources.getDisplayMetrics());

            Paint minute_Dial_paint = new Paint(1);
            minute_Dial_paint.setStrokeWidth((float) dial_point_radius);
            minute_Dial_paint.setColor(Color.DKGRAY);
            minute_Dial_paint.setStrokeCap(Paint.Cap.ROUND);
            minute_Dial_paint.setStyle(Paint.Style.STROKE);

            Resources resources1 = ClockWallpaperService_new.this.getResources();
            int minute_Dial_radius = (int) TypedValue.applyDimension(2, (float) 2, resources1.getDisplayMetrics());

            try {
                float center_X = (float) (canvas.getWidth() / 2);
                float center_Y = (float) (canvas.getHeight() / 2);
                float longRadius = center_X - (float) minute_Dial_radius;

                for (int i = 0; i <= 59; ++i) {
                    // Quarter positions get their own orange round-capped paint; every other
                    // position uses the dark gray minute_Dial_paint.
                    if (i % 15 == 0) {
                        Paint pointerPaint;
                        if (dial_point_radius != 720 && this.surfaceHeight != 1208) {
                            pointerPaint = new Paint(1);
                            pointerPaint.setStrokeWidth((float) dial_point_radius);
                            pointerPaint.setColor(Color.parseColor("#F79120"));
                            pointerPaint.setStrokeCap(Paint.Cap.ROUND);
                            pointerPaint.setStyle(Paint.Style.STROKE);
                        } else {
                            pointerPaint = new Paint(1);
                            pointerPaint.setStrokeWidth((float) dial_point_radius);
                            pointerPaint.setColor(Color.parseColor("#F79120"));
                            pointerPaint.setStrokeCap(Paint.Cap.ROUND);
                            pointerPaint.setStyle(Paint.Style.STROKE);
                        }

                        // Angle is i × 6°, measured clockwise from 12 o'clock: x uses sin and y
                        // uses -cos because screen y grows downward. i = 15 gives sin 1 and cos 0,
                        // a mark to the right.
                        double radA = (float) ((double) i * 3.141592653589793 * 2.0 / (double) 60);
                        canvas.drawLine((float) ((float) Math.sin(radA) * longRadius / 2.1 + center_X),
                                (float) ((float) (-Math.cos(radA)) * longRadius / 2.1 + center_Y),
                                (float) ((float) Math.sin(radA) * center_X / 2.1 + center_X),
                                (float) ((float) (-Math.cos(radA)) * center_X / 2.1 + center_Y), pointerPaint);
                    } else {
                        double radA = (float) ((double) i * 3.141592653589793 * 2.0 / (double) 60);
                        if (dial_point_radius != 720 && this.surfaceHeight != 1208) {
                            canvas.drawLine((float) Math.sin(radA) * longRadius / 2.1F + center_X,
                                    (float) (-Math.cos(radA)) * longRadius / 2.1F + center_Y,
                                    (float) Math.sin(radA) * center_X / 2.1F + center_X,
                                    (float) (-Math.cos(radA)) * center_X / 2.1F + center_Y, minute_Dial_paint);
                        } else {
                            canvas.drawLine((float) ((float) Math.sin(radA) * longRadius / 2.1 + center_X),
                                    (float) ((float) (-Math.cos(radA)) * longRadius / 2.1 + center_Y),
                                    (float) ((float) Math.sin(radA) * center_X / 2.1 + center_X),
                                    (float) ((float) (-Math.cos(radA)) * center_X / 2.1 + center_Y), minute_Dial_paint);
                        }
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Starts the loop at once when the wallpaper is shown and drops the queued step when it is
         * hidden; the stored flag then decides in drawFrame whether to reschedule.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                this.handler.post(this.drawRunnable);
            } else {
                this.handler.removeCallbacks(this.drawRunnable);
            }
        }

        /**
         * One step of the loop: hand the engine to a FrameRunnable on the main looper, post
         * engine.canvas if it is set, then reschedule. Posting to the main looper only queues
         * FrameRunnable, and the finally block does not wait for it.
         */
        public static final void drawFrame(final ClockEngine engine) {
            engine.surfaceHolder = engine.getSurfaceHolder();

            try {
                Context baseContext = engine.getService().getBaseContext();
                Looper mainLooper = baseContext.getMainLooper();

                Handler mainExecutor = new Handler(mainLooper);
                mainExecutor.post(new FrameRunnable(engine));
            } finally {
                Canvas canvas2 = engine.canvas;
                if (canvas2 != null) {
                    try {
                        // If the holder rejects the canvas with IllegalArgumentException, the
                        // trace is printed and the loop carries on.
                        engine.surfaceHolder.unlockCanvasAndPost(canvas2);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Removing first leaves exactly one queued step, even when the constructor,
            // onSurfaceChanged or onVisibilityChanged queued another; without it, each extra post
            // would start its own one-second chain.
            engine.handler.removeCallbacks(engine.drawRunnable);
            if (engine.visible) {
                engine.handler.postDelayed(engine.drawRunnable, 1000L);
            } else {
                // When hidden, the loop ends by stopping the whole service, not just this engine.
                engine.getService().stopSelf();
            }
        }

        /**
         * Lets the static drawFrame reach the enclosing service through an engine.
         */
        private ClockWallpaperService_new getService() {
            return ClockWallpaperService_new.this;
        }
    }

    /**
     * Each call builds a new engine with its own preferences, handler and redraw loop.
     */
    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }
}
