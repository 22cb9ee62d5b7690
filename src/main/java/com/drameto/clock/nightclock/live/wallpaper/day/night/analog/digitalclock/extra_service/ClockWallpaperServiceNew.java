/*
 * Draws an analog clock as a live wallpaper: a filled dial, twelve numerals, sixty tick marks,
 * four rings, hour, minute and second hands and a center dot, placed at the screen center or in
 * one of four corners. The engine reads its colors from the default shared preferences and its
 * placement string from a separate preferences file. drawFace works out the radii from the canvas
 * size, caches them in fields, and then calls the ring, tick and hand helpers, which read those
 * cached fields. So the helpers get meaningful sizes only after drawFace has run once. A Handler
 * queues drawTask when the engine is built and again on surface changes while visible, and removes
 * it when the wallpaper is hidden or its surface is destroyed.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.support.v4.media.b_2;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.appcompat.widget.TickRunnable;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import java.util.Calendar;

import units.DimensionUnits;

import tracker.Tracker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wallpaper service whose only job is to hand the system a ClockEngine. All drawing, preference
 * reading and scheduling lives in that engine.
 */
public final class ClockWallpaperServiceNew extends WallpaperService {

    /**
     * Each call builds a fresh engine with its own handler, color snapshot and cached geometry.
     * Within this class, alignment is assigned only in the engine constructor, so a changed
     * alignment preference reaches a newly built engine and not one that already exists.
     */
    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }

    /**
     * Engine that holds all clock state as fields shared by its draw methods. Most of that state
     * is the cached layout computed in drawFace plus the color ints. It also implements the
     * preference listener interface, so it can refresh cached colors by key.
     */
    public final class ClockEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Zero baseline that is added to each dp offset and compared against pixel results. Being
         * static final and initialized with a constant, it is a compile-time constant, which an
         * inner class may declare.
         */
        public static final int ZERO = 0;
        /**
         * The no-argument Handler binds to the Looper of the thread that builds the engine, so
         * drawTask runs on that thread whenever it is posted here.
         */
        public final Handler handler = new Handler();
        /**
         * The single task this engine posts and removes through handler. It is built with this
         * engine and the number 6, and every scheduling call in the engine refers to this one
         * instance.
         */
        public final Runnable drawTask = new TickRunnable(ClockEngine.this, 6);
        /**
         * Starts true, so the first onSurfaceChanged reposts drawTask before any visibility
         * callback arrives. onSurfaceDestroyed clears it.
         */
        public boolean visible = true;
        /**
         * Surface size as reported by onSurfaceChanged. Layout uses the canvas size in screenWidth
         * and screenHeight instead, but height is still read in drawTickMarks.
         */
        public int width;
        public int height;
        /**
         * False until drawFace has filled in the layout fields once. After that, layout is
         * computed again only when the canvas size changes.
         */
        public boolean initialized;
        /**
         * Canvas size in pixels that the cached radii were computed from. Zero until the first
         * non-empty canvas reaches drawFace.
         */
        public int screenWidth;
        public int screenHeight;
        /**
         * Labels drawn around the dial. Each value also fixes its own angle through (num - 3) * PI
         * / 6 in drawFace.
         */
        public final int[] numerals = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        /**
         * One Rect reused by getTextBounds for every numeral, so no new Rect is allocated per
         * numeral per frame. It holds the bounds of whichever string was measured last, so read it
         * right after the call that fills it.
         */
        public final Rect textBounds = new Rect();
        /**
         * Pixel offsets from dp values, set in the layout block of drawFace. Each is subtracted
         * from half the shorter canvas side to give the matching radius below.
         */
        public int radiusOffset;
        public int dialOffset;
        public int hourOffset;
        public int minuteOffset;
        public int secondOffset;
        public int numberOffset;
        /**
         * Each radius equals min(screenWidth, screenHeight) / 2 minus its offset, so radius plus
         * offset always gives back half the shorter side. The ring and dial methods draw with
         * exactly that sum.
         */
        public int dialRadius;
        public int hourRadius;
        public int minuteRadius;
        public int secondRadius;
        public int numberRadius;
        /**
         * Set in drawFace to the shorter side / 20 and / 17. drawHand subtracts them from hand
         * lengths; the hour hand loses both.
         */
        public int tailLength;
        public int tailPadding;
        /**
         * Length of the stub that drawHand draws behind the second hand's pivot, recomputed there
         * on each call while numberRadius is nonzero.
         */
        public int handTail;
        /**
         * Created in the layout block of drawFace and reconfigured on every frame. It stays null
         * until the first layout pass, which is why drawFace checks it before each setter.
         */
        public Paint numberPaint;
        /**
         * Colors are ARGB ints; a default of -1 is opaque white.
         */
        public int secondColor;
        public int hourMinuteColor;
        public int lineColor;
        public int numberColor;
        /**
         * Default shared preferences of the app. They hold the color keys read here and reread in
         * drawFace.
         */
        public final SharedPreferences prefs;
        /**
         * Null or one of "center", "top_left", "top_right", "bottom_left", "bottom_right". Null
         * takes the centered path everywhere. Any other string makes most draw methods draw
         * nothing.
         */
        public String alignment;
        /**
         * Fraction of the screen width that a corner clock spans. On a 1080 pixel wide canvas,
         * 1080 * 0.81 = 874.8, whose half, 437.4, is the corner clock center's distance from the
         * left edge in top_left.
         */
        public float sizeRatio;

        /**
         * Takes colors and alignment from preferences, then queues drawTask. post only enqueues,
         * so the task runs on the handler's looper after construction returns.
         */
        public ClockEngine() {
            super();
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ClockWallpaperServiceNew.this);
            Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferen\u2026ClockWallpaperServiceNew)");
            this.prefs = defaultSharedPreferences;
            int version = Tracker.version;

            // Startup values only: drawFace rereads these keys on each call, so these reads matter
            // only until the first frame.
            secondColor = prefs.getInt("selectsecondColor", -1);
            hourMinuteColor = prefs.getInt("selecthrormintColor", -1);
            lineColor = prefs.getInt("Line_color", -1448498775);
            int color = prefs.getInt("select_dots_Color", -1);
            numberColor = prefs.getInt("select_num_Color", -1);
            Log.e("colors", "" + secondColor);
            Log.e("colors", "" + hourMinuteColor);

            Intrinsics.checkNotNullExpressionValue(ClockWallpaperServiceNew.this.getSharedPreferences(ClockWallpaperServiceNew.this.getResources().getString(R.string.my_shared_prefrences), 0), "getSharedPreferences(\n  \u2026ODE_PRIVATE\n            )");
            // Alignment comes from a separate named preferences file opened with mode 0, which is
            // MODE_PRIVATE.
            SharedPreferences sharedPreferences = ClockWallpaperServiceNew.this.getSharedPreferences(ClockWallpaperServiceNew.this.getString(R.string.smart_clock_shared_prefrences), 0);
            // A missing key leaves alignment null, which every draw method treats as the centered
            // layout.
            alignment = sharedPreferences != null ? sharedPreferences.getString(ClockWallpaperServiceNew.this.getString(R.string.clock_alignment_value), null) : null;
            // Fixed here; nothing in this class changes it later.
            sizeRatio = 0.81F;
            int parseColor = Color.parseColor("#3F51B5");
            // First scheduling of drawTask. onSurfaceChanged removes it and queues it again once
            // the surface exists.
            ClockEngine.this.handler.post(ClockEngine.this.drawTask);
        }

        /**
         * Refreshes the cached field for a recognized color key from the preferences passed in or
         * from prefs. A key it does not know leaves every field as it was. drawFace rereads the
         * same keys on each call, so the next frame shows the new colors either way.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The Kotlin intrinsic throws if either argument is null, so nothing below runs with a
            // null key.
            Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
            Intrinsics.checkNotNullParameter(key, "key");
            int version = Tracker.version;
            // Only the branch whose literal matches key does any work; keys are compared by string
            // equality, not identity.
            if (Intrinsics.areEqual("selectsecondColor", key)) {
                secondColor = sharedPreferences.getInt("selectsecondColor", -1);
            }

            if (Intrinsics.areEqual("selecthrormintColor", key)) {
                hourMinuteColor = sharedPreferences.getInt("selecthrormintColor", -1);
            }

            if (Intrinsics.areEqual("Line_color", key)) {
                hourMinuteColor = prefs.getInt("Line_color", -1448498775);
            }

            if (Intrinsics.areEqual("select_dots_Color", key)) {
                int i2 = prefs.getInt("select_dots_Color", -1);
            }

            // Number color feeds numberPaint, which drawFace sets up again on each frame, so the
            // change shows on the next draw.
            if (Intrinsics.areEqual("select_num_Color", key)) {
                numberColor = prefs.getInt("select_num_Color", -1);
            }

        }

        /**
         * Draws a thin 2sp ring in lineColor. Its radius is numberRadius + numberOffset - 65sp,
         * which is half the shorter canvas side minus 65sp. On a 1080x1920 canvas at density 3 and
         * font scale 1 that is 540 - 195 = 345 pixels. The center follows alignment exactly as in
         * the other layers. An unknown alignment draws nothing.
         */
        public final void drawDialRing(Canvas canvas) {
            float fx = 0.0F, fy = 0.0F;
            // Unit 2 is COMPLEX_UNIT_SP, so these sizes grow with the user's font scale as well as
            // density. The int cast truncates, so 2sp at density 2.625 gives 5, not 5.25.
            int strokeWidth = (int) TypedValue.applyDimension(2, 2.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
            // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
            Paint paint = new Paint(1);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(ClockEngine.this.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            int deductScreen = (int) TypedValue.applyDimension(2, 65.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
            try {
                String alignment = ClockEngine.this.alignment;
                // Null alignment centers on the screen. Integer division rounds down, so a 1081
                // pixel width gives 540.
                if (alignment == null) {
                    fx = (float) (this.screenWidth / 2);
                    fy = (float) (this.screenHeight / 2);
                    int numberRadius = ClockEngine.this.numberRadius;
                    int numberOffset = ClockEngine.this.numberOffset;
                    canvas.drawCircle(fx, fy, (float) (numberRadius + numberOffset - deductScreen), paint);
                    return;
                }
                if (alignment != null) {
                    switch (alignment) {
                        // The DimensionUnits calls for this corner recur verbatim in the ticks,
                        // dial and hands. A change made in only one method would move that layer
                        // off the center of the others.
                        case "bottom_right": {
                            fx = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                            fy = DimensionUnits.bottomAlignedScaled(this.screenWidth * this.sizeRatio, 2, this.screenHeight, 30.0F);
                            float f = (float) ClockEngine.this.numberRadius;
                            float f2 = (float) ClockEngine.this.numberOffset;
                            canvas.drawCircle(fx, fy, (f + f2) - ((float) deductScreen), paint);
                            return;
                        }
                        case "bottom_left": {
                            // Left-hand layouts put the center half of the scaled width in from
                            // the left edge: 874.8 / 2 = 437.4 on a 1080 pixel canvas.
                            fx = (this.screenWidth * this.sizeRatio) / 2;
                            fy = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenHeight, 30.0F);
                            float f = (float) ClockEngine.this.numberRadius;
                            float f2 = (float) ClockEngine.this.numberOffset;
                            canvas.drawCircle(fx, fy, (f + f2) - ((float) deductScreen), paint);
                            return;
                        }
                        case "top_right": {
                            fx = (DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth));
                            int i2 = 40;
                            // Top layouts sit 40 pixels below the corner square's midpoint: 437.4
                            // + 40 = 477.4 on a 1080 pixel canvas.
                            fy = (this.screenWidth * this.sizeRatio) / 2 + i2;
                            float f = (float) ClockEngine.this.numberRadius;
                            float f2 = (float) ClockEngine.this.numberOffset;
                            canvas.drawCircle(fx, fy, (f + f2) - ((float) deductScreen), paint);
                            return;
                        }
                        case "top_left": {
                            int i2 = 40;
                            // Both coordinates come from the same half width, so the top-left
                            // center sits on the diagonal, shifted 40 pixels down.
                            fx = (this.screenWidth * this.sizeRatio) / 2;
                            fy = fx + i2;
                            int numberRadius2 = ClockEngine.this.numberRadius;
                            int numberOffset2 = ClockEngine.this.numberOffset;
                            canvas.drawCircle(fx, fy, numberRadius2 + numberOffset2 - deductScreen, paint);
                            return;
                        }
                        case "center": {
                            fx = (float) (this.screenWidth / 2);
                            fy = (float) (this.screenHeight / 2);
                            int numberRadius3 = ClockEngine.this.numberRadius;
                            int numberOffset3 = ClockEngine.this.numberOffset;
                            canvas.drawCircle(fx, fy, numberRadius3 + numberOffset3 - deductScreen, paint);
                            return;
                        }
                        // Any unrecognized alignment string returns without drawing.
                        default: {
                            return;
                        }
                    }
                }
                return;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
        }

        /**
         * Same as drawDialRing except for a 70sp deduction, so this ring sits 5sp inside the
         * first. At density 3 and font scale 1 on a 1080 pixel wide canvas, its radius is 540 -
         * 210 = 330 against 345 for the other.
         */
        public final void drawDialRingWide(Canvas canvas) {
            float fx = 0.0F, fy = 0.0F;
            int strokeWidth = (int) TypedValue.applyDimension(2, 2.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
            Paint paint = new Paint(1);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(ClockEngine.this.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            // The only value that differs from drawDialRing; together with 65sp it sets the gap
            // between the two rings.
            int deductScreen = (int) TypedValue.applyDimension(2, 70.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());

            try {
                String alignment = ClockEngine.this.alignment;
                if (alignment == null) {
                    fx = (float) (this.screenWidth / 2);
                    fy = (float) (this.screenHeight / 2);
                    int numberRadius = ClockEngine.this.numberRadius;
                    int numberOffset = ClockEngine.this.numberOffset;
                    canvas.drawCircle(fx, fy, numberRadius + numberOffset - deductScreen, paint);
                    return;
                }
                if (alignment != null) {
                    switch (alignment) {
                        case "bottom_right": {
                            fx = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                            fy = DimensionUnits.bottomAlignedScaled(this.screenWidth * this.sizeRatio, 2, this.screenHeight, 30.0F);
                            float f = (float) ClockEngine.this.numberRadius;
                            float f2 = (float) ClockEngine.this.numberOffset;
                            canvas.drawCircle(fx, fy, (f + f2) - ((float) deductScreen), paint);
                            return;
                        }
                        case "bottom_left": {
                            fx = (this.screenWidth * this.sizeRatio) / 2;
                            fy = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenHeight, 30.0F);
                            float f = (float) ClockEngine.this.numberRadius;
                            float f2 = (float) ClockEngine.this.numberOffset;
                            canvas.drawCircle(fx, fy, (f + f2) - ((float) deductScreen), paint);
                            return;
                        }
                        case "top_right": {
                            fx = (DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth));
                            int i2 = 40;
                            fy = (this.screenWidth * this.sizeRatio) / 2 + i2;
                            float f = (float) ClockEngine.this.numberRadius;
                            float f2 = (float) ClockEngine.this.numberOffset;
                            canvas.drawCircle(fx, fy, (f + f2) - ((float) deductScreen), paint);
                            return;
                        }
                        case "top_left": {
                            int i2 = 40;
                            fx = (this.screenWidth * this.sizeRatio) / 2;
                            fy = fx + i2;
                            int numberRadius2 = ClockEngine.this.numberRadius;
                            int numberOffset2 = ClockEngine.this.numberOffset;
                            canvas.drawCircle(fx, fy, numberRadius2 + numberOffset2 - deductScreen, paint);
                            return;
                        }
                        case "center": {
                            fx = (float) (this.screenWidth / 2);
                            fy = (float) (this.screenHeight / 2);
                            int numberRadius3 = ClockEngine.this.numberRadius;
                            int numberOffset3 = ClockEngine.this.numberOffset;
                            canvas.drawCircle(fx, fy, numberRadius3 + numberOffset3 - deductScreen, paint);
                            return;
                        }
                        default: {
                            return;
                        }
                    }
                }
                return;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
        }

        /**
         * Draws a wide 20sp band whose radius is dialRadius + radiusOffset - 50sp, half the
         * shorter side minus 50sp. That matches the filled dial's radius, so the band straddles
         * the dial's edge. On a 1080 pixel wide canvas at density 3 it is centered at 390 and
         * spans about 360 to 420.
         */
        public final void drawHourCircle(Canvas canvas) {
            float fx = 0.0F, fy = 0.0F;
            int c = Color.parseColor("#171513");
            int d = Color.parseColor("#221F1C");
            int trans = Color.parseColor("#221F1C");

            // Stroke width 20sp; a stroked circle spreads half of this on each side of the radius.
            int strokeWidth = (int) TypedValue.applyDimension(2, 20.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
            Paint paint = new Paint(1);
            DimensionUnits.setStrokeColor(paint, strokeWidth, "#171513");
            paint.setStyle(Paint.Style.STROKE);
            int deductScreen = (int) TypedValue.applyDimension(2, 50.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
            // The gradient axis runs from (0,0) to (100,70) in canvas coordinates, about 122
            // pixels long. MIRROR reflects it beyond that, so the band shows a repeating dark
            // shading that does not follow the circle. Once set, the shader supplies the stroke
            // color.
            LinearGradient linearGradient = new LinearGradient(0.0F, 0.0F, 100.0F, 70.0F, new int[]{Color.parseColor("#171513"), Color.parseColor("#221F1C")}, (float[]) null, Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            try {
                String alignment = ClockEngine.this.alignment;
                if (alignment == null) {
                    fx = (float) (this.screenWidth / 2);
                    fy = (float) (this.screenHeight / 2);
                    int dialRadius = ClockEngine.this.dialRadius;
                    int radiusOffset = ClockEngine.this.radiusOffset;
                    canvas.drawCircle(fx, fy, dialRadius + radiusOffset - deductScreen, paint);
                    return;
                }
                if (alignment != null) {
                    switch (alignment) {
                        case "bottom_right": {
                            fx = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                            fy = DimensionUnits.bottomAlignedScaled(this.screenWidth * this.sizeRatio, 2, this.screenHeight, 30.0F);
                            float f = (float) ClockEngine.this.dialRadius;
                            float f2 = (float) ClockEngine.this.radiusOffset;
                            canvas.drawCircle(fx, fy, (f + f2) - ((float) deductScreen), paint);
                            return;
                        }
                        case "bottom_left": {
                            fx = (this.screenWidth * this.sizeRatio) / 2;
                            fy = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenHeight, 30.0F);
                            float f = (float) ClockEngine.this.dialRadius;
                            float f2 = (float) ClockEngine.this.radiusOffset;
                            canvas.drawCircle(fx, fy, (f + f2) - ((float) deductScreen), paint);
                            return;
                        }
                        case "top_right": {
                            fx = (DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth));
                            int i2 = 40;
                            fy = (this.screenWidth * this.sizeRatio) / 2 + i2;
                            float f = (float) ClockEngine.this.dialRadius;
                            float f2 = (float) ClockEngine.this.radiusOffset;
                            canvas.drawCircle(fx, fy, (f + f2) - ((float) deductScreen), paint);
                            return;
                        }
                        case "top_left": {
                            int i2 = 40;
                            fx = (this.screenWidth * this.sizeRatio) / 2;
                            fy = fx + i2;
                            int dialRadius2 = ClockEngine.this.dialRadius;
                            int radiusOffset2 = ClockEngine.this.radiusOffset;
                            canvas.drawCircle(fx, fy, dialRadius2 + radiusOffset2 - deductScreen, paint);
                            return;
                        }
                        case "center": {
                            fx = (float) (this.screenWidth / 2);
                            fy = (float) (this.screenHeight / 2);
                            int dialRadius3 = ClockEngine.this.dialRadius;
                            int radiusOffset3 = ClockEngine.this.radiusOffset;
                            canvas.drawCircle(fx, fy, dialRadius3 + radiusOffset3 - deductScreen, paint);
                            return;
                        }
                        default: {
                            return;
                        }
                    }
                }
                return;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
        }

        /**
         * Draws a 7sp ring at half the shorter side minus 58sp, 366 pixels on a 1080 pixel wide
         * canvas at density 3. It is drawn after the hour band and over it. Both gradient stops
         * carry the same color, so the ring is one flat shade.
         */
        public final void drawFrameCircle(Canvas canvas) {
            float fx = 0.0F, fy = 0.0F;
            int c = Color.parseColor("#171513");
            int d = Color.parseColor("#221F1C");
            int trans = Color.parseColor("#221F1C");

            int strokeWidth = (int) TypedValue.applyDimension(2, 7.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
            Paint paint = new Paint(1);
            DimensionUnits.setStrokeColor(paint, strokeWidth, "#171513");
            paint.setStyle(Paint.Style.STROKE);
            // The 58sp deduction places this ring between the hour band at 50sp and the dial ring
            // at 65sp.
            int deductScreen = (int) TypedValue.applyDimension(2, 58.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
            LinearGradient linearGradient = new LinearGradient(0.0F, 0.0F, 100.0F, 70.0F, new int[]{Color.parseColor("#171513"), Color.parseColor("#171513")}, (float[]) null, Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            try {
                String alignment = ClockEngine.this.alignment;
                if (alignment == null) {
                    fx = (float) (this.screenWidth / 2);
                    fy = (float) (this.screenHeight / 2);
                    int dialRadius = ClockEngine.this.dialRadius;
                    int radiusOffset = ClockEngine.this.radiusOffset;
                    canvas.drawCircle(fx, fy, dialRadius + radiusOffset - deductScreen, paint);
                    return;
                }
                if (alignment != null) {
                    switch (alignment) {
                        case "bottom_right": {
                            fx = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                            fy = DimensionUnits.bottomAlignedScaled(this.screenWidth * this.sizeRatio, 2, this.screenHeight, 30.0F);
                            float f = (float) ClockEngine.this.dialRadius;
                            float f2 = (float) ClockEngine.this.radiusOffset;
                            canvas.drawCircle(fx, fy, (f + f2) - ((float) deductScreen), paint);
                            return;
                        }
                        case "bottom_left": {
                            fx = (this.screenWidth * this.sizeRatio) / 2;
                            fy = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenHeight, 30.0F);
                            float f = (float) ClockEngine.this.dialRadius;
                            float f2 = (float) ClockEngine.this.radiusOffset;
                            canvas.drawCircle(fx, fy, (f + f2) - ((float) deductScreen), paint);
                            return;
                        }
                        case "top_right": {
                            fx = (DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth));
                            int i2 = 40;
                            fy = (this.screenWidth * this.sizeRatio) / 2 + i2;
                            float f = (float) ClockEngine.this.dialRadius;
                            float f2 = (float) ClockEngine.this.radiusOffset;
                            canvas.drawCircle(fx, fy, (f + f2) - ((float) deductScreen), paint);
                            return;
                        }
                        case "top_left": {
                            int i2 = 40;
                            fx = (this.screenWidth * this.sizeRatio) / 2;
                            fy = fx + i2;
                            int dialRadius2 = ClockEngine.this.dialRadius;
                            int radiusOffset2 = ClockEngine.this.radiusOffset;
                            canvas.drawCircle(fx, fy, dialRadius2 + radiusOffset2 - deductScreen, paint);
                            return;
                        }
                        case "center": {
                            fx = (float) (this.screenWidth / 2);
                            fy = (float) (this.screenHeight / 2);
                            int dialRadius3 = ClockEngine.this.dialRadius;
                            int radiusOffset3 = ClockEngine.this.radiusOffset;
                            canvas.drawCircle(fx, fy, dialRadius3 + radiusOffset3 - deductScreen, paint);
                            return;
                        }
                        default: {
                            return;
                        }
                    }
                }
                return;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
        }

        /**
         * Draws one full frame. It refreshes colors, recomputes layout when the canvas size calls
         * for it, and fills the dial. Then it draws the numerals, tick marks and rings, the three
         * hands and the center dot, in that order, so later layers cover earlier ones. Every step
         * reads the cached layout fields, so the layout block has to stay ahead of all drawing.
         */
        public final void drawFace(Canvas canvas) {
            Tracker.secondColorKey();
            // Each guard here compares a literal with itself and so always holds. The color reads
            // therefore run on every call, and a color saved to prefs shows on the next frame.
            if (Intrinsics.areEqual("selectsecondColor", "selectsecondColor")) {
                Tracker.secondColorKey();
                secondColor = prefs.getInt("selectsecondColor", -1);
            }

            Tracker.handColorKey();
            if (Intrinsics.areEqual("selecthrormintColor", "selecthrormintColor")) {
                Tracker.handColorKey();
                hourMinuteColor = prefs.getInt("selecthrormintColor", -1);
            }

            Tracker.lineColorKey();
            if (Intrinsics.areEqual("Line_color", "Line_color")) {
                Tracker.lineColorKey();
                lineColor = prefs.getInt("Line_color", -1448498775);
            }

            Tracker.dotsColorKey();
            if (Intrinsics.areEqual("select_dots_Color", "select_dots_Color")) {
                Tracker.dotsColorKey();
                int i2 = prefs.getInt("select_dots_Color", -1);
            }

            Tracker.numberColorKey();
            if (Intrinsics.areEqual("select_num_Color", "select_num_Color")) {
                Tracker.numberColorKey();
                numberColor = prefs.getInt("select_num_Color", -1);
            }

            // Debug logging only; the values are not used afterwards.
            Log.e("width", "" + width);
            Log.e("width", "" + height);
            try {
                // Geometry is worked out on the first frame that gets here, then cached by
                // setting initialized. It is worked out again whenever a non-empty canvas differs
                // from the cached screenWidth and screenHeight.
                if (!initialized || (canvas.getWidth() != 0 && canvas.getHeight() != 0 && (canvas.getWidth() != screenWidth || canvas.getHeight() != screenHeight))) {
                    // Replaced on each layout pass; the per-frame setup further down reconfigures
                    // it anyway.
                    numberPaint = new Paint(1);
                    try {
                        // Only a canvas with both sides zero is rejected, with a short toast
                        // (duration 0 is LENGTH_SHORT). If the very first canvas is empty, the
                        // screen size stays 0x0, the radii come out negative and initialized is
                        // still set. The next non-empty canvas differs from 0x0, so layout is
                        // computed again then.
                        if (canvas.getHeight() == 0 && canvas.getWidth() == 0) {
                            Toast.makeText(ClockWallpaperServiceNew.this, ClockWallpaperServiceNew.this.getString(R.string.some_wrong), 0).show();
                        } else {
                            screenHeight = canvas.getHeight();
                            screenWidth = canvas.getWidth();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // Unit 1 is COMPLEX_UNIT_DIP, which scales with density only, unlike the sp
                    // sizes used for strokes. At density 3, 150dp becomes 450 pixels.
                    int i_150 = (int) TypedValue.applyDimension(1, 150.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                    int i_130 = (int) TypedValue.applyDimension(1, 130.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                    int i_55 = (int) TypedValue.applyDimension(1, 55.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                    int i_100 = (int) TypedValue.applyDimension(1, 100.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                    int i_80 = (int) TypedValue.applyDimension(1, 80.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                    int i_70 = (int) TypedValue.applyDimension(1, 70.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                    int i_65 = (int) TypedValue.applyDimension(1, 65.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                    int i_88 = (int) TypedValue.applyDimension(1, 88.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                    int i_60 = (int) TypedValue.applyDimension(1, 60.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                    int i_83 = (int) TypedValue.applyDimension(1, 83.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                    int i_70_new = (int) TypedValue.applyDimension(1, 70.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                    // Adding ZERO leaves the dp pixel value unchanged.
                    radiusOffset = ClockEngine.this.ZERO + i_100;
                    dialOffset = ClockEngine.this.ZERO + i_83;
                    // A 720x1560 canvas gets a 60dp hour offset instead of 88dp, making hourRadius
                    // longer on that size.
                    if (screenWidth == 720 && screenHeight == 1560) {
                        hourOffset = ClockEngine.this.ZERO + i_60;
                    } else {
                        hourOffset = ClockEngine.this.ZERO + i_88;
                    }

                    minuteOffset = ClockEngine.this.ZERO + i_80;
                    // 150dp converts to a nonzero pixel count at any normal density, so
                    // secondOffset is normally 70dp.
                    if (i_150 != ClockEngine.this.ZERO) {
                        secondOffset = ClockEngine.this.ZERO + i_70;
                    } else if (width == 1080 && screenHeight == 1920) {
                        secondOffset = ClockEngine.this.ZERO + i_65;
                    }

                    // That same 720x1560 size uses 130dp for numberOffset instead of 150dp,
                    // enlarging numberRadius and the dial ring radii derived from it.
                    if (screenWidth == 720 && screenHeight == 1560) {
                        numberOffset = i_130;
                    } else {
                        numberOffset = i_150;
                    }

                    // All radii come from the shorter side, so the dial fits in portrait and
                    // landscape alike.
                    int dialLen = Math.min(screenHeight, screenWidth);
                    int secondLen = Math.min(screenHeight, screenWidth);
                    // Example on a 1080x1920 canvas at density 3: dialLen 1080, dialRadius 540 -
                    // 300 = 240, hourRadius 540 - 264 = 276, minuteRadius 540 - 240 = 300,
                    // secondRadius 540 - 210 = 330, numberRadius 540 - 450 = 90.
                    dialRadius = (dialLen / 2) - radiusOffset;
                    int hourLen = (dialLen / 2);
                    int minuteLen = (dialLen / 2);
                    hourRadius = (dialLen / 2) - hourOffset;
                    minuteRadius = (dialLen / 2) - minuteOffset;
                    secondRadius = (dialLen / 2) - secondOffset;
                    // When the shorter side is zero, numberRadius keeps its previous value instead
                    // of becoming negative.
                    if (dialLen != ClockEngine.this.ZERO) {
                        numberRadius = (secondLen / 2) - numberOffset;
                    }

                    // Integer division: 1080 / 20 = 54 and 1080 / 17 = 63 pixels.
                    tailLength = dialLen / 20;
                    tailPadding = dialLen / 17;
                    // Set last, so any exception thrown above leaves the layout flagged for
                    // another try on the next frame.
                    initialized = true;
                }

                // Paint for the filled dial disc in a near-black color, drawn first so every other
                // layer lies on top of it.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.parseColor("#151514"));
                paint.setStyle(Paint.Style.FILL);
                // The disc radius is dialRadius + radiusOffset - 50sp, half the shorter side minus
                // 50sp, the same radius as the hour band. At density 3 and font scale 1 on a 1080
                // pixel wide canvas it is 540 - 150 = 390.
                int deductScreen = (int) TypedValue.applyDimension(2, 50.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                Log.e("valueint", "" + deductScreen);
                if (deductScreen != ClockEngine.this.ZERO) {
                    try {
                        String alignment = ClockEngine.this.alignment;
                        if (alignment == null) {
                            float fx = (float) (this.screenWidth / 2);
                            float fy = (float) (this.screenHeight / 2);
                            canvas.drawCircle(fx, fy, (float) (this.dialRadius + this.radiusOffset - deductScreen), paint);
                        } else {
                            switch (alignment) {
                                case "bottom_right": {
                                    // The corner center is worked out inline here: x = width -
                                    // width * sizeRatio / 2, so 1080 - 437.4 = 642.6.
                                    float f4 = this.screenWidth;
                                    float f5 = sizeRatio * f4;
                                    float fx = f4 - f5 / 2.0F;
                                    float fy = DimensionUnits.bottomAlignedScaled(f5, 2, this.screenHeight, 30.0F);
                                    int dialRadius = ClockEngine.this.dialRadius;
                                    int radiusOffset = ClockEngine.this.radiusOffset;
                                    canvas.drawCircle(fx, fy, (float) (dialRadius + radiusOffset - deductScreen), paint);
                                    break;
                                }
                                case "bottom_left": {
                                    float fx = (this.screenWidth * sizeRatio) / 2;
                                    // Bottom-left center: y = height - x - 30, so on a 1080x1920
                                    // canvas 1920 - 437.4 - 30 = 1452.6, which keeps the disc
                                    // clear of the bottom edge.
                                    float fy = this.screenHeight - fx - 30.0F;
                                    int dialRadius = ClockEngine.this.dialRadius;
                                    int radiusOffset = ClockEngine.this.radiusOffset;
                                    canvas.drawCircle(fx, fy, (float) (dialRadius + radiusOffset - deductScreen), paint);
                                    break;
                                }
                                case "top_right": {
                                    float f4 = this.screenWidth;
                                    float f5 = sizeRatio * f4;
                                    float fx = f4 - f5 / 2.0F;
                                    // Top-right shares the right-hand x with bottom_right and the
                                    // top y of top_left: 437.4 + 40 = 477.4.
                                    float fy = f5 / 2 + 40.0F;
                                    int dialRadius = ClockEngine.this.dialRadius;
                                    int radiusOffset = ClockEngine.this.radiusOffset;
                                    canvas.drawCircle(fx, fy, (float) (dialRadius + radiusOffset - deductScreen), paint);
                                    break;
                                }
                                case "top_left": {
                                    float fx = (this.screenWidth * sizeRatio) / 2;
                                    float fy = 40 + fx;
                                    canvas.drawCircle(fx, fy, (float) ((this.dialRadius + this.radiusOffset) - deductScreen), paint);
                                    break;
                                }
                                case "center": {
                                    float fx = (float) (this.screenWidth / 2);
                                    float fy = (float) (this.screenHeight / 2);
                                    int dialRadius = ClockEngine.this.dialRadius;
                                    int radiusOffset = ClockEngine.this.radiusOffset;
                                    canvas.drawCircle(fx, fy, (float) (dialRadius + radiusOffset - deductScreen), paint);
                                    break;
                                }
                                // Unknown alignment leaves the dial unfilled.
                                default: {
                                    break;
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // reset clears the paint's color, style, width and text size. The setters that
                // follow rebuild it from current fields, so each frame starts from the same setup
                // and picks up a changed numberColor.
                Paint paint1 = numberPaint;
                if (paint1 != null) {
                    paint1.reset();
                }

                Paint paint2 = numberPaint;
                if (paint2 != null) {
                    paint2.setColor(numberColor);
                }

                Paint paint3 = numberPaint;
                if (paint3 != null) {
                    paint3.setStyle(Paint.Style.STROKE);
                }

                Paint paint4 = numberPaint;
                if (paint4 != null) {
                    paint4.setStrokeWidth(2.0f);
                }

                Paint paint5 = numberPaint;
                if (paint5 != null) {
                    paint5.setAntiAlias(true);
                }

                // Numeral text is 10sp, so it follows the font scale. The same int cast truncates
                // fractional pixels.
                int text_10 = (int) TypedValue.applyDimension(2, 10.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                Paint paint6 = numberPaint;
                Intrinsics.checkNotNull(paint6);
                paint6.setTextSize(text_10);
                // The numerals sit on a circle of radius minuteRadius, not numberRadius.
                for (int num : numerals) {
                    String c = String.valueOf(num);
                    Paint paint7 = numberPaint;
                    Intrinsics.checkNotNull(paint7);
                    paint7.getTextBounds(c, 0, c.length(), textBounds);
                    // 3 lands at angle 0, pointing right, and each step adds 30 degrees. 12 gives
                    // 3 * PI / 2, where cos is 0 and sin is -1, so it points straight up, since
                    // screen y grows downward.
                    double angle = (num - 3) * (Math.PI / 6);
                    // The screen-center position is shifted left by half the text width and down
                    // by half its height. Because drawText uses the baseline, this centers the
                    // glyph on the circle point. Example: numeral 3, minuteRadius 300, width 1080
                    // gives cx = 540 + 300 - w/2.
                    int cx = (int) ((screenWidth / 2) + Math.cos(angle) * minuteRadius - textBounds.width() / 2);
                    int cy = (int) ((screenHeight / 2) + Math.sin(angle) * minuteRadius + textBounds.height() / 2);
                    if (cx == ClockEngine.this.ZERO && cy == ClockEngine.this.ZERO && angle == 0.0) {
                        continue;
                    }
                    try {
                        String alignment = ClockEngine.this.alignment;
                        if (alignment == null) {
                            Paint paint8 = numberPaint;
                            Intrinsics.checkNotNull(paint8);
                            canvas.drawText(String.valueOf(num), (float) cx, (float) cy, paint8);
                            continue;
                        }
                        // Corner layouts apply the same polar offset, cos and sin of angle times
                        // minuteRadius, around the corner clock's center instead of the screen
                        // center.
                        switch (alignment) {
                            case "bottom_right": {
                                String c3 = String.valueOf(num);
                                Paint paint10 = numberPaint;
                                Intrinsics.checkNotNull(paint10);
                                paint10.getTextBounds(c3, 0, c3.length(), textBounds);
                                float fx1 = DimensionUnits.rightAligned(sizeRatio, this.screenWidth, 2.0F, this.screenWidth);
                                int cx2 = (int) (Math.cos(angle) * minuteRadius + fx1 - textBounds.width() / 2);
                                float fy1 = DimensionUnits.bottomAlignedScaled(screenWidth * sizeRatio, 2, screenHeight, 30.0F);
                                int cy2 = (int) (Math.sin(angle) * minuteRadius + fy1 + textBounds.height() / 2);
                                if (cx2 == ClockEngine.this.ZERO && cy2 == ClockEngine.this.ZERO && angle == 0.0) {
                                    break;
                                }
                                Paint paint11 = numberPaint;
                                Intrinsics.checkNotNull(paint11);
                                canvas.drawText(String.valueOf(num), (float) cx2, (float) cy2, paint11);
                                break;
                            }
                            // The centered layout reuses cx and cy, which were already measured
                            // from the screen center.
                            case "center": {
                                Paint paint12 = numberPaint;
                                Intrinsics.checkNotNull(paint12);
                                canvas.drawText(String.valueOf(num), (float) cx, (float) cy, paint12);
                                break;
                            }
                            case "top_left": {
                                String c5 = String.valueOf(num);
                                Paint paint14 = numberPaint;
                                Intrinsics.checkNotNull(paint14);
                                paint14.getTextBounds(c5, 0, c5.length(), textBounds);
                                // Top-left center is (437.4, 477.4) on a 1080 pixel wide canvas;
                                // the numeral offsets are added to that point.
                                int cx5 = (int) ((screenWidth * sizeRatio) / 2 + Math.cos(angle) * minuteRadius - textBounds.width() / 2);
                                int cy5 = (int) (((screenWidth * sizeRatio) / 2) + 40.0F + Math.sin(angle) * minuteRadius + textBounds.height() / 2);
                                if (cx5 == ClockEngine.this.ZERO && cy5 == ClockEngine.this.ZERO && angle == 0.0) {
                                    break;
                                }
                                Paint paint15 = numberPaint;
                                Intrinsics.checkNotNull(paint15);
                                canvas.drawText(String.valueOf(num), (float) cx5, (float) cy5, paint15);
                                break;
                            }
                            case "bottom_left": {
                                String c6 = String.valueOf(num);
                                Paint paint16 = numberPaint;
                                Intrinsics.checkNotNull(paint16);
                                paint16.getTextBounds(c6, 0, c6.length(), textBounds);
                                int cx6 = (int) ((screenWidth * sizeRatio) / 2 + Math.cos(angle) * minuteRadius - textBounds.width() / 2);
                                float fy6 = DimensionUnits.bottomAligned(this.screenWidth, sizeRatio, 2.0F, (float) this.screenHeight, 30.0F);
                                int cy6 = (int) (Math.sin(angle) * minuteRadius + fy6 + textBounds.height() / 2);
                                if (cx6 == ClockEngine.this.ZERO && cy6 == ClockEngine.this.ZERO && angle == 0.0) {
                                    break;
                                }
                                Paint paint17 = numberPaint;
                                Intrinsics.checkNotNull(paint17);
                                canvas.drawText(String.valueOf(num), (float) cx6, (float) cy6, paint17);
                                break;
                            }
                            case "top_right": {
                                String c4 = String.valueOf(num);
                                Paint paint13 = numberPaint;
                                Intrinsics.checkNotNull(paint13);
                                paint13.getTextBounds(c4, 0, c4.length(), textBounds);
                                float fx1 = DimensionUnits.rightAligned(sizeRatio, this.screenWidth, 2.0F, this.screenWidth);
                                int cx4 = (int) (Math.cos(angle) * minuteRadius + fx1 - textBounds.width() / 2);
                                double fy4 = this.screenWidth * sizeRatio / 2 + 40.0F;
                                int cy4 = (int) (Math.sin(angle) * minuteRadius + fy4 + textBounds.height() / 2);
                                if (cx4 == ClockEngine.this.ZERO && cy4 == ClockEngine.this.ZERO && angle == 0.0) {
                                    break;
                                }
                                Paint paint18 = numberPaint;
                                Intrinsics.checkNotNull(paint18);
                                canvas.drawText(String.valueOf(num), (float) cx4, (float) cy4, paint18);
                                break;
                            }
                            // Unknown alignment draws no numerals.
                            default: {
                                break;
                            }
                        }
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    }
                }

                // The center dot shares its orange with the quarter tick marks.
                Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                centerPaint.setStyle(Paint.Style.FILL);
                centerPaint.setColor(Color.parseColor("#F79120"));
                // The ticks and rings are drawn after the numerals and before the hands, so the
                // hands always lie on top.
                drawTickMarks(canvas);
                drawDialRing(canvas);
                drawDialRingWide(canvas);
                drawHourCircle(canvas);
                drawFrameCircle(canvas);
                // Current time in the device's default time zone.
                Calendar calendar = Calendar.getInstance();
                // Calendar field 11 is HOUR_OF_DAY (0 to 23), 12 is MINUTE and 13 is SECOND.
                int hour = calendar.get(11);
                int minute = calendar.get(12);
                // Converts the hour to the 0..60 scale that drawHand uses, five units per hour.
                // minute / 60.0F adds the fraction of the hour, so the hour hand moves between
                // hour marks. For example, 13:45 gives (1 + 0.75) * 5 = 8.75. Hour 12
                // gives 60, which points the same way as 0.
                float f = ((hour > 12 ? hour - 12 : hour) + (minute / 60.0F)) * 5.0F;
                drawHand(canvas, f, true, false);
                // Minutes and seconds are passed as whole numbers, so the minute hand moves in 6
                // degree steps once a minute and the second hand once a second.
                drawHand(canvas, minute, false, false);
                drawHand(canvas, calendar.get(13), false, true);
                // The dot radius is 2sp, drawn last so it covers the pivot where the hands meet.
                int center_dots_radius = (int) TypedValue.applyDimension(2, 2.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                String alignment = ClockEngine.this.alignment;
                if (alignment == null) {
                    // Uses the canvas size directly, which matches screenWidth and screenHeight
                    // once layout has run for this canvas.
                    canvas.drawCircle((float) (canvas.getWidth() / 2), (float) (canvas.getHeight() / 2), (float) center_dots_radius, centerPaint);
                } else {
                    switch (alignment) {
                        case "bottom_right": {
                            float f7 = this.screenWidth;
                            float f8 = this.sizeRatio * f7;
                            float fx = f7 - f8 / 2.0F;
                            float fy = DimensionUnits.bottomAlignedScaled(f8, 2, this.screenHeight, 30.0F);
                            canvas.drawCircle(fx, fy, (float) center_dots_radius, centerPaint);
                            break;
                        }
                        case "bottom_left": {
                            float fx = this.screenWidth * this.sizeRatio / 2;
                            float fy = this.screenHeight - fx - 30.0F;
                            canvas.drawCircle(fx, fy, (float) center_dots_radius, centerPaint);
                            break;
                        }
                        case "top_right": {
                            float f7 = this.screenWidth;
                            float f8 = this.sizeRatio * f7;
                            float fx = f7 - f8 / 2.0F;
                            float fy = f8 / 2 + 40.0F;
                            canvas.drawCircle(fx, fy, (float) center_dots_radius, centerPaint);
                            break;
                        }
                        case "top_left": {
                            float fx = this.screenWidth * this.sizeRatio / 2;
                            float fy = 40 + fx;
                            canvas.drawCircle(fx, fy, (float) center_dots_radius, centerPaint);
                            break;
                        }
                        case "center": {
                            float f2 = (float) (canvas.getWidth() / 2);
                            float f3 = (float) (canvas.getHeight() / 2);
                            canvas.drawCircle(f2, f3, (float) center_dots_radius, centerPaint);
                            break;
                        }
                        // Unknown alignment leaves out the dot.
                        default: {
                            break;
                        }
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Draws one hand for loc on a 0 to 60 dial scale. The angle is PI * loc / 30 - PI / 2, so
         * 0 points up, 15 right and 30 down. Example: loc 8.75 gives about -37.5 degrees, up and
         * to the right, 52.5 degrees clockwise from twelve. isSecond picks the second hand, its
         * tail and paint; otherwise isHour picks the shorter hour length.
         */
        public final void drawHand(Canvas canvas, double loc, boolean isHour, boolean isSecond) {
            // Stroke widths in sp, truncated to whole pixels by the casts.
            int strokeWidth = (int) TypedValue.applyDimension(2, 3.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
            int i2 = (int) TypedValue.applyDimension(2, 2.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
            Paint paint = new Paint(1);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(hourMinuteColor);
            // Color and width for the second-hand paint are set further down, only when isSecond
            // is true.
            Paint paintSec = new Paint(1);
            paintSec.setStyle(Paint.Style.STROKE);
            paintSec.setStrokeCap(Paint.Cap.ROUND);
            // White 5sp round-capped paint, used for both the hour and the minute hand.
            Paint paintSecOuter = new Paint(1);
            paintSecOuter.setStrokeWidth((int) TypedValue.applyDimension(2, 5.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics()));
            paintSecOuter.setColor(-1);
            paintSecOuter.setStrokeCap(Paint.Cap.ROUND);
            double angle = ((Math.PI * loc) / 30) - (Math.PI / 2);
            // Hour and minute length: secondRadius - tailLength, minus tailPadding for the hour
            // hand. With 330, 54 and 63 the minute hand is 276 pixels long and the hour hand 213.
            int new_hour_radius = secondRadius - tailLength;
            if (isHour) {
                new_hour_radius -= tailPadding;
            }
            // Tail length behind the pivot: 90 - 54 = 36 pixels. While numberRadius is 0 the
            // previous handTail stays in use.
            if (numberRadius != 0) {
                handTail = numberRadius - tailLength;
                if (isHour) {
                    handTail -= tailPadding;
                }
            }

            // Second hand length: hourRadius - tailLength = 276 - 54 = 222 pixels. isHour is false
            // for the second hand, so tailPadding is not subtracted.
            int handTail2 = hourRadius - tailLength;
            if (isHour) {
                handTail2 -= tailPadding;
            }

            if (isSecond) {
                paintSec.setColor(ClockEngine.this.secondColor);
            }

            if (isSecond) {
                paintSec.setStrokeWidth(i2);
            }

            if (isSecond) {
                String alignment = ClockEngine.this.alignment;
                // Null alignment runs the second hand from the screen center.
                if (alignment == null) {
                    float fx = (float) (this.screenWidth / 2);
                    float fy = (float) (this.screenHeight / 2);
                    float endX = (float) (Math.cos(angle) * handTail2 + this.screenWidth / 2);
                    canvas.drawLine(fx, fy, endX, (float) b_2.d(angle, handTail2, this.screenHeight / 2), paintSec);
                } else {
                    switch (alignment) {
                        case "bottom_right": {
                            float fx = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                            float fy = DimensionUnits.bottomAlignedScaled(this.screenWidth * this.sizeRatio, 2.0F, this.screenHeight, 30.0F);
                            double k = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                            float endX = (float) (Math.cos(angle) * handTail2 + k);
                            double l = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, (float) this.screenHeight, 30.0F);
                            canvas.drawLine(fx, fy, endX, (float) b_2.d(angle, handTail2, l), paintSec);
                            break;
                        }
                        case "center": {
                            // A null canvas skips the second hand for the centered layout only.
                            if (canvas == null) {
                                break;
                            }
                            float fx = (float) (this.screenWidth / 2);
                            float fy = (float) (this.screenHeight / 2);
                            float endY = (float) b_2.d(angle, handTail2, this.screenHeight / 2);
                            float endX = (float) (Math.cos(angle) * handTail2 + this.screenWidth / 2);
                            canvas.drawLine(fx, fy, endX, endY, paintSec);
                            break;
                        }
                        case "top_left": {
                            float fx = this.screenWidth * this.sizeRatio / 2;
                            float endY = (float) b_2.d(angle, handTail2, DimensionUnits.topAligned(this.screenWidth, this.sizeRatio, 2.0F, 40.0F));
                            float endX = (float) (Math.cos(angle) * handTail2 + this.screenWidth * this.sizeRatio / 2);
                            float fy = this.screenWidth * this.sizeRatio / 2 + 40;
                            canvas.drawLine(fx, fy, endX, endY, paintSec);
                            break;
                        }
                        case "bottom_left": {
                            float l = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenHeight, 30.0F);
                            canvas.drawLine(this.screenWidth * this.sizeRatio / 2, l, (float) (Math.cos(angle) * handTail2 + this.screenWidth * this.sizeRatio / 2), (float) b_2.d(angle, handTail2, DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, (float) this.screenHeight, 30.0F)), paintSec);
                            break;
                        }
                        case "top_right": {
                            float k1 = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                            double k2 = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                            canvas.drawLine(k1, this.screenWidth * this.sizeRatio / 2 + 40.0F, (float) (Math.cos(angle) * handTail2 + k2), (float) b_2.d(angle, handTail2, DimensionUnits.topAligned(this.screenWidth, this.sizeRatio, 2.0F, 40.0F)), paintSec);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }

                // The tail is drawn from the pivot in the opposite direction, subtracting cos and
                // sin times handTail. It uses a thicker 6sp round-capped stroke in secondColor.
                int tailStroke = (int) TypedValue.applyDimension(2, 6.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                Paint paintTail = new Paint(1);
                paintTail.setStrokeWidth(tailStroke);
                paintTail.setColor(ClockEngine.this.secondColor);
                paintTail.setStrokeCap(Paint.Cap.ROUND);
                String tailAlignment = ClockEngine.this.alignment;
                // Null alignment is mapped to "center" so the tail's switch handles both the same
                // way.
                if (tailAlignment == null) {
                    tailAlignment = "center";
                }
                switch (tailAlignment) {
                    case "bottom_right": {
                        float fx = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                        float fy = DimensionUnits.bottomAlignedScaled(this.screenWidth * this.sizeRatio, 2.0F, this.screenHeight, 30.0F);
                        float endX = (float) (DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth) - Math.cos(angle) * handTail);
                        double l = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, (float) this.screenHeight, 30.0F);
                        canvas.drawLine(fx, fy, endX, (float) (l - Math.sin(angle) * handTail), paintTail);
                        break;
                    }
                    case "center": {
                        float fx = (float) (this.screenWidth / 2);
                        float fy = (float) (this.screenHeight / 2);
                        float endX = (float) (this.screenWidth / 2 - Math.cos(angle) * handTail);
                        double centerY = this.screenHeight / 2;
                        canvas.drawLine(fx, fy, endX, (float) (centerY - Math.sin(angle) * handTail), paintTail);
                        break;
                    }
                    case "top_left": {
                        float fx = this.screenWidth * this.sizeRatio / 2;
                        canvas.drawLine(fx, fx + 40, (float) (fx - Math.cos(angle) * handTail), (float) (DimensionUnits.topAligned(this.screenWidth, this.sizeRatio, 2.0F, 40.0F) - Math.sin(angle) * handTail), paintTail);
                        break;
                    }
                    case "bottom_left": {
                        float fx = this.screenWidth * this.sizeRatio / 2;
                        float l = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenHeight, 30.0F);
                        canvas.drawLine(fx, l, (float) (fx - Math.cos(angle) * handTail), (float) (DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, (float) this.screenHeight, 30.0F) - Math.sin(angle) * handTail), paintTail);
                        break;
                    }
                    case "top_right": {
                        float k1 = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                        canvas.drawLine(k1, this.screenWidth * this.sizeRatio / 2 + 40.0F, (float) (DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth) - Math.cos(angle) * handTail), (float) (DimensionUnits.topAligned(this.screenWidth, this.sizeRatio, 2.0F, 40.0F) - Math.sin(angle) * handTail), paintTail);
                        break;
                    }
                    // Unknown alignment draws no tail.
                    default: {
                        break;
                    }
                }
            } else {
                String alignment = ClockEngine.this.alignment;
                if (alignment == null) {
                    // Null alignment runs the hour or minute hand from the screen center outward
                    // by new_hour_radius.
                    if (canvas != null) {
                        float fx = (float) (this.screenWidth / 2);
                        float fy = (float) (this.screenHeight / 2);
                        float endY = (float) b_2.d(angle, new_hour_radius, this.screenHeight / 2);
                        float endX = (float) (Math.cos(angle) * new_hour_radius + this.screenWidth / 2);
                        canvas.drawLine(fx, fy, endX, endY, paintSecOuter);
                    }
                } else {
                    switch (alignment) {
                        case "bottom_right": {
                            float fx = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                            float fy = DimensionUnits.bottomAlignedScaled(this.screenWidth * this.sizeRatio, 2.0F, this.screenHeight, 30.0F);
                            double k = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                            float endY = (float) b_2.d(angle, new_hour_radius, DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, (float) this.screenHeight, 30.0F));
                            float endX = (float) (Math.cos(angle) * new_hour_radius + k);
                            canvas.drawLine(fx, fy, endX, endY, paintSecOuter);
                            break;
                        }
                        case "center": {
                            float fx = (float) (this.screenWidth / 2);
                            float fy = (float) (this.screenHeight / 2);
                            // In "center", the hour and minute hands run from the screen center.
                            float endY = (float) (Math.sin(angle) * new_hour_radius + this.screenHeight / 2);
                            float endX = (float) (Math.cos(angle) * new_hour_radius + this.screenWidth / 2);
                            canvas.drawLine(fx, fy, endX, endY, paintSecOuter);
                            break;
                        }
                        case "top_left": {
                            float fx = this.screenWidth * this.sizeRatio / 2;
                            float top = DimensionUnits.topAligned(this.screenWidth, this.sizeRatio, 2.0F, 40.0F);
                            float endX = (float) (Math.cos(angle) * new_hour_radius + this.screenWidth * this.sizeRatio / 2);
                            float fy = this.screenWidth * this.sizeRatio / 2 + 40;
                            float endY = (float) b_2.d(angle, new_hour_radius, top);
                            canvas.drawLine(fx, fy, endX, endY, paintSecOuter);
                            break;
                        }
                        case "bottom_left": {
                            float fx = this.screenWidth * this.sizeRatio / 2;
                            float fy = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenHeight, 30.0F);
                            float bottom = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, (float) this.screenHeight, 30.0F);
                            float endX = (float) (this.screenWidth * this.sizeRatio / 2 + Math.cos(angle) * new_hour_radius);
                            float endY = (float) b_2.d(angle, new_hour_radius, bottom);
                            canvas.drawLine(fx, fy, endX, endY, paintSecOuter);
                            break;
                        }
                        case "top_right": {
                            float fx = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                            float fy = this.screenWidth * this.sizeRatio / 2 + 40.0F;
                            double k = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                            float endY = (float) b_2.d(angle, new_hour_radius, DimensionUnits.topAligned(this.screenWidth, this.sizeRatio, 2.0F, 40.0F));
                            float endX = (float) (k + Math.cos(angle) * new_hour_radius);
                            canvas.drawLine(fx, fy, endX, endY, paintSecOuter);
                            break;
                        }
                        // Unknown alignment draws no hand.
                        default: {
                            break;
                        }
                    }
                }
            }

            if (isSecond) {
                int tailStroke = (int) TypedValue.applyDimension(2, 6.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
                Paint paintTail = new Paint(1);
                paintTail.setStrokeWidth(tailStroke);
                paintTail.setColor(ClockEngine.this.secondColor);
                paintTail.setStrokeCap(Paint.Cap.ROUND);
                String tailAlignment = ClockEngine.this.alignment;
                if (tailAlignment == null) {
                    tailAlignment = "center";
                }
                switch (tailAlignment) {
                    case "bottom_right": {
                        float fx = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                        float fy = DimensionUnits.bottomAlignedScaled(this.screenWidth * this.sizeRatio, 2.0F, this.screenHeight, 30.0F);
                        float endX = (float) (DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth) - Math.cos(angle) * handTail);
                        float l = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, (float) this.screenHeight, 30.0F);
                        float endY = (float) (l - Math.sin(angle) * handTail);
                        canvas.drawLine(fx, fy, endX, endY, paintTail);
                        break;
                    }
                    case "center": {
                        float fx = (float) (this.screenWidth / 2);
                        float fy = (float) (this.screenHeight / 2);
                        float endX = (float) (this.screenWidth / 2 - Math.cos(angle) * handTail);
                        double centerY = this.screenHeight / 2;
                        canvas.drawLine(fx, fy, endX, (float) (centerY - Math.sin(angle) * handTail), paintTail);
                        break;
                    }
                    case "top_left": {
                        float fx = this.screenWidth * this.sizeRatio / 2;
                        float fy = this.screenWidth * this.sizeRatio / 2 + 40;
                        float endX = (float) (this.screenWidth * this.sizeRatio / 2 - Math.cos(angle) * handTail);
                        double top = DimensionUnits.topAligned(this.screenWidth, this.sizeRatio, 2.0F, 40.0F);
                        canvas.drawLine(fx, fy, endX, (float) (top - Math.sin(angle) * handTail), paintTail);
                        break;
                    }
                    case "bottom_left": {
                        float fx = this.screenWidth * this.sizeRatio / 2;
                        float fy = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenHeight, 30.0F);
                        float endX = (float) (this.screenWidth * this.sizeRatio / 2 - Math.cos(angle) * handTail);
                        double bottom = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, (float) this.screenHeight, 30.0F);
                        canvas.drawLine(fx, fy, endX, (float) (bottom - Math.sin(angle) * handTail), paintTail);
                        break;
                    }
                    case "top_right": {
                        float fx = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                        float fy = this.screenWidth * this.sizeRatio / 2 + 40.0F;
                        float endX = (float) (DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth) - Math.cos(angle) * handTail);
                        float top = DimensionUnits.topAligned(this.screenWidth, this.sizeRatio, 2.0F, 40.0F);
                        float endY = (float) (top - Math.sin(angle) * handTail);
                        canvas.drawLine(fx, fy, endX, endY, paintTail);
                        break;
                    }
                    // Unknown alignment leaves the method here.
                    default: {
                        return;
                    }
                }
            }
        }

        /**
         * Draws sixty tick marks around the clock center chosen by alignment. Marks at 0, 15, 30
         * and 45 are orange; the rest use -12303292, the value of Color.DKGRAY. Both ends of each
         * mark scale with centerX and are then divided by a ratio, so mark size follows the
         * clock's horizontal position. An unknown alignment returns before drawing.
         */
        public final void drawTickMarks(Canvas canvas) {
            int strokeWidth = (int) TypedValue.applyDimension(2, 2.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
            Paint paint = new Paint(1);
            float strokeWidthF = strokeWidth;
            paint.setStrokeWidth(strokeWidthF);
            paint.setColor(-12303292);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            // Mark length before scaling is this 2sp inset: each mark runs from centerX - inset to
            // centerX, then is divided by the ratio.
            int inset = (int) TypedValue.applyDimension(2, 2.0F, ClockWallpaperServiceNew.this.getResources().getDisplayMetrics());
            try {
                String alignment = this.alignment;
                float centerX;
                float centerY;
                // Divisor used for the marks when the standard-size condition below does not hold
                double fallbackRatio;
                if (alignment == null) {
                    // Null and "center" alignments take the canvas size directly, like the center
                    // dot.
                    centerX = (float) (canvas.getWidth() / 2);
                    centerY = (float) (canvas.getHeight() / 2);
                    fallbackRatio = 2.1;
                } else {
                    switch (alignment) {
                        case "bottom_right":
                            centerX = DimensionUnits.rightAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenWidth);
                            centerY = DimensionUnits.bottomAlignedScaled(this.screenWidth * this.sizeRatio, 2, this.screenHeight, 30.0F);
                            fallbackRatio = 2.1;
                            break;
                        case "center":
                            centerX = (float) (canvas.getWidth() / 2);
                            centerY = (float) (canvas.getHeight() / 2);
                            fallbackRatio = 2.1;
                            break;
                        case "top_left":
                            // Top-left and bottom-left use a divisor of 1.2 when the standard-size
                            // condition fails, while the other layouts keep 2.1.
                            centerX = this.screenWidth * this.sizeRatio / 2;
                            centerY = this.screenWidth * this.sizeRatio / 2 + 40;
                            fallbackRatio = 1.2;
                            break;
                        case "bottom_left":
                            centerX = this.screenWidth * this.sizeRatio / 2;
                            centerY = DimensionUnits.bottomAligned(this.screenWidth, this.sizeRatio, 2.0F, this.screenHeight, 30.0F);
                            fallbackRatio = 1.2;
                            break;
                        case "top_right":
                            centerX = DimensionUnits.rightAligned((float) this.screenWidth, this.sizeRatio, 2.0F, (float) this.screenWidth);
                            centerY = 40.0F + this.screenWidth * this.sizeRatio / 2;
                            fallbackRatio = 2.1;
                            break;
                        default:
                            // Any other alignment string returns without drawing marks.
                            return;
                    }
                }
                // Worked example, centered on a 1080 pixel wide canvas at density 3: centerX 540,
                // inset 6, so with ratio 2.1 a mark runs from about 254.3 to 257.1 pixels out from
                // the center.
                float innerRadius = centerX - inset;
                for (int i2 = 0; i2 < 60; i2++) {
                    boolean standardSize = strokeWidth != 720 && height != 1208;
                    // Each step adds 6 degrees. Using sin for x and -cos for y puts index 0
                    // straight up and makes the indices run clockwise.
                    double angle = (float) (i2 * Math.PI * 2.0 / 60);
                    float innerX = (float) Math.sin(angle) * innerRadius;
                    float innerY = (float) -Math.cos(angle) * innerRadius;
                    float outerX = (float) Math.sin(angle) * centerX;
                    float outerY = (float) -Math.cos(angle) * centerX;
                    // Indices 0, 15, 30 and 45 fall at twelve, three, six and nine o'clock. Each
                    // gets a fresh orange paint with the same stroke as the rest.
                    if (i2 % 15 == 0) {
                        Paint paint2 = new Paint(1);
                        paint2.setStrokeWidth(strokeWidthF);
                        paint2.setColor(Color.parseColor("#F79120"));
                        paint2.setStrokeCap(Paint.Cap.ROUND);
                        paint2.setStyle(Paint.Style.STROKE);
                        double ratio = standardSize ? 2.1 : fallbackRatio;
                        canvas.drawLine((float) (innerX / ratio + centerX), (float) (innerY / ratio + centerY), (float) (outerX / ratio + centerX), (float) (outerY / ratio + centerY), paint2);
                    } else if (standardSize) {
                        DimensionUnits.drawScaledLine(outerY, 2.1F, centerY, canvas, innerX / 2.1F + centerX, innerY / 2.1F + centerY, outerX / 2.1F + centerX, paint);
                    } else {
                        // Non-quarter marks use fallbackRatio here for both ends, so they lie on
                        // the same circle as the quarter marks.
                        canvas.drawLine((float) (innerX / fallbackRatio + centerX), (float) (innerY / fallbackRatio + centerY), (float) (outerX / fallbackRatio + centerX), (float) (outerY / fallbackRatio + centerY), paint);
                    }
                }
            } catch (NullPointerException e2) {
                // A null canvas is logged and swallowed, so drawFace continues with the rings.
                e2.printStackTrace();
            }
        }

        /**
         * Records the new surface size, then removes any queued drawTask and posts it again if
         * visible. Removing first stops drawTask from being queued twice when the surface changes
         * repeatedly.
         */
        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            this.width = width;
            this.height = height;
            // Pending draws are cancelled here and reposted while the wallpaper is visible.
            this.handler.removeCallbacks(this.drawTask);
            if (this.visible) {
                this.handler.post(this.drawTask);
            }
            // The base class is called after rescheduling; the reposted task only runs once this
            // callback returns to the looper.
            super.onSurfaceChanged(holder, format, width, height);
        }

        /**
         * Marks the engine hidden and drops any queued drawTask, so nothing is scheduled against a
         * surface that no longer exists. A later onSurfaceChanged will not repost until
         * onVisibilityChanged(true) sets visible again.
         */
        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            this.handler.removeCallbacks(this.drawTask);
        }

        /**
         * Follows the system's visibility: showing posts drawTask and hiding removes every queued
         * instance of it.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                this.handler.post(this.drawTask);
            } else {
                this.handler.removeCallbacks(this.drawTask);
            }
        }
    }
}
