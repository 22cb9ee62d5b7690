/*
 * Paints an analog clock as a live wallpaper: the service builds one ClockEngine per wallpaper
 * instance, and the engine keeps drawTask posted on its Handler while it is visible. drawFrame
 * paints the dial in a fixed order: background disc, hour marks, minute marks, gray rings, an
 * inner tick dial, gradient rings, then the three hands through drawHand and finally a center dot,
 * so later shapes cover earlier ones. Radii computed at the top of drawFrame are cached in fields
 * and read by drawHand, which is only called after that sizing step. onSurfaceChanged stores the
 * surface height, which drawFrame uses to pick how far the marks are scaled in.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.support.v4.media.b_2;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;

import androidx.appcompat.widget.w0_2;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import java.util.Calendar;

import units.DimensionUnits;

/**
 * Service whose only role in the shown code is to build a new ClockEngine for each onCreateEngine
 * request.
 */
public final class ClockWallpaperservice_nine extends WallpaperService {

    /**
     * Engine state has two parts: geometry cached per canvas size (insets, radii, trims, shared
     * paints) and lifecycle state (visible, surfaceHeight) updated by the surface and visibility
     * callbacks.
     */
    public final class ClockEngine extends WallpaperService.Engine {
        /**
         * Canvas size seen at the last resize; a mismatch with the current canvas makes drawFrame
         * recompute every radius below.
         */
        public int canvasHeight;
        public int canvasWidth;
        /**
         * Fixed 50-pixel inset, not density-scaled; outerRadius is half the shorter side minus
         * this, so outerRadius + faceInset always gives back that half side.
         */
        public int faceInset;
        /**
         * Fixed 100-pixel inset for innerRadius; the gray rings add it back to recover the half
         * side before subtracting their own offsets.
         */
        public int ringInset;
        /**
         * One twentieth of the shorter side, taken off the hand lengths in drawHand, e.g. 54 px on
         * a 1080-pixel side.
         */
        public int handTrim;
        /**
         * Half the shorter side minus ringInset; drawHand derives the second-hand length from it.
         */
        public int innerRadius;

        /**
         * new Handler() binds to the Looper of the thread that constructs the engine, so drawTask
         * runs on that thread.
         */
        public final Handler handler = new Handler();
        /**
         * One Runnable instance is posted and removed by the constructor and the callbacks;
         * because it is the same object, removeCallbacks cancels every pending post of it.
         */
        public final Runnable drawTask = new w0_2(this, 12);

        /**
         * Starts true so the first onSurfaceChanged reposts drawTask even before any visibility
         * callback arrives.
         */
        public boolean visible = true;
        public int outerRadius;
        /**
         * One seventeenth of the shorter side; drawHand takes it off the hour hand on top of
         * handTrim, e.g. 63 px on a 1080-pixel side.
         */
        public int secondHandTrim;
        public Paint strokePaint;
        public Paint fillPaint;
        /**
         * False until drawFrame first sizes the engine, which forces the sizing block to run on
         * the first frame whatever the canvas size.
         */
        public boolean sizeInitialized;
        /**
         * Height from the latest onSurfaceChanged; zero before that, so the height tests in
         * drawFrame then depend on the stroke widths alone.
         */
        public int surfaceHeight;

        /**
         * Posting drawTask here schedules a first run as soon as the Handler's looper gets to it,
         * before any surface callback.
         */
        public ClockEngine() {
            super();
            Context context = ClockWallpaperservice_nine.this;
            Resources resources = context.getResources();
            SharedPreferences mPrefs = context.getSharedPreferences(resources.getString(R.string.my_shared_prefrences), 0);
            Color.parseColor("#3F51B5");
            handler.post(drawTask);
        }

