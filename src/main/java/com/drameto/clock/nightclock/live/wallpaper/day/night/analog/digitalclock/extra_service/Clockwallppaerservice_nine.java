/*
 * Runs a live wallpaper that paints an analog clock: the service hands out a ClockEngine, and the
 * engine's drawFrame paints one frame onto a supplied canvas from the current time and the stored
 * colors. The engine posts drawTask on a Handler bound to the constructing thread's looper at
 * construction, when it becomes visible and when the surface changes, and removes it when hidden
 * or destroyed. Colors come from the default SharedPreferences, read in the constructor, again at
 * the start of every drawFrame, and per key in onSharedPreferenceChanged; the alignment comes from
 * a second preferences file and is read once. drawFrame measures sizes on its first call after
 * each surface change, and the draw helpers then read those shared fields, so they depend on
 * drawFrame having set them first. Every clock element is placed at one of five alignment centers,
 * with a null alignment treated like center.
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
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.appcompat.widget.TickRunnable;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_settings.SettingsActivityEight;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wallpaper service whose one method creates the clock engine; each onCreateEngine call returns a
 * fresh ClockEngine with its own handler, preference snapshot and measured sizes.
 */
public final class Clockwallppaerservice_nine extends WallpaperService {

    @Override
    public WallpaperService.Engine onCreateEngine() {
        // The engine is an inner class and reaches resources and preferences through
        // Clockwallppaerservice_nine.this, so it is created with this service as its outer
        // instance.
        Clockwallppaerservice_nine.ClockEngine engine = new Clockwallppaerservice_nine.ClockEngine();
        return engine;
    }

    /**
     * Holds all clock state in one place: sizes measured by drawFrame, colors from preferences,
     * the alignment string and the tick task. As a preference change listener, its
     * onSharedPreferenceChanged updates one color field per matching key.
     */
    public final class ClockEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Added to offsets when they are set and compared against in the drawFrame guard; adding
         * it leaves each value unchanged.
         */
        public static final int ZERO = 0;

        /**
         * Bound to the looper of the thread that built the engine, so posting and removing
         * drawTask both act on that thread's message queue.
         */
        public final Handler handler;
        /**
         * The single runnable that is posted and removed; removeCallbacks matches by object
         * identity, so the same instance must be used for every post and removal.
         */
        public final Runnable drawTask;
        /**
         * Starts true; onVisibilityChanged and onSurfaceDestroyed keep it current, and
         * onSurfaceChanged posts drawTask again only while it is true.
         */
        public boolean visible;
        /**
         * Surface width and height from onSurfaceChanged. The tick methods compare them with fixed
         * pixel sizes to choose a divisor, while placement uses canvasWidth and canvasHeight
         * instead.
         */
        public int swidth;
        public int sheight;
        /**
         * False until drawFrame has measured the canvas; while false, the next drawFrame rebuilds
         * paint and every derived size.
         */
        public boolean initialized;
        /**
         * Half the shorter canvas side minus rimOffset, so radius + rimOffset, used by each ring
         * method, gives back half the shorter side.
         */
        public int radius;
        /**
         * Set to mintw / 20 and mintw / 17 with integer division; for a 1080-wide canvas that is
         * 54 and 63 px. drawHand subtracts them from the hand lengths.
         */
        public int minuteTickLength;
        public int hourTickLength;
        /**
         * Half the shorter side minus innerOffset; drawHand uses it, less minuteTickLength, as the
         * length of the second hand's tail.
         */
        public int hourRadius;
        /**
         * Half the shorter side minus centerOffset; the second hand's length is this less
         * minuteTickLength, and centerRadius + centerOffset gives the tick reach in both tick
         * methods.
         */
        public int centerRadius;
        /**
         * Canvas size taken on the first frame after a surface change; every center position and
         * the shorter side come from these, and they keep their old values when the canvas reports
         * 0 by 0.
         */
        public int canvasHeight;
        public int canvasWidth;
        /**
         * Created on each measuring pass, then reset and restyled on every frame before the ticks
         * are drawn.
         */
        public Paint paint;
        /**
         * Pixel sizes of 70 sp, 150 or 130 sp, and 60 sp set in drawFrame; each is subtracted from
         * half the shorter side to give radius, hourRadius and centerRadius.
         */
        public int rimOffset;
        public int innerOffset;
        public int centerOffset;

        /**
         * The app's default preferences, the source of all five color fields here, in drawFrame
         * and in onSharedPreferenceChanged.
         */
        public final SharedPreferences preferences;
        /**
         * Color of the second hand and of its tail.
         */
        public int selectsecondColor;
        /**
         * Color of the hour and minute hands.
         */
        public int selecthrormintColor_eight;
        /**
         * Color of the twelve hour ticks.
         */
        public int pink_color;
        /**
         * Stroke color of the ring drawn by drawCircleRing.
         */
        public int circle_color;
        /**
         * Fill for the whole canvas before the clock is drawn; a value of 0 skips that fill.
         */
        public int light_pink;
        /**
         * Placement key matched against bottom_right, center, top_left, bottom_left and top_right;
         * null places the clock as center does, and any other text leaves most elements undrawn
         * because their switches match nothing.
         */
        public String alignment;
        /**
         * For off-center layouts the clock center sits canvasWidth * sizeRatio / 2 from the side
         * edge, which is 437.4 px on a 1080-wide canvas.
         */
        public float sizeRatio;

