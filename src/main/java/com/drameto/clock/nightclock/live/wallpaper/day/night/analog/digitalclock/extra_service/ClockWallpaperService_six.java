/*
 * Renders an analog clock live wallpaper on a Canvas. The service hands out a ClockEngine, which
 * loads five colors from the default shared preferences and a placement string from a second
 * preferences file, then posts drawRunnable on a Handler; the surface and visibility callbacks
 * remove and repost it. drawFrame rereads the colors, fills the size fields once from the first
 * canvas, and then paints back to front: background, discs, rings, tick marks, the three hands and
 * a center cap. Every draw method repeats the same switch over the placement string to find the
 * clock center, and all of them read the geometry fields that drawFrame's setup writes.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service;

import android.content.Context;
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
import android.support.v4.media.b_2;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.appcompat.widget.TickRunnable;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_settings.SettingsActivity_six;

import java.util.Calendar;

import units.DimensionUnits;

/**
 * The system calls onCreateEngine when it needs an engine for a wallpaper instance. Each engine
 * keeps its own Handler, colors and geometry, so this class shares nothing between instances.
 */
public final class ClockWallpaperService_six extends WallpaperService {
    @Override
    public WallpaperService.Engine onCreateEngine() {
        // A fresh engine is built on every call. Each one rereads preferences in its constructor
        // and starts with initialized false, so its geometry is computed again from its own first
        // frame.
        return new ClockEngine();
    }

    /**
     * Holds all drawing state for one wallpaper surface. The geometry fields start at zero and are
     * filled only in drawFrame's first pass, so any drawing before that pass sees zero sizes. The
     * color fields are written by the constructor, by the preference listener and by every
     * drawFrame call.
     */
    public final class ClockEngine extends WallpaperService.Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Bound to the looper of the thread that constructs the engine. All posting and removal of
         * drawRunnable goes through this Handler, so the callbacks below cancel only work queued
         * on that same looper.
         */
        public final Handler handler;
        public final Runnable drawRunnable;
        /**
         * Starts true. onVisibilityChanged updates it and onSurfaceDestroyed clears it, and
         * onSurfaceChanged reposts drawRunnable only while it is true.
         */
        public boolean visible;
        /**
         * Guards drawFrame's one-time setup. The flag is set at the end of that block even when
         * the canvas reported zero width and height, and this class never clears it. The sizes and
         * radii from the first frame therefore stay in use after later surface changes.
         */
        public boolean initialized;
        /**
         * Both paints are created inside drawFrame's setup block and are null until it runs.
         * fillPaint is reconfigured each frame to paint the blue disc.
         */
        public Paint strokePaint;
        public Paint fillPaint;
        /**
         * Copied from the first canvas that reports a nonzero size. Every corner placement
         * multiplies it by scale, e.g. 1080 × 0.81 = 874.8 as the diameter used to place the
         * center.
         */
        public int canvasWidth;
        /**
         * Set to min(width, height)/2 − outerOffset, so radius + outerOffset, the sum every ring
         * uses, always equals half the smaller canvas side. Each ring then subtracts its own
         * offset from that half.
         */
        public int radius;
        /**
         * Both feed drawHand. handRadius sets the length of the second hand's long stroke, and
         * tailRadius the length of its tail on the opposite side.
         */
        public int handRadius;
        public int tailRadius;
        /**
         * hourMargin is size/20 and is subtracted from every hand length. tailGap is size/17 and
         * is subtracted only for the hour hand, which makes it shorter than the minute hand.
         */
        public int hourMargin;
        public int tailGap;
        /**
         * These are pixel values converted from 70, 50 and 150 (or 130) sp. drawFrame turns them
         * into the radii above, and they are read only after that setup block has run.
         */
        public int outerOffset;
        public int smallOffset;
        public int largeOffset;
        /**
         * The default shared preferences. This is the source of the five color keys, which are
         * read in the constructor, in onSharedPreferenceChanged and again on every frame.
         */
        public final SharedPreferences prefs;
        /**
         * secondColor paints the second hand's strokes and tail. hourMinuteColor paints the hour
         * and minute hands, circleColor the outline ring, largeDotColor the tick marks, and
         * backgroundColor the full-canvas fill.
         */
        public int secondColor;
        public int hourMinuteColor;
        public int circleColor;
        public int largeDotColor;
        public int backgroundColor;
        /**
         * Set together with canvasWidth, and the bottom placements subtract from it. On a 1080 ×
         * 2340 canvas the bottom_left center y is 2340 − 437.4 − 30 = 1872.6.
         */
        public int canvasHeight;
        /**
         * The placement string, read once in the constructor. The recognised values are
         * "top_left", "top_right", "bottom_left", "bottom_right" and "center", and null means
         * center. Any other string makes every placement switch draw nothing, so only the
         * background fill appears.
         */
        public String alignment;
        /**
         * The fraction of canvas width taken as the clock diameter when placing a corner center.
         * With 0.81 and a width of 1080, the diameter is 874.8 and the center sits 437.4 px from
         * the side edge.
         */
        public float scale;
        /**
         * The last height passed to onSurfaceChanged. drawTickMarks compares it with 1208 and 1560
         * to pick a line-drawing branch. It starts at zero, so ticks drawn before the first
         * surface change take the final else branch.
         */
        public int surfaceHeight;

        /**
         * Runs before any surface exists. It builds the Handler and the runnable, seeds the colors
         * from preferences, reads the placement string and posts the first draw. Geometry is left
         * for drawFrame.
         */
        public ClockEngine() {
            super();
            // Looper.myLooper() returns the calling thread's looper, so the Handler and every post
            // made through it run on the thread that created the engine.
            Looper looper = Looper.myLooper();
            this.handler = new Handler(looper);
            // drawRunnable is built from TickRunnable with this engine and 9. It is the single
            // runnable that the Handler posts and removes throughout the lifecycle methods below.
            drawRunnable = new TickRunnable(this, 9);

            // Because the engine starts visible, an onSurfaceChanged that arrives before any
            // onVisibilityChanged still reposts the draw.
            visible = true;
            new Rect();

            // The five color keys are string literals repeated here, in the listener and in
            // drawFrame. Renaming a key means changing it in all three places.
            prefs = PreferenceManager.getDefaultSharedPreferences(ClockWallpaperService_six.this);
            int settingsValue = SettingsActivity_six.defaultIndex;
            // getInt returns the literal default when the key is absent, so these values are drawn
            // until a color is stored under each key.
            secondColor=prefs.getInt("selectsecondColor_six", -149485);
            hourMinuteColor=prefs.getInt("selecthrormintColor_six", -1);
            circleColor=prefs.getInt("select_circle_color_six", -1);
            largeDotColor=prefs.getInt("select_larg_dot_Color_six", -16777216);
            backgroundColor=prefs.getInt("select_background_Color_six", -16777216);

            SharedPreferences sharedPreferences2 = ClockWallpaperService_six.this.getSharedPreferences(ClockWallpaperService_six.this.getResources().getString(R.string.my_shared_prefrences), Context.MODE_PRIVATE);
            SharedPreferences sharedPrefsSettings= ClockWallpaperService_six.this.getSharedPreferences(ClockWallpaperService_six.this.getString(R.string.smart_clock_shared_prefrences), Context.MODE_PRIVATE);
            // The placement comes from a separate private preferences file whose name and key are
            // string resources. With no stored value getString returns null, which every draw
            // method treats as center. Only the constructor reads it, so a new placement takes
            // effect only in a newly created engine.
            alignment=sharedPrefsSettings.getString(ClockWallpaperService_six.this.getString(R.string.clock_alignment_value), null);

            // Fixed at 0.81 and never reassigned in this class; every corner placement depends on
            // it.
            scale = 0.81F;

            int c=Color.parseColor("#3F51B5");

            // Start drawing
            this.handler.post(drawRunnable);
        }

