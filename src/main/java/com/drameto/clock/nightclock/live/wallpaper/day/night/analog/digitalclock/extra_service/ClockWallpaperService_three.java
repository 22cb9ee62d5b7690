/*
 * Renders an analog clock face for an Android live wallpaper, and onCreateEngine returns a new
 * ClockEngine on each call. The engine holds six colours from shared preferences, a dial placement
 * string read once at construction, and radii that drawFrame computes on its first frame and keeps
 * until onSurfaceChanged clears initialized. drawFrame re-reads the colours, fills the background,
 * calls drawTicks, drawMinuteTicks and drawBorder, then draws three hands through drawHand and
 * finally a centre cap, so each later layer covers the earlier ones. Every drawing step recomputes
 * the dial centre with the same placement rule, and a runnable posted to a Handler is queued or
 * dropped as visibility and the surface change.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.appcompat.widget.TickRunnable;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import java.util.Calendar;

import units.DimensionUnits;

/**
 * The service declares no fields of its own. All drawing state lives in the engine, and each call
 * to onCreateEngine builds a separate engine with its own copy of every field.
 */
public final class ClockWallpaperService_three extends WallpaperService {
    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new ClockEngine();
    }

    /**
     * One engine draws one wallpaper surface. It implements OnSharedPreferenceChangeListener to
     * refresh a single colour by key, and drawFrame also re-reads every colour at the start of
     * each frame.
     */
    public final class ClockEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Bound to the looper of the thread that runs the constructor, so every post of drawTask
         * runs on that thread.
         */
        public final Handler handler;

        /**
         * The one task instance that all the lifecycle callbacks post and remove. removeCallbacks
         * cancels only this same object, so it must not be rebuilt between a post and the matching
         * removal.
         */
        public final Runnable drawTask;
        /**
         * Holds the last value from onVisibilityChanged and is cleared in onSurfaceDestroyed.
         * onSurfaceChanged checks it to decide whether to post drawTask again.
         */
        public boolean visible;

        /**
         * Both paints stay null until drawFrame's initialization block creates them. Each later
         * use checks them for null before touching them.
         */
        public Paint tickPaint;
        public Paint backgroundPaint;

        /**
         * Default shared preferences of the service, the source of all six colour keys. alignment
         * is read from a different, named preference file.
         */
        public final SharedPreferences preferences;

        /**
         * Packed ARGB colours. Each one has a fixed fallback for a missing key, and the
         * constructor, onSharedPreferenceChanged and drawFrame repeat the same key and default
         * pairs, so any change must be made in all three places.
         */
        public int secondColor, hourMinuteColor, lineColor, dotsColor, backgroundColor, borderColor;
        /**
         * Dial placement: center, top_left, top_right, bottom_left or bottom_right. Null takes the
         * centred layout. Any other string matches no case, and every layer that switches on it is
         * skipped.
         */
        public String alignment;
        /**
         * Size factor for a dial placed in a corner: its centre sits scale * width / 2 in from the
         * side edge. For a width of 1080 that is 0.81 * 1080 / 2 = 437.4 px.
         */
        public float scale;
        /**
         * Canvas size stored at initialization. The corner placements, drawBorder's second circle
         * and drawHand use these stored values, while the centred branches of drawTicks and
         * drawMinuteTicks read the live canvas size.
         */
        public int canvasWidth;
        public int canvasHeight;
        /**
         * Pixel offsets subtracted from half the shorter canvas side to give the radii below. They
         * are set once per initialization from 50, 65, 80, 120 and 150 sp, in that order, with the
         * largest going to tickOffset.
         */
        public int hourOffset;
        public int minuteOffset;
        public int secondOffset;
        public int dialOffset;
        public int tickOffset;
        /**
         * tickLength is the shorter side / 20 and is subtracted from every hand length in
         * drawHand. tickSpacing is the shorter side / 17 and is subtracted a second time for the
         * hour hand only.
         */
        public int tickLength;
        public int tickSpacing;
        /**
         * Radii equal to half the shorter side minus an offset. drawHand uses hourRadius for the
         * second hand; dialRadius, minuteRadius and secondRadius for the three layered strokes of
         * the hour and minute hands; and outerRadius for the second hand's tail.
         */
        public int hourRadius;
        public int dialRadius;
        public int minuteRadius;
        public int secondRadius;
        public int outerRadius;

        public static final int DEFAULT_VALUE = 0;

        /**
         * False until drawFrame has measured a canvas that is not empty. onSurfaceChanged sets it
         * back to false so the next frame measures again.
         */
        public boolean initialized;

        public ClockEngine() {
            super();
            // The looper of the current thread. The handler below therefore queues drawTask on the
            // same thread that builds the engine.
            Looper looper = Looper.myLooper();
            this.handler = new Handler(looper);
            this.drawTask = new TickRunnable(this, 10);
            // Starts as true so that the first onSurfaceChanged posts drawTask again, even before
            // any visibility callback arrives.
            this.visible = true;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ClockWallpaperService_three.this);
            this.preferences = prefs;
            // Initial colours. The fallbacks given here must match the ones in
            // onSharedPreferenceChanged and drawFrame, which read the same keys.
            secondColor = prefs.getInt("selectsecondColor_three", Color.WHITE);
            hourMinuteColor = prefs.getInt("selecthrormintColor_three", 0xFFFF9D2C);
            lineColor = prefs.getInt("Line_color_three", 0xFFFF9D2C);
            dotsColor = prefs.getInt("select_dots_Color_three", Color.WHITE);
            backgroundColor = prefs.getInt("select_background_Color_three", Color.BLACK);
            borderColor = prefs.getInt("select_border_Color_three", 0xFFFF9D2C);

            SharedPreferences sharedPrefs = ClockWallpaperService_three.this.getSharedPreferences(getResources().getString(R.string.my_shared_prefrences), MODE_PRIVATE);

            SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.smart_clock_shared_prefrences), MODE_PRIVATE);

            // Read here and nowhere else in this file, so the dial placement stays fixed for the
            // life of the engine. The value is null when the key was never stored, which selects
            // the centred layout.
            alignment = sharedPreferences.getString(getString(R.string.clock_alignment_value), null);
            int backgrondcolor = Color.parseColor("#3F51B5");

            // Only corner placements use this factor. Every centred branch works from the canvas
            // centre and ignores it.
            scale = 0.81f;


            // Queues the first run of drawTask during construction, before any surface callback
            // has arrived.
            this.handler.post(this.drawTask);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Pending frames are cancelled before the base handler runs, the stored geometry is
            // cleared so the next frame recomputes it, and drawing resumes while visible.
            this.handler.removeCallbacks(this.drawTask);
            this.initialized = false;
            super.onSurfaceChanged(holder, format, width, height);
            if (this.visible) {
                this.handler.post(this.drawTask);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The base method runs first. Then visible is cleared, so a later onSurfaceChanged
            // does not post again, and any pending run of drawTask is dropped.
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            this.handler.removeCallbacks(this.drawTask);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Stores the flag that onSurfaceChanged checks. Showing the wallpaper queues drawTask
            // and hiding it removes any pending run.
            this.visible = visible;
            if (visible) {
                this.handler.post(this.drawTask);
            } else {
                this.handler.removeCallbacks(this.drawTask);
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("selectsecondColor_three".equals(key)) {
                this.secondColor = this.preferences.getInt(
                    "selectsecondColor_three", Color.WHITE
                );
            }
            if ("selecthrormintColor_three".equals(key)) {
                this.hourMinuteColor = this.preferences.getInt(
                    "selecthrormintColor_three", 0xFFFF9D2C
                );
            }
            if ("Line_color_three".equals(key)) {
                this.lineColor = this.preferences.getInt(
                    "Line_color_three", 0xFFFF9D2C
                );
            }
            if ("select_dots_Color_three".equals(key)) {
                this.dotsColor = this.preferences.getInt(
                    "select_dots_Color_three", Color.WHITE
                );
            }
            // The new background colour takes effect on the next drawFrame, which fills the whole
            // canvas with it unless its value is 0.
            if ("select_background_Color_three".equals(key)) {
                this.backgroundColor = this.preferences.getInt(
                    "select_background_Color_three", Color.BLACK
                );
            }
            if ("select_border_Color_three".equals(key)) {
                this.borderColor = this.preferences.getInt(
                    "select_border_Color_three", 0xFFFF9D2C
                );
            }
        }

        public final void drawFrame(Canvas canvas) {
            // Each condition compares a string literal with itself, so it is always true. All six
            // colours are therefore read from preferences at the start of every frame, whether or
            // not the listener has run.
            if ("selectsecondColor_three".equals("selectsecondColor_three")) {
                this.secondColor = this.preferences.getInt(
                    "selectsecondColor_three", Color.WHITE
                );
            }
            if ("selecthrormintColor_three".equals("selecthrormintColor_three")) {
                this.hourMinuteColor = this.preferences.getInt(
                    "selecthrormintColor_three",
                    0xFFFF9D2C
                );
            }
            if ("Line_color_three".equals("Line_color_three")) {
                this.lineColor = this.preferences.getInt(
                    "Line_color_three",
                    0xFFFF9D2C
                );
            }
            if ("select_dots_Color_three".equals("select_dots_Color_three")) {
                this.dotsColor = this.preferences.getInt(
                    "select_dots_Color_three", Color.WHITE
                );
            }
            if ("select_border_Color_three".equals("select_border_Color_three")) {
                this.borderColor = this.preferences.getInt(
                    "select_border_Color_three", 0xFFFF9D2C
                );
            }
            if ("select_background_Color_three".equals("select_background_Color_three")) {
                this.backgroundColor = this.preferences.getInt("select_background_Color_three", Color.BLACK);
            }
            // The outer catch turns a NullPointerException anywhere in the frame into a printed
            // stack trace. The frame ends at that point, and drawFrame returns normally.
            try {

                // Geometry is computed on the first frame and kept afterwards.
                // onSurfaceChanged clears initialized, so a later size change recomputes
                // canvasWidth, canvasHeight and radii.
                if (!this.initialized) {
                    // The flag value 1 is Paint.ANTI_ALIAS_FLAG. These two paints are created
                    // again only when the geometry is recomputed, and they are reset and restyled
                    // on every frame below.
                    this.tickPaint = new Paint(1);
                    this.backgroundPaint = new Paint(1);
                    try {
                        // Only a canvas that is 0 in both directions is rejected. The frame is
                        // then skipped and initialized stays false, so a later frame computes the
                        // geometry.
                        if (canvas.getHeight() == 0 && canvas.getWidth() == 0) {
                            // The toast uses the service as its context and appears on every frame
                            // that arrives with an empty canvas.
                            Toast.makeText(ClockWallpaperService_three.this, getString(R.string.some_wrong), Toast.LENGTH_SHORT).show();
                            return;
                        }  else {
                            // This stored size feeds every radius below and every corner centre. A
                            // change in size is picked up only after onSurfaceChanged clears
                            // initialized.
                            canvasHeight = canvas.getHeight();
                            canvasWidth = canvas.getWidth();
                        }
                    } catch (NullPointerException e) {
                        // If the canvas is null, the stored size keeps its previous value, which
                        // is zero on the first pass. The radii below are then computed from that
                        // value.
                        e.printStackTrace();
                    }
                    // Six sp sizes are converted to pixels using the display's scaled density, and
                    // the int cast drops any fraction. At 3 px per sp: 150 gives 450, 50 gives
                    // 150, 65 gives 195, 80 gives 240, 120 gives 360 and 40 gives 120.
                    int a = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        150F,
                        getResources().getDisplayMetrics()
                    );
                    int b = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        50F,
                        getResources().getDisplayMetrics()
                    );
                    int c = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        65F,
                        getResources().getDisplayMetrics()
                    );

                    int d = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        80F,
                        getResources().getDisplayMetrics()
                    );
                    int e = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        120F,
                        getResources().getDisplayMetrics()
                    );
                    int f = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        40F,
                        getResources().getDisplayMetrics()
                    );
                    // Adding 0 leaves each converted size unchanged. tickOffset takes the largest
                    // size, 150 sp, which makes outerRadius the smallest radius.
                    hourOffset = b + 0;
                    minuteOffset = c + 0;
                    secondOffset = d + 0;
                    dialOffset = e + 0;
                    tickOffset = a;
                    // Both variables take the shorter side. Every radius therefore shares one
                    // basis, and the dial fits the narrower direction of the screen.
                    int minDimension = Math.min(
                        canvasHeight, canvasWidth
                    );
                    int maxDimension = Math.min(
                        canvasHeight, canvasWidth
                    );
                    // Worked example for a 1080 x 2340 canvas at 3 px per sp. Half the shorter
                    // side is 540, so hourRadius = 540 - 150 = 390, dialRadius = 345, minuteRadius
                    // = 300, secondRadius = 180 and outerRadius = 540 - 450 = 90.
                    hourRadius = minDimension / 2 - hourOffset;
                    dialRadius = minDimension / 2 - minuteOffset;
                    minuteRadius = minDimension / 2 - secondOffset;
                    secondRadius = minDimension / 2 - dialOffset;
                    outerRadius = maxDimension / 2 - tickOffset;
                    // Integer division truncates: 1080 / 20 = 54 and 1080 / 17 = 63, because 63.5
                    // is rounded down.
                    tickLength = minDimension / 20;
                    tickSpacing = minDimension / 17;
                    // Set only after every field above has been written. The early return for an
                    // empty canvas leaves it false, so the whole block runs again on the next
                    // frame.
                    initialized = true;
                }
                // backgroundPaint is reset to a plain black fill on every frame. It paints the
                // solid disc behind the ticks, not the background of the whole canvas.
                Paint paint = this.backgroundPaint;
                if (paint != null) {
                    paint.reset();
                }
                Paint paint2 = this.backgroundPaint;
                if (paint2 != null) {
                    paint2.setColor(Color.BLACK);
                }
                Paint paint3 = this.backgroundPaint;
                if (paint3 != null) {
                    paint3.setStyle(Paint.Style.FILL);
                }
                // The full-canvas fill uses a separate paint with the stored backgroundColor. A
                // colour value of 0 skips the fill entirely, so nothing is painted under the dial
                // in that case.
                Paint customPaint1 = new Paint(1);
                customPaint1.setStyle(Paint.Style.FILL);
                try {
                    if (backgroundColor != 0) {
                        customPaint1.setColor(backgroundColor);
                        canvas.drawPaint(customPaint1);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // The same 50 sp as hourOffset, so hourRadius + hourOffset - a below equals half
                // the shorter side minus 50 sp. At 3 px per sp that is 540 - 150 = 390 px, and
                // drawBorder draws its ring with this same radius.
                int a = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    50F,
                    getResources().getDisplayMetrics()
                );
                try {
                    // The disc is skipped only when all five of these values are zero.
                    if (a != 0 || canvasWidth != 0 || canvasHeight != 0 || hourRadius != 0 || hourOffset != 0) {
                        float cx = 0, cy = 0, radius = 0;
                        // A null alignment takes the else branch and draws the same centred disc
                        // as the center case.
                        if (alignment != null){
                            switch (alignment) {
                                case "center":
                                    // The integer division happens before the value is widened to
                                    // float. An odd width such as 1081 therefore gives a centre of
                                    // 540, not 540.5.
                                    cx = canvasWidth / 2;
                                    cy = canvasHeight / 2;
                                    radius = hourRadius + hourOffset - a;
                                    Paint strokePaint = backgroundPaint;
                                    assert strokePaint != null;
                                    canvas.drawCircle(cx, cy, radius, strokePaint);
                                    break;
                                case "top_left":
                                    // Top-left centre: x is scale * width / 2 from the left edge,
                                    // and y is the same distance plus 40 px from the top. With a
                                    // width of 1080 the centre is (437.4, 477.4).
                                    cx = (canvasWidth * scale) / 2;
                                    cy = (canvasWidth * scale) / 2 + 40;
                                    radius = hourRadius + hourOffset - a;
                                    Paint s_top_left = backgroundPaint;
                                    assert s_top_left != null;
                                    canvas.drawCircle(cx, cy, radius, s_top_left);
                                    break;
                                case "top_right":
                                    // Mirrored against the right edge: x = 1080 - 437.4 = 642.6,
                                    // with the same y as top_left.
                                    cx = canvasWidth - (canvasWidth * scale) / 2;
                                    cy = (canvasWidth * scale) / 2 + 40;
                                    radius = hourRadius + hourOffset - a;
                                    Paint s_top_right = backgroundPaint;
                                    assert s_top_right != null;
                                    canvas.drawCircle(cx, cy, radius, s_top_right);
                                    break;
                                case "bottom_right":
                                    // Bottom corners measure y up from the bottom edge with a 30
                                    // px gap. For a height of 2340 that gives 2340 - 437.4 - 30 =
                                    // 1872.6.
                                    cx = canvasWidth - (canvasWidth * scale) / 2;
                                    cy = canvasHeight - (canvasWidth * scale) / 2 - 30;
                                    radius = hourRadius + hourOffset - a;
                                    Paint s_bottom_right = backgroundPaint;
                                    assert s_bottom_right != null;
                                    canvas.drawCircle(cx, cy, radius, s_bottom_right);
                                    break;
                                case "bottom_left":
                                    cx = (canvasWidth * scale) / 2;
                                    cy = canvasHeight - (canvasWidth * scale) / 2 - 30;
                                    radius = hourRadius + hourOffset - a;
                                    Paint s_bottom_left = backgroundPaint;
                                    assert s_bottom_left != null;
                                    canvas.drawCircle(cx, cy, radius, s_bottom_left);
                                    break;
                                // Any other placement string leaves the disc undrawn. The later
                                // layers of the frame still run.
                                default:
                                    break;
                            }
                        } else {
                            cx = canvasWidth / 2;
                            cy = canvasHeight / 2;
                            radius = hourRadius + hourOffset - a;
                            Paint s_bottom_left = backgroundPaint;
                            assert s_bottom_left != null;
                            canvas.drawCircle(cx, cy, radius, s_bottom_left);
                        }
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


                try {

                    // tickPaint is reset first, so the settings below replace everything set on
                    // the previous frame rather than adding to it.
                    Paint customPaint = this.tickPaint;
                    if (customPaint != null) {
                        customPaint.reset();
                    }
                    Paint customPaint2 = this.tickPaint;
                    if (customPaint2 != null) {
                        customPaint2.setColor(Color.WHITE);
                    }
                    Paint Primepaint = this.tickPaint;
                    if (Primepaint != null) {
                        Primepaint.setStyle(Paint.Style.STROKE);
                    }
                    Paint paint4 = this.tickPaint;
                    if (paint4 != null) {
                        paint4.setStrokeWidth(2.0f);
                    }
                    Paint paint5 = this.tickPaint;
                    if (paint5 != null) {
                        paint5.setAntiAlias(true);
                    }
                    // 10 sp converted to pixels and used as the text size of tickPaint.
                    int b_dialler = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        10F,
                        getResources().getDisplayMetrics()
                    );

                    Paint textPaint = this.tickPaint;
                    if (textPaint != null) {
                        textPaint.setTextSize(b_dialler);
                    }

                    // A black fill used for the middle disc of the centre cap, which is drawn
                    // after the hands.
                    Paint non_static_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    non_static_Paint.setStyle(Paint.Style.FILL);
                    non_static_Paint.setColor(Color.BLACK);

                    // The order matters. The two tick rings come first, then the border ring, then
                    // the hands, then the centre cap, and each layer paints over the ones before
                    // it.
                    drawTicks(canvas);
                    drawMinuteTicks(canvas);
                    drawBorder(canvas);

                    // The current time is read once per frame, so all three hands show the same
                    // instant.
                    final Calendar now = Calendar.getInstance();
                    float hourValue = now.get(Calendar.HOUR_OF_DAY);
                    // HOUR_OF_DAY runs from 0 to 23. Hours 13 to 23 become 1 to 11, while 0 and 12
                    // stay as they are; both point at twelve, because drawHand treats loc 0 and
                    // loc 60 alike.
                    if (hourValue > 12) {
                        hourValue = hourValue - 12;
                    }
                    // The hour position in minute units is (hour + minute / 60) * 5. At 3:30 that
                    // is (3 + 0.5) * 5 = 17.5, halfway between the 3 and 4 marks.
                    drawHand(
                        canvas,
                        (hourValue + now.get(Calendar.MINUTE) / 60F) * 5F, true,false
                    );
                    // The minute and second hands receive whole values, so they move in whole
                    // steps rather than sweeping smoothly.
                    drawHand(
                        canvas,
                        now.get(Calendar.MINUTE), false,false
                    );
                    // Only this call sets isSecond, which selects secondColor, the thinner stroke
                    // and the tail.
                    drawHand(
                        canvas,
                        now.get(Calendar.SECOND), false,true
                    );

                    Paint non_static_Paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                    non_static_Paint1.setStyle(Paint.Style.FILL);
                    non_static_Paint1.setColor(Color.WHITE);

                    Paint non_static_Paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                    non_static_Paint2.setStyle(Paint.Style.FILL);
                    non_static_Paint2.setColor(Color.WHITE);

                    // Cap sizes: a 6 sp white disc, then a 4 sp black disc over it, then a 1 sp
                    // white dot. This leaves a 2 sp white ring around a black centre with a dot in
                    // the middle; at 3 px per sp the radii are 18, 12 and 3.
                    int center_d_10 = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        4F,
                        getResources().getDisplayMetrics()
                    );

                    int center_d_1_clock = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        1F,
                        getResources().getDisplayMetrics()
                    );

                    int center_d_textoo = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        6F,
                        getResources().getDisplayMetrics()
                    );

                    // The centre is recomputed with the same placement rule as the disc and the
                    // hands, so the cap lands on the hand pivot. A placement string outside the
                    // five cases draws no cap.
                    float cx1, cy1, radius1;

                    if (alignment != null){
                        switch (alignment) {
                            case "center":
                                cx1 = canvasWidth / 2;
                                cy1 = canvasHeight / 2;
                                radius1 = center_d_textoo;
                                Paint s_center_x = non_static_Paint1;
                                assert s_center_x != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_center_x);
                                cx1 = canvasWidth / 2;
                                cy1 = canvasHeight / 2;
                                radius1 = center_d_10;
                                Paint s_center_10 = non_static_Paint;
                                assert s_center_10 != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_center_10);
                                cx1 = canvasWidth / 2;
                                cy1 = canvasHeight / 2;
                                radius1 = center_d_1_clock;
                                Paint s_center_dot_1 = non_static_Paint1;
                                assert s_center_dot_1 != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_center_dot_1);
                                break;
                            case "top_left":
                                cx1 = (canvasWidth * scale) / 2;
                                cy1 = (canvasWidth * scale) / 2 + 40;
                                radius1 = center_d_textoo;
                                Paint s_top_left_x = non_static_Paint1;
                                assert s_top_left_x != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_top_left_x);
                                cx1 = (canvasWidth * scale) / 2;
                                cy1 = (canvasWidth * scale) / 2 + 40;
                                radius1 = center_d_10;
                                Paint s_top_left_10 = non_static_Paint;
                                assert s_top_left_10 != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_top_left_10);
                                cx1 = (canvasWidth * scale) / 2;
                                cy1 = (canvasWidth * scale) / 2 + 40;
                                radius1 = center_d_1_clock;
                                Paint s_top_left_dot_1 = non_static_Paint1;
                                assert s_top_left_dot_1 != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_top_left_dot_1);
                                break;
                            case "top_right":
                                cx1 = canvasWidth - (canvasWidth * scale) / 2;
                                cy1 = (canvasWidth * scale) / 2 + 40;
                                radius1 = center_d_textoo;
                                Paint s_top_right_x = non_static_Paint1;
                                assert s_top_right_x != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_top_right_x);
                                cx1 = canvasWidth - (canvasWidth * scale) / 2;
                                cy1 = (canvasWidth * scale) / 2 + 40;
                                radius1 = center_d_10;
                                Paint s_top_right_10 = non_static_Paint;
                                assert s_top_right_10 != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_top_right_10);
                                cx1 = canvasWidth - (canvasWidth * scale) / 2;
                                cy1 = (canvasWidth * scale) / 2 + 40;
                                radius1 = center_d_1_clock;
                                Paint s_top_right_dot_1 = non_static_Paint1;
                                assert s_top_right_dot_1 != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_top_right_dot_1);
                                break;
                            case "bottom_right":
                                cx1 = canvasWidth - (canvasWidth * scale) / 2;
                                cy1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                                radius1 = center_d_textoo;
                                Paint s_bottom_right_x = non_static_Paint1;
                                assert s_bottom_right_x != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_bottom_right_x);
                                cx1 = canvasWidth - (canvasWidth * scale) / 2;
                                cy1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                                radius1 = center_d_10;
                                Paint s_bottom_right_10 = non_static_Paint;
                                assert s_bottom_right_10 != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_bottom_right_10);
                                cx1 = canvasWidth - (canvasWidth * scale) / 2;
                                cy1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                                radius1 = center_d_1_clock;
                                Paint s_bottom_right_dot_1 = non_static_Paint1;
                                assert s_bottom_right_dot_1 != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_bottom_right_dot_1);
                                break;
                            case "bottom_left":
                                cx1 = (canvasWidth * scale) / 2;
                                cy1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                                radius1 = center_d_textoo;
                                Paint s_bottom_left_x = non_static_Paint1;
                                assert s_bottom_left_x != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_bottom_left_x);
                                cx1 = (canvasWidth * scale) / 2;
                                cy1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                                radius1 = center_d_10;
                                Paint s_bottom_left_10 = non_static_Paint;
                                assert s_bottom_left_10 != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_bottom_left_10);
                                cx1 = (canvasWidth * scale) / 2;
                                cy1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                                radius1 = center_d_1_clock;
                                Paint s_bottom_left_dot_1 = non_static_Paint1;
                                assert s_bottom_left_dot_1 != null;
                                canvas.drawCircle(cx1, cy1, radius1, s_bottom_left_dot_1);
                                break;
                        }
                    } else {
                        // With a null placement, the same three discs are drawn as in the center
                        // case.
                        cx1 = canvasWidth / 2;
                        cy1 = canvasHeight / 2;
                        radius1 = center_d_textoo;
                        Paint s_center_x = non_static_Paint1;
                        assert s_center_x != null;
                        canvas.drawCircle(cx1, cy1, radius1, s_center_x);
                        cx1 = canvasWidth / 2;
                        cy1 = canvasHeight / 2;
                        radius1 = center_d_10;
                        Paint s_center_10 = non_static_Paint;
                        assert s_center_10 != null;
                        canvas.drawCircle(cx1, cy1, radius1, s_center_10);
                        cx1 = canvasWidth / 2;
                        cy1 = canvasHeight / 2;
                        radius1 = center_d_1_clock;
                        Paint s_center_dot_1 = non_static_Paint1;
                        assert s_center_dot_1 != null;
                        canvas.drawCircle(cx1, cy1, radius1, s_center_dot_1);
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            } catch (NullPointerException e) {
                // Only NullPointerException is caught here. Any other runtime exception thrown
                // while drawing propagates out of drawFrame.
                e.printStackTrace();
            }
        }


        /**
         * Draws twelve thick marks using dotsColor and a 4sp stroke. The ring radius is half the
         * shorter side for a centred dial and the horizontal centre coordinate offsetX1 in a
         * corner, then divided by a per-placement factor.
         */
        public final void drawTicks(Canvas canvas) {
            // Stroke width of the ticks
            int a = (int) DimensionUnits.dpToPx(
                ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                4F
                );

            // Length of the ticks
            int inset = (int) DimensionUnits.dpToPx(
                ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                20F
                );

            // A new paint is built on each call from the current dotsColor, so a colour read at
            // the top of drawFrame shows up in the same frame.
            Paint paint;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(dotsColor);
            paint.setStrokeWidth(a);
            paint.setStrokeCap(Paint.Cap.SQUARE);

            // The dial centre stays at 0 if reading the canvas size throws.
            float offsetX1 = 0;
            float offsetY1 = 0;
            if (alignment != null){
                switch (alignment) {
                    // Centred layout: reach is half the shorter side of the live canvas. Each mark
                    // runs from reach - inset out to reach, and both ends are then divided by
                    // 1.75.
                    case "center":
                        try {
                            offsetX1 = canvas.getWidth() / 2;
                            offsetY1 = canvas.getHeight() / 2;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        float reach = Math.min(offsetX1, offsetY1);
                        float maxRadius = reach - inset;
                        // Sixty passes over only twelve angles, so each mark is drawn five times
                        // on the same spot.
                        for (int i = 0; i < 60; i++) {
                            float angle = (float) (i * Math.PI * 2 / 12); // angles repeat every 12 steps: twelve hour marks
                            // sin gives x and -cos gives y, so angle 0 points straight up. Because
                            // screen y increases downward, angles grow clockwise.
                            float startX = (float) (maxRadius * Math.sin(angle));
                            float startY = (float) (-maxRadius * Math.cos(angle));
                            float stopX = (float) (reach * Math.sin(angle));
                            float stopY = (float) (-reach * Math.cos(angle));

                            // Worked example with reach 540 and inset 60: the mark runs from 480 /
                            // 1.75 = 274.3 px to 540 / 1.75 = 308.6 px from the centre.
                            canvas.drawLine(offsetX1 + (startX / 1.75f), offsetY1 + (startY / 1.75f), offsetX1 + (stopX / 1.75f), offsetY1 + (stopY / 1.75f), paint);
                        }
                        break;
                    // Corner layouts use offsetX1, the centre's distance from the left edge, as
                    // the reach. Both left corners divide by 1.35.
                    case "top_left":
                        try {
                            offsetX1 = (canvasWidth * scale) / 2;
                            offsetY1 = (canvasWidth * scale) / 2 + 40;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // With a width of 1080 and an inset of 60, the mark runs from (437.4 - 60)
                        // / 1.35 = 279.6 px to 437.4 / 1.35 = 324 px.
                        float maxRadius_Top_left = offsetX1 - inset;
                        for (int i = 0; i < 60; i++) {
                            float angle = (float) (i * Math.PI * 2 / 12);
                            float startX = (float) (maxRadius_Top_left * Math.sin(angle));
                            float startY = (float) (-maxRadius_Top_left * Math.cos(angle));
                            float stopX = (float) (offsetX1 * Math.sin(angle));
                            float stopY = (float) (-offsetX1 * Math.cos(angle));

                            canvas.drawLine(offsetX1 + (startX / 1.35f), offsetY1 + (startY / 1.35f), offsetX1 + (stopX / 1.35f), offsetY1 + (stopY / 1.35f), paint);
                        }
                        break;
                    // For the right corners, offsetX1 is still measured from the left edge, so the
                    // reach is larger. A width of 1080 gives 642.6, and with divisor 1.75 the
                    // marks run from 332.9 px to 367.2 px.
                    case "top_right":
                        try {
                            offsetX1 = canvasWidth - (canvasWidth * scale) / 2;
                            offsetY1 = (canvasWidth * scale) / 2 + 40;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        float maxRadius_Top_right = offsetX1 - inset;
                        for (int i = 0; i < 60; i++) {
                            float angle = (float) (i * Math.PI * 2 / 12);
                            float startX = (float) (maxRadius_Top_right * Math.sin(angle));
                            float startY = (float) (-maxRadius_Top_right * Math.cos(angle));
                            float stopX = (float) (offsetX1 * Math.sin(angle));
                            float stopY = (float) (-offsetX1 * Math.cos(angle));

                            canvas.drawLine(offsetX1 + (startX / 1.75f), offsetY1 + (startY / 1.75f), offsetX1 + (stopX / 1.75f), offsetY1 + (stopY / 1.75f), paint);
                        }
                        break;
                    // Same centre x and divisor as top_right, with y measured up from the bottom
                    // edge.
                    case "bottom_right":
                        try {
                            offsetX1 = canvasWidth - (canvasWidth * scale) / 2;
                            offsetY1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        float maxRadius_bottom_right = offsetX1 - inset;
                        for (int i = 0; i < 60; i++) {
                            float angle = (float) (i * Math.PI * 2 / 12);
                            float startX = (float) (maxRadius_bottom_right * Math.sin(angle));
                            float startY = (float) (-maxRadius_bottom_right * Math.cos(angle));
                            float stopX = (float) (offsetX1 * Math.sin(angle));
                            float stopY = (float) (-offsetX1 * Math.cos(angle));

                            canvas.drawLine(offsetX1 + (startX / 1.75f), offsetY1 + (startY / 1.75f), offsetX1 + (stopX / 1.75f), offsetY1 + (stopY / 1.75f), paint);
                        }
                        break;
                    // Same reach and divisor as top_left, with y measured up from the bottom edge.
                    case "bottom_left":
                        try {
                            offsetX1 = (canvasWidth * scale) / 2;
                            offsetY1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        float maxRadius_bottom_left = offsetX1 - inset;
                        for (int i = 0; i < 60; i++) {
                            float angle = (float) (i * Math.PI * 2 / 12);
                            float startX = (float) (maxRadius_bottom_left * Math.sin(angle));
                            float startY = (float) (-maxRadius_bottom_left * Math.cos(angle));
                            float stopX = (float) (offsetX1 * Math.sin(angle));
                            float stopY = (float) (-offsetX1 * Math.cos(angle));

                            canvas.drawLine(offsetX1 + (startX / 1.35f), offsetY1 + (startY / 1.35f), offsetX1 + (stopX / 1.35f), offsetY1 + (stopY / 1.35f), paint);
                        }
                        break;
                }
            } else {
                // A null placement repeats the centred branch.
                try {
                    offsetX1 = canvas.getWidth() / 2;
                    offsetY1 = canvas.getHeight() / 2;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                float reach = Math.min(offsetX1, offsetY1);
                float maxRadius = reach - inset;
                for (int i = 0; i < 60; i++) {
                    float angle = (float) (i * Math.PI * 2 / 12);
                    float startX = (float) (maxRadius * Math.sin(angle));
                    float startY = (float) (-maxRadius * Math.cos(angle));
                    float stopX = (float) (reach * Math.sin(angle));
                    float stopY = (float) (-reach * Math.cos(angle));

                    canvas.drawLine(offsetX1 + (startX / 1.75f), offsetY1 + (startY / 1.75f), offsetX1 + (stopX / 1.75f), offsetY1 + (stopY / 1.75f), paint);
                }
            }

        }

        /**
         * Draws the dial: twelve thick marks in dotsColor and 48 thin ticks in lineColor. As in
         * drawTicks, the radius is derived from that reach and a per-placement divisor: 1.55 for
         * center, 1.25 on the left, 1.65 on the right.
         */
        public final void drawMinuteTicks(Canvas canvas) {
            // Stroke width of the hour marks
            int a = (int) DimensionUnits.dpToPx(
                ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                6F
                );

            // This paint serves the twelve hour marks in dotsColor. Each of the 48 minute ticks
            // gets its own lineColor paint further down.
            Paint paint;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(dotsColor);
            paint.setStrokeWidth(a);
            paint.setStrokeCap(Paint.Cap.SQUARE);

            float offsetX1 = 0; // Horizontal center of the dial
            float offsetY1 = 0;
            if (alignment != null){
                switch (alignment) {
                    case "center": {
                        // a_ticks sets how far the hour marks reach inward and b_ticks how far the
                        // minute ticks reach. These are the dpToPx values of 2 and 6 for a centred
                        // dial; the corners use 2 and 10.
                        int a_ticks = (int) DimensionUnits.dpToPx(
                            ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                            2F
                            );

                        int b_ticks = (int) DimensionUnits.dpToPx(
                            ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                            6F
                            );
                        offsetX1 = canvas.getWidth() / 2;
                        offsetY1 = canvas.getHeight() / 2;
                        // Reach is half the shorter side of the live canvas, and every endpoint is
                        // divided by 1.55. With reach 540 this ring starts further out than the
                        // drawTicks ring, which divides by 1.75.
                        float reach = Math.min(offsetX1, offsetY1);
                        for (int i = 0; i < 60; i++) {
                            float angle;
                            float startX;
                            float startY;
                            float stopX;
                            float stopY;

                            // Indices that are multiples of 5 get hour marks; the other 48 indices
                            // get minute ticks.
                            if (i % 5 == 0) {
                                // This divides by 12, not 60, so i = 5k gives k * 150 degrees.
                                // Because 5 and 12 share no factor, k = 0..11 still lands on every
                                // hour position exactly once, in the order 0, 150, 300, 90 degrees
                                // and so on.
                                angle = (float) (i * Math.PI * 2 / (12));
                                float maxRadius_1 = reach - a_ticks;
                                startX = (float) (maxRadius_1 * Math.sin(angle));
                                startY = (float) (-maxRadius_1 * Math.cos(angle));
                                stopX = (float) (reach * Math.sin(angle));
                                stopY = (float) (-reach * Math.cos(angle));
                                canvas.drawLine(offsetX1 + (startX / 1.55f), offsetY1 + (startY / 1.55f), offsetX1 + (stopX / 1.55f), offsetY1 + (stopY / 1.55f), paint);
                            } else {
                                // Minute ticks use the true 60-step angle, so i = 7 gives 42
                                // degrees.
                                angle = (float) (i * Math.PI * 2 / 60);
                                float maxRadius_2 = reach - b_ticks;
                                int a_dialler = (int) DimensionUnits.dpToPx(
                                    ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                                    2F
                                    );

                                // A new paint is built for each minute tick, using lineColor and
                                // the dpToPx width of 2.
                                Paint customPaint10 = new Paint(Paint.ANTI_ALIAS_FLAG);
                                customPaint10.setColor(lineColor);
                                customPaint10.setStrokeWidth(a_dialler);
                                customPaint10.setStrokeCap(Paint.Cap.SQUARE);
                                startX = (float) (maxRadius_2 * Math.sin(angle));
                                startY = (float) (-maxRadius_2 * Math.cos(angle));
                                stopX = (float) (reach * Math.sin(angle));
                                stopY = (float) (-reach * Math.cos(angle));
                                // Worked example with reach 540 and b_ticks 18: the tick runs from
                                // 522 / 1.55 = 336.8 px to 540 / 1.55 = 348.4 px.
                                canvas.drawLine(offsetX1 + (startX / 1.55f), offsetY1 + (startY / 1.55f), offsetX1 + (stopX / 1.55f), offsetY1 + (stopY / 1.55f), customPaint10);
                            }

                        }
                        break;
                    }
                    // Left corners take offsetX1 as the reach and divide by 1.25. A width of 1080
                    // puts the outer end at 437.4 / 1.25 = 349.9 px.
                    case "top_left": {
                        int a_ticks = (int) DimensionUnits.dpToPx(
                            ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                            2F
                            );

                        int b_ticks = (int) DimensionUnits.dpToPx(
                            ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                            10F
                            );
                        offsetX1 = (canvasWidth * scale) / 2;
                        offsetY1 = (canvasWidth * scale) / 2 + 40;
                        for (int i = 0; i < 60; i++) {
                            float angle;
                            float startX;
                            float startY;
                            float stopX;
                            float stopY;

                            if (i % 5 == 0) {
                                angle = (float) (i * Math.PI * 2 / (12));
                                float maxRadius_1 = offsetX1 - a_ticks;
                                startX = (float) (maxRadius_1 * Math.sin(angle));
                                startY = (float) (-maxRadius_1 * Math.cos(angle));
                                stopX = (float) (offsetX1 * Math.sin(angle));
                                stopY = (float) (-offsetX1 * Math.cos(angle));
                                canvas.drawLine(offsetX1 + (startX / 1.25f), offsetY1 + (startY / 1.25f), offsetX1 + (stopX / 1.25f), offsetY1 + (stopY / 1.25f), paint);
                            } else {
                                angle = (float) (i * Math.PI * 2 / 60);
                                float maxRadius_2 = offsetX1 - b_ticks;
                                int a_dialler = (int) DimensionUnits.dpToPx(
                                    ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                                    2F
                                    );

                                Paint customPaint10 = new Paint(Paint.ANTI_ALIAS_FLAG);
                                customPaint10.setColor(lineColor);
                                customPaint10.setStrokeWidth(a_dialler);
                                customPaint10.setStrokeCap(Paint.Cap.SQUARE);
                                startX = (float) (maxRadius_2 * Math.sin(angle));
                                startY = (float) (-maxRadius_2 * Math.cos(angle));
                                stopX = (float) (offsetX1 * Math.sin(angle));
                                stopY = (float) (-offsetX1 * Math.cos(angle));
                                canvas.drawLine(offsetX1 + (startX / 1.25f), offsetY1 + (startY / 1.25f), offsetX1 + (stopX / 1.25f), offsetY1 + (stopY / 1.25f), customPaint10);
                            }

                        }
                        break;
                    }
                    // Right corners divide by 1.65. With a width of 1080, offsetX1 is 642.6, so
                    // the outer end sits at 642.6 / 1.65 = 389.5 px.
                    case "top_right": {
                        int a_ticks = (int) DimensionUnits.dpToPx(
                            ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                            2F
                            );

                        int b_ticks = (int) DimensionUnits.dpToPx(
                            ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                            10F
                            );
                        offsetX1 = canvasWidth - (canvasWidth * scale) / 2;
                        offsetY1 = (canvasWidth * scale) / 2 + 40;
                        for (int i = 0; i < 60; i++) {
                            float angle;
                            float startX;
                            float startY;
                            float stopX;
                            float stopY;

                            if (i % 5 == 0) {
                                angle = (float) (i * Math.PI * 2 / (12));
                                float maxRadius_1 = offsetX1 - a_ticks;
                                startX = (float) (maxRadius_1 * Math.sin(angle));
                                startY = (float) (-maxRadius_1 * Math.cos(angle));
                                stopX = (float) (offsetX1 * Math.sin(angle));
                                stopY = (float) (-offsetX1 * Math.cos(angle));
                                canvas.drawLine(offsetX1 + (startX / 1.65f), offsetY1 + (startY / 1.65f), offsetX1 + (stopX / 1.65f), offsetY1 + (stopY / 1.65f), paint);
                            } else {
                                angle = (float) (i * Math.PI * 2 / 60);
                                float maxRadius_2 = offsetX1 - b_ticks;
                                int a_dialler = (int) DimensionUnits.dpToPx(
                                    ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                                    2F
                                    );

                                Paint customPaint10 = new Paint(Paint.ANTI_ALIAS_FLAG);
                                customPaint10.setColor(lineColor);
                                customPaint10.setStrokeWidth(a_dialler);
                                customPaint10.setStrokeCap(Paint.Cap.SQUARE);
                                startX = (float) (maxRadius_2 * Math.sin(angle));
                                startY = (float) (-maxRadius_2 * Math.cos(angle));
                                stopX = (float) (offsetX1 * Math.sin(angle));
                                stopY = (float) (-offsetX1 * Math.cos(angle));
                                canvas.drawLine(offsetX1 + (startX / 1.65f), offsetY1 + (startY / 1.65f), offsetX1 + (stopX / 1.65f), offsetY1 + (stopY / 1.65f), customPaint10);
                            }

                        }
                        break;
                    }
                    // Same centre x and divisor as top_right, with y measured up from the bottom
                    // edge.
                    case "bottom_right": {
                        int a_ticks = (int) DimensionUnits.dpToPx(
                            ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                            2F
                            );

                        int b_ticks = (int) DimensionUnits.dpToPx(
                            ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                            10F
                            );
                        offsetX1 = canvasWidth - (canvasWidth * scale) / 2;
                        offsetY1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                        for (int i = 0; i < 60; i++) {
                            float angle;
                            float startX;
                            float startY;
                            float stopX;
                            float stopY;

                            if (i % 5 == 0) {
                                angle = (float) (i * Math.PI * 2 / (12));
                                float maxRadius_1 = offsetX1 - a_ticks;
                                startX = (float) (maxRadius_1 * Math.sin(angle));
                                startY = (float) (-maxRadius_1 * Math.cos(angle));
                                stopX = (float) (offsetX1 * Math.sin(angle));
                                stopY = (float) (-offsetX1 * Math.cos(angle));
                                canvas.drawLine(offsetX1 + (startX / 1.65f), offsetY1 + (startY / 1.65f), offsetX1 + (stopX / 1.65f), offsetY1 + (stopY / 1.65f), paint);
                            } else {
                                angle = (float) (i * Math.PI * 2 / 60);
                                float maxRadius_2 = offsetX1 - b_ticks;
                                int a_dialler = (int) DimensionUnits.dpToPx(
                                    ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                                    2F
                                    );

                                Paint customPaint10 = new Paint(Paint.ANTI_ALIAS_FLAG);
                                customPaint10.setColor(lineColor);
                                customPaint10.setStrokeWidth(a_dialler);
                                customPaint10.setStrokeCap(Paint.Cap.SQUARE);
                                startX = (float) (maxRadius_2 * Math.sin(angle));
                                startY = (float) (-maxRadius_2 * Math.cos(angle));
                                stopX = (float) (offsetX1 * Math.sin(angle));
                                stopY = (float) (-offsetX1 * Math.cos(angle));
                                canvas.drawLine(offsetX1 + (startX / 1.65f), offsetY1 + (startY / 1.65f), offsetX1 + (stopX / 1.65f), offsetY1 + (stopY / 1.65f), customPaint10);
                            }

                        }
                        break;
                    }
                    // Same centre x and divisor as top_left, with y measured up from the bottom
                    // edge.
                    case "bottom_left": {
                        int a_ticks = (int) DimensionUnits.dpToPx(
                            ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                            2F
                            );

                        int b_ticks = (int) DimensionUnits.dpToPx(
                            ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                            10F
                            );
                        offsetX1 = (canvasWidth * scale) / 2;
                        offsetY1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                        for (int i = 0; i < 60; i++) {
                            float angle;
                            float startX;
                            float startY;
                            float stopX;
                            float stopY;

                            if (i % 5 == 0) {
                                angle = (float) (i * Math.PI * 2 / (12));
                                float maxRadius_1 = offsetX1 - a_ticks;
                                startX = (float) (maxRadius_1 * Math.sin(angle));
                                startY = (float) (-maxRadius_1 * Math.cos(angle));
                                stopX = (float) (offsetX1 * Math.sin(angle));
                                stopY = (float) (-offsetX1 * Math.cos(angle));
                                canvas.drawLine(offsetX1 + (startX / 1.25f), offsetY1 + (startY / 1.25f), offsetX1 + (stopX / 1.25f), offsetY1 + (stopY / 1.25f), paint);
                            } else {
                                angle = (float) (i * Math.PI * 2 / 60);
                                float maxRadius_2 = offsetX1 - b_ticks;
                                int a_dialler = (int) DimensionUnits.dpToPx(
                                    ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                                    2F
                                    );

                                Paint customPaint10 = new Paint(Paint.ANTI_ALIAS_FLAG);
                                customPaint10.setColor(lineColor);
                                customPaint10.setStrokeWidth(a_dialler);
                                customPaint10.setStrokeCap(Paint.Cap.SQUARE);
                                startX = (float) (maxRadius_2 * Math.sin(angle));
                                startY = (float) (-maxRadius_2 * Math.cos(angle));
                                stopX = (float) (offsetX1 * Math.sin(angle));
                                stopY = (float) (-offsetX1 * Math.cos(angle));
                                canvas.drawLine(offsetX1 + (startX / 1.25f), offsetY1 + (startY / 1.25f), offsetX1 + (stopX / 1.25f), offsetY1 + (stopY / 1.25f), customPaint10);
                            }

                        }
                        break;
                    }
                }
            } else {
                // A null placement repeats the centred branch, with the same reaches of 2 and 6
                // and the same 1.55 divisor.
                int a_ticks = (int) DimensionUnits.dpToPx(
                    ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                    2F
                    );

                int b_ticks = (int) DimensionUnits.dpToPx(
                    ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                    6F
                    );
                offsetX1 = canvas.getWidth() / 2;
                offsetY1 = canvas.getHeight() / 2;
                float reach = Math.min(offsetX1, offsetY1);
                for (int i = 0; i < 60; i++) {
                    float angle;
                    float startX;
                    float startY;
                    float stopX;
                    float stopY;

                    if (i % 5 == 0) {
                        angle = (float) (i * Math.PI * 2 / (12));
                        float maxRadius_1 = reach - a_ticks;
                        startX = (float) (maxRadius_1 * Math.sin(angle));
                        startY = (float) (-maxRadius_1 * Math.cos(angle));
                        stopX = (float) (reach * Math.sin(angle));
                        stopY = (float) (-reach * Math.cos(angle));
                        canvas.drawLine(offsetX1 + (startX / 1.55f), offsetY1 + (startY / 1.55f), offsetX1 + (stopX / 1.55f), offsetY1 + (stopY / 1.55f), paint);
                    } else {
                        angle = (float) (i * Math.PI * 2 / 60);
                        float maxRadius_2 = reach - b_ticks;
                        int a_dialler = (int) DimensionUnits.dpToPx(
                            ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                            2F
                            );

                        Paint customPaint10 = new Paint(Paint.ANTI_ALIAS_FLAG);
                        customPaint10.setColor(lineColor);
                        customPaint10.setStrokeWidth(a_dialler);
                        customPaint10.setStrokeCap(Paint.Cap.SQUARE);
                        startX = (float) (maxRadius_2 * Math.sin(angle));
                        startY = (float) (-maxRadius_2 * Math.cos(angle));
                        stopX = (float) (reach * Math.sin(angle));
                        stopY = (float) (-reach * Math.cos(angle));
                        canvas.drawLine(offsetX1 + (startX / 1.55f), offsetY1 + (startY / 1.55f), offsetX1 + (stopX / 1.55f), offsetY1 + (stopY / 1.55f), customPaint10);
                    }

                }
            }

        }

        /**
         * Draws the outer ring in borderColor around the dial centre. Its radius is hourRadius +
         * hourOffset - a, the same circle as the black disc in drawFrame.
         */
        public final void drawBorder(Canvas canvas) {

            DimensionUnits.parseColors("#FF9D2C", "#FF9D2C", "#FF9D2C", "#FF9D2C");

            // The stroke width is the dpToPx value for 18. A stroke is centred on the circle's
            // path, so a 54 px stroke on radius 390 covers 363 px to 417 px.
            int b = (int) DimensionUnits.dpToPx(
                ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                18F
                );

            // Stroke style paints only the ring, so the disc and the ticks inside it stay visible.
            Paint customPaint10 = new Paint(Paint.ANTI_ALIAS_FLAG);
            customPaint10.setStrokeWidth(b);
            customPaint10.setColor(this.borderColor);
            customPaint10.setStyle(Paint.Style.STROKE);



            // The dpToPx value for 50. With hourOffset and a both equal to 150, the radius is 390
            // + 150 - 150 = 390 px in the worked example.
            int a = (int) DimensionUnits.dpToPx(
                ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                50F
                );

            float offsetX1 = 0; // Horizontal center of the dial
            float offsetY1 = 0;
            float radius = 0;
            try {
                if (alignment != null){
                    switch (alignment) {
                        case "center":
                            // Draws the ring first from the live canvas size and then from the
                            // stored size. The two circles coincide as long as the canvas still
                            // has the measured size.
                            canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, hourRadius + hourOffset - a, customPaint10);
                            offsetX1 = canvasWidth / 2;
                            offsetY1 = canvasHeight / 2;
                            radius = hourRadius + hourOffset - a;
                            canvas.drawCircle(offsetX1, offsetY1, radius, customPaint10);
                            break;
                        // Corner centres follow the same rule as drawFrame and drawHand, so the
                        // ring stays concentric with the ticks and the hands.
                        case "top_left":
                            canvas.drawCircle((canvasWidth * scale) / 2, (canvasWidth * scale) / 2 + 40, hourRadius + hourOffset - a, customPaint10);
                            offsetX1 = (canvasWidth * scale) / 2;
                            offsetY1 = (canvasWidth * scale) / 2 + 40;
                            radius = hourRadius + hourOffset - a;
                            canvas.drawCircle(offsetX1, offsetY1, radius, customPaint10);
                            break;
                        case "top_right":
                            canvas.drawCircle(canvasWidth - (canvasWidth * scale) / 2, (canvasWidth * scale) / 2 + 40, hourRadius + hourOffset - a, customPaint10);
                            offsetX1 = canvasWidth - (canvasWidth * scale) / 2;
                            offsetY1 = (canvasWidth * scale) / 2 + 40;
                            radius = hourRadius + hourOffset - a;
                            canvas.drawCircle(offsetX1, offsetY1, radius, customPaint10);
                            break;
                        case "bottom_left":
                            canvas.drawCircle((canvasWidth * scale) / 2, canvasHeight - (canvasWidth * scale) / 2 - 30, hourRadius + hourOffset - a, customPaint10);
                            offsetX1 = (canvasWidth * scale) / 2;
                            offsetY1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                            radius = hourRadius + hourOffset - a;
                            canvas.drawCircle(offsetX1, offsetY1, radius, customPaint10);
                            break;
                        case "bottom_right":
                            canvas.drawCircle(canvasWidth - (canvasWidth * scale) / 2, canvasHeight - (canvasWidth * scale) / 2 - 30, hourRadius + hourOffset - a, customPaint10);
                            offsetX1 = canvasWidth - (canvasWidth * scale) / 2;
                            offsetY1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                            radius = hourRadius + hourOffset - a;
                            canvas.drawCircle(offsetX1, offsetY1, radius, customPaint10);
                            break;
                    }
                } else {
                    // A null placement draws the centred ring.
                    canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, hourRadius + hourOffset - a, customPaint10);
                    offsetX1 = canvasWidth / 2;
                    offsetY1 = canvasHeight / 2;
                    radius = hourRadius + hourOffset - a;
                    canvas.drawCircle(offsetX1, offsetY1, radius, customPaint10);
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }


        }

        /**
         * Draws one hand from the dial centre. The loc value is in minute units, where 0 and 60
         * both point at twelve. isHour shortens every radius by tickSpacing. isSecond switches to
         * a single thinner line in secondColor and adds a tail on the opposite side; it is never
         * combined with isHour by drawFrame. Each call builds fresh Paint objects and reads the
         * radii fixed when the geometry was last initialised.
         */
        public final void drawHand(
            Canvas canvas,
            double loc,
            boolean isHour,
            boolean isSecond

        ) {


            // a is the width of the main hand stroke (dpToPx of 6), and b is the thinner width
            // used for the second hand (dpToPx of 3).
            int a = (int) DimensionUnits.dpToPx(
                ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                6F
                );
            int b = (int) DimensionUnits.dpToPx(
                ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                3F
                );
            // The main stroke uses hourMinuteColor and width a, or secondColor and width b when
            // isSecond is set.
            Paint paint;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(hourMinuteColor);
            paint.setStrokeWidth(a);
            paint.setStrokeCap(Paint.Cap.SQUARE);

            // A black stroke laid over the main one, which cuts a dark stripe into the hour and
            // minute hands.
            Paint non_static_Paint100;
            non_static_Paint100 = new Paint(Paint.ANTI_ALIAS_FLAG);
            non_static_Paint100.setStrokeWidth(
                (int) DimensionUnits.dpToPx(
                    ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                    3F
                    )
            );
            non_static_Paint100.setColor(Color.BLACK);
            non_static_Paint100.setStrokeCap(Paint.Cap.SQUARE);


            // A coloured stroke drawn over the black one near the centre, so the stripe begins
            // some distance out from the pivot.
            Paint non_static_Paint1000;
            non_static_Paint1000 = new Paint(Paint.ANTI_ALIAS_FLAG);
            non_static_Paint1000.setStrokeWidth(
                (int) DimensionUnits.dpToPx(
                    ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                    6F
                    )
            );
            non_static_Paint1000.setColor(hourMinuteColor);
            non_static_Paint1000.setStrokeCap(Paint.Cap.SQUARE);

            // loc is in minute units (0..60); 0 points to 12 o'clock
            double angle = Math.PI * loc / 30 - Math.PI / 2;

            float offsetX1;
            float offsetY1;
            // The second hand's length is hourRadius - tickLength, which is 390 - 54 = 336 px in
            // the worked example.
            int maxRadius = hourRadius - tickLength;
            if (isHour) {
                maxRadius -= tickSpacing;
            }

            // Hour and minute hands are three strokes: coloured out to maxRadius2, black out to
            // maxRadius3, then coloured again out to maxRadius4. For the minute hand these are
            // 291, 246 and 126 px, so the black stripe shows from 126 px to 246 px.
            int maxRadius2 = dialRadius - tickLength;
            if (isHour) {
                maxRadius2 -= tickSpacing;
            }

            // For the hour hand, tickSpacing of 63 is taken off each length, giving 228, 183 and
            // 63 px. The stripe then shows from 63 px to 183 px.
            int maxRadius3 = minuteRadius - tickLength;
            if (isHour) {
                maxRadius3 -= tickSpacing;
            }

            int maxRadius4 = secondRadius - tickLength;
            if (isHour) {
                maxRadius4 -= tickSpacing;
            }

            // The tail's length is outerRadius - tickLength, which is 90 - 54 = 36 px in the
            // worked example.
            int maxRadius5 = outerRadius - tickLength;
            if (isHour) {
                maxRadius5 -= tickSpacing;
            }

            // These two changes apply only to the second hand. Otherwise the paint keeps
            // hourMinuteColor and width a.
            if (isSecond) {
                paint.setColor(secondColor);
            }

            if (isSecond) {
                paint.setStrokeWidth(b);
            }

            // The second hand is a single line from the centre to maxRadius along angle. At loc 15
            // the angle is 0, so with maxRadius 336 the line ends at (cx + 336, cy).
            if (isSecond == true) {
                if (alignment != null){
                    switch (alignment) {
                        case "center":
                            offsetX1 = canvasWidth / 2;
                            offsetY1 = canvasHeight / 2;
                            canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius * Math.cos(angle)), (float) (offsetY1 + maxRadius * Math.sin(angle)), paint);
                            break;
                        case "top_left":
                            offsetX1 = (canvasWidth * scale) / 2;
                            offsetY1 = (canvasWidth * scale) / 2 + 40;
                            canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius * Math.cos(angle)), (float) (offsetY1 + maxRadius * Math.sin(angle)), paint);
                            break;
                        case "top_right":
                            offsetX1 = canvasWidth - (canvasWidth * scale) / 2;
                            offsetY1 = (canvasWidth * scale) / 2 + 40;
                            canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius * Math.cos(angle)), (float) (offsetY1 + maxRadius * Math.sin(angle)), paint);
                            break;
                        case "bottom_right":
                            offsetX1 = canvasWidth - (canvasWidth * scale) / 2;
                            offsetY1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                            canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius * Math.cos(angle)), (float) (offsetY1 + maxRadius * Math.sin(angle)), paint);
                            break;
                        case "bottom_left":
                            offsetX1 = (canvasWidth * scale) / 2;
                            offsetY1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                            canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius * Math.cos(angle)), (float) (offsetY1 + maxRadius * Math.sin(angle)), paint);
                            break;
                    } } else {
                    offsetX1 = canvasWidth / 2;
                    offsetY1 = canvasHeight / 2;
                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius * Math.cos(angle)), (float) (offsetY1 + maxRadius * Math.sin(angle)), paint);

                }
            } else {

                // Each stroke covers the inner part of the one before it. Changing the order of
                // the three strokes changes which segments stay visible and can hide the stripe.
                if (alignment != null){
                            switch (alignment) {
                                case "center":
                                    offsetX1 = canvasWidth / 2;
                                    offsetY1 = canvasHeight / 2;
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius2 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius2 * Math.sin(angle)), paint);
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius3 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius3 * Math.sin(angle)), non_static_Paint100);
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius4 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius4 * Math.sin(angle)), non_static_Paint1000);
                                    break;
                                case "top_left":
                                    offsetX1 = (canvasWidth * scale) / 2;
                                    offsetY1 = (canvasWidth * scale) / 2 + 40;
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius2 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius2 * Math.sin(angle)), paint);
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius3 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius3 * Math.sin(angle)), non_static_Paint100);
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius4 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius4 * Math.sin(angle)), non_static_Paint1000);
                                    break;
                                case "top_right":
                                    offsetX1 = canvasWidth - (canvasWidth * scale) / 2;
                                    offsetY1 = (canvasWidth * scale) / 2 + 40;
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius2 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius2 * Math.sin(angle)), paint);
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius3 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius3 * Math.sin(angle)), non_static_Paint100);
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius4 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius4 * Math.sin(angle)), non_static_Paint1000);
                                    break;
                                case "bottom_right":
                                    offsetX1 = canvasWidth - (canvasWidth * scale) / 2;
                                    offsetY1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius2 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius2 * Math.sin(angle)), paint);
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius3 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius3 * Math.sin(angle)), non_static_Paint100);
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius4 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius4 * Math.sin(angle)), non_static_Paint1000);
                                    break;
                                case "bottom_left":
                                    offsetX1 = (canvasWidth * scale) / 2;
                                    offsetY1 = canvasHeight - (canvasWidth * scale) / 2 - 30;
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius2 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius2 * Math.sin(angle)), paint);
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius3 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius3 * Math.sin(angle)), non_static_Paint100);
                                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius4 * Math.cos(angle)),
                                        (float) (offsetY1 + maxRadius4 * Math.sin(angle)), non_static_Paint1000);
                                    break;
                            }
                }else {

                    // A null placement uses the canvas centre, as the center case does.
                    offsetX1 = canvasWidth / 2;
                    offsetY1 = canvasHeight / 2;
                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius2 * Math.cos(angle)),
                        (float) (offsetY1 + maxRadius2 * Math.sin(angle)), paint);
                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius3 * Math.cos(angle)),
                        (float) (offsetY1 + maxRadius3 * Math.sin(angle)), non_static_Paint100);
                    canvas.drawLine(offsetX1, offsetY1, (float) (offsetX1 + maxRadius4 * Math.cos(angle)),
                        (float) (offsetY1 + maxRadius4 * Math.sin(angle)), non_static_Paint1000);

                }
            }

            // Tail of the second hand, drawn on the opposite side of the center
            if (isSecond == true) {
                // The tail stroke has a width of dpToPx 3.5 and a round cap, unlike the square
                // caps on the hand strokes.
                int a_sec = (int) DimensionUnits.dpToPx(
                    ClockWallpaperService_three.this, TypedValue.COMPLEX_UNIT_SP,
                    3.5F
                    );
                Paint paintsec_secPaint;
                paintsec_secPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paintsec_secPaint.setStrokeWidth(a_sec);
                paintsec_secPaint.setColor(secondColor);
                paintsec_secPaint.setStrokeCap(Paint.Cap.ROUND);

                float offsetXSec;
                float offsetYSec;

                if (alignment != null){
                    switch (alignment) {
                        case "center":
                            offsetXSec = canvasWidth / 2;
                            offsetYSec = canvasHeight / 2;
                            // Subtracting the cos and sin terms points the tail away from the
                            // hand. At loc 15 the tail runs from (cx, cy) to (cx - 36, cy).
                            canvas.drawLine(offsetXSec, offsetYSec,
                                (float) (offsetXSec - maxRadius5 * Math.cos(angle)), (float) (offsetYSec - maxRadius5 * Math.sin(angle)), paintsec_secPaint);
                            break;
                        case "top_left":
                            offsetXSec = (canvasWidth * scale) / 2;
                            offsetYSec = (canvasWidth * scale) / 2 + 40;
                            canvas.drawLine(offsetXSec, offsetYSec,
                                (float) (offsetXSec - maxRadius5 * Math.cos(angle)), (float) (offsetYSec - maxRadius5 * Math.sin(angle)), paintsec_secPaint);
                            break;
                        case "top_right":
                            offsetXSec = canvasWidth - (canvasWidth * scale) / 2;
                            offsetYSec = (canvasWidth * scale) / 2 + 40;
                            canvas.drawLine(offsetXSec, offsetYSec,
                                (float) (offsetXSec - maxRadius5 * Math.cos(angle)), (float) (offsetYSec - maxRadius5 * Math.sin(angle)), paintsec_secPaint);
                            break;
                        case "bottom_right":
                            offsetXSec = canvasWidth - (canvasWidth * scale) / 2;
                            offsetYSec = canvasHeight - (canvasWidth * scale) / 2 - 30;
                            canvas.drawLine(offsetXSec, offsetYSec,
                                (float) (offsetXSec - maxRadius5 * Math.cos(angle)), (float) (offsetYSec - maxRadius5 * Math.sin(angle)), paintsec_secPaint);
                            break;
                        case "bottom_left":
                            offsetXSec = (canvasWidth * scale) / 2;
                            offsetYSec = canvasHeight - (canvasWidth * scale) / 2 - 30;
                            canvas.drawLine(offsetXSec, offsetYSec,
                                (float) (offsetXSec - maxRadius5 * Math.cos(angle)), (float) (offsetYSec - maxRadius5 * Math.sin(angle)), paintsec_secPaint);
                            break;
                    }
                } else {
                    // A null placement draws the tail from the canvas centre.
                    offsetXSec = canvasWidth / 2;
                    offsetYSec = canvasHeight / 2;
                    canvas.drawLine(offsetXSec, offsetYSec,
                        (float) (offsetXSec - maxRadius5 * Math.cos(angle)), (float) (offsetYSec - maxRadius5 * Math.sin(angle)), paintsec_secPaint);
                }

            }

        }

    }

}