        public ClockEngine() {
            super();
            // Looper.myLooper returns null on a thread without a looper and the check then throws,
            // so the engine has to be built on a looper thread such as the main thread.
            Looper looper = Looper.myLooper();
            Intrinsics.checkNotNull(looper);
            handler = new Handler(looper);
            drawTask = new TickRunnable(this, 14);
            visible = true;
            new Rect();
            // Default preferences of the service context; this same object is read again in
            // drawFrame and onSharedPreferenceChanged.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Clockwallppaerservice_nine.this);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferen…ockwallppaerservice_nine)");
            this.preferences = sharedPreferences;
            int defaultIndex = SettingsActivityEight.defaultIndex;
            // Initial colors from the stored keys. The defaults match the later reads except for
            // select_circle_color_eight, whose default is -16777216 here but -1 in drawFrame and
            // onSharedPreferenceChanged, so with no stored value the circle color changes on the
            // first frame.
            this.selectsecondColor = this.preferences.getInt("selectsecondColor_eight", -5635878);
            this.selecthrormintColor_eight = this.preferences.getInt("selecthrormintColor_eight", -1);
            this.circle_color = this.preferences.getInt("select_circle_color_eight", -16777216);
            this.pink_color = this.preferences.getInt("select_larg_dot_Color_eight", -1);
            this.light_pink = this.preferences.getInt("select_background_Color_eight", -16444106);

            SharedPreferences myprefs = getSharedPreferences(getResources().getString(R.string.my_shared_prefrences), MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(myprefs, "getSharedPreferences(res…s), Context.MODE_PRIVATE)");

            // The alignment lives in a separate preferences file named by a string resource, with
            // its key also taken from resources; a missing key leaves alignment null. It is
            // assigned only here in this class, so a later change applies only to a newly created
            // engine.
            SharedPreferences preferencedata = Clockwallppaerservice_nine.this.getSharedPreferences(Clockwallppaerservice_nine.this.getString(R.string.smart_clock_shared_prefrences), MODE_PRIVATE);
            Intrinsics.checkNotNull(preferencedata);
            this.alignment = preferencedata.getString(Clockwallppaerservice_nine.this.getString(R.string.clock_alignment_value), null);

            sizeRatio = 0.81F;
            Color.parseColor("#3F51B5");
            // The first run is queued at construction, before any surface or visibility callback
            // arrives.
            handler.post(drawTask);
        }

        /**
         * Keeps the flag in step with the system and starts or stops the task; removeCallbacks
         * drops every queued run of drawTask, so nothing stays queued while hidden.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                handler.post(drawTask);
            } else {
                handler.removeCallbacks(drawTask);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // The surface size is stored for the divisor tests in the tick methods; the canvas
            // size used for placement is read separately on the next frame.
            this.swidth = width;
            this.sheight = height;
            // Sizes are measured again on the next frame.
            this.initialized = false;
            // Pending ticks are dropped on a size change and one is queued again while visible.
            handler.removeCallbacks(drawTask);
            if (visible) {
                handler.post(drawTask);
            }
            super.onSurfaceChanged(holder, format, width, height);
        }

        /**
         * Marks the engine hidden and clears the queue so no run is left pending once the surface
         * is gone; a later onVisibilityChanged(true) posts the task again.
         */
        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            super.onSurfaceDestroyed(holder);
            visible = false;
            handler.removeCallbacks(drawTask);
        }

        /**
         * Paints one frame in this order: refresh colors, measure on the first pass, fill the
         * canvas, a black dot, the dial disk, ticks, bezel and rings, the three hands, then two
         * center dots; later shapes paint over earlier ones. Three try blocks split the work: a
         * NullPointerException in the first two ends the frame, in the last it only skips the gray
         * dot.
         */
        public final void drawFrame(Canvas canvas) {

            int defaultIndex = SettingsActivityEight.defaultIndex;
            // Both arguments are the same literal, so each test is true and every frame re-reads
            // all five colors from preferences, whether or not a change callback has run.
            if (Intrinsics.areEqual("selectsecondColor_eight", "selectsecondColor_eight"))
                this.selectsecondColor = this.preferences.getInt("selectsecondColor_eight", -5635878);

            if (Intrinsics.areEqual("selecthrormintColor_eight", "selecthrormintColor_eight"))
                this.selecthrormintColor_eight = this.preferences.getInt("selecthrormintColor_eight", -1);

            // A missing key yields -1 here, unlike the constructor's default for this key.
            if (Intrinsics.areEqual("select_circle_color_eight", "select_circle_color_eight"))
                this.circle_color = this.preferences.getInt("select_circle_color_eight", -1);

            if (Intrinsics.areEqual("select_larg_dot_Color_eight", "select_larg_dot_Color_eight"))
                this.pink_color = this.preferences.getInt("select_larg_dot_Color_eight", -1);

            if (Intrinsics.areEqual("select_background_Color_eight", "select_background_Color_eight")) {
                this.light_pink = this.preferences.getInt("select_background_Color_eight", -16444106);
            }

            Paint fillPaint;
            try {
                // Canvas size and every derived radius are measured on the first frame after each
                // surface size change, because onSurfaceChanged clears initialized.
                if (!this.initialized) {
                    // A fresh anti-aliased paint on each measuring pass; its style is set again
                    // further down on every frame.
                    this.paint = new Paint(1);
                    new Paint(1);
                    try {
                        // A 0 by 0 canvas shows a toast and keeps the previous size, which is 0 by
                        // 0 on the very first frame; initialized still becomes true below, so that
                        // size is kept until the next surface change.
                        if (canvas.getHeight() == 0 && canvas.getWidth() == 0) {
                            Toast.makeText(Clockwallppaerservice_nine.this, "Somthing is wrong Plz try Again", Toast.LENGTH_SHORT).show();
                        } else {
                            this.canvasHeight = canvas.getHeight();
                            this.canvasWidth = canvas.getWidth();
                        }
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    }

                    // All five sizes use sp conversion, which scales by screen density and the
                    // user's font scale; at 3 px per sp they come to 180, 450, 390, 210 and 150
                    // px.
                    final int mainPanelDot = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 60, getResources().getDisplayMetrics());

                    final int rimDiameter = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 150, getResources().getDisplayMetrics());

                    final int innerDiameter = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 130, getResources().getDisplayMetrics());