        /**
         * Refreshes one color field when its key changes by matching the key against each of the
         * five names. Keys outside that set change nothing. drawFrame rereads all five colors on
         * every frame anyway, so a new color reaches the screen on the next frame either way.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            int settingsValue = SettingsActivity_six.defaultIndex;
            boolean equal1 = "selectsecondColor_six".equals(key);
            if (equal1) {
                secondColor = prefs.getInt("selectsecondColor_six", -149485);
            }
            boolean equal2 = "selecthrormintColor_six".equals(key);
            if (equal2) {
                hourMinuteColor = prefs.getInt("selecthrormintColor_six", Color.WHITE);
            }
            boolean equal2a = "select_circle_color_six".equals(key);
            if (equal2a) {
                circleColor = prefs.getInt("select_circle_color_six", Color.BLACK);
            }
            boolean equal2a1 = "select_larg_dot_Color_six".equals(key);
            if (equal2a1) {
                largeDotColor = prefs.getInt("select_larg_dot_Color_six", Color.WHITE);
            }

            boolean equal2a2 = "select_background_Color_six".equals(key);
            if (equal2a2) {
                backgroundColor = prefs.getInt("select_background_Color_six", Color.BLACK);
            }
        }

        /**
         * Draws a stroked ring with a gradient laid out in fixed canvas coordinates, so the
         * gradient does not move with the clock center. The ring radius is half the smaller canvas
         * side minus an offset from DimensionUnits.applyDimension, around the same center the
         * other layers compute.
         */
        public final void drawGradientRing(Canvas canvas) {
            int startColor = Color.parseColor("#4D4E4E");
            int midColor = Color.parseColor("#D7D7D7");
            int endColor = Color.parseColor("#D7D7D7");

            // A STROKE circle straddles its radius, so half of this width lies inside the circle
            // and half outside.
            int ringStrokeWidthPx = (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 20.0F);

            Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setStrokeWidth((float) ringStrokeWidthPx);
            ringPaint.setStyle(Paint.Style.STROKE);

            // offsetPx is subtracted from the half-side radius. It sets where this ring's
            // centerline sits relative to the circle of half the smaller canvas side.
            int offsetPx = (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 50.0F);

            float startX = (float) 0;
            float startY = (float) 0 ;
            float endX = (float) 100;
            float endY = (float) 70;
            // The gradient runs from (0,0) to (100,70) in canvas pixels, a span of about 122 px.
            // MIRROR reflects it back and forth beyond those ends, so the two colors alternate in
            // bands along that diagonal wherever the clock is placed.
            LinearGradient gradient = new LinearGradient(
                    startX, startY, endX, endY,
                    new int[]{Color.parseColor("#4D4E4E"), Color.parseColor("#D7D7D7")},
                    null, Shader.TileMode.MIRROR
            );
            ringPaint.setShader(gradient);
            float centerX;
            float centerY;
            // Picks the center from the placement string. On a 1080 × 2340 canvas, top_left gives
            // (437.4, 477.4), top_right (642.6, 477.4), bottom_left (437.4, 1872.6) and center
            // (540, 1170); null also means center.
            String alignment = this.alignment;
            if (alignment != null) {
                switch (alignment) {
                    case "top_left": {
                        float diameter = scale * this.canvasWidth;
                        centerX = diameter / 2;
                        centerY = diameter / 2 + 40.0F;
                        break;
                    }
                    case "top_right": {
                        float width = this.canvasWidth;
                        float diameter = scale * width;
                        // Right-side placements mirror the left ones: 1080 − 874.8/2 = 642.6, so
                        // the clock sits as far from the right edge as top_left does from the
                        // left.
                        centerX = width - diameter / 2.0F;
                        centerY = diameter / 2 + 40.0F;
                        break;
                    }
                    case "bottom_left":
                        centerX = this.canvasWidth * scale / 2;
                        // Bottom placements measure up from the bottom edge: the center lies half
                        // a scaled diameter plus 30 px above canvasHeight.
                        centerY = this.canvasHeight - centerX - 30.0F;
                        break;
                    case "bottom_right": {
                        float width = this.canvasWidth;
                        float diameter = scale * width;
                        centerX = width - diameter / 2.0F;
                        // bottom_right takes its y from DimensionUnits.bottomCenterY, called with
                        // the diameter, 2, the height and 30, instead of the inline formula used
                        // for bottom_left.
                        centerY = DimensionUnits.bottomCenterY(diameter, 2, this.canvasHeight, 30.0F);
                        break;
                    }
                    case "center":
                        // canvasWidth / 2 is integer division done before the float assignment, so
                        // an odd width such as 1081 centers at 540, not 540.5.
                        centerX = this.canvasWidth / 2;
                        centerY = this.canvasHeight / 2;
                        break;
                    // Any unrecognised placement string returns before drawing, so no ring appears
                    // for it.
                    default:
                        return;
                }
            } else {
                centerX = this.canvasWidth / 2;
                centerY = this.canvasHeight / 2;
            }
            // radius + outerOffset equals half the smaller canvas side, so the ring radius is that
            // half minus offsetPx. Before drawFrame's setup both fields are zero and the radius
            // would be −offsetPx, so setup must have run for a visible ring.
            canvas.drawCircle(
                    centerX,
                    centerY,
                    radius + outerOffset - offsetPx,ringPaint
            );
        }

