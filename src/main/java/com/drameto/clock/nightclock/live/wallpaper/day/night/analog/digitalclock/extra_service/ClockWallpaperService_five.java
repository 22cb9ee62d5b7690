/*
 * Draws an analog clock as an Android live wallpaper, with each engine instance painting one full
 * frame per call to drawFrame. Colours come from the default shared preferences and are re-read on
 * every frame. The dial position comes from a string in a separate named preferences file, read
 * once when the engine is built. A null alignment or "center" centres the dial, and four corner
 * values move it into a box scaled to 0.81 of the width. drawFrame caches sizes from the first
 * canvas after each surface change, then paints the discs, rings, ticks, three hands and a centre
 * cap in a fixed back-to-front order. A Handler bound to the constructing thread's looper carries
 * drawRunnable, which is posted when the engine is created, when the surface changes while
 * visible, and when it becomes visible, and removed when it is hidden or destroyed.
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
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_settings.SettingsActivity_five;

import java.util.Calendar;

import units.DimensionUnits;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wallpaper service whose only job is to hand the system a ClockEngine; all drawing state lives in
 * the engine instances.
 */
public final class ClockWallpaperService_five extends WallpaperService {
    @Override // android.service.wallpaper.WallpaperService
    public Engine onCreateEngine() {
        // Each call builds a fresh engine, so each engine has its own handler, cached geometry and
        // snapshot of the alignment string.
        return new ClockEngine();
    }

    /**
     * One wallpaper instance. The geometry fields below start at 0 and stay stale until drawFrame
     * runs its initialisation block. The colour fields are refreshed from prefs on every frame.
     */
    public final class ClockEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        public static final int DEFAULT_OFFSET = 0;
        /**
         * Canvas size in pixels, copied from the first canvas drawFrame sees after construction or
         * onSurfaceChanged; both remain 0 until then.
         */
        public int height;
        public int width;
        /**
         * Pixel sizes converted from sp during initialisation. radiusOffset is subtracted to get
         * dialRadius, so dialRadius + radiusOffset, which every ring uses, equals half the shorter
         * canvas side.
         */
        public int radiusOffset;
        public int dialMargin;
        public int handOffset;
        /**
         * Hand shortening amounts, computed as min(width,height)/20 and /17 with integer division.
         * drawHand subtracts the first from every hand and both from the hour hand.
         */
        public int hourTailOffset;
        public int minuteTailOffset;
        /**
         * dialRadius is the base length of the hand tips, and handRadius is the base length of the
         * second hand's back tail.
         */
        public int dialRadius;
        public int handRadius;
        /**
         * Created in drawFrame's initialisation block, so they are null before the first frame.
         * drawFrame guards every use with checkNotNull, whose failure would land in its outer
         * NullPointerException handler.
         */
        public Paint strokePaint;
        public Paint fillPaint;
        /**
         * False means the next drawFrame must re-read the canvas size and recompute every derived
         * radius; onSurfaceChanged clears it.
         */
        public boolean initialized;
        /**
         * Bound to the looper of the thread that builds the engine, so drawRunnable always runs on
         * that same thread.
         */
        public final Handler handler;
        public final Runnable drawRunnable;
        /**
         * Starts true so the first onSurfaceChanged reposts drawing before any onVisibilityChanged
         * arrives.
         */
        public boolean visible;
        public final SharedPreferences prefs;
        /**
         * ARGB colour ints. They are loaded here with defaults and then overwritten from the same
         * keys at the start of every drawFrame.
         */
        public int secondColor;
        public int hourMinuteColor;
        public int circleColor;
        public int dotsColor;
        public int backgroundColor;
        /**
         * Null or a layout key. It is assigned only in the constructor, so a changed setting takes
         * effect only in a new engine. Any value other than the five handled keys makes the switch
         * statements draw nothing.
         */
        public String alignment;
        /**
         * Fraction of the canvas width used as the dial box for the four corner layouts; for
         * example, a width of 1080 gives a box of 874.8 and a dial centre 437.4 from the near
         * edge.
         */
        public float scale;

