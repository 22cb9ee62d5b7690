/*
 * Runs a clock as a live wallpaper. Each call to onCreateEngine builds a fresh ClockEngine, which
 * holds the surface size, a Paint, a ClockView and the size and alignment choices read from shared
 * preferences when it is constructed. A draw task is posted on a Handler at construction and again
 * whenever the engine becomes visible. Its pending posts are removed when the engine is hidden or
 * its surface is destroyed. drawClock turns the size choice into a scale and stroke width, reads
 * the chosen face index, and computes a position for the chosen corner or the centre. It passes
 * all of this to ClockView.render and then draws the ClockView onto the given Canvas. Until
 * onSurfaceChanged runs, positions are computed for an assumed 500 by 500 surface.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.wallpaperService;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.appcompat.widget.TickRunnable;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import java.util.Date;

import k.Geometry;

import m4.ClockView;

import n4.ClockFace;

import s1.ClockStyleRegistry;

/**
 * The service itself keeps no state of its own: everything about size, position and face lives in
 * each ClockEngine it hands out.
 */
public final class ClockWallpaperServiceMainScreen extends WallpaperService {
    /**
     * Each call returns a new engine, so every engine reads preferences, builds its own ClockView
     * and Paint and posts its own draw task on its own Handler, independently of any other engine.
     */
    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }

    /**
     * Only delegates to the framework; removing the pending draw task is left to each engine's
     * onSurfaceDestroyed and onVisibilityChanged, since nothing here reaches the engines.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds all per-wallpaper state. The constructor fixes the size and alignment strings once,
     * drawClock rereads the face index on every call, the surface callbacks update the dimensions,
     * and the visibility callback starts or stops the draw task. It implements the preference
     * listener interface, but its callback body is empty, so a preference edit reaches the drawing
     * only through the MAIN_CLOCK read inside drawClock.
     */
    public final class ClockEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Bound to one looper for the engine's whole life; posting and removing drawTask both go
         * through this single Handler, so removeCallbacks here clears the posts this engine made.
         */
        public final Handler handler;
        /**
         * One Runnable built in the constructor and reused for every post and removal, which lets
         * removeCallbacks find it by identity.
         */
        public final Runnable drawTask;
        /**
         * Starts true, mirrors the framework's value in onVisibilityChanged, and is set false when
         * the surface is destroyed.
         */
        public boolean visible;
        /**
         * Three ints, each -1, handed unchanged to every render call; no code in this engine
         * writes to the array after it is created.
         */
        public final int[] colorValues = {-1, -1, -1};
        /**
         * Width in pixels from the latest onSurfaceChanged, 500 until then. Every horizontal
         * position and the clock size in drawClock derive from it, so the clock's size follows the
         * width, not the height.
         */
        public int surfaceWidth;
        /**
         * Height from the latest onSurfaceChanged, 500 until then. Only the vertical position of
         * the bottom and centre placements reads it; the top placements ignore it.
         */
        public int surfaceHeight;
        /**
         * Preferences named by a string resource, read only in the constructor for size and
         * alignment. drawClock opens a separately named file, MainScreenClocks, for the face
         * index.
         */
        public SharedPreferences prefs;
        public ClockView clockView;
        /**
         * Fraction of surfaceWidth used as the clock size. It is 1.0 until the first drawClock,
         * and every path of the size switch overwrites it before any position is computed.
         */
        public float scale;
        /**
         * A single Paint shared across all draws; drawClock resets its stroke width on each call,
         * so the width always matches the current size choice.
         */
        public final Paint paint;
        /**
         * Face index read from MAIN_CLOCK at each draw. Values 0 to 18 select faces 0 to 18 in
         * every placement. Under bottom_right only, values 40 to 47 select faces 11 to 18, drawn
         * centred.
         */
        public int clockIndex = 0;
        /**
         * Size choice as a string: "40", "50", "80" and "100" are recognised. It defaults to "80"
         * when the key is absent and is null only when prefs is null.
         */
        public String sizeValue;
        /**
         * Placement keyword. A missing key gives the empty string, which drawClock handles like
         * any unknown value and centres the clock. Null, which occurs only when prefs is null,
         * takes a separate branch that also centres the clock.
         */
        public String alignmentValue;

        /**
         * Order matters here: prefs is assigned before the size and alignment reads, and both are
         * set before the final post. So by the time the posted task can run, sizeValue and
         * alignmentValue already hold their values.
         */
        public ClockEngine() {
            // Main screen Live Wallpaper
            this.handler = new Handler(Looper.myLooper());
            this.drawTask = new TickRunnable(this, 18);
            // Dimensions assumed until onSurfaceChanged reports the real ones. At 500 wide with
            // the default size "80", a draw before that callback produces a 350-pixel clock.
            this.surfaceWidth = 500;
            this.surfaceHeight = 500;
            // Counts the engine as visible before the framework's first visibility callback
            // arrives.
            this.visible = true;
            // Setup the prefs and clock drawable
            this.prefs = ClockWallpaperServiceMainScreen.this.getSharedPreferences(
                    ClockWallpaperServiceMainScreen.this.getString(R.string.smart_clock_shared_prefrences), 0);
            // Neutral scale until drawClock picks one from sizeValue.
            this.scale = 1.0f;
            // One ClockView per engine, built with the service as its context and reused for every
            // frame.
            clockView = new ClockView(ClockWallpaperServiceMainScreen.this);

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            // FILL_AND_STROKE both fills and outlines the shapes drawn with this paint, so the
            // stroke width chosen in drawClock also thickens filled shapes.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            Color.parseColor("#3F51B5");

            // The ternary guards against a null prefs. When prefs is present and the key is
            // missing, the result is "80", which drawClock maps to scale 0.7 and stroke 8.
            sizeValue = prefs == null ? null : prefs.getString(ClockWallpaperServiceMainScreen.this.getString(R.string.clock_size_value),"80");
            // Same guard as above. A missing key yields "", which no alignment case matches, so
            // the clock lands in the centred default.
            alignmentValue = prefs != null ? prefs.getString(ClockWallpaperServiceMainScreen.this.getString(R.string.clock_alignment_value),"") : null;
            // Both values are logged once per engine, because they are read only here and keep
            // these values for the engine's whole life.
            Log.d("ClockSize",": "+sizeValue);
            Log.d("ClockSize",": "+alignmentValue);

            // First post of drawTask; later posts come only from onVisibilityChanged. Because it
            // is posted here, drawTask may run before onSurfaceChanged, while the 500 by 500 size
            // still holds.
            this.handler.post(this.drawTask);
        }

        /**
         * Computes the clock size as surfaceWidth times scale, picks a position for the stored
         * alignment, and passes the current time, paint, colours and chosen face to
         * clockView.render. It then draws the ClockView on the given canvas and turns auto update
         * on. Example: a 1080 by 2340 surface with size "80" and centre alignment gives size 756
         * at (540, 1170). The method neither locks nor posts the canvas itself.
         */
        public final void drawClock(Canvas clock) {
            // Reopened on every call, so a changed MAIN_CLOCK shows on the next draw, unlike size
            // and alignment, which were fixed in the constructor. This local prefs hides the
            // engine's prefs field inside this method.
            SharedPreferences prefs = getSharedPreferences("MainScreenClocks", MODE_PRIVATE);

            // A missing size falls back to the smallest clock
            switch (sizeValue == null ? "" : sizeValue) {
                // Each recognised size sets scale and stroke width together. "40" gives 0.4 of the
                // width, so a 1080-wide surface gets a 432-pixel clock with a 4-pixel stroke.
                case "40":
                    scale =  0.4F;
                    paint.setStrokeWidth(4f);
                    break;
                case "50":
                    this.scale =  0.5F;
                    paint.setStrokeWidth(5f);
                    break;
                // "80" is the constructor's default. At 1080 wide, 0.7 gives a 756-pixel clock
                // with an 8-pixel stroke.
                case "80":
                    this.scale =  0.7F;
                    paint.setStrokeWidth(8f);
                    break;
                // "100" gives the largest clock, 0.8 of the width (864 pixels at 1080 wide), with
                // a stroke width of 1.
                case "100":
                    this.scale =  0.8F;
                    paint.setStrokeWidth(1f);
                    break;
                // Unrecognised strings such as "60" land here as well and get the same 0.4 scale
                // and 4 stroke as "40".
                default:
                    this.scale =  0.4F;
                    paint.setStrokeWidth(4f);
                    break;
            }

            // The key defaults to 0 when absent, giving face 0. It is read before the clockView
            // check, so clockIndex is updated even when nothing is rendered.
            this.clockIndex = prefs.getInt("MAIN_CLOCK", 0);

            if (clockView == null) {
                // Nothing to render into.
                return;
            }

            // alignmentValue is null only when prefs was null in the constructor. That case goes
            // to the else branch below, which centres the clock exactly like the "center" case.
            if(alignmentValue != null) {
                switch (alignmentValue) {
                    // top_left keeps the clock clear of the left and top edges: x is half the
                    // clock size, and y adds a 40-pixel top margin to half the size.
                    case "top_left":
                        // Top Left.
                        switch (clockIndex) {
                            // Every case from 0 to 18 passes the same position and size and
                            // differs only in which entry of ClockStyleRegistry.getFaces() it
                            // casts to ClockFace. An index with no case leaves render uncalled on
                            // this pass.
                            case 0:
                                // Example: width 1080 at scale 0.7 gives size 756, so the point is
                                // (378, 418). surfaceHeight plays no part in the top placements.
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(0)).getFace());
                                break;
                            case 1:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(1)).getFace());
                                break;
                            case 2:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(2)).getFace());
                                break;
                            case 3:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(3)).getFace());
                                break;
                            case 4:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(4)).getFace());
                                break;
                            case 5:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(5)).getFace());
                                break;
                            case 6:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(6)).getFace());
                                break;
                            case 7:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(7)).getFace());
                                break;
                            case 8:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(8)).getFace());
                                break;
                            case 9:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(9)).getFace());
                                break;
                            case 10:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(10)).getFace());
                                break;
                            case 11:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(11)).getFace());
                                break;
                            case 12:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(12)).getFace());
                                break;
                            case 13:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(13)).getFace());
                                break;
                            case 14:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(14)).getFace());
                                break;
                            case 15:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(15)).getFace());
                                break;
                            case 16:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(16)).getFace());
                                break;
                            case 17:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(17)).getFace());
                                break;
                            case 18:
                                clockView.render(((float)surfaceWidth * scale) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(18)).getFace());
                                break;
                        }
                        // Ends top_left; without it, control would fall into the bottom_left case
                        // and call render a second time.
                        break;
                    // bottom_left keeps x at half the size and sets y to the height minus half the
                    // size minus a 30-pixel bottom margin.
                    case "bottom_left":
                        switch (clockIndex) {
                            // Bottom Left
                            case 0:
                                // Example: a 1080 by 2340 surface at scale 0.7 gives size 756 and
                                // the point (378, 1932), since 2340 - 378 - 30 = 1932.
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(0)).getFace());
                                break;
                            case 1:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(1)).getFace());
                                break;
                            case 2:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(2)).getFace());
                                break;
                            case 3:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(3)).getFace());
                                break;
                            case 4:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(4)).getFace());
                                break;
                            case 5:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(5)).getFace());
                                break;
                            case 6:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(6)).getFace());
                                break;
                            case 7:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(7)).getFace());
                                break;
                            case 8:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(8)).getFace());
                                break;
                            case 9:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(9)).getFace());
                                break;
                            case 10:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(10)).getFace());
                                break;
                            case 11:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(11)).getFace());
                                break;
                            case 12:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(12)).getFace());
                                break;
                            case 13:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(13)).getFace());
                                break;
                            case 14:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(14)).getFace());
                                break;
                            case 15:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(15)).getFace());
                                break;
                            case 16:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(16)).getFace());
                                break;
                            case 17:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(17)).getFace());
                                break;
                            case 18:
                                clockView.render(((float)surfaceWidth * scale) / 2,(float)surfaceHeight - ((float)surfaceWidth * scale ) / 2 - 30.0f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(18)).getFace());
                                break;
                        }
                        break;
                    // Mirrors top_left horizontally: x is the width minus half the size, and y is
                    // the same 40-pixel margin plus half the size.
                    case "top_right":
                        // Top Right.
                        switch (clockIndex) {
                            case 0:
                                // Example: 1080 wide at scale 0.5 gives size 540 and the point
                                // (810, 310), since 1080 - 270 = 810 and 40 + 270 = 310.
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(0)).getFace());
                                break;
                            case 1:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(1)).getFace());
                                break;
                            case 2:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(2)).getFace());
                                break;
                            case 3:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(3)).getFace());
                                break;
                            case 4:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(4)).getFace());
                                break;
                            case 5:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(5)).getFace());
                                break;
                            case 6:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(6)).getFace());
                                break;
                            case 7:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(7)).getFace());
                                break;
                            case 8:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(8)).getFace());
                                break;
                            case 9:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(9)).getFace());
                                break;
                            case 10:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(10)).getFace());
                                break;
                            case 11:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(11)).getFace());
                                break;
                            case 12:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(12)).getFace());
                                break;
                            case 13:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(13)).getFace());
                                break;
                            case 14:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(14)).getFace());
                                break;
                            case 15:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(15)).getFace());
                                break;
                            case 16:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(16)).getFace());
                                break;
                            case 17:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(17)).getFace());
                                break;
                            case 18:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,40.0f + ((float)surfaceWidth * scale) / 2,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(18)).getFace());
                                break;
                        }
                        break;
                    // x is computed as in top_right. y comes from Geometry.bottomOffset, which is
                    // given the size, 2, the height and 30, the same four quantities the
                    // bottom_left expression combines directly.
                    case "bottom_right":
                        // Bottom Right.
                        switch (clockIndex) {
                            case 0:
                                // Example for x: 1080 wide at scale 0.8 gives size 864 and x =
                                // 1080 - 432 = 648.
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(0)).getFace());
                                break;
                            case 1:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(1)).getFace());
                                break;
                            case 2:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(2)).getFace());
                                break;
                            case 3:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(3)).getFace());
                                break;
                            case 4:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(4)).getFace());
                                break;
                            case 5:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(5)).getFace());
                                break;
                            case 6:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(6)).getFace());
                                break;
                            case 7:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(7)).getFace());
                                break;
                            case 8:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(8)).getFace());
                                break;
                            case 9:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(9)).getFace());
                                break;
                            case 10:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(10)).getFace());
                                break;
                            case 11:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(11)).getFace());
                                break;
                            case 12:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(12)).getFace());
                                break;
                            case 13:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(13)).getFace());
                                break;
                            case 14:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(14)).getFace());
                                break;
                            case 15:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(15)).getFace());
                                break;
                            case 16:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(16)).getFace());
                                break;
                            case 17:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(17)).getFace());
                                break;
                            case 18:
                                clockView.render((float)surfaceWidth - ((float)surfaceWidth * scale ) / 2,Geometry.bottomOffset((float)surfaceWidth * scale,2,surfaceHeight,30.0f),((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(18)).getFace());
                                break;
                            // Only this placement has cases 40 to 47. Each centres the clock at
                            // half the width and half the height, ignoring the corner, and uses
                            // face index clockIndex - 29: 40 shows face 11 and 47 shows face 18.
                            // Under any other alignment these indices render nothing.
                            case 40:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(11)).getFace());
                                break;
                            case 41:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(12)).getFace());
                                break;
                            case 42:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(13)).getFace());
                                break;
                            case 43:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(14)).getFace());
                                break;
                            case 44:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(15)).getFace());
                                break;
                            case 45:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(16)).getFace());
                                break;
                            case 46:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(17)).getFace());
                                break;
                            case 47:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(18)).getFace());
                                break;
                        }
                        break;
                    // The empty string from a missing alignment key reaches this body through
                    // default, as does any other keyword not listed above.
                    case "center":
                    default:
                        // Unknown alignments fall back to the center.
                        switch (clockIndex) {
                            // Center.
                            case 0:
                                // Example: a 1080 by 2340 surface at scale 0.4 gives a 432-pixel
                                // clock at (540, 1170). Here the height matters only through its
                                // half.
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(0)).getFace());
                                break;
                            case 1:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(1)).getFace());
                                break;
                            case 2:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(2)).getFace());
                                break;
                            case 3:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(3)).getFace());
                                break;
                            case 4:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(4)).getFace());
                                break;
                            case 5:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(5)).getFace());
                                break;
                            case 6:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(6)).getFace());
                                break;
                            case 7:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(7)).getFace());
                                break;
                            case 8:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(8)).getFace());
                                break;
                            case 9:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(9)).getFace());
                                break;
                            case 10:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(10)).getFace());
                                break;
                            case 11:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(11)).getFace());
                                break;
                            case 12:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(12)).getFace());
                                break;
                            case 13:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(13)).getFace());
                                break;
                            case 14:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(14)).getFace());
                                break;
                            case 15:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(15)).getFace());
                                break;
                            case 16:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(16)).getFace());
                                break;
                            case 17:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(17)).getFace());
                                break;
                            case 18:
                                clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(18)).getFace());
                                break;
                        }
                        break;
                }
            } else {
                // Same faces and centred position as the "center" case, used when alignmentValue
                // is null; indices outside 0 to 18 again leave render uncalled.
                switch (clockIndex) {
                    // Center.
                    case 0:
                        // Example: the assumed 500 by 500 size at scale 0.7 gives a 350-pixel
                        // clock at (250, 250).
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(0)).getFace());
                        break;
                    case 1:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(1)).getFace());
                        break;
                    case 2:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(2)).getFace());
                        break;
                    case 3:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(3)).getFace());
                        break;
                    case 4:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(4)).getFace());
                        break;
                    case 5:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(5)).getFace());
                        break;
                    case 6:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(6)).getFace());
                        break;
                    case 7:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(7)).getFace());
                        break;
                    case 8:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(8)).getFace());
                        break;
                    case 9:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(9)).getFace());
                        break;
                    case 10:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(10)).getFace());
                        break;
                    case 11:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(11)).getFace());
                        break;
                    case 12:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(12)).getFace());
                        break;
                    case 13:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(13)).getFace());
                        break;
                    case 14:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(14)).getFace());
                        break;
                    case 15:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(15)).getFace());
                        break;
                    case 16:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(16)).getFace());
                        break;
                    case 17:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(17)).getFace());
                        break;
                    case 18:
                        clockView.render((float)surfaceWidth / 2f,(float)surfaceHeight / 2f,((int)((float)surfaceWidth * scale)),new Date(),paint,colorValues,((ClockFace) ClockStyleRegistry.getFaces().get(18)).getFace());
                        break;
                }
            }

           // Runs after every branch, so the ClockView is drawn onto the canvas even when no case
           // matched and render was not called on this pass.
           if (clockView != null){
               clockView.draw(clock);
           }
            // Called on every draw, always after the canvas has been painted, never before.
            if (clockView != null){
                clockView.setAutoUpdate(true);
            }

        }

        /**
         * The body is empty. sizeValue and alignmentValue keep their constructor values whatever
         * key changes, and a new face index is picked up only by drawClock's own read.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
            // Preference changes are not handled by this engine.
        }

        /**
         * Stores the new dimensions for drawClock's next call. Because the size follows the width,
         * rotating from 1080 by 2340 to 2340 by 1080 makes a size "80" clock grow from 756 to 1638
         * pixels.
         */
        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            this.surfaceWidth = width;
            this.surfaceHeight = height;


            // The clockIndex logged here is whatever the last drawClock read, or 0 if no draw has
            // run yet.
            Log.d("clockLog", "onSurfaceChange : "+clockIndex);
            Log.d("clockLog", "onSurfaceChange pos " + clockIndex);
            Log.d("clockLog", "onSurfaceChange width " + width);
            Log.d("clockLog", "onSurfaceChange height " + height);

          // The framework call comes last, after the fields already hold the new size.
          super.onSurfaceChanged(holder, format, width, height);
        }

        /**
         * Delegates first, then removes every pending post of drawTask on this handler and marks
         * the engine not visible, so an already-queued drawTask does not run after the surface is
         * gone.
         */
        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Cleanup callbacks
            super.onSurfaceDestroyed(holder);
            this.handler.removeCallbacks(this.drawTask);

            this.visible = false;
        }

        /**
         * Mirrors the framework's visibility into the field. Each show posts drawTask once more,
         * and each hide removes its pending posts.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                this.handler.post(this.drawTask);
            } else {
                // removeCallbacks drops all queued posts of this exact Runnable, so a hide also
                // clears the constructor's post if that post has not run yet.
                this.handler.removeCallbacks(this.drawTask);
            }

        }
    }

}
