/*
 * Draws an analog clock as an Android live wallpaper: a dial disc, rings, hour numbers, tick
 * marks, three hands and a centre hub, all placed around one of five anchor points. The engine
 * reads five colours from the default shared preferences and a position string from a second
 * preferences file. It then posts a tick task to a handler bound to the looper of the thread that
 * builds it. drawFrame rereads the colours, derives radii from the canvas size once per surface,
 * and calls the helper draw methods in a fixed layer order. Surface and visibility callbacks post
 * or remove the tick task, and a surface change clears the cached geometry.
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
import android.support.v4.media.b_2;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.appcompat.widget.TickRunnable;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_settings.SettingsActivity_two;

import java.util.Calendar;

import units.DimensionUnits;

/**
 * Hosts the clock engine. The service holds no fields of its own; each engine it creates reads its
 * own preferences and owns its own handler and tick task.
 */
public final class ClockWallpaperService_two extends WallpaperService {

    @Override
    public WallpaperService.Engine onCreateEngine() {
        // Returns a fresh ClockEngine on each call, so every engine keeps separate geometry,
        // colours and tick scheduling.
        return new ClockWallpaperService_two.ClockEngine();
    }

    /**
     * Holds the clock's geometry and colours as mutable fields shared by drawFrame and the draw
     * helpers. The constructor fills the colours and the alignment. The geometry fields stay zero
     * until the first drawFrame reads the canvas size. As a preference listener it refreshes one
     * colour per matching key.
     */
    public final class ClockEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Added to each sp-derived radius and passed as the start index to getTextBounds; being
         * zero, it changes neither.
         */
        public static final int ZERO = 0;

        /**
         * Bound to Looper.myLooper() of the constructing thread, so tickTask runs on that same
         * thread; the lifecycle callbacks below post and remove the task only through this
         * handler.
         */
        public final Handler handler;
        /**
         * Created once per engine with this engine as an argument; it is the only runnable this
         * handler posts or removes here.
         */
        public final Runnable tickTask;

        /**
         * Starts true, follows onVisibilityChanged, and turns false in onSurfaceDestroyed;
         * onSurfaceChanged reposts the tick only while it is true.
         */
        public boolean running;
        /**
         * Set after the first pass through drawFrame. From then on the cached radii are reused
         * until a surface change clears it.
         */
        public boolean initialized;

        /**
         * Reused across frames for the hour numbers; drawFrame resets and reconfigures it each
         * time, so settings from an earlier frame do not carry over.
         */
        public Paint outlinePaint;
        /**
         * Fills the dial disc; both paints are created on the first pass and again on the first
         * pass after each surface change.
         */
        public Paint dotPaint;

        /**
         * Canvas size in pixels, copied in drawFrame when the geometry is rebuilt; every anchor
         * point below is derived from these two values and faceScale.
         */
        public int width, height;
        /**
         * Pixel sizes set in drawFrame. The four named radii hold sp-converted constants, while
         * ringRadius is half the shorter side minus outerRadius, so ringRadius + outerRadius comes
         * back to about half the shorter side.
         */
        public int faceRadius, minuteRadius, hourRadius, outerRadius, ringRadius;
        /**
         * The three hand radii are half the shorter side minus hourRadius, minuteRadius and
         * faceRadius; tailLength and tailGap are the shorter side divided by 20 and 17. drawHand
         * subtracts the last two from the radii to size each hand.
         */
        public int hourHandRadius, minuteHandRadius, secondHandRadius, tailLength, tailGap;

        /**
         * The twelve dial labels in order; each value also sets its own angle on the dial in
         * drawFrame.
         */
        public final int[] hourNumbers;
        /**
         * Scratch bounds filled by getTextBounds for one label and read straight away to centre
         * it, so it only holds the latest label's size.
         */
        public final Rect textBounds;

        /**
         * The default shared preferences of the service, the source of all five colour fields at
         * construction, on each drawFrame and in onSharedPreferenceChanged.
         */
        public final SharedPreferences prefs;

        /**
         * Packed ARGB colours as read from preferences. The second-hand colour also paints the
         * second hand's tail, and a backgroundColor of 0 skips the background fill.
         */
        public int hourMinuteColor, secondHandColor, dotsColor,lineColor,backgroundColor;
        /**
         * Fraction of the canvas width used for the face in the corner layouts: a corner centre
         * sits width * faceScale / 2 in from the side, e.g. 1080 * 0.81 / 2 = 437.4 px.
         */
        public float faceScale;
        /**
         * Position string each draw method switches on: "center", "top_left", "top_right",
         * "bottom_left" or "bottom_right". Null takes the same path as "center"; any other value
         * matches no case, so that layer is not drawn.
         */
        public String alignment;


        public ClockEngine() {
            super();
            handler = new Handler(Looper.myLooper());

            tickTask = new TickRunnable(this, 11);
            running = true;

            hourNumbers = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
            textBounds = new Rect();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ClockWallpaperService_two.this);
            prefs = sharedPreferences;

            int defaultIndex = SettingsActivity_two.defaultIndex;
            // Each colour falls back to a literal default when its key is missing. The same keys
            // and defaults reappear in onSharedPreferenceChanged and drawFrame, so changing one
            // means changing all three places.
            secondHandColor = prefs.getInt("selectsecondColor_two", -2818048);
            hourMinuteColor = prefs.getInt("selecthrormintColor_two", -16777216);
            lineColor = prefs.getInt("Line_color_two", -1852730991);
            dotsColor = prefs.getInt("select_dots_Color_two", -16777216);
            backgroundColor = prefs.getInt("select_background_Color_two", -16777216);

