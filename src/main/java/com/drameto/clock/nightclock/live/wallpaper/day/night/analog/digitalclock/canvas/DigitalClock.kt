/*
 * Draws one of six fixed clock faces (styles 0 to 5) and lets the user drag and pinch it into
 * place. Each onDraw fills the canvas black, takes a fresh Calendar, clamps the shared
 * ClockPosition offsets for the chosen face, and moves the canvas with setPositionToView before
 * drawing text, pills, circles and lines with one reused Paint. Touch events feed
 * ScaleGestureDetector and the drag logic, and both update ClockPosition. In AOD mode (not
 * preview) they also write position and scale to PreferenceStore2, which setPositionToView reads
 * back on every frame. The mode flags live in the companion, so the constructor that runs last
 * decides the mode for every instance.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.activity.InstallationTokenListener
import androidx.activity.StringHelper
import androidx.activity.TextBoundsUtils
import androidx.concurrent.futures.StyleDrawUtils
import androidx.window.layout.ClockPosition
import app.battery.RedrawRunnable
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel
import app.prefs.PreferenceStore2
import listener.TapListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A custom [View] that draws a digital style clock (time, date etc.) with
 * optional background and style variations. The class handles rendering,
 * touch gestures (drag, pinch-to-scale) and storing/restoring position and
 * scale from preferences.
 */
class DigitalClock : View {

    /**
     * Tag for every Log.d call here and for StyleDrawUtils.logWithValue in the four-argument
     * constructors, so filtering logcat by this string shows each construction and each onDraw
     * pass.
     */
    val logTag = "digitalClockLog"
    /**
     * One Paint shared by every drawing step and kept between frames. Each step must set the
     * shader, style, colour, typeface, size and stroke width it relies on, because whatever the
     * previous step left is still active. While a shader is set, the shader supplies the colour,
     * which is why many steps clear it to null before choosing a plain colour.
     */
    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Filled by Paint.getTextBounds with the size of the string just measured. The widths and
     * heights read from it place the pills, circles and gradient ends around that string, so a
     * step that skips remeasuring gets the previous string's size.
     */
    var textBounds: Rect? = null
    /**
     * Holds the string currently being drawn. Every step overwrites it, so after any assignment
     * only the newest formatted value is available.
     */
    var text: String? = null
    /**
     * Built in init with ScaleListener and given every touch event first in onTouchEvent, so its
     * isInProgress flag is up to date when ACTION_MOVE decides whether to drag.
     */
    val scaleDetector: ScaleGestureDetector
    /**
     * Set to a uniform scale by ScaleListener on each pinch step; the faces themselves are scaled
     * through canvas.scale in setPositionToView.
     */
    val scaleMatrix: Matrix = Matrix()

    /**
     * Replaced with Calendar.getInstance() at the start of every onDraw, so all the values in one
     * frame (hour, minute, AM/PM, date, year) come from the same moment. The style methods expect
     * onDraw to have set it before they run.
     */
    var calendar: Calendar? = null

    /**
     * Picks the face in onDraw: 0 and 2 are drawn inline, 1 by drawCalendarStyle, 3 by
     * drawBoldStyle, 4 by drawDigitalStyle and 5 by drawRetroStyle. Any other value leaves only
     * the black fill. The two plain constructors leave it at 0.
     */
    var clockStyle = 0

    /**
     * Id of the pointer whose movement drags the clock. ACTION_UP and ACTION_CANCEL set it to -1,
     * and ACTION_POINTER_UP hands it to the other finger when the dragging finger lifts.
     */
    var activePointerId = -1
    /**
     * Timestamp in ms of a first tap waiting for a partner; 0 means none is pending. It is reset
     * to 0 after a pair fires, so a third quick tap starts a new pair instead of firing again.
     */
    var lastTapTime: Long = 0
    /**
     * Window in ms between two ACTION_DOWN events that counts as a pair. Example: downs at 5000
     * and 5150 differ by 150 < 200 and notify tapListener; downs at 5000 and 5250 differ by 250,
     * so the second one becomes the new first tap.
     */
    val doubleTapTimeout = 200

    /**
     * Most recent date format built during drawing, replaced at almost every step. New
     * SimpleDateFormat objects are created on every frame rather than kept here between frames.
     */
    var dateFormat: SimpleDateFormat? = null

    /**
     * Loaded once in init from fonts/fontI.TTF; used for the text of styles 0, 1, 2 and 3.
     */
    val italicTypeface: Typeface
    /**
     * Loaded from textureRoad.otf; used for the large hour and minute digits of styles 2, 3 and 5.
     */
    val textureTypeface: Typeface
    /**
     * Loaded from able.ttf; used for all text in style 4 and for the labels of style 5.
     */
    val ableTypeface: Typeface
    /**
     * Created only by the two four-argument constructors. When it stays null, every prefs?. read
     * falls back to its default (0 for offsets, 0.5 for scale) and every write is skipped.
     */
    var prefs: PreferenceStore2? = null
    /**
     * Set only by the lock-screen constructor; onTouchEvent calls its onSingleClick when two
     * ACTION_DOWN events fall within doubleTapTimeout.
     */
    var tapListener: TapListener? = null


    /**
     * Base size (in dp) from which all drawing coordinates are derived.
     */
    val baseSize: Int = 720


    /**
     * Runs once per instance, inside whichever constructor reaches View's constructor, and before
     * the secondary constructor bodies set clockStyle and the mode flags. It runs after the
     * property initialisers above it, so paint already exists. Typeface.createFromAsset throws
     * when an asset is missing, so a missing font file makes construction fail.
     */
    init {
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        // Renders this view through a software layer, with paint supplying the layer's compositing
        // settings.
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
        Typeface.createFromAsset(context.assets, "fonts/fontBold.TTF")
        Typeface.createFromAsset(context.assets, "fonts/fontBoldI.TTF")
        italicTypeface = Typeface.createFromAsset(context.assets, "fonts/fontI.TTF")
        textureTypeface = Typeface.createFromAsset(context.assets, "textureRoad.otf")
        ableTypeface = Typeface.createFromAsset(context.assets, "able.ttf")
        Log.d(logTag, "n init")
    }

    /**
     * Constructor used in lock-screen contexts. Forces AOD mode, stores the
     * given tap listener and restores the saved AOD position and scale from
     * preferences.
     *
     * @param context Context
     * @param clockStyle index of the clock style to draw
     * @param tapListener listener notified on a double tap
     */
    constructor(context: Context, clockStyle: Int, tapListener: LockScreenOffViewModel?) : this(context) {
        // The parameter is typed LockScreenOffViewModel but is stored as a TapListener, so that
        // view model has to implement TapListener for this to compile.
        this.tapListener = tapListener
        StyleDrawUtils.logWithValue("n ", clockStyle, logTag)
        this.clockStyle = clockStyle
        // These flags are companion fields, so setting them here switches every existing
        // DigitalClock to AOD mode as well. setPositionToView, ScaleListener and onTouchEvent read
        // them on every call.
        aodMode = true
        previewMode = false
        // Position and scale are saved under separate keys for AOD (scaleAodPosX, scaleAodPosY,
        // scaleAODKey) and for wallpaper (scaleWpPosX, scaleWpPosY, scaleWpKey) use.
        val pref = PreferenceStore2(context)
        prefs = pref

        // With the flags set just above, the AOD branch is the one that runs, loading the saved
        // AOD offsets and scale into ClockPosition.
        if (aodMode || previewMode) {
            if (aodMode && !previewMode) {
                // ClockPosition is accessed without an instance, so loading here overwrites the
                // position and scale any other DigitalClock is using. Unsaved values default to
                // offset 0 and scale 0.5.
                ClockPosition.offsetX = prefs?.getFloat("scaleAodPosX", 0.0f) ?: 0.0f
                ClockPosition.offsetY = prefs?.getFloat("scaleAodPosY", 0.0f) ?: 0.0f
                ClockPosition.scaleFactor = prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f
            }
        } else {
            ClockPosition.offsetX = prefs?.getFloat("scaleWpPosX", 0.0f) ?: 0.0f
            ClockPosition.offsetY = prefs?.getFloat("scaleWpPosY", 0.0f) ?: 0.0f
            ClockPosition.scaleFactor = prefs?.getFloat("scaleWpKey", 0.5f) ?: 0.5f
        }
    }

    /**
     * Sets the preview/AOD flags and restores the saved position and scale
     * from preferences when not in preview mode.
     *
     * @param context Context
     * @param clockStyle index of the clock style to draw
     * @param isPreview whether the view is used as a preview
     * @param isAod whether the view is used in AOD mode
     */
    constructor(context: Context, clockStyle: Int, isPreview: Boolean, isAod: Boolean) : this(context) {
        // Same setup as the lock-screen constructor, except the caller chooses the mode and no tap
        // listener is stored.
        StyleDrawUtils.logWithValue("n ", clockStyle, logTag)
        this.clockStyle = clockStyle
        aodMode = isAod
        previewMode = isPreview
        val pref = PreferenceStore2(context)
        prefs = pref

        // Three cases. Wallpaper (neither flag set) loads the wallpaper keys. Any preview leaves
        // ClockPosition as it is. AOD without preview loads the AOD keys. Example: isPreview =
        // true with isAod = true takes the empty middle branch.
        if (!aodMode && !previewMode) {
            ClockPosition.offsetX = prefs?.getFloat("scaleWpPosX", 0.0f) ?: 0.0f
            ClockPosition.offsetY = prefs?.getFloat("scaleWpPosY", 0.0f) ?: 0.0f
            ClockPosition.scaleFactor = prefs?.getFloat("scaleWpKey", 0.5f) ?: 0.5f

        } else if (!aodMode || previewMode) {
        } else {
            // Reached only for AOD without preview; same loading as the lock-screen constructor.
            ClockPosition.offsetX = prefs?.getFloat("scaleAodPosX", 0.0f) ?: 0.0f
            ClockPosition.offsetY = prefs?.getFloat("scaleAodPosY", 0.0f) ?: 0.0f
            ClockPosition.scaleFactor = prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f

        }
    }

