/*
 * Draws an analog clock face as a live wallpaper. The service creates an engine that holds the
 * dial geometry, five user colours and an alignment string, and drawFrame paints the whole face
 * onto a canvas it is given. The colours come from the default shared preferences and are reread
 * on each drawFrame call; the alignment is read once, from a second preferences file, when the
 * engine is built. drawFrame sizes the geometry from the canvas, then draws discs, labels, rings,
 * ticks, the three hands and the hub. Each draw step picks the clock centre from the alignment
 * string and uses the middle when it is null.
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
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_settings.SettingsActivity_seven;

import java.util.Calendar;
import java.util.Objects;

import util.DrawMath;

/**
 * The wallpaper service itself only creates engines; all state and drawing live in the inner
 * engine class.
 */
public final class ClockWallpaperservice_seven extends WallpaperService {
    /**
     * A new engine is built on each call, and each engine reads its own preferences and posts its
     * own runnable.
     */
    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new ClockEngine();
    }

    /**
     * Holds the drawing state for one wallpaper surface. Its fields are filled in two stages:
     * colours and alignment in the constructor, then sizes and paints in the first drawFrame after
     * a surface change. It also implements the preference listener, so a changed colour key
     * refreshes the matching field.
     */
    public final class ClockEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        public static final int DEFAULT_FLAG = 0;
        /**
         * Canvas height and width in pixels, cached by drawFrame during a geometry pass. They stay
         * 0 until a canvas with a non-zero size is seen, and every draw method reads them to place
         * the clock.
         */
        public int height;
        public int width;
        /**
         * Inset from half the shorter side to the dial, chosen in drawFrame by an exact
         * screen-size match. Because dialRadius is half the side minus this value, dialRadius +
         * dotRadius equals half the shorter side, and the rings and discs use that sum as their
         * base radius.
         */
        public int dotRadius;
        /**
         * markerSize is the inset for the number labels (numberRadius = half side - markerSize).
         * numberOffset is the inset that shortens handLength: 130 sp on a 720x1560 canvas and 150
         * sp everywhere else.
         */
        public int markerSize;
        public int labelOffset;
        public int numberOffset;
        /**
         * The hand tails are fractions of the shorter side: min / 20 and min / 17, using integer
         * division, so a 1080 px side gives 54 and 63. drawHand subtracts them from the hand
         * lengths, and the minute tail only for the hour hand.
         */
        public int hourHandTail;
        public int minuteHandTail;
        /**
         * These radii are derived from the shorter side minus an inset, as worked out in
         * drawFrame. All are ints, so they keep the truncation of min / 2.
         */
        public int dialRadius;
        public int numberRadius;
        public int handLength;
        /**
         * A new pair of paints is created at the start of each geometry pass, so a fresh pair
         * replaces the old one after every surface change. numberPaint is also reset and
         * reconfigured on every frame.
         */
        public Paint numberPaint;
        public Paint dotPaint;
        /**
         * Set to true only when both width and height are non-zero; onSurfaceChanged clears it to
         * force a new geometry pass.
         */
        public boolean initialized;
        /**
         * This handler is bound to the looper of the thread that constructs the engine, and every
         * post and removal of drawRunnable goes through it.
         */
        public final Handler handler = new Handler();
        /**
         * The single runnable the handler schedules, built with this engine and the value 13.
         * removeCallbacks only matches the same instance, which the final field keeps stable.
         */
        public final Runnable drawRunnable = new TickRunnable(this, 13);
        /**
         * Starts true, so onSurfaceChanged reposts drawing even before the first visibility
         * callback. onVisibilityChanged and onSurfaceDestroyed keep it up to date afterwards.
         */
        public boolean visible = true;
        /**
         * Only these four numbers are drawn as labels. Each sits at (mark - 3) * 30 degrees from
         * the right-hand side, so they land on the four quarter points of the dial.
         */
        public final int[] hourMarks = {3, 6, 9, 12};
        /**
         * Scratch rectangle reused for every label's text bounds. Each label overwrites it before
         * its position is computed, so labels are measured and placed one at a time.
         */
        public final Rect textBounds = new Rect();
        /**
         * Default shared preferences: the source of all five colours in the constructor, in the
         * listener and in drawFrame.
         */
        public final SharedPreferences prefs;
        /**
         * ARGB colour ints read with fixed fallbacks. secondColor drives the second hand and its
         * counterweight, numberColor the labels, largeDotColor the tick marks, and circleColor the
         * stroked ring from drawRingDot.
         */
        public int secondColor;
        public int numberColor;
        public int largeDotColor;
        public int circleColor;
        public int backgroundColor;
        /**
         * A second preferences file, named by a string resource, from which the alignment value is
         * read.
         */
        public SharedPreferences smartPrefs;
        /**
         * Either one of bottom_right, center, top_left, bottom_left or top_right, or null. Null
         * and center both place the clock in the middle of the canvas; any other string makes
         * every draw step skip its shape. It is read only in the constructor, so a later change
         * reaches drawing only through a new engine.
         */
        public String clockAlignment;
        /**
         * Fraction of the width the clock takes up when it is placed in a corner, fixed at 0.81 in
         * the constructor. With width 1080 the half-size is 1080 * 0.81 / 2 = 437.4 px, which is
         * how far a corner-aligned centre sits from the left or right edge.
         */
        public float scale;

        /**
         * Reads the five colours with their fallback values and the alignment before any surface
         * exists, then posts drawRunnable once, ahead of any onSurfaceChanged or
         * onVisibilityChanged call.
         */
        public ClockEngine() {
            super();
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(ClockWallpaperservice_seven.this);
            prefs = defaultPrefs;
            int defaultIndex = SettingsActivity_seven.defaultIndex;
            // Each fallback applies only when the key is absent. The same five key and fallback
            // pairs are repeated in the listener and in drawFrame, so a change to one pair has to
            // be made in all three places.
            secondColor = prefs.getInt("selectsecondColor_seven", -12927233);
            numberColor = prefs.getInt("selectnumber_color_seven", -1);
            largeDotColor = prefs.getInt("select_larg_dot_Color_seven", -1);
            circleColor = prefs.getInt("select_circle_color_seven", -36812);
            backgroundColor = prefs.getInt("select_background_Color_seven", -16444106);
            ClockWallpaperservice_seven.this.getSharedPreferences(ClockWallpaperservice_seven.this.getResources()
                    .getString(R.string.my_shared_prefrences), 0);
            ClockWallpaperservice_seven.this.getSharedPreferences(ClockWallpaperservice_seven.this.getResources()
                    .getString(R.string.my_shared_prefrences), 0);
            SharedPreferences smartClockPrefs = ClockWallpaperservice_seven.this.getSharedPreferences(
                    ClockWallpaperservice_seven.this.getString(R.string.smart_clock_shared_prefrences), 0);
            smartPrefs = smartClockPrefs;
            // requireNonNull throws here when the preferences object is null, and the constructor
            // has no catch, so building the engine would fail.
            Objects.requireNonNull(smartClockPrefs);
            // The fallback is null, which every draw method treats as the centred layout.
            clockAlignment = smartClockPrefs.getString(
                    ClockWallpaperservice_seven.this.getString(R.string.clock_alignment_value), null);
            SharedPreferences preferences = smartPrefs;
            Objects.requireNonNull(preferences);
            preferences.getString(ClockWallpaperservice_seven.this.getString(R.string.clock_size_value), "");
            scale = 0.81F;
            Color.parseColor("#3F51B5");
            handler.post(drawRunnable);
        }

        /**
         * Updates only the field whose key changed, and reads the value from prefs rather than
         * from the sharedPreferences argument. A key outside these five changes nothing; the new
         * colour shows up on the next frame that is drawn.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            int defaultIndex = SettingsActivity_seven.defaultIndex;
            // The constant is on the left of equals, so a null key simply matches nothing instead
            // of throwing.
            if ("selectsecondColor_seven".equals(key)) {
                secondColor = prefs.getInt("selectsecondColor_seven", -12927233);
            }
            if ("selectnumber_color_seven".equals(key)) {
                numberColor = prefs.getInt("selectnumber_color_seven", -1);
            }
            if ("select_circle_color_seven".equals(key)) {
                circleColor = prefs.getInt("select_circle_color_seven", -36812);
            }
            if ("select_larg_dot_Color_seven".equals(key)) {
                largeDotColor = prefs.getInt("select_larg_dot_Color_seven", -1);
            }
            if ("select_background_Color_seven".equals(key)) {
                backgroundColor = prefs.getInt("select_background_Color_seven", -16444106);
            }
        }

        /**
         * Strokes a circle of radius dialRadius + dotRadius - 50 sp around the clock centre, with
         * a 20 sp line whose shader runs from (width, height) to (0, 40). With CLAMP, points past
         * either end take that end's colour. After a geometry pass the radius is half the shorter
         * side minus 50 sp, so a 1080 px wide portrait canvas gives 540 px minus 50 sp.
         */
        public final void drawGradientDot(Canvas canvas) {
            DrawMath.parseColors("#000000", "#FFFFFF", "#000000", "#FFFFFF");
            int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.0F,
                    ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
            Paint gradientPaint = new Paint(1);
            gradientPaint.setStrokeWidth(strokeWidth);
            gradientPaint.setStyle(Paint.Style.STROKE);
            int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50.0F,
                    ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
            gradientPaint.setShader(new LinearGradient(width, height, 0.0F, 40.0F, Color.parseColor("#000000"),
                    Color.parseColor("#FFFFFF"), Shader.TileMode.CLAMP));

            // This centre choice recurs throughout. Null or center use the integer middle (width /
            // 2, height / 2), top_left uses (w * scale / 2, w * scale / 2 + 40), and the other
            // corners call DrawMath with width, scale and height. An unknown alignment returns
            // before anything is drawn.
            try {
                String alignment = clockAlignment;
                float cx;
                float cy;
                // width / 2 is integer division done before the float conversion, so an odd width
                // of 1081 gives 540, not 540.5.
                if (alignment == null) {
                    cx = width / 2;
                    cy = height / 2;
                } else {
                    switch (alignment) {
                        case "bottom_right":
                            cx = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            cy = DrawMath.subtractQuotientAndMargin(width * scale, 2, height, 30.0F);
                            break;
                        case "center":
                            cx = width / 2;
                            cy = height / 2;
                            break;
                        case "top_left":
                            cx = width * scale / 2;
                            // The top alignments move the centre 40 px below the clock's
                            // half-size. With width 1080 and scale 0.81 the centre is at (437.4,
                            // 477.4).
                            cy = width * scale / 2 + 40;
                            break;
                        case "bottom_left":
                            cx = width * scale / 2;
                            cy = DrawMath.subtractScaledAndMargin(width, scale, 2, height, 30.0F);
                            break;
                        case "top_right":
                            cx = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            cy = width * scale / 2 + 40.0F;
                            break;
                        default:
                            return;
                    }
                }
                // A null canvas throws here, and the catch below only prints the stack trace, so
                // that frame simply lacks this ring.
                Objects.requireNonNull(canvas);
                canvas.drawCircle(cx, cy, dialRadius + dotRadius - dotSize, gradientPaint);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Fills, rather than strokes, a disc with the same 50 sp inset as drawGradientDot. Both
         * gradient stops are parsed from the same string, so the fill is one uniform colour, and
         * MIRROR only affects points beyond the (0,0) to (100,70) segment. With FILL style the
         * stroke width has no visible effect.
         */
        public final void drawBackgroundGradient(Canvas canvas) {
            DrawMath.parseColors("#051536", "#051536", "#051536", "#051536");
            int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.0F,
                    ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
            Paint gradientPaint = new Paint(1);
            gradientPaint.setStrokeWidth(strokeWidth);
            gradientPaint.setStyle(Paint.Style.FILL);
            int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50.0F,
                    ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
            gradientPaint.setShader(new LinearGradient(0.0F, 0.0F, 100.0F, 70.0F,
                    new int[]{Color.parseColor("#051536"), Color.parseColor("#051536")}, null,
                    Shader.TileMode.MIRROR));

            // Same centre choice as drawGradientDot; an unknown alignment returns without drawing.
            try {
                String alignment = clockAlignment;
                float cx;
                float cy;
                if (alignment == null) {
                    cx = width / 2;
                    cy = height / 2;
                } else {
                    switch (alignment) {
                        case "bottom_right":
                            cx = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            cy = DrawMath.subtractQuotientAndMargin(width * scale, 2, height, 30.0F);
                            break;
                        case "center":
                            cx = width / 2;
                            cy = height / 2;
                            break;
                        case "top_left":
                            cx = width * scale / 2;
                            cy = width * scale / 2 + 40;
                            break;
                        case "bottom_left":
                            cx = width * scale / 2;
                            cy = DrawMath.subtractScaledAndMargin(width, scale, 2, height, 30.0F);
                            break;
                        case "top_right":
                            cx = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            cy = width * scale / 2 + 40.0F;
                            break;
                        default:
                            return;
                    }
                }
                Objects.requireNonNull(canvas);
                canvas.drawCircle(cx, cy, dialRadius + dotRadius - dotSize, gradientPaint);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Strokes a 12 sp ring in circleColor with a 60 sp inset, the smallest radius of the three
         * stroked rings drawFrame draws in a row. No shader is set, so the paint colour alone is
         * used.
         */
        public final void drawRingDot(Canvas canvas) {
            DrawMath.parseColors("#FFF33B", "#E93E3A", "#FFF33B", "#E93E3A");
            int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F,
                    ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
            Paint ringPaint = new Paint(1);
            ringPaint.setStrokeWidth(strokeWidth);
            ringPaint.setColor(circleColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 60.0F,
                    ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());

            // Centre choice as in drawGradientDot. For 1080x1920 with top_right, a corner centre
            // is 1080 - 437.4 from the left only when the DrawMath helper returns that same inline
            // value drawFrame uses.
            try {
                String alignment = clockAlignment;
                float cx;
                float cy;
                if (alignment == null) {
                    cx = width / 2;
                    cy = height / 2;
                } else {
                    switch (alignment) {
                        case "bottom_right":
                            cx = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            cy = DrawMath.subtractQuotientAndMargin(width * scale, 2, height, 30.0F);
                            break;
                        case "center":
                            cx = width / 2;
                            cy = height / 2;
                            break;
                        case "top_left":
                            cx = width * scale / 2;
                            cy = width * scale / 2 + 40;
                            break;
                        case "bottom_left":
                            cx = width * scale / 2;
                            cy = DrawMath.subtractScaledAndMargin(width, scale, 2, height, 30.0F);
                            break;
                        case "top_right":
                            cx = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            cy = width * scale / 2 + 40.0F;
                            break;
                        default:
                            return;
                    }
                }
                Objects.requireNonNull(canvas);
                canvas.drawCircle(cx, cy, dialRadius + dotRadius - dotSize, ringPaint);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Strokes a 7 sp ring with a 55 sp inset, between the gradient ring (50 sp) and the
         * coloured ring (60 sp). Its shader runs between two identical gray stops, so it paints a
         * single gray.
         */
        public final void drawShadowDot(Canvas canvas) {
            DrawMath.parseColors("#000000", "#FFFFFF", "#000000", "#FFFFFF");
            int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 7.0F,
                    ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
            Paint shadowPaint = new Paint(1);
            shadowPaint.setStrokeWidth(strokeWidth);
            shadowPaint.setStyle(Paint.Style.STROKE);
            int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 55.0F,
                    ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
            shadowPaint.setShader(new LinearGradient(width, height, 0.0F, 40.0F, Color.GRAY, Color.GRAY,
                    Shader.TileMode.CLAMP));

            // For bottom_left, x is the same w * scale / 2 as for top_left, so the clock keeps its
            // left margin and only its vertical position changes.
            try {
                String alignment = clockAlignment;
                float cx;
                float cy;
                if (alignment == null) {
                    cx = width / 2;
                    cy = height / 2;
                } else {
                    switch (alignment) {
                        case "bottom_right":
                            cx = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            cy = DrawMath.subtractQuotientAndMargin(width * scale, 2, height, 30.0F);
                            break;
                        case "center":
                            cx = width / 2;
                            cy = height / 2;
                            break;
                        case "top_left":
                            cx = width * scale / 2;
                            cy = width * scale / 2 + 40;
                            break;
                        case "bottom_left":
                            cx = width * scale / 2;
                            cy = DrawMath.subtractScaledAndMargin(width, scale, 2, height, 30.0F);
                            break;
                        case "top_right":
                            cx = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            cy = width * scale / 2 + 40.0F;
                            break;
                        default:
                            return;
                    }
                }
                Objects.requireNonNull(canvas);
                canvas.drawCircle(cx, cy, dialRadius + dotRadius - dotSize, shadowPaint);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * visible is cleared before the pending runnable is removed, so a later onSurfaceChanged
         * does not repost drawing until onVisibilityChanged(true) arrives.
         */
        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                handler.post(drawRunnable);
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Pending frames are dropped on a size or format change, the geometry is marked for
            // recomputing, and drawing is posted again while the wallpaper is visible.
            handler.removeCallbacks(drawRunnable);
            super.onSurfaceChanged(holder, format, width, height);
            initialized = false;
            if (visible) {
                handler.post(drawRunnable);
            }
        }

        /**
         * Paints one complete clock face onto the canvas it is given, using the current time from
         * Calendar. It neither locks nor posts the canvas itself. A NullPointerException in the
         * main block is caught and printed, so a failing frame stops drawing where it failed
         * instead of throwing.
         */
        public final void drawFrame(Canvas canvas) {
            // Each condition compares a string literal with the same literal, so its body always
            // runs. All five colours are therefore reread from prefs on every frame, whether or
            // not the listener fired.
            SettingsActivity_seven.getSecondColorKey();
            if ("selectsecondColor_seven".equals("selectsecondColor_seven")) {
                SharedPreferences preferences = prefs;
                SettingsActivity_seven.getSecondColorKey();
                secondColor = preferences.getInt("selectsecondColor_seven", -12927233);
            }
            SettingsActivity_seven.getNumberColorKey();
            if ("selectnumber_color_seven".equals("selectnumber_color_seven")) {
                SharedPreferences preferences = prefs;
                SettingsActivity_seven.getNumberColorKey();
                numberColor = preferences.getInt("selectnumber_color_seven", -1);
            }
            SettingsActivity_seven.getCircleColorKey();
            if ("select_circle_color_seven".equals("select_circle_color_seven")) {
                SharedPreferences preferences = prefs;
                SettingsActivity_seven.getCircleColorKey();
                circleColor = preferences.getInt("select_circle_color_seven", -36812);
            }
            SettingsActivity_seven.getLargeDotColorKey();
            if ("select_larg_dot_Color_seven".equals("select_larg_dot_Color_seven")) {
                SharedPreferences preferences = prefs;
                SettingsActivity_seven.getLargeDotColorKey();
                largeDotColor = preferences.getInt("select_larg_dot_Color_seven", -1);
            }
            SettingsActivity_seven.getBackgroundColorKey();
            if ("select_background_Color_seven".equals("select_background_Color_seven")) {
                SharedPreferences preferences = prefs;
                SettingsActivity_seven.getBackgroundColorKey();
                backgroundColor = preferences.getInt("select_background_Color_seven", -16444106);
            }

            try {
                // The geometry is worked out once per surface size. initialized is cleared when
                // the surface changes, so the radii are recomputed for the new size.
                if (!initialized) {
                    // Anti-aliased paints (flag 1) are created again on every geometry pass,
                    // including passes that end with initialized still false.
                    numberPaint = new Paint(1);
                    dotPaint = new Paint(1);
                    try {
                        // A 0x0 canvas keeps width and height at 0, so initialized stays false
                        // below and the geometry is worked out again on the next frame.
                        if (canvas.getHeight() == 0 && canvas.getWidth() == 0) {
                            Toast.makeText(ClockWallpaperservice_seven.this, "Something is wrong",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // width and height are only updated here. If a 0x0 canvas arrives
                            // after an earlier good one, they keep the old size and the pass
                            // completes with that size.
                            height = canvas.getHeight();
                            width = canvas.getWidth();
                            Log.d("wela", "draw" + width);
                            Log.d("wela", "draw" + height);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    // The insets are given in sp, so through applyDimension their pixel size
                    // follows both the display density and the user's font scale.
                    int numOffLarge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 150.0F,
                            ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                    int numOffSmall = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 130.0F,
                            ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                    int radiusDefault = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30.0F,
                            ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                    int radius720x1560 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 70.0F,
                            ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                    int radius720x1440 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 75.0F,
                            ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                    int radius1080x1920 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 55.0F,
                            ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                    int markPadd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 78.0F,
                            ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                    int labelPadd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50.0F,
                            ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                    // Exact resolution checks: only these three canvas sizes get a tuned
                    // dotRadius, and any other size, including a rotated one, falls back to 30 sp.
                    // A 1080x1920 canvas uses 55 sp, for example, but 1920x1080 uses 30 sp.
                    int currentWidth = width;
                    if (currentWidth == 720 && height == 1560) {
                        dotRadius = radius720x1560 + 0;
                    } else if (currentWidth == 720 && height == 1440) {
                        dotRadius = radius720x1440 + 0;
                    } else if (currentWidth == 1080 && height == 1920) {
                        dotRadius = radius1080x1920 + 0;
                    } else {
                        dotRadius = radiusDefault + 0;
                    }

                    markerSize = markPadd + 0;
                    labelOffset = labelPadd + 0;
                    if (currentWidth == 720 && height == 1560) {
                        numberOffset = numOffSmall;
                    } else {
                        numberOffset = numOffLarge;
                    }

                    // min and minSide hold the same value, the shorter side. Worked: a 1080x1920
                    // canvas with a dotRadius of 165 px gives dialRadius 540 - 165 = 375,
                    // hourHandTail 1080 / 20 = 54 and minuteHandTail 1080 / 17 = 63, all by
                    // integer division.
                    int min = Math.min(height, currentWidth);
                    int minSide = Math.min(height, width);
                    dialRadius = min / 2 - dotRadius;
                    numberRadius = min / 2 - markerSize;
                    handLength = minSide / 2 - numberOffset;
                    hourHandTail = min / 20;
                    minuteHandTail = min / 17;
                    // Only a non-zero size marks the pass as done. Otherwise the whole block runs
                    // again on the next frame and creates new paints again.
                    initialized = width != 0 && height != 0;
                }

                Paint backgroundPaint = new Paint(1);
                backgroundPaint.setStyle(Paint.Style.FILL);
                backgroundPaint.setColor(backgroundColor);
                // dotPaint is recoloured and restyled on every frame with the fixed value -1 set
                // here, so the large disc does not follow largeDotColor.
                Paint dot = dotPaint;
                Objects.requireNonNull(dot);
                dot.setColor(-1);
                dot = dotPaint;
                Objects.requireNonNull(dot);
                dot.setStyle(Paint.Style.FILL);
                int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50.0F,
                        ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                // The test passes when any one of these five values is non-zero, so it skips
                // drawing only when all of them are 0.
                if (dotSize != 0 || width != 0 || height != 0 || dialRadius != 0 || dotRadius != 0) {
                    try {
                        // Corner centres are computed inline here. With width 1080, height 1920
                        // and scale 0.81: bottom_right x is 1080 - 437.4 = 642.6, top_right y is
                        // 437.4 + 40 = 477.4, and bottom_left y is 1920 - 437.4 - 30 = 1452.6.
                        String alignment = clockAlignment;
                        largeDot:
                        {
                            float cx;
                            float cy;
                            if (alignment == null) {
                                cx = width / 2;
                                cy = height / 2;
                            } else {
                                switch (alignment) {
                                    case "bottom_right": {
                                        float right = width;
                                        float scaled = scale * right;
                                        cx = right - scaled / 2.0F;
                                        cy = DrawMath.subtractQuotientAndMargin(scaled, 2, height, 30.0F);
                                        break;
                                    }
                                    case "center":
                                        cx = width / 2;
                                        cy = height / 2;
                                        break;
                                    case "top_left":
                                        cx = width * scale / 2;
                                        cy = 40 + cx;
                                        break;
                                    case "bottom_left":
                                        cx = width * scale / 2;
                                        cy = height - cx - 30.0F;
                                        break;
                                    case "top_right": {
                                        float right = width;
                                        float scaled = scale * right;
                                        cx = right - scaled / 2.0F;
                                        cy = scaled / 2 + 40.0F;
                                        break;
                                    }
                                    default:
                                        // An unknown alignment leaves the labelled block without
                                        // drawing this disc, but drawFrame carries on with the
                                        // rest of the face.
                                        break largeDot;
                                }
                            }
                            Paint paint = dotPaint;
                            Objects.requireNonNull(paint);
                            // The radius is again dialRadius + dotRadius - 50 sp, the same size as
                            // the filled disc that drawBackgroundGradient draws later.
                            canvas.drawCircle(cx, cy, dialRadius + dotRadius - dotSize, paint);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // clrPaint is for the hub, whitePaint for the pin and centerPaint for the small
                // centre dot below. Each is created anew on every frame.
                Paint whitePaint = new Paint(1);
                whitePaint.setStyle(Paint.Style.FILL);
                whitePaint.setColor(-65536);
                Paint clrPaint = new Paint(1);
                clrPaint.setStyle(Paint.Style.FILL);
                clrPaint.setColor(Color.parseColor("#FDB813"));
                Paint centerPaint = new Paint(1);
                centerPaint.setStyle(Paint.Style.FILL);
                centerPaint.setColor(-16777216);
                centerPaint.setStrokeWidth(2.0F);
                int centerDotRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6.0F,
                        ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                // Runs when either dimension is non-zero. The small centre dot is drawn first and
                // drawBackgroundGradient afterwards, and later draws cover earlier ones, so the
                // filled disc ends up above both this dot and the dotPaint disc.
                if (width != 0 || height != 0) {
                    try {
                        String alignment = clockAlignment;
                        if (alignment == null) {
                            // With a null alignment the dot goes at the integer middle, with a 6
                            // sp radius.
                            canvas.drawCircle(width / 2, height / 2, centerDotRadius, centerPaint);
                        } else {
                            switch (alignment) {
                                case "bottom_right": {
                                    float right = width;
                                    float scaled = scale * right;
                                    canvas.drawCircle(right - scaled / 2.0F,
                                            DrawMath.subtractQuotientAndMargin(scaled, 2, height, 30.0F),
                                            centerDotRadius, centerPaint);
                                    break;
                                }
                                case "center":
                                    canvas.drawCircle(width / 2, height / 2, centerDotRadius, centerPaint);
                                    break;
                                case "top_left": {
                                    float cx = width * scale / 2;
                                    canvas.drawCircle(cx, 40 + cx, centerDotRadius, centerPaint);
                                    break;
                                }
                                case "bottom_left": {
                                    float cx = width * scale / 2;
                                    canvas.drawCircle(cx, height - cx - 30.0F, centerDotRadius, centerPaint);
                                    break;
                                }
                                case "top_right": {
                                    float right = width;
                                    float scaled = scale * right;
                                    canvas.drawCircle(right - scaled / 2.0F, scaled / 2 + 40.0F, centerDotRadius,
                                            centerPaint);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    drawBackgroundGradient(canvas);
                }

                // numberPaint is reset on every frame, which clears anything set on it before. It
                // is then given numberColor, STROKE style, a 2 px stroke and a 15 sp text size, so
                // the digits are drawn as outlines.
                Paint textPaint = numberPaint;
                Objects.requireNonNull(textPaint);
                textPaint.reset();
                textPaint = numberPaint;
                Objects.requireNonNull(textPaint);
                textPaint.setColor(numberColor);
                textPaint = numberPaint;
                Objects.requireNonNull(textPaint);
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint = numberPaint;
                Objects.requireNonNull(textPaint);
                textPaint.setStrokeWidth(2.0F);
                textPaint = numberPaint;
                Objects.requireNonNull(textPaint);
                textPaint.setAntiAlias(true);
                int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15.0F,
                        ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                textPaint = numberPaint;
                Objects.requireNonNull(textPaint);
                textPaint.setTextSize(textSize);

                // Each label is measured into the shared textBounds and then placed numberRadius
                // from the centre at angle (mark - 3) * pi / 6. Mark 3 gives 0 (right), 6 gives pi
                // / 2 (below, since y grows downward), 9 gives pi (left) and 12 gives 3 pi / 2
                // (above).
                for (int mark : hourMarks) {
                    String alignment = clockAlignment;
                    float textX;
                    float textY;
                    if (alignment == null) {
                        String text = String.valueOf(mark);
                        Paint paint = numberPaint;
                        Objects.requireNonNull(paint);
                        paint.getTextBounds(text, 0, text.length(), textBounds);
                        double angle = (mark - 3) * 0.5235987755982988;
                        // drawText takes the left end of the baseline, so subtracting half the
                        // text width and adding half the text height centres the digits on the
                        // point. The int cast then truncates the result toward zero.
                        textX = (int) (Math.cos(angle) * numberRadius + (double) (width / 2)
                                - textBounds.width() / 2);
                        textY = (int) (Math.sin(angle) * numberRadius + (double) (height / 2)
                                + textBounds.height() / 2);
                    } else {
                        switch (alignment) {
                            case "bottom_right": {
                                String text = String.valueOf(mark);
                                Paint paint = numberPaint;
                                Objects.requireNonNull(paint);
                                paint.getTextBounds(text, 0, text.length(), textBounds);
                                double angle = (mark - 3) * 0.5235987755982988;
                                float right = width;
                                float centerX = DrawMath.subtractScaled(scale, right, 2.0F, right);
                                textX = (int) (Math.cos(angle) * numberRadius + (double) centerX
                                        - textBounds.width() / 2);
                                float centerY = DrawMath.subtractQuotientAndMargin(width * scale, 2, height, 30.0F);
                                textY = (int) (Math.sin(angle) * numberRadius + (double) centerY
                                        + textBounds.height() / 2);
                                break;
                            }
                            case "center": {
                                String text = String.valueOf(mark);
                                Paint paint = numberPaint;
                                Objects.requireNonNull(paint);
                                paint.getTextBounds(text, 0, text.length(), textBounds);
                                double angle = (mark - 3) * 0.5235987755982988;
                                textX = (int) (Math.cos(angle) * numberRadius + (double) (width / 2)
                                        - textBounds.width() / 2);
                                textY = (int) (Math.sin(angle) * numberRadius + (double) (height / 2)
                                        + textBounds.height() / 2);
                                break;
                            }
                            case "top_left": {
                                String text = String.valueOf(mark);
                                Paint paint = numberPaint;
                                Objects.requireNonNull(paint);
                                paint.getTextBounds(text, 0, text.length(), textBounds);
                                double angle = (mark - 3) * 0.5235987755982988;
                                textX = (int) (Math.cos(angle) * numberRadius + width * scale / 2
                                        - textBounds.width() / 2);
                                textY = (int) (Math.sin(angle) * numberRadius + (double) (width * scale / 2 + 40)
                                        + textBounds.height() / 2);
                                break;
                            }
                            case "bottom_left": {
                                String text = String.valueOf(mark);
                                Paint paint = numberPaint;
                                Objects.requireNonNull(paint);
                                paint.getTextBounds(text, 0, text.length(), textBounds);
                                double angle = (mark - 3) * 0.5235987755982988;
                                textX = (int) (Math.cos(angle) * numberRadius + width * scale / 2
                                        - textBounds.width() / 2);
                                float centerY = DrawMath.subtractScaledAndMargin(width, scale, 2, height, 30.0F);
                                textY = (int) (Math.sin(angle) * numberRadius + (double) centerY
                                        + textBounds.height() / 2);
                                break;
                            }
                            case "top_right": {
                                String text = String.valueOf(mark);
                                Paint paint = numberPaint;
                                Objects.requireNonNull(paint);
                                paint.getTextBounds(text, 0, text.length(), textBounds);
                                double angle = (mark - 3) * 0.5235987755982988;
                                float right = width;
                                float centerX = DrawMath.subtractScaled(scale, right, 2.0F, right);
                                textX = (int) (Math.cos(angle) * numberRadius + (double) centerX
                                        - textBounds.width() / 2);
                                textY = (int) (Math.sin(angle) * numberRadius
                                        + (double) (width * scale / 2 + 40.0F) + textBounds.height() / 2);
                                break;
                            }
                            default:
                                // An unknown alignment skips only this label, and the loop moves
                                // on to the next mark.
                                continue;
                        }
                    }
                    Paint paint = numberPaint;
                    Objects.requireNonNull(paint);
                    canvas.drawText(String.valueOf(mark), textX, textY, paint);
                }

                // Rings, ticks, hands and hub are drawn in this order, each on top of the one
                // before, so the hands cover the ticks and the hub covers the roots of the hands.
                drawGradientDot(canvas);
                drawShadowDot(canvas);
                drawRingDot(canvas);
                drawTickMarks(canvas);
                // The time is read once into this Calendar, so all three hands show the same
                // instant in the default time zone.
                Calendar calendar = Calendar.getInstance();
                // HOUR_OF_DAY runs from 0 to 23 and values above 12 drop by 12, so 12 stays 12 and
                // maps to position 60, a full turn that points up like position 0. Worked: 14:30
                // gives (2 + 30 / 60.0) * 5 = 12.5, halfway between the 2 and 3 o'clock positions
                // of a 60-step dial.
                float hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                drawHand(canvas,
                        ((hourOfDay > 12.0F ? hourOfDay - 12 : hourOfDay) + calendar.get(Calendar.MINUTE) / 60.0F) * 5.0F,
                        true, false);
                // The minute and second hands take whole values from 0 to 59 and so jump once per
                // unit; only the hour hand includes a fraction.
                drawHand(canvas, calendar.get(Calendar.MINUTE), false, false);
                drawHand(canvas, calendar.get(Calendar.SECOND), false, true);

                int hubRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6.0F,
                        ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                String hubAlignment = clockAlignment;
                hub:
                {
                    float cx;
                    float cy;
                    if (hubAlignment == null) {
                        cx = width / 2;
                        cy = height / 2;
                    } else {
                        switch (hubAlignment) {
                            case "bottom_right": {
                                float right = width;
                                float scaled = scale * right;
                                cx = right - scaled / 2.0F;
                                cy = DrawMath.subtractQuotientAndMargin(scaled, 2, height, 30.0F);
                                break;
                            }
                            case "center":
                                cx = width / 2;
                                cy = height / 2;
                                break;
                            case "top_left":
                                cx = width * scale / 2;
                                cy = 40 + cx;
                                break;
                            case "bottom_left":
                                cx = width * scale / 2;
                                cy = height - cx - 30.0F;
                                break;
                            case "top_right": {
                                float right = width;
                                float scaled = scale * right;
                                cx = right - scaled / 2.0F;
                                cy = scaled / 2 + 40.0F;
                                break;
                            }
                            default:
                                break hub;
                        }
                    }
                    // The 6 sp hub in clrPaint is drawn first, and the smaller 4 sp pin goes on
                    // top of it.
                    canvas.drawCircle(cx, cy, hubRadius, clrPaint);
                }

                int pinRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4.0F,
                        ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                // A null alignment draws the pin at the integer middle and returns early; an
                // unknown value returns without drawing it.
                String pinAlignment = clockAlignment;
                if (pinAlignment == null) {
                    canvas.drawCircle(width / 2, height / 2, pinRadius, whitePaint);
                    return;
                }
                float pinX;
                float pinY;
                switch (pinAlignment) {
                    case "bottom_right": {
                        float right = width;
                        float scaled = scale * right;
                        pinX = right - scaled / 2.0F;
                        pinY = DrawMath.subtractQuotientAndMargin(scaled, 2, height, 30.0F);
                        break;
                    }
                    case "center":
                        pinX = width / 2;
                        pinY = height / 2;
                        break;
                    case "top_left":
                        pinX = width * scale / 2;
                        pinY = 40 + pinX;
                        break;
                    case "bottom_left":
                        pinX = width * scale / 2;
                        pinY = height - pinX - 30.0F;
                        break;
                    case "top_right": {
                        float right = width;
                        float scaled = scale * right;
                        pinX = right - scaled / 2.0F;
                        pinY = scaled / 2 + 40.0F;
                        break;
                    }
                    default:
                        return;
                }
                canvas.drawCircle(pinX, pinY, pinRadius, whitePaint);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Draws short straight ticks around the clock centre in largeDotColor, 2 sp wide with
         * square caps; the text size set on the paint has no effect on drawLine. Unlike the other
         * draw steps, the null and center cases take the centre from the canvas passed in rather
         * than from the cached width and height.
         */
        public final void drawTickMarks(Canvas canvas) {
            int markStroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2.0F,
                    ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
            Paint biggermarkPaint = new Paint(1);
            biggermarkPaint.setColor(largeDotColor);
            biggermarkPaint.setStrokeWidth(markStroke);
            biggermarkPaint.setTextSize(10.0F);
            biggermarkPaint.setStrokeCap(Paint.Cap.SQUARE);
            int tickLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8.0F,
                    ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1.5F,
                    ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());

            try {
                String alignment = clockAlignment;
                float cx;
                float cy;
                if (alignment == null) {
                    Objects.requireNonNull(canvas);
                    // canvas.getWidth() / 2 is integer division, so an odd canvas width rounds
                    // down.
                    cx = canvas.getWidth() / 2;
                    cy = canvas.getHeight() / 2;
                } else {
                    switch (alignment) {
                        case "bottom_right":
                            cx = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            cy = DrawMath.subtractQuotientAndMargin(width * scale, 2, height, 30.0F);
                            break;
                        case "center":
                            Objects.requireNonNull(canvas);
                            cx = canvas.getWidth() / 2;
                            cy = canvas.getHeight() / 2;
                            break;
                        case "top_left":
                            cx = width * scale / 2.0F;
                            cy = width * scale / 2 + 40.0F;
                            break;
                        case "bottom_left":
                            cx = width * scale / 2;
                            cy = DrawMath.subtractScaledAndMargin(width, scale, 2, height, 30.0F);
                            break;
                        case "top_right":
                            cx = DrawMath.subtractScaled((float) width, scale, 2.0F, (float) width);
                            cy = width * scale / 2 + 40.0F;
                            break;
                        default:
                            return;
                    }
                }

                // Half the width is used as the tick radius, and the ticks run from
                // radius - tickLength out to radius. Before the 1.65 division below, each tick
                // reaches 18 degrees further round per step.
                float radius = width / 2;
                float inner = radius - tickLength;
                // The angle grows by 2 * pi / 20 per index, so indices 20 apart share an angle and
                // i, i + 20 and i + 40 draw the same line. The skipped multiples of 5 all fall on
                // 0, 90, 180 or 270 degrees. That leaves the four quarter points, where the labels
                // sit, without a tick, and 16 distinct tick angles remain.
                for (int i = 0; i < 60; i++) {
                    // every fifth position is left free for the hour marks
                    if (i % 5 != 0) {
                        double tickAngle = (float) (i * 3.141592653589793 * 2.0 / 20);
                        // Using sin for x and -cos for y makes angle 0 point straight up and makes
                        // larger angles turn clockwise on screen.
                        float innerX = (float) Math.sin(tickAngle) * inner;
                        float innerY = (float) -Math.cos(tickAngle) * inner;
                        float outerX = (float) Math.sin(tickAngle) * radius;
                        float outerY = (float) -Math.cos(tickAngle) * radius;
                        Objects.requireNonNull(canvas);
                        // Both ends are scaled by 1/1.65 before the centre offset is added. With
                        // radius = 540, the outer end lies about 327 px from the centre.
                        canvas.drawLine((float) (innerX / 1.65 + cx), (float) (innerY / 1.65 + cy),
                                (float) (outerX / 1.65 + cx), (float) (outerY / 1.65 + cy), biggermarkPaint);
                    }
                }
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }

        /**
         * Draws one hand from the clock centre outward and, for the second hand, a counterweight
         * line on the opposite side. position is measured in 60ths of a turn; hour and second
         * choose the length and styling, and the calls in drawFrame set at most one of them to
         * true.
         */
        public final void drawHand(Canvas canvas, double position, boolean hour, boolean second) {
            int handStroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5.0F,
                    ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
            int secondStroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2.0F,
                    ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
            Paint strokePaint = new Paint(1);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(handStroke);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            Paint capPaint = new Paint(1);
            DrawMath.setStrokeAndColor(capPaint,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5.0F,
                            ClockWallpaperservice_seven.this.getResources().getDisplayMetrics()), "#FDB813");
            capPaint.setStrokeCap(Paint.Cap.SQUARE);
            // position is on a 60 step dial, starting at twelve o'clock
            double angle = 3.141592653589793 * position / 30 - 1.5707963267948966;
            // Worked for the angle above: position 15 gives pi / 2 - pi / 2 = 0 (pointing right),
            // and position 0 gives -pi / 2 (pointing up). The length is dialRadius minus the hour
            // tail, minus the minute tail for the hour hand, minus a fixed 100 px. With dialRadius
            // 375 and tails 54 and 63, the minute and second hands get 221 and the hour hand 158.
            // len is not clamped, so a small dial can make it negative and put the tip on the far
            // side of the centre.
            int len = dialRadius - hourHandTail;
            if (hour) {
                len -= minuteHandTail;
            }
            len -= 100;
            int tail = hourHandTail;
            int minuteTail = minuteHandTail;
            // len2 is used only for the counterweight and comes from handLength instead:
            // handLength minus the hour tail, and minus the minute tail as well for the hour hand.
            // If 150 sp comes to 450 px on a 1080 wide canvas, handLength is 540 - 450 = 90 and
            // the second hand's len2 is 90 - 54 = 36.
            int len2 = hour ? handLength - tail - minuteTail : handLength - tail;
            // Only the second hand gets secondColor and the thinner 2 sp stroke. The other hands
            // keep the 5 sp stroke and get a gradient shader instead.
            if (second) {
                strokePaint.setColor(secondColor);
            }
            if (second) {
                strokePaint.setStrokeWidth(secondStroke);
            }

            if (second) {
                String alignment = clockAlignment;
                if (alignment == null) {
                    Objects.requireNonNull(canvas);
                    // The tip x is the centre x plus cos(angle) * len. The tip y comes from b_2.d,
                    // called with the angle, len and the centre y.
                    canvas.drawLine(width / 2, height / 2,
                            (float) (Math.cos(angle) * len + (double) (width / 2)),
                            (float) b_2.d(angle, (double) len, height / 2), strokePaint);
                } else {
                    switch (alignment) {
                        case "bottom_right": {
                            Objects.requireNonNull(canvas);
                            float cx = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            float cy = DrawMath.subtractQuotientAndMargin(width * scale, 2, height, 30.0F);
                            float baseX = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            canvas.drawLine(cx, cy, (float) (Math.cos(angle) * len + baseX),
                                    (float) b_2.d(angle, (double) len,
                                            DrawMath.subtractScaledAndMargin(width, scale, 2, height, 30.0F)),
                                    strokePaint);
                            break;
                        }
                        case "center":
                            Objects.requireNonNull(canvas);
                            canvas.drawLine(width / 2, height / 2,
                                    (float) (Math.cos(angle) * len + (double) (width / 2)),
                                    (float) b_2.d(angle, (double) len, height / 2), strokePaint);
                            break;
                        case "top_left": {
                            Objects.requireNonNull(canvas);
                            float cx = width * scale / 2;
                            canvas.drawLine(cx, width * scale / 2 + 40,
                                    (float) (width * scale / 2 + Math.cos(angle) * len),
                                    (float) b_2.d(angle, (double) len, DrawMath.addScaledMargin(width, scale, 2, 40)),
                                    strokePaint);
                            break;
                        }
                        case "bottom_left": {
                            Objects.requireNonNull(canvas);
                            float cy = DrawMath.subtractScaledAndMargin(width, scale, 2, height, 30.0F);
                            canvas.drawLine(width * scale / 2, cy,
                                    (float) (Math.cos(angle) * len + width * scale / 2),
                                    (float) b_2.d(angle, (double) len,
                                            DrawMath.subtractScaledAndMargin(width, scale, 2, height, 30.0F)),
                                    strokePaint);
                            break;
                        }
                        case "top_right": {
                            Objects.requireNonNull(canvas);
                            float cx = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            double baseX = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            canvas.drawLine(cx, width * scale / 2 + 40.0F,
                                    (float) (Math.cos(angle) * len + baseX),
                                    (float) b_2.d(angle, (double) len,
                                            DrawMath.addScaledMargin(width, scale, 2, 40.0F)),
                                    strokePaint);
                            break;
                        }
                        default:
                            break;
                    }
                }
            } else {
                // The gradient is fixed in canvas coordinates from (0,0) to (100,70) and mirrored
                // beyond that segment, so the colour along a hand depends on where the hand lies
                // on the canvas, not on its own length.
                strokePaint.setShader(new LinearGradient(0.0F, 0.0F, 100.0F, 70.0F,
                        new int[]{Color.parseColor("#FDB813"), Color.parseColor("#E93E3A")}, null,
                        Shader.TileMode.MIRROR));
                String alignment = clockAlignment;
                if (alignment == null) {
                    Objects.requireNonNull(canvas);
                    canvas.drawLine(width / 2, height / 2,
                            (float) (Math.cos(angle) * len + (double) (width / 2)),
                            (float) b_2.d(angle, (double) len, height / 2), strokePaint);
                } else {
                    switch (alignment) {
                        case "bottom_right": {
                            Objects.requireNonNull(canvas);
                            float cx = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            float cy = DrawMath.subtractQuotientAndMargin(width * scale, 2, height, 30.0F);
                            double baseX = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            canvas.drawLine(cx, cy, (float) (Math.cos(angle) * len + baseX),
                                    (float) b_2.d(angle, (double) len,
                                            DrawMath.subtractScaledAndMargin(width, scale, 2, height, 30.0F)),
                                    strokePaint);
                            break;
                        }
                        case "center":
                            Objects.requireNonNull(canvas);
                            canvas.drawLine(width / 2, height / 2,
                                    (float) ((double) (width / 2) + Math.cos(angle) * len),
                                    (float) b_2.d(angle, (double) len, height / 2), strokePaint);
                            break;
                        case "top_left": {
                            Objects.requireNonNull(canvas);
                            float cx = width * scale / 2;
                            canvas.drawLine(cx, width * scale / 2 + 40,
                                    (float) (Math.cos(angle) * len + width * scale / 2),
                                    (float) b_2.d(angle, (double) len, DrawMath.addScaledMargin(width, scale, 2, 40)),
                                    strokePaint);
                            break;
                        }
                        case "bottom_left": {
                            Objects.requireNonNull(canvas);
                            float cy = DrawMath.subtractScaledAndMargin(width, scale, 2, height, 30.0F);
                            canvas.drawLine(width * scale / 2, cy,
                                    (float) (width * scale / 2 + Math.cos(angle) * len),
                                    (float) b_2.d(angle, (double) len,
                                            DrawMath.subtractScaledAndMargin(width, scale, 2, height, 30.0F)),
                                    strokePaint);
                            break;
                        }
                        case "top_right": {
                            Objects.requireNonNull(canvas);
                            float cx = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            double baseX = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            canvas.drawLine(cx, width * scale / 2 + 40.0F,
                                    (float) (baseX + Math.cos(angle) * len),
                                    (float) b_2.d(angle, (double) len,
                                            DrawMath.addScaledMargin(width, scale, 2, 40.0F)),
                                    strokePaint);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

            if (second) {
                // short counterweight on the opposite side of the second hand
                int counterStroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2.0F,
                        ClockWallpaperservice_seven.this.getResources().getDisplayMetrics());
                Paint redLine = new Paint(1);
                float counterWidth = counterStroke;
                redLine.setStrokeWidth(counterWidth);
                redLine.setColor(secondColor);
                redLine.setStrokeCap(Paint.Cap.ROUND);
                Paint clockDot = new Paint(1);
                clockDot.setStrokeWidth(counterWidth);
                clockDot.setColor(Color.parseColor("#FDB813"));
                clockDot.setStrokeCap(Paint.Cap.ROUND);
                clockDot.setStyle(Paint.Style.FILL);
                String alignment = clockAlignment;
                float startX;
                float startY;
                float endX;
                double baseY;
                // The counterweight starts at the centre, and its end x is the centre x minus
                // cos(angle) * len2, the mirror of the tip. With the hand at position 15 (angle 0)
                // and len2 of 36, the end lies 36 px left of the centre. The end y comes from
                // b_2.C, called with the angle, len2 and baseY.
                if (alignment == null) {
                    Objects.requireNonNull(canvas);
                    startX = width / 2;
                    startY = height / 2;
                    baseY = height / 2;
                    endX = (float) ((double) (width / 2) - Math.cos(angle) * len2);
                } else {
                    switch (alignment) {
                        case "bottom_right":
                            Objects.requireNonNull(canvas);
                            startX = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            startY = DrawMath.subtractQuotientAndMargin(width * scale, 2, height, 30.0F);
                            endX = (float) ((double) DrawMath.subtractScaled(width, scale, 2.0F, width)
                                    - Math.cos(angle) * len2);
                            // For the bottom cases baseY is computed inline as height - width *
                            // scale / 2 - 30. With height 1920 and width 1080 this gives 1452.6.
                            baseY = (float) height - width * scale / 2 - 30.0F;
                            break;
                        case "center":
                            Objects.requireNonNull(canvas);
                            startX = width / 2;
                            startY = height / 2;
                            baseY = height / 2;
                            endX = (float) ((double) (width / 2) - Math.cos(angle) * len2);
                            break;
                        case "top_left":
                            Objects.requireNonNull(canvas);
                            startX = width * scale / 2;
                            endX = (float) (width * scale / 2 - Math.cos(angle) * len2);
                            startY = width * scale / 2 + 40;
                            baseY = DrawMath.addScaledMargin(width, scale, 2, 40);
                            break;
                        case "bottom_left":
                            Objects.requireNonNull(canvas);
                            startX = width * scale / 2;
                            startY = DrawMath.subtractScaledAndMargin(width, scale, 2, height, 30.0F);
                            endX = (float) (width * scale / 2 - Math.cos(angle) * len2);
                            baseY = (float) height - width * scale / 2 - 30.0F;
                            break;
                        case "top_right":
                            Objects.requireNonNull(canvas);
                            startX = DrawMath.subtractScaled(width, scale, 2.0F, width);
                            startY = width * scale / 2 + 40.0F;
                            endX = (float) ((double) DrawMath.subtractScaled(width, scale, 2.0F, width)
                                    - Math.cos(angle) * len2);
                            baseY = DrawMath.addScaledMargin(width, scale, 2, 40.0F);
                            break;
                        default:
                            // An unknown alignment returns before the counterweight is drawn; the
                            // default branches above have already skipped the main hand.
                            return;
                    }
                }
                canvas.drawLine(startX, startY, endX, (float) b_2.C(angle, (double) len2, baseY), redLine);
            }
        }
    }
}