            ClockWallpaperService_two.this.getSharedPreferences(ClockWallpaperService_two.this.getResources().getString(R.string.my_shared_prefrences), 0);
            // The alignment comes from a separate preferences file named by a string resource,
            // under a key that is also a resource string. When nothing is stored it stays null and
            // the clock is drawn at the canvas centre.
            SharedPreferences sharedPreferences2 = ClockWallpaperService_two.this.getSharedPreferences(ClockWallpaperService_two.this.getString(R.string.smart_clock_shared_prefrences), 0);
            alignment  = sharedPreferences2.getString(ClockWallpaperService_two.this.getString(R.string.clock_alignment_value), null);
            // Only assigned here, so every corner layout uses 81 percent of the canvas width as
            // the face size.
            faceScale=0.81f;
            Color.parseColor("#3F51B5");
            // Queues the first tick as soon as the engine is built; running is already true, so a
            // later onSurfaceChanged keeps posting it.
            handler.post(tickTask);

        }

        /**
         * Updates only the colour whose key changed, reading the value back from prefs rather than
         * from the passed instance. Keys outside these five are ignored, and alignment is never
         * reread here, so a new position only takes effect in a newly created engine.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            int defaultIndex = SettingsActivity_two.defaultIndex;
            if ("selectsecondColor_two".equals(key)) {
                secondHandColor = prefs.getInt("selectsecondColor_two", -2818048);
            }
            if ("selecthrormintColor_two".equals(key)) {
                hourMinuteColor = prefs.getInt("selecthrormintColor_two", -16777216);
            }
            if ("Line_color_two".equals(key)) {
                lineColor = prefs.getInt("Line_color_two", -1852730991);
            }
            if ("select_dots_Color_two".equals(key))
                dotsColor = prefs.getInt("select_dots_Color_two", -16777216);
            if ("select_background_Color_two".equals(key))
                backgroundColor = prefs.getInt("select_background_Color_two", -16777216);
        }

        /**
         * Draws a filled white disc on the anchor point with radius ringRadius + outerRadius minus
         * a DimensionUnits size. Because ringRadius + outerRadius is about half the shorter canvas
         * side, the disc sits just inside the shorter edge in the centre layout.
         */
        public final void drawHourIndicator(Canvas canvas) {
            DimensionUnits.parseColors("#051536", "#051536", "#051536", "#051536");
            int strokeWidth20 = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 20f);

            Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            indicatorPaint.setStrokeWidth(strokeWidth20);
            indicatorPaint.setColor(Color.WHITE);
            indicatorPaint.setStyle(Paint.Style.FILL);
            int sizeRadius = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 50f);
            try {
                // A null alignment draws at the canvas centre and returns before the switch, since
                // switching on a null String throws a NullPointerException.
                if (alignment == null) {
                   canvas.drawCircle(width / 2, height / 2, (float) ringRadius + (float) outerRadius - sizeRadius, indicatorPaint);
                    return;
                }
                if (alignment == null) {
                    return;
                }
                switch (alignment) {
                    case "bottom_right":
                       canvas.drawCircle(DimensionUnits.rightCenter(this.width, faceScale, 2f, this.width), DimensionUnits.bottomCenter((float) width * faceScale, 2, (float) height, 30f), (float) ringRadius + (float) outerRadius - sizeRadius, indicatorPaint);
                        break;
                    case "center":
                        canvas.drawCircle(width / 2, height / 2, (float) ringRadius + (float) outerRadius - sizeRadius, indicatorPaint);
                        break;
                    case "top_right":
                        // top_right uses y = 40 + width * faceScale / 2, e.g. 40 + 437.4 = 477.4
                        // px for a 1080 px width.
                        canvas.drawCircle(DimensionUnits.rightCenter(this.width, faceScale, 2f, this.width), (float) 40 + (float) width * faceScale / 2, (float) ringRadius + (float) outerRadius - sizeRadius, indicatorPaint);
                        break;
                    case "top_left":
                       // top_left centres at (437.4, 477.4) for a 1080 px width: half the face
                       // width across, and 40 px plus half the face width down.
                       canvas.drawCircle((float) width * faceScale / 2, (float) 40 + (float) width * faceScale / 2, (float) ringRadius + (float) outerRadius - sizeRadius, indicatorPaint);
                        break;
                    case "bottom_left":
                   // bottom_left takes its y from DimensionUnits.scaledBottomCenter with the
                   // width, faceScale, height and a 30 px margin.
                   canvas.drawCircle((float) width * faceScale / 2, DimensionUnits.scaledBottomCenter(this.width, faceScale, 2f, this.height, 30f), (float) ringRadius + (float) outerRadius - sizeRadius, indicatorPaint);
                        break;

                }

            } catch (NullPointerException nullPointerException) {
                // The exception is printed and swallowed, so a failed layer here does not stop the
                // caller from drawing the later layers.
                nullPointerException.printStackTrace();
            }


        }

        /**
         * Draws a stroked ring on the same centre and radius formula as the indicator disc, with
         * its own size offset. Both gradient stops share one colour, so the MIRROR-tiled shader
         * paints the ring in a single flat shade.
         */
        public final void drawGradientRing(Canvas canvas) {
            DimensionUnits.parseColors("#313131", "#474747", "#282828", "#383838");
            int strokeWidth = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 20f);
            Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The stroke straddles the circle's path, so half its width lies inside the computed
            // radius and half outside.
            ringPaint.setStrokeWidth(strokeWidth);
            ringPaint.setStyle(Paint.Style.STROKE);
            int sizeRadius = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 40f);
            ringPaint.setShader(new LinearGradient(0, 0, 100, 70, new int[]{Color.parseColor("#313131"), Color.parseColor("#313131")}, null, Shader.TileMode.MIRROR));

            try {
                if (alignment == null) {
                    canvas.drawCircle(width / 2, height / 2, (float) ringRadius + (float) outerRadius - sizeRadius, ringPaint);
                    return;
                }
                switch (alignment) {
                    case "bottom_right":
                        // Right-side layouts centre at width minus half the face width, e.g. 1080
                        // - 437.4 = 642.6 px.
                        canvas.drawCircle((float) width - ((float) width * faceScale / 2), DimensionUnits.bottomCenter((float) width * faceScale, 2, (float) height, 30f), (float) ringRadius + (float) outerRadius - sizeRadius, ringPaint);
                        break;
                    case "center":
                        canvas.drawCircle(width / 2, height / 2, (float) ringRadius + (float) outerRadius - sizeRadius, ringPaint);
                        break;
                    case "top_right":
                        canvas.drawCircle((float) width - ((float) width * faceScale / 2), (float) 40 + (float) width * faceScale / 2, (float) ringRadius + (float) outerRadius - sizeRadius, ringPaint);
                        break;
                    case "top_left":
                        canvas.drawCircle((float) width * faceScale / 2, (float) 40 + (float) width * faceScale / 2, (float) ringRadius + (float) outerRadius - sizeRadius, ringPaint);
                        break;
                    case "bottom_left":
                        // bottom_left uses y = height - half face width - 30, e.g. 2340 - 437.4 -
                        // 30 = 1872.6 px on a 1080 by 2340 canvas.
                        canvas.drawCircle((float) width * faceScale / 2, (float) height - (float) width * faceScale / 2 - 30f, (float) ringRadius + (float) outerRadius - sizeRadius, ringPaint);
                        break;

                }
            } catch (NullPointerException nullPointerException) {
                nullPointerException.printStackTrace();
            }
        }

        /**
         * Draws a second, thinner ring on the same anchor point and radius formula, with its own
         * stroke width and radius offset and a flat shader of another colour.
         */
        public final void drawShadowRing(Canvas canvas) {
            DimensionUnits.parseColors("#313131", "#474747", "#282828", "#383838");
            int strokeWidth = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 7f);
            Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadowPaint.setStrokeWidth(strokeWidth);
            shadowPaint.setStyle(Paint.Style.STROKE);
            int sizeRadius = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 50f);
            shadowPaint.setShader(new LinearGradient(0, 0, 100, 70, new int[]{Color.parseColor("#474747"), Color.parseColor("#474747")}, null, Shader.TileMode.MIRROR));
            try {
                // Same null rule as the other helpers, with the null case moved into the else
                // branch.
                if (alignment != null) {
                    switch (alignment) {
                        case "bottom_right":
                            canvas.drawCircle((float) width - ((float) width * faceScale / 2), DimensionUnits.bottomCenter((float) width * faceScale, 2, (float) height, 30f), (float) ringRadius + (float) outerRadius - sizeRadius, shadowPaint);
                            break;
                        case "center":
                            canvas.drawCircle(width / 2, height / 2, (float) ringRadius + (float) outerRadius - sizeRadius, shadowPaint);
                            break;
                        case "top_right":
                            canvas.drawCircle((float) width - ((float) width * faceScale / 2), (float) 40 + (float) width * faceScale / 2, (float) ringRadius + (float) outerRadius - sizeRadius, shadowPaint);
                            break;
                        case "top_left":
                            canvas.drawCircle((float) width * faceScale / 2, (float) 40 + (float) width * faceScale / 2, (float) ringRadius + (float) outerRadius - sizeRadius, shadowPaint);
                            break;
                        case "bottom_left":
                            canvas.drawCircle((float) width * faceScale / 2, (float) height - (float) width * faceScale / 2 - 30f, (float) ringRadius + (float) outerRadius - sizeRadius, shadowPaint);
                            break;

                    }
                } else {
                    // A null alignment puts the ring at the canvas centre, matching the "center"
                    // case.
                    canvas.drawCircle(width / 2, height / 2, (float) ringRadius + (float) outerRadius - sizeRadius, shadowPaint);
                }
            } catch (NullPointerException nullPointerException) {
                nullPointerException.printStackTrace();
            }
        }

        /**
         * Renders one complete frame. The draw order sets the layering: background, dial disc,
         * indicator disc, rings, numbers, black hub, ticks, hands, then the red cap on top. Moving
         * a call changes what covers what.
         */
        public final void drawFrame(Canvas canvas) {
            // All five colours are read again from preferences on every frame, so a stored change
            // shows on the next frame even without onSharedPreferenceChanged.
            SettingsActivity_two.getSecondColorKey();
            if ("selectsecondColor_two".equals("selectsecondColor_two")) {
                SettingsActivity_two.getSecondColorKey();
                secondHandColor = prefs.getInt("selectsecondColor_two", -2818048);
            }
            SettingsActivity_two.getHourMinuteColorKey();
            if ("selecthrormintColor_two".equals("selecthrormintColor_two")) {
                SettingsActivity_two.getHourMinuteColorKey();
                hourMinuteColor = prefs.getInt("selecthrormintColor_two", -16777216);
            }
            SettingsActivity_two.getLineColorKey();
            if ("Line_color_two".equals("Line_color_two")) {
                SettingsActivity_two.getLineColorKey();
                lineColor = prefs.getInt("Line_color_two", -1852730991);
            }
            SettingsActivity_two.getDotsColorKey();
            if ("select_dots_Color_two".equals("select_dots_Color_two")) {
                SettingsActivity_two.getDotsColorKey();
                dotsColor = prefs.getInt("select_dots_Color_two", -16777216);
            }
            SettingsActivity_two.getBackgroundColorKey();
            if ("select_background_Color_two".equals("select_background_Color_two")) {
                SettingsActivity_two.getBackgroundColorKey();
                backgroundColor = prefs.getInt("select_background_Color_two", -16777216);
            }
            try {
                Paint paint1;

                // Geometry is built on the first frame after creation and again on the first frame
                // after onSurfaceChanged clears the flag; other frames reuse the cached width,
                // height and radii.
                if (!initialized) {
                    outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                    try {
                        // A canvas that reports 0 by 0 shows a short toast and leaves width and
                        // height at their previous values, which are zero on the very first pass.
                        if (canvas.getWidth() == 0 && canvas.getHeight() == 0) {
                            Toast.makeText(ClockWallpaperService_two.this, "Wt", Toast.LENGTH_SHORT).show();
                        } else {
                            height = canvas.getHeight();
                            width = canvas.getWidth();
                        }
                    } catch (NullPointerException nullPointerException) {
                        nullPointerException.printStackTrace();
                    }
                    // Each size is an sp value converted to pixels and truncated; with a scaled
                    // density of 3, 150, 60, 40 and 100 sp become 450, 180, 120 and 300 px.
                    int hourRadiusSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 150, ClockWallpaperService_two.this.getResources().getDisplayMetrics());
                    int facerRadiusSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 60, ClockWallpaperService_two.this.getResources().getDisplayMetrics());
                    int minuteRadiusSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, ClockWallpaperService_two.this.getResources().getDisplayMetrics());
                    int outterRadiusSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 100, ClockWallpaperService_two.this.getResources().getDisplayMetrics());

                    // The sizes are cross-assigned: outerRadius gets the 60 sp value, hourRadius
                    // 40 sp, minuteRadius 100 sp and faceRadius 150 sp.
                    outerRadius = facerRadiusSize + ZERO;
                    hourRadius = minuteRadiusSize + ZERO;
                    minuteRadius = outterRadiusSize + ZERO;
                    faceRadius = hourRadiusSize;


                    int minDim = Math.min(height, width);
                    int minDim2 = Math.min(height, width);
                    // Worked example for a 1080 by 2340 canvas at scaled density 3: minDim is
                    // 1080, so ringRadius = 540 - 180 = 360, hourHandRadius = 540 - 120 = 420,
                    // minuteHandRadius = 540 - 300 = 240, secondHandRadius = 540 - 450 = 90,
                    // tailLength = 54 and tailGap = 63 after integer division. When half the
                    // shorter side is below 150 sp, secondHandRadius goes negative.
                    ringRadius = minDim / 2 - outerRadius;
                    hourHandRadius = minDim / 2 - hourRadius;
                    minuteHandRadius = minDim / 2 - minuteRadius;
                    secondHandRadius = minDim2 / 2 - faceRadius;
                    tailLength = minDim / 20;
                    tailGap = minDim / 17;
                    // Set even when the canvas size read produced zeros, so that size is kept
                    // until the next onSurfaceChanged clears the flag.
                    initialized = true;

                }
                 // The background fills the surface first. It is built only for a non-zero colour,
                 // so a fully transparent background colour skips it.
                 if(backgroundColor!=0) {
                     paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                     paint1.setStyle(Paint.Style.FILL);
                     paint1.setColor(backgroundColor);
                     canvas.drawPaint(paint1);

                 }
                // Draw clock face

                dotPaint.setColor(Color.WHITE);
                // White fill is applied on every frame, so the dial disc colour does not follow
                // any preference.
                dotPaint.setStyle(Paint.Style.FILL);

                // The dial disc radius is about half the shorter side minus 40 sp: 360 + 180 - 120
                // = 420 px in the example above.
                int sizeRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, getResources().getDisplayMetrics());

                try {
                    // The disc is skipped only when all five of these values are zero; any single
                    // non-zero value lets it draw.
                    if (sizeRadius == 0 && width == 0 && height == 0 && ringRadius == 0 && outerRadius == 0) {
                    } else {
                        if (alignment == null) {
                            // As in the helpers, a null alignment draws at the canvas centre.
                            canvas.drawCircle(width / 2, height / 2, (float) ringRadius + (float) outerRadius - sizeRadius, dotPaint);
                        } else {
                            switch (alignment) {
                                case "bottom_right":
                                    canvas.drawCircle((float) width - ((float) width * faceScale / 2), DimensionUnits.bottomCenter((float) width * faceScale, 2, (float) height, 30f), (float) ringRadius + (float) outerRadius - sizeRadius, dotPaint);
                                    break;
                                case "center":
                                    canvas.drawCircle(width / 2, height / 2, (float) ringRadius + (float) outerRadius - sizeRadius, dotPaint);
                                    break;
                                case "top_right":
                                    canvas.drawCircle((float) width - ((float) width * faceScale / 2), (float) 40 + (float) width * faceScale / 2, (float) ringRadius + (float) outerRadius - sizeRadius, dotPaint);
                                    break;
                                case "top_left":
                                    canvas.drawCircle((float) width * faceScale / 2, (float) 40 + (float) width * faceScale / 2, (float) ringRadius + (float) outerRadius - sizeRadius, dotPaint);
                                    break;
                                case "bottom_left":
                                    canvas.drawCircle((float) width * faceScale / 2, (float) height - (float) width * faceScale / 2 - 30f, (float) ringRadius + (float) outerRadius - sizeRadius, dotPaint);
                                    break;

                            }
                        }
                    }
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                }

                // Reset first so no style or text size from an earlier frame survives, then set a
                // white 2 px anti-aliased stroke that outlines the numbers.
                outlinePaint.reset();
                outlinePaint.setColor(Color.WHITE);
                outlinePaint.setStyle(Paint.Style.STROKE);
                outlinePaint.setStrokeWidth(2);
                outlinePaint.setAntiAlias(true);
                // Drawn after the dial disc, so the white indicator disc lies on top of it.
                drawHourIndicator(canvas);
                // The rings come before the hour numbers, which sit on the grey ring, so the
                // numbers' white outlines show on it.
                drawGradientRing(canvas);
                drawShadowRing(canvas);

                // Labels use a 10 sp text size, e.g. 30 px at scaled density 3, set before the
                // loop so getTextBounds measures at that size.
                int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());

                outlinePaint.setTextSize(textSize);
                int i=0;
                int[] numbers = hourNumbers;
                int count = numbers.length;
                // Visits each of the twelve labels once; the alignment switch sits inside the
                // loop, so every label goes through the same layout branch.
                while (i < count) {
                    int hourNumber = numbers[i];
                    i++;

                    if (alignment != null) {
                        switch (alignment) {
                            case "bottom_right":
                                String text = String.valueOf(hourNumber);
                                // Calculate bounds of the hour number
                                outlinePaint.getTextBounds(text, ZERO, text.length(), textBounds);
                                // Angle in radians with label 3 at zero (right of centre): label
                                // 12 gives -PI/2 and label 6 gives PI/2. Canvas y grows downward,
                                // so sin(-PI/2) = -1 puts 12 above the centre.
                                double angle1 = (hourNumber - 3) * (Math.PI / 6);
                                float cX1 = (float) DimensionUnits.rightCenter(faceScale, width, 2f, width);

                                double cY1 = DimensionUnits.bottomCenter((float) width * faceScale, 2, (float) height, 30f);
                                // Subtracting half the text width centres the label horizontally;
                                // adding half the text height lowers the baseline so the glyphs
                                // sit roughly centred on their point.
                                int hourX1 = (int) (cX1 + (hourHandRadius * Math.cos(angle1)) - textBounds.width() / 2);
                                int hourY1 = (int) (cY1+textBounds.height()/2 + (hourHandRadius * Math.sin(angle1)));

                                String text1 = String.valueOf(hourNumber);

                                canvas.drawText(text1, hourX1, hourY1, outlinePaint);

                                break;
                            case "center":
                                // Draw hour numbers

                                String text2 = String.valueOf(hourNumber);
                                // Calculate bounds of the hour number
                                outlinePaint.getTextBounds(text2, ZERO, text2.length(), textBounds);
                                double angle = (hourNumber - 3) * (Math.PI / 6);
                                // Centre example with width 1080, height 2340 and hourHandRadius
                                // 420: label 12 lands at x = 540 - w/2 and y = 1170 - 420 + h/2 =
                                // 750 + h/2, where w and h are the text bounds.
                                int hourX = (int) ((width / 2 + hourHandRadius * Math.cos(angle)) - textBounds.width() / 2);
                                int hourY = (int) ((height / 2 + hourHandRadius * Math.sin(angle)) + textBounds.height() / 2);
                                String text3 = String.valueOf(hourNumber);

                                canvas.drawText(text3, hourX, hourY, outlinePaint);


                                break;
                            case "top_right":

                                double cX = (float) DimensionUnits.rightCenter(faceScale, width, 2f, width);

                                // top_right labels take x from DimensionUnits.rightCenter and y
                                // from 40 plus half the face width.
                                double cY = (float) 40 + (float) width * faceScale / 2;
                                String text4 = String.valueOf(hourNumber);
                                // Calculate bounds of the hour number
                                outlinePaint.getTextBounds(text4, ZERO, text4.length(), textBounds);
                                double angle2 = (hourNumber - 3) * (Math.PI / 6);
                                int hourX2 = (int) ((cX + hourHandRadius * Math.cos(angle2)) - textBounds.width() / 2);
                                int hourY2 = (int) ((cY + hourHandRadius * Math.sin(angle2)) + textBounds.height() / 2);


                                String text5 = String.valueOf(hourNumber);


                                canvas.drawText(text5, hourX2, hourY2, outlinePaint);

                                break;
                            case "top_left":
                                String text6 = String.valueOf(hourNumber);
                                // Calculate bounds of the hour number
                                outlinePaint.getTextBounds(text6, ZERO, text6.length(), textBounds);
                                double angle3 = (hourNumber - 3) * (Math.PI / 6);

                                float cX3 = (float) width * faceScale / 2;

                                double cY3 = (float) 40 + (float) width * faceScale / 2;
                                int hourX3 = (int) ((cX3 + hourHandRadius * Math.cos(angle3)) - textBounds.width() / 2);
                                int hourY3 = (int) ((cY3 + hourHandRadius * Math.sin(angle3)) + textBounds.height() / 2);
                                String text7 = String.valueOf(hourNumber);


                                canvas.drawText(text7, hourX3, hourY3, outlinePaint);


                                break;
                            case "bottom_left":
                                      // bottom_left labels take x from half the face width and y
                                      // from DimensionUnits.scaledBottomCenter.
                                      double cX5 = (float) width * faceScale / 2;
                                      String text8 = String.valueOf(hourNumber);
                                      // Calculate bounds of the hour number
                                      outlinePaint.getTextBounds(text8, ZERO, text8.length(), textBounds);
                                      double angle5 = (hourNumber - 3) * (Math.PI / 6);
                                      int hourX5 = (int) ((cX5 + hourHandRadius * Math.cos(angle5))-textBounds.width()/2 );

                                      double cY5 = (float) DimensionUnits.scaledBottomCenter(width, faceScale, 2f, height, 30f);
                                      int hourY5 = (int) ((cY5 + hourHandRadius * Math.sin(angle5))+textBounds.height()/2);
                                      String text9 = String.valueOf(hourNumber);
                                      canvas.drawText(text9, hourX5, hourY5, outlinePaint);

                                break;
                        }
                    } else {
                        // Draw hour numbers

                        String text2 = String.valueOf(hourNumber);
                        // Calculate bounds of the hour number
                        outlinePaint.getTextBounds(text2, ZERO, text2.length(), textBounds);
                        // The null-alignment path repeats the centre calculation, so labels go
                        // around the canvas centre.
                        double angle = (hourNumber - 3) * (Math.PI / 6);
                        int hourX = (int) ((width / 2 + hourHandRadius * Math.cos(angle)) - textBounds.width() / 2);
                        int hourY = (int) ((height / 2 + hourHandRadius * Math.sin(angle)) + textBounds.height() / 2);
                        String text3 = String.valueOf(hourNumber);

                        canvas.drawText(text3, hourX, hourY, outlinePaint);


                    }

                }

                // Two fill paints: red for the small cap drawn after the hands, black for the
                // larger hub drawn before the tick marks.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint2.setStyle(Paint.Style.FILL);
                paint2.setColor(Color.BLACK);
                paint2.setStrokeWidth(2);
                // The hub radius is 6 sp, e.g. 18 px at scaled density 3; every branch below
                // recomputes the same value.
                int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics());
                // An alignment that matches no case draws no hub, like the other layers.
                if (alignment != null) {
                    switch (alignment) {
                        case "bottom_right":
                            float centerY3 = DimensionUnits.bottomCenter((float) width * faceScale, 2, (float) height, 30f);
                            radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics());

                            canvas.drawCircle((float) width - ((float) width * faceScale / 2), centerY3, radius, paint2);
                            break;
                        case "center":
                            radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics());
                            canvas.drawCircle(width / 2, height / 2, radius, paint2);
                            break;
                        case "top_left":
                            radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics());
                            canvas.drawCircle((float) width * faceScale / 2, (float) 40 + (float) width * faceScale / 2, radius, paint2);
                            break;
                        case "top_right":
                            radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics());
                            canvas.drawCircle((float) width - ((float) width * faceScale / 2), (float) 40 + (float) width * faceScale / 2, radius, paint2);
                            break;
                        case "bottom_left":
                            radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics());
                            canvas.drawCircle((float) width * faceScale / 2, (float) height - (float) width * faceScale / 2 - 30f, radius, paint2);
                            break;


                    }
                }
                else
                {
                    radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics());
                    canvas.drawCircle(width / 2, height / 2, radius, paint2);
                }

                // Ticks are drawn after the hub, so they cover the dial but not the hands.
                drawTickMarks(canvas);