        /**
         * Paints one complete frame, taking its size from the canvas rather than from the surface
         * callbacks; every shape is placed around half the canvas width and height, so the dial
         * stays centered. Each call builds new Paint objects for the marks, rings and hands.
         */
        public final void drawFrame(Canvas canvas) {
            // Sizes are taken from the canvas and recomputed whenever its dimensions change,
            // so a later rotation gets new radii.
            if (!sizeInitialized || canvas.getWidth() != canvasWidth || canvas.getHeight() != canvasHeight) {
                // Paint(1) sets Paint.ANTI_ALIAS_FLAG; the two shared paints are rebuilt only on a
                // resize but reconfigured every frame below.
                strokePaint = new Paint(1);
                fillPaint = new Paint(1);
                canvasHeight = canvas.getHeight();
                canvasWidth = canvas.getWidth();
                Log.e("width", "" + canvasWidth);
                Log.e("width", "" + canvasHeight);
                faceInset = 50;
                ringInset = 100;
                // Worked example for a 1080 x 1920 canvas: minSide 1080, halfSide 540, outerRadius
                // 490, innerRadius 440, handTrim 54, secondHandTrim 63. Integer division floors
                // odd sizes, so a 1081 side also gives halfSide 540.
                int minSide = Math.min(canvasHeight, canvasWidth);
                int halfSide = minSide / 2;
                outerRadius = halfSide - faceInset;
                innerRadius = halfSide - ringInset;
                handTrim = minSide / 20;
                secondHandTrim = minSide / 17;
                sizeInitialized = true;
            }

            if (fillPaint != null) {
                fillPaint.setColor(-16777216);
            }

            if (fillPaint != null) {
                fillPaint.setStyle(Paint.Style.FILL);
            }

            // The integer division runs before the float conversion, so an odd width puts the
            // center half a pixel left of the true middle.
            float faceCenterX = canvasWidth / 2;

            float faceCenterY = canvasHeight / 2;

            // Adding the inset back makes the background disc exactly half the shorter side,
            // touching the two nearer edges.
            float faceRadius = outerRadius + faceInset;

            canvas.drawCircle(faceCenterX, faceCenterY, faceRadius, fillPaint);

            if (strokePaint != null) {
                strokePaint.reset();
            }

            if (strokePaint != null) {
                strokePaint.setColor(-16777216);
            }

            if (strokePaint != null) {
                strokePaint.setStyle(Paint.Style.STROKE);
            }

            if (strokePaint != null) {
                strokePaint.setStrokeWidth(4.0f);
            }

            if (strokePaint != null) {
                strokePaint.setAntiAlias(true);
            }

            int textSize = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 14.0f);

            if (strokePaint != null) {
                strokePaint.setTextSize(textSize);
            }

            // Fill paint for the center dot that is drawn last, on top of all three hands.
            Paint paint1 = new Paint(1);
            paint1.setStyle(Paint.Style.FILL);
            paint1.setColor(-65536);

            int hourMarkWidth = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 4.0f);

            Paint hourMarkPaint2 = new Paint(1);
            hourMarkPaint2.setColor(-1);
            hourMarkPaint2.setStrokeWidth(hourMarkWidth);
            hourMarkPaint2.setTextSize(10.0f);
            hourMarkPaint2.setStrokeCap(Paint.Cap.ROUND);