    /**
     * Constructor used from code where only a Context is available.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    /**
     * Pinch handler. It multiplies the shared scale by each step's factor, keeps the result
     * between 0.2 and 0.8, and in AOD (non-preview) mode saves it at once.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            // getScaleFactor is the change since the previous scale event, so multiplying
            // accumulates it. Example: 0.5 × 1.2 = 0.6.
            var scale = ClockPosition.scaleFactor * scaleGestureDetector.getScaleFactor()
            ClockPosition.scaleFactor = scale
            // Keeps the scale within 0.2 to 0.8. Example: 0.75 × 1.2 = 0.9 becomes 0.8, and 0.25 ×
            // 0.7 = 0.175 becomes 0.2; 0.6 is left unchanged.
            if (scale > 0.8f) {
                scale = 0.8f
            }
            if (0.2f < scale) {
            } else {
                scale = 0.2f
            }
            ClockPosition.scaleFactor = scale
            scaleMatrix.setScale(scale, scale)
            // Only AOD (non-preview) mode saves the scale. In wallpaper or preview mode the new
            // scale exists only in ClockPosition.
            if (aodMode && !previewMode) {
                prefs?.putFloat("scaleAODKey", ClockPosition.scaleFactor)
            }
            // Schedules onDraw so the new scale appears right away.
            invalidate()
            // Returning true tells the detector the step was used, so the next getScaleFactor is
            // measured from this event.
            return true
        }
    }

    /**
     * Apply translation and scale to the supplied [Canvas] using current
     * position and scale values. When not in preview mode this method also
     * tries to read persisted position/scale from preferences before
     * applying transformations.
     *
     * @param canvas canvas to transform before drawing
     */
    private fun setPositionToView(canvas: Canvas) {

        // Outside preview, the transform comes from the saved values on every frame, not from
        // ClockPosition. The clamps in the draw methods only change ClockPosition, so they reach
        // this transform once a drag or pinch writes ClockPosition back. With prefs null this
        // falls back to translate (0, 0) and scale 0.5.
        if (!previewMode) {
            if (aodMode) {
                // The translation is applied before the scale, so offsets are in unscaled view
                // pixels while face coordinates are halved at scale 0.5. Example: offset 100 px
                // and scale 0.5 put a face point at x = 720 px on screen at 100 + 360 = 460 px.
                canvas.translate(prefs?.getFloat("scaleAodPosX", 0.0f) ?: 0.0f, prefs?.getFloat("scaleAodPosY", 0.0f) ?: 0.0f)
                canvas.scale(prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f, prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f)
            } else {
                canvas.translate(prefs?.getFloat("scaleWpPosX", 0.0f) ?: 0.0f, prefs?.getFloat("scaleWpPosY", 0.0f) ?: 0.0f)
                canvas.scale(prefs?.getFloat("scaleWpKey", 0.5f) ?: 0.5f, prefs?.getFloat("scaleWpKey", 0.5f) ?: 0.5f)
            }

        } else {
            // Preview draws straight from ClockPosition, so drags and pinches show without going
            // through preferences.
            canvas.translate(ClockPosition.offsetX, ClockPosition.offsetY)
            canvas.scale(ClockPosition.scaleFactor, ClockPosition.scaleFactor)
        }
    }