        public ClockEngine() {
            super();
            // checkNotNull throws if the constructing thread has no Looper, because the Handler
            // below needs one.
            Looper myLooper = Looper.myLooper();
            Intrinsics.checkNotNull(myLooper);
            this.handler = new Handler(myLooper);
            this.drawRunnable = new TickRunnable(this, 7);
            this.visible = true;
            // Same file the colour keys are read from in drawFrame and onSharedPreferenceChanged.
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ClockWallpaperService_five.this);
            Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferen…ockWallpaperService_five)");
            this.prefs = defaultSharedPreferences;
            new Rect();
            int settingsState = SettingsActivity_five.defaultIndex;
            // Defaults apply when a key is absent: -1 is opaque white and -16777216 is opaque
            // black in Android's ARGB encoding.
            this.secondColor = this.prefs.getInt("selectsecondColor_five", -2818048);
            this.hourMinuteColor = this.prefs.getInt("selecthrormintColor_five", -1);
            this.circleColor = this.prefs.getInt("select_circle_color_five", -1);
            this.dotsColor = this.prefs.getInt("select_dots_Color_five", -1);
            this.backgroundColor = this.prefs.getInt("select_background_Color_five", -16777216);
            Intrinsics.checkNotNullExpressionValue(ClockWallpaperService_five.this.getSharedPreferences(ClockWallpaperService_five.this.getResources().getString(R.string.my_shared_prefrences), 0), "getSharedPreferences(res…s), Context.MODE_PRIVATE)");
            // Alignment lives in a different, named preferences file opened in private mode, not
            // in the default one used for colours.
            SharedPreferences sharedPreferences = ClockWallpaperService_five.this.getSharedPreferences(ClockWallpaperService_five.this.getString(R.string.smart_clock_shared_prefrences), 0);
            Intrinsics.checkNotNull(sharedPreferences);
            // A null default means a missing key leaves alignment null, which every draw method
            // treats like "center".
            this.alignment = sharedPreferences.getString(ClockWallpaperService_five.this.getString(R.string.clock_alignment_value), null);
            // Fixed here and never changed, so every corner layout sizes its dial from 81% of the
            // cached width.
            this.scale = 0.81f;
            Color.parseColor("#000000");
            // Queues the first draw as soon as the engine exists, before onSurfaceChanged has
            // supplied a size.
            this.handler.post(this.drawRunnable);
        }

        @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
            Intrinsics.checkNotNullParameter(key, "key");
            int settingsState = SettingsActivity_five.defaultIndex;
            // Each condition compares a string with itself, so all five colours are reloaded
            // whichever key fired, each with the same default the constructor uses.
            if (Intrinsics.areEqual("selectsecondColor_five", "selectsecondColor_five")) {
                this.secondColor = this.prefs.getInt("selectsecondColor_five", -2818048);
            }
            if (Intrinsics.areEqual("selecthrormintColor_five", "selecthrormintColor_five")) {
                this.hourMinuteColor = this.prefs.getInt("selecthrormintColor_five", -1);
            }
            if (Intrinsics.areEqual("select_circle_color_five", "select_circle_color_five")) {
                this.circleColor = this.prefs.getInt("select_circle_color_five", -1);
            }
            if (Intrinsics.areEqual("select_dots_Color_five", "select_dots_Color_five")) {
                this.dotsColor = this.prefs.getInt("select_dots_Color_five", -1);
            }
            if (Intrinsics.areEqual("select_background_Color_five", "select_background_Color_five")) {
                this.backgroundColor = this.prefs.getInt("select_background_Color_five", -16777216);
            }
        }

        /**
         * Outlined ring with a 20 sp stroke and a grey gradient shader, centred on the dial
         * position chosen by alignment. Its radius is min(width,height)/2 - 50 sp.
         */
        public final void drawDarkRing(Canvas canvas) {
            DimensionUnits.colorArray("#313131", "#474747", "#282828", "#383838");
            // Unit 2 is sp, so the pixel value scales with density and font scale; where 1 sp is 3
            // px this gives 60 px, truncated to int.
            int strokeWidth = (int) TypedValue.applyDimension(2, 20.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
            Paint paint = new Paint(1);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            // Pulls the ring inward from the half-side radius; where 1 sp is 3 px, inset is 150
            // px.
            int inset = (int) TypedValue.applyDimension(2, 50.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
            // The gradient runs from canvas point (0,0) to (100,70), about 122 px, and MIRROR
            // reflects it beyond that, so the two greys band back and forth across the whole
            // canvas rather than following the ring.
            paint.setShader(new LinearGradient(0.0f, 0.0f, 100.0f, 70.0f, new int[]{Color.parseColor("#313131"), Color.parseColor("#474747")}, (float[]) null, Shader.TileMode.MIRROR));
            try {
                String str = this.alignment;
                // Null alignment draws at the plain canvas centre, the same as the "center" case
                // below.
                if (str == null) {
                    Intrinsics.checkNotNull(canvas);
                    // dialRadius + radiusOffset is half the shorter side, so on a 1080-wide
                    // portrait canvas where 1 sp is 3 px the radius is 540 - 150 = 390.
                    canvas.drawCircle(this.width / 2, this.height / 2, (this.dialRadius + this.radiusOffset) - inset, paint);
                } else if (str == null) {
                } else {
                    // Switch on a String uses equals, so the value must match these lower-case
                    // keys exactly; anything else hits default and draws nothing.
                    switch (str) {
                        case "bottom_right":
                            Intrinsics.checkNotNull(canvas);
                            // Centre x and y for the bottom-right layout come from DimensionUnits
                            // helpers given the width, scale and a 30 px bottom margin.
                            canvas.drawCircle(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), DimensionUnits.bottomY(this.width * this.scale, 2, this.height, 30.0f), (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "center":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle(this.width / 2, this.height / 2, (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "top_left":
                            Intrinsics.checkNotNull(canvas);
                            // Top-left centre: with width 1080 the x is 874.8 / 2 = 437.4 and the
                            // y is that plus 40, giving 477.4.
                            canvas.drawCircle((this.width * this.scale) / 2.0f, ((this.width * this.scale) / 2) + 40.0f, (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "bottom_left":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle((this.width * this.scale) / 2, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f), (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "top_right":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), ((this.width * this.scale) / 2) + 40.0f, (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        default:
                            return;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Solid navy disc, because the paint style is FILL, so the 20 sp stroke width set above
         * has no visible effect. The radius is the same min/2 - 50 sp as the dark ring.
         */
        public final void drawBlueRing(Canvas canvas) {
            DimensionUnits.colorArray("#051536", "#051536", "#051536", "#051536");
            int strokeWidth = (int) TypedValue.applyDimension(2, 20.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
            Paint paint = new Paint(1);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.FILL);
            int inset = (int) TypedValue.applyDimension(2, 50.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
            // Both gradient stops are the same colour, so the shader paints one flat colour.
            paint.setShader(new LinearGradient(0.0f, 0.0f, 100.0f, 70.0f, new int[]{Color.parseColor("#051536"), Color.parseColor("#051536")}, (float[]) null, Shader.TileMode.MIRROR));
            try {
                String str = this.alignment;
                // Same centre choice as the other ring methods: null alignment means canvas
                // centre.
                if (str == null) {
                    Intrinsics.checkNotNull(canvas);
                    canvas.drawCircle(this.width / 2, this.height / 2, (this.dialRadius + this.radiusOffset) - inset, paint);
                } else if (str == null) {
                } else {
                    switch (str) {
                        case "bottom_right":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), DimensionUnits.bottomY(this.width * this.scale, 2, this.height, 30.0f), (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "center":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle(this.width / 2, this.height / 2, (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "top_left":
                            Intrinsics.checkNotNull(canvas);
                            // For top-left the centre y comes from DimensionUnits.topCenterY with
                            // a 40 px offset, while the x is half the scaled width.
                            canvas.drawCircle((this.width * this.scale) / 2, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f), (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "bottom_left":
                            Intrinsics.checkNotNull(canvas);
                            // Bottom-left centre y is delegated to DimensionUnits.bottomCenterY
                            // with a 30 px margin.
                            canvas.drawCircle((this.width * this.scale) / 2, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f), (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "top_right":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), ((this.width * this.scale) / 2) + 40.0f, (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        default:
                            return;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Outlined ring in the user's circleColor with a 10 sp stroke. Because the inset is 60 sp,
         * its radius is min/2 - 60 sp, 360 px on a 1080-wide canvas where 1 sp is 3 px.
         */
        public final void drawSilverRing(Canvas canvas) {
            DimensionUnits.colorArray("#C0C0C0", "#C0C0C0", "#C0C0C0", "#C0C0C0");
            int strokeWidth = (int) TypedValue.applyDimension(2, 10.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
            Paint paint = new Paint(1);
            paint.setStrokeWidth(strokeWidth);
            // No shader is set here, so the plain preference colour is used as is.
            paint.setColor(this.circleColor);
            paint.setStyle(Paint.Style.STROKE);
            int inset = (int) TypedValue.applyDimension(2, 60.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
            try {
                String str = this.alignment;
                if (str == null) {
                    Intrinsics.checkNotNull(canvas);
                    canvas.drawCircle(this.width / 2, this.height / 2, (this.dialRadius + this.radiusOffset) - inset, paint);
                } else if (str == null) {
                } else {
                    switch (str) {
                        case "bottom_right":
                            Intrinsics.checkNotNull(canvas);
                            // Same per-layout centres as the other rings, so all rings stay
                            // concentric with the hands for a given alignment.
                            canvas.drawCircle(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), DimensionUnits.bottomY(this.width * this.scale, 2, this.height, 30.0f), (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "center":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle(this.width / 2, this.height / 2, (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "top_left":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle((this.width * this.scale) / 2, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f), (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "bottom_left":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle((this.width * this.scale) / 2, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f), (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "top_right":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), ((this.width * this.scale) / 2) + 40.0f, (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        default:
                            return;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Thin outlined ring with a 7 sp stroke and a flat shader colour, at the same min/2 - 60
         * sp radius as the silver ring.
         */
        public final void drawGreyRing(Canvas canvas) {
            DimensionUnits.colorArray("#313131", "#474747", "#282828", "#383838");
            int strokeWidth = (int) TypedValue.applyDimension(2, 7.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
            Paint paint = new Paint(1);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            int inset = (int) TypedValue.applyDimension(2, 60.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
            // Identical stops make this a single-colour shader; the four-colour array built above
            // is discarded.
            paint.setShader(new LinearGradient(0.0f, 0.0f, 100.0f, 70.0f, new int[]{Color.parseColor("#474747"), Color.parseColor("#474747")}, (float[]) null, Shader.TileMode.MIRROR));
            try {
                String str = this.alignment;
                if (str == null) {
                    Intrinsics.checkNotNull(canvas);
                    // Centre fallback for a null alignment, matching the "center" case.
                    canvas.drawCircle(this.width / 2, this.height / 2, (this.dialRadius + this.radiusOffset) - inset, paint);
                } else if (str == null) {
                } else {
                    switch (str) {
                        case "bottom_right":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), DimensionUnits.bottomY(this.width * this.scale, 2, this.height, 30.0f), (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "center":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle(this.width / 2, this.height / 2, (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "top_left":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle((this.width * this.scale) / 2, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f), (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "bottom_left":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle((this.width * this.scale) / 2, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f), (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        case "top_right":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawCircle(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), ((this.width * this.scale) / 2) + 40.0f, (this.dialRadius + this.radiusOffset) - inset, paint);
                            return;
                        default:
                            return;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Paints one complete frame onto the given canvas, back to front. The steps are: refresh
         * colours, initialise geometry if stale, white disc, optional full background, black
         * centre dot, navy disc, ticks, three rings, hour, minute and second hands, and the red
         * and silver centre cap. The caller supplies the canvas.
         */
        public final void drawFrame(Canvas canvas) {
            SettingsActivity_five.getSecondColorKey();
            // Each of these conditions holds, so every frame re-reads all five colours; a saved
            // change shows on the next frame even without the listener.
            if (Intrinsics.areEqual("selectsecondColor_five", "selectsecondColor_five")) {
                SettingsActivity_five.getSecondColorKey();
                this.secondColor = this.prefs.getInt("selectsecondColor_five", -2818048);
            }
            SettingsActivity_five.getHourMinuteColorKey();
            if (Intrinsics.areEqual("selecthrormintColor_five", "selecthrormintColor_five")) {
                SettingsActivity_five.getHourMinuteColorKey();
                this.hourMinuteColor = this.prefs.getInt("selecthrormintColor_five", -1);
            }
            SettingsActivity_five.getCircleColorKey();
            if (Intrinsics.areEqual("select_circle_color_five", "select_circle_color_five")) {
                SettingsActivity_five.getCircleColorKey();
                this.circleColor = this.prefs.getInt("select_circle_color_five", -1);
            }
            SettingsActivity_five.getDotsColorKey();
            if (Intrinsics.areEqual("select_dots_Color_five", "select_dots_Color_five")) {
                SettingsActivity_five.getDotsColorKey();
                this.dotsColor = this.prefs.getInt("select_dots_Color_five", -1);
            }
            SettingsActivity_five.getBackgroundColorKey();
            if (Intrinsics.areEqual("select_background_Color_five", "select_background_Color_five")) {
                SettingsActivity_five.getBackgroundColorKey();
                this.backgroundColor = this.prefs.getInt("select_background_Color_five", -16777216);
            }
            // Any NullPointerException outside the inner handlers aborts the rest of the frame
            try {
                // Dimensions are taken from the first canvas after each surface change and cached
                // until onSurfaceChanged resets initialized.
                if (!this.initialized) {
                    // Paints are rebuilt with the anti-alias flag on every re-initialisation, so
                    // no state carries over from an earlier surface.
                    this.strokePaint = new Paint(1);
                    this.fillPaint = new Paint(1);
                    try {
                        // The size is copied unless both dimensions are 0. In that case a short
                        // toast appears and width and height keep their previous values, which are
                        // 0 on the first pass.
                        if (canvas.getHeight() != 0 || canvas.getWidth() != 0) {
                            this.height = canvas.getHeight();
                            this.width = canvas.getWidth();
                        } else {
                            Toast.makeText(ClockWallpaperService_five.this, "Something Is Wrong", 0).show();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // Sizes in sp converted to pixels; where 1 sp is 3 px these are 450 px for the
                    // hand offset and 210 px for the radius offset.
                    int handOffsetPx = (int) TypedValue.applyDimension(2, 150.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                    int radiusOffsetPx = (int) TypedValue.applyDimension(2, 70.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                    TypedValue.applyDimension(2, 50.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                    // Stored as dialMargin; it is not read by any drawing code in this class.
                    int dialMarginPx = (int) TypedValue.applyDimension(2, 50.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                    this.radiusOffset = radiusOffsetPx + 0;
                    this.dialMargin = dialMarginPx + 0;
                    this.handOffset = handOffsetPx;
                    // The shorter side bounds the dial, so the clock fits in portrait and
                    // landscape alike.
                    int min = Math.min(this.height, this.width);
                    int handMin = Math.min(this.height, this.width);
                    // For example, min 1080 with a 210 px offset gives dialRadius 540 - 210 = 330.
                    this.dialRadius = (min / 2) - this.radiusOffset;
                    int dialCenterX = min / 2;
                    int dialCenterY = min / 2;
                    // handRadius is min/2 - 150 sp, 540 - 450 = 90 px in the same example. It
                    // becomes negative when half the short side is under 150 sp, which turns the
                    // second hand's tail toward the tip side.
                    this.handRadius = (handMin / 2) - this.handOffset;
                    // With min 1080, hourTailOffset is 54 and minuteTailOffset is 63 (1080 / 17 =
                    // 63.5, truncated).
                    this.hourTailOffset = min / 20;
                    this.minuteTailOffset = min / 17;
                    // Set even when the toast branch kept 0 sizes, so the block does not run again
                    // until onSurfaceChanged clears the flag.
                    this.initialized = true;
                }
                Paint whitePaint = this.fillPaint;
                Intrinsics.checkNotNull(whitePaint);
                // fillPaint is forced to opaque white (-1) every frame, ignoring any colour
                // preference.
                whitePaint.setColor(-1);
                Paint fillStylePaint = this.fillPaint;
                Intrinsics.checkNotNull(fillStylePaint);
                fillStylePaint.setStyle(Paint.Style.FILL);
                int inset = (int) TypedValue.applyDimension(2, 50.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                // The disc is skipped only when all five values are 0.
                if (inset != 0 || this.width != 0 || this.height != 0 || this.dialRadius != 0 || this.radiusOffset != 0) {
                    try {
                        String str = this.alignment;
                        if (str == null) {
                            // width / 2 is integer division before the float conversion, so an odd
                            // width such as 1081 gives 540.0, not 540.5.
                            float centerX = this.width / 2;
                            float centerY = this.height / 2;
                            float radius = (this.dialRadius + this.radiusOffset) - inset;
                            Paint paint = this.fillPaint;
                            Intrinsics.checkNotNull(paint);
                            canvas.drawCircle(centerX, centerY, radius, paint);
                        } else {
                            switch (str) {
                                case "bottom_right": {
                                    float fullWidth = this.width;
                                    float scaledWidth = this.scale * fullWidth;
                                    // Right-aligned centre: the full width minus half the scaled
                                    // width, so with 1080 the x is 1080 - 437.4 = 642.6.
                                    float centerX = fullWidth - scaledWidth / 2.0f;
                                    float centerY = DimensionUnits.bottomY(scaledWidth, 2, this.height, 30.0f);
                                    float radius = (this.dialRadius + this.radiusOffset) - inset;
                                    Paint paint = this.fillPaint;
                                    Intrinsics.checkNotNull(paint);
                                    canvas.drawCircle(centerX, centerY, radius, paint);
                                    break;
                                }
                                case "center": {
                                    float centerX = this.width / 2;
                                    float centerY = this.height / 2;
                                    float radius = (this.dialRadius + this.radiusOffset) - inset;
                                    Paint paint = this.fillPaint;
                                    Intrinsics.checkNotNull(paint);
                                    canvas.drawCircle(centerX, centerY, radius, paint);
                                    break;
                                }
                                case "top_left": {
                                    float centerX = this.width * this.scale / 2;
                                    // The top-left dial sits 40 px below the point where a circle
                                    // of the box radius would touch the top edge.
                                    float centerY = centerX + 40.0f;
                                    float radius = (this.dialRadius + this.radiusOffset) - inset;
                                    Paint paint = this.fillPaint;
                                    Intrinsics.checkNotNull(paint);
                                    canvas.drawCircle(centerX, centerY, radius, paint);
                                    break;
                                }
                                case "bottom_left": {
                                    float centerX = this.width * this.scale / 2;
                                    // Bottom-left: with height 2340 and width 1080 the y is 2340 -
                                    // 437.4 - 30 = 1872.6.
                                    float centerY = this.height - centerX - 30.0f;
                                    float radius = (this.dialRadius + this.radiusOffset) - inset;
                                    Paint paint = this.fillPaint;
                                    Intrinsics.checkNotNull(paint);
                                    canvas.drawCircle(centerX, centerY, radius, paint);
                                    break;
                                }
                                case "top_right": {
                                    float fullWidth = this.width;
                                    float scaledWidth = this.scale * fullWidth;
                                    float centerX = fullWidth - scaledWidth / 2.0f;
                                    // Top-right y uses the same half-box-plus-40 rule as top-left,
                                    // 477.4 for width 1080.
                                    float centerY = scaledWidth / 2 + 40.0f;
                                    float radius = (this.dialRadius + this.radiusOffset) - inset;
                                    Paint paint = this.fillPaint;
                                    Intrinsics.checkNotNull(paint);
                                    canvas.drawCircle(centerX, centerY, radius, paint);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    }
                }
                // A stored value of 0, fully transparent, skips the flood entirely.
                if (this.backgroundColor != 0) {
                    Paint backgroundPaint = new Paint(1);
                    backgroundPaint.setStyle(Paint.Style.FILL);
                    backgroundPaint.setColor(this.backgroundColor);
                    try {
                        // drawPaint fills the entire clip with backgroundColor, so every layer
                        // drawn after this sits on that colour.
                        canvas.drawPaint(backgroundPaint);
                    } catch (NullPointerException e4) {
                        e4.printStackTrace();
                    }
                }
                // -65536 is opaque red; this paint is used only for the outer centre cap at the
                // end of the frame.
                Paint redPaint = new Paint(1);
                redPaint.setStyle(Paint.Style.FILL);
                redPaint.setColor(-65536);
                // Opaque black fill for a 4 sp dot at the dial centre; the stroke width has no
                // effect on a filled circle.
                Paint blackPaint = new Paint(1);
                blackPaint.setStyle(Paint.Style.FILL);
                blackPaint.setColor(-16777216);
                blackPaint.setStrokeWidth(2.0f);
                int dotRadius = (int) TypedValue.applyDimension(2, 4.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                int currentWidth = this.width;
                // The dot is skipped only while both cached dimensions are 0, that is, before a
                // usable canvas size has been recorded.
                if (currentWidth != 0 || this.height != 0) {
                    try {
                        String str2 = this.alignment;
                        if (str2 == null) {
                            float centerX = currentWidth / 2;
                            int fullHeight = this.height;
                            // The centre comes from integer halves of the cached size, matching
                            // the disc above.
                            canvas.drawCircle(centerX, fullHeight / 2, dotRadius, blackPaint);
                        } else {
                            switch (str2) {
                                case "bottom_right": {
                                    float fullWidth = this.width;
                                    float scaledWidth = this.scale * fullWidth;
                                    float centerX = fullWidth - scaledWidth / 2.0f;
                                    float centerY = DimensionUnits.bottomY(scaledWidth, 2, this.height, 30.0f);
                                    canvas.drawCircle(centerX, centerY, dotRadius, blackPaint);
                                    break;
                                }
                                case "center": {
                                    float centerX = this.width / 2;
                                    int fullHeight = this.height;
                                    canvas.drawCircle(centerX, fullHeight / 2, dotRadius, blackPaint);
                                    break;
                                }
                                case "top_left": {
                                    float center = this.width * this.scale / 2;
                                    canvas.drawCircle(center, 40.0f + center, dotRadius, blackPaint);
                                    break;
                                }
                                case "bottom_left": {
                                    float centerX = this.width * this.scale / 2;
                                    // Same bottom-left centre formula as the white disc: height
                                    // minus half box minus 30.
                                    canvas.drawCircle(centerX, this.height - centerX - 30.0f, dotRadius, blackPaint);
                                    break;
                                }
                                case "top_right": {
                                    float fullWidth = this.width;
                                    float scaledWidth = this.scale * fullWidth;
                                    canvas.drawCircle(fullWidth - scaledWidth / 2.0f, scaledWidth / 2 + 40.0f, dotRadius, blackPaint);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    } catch (NullPointerException e5) {
                        e5.printStackTrace();
                    }
                }
                // Layer order matters: the navy disc is drawn first so the ticks, rings and hands
                // drawn after it stay on top.
                drawBlueRing(canvas);
                Paint resetPaint = this.strokePaint;
                Intrinsics.checkNotNull(resetPaint);
                // reset clears everything set on strokePaint in earlier frames before it is
                // reconfigured as a 2 px white anti-aliased stroke.
                resetPaint.reset();
                Paint colorPaint = this.strokePaint;
                Intrinsics.checkNotNull(colorPaint);
                colorPaint.setColor(-1);
                Paint stylePaint = this.strokePaint;
                Intrinsics.checkNotNull(stylePaint);
                stylePaint.setStyle(Paint.Style.STROKE);
                Paint widthPaint = this.strokePaint;
                Intrinsics.checkNotNull(widthPaint);
                widthPaint.setStrokeWidth(2.0f);
                Paint antiAliasPaint = this.strokePaint;
                Intrinsics.checkNotNull(antiAliasPaint);
                antiAliasPaint.setAntiAlias(true);
                // 10 sp text size, 30 px where 1 sp is 3 px, truncated to int before being
                // applied.
                int textSize = (int) TypedValue.applyDimension(2, 10.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                Paint textPaint = this.strokePaint;
                Intrinsics.checkNotNull(textPaint);
                textPaint.setTextSize(textSize);
                // Ticks come before the rings, so any ring whose radius reaches a tick is painted
                // over it.
                drawTicks(canvas);
                drawDarkRing(canvas);
                drawGreyRing(canvas);
                drawSilverRing(canvas);
                // Read once so the three hands use the same instant in the device's default time
                // zone.
                Calendar calendar = Calendar.getInstance();
                // Field 11 is HOUR_OF_DAY, 0 to 23.
                float hour = calendar.get(11);
                // The hour is folded to 0–12 and the minute fraction added, then multiplied by 5
                // to reach the 60-unit scale drawHand expects; for example, 14:30 becomes (2 +
                // 0.5) × 5 = 12.5. Hour 12 stays 12 and gives 60, a full turn, the same position
                // as 0.
                drawHand(canvas, ((hour > 12.0f ? hour - 12 : hour) + (calendar.get(12) / 60.0f)) * 5.0f, true, false);
                // Fields 12 and 13 are whole minutes and seconds, so the minute hand moves once a
                // minute and the second hand steps once a second, with no sub-second sweep.
                drawHand(canvas, calendar.get(12), false, false);
                drawHand(canvas, calendar.get(13), false, true);
                // Centre cap drawn last so it covers the hands' inner ends: a red dot of 4 sp with
                // a silver dot of 2 sp on top.
                String str3 = this.alignment;
                if (str3 == null) {
                    int outerDotRadius = (int) TypedValue.applyDimension(2, 4.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                    canvas.drawCircle(this.width / 2, this.height / 2, outerDotRadius, redPaint);
                    Paint silverPaint = new Paint(1);
                    silverPaint.setColor(Color.parseColor("#C0C0C0"));
                    int innerDotRadius = (int) TypedValue.applyDimension(2, 2.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                    float centerX = this.width / 2;
                    int fullHeight = this.height;
                    // Returns at once because the null case shares nothing with the switch below.
                    canvas.drawCircle(centerX, fullHeight / 2, innerDotRadius, silverPaint);
                    return;
                }
                // Each layout repeats the same dial centre used for the hands, so the cap lands on
                // the hands' pivot.
                switch (str3) {
                    case "bottom_right": {
                        int outerDotRadius = (int) TypedValue.applyDimension(2, 4.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                        float fullWidth = this.width;
                        float scaledWidth = this.scale * fullWidth;
                        float centerX = fullWidth - scaledWidth / 2.0f;
                        float centerY = DimensionUnits.bottomY(scaledWidth, 2, this.height, 30.0f);
                        canvas.drawCircle(centerX, centerY, outerDotRadius, redPaint);
                        Paint silverPaint = new Paint(1);
                        silverPaint.setColor(Color.parseColor("#C0C0C0"));
                        int innerDotRadius = (int) TypedValue.applyDimension(2, 2.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                        float innerFullWidth = this.width;
                        float innerScaledWidth = this.scale * innerFullWidth;
                        float innerCenterX = innerFullWidth - innerScaledWidth / 2.0f;
                        // The inner dot recomputes the same centre, so both dots are concentric.
                        float innerCenterY = DimensionUnits.bottomY(innerScaledWidth, 2, this.height, 30.0f);
                        canvas.drawCircle(innerCenterX, innerCenterY, innerDotRadius, silverPaint);
                        return;
                    }
                    case "center": {
                        int outerDotRadius = (int) TypedValue.applyDimension(2, 4.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                        canvas.drawCircle(this.width / 2, this.height / 2, outerDotRadius, redPaint);
                        Paint silverPaint = new Paint(1);
                        silverPaint.setColor(Color.parseColor("#C0C0C0"));
                        int innerDotRadius = (int) TypedValue.applyDimension(2, 2.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                        float centerX = this.width / 2;
                        int fullHeight = this.height;
                        canvas.drawCircle(centerX, fullHeight / 2, innerDotRadius, silverPaint);
                        return;
                    }
                    case "top_left": {
                        int outerDotRadius = (int) TypedValue.applyDimension(2, 4.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                        float center = (this.width * this.scale) / 2;
                        canvas.drawCircle(center, 40.0f + center, outerDotRadius, redPaint);
                        Paint silverPaint = new Paint(1);
                        silverPaint.setColor(Color.parseColor("#C0C0C0"));
                        int innerDotRadius = (int) TypedValue.applyDimension(2, 2.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                        float innerCenter = (this.width * this.scale) / 2;
                        // Top-left cap at (box/2, box/2 + 40), matching the white disc and black
                        // dot.
                        canvas.drawCircle(innerCenter, 40.0f + innerCenter, innerDotRadius, silverPaint);
                        return;
                    }
                    case "bottom_left": {
                        int outerDotRadius = (int) TypedValue.applyDimension(2, 4.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                        float centerX = (this.width * this.scale) / 2;
                        canvas.drawCircle(centerX, this.height - centerX - 30.0f, outerDotRadius, redPaint);
                        Paint silverPaint = new Paint(1);
                        silverPaint.setColor(Color.parseColor("#C0C0C0"));
                        int innerDotRadius = (int) TypedValue.applyDimension(2, 2.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                        float innerCenterX = (this.width * this.scale) / 2;
                        // Bottom-left cap uses height - box/2 - 30 for y, as elsewhere in this
                        // method.
                        canvas.drawCircle(innerCenterX, this.height - innerCenterX - 30.0f, innerDotRadius, silverPaint);
                        return;
                    }
                    case "top_right": {
                        int outerDotRadius = (int) TypedValue.applyDimension(2, 4.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                        float fullWidth = this.width;
                        float scaledWidth = this.scale * fullWidth;
                        canvas.drawCircle(fullWidth - scaledWidth / 2.0f, scaledWidth / 2 + 40.0f, outerDotRadius, redPaint);
                        Paint silverPaint = new Paint(1);
                        silverPaint.setColor(Color.parseColor("#C0C0C0"));
                        int innerDotRadius = (int) TypedValue.applyDimension(2, 2.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                        float innerFullWidth = this.width;
                        float innerScaledWidth = this.scale * innerFullWidth;
                        canvas.drawCircle(innerFullWidth - innerScaledWidth / 2.0f, innerScaledWidth / 2 + 40.0f, innerDotRadius, silverPaint);
                        return;
                    }
                    default:
                        // An unrecognised alignment leaves the frame without a centre cap.
                        return;
                }
            } catch (NullPointerException e7) {
                e7.printStackTrace();
            }
        }

        /**
         * Draws one hand from the layout centre. The value is in sixtieths of a turn: minutes and
         * seconds are passed directly, and hours are pre-scaled by 5. isHour shortens the hand,
         * and isSecond switches to the thin second colour and adds a back tail with a dot at its
         * end.
         */
        public final void drawHand(Canvas canvas, double value, boolean isHour, boolean isSecond) {
            // Where 1 sp is 3 px, hour and minute hands are 15 px wide and the second hand is 6 px
            // wide, all with round caps.
            int handWidth = (int) TypedValue.applyDimension(2, 5.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
            int secondWidth = (int) TypedValue.applyDimension(2, 2.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
            Paint paint = new Paint(1);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(this.hourMinuteColor);
            paint.setStrokeWidth(handWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            Paint centerPaint = new Paint(1);
            DimensionUnits.applyStroke(centerPaint, (int) TypedValue.applyDimension(2, 5.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics()), "#F79120");
            centerPaint.setStrokeCap(Paint.Cap.ROUND);
            // Each unit is π/30 radians (6°), offset by -π/2 so 0 points up on a y-down canvas.
            // For example, value 15 gives angle 0, pointing right, and 12.5 gives about -0.26 rad,
            // 15° before the 3 o'clock position.
            double angle = 3.141592653589793d * value / 30 - 1.5707963267948966d;
            // Minute and second tips reach dialRadius - hourTailOffset; the hour hand is a further
            // minuteTailOffset shorter. With the earlier numbers that is 330 - 54 = 276 and 276 -
            // 63 = 213.
            int length = this.dialRadius - this.hourTailOffset;
            if (isHour) {
                length -= this.minuteTailOffset;
            }
            // Only the second hand draws a tail, so the hour adjustment here never shows; for
            // seconds the example gives 90 - 54 = 36.
            int tailLength = this.handRadius - this.hourTailOffset;
            if (isHour) {
                tailLength -= this.minuteTailOffset;
            }
            // The second hand swaps the hour/minute colour for secondColor and narrows its stroke;
            // the line geometry below is the same for every hand.
            if (isSecond) {
                paint.setColor(this.secondColor);
            }
            if (isSecond) {
                paint.setStrokeWidth(secondWidth);
            }
            // Both branches compute the tip identically; the hand kind affects only the paint
            // configured above.
            if (!isSecond) {
                String str = this.alignment;
                if (str == null) {
                    Intrinsics.checkNotNull(canvas);
                    int fullWidth = this.width;
                    // The tip x is centreX + cos(angle) × length, and the tip y comes from b_2.d
                    // given the same angle, length and centre y.
                    canvas.drawLine(fullWidth / 2, this.height / 2, (float) (Math.cos(angle) * length + fullWidth / 2), (float) b_2.d(angle, length, this.height / 2), paint);
                } else {
                    // Unknown alignments fall to default and draw no hand.
                    switch (str) {
                        case "bottom_right":
                            Intrinsics.checkNotNull(canvas);
                            // Bottom-right: the start point uses DimensionUnits.bottomY, and the
                            // tip's y is derived from DimensionUnits.bottomCenterY.
                            canvas.drawLine(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), DimensionUnits.bottomY(this.width * this.scale, 2, this.height, 30.0f), (float) (Math.cos(angle) * length + DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width)), (float) b_2.d(angle, length, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f)), paint);
                            break;
                        case "center": {
                            Intrinsics.checkNotNull(canvas);
                            int fullWidth = this.width;
                            canvas.drawLine(fullWidth / 2, this.height / 2, (float) (Math.cos(angle) * length + fullWidth / 2), (float) b_2.d(angle, length, this.height / 2), paint);
                            break;
                        }
                        case "top_left":
                            Intrinsics.checkNotNull(canvas);
                            // Top-left: the start and tip y both come from topCenterY with a 40 px
                            // offset, and the x from half the scaled width.
                            canvas.drawLine(this.width * this.scale / 2, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f), (float) (Math.cos(angle) * length + this.width * this.scale / 2), (float) b_2.d(angle, length, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f)), paint);
                            break;
                        case "bottom_left":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawLine(this.width * this.scale / 2, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f), (float) (Math.cos(angle) * length + this.width * this.scale / 2), (float) b_2.d(angle, length, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f)), paint);
                            break;
                        case "top_right":
                            Intrinsics.checkNotNull(canvas);
                            // Top-right: the start y uses box/2 + 40 directly, and the tip's y
                            // base comes from topCenterY.
                            canvas.drawLine(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), this.width * this.scale / 2 + 40.0f, (float) (Math.cos(angle) * length + DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width)), (float) b_2.d(angle, length, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f)), paint);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                String str2 = this.alignment;
                if (str2 == null) {
                    Intrinsics.checkNotNull(canvas);
                    int fullWidth = this.width;
                    // Same null-alignment geometry as the non-second branch, using the second-hand
                    // paint.
                    canvas.drawLine(fullWidth / 2, this.height / 2, (float) (Math.cos(angle) * length + fullWidth / 2), (float) b_2.d(angle, length, this.height / 2), paint);
                } else {
                    switch (str2) {
                        case "bottom_right":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawLine(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), DimensionUnits.bottomY(this.width * this.scale, 2, this.height, 30.0f), (float) (Math.cos(angle) * length + DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width)), (float) b_2.d(angle, length, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f)), paint);
                            break;
                        case "center": {
                            Intrinsics.checkNotNull(canvas);
                            int fullWidth = this.width;
                            canvas.drawLine(fullWidth / 2, this.height / 2, (float) (Math.cos(angle) * length + fullWidth / 2), (float) b_2.d(angle, length, this.height / 2), paint);
                            break;
                        }
                        case "top_left":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawLine(this.width * this.scale / 2, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f), (float) (Math.cos(angle) * length + this.width * this.scale / 2), (float) b_2.d(angle, length, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f)), paint);
                            break;
                        case "bottom_left":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawLine(this.width * this.scale / 2, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f), (float) (Math.cos(angle) * length + this.width * this.scale / 2), (float) b_2.d(angle, length, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f)), paint);
                            break;
                        case "top_right":
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawLine(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), this.width * this.scale / 2 + 40.0f, (float) (Math.cos(angle) * length + DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width)), (float) b_2.d(angle, length, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f)), paint);
                            break;
                        default:
                            break;
                    }
                }
            }
            // Second-hand tail: a thin line pointing away from the tip, ending in a filled dot,
            // both in secondColor.
            if (isSecond) {
                int tailStroke = (int) TypedValue.applyDimension(2, 2.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                Paint tailPaint = new Paint(1);
                float tailStrokeWidth = tailStroke;
                tailPaint.setStrokeWidth(tailStrokeWidth);
                tailPaint.setColor(this.secondColor);
                tailPaint.setStrokeCap(Paint.Cap.ROUND);
                Paint dotPaint = new Paint(1);
                // The dot paint is FILL style, so drawCircle draws a solid disc with a 4 sp
                // radius.
                dotPaint.setStrokeWidth(tailStrokeWidth);
                dotPaint.setColor(this.secondColor);
                dotPaint.setStrokeCap(Paint.Cap.ROUND);
                dotPaint.setStyle(Paint.Style.FILL);
                String str3 = this.alignment;
                if (str3 != null) {
                    if (str3 == null) {
                        return;
                    }
                    // "center" breaks out of the switch into the shared null-alignment drawing
                    // after this block; unknown values return with no tail.
                    switch (str3) {
                        case "bottom_right": {
                            Intrinsics.checkNotNull(canvas);
                            // The tail end x is centreX - cos(angle) × tailLength, the mirror of
                            // the tip, and its y comes from b_2.C.
                            canvas.drawLine(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), DimensionUnits.bottomY(this.width * this.scale, 2, this.height, 30.0f), (float) (DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width) - Math.cos(angle) * tailLength), (float) b_2.C(angle, tailLength, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f)), tailPaint);
                            int dotRadius = (int) TypedValue.applyDimension(2, 4.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                            float dotX = (float) (DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width) - Math.cos(angle) * tailLength);
                            double dotCenterY = DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f);
                            // The dot y here is centre y - sin(angle) × tailLength. For example,
                            // value 15 gives angle 0, so the dot sits tailLength to the left of
                            // centre at the same height.
                            canvas.drawCircle(dotX, (float) (dotCenterY - Math.sin(angle) * tailLength), dotRadius, dotPaint);
                            return;
                        }
                        case "center":
                            break;
                        case "top_left": {
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawLine(this.width * this.scale / 2, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f), (float) (this.width * this.scale / 2 - Math.cos(angle) * tailLength), (float) b_2.C(angle, tailLength, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f)), tailPaint);
                            int dotRadius = (int) TypedValue.applyDimension(2, 4.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                            float dotX = (float) (this.width * this.scale / 2 - Math.cos(angle) * tailLength);
                            // For top-left the dot y reuses b_2.C, so it sits at the same point as
                            // the tail's end.
                            double dotY = b_2.C(angle, tailLength, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f));
                            canvas.drawCircle(dotX, (float) dotY, dotRadius, dotPaint);
                            return;
                        }
                        case "bottom_left": {
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawLine(this.width * this.scale / 2, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f), (float) (this.width * this.scale / 2 - Math.cos(angle) * tailLength), (float) b_2.C(angle, tailLength, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f)), tailPaint);
                            int dotRadius = (int) TypedValue.applyDimension(2, 4.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                            float dotX = (float) (this.width * this.scale / 2 - Math.cos(angle) * tailLength);
                            // Bottom-left tail and dot share one centre from bottomCenterY, so the
                            // dot caps the tail end.
                            float dotY = (float) b_2.C(angle, tailLength, DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f));
                            canvas.drawCircle(dotX, dotY, dotRadius, dotPaint);
                            return;
                        }
                        case "top_right": {
                            Intrinsics.checkNotNull(canvas);
                            canvas.drawLine(DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width), this.width * this.scale / 2 + 40.0f, (float) (DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width) - Math.cos(angle) * tailLength), (float) b_2.C(angle, tailLength, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f)), tailPaint);
                            int dotRadius = (int) TypedValue.applyDimension(2, 4.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                            float dotX = (float) (DimensionUnits.rightCenterX(this.width, this.scale, 2.0f, this.width) - Math.cos(angle) * tailLength);
                            // Top-right dot also uses the topCenterY-based y from b_2.C.
                            float dotY = (float) b_2.C(angle, tailLength, DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f));
                            canvas.drawCircle(dotX, dotY, dotRadius, dotPaint);
                            return;
                        }
                        default:
                            return;
                    }
                }
                // Reached for a null alignment or for "center"; it uses the integer-halved cached
                // size as the centre.
                Intrinsics.checkNotNull(canvas);
                int fullWidth = this.width;
                canvas.drawLine(fullWidth / 2, this.height / 2, (float) (fullWidth / 2 - Math.cos(angle) * tailLength), (float) b_2.C(angle, tailLength, this.height / 2), tailPaint);
                int dotRadius = (int) TypedValue.applyDimension(2, 4.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
                // The dot x mirrors the tip around the centre, as in the tail line drawn above.
                float dotX = (float) (this.width / 2 - Math.cos(angle) * tailLength);
                double dotCenterY = this.height / 2;
                canvas.drawCircle(dotX, (float) (dotCenterY - Math.sin(angle) * tailLength), dotRadius, dotPaint);
            }
        }

        /**
         * Draws the hour marks as short thick round-capped strokes in dotsColor around the layout
         * centre. The mark ring's radius comes from the centre's x coordinate divided by 1.78, or
         * by 1.38 for the two left layouts.
         */
        public final void drawTicks(Canvas canvas) {
            // A 6 sp round-capped stroke on a segment only a few pixels long draws each mark as a
            // rounded dot.
            int tickWidth = (int) TypedValue.applyDimension(2, 6.0f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
            Paint paint = new Paint(1);
            paint.setColor(this.dotsColor);
            paint.setStrokeWidth(tickWidth);
            paint.setTextSize(10.0f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // 2.5 sp truncated to int; where 1 sp is 3 px this is 7, the radial length of each
            // mark before the division.
            int tickLength = (int) TypedValue.applyDimension(2, 2.5f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
            TypedValue.applyDimension(2, 1.5f, ClockWallpaperService_five.this.getResources().getDisplayMetrics());
            String str = this.alignment;
            if (str != null) {
                if (str == null) {
                    return;
                }
                // Each case draws its own loop; an unknown alignment draws no ticks.
                switch (str) {
                    case "bottom_right":
                        try {
                            int fullWidth = this.width;
                            float scale = this.scale;
                            // Right-aligned centre from DimensionUnits, reused below as the mark
                            // radius, so the ring size follows this x value.
                            float centerX = DimensionUnits.rightCenterX(fullWidth, scale, 2.0f, fullWidth);
                            float centerY = DimensionUnits.bottomY(fullWidth * scale, 2, this.height, 30.0f);
                            // Inner end sits tickLength closer to the centre than the outer end.
                            float innerRadius = centerX - tickLength;
                            for (int i = 0; i < 60; i++) {
                                // The step is 2π/12, so the 60 passes land on 12 distinct
                                // positions, each drawn five times; i = 3 gives π/2.
                                double tickAngle = (float) (i * 3.141592653589793d * 2.0d / 12);
                                float innerX = (float) Math.sin(tickAngle) * innerRadius;
                                // sin for x and -cos for y put i = 0 straight above the centre,
                                // since canvas y grows downward, and advance clockwise.
                                float innerY = (float) -Math.cos(tickAngle) * innerRadius;
                                float outerX = (float) Math.sin(tickAngle) * centerX;
                                float outerY = (float) -Math.cos(tickAngle) * centerX;
                                Intrinsics.checkNotNull(canvas);
                                double originX = centerX;
                                double originY = centerY;
                                // Dividing both offsets by 1.78 shrinks the mark ring toward the
                                // centre; with a centre x of 642.6 the outer end is about 361.0 px
                                // out and the inner end about 357.1 px.
                                canvas.drawLine((float) (innerX / 1.78d + originX), (float) (innerY / 1.78d + originY), (float) (outerX / 1.78d + originX), (float) (outerY / 1.78d + originY), paint);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return;
                    case "center":
                        try {
                            Intrinsics.checkNotNull(canvas);
                            // This case uses the live canvas size rather than the cached width and
                            // height, so it is right even before initialisation.
                            float centerX = canvas.getWidth() / 2;
                            float centerY = canvas.getHeight() / 2;
                            float innerRadius = centerX - tickLength;
                            for (int i = 0; i < 60; i++) {
                                double tickAngle = (float) (i * 3.141592653589793d * 2.0d / 12);
                                float innerX = (float) Math.sin(tickAngle) * innerRadius;
                                float innerY = (float) -Math.cos(tickAngle) * innerRadius;
                                float outerX = (float) Math.sin(tickAngle) * centerX;
                                float outerY = (float) -Math.cos(tickAngle) * centerX;
                                double originX = centerX;
                                double originY = centerY;
                                // With a canvas width of 1080 the marks span radii of about 299.4
                                // to 303.4 px.
                                canvas.drawLine((float) (innerX / 1.78d + originX), (float) (innerY / 1.78d + originY), (float) (outerX / 1.78d + originX), (float) (outerY / 1.78d + originY), paint);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return;
                    case "top_left":
                        try {
                            float fullWidth = this.width;
                            float centerX = fullWidth * this.scale / 2;
                            // Top-left centre y from topCenterY; the radius base is half the
                            // scaled width.
                            float centerY = DimensionUnits.topCenterY(this.width, this.scale, 2, 40.0f);
                            float innerRadius = centerX - tickLength;
                            for (int i = 0; i < 60; i++) {
                                double tickAngle = (float) (i * 3.141592653589793d * 2.0d / 12);
                                float innerX = (float) Math.sin(tickAngle) * innerRadius;
                                float innerY = (float) -Math.cos(tickAngle) * innerRadius;
                                float outerX = (float) Math.sin(tickAngle) * centerX;
                                float outerY = (float) -Math.cos(tickAngle) * centerX;
                                Intrinsics.checkNotNull(canvas);
                                double originX = centerX;
                                double originY = centerY;
                                // The left layouts divide by 1.38, so with a box half of 437.4 the
                                // marks sit about 311.9 to 317.0 px out.
                                canvas.drawLine((float) (innerX / 1.38d + originX), (float) (innerY / 1.38d + originY), (float) (outerX / 1.38d + originX), (float) (outerY / 1.38d + originY), paint);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return;
                    case "bottom_left":
                        try {
                            float centerX = this.width * this.scale / 2;
                            // Bottom-left centre y from bottomCenterY with its 30 px margin.
                            float centerY = DimensionUnits.bottomCenterY(this.width, this.scale, 2, this.height, 30.0f);
                            float innerRadius = centerX - tickLength;
                            for (int i = 0; i < 60; i++) {
                                double tickAngle = (float) (i * 3.141592653589793d * 2.0d / 12);
                                float innerX = (float) Math.sin(tickAngle) * innerRadius;
                                float innerY = (float) -Math.cos(tickAngle) * innerRadius;
                                float outerX = (float) Math.sin(tickAngle) * centerX;
                                float outerY = (float) -Math.cos(tickAngle) * centerX;
                                Intrinsics.checkNotNull(canvas);
                                double originX = centerX;
                                double originY = centerY;
                                canvas.drawLine((float) (innerX / 1.38d + originX), (float) (innerY / 1.38d + originY), (float) (outerX / 1.38d + originX), (float) (outerY / 1.38d + originY), paint);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return;
                    case "top_right":
                        try {
                            float fullWidth = this.width;
                            // Top-right centre x, also used as the mark radius, as in the
                            // bottom-right case.
                            float centerX = DimensionUnits.rightCenterX(fullWidth, this.scale, 2.0f, fullWidth);
                            // Same box/2 + 40 y rule as the other top layouts.
                            float centerY = this.width * this.scale / 2 + 40.0f;
                            float innerRadius = centerX - tickLength;
                            for (int i = 0; i < 60; i++) {
                                double tickAngle = (float) (i * 3.141592653589793d * 2.0d / 12);
                                float innerX = (float) Math.sin(tickAngle) * innerRadius;
                                float innerY = (float) -Math.cos(tickAngle) * innerRadius;
                                float outerX = (float) Math.sin(tickAngle) * centerX;
                                float outerY = (float) -Math.cos(tickAngle) * centerX;
                                Intrinsics.checkNotNull(canvas);
                                double originX = centerX;
                                double originY = centerY;
                                canvas.drawLine((float) (innerX / 1.78d + originX), (float) (innerY / 1.78d + originY), (float) (outerX / 1.78d + originX), (float) (outerY / 1.78d + originY), paint);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return;
                    default:
                        return;
                }
            } else {
                try {
                    Intrinsics.checkNotNull(canvas);
                    // Null alignment repeats the "center" geometry using the live canvas size.
                    float centerX = canvas.getWidth() / 2;
                    float centerY = canvas.getHeight() / 2;
                    float innerRadius = centerX - tickLength;
                    for (int i = 0; i < 60; i++) {
                        double tickAngle = (float) (i * 3.141592653589793d * 2.0d / 12);
                        float innerX = (float) Math.sin(tickAngle) * innerRadius;
                        float innerY = (float) -Math.cos(tickAngle) * innerRadius;
                        float outerX = (float) Math.sin(tickAngle) * centerX;
                        float outerY = (float) -Math.cos(tickAngle) * centerX;
                        double originX = centerX;
                        double originY = centerY;
                        // The same 1.78 divisor as the centred case, so a null alignment and
                        // "center" draw identical marks.
                        canvas.drawLine((float) (innerX / 1.78d + originX), (float) (innerY / 1.78d + originY), (float) (outerX / 1.78d + originX), (float) (outerY / 1.78d + originY), paint);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int newWidth, int newHeight) {
            Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
            // Pending draws are cancelled on a size change, cached geometry is marked stale, and
            // drawing is reposted if the wallpaper is visible.
            this.handler.removeCallbacks(this.drawRunnable);
            this.initialized = false;
            super.onSurfaceChanged(surfaceHolder, format, newWidth, newHeight);
            if (this.visible) {
                this.handler.post(this.drawRunnable);
            }
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
            super.onSurfaceDestroyed(surfaceHolder);
            this.visible = false;
            // Drops any queued draw so the runnable does not run against a destroyed surface.
            this.handler.removeCallbacks(this.drawRunnable);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                // Each show posts drawRunnable again; a hide removes every pending instance of it
                // from the handler's queue.
                this.handler.post(this.drawRunnable);
            } else {
                this.handler.removeCallbacks(this.drawRunnable);
            }
        }
    }
}