            int hourMarkStrokePaint2 = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 20.0f);

            TypedValue.applyDimension(2, 1.5f, ClockWallpaperservice_nine.this.getResources().getDisplayMetrics());

            float centerX2 = canvas.getWidth() / 2;

            float centerY2 = canvas.getHeight() / 2;

            // Hour marks use half the canvas width, not the shorter side, as their outer radius,
            // so on a landscape canvas they follow the wider dimension; the inner end sits the
            // converted 20-unit value closer in.
            float innerRadius15 = centerX2 - hourMarkStrokePaint2;

            // Only every fifth i draws; the angle is i times 30 degrees, so i = 0, 5, 10 ... 55
            // land at 0, 150, 300, 90, 240, 30, 180, 330, 120, 270, 60, 210 degrees, twelve
            // distinct hour positions.
            for (int i = 0; i < 60; i++) {
                if (i % 5 == 0) {
                    if (hourMarkWidth != 1440) {
                        int height = surfaceHeight;
                        // When this holds, the identical segment is drawn here and again just
                        // below, over the same pixels.
                        if (height != 2560 && (hourMarkWidth == 720 || height == 1208)) {
                            double rotation1 = (float) (i * 3.141592653589793d * 2.0d / 12);
                            float innerX = (float) Math.sin(rotation1) * innerRadius15;
                            float innerY = (float) -Math.cos(rotation1) * innerRadius15;
                            float outerX = (float) Math.sin(rotation1) * centerX2;
                            float outerY = (float) -Math.cos(rotation1) * centerX2;
                            canvas.drawLine(
                                    (float) (innerX / 1.65 + centerX2),
                                    (float) (innerY / 1.65 + centerY2),
                                    (float) (outerX / 1.65 + centerX2),
                                    (float) (outerY / 1.65 + centerY2),
                                    hourMarkPaint2
                            );
                        }
                    }
                    // Sine gives x and negative cosine gives y, so angle 0 points straight up on
                    // the y-down canvas; both ends are divided by 1.65, e.g. 540 / 1.65 ≈ 327 px
                    // from the center on a 1080-wide canvas.
                    double rotation1 = (float) (i * 3.141592653589793d * 2.0d / 12);
                    float innerX = (float) Math.sin(rotation1) * innerRadius15;
                    float innerY = (float) -Math.cos(rotation1) * innerRadius15;
                    float outerX = (float) Math.sin(rotation1) * centerX2;
                    float outerY = (float) -Math.cos(rotation1) * centerX2;
                    canvas.drawLine(
                            (float) (innerX / 1.65 + centerX2),
                            (float) (innerY / 1.65 + centerY2),
                            (float) (outerX / 1.65 + centerX2),
                            (float) (outerY / 1.65 + centerY2),
                            hourMarkPaint2
                    );
                }
            }

            int minMarkPaint = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 2.0f);

            Paint minutePaint1 = new Paint(1);
            minutePaint1.setStrokeWidth(minMarkPaint);
            minutePaint1.setColor(-1);
            minutePaint1.setStrokeCap(Paint.Cap.ROUND);
            minutePaint1.setStyle(Paint.Style.STROKE);

            int minMarkPaint2r = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 4.0f);

            float minMarkCenterX = canvas.getWidth() / 2;

            float minMarkCenterY = canvas.getHeight() / 2;

            float minMarkRadius = minMarkCenterX - minMarkPaint2r;

            // Sixty minute marks at 6-degree steps, each scaled in by fill the same way the hour
            // marks use 1.65.
            for (int i = 0; i < 60; i++) {
                // True for i = 0, 15, 30 and 45, the twelve, three, six and nine o'clock
                // positions.
                boolean quarter = i % 15 == 0;
                double fill;
                boolean orange;
                // scale and colour depend on the stroke width and the surface height;
                // quarter marks are always orange
                if (minMarkPaint == 1440 || surfaceHeight == 2560) {
                    fill = 1.48;
                    orange = quarter;
                } else if (minMarkPaint == 720 || surfaceHeight == 1208) {
                    fill = 1.58;
                    orange = quarter;
                } else if (minMarkPaint == 1080 || surfaceHeight == 1776) {
                    // The first matching branch wins; surfaceHeight 1776 with no width match lands
                    // here, putting outer ends at 540 / 1.44 = 375 px on a 1080-wide canvas, and
                    // in this branch and the default every mark is orange, not only quarters.
                    fill = 1.44;
                    orange = true;
                } else {
                    fill = 1.48;
                    orange = true;
                }
                Paint paintMin = minutePaint1;
                // Each orange mark gets its own new Paint that copies the stroke width, cap and
                // style of minutePaint1 and changes only the color.
                if (orange) {
                    paintMin = new Paint(1);
                    paintMin.setStrokeWidth(minMarkPaint);
                    paintMin.setColor(Color.parseColor("#F79120"));
                    paintMin.setStrokeCap(Paint.Cap.ROUND);
                    paintMin.setStyle(Paint.Style.STROKE);
                }
                double rotation = (float) (i * 3.141592653589793d * 2.0d / 60);
                float x0 = (float) Math.sin(rotation) * minMarkRadius;
                float y0 = (float) -Math.cos(rotation) * minMarkRadius;
                float x1 = (float) Math.sin(rotation) * minMarkCenterX;
                float y1 = (float) -Math.cos(rotation) * minMarkCenterX;
                canvas.drawLine(
                        (float) (x0 / fill + minMarkCenterX),
                        (float) (y0 / fill + minMarkCenterY),
                        (float) (x1 / fill + minMarkCenterX),
                        (float) (y1 / fill + minMarkCenterY),
                        paintMin
                );
            }

            int rimStrokePaint3 = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 2.0f);

            Paint rimPaint2b = new Paint(1);
            rimPaint2b.setStrokeWidth(rimStrokePaint3);
            rimPaint2b.setColor(-12303292);
            rimPaint2b.setStyle(Paint.Style.STROKE);

            int rimInnerR = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 65.0f);

            // innerRadius + ringInset equals half the shorter side, so the three gray rings sit at
            // fixed converted offsets of 65, 70 and 110 units in from the dial edge.
            canvas.drawCircle(canvasWidth / 2, canvasHeight / 2, (innerRadius + ringInset) - rimInnerR, rimPaint2b);

            int rimStrokePaint7a = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 2.0f);

            Paint rimPaint7b = new Paint(1);
            rimPaint7b.setStrokeWidth(rimStrokePaint7a);
            rimPaint7b.setColor(-12303292);
            rimPaint7b.setStyle(Paint.Style.STROKE);

            int rimInnerR70 = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 70.0f);

            canvas.drawCircle(canvasWidth / 2, canvasHeight / 2, (innerRadius + ringInset) - rimInnerR70, rimPaint7b);

            int rimStrokePaint3a = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 3.0f);

            Paint rimPaint3b = new Paint(1);
            rimPaint3b.setStrokeWidth(rimStrokePaint3a);
            rimPaint3b.setColor(-12303292);
            rimPaint3b.setStyle(Paint.Style.STROKE);

            int rimInnerR110 = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 110.0f);

            canvas.drawCircle(canvasWidth / 2, canvasHeight / 2, (innerRadius + ringInset) - rimInnerR110, rimPaint3b);

            int warnTickStrokePaint2 = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 2.0f);

            Paint tickPaint2a = new Paint(1);
            DimensionUnits.setStrokeAndColor(tickPaint2a, warnTickStrokePaint2, "#919191");
            tickPaint2a.setStyle(Paint.Style.STROKE);

            float warnTickCenterX = canvas.getWidth() / 2;

            float warnTickCenterY = canvas.getHeight() / 2;

            // Outer tick ends fall at half the width divided by fill14, e.g. 540 / 2.3 ≈ 235 px,
            // forming a small inner dial of sixty ticks.
            float warnTickRadius = warnTickCenterX - (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 10.0f);

            for (int i = 0; i < 60; i++) {
                double fill14;
                // 2.63 is chosen only when the width is not 1440, the height is not 2560, and
                // either the width is 720 or the height is 1208; every other case uses 2.3.
                if (warnTickStrokePaint2 != 1440 && surfaceHeight != 2560
                        && (warnTickStrokePaint2 == 720 || surfaceHeight == 1208)) {
                    fill14 = 2.63;
                } else {
                    fill14 = 2.3;
                }
                double rotation14 = (float) (i * 3.141592653589793d * 2.0d / 60);
                float innerX = (float) Math.sin(rotation14) * warnTickRadius;
                float innerY = (float) -Math.cos(rotation14) * warnTickRadius;
                float outerX = (float) Math.sin(rotation14) * warnTickCenterX;
                float outerY = (float) -Math.cos(rotation14) * warnTickCenterX;
                canvas.drawLine(
                        (float) (innerX / fill14 + warnTickCenterX),
                        (float) (innerY / fill14 + warnTickCenterY),
                        (float) (outerX / fill14 + warnTickCenterX),
                        (float) (outerY / fill14 + warnTickCenterY),
                        tickPaint2a
                );
            }

            DimensionUnits.parseColors("#313131", "#474747", "#282828", "#383838");

            int rimStrokePaint8 = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 20.0f);

            Paint f3Paint = new Paint(1);
            f3Paint.setStrokeWidth(rimStrokePaint8);
            f3Paint.setStyle(Paint.Style.STROKE);

            int rimInnerR50 = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 50.0f);

            // The gradient runs from (0,0) to (100,70) in canvas coordinates and MIRROR repeats it
            // back and forth, so the ring far from that origin still shows alternating bands of
            // the two grays.
            f3Paint.setShader(new LinearGradient(
                    0.0f,
                    0.0f,
                    100.0f,
                    70.0f,
                    new int[]{Color.parseColor("#313131"), Color.parseColor("#474747")},
                    null,
                    Shader.TileMode.MIRROR
            ));

            // Radius is half the shorter side minus the converted 50 units; the 20-unit stroke is
            // centered on that radius.
            canvas.drawCircle(canvasWidth / 2, canvasHeight / 2, (outerRadius + faceInset) - rimInnerR50, f3Paint);

            int[] colorsPaint2 = {Color.parseColor("#40aeaf"), Color.parseColor("#316263")};

            int faceStrokePaint3 = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 3.0f);

            Paint centerPaint2 = new Paint(1);
            centerPaint2.setStrokeWidth(faceStrokePaint3);
            centerPaint2.setStyle(Paint.Style.STROKE);

            int centerInsetPaint2 = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 60.0f);

            // Centered on the dial, the sweep blends from the first color to the second once
            // around the ring, starting from the positive x axis at three o'clock.
            centerPaint2.setShader(new SweepGradient(
                    canvasWidth / 2,
                    canvasHeight / 2,
                    colorsPaint2,
                    null
            ));

            canvas.drawCircle(canvasWidth / 2, canvasHeight / 2, (outerRadius + faceInset) - centerInsetPaint2, centerPaint2);

            Calendar cal = Calendar.getInstance();

            // HOUR_OF_DAY runs 0 to 23; values above 12 fold to 1 to 11 while 12 stays 12, and 12
            // × 5 = 60 sixtieths lands on the same spot as 0.
            float hours = cal.get(Calendar.HOUR_OF_DAY);

            // Hours become sixtieths of a turn: 15:30 gives (3 + 0.5) × 5 = 17.5, i.e. 105 degrees
            // clockwise from twelve. The minute fraction moves the hour hand between marks, while
            // the minute and second hands step in whole units.
            drawHand(canvas, ((hours > 12.0f ? hours - 12 : hours) + cal.get(Calendar.MINUTE) / 60.0f) * 5.0f, true, false);

            drawHand(canvas, cal.get(Calendar.MINUTE), false, false);

            // Hands are drawn hour, minute, second, so the second hand lies on top of the other
            // two.
            drawHand(canvas, cal.get(Calendar.SECOND), false, true);

            int centerPaint8 = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 4.0f);

            canvas.drawCircle(canvasWidth / 2, canvasHeight / 2, centerPaint8, paint1);
        }

        /**
         * Draws one hand from the canvas center; rotation is in sixtieths of a turn, hour shortens
         * the hand, and sixtieth selects the thin pink second-hand style and length. It reads
         * radii and trims cached by drawFrame's sizing block.
         */
        public final void drawHand(Canvas canvas, double rotation, boolean hour, boolean sixtieth) {
            int handWidth = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 5.0f);
            int secondHandWidth = (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 2.0f);
            Paint paint = new Paint(1);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(-1);
            paint.setStrokeWidth(handWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            Paint accentPaint = new Paint(1);
            DimensionUnits.setStrokeAndColor(accentPaint, (int) DimensionUnits.applyDimension(ClockWallpaperservice_nine.this, 2, 5.0f), "#F79120");
            accentPaint.setStrokeCap(Paint.Cap.ROUND);
            // 0 points to twelve o'clock
            double angle = 3.141592653589793 * rotation / 30 - 1.5707963267948966;
            int trim = handTrim;
            // On a 1080-pixel side the minute hand is 490 − 54 = 436 px and the hour hand, after
            // the next step, 436 − 63 = 373 px.
            int handLength = outerRadius - trim;
            if (hour) {
                handLength -= secondHandTrim;
            }
            // For non-hour calls secondHandLength becomes innerRadius − handTrim, 440 − 54 = 386
            // px on a 1080-pixel side; the hour adjustments change it, but it is read only when
            // sixtieth is set.
            int innerLength = innerRadius;
            if (hour) {
                innerLength -= trim;
                trim = secondHandTrim;
            }
            int secondHandLength = innerLength - trim;
            if (sixtieth) {
                paint.setColor(Color.parseColor("#ff009e"));
            }
            if (sixtieth) {
                paint.setStrokeWidth(secondHandWidth);
            }
            float endX;
            float endY;
            float startX;
            float startY;
            // Both branches compute the end point the same way and differ only in the length:
            // secondHandLength for the second hand, handLength otherwise.
            if (sixtieth) {
                int centerX = canvasWidth / 2;
                startY = canvasHeight / 2;
                double cos = Math.cos(angle);
                double length = secondHandLength;
                endY = (float) b_2.d(angle, length, canvasHeight / 2);
                // The x end is cos(angle) × length added to the center x.
                endX = (float) (cos * length + centerX);
                startX = centerX;
            } else {
                int centerX = canvasWidth / 2;
                startY = canvasHeight / 2;
                double cos = Math.cos(angle);
                double length = handLength;
                endY = (float) b_2.d(angle, length, canvasHeight / 2);
                endX = (float) (cos * length + centerX);
                startX = centerX;
            }
            canvas.drawLine(startX, startY, endX, endY, paint);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Stored first so the next drawFrame chooses its mark scales from the new height.
            surfaceHeight = height;
            // Pending draws are cancelled on a surface change and reposted here while visible.
            handler.removeCallbacks(drawTask);
            super.onSurfaceChanged(holder, format, width, height);
            if (visible) {
                handler.post(drawTask);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing the flag keeps a later onSurfaceChanged from reposting until
            // onVisibilityChanged reports visible again.
            visible = false;
            handler.removeCallbacks(drawTask);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Stored so onSurfaceChanged knows whether to repost; becoming visible restarts the
            // draw loop, and hiding removes any pending post.
            this.visible = visible;
            if (visible) {
                this.handler.post(this.drawTask);
                return;
            }
            handler.removeCallbacks(drawTask);
        }
    }

    /**
     * Each call returns a separate engine with its own Handler, cached geometry and visibility
     * state.
     */
    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new ClockEngine();
    }
}