// Draw hands
                Calendar calendar = Calendar.getInstance();
                // HOUR_OF_DAY runs 0 to 23; hours above 12 lose 12 while 0 and 12 are kept, and
                // both of those place the hour hand at the top.
                float hour = calendar.get(Calendar.HOUR_OF_DAY);
                // The hour hand's position is given in minute-dial units: (hour + minute / 60) *
                // 5. At 15:30 that is (3 + 0.5) * 5 = 17.5, the spot the minute hand takes at 17.5
                // minutes. Only this call passes true for isMinuteOrHour, which makes it shorter
                // by tailGap.
                drawHand(canvas, ((hour > 12 ? hour - 12 : hour) + calendar.get(Calendar.MINUTE) / 60.0F) * 5, true, false);
                // Minute and second positions are passed as whole units from 0 to 59, so these
                // hands move in steps rather than sweeping.
                drawHand(canvas, calendar.get(Calendar.MINUTE), false, false);
                // Drawn last of the three hands, so the second hand lies over the hour and minute
                // hands.
                drawHand(canvas, calendar.get(Calendar.SECOND), false, true);

// Draw a small circle in the center
                radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, getResources().getDisplayMetrics());
                if (alignment != null) {
                    switch (alignment) {
                        case "bottom_right":
                            float centerY3 = DimensionUnits.bottomCenter((float) width * faceScale, 2, (float) height, 30f);
                            radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, getResources().getDisplayMetrics());

                            // bottom_right places the cap at width minus half the face width,
                            // matching the hub's centre.
                            canvas.drawCircle((float) width - ((float) width * faceScale / 2), centerY3, radius, paint);
                            break;
                        case "center":
                            radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, getResources().getDisplayMetrics());
                            canvas.drawCircle(width / 2, height / 2, radius, paint);
                            break;
                        case "top_left":
                            radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, getResources().getDisplayMetrics());
                            canvas.drawCircle((float) width * faceScale / 2, (float) 40 + (float) width * faceScale / 2, radius, paint);
                            break;
                        case "top_right":
                            radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, getResources().getDisplayMetrics());
                            canvas.drawCircle((float) width - ((float) width * faceScale / 2), (float) 40 + (float) width * faceScale / 2, radius, paint);
                            break;
                        case "bottom_left":
                            radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, getResources().getDisplayMetrics());
                            canvas.drawCircle((float) width * faceScale / 2, (float) height - (float) width * faceScale / 2 - 30f, radius, paint);
                            break;


                    }
                }
                else
                {
                    radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, getResources().getDisplayMetrics());
                    canvas.drawCircle(width / 2, height / 2, radius, paint);
                }
            } catch (NullPointerException nullPointerException) {
                // An exception anywhere in the body ends this frame at that point; the layers not
                // yet drawn are missing from this frame only.
                nullPointerException.printStackTrace();
            }
        }

        /**
         * Draws one hand from the anchor point. timeUnit is a position on a 60-unit dial,
         * isMinuteOrHour shortens each length by tailGap, and intercept selects the second-hand
         * path, which draws a thin body in the second colour plus a tail on the other side of the
         * centre.
         */
        public final void drawHand(Canvas canvas, double timeUnit, boolean isMinuteOrHour, boolean intercept) {
            int bodyStrokeWidth = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 3f);
            int tailStrokeWidth = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 2f);

            // Body paint
            Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bodyPaint.setStyle(Paint.Style.STROKE);
            bodyPaint.setColor(hourMinuteColor);
            bodyPaint.setStrokeWidth(bodyStrokeWidth);
            bodyPaint.setStrokeCap(Paint.Cap.ROUND);

            // Tail paint
            Paint tailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            DimensionUnits.setStrokeAndColor(tailPaint, (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 5f), "#F79120");
            tailPaint.setStrokeCap(Paint.Cap.ROUND);

            // Converts dial units to radians with 0 at the top: 0 gives -PI/2 (up), 15 gives 0
            // (right), 30 gives PI/2 (down) and 45 gives PI (left), since canvas y points down.
            double carAngle = (timeUnit * Math.PI) / 30 - Math.PI / 2;



            // Three lengths are computed on every call but each path uses one: the second hand's
            // body uses bodyLength, the hour and minute hands midLength, and the tail zoomLevel.
            // With the example geometry the second hand's body is 360 - 54 = 306 px and its tail
            // length 90 - 54 = 36 px.
            int bodyLength = ringRadius - tailLength;
            if (isMinuteOrHour) {
                bodyLength -= tailGap;
            }
            // Hour and minute hands share midLength, so they differ in length only by tailGap: 240
            // - 54 = 186 px for the minute hand and 186 - 63 = 123 px for the hour hand in the
            // example.
            int midLength = minuteHandRadius - tailLength;
            if (isMinuteOrHour) {
                midLength -= tailGap;
            }
            int zoomLevel = secondHandRadius - tailLength;
            if (isMinuteOrHour) {
                zoomLevel -= tailGap;
            }

            // For the second hand the body paint switches to the second colour and the thinner
            // width before any line is drawn.
            if (intercept) {
                bodyPaint.setColor(secondHandColor);
            }
            if (intercept) {
                bodyPaint.setStrokeWidth(tailStrokeWidth);
            }
            // Hour and minute hands end at the anchor point plus midLength * (cos, sin) of the
            // angle.
            if (!intercept) {
                // Hour and minute hands reach midLength in every direction
                if (alignment == null) {
                    canvas.drawLine(width / 2, height / 2, (float) (width / 2 + midLength * Math.cos(carAngle)), (float) (height / 2 + midLength * Math.sin(carAngle)), bodyPaint);
                } else {
                    switch (alignment) {
                        case "bottom_right":
                            // bottom_right starts at x = width - width * faceScale / 2 and ends at
                            // that same x plus the cosine term; both y values come from
                            // DimensionUnits helpers.
                            canvas.drawLine((float) width - ((float) width * faceScale / 2), DimensionUnits.bottomCenter((float) width * faceScale, 2, (float) height, 30f), (float) (midLength * Math.cos(carAngle) + ((float) width - (float) width * faceScale / 2)), (float) (midLength * Math.sin(carAngle) + DimensionUnits.scaledBottomCenter(width, faceScale, 2f, height, 30f)), bodyPaint);
                            break;
                        case "center":
                            canvas.drawLine(width / 2, height / 2, (float) (width / 2 + midLength * Math.cos(carAngle)), (float) (height / 2 + midLength * Math.sin(carAngle)), bodyPaint);
                            break;
                        case "top_right":
                            // top_right and top_left take the end point's y offset from
                            // DimensionUnits.scaledTopCenter with a 40 px margin.
                            canvas.drawLine((float) width - ((float) width * faceScale / 2), (float) 40 + (float) width * faceScale / 2, (float) (midLength * Math.cos(carAngle) + ((float) width - (float) width * faceScale / 2)), (float) (midLength * Math.sin(carAngle) + DimensionUnits.scaledTopCenter(width, faceScale, 2f, 40f)), bodyPaint);
                            break;
                        case "top_left":
                            canvas.drawLine((float) width * faceScale / 2, (float) 40 + (float) width * faceScale / 2, (float) (midLength * Math.cos(carAngle) + (float) width * faceScale / 2), (float) (midLength * Math.sin(carAngle) + DimensionUnits.scaledTopCenter(width, faceScale, 2f, 40f)), bodyPaint);
                            break;
                        case "bottom_left":
                            canvas.drawLine((float) width * faceScale / 2, (float) height - (float) width * faceScale / 2 - 30f, (float) (midLength * Math.cos(carAngle) + (float) width * faceScale / 2), (float) (midLength * Math.sin(carAngle) + DimensionUnits.scaledBottomCenter(width, faceScale, 2f, height, 30f)), bodyPaint);
                            break;


                    }
                }
            } else {
                // Second hand body
                if (alignment == null) {
                    // The second hand's body ends at the centre x plus bodyLength * cos(angle).
                    canvas.drawLine(width / 2, height / 2, (float) (width / 2 + bodyLength * Math.cos(carAngle)), (float) b_2.d(carAngle, bodyLength, height / 2), bodyPaint);
                } else {
                    switch (alignment) {
                        case "bottom_right":
                            canvas.drawLine((float) width - ((float) width * faceScale / 2), DimensionUnits.bottomCenter((float) width * faceScale, 2, (float) height, 30f), (float) (bodyLength * Math.cos(carAngle) + ((float) width - (float) width * faceScale / 2)), (float) b_2.d(carAngle, bodyLength, DimensionUnits.scaledBottomCenter(width, faceScale, 2f, height, 30f)), bodyPaint);
                            break;
                        case "center":
                            canvas.drawLine(width / 2, height / 2, (float) (width / 2 + bodyLength * Math.cos(carAngle)), (float) b_2.d(carAngle, bodyLength, height / 2), bodyPaint);
                            break;
                        case "top_right":
                            canvas.drawLine((float) width - ((float) width * faceScale / 2), (float) 40 + (float) width * faceScale / 2, (float) (bodyLength * Math.cos(carAngle) + ((float) width - (float) width * faceScale / 2)), (float) b_2.d(carAngle, bodyLength, DimensionUnits.scaledTopCenter(width, faceScale, 2f, 40f)), bodyPaint);
                            break;
                        case "top_left":
                            canvas.drawLine((float) width * faceScale / 2, (float) 40 + (float) width * faceScale / 2, (float) (bodyLength * Math.cos(carAngle) + (float) width * faceScale / 2), (float) b_2.d(carAngle, bodyLength, DimensionUnits.scaledTopCenter(width, faceScale, 2f, 40f)), bodyPaint);
                            break;
                        case "bottom_left":
                            canvas.drawLine((float) width * faceScale / 2, (float) height - (float) width * faceScale / 2 - 30f, (float) (bodyLength * Math.cos(carAngle) + (float) width * faceScale / 2), (float) b_2.d(carAngle, bodyLength, DimensionUnits.scaledBottomCenter(width, faceScale, 2f, height, 30f)), bodyPaint);
                            break;
                    }
                }
            }
            // The tail is a separate line in a new round-capped paint with the same colour and
            // stroke width as the second hand's body.
            if (intercept) {
                tailStrokeWidth = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 2f);

                Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                secondPaint.setStrokeWidth(tailStrokeWidth);
                secondPaint.setColor(secondHandColor);
                secondPaint.setStrokeCap(Paint.Cap.ROUND);
                if (alignment == null) {
                    // The tail's x end subtracts the cosine term instead of adding it, so in x it
                    // runs from the centre to the side opposite the body. The null case returns
                    // right after this line.
                    canvas.drawLine(width / 2, height / 2, (float) (width / 2 - zoomLevel * Math.cos(carAngle)), (float) b_2.C(carAngle, zoomLevel, height / 2), secondPaint);
                    return;
                }
                switch (alignment) {

                    case "bottom_right":
                        canvas.drawLine((float) width - ((float) width * faceScale / 2), DimensionUnits.bottomCenter((float) width * faceScale, 2, (float) height, 30f), (float) (((float) width - (float) width * faceScale / 2) - zoomLevel * Math.cos(carAngle)), (float) b_2.C(carAngle, zoomLevel, DimensionUnits.scaledBottomCenter(width, faceScale, 2f, height, 30f)), secondPaint);

                        break;
                    case "center":
                        canvas.drawLine(width / 2, height / 2, (float) (width / 2 - zoomLevel * Math.cos(carAngle)), (float) b_2.C(carAngle, zoomLevel, height / 2), secondPaint);
                        break;
                    case "top_right":
                        canvas.drawLine((float) width - ((float) width * faceScale / 2), (float) 40 + (float) width * faceScale / 2, (float) (((float) width - (float) width * faceScale / 2) - zoomLevel * Math.cos(carAngle)), (float) b_2.C(carAngle, zoomLevel, DimensionUnits.scaledTopCenter(width, faceScale, 2f, 40f)), secondPaint);
                        break;
                    case "top_left":
                        canvas.drawLine((float) width * faceScale / 2, (float) 40 + (float) width * faceScale / 2, (float) ((float) width * faceScale / 2 - zoomLevel * Math.cos(carAngle)), (float) b_2.C(carAngle, zoomLevel, DimensionUnits.scaledTopCenter(width, faceScale, 2f, 40f)), secondPaint);
                        break;
                    case "bottom_left":
                        canvas.drawLine((float) width * faceScale / 2, (float) height - (float) width * faceScale / 2 - 30f, (float) ((float) width * faceScale / 2 - zoomLevel * Math.cos(carAngle)), (float) b_2.C(carAngle, zoomLevel, DimensionUnits.scaledBottomCenter(width, faceScale, 2f, height, 30f)), secondPaint);
                        break;


                }
            }

        }
        /**
         * Draws 60 marks around the anchor point: the 12 with i a multiple of 5 use dotsColor and
         * the thicker paint, the other 48 use lineColor and a thinner stroke. Each ring's radius
         * comes from the centre's x coordinate divided by 1.7, or by 1.2 in the left layouts, so
         * the ring size depends on the layout.
         */
        public final void drawTickMarks(Canvas canvas) {
            int tickstrokeWidth = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 4f);
            Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tickPaint.setColor(dotsColor);
            tickPaint.setStrokeWidth(tickstrokeWidth);
            tickPaint.setStrokeCap(Paint.Cap.SQUARE);
            if (alignment != null) {
                switch (alignment) {
                    case "bottom_right": {
                        // Draw tick marks
                        int longerTickLength = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 13f);
                        int shorterTickLength = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 10f);
                        // bottom_right centre x is width minus half the face width, e.g. 642.6 px
                        // at width 1080; that x also serves as the radius base.
                        float centerX4 = (float) width - ((float) width * faceScale / 2);
                        float centerY4 = DimensionUnits.bottomCenter(this.width * faceScale, 2, height, 30f);
                        float startX, startY, endX, endY;
                        float longerOuterTickStart = centerX4 - longerTickLength;
                        float longerInnerTickEnd = centerX4 - shorterTickLength;
                        for (int i = 0; i < 60; i++) {
                            if (i % 5 == 0) {
                                // Draw longer ticks for 1 to 12 hour marks
                                double angle = (float) (i * Math.PI * 2.0 / 12);
                                // sin for x and -cos for y make angle 0 point straight up, with
                                // angles increasing clockwise on screen.
                                startX = (float) Math.sin(angle) * longerOuterTickStart;
                                startY = (float) -Math.cos(angle) * longerOuterTickStart;
                                endX = (float) Math.sin(angle) * centerX4;
                                endY = (float) -Math.cos(angle) * centerX4;
                                // Dividing by 1.7 shrinks the radii around the centre; with centre
                                // x 642.6, the outer end of each mark is 642.6 / 1.7, about 378 px
                                // from the centre.
                                canvas.drawLine((float) (startX / 1.7 + centerX4), (float) (startY / 1.7 + centerY4), (float) (endX / 1.7 + centerX4), (float) (endY / 1.7 + centerY4), tickPaint);
                            } else {

                                //Draw tick marks
                                int strokeWidth2 = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 2f);
                                Paint tickPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                                tickPaint1.setColor(lineColor);
                                tickPaint1.setStrokeWidth(strokeWidth2);
                                tickPaint1.setStrokeCap(Paint.Cap.SQUARE);
                                // Draw shorter ticks for the other minute marks
                                double angle = (float) (i * Math.PI * 2.0 / 60);
                                startX = (float) Math.sin(angle) * longerInnerTickEnd;
                                startY = (float) -Math.cos(angle) * longerInnerTickEnd;
                                endX = (float) Math.sin(angle) * centerX4;
                                endY = (float) -Math.cos(angle) * centerX4;
                                canvas.drawLine((float) (startX / 1.7 + centerX4), (float) (startY / 1.7 + centerY4), (float) (endX / 1.7 + centerX4), (float) (endY / 1.7 + centerY4), tickPaint1);
                            }
                        }
                        break;
                    }
                    case "center": {

                        int longerTickLength = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 13f);
                        int shorterTickLength = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 10f);
                        // The centre layout reads its centre from the canvas passed in, not from
                        // the cached width and height; at width 1080 the outer end is 540 / 1.7,
                        // about 317.6 px out.
                        float centerX3 = canvas.getWidth() / 2;
                        float centerY3 = canvas.getHeight() / 2;
                        float startX, startY, endX, endY;
                        float longerOuterTickStart = centerX3 - longerTickLength;
                        float longerOuterTickEnd = centerX3;
                        float longerInnerTickStart = centerX3 - shorterTickLength;
                        float longerInnerTickEnd = centerX3;
                        for (int i = 0; i < 60; i++) {
                            if (i % 5 == 0) {
                                // Draw longer ticks for 1 to 12 hour marks
                                double angle = (float) (i * Math.PI * 2.0 / 12);
                                startX = (float) Math.sin(angle) * longerOuterTickStart;
                                startY = (float) -Math.cos(angle) * longerOuterTickStart;
                                endX = (float) Math.sin(angle) * longerOuterTickEnd;
                                endY = (float) -Math.cos(angle) * longerOuterTickEnd;
                                canvas.drawLine((float) (startX / 1.7 + centerX3), (float) (startY / 1.7 + centerY3), (float) (endX / 1.7 + centerX3), (float) (endY / 1.7 + centerY3), tickPaint);
                            } else {
                                //Draw tick marks
                                int strokeWidth2 = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 2f);
                                Paint tickPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                                tickPaint1.setColor(lineColor);
                                tickPaint1.setStrokeWidth(strokeWidth2);
                                tickPaint1.setStrokeCap(Paint.Cap.SQUARE);
                                // Draw shorter ticks for the other minute marks
                                double angle = (float) (i * Math.PI * 2.0 / 60);
                                startX = (float) Math.sin(angle) * longerInnerTickStart;
                                startY = (float) -Math.cos(angle) * longerInnerTickStart;
                                endX = (float) Math.sin(angle) * longerInnerTickEnd;
                                endY = (float) -Math.cos(angle) * longerInnerTickEnd;
                                canvas.drawLine((float) (startX / 1.7 + centerX3), (float) (startY / 1.7 + centerY3), (float) (endX / 1.7 + centerX3), (float) (endY / 1.7 + centerY3), tickPaint1);
                            }
                        }
                        break;
                    }
                    case "top_right":
                    {
                        // Draw tick marks

                        int longerTickLength2 = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 13f);
                        int shorterTickLength2 = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 10f);
                        float centerX = (float) width - ((float) width * faceScale / 2);
                        // top_right centre y is 40 plus half the face width, the same anchor the
                        // hub and hands use.
                        float centerY = (float) 40 + (float) ((float) width * faceScale / 2);
                        float startX, startY, endX, endY;
                        float longerOuterTickStart = centerX - longerTickLength2;
                        float longerInnerTickEnd = centerX - shorterTickLength2;
                        for (int i = 0; i < 60; i++) {
                            if (i % 5 == 0) {
                                // Draw longer ticks for 1 to 12 hour marks
                                double angle = (float) (i * Math.PI * 2.0 / 12);
                                startX = (float) Math.sin(angle) * longerOuterTickStart;
                                startY = (float) -Math.cos(angle) * longerOuterTickStart;
                                endX = (float) Math.sin(angle) * centerX;
                                endY = (float) -Math.cos(angle) * centerX;
                                canvas.drawLine((float) (startX / 1.7 + centerX), (float) (startY / 1.7 + centerY), (float) (endX / 1.7 + centerX), (float) (endY / 1.7 + centerY), tickPaint);
                            } else {
                                //Draw tick marks
                                int strokeWidth2 = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 2f);
                                Paint tickPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                                tickPaint1.setColor(lineColor);
                                tickPaint1.setStrokeWidth(strokeWidth2);
                                tickPaint1.setStrokeCap(Paint.Cap.SQUARE);
                                // Draw shorter ticks for the other minute marks
                                double angle = (float) (i * Math.PI * 2.0 / 60);
                                startX = (float) Math.sin(angle) * longerInnerTickEnd;
                                startY = (float) -Math.cos(angle) * longerInnerTickEnd;
                                endX = (float) Math.sin(angle) * centerX;
                                endY = (float) -Math.cos(angle) * centerX;
                                canvas.drawLine((float) (startX / 1.7 + centerX), (float) (startY / 1.7 + centerY), (float) (endX / 1.7 + centerX), (float) (endY / 1.7 + centerY), tickPaint1);
                            }
                        }
                        break;
                    }
                    case "top_left": {
                        //Draw tick marks


                        int longerTickLength2 = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 13f);
                        int shorterTickLength2 = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 10f);
                        float centerX2 = (float) width * faceScale / 2;
                        float centerY2 = (float) 40 + (float) width * faceScale / 2;
                        float startX, startY, endX, endY;
                        float longerOuterTickStart = centerX2 - longerTickLength2;
                        float longerInnerTickEnd = centerX2 - shorterTickLength2;
                        for (int i = 0; i < 60; i++) {
                            if (i % 5 == 0) {
                                // Draw longer ticks for 1 to 12 hour marks
                                double angle = (float) (i * Math.PI * 2.0 / 12);
                                startX = (float) Math.sin(angle) * longerOuterTickStart;
                                startY = (float) -Math.cos(angle) * longerOuterTickStart;
                                endX = (float) Math.sin(angle) * centerX2;
                                endY = (float) -Math.cos(angle) * centerX2;
                                // Left layouts divide by 1.2 instead of 1.7; with centre x 437.4
                                // the outer end lies 364.5 px from the centre.
                                canvas.drawLine((float) (startX / 1.2 + centerX2), (float) (startY / 1.2 + centerY2), (float) (endX / 1.2 + centerX2), (float) (endY / 1.2 + centerY2), tickPaint);
                            } else {
                                //Draw tick marks
                                int strokeWidth2 = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 2f);
                                Paint tickPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                                tickPaint1.setColor(lineColor);
                                tickPaint1.setStrokeWidth(strokeWidth2);
                                tickPaint1.setStrokeCap(Paint.Cap.SQUARE);
                                // Draw shorter ticks for the other minute marks
                                double angle = (float) (i * Math.PI * 2.0 / 60);
                                startX = (float) Math.sin(angle) * longerInnerTickEnd;
                                startY = (float) -Math.cos(angle) * longerInnerTickEnd;
                                endX = (float) Math.sin(angle) * centerX2;
                                endY = (float) -Math.cos(angle) * centerX2;
                                canvas.drawLine((float) (startX / 1.2 + centerX2), (float) (startY / 1.2 + centerY2), (float) (endX / 1.2 + centerX2), (float) (endY / 1.2 + centerY2), tickPaint1);
                            }
                        }
                        break;
                    }
                    case "bottom_left": {
                        //Draw tick marks


                        int longerTickLength3 = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 13f);
                        int shorterTickLength3 = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 10f);
                        float centerX5 = (float) width * faceScale / 2;
                        // centerY5 reuses centerX5, giving height - half face width - 30, the same
                        // bottom-left centre the hub uses.
                        float centerY5 = (float) height - centerX5 - 30f;
                        float startX, startY, endX, endY;
                        float longerOuterTickStart = centerX5 - longerTickLength3;
                        float longerInnerTickEnd = centerX5 - shorterTickLength3;
                        for (int i = 0; i < 60; i++) {
                            if (i % 5 == 0) {
                                // Draw longer ticks for 1 to 12 hour marks
                                double angle = (float) (i * Math.PI * 2.0 / 12);
                                startX = (float) Math.sin(angle) * longerOuterTickStart;
                                startY = (float) -Math.cos(angle) * longerOuterTickStart;
                                endX = (float) Math.sin(angle) * centerX5;
                                endY = (float) -Math.cos(angle) * centerX5;
                                canvas.drawLine((float) (startX / 1.2 + centerX5), (float) (startY / 1.2 + centerY5), (float) (endX / 1.2 + centerX5), (float) (endY / 1.2 + centerY5), tickPaint);
                            } else {
                                //Draw tick marks
                                int strokeWidth2 = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 2f);
                                Paint tickPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                                tickPaint1.setColor(lineColor);
                                tickPaint1.setStrokeWidth(strokeWidth2);
                                tickPaint1.setStrokeCap(Paint.Cap.SQUARE);
                                // Draw shorter ticks for the other minute marks
                                double angle = (float) (i * Math.PI * 2.0 / 60);
                                startX = (float) Math.sin(angle) * longerInnerTickEnd;
                                startY = (float) -Math.cos(angle) * longerInnerTickEnd;
                                endX = (float) Math.sin(angle) * centerX5;
                                endY = (float) -Math.cos(angle) * centerX5;
                                canvas.drawLine((float) (startX / 1.2 + centerX5), (float) (startY / 1.2 + centerY5), (float) (endX / 1.2 + centerX5), (float) (endY / 1.2 + centerY5), tickPaint1);
                            }
                        }
                        break;
                    }


                }
            } else {
                // The null-alignment path repeats the "center" case, using the canvas size for its
                // centre.
                int longerTickLength = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 13f);
                int shorterTickLength = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 10f);
                float centerX3 = canvas.getWidth() / 2;
                float centerY3 = canvas.getHeight() / 2;
                float startX, startY, endX, endY;
                float longerOuterTickStart = centerX3 - longerTickLength;
                float longerOuterTickEnd = centerX3;
                float longerInnerTickStart = centerX3 - shorterTickLength;
                float longerInnerTickEnd = centerX3;
                for (int i = 0; i < 60; i++) {
                    if (i % 5 == 0) {
                        // Draw longer ticks for 1 to 12 hour marks
                        double angle = (float) (i * Math.PI * 2.0 / 12);
                        startX = (float) Math.sin(angle) * longerOuterTickStart;
                        startY = (float) -Math.cos(angle) * longerOuterTickStart;
                        endX = (float) Math.sin(angle) * longerOuterTickEnd;
                        endY = (float) -Math.cos(angle) * longerOuterTickEnd;
                        canvas.drawLine((float) (startX / 1.7 + centerX3), (float) (startY / 1.7 + centerY3), (float) (endX / 1.7 + centerX3), (float) (endY / 1.7 + centerY3), tickPaint);
                    } else {
                        //Draw tick marks
                        int strokeWidth2 = (int) DimensionUnits.applyDimension(ClockWallpaperService_two.this, 2, 2f);
                        Paint tickPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                        tickPaint1.setColor(lineColor);
                        tickPaint1.setStrokeWidth(strokeWidth2);
                        tickPaint1.setStrokeCap(Paint.Cap.SQUARE);
                        // Draw shorter ticks for the other minute marks
                        double angle = (float) (i * Math.PI * 2.0 / 60);
                        startX = (float) Math.sin(angle) * longerInnerTickStart;
                        startY = (float) -Math.cos(angle) * longerInnerTickStart;
                        endX = (float) Math.sin(angle) * longerInnerTickEnd;
                        endY = (float) -Math.cos(angle) * longerInnerTickEnd;
                        canvas.drawLine((float) (startX / 1.7 + centerX3), (float) (startY / 1.7 + centerY3), (float) (endX / 1.7 + centerX3), (float) (endY / 1.7 + centerY3), tickPaint1);
                    }
                }
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Drops any pending tick, marks the geometry for recomputing on the next frame, and
            // queues a tick again while the wallpaper is running.
            handler.removeCallbacks(tickTask);
            initialized = false;
            // The width and height arguments are not stored here; drawFrame reads the new size
            // from the canvas on its next pass.
            super.onSurfaceChanged(holder, format, width, height);
            if (running) {
                handler.post(tickTask);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Once running is false, a later onSurfaceChanged will not repost the tick; only
            // onVisibilityChanged(true) queues it again.
            running = false;
            handler.removeCallbacks(tickTask);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // running mirrors visibility: showing the wallpaper posts the tick, and hiding it
            // removes any pending tick from the handler.
            running = visible;
            if (visible) {
                handler.post(tickTask);
            } else {
                handler.removeCallbacks(tickTask);
            }
        }

    }


}