                    final int bezel = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 70, getResources().getDisplayMetrics());

                    final int circleCenterAngle = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 50, getResources().getDisplayMetrics());

                    this.rimOffset = bezel + ZERO;
                    String strHeight = "1560";
                    String strWidth = "720";
                    // Only a canvas of exactly 720 by 1560 px takes the smaller 130 sp inset;
                    // every other size, including 1560 by 720, uses 150 sp.
                    if (this.canvasWidth == Integer.parseInt(strWidth) && this.canvasHeight == Integer.parseInt(strHeight)) {
                        this.innerOffset = (int) (innerDiameter + ZERO);
                    } else {
                        this.innerOffset = (int) ((rimDiameter + ZERO));
                    }

                    this.centerOffset = mainPanelDot + ZERO;
                    // Both locals hold the shorter side. At 1080 by 2340 and 3 px per sp: radius =
                    // 540 - 210 = 330, hourRadius = 540 - 450 = 90, centerRadius = 540 - 180 =
                    // 360, minuteTickLength = 54, hourTickLength = 1080 / 17 = 63.
                    int mintw = Math.min(canvasHeight, canvasWidth);
                    int minSize = Math.min(canvasHeight, canvasWidth);
                    radius = mintw / 2 - this.rimOffset;

                    this.hourRadius = mintw / 2 - this.innerOffset;
                    this.centerRadius = minSize / 2 - this.centerOffset;
                    this.minuteTickLength = mintw / 20;
                    this.hourTickLength = mintw / 17;

                    // Set even when the canvas reported 0 by 0, so measuring is not retried on
                    // every frame.
                    this.initialized = true;

                }

                Paint background_Paint;
                // light_pink fills the whole canvas first; a stored 0 skips the fill and leaves
                // whatever the canvas already holds underneath.
                int color = light_pink;
                if (color != 0) {

                    background_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    background_Paint.setStyle(Paint.Style.FILL);
                    background_Paint.setColor(color);
                    canvas.drawPaint(background_Paint);
                }
                // Pink paint for the 6 sp center dot drawn after the hands.
                fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(Color.parseColor("#ff009e"));

                // Black filled dot of 6 sp at the clock center; with FILL style the stroke width
                // set here does not change the circle.
                Paint boderPaint = new Paint(1);
                boderPaint.setStyle(Paint.Style.FILL);
                boderPaint.setColor(Color.BLACK);
                boderPaint.setStrokeWidth(2);
                float px = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics());
                // This local shadows the radius field; the guard below tests the local for 6 sp
                // rounding to 0 and this.radius for the measured value.
                int radius = (int) px;
                // Skipped only while nothing has been measured yet
                if (!(radius == ZERO && this.canvasWidth == ZERO && this.canvasHeight == ZERO && this.radius == ZERO && this.rimOffset == ZERO)) {
                    try {
                        String str = this.alignment;
                        // Null alignment uses the plain canvas center. Off-center cases put the
                        // center sizeRatio * width / 2 from the side edge and 40 px below the top
                        // or 30 px above the bottom; at 1080 by 2340, top_left gives (437.4,
                        // 477.4) and bottom_right gives (642.6, 1872.6).
                        if (str == null) {
                            canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), radius, boderPaint);
                        } else {
                            // An alignment other than the five listed draws no dot here, since
                            // this switch has no default case.
                            switch (str) {
                                case "bottom_right":
                                    canvas.drawCircle((this.canvasWidth - (this.canvasWidth * this.sizeRatio / 2)), (float) ((this.canvasHeight - (this.canvasWidth * this.sizeRatio / 2)) - 30f), radius, boderPaint);
                                    break;
                                case "center":
                                    canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), radius, boderPaint);
                                    break;
                                case "top_left":
                                    canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), radius, boderPaint);
                                    break;
                                case "bottom_left":
                                    canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (this.canvasHeight - ((this.canvasWidth) * sizeRatio / 2) - 30f), radius, boderPaint);
                                    break;
                                case "top_right":
                                    canvas.drawCircle((float) (this.canvasWidth - ((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), radius, boderPaint);
                                    break;
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e1) {
                // Any NullPointerException in measuring or the first draws ends this frame before
                // the dial is painted.
                e1.printStackTrace();
                return;
            }

            try {
                // The dial disk comes first so the ticks, rings and hands are painted on top of
                // it.
                drawBackground(canvas);
                // reset clears any style left from the previous frame before the white stroke
                // setup; the 10 sp text size applies to this paint only.
                this.paint.reset();
                this.paint.setColor(Color.WHITE);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(2);
                this.paint.setAntiAlias(true);
                float px1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
                paint.setTextSize((int) px1);
                // Ticks are drawn before the rings, and the hands after every ring, so the hands
                // show above all rings.
                drawHourTicks(canvas);
                drawMinuteTicks(canvas);
                drawBezel(canvas);
                drawInnerRing(canvas);
                drawCircleRing(canvas);
                drawOuterRing(canvas);
                Calendar cal = Calendar.getInstance();

                // HOUR_OF_DAY runs 0 to 23; values above 12 lose 12, so 13 to 23 map to 1 to 11,
                // while 12 stays 12 and 0 stays 0, and both of those point to twelve.
                double hourProgress = cal.get(Calendar.HOUR_OF_DAY);
                if (hourProgress > 12d) {
                    hourProgress -= 12d;
                }
                // Minutes move the hour hand between marks, then the value is scaled by 5 onto
                // drawHand's 0 to 60 scale: 3:30 gives 3.5 * 5 = 17.5, a 105 degree turn from
                // twelve.
                hourProgress = hourProgress + (cal.get(Calendar.MINUTE) / 60.0);
                drawHand(canvas, hourProgress * 5.0, true, false);

                // Minute and second values are passed as whole numbers, so both hands jump once
                // per unit instead of sweeping.
                drawHand(canvas, cal.get(Calendar.MINUTE), false, false);

                drawHand(canvas, cal.get(Calendar.SECOND), false, true);

                // The pink dot is drawn after the hands so it covers the point where they meet.
                int center_circle = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics());

                // Same five placements as the black dot and as drawHand's start point, so the dot
                // sits where the hands start.
                String str = this.alignment;
                if (str == null) {
                    canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), center_circle, fillPaint);
                } else {
                    switch (str) {
                        case "bottom_right":
                            canvas.drawCircle((this.canvasWidth - (this.canvasWidth * sizeRatio / 2)), (float) ((this.canvasHeight - (this.canvasWidth * sizeRatio / 2)) - 30f), center_circle, fillPaint);
                            break;
                        case "center":
                            canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), center_circle, fillPaint);
                            break;
                        case "top_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), center_circle, fillPaint);
                            break;
                        case "bottom_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (this.canvasHeight - ((this.canvasWidth) * sizeRatio / 2) - 30f), center_circle, fillPaint);
                            break;
                        case "top_right":
                            canvas.drawCircle((float) (this.canvasWidth - ((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), center_circle, fillPaint);
                            break;
                    }
                }
            } catch (NullPointerException e) {
                // A NullPointerException in the dial, ticks, rings, hands or pink dot ends the
                // frame, so the gray dot is skipped.
                e.printStackTrace();
                return;
            }

            try {
                // Small gray cap of 2 sp, drawn last on top of the pink dot.
                final Paint grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                grayPaint.setColor(Color.parseColor("#C0C0C0"));
                int center_circle1 = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 2, getResources().getDisplayMetrics());

                String str = this.alignment;
                if (str == null) {
                    canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), center_circle1, grayPaint);
                } else {
                    switch (str) {
                        case "bottom_right":
                            canvas.drawCircle((this.canvasWidth - (this.canvasWidth * sizeRatio / 2)), (float) ((this.canvasHeight - (this.canvasWidth * sizeRatio / 2)) - 30f), center_circle1, grayPaint);
                            break;
                        case "center":
                            canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), center_circle1, grayPaint);
                            break;
                        case "top_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), center_circle1, grayPaint);
                            break;
                        case "bottom_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (this.canvasHeight - ((this.canvasWidth) * sizeRatio / 2) - 30f), center_circle1, grayPaint);
                            break;
                        case "top_right":
                            canvas.drawCircle((float) (this.canvasWidth - ((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), center_circle1, grayPaint);
                            break;
                    }
                }
            } catch (NullPointerException e) {
                // A failure here only loses the gray dot, since no later drawing steps follow.
                e.printStackTrace();
            }
        }

        /**
         * Updates only the color field whose key changed, and ignores keys that match none of the
         * five. Values are read from the engine's own preferences object, not from the
         * sharedPreferences argument.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Both checks throw when given null, before any field changes.
            Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
            Intrinsics.checkNotNullParameter(key, "key");
            int defaultIndex = SettingsActivityEight.defaultIndex;

            if (Intrinsics.areEqual("selectsecondColor_eight", key))
                this.selectsecondColor = this.preferences.getInt("selectsecondColor_eight", -5635878);

            if (Intrinsics.areEqual("selecthrormintColor_eight", key))
                this.selecthrormintColor_eight = this.preferences.getInt("selecthrormintColor_eight", -1);

            // Same -1 default as drawFrame uses for this key.
            if (Intrinsics.areEqual("select_circle_color_eight", key))
                this.circle_color = this.preferences.getInt("select_circle_color_eight", -1);

            if (Intrinsics.areEqual("select_larg_dot_Color_eight", key))
                this.pink_color = this.preferences.getInt("select_larg_dot_Color_eight", -1);

            if (Intrinsics.areEqual("select_background_Color_eight", key))
                this.light_pink = this.preferences.getInt("select_background_Color_eight", -16444106);
        }

        /**
         * Strokes a metallic gradient 20 sp wide on a circle of half the shorter side minus 50 sp:
         * 540 - 150 = 390 px at 1080 wide and 3 px per sp. The stroke is centered on that circle,
         * so it spans 10 sp to either side.
         */
        public final void drawBezel(Canvas canvas) {

            String str2 = "#313131";
            String str3 = "#474747";
            String str4 = "#282828";
            String str5 = "#383838";
            int[] colors = new int[]{Color.parseColor(str2), Color.parseColor(str3), Color.parseColor(str4), Color.parseColor(str5)};
            int bo_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.0f, getResources().getDisplayMetrics());
            Paint rim = new Paint(1);
            rim.setStrokeWidth((float) bo_width);
            rim.setStyle(Paint.Style.STROKE);

            int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50.0f, getResources().getDisplayMetrics());

            // The gradient runs from (0, 0) to (100, 70) in canvas pixels and mirrors beyond them,
            // so the banding repeats at a fixed size across the ring wherever the clock sits.
            LinearGradient shader = new LinearGradient(0.0f, 0.0f, 100.0f, 70.0f,
                    new int[]{Color.parseColor("#4D4E4E"), Color.parseColor("#D7D7D7")}, null, Shader.TileMode.MIRROR);
            rim.setShader(shader);

            try {
                String str = this.alignment;
                if (str == null) {
                    // radius + rimOffset rebuilds half the shorter side from the measured fields,
                    // and the 50 sp local is taken off it.
                    canvas.drawCircle(this.canvasWidth / 2.0f, this.canvasHeight / 2.0f, (float) ((this.radius + this.rimOffset) - radius), rim);
                } else {
                    switch (str) {
                        case "bottom_right":
                            canvas.drawCircle((this.canvasWidth - (this.canvasWidth * sizeRatio / 2)), (float) ((this.canvasHeight - (this.canvasWidth * sizeRatio / 2)) - 30f), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "center":
                            canvas.drawCircle(this.canvasWidth / 2.0f, this.canvasHeight / 2.0f, (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "top_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "bottom_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (this.canvasHeight - ((this.canvasWidth) * sizeRatio / 2) - 30f), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "top_right":
                            canvas.drawCircle((float) (this.canvasWidth - ((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

        /**
         * White ring 2 sp wide whose radius is half the shorter side minus 110 sp, or minus 100 sp
         * when the test below fails.
         */
        public final void drawOuterRing(Canvas canvas) {
            String str = "#4D4E4E";
            String str2 = "#D7D7D7";
            String str8 = "#D7D7D7";
            int[] colors = new int[]{
                    Color.parseColor(str),
                    Color.parseColor(str2),
                    Color.parseColor(str8)
            };
            int bo_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2.0f, getResources().getDisplayMetrics());
            Paint rim = new Paint(1);
            rim.setStrokeWidth((float) bo_width);
            rim.setStyle(Paint.Style.STROKE);
            rim.setColor(Color.WHITE);

            int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 100.0f, getResources().getDisplayMetrics());
            String str10 = "1208";
            String str11 = "720";

            // bo_width holds 2 sp in pixels, so the 110 sp branch is taken unless bo_width is
            // exactly 720 or the surface height is exactly 1208; at 1080 by 2340 and 3 px per sp
            // the radius is 540 - 330 = 210 px.
            if (bo_width != Integer.parseInt(str11) && this.sheight != Integer.parseInt(str10)) {
                int radiuslast = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 110.0f, getResources().getDisplayMetrics());

                String str1 = this.alignment;
                if (str1 == null) {
                    canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), (float) ((this.radius + this.rimOffset) - radiuslast), rim);
                } else {
                    switch (str1) {
                        case "bottom_right":
                            canvas.drawCircle((this.canvasWidth - (this.canvasWidth * sizeRatio / 2)), (float) ((this.canvasHeight - (this.canvasWidth * sizeRatio / 2)) - 30f), (float) ((this.radius + this.rimOffset) - radiuslast), rim);
                            break;
                        case "center":
                            canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), (float) ((this.radius + this.rimOffset) - radiuslast), rim);
                            break;
                        case "top_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), (float) ((this.radius + this.rimOffset) - radiuslast), rim);
                            break;
                        case "bottom_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (this.canvasHeight - ((this.canvasWidth) * sizeRatio / 2) - 30f), (float) ((this.radius + this.rimOffset) - radiuslast), rim);
                            break;
                        case "top_right":
                            canvas.drawCircle((float) (this.canvasWidth - ((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), (float) ((this.radius + this.rimOffset) - radiuslast), rim);
                            break;
                    }
                }
            } else {

                // Reached when bo_width equals 720 or sheight equals 1208; the radius is then half
                // the shorter side minus 100 sp.
                String str1 = this.alignment;
                if (str1 == null) {
                    canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), (float) ((this.radius + this.rimOffset) - radius), rim);
                } else {
                    switch (str1) {
                        case "bottom_right":
                            canvas.drawCircle((this.canvasWidth - (this.canvasWidth * sizeRatio / 2)), (float) ((this.canvasHeight - (this.canvasWidth * sizeRatio / 2)) - 30f), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "center":
                            canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "top_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "bottom_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (this.canvasHeight - ((this.canvasWidth) * sizeRatio / 2) - 30f), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "top_right":
                            canvas.drawCircle((float) (this.canvasWidth - ((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                    }
                }

            }

        }

        /**
         * Fills the dial disk at half the shorter side minus 50 sp, the same circle the bezel
         * strokes later, so the bezel's inner half overlaps the disk's edge.
         */
        public final void drawBackground(Canvas canvas) {
            String str2 = "#15171C";
            String str3 = "#181818";
            String str4 = "#051536";
            String str5 = "#051536";
            int[] img_color6 = new int[]{Color.parseColor(str2), Color.parseColor(str3), Color.parseColor(str4), Color.parseColor(str5)};

            int bo_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.0f, getResources().getDisplayMetrics());
            Paint rim = new Paint(1);
            rim.setStrokeWidth((float) bo_width);
            rim.setStyle(Paint.Style.FILL);

            int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50.0f, getResources().getDisplayMetrics());

            // Both gradient stops are the same color, so the disk comes out as one flat color.
            LinearGradient shader = new LinearGradient(0.0f, 0.0f, 100.0f, 70.0f,
                    new int[]{Color.parseColor("#020d25"), Color.parseColor("#020d25")}, null, Shader.TileMode.MIRROR);
            rim.setShader(shader);

            try {
                String str = this.alignment;
                if (str == null) {
                    Intrinsics.checkNotNull(canvas);
                    canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), (float) ((this.radius + this.rimOffset) - radius), rim);
                } else {
                    switch (str) {
                        case "bottom_right":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle((this.canvasWidth - (this.canvasWidth * sizeRatio / 2)), (float) ((this.canvasHeight - (this.canvasWidth * sizeRatio / 2)) - 30f), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "center":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "top_left":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle((float) ((this.canvasWidth) * sizeRatio / 2), (float) ((this.canvasWidth) * sizeRatio / 2) + 40, this.radius + this.rimOffset - radius, rim);
                            break;
                        case "bottom_left":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (this.canvasHeight - ((this.canvasWidth) * sizeRatio / 2) - 30f), this.radius + this.rimOffset - radius, rim);
                            break;
                        case "top_right":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle((float) (this.canvasWidth - ((this.canvasWidth) * sizeRatio / 2)), (float) ((this.canvasWidth) * sizeRatio / 2) + 40.0f, this.radius + this.rimOffset - radius, rim);
                            break;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Strokes a 10 sp ring in circle_color at half the shorter side minus 60 sp; at 1080 wide
         * and 3 px per sp that is 540 - 180 = 360 px, with the stroke covering 345 to 375 px.
         */
        public final void drawCircleRing(Canvas canvas) {

            String str2 = "#4D4E4E";
            String str3 = "#D7D7D7";
            String str4 = "#D7D7D7";

            int[] img_color = new int[]{Color.parseColor(str2), Color.parseColor(str3), Color.parseColor(str4)};

            int bo_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0f, getResources().getDisplayMetrics());

            Paint rim = new Paint(1);
            rim.setStrokeWidth((float) bo_width);
            rim.setColor(this.circle_color);
            rim.setStyle(Paint.Style.STROKE);

            int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 60.0f, getResources().getDisplayMetrics());

            try {
                String str = this.alignment;
                if (str == null) {
                    canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), (float) ((this.radius + this.rimOffset) - radius), rim);
                } else {
                    switch (str) {
                        case "bottom_right":
                            canvas.drawCircle((this.canvasWidth - (this.canvasWidth * sizeRatio / 2)), (float) ((this.canvasHeight - (this.canvasWidth * sizeRatio / 2)) - 30f), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "center":
                            canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "top_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "bottom_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (this.canvasHeight - ((this.canvasWidth) * sizeRatio / 2) - 30f), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                        case "top_right":
                            canvas.drawCircle((float) (this.canvasWidth - ((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), (float) ((this.radius + this.rimOffset) - radius), rim);
                            break;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Gray 8 sp ring at half the shorter side minus 55 sp, between the bezel's 50 sp and the
         * color ring's 60 sp insets. At 3 px per sp it covers 363 to 387 px, so it overlaps the
         * bezel below it and is partly covered by the color ring drawn next.
         */
        public final void drawInnerRing(Canvas canvas) {
            String str3 = "#4D4E4E";
            String str4 = "#D7D7D7";
            String str5 = "#D7D7D7";

            int[] img_color6 = new int[]{Color.parseColor(str3), Color.parseColor(str4), Color.parseColor(str5)};

            int bo_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8.0f, getResources().getDisplayMetrics());
            Paint rim = new Paint(1);
            rim.setStrokeWidth((float) bo_width);
            rim.setStyle(Paint.Style.STROKE);
            rim.setColor(Color.GRAY);

            int bo_radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 55.0f, getResources().getDisplayMetrics());

            try {
                String str = this.alignment;
                if (str == null) {
                    canvas.drawCircle(this.canvasWidth / 2.0f, this.canvasHeight / 2.0f, (float) ((this.radius + this.rimOffset) - bo_radius), rim);
                } else {
                    switch (str) {
                        case "bottom_right":
                            canvas.drawCircle((this.canvasWidth - (this.canvasWidth * sizeRatio / 2)), (float) ((this.canvasHeight - (this.canvasWidth * sizeRatio / 2)) - 30f), (float) ((this.radius + this.rimOffset) - bo_radius), rim);
                            break;
                        case "center":
                            canvas.drawCircle(this.canvasWidth / 2.0f, this.canvasHeight / 2.0f, (float) ((this.radius + this.rimOffset) - bo_radius), rim);
                            break;
                        case "top_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), (float) ((this.radius + this.rimOffset) - bo_radius), rim);
                            break;
                        case "bottom_left":
                            canvas.drawCircle((float) (((this.canvasWidth) * sizeRatio / 2)), (float) (this.canvasHeight - ((this.canvasWidth) * sizeRatio / 2) - 30f), (float) ((this.radius + this.rimOffset) - bo_radius), rim);
                            break;
                        case "top_right":
                            canvas.drawCircle((float) (this.canvasWidth - ((this.canvasWidth) * sizeRatio / 2)), (float) (((this.canvasWidth) * sizeRatio / 2) + 40f), (float) ((this.radius + this.rimOffset) - bo_radius), rim);
                            break;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Draws one hand from the clock center. loc is on a 0 to 60 scale with 0 at twelve, and
         * the hour hand receives hours times 5. The flags pick the length, color and width, and
         * the second hand also gets a tail.
         */
        public final void drawHand(Canvas canvas, double loc, boolean isHour, boolean isSecond) {

            int mintus = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5.0f, getResources().getDisplayMetrics());
            int second = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2.0f, getResources().getDisplayMetrics());
            Paint handPaint = new Paint(1);
            handPaint.setStyle(Paint.Style.STROKE);
            handPaint.setColor(this.selecthrormintColor_eight);
            handPaint.setStrokeWidth((float) mintus);
            handPaint.setStrokeCap(Paint.Cap.ROUND);

            int centerSeconeWhitePaint = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5.0f, getResources().getDisplayMetrics());
            Paint secondAccentPaint = new Paint(1);
            secondAccentPaint.setStrokeWidth(centerSeconeWhitePaint);
            secondAccentPaint.setColor(Color.parseColor("#F79120"));
            secondAccentPaint.setStrokeCap(Paint.Cap.ROUND);

            // This turns loc into loc * 6 degrees clockwise from twelve: subtracting PI / 2 moves
            // the zero of cos and sin from three o'clock to twelve, and canvas y grows downward so
            // angles run clockwise. loc 15 gives angle 0, pointing right.
            double angle = (Math.PI * loc) / 30.0d - Math.PI / 2;
            // Lengths at 1080 wide and 3 px per sp: minute hand 330 - 54 = 276, hour hand 276 - 63
            // = 213, second hand 360 - 54 = 306, tail 90 - 54 = 36 px.
            int hourLength = (this.radius - this.minuteTickLength);
            int hourBoderHandLength = (this.hourRadius - this.minuteTickLength);
            int centerLength = (this.centerRadius - this.minuteTickLength);

            // For the hour hand the base lengths lose hourTickLength as well, which makes it the
            // shortest hand.
            if (isHour) {
                hourLength -= this.hourTickLength;
                hourBoderHandLength -= this.hourTickLength;
            }
            if (isHour) {
                centerLength -= this.hourTickLength;
            }
            // The second hand swaps in its own color and the thinner 2 sp stroke in place of the 5
            // sp one.
            if (isSecond) {
                handPaint.setColor(this.selectsecondColor);
            }
            if (isSecond) {
                handPaint.setStrokeWidth((float) second);
            }

            float startX;
            float startY;

            // Same placement rules as drawFrame so the hand starts on the center dots; an unknown
            // alignment returns before anything is drawn.
            String str = this.alignment;
            if (str == null) {
                startX = (float) (this.canvasWidth / 2);
                startY = (float) (this.canvasHeight / 2);
            } else {
                switch (str) {
                    case "bottom_right":
                        startX = this.canvasWidth - (this.canvasWidth * sizeRatio / 2);
                        startY = this.canvasHeight - (this.canvasWidth * sizeRatio / 2) - 30f;
                        break;
                    case "center":
                        startX = (float) (this.canvasWidth / 2);
                        startY = (float) (this.canvasHeight / 2);
                        break;
                    case "top_left":
                        startX = ((this.canvasWidth) * sizeRatio / 2);
                        // startX already equals the inset from the left edge, so the top offset is
                        // added to it directly.
                        startY = startX + 40f;
                        break;
                    case "bottom_left":
                        startX = ((this.canvasWidth) * sizeRatio / 2);
                        startY = this.canvasHeight - startX - 30f;
                        break;
                    case "top_right":
                        startX = this.canvasWidth - ((this.canvasWidth) * sizeRatio / 2);
                        startY = (this.canvasWidth * sizeRatio / 2) + 40f;
                        break;
                    default:
                        return;
                }
            }

            // The second hand uses the center radius, hour and minute hands the main radius
            double length = isSecond ? centerLength : hourLength;
            // cos gives the horizontal and sin the vertical component; at angle 0 the hand ends at
            // (startX + length, startY).
            float stopX = (float) (Math.cos(angle) * length + startX);
            float stopY = (float) (Math.sin(angle) * length + startY);
            canvas.drawLine(startX, startY, stopX, stopY, handPaint);

            /*second color set*/

            if (isSecond) {

                // The tail is drawn with the second hand's color at a 2 sp stroke with round caps.
                int mType = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2.0f, getResources().getDisplayMetrics());
                Paint paintLine = new Paint(1);
                paintLine.setStrokeWidth(mType);
                paintLine.setColor(this.selectsecondColor);
                paintLine.setStrokeCap(Paint.Cap.ROUND);
                Paint paintCircle = new Paint(1);
                paintCircle.setStrokeWidth(mType);
                paintCircle.setColor(Color.parseColor("#FDB813"));
                paintCircle.setStrokeCap(Paint.Cap.ROUND);
                paintCircle.setStyle(Paint.Style.FILL);

                // Short tail on the opposite side of the center
                canvas.drawLine(startX, startY,
                        (float) (startX - Math.cos(angle) * hourBoderHandLength),
                        (float) (startY - Math.sin(angle) * hourBoderHandLength), paintLine);
            }
        }

        /**
         * Draws twelve hour ticks in pink_color, 4 sp wide with round caps. The center follows the
         * alignment, and both tick ends are divided by a screen-dependent divisor, which pulls the
         * ticks well inside the rings.
         */
        public final void drawHourTicks(Canvas canvas) {

            // cap is a pixel width, and the divisor tests below compare it with 720.
            int cap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4.0f, getResources().getDisplayMetrics());
            final Paint paint = new Paint(1);
            paint.setColor(this.pink_color);
            paint.setStrokeWidth(cap);
            paint.setTextSize(10f);
            paint.setStrokeCap(Paint.Cap.ROUND);

            float centerX;
            float centerY;
            double divisor;

            // Scale factors are tuned for a few specific screen sizes
            String str = this.alignment;
            // A null alignment skips this switch and uses the canvas's own center in the else
            // branch, as center does.
            if (str != null) {
                switch (str) {
                    case "bottom_right":
                        centerX = (float) (this.canvasWidth - (this.canvasWidth * sizeRatio / 2));
                        centerY = (float) ((this.canvasHeight - (this.canvasWidth * sizeRatio / 2)) - 30f);
                        // cap holds the stroke width in pixels here.
                        if (cap == 720 && this.sheight == 1208) {
                            divisor = 1.65;
                        } else if (this.canvasWidth == 1440 && this.canvasHeight == 2960) {
                            divisor = 1.55;
                        } else {
                            divisor = 1.55;
                        }
                        break;
                    case "center":
                        centerX = (float) (canvas.getWidth() / 2);
                        centerY = (float) (canvas.getHeight() / 2);
                        // For center the tests combine differently: 1.65 is chosen when cap is 720
                        // or the surface is 1208 high, either one sufficing.
                        if (cap != 720 && this.sheight != 1208) {
                            divisor = 1.55;
                        } else {
                            divisor = 1.65;
                        }
                        break;
                    case "top_left":
                        centerX = (float) ((this.canvasWidth) * sizeRatio / 2);
                        centerY = centerX + 40;
                        if (cap == 720 && this.sheight == 1208) {
                            divisor = 1.65;
                        } else if (this.canvasWidth == 1440 && this.canvasHeight == 2960) {
                            divisor = 1.55;
                        } else {
                            divisor = 1.55;
                        }
                        break;
                    case "bottom_left":
                        centerX = (float) (this.canvasWidth * sizeRatio / 2);
                        centerY = (float) (this.canvasHeight - centerX - 30f);
                        if (cap == 720 && this.sheight == 1208) {
                            divisor = 1.65;
                        } else if (this.canvasWidth == 1440 && this.canvasHeight == 2960) {
                            divisor = 1.55;
                        } else {
                            divisor = 1.55;
                        }
                        break;
                    case "top_right":
                        centerX = (float) (this.canvasWidth - (this.canvasWidth * sizeRatio / 2));
                        centerY = (float) (this.canvasWidth * sizeRatio / 2 + 40f);
                        if (cap == 720 && this.sheight == 1208) {
                            divisor = 1.65;
                        } else if (this.canvasWidth == 1440 && this.canvasHeight == 2960) {
                            divisor = 1.55;
                        } else {
                            divisor = 1.55;
                        }
                        break;
                    default:
                        // An unrecognized alignment draws no hour ticks.
                        return;
                }
            } else {
                centerX = (float) (canvas.getWidth() / 2);
                centerY = (float) (canvas.getHeight() / 2);
                if (cap != 720 && this.sheight != 1208) {
                    divisor = 1.55;
                } else {
                    divisor = 1.65;
                }
            }

            // The 20 sp inset is applied before division; at 3 px per sp, 60 px becomes about 38.7
            // px after dividing by 1.55.
            int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.0f, getResources().getDisplayMetrics());
            int smallbullet = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1.5f, getResources().getDisplayMetrics());
            // The outer end of each hour tick is half the shortest side, as for the rings, and the
            // inner end sits 20 sp closer in, measured before dividing by divisor.
            float reach = this.centerRadius + this.centerOffset;
            float innerRadius = reach - offset;

            // Only every fifth i draws. theta is i * 30 degrees, and since 5 and 12 share no
            // factor the twelve values land on all twelve positions once each: i = 5 gives 150
            // degrees, i = 15 gives 90, i = 25 gives 30.
            for (int i = 0; i < 60; i++) {
                if (i % 5 == 0) {
                    double theta = (float) (i * Math.PI * 2.0 / 12);
                    // sin for x and minus cos for y put theta 0 straight up and turn clockwise as
                    // theta grows.
                    float innerX = (float) Math.sin(theta) * innerRadius;
                    float innerY = (float) -Math.cos(theta) * innerRadius;
                    float outerX = (float) Math.sin(theta) * reach;
                    float outerY = (float) -Math.cos(theta) * reach;
                    // Tick endpoints are shrunk by divisor. For a 720-wide canvas the outer end
                    // lies 360 / 1.55 ≈ 232 px from the center, whatever the alignment.
                    canvas.drawLine(
                            (float) (innerX / divisor + centerX),
                            (float) (innerY / divisor + centerY),
                            (float) (outerX / divisor + centerX),
                            (float) (outerY / divisor + centerY),
                            paint
                    );
                }
            }
        }

        /**
         * Draws sixty thin white ticks, one per minute. The inner radius depends on the
         * alignment, and both ends are divided by the same divisor.
         */
        public final void drawMinuteTicks(Canvas canvas) {

            // Tick width of 1.5 sp with round caps, which extend each tick by half the width at
            // both ends.
            int cap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1.5f, getResources().getDisplayMetrics());
            final Paint paint = new Paint(1);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(cap);
            paint.setStrokeCap(Paint.Cap.ROUND);

            // 2 sp is 6 px at 3 px per sp, so centered minute ticks start 534 px out before
            // division.
            int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2.0f, getResources().getDisplayMetrics());

            float centerX1;
            float centerY1;
            float radius1;
            double divisor;
            int secondDotLarge;
            // Half the shortest side, the reach of the rings in every alignment
            float reach = this.centerRadius + this.centerOffset;

            String str = this.alignment;
            if (str != null) {
                switch (str) {
                    case "bottom_right":
                        secondDotLarge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5.0f, getResources().getDisplayMetrics());
                        centerX1 = (float) (this.canvasWidth - (this.canvasWidth * sizeRatio / 2));
                        centerY1 = (float) ((this.canvasHeight - (this.canvasWidth * sizeRatio / 2)) - 30f);
                        // Off-center layouts set the inner end 5 sp in from the reach, centered
                        // layouts 2 sp in.
                        radius1 = reach - secondDotLarge;
                        // Off-center layouts take 2.4 only on a 720 by 1208 surface or a 1440 by
                        // 2960 canvas, and 2.3 otherwise.
                        if (this.swidth == 720 && this.sheight == 1208) {
                            divisor = 2.4;
                        } else if (this.canvasWidth == 1440 && this.canvasHeight == 2960) {
                            divisor = 2.4;
                        } else {
                            divisor = 2.3;
                        }
                        break;
                    case "center":
                        centerX1 = (float) (canvas.getWidth() / 2);
                        centerY1 = (float) (canvas.getHeight() / 2);
                        radius1 = centerRadius + centerOffset - offset;
                        // Centered layouts take 2.3 unless swidth is 720 or sheight is 1208,
                        // either one sufficing.
                        if (this.swidth != 720 && this.sheight != 1208) {
                            divisor = 2.3;
                        } else {
                            divisor = 2.4;
                        }
                        break;
                    case "top_left":
                        secondDotLarge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5.0f, getResources().getDisplayMetrics());
                        centerX1 = (float) ((this.canvasWidth) * sizeRatio / 2);
                        centerY1 = (float) (centerX1 + 40);
                        radius1 = reach - secondDotLarge;
                        if (this.swidth == 720 && this.sheight == 1208) {
                            divisor = 2.4;
                        } else if (this.canvasWidth == 1440 && this.canvasHeight == 2960) {
                            divisor = 2.4;
                        } else {
                            divisor = 2.3;
                        }
                        break;
                    case "bottom_left":
                        secondDotLarge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5.0f, getResources().getDisplayMetrics());
                        centerX1 = (float) (this.canvasWidth * sizeRatio / 2);
                        centerY1 = (float) (this.canvasHeight - centerX1 - 30f);
                        radius1 = reach - secondDotLarge;
                        if (this.swidth == 720 && this.sheight == 1208) {
                            divisor = 2.4;
                        } else if (this.canvasWidth == 1440 && this.canvasHeight == 2960) {
                            divisor = 2.4;
                        } else {
                            divisor = 2.3;
                        }
                        break;
                    case "top_right":
                        secondDotLarge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5.0f, getResources().getDisplayMetrics());
                        centerX1 = (float) (this.canvasWidth - (this.canvasWidth * sizeRatio / 2));
                        centerY1 = (float) (40f + (this.canvasWidth * sizeRatio / 2));
                        radius1 = reach - secondDotLarge;
                        if (this.swidth == 720 && this.sheight == 1208) {
                            divisor = 2.4;
                        } else if (this.canvasWidth == 1440 && this.canvasHeight == 2960) {
                            divisor = 2.4;
                        } else {
                            divisor = 2.3;
                        }
                        break;
                    default:
                        // An unrecognized alignment draws no minute ticks.
                        return;
                }
            } else {
                centerX1 = (float) (canvas.getWidth() / 2);
                centerY1 = (float) (canvas.getHeight() / 2);
                radius1 = centerRadius + centerOffset - offset;
                if (this.swidth != 720 && this.sheight != 1208) {
                    divisor = 2.3;
                } else {
                    divisor = 2.4;
                }
            }

            // theta steps 6 degrees per i. At 1080 wide, 3 px per sp and divisor 2.3, centered
            // ticks run from 534 / 2.3 ≈ 232.2 to 540 / 2.3 ≈ 234.8 px, and off-center ones start
            // at 525 / 2.3 ≈ 228.3 px.
            for (int i = 0; i < 60; i++) {
                double theta = (float) (i * Math.PI * 2.0 / 60);
                float innerX = (float) Math.sin(theta) * radius1;
                float innerY = (float) -Math.cos(theta) * radius1;
                // The larger divisor puts the minute ticks inside the hour ticks, about 234.8
                // against 348.4 px at 1080 wide, so the two sets form separate circles.
                float outerX = (float) Math.sin(theta) * reach;
                float outerY = (float) -Math.cos(theta) * reach;
                canvas.drawLine(
                        (float) (innerX / divisor + centerX1),
                        (float) (innerY / divisor + centerY1),
                        (float) (outerX / divisor + centerX1),
                        (float) (outerY / divisor + centerY1),
                        paint
                );
            }
        }

    }
}
