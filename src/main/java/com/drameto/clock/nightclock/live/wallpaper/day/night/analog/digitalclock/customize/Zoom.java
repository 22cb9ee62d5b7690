/*
 * Draws a preview of a customizable analog clock over a wallpaper, and lets the user drag the
 * clock with one finger and resize it with a pinch. loadResources loads one image per layer,
 * picking each by an index obtained through settings, and loadSettings fixes the display size used
 * for layout. Each onDraw paints the wallpaper, then calls updateBounds to size the layers and
 * clamp the drag offsets, takes position and scale from settings, and draws the clock layers and
 * needles through ClockRenderer. The touch and scale handlers change the static offsetX, offsetY
 * and scale fields and request a redraw, while setTime and setAutoUpdate control the time shown.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.customize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.b_2;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.k_2;
import androidx.appcompat.widget.w0_2;

import java.util.Calendar;
import java.util.Locale;

import clock.ClockRenderer;

import data.CollectionUtils;

import images.ImageLoader;

import x.d_2;

public final class Zoom extends View {
    /**
     * These fields are static, so position, scale and last touch point are shared by every Zoom
     * instance. lastTouchX and lastTouchY hold the previous touch point, so each move event adds
     * only the change since then.
     */
    public static float lastTouchX;
    public static float lastTouchY;
    /**
     * Translation applied to the canvas before the clock layers. updateBounds clamps these and
     * passes them to settings under posXKey and posYKey, and onDraw then replaces them with what
     * settings returns for those keys.
     */
    public static float offsetX;
    public static float offsetY;
    /**
     * Uniform canvas scale for the clock layers, which ScaleListener keeps between 0.3 and 1.0. It
     * starts at 0.5, the same fallback passed with "scaleKey" in onDraw and loadResources.
     */
    public static float scale;
    /**
     * Id of the pointer that drives dragging, or -1 when no gesture is under way.
     */
    public int activePointerId;
    public ClockRenderer clockRenderer;
    public Drawable clockBgImage;
    public Drawable dialFrameImage;
    public Drawable numberFrameImage;
    public Drawable boarderImage;
    public Drawable wallpaperImage;
    public Drawable hourNeedleImage;
    public Drawable minNeedleImage;
    public Drawable secNeedleImage;
    public int strokeWidth;
    public int dialFrameWidth;
    public int numberFrameWidth;
    public int needleWidth;
    /**
     * Radius of the color-filled clock background circle and the color border circle, set by
     * updateBounds.
     */
    public int radius;
    public int displayHeight;
    /**
     * Base clock dimension. The clock's center sits at size / 4 on both axes of the translated
     * canvas.
     */
    public int size;
    public Paint boarderPaint;
    public Paint wallpaperPaint;
    public Paint clockBgPaint;
    public int displayWidth;
    public ScaleGestureDetector scaleDetector;
    public boolean autoUpdate;
    public Calendar calendar;
    /**
     * Set by onSizeChanged and cleared by updateBounds, so onDraw must copy it before calling
     * updateBounds to pass it on to ClockRenderer.
     */
    public boolean sizeChanged;
    /**
     * Key names passed to settings along with the clamped drag offsets in updateBounds and onDraw.
     */
    public final String posXKey;
    public final String posYKey;
    /**
     * ScaleListener keeps this in step with scale, and getAdapterContext hands it out.
     */
    public final Matrix scaleMatrix;
    public k_2 settings;


    static {
        scale = 0.5f;
    }

    @SuppressLint("DrawAllocation")
    public Zoom(Context context) {
        super(context);
        this.posXKey = "scalePosX";
        this.posYKey = "scalePosY";
        this.scaleMatrix = new Matrix();
        this.activePointerId = -1;
        loadResources(context);
    }

    public Zoom(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        d_2.l(context, "context");
        this.posXKey = "scalePosX";
        this.posYKey = "scalePosY";
        this.scaleMatrix = new Matrix();
        this.activePointerId = -1;
        loadResources(context);
    }

    /**
     * Forces left-to-right layout direction, creates the paints and settings, then loads one
     * drawable per layer. Loading is chained: each layer is loaded only after the previous one
     * succeeded, and the scale detector, calendar and ClockRenderer are created only once all
     * eight images exist. If any image comes back null, or an OutOfMemoryError occurs, those
     * objects stay null; onDraw then skips the needles, and onTouchEvent drags without pinch
     * scaling.
     */
    public final void loadResources(Context context) {
        d_2.l(context, "context");
        Resources resources = getResources();
        d_2.k(resources, "resources");
        Configuration configuration = resources.getConfiguration();
        d_2.k(configuration, "resources.configuration");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        d_2.k(displayMetrics, "resources.displayMetrics");
        // Locale.ENGLISH is a left-to-right locale, so the view lays out the same way under
        // right-to-left system languages.
        configuration.setLayoutDirection(Locale.ENGLISH);
        if (Build.VERSION.SDK_INT > 24) {
            context.createConfigurationContext(configuration);
        } else {
            resources.updateConfiguration(configuration, displayMetrics);
        }
        this.settings = new k_2(context, 10);
        this.boarderPaint = new Paint();
        this.wallpaperPaint = new Paint();
        this.clockBgPaint = new Paint();
        // size is derived from displayWidth as it stands when this runs: a width of 540 gives 540
        // * 2 - 10 = 1070.
        this.size = (this.displayWidth * 2) - 10;
        k_2 store = this.settings;
        // Each index falls back to 0 when settings is null, which picks the first entry of the
        // matching list below.
        Integer boarderIndex = store == null ? null : Integer.valueOf(store.f("setBoarderIndex", 0));
        k_2 store2 = this.settings;
        Integer clockBgIndex = store2 == null ? null : Integer.valueOf(store2.f("setClockBgIndex", 0));
        k_2 store3 = this.settings;
        Integer dialFrameIndex = store3 == null ? null : Integer.valueOf(store3.f("setDialFrameIndex", 0));
        k_2 store4 = this.settings;
        Integer numberFrameIndex = store4 == null ? null : Integer.valueOf(store4.f("setNumberFrameIndex", 0));
        k_2 store5 = this.settings;
        Integer hourNeedleIndex = store5 == null ? null : Integer.valueOf(store5.f("setHourNeedleIndex", 0));
        k_2 store6 = this.settings;
        Integer minNeedleIndex = store6 == null ? null : Integer.valueOf(store6.f("setMinNeedleIndex", 0));
        k_2 store7 = this.settings;
        Integer secNeedleIndex = store7 == null ? null : Integer.valueOf(store7.f("setSecNeedleIndex", 0));
        k_2 store8 = this.settings;
        Integer wallpaperIndex = store8 == null ? null : Integer.valueOf(store8.f("setWallpaperIndex", 0));
        try {
            int i = 0;
            // Each image is loaded before the next; a missing one stops loading and leaves the field untouched
            Drawable clockBg = ImageLoader.getDrawable(context, CollectionUtils.clockBackgrounds().get(clockBgIndex == null ? 0 : clockBgIndex.intValue()).resId);
            if (clockBg != null) {
                this.clockBgImage = clockBg;
                Drawable dialFrame = ImageLoader.getDrawable(context, CollectionUtils.dialFrames().get(dialFrameIndex == null ? 0 : dialFrameIndex.intValue()).resId);
                if (dialFrame != null) {
                    this.dialFrameImage = dialFrame;
                    Drawable numberFrame = ImageLoader.getDrawable(context, CollectionUtils.numberFrames().get(numberFrameIndex == null ? 0 : numberFrameIndex.intValue()).resId);
                    if (numberFrame != null) {
                        this.numberFrameImage = numberFrame;
                        Drawable boarder = ImageLoader.getDrawable(context, CollectionUtils.boarders().get(boarderIndex == null ? 0 : boarderIndex.intValue()).resId);
                        if (boarder != null) {
                            this.boarderImage = boarder;
                            Drawable wallpaper = ImageLoader.getDrawable(context, CollectionUtils.wallpapers().get(wallpaperIndex == null ? 0 : wallpaperIndex.intValue()).resId);
                            if (wallpaper != null) {
                                this.wallpaperImage = wallpaper;
                                Drawable hourNeedle = ImageLoader.getDrawable(context, CollectionUtils.hourNeedles().get(hourNeedleIndex == null ? 0 : hourNeedleIndex.intValue()).resId);
                                if (hourNeedle != null) {
                                    this.hourNeedleImage = hourNeedle;
                                    Drawable minNeedle = ImageLoader.getDrawable(context, CollectionUtils.minNeedles().get(minNeedleIndex == null ? 0 : minNeedleIndex.intValue()).resId);
                                    if (minNeedle != null) {
                                        this.minNeedleImage = minNeedle;
                                        // The second-hand index goes through i, which starts at 0
                                        // for the same fallback.
                                        if (secNeedleIndex != null) {
                                            i = secNeedleIndex.intValue();
                                        }
                                        Drawable secNeedle = ImageLoader.getDrawable(context, CollectionUtils.secNeedles().get(i).resId);
                                        if (secNeedle == null) {
                                            return;
                                        }
                                        this.secNeedleImage = secNeedle;
                                        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
                                        this.calendar = Calendar.getInstance();
                                        setFocusable(true);
                                        ClockRenderer clockRenderer = new ClockRenderer(context, this.hourNeedleImage, this.minNeedleImage, this.secNeedleImage);
                                        k_2 store9 = this.settings;
                                        // The renderer's own scale starts from the "scaleKey"
                                        // value, with 0.5 as the fallback, like the static field.
                                        clockRenderer.scale = store9 == null ? 0.5f : store9.e("scaleKey", 0.5f);
                                        this.clockRenderer = clockRenderer;
                                        clockRenderer.ready = true;
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears autoUpdate first, so setTime schedules no further delayed post once the view has
        // left the window.
        setAutoUpdate(false);
        super.onDetachedFromWindow();
    }

    /**
     * Layers are drawn back to front. The wallpaper fills the whole untransformed canvas; then the
     * canvas is translated by the offsets and scaled, and the clock background, dial frame, number
     * frame, border and needles follow in that order, each covering the one before. A null paint
     * at any draw step returns early and drops every later layer of that frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        d_2.l(canvas, "canvas");
        super.onDraw(canvas);
        k_2 store = this.settings;
        // When settings is null or its "actionScreen" call returns false, nothing is drawn and
        // invalidate asks for another frame, so the view keeps redrawing until the check passes.
        if (store != null && store.b("actionScreen", true)) {
            Log.d("zoomDraw", "Drawing");
            try {
                k_2 store2 = this.settings;
                // The view's current height and width are passed as fallbacks; with no settings
                // both become 0.
                this.displayHeight = store2 == null ? 0 : store2.f("displayHeight", getHeight());
                k_2 store3 = this.settings;
                this.displayWidth = store3 == null ? 0 : store3.f("displayWidth", getWidth());
                Paint paint = this.boarderPaint;
                if (paint != null) {
                    k_2 store4 = this.settings;
                    paint.setColor(Color.parseColor(store4 == null ? null : store4.j("BoarderColor", "#ffffff")));
                }
                Paint paint2 = this.boarderPaint;
                if (paint2 != null) {
                    paint2.setStyle(Paint.Style.STROKE);
                }
                Paint paint3 = this.boarderPaint;
                if (paint3 != null) {
                    k_2 store5 = this.settings;
                    paint3.setStrokeWidth((float) (store5 == null ? 0 : store5.f("seekBarStroke", 0)));
                }
                Paint paint4 = this.wallpaperPaint;
                if (paint4 != null) {
                    k_2 store6 = this.settings;
                    paint4.setColor(Color.parseColor(store6 == null ? null : store6.j("WallpaperColor", "#000000")));
                }
                Paint paint5 = this.wallpaperPaint;
                if (paint5 != null) {
                    paint5.setStyle(Paint.Style.FILL_AND_STROKE);
                }
                Paint paint6 = this.wallpaperPaint;
                if (paint6 != null) {
                    k_2 store7 = this.settings;
                    paint6.setStrokeWidth((float) (store7 == null ? 0 : store7.f("seekBarWallpaper", 0)));
                }
                k_2 store8 = this.settings;
                // The wallpaper is skipped only when settings exists and its call for
                // "EnableWallpaper" returns false; a null settings still draws it.
                if ((store8 == null || store8.b("EnableWallpaper", true)) ? false : true) {
                    Log.d("setWallpaper", "   disable");
                } else {
                    Log.d("setWallpaper", " EnableWallpaper true ");
                    k_2 store9 = this.settings;
                    // The solid-color rectangle is used only when settings exists and its
                    // "isWallpaperColor" call returns true. Otherwise the wallpaper drawable is
                    // stretched to the full canvas.
                    if (!((store9 == null || !store9.b("isWallpaperColor", false)) ? false : true)) {
                        Drawable drawable = this.wallpaperImage;
                        if (drawable != null) {
                            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        }
                        Drawable drawable2 = this.wallpaperImage;
                        if (drawable2 != null) {
                            drawable2.draw(canvas);
                        }
                        Log.d("setWallpaper", "   draw");
                    } else {
                        float width = (float) canvas.getWidth();
                        float height = (float) canvas.getHeight();
                        Paint paint7 = this.wallpaperPaint;
                        if (paint7 == null) {
                            return;
                        }
                        canvas.drawRect(0.0f, 0.0f, width, height, paint7);
                        Log.d("setWallpaper", "   drawCircle");
                    }
                    Log.d("setWallpaper", "   enable");
                }
                Paint paint8 = this.clockBgPaint;
                if (paint8 != null) {
                    k_2 store10 = this.settings;
                    paint8.setColor(Color.parseColor(store10 == null ? null : store10.j("ClockBgColor", "#000000")));
                }
                Paint paint9 = this.clockBgPaint;
                if (paint9 != null) {
                    paint9.setStyle(Paint.Style.FILL_AND_STROKE);
                }
                Paint paint10 = this.clockBgPaint;
                if (paint10 != null) {
                    k_2 store11 = this.settings;
                    paint10.setStrokeWidth((float) (store11 == null ? 0 : store11.f("seekBarClockBg", 0)));
                }
                boolean changed = this.sizeChanged;
                int width = this.displayWidth;
                int clockSize = this.size;
                int halfWidth = width / 2;
                // With size 1070 and displayWidth 540, halfWidth is 270, so updateBounds gets 1070
                // / 4 + 270 = 537 as the layer size and 270 as the pivot.
                updateBounds((clockSize / 4) + halfWidth, halfWidth);
                k_2 store12 = this.settings;
                // updateBounds has just passed the clamped offsets to settings under these same
                // keys, so what comes back here is the drag position after clamping.
                offsetX = store12 == null ? 0.0f : store12.e(this.posXKey, 0.0f);
                k_2 store13 = this.settings;
                offsetY = store13 == null ? 0.0f : store13.e(this.posYKey, 0.0f);
                k_2 store14 = this.settings;
                scale = store14 == null ? 0.5f : store14.e("scaleKey", 0.5f);
                // Translation comes before scaling, so the offset stays in screen pixels and the
                // scale shrinks the clock about its translated origin instead of also moving it.
                canvas.translate(offsetX, offsetY);
                canvas.scale(scale, scale);
                k_2 store15 = this.settings;
                // The clock background is skipped only when settings exists and "EnableClockBg"
                // comes back false. The color variant is a circle of radius centered at (size / 4,
                // size / 4), for example (267.5, 267.5) for size 1070.
                if ((store15 == null || store15.b("EnableClockBg", true)) ? false : true) {
                    Log.d("clockBgao", "  disabled");
                } else {
                    Log.d("clockBgao", "  enabled");
                    k_2 store16 = this.settings;
                    if (!((store16 == null || !store16.b("isClockBgColor", false)) ? false : true)) {
                        Drawable drawable3 = this.clockBgImage;
                        if (drawable3 != null) {
                            drawable3.draw(canvas);
                        }
                        Log.d("clockBgao", "  drawImage");
                    } else {
                        float centerX = (float) clockSize / 4;
                        float centerY = (float) clockSize / 4;
                        Paint paint11 = this.clockBgPaint;
                        if (paint11 == null) {
                            return;
                        }
                        canvas.drawCircle(centerX, centerY, (float) this.radius, paint11);
                        Log.d("clockBgao", "  drawColor");
                    }
                }
                k_2 store17 = this.settings;
                // The dial frame, number frame and border use the same enable test: each is drawn
                // unless settings exists and its flag comes back false.
                if (!((store17 == null || store17.b("EnableDialFrame", true)) ? false : true)) {
                    Drawable drawable4 = this.dialFrameImage;
                    if (drawable4 != null) {
                        drawable4.draw(canvas);
                    }
                }
                k_2 store18 = this.settings;
                if (!((store18 == null || store18.b("EnableNumberFrame", true)) ? false : true)) {
                    Drawable drawable5 = this.numberFrameImage;
                    if (drawable5 != null) {
                        drawable5.draw(canvas);
                    }
                }
                k_2 store19 = this.settings;
                if (!((store19 == null || store19.b("EnableBoarder", true)) ? false : true)) {
                    k_2 store20 = this.settings;
                    // The border's color variant strokes a circle with the same center and radius
                    // as the color clock background, so the stroke traces the filled circle's
                    // edge.
                    if (!((store20 == null || !store20.b("isBoarderColor", false)) ? false : true)) {
                        Drawable drawable6 = this.boarderImage;
                        if (drawable6 != null) {
                            drawable6.draw(canvas);
                        }
                    } else {
                        float centerX = (float) clockSize / 4;
                        float centerY = (float) clockSize / 4;
                        Paint paint12 = this.boarderPaint;
                        if (paint12 == null) {
                            return;
                        }
                        canvas.drawCircle(centerX, centerY, (float) this.radius, paint12);
                    }
                }
                // Needles are drawn around (size / 4, size / 4), the same center as the circles,
                // using needleWidth from updateBounds. A null clockRenderer or calendar skips
                // them.
                ClockRenderer clockRenderer = this.clockRenderer;
                if (clockRenderer != null) {
                    int renderSize = this.size;
                    int needleX = renderSize / 4;
                    int needleY = renderSize / 4;
                    int needle = this.needleWidth;
                    Calendar calendar2 = this.calendar;
                    if (calendar2 == null) {
                        return;
                    }
                    clockRenderer.draw(canvas, needleX, needleY, needle, true, calendar2, changed);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else {
            Log.d("zoomDraw", "emptyDrawing");
            invalidate();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.sizeChanged = true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int pointerId;
        int newIndex;
        d_2.l(motionEvent, "ev");
        try {
            ScaleGestureDetector scaleGestureDetector = this.scaleDetector;
            if (scaleGestureDetector != null) {
                scaleGestureDetector.onTouchEvent(motionEvent);
            }
            // Masking with 0xff strips the pointer index that multi-touch events carry in the
            // upper bits.
            int action = motionEvent.getAction() & 0xff;
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            if (action != 6) {
                                return true;
                            }
                            // Bits 8 to 15 (mask 65280) hold the index of the pointer that went
                            // up; only the release of the tracked pointer matters.
                            int pointerIndex = (motionEvent.getAction() & 65280) >> 8;
                            if (motionEvent.getPointerId(pointerIndex) != this.activePointerId) {
                                return true;
                            }
                            // The active pointer went up: continue tracking with another pointer
                            if (pointerIndex == 0) {
                                // With two fingers down, the remaining finger is index 1 when
                                // index 0 lifts, and index 0 otherwise.
                                newIndex = 1;
                            } else {
                                newIndex = 0;
                            }
                            // lastTouch is reset to the remaining finger, so the next move does
                            // not jump from the old finger's position.
                            lastTouchX = motionEvent.getX(newIndex);
                            lastTouchY = motionEvent.getY(newIndex);
                            pointerId = motionEvent.getPointerId(newIndex);
                            this.activePointerId = pointerId;
                            return true;
                        }
                        this.activePointerId = -1;
                        return true;
                    }
                    // getX() and getY() without an index read pointer index 0, which is not
                    // necessarily activePointerId.
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    ScaleGestureDetector scaleGestureDetector2 = this.scaleDetector;
                    Boolean inProgress = scaleGestureDetector2 == null ? Boolean.FALSE : Boolean.valueOf(scaleGestureDetector2.isInProgress());
                    d_2.j(inProgress);
                    // Dragging pauses during a pinch, but lastTouch still updates, so the drag
                    // resumes from the current finger position. Example: lastTouch (100, 200) and
                    // a move to (130, 190) add 30 to offsetX and -10 to offsetY.
                    if (!inProgress.booleanValue()) {
                        offsetX += x - lastTouchX;
                        offsetY += y - lastTouchY;
                        invalidate();
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                    return true;
                }
                this.activePointerId = -1;
                return true;
            }
            // On a down event, record the starting point and track the first pointer.
            float x2 = motionEvent.getX();
            float y2 = motionEvent.getY();
            lastTouchX = x2;
            lastTouchY = y2;
            pointerId = motionEvent.getPointerId(0);
            this.activePointerId = pointerId;
            return true;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns the matrix that ScaleListener sets to the current scale on each pinch step.
     */
    public final Matrix getAdapterContext() {
        return this.scaleMatrix;
    }

    /**
     * Sets the flag before calling setTime with the current time, so enabling schedules the first
     * delayed post and disabling schedules none.
     */
    public final void setAutoUpdate(boolean z) {
        this.autoUpdate = z;
        setTime(Calendar.getInstance());
    }

    /**
     * Moves the existing calendar in place. If loadResources never created one, only a redraw is
     * requested. Unlike the Calendar overload, this schedules nothing.
     */
    public final void setTime(long millis) {
        Calendar calendar2 = this.calendar;
        if (calendar2 != null) {
            calendar2.setTimeInMillis(millis);
        }
        invalidate();
    }

    /**
     * Replaces the calendar object and redraws. While autoUpdate is true, it also posts a w0_2
     * built with this view to the main looper 1000 ms later.
     */
    public final void setTime(Calendar calendar2) {
        this.calendar = calendar2;
        invalidate();
        if (this.autoUpdate) {
            new Handler(Looper.getMainLooper()).postDelayed(new w0_2(this, 5), 1000);
        }
    }

    /**
     * Called from every onDraw. halfSize is the side of the square that the clock background,
     * frames, border and needles are fitted to, and pivot is half the display width. This method
     * also clamps the static drag offsets to the screen and passes them to settings under posXKey
     * and posYKey; onDraw takes them back from there, which is how a drag carries into the frame.
     */
    public final void updateBounds(int halfSize, int pivot) {
        float minOffset;
        this.sizeChanged = false;
        // With halfSize 537 and strokeWidth 10, radius is (537 - 10) / 2 = 263 by integer
        // division. strokeWidth here is the value left from the previous call, because it is
        // reassigned only on the next line.
        this.radius = Math.min(halfSize - this.strokeWidth, halfSize - this.strokeWidth) / 2;
        k_2 store = this.settings;
        this.strokeWidth = store == null ? 0 : store.f("seekBarStroke", 0);
        k_2 store2 = this.settings;
        if (store2 != null) {
            store2.f("seekBarClockBg", 0);
        }
        k_2 store3 = this.settings;
        this.dialFrameWidth = store3 == null ? 0 : store3.f("seekBarDialFrame", 0);
        k_2 store4 = this.settings;
        this.numberFrameWidth = store4 == null ? 0 : store4.f("seekBarNumberFrame", -50);
        k_2 store5 = this.settings;
        this.needleWidth = store5 == null ? 200 : store5.f("seekBarNeedle", 200);
        Drawable drawable = this.clockBgImage;
        if (drawable != null) {
            drawable.setBounds(0, 0, halfSize, halfSize);
        }
        // Frames and the border grow outward by their width on every side. With halfSize 537 and
        // dialFrameWidth 20, the dial frame spans -20 to 557; a negative width such as the number
        // frame's fallback of -50 shrinks it to 50..487.
        Drawable drawable2 = this.dialFrameImage;
        if (drawable2 != null) {
            int inset = this.dialFrameWidth;
            drawable2.setBounds(0 - inset, 0 - inset, halfSize + inset, inset + halfSize);
        }
        Drawable drawable3 = this.numberFrameImage;
        if (drawable3 != null) {
            int inset = this.numberFrameWidth;
            drawable3.setBounds(0 - inset, 0 - inset, halfSize + inset, inset + halfSize);
        }
        Drawable drawable4 = this.boarderImage;
        if (drawable4 != null) {
            int inset = this.strokeWidth;
            drawable4.setBounds(0 - inset, 0 - inset, halfSize + inset, inset + halfSize);
        }
        Drawable drawable5 = this.hourNeedleImage;
        if (drawable5 != null) {
            drawable5.setBounds(0, 0, halfSize, halfSize);
        }
        Drawable drawable6 = this.minNeedleImage;
        if (drawable6 != null) {
            drawable6.setBounds(0, 0, halfSize, halfSize);
        }
        Drawable drawable7 = this.secNeedleImage;
        if (drawable7 != null) {
            drawable7.setBounds(0, 0, halfSize, halfSize);
        }
        b_2.x(this.displayWidth, "  displayWidth  X", "points");
        b_2.x(this.displayHeight, "  displayHeight Y ", "points");
        Log.d("points", d_2.q("  pofImageX ", Integer.valueOf((this.displayWidth / 2) + pivot)));
        // clockExtent works out to scale * displayWidth. For width 540 and scale 0.5: 540 / 5 =
        // 108, halved gives 54, and scale * 10 (that is, 5) times 54 gives 270.
        float fifthWidth = ((float) this.displayWidth) / 5.0f;
        // Scaled clock extent used to keep the clock inside the screen
        int clockExtent = (int) (scale * 10 * (fifthWidth / ((float) 2)));
        // The left and top limits are 0, so the clock's origin never moves above or left of the
        // screen.
        if (offsetX < 0.0f) {
            offsetX = 0.0f;
            minOffset = 0.0f;
            Log.d("pointsEnd", d_2.q("  reached left at X ", Float.valueOf(0.0f)));
        } else {
            minOffset = 0.0f;
        }
        if (offsetY < minOffset) {
            offsetY = minOffset;
            Log.d("pointsEnd", d_2.q("  reached right at Y ", Float.valueOf(minOffset)));
        }
        // Right limit: with displayWidth 540 and clockExtent 270, offsetX stops at 270.
        if (offsetX > ((float) (this.displayWidth - clockExtent))) {
            offsetX = (float) (this.displayWidth - clockExtent);
            Log.d("pointsEnd", d_2.q("  reached right at X ", Float.valueOf(offsetX)));
        }
        // Bottom limit: for size 1070, pivot 270, displayHeight 960 and clockExtent 270, it is
        // 267.5 + 270 + 480 - 270 = 747.5.
        if (offsetY > ((float) this.size / 4) + (float) pivot + (((float) this.displayHeight / 2) - (float) clockExtent)) {
            offsetY = ((float) this.size / 4) + (float) pivot + (((float) this.displayHeight / 2) - (float) clockExtent);
            Log.d("pointsEnd", d_2.q("  reached right at1 Y >> ", Integer.valueOf(this.displayHeight / 2)));
            Log.d("pointsEnd", d_2.q("  reached right at3 Y >> ", Integer.valueOf(this.size / 4)));
        }
        k_2 store6 = this.settings;
        if (store6 != null) {
            // The clamped offsets are handed to settings under the same keys onDraw uses right
            // after this call.
            store6.q(this.posXKey, offsetX);
        }
        k_2 store7 = this.settings;
        if (store7 != null) {
            store7.q(this.posYKey, offsetY);
        }
        b_2.x(this.radius, "  reached radius ", "pointsEnd");
    }

    /**
     * When z is true, context must be an Activity: the real screen size comes from its default
     * display and is passed to settings under "displayHeight" and "displayWidth". When z is false,
     * i is the fallback given with "displayHeight" and i2 the fallback given with "displayWidth".
     */
    public final void loadSettings(Context context, boolean z, int i, int i2) {
        int pixels;
        d_2.l(context, "context");
        this.settings = new k_2(context, 10);
        if (z) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            k_2 store = this.settings;
            if (store != null) {
                store.r("displayHeight", displayMetrics.heightPixels);
            }
            k_2 store2 = this.settings;
            if (store2 != null) {
                store2.r("displayWidth", displayMetrics.widthPixels);
            }
            this.displayHeight = displayMetrics.heightPixels;
            pixels = displayMetrics.widthPixels;
            this.displayWidth = pixels;
        } else {
            k_2 store3 = this.settings;
            if (store3 == null) {
                pixels = 0;
            } else {
                pixels = store3.f("displayHeight", i);
            }
            k_2 store4 = this.settings;
            this.displayHeight = pixels;
            this.displayWidth = store4 == null ? 0 : store4.f("displayWidth", i2);
        }
    }

    /**
     * Sets the view to the current time. While autoUpdate is true, each call also schedules one
     * more delayed post through setTime.
     */
    public static void refreshTime(Zoom zoom) {
        setTimeNow(zoom);
    }

    private static void setTimeNow(Zoom zoom) {
        d_2.l(zoom, "this$0");
        zoom.setTime(Calendar.getInstance());
    }

    /**
     * Multiplies the current scale by the gesture's step factor and clamps the result to 0.3..1.0.
     * From 0.5, a factor of 1.5 gives 0.75, a factor of 3 gives 1.5 capped to 1.0, and a factor of
     * 0.4 gives 0.2 raised to 0.3. The result goes to the matrix and to settings under "scaleKey"
     * before a redraw.
     */
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            d_2.l(scaleGestureDetector, "detector");
            float previous = scale;
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            float scaled = scaleFactor * previous;
            Zoom.scale = Math.max(0.3f, Math.min(Zoom.scale = scaled, 1.0f));
            Zoom zoom = Zoom.this;
            zoom.getAdapterContext().setScale(Zoom.scale, Zoom.scale);
            k_2 store = zoom.settings;
            if (store != null) {
                store.q("scaleKey", Zoom.scale);
            }
            Zoom.this.invalidate();
            return true;
        }
    }
}
