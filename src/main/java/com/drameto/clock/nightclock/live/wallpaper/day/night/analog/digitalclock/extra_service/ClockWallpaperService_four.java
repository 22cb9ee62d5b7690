/*
 * Draws an analog clock as a live wallpaper: the service hands out engines that read six colors
 * and a placement string from shared preferences and paint a dial, hour numerals, tick marks,
 * rings and three hands for the current local time. drawFace renders one frame. It refreshes the
 * colors and sizes the clock from the first canvas it sees. It then layers the face, background,
 * dial disc, numerals, ticks, bezel, outer ring, hands and center caps, so each layer covers the
 * ones before it. Every drawing method shares the engine's screen size, radii, scale and alignment
 * fields; alignment picks one of five clock centers, and null is handled like "center". The
 * lifecycle callbacks post and remove one runnable on a handler, and the visible flag decides
 * whether a surface change posts it again.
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
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.appcompat.widget.TickRunnable;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_settings.SettingsActivity_four;

import java.util.Calendar;

/**
 * Wallpaper service whose one override creates engines; all drawing state lives in each
 * ClockEngine.
 */
public final class ClockWallpaperService_four extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        // The framework may ask for more than one engine, for example a preview alongside the
        // active wallpaper; each call builds a fresh ClockEngine with its own fields, handler and
        // color snapshot.
        return new ClockEngine();
    }

    /**
     * Per-surface clock renderer. It implements the preference change listener so the settings
     * screen can push new colors, and drawFace also rereads the same colors on every frame.
     */
    public final class ClockEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Default shared preferences of the service; all six color keys are read from here, while
         * alignment comes from a different, named preferences file.
         */
        public final SharedPreferences prefs;
        /**
         * Handler on the looper of the thread that constructs the engine; every post and
         * removeCallbacks of drawRunnable goes through it, so frame work runs on that thread.
         */
        public final Handler handler = new Handler(Looper.myLooper());
        /**
         * One runnable instance is used for every post and every removeCallbacks, which is what
         * lets removeCallbacks cancel any pending copy of it.
         */
        public final Runnable drawRunnable = new TickRunnable(this, 8);
        /**
         * Filled from the canvas on the first drawFace call and 0 until then; every center, radius
         * and corner offset is computed from these two values.
         */
        public int screenHeight;
        public int screenWidth;

        /**
         * Created only inside drawFace's first-frame block, so they are null before the first
         * frame; textPaint is reset and reconfigured each frame.
         */
        public Paint textPaint, fillPaint;
        /**
         * Pixel sizes converted once from sp (face 60, minute 90, second 50, number 150) and
         * subtracted from half the smaller screen side to get the radii below.
         */
        public int faceInset, minuteInset, secondInset, numberInset;
        /**
         * Corner layouts put the clock center scale*width/2 in from the left or right edge; with
         * 0.81 on a 1080 px wide screen that is 437.4 px.
         */
        public float scale;

        // Colors
        public int dotsColor;
        /**
         * Each color below is an ARGB int loaded with an inline default in the initializer and
         * again at the start of every drawFace, so a changed setting shows on the next frame.
         */
        public int hourMinuteColor;
        public int secondColor;
        /**
         * When non-zero, drawFace floods the whole canvas with this color; a stored 0 skips that
         * fill.
         */
        public int backgroundColor;
        public int lineColor;
        public int numberColor;

        /**
         * Added to the insets and tested in the face-circle guard; being 0, it leaves those
         * expressions at their plain values.
         */
        public static final int ZERO_VALUE = 0;
        /**
         * Recognised values are "center", "top_left", "top_right", "bottom_left" and
         * "bottom_right". Switches on strings use equals, so matching is case-sensitive; null
         * draws like "center", and any other string matches no case, so each alignment-dependent
         * layer draws nothing.
         */
        public String alignment;
        /**
         * Set once on the first frame from minDim, the smaller screen side: clockRadius = minDim/2
         * - faceInset, labelRadius = minDim/2 - minuteInset, handLength = minDim/2 - numberInset,
         * tailLength = minDim/20, hourTailLength = minDim/17.
         */
        public int clockRadius, labelRadius, handLength, tailLength, hourTailLength;
        /**
         * Starts true; the initializer posts the first frame without checking it, and
         * onSurfaceChanged posts again only while it is true.
         */
        public boolean visible = true;
        /**
         * Set after the first drawFace sizes the clock; nothing in this class clears it, so the
         * paints and radii from the first canvas stay for the engine's lifetime, even if a later
         * surface has other dimensions.
         */
        public boolean initialized;
        /**
         * Labels drawn around the dial; each value also fixes its own position through (hour - 3)
         * * PI/6.
         */
        public final int[] hourNumbers = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        /**
         * Scratch rectangle that getTextBounds fills for each label, reused across labels and
         * frames instead of allocating one per string.
         */
        public final Rect textBounds = new Rect();


        {
            // Instance initializer, run when the engine is constructed and before any surface
            // exists: it loads the saved colors, reads the alignment and queues the first frame.
            final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ClockWallpaperService_four.this);
            this.prefs = defaultSharedPreferences;
            int defaultIndex = SettingsActivity_four.defaultIndex;
            // The keys and defaults here must match those in onSharedPreferenceChanged and
            // drawFace, which reread the same six values; a mismatch would make a color flip
            // between two values across frames.
            secondColor = prefs.getInt("selectsecondColor_four", -2818048);

            hourMinuteColor = prefs.getInt("selecthrormintColor_four", -1);

            lineColor = prefs.getInt("Line_color_four", -1);

            dotsColor = prefs.getInt("select_dots_Color_four", -1);

            backgroundColor = prefs.getInt("select_background_Color_four", Color.BLACK);

            numberColor = prefs.getInt("select_number_Color_four", -25300);

            ClockWallpaperService_four.this.getSharedPreferences(ClockWallpaperService_four.this.getResources().getString(R.string.my_shared_prefrences), Context.MODE_PRIVATE);
            // Alignment lives in a separate private preferences file whose name and key are both
            // string resources; a missing entry returns null, which every draw method handles like
            // "center".
            final SharedPreferences preferences = ClockWallpaperService_four.this.getSharedPreferences(ClockWallpaperService_four.this.getString(R.string.smart_clock_shared_prefrences), Context.MODE_PRIVATE);
            alignment = preferences.getString(ClockWallpaperService_four.this.getString(R.string.clock_alignment_value), null);
            scale = 0.81f;
            Color.parseColor("#3F51B5");
            // Queues the first frame at construction, before any visibility or surface callback
            // has run.
            handler.post(drawRunnable);
        }

        /**
         * Strokes a gradient ring whose radius works out to minDim/2 - 50 sp, because clockRadius
         * + faceInset cancels the face inset. At a scaled density of 2.75 on a 1080 x 2340 screen:
         * 375 + 165 - 137 = 403 px, and the 55 px stroke centered on that radius spans about 375.5
         * to 430.5 px from the center.
         */
        public final void drawBezel(Canvas canvas) {
            int startRingColor = Color.parseColor("#313131");
            int startColor = Color.parseColor("#474747");
            int endCo = Color.parseColor("#282828");
            int endColo = Color.parseColor("#383838");
            // A stroke is centered on the circle's path, so half of this 20 sp width falls inside
            // the radius and half outside.
            int bezelWidth = (int) toPixels(2, 20.0f);
            Paint bezelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bezelPaint.setStrokeWidth(bezelWidth);
            bezelPaint.setStyle(Paint.Style.STROKE);

            // Used only as a 50 sp reduction of the radius, not as a stroke width.
            int ringWidth = (int) toPixels(2, 50.0f);
            // The gradient is laid out in canvas coordinates from (0,0) to (100,70), about 122 px
            // long, and MIRROR reflects it back and forth past that, so the two colors alternate
            // in bands across the ring wherever the clock sits.
            bezelPaint.setShader(new android.graphics.LinearGradient(
                    0,
                    0,
                    100,
                    70,
                    new int[]{Color.parseColor("#FFFDB813"), Color.parseColor("#FF9D2C")},
                    null,
                    Shader.TileMode.MIRROR
            ));


            try {

                // Null and "center" both use the screen midpoint; integer division drops half a
                // pixel on odd sizes, so a 1081 px width gives x = 540.
                if (alignment == null) {
                    canvas.drawCircle(((screenWidth / 2)), ((screenHeight / 2)), (float) (clockRadius + faceInset - ringWidth), bezelPaint);
                } else {
                    switch (alignment) {
                        case "center":
                            canvas.drawCircle(((screenWidth / 2)), ((screenHeight / 2)), (float) (clockRadius + faceInset - ringWidth), bezelPaint);
                            break;
                        case "top_left":
                            // Corner layouts: x is scale*width/2 from the left edge, or width
                            // minus that on the right; y is that same distance plus 40 from the
                            // top, or height minus it minus 30 from the bottom. For 1080 x 2340:
                            // top_left (437.4, 477.4), top_right (642.6, 477.4), bottom_left
                            // (437.4, 1872.6), bottom_right (642.6, 1872.6).
                            float centerX = (float) (screenWidth * scale) / 2;
                            float centerY = centerX + 40;
                            Paint mPaint = bezelPaint;
                            canvas.drawCircle(centerX, centerY, (float) (clockRadius + faceInset - ringWidth), mPaint);

                            break;
                        case "top_right":
                            float centerXx = screenWidth - (screenWidth * scale) / 2;
                            float centerYx = (screenWidth * scale) / 2 + 40;
                            canvas.drawCircle(centerXx, centerYx, (float) (clockRadius + faceInset - ringWidth), bezelPaint);

                            break;
                        case "bottom_left":
                            float centerXxx = (screenWidth * scale) / 2;
                            float centerYxx = screenHeight - (screenWidth * scale) / 2 - 30;
                            canvas.drawCircle(centerXxx, centerYxx, (float) (clockRadius + faceInset - ringWidth), bezelPaint);

                            break;
                        case "bottom_right":
                            // These reuse the locals declared in the bottom_left case; a switch
                            // body is a single scope, so they are in view here and are assigned
                            // fresh before use.
                            centerXxx = screenWidth - (screenWidth * scale) / 2;
                            centerYxx = screenHeight - (screenWidth * scale) / 2 - 30;
                            canvas.drawCircle(centerXxx, centerYxx, (float) (clockRadius + faceInset - ringWidth), bezelPaint);

                            break;
                    }
                }


            } catch (NullPointerException e) {
                // A NullPointerException from the canvas is printed and the bezel is skipped for
                // this frame; the caller continues with its next layer.
                e.printStackTrace();
            }


        }

        /**
         * Thin wrapper over TypedValue.applyDimension. The first argument is the unit code rather
         * than a dp amount, and every caller passes 2, which is COMPLEX_UNIT_SP, so results follow
         * the font scale as well as density. Example: 20 sp at density 2.75 with font scale 1
         * gives 55.0.
         */
        private final float toPixels(int dp, float value) {
            return TypedValue.applyDimension(dp, value, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
        }

        /**
         * The paint uses FILL style, so the stroke width has no effect and this draws a solid
         * black disc at the layout's center. Its radius is minDim/2 - 50 sp, the same as the
         * bezel's center line and the white face circle.
         */
        public final void drawBackgroundRing(Canvas canvas) {
            int startRingColor = Color.parseColor("#051536");
            int startColor = Color.parseColor("#051536");
            int endColor = Color.parseColor("#051536");
            int endColorEnd = Color.parseColor("#051536");
            int ringWidth = (int) toPixels(2, 20.0f);
            Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setStrokeWidth(ringWidth);
            ringPaint.setColor(Color.BLACK);
            ringPaint.setStyle(Paint.Style.FILL);

            // The same 50 sp reduction as the bezel, so the disc's edge lines up with the middle
            // of the bezel stroke and the bezel's inner half overlaps the disc.
            int ringWidthton = (int) toPixels(2, 50.0f);


            try {

                // Center selection matches drawBezel case for case, so the disc stays concentric
                // with the other rings in every layout.
                if (alignment == null) {
                    canvas.drawCircle(((screenWidth / 2)), ((screenHeight / 2)), (float) (clockRadius + faceInset - ringWidthton), ringPaint);
                } else {
                    switch (alignment) {
                        case "center":
                            canvas.drawCircle(((screenWidth / 2)), ((screenHeight / 2)), (float) (clockRadius + faceInset - ringWidthton), ringPaint);
                            break;
                        case "top_left":
                            float centerX = (float) (screenWidth * scale) / 2;
                            float centerY = centerX + 40;
                            Paint mPaint = ringPaint;
                            canvas.drawCircle(centerX, centerY, (float) (clockRadius + faceInset - ringWidthton), mPaint);

                            break;
                        case "top_right":
                            float centerXx = screenWidth - (screenWidth * scale) / 2;
                            float centerYx = (screenWidth * scale) / 2 + 40;
                            canvas.drawCircle(centerXx, centerYx, (float) (clockRadius + faceInset - ringWidthton), ringPaint);

                            break;
                        case "bottom_left":
                            float centerXxx = (screenWidth * scale) / 2;
                            float centerYxx = screenHeight - (screenWidth * scale) / 2 - 30;
                            canvas.drawCircle(centerXxx, centerYxx, (float) (clockRadius + faceInset - ringWidthton), ringPaint);

                            break;
                        case "bottom_right":
                            centerXxx = screenWidth - (screenWidth * scale) / 2;
                            centerYxx = screenHeight - (screenWidth * scale) / 2 - 30;
                            canvas.drawCircle(centerXxx, centerYxx, (float) (clockRadius + faceInset - ringWidthton), ringPaint);

                            break;
                    }
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

        /**
         * Strokes a 7 sp ring at radius minDim/2 - 60 sp, the inner edge of the 20 sp bezel whose
         * center line sits at minDim/2 - 50 sp. At density 2.75 that is 540 - 165 = 375 px with a
         * 19 px stroke.
         */
        public final void drawOuterRing(Canvas canvas) {
            int startRingColor = Color.parseColor("#313131");
            int startColor = Color.parseColor("#474747");
            int endCo = Color.parseColor("#282828");
            int endColo = Color.parseColor("#383838");
            int outerRingStroke = (int) toPixels(2, 7.0f);
            Paint outerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            outerRingPaint.setStrokeWidth(outerRingStroke);
            outerRingPaint.setStyle(Paint.Style.STROKE);

            int ringStrokeWidth = (int) toPixels(2, 60.0f);
            // Both gradient stops are the same color, so the ring renders as one flat color even
            // though a shader is set.
            outerRingPaint.setShader(new android.graphics.LinearGradient(
                    0,
                    0,
                    100,
                    70,
                    new int[]{Color.parseColor("#A06018"), Color.parseColor("#A06018")},
                    null,
                    Shader.TileMode.MIRROR
            ));

            try {

                // Center choice mirrors drawBezel exactly, so this ring stays concentric with the
                // bezel in each layout.
                if (alignment == null) {
                    canvas.drawCircle(((screenWidth / 2)), ((screenHeight / 2)), (float) (clockRadius + faceInset - ringStrokeWidth), outerRingPaint);
                } else {
                    switch (alignment) {
                        case "center":
                            canvas.drawCircle(((screenWidth / 2)), ((screenHeight / 2)), (float) (clockRadius + faceInset - ringStrokeWidth), outerRingPaint);
                            break;
                        case "top_left":
                            float centerX = (float) (screenWidth * scale) / 2;
                            float centerY = centerX + 40;
                            Paint mPaint = outerRingPaint;
                            canvas.drawCircle(centerX, centerY, (float) (clockRadius + faceInset - ringStrokeWidth), mPaint);

                            break;
                        case "top_right":
                            float centerXx = screenWidth - (screenWidth * scale) / 2;
                            float centerYx = (screenWidth * scale) / 2 + 40;
                            canvas.drawCircle(centerXx, centerYx, (float) (clockRadius + faceInset - ringStrokeWidth), outerRingPaint);

                            break;
                        case "bottom_left":
                            float centerXxx = (screenWidth * scale) / 2;
                            float centerYxx = screenHeight - (screenWidth * scale) / 2 - 30;
                            canvas.drawCircle(centerXxx, centerYxx, (float) (clockRadius + faceInset - ringStrokeWidth), outerRingPaint);

                            break;
                        case "bottom_right":
                            centerXxx = screenWidth - (screenWidth * scale) / 2;
                            centerYxx = screenHeight - (screenWidth * scale) / 2 - 30;
                            canvas.drawCircle(centerXxx, centerYxx, (float) (clockRadius + faceInset - ringStrokeWidth), outerRingPaint);

                            break;
                    }
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            }


        }

        @Override
        public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Any pending frame is dropped when the surface changes. While visible, a new frame is
            // posted so drawing continues on the changed surface.
            handler.removeCallbacks(drawRunnable);
            super.onSurfaceChanged(holder, format, width, height);
            if (visible) {
                handler.post(drawRunnable);
            }
        }

        /**
         * Visibility drives the frame queue: becoming visible posts one frame and becoming hidden
         * drops any pending one. The flag is stored first so a later onSurfaceChanged sees the
         * current state.
         */
        @Override
        public final void onVisibilityChanged(boolean visibl) {
            this.visible = visibl;
            if (visibl) {
                handler.post(drawRunnable);
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public final void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing the flag as well as cancelling means onSurfaceChanged will not post again
            // until onVisibilityChanged(true) sets it back.
            this.visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        /**
         * Copies the stored colors into the fields from the engine's own prefs; the
         * sharedPreferences argument is not read. The first five conditions compare a key literal
         * with itself, so those reads run on every callback whatever key changed.
         */
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            int defaultIndex = SettingsActivity_four.defaultIndex;
            if ("selectsecondColor_four".equals("selectsecondColor_four")) {
                secondColor = prefs.getInt("selectsecondColor_four", -2818048);
            }

            if ("selecthrormintColor_four".equals("selecthrormintColor_four")) {
                hourMinuteColor = prefs.getInt("selecthrormintColor_four", -1);
            }

            if ("Line_color_four".equals("Line_color_four")) {
                lineColor = prefs.getInt("Line_color_four", -1);
            }

            if ("select_dots_Color_four".equals("select_dots_Color_four")) {
                dotsColor = prefs.getInt("select_dots_Color_four", -1);
            }

            if ("select_background_Color_four".equals("select_background_Color_four")) {
                backgroundColor = prefs.getInt("select_background_Color_four", Color.BLACK);
            }

            // Only this read depends on the changed key; a null key skips it, because equals on
            // the literal returns false for null.
            if ("select_number_Color_four".equals(key)) {
                numberColor = prefs.getInt("select_number_Color_four", -25300);
            }

        }

        /**
         * Renders one full frame: colors, one-time sizing, white face circle, optional full-screen
         * background, a small center dot, the black dial disc, numerals, ticks, bezel, outer ring,
         * three hands and finally the center caps over the hands.
         */
        public final void drawFace(Canvas canvas) {
            // Colors are reloaded from prefs with the same keys and defaults as the initializer,
            // so a settings change appears on the next frame even if the listener never fires.
            SettingsActivity_four.getSecondColorKey();
            if ("selectsecondColor_four".equals("selectsecondColor_four")) {
                SharedPreferences sharedPreferences = prefs;
                SettingsActivity_four.getSecondColorKey();
                secondColor = sharedPreferences.getInt("selectsecondColor_four", -2818048);
            }

            SettingsActivity_four.getHourMinuteColorKey();
            if ("selecthrormintColor_four".equals("selecthrormintColor_four")) {
                SharedPreferences sharedPreferences = prefs;
                SettingsActivity_four.getHourMinuteColorKey();
                hourMinuteColor = sharedPreferences.getInt("selecthrormintColor_four", -1);
            }

            SettingsActivity_four.getLineColorKey();
            if ("Line_color_four".equals("Line_color_four")) {
                SharedPreferences sharedPreferences = prefs;
                SettingsActivity_four.getLineColorKey();
                lineColor = sharedPreferences.getInt("Line_color_four", -1);
            }

            SettingsActivity_four.getDotsColorKey();
            if ("select_dots_Color_four".equals("select_dots_Color_four")) {
                SharedPreferences sharedPreferences = prefs;
                SettingsActivity_four.getDotsColorKey();
                dotsColor = sharedPreferences.getInt("select_dots_Color_four", -1);
            }

            SettingsActivity_four.getBackgroundColorKey();
            if ("select_background_Color_four".equals("select_background_Color_four")) {
                SharedPreferences sharedPreferences = prefs;
                SettingsActivity_four.getBackgroundColorKey();
                backgroundColor = sharedPreferences.getInt("select_background_Color_four", Color.BLACK);
            }

            SettingsActivity_four.getNumberColorKey();
            if ("select_number_Color_four".equals("select_number_Color_four")) {
                SharedPreferences sharedPreferences = prefs;
                SettingsActivity_four.getNumberColorKey();
                numberColor = sharedPreferences.getInt("select_number_Color_four", -25300);
            }

            try {

                // First frame only: create the paints, capture the canvas size and derive every
                // radius. Code after this block relies on textPaint and fillPaint being non-null,
                // which this block ensures.
                if (!initialized) {
                    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                    try {
                        // On a 0 x 0 canvas a toast is shown and the sizes keep their current
                        // values, 0 on the very first frame; initialized is still set below, so
                        // those zero sizes and the radii built from them are kept.
                        if (canvas.getWidth() == 0 && canvas.getHeight() == 0) {
                            Toast.makeText(ClockWallpaperService_four.this, "Something is wrong", Toast.LENGTH_SHORT).show();
                        } else {
                            // Getting the height & width
                            screenHeight = canvas.getHeight();
                            screenWidth = canvas.getWidth();
                        }
                    } catch (final NullPointerException e) {
                        e.printStackTrace();
                    }

                    // The insets are sp values, so they grow with font scale as well as density.
                    // At 2.75 px per sp after the int cast: numberInset 412, faceInset 165,
                    // minuteInset 247, secondInset 137.
                    final int numberInsetPx = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 150.0f, ClockWallpaperService_four.this.getResources().getDisplayMetrics()
                    );
                    final int faceInsetPx = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 60.0f, ClockWallpaperService_four.this.getResources().getDisplayMetrics()
                    );
                    final int minuteInsetPx = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 90.0f, ClockWallpaperService_four.this.getResources().getDisplayMetrics()
                    );
                    final int secondInsetPx = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 50.0f, ClockWallpaperService_four.this.getResources().getDisplayMetrics()
                    );

                    faceInset = faceInsetPx + 0;
                    minuteInset = minuteInsetPx + ZERO_VALUE;
                    secondInset = secondInsetPx + ZERO_VALUE;
                    numberInset = numberInsetPx;

                    // Radii use the smaller screen side. For 1080 x 2340 at 2.75: minDim 1080,
                    // clockRadius 540 - 165 = 375, labelRadius 540 - 247 = 293, handLength 540 -
                    // 412 = 128, tailLength 54, hourTailLength 63.
                    final int minDim = Math.min(screenHeight, screenWidth);
                    final int minDimHeight = Math.min(screenHeight, screenWidth);

                    // On a surface where faceInset exceeds half the smaller side, clockRadius
                    // comes out negative, and drawHand's lengths built from it then point the
                    // hands the opposite way.
                    clockRadius = minDim / 2 - faceInset;
                    labelRadius = minDim / 2 - minuteInset;
                    int centerY = minDim / 2;

                    handLength = minDimHeight / 2 - numberInset;
                    tailLength = minDim / 20;
                    hourTailLength = minDim / 17;
                    initialized = true;
                }

                // Draw face circle
                fillPaint.setColor(Color.WHITE);
                fillPaint.setStyle(Paint.Style.FILL);
                int ringStrokeWidthh = (int) toPixels(2, 50);

                // The disc is skipped only when every listed value is zero; since toPixels(2, 50)
                // alone is non-zero whenever 50 sp converts to at least one pixel, this branch
                // draws in practice.
                if (!(ringStrokeWidthh != 0 || ZERO_VALUE != 0 || screenWidth != 0 || screenHeight != 0 || clockRadius != 0 || faceInset != ZERO_VALUE)) {

                } else {
                    try {


                        if (alignment == null) {
                            canvas.drawCircle(((screenWidth / 2)), ((screenHeight / 2)), (float) (clockRadius + faceInset - ringStrokeWidthh), fillPaint);
                        } else {
                            switch (alignment) {
                                case "center":
                                    canvas.drawCircle(((screenWidth / 2)), ((screenHeight / 2)), (float) (clockRadius + faceInset - ringStrokeWidthh), fillPaint);
                                    break;
                                case "top_left":
                                    float centerX = (float) (screenWidth * scale) / 2;
                                    float centerY = centerX + 40;
                                    Paint mPaint = fillPaint;
                                    canvas.drawCircle(centerX, centerY, (float) (clockRadius + faceInset - ringStrokeWidthh), mPaint);

                                    break;
                                case "top_right":
                                    float centerXx = screenWidth - (screenWidth * scale) / 2;
                                    float centerYx = (screenWidth * scale) / 2 + 40;
                                    canvas.drawCircle(centerXx, centerYx, (float) (clockRadius + faceInset - ringStrokeWidthh), fillPaint);

                                    break;
                                case "bottom_left":
                                    float centerXxx = (screenWidth * scale) / 2;
                                    float centerYxx = screenHeight - (screenWidth * scale) / 2 - 30;
                                    canvas.drawCircle(centerXxx, centerYxx, (float) (clockRadius + faceInset - ringStrokeWidthh), fillPaint);

                                    break;
                                case "bottom_right":
                                    centerXxx = screenWidth - (screenWidth * scale) / 2;
                                    centerYxx = screenHeight - (screenWidth * scale) / 2 - 30;
                                    canvas.drawCircle(centerXxx, centerYxx, (float) (clockRadius + faceInset - ringStrokeWidthh), fillPaint);

                                    break;
                            }
                        }


                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }


                // Paints for the center cap drawn after the hands: red fill here, then black fill
                // for the small dot drawn before the dial disc.
                Paint mCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
                mCircle.setStyle(Paint.Style.FILL);
                mCircle.setColor(Color.RED);

                Paint whitepaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                whitepaint.setStyle(Paint.Style.FILL);
                whitepaint.setColor(Color.BLACK);
                whitepaint.setStrokeWidth(2);

                // drawPaint covers the whole canvas, including the white face just drawn, so with
                // a non-zero backgroundColor the face is hidden and the black disc from
                // drawBackgroundRing forms the dial; a stored 0 leaves the white face showing.
                if (backgroundColor != 0) {
                    Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    backgroundPaint.setStyle(Paint.Style.FILL);
                    backgroundPaint.setColor(backgroundColor);

                    try {
                        canvas.drawPaint(backgroundPaint); // full background
                    } catch (final NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // A 6 sp black dot at the clock center, using the same per-alignment center
                // formula as every other layer.
                if (alignment == null) {
                    int dotRadius = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 6, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                    int centerX = screenWidth / 2;
                    int centerY = screenHeight / 2;
                    canvas.drawCircle(centerX, centerY, dotRadius, whitepaint);
                } else {
                    switch (alignment) {
                        case "center":
                            int dotRadius = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 6, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            int centerX = screenWidth / 2;
                            int centerY = screenHeight / 2;
                            canvas.drawCircle(centerX, centerY, dotRadius, whitepaint);
                            break;
                        case "top_left":
                            int dotRadiusx = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 6, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            float centerXx = (float) (screenWidth * scale) / 2;
                            canvas.drawCircle(centerXx, centerXx + 40, dotRadiusx, whitepaint);

                            break;
                        case "top_right":
                            int dotRadiusxx = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 6, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            float centerXxx = (float) (screenWidth - (screenWidth * scale) / 2);
                            float centerYxx = (float) ((screenWidth * scale) / 2 + 40);
                            canvas.drawCircle(centerXxx, centerYxx, dotRadiusxx, whitepaint);

                            break;
                        case "bottom_left":
                            int dotRadiusxxx = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 6, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            float centerXxxx = (float) ((screenWidth * scale) / 2);
                            float centerYxxx = (float) (screenHeight - (screenWidth * scale) / 2 - 30);
                            canvas.drawCircle(centerXxxx, centerYxxx, dotRadiusxxx, whitepaint);

                            break;
                        case "bottom_right":
                            int dotRadiusxxxx = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 6, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            float centerXxxxx = (float) (screenWidth - (screenWidth * scale) / 2);
                            float centerYxxxx = (float) (screenHeight - (screenWidth * scale) / 2 - 30);
                            canvas.drawCircle(centerXxxxx, centerYxxxx, dotRadiusxxxx, whitepaint);

                            break;
                    }
                }

                // The black dial disc is drawn after the dot above, so it covers that dot wherever
                // they overlap.
                drawBackgroundRing(canvas);

                // reset clears every earlier setting, including the anti-alias flag given at
                // construction, which is why anti-aliasing is turned back on. With STROKE style
                // the numerals appear as 2 px outlines in numberColor.
                textPaint.reset();
                textPaint.setColor(numberColor);
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(2.0f);
                textPaint.setAntiAlias(true);

                // text paint
                Paint textfillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textfillPaint.setColor(numberColor);
                // 10 sp text, 27 px at 2.75 px per sp after truncation.
                int textSize = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 10, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                textPaint.setTextSize(textSize);
                // Hour labels, 30 degrees apart, starting with 3 o'clock on the right
                for (int hour : hourNumbers) {

                    String hoursStr = String.valueOf(hour);
                    // Bounds measure the glyphs of this label; its width and height shift the
                    // drawing point so the text sits against the label circle.
                    textPaint.getTextBounds(hoursStr, 0, hoursStr.length(), textBounds);
                    // Local copy with the same value as the field, read once per label.
                    String alignment = this.alignment;
                    if (alignment == null) {
                        // Subtracting 3 makes hour 3 map to angle 0, pointing right. Canvas y
                        // grows downward, so hour 12 gives 9*PI/6 = 3*PI/2 with sin -1, placing it
                        // above the center. Example with labelRadius 293 on 1080 x 2340: hour 6
                        // gives angle PI/2, x = 540 - width and y = 1170 + 293 + height/2.
                        double angle = (hour - 3) * (Math.PI / 6);
                        // drawText takes x as the left end of the baseline, so subtracting the
                        // full width makes the label end at the circle point. Adding half the
                        // height lowers the baseline so the glyphs straddle that point;
                        // textBounds.height()/2 is integer division.
                        int x = (int) ((double) (screenWidth / 2) + (double) labelRadius * Math.cos(angle) - (double) textBounds.width() / 1);
                        int y = (int) ((double) (screenHeight / 2) + (double) labelRadius * Math.sin(angle) + textBounds.height() / 2);

                        canvas.drawText(
                                String.valueOf(hour),
                                x,
                                y,
                                textPaint
                        );

                        // continue skips the switch below, so the null case draws each hour
                        // exactly once.
                        continue;
                    }
                    switch (alignment) {
                        case "center":
                            double angle = (hour - 3) * (Math.PI / 6);
                            int x = (int) ((double) (screenWidth / 2) + (double) labelRadius * Math.cos(angle) - (double) textBounds.width() / 1);
                            int y = (int) ((double) (screenHeight / 2) + (double) labelRadius * Math.sin(angle) + textBounds.height() / 2);

                            canvas.drawText(
                                    String.valueOf(hour),
                                    x,
                                    y,
                                    textPaint
                            );

                            continue;
                        case "top_left":

                            double angle2 = (hour - 3) * (Math.PI / 6);
                            // Same center as the other top_left layers, (scale*width/2,
                            // scale*width/2 + 40), with the same label offsets as the centered
                            // case.
                            int x3 = (int) ((double) (screenWidth * scale) / 2 + (double) labelRadius * Math.cos(angle2) - (double) textBounds.width() / 1);
                            int y3 = (int) ((double) ((screenWidth * scale) / 2 + 40) + (double) labelRadius * Math.sin(angle2) + textBounds.height() / 2);

                            canvas.drawText(
                                    String.valueOf(hour),
                                    x3,
                                    y3,
                                    textPaint
                            );
                            continue;
                        case "top_right":

                            double angle4 = (hour - 3) * (Math.PI / 6);
                            int x5 = (int) (screenWidth - (screenWidth * scale) / 2 + (double) labelRadius * Math.cos(angle4) - (double) textBounds.width() / 1);
                            int y5 = (int) ((double) ((screenWidth * scale) / 2 + 40.0f) + (double) labelRadius * Math.sin(angle4) + textBounds.height() / 2);

                            canvas.drawText(
                                    String.valueOf(hour),
                                    x5,
                                    y5,
                                    textPaint
                            );
                            continue;
                        case "bottom_left":

                            double angle3 = (hour - 3) * (Math.PI / 6);
                            int x2 = (int) ((double) (screenWidth * scale) / 2 + (double) labelRadius * Math.cos(angle3) - (double) textBounds.width() / 1);
                            // bottom_left center y is height - scale*width/2 - 30, matching the
                            // rings and hands for this layout.
                            int y2 = (int) (screenHeight - (screenWidth * scale) / 2 - 30 + (double) labelRadius * Math.sin(angle3) + textBounds.height() / 2);

                            canvas.drawText(
                                    String.valueOf(hour),
                                    x2,
                                    y2,
                                    textPaint
                            );

                            continue;
                        case "bottom_right":

                            double angle42 = (hour - 3) * (Math.PI / 6);
                            int x52 = (int) (screenWidth - (screenWidth * scale) / 2 + (double) labelRadius * Math.cos(angle42) - (double) textBounds.width() / 1);
                            int y52 = (int) (screenHeight - (screenWidth * scale) / 2 - 30 + (double) labelRadius * Math.sin(angle42) + textBounds.height() / 2);

                            canvas.drawText(
                                    String.valueOf(hour),
                                    x52,
                                    y52,
                                    textPaint
                            );
                            continue;
                    }

                }
                // From here the layers go ticks, bezel, outer ring, hands and center caps, each
                // painting over the previous ones.
                drawTicks(canvas);
                drawBezel(canvas);
                drawOuterRing(canvas);

                // Drawing hands
                final Calendar now = Calendar.getInstance();
                final float hours = now.get(Calendar.HOUR_OF_DAY);
                final int minutes = now.get(Calendar.MINUTE);
                final int seconds = now.get(Calendar.SECOND);

                // Drawing the hour hand
                double hourAngle = ((hours > 12.0f ? hours - 12 : hours) + minutes / 60.0f) * 5.0f;
                drawHand(canvas, hourAngle, true, false);
                // Drawing the minute hand
                double minuteAngle = minutes;
                drawHand(canvas, minuteAngle, false, false);
                // Drawing the second hand
                double secondAngle = seconds;
                drawHand(canvas, secondAngle, false, true);


                // Center cap drawn last so it covers the point where the hands meet: a 4 sp red
                // dot, then a 2 sp #C0C0C0 dot on top, both at the layout's center.
                if (alignment == null) {
                    int centerDotRadius = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 4, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                    int centerX = screenWidth / 2;
                    int centerY = screenHeight / 2;
                    canvas.drawCircle(centerX, centerY, centerDotRadius, mCircle);
                    Paint centerCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
                    centerCircle.setColor(Color.parseColor("#C0C0C0"));
                    int innerdotRadius = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 2, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                    int centerwidth = screenWidth / 2;
                    canvas.drawCircle(centerwidth, centerY, innerdotRadius, centerCircle);
                } else {
                    switch (alignment) {
                        case "center":
                            int centerDotRadius = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 4, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            int centerX = screenWidth / 2;
                            int centerY = screenHeight / 2;
                            canvas.drawCircle(centerX, centerY, centerDotRadius, mCircle);
                            Paint centerCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
                            centerCircle.setColor(Color.parseColor("#C0C0C0"));
                            int innerdotRadius = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 2, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            int centerwidth = screenWidth / 2;
                            canvas.drawCircle(centerwidth, centerY, innerdotRadius, centerCircle);
                            break;
                        case "top_left":
                            int centerDotRadiusx = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 4, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            float centerXx = (float) (screenWidth * scale) / 2;
                            canvas.drawCircle(centerXx, centerXx + 40, centerDotRadiusx, mCircle);
                            Paint centerCirclex = new Paint(Paint.ANTI_ALIAS_FLAG);
                            centerCirclex.setColor(Color.parseColor("#C0C0C0"));
                            int innerdotRadiusx = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 2, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            float centerwidthx = (float) (screenWidth * scale) / 2;
                            canvas.drawCircle(centerwidthx, centerwidthx + 40, innerdotRadiusx, centerCirclex);
                            break;
                        case "top_right":
                            int centerDotRadiusxx = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 4, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            float centerXxx = (float) (screenWidth - (screenWidth * scale) / 2);
                            float centerYxx = (float) ((screenWidth * scale) / 2 + 40);
                            canvas.drawCircle(centerXxx, centerYxx, centerDotRadiusxx, mCircle);
                            Paint centerCirclexx = new Paint(Paint.ANTI_ALIAS_FLAG);
                            centerCirclexx.setColor(Color.parseColor("#C0C0C0"));
                            int innerdotRadiusxx = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 2, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            float centerwidthxx = (float) (screenWidth - (screenWidth * scale) / 2);
                            float centerwidthyy = (float) (screenWidth * scale / 2 + 40);
                            canvas.drawCircle(centerwidthxx, centerwidthyy, innerdotRadiusxx, centerCirclexx);
                            break;
                        case "bottom_left":
                            int centerDotRadiusxxx = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 4, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            float centerXxxx = (screenWidth * scale) / 2;
                            float centerYxxx = screenHeight - (screenWidth * scale) / 2 - 30;
                            canvas.drawCircle(centerXxxx, centerYxxx, centerDotRadiusxxx, mCircle);
                            Paint centerCirclexxx = new Paint(Paint.ANTI_ALIAS_FLAG);
                            centerCirclexxx.setColor(Color.parseColor("#C0C0C0"));
                            int innerdotRadiusxxx = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 2, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            float centerwidthxxx = (screenWidth * scale) / 2;
                            float centerwidthyyx = (screenHeight - (screenWidth * scale) / 2) - 30;
                            canvas.drawCircle(centerwidthxxx, centerwidthyyx, innerdotRadiusxxx, centerCirclexxx);
                            break;
                        case "bottom_right":
                            int centerDotRadiusxxxx = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 4, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            float centerXxxxx = (float) (screenWidth - (screenWidth * scale) / 2);
                            float centerYxxxxx = (float) (screenHeight - (screenWidth * scale) / 2 - 30);
                            canvas.drawCircle(centerXxxxx, centerYxxxxx, centerDotRadiusxxxx, mCircle);
                            Paint centerCirclexxxx = new Paint(Paint.ANTI_ALIAS_FLAG);
                            centerCirclexxxx.setColor(Color.parseColor("#C0C0C0"));
                            int innerdotRadiusxxxx = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 2, ClockWallpaperService_four.this.getResources().getDisplayMetrics());
                            float centerwidthxxxx = (float) (screenWidth - (screenWidth * scale) / 2);
                            float centerwidthyyxx = (float) (screenHeight - (screenWidth * scale) / 2 - 30);
                            canvas.drawCircle(centerwidthxxxx, centerwidthyyxx, innerdotRadiusxxxx, centerCirclexxxx);
                            break;
                    }
                }

            } catch (NullPointerException e) {
                // Any NullPointerException from the first-frame block through the center caps is
                // printed, and the remaining layers of this frame are not painted.
                e.printStackTrace();
            }


        }

        /**
         * Draws one hand from the layout's center. time is on a 0-60 scale (minutes, seconds, or
         * hours times 5) and becomes angle = time*PI/30 - PI/2, so 0 points straight up and values
         * advance clockwise in canvas coordinates; time 15 gives 15*PI/30 - PI/2 = 0, pointing
         * right.
         */
        public final void drawHand(Canvas canvas, double time, boolean isHour, boolean isSecond) {
            int outerring = (int) toPixels(2, 5.0f);
            int outerLineWidth = (int) toPixels(2, 2.0f);
            // The hour and minute hands share this paint: hourMinuteColor, 5 sp wide, round caps.
            // The second hand changes it to secondColor and a 2 sp width below.
            Paint innercircle = new Paint(Paint.ANTI_ALIAS_FLAG);
            innercircle.setStyle(Paint.Style.STROKE);
            innercircle.setColor(hourMinuteColor);
            innercircle.setStrokeWidth(outerring);
            innercircle.setStrokeCap(Paint.Cap.ROUND);

            Paint innerCircleStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            int strokeWidthh = (int) toPixels(2, 5.0f);
            innerCircleStroke.setStrokeWidth(strokeWidthh);
            innerCircleStroke.setColor(Color.parseColor("#F79120"));
            innerCircleStroke.setStrokeCap(Paint.Cap.ROUND);

            double angle = time * Math.PI / 30 - Math.PI / 2;
            // tail holds the forward length of the hand: clockRadius - tailLength, shortened by
            // hourTailLength for the hour hand. With clockRadius 375, tailLength 54 and
            // hourTailLength 63, the minute and second hands are 321 px and the hour hand 258 px.
            int tail = clockRadius - tailLength;
            if (isHour) tail -= hourTailLength;
            // radius is read only when isSecond, for the counterweight behind the center:
            // handLength - tailLength, e.g. 128 - 54 = 74 px. If numberInset exceeds half the
            // smaller side it comes out negative, which puts the counterweight on the tip side.
            int radius = handLength - (isHour ? hourTailLength : 0) - tailLength;

            // The paint is created on each call, so overriding its color and width for the second
            // hand does not carry over to the hour or minute hand.
            if (isSecond) innercircle.setColor(secondColor);
            if (isSecond) innercircle.setStrokeWidth(outerLineWidth);

            // Null alignment: a line from the screen midpoint, tail px long, along angle.
            if (alignment == null) {
                canvas.drawLine(screenWidth / 2,
                        (screenHeight / 2),
                        (float) (screenWidth / 2 + tail * Math.cos(angle)),
                        (float) (screenHeight / 2 + tail * Math.sin(angle)),
                        innercircle
                );
            } else {
                // Both branches use the same per-alignment centers as drawFace, so in every layout
                // the hands pivot on the center caps.
                if (isSecond) {
                    switch (alignment) {
                        case "center":
                            canvas.drawLine(screenWidth / 2,
                                    (screenHeight / 2),
                                    (float) (screenWidth / 2 + tail * Math.cos(angle)),
                                    (float) (screenHeight / 2 + tail * Math.sin(angle)),
                                    innercircle
                            );
                            break;
                        case "top_left":
                            // top_left pivot is (scale*width/2, scale*width/2 + 40), the same
                            // center as the dial and numerals for this layout.
                            float centerXx = (float) (screenWidth * scale) / 2;
                            canvas.drawLine(centerXx,
                                    40 + centerXx,
                                    (float) (centerXx + tail * Math.cos(angle)),
                                    (float) (centerXx + 40 + tail * Math.sin(angle)),
                                    innercircle
                            );

                            break;
                        case "bottom_left":
                            float centerXxx = (screenWidth * scale) / 2;
                            float centerYxx = screenHeight - (screenWidth * scale) / 2 - 30;
                            canvas.drawLine(centerXxx,
                                    centerYxx,
                                    (float) (centerXxx + tail * Math.cos(angle)),
                                    (float) (centerYxx + tail * Math.sin(angle)),
                                    innercircle
                            );
                            break;
                        case "top_right":
                            float centerXxxx = screenWidth - (screenWidth * scale) / 2;
                            float centerYxxx = (screenWidth * scale) / 2 + 40;
                            canvas.drawLine(centerXxxx,
                                    centerYxxx,
                                    (float) (centerXxxx + tail * Math.cos(angle)),
                                    (float) (centerYxxx + tail * Math.sin(angle)),
                                    innercircle
                            );

                            break;
                        case "bottom_right":
                            float centerXxxxx = screenWidth - (screenWidth * scale) / 2;
                            float centerYxxxx = screenHeight - (screenWidth * scale) / 2 - 30;
                            canvas.drawLine(centerXxxxx,
                                    centerYxxxx,
                                    (float) (centerXxxxx + tail * Math.cos(angle)),
                                    (float) (centerYxxxx + tail * Math.sin(angle)),
                                    innercircle
                            );

                            break;
                    }
                } else {
                    switch (alignment) {
                        case "center":
                            canvas.drawLine(screenWidth / 2,
                                    (screenHeight / 2),
                                    (float) (screenWidth / 2 + tail * Math.cos(angle)),
                                    (float) (screenHeight / 2 + tail * Math.sin(angle)),
                                    innercircle
                            );
                            break;
                        case "top_left":
                            float centerXx = (float) (screenWidth * scale) / 2;
                            canvas.drawLine(centerXx,
                                    40 + centerXx,
                                    (float) (centerXx + tail * Math.cos(angle)),
                                    (float) (centerXx + 40 + tail * Math.sin(angle)),
                                    innercircle
                            );

                            break;
                        case "bottom_left":
                            float centerXxx = (screenWidth * scale) / 2;
                            float centerYxx = screenHeight - (screenWidth * scale) / 2 - 30;
                            canvas.drawLine(centerXxx,
                                    centerYxx,
                                    (float) (centerXxx + tail * Math.cos(angle)),
                                    (float) (centerYxx + tail * Math.sin(angle)),
                                    innercircle
                            );
                            break;
                        case "top_right":
                            float centerXxxx = screenWidth - (screenWidth * scale) / 2;
                            float centerYxxx = (screenWidth * scale) / 2 + 40;
                            canvas.drawLine(centerXxxx,
                                    centerYxxx,
                                    (float) (centerXxxx + tail * Math.cos(angle)),
                                    (float) (centerYxxx + tail * Math.sin(angle)),
                                    innercircle
                            );

                            break;
                        case "bottom_right":
                            float centerXxxxx = screenWidth - (screenWidth * scale) / 2;
                            float centerYxxxx = screenHeight - (screenWidth * scale) / 2 - 30;
                            canvas.drawLine(centerXxxxx,
                                    centerYxxxx,
                                    (float) (centerXxxxx + tail * Math.cos(angle)),
                                    (float) (centerYxxxx + tail * Math.sin(angle)),
                                    innercircle
                            );

                            break;
                    }
                }
            }


            if (isSecond) {
                // Tail of the second hand, pointing away from the tip, ending in a small ring
                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The tail line is stroked 2 sp wide in secondColor; innercircle, now secondColor
                // with a 2 sp stroke, outlines a small ring of radius outerLineWidth at the tail's
                // end.
                int centerDotRadius = (int) toPixels(2, 2.0f);
                fillPaint.setStrokeWidth(centerDotRadius);
                fillPaint.setColor(secondColor);
                fillPaint.setStrokeCap(Paint.Cap.ROUND);
                if (alignment == null) {
                    // Subtracting radius*cos and radius*sin points the tail opposite the tip; at
                    // 15 seconds, angle 0, the tail runs 74 px to the left of the center in the
                    // 1080 px example.
                    canvas.drawLine(screenWidth / 2,
                            (screenHeight / 2),
                            (float) (screenWidth / 2 - radius * Math.cos(angle)),
                            (float) (screenHeight / 2 - radius * Math.sin(angle)), fillPaint);
                    canvas.drawCircle(((float) ((screenWidth / 2) - radius * Math.cos(angle))),
                            (float) ((screenHeight / 2) - radius * Math.sin(angle)), outerLineWidth, innercircle);
                } else {
                    switch (alignment) {
                        case "center":
                            canvas.drawLine(screenWidth / 2,
                                    (screenHeight / 2),
                                    (float) (screenWidth / 2 - radius * Math.cos(angle)),
                                    (float) (screenHeight / 2 - radius * Math.sin(angle)), fillPaint);
                            canvas.drawCircle(((float) ((screenWidth / 2) - radius * Math.cos(angle))),
                                    (float) ((screenHeight / 2) - radius * Math.sin(angle)), outerLineWidth, innercircle);
                            break;
                        case "top_left":
                            float centerX = (float) (screenWidth * scale) / 2;
                            canvas.drawLine(centerX,
                                    centerX + 40,
                                    (float) (centerX - radius * Math.cos(angle)),
                                    (float) ((float) (centerX + 40) - radius * Math.sin(angle)), fillPaint);
                            canvas.drawCircle(((float) (centerX - radius * Math.cos(angle))),
                                    (float) ((float) (centerX + 40) - radius * Math.sin(angle)), outerLineWidth, innercircle);
                            break;
                        case "top_right":
                            float centerXx = (float) (screenWidth - (screenWidth * scale) / 2);
                            float centerYx = (float) ((screenWidth * scale / 2) + 40);
                            canvas.drawLine(centerXx,
                                    centerYx,
                                    (float) (centerXx - radius * Math.cos(angle)),
                                    (float) (centerYx - radius * Math.sin(angle)), fillPaint);
                            canvas.drawCircle(((float) (centerXx - radius * Math.cos(angle))),
                                    (float) ((centerYx) - radius * Math.sin(angle)), outerLineWidth, innercircle);
                            break;
                        case "bottom_left":
                            float centerXxx = (float) ((screenWidth * scale) / 2);
                            float centerYxx = (float) (screenHeight - (screenWidth * scale) / 2 - 30);
                            canvas.drawLine(centerXxx,
                                    centerYxx,
                                    (float) (centerXxx - radius * Math.cos(angle)),
                                    (float) (centerYxx - radius * Math.sin(angle)), fillPaint);
                            canvas.drawCircle(((float) (centerXxx - radius * Math.cos(angle))),
                                    (float) ((centerYxx) - radius * Math.sin(angle)), outerLineWidth, innercircle);
                            break;
                        case "bottom_right":
                            float centerXxxx = (float) (screenWidth - (screenWidth * scale) / 2);
                            float centerYxxx = (float) (screenHeight - (screenWidth * scale) / 2 - 30);
                            canvas.drawLine(centerXxxx,
                                    centerYxxx,
                                    (float) (centerXxxx - radius * Math.cos(angle)),
                                    (float) (centerYxxx - radius * Math.sin(angle)), fillPaint);
                            canvas.drawCircle(((float) (centerXxxx - radius * Math.cos(angle))),
                                    (float) ((centerYxxx) - radius * Math.sin(angle)), outerLineWidth, innercircle);
                            break;
                    }
                }

            }
        }

        /**
         * Draws 60 marks: every fifth index is an hour tick in dotsColor, 4 sp wide, and the rest
         * are minute ticks in lineColor, 2 sp wide. Points use sin for x and -cos for y, so angle
         * 0 is straight up and angles grow clockwise. Each offset is divided by 1.7, or by 1.2 for
         * top_left and bottom_left, before the center is added, which pulls the tick circle toward
         * the center.
         */
        public final void drawTicks(Canvas canvas) {
            int dashWidth = (int) toPixels(2, 4.0f);
            Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dashPaint.setColor(dotsColor);
            dashPaint.setStrokeWidth(dashWidth);
            dashPaint.setTextSize(10f);
            dashPaint.setStrokeCap(Paint.Cap.ROUND);

            // Hour ticks span from centerX - dashLength out to centerX before that division, so
            // they are only a few pixels long; with round caps on the wide stroke they render
            // close to dots. At 2.75 px per sp, dashLength is 6 and dashRadius 4.125, cast to 4
            // below.
            int dashLength = (int) toPixels(2, 2.5f);
            float dashRadius = toPixels(2, 1.5f);
            try {


                if (alignment == null) {

                    // In the null and center cases the tick circle is sized from half the canvas
                    // width, not from minDim: for a 1080 wide canvas, canvas.getWidth()/2 is
                    // integer 540 and the outer end of each tick sits at 540/1.7, about 317.6 px
                    // from the center.
                    float centerX = canvas.getWidth() / 2;
                    float centerY = canvas.getHeight() / 2;

                    float innerRadius = centerX - dashLength;
                    float stickRadius = centerX - (int) dashRadius;

                    for (int i = 0; i < 60; i++) {
                        if (i % 5 == 0) {
                            // Hour ticks
                            float angle = (float) (i * Math.PI * 2 / 12);
                            float startX = (float) Math.sin(angle) * innerRadius;
                            float startY = (float) -Math.cos(angle) * innerRadius;
                            float endX = (float) Math.sin(angle) * centerX;
                            float endY = (float) -Math.cos(angle) * centerX;
                            canvas.drawLine((float) (startX / 1.7 + centerX), (float) (startY / 1.7 + centerY), (float) (endX / 1.7 + centerX), (float) (endY / 1.7 + centerY), dashPaint);
                        } else {
                            // Second ticks
                            int borderWidth = (int) toPixels(2, 2.0f);
                            Paint lineTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            lineTickPaint.setColor(lineColor);
                            lineTickPaint.setStrokeWidth(borderWidth);
                            lineTickPaint.setStrokeCap(Paint.Cap.ROUND);

                            // Minute ticks step 6 degrees; the indices skipped here, multiples of
                            // 5, are the 30-degree positions, so minute and hour ticks never share
                            // a spot.
                            float angle = (float) (i * Math.PI * 2 / 60);
                            float startX = (float) Math.sin(angle) * stickRadius;
                            float startY = (float) -Math.cos(angle) * stickRadius;
                            float endX = (float) Math.sin(angle) * centerX;
                            float endY = (float) -Math.cos(angle) * centerX;
                            canvas.drawLine((float) (startX / 1.7 + centerX), (float) (startY / 1.7 + centerY), (float) (endX / 1.7 + centerX), (float) (endY / 1.7 + centerY), lineTickPaint);
                        }
                    }
                } else {
                    switch (alignment) {
                        case "center":
                            float centerX = canvas.getWidth() / 2;
                            float centerY = canvas.getHeight() / 2;

                            float innerRadius = centerX - dashLength;
                            float stickRadius = centerX - (int) dashRadius;

                            for (int i = 0; i < 60; i++) {
                                if (i % 5 == 0) {
                                    // Hour ticks
                                    float angle = (float) (i * Math.PI * 2 / 12);
                                    float startX = (float) Math.sin(angle) * innerRadius;
                                    float startY = (float) -Math.cos(angle) * innerRadius;
                                    float endX = (float) Math.sin(angle) * centerX;
                                    float endY = (float) -Math.cos(angle) * centerX;
                                    canvas.drawLine((float) (startX / 1.7 + centerX), (float) (startY / 1.7 + centerY), (float) (endX / 1.7 + centerX), (float) (endY / 1.7 + centerY), dashPaint);
                                } else {
                                    // Second ticks
                                    int borderWidth = (int) toPixels(2, 2.0f);
                                    Paint lineTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    lineTickPaint.setColor(lineColor);
                                    lineTickPaint.setStrokeWidth(borderWidth);
                                    lineTickPaint.setStrokeCap(Paint.Cap.ROUND);

                                    float angle = (float) (i * Math.PI * 2 / 60);
                                    float startX = (float) Math.sin(angle) * stickRadius;
                                    float startY = (float) -Math.cos(angle) * stickRadius;
                                    float endX = (float) Math.sin(angle) * centerX;
                                    float endY = (float) -Math.cos(angle) * centerX;
                                    canvas.drawLine((float) (startX / 1.7 + centerX), (float) (startY / 1.7 + centerY), (float) (endX / 1.7 + centerX), (float) (endY / 1.7 + centerY), lineTickPaint);
                                }
                            }
                            break;
                        case "top_left":

                            // Corner layouts size the tick circle from the center's x coordinate.
                            // For top_left on a 1080 wide screen that is 437.4/1.2, about 364.5
                            // px; top_right and bottom_right use 642.6/1.7, about 378 px, so the
                            // ring's radius differs between left and right layouts.
                            float centerXX = (float) (screenWidth * scale) / 2;
                            float centerYY = centerXX + 40;
                            float innerRadiuss = centerXX - dashLength;
                            float stickRadiuss = centerXX - (int) dashRadius;

                            for (int i = 0; i < 60; i++) {
                                if (i % 5 == 0) {
                                    // Hour ticks
                                    float angle = (float) (i * Math.PI * 2 / 12);
                                    float startX = (float) Math.sin(angle) * innerRadiuss;
                                    float startY = (float) -Math.cos(angle) * innerRadiuss;
                                    float endX = (float) Math.sin(angle) * centerXX;
                                    float endY = (float) -Math.cos(angle) * centerXX;
                                    canvas.drawLine((float) (startX / 1.2 + centerXX), (float) (startY / 1.2 + centerYY), (float) (endX / 1.2 + centerXX), (float) (endY / 1.2 + centerYY), dashPaint);
                                } else {
                                    // Second ticks
                                    int borderWidth = (int) toPixels(2, 2.0f);
                                    Paint lineTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    lineTickPaint.setColor(lineColor);
                                    lineTickPaint.setStrokeWidth(borderWidth);
                                    lineTickPaint.setStrokeCap(Paint.Cap.ROUND);

                                    float angle = (float) (i * Math.PI * 2 / 60);
                                    float startX = (float) Math.sin(angle) * stickRadiuss;
                                    float startY = (float) -Math.cos(angle) * stickRadiuss;
                                    float endX = (float) Math.sin(angle) * centerXX;
                                    float endY = (float) -Math.cos(angle) * centerXX;
                                    canvas.drawLine((float) (startX / 1.2 + centerXX), (float) (startY / 1.2 + centerYY), (float) (endX / 1.2 + centerXX), (float) (endY / 1.2 + centerYY), lineTickPaint);
                                }
                            }
                            break;
                        case "bottom_left":

                            float centerXXX = (float) (screenWidth * scale) / 2;
                            // Same bottom_left center as the other layers: height minus
                            // scale*width/2 minus 30.
                            float centerYYY = screenHeight - centerXXX - 30;
                            float innerRadiusss = centerXXX - dashLength;
                            float stickRadiusss = centerXXX - (int) dashRadius;

                            for (int i = 0; i < 60; i++) {
                                if (i % 5 == 0) {
                                    // Hour ticks
                                    float angle = (float) (i * Math.PI * 2 / 12);
                                    float startX = (float) Math.sin(angle) * innerRadiusss;
                                    float startY = (float) -Math.cos(angle) * innerRadiusss;
                                    float endX = (float) Math.sin(angle) * centerXXX;
                                    float endY = (float) -Math.cos(angle) * centerXXX;
                                    canvas.drawLine((float) (startX / 1.2 + centerXXX), (float) (startY / 1.2 + centerYYY), (float) (endX / 1.2 + centerXXX), (float) (endY / 1.2 + centerYYY), dashPaint);
                                } else {
                                    // Second ticks
                                    int borderWidth = (int) toPixels(2, 2.0f);
                                    Paint lineTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    lineTickPaint.setColor(lineColor);
                                    lineTickPaint.setStrokeWidth(borderWidth);
                                    lineTickPaint.setStrokeCap(Paint.Cap.ROUND);

                                    float angle = (float) (i * Math.PI * 2 / 60);
                                    float startX = (float) Math.sin(angle) * stickRadiusss;
                                    float startY = (float) -Math.cos(angle) * stickRadiusss;
                                    float endX = (float) Math.sin(angle) * centerXXX;
                                    float endY = (float) -Math.cos(angle) * centerXXX;
                                    canvas.drawLine((float) (startX / 1.2 + centerXXX), (float) (startY / 1.2 + centerYYY), (float) (endX / 1.2 + centerXXX), (float) (endY / 1.2 + centerYYY), lineTickPaint);
                                }
                            }
                            break;
                        case "top_right":

                            // top_right center matches the other top_right layers; its radius
                            // comes from this x value, so it grows as the screen gets wider.
                            float centerXXXX = (float) (screenWidth - (screenWidth * scale) / 2);
                            float centerYYYY = (float) ((screenWidth * scale) / 2 + 40);
                            float innerRadiussss = centerXXXX - dashLength;
                            float stickRadiussss = centerXXXX - (int) dashRadius;

                            for (int i = 0; i < 60; i++) {
                                if (i % 5 == 0) {
                                    // Hour ticks
                                    float angle = (float) (i * Math.PI * 2 / 12);
                                    float startX = (float) Math.sin(angle) * innerRadiussss;
                                    float startY = (float) -Math.cos(angle) * innerRadiussss;
                                    float endX = (float) Math.sin(angle) * centerXXXX;
                                    float endY = (float) -Math.cos(angle) * centerXXXX;
                                    canvas.drawLine((float) (startX / 1.7 + centerXXXX), (float) (startY / 1.7 + centerYYYY), (float) (endX / 1.7 + centerXXXX), (float) (endY / 1.7 + centerYYYY), dashPaint);
                                } else {
                                    // Second ticks
                                    int borderWidth = (int) toPixels(2, 2.0f);
                                    Paint lineTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    lineTickPaint.setColor(lineColor);
                                    lineTickPaint.setStrokeWidth(borderWidth);
                                    lineTickPaint.setStrokeCap(Paint.Cap.ROUND);

                                    float angle = (float) (i * Math.PI * 2 / 60);
                                    float startX = (float) Math.sin(angle) * stickRadiussss;
                                    float startY = (float) -Math.cos(angle) * stickRadiussss;
                                    float endX = (float) Math.sin(angle) * centerXXXX;
                                    float endY = (float) -Math.cos(angle) * centerXXXX;
                                    canvas.drawLine((float) (startX / 1.7 + centerXXXX), (float) (startY / 1.7 + centerYYYY), (float) (endX / 1.7 + centerXXXX), (float) (endY / 1.7 + centerYYYY), lineTickPaint);
                                }
                            }
                            break;
                        case "bottom_right":

                            float centerXXXXX = (float) (screenWidth - (screenWidth * scale) / 2);
                            float centerYYYYY = (float) (screenHeight - (screenWidth * scale) / 2 - 30);
                            float innerRadiusssss = centerXXXXX - dashLength;
                            float stickRadiusssss = centerXXXXX - (int) dashRadius;

                            for (int i = 0; i < 60; i++) {
                                if (i % 5 == 0) {
                                    // Hour ticks
                                    float angle = (float) (i * Math.PI * 2 / 12);
                                    float startX = (float) Math.sin(angle) * innerRadiusssss;
                                    float startY = (float) -Math.cos(angle) * innerRadiusssss;
                                    float endX = (float) Math.sin(angle) * centerXXXXX;
                                    float endY = (float) -Math.cos(angle) * centerXXXXX;
                                    canvas.drawLine((float) (startX / 1.7 + centerXXXXX), (float) (startY / 1.7 + centerYYYYY), (float) (endX / 1.7 + centerXXXXX), (float) (endY / 1.7 + centerYYYYY), dashPaint);
                                } else {
                                    // Second ticks
                                    int borderWidth = (int) toPixels(2, 2.0f);
                                    Paint lineTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    lineTickPaint.setColor(lineColor);
                                    lineTickPaint.setStrokeWidth(borderWidth);
                                    lineTickPaint.setStrokeCap(Paint.Cap.ROUND);

                                    float angle = (float) (i * Math.PI * 2 / 60);
                                    float startX = (float) Math.sin(angle) * stickRadiusssss;
                                    float startY = (float) -Math.cos(angle) * stickRadiusssss;
                                    float endX = (float) Math.sin(angle) * centerXXXXX;
                                    float endY = (float) -Math.cos(angle) * centerXXXXX;
                                    canvas.drawLine((float) (startX / 1.7 + centerXXXXX), (float) (startY / 1.7 + centerYYYYY), (float) (endX / 1.7 + centerXXXXX), (float) (endY / 1.7 + centerYYYYY), lineTickPaint);
                                }
                            }
                            break;
                    }
                }
            } catch (NullPointerException e) {
                // A NullPointerException stops the remaining ticks for this frame and is printed;
                // drawFace then goes on to the bezel.
                e.printStackTrace();
            }


        }

    }
}