        /**
         * Fills a disc with a two-color gradient at the clock center, with a radius of half the
         * smaller canvas side minus an offset. drawFrame paints it after the blue fill and the
         * tiny center dot, so it lies above them.
         */
        public final void drawGradientDisc(Canvas canvas) {
            // Gradient colors for the disc
            DimensionUnits.parseColors("#15171C", "#181818", "#051536", "#051536");

            // Stroke width
            int ringStrokeWidthPx = (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 20.0F);

            // With FILL style the stroke width set here has no effect on drawCircle; only the
            // radius decides the disc's extent.
            Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setStrokeWidth((float) ringStrokeWidthPx);
            ringPaint.setStyle(Paint.Style.FILL);

            // Inner offset
            int offsetPx = (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 50.0F);

            // Gradient shader for the disc
            float startX = (float) 0;
            float startY = (float) 0;
            float endX = (float) 100;
            float endY = (float) 70;
            // Same (0,0) to (100,70) MIRROR layout as drawGradientRing, so the disc's bands line
            // up with the ring's bands in canvas space.
            LinearGradient gradient = new LinearGradient(startX, startY, endX, endY, new int[]{Color.parseColor("#15171C"), Color.parseColor("#181818")}, null, Shader.TileMode.MIRROR);
            ringPaint.setShader(gradient);

            // The center choice matches drawGradientRing. A NullPointerException, such as from a
            // null canvas, is printed and swallowed, and drawFrame continues with the next layer.
            try {
                float centerX;
                float centerY;
                String alignment = this.alignment;
                if (alignment != null) {
                    switch (alignment) {
                        case "top_left":
                            // For top_left the y is derived from the x, because both start at half
                            // the scaled diameter and y adds 40 px.
                            centerX = this.canvasWidth * scale / 2;
                            centerY = centerX + 40.0F;
                            break;
                        case "top_right": {
                            float width = this.canvasWidth;
                            float diameter = scale * width;
                            centerX = width - diameter / 2.0F;
                            centerY = diameter / 2 + 40.0F;
                            break;
                        }
                        case "bottom_left":
                            centerX = this.canvasWidth * scale / 2;
                            centerY = this.canvasHeight - centerX - 30.0F;
                            break;
                        case "bottom_right": {
                            float width = this.canvasWidth;
                            float diameter = scale * width;
                            centerX = width - diameter / 2.0F;
                            centerY = DimensionUnits.bottomCenterY(diameter, 2, this.canvasHeight, 30.0F);
                            break;
                        }
                        case "center":
                            centerX = this.canvasWidth / 2;
                            centerY = this.canvasHeight / 2;
                            break;
                        default:
                            return;
                    }
                } else {
                    centerX = this.canvasWidth / 2;
                    centerY = this.canvasHeight / 2;
                }
                canvas.drawCircle(
                        centerX,
                        centerY,
                        radius + outerOffset - offsetPx, ringPaint
                );
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

        /**
         * Strokes a ring in the user-chosen circleColor at half the smaller canvas side minus an
         * offset, around the same centers the other rings use. Unlike the other ring methods, each
         * case draws and returns inside the switch.
         */
        public final void drawCircleOutline(Canvas canvas) {
            // Sets the colors of ring
            DimensionUnits.parseColors("#000000", "#000000", "#000000", "#000000");

            int strokeWidthPx = (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 15.0F);
            Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setStrokeWidth((float) strokeWidthPx);
            // circleColor is the only user color any ring method uses. The gradient ring, the disc
            // and the gray ring use fixed colors.
            ringPaint.setColor(this.circleColor);
            ringPaint.setStyle(Paint.Style.STROKE);

            // offset is a float from DimensionUnits.applyDimension. It is truncated to an int
            // inside the try before being subtracted from the radius.
            float offset = DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 70.0F);

            try {
                int offsetPx = (int) offset;
                String alignment = this.alignment;
                // Each case draws and then returns. Only the null case falls past the switch to
                // the drawing at the end, and an unknown string returns without drawing.
                if (alignment != null) {
                    switch (alignment) {
                        case "top_left": {
                            float centerX_tlCircle = this.canvasWidth * scale / 2;
                            float centerY_tlCircle = centerX_tlCircle + 40.0F;
                            canvas.drawCircle(
                                    centerX_tlCircle,
                                    centerY_tlCircle,
                                    radius + outerOffset - offsetPx, ringPaint
                            );
                            return;
                        }
                        case "top_right": {
                            float width = this.canvasWidth;
                            float diameter = scale * width;
                            float centerX_trCircle = width - diameter / 2.0F;
                            float centerY_trCircle = diameter / 2 + 40.0F;
                            canvas.drawCircle(
                                    centerX_trCircle,
                                    centerY_trCircle,
                                    radius + outerOffset - offsetPx, ringPaint
                            );
                            return;
                        }
                        case "bottom_left": {
                            float centerX_blCircle = this.canvasWidth * scale / 2;
                            float centerY_blCircle = this.canvasHeight - centerX_blCircle - 30.0F;
                            canvas.drawCircle(
                                    centerX_blCircle,
                                    centerY_blCircle,
                                    radius + outerOffset - offsetPx, ringPaint
                            );
                            return;
                        }
                        case "bottom_right": {
                            float width = this.canvasWidth;
                            float diameter = scale * width;
                            float centerX_brCircle = width - diameter / 2.0F;
                            float centerY_brCircle = DimensionUnits.bottomCenterY(diameter, 2, this.canvasHeight, 30.0F);
                            canvas.drawCircle(
                                    centerX_brCircle,
                                    centerY_brCircle,
                                    radius + outerOffset - offsetPx, ringPaint
                            );
                            return;
                        }
                        case "center": {
                            float centerX_defaultCircle = this.canvasWidth / 2;
                            float centerY_defaultCircle = this.canvasHeight / 2;
                            canvas.drawCircle(
                                    centerX_defaultCircle,
                                    centerY_defaultCircle,
                                    radius + outerOffset - offsetPx, ringPaint
                            );
                            return;
                        }
                        default:
                            return;
                    }
                }
                // Reached only when alignment is null; the ring goes at the integer-halved canvas
                // center.
                float centerX_defaultCircle2 =  this.canvasWidth / 2;
                float centerY_defaultCircle2 = this.canvasHeight  / 2;
                canvas.drawCircle(
                        centerX_defaultCircle2,
                        centerY_defaultCircle2,
                        radius + outerOffset - offsetPx, ringPaint
                );
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Strokes a thin ring in a fixed Color.GRAY at the shared clock center. The radius follows
         * the same half-side-minus-offset rule as the other rings, here with a 57-unit offset.
         */
        public final void drawGrayRing(Canvas canvas) {

            int startColor,endColor,midColor;
            startColor= Color.parseColor("#4D4E4E");
            midColor = Color.parseColor("#D7D7D7");
            endColor = Color.parseColor("#D7D7D7");
            int ringStrokeWidthPx =  (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 4.0F);
            Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setStrokeWidth((float) ringStrokeWidthPx);
            // A fixed color, so changing the circle color setting does not affect this ring.
            ringPaint.setColor(Color.GRAY);
            ringPaint.setStyle(Paint.Style.STROKE);

            int offsetPx =  (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 57.0F);
            String alignment = this.alignment;
            float centerX_tlRing;
            float centerY_tlRing;
            if (alignment != null) {
                switch (alignment) {
                    case "top_left": {
                        float diameter = scale * this.canvasWidth;
                        centerX_tlRing = diameter / 2;
                        centerY_tlRing = diameter / 2 + 40.0F;
                        break;
                    }
                    case "top_right": {
                        float width = this.canvasWidth;
                        float diameter = scale * width;
                        centerX_tlRing = width - diameter / 2.0F;
                        centerY_tlRing = diameter / 2 + 40.0F;
                        break;
                    }
                    case "bottom_left":
                        centerX_tlRing = this.canvasWidth * scale / 2;
                        centerY_tlRing = this.canvasHeight - centerX_tlRing - 30.0F;
                        break;
                    case "bottom_right": {
                        float width = this.canvasWidth;
                        float diameter = scale * width;
                        centerX_tlRing = width - diameter / 2.0F;
                        centerY_tlRing = DimensionUnits.bottomCenterY(diameter, 2, this.canvasHeight, 30.0F);
                        break;
                    }
                    case "center":
                        centerX_tlRing = this.canvasWidth / 2;
                        centerY_tlRing = this.canvasHeight / 2;
                        break;
                    default:
                        return;
                }
            } else {
                centerX_tlRing = this.canvasWidth / 2;
                centerY_tlRing = this.canvasHeight / 2;
            }
            // Uses the same radius + outerOffset − offsetPx rule as the other rings. On a
            // 1080-wide canvas that is 540 minus the pixel value of the 57-unit offset.
            canvas.drawCircle(
                    centerX_tlRing,
                    centerY_tlRing,
                    radius + outerOffset - offsetPx, ringPaint
            );

        }

        /**
         * Paints one whole frame. Colors are reread from preferences, and the one-time setup fills
         * sizes and radii from the canvas. Layers then go down back to front: background, blue
         * disc, tiny dot, gradient disc, gradient ring, gray ring, outline ring, tick marks, the
         * hour, minute and second hands, and finally a two-circle center cap. Later layers cover
         * earlier ones, so reordering the calls changes what is visible.
         */
        public final void drawFrame(Canvas canvas) {
            // Reload the colors on every frame
            SettingsActivity_six.getSecondColorKey();
            // The five reads below run on every frame. They keep the color fields in step with
            // preferences even when no change callback has fired.
            if ("selectsecondColor_six".equals("selectsecondColor_six")) {
                SettingsActivity_six.getSecondColorKey();
                secondColor=prefs.getInt("selectsecondColor_six", -149485);
            }
            SettingsActivity_six.getHourMinuteColorKey();
            if ("selecthrormintColor_six".equals("selecthrormintColor_six")) {
                SettingsActivity_six.getHourMinuteColorKey();
                hourMinuteColor=prefs.getInt("selecthrormintColor_six", Color.WHITE);
            }
            SettingsActivity_six.getCircleColorKey();
            if ("select_circle_color_six".equals("select_circle_color_six")) {
                SettingsActivity_six.getCircleColorKey();
                circleColor=prefs.getInt("select_circle_color_six", Color.BLACK);
            }
            SettingsActivity_six.getLargeDotColorKey();
            if ("select_larg_dot_Color_six".equals("select_larg_dot_Color_six")) {
                SettingsActivity_six.getLargeDotColorKey();
                largeDotColor=prefs.getInt("select_larg_dot_Color_six", Color.WHITE);
            }
            SettingsActivity_six.getBackgroundColorKey();
            if ("select_background_Color_six".equals("select_background_Color_six")) {
                SettingsActivity_six.getBackgroundColorKey();
                backgroundColor=prefs.getInt("select_background_Color_six", Color.BLACK);
            }

            // The whole frame sits in one try. A NullPointerException anywhere, for example from a
            // null canvas, skips the rest of the frame and is only printed.
            try {
                // Setup runs once per engine. It creates the two shared paints, copies the canvas
                // size, converts sp offsets to pixels and derives the hand and ring radii.
                // Everything drawn after it depends on these fields.
                if (!initialized) {
                    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                    try {
                        // A canvas reporting 0 × 0 shows a Toast and leaves the size fields
                        // unchanged. Setup still completes, so the radii come from whatever sizes
                        // were already stored, which is zero on a fresh engine.
                        if (canvas.getWidth() == 0 && canvas.getHeight() == 0) {

                            Toast.makeText(ClockWallpaperService_six.this, "Something is Wrong", Toast.LENGTH_SHORT).show();
                        }else {
                            canvasHeight = canvas.getHeight();

                            canvasWidth = canvas.getWidth();
                            Log.e("mwidth", String.valueOf(canvasWidth));
                            Log.e("mwidth", String.valueOf(canvasHeight));
                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }

                    // TypedValue.applyDimension with COMPLEX_UNIT_SP multiplies by the display's
                    // scaledDensity. At 3.0, 150 sp gives 450 px, 130 sp 390 px, 70 sp 210 px and
                    // 50 sp 150 px, each truncated to int.
                    int largeOffsetDefault =  (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 150, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                    int largeOffset720x1560 =  (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 130, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                    int scale_OuterSize =  (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 70, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                    TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 50, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                    int smallOffSet =  (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 50, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                    TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 50, ClockWallpaperService_six.this.getResources().getDisplayMetrics());

                    // outerOffset and smallOffset feed radius and handRadius directly. largeOffset
                    // is chosen from the canvas size just below.
                    outerOffset = scale_OuterSize;
                    smallOffset = smallOffSet;
                    int width = this.canvasWidth;
                    // Only an exact 720 × 1560 canvas gets the smaller 130-sp offset. Since
                    // tailRadius = size/2 − largeOffset, that size gets a longer second-hand tail
                    // than every other size, which uses 150 sp.
                    if (width == 720 && this.canvasHeight == 1560) {
                        this.largeOffset = largeOffset720x1560;
                    } else {
                        this.largeOffset = largeOffsetDefault;
                    }
                    // size is the smaller canvas side, and size2 holds the same value. Every
                    // radius below is measured from half of it, which is 540 on a 1080 × 2340
                    // canvas.
                    int size = Math.min(this.canvasHeight, width);
                    int size2 = Math.min(this.canvasHeight, this.canvasWidth);
                    // Worked values for 1080 × 2340 at scaledDensity 3: radius = 540 − 210 = 330,
                    // handRadius = 540 − 150 = 390, tailRadius = 540 − 450 = 90, hourMargin =
                    // 1080/20 = 54, tailGap = 1080/17 = 63 by integer division.
                    radius = size / 2 - outerOffset;
                    int halfSize = size / 2;
                    int halfSize2 = size / 2;
                    handRadius = size / 2 - smallOffset;
                    tailRadius = size2 / 2 - largeOffset;
                    hourMargin = size / 20;
                    tailGap = size / 17;
                    // initialized is set last in the block. A NullPointerException earlier in
                    // setup, outside the size read's own catch, leaves it false, so setup runs
                    // again on the next frame.
                    initialized = true;
                }

                // Fill the background
                if (backgroundColor != 0) {
                    Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    backgroundPaint.setStyle(Paint.Style.FILL);
                    backgroundPaint.setColor(backgroundColor);
                    try {

                        canvas.drawPaint(backgroundPaint);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }

                // fillPaint is set to a blue fill on every frame, so this disc's color does not
                // come from preferences.
                this.fillPaint.setColor(Color.BLUE);
                this.fillPaint.setStyle(Paint.Style.FILL);
                // The 50 sp offset is converted again on each frame, e.g. 150 px at scaledDensity
                // 3. That gives this disc a radius of 540 − 150 = 390 on a 1080-wide canvas.
                int scale_smallGap =  (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 50, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                // The disc is skipped only when all five values are zero; a nonzero scale_smallGap
                // alone is enough to draw it.
                if (scale_smallGap != 0 || this.canvasWidth != 0 || this.canvasHeight != 0 || this.radius != 0 || this.outerOffset != 0) {
                    try {
                        float x, y;
                        String alignment = this.alignment;
                        if (alignment != null) {
                            switch (alignment) {
                                case "top_left":
                                    x = (float) this.canvasWidth * scale / 2;
                                    y = x + 40;
                                    canvas.drawCircle(x, y, radius + outerOffset - scale_smallGap, this.fillPaint);
                                    break;
                                case "top_right":
                                    // The centers here repeat the ring methods' formulas inline.
                                    // For top_right, x = 1080 − 437.4 = 642.6 and y = 437.4 + 40 =
                                    // 477.4.
                                    x = (float) this.canvasWidth - ((float) this.canvasWidth * scale / 2);
                                    y = (float) this.canvasWidth * scale / 2 + 40;
                                    canvas.drawCircle(x, y, radius + outerOffset - scale_smallGap, this.fillPaint);
                                    break;
                                case "bottom_left":
                                    x = (float) this.canvasWidth * scale / 2;
                                    y = this.canvasHeight - x - 30;
                                    canvas.drawCircle(x, y, radius + outerOffset - scale_smallGap, this.fillPaint);
                                    break;
                                case "bottom_right": {
                                    float diameter = scale * this.canvasWidth;
                                    x = (float) this.canvasWidth - diameter / 2.0F;
                                    y = DimensionUnits.bottomCenterY(diameter, 2, this.canvasHeight, 30.0F);
                                    canvas.drawCircle(x, y, radius + outerOffset - scale_smallGap, this.fillPaint);
                                    break;
                                }
                                case "center":
                                    x = (float) (this.canvasWidth / 2);
                                    y = (float) (this.canvasHeight / 2);
                                    canvas.drawCircle(x, y, radius + outerOffset - scale_smallGap, this.fillPaint);
                                    break;
                                // An unknown placement draws no disc, but the frame continues.
                                default:
                                    break;
                            }
                        } else {
                            x = (float) (this.canvasWidth / 2);
                            y = (float) (this.canvasHeight / 2);
                            canvas.drawCircle(x, y, radius + outerOffset - scale_smallGap, this.fillPaint);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }

                // Three paints for the center. dot (red, 4 sp) and tickCircle (6 sp, fixed color)
                // form the cap drawn after the hands, and tinyDot marks the center before the
                // gradient disc.
                Paint dot=new Paint(Paint.ANTI_ALIAS_FLAG);
                dot.setStyle(Paint.Style.FILL);
                dot.setColor(Color.RED);
                Paint tickCircle=new Paint(Paint.ANTI_ALIAS_FLAG);
                tickCircle.setStyle(Paint.Style.FILL);
                tickCircle.setColor(Color.parseColor("#FDB813"));

                Paint tinyDot = new Paint(Paint.ANTI_ALIAS_FLAG);
                tinyDot.setStyle(Paint.Style.FILL);
                tinyDot.setColor(Color.BLACK);
                tinyDot.setStrokeWidth(2);
                // A black 6-sp dot at the clock center. drawGradientDisc, called next with the
                // same center, is drawn above it in back-to-front order.
                String alignment = this.alignment;
                if (alignment != null) {
                    switch (alignment) {
                        case "top_left": {
                            int dotRadius_tlSeconds = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 6, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            float x_tlTiny = (float) this.canvasWidth * scale / 2;
                            canvas.drawCircle(x_tlTiny, x_tlTiny + 40, dotRadius_tlSeconds, tinyDot);
                            break;
                        }
                        case "top_right": {
                            int dotRadius_trSeconds = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 6, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            float x_trTiny = (float) this.canvasWidth - ((float) this.canvasWidth * scale / 2);
                            canvas.drawCircle(x_trTiny, (float) this.canvasWidth * scale / 2 + 40, dotRadius_trSeconds, tinyDot);
                            break;
                        }
                        case "bottom_left": {
                            int dotRadius_blSeconds = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 6, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            float x_blTiny = (float) this.canvasWidth * scale / 2;
                            canvas.drawCircle(x_blTiny, this.canvasHeight - x_blTiny - 30, dotRadius_blSeconds, tinyDot);
                            break;
                        }
                        case "bottom_right": {
                            int dotRadius_brSeconds = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 6, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            float diameter_brTiny = scale * this.canvasWidth;
                            float x_brTiny = (float) this.canvasWidth - diameter_brTiny / 2.0F;
                            canvas.drawCircle(x_brTiny, DimensionUnits.bottomCenterY(diameter_brTiny, 2, this.canvasHeight, 30.0F), dotRadius_brSeconds, tinyDot);
                            break;
                        }
                        case "center": {
                            int dotRadius_centerSeconds = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 6, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), dotRadius_centerSeconds, tinyDot);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    int dotRadius_centerSeconds3 = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 6, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                    canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), dotRadius_centerSeconds3, tinyDot);
                }

                // From here the order matters: disc, then rings, then ticks, then hands. Each
                // later layer shows over the earlier ones.
                drawGradientDisc(canvas);

                // Initialize strokePaint
                strokePaint.reset();
                strokePaint.setColor(Color.WHITE);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(2f);
                strokePaint.setAntiAlias(true);
                int textSize =  (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 10, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                strokePaint.setTextSize(textSize);

                // The gradient ring, gray ring and outline ring all use the same center switch, so
                // they are drawn around one point and differ only in offset, width and paint.
                drawGradientRing(canvas);
                // Draw static shapes
                drawGrayRing(canvas);
                drawCircleOutline(canvas);
                drawTickMarks(canvas);

                // Calendar.getInstance uses the default time zone, so the hands show local time.
                // The time is read once per frame, so all three hands come from the same instant.
                Calendar calendar = Calendar.getInstance();

                // HOUR_OF_DAY is 0 to 23. Hours above 12 lose 12, so 13 becomes 1 and 12 stays 12,
                // which drawHand places at the same angle as 0 because 60 steps make a full turn.
                float hour = calendar.get(Calendar.HOUR_OF_DAY);
                float minute = calendar.get(Calendar.MINUTE);
                float second = calendar.get(Calendar.SECOND);
                hour = hour > 12.0F ? hour - 12 : hour;
                // The hour is scaled onto the 60-step dial used for minutes and seconds. At 3:30,
                // (3 + 30/60) × 5 = 17.5, so the hour hand sits halfway between the 3 and 4 marks.
                double hourAngle = (hour + (minute / 60)) * (5.0F);
                // The flags pick lengths and paint: the hour hand uses the shortened mainLength,
                // the minute hand the full mainLength, and the second hand adds its long stroke
                // and tail.
                drawHand(canvas, hourAngle, true, false);
                drawHand(canvas, minute, false, false);
                drawHand(canvas, second, false, true);

                // The cap is two stacked circles at the clock center, a 6-sp tickCircle under a
                // 4-sp red dot, so a band of the tickCircle color shows around the red center.
                String alignment2 = this.alignment;

                if (alignment2 != null) {
                    int dotRadius_trCenterLarge;

                    switch (alignment2) {
                        case "top_left":
                            // At scaledDensity 3 the outer circle is 18 px and the inner one 12
                            // px, so the visible band is 6 px wide.
                            int dotRadius_tl = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 6, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            float x_tl = (float) this.canvasWidth * scale / 2;
                            canvas.drawCircle(x_tl, x_tl + 40, dotRadius_tl, tickCircle);

                            int dotRadius_tl_2 = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 4, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            float x_tl_2 = (float) this.canvasWidth * scale / 2;
                            canvas.drawCircle(x_tl_2, x_tl_2 + 40, dotRadius_tl_2, dot);
                            // Each case returns after drawing the cap; it is the last layer and
                            // nothing follows in this method.
                            return;

                        case "top_right":
                            dotRadius_trCenterLarge = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 6, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            float x_tr = (float) this.canvasWidth - ((float) this.canvasWidth * scale / 2);
                            float y_tr = (float) this.canvasWidth * scale / 2;
                            canvas.drawCircle(x_tr, y_tr + 40, dotRadius_trCenterLarge, tickCircle);

                            dotRadius_trCenterLarge = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 4, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            float x_tr_2 = (float) this.canvasWidth - ((float) this.canvasWidth * scale / 2);
                            float y_tr_2 = (float) this.canvasWidth * scale / 2;
                            canvas.drawCircle(x_tr_2, y_tr_2 + 40, dotRadius_trCenterLarge, dot);
                            return;

                        case "bottom_left":
                            dotRadius_trCenterLarge = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 6, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            float x_blBottom = (float) this.canvasWidth * scale / 2;
                            canvas.drawCircle(x_blBottom, this.canvasHeight - x_blBottom - 30, dotRadius_trCenterLarge, tickCircle);

                            dotRadius_trCenterLarge = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 4, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            float x_blBottom_2 = (float) this.canvasWidth * scale / 2;
                            canvas.drawCircle(x_blBottom_2, this.canvasHeight - x_blBottom_2 - 30, dotRadius_trCenterLarge, dot);
                            return;

                        case "bottom_right":
                            int dotRadius_trBottomLarge1 = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 6, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            float diameter_brBottomLarge = scale * (float) this.canvasWidth;
                            float centerX_brBottomLarge = (float) this.canvasWidth - diameter_brBottomLarge / 2.0f;
                            float centerY_brBottomLarge = DimensionUnits.bottomCenterY(diameter_brBottomLarge, 2, this.canvasHeight, 30.0F);

                            canvas.drawCircle(centerX_brBottomLarge, centerY_brBottomLarge, (float) dotRadius_trBottomLarge1, tickCircle);

                            int dotRadius_trBottomSmall = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 4, ClockWallpaperService_six.this.getResources().getDisplayMetrics());

                            float diameter_brBottomSmall = scale * (float) this.canvasWidth;
                            float centerX_brBottomSmall = (float) this.canvasWidth - diameter_brBottomSmall / 2.0f;
                            float centerY_brBottomSmall = DimensionUnits.bottomCenterY(diameter_brBottomSmall, 2, this.canvasHeight, 30.0F);

                            canvas.drawCircle(centerX_brBottomSmall, centerY_brBottomSmall, (float) dotRadius_trBottomSmall, dot);

                            return;
                        case "center":
                            dotRadius_trCenterLarge = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 6, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), dotRadius_trCenterLarge, tickCircle);

                            dotRadius_trCenterLarge = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 4, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                            canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), dotRadius_trCenterLarge, dot);
                            return;
                        default:
                            return;
                    }

                } else {
                    // Default case: draw both outer and inner circles at the canvas center
                    int dotRadius_fullOuter = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 6, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                    canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), dotRadius_fullOuter, tickCircle);

                    int dotRadius_fullInner = (int) TypedValue.applyDimension((int) TypedValue.COMPLEX_UNIT_SP, (float) 4, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                    canvas.drawCircle((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), dotRadius_fullInner, dot);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Draws one hand at a position on a 60-step dial. Hour and minute hands are a single line
         * in hourMinuteColor. The second hand is a long thin stroke plus a recolored main line,
         * and the isSecond block at the end draws the long stroke again and a tail on the opposite
         * side.
         */
        public final void drawHand(Canvas canvas, double position, boolean isHour, boolean isSecond) {
            // Both stroke widths come from DimensionUnits.applyDimension. The second hand reuses
            // hourMinutePaint with the thinner width.
            int hourMinuteStrokeWidth =  (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 5.0F);
            int secondHandStrokeWidth =  (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 2.0F);
            Paint hourMinutePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            hourMinutePaint.setStyle(Paint.Style.STROKE);
            hourMinutePaint.setColor(hourMinuteColor);
            hourMinutePaint.setStrokeWidth((float) hourMinuteStrokeWidth);
            hourMinutePaint.setStrokeCap(Paint.Cap.SQUARE);

            Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            DimensionUnits.applyStroke(accentPaint, (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 5.0F), "#F79120");
            accentPaint.setStrokeCap(Paint.Cap.SQUARE);
            int secondHandWidth = (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 2.0F);
            // Canvas.drawLine ignores the paint's style; ROUND caps give the second hand's strokes
            // rounded ends.
            Paint secondHandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            secondHandPaint.setStrokeWidth((float) secondHandWidth);
            secondHandPaint.setColor(secondColor);
            secondHandPaint.setStrokeCap(Paint.Cap.ROUND);
            secondHandPaint.setStyle(Paint.Style.FILL);

            // position × π/30 maps 60 steps to a full turn, and −π/2 shifts position 0 a quarter
            // turn. Position 15 gives 0 radians, cos = 1, so the end x is centerX + length;
            // position 0 gives −π/2, cos = 0, so the end x equals centerX.
            double radians = (position * Math.PI) / 30 - (Math.PI / 2);
            // With the 1080 × 2340 numbers from drawFrame: mainLength = 330 − 54 = 276 for the
            // minute and second hands, and 276 − 63 = 213 for the hour hand. handLength = 390 − 54
            // = 336 and tailLength = 90 − 54 = 36; only the second hand uses those two.
            int mainLength = radius - hourMargin;
            if (isHour) mainLength -= tailGap;

            int handLength = handRadius - hourMargin;
            if (isHour) handLength -= tailGap;

            int tailLength = tailRadius - hourMargin;
            if (isHour) tailLength -= tailGap;
            // The second hand's main line reuses hourMinutePaint, so that paint is recolored to
            // secondColor and thinned to the second-hand width before drawing.
            if (isSecond) {
                hourMinutePaint.setColor(secondColor);
            }

            if (isSecond) {
                hourMinutePaint.setStrokeWidth((float) secondHandStrokeWidth);
            }
            // The center per placement matches the ring methods. Each end x is centerX +
            // cos(radians) × length, while each end y comes from b_2.d with a center y from
            // DimensionUnits helpers or canvasHeight/2.
            String alignment = this.alignment;
            if (isSecond) {
                // The second hand gets an extra line in its own paint
                if (alignment != null) {
                    switch (alignment) {
                        case "top_left": {
                            float centerX = this.canvasWidth * scale / 2;
                            // The long stroke is drawn first in secondHandPaint at handLength,
                            // then the mainLength line in the recolored hourMinutePaint on top of
                            // it.
                            canvas.drawLine(
                                    centerX,
                                    centerX + 40.0F,
                                    (float) (Math.cos(radians) * handLength + centerX),
                                    (float) b_2.d(radians, handLength, DimensionUnits.scaledTopCenterY(this.canvasWidth, scale, 2, 40.0F)),
                                    secondHandPaint
                            );
                            canvas.drawLine(
                                    centerX,
                                    centerX + 40.0F,
                                    (float) (Math.cos(radians) * mainLength + centerX),
                                    (float) b_2.d(radians, mainLength, DimensionUnits.scaledTopCenterY(this.canvasWidth, scale, 2, 40.0F)),
                                    hourMinutePaint
                            );
                            break;
                        }

                        case "top_right": {
                            float width = this.canvasWidth;
                            float diameter = scale * width;
                            float centerX = width - diameter / 2.0F;
                            canvas.drawLine(
                                    centerX,
                                    diameter / 2 + 40.0F,
                                    (float) (Math.cos(radians) * handLength + centerX),
                                    (float) b_2.d(radians, handLength, DimensionUnits.scaledTopCenterY(this.canvasWidth, scale, 2, 40.0F)),
                                    secondHandPaint
                            );
                            canvas.drawLine(
                                    centerX,
                                    diameter / 2 + 40.0F,
                                    (float) (Math.cos(radians) * mainLength + centerX),
                                    (float) b_2.d(radians, mainLength, DimensionUnits.scaledTopCenterY(this.canvasWidth, scale, 2, 40.0F)),
                                    hourMinutePaint
                            );
                            break;
                        }

                        case "bottom_left": {
                            float centerX = this.canvasWidth * scale / 2;
                            float centerY = this.canvasHeight - centerX - 30.0F;
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (Math.cos(radians) * handLength + centerX),
                                    (float) b_2.d(radians, handLength, DimensionUnits.scaledBottomCenterY(this.canvasWidth, scale, 2, this.canvasHeight, 30.0F)),
                                    secondHandPaint
                            );
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (Math.cos(radians) * mainLength + centerX),
                                    (float) b_2.d(radians, mainLength, DimensionUnits.scaledBottomCenterY(this.canvasWidth, scale, 2, this.canvasHeight, 30.0F)),
                                    hourMinutePaint
                            );
                            break;
                        }

                        case "bottom_right": {
                            float width = this.canvasWidth;
                            float diameter = scale * width;
                            float centerX = width - diameter / 2.0F;
                            float centerY = DimensionUnits.bottomCenterY(diameter, 2, this.canvasHeight, 30.0F);
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (Math.cos(radians) * handLength + centerX),
                                    (float) b_2.d(radians, handLength, DimensionUnits.scaledBottomCenterY(this.canvasWidth, scale, 2, this.canvasHeight, 30.0F)),
                                    secondHandPaint
                            );
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (Math.cos(radians) * mainLength + centerX),
                                    (float) b_2.d(radians, mainLength, DimensionUnits.scaledBottomCenterY(this.canvasWidth, scale, 2, this.canvasHeight, 30.0F)),
                                    hourMinutePaint
                            );
                            break;
                        }

                        case "center": {
                            int centerX = canvasWidth / 2;
                            float centerY = canvasHeight / 2;
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (Math.cos(radians) * handLength + centerX),
                                    (float) b_2.d(radians, handLength, canvasHeight / 2),
                                    secondHandPaint
                            );
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (Math.cos(radians) * mainLength + centerX),
                                    (float) b_2.d(radians, mainLength, canvasHeight / 2),
                                    hourMinutePaint
                            );
                            break;
                        }

                        default:
                            // An unknown placement draws neither second-hand line here.
                            break;
                    }
                } else {
                    // A null placement uses the integer-halved canvas center, the same as
                    // "center".
                    int centerX = canvasWidth / 2;
                    float centerY = canvasHeight / 2;
                    canvas.drawLine(centerX, centerY,
                            (float) (Math.cos(radians) * handLength + centerX),
                            (float) b_2.d(radians, handLength, canvasHeight / 2),
                            secondHandPaint);

                    canvas.drawLine(centerX, centerY,
                            (float) (Math.cos(radians) * mainLength + centerX),
                            (float) b_2.d(radians, mainLength, canvasHeight / 2),
                            hourMinutePaint);
                }
            } else {
                // Hour and minute hands get a single mainLength line in hourMinutePaint from the
                // shared center.
                if (alignment != null) {
                    switch (alignment) {
                        case "top_left": {
                            float centerX = this.canvasWidth * scale / 2;
                            canvas.drawLine(
                                    centerX,
                                    centerX + 40.0F,
                                    (float) (Math.cos(radians) * mainLength + centerX),
                                    (float) b_2.d(radians, mainLength, DimensionUnits.scaledTopCenterY(this.canvasWidth, scale, 2, 40.0F)),
                                    hourMinutePaint
                            );
                            break;
                        }

                        case "top_right": {
                            float width = this.canvasWidth;
                            float diameter = scale * width;
                            float centerX = width - diameter / 2.0F;
                            canvas.drawLine(
                                    centerX,
                                    diameter / 2 + 40.0F,
                                    (float) (centerX + Math.cos(radians) * mainLength),
                                    (float) b_2.d(radians, mainLength, DimensionUnits.scaledTopCenterY(this.canvasWidth, scale, 2, 40.0F)),
                                    hourMinutePaint
                            );
                            break;
                        }

                        case "bottom_left": {
                            float centerX = this.canvasWidth * scale / 2;
                            float centerY = this.canvasHeight - centerX - 30.0F;
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (centerX + Math.cos(radians) * mainLength),
                                    (float) b_2.d(radians, mainLength, DimensionUnits.scaledBottomCenterY(this.canvasWidth, scale, 2, this.canvasHeight, 30.0F)),
                                    hourMinutePaint
                            );
                            break;
                        }

                        case "bottom_right": {
                            float width = this.canvasWidth;
                            float diameter = scale * width;
                            float centerX = width - diameter / 2.0F;
                            float centerY = DimensionUnits.bottomCenterY(diameter, 2, this.canvasHeight, 30.0F);
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (Math.cos(radians) * mainLength + centerX),
                                    (float) b_2.d(radians, mainLength, DimensionUnits.scaledBottomCenterY(this.canvasWidth, scale, 2, this.canvasHeight, 30.0F)),
                                    hourMinutePaint
                            );
                            break;
                        }

                        case "center": {
                            int centerX = canvasWidth / 2;
                            float centerY = canvasHeight / 2;
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (Math.cos(radians) * mainLength + centerX),
                                    (float) b_2.d(radians, mainLength, canvasHeight / 2),
                                    hourMinutePaint
                            );
                            break;
                        }

                        default:
                            break;
                    }
                } else {
                    int centerX = canvasWidth / 2;
                    float centerY = canvasHeight / 2;
                    canvas.drawLine(centerX, centerY,
                            (float) (Math.cos(radians) * mainLength + centerX),
                            (float) b_2.d(radians, mainLength, canvasHeight / 2),
                            hourMinutePaint);
                }
            }
            // Second-hand extras: secondHandPaint's long stroke is drawn again, then a tail of
            // tailLength in the opposite x direction (centerX − cos × tailLength), with its y from
            // b_2.C.
            if (isSecond) {
                int secondTailStrokeWidth =  (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 2.0F);
                Paint secondHandTailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                secondHandTailPaint.setStrokeWidth((float) secondTailStrokeWidth);
                secondHandTailPaint.setColor(secondColor);
                secondHandTailPaint.setStrokeCap(Paint.Cap.ROUND);
                String tailAlignment = this.alignment;
                if (tailAlignment != null) {
                    switch (tailAlignment) {
                        case "top_left": {
                            float centerX = this.canvasWidth * scale / 2;
                            canvas.drawLine(
                                    centerX,
                                    centerX + 40.0F,
                                    (float) (Math.cos(radians) * handLength + centerX),
                                    (float) b_2.d(radians, handLength, DimensionUnits.scaledTopCenterY(this.canvasWidth, scale, 2, 40.0F)),
                                    secondHandPaint
                            );
                            // Tail example: at position 15, cos = 1, so on the 1080 × 2340 layout
                            // the tail ends at centerX − 36 while the long stroke ends at centerX
                            // + 336.
                            canvas.drawLine(
                                    centerX,
                                    centerX + 40.0F,
                                    (float) (centerX - Math.cos(radians) * tailLength),
                                    (float) b_2.C(radians, tailLength, DimensionUnits.scaledTopCenterY(this.canvasWidth, scale, 2, 40.0F)),
                                    secondHandTailPaint
                            );
                            break;
                        }

                        case "top_right": {
                            float width = this.canvasWidth;
                            float diameter = scale * width;
                            float centerX = width - diameter / 2.0F;
                            canvas.drawLine(
                                    centerX,
                                    diameter / 2 + 40.0F,
                                    (float) (Math.cos(radians) * handLength + centerX),
                                    (float) b_2.d(radians, handLength, DimensionUnits.scaledTopCenterY(this.canvasWidth, scale, 2, 40.0F)),
                                    secondHandPaint
                            );
                            canvas.drawLine(
                                    centerX,
                                    diameter / 2 + 40.0F,
                                    (float) (centerX - Math.cos(radians) * tailLength),
                                    (float) b_2.C(radians, tailLength, DimensionUnits.scaledTopCenterY(this.canvasWidth, scale, 2, 40.0F)),
                                    secondHandTailPaint
                            );
                            break;
                        }

                        case "bottom_left": {
                            float centerX = this.canvasWidth * scale / 2;
                            float centerY = this.canvasHeight - centerX - 30.0F;
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (Math.cos(radians) * handLength + centerX),
                                    (float) b_2.d(radians, handLength, DimensionUnits.scaledBottomCenterY(this.canvasWidth, scale, 2, this.canvasHeight, 30.0F)),
                                    secondHandPaint
                            );
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (centerX - Math.cos(radians) * tailLength),
                                    (float) b_2.C(radians, tailLength, DimensionUnits.scaledBottomCenterY(this.canvasWidth, scale, 2, this.canvasHeight, 30.0F)),
                                    secondHandTailPaint
                            );
                            break;
                        }

                        case "bottom_right": {
                            float width = this.canvasWidth;
                            float diameter = scale * width;
                            float centerX = width - diameter / 2.0F;
                            float centerY = DimensionUnits.bottomCenterY(diameter, 2, this.canvasHeight, 30.0F);
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (Math.cos(radians) * handLength + centerX),
                                    (float) b_2.d(radians, handLength, DimensionUnits.scaledBottomCenterY(this.canvasWidth, scale, 2, this.canvasHeight, 30.0F)),
                                    secondHandPaint
                            );
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (centerX - Math.cos(radians) * tailLength),
                                    (float) b_2.C(radians, tailLength, DimensionUnits.scaledBottomCenterY(this.canvasWidth, scale, 2, this.canvasHeight, 30.0F)),
                                    secondHandTailPaint
                            );
                            break;
                        }

                        case "center": {
                            int centerX = canvasWidth / 2;
                            float centerY = canvasHeight / 2;
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (Math.cos(radians) * handLength + centerX),
                                    (float) b_2.d(radians, handLength, canvasHeight / 2),
                                    secondHandPaint
                            );
                            canvas.drawLine(
                                    centerX,
                                    centerY,
                                    (float) (centerX - Math.cos(radians) * tailLength),
                                    (float) b_2.C(radians, tailLength, canvasHeight / 2),
                                    secondHandTailPaint
                            );
                            break;
                        }

                        // An unknown placement returns here without drawing the tail.
                        default:
                            return;
                    }
                } else {
                    int centerX = canvasWidth / 2;
                    float centerY = canvasHeight / 2;
                    canvas.drawLine(centerX, centerY,
                            (float) (Math.cos(radians) * handLength + centerX),
                            (float) b_2.d(radians, handLength, canvasHeight / 2),
                            secondHandPaint);
                    canvas.drawLine(centerX, centerY,
                            (float) (centerX - Math.cos(radians) * tailLength),
                            (float) b_2.C(radians, tailLength, canvasHeight / 2),
                            secondHandTailPaint);
                }
            }
        }
        //---------------TICKS MARKS-----------------

        public final void drawTickMarks(Canvas canvas) {
            // Create and configure the paint object for drawing
            int lineThickness = (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 3.0F);
            // Tick marks are drawn in largeDotColor around the center chosen by the placement
            // string. The tick ring's size comes from the center's x value divided by a
            // per-placement factor, not from the radius field, so placement changes both where and
            // how large the dial is.
            Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tickPaint.setColor(largeDotColor); // Set color for hour markers
            tickPaint.setStrokeWidth((float) lineThickness); // Set thickness of ticks
            tickPaint.setTextSize(10.0F); // Not used in the current logic
            // SQUARE caps extend each tick by half its stroke width past both ends.
            tickPaint.setStrokeCap(Paint.Cap.SQUARE);

            // Each tick runs from (centerX - tickLength) to centerX away from the clock center, scaled down
            String alignment = this.alignment;
            // Only recognised placements draw. The null case below uses the canvas center, and an
            // unknown string returns with no ticks.
            if (alignment != null) {
                switch (alignment) {
                    // The size read has its own try; if it fails, the method returns without
                    // drawing any tick.
                    case "bottom_right": {
                        int tickLength = (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 5.0F);
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1.5F, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                        float diameter;
                        float centerX;
                        int height;
                        try {
                            float width = canvasWidth;
                            diameter = scale * width;
                            centerX = width - diameter / 2.0F;
                            height = this.canvasHeight;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Same bottomCenterY call as the ring methods, so the ticks share the
                        // rings' bottom_right center.
                        float centerY = DimensionUnits.bottomCenterY(diameter, 2, height, 30.0F);
                        // innerRadius and centerX serve as the inner and outer tick radii before
                        // division. On a 1080-wide canvas bottom_right has centerX 642.6, so the
                        // outer end lies 642.6 / 1.7 ≈ 378 px from the center.
                        float innerRadius = centerX - tickLength;
                        try {
                            // Only i = 0, 5, …, 55 draw. Their angles i × 2π/12 step by 150°, and
                            // since 5 and 12 share no factor, the twelve values land once on each
                            // multiple of 30°, giving one tick per hour.
                            for (int i = 0; i < 60; i++) {
                                if (i % 5 == 0) {
                                    // The first branch needs lineThickness to equal 720 and
                                    // surfaceHeight to equal 1208. The second runs when
                                    // surfaceHeight is 1560 and draws through
                                    // DimensionUnits.drawScaledLine, and every other case uses the
                                    // final branch.
                                    if (lineThickness == 720 && this.surfaceHeight == 1208) {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        // x uses sin and y uses −cos, so i = 0 gives (0, −r),
                                        // straight up on a canvas whose y grows downward. Angle
                                        // 90° gives (r, 0), so the angles advance clockwise.
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        float ey = (float) -Math.cos(angle) * centerX;
                                        // Dividing both endpoints by 1.7 shrinks the tick ring
                                        // before it is moved onto the center. A segment from 642.6
                                        // − t to 642.6 becomes (642.6 − t)/1.7 to 378.
                                        canvas.drawLine((float) (sx / 1.7 + centerX), (float) (sy / 1.7 + centerY),
                                                (float) (ex / 1.7 + centerX), (float) (ey / 1.7 + centerY), tickPaint);
                                    } else if (this.surfaceHeight == 1560) {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        // drawScaledLine receives the end y unscaled, together
                                        // with 1.7 and centerY; the other three coordinates arrive
                                        // already divided and shifted.
                                        DimensionUnits.drawScaledLine((float) -Math.cos(angle) * centerX, 1.7F, centerY, canvas,
                                                sx / 1.7F + centerX, sy / 1.7F + centerY, ex / 1.7F + centerX, tickPaint);
                                    } else {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        float ey = (float) -Math.cos(angle) * centerX;
                                        canvas.drawLine((float) (sx / 1.7 + centerX), (float) (sy / 1.7 + centerY),
                                                (float) (ex / 1.7 + centerX), (float) (ey / 1.7 + centerY), tickPaint);
                                    }
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // The center case reads canvas.getWidth() and getHeight() directly instead of
                    // the stored fields. Its divisor is 1.6 in the first two branches and 1.5 in
                    // the last.
                    case "center": {
                        int tickLength = (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 5.0F);
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1.5F, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                        try {
                            // Integer halves of the canvas size. On 1080 × 2340 the center is
                            // (540, 1170), and the final branch's outer tick radius is 540 / 1.5 =
                            // 360.
                            float centerX = canvas.getWidth() / 2;
                            float centerY = canvas.getHeight() / 2;
                            float innerRadius = centerX - tickLength;
                            for (int i = 0; i < 60; i++) {
                                if (i % 5 == 0) {
                                    if (lineThickness == 720 && this.surfaceHeight == 1208) {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        float ey = (float) -Math.cos(angle) * centerX;
                                        canvas.drawLine((float) (sx / 1.6 + centerX), (float) (sy / 1.6 + centerY),
                                                (float) (ex / 1.6 + centerX), (float) (ey / 1.6 + centerY), tickPaint);
                                    } else if (this.surfaceHeight == 1560) {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        DimensionUnits.drawScaledLine((float) -Math.cos(angle) * centerX, 1.6F, centerY, canvas,
                                                sx / 1.6F + centerX, sy / 1.6F + centerY, ex / 1.6F + centerX, tickPaint);
                                    } else {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        float ey = (float) -Math.cos(angle) * centerX;
                                        canvas.drawLine((float) (sx / 1.5 + centerX), (float) (sy / 1.5 + centerY),
                                                (float) (ex / 1.5 + centerX), (float) (ey / 1.5 + centerY), tickPaint);
                                    }
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // Left placements divide by 1.2 in every branch. With centerX 437.4, the outer
                    // tick radius is 437.4 / 1.2 = 364.5.
                    case "top_left": {
                        int tickLength = (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 5.0F);
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1.5F, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                        try {
                            float centerX = canvasWidth * scale / 2;
                            float centerY = centerX + 40.0F;
                            float innerRadius = centerX - tickLength;
                            for (int i = 0; i < 60; i++) {
                                if (i % 5 == 0) {
                                    if (lineThickness == 720 && this.surfaceHeight == 1208) {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        float ey = (float) -Math.cos(angle) * centerX;
                                        canvas.drawLine((float) (sx / 1.2 + centerX), (float) (sy / 1.2 + centerY),
                                                (float) (ex / 1.2 + centerX), (float) (ey / 1.2 + centerY), tickPaint);
                                    } else if (this.surfaceHeight == 1560) {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        DimensionUnits.drawScaledLine((float) -Math.cos(angle) * centerX, 1.2F, centerY, canvas,
                                                sx / 1.2F + centerX, sy / 1.2F + centerY, ex / 1.2F + centerX, tickPaint);
                                    } else {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        float ey = (float) -Math.cos(angle) * centerX;
                                        canvas.drawLine((float) (sx / 1.2 + centerX), (float) (sy / 1.2 + centerY),
                                                (float) (ex / 1.2 + centerX), (float) (ey / 1.2 + centerY), tickPaint);
                                    }
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // bottom_left uses centerY = canvasHeight − centerX − 30, e.g. 1872.6 on 1080
                    // × 2340, and the same 1.2 divisor as top_left.
                    case "bottom_left": {
                        int tickLength = (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 5.0F);
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1.5F, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                        try {
                            float centerX = canvasWidth * scale / 2;
                            float centerY = this.canvasHeight - centerX - 30.0F;
                            float innerRadius = centerX - tickLength;
                            for (int i = 0; i < 60; i++) {
                                if (i % 5 == 0) {
                                    if (lineThickness == 720 && this.surfaceHeight == 1208) {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        float ey = (float) -Math.cos(angle) * centerX;
                                        canvas.drawLine((float) (sx / 1.2 + centerX), (float) (sy / 1.2 + centerY),
                                                (float) (ex / 1.2 + centerX), (float) (ey / 1.2 + centerY), tickPaint);
                                    } else if (this.surfaceHeight == 1560) {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        DimensionUnits.drawScaledLine((float) -Math.cos(angle) * centerX, 1.2F, centerY, canvas,
                                                sx / 1.2F + centerX, sy / 1.2F + centerY, ex / 1.2F + centerX, tickPaint);
                                    } else {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        float ey = (float) -Math.cos(angle) * centerX;
                                        canvas.drawLine((float) (sx / 1.2 + centerX), (float) (sy / 1.2 + centerY),
                                                (float) (ex / 1.2 + centerX), (float) (ey / 1.2 + centerY), tickPaint);
                                    }
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // top_right divides by 1.7. Its centerX of 642.6 puts the outer tick end about
                    // 378 px from the center, close to top_left's 364.5.
                    case "top_right": {
                        int tickLength = (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 5.0F);
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1.5F, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                        try {
                            float width = canvasWidth;
                            float diameter = scale * width;
                            float centerX = width - diameter / 2.0F;
                            float centerY = diameter / 2 + 40.0F;
                            float innerRadius = centerX - tickLength;
                            for (int i = 0; i < 60; i++) {
                                if (i % 5 == 0) {
                                    if (lineThickness == 720 && this.surfaceHeight == 1208) {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        float ey = (float) -Math.cos(angle) * centerX;
                                        canvas.drawLine((float) (sx / 1.7 + centerX), (float) (sy / 1.7 + centerY),
                                                (float) (ex / 1.7 + centerX), (float) (ey / 1.7 + centerY), tickPaint);
                                    } else if (this.surfaceHeight == 1560) {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        DimensionUnits.drawScaledLine((float) -Math.cos(angle) * centerX, 1.7F, centerY, canvas,
                                                sx / 1.7F + centerX, sy / 1.7F + centerY, ex / 1.7F + centerX, tickPaint);
                                    } else {
                                        double angle = (float) (i * Math.PI * 2.0 / 12);
                                        float sx = (float) Math.sin(angle) * innerRadius;
                                        float sy = (float) -Math.cos(angle) * innerRadius;
                                        float ex = (float) Math.sin(angle) * centerX;
                                        float ey = (float) -Math.cos(angle) * centerX;
                                        canvas.drawLine((float) (sx / 1.7 + centerX), (float) (sy / 1.7 + centerY),
                                                (float) (ex / 1.7 + centerX), (float) (ey / 1.7 + centerY), tickPaint);
                                    }
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    default:
                        return;
                }
            } else {
                // If alignment is not set, draw the ticks around the canvas center
                int tickLength = (int) DimensionUnits.applyDimension(ClockWallpaperService_six.this, 2, 5.0F);
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1.5F, ClockWallpaperService_six.this.getResources().getDisplayMetrics());
                try {
                    // Same as "center": the center comes from the canvas size, the divisor is 1.6
                    // in the first two branches and 1.5 otherwise.
                    float centerX = canvas.getWidth() / 2;
                    float centerY = canvas.getHeight() / 2;
                    float innerRadius = centerX - tickLength;
                    for (int j = 0; j < 60; j++) {
                        if (j % 5 == 0) {
                            if (lineThickness == 720 && this.surfaceHeight == 1208) {
                                double angle = (float) (j * Math.PI * 2.0 / 12);
                                float sx = (float) Math.sin(angle) * innerRadius;
                                float sy = (float) -Math.cos(angle) * innerRadius;
                                float ex = (float) Math.sin(angle) * centerX;
                                float ey = (float) -Math.cos(angle) * centerX;
                                canvas.drawLine((float) (sx / 1.6 + centerX), (float) (sy / 1.6 + centerY),
                                        (float) (ex / 1.6 + centerX), (float) (ey / 1.6 + centerY), tickPaint);
                            } else if (this.surfaceHeight == 1560) {
                                double angle = (float) (j * Math.PI * 2.0 / 12);
                                float sx = (float) Math.sin(angle) * innerRadius;
                                float sy = (float) -Math.cos(angle) * innerRadius;
                                float ex = (float) Math.sin(angle) * centerX;
                                DimensionUnits.drawScaledLine((float) -Math.cos(angle) * centerX, 1.6F, centerY, canvas,
                                        sx / 1.6F + centerX, sy / 1.6F + centerY, ex / 1.6F + centerX, tickPaint);
                            } else {
                                double angle = (float) (j * Math.PI * 2.0 / 12);
                                float sx = (float) Math.sin(angle) * innerRadius;
                                float sy = (float) -Math.cos(angle) * innerRadius;
                                float ex = (float) Math.sin(angle) * centerX;
                                float ey = (float) -Math.cos(angle) * centerX;
                                canvas.drawLine((float) (sx / 1.5 + centerX), (float) (sy / 1.5 + centerY),
                                        (float) (ex / 1.5 + centerX), (float) (ey / 1.5 + centerY), tickPaint);
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        /**
         * Called when the surface size or format changes. surfaceHeight feeds drawTickMarks'
         * branch choice, but drawFrame's geometry fields are not recomputed because initialized
         * stays true.
         */
        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
           // The height is recorded before anything else so tick drawing sees the new size.
           // Pending draws are removed here and reposted while the wallpaper is visible.
           surfaceHeight=height;

            // removeCallbacks drops every pending post of drawRunnable, so after the repost below
            // only that single post is queued instead of a second one stacking up.
            handler.removeCallbacks(drawRunnable);
            super.onSurfaceChanged(holder,format,width,height);
            if (visible) {
                handler.post(drawRunnable);
            }
        }

        /**
         * Marks the engine invisible before removing the pending draw. A later onSurfaceChanged
         * then does not repost until onVisibilityChanged reports visible again.
         */
        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        /**
         * The parameter shadows the field, hence this.visible. Becoming visible posts drawRunnable
         * without first removing an earlier post; becoming hidden removes all pending posts.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                this.handler.post(drawRunnable);
            } else {
                this.handler.removeCallbacks(drawRunnable);
            }
        }
    }
}