    /**
     * Order of work each frame: clear to black, refresh calendar, then hand off to the style
     * branch. Each branch clamps offsets, transforms the canvas and draws the face in 720 dp face
     * coordinates.
     */
    override fun onDraw(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = Color.BLACK
        // Drawn before any translate or scale, so the black rectangle covers the whole view
        // whatever the clock's position.
        canvas.drawRect(RectF(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat()), paint)
        Log.d(logTag, "onDraw")
        calendar = Calendar.getInstance()
        // Each branch uses its own clamp divisors, so the allowed drag area differs slightly from
        // face to face.
        when (clockStyle) {
            0 -> {
                // All face coordinates are fractions of this 720 dp square, converted with dpToPx.
                // Example: 720 / 2.0 = 360 dp is the face centre.
                val scaleValue = baseSize
                // Size estimate used only for clamping. At scale 0.5: 0.5 × 9.2 × (720 / 5.5) / 2
                // = 0.5 × 9.2 × 130.9 / 2 ≈ 301.1 dp, or about 602 px at density 2.
                val radius = dpToPx(ClockPosition.scaleFactor * 9.2f * (scaleValue / 5.5f) / 2)
                // With radius ≈ 602 px the offsets are limited to x ≥ −200.7, y ≥ −188.2, x ≤
                // width − 547.5 and y ≤ height − 501.8. The bounds shrink as the scale shrinks,
                // and they stay in ClockPosition for later saves.
                if (ClockPosition.offsetX < (-radius) / 3.0f) ClockPosition.offsetX = (-radius) / 3.0f
                if (ClockPosition.offsetY < (-radius) / 3.2f) ClockPosition.offsetY = (-radius) / 3.2f
                if (ClockPosition.offsetX > canvas.width.toFloat() - (radius / 1.1f)) ClockPosition.offsetX = canvas.width.toFloat() - (radius / 1.1f)
                if (ClockPosition.offsetY > canvas.height.toFloat() - (radius / 1.2f)) ClockPosition.offsetY = canvas.height.toFloat() - (radius / 1.2f)
                // Transform after clamping, so everything drawn after this point is in face
                // coordinates.
                setPositionToView(canvas)
                canvas.save()
                // Dark-grey to black radial shading centred at 360 dp with a 205.7 dp radius.
                // CLAMP paints the outer ring of the 288 dp disc in the edge colour, black.
                paint.shader = RadialGradient(dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 3.5f), Color.parseColor("#2F2E2F"), Color.parseColor("#000000"), Shader.TileMode.CLAMP)
                canvas.drawCircle(dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.5f), paint)
                // Clearing the shader lets the white colour below take effect for the AM/PM text.
                paint.shader = null
                paint.textAlign = Paint.Align.CENTER
                paint.color = Color.WHITE
                paint.typeface = italicTypeface
                paint.textSize = dpToPx(30.0f)
                // The "a" pattern with Locale.US gives the AM/PM marker in English whatever the
                // device language. Example: at 13:05 it yields "PM".
                val amPmFormat = SimpleDateFormat("a", Locale.US)
                dateFormat = amPmFormat
                val time = calendar?.time
                if (time != null) {
                    text = amPmFormat.format(time)
                    if (text != null) {
                        val amPmUpperCase = text!!.uppercase(Locale.getDefault())
                        // Centred (textAlign CENTER) at x 360 dp, baseline 211.8 dp (720 / 3.4).
                        canvas.drawText(amPmUpperCase, dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 3.4f), paint)
                        // Both ends share the same x, so this gradient varies only from top to
                        // bottom, ending at the pill baseline 271.7 dp (720 / 2.65).
                        paint.shader = LinearGradient(dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.65f) - (scaleValue / 4.0f), dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.65f), Color.parseColor("#49FDFF"), Color.parseColor("#077BC6"), Shader.TileMode.CLAMP)
                        paint.typeface = italicTypeface
                        textBounds = Rect()
                        paint.textSize = dpToPx(30.0f)
                        paint.strokeWidth = dpToPx(2.0f)
                        // Gets the paint, the STROKE style, the pattern and Locale.US; the format
                        // it returns is used on the next line for the text in the pill.
                        dateFormat = StringHelper.createDateFormat(paint, Paint.Style.STROKE, "EEEE", Locale.US)
                        text = calendar?.time?.let { dateFormat?.format(it) }
                        // Measures the string so the pill can be sized around it. The pill is
                        // centred on 360 dp with half-width width / 1.4. Example: text 140 px wide
                        // gives 100 px on each side.
                        paint.getTextBounds(text, 0, text!!.length, textBounds)
                        val dayNameRectLeft: Float = dpToPx(scaleValue / 2.0f) - (textBounds!!.width() / 1.4f)
                        val dayNameRectTop: Float = dpToPx(scaleValue / 2.65f) - textBounds!!.height()
                        val dayNameRectRight: Float = (textBounds!!.width() / 1.4f) + dpToPx(scaleValue / 2.0f)
                        val dayNameRectBottom: Float = dpToPx(scaleValue / 2.65f) + InstallationTokenListener.divideInteger(textBounds?.height(), 2)
                        // Corner radius of 20 px, not converted from dp.
                        canvas.drawRoundRect(RectF(dayNameRectLeft, dayNameRectTop, dayNameRectRight, dayNameRectBottom), 20.0f, 20.0f, paint)
                        paint.shader = null
                        paint.textAlign = Paint.Align.CENTER
                        paint.style = Paint.Style.FILL
                        paint.color = Color.WHITE
                        // Gets the face size and a divisor as raw numbers, while the x position is
                        // passed already converted by dpToPx.
                        StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 2.63f, this, canvas, text!!, dpToPx(scaleValue / 2.0f), paint)
                        paint.shader = null
                        paint.textAlign = Paint.Align.CENTER
                        paint.color = Color.WHITE
                        paint.typeface = italicTypeface
                        paint.style = Paint.Style.FILL
                        paint.textSize = dpToPx(80.0f)
                        // "hh" is the 12-hour clock with two digits and "mm" the minute. Example:
                        // 13:05 gives "01" and "05". Hour at x 266.7 dp (720 / 2.7), colon at 360
                        // dp and minute at 450 dp (720 / 1.6), all on baseline 378.9 dp (720 /
                        // 1.9).
                        val hourFormat = SimpleDateFormat("hh", Locale.US)
                        dateFormat = hourFormat
                        text = StringHelper.formatCalendar(calendar, hourFormat)
                        canvas.drawText(text!!, dpToPx(scaleValue / 2.7f), dpToPx(scaleValue / 1.9f), paint)
                        // The shader is still null here, so the grey applies to the colon. The
                        // next statement brings back a gradient for the minute.
                        paint.color = Color.parseColor("#6D7071")
                        canvas.drawText(":", dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 1.9f), paint)
                        paint.shader = LinearGradient(dpToPx(scaleValue / 1.6f), dpToPx(scaleValue / 1.9f) - (scaleValue / 5.0f), dpToPx(scaleValue / 1.6f), dpToPx(scaleValue / 1.9f), Color.parseColor("#47F0FF"), Color.parseColor("#009CFF"), Shader.TileMode.CLAMP)
                        paint.textAlign = Paint.Align.CENTER
                        paint.style = Paint.Style.FILL
                        paint.typeface = italicTypeface
                        paint.textSize = dpToPx(80.0f)
                        val minuteFormat = SimpleDateFormat("mm", Locale.US)
                        dateFormat = minuteFormat
                        text = StringHelper.formatCalendar(calendar, minuteFormat)
                        canvas.drawText(text!!, dpToPx(scaleValue / 1.6f), dpToPx(scaleValue / 1.9f), paint)
                        paint.shader = LinearGradient(dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 1.6f) - (scaleValue / 5.0f), dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 1.6f), Color.parseColor("#49FDFF"), Color.parseColor("#077BC6"), Shader.TileMode.CLAMP)
                        paint.textAlign = Paint.Align.CENTER
                        // Example: "05 March". Drawn as text inside an outlined pill with a 60 px
                        // corner radius.
                        dateFormat = SimpleDateFormat("dd MMMM", Locale.US)
                        paint.typeface = italicTypeface
                        paint.textSize = dpToPx(30.0f)
                        textBounds = Rect()
                        paint.strokeWidth = dpToPx(2.0f)
                        // STROKE with a 2 dp stroke width makes the next round rectangle an
                        // outline rather than a filled box.
                        paint.style = Paint.Style.STROKE
                        text = dateFormat?.let { StringHelper.formatCalendar(calendar, it) }
                        paint.getTextBounds(text, 0, text!!.length, textBounds)
                        // Horizontal half-width width / 1.15. Vertically the pill spans from
                        // baseline − 1.5 h to baseline + h / 2. Example: h = 20 px gives a pill 40
                        // px tall around baseline 450 dp.
                        val dateRectLeft: Float = dpToPx(scaleValue / 2.0f) - (textBounds!!.width() / 1.15f)
                        val dateRectTop: Float = dpToPx(scaleValue / 1.6f) - (textBounds!!.height() * 1.5f)
                        val dateRectRight: Float = (textBounds!!.width() / 1.15f) + dpToPx(scaleValue / 2.0f)
                        val dateRectBottom: Float = (textBounds!!.height() / 2.0f) + dpToPx(scaleValue / 1.6f)
                        canvas.drawRoundRect(RectF(dateRectLeft, dateRectTop, dateRectRight, dateRectBottom), 60.0f, 60.0f, paint)
                        paint.style = Paint.Style.FILL
                        paint.color = Color.WHITE
                        if (text != null) {
                            canvas.drawText(text!!, dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 1.6f), paint)
                            // White-to-blue vertical gradient for the disc drawn next, centred
                            // left of the date text at x 351.2 dp − width / 1.35.
                            paint.shader = LinearGradient(dpToPx(scaleValue / 2.05f), dpToPx(scaleValue / 1.6f) - (scaleValue / 5.0f), dpToPx(scaleValue / 2.05f), dpToPx(scaleValue / 1.6f), Color.WHITE, Color.parseColor("#077BC6"), Shader.TileMode.CLAMP)
                            paint.style = Paint.Style.FILL
                            paint.color = Color.WHITE
                            // Disc radius equals the date text height, and its centre sits 0.55 h
                            // above the baseline, so it lines up with the middle of the letters.
                            canvas.drawCircle(dpToPx(scaleValue / 2.05f) - (textBounds!!.width() / 1.35f), dpToPx(scaleValue / 1.6f) - (textBounds!!.height() * 0.55f), textBounds!!.height().toFloat(), paint)
                            // The icon is drawn into a new 50 × 50 px bitmap on every frame; its
                            // size does not follow screen density.
                            val drawable = context.resources.getDrawable(R.drawable.calendar_icon, null)
                            val bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                            val iconCanvas = Canvas(bitmap)
                            drawable.setBounds(0, 0, iconCanvas.width, iconCanvas.height)
                            drawable.draw(iconCanvas)
                            // The bitmap's top-left corner sits 11.6 dp left of (339.6 vs 351.2
                            // dp) and 11 dp above (439.0 vs 450 dp) the disc reference point.
                            canvas.drawBitmap(bitmap, dpToPx(scaleValue / 2.12f) - (textBounds!!.width() / 1.35f), dpToPx(scaleValue / 1.64f) - (textBounds!!.height() * 0.55f), paint)
                            paint.shader = null
                            paint.textAlign = Paint.Align.CENTER
                            paint.color = Color.WHITE
                            paint.typeface = italicTypeface
                            paint.textSize = dpToPx(30.0f)
                            val yearFormat = SimpleDateFormat("yyyy", Locale.US)
                            dateFormat = yearFormat
                            text = StringHelper.formatCalendar(calendar, yearFormat)
                            paint.style = Paint.Style.FILL
                            // Year drawn centred at x 360 dp with divisor 1.4, the lowest line of
                            // this face.
                            text?.let { StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 1.4f, this, canvas, it, dpToPx(scaleValue / 2.0f), paint) }
                        }
                    }
                }
            }
            1 -> drawCalendarStyle(canvas)
            2 -> {
                val scaleValue = baseSize
                // Style 2 clamps like style 0 but allows less overhang to the left (radius / 4)
                // and uses radius / 1.28 on the right.
                val radius = dpToPx(ClockPosition.scaleFactor * 9.2f *  (scaleValue / 5.5f) / 2)
                if (ClockPosition.offsetX < (-radius) / 4.0f) ClockPosition.offsetX = (-radius) / 4.0f
                if (ClockPosition.offsetY < (-radius) / 3.2f) ClockPosition.offsetY = (-radius) / 3.2f
                if (ClockPosition.offsetX > canvas.width.toFloat() - (radius / 1.28f)) ClockPosition.offsetX = canvas.width.toFloat() - (radius / 1.28f)
                if (ClockPosition.offsetY > canvas.height.toFloat() - (radius / 1.2f)) ClockPosition.offsetY = canvas.height.toFloat() - (radius / 1.2f)
                setPositionToView(canvas)
                canvas.save()
                // The shading centre is at 288 dp while the disc is centred at 360 dp, so the
                // lighter area sits up and to the left.
                paint.shader = RadialGradient(dpToPx(scaleValue / 2.5f), dpToPx(scaleValue / 2.5f), dpToPx(scaleValue / 3.5f), Color.parseColor("#2F2E2F"), Color.parseColor("#000000"), Shader.TileMode.CLAMP)
                canvas.drawCircle(dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.5f), paint)
                textBounds = TextBoundsUtils.measure(paint, null)
                paint.typeface = italicTypeface
                paint.textSize = dpToPx(30.0f)
                val amPmFormat = SimpleDateFormat("a", Locale.US)
                dateFormat = amPmFormat
                text = StringHelper.formatCalendar(calendar, amPmFormat)
                paint.style = Paint.Style.FILL
                // Cyan box behind the AM/PM text. It starts w / 3.5 left of x 180 dp and extends
                // past the text width to the right.
                paint.color = Color.parseColor("#00FFD0")
                paint.getTextBounds(text, 0, text!!.length, textBounds)
                val rectLeft: Float = dpToPx(scaleValue / 4.0f) - (textBounds!!.width() / 3.5f)
                val rectTop: Float = dpToPx(scaleValue / 3.4f) - (textBounds!!.height() * 1.5f)
                val rectRight: Float = dpToPx(scaleValue / 4.0f) + textBounds!!.width() + InstallationTokenListener.divideInteger(textBounds?.width(), 4).toFloat()
                val rectBottom: Float = dpToPx(scaleValue / 3.4f) + (textBounds!!.height() / 2.0f)
                // Zero corner radii make this a plain rectangle.
                canvas.drawRoundRect(RectF(rectLeft, rectTop, rectRight, rectBottom), 0.0f, 0.0f, paint)
                // Black text on the cyan box. This branch never sets textAlign, so the text uses
                // whatever alignment paint already has; for a fresh Paint that is LEFT.
                paint.color = Color.BLACK
                if (text != null) {
                    val upperCaseText = text!!.uppercase(Locale.getDefault())
                    canvas.drawText(upperCaseText, dpToPx(scaleValue / 4.0f), dpToPx(scaleValue / 3.4f), paint)
                    paint.shader = null
                    paint.typeface = italicTypeface
                    paint.textSize = dpToPx(30.0f)
                    val dayOfWeekFormat = SimpleDateFormat("EEEE", Locale.US)
                    dateFormat = dayOfWeekFormat
                    text = StringHelper.formatCalendar(calendar, dayOfWeekFormat)
                    paint.style = Paint.Style.FILL
                    paint.color = Color.WHITE
                    // Day name to the right of the AM/PM box at x 288 dp (720 / 2.5), on the same
                    // 211.8 dp baseline.
                    canvas.drawText(text!!, dpToPx(scaleValue / 2.5f), dpToPx(scaleValue / 3.4f), paint)
                    paint.shader = null
                    paint.color = Color.parseColor("#606060")
                    paint.strokeWidth = 5.0f
                    // Grey 5 px separators span x 160 dp to 464.5 dp (720 / 4.5 to 720 / 1.55).
                    // They sit at y 240 dp, 389.2 dp and 464.5 dp, between the header, the time,
                    // the month row and the year.
                    canvas.drawLine(dpToPx(scaleValue / 4.5f), dpToPx(scaleValue / 3.0f), dpToPx(scaleValue / 1.55f), dpToPx(scaleValue / 3.0f), paint)
                    paint.color = Color.WHITE
                    paint.typeface = textureTypeface
                    // Hour and minute sit side by side at 150 dp text size: hour at x 160 dp,
                    // minute at 342.9 dp (720 / 2.1), both on baseline 360 dp.
                    val hourFormat = SimpleDateFormat("hh", Locale.US)
                    dateFormat = hourFormat
                    text = StringHelper.formatCalendar(calendar, hourFormat)
                    paint.textSize = dpToPx(150.0f)
                    paint.style = Paint.Style.FILL
                    canvas.drawText(text!!, dpToPx(scaleValue / 4.5f), dpToPx(scaleValue / 2.0f), paint)
                    StringHelper.applyShaderColor(paint, null, "#E7FF00")
                    paint.typeface = textureTypeface
                    paint.textSize = dpToPx(150.0f)
                    val minuteFormat = SimpleDateFormat("mm", Locale.US)
                    dateFormat = minuteFormat
                    text = StringHelper.formatCalendar(calendar, minuteFormat)
                    paint.style = Paint.Style.FILL
                    canvas.drawText(text!!, dpToPx(scaleValue / 2.1f), dpToPx(scaleValue / 2.0f), paint)
                    paint.shader = null
                    paint.color = Color.parseColor("#606060")
                    paint.strokeWidth = 5.0f
                    canvas.drawLine(dpToPx(scaleValue / 4.5f), dpToPx(scaleValue / 1.85f), dpToPx(scaleValue / 1.55f), dpToPx(scaleValue / 1.85f), paint)
                    // "MMMM" gives the full English month name, for example "March", drawn at x
                    // 180 dp on baseline 436.4 dp.
                    val dateFullFormat = SimpleDateFormat("MMMM", Locale.US)
                    dateFormat = dateFullFormat
                    text = StringHelper.formatCalendar(calendar, dateFullFormat)
                    paint.typeface = italicTypeface
                    paint.textSize = dpToPx(30.0f)
                    paint.style = Paint.Style.STROKE
                    text?.let { month ->
                        paint.style = Paint.Style.FILL
                        paint.color = Color.WHITE
                        canvas.drawText(month, dpToPx(scaleValue / 4.0f), dpToPx(scaleValue / 1.65f), paint)
                        textBounds = TextBoundsUtils.measure(paint, null)
                        val dayOfMonthFormat = SimpleDateFormat("dd", Locale.US)
                        dateFormat = dayOfMonthFormat
                        text = StringHelper.formatCalendar(calendar, dayOfMonthFormat)
                        paint.typeface = italicTypeface
                        paint.textSize = dpToPx(30.0f)
                        paint.strokeWidth = dpToPx(3.0f)
                        paint.style = Paint.Style.FILL
                        paint.color = Color.parseColor("#00FFD0")
                        paint.getTextBounds(text, 0, text!!.length, textBounds)
                        // Cyan box for the two-digit day. It runs from 400 dp − w / 2 to 400 dp +
                        // 2w, so most of it lies to the right of the text start.
                        val dayRectLeft: Float = dpToPx(scaleValue / 1.8f) - (textBounds!!.width() / 2.0f)
                        val dayRectTop: Float = dpToPx(scaleValue / 1.65f) - (textBounds!!.height() * 1.5f)
                        val dayRectRight: Float = dpToPx(scaleValue / 1.8f) + textBounds!!.width() + textBounds!!.width()
                        val dayRectBottom: Float = dpToPx(scaleValue / 1.65f) + (textBounds!!.height() / 2.0f)
                        canvas.drawRoundRect(RectF(dayRectLeft, dayRectTop, dayRectRight, dayRectBottom), 0.0f, 0.0f, paint)
                        paint.style = Paint.Style.FILL
                        paint.color = Color.BLACK
                        if (text != null) {
                            canvas.drawText(text!!, dpToPx(scaleValue / 1.8f), dpToPx(scaleValue / 1.65f), paint)
                            paint.shader = null
                            paint.color = Color.parseColor("#606060")
                            paint.strokeWidth = 5.0f
                            canvas.drawLine(dpToPx(scaleValue / 4.5f), dpToPx(scaleValue / 1.55f), dpToPx(scaleValue / 1.55f), dpToPx(scaleValue / 1.55f), paint)
                            paint.shader = null
                            paint.color = Color.WHITE
                            paint.typeface = italicTypeface
                            paint.textSize = dpToPx(30.0f)
                            val yearFormat = SimpleDateFormat("yyyy", Locale.US)
                            dateFormat = yearFormat
                            text = StringHelper.formatCalendar(calendar, yearFormat)
                            paint.style = Paint.Style.FILL
                            // Year with divisor 1.4 at x 288 dp, below the last separator.
                            StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 1.4f, this, canvas, text!!, dpToPx(scaleValue / 2.5f), paint)
                        }
                    }
                }
            }
            3 -> drawBoldStyle(canvas)
            4 -> drawDigitalStyle(canvas)
            5 -> drawRetroStyle(canvas)
        }
        // Called after the custom drawing, with the canvas still carrying this frame's transform.
        super.onDraw(canvas)
    }

    /**
     * Draws the bold clock style with purple gradients.
     */
    fun drawBoldStyle(canvas: Canvas) {
        // Bold face: AM/PM and the day, month, date and year pills in pink-purple and grey
        // gradients, next to large stacked hour and minute digits.
        val scaleValue = baseSize
        val baseRadius = dpToPx(ClockPosition.scaleFactor * 9.2f *  (scaleValue / 5.5f) / 2)
        // At scale 0.5 and density 2 (radius ≈ 602 px) this limits x to between −150.5 and width −
        // 446.1, and y to between −188.2 and height − 501.8.
        if (ClockPosition.offsetX < (-baseRadius) / 4.0f) ClockPosition.offsetX = (-baseRadius) / 4.0f
        if (ClockPosition.offsetY < (-baseRadius) / 3.2f) ClockPosition.offsetY = (-baseRadius) / 3.2f
        if (ClockPosition.offsetX > canvas.width.toFloat() - (baseRadius / 1.35f)) ClockPosition.offsetX = canvas.width.toFloat() - (baseRadius / 1.35f)
        if (ClockPosition.offsetY > canvas.height.toFloat() - (baseRadius / 1.2f)) ClockPosition.offsetY = canvas.height.toFloat() - (baseRadius / 1.2f)
        setPositionToView(canvas)
        canvas.save()
        // Same off-centre dark shading as style 2, on the 288 dp disc centred at 360 dp.
        paint.shader = RadialGradient(dpToPx(scaleValue / 2.5f), dpToPx(scaleValue / 2.5f), dpToPx(scaleValue / 3.5f), Color.parseColor("#2F2E2F"), Color.parseColor("#000000"), Shader.TileMode.CLAMP)
        canvas.drawCircle(dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.5f), paint)
        textBounds = TextBoundsUtils.measure(paint, null)
        paint.typeface = italicTypeface
        paint.textSize = dpToPx(30.0f)
        val amPmFormat = SimpleDateFormat("a", Locale.US)
        dateFormat = amPmFormat
        text = StringHelper.formatCalendar(calendar, amPmFormat)
        paint.style = Paint.Style.FILL
        val textToMeasure1 = text!!
        paint.getTextBounds(textToMeasure1, 0, textToMeasure1.length, textBounds)
        // Vertical pink-to-purple gradient spanning h / 1.8 above and below the 211.8 dp baseline,
        // filling the AM/PM box drawn next.
        paint.shader = LinearGradient(dpToPx(scaleValue / 2.5f), dpToPx(scaleValue / 3.4f) - (textBounds!!.height() / 1.8f), dpToPx(scaleValue / 2.5f), dpToPx(scaleValue / 3.4f) + (textBounds!!.height() / 1.8f), Color.parseColor("#FD75EE"), Color.parseColor("#8745FF"), Shader.TileMode.CLAMP)
        val rectAMLeft: Float = dpToPx(scaleValue / 2.5f) - (textBounds!!.width() / 3.5f)
        val rectAMTop: Float = dpToPx(scaleValue / 3.4f) - (textBounds!!.height() * 1.5f)
        val rectAMRight: Float = dpToPx(scaleValue / 2.5f) + textBounds!!.width() + InstallationTokenListener.divideInteger(textBounds?.width(), 4).toFloat()
        val rectAMBottom: Float = dpToPx(scaleValue / 3.4f) + (textBounds!!.height() / 2.0f)
        canvas.drawRoundRect(RectF(rectAMLeft, rectAMTop, rectAMRight, rectAMBottom), 0.0f, 0.0f, paint)
        paint.shader = null
        paint.color = Color.WHITE
        if (text != null) {
            // AM/PM text drawn with divisor 3.4 at x 288 dp, inside the gradient box.
            val amUpperCase = text!!.uppercase(Locale.getDefault())
            StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 3.4f, this, canvas, amUpperCase, dpToPx(scaleValue / 2.5f), paint)
            paint.color = Color.WHITE
            paint.typeface = textureTypeface
            val bigHourFormat = SimpleDateFormat("hh", Locale.US)
            dateFormat = bigHourFormat
            text = StringHelper.formatCalendar(calendar, bigHourFormat)
            // Hour and minute are stacked rather than side by side: hour on baseline 342.9 dp,
            // minute on 464.5 dp (720 / 1.55), both at x 160 dp and 130 dp size.
            paint.textSize = dpToPx(130.0f)
            paint.style = Paint.Style.FILL
            canvas.drawText(text!!, dpToPx(scaleValue / 4.5f), dpToPx(scaleValue / 2.1f), paint)
            textBounds = Rect()
            paint.typeface = textureTypeface
            paint.textSize = dpToPx(130.0f)
            val minuteFormat = SimpleDateFormat("mm", Locale.US)
            dateFormat = minuteFormat
            text = StringHelper.formatCalendar(calendar, minuteFormat)
            paint.style = Paint.Style.STROKE
            paint.getTextBounds(text, 0, text!!.length, textBounds)
            // The minute digits get a pink-to-purple vertical gradient spanning h / 1.5 around
            // their baseline, and FILL is set just before drawing.
            paint.shader = LinearGradient(dpToPx(scaleValue / 4.5f), dpToPx(scaleValue / 1.55f) - (textBounds!!.height() / 1.5f), dpToPx(scaleValue / 4.5f), dpToPx(scaleValue / 1.55f) + (textBounds!!.height() / 1.5f), Color.parseColor("#FD75EE"), Color.parseColor("#8745FF"), Shader.TileMode.CLAMP)
            paint.style = Paint.Style.FILL
            canvas.drawText(text!!, dpToPx(scaleValue / 4.5f), dpToPx(scaleValue / 1.55f), paint)
            textBounds = Rect()
            val dayNameFormat = SimpleDateFormat("EEEE", Locale.US)
            dateFormat = dayNameFormat
            paint.typeface = italicTypeface
            paint.style = Paint.Style.STROKE
            text = dateFormat?.let { StringHelper.formatCalendar(calendar, it) }
            paint.typeface = italicTypeface
            paint.textSize = dpToPx(30.0f)
            paint.strokeWidth = dpToPx(3.0f)
            paint.getTextBounds(text, 0, text!!.length, textBounds)
            // "#00050B1C" has eight hex digits, which parseColor reads as AARRGGBB, so its alpha
            // is 0. This diagonal gradient therefore fades from grey to transparent across the
            // day-name outline.
            paint.shader = LinearGradient(dpToPx(scaleValue / 2.3f) - (textBounds!!.width() / 8.0f), dpToPx(scaleValue / 2.4f) - textBounds!!.height(), (textBounds!!.width() / 2.0f) + dpToPx(scaleValue / 2.3f), dpToPx(scaleValue / 2.4f) + (textBounds!!.height() / 2.0f), Color.parseColor("#4D4D4D"), Color.parseColor("#00050B1C"), Shader.TileMode.CLAMP)
            val dayNameRectLeft: Float = dpToPx(scaleValue / 2.3f) - (textBounds!!.width() / 8.0f)
            // The outline starts h / 4 above the text top and spans from 313 dp − w / 8 to 313 dp
            // + w, with the text baseline at 300 dp (720 / 2.4).
            val dayNameRectTop: Float = dpToPx(scaleValue / 2.4f) - textBounds!!.height() - (textBounds!!.height() / 4.0f)
            val dayNameRectRight: Float = dpToPx(scaleValue / 2.3f) + textBounds!!.width()
            val dayNameRectBottom: Float = dpToPx(scaleValue / 2.4f) + InstallationTokenListener.divideInteger(textBounds?.height(), 2)
            canvas.drawRoundRect(RectF(dayNameRectLeft, dayNameRectTop, dayNameRectRight, dayNameRectBottom), 0.0f, 0.0f, paint)
            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            // If the day name is null the rest of the face (month, date, year) is skipped for this
            // frame.
            val dayNameText = text ?: return
            canvas.drawText(dayNameText, dpToPx(scaleValue / 2.3f), dpToPx(scaleValue / 2.4f), paint)
            val monthNameFormat = SimpleDateFormat("MMMM", Locale.US)
            dateFormat = monthNameFormat
            text = StringHelper.formatCalendar(calendar, monthNameFormat)
            paint.typeface = italicTypeface
            textBounds = Rect()
            paint.textSize = dpToPx(30.0f)
            paint.strokeWidth = dpToPx(3.0f)
            paint.style = Paint.Style.STROKE
            // The month row uses the same outline layout as the day name, on baseline 369.2 dp
            // (720 / 1.95), with h / 2 of extra space above.
            paint.getTextBounds(text, 0, text!!.length, textBounds)
            paint.shader = LinearGradient(dpToPx(scaleValue / 2.3f) - (textBounds!!.width() / 8.0f), dpToPx(scaleValue / 1.95f) - textBounds!!.height(), (textBounds!!.width() / 2.0f) + dpToPx(scaleValue / 2.3f), dpToPx(scaleValue / 1.95f) + (textBounds!!.height() / 2.0f), Color.parseColor("#4D4D4D"), Color.parseColor("#00050B1C"), Shader.TileMode.CLAMP)
            val monthNameRectLeft: Float = dpToPx(scaleValue / 2.3f) - (textBounds!!.width() / 8.0f)
            val monthNameRectTop: Float = dpToPx(scaleValue / 1.95f) - textBounds!!.height() - (textBounds!!.height() / 2.0f)
            val monthNameRectRight: Float = dpToPx(scaleValue / 2.3f) + textBounds!!.width()
            val monthNameRectBottom: Float = dpToPx(scaleValue / 1.95f) + InstallationTokenListener.divideInteger(textBounds?.height(), 2)
            canvas.drawRoundRect(RectF(monthNameRectLeft, monthNameRectTop, monthNameRectRight, monthNameRectBottom), 0.0f, 0.0f, paint)
            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            text?.let { monthName ->
                canvas.drawText(monthName, dpToPx(scaleValue / 2.3f), dpToPx(scaleValue / 1.95f), paint)
                val dayNumberFormat = SimpleDateFormat("dd", Locale.US)
                dateFormat = dayNumberFormat
                text = StringHelper.formatCalendar(calendar, dayNumberFormat)
                paint.typeface = italicTypeface
                paint.textSize = dpToPx(30.0f)
                paint.strokeWidth = dpToPx(3.0f)
                paint.style = Paint.Style.STROKE
                // textBounds still holds the month name's size here, because the day number is not
                // measured. The date outline is sized like the month outline, on baseline 436.4
                // dp.
                paint.shader = LinearGradient(dpToPx(scaleValue / 2.3f) - (textBounds!!.width() / 8.0f), dpToPx(scaleValue / 1.65f) - textBounds!!.height(), (textBounds!!.width() / 2.0f) + dpToPx(scaleValue / 2.3f), dpToPx(scaleValue / 1.65f) + (textBounds!!.height() / 2.0f), Color.parseColor("#4D4D4D"), Color.parseColor("#00050B1C"), Shader.TileMode.CLAMP)
                val dayLeft: Float = dpToPx(scaleValue / 2.3f) - (textBounds!!.width() / 8.0f)
                val dayTop: Float = dpToPx(scaleValue / 1.65f) - textBounds!!.height() - (textBounds!!.height() / 2.0f)
                val dayRight: Float = dpToPx(scaleValue / 2.3f) + textBounds!!.width()
                val dayBottom: Float = dpToPx(scaleValue / 1.65f) + InstallationTokenListener.divideInteger(textBounds?.height(), 2)
                canvas.drawRoundRect(RectF(dayLeft, dayTop, dayRight, dayBottom), 0.0f, 0.0f, paint)
                paint.shader = null
                paint.style = Paint.Style.FILL
                paint.color = Color.WHITE
                // The day number and the " DAY" suffix go through TextBoundsUtils.appendSuffix
                // before drawing at x 313 dp.
                canvas.drawText(TextBoundsUtils.appendSuffix(text, " DAY"), dpToPx(scaleValue / 2.3f), dpToPx(scaleValue / 1.65f), paint)
                textBounds = Rect()
                val yearFormat = SimpleDateFormat("yyyy", Locale.US)
                dateFormat = yearFormat
                text = StringHelper.formatCalendar(calendar, yearFormat)
                paint.typeface = italicTypeface
                paint.textSize = dpToPx(30.0f)
                paint.style = Paint.Style.FILL
                paint.getTextBounds(text, 0, text!!.length, textBounds)
                // Year box in the same pink-purple gradient as the AM/PM box, centred on baseline
                // 533.3 dp (720 / 1.35).
                paint.shader = LinearGradient(dpToPx(scaleValue / 2.5f), dpToPx(scaleValue / 1.35f) - (textBounds!!.height() / 1.5f), dpToPx(scaleValue / 2.5f), dpToPx(scaleValue / 1.35f) + (textBounds!!.height() / 1.5f), Color.parseColor("#FD75EE"), Color.parseColor("#8745FF"), Shader.TileMode.CLAMP)
                val yearRectLeft: Float = dpToPx(scaleValue / 2.5f) - (textBounds!!.width() / 3.5f)
                val yearRectTop: Float = dpToPx(scaleValue / 1.35f) - (textBounds!!.height() * 1.5f)
                val yearRectRight: Float = dpToPx(scaleValue / 2.5f) + textBounds!!.width() + InstallationTokenListener.divideInteger(textBounds?.width(), 4).toFloat()
                val yearRectBottom: Float = dpToPx(scaleValue / 1.35f) + (textBounds!!.height() / 2.0f)
                canvas.drawRoundRect(RectF(yearRectLeft, yearRectTop, yearRectRight, yearRectBottom), 0.0f, 0.0f, paint)
                paint.shader = null
                paint.color = Color.WHITE
                paint.typeface = italicTypeface
                paint.style = Paint.Style.FILL
                StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 1.35f, this, canvas, text!!, dpToPx(scaleValue / 2.5f), paint)
            }
        }
    }

    /**
     * Draws the retro clock style with circled hour and minute.
     */
    fun drawRetroStyle(canvas: Canvas) {
        // Retro face: AM/PM, day name, hour and minute in ringed discs, month, day number on a
        // yellow box, and year, separated by thin dark lines.
        val scaleValue = baseSize
        val baseRadius = dpToPx(ClockPosition.scaleFactor * 9.2f * (scaleValue / 5.5f) / 2)
        // Allows slightly more overhang upward (radius / 3.0) than to the left (radius / 3.4); the
        // right and bottom limits match style 0.
        if (ClockPosition.offsetX < (-baseRadius) / 3.4f) ClockPosition.offsetX = (-baseRadius) / 3.4f
        if (ClockPosition.offsetY < (-baseRadius) / 3.0f) ClockPosition.offsetY = (-baseRadius) / 3.0f
        if (ClockPosition.offsetX > canvas.width.toFloat() - (baseRadius / 1.1f)) ClockPosition.offsetX = canvas.width.toFloat() - (baseRadius / 1.1f)
        if (ClockPosition.offsetY > canvas.height.toFloat() - (baseRadius / 1.2f)) ClockPosition.offsetY = canvas.height.toFloat() - (baseRadius / 1.2f)
        setPositionToView(canvas)
        canvas.save()
        // Shading centred on the disc itself (360 dp) and a little darker than in the other faces.
        paint.shader = RadialGradient(dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 3.5f), Color.parseColor("#202020"), Color.parseColor("#000000"), Shader.TileMode.CLAMP)
        canvas.drawCircle(dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.5f), paint)
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.WHITE
        paint.typeface = ableTypeface
        paint.textSize = dpToPx(30.0f)
        val amPmFormat = SimpleDateFormat("a", Locale.US)
        dateFormat = amPmFormat
        text = StringHelper.formatCalendar(calendar, amPmFormat)

        if (text != null) {
            val amUpperCase = text!!.uppercase(Locale.getDefault())
            StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 3.4f, this, canvas, amUpperCase, dpToPx(scaleValue / 2.0f), paint)
            paint.shader = null
            paint.color = Color.parseColor("#282828")
            paint.strokeWidth = 5.0f
            // Dark 5 px dividers span x 205.7 dp to 514.3 dp. They sit at y 225 dp, 271.7 dp,
            // 428.6 dp and 480 dp (720 divided by 3.2, 2.65, 1.68 and 1.5).
            canvas.drawLine(dpToPx(scaleValue / 3.5f), dpToPx(scaleValue / 3.2f), dpToPx(scaleValue / 1.4f), dpToPx(scaleValue / 3.2f), paint)
            textBounds = Rect()
            paint.typeface = ableTypeface
            paint.textSize = dpToPx(30.0f)
            val dayFormat = SimpleDateFormat("EEEE", Locale.US)
            dateFormat = dayFormat
            text = StringHelper.formatCalendar(calendar, dayFormat)
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor("#E7FF00")
            StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 2.8f, this, canvas, text!!, dpToPx(scaleValue / 2.0f), paint)
            paint.shader = null
            paint.color = Color.parseColor("#282828")
            paint.strokeWidth = 5.0f
            canvas.drawLine(dpToPx(scaleValue / 3.5f), dpToPx(scaleValue / 2.65f), dpToPx(scaleValue / 1.4f), dpToPx(scaleValue / 2.65f), paint)
            textBounds = TextBoundsUtils.measure(paint, null)
            paint.textAlign = Paint.Align.CENTER
            paint.typeface = textureTypeface
            paint.style = Paint.Style.FILL
            paint.textSize = dpToPx(80.0f)
            val hourFormat = SimpleDateFormat("hh", Locale.US)
            dateFormat = hourFormat
            text = StringHelper.formatCalendar(calendar, hourFormat)
            // The hour's text height sets the disc size. Example: h = 60 px gives a ring of radius
            // 67.5 px (h + h / 8) with a 10 px stroke, around a filled disc of radius 60 px.
            paint.getTextBounds(text, 0, text!!.length, textBounds)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 10.0f
            paint.color = Color.parseColor("#313131")
            // The centre is at x 266.7 dp, and 0.55 h above the 378.9 dp baseline, so the digits
            // sit in the middle of the disc.
            canvas.drawCircle(dpToPx(scaleValue / 2.7f), dpToPx(scaleValue / 1.9f) - (textBounds!!.height() * 0.55f), textBounds!!.height().toFloat() + (textBounds!!.height() / 8.0f), paint)
            paint.shader = LinearGradient(dpToPx(scaleValue / 2.7f), dpToPx(scaleValue / 1.9f) - (scaleValue / 5.0f), dpToPx(scaleValue / 2.7f), dpToPx(scaleValue / 1.9f), Color.parseColor("#292929"), Color.BLACK, Shader.TileMode.CLAMP)
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor("#313131")
            canvas.drawCircle(dpToPx(scaleValue / 2.7f), dpToPx(scaleValue / 1.9f) - (textBounds!!.height() * 0.55f), textBounds!!.height().toFloat(), paint)
            StringHelper.applyShaderColor(paint, null, "#E7FF00")
            paint.style = Paint.Style.FILL
            StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 1.9f, this, canvas, text!!, dpToPx(scaleValue / 2.7f), paint)
            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            paint.style = Paint.Style.FILL
            paint.typeface = textureTypeface
            paint.textSize = dpToPx(80.0f)
            val minuteFormat = SimpleDateFormat("mm", Locale.US)
            dateFormat = minuteFormat
            text = minuteFormat.format(calendar?.time ?: "")
            paint.style = Paint.Style.STROKE
            paint.color = Color.parseColor("#292929")
            paint.strokeWidth = 10.0f
            // The minute discs reuse the hour's measured bounds, so both discs are the same size.
            // They are centred at x 450 dp.
            canvas.drawCircle(dpToPx(scaleValue / 1.6f), dpToPx(scaleValue / 1.9f) - (textBounds!!.height() * 0.55f), textBounds!!.height().toFloat() + (textBounds!!.height() / 8.0f), paint)
            paint.shader = LinearGradient(dpToPx(scaleValue / 1.6f), dpToPx(scaleValue / 1.9f) - (scaleValue / 5.0f), dpToPx(scaleValue / 1.6f), dpToPx(scaleValue / 1.9f), Color.parseColor("#292929"), Color.BLACK, Shader.TileMode.CLAMP)
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor("#292929")
            canvas.drawCircle(dpToPx(scaleValue / 1.6f), dpToPx(scaleValue / 1.9f) - (textBounds!!.height() * 0.55f), textBounds?.height()?.toFloat() ?: 0.0f, paint)
            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 1.9f, this, canvas, text!!, dpToPx(scaleValue / 1.6f), paint)
            paint.strokeWidth = 5.0f
            val monthFormat = SimpleDateFormat("MMMM", Locale.US)
            dateFormat = monthFormat
            text = StringHelper.formatCalendar(calendar, monthFormat)
            paint.typeface = ableTypeface
            paint.textSize = dpToPx(30.0f)
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            val monthText = text ?: return
            // Month drawn centred at x 327.3 dp with divisor 1.55, beside the yellow day box.
            StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 1.55f, this, canvas, monthText, dpToPx(scaleValue / 2.2f), paint)
            paint.shader = null
            paint.color = Color.parseColor("#282828")
            paint.strokeWidth = 5.0f
            canvas.drawLine(dpToPx(scaleValue / 3.5f), dpToPx(scaleValue / 1.68f), dpToPx(scaleValue / 1.4f), dpToPx(scaleValue / 1.68f), paint)
            // A new default Paint (FILL, no shader) is used so the yellow box is not affected by
            // the settings left on paint. The box spans 395.6 dp to 450 dp across and 436.4 dp to
            // 470.6 dp down.
            val rectPaint = Paint()
            rectPaint.color = Color.parseColor("#E7FF00")
            canvas.drawRect(dpToPx(scaleValue / 1.82f), dpToPx(scaleValue / 1.65f), dpToPx(scaleValue / 1.6f), dpToPx(scaleValue / 1.53f), rectPaint)
            val dayNumberFormat = SimpleDateFormat("dd", Locale.US)
            dateFormat = dayNumberFormat
            // Uses calendar!!, so it relies on onDraw having set calendar before dispatch; calling
            // this method with calendar still null throws.
            text = dayNumberFormat.format(calendar!!.time)
            paint.typeface = ableTypeface
            paint.textSize = dpToPx(30.0f)
            paint.style = Paint.Style.FILL
            // Black day number on the yellow box, at x 423.5 dp.
            paint.color = Color.BLACK
            val dayText = text ?: return
            StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 1.55f, this, canvas, dayText, dpToPx(scaleValue / 1.7f), paint)
            paint.shader = null
            paint.color = Color.parseColor("#282828")
            paint.strokeWidth = 5.0f
            canvas.drawLine(dpToPx(scaleValue / 3.5f), dpToPx(scaleValue / 1.5f), dpToPx(scaleValue / 1.4f), dpToPx(scaleValue / 1.5f), paint)
            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.WHITE
            paint.typeface = ableTypeface
            paint.strokeWidth = 5.0f
            paint.textSize = dpToPx(30.0f)
            val yearFormat = SimpleDateFormat("yyyy", Locale.US)
            dateFormat = yearFormat
            text = StringHelper.formatCalendar(calendar, yearFormat)
            paint.style = Paint.Style.FILL
            // Falls back to an empty string, so a null year still produces a draw call, with
            // nothing visible.
            StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 1.4f, this, canvas, text ?: "", dpToPx(scaleValue / 2.0f), paint)
        }
    }

    /**
     * Draws the "DIGITAL CLOCK" style with yellow-orange gradients.
     */
    fun drawDigitalStyle(canvas: Canvas) {
        // Digital face: fixed "DIGITAL" and "CLOCK" labels, a very large hour, and the minute,
        // AM/PM, day name, month-day and year arranged around thin grey lines.
        val scaleValue = baseSize
        val radius = dpToPx(ClockPosition.scaleFactor * 9.2f * (scaleValue / 5.5f) / 2)
        // Allows only a small overhang to the left (radius / 8.5), because this face's content
        // starts further left, at 72 dp.
        if (ClockPosition.offsetX < (-radius) / 8.5f) ClockPosition.offsetX = (-radius) / 8.5f
        if (ClockPosition.offsetY < (-radius) / 3.2f) ClockPosition.offsetY = (-radius) / 3.2f
        if (ClockPosition.offsetX > canvas.width.toFloat() - (radius / 1.2f)) ClockPosition.offsetX = canvas.width.toFloat() - (radius / 1.2f)
        if (ClockPosition.offsetY > canvas.height.toFloat() - (radius / 1.2f)) ClockPosition.offsetY = canvas.height.toFloat() - (radius / 1.2f)
        setPositionToView(canvas)
        canvas.save()
        paint.shader = RadialGradient(dpToPx(scaleValue / 2.5f), dpToPx(scaleValue / 2.5f), dpToPx(scaleValue / 3.5f), Color.parseColor("#2F2E2F"), Color.parseColor("#000000"), Shader.TileMode.CLAMP)
        canvas.drawCircle(dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.0f), dpToPx(scaleValue / 2.5f), paint)
        paint.shader = null
        paint.typeface = ableTypeface
        paint.textSize = dpToPx(30.0f)
        // Fixed English label, drawn the same way in every locale.
        text = "DIGITAL"
        paint.shader = null
        paint.color = Color.WHITE

        text?.let { StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 3.4f, this, canvas, it, dpToPx(scaleValue / 3.8f), paint) }

        textBounds = TextBoundsUtils.measure(paint, null)
        paint.typeface = ableTypeface
        paint.textSize = dpToPx(30.0f)
        text = "CLOCK"
        paint.style = Paint.Style.FILL


        paint.getTextBounds(text, 0, text!!.length, textBounds)
        // Yellow-to-orange vertical gradient spanning h / 2 around baseline 211.8 dp. It fills the
        // box behind "CLOCK", which runs from 300 dp − w / 6 to just past 300 dp + w.
        paint.shader = LinearGradient(dpToPx(scaleValue / 2.4f), dpToPx(scaleValue / 3.4f) - (textBounds!!.height() / 2.0f), dpToPx(scaleValue / 2.4f), dpToPx(scaleValue / 3.4f) + (textBounds!!.height() / 2.0f), Color.parseColor("#FFD738"), Color.parseColor("#FF684D"), Shader.TileMode.CLAMP)

        canvas.drawRoundRect(RectF(dpToPx(scaleValue / 2.4f) - (textBounds!!.width() / 6.0f), dpToPx(scaleValue / 3.4f) - (textBounds!!.height() * 1.5f), dpToPx(scaleValue / 2.4f) + textBounds!!.width() + InstallationTokenListener.divideInteger(textBounds?.width(), 8).toFloat(), dpToPx(scaleValue / 3.4f) + (textBounds!!.height() / 2.0f)), 0.0f, 0.0f, paint)
        paint.shader = null

        paint.color = Color.BLACK

        text?.let { StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 3.4f, this, canvas, it, dpToPx(scaleValue / 2.4f), paint) }


        paint.shader = null
        paint.color = Color.parseColor("#5B5B5B")
        paint.strokeWidth = 5.0f

        // Grey 5 px line from x 72 dp to 496.6 dp (720 / 10 to 720 / 1.45) at y 240 dp, under the
        // labels.
        canvas.drawLine(dpToPx(scaleValue / 10.0f), dpToPx(scaleValue / 3.0f), dpToPx(scaleValue / 1.45f), dpToPx(scaleValue / 3.0f), paint)
        textBounds = Rect()

        paint.typeface = ableTypeface
        // The hour is the largest text of any face (200 dp). It is filled with a gradient spanning
        // h / 1.5 around baseline 411.4 dp (720 / 1.75) and drawn at x 72 dp.
        paint.textSize = dpToPx(200.0f)

        val digitalHourFormat = SimpleDateFormat("hh", Locale.US)
        dateFormat = digitalHourFormat
        text = StringHelper.formatCalendar(calendar, digitalHourFormat)
        paint.style = Paint.Style.STROKE

        paint.getTextBounds(text, 0, text!!.length, textBounds)


        paint.shader = LinearGradient(dpToPx(scaleValue / 10.0f), dpToPx(scaleValue / 1.75f) - (textBounds!!.height() / 1.5f), dpToPx(scaleValue / 10.0f), dpToPx(scaleValue / 1.75f) + (textBounds!!.height() / 1.5f), Color.parseColor("#FFD738"), Color.parseColor("#FF684D"), Shader.TileMode.CLAMP)
        paint.style = Paint.Style.FILL


        text?.let { StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 1.75f, this, canvas, it, dpToPx(scaleValue / 10.0f), paint) }

        paint.shader = null
        paint.color = Color.WHITE
        paint.typeface = ableTypeface
        val digitalMinuteFormat = SimpleDateFormat("mm", Locale.US)
        dateFormat = digitalMinuteFormat
        text = StringHelper.formatCalendar(calendar, digitalMinuteFormat)
        paint.textSize = dpToPx(80.0f)
        paint.style = Paint.Style.FILL

        // Minute at 80 dp size, drawn with divisor 1.8 at x 288 dp, to the right of the hour.
        StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 1.8f, this, canvas, text!!, dpToPx(scaleValue / 2.5f), paint)

        textBounds = TextBoundsUtils.measure(paint, null)
        paint.typeface = ableTypeface
        paint.textSize = dpToPx(40.0f)
        val digitalAmPmFormat = SimpleDateFormat("a", Locale.US)
        dateFormat = digitalAmPmFormat
        text = StringHelper.formatCalendar(calendar, digitalAmPmFormat)
        paint.style = Paint.Style.FILL

        paint.getTextBounds(text, 0, text!!.length, textBounds)
        // AM/PM box in the same gradient, around x 411.4 dp and baseline 383 dp (720 / 1.88),
        // spanning from 1.2 h above to h / 2 below the baseline.
        paint.shader = LinearGradient(dpToPx(scaleValue / 1.75f), dpToPx(scaleValue / 1.88f) - (textBounds!!.height() / 2.0f), dpToPx(scaleValue / 1.75f), dpToPx(scaleValue / 1.88f) + (textBounds!!.height() / 2.0f), Color.parseColor("#FFD738"), Color.parseColor("#FF684D"), Shader.TileMode.CLAMP)

        canvas.drawRoundRect(RectF(dpToPx(scaleValue / 1.75f) - (textBounds!!.width() / 6.0f), dpToPx(scaleValue / 1.88f) - (textBounds!!.height() * 1.2f), dpToPx(scaleValue / 1.75f) + textBounds!!.width() + InstallationTokenListener.divideInteger(textBounds?.width(), 8).toFloat(), dpToPx(scaleValue / 1.88f) + (textBounds!!.height() / 2.0f)), 0.0f, 0.0f, paint)
        paint.shader = null
        paint.color = Color.BLACK

        // A null AM/PM string ends the face here, so the day, date and year are not drawn for this
        // frame.
        val amPmText = text ?: return
        val amPmUpperCase = amPmText.uppercase(Locale.getDefault())
        StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 1.88f, this, canvas, amPmUpperCase, dpToPx(scaleValue / 1.75f), paint)


        paint.shader = null
        paint.color = Color.parseColor("#5B5B5B")
        paint.strokeWidth = 5.0f

        // Vertical divider at x 389.2 dp from y 334.9 dp to 411.4 dp, separating the minute from
        // the AM/PM box.
        canvas.drawLine(dpToPx(scaleValue / 1.85f), dpToPx(scaleValue / 2.15f), dpToPx(scaleValue / 1.85f), dpToPx(scaleValue / 1.75f), paint)
        textBounds = Rect()

        dateFormat = SimpleDateFormat("EEEE", Locale.US)
        paint.typeface = ableTypeface
        text = dateFormat?.let { StringHelper.formatCalendar(calendar, it) }

        paint.textSize = dpToPx(40.0f)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE

        val dayNameText = text ?: return
        StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 2.4f, this, canvas, dayNameText, dpToPx(scaleValue / 2.5f), paint)

        paint.shader = null
        paint.color = Color.parseColor("#5B5B5B")
        paint.strokeWidth = 5.0f

        // Line under the day name from x 276.9 dp to 496.6 dp at y 320 dp; the lines that follow
        // at 450 dp and 521.7 dp enclose the date row.
        canvas.drawLine(dpToPx(scaleValue / 2.6f), dpToPx(scaleValue / 2.25f), dpToPx(scaleValue / 1.45f), dpToPx(scaleValue / 2.25f), paint)

        paint.shader = null
        paint.color = Color.parseColor("#5B5B5B")
        paint.strokeWidth = 5.0f

        canvas.drawLine(dpToPx(scaleValue / 10.0f), dpToPx(scaleValue / 1.6f), dpToPx(scaleValue / 1.45f), dpToPx(scaleValue / 1.6f), paint)
        textBounds = Rect()

        // "MMMM dd" gives, for example, "March 05", drawn with a yellow-orange gradient at x 205.7
        // dp.
        val digitalMonthFormat = SimpleDateFormat("MMMM dd", Locale.US)
        dateFormat = digitalMonthFormat
        text = StringHelper.formatCalendar(calendar, digitalMonthFormat)

        paint.typeface = ableTypeface
        paint.textSize = dpToPx(40.0f)
        paint.style = Paint.Style.FILL

        paint.getTextBounds(text, 0, text!!.length, textBounds)
        paint.shader = LinearGradient(dpToPx(scaleValue / 3.5f), dpToPx(scaleValue / 1.45f) - (textBounds!!.height() / 1.5f), dpToPx(scaleValue / 3.5f), dpToPx(scaleValue / 1.45f) + (textBounds!!.height() / 1.5f), Color.parseColor("#FFD738"), Color.parseColor("#FF684D"), Shader.TileMode.CLAMP)

        text?.let { StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 1.45f, this, canvas, it, dpToPx(scaleValue / 3.5f), paint) }

        paint.shader = null
        paint.color = Color.parseColor("#5B5B5B")
        paint.strokeWidth = 5.0f
        canvas.drawLine(dpToPx(scaleValue / 10.0f), dpToPx(scaleValue / 1.38f), dpToPx(scaleValue / 1.45f), dpToPx(scaleValue / 1.38f), paint)
        textBounds = TextBoundsUtils.measure(paint, null)

        val digitalYearFormat = SimpleDateFormat("yyyy", Locale.US)
        dateFormat = digitalYearFormat
        text = StringHelper.formatCalendar(calendar, digitalYearFormat)
        paint.typeface = ableTypeface
        paint.textSize = dpToPx(40.0f)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE

        // Year with divisor 1.25 at x 257.1 dp, below the last line at 521.7 dp.
        StyleDrawUtils.drawScaledText(scaleValue.toFloat(), 1.25f, this, canvas, text!!, dpToPx(scaleValue / 2.8f), paint)

    }

    /**
     * Draws the calendar clock style with pink and blue gradients.
     */
    fun drawCalendarStyle(canvas: Canvas) {
        // The local copy shadows the property with the same value, so baseSize below means 720
        // just as it does elsewhere.
        val baseSize = baseSize
        // At scale 0.5 and density 2 (radius ≈ 602 px) the right edge limit is width − 430.1 px
        // (radius / 1.4).
        val radius = dpToPx(ClockPosition.scaleFactor * 9.2f * (baseSize / 5.5f) / 2)
        if (ClockPosition.offsetX < (-radius) / 4.0f) ClockPosition.offsetX = (-radius) / 4.0f
        if (ClockPosition.offsetY < (-radius) / 3.2f) ClockPosition.offsetY = (-radius) / 3.2f
        if (ClockPosition.offsetX > canvas.width.toFloat() - (radius / 1.4f)) ClockPosition.offsetX = canvas.width.toFloat() - (radius / 1.4f)
        if (ClockPosition.offsetY > canvas.height.toFloat() - (radius / 1.2f)) ClockPosition.offsetY = canvas.height.toFloat() - (radius / 1.2f)
        setPositionToView(canvas)
        canvas.save()
        // Unlike the other faces, this one draws no background disc; the text sits directly on the
        // black fill.
        paint.shader = null
        paint.color = Color.WHITE
        paint.typeface = italicTypeface
        paint.textSize = dpToPx(30.0f)
        val amPmFormat = SimpleDateFormat("a", Locale.US)
        dateFormat = amPmFormat
        text = StringHelper.formatCalendar(calendar, amPmFormat)

        if (text != null) {
            // AM/PM uppercased and drawn at x 189.5 dp (720 / 3.8) with divisor 3.4.
            StyleDrawUtils.drawScaledText(baseSize.toFloat(), 3.4f, this, canvas, text!!.uppercase(Locale.getDefault()), dpToPx(baseSize / 3.8f), paint)

            paint.typeface = italicTypeface
            textBounds = Rect()
            paint.textSize = dpToPx(30.0f)
            paint.strokeWidth = dpToPx(3.0f)
            val dateFormat2 = StringHelper.createDateFormat(paint, Paint.Style.STROKE, "EEEE", Locale.US)
            dateFormat = dateFormat2
            text = StringHelper.formatCalendar(calendar, dateFormat2)
            paint.getTextBounds(text, 0, text!!.length, textBounds)
            // Pink fading to transparent ("#00050B1C" has alpha 0) across a box centred on 240 dp
            // with half-width w / 1.8, from h above to h / 2 below the 271.7 dp baseline.
            paint.shader = LinearGradient(dpToPx(baseSize / 3.0f) - (textBounds!!.width() / 1.8f), dpToPx(baseSize / 2.65f) - textBounds!!.height(), (textBounds!!.width() / 2.0f) + dpToPx(baseSize / 3.0f), dpToPx(baseSize / 2.65f) + InstallationTokenListener.divideInteger(textBounds?.height(), 2), Color.parseColor("#F63D7F"), Color.parseColor("#00050B1C"), Shader.TileMode.CLAMP)
            canvas.drawRoundRect(RectF(dpToPx(baseSize / 3.0f) - (textBounds!!.width() / 1.8f), dpToPx(baseSize / 2.65f) - textBounds!!.height(), (textBounds!!.width() / 1.8f) + dpToPx(baseSize / 3.0f), dpToPx(baseSize / 2.65f) + InstallationTokenListener.divideInteger(textBounds?.height(), 2)), 0.0f, 0.0f, paint)
            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE

            StyleDrawUtils.drawScaledText(baseSize.toFloat(), 2.63f, this, canvas, text!!, dpToPx(baseSize / 3.0f), paint)


            // Centre alignment from here on centres the hour over x 205.7 dp and the minute over
            // 342.9 dp.
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.WHITE
            val hourFormat = SimpleDateFormat("hh", Locale.US)
            dateFormat = hourFormat
            text = StringHelper.formatCalendar(calendar, hourFormat)
            paint.typeface = italicTypeface
            paint.style = Paint.Style.STROKE
            paint.textSize = dpToPx(80.0f)
            paint.getTextBounds(text, 0, text!!.length, textBounds)
            // Transparent-to-dark-grey vertical gradient for the hour's box, which runs from 1.25
            // h above to h / 4 below baseline 378.9 dp, with half-width w / 1.5.
            paint.shader = LinearGradient(dpToPx(baseSize / 3.5f) - (textBounds!!.width() / 3.0f), dpToPx(baseSize / 1.9f) - textBounds!!.height(), dpToPx(baseSize / 3.5f) - (textBounds!!.width() / 3.0f), dpToPx(baseSize / 1.9f) + InstallationTokenListener.divideInteger(textBounds?.height(), 2), Color.parseColor("#00050B1C"), Color.parseColor("#363635"), Shader.TileMode.CLAMP)
            val hourRect = RectF(dpToPx(baseSize / 3.5f) - (textBounds!!.width() / 1.5f), dpToPx(baseSize / 1.9f) - textBounds!!.height() - (textBounds!!.height() / 4.0f), (textBounds!!.width() / 1.5f) + dpToPx(baseSize / 3.5f), dpToPx(baseSize / 1.9f) + (textBounds!!.height() / 4.0f))
            canvas.drawRoundRect(hourRect, 0.0f, 0.0f, paint)
            val hourRectTop: Float = dpToPx(baseSize / 1.9f) - textBounds!!.height()
            // The ends differ slightly in x (w / 3 and w / 2 left of centre), so the yellow-green
            // to orange fill of the hour digits is tilted a little off vertical.
            paint.shader = LinearGradient(dpToPx(baseSize / 3.5f) - (textBounds!!.width() / 3.0f), hourRectTop, dpToPx(baseSize / 3.5f) - (textBounds!!.width() / 2.0f), dpToPx(baseSize / 1.9f) + InstallationTokenListener.divideInteger(textBounds?.height(), 2), Color.parseColor("#D7FF38"), Color.parseColor("#F3654A"), Shader.TileMode.CLAMP)


            paint.style = Paint.Style.FILL

            StyleDrawUtils.drawScaledText(baseSize.toFloat(), 1.9f, this, canvas, text!!, dpToPx(baseSize / 3.5f), paint)


            paint.textAlign = Paint.Align.CENTER

            paint.style = Paint.Style.STROKE
            paint.color = Color.WHITE
            paint.typeface = italicTypeface
            paint.textSize = dpToPx(80.0f)
            val minuteFormat = SimpleDateFormat("mm", Locale.US)
            dateFormat = minuteFormat
            text = StringHelper.formatCalendar(calendar, minuteFormat)
            paint.getTextBounds(text, 0, text!!.length, textBounds)

            // The minute box repeats the hour box layout, centred on x 342.9 dp, with the same
            // transparent-to-grey gradient.
            paint.shader = LinearGradient(dpToPx(baseSize / 2.1f) - (textBounds!!.width() / 3.0f), dpToPx(baseSize / 1.9f) - textBounds!!.height(), dpToPx(baseSize / 2.1f) - (textBounds!!.width() / 3.0f), dpToPx(baseSize / 1.9f) + InstallationTokenListener.divideInteger(textBounds?.height(), 2), Color.parseColor("#00050B1C"), Color.parseColor("#363635"), Shader.TileMode.CLAMP)

            canvas.drawRoundRect(RectF(dpToPx(baseSize / 2.1f) - (textBounds!!.width() / 1.5f), dpToPx(baseSize / 1.9f) - textBounds!!.height() - (textBounds!!.height() / 4.0f), (textBounds!!.width() / 1.5f) + dpToPx(baseSize / 2.1f), dpToPx(baseSize / 1.9f) + (textBounds!!.height() / 4.0f)), 0.0f, 0.0f, paint)
            paint.shader = null
            paint.style = Paint.Style.FILL
            // The minute is drawn with the plain colour set above; the shader was cleared just
            // before.
            canvas.drawText(text!!, dpToPx(baseSize / 2.1f), dpToPx(baseSize / 1.9f), paint)


            // This gradient still uses the minute's bounds, because the date is measured only
            // afterwards. It colours the 3 dp outline drawn around the date.
            paint.shader = LinearGradient(dpToPx(baseSize / 2.2f), dpToPx(baseSize / 1.6f) - textBounds!!.height(), dpToPx(baseSize / 2.2f) + textBounds!!.width(), dpToPx(baseSize / 1.6f) + (textBounds!!.height() / 2.0f), Color.parseColor("#00050B1C"), Color.parseColor("#009CFF"), Shader.TileMode.CLAMP)
            dateFormat = SimpleDateFormat("dd MMMM", Locale.US)
            paint.typeface = italicTypeface
            paint.textSize = dpToPx(30.0f)
            textBounds = Rect()
            paint.strokeWidth = dpToPx(3.0f)
            paint.style = Paint.Style.STROKE
            text = dateFormat?.let { StringHelper.formatCalendar(calendar, it) }
            paint.getTextBounds(text, 0, text!!.length, textBounds)
            // The outline is uneven: w / 2 to the left of x 327.3 dp but w / 1.7 to the right, and
            // from 1.5 h above to h / 2 below baseline 450 dp.
            canvas.drawRoundRect(RectF(dpToPx(baseSize / 2.2f) - (textBounds!!.width() / 2.0f), dpToPx(baseSize / 1.6f) - (textBounds!!.height() * 1.5f), (textBounds!!.width() / 1.7f) + dpToPx(baseSize / 2.2f), dpToPx(baseSize / 1.6f) + (textBounds!!.height() / 2.0f)), 0.0f, 0.0f, paint)
            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE

            // A null date string skips the year as well.
            val dayMonthText = text ?: return
            StyleDrawUtils.drawScaledText(baseSize.toFloat(), 1.6f, this, canvas, dayMonthText, dpToPx(baseSize / 2.2f), paint)

            paint.shader = null
            paint.color = Color.WHITE
            paint.typeface = italicTypeface
            paint.textSize = dpToPx(30.0f)
            val yearFormat = SimpleDateFormat("yyyy", Locale.US)
            dateFormat = yearFormat
            text = StringHelper.formatCalendar(calendar, yearFormat)
            paint.style = Paint.Style.FILL

            // Year drawn at x 378.9 dp with divisor 1.4.
            StyleDrawUtils.drawScaledText(baseSize.toFloat(), 1.4f, this, canvas, text!!, dpToPx(baseSize / 1.9f), paint)


        }
    }

    /**
     * On every size change with a positive width, a RedrawRunnable is posted to the main-thread
     * Handler, given this view and that handler, to run one second later. Each size change posts
     * another one.
     */
    override fun onSizeChanged(i: Int, i2: Int, i3: Int, i4: Int) {
        super.onSizeChanged(i, i2, i3, i4)
        try {
            if (getWidth() > 0 || getWidth() > 0) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(RedrawRunnable(this, handler), 1000)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    /**
     * Lint's ClickableViewAccessibility check is silenced; this handler does not call
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees the event before the drag logic, so scaleDetector.isInProgress is
        // current when ACTION_MOVE checks it.
        scaleDetector.onTouchEvent(event)
        val action = event.action
        // Masking with 255 (0xFF) strips the pointer index from the action code. Example:
        // ACTION_POINTER_UP for the second finger is 0x0106, and 0x0106 and 255 = 6
        // (ACTION_POINTER_UP).
        when (action and 255) {
            MotionEvent.ACTION_DOWN -> {
                // Records where the finger went down, so the first MOVE only moves the clock by
                // the distance travelled since then.
                ClockPosition.lastTouchX = event.x
                ClockPosition.lastTouchY = event.y
                activePointerId = event.getPointerId(0)
                // Only ACTION_DOWN counts as a tap, so any press shorter than the window after the
                // previous one fires, even if it then drags.
                if (System.currentTimeMillis() - lastTapTime < doubleTapTimeout) {
                    tapListener?.onSingleClick()
                    lastTapTime = 0
                } else {
                    lastTapTime = System.currentTimeMillis()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(activePointerId)
                val x = event.getX(pointerIndex)
                val y = event.getY(pointerIndex)
                // During a pinch the clock is not moved, but the last touch point is still updated
                // below, so the clock does not jump when the pinch ends.
                if (!scaleDetector.isInProgress) {
                    val dx = x - ClockPosition.lastTouchX
                    val dy = y - ClockPosition.lastTouchY
                    // The drag applies directly in view pixels. Example: a finger moving from x
                    // 100 to 130 adds 30 to offsetX. The next onDraw then clamps the result to the
                    // face's bounds.
                    ClockPosition.offsetX += dx
                    ClockPosition.offsetY += dy
                    // The AOD position is saved on every move event, not only when the finger
                    // lifts, so whatever position was last saved is what gets restored.
                    if (aodMode && !previewMode) {
                        prefs?.putFloat("scaleAodPosX", ClockPosition.offsetX)
                        prefs?.putFloat("scaleAodPosY", ClockPosition.offsetY)
                    }
                    invalidate()
                }
                ClockPosition.lastTouchX = x
                ClockPosition.lastTouchY = y
            }
            // No pointer is active after the gesture ends, until the next ACTION_DOWN sets one.
            MotionEvent.ACTION_UP -> activePointerId = -1
            MotionEvent.ACTION_POINTER_UP -> {
                // Reads which pointer lifted. Example: action 0x0106 gives (0x0106 and 0xFF00) shr
                // 8 = 1, so the finger at index 1 went up.
                val pointerIndex2 = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                if (event.getPointerId(pointerIndex2) != activePointerId) {
                    return true
                }
                // The drag passes to the other finger (index 1 if index 0 lifted, otherwise 0).
                // Its position becomes the new reference, so the clock does not jump.
                val newPointerIndex = if (pointerIndex2 == 0) 1 else 0
                ClockPosition.lastTouchX = event.getX(newPointerIndex)
                ClockPosition.lastTouchY = event.getY(newPointerIndex)
                activePointerId = event.getPointerId(newPointerIndex)
            }
            MotionEvent.ACTION_CANCEL -> activePointerId = -1
        }
        // Always claims the event, so this view keeps receiving the rest of every gesture it sees.
        return true
    }

    /**
     * Converts dp to pixels by multiplying by the display density. Example: 30 dp at density 3
     * gives 90 px; 720 / 2.0 = 360 dp at density 2 gives 720 px.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().resources.displayMetrics)
    }

    /**
     * Mode flags shared by every DigitalClock. With previewMode true, setPositionToView uses
     * ClockPosition directly. With aodMode true and previewMode false, drags and pinches are saved
     * and the AOD keys are read on every frame.
     */
    companion object {
        /**
         * Starts true, so a view built with only a Context (or Context and AttributeSet) draws
         * from ClockPosition until a four-argument constructor changes the flags.
         */
        var previewMode = true
        var aodMode = false
        /** Set while an AOD screen shows a clock; LockScreenOff clears it when it closes. */
        var isActive = false
    }


}
