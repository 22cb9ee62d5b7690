/*
 * Draws a live clock on a black full-view background and picks one of six text layouts from a mode
 * number given at construction. Each layout is built from one shared Paint whose shader, style,
 * color, typeface and size are reset before every piece. onDraw takes one Calendar snapshot per
 * frame, then either draws the layout inline or calls a drawStyle method, and three layouts (modes
 * 0, 4 and 5) rotate the canvas so the text runs down the screen. A self-reposting Runnable on the
 * main Handler invalidates the view once a second; it is started from onSizeChanged or
 * onAttachedToWindow and stopped on detach. Touch events feed a pinch detector that clamps a
 * shared scale into a Matrix, and a quick-repeat tap check that notifies an optional TapListener.
 */
package app.battery

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.activity.l_2
import androidx.activity.n_2
import androidx.concurrent.futures.a_2
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel
import listener.TapListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Built only in code through its three constructors; with no (Context, AttributeSet) constructor,
 * LayoutInflater cannot create it from an XML layout.
 */
class EdgeClockView(context: Context) : View(context) {

    companion object {
        /**
         * Kept in the companion, so one value is shared by every EdgeClockView in the process; it
         * starts at 1.0, and after the first pinch ScaleListener.onScale keeps it between 0.2 and
         * 0.8.
         */
        var scale = 1.0f
    }

    /**
     * Holds the clamped pinch scale as a uniform x/y scale; only ScaleListener writes it.
     */
    private val matrix = Matrix()
    /**
     * Maximum gap in milliseconds between two ACTION_DOWN events for the second one to notify
     * tapListener.
     */
    private val tapTimeout = 200
    /**
     * Epoch milliseconds of the previous counted tap, or 0 right after a quick repeat fired, so a
     * third fast tap starts a new pair instead of firing again.
     */
    private var lastTapTime: Long = 0
    /**
     * Scratch string reused by every block; each block overwrites it before measuring or drawing,
     * so it only holds the text of the block in progress.
     */
    private var text: String? = null
    /**
     * One Paint shared by every drawing step; a step that does not reset a property inherits it
     * from the step before, such as a leftover gradient shader tinting text that should be plain.
     */
    private var paint = Paint()
    private val scaleDetector: ScaleGestureDetector
    /**
     * Id of the pointer the touch handler follows: set on down, cleared to INVALID_POINTER_ID on
     * up or cancel, and handed to another finger when the followed one lifts.
     */
    private var pointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * Replaced by a fresh Calendar at the start of each onDraw; the drawStyle methods return early
     * while it is still null.
     */
    private var calendar: Calendar? = null
    private val boldItalicTypeface: Typeface
    /**
     * Chooses the layout in onDraw: 0 to 5 each draw something, and any other value leaves only
     * the background.
     */
    private var displayMode = 0
    private val boldTypeface: Typeface
    private val textureTypeface: Typeface
    /**
     * Receives the getTextBounds results that size each box, so it must be refilled after the text
     * size and typeface for that text are set.
     */
    private var textBounds = Rect()
    private val italicTypeface: Typeface
    /**
     * Optional; the ?. call in onTouchEvent skips notification when it is null.
     */
    private var tapListener: TapListener? = null
    /**
     * Bound to the main looper, so the posted redraw runs on the UI thread, where invalidate may
     * be called.
     */
    private val redrawHandler = Handler(Looper.getMainLooper())
    // Redraws the clock once per second
    private val redrawRunnable = object : Runnable {
        // Each run reposts itself, forming a one-second chain that only removeCallbacks ends;
        // posting the runnable again while a chain is live would start a second chain and double
        // the redraws.
        override fun run() {
            invalidate()
            redrawHandler.postDelayed(this, 1000L)
        }
    }

    init {
        // Replaces the field's initial Paint with an anti-aliased one before any drawing happens.
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        // Renders this view through a software layer that uses the new paint.
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
        // Fonts are loaded once per view from assets; Typeface.createFromAsset throws when a named
        // asset is missing, so construction fails instead of drawing with a default font.
        boldTypeface = Typeface.createFromAsset(context.assets, "fonts/fontBold.TTF")
        boldItalicTypeface = Typeface.createFromAsset(context.assets, "fonts/fontBoldI.TTF")
        italicTypeface = Typeface.createFromAsset(context.assets, "fonts/fontI.TTF")
        textureTypeface = Typeface.createFromAsset(context.assets, "textureRoad.otf")
        Typeface.createFromAsset(context.assets, "able.ttf")
        Log.d("edgeClock", "0")
    }

    /**
     * Delegates to the primary constructor first, so init has loaded the fonts before displayMode
     * is set.
     */
    constructor(context: Context, displayMode: Int) : this(context) {
        a_2.k("n ", displayMode, "edgeClock")
        this.displayMode = displayMode
    }

    /**
     * The view-model argument is stored as the tap listener; the assignment compiles only because
     * LockScreenOffViewModel is a TapListener.
     */
    constructor(context: Context, displayMode: Int, tapListener: LockScreenOffViewModel?) : this(context) {
        a_2.k("n ", displayMode, "edgeClock")
        this.tapListener = tapListener
        this.displayMode = displayMode
    }

    /**
     * Draws mode 3, three boxes along the bottom with baselines near height/1.05: an outlined day
     * name, a filled time box and an outlined date, from left to right. Each box follows the same
     * order: measure the text, set a gradient shader, draw the rectangle with it, clear the
     * shader, then draw the text over it. On a 1080 by 2340 canvas the time is centered at x =
     * 1080/1.85 ≈ 583.8 with its baseline at 2340/1.05 ≈ 2228.6. If calendar is null the method
     * returns before drawing anything.
     */
    fun drawStyleThree(canvas: Canvas) {
        textBounds = n_2.b(paint, null)
        paint.typeface = italicTypeface
        paint.style = Paint.Style.STROKE
        // The size is set before getTextBounds below; otherwise the box would be measured with the
        // previous block's size.
        paint.textSize = dipToPx(20.0f)
        paint.strokeWidth = 3.0f
        text = SimpleDateFormat("EEEE", Locale.US).format(calendar?.time ?: return)
        paint.getTextBounds(text, 0, text!!.length, textBounds)
        // Both ends share the same x, so the two colors blend only vertically, from just above the
        // text top to a quarter text height below the baseline; CLAMP extends the end colors
        // beyond that span.
        paint.shader = LinearGradient(
            canvas.width.toFloat() / 10.0f,
            (canvas.height.toFloat() / 1.05f) - (textBounds.height().toFloat() / 1.05f),
            canvas.width.toFloat() / 10.0f,
            (canvas.height.toFloat() / 1.05f) + (textBounds.height().toFloat() / 4.0f),
            Color.parseColor("#FF3232"),
            Color.parseColor("#FF6F6F"), Shader.TileMode.CLAMP
        )
        // With STROKE style and the gradient shader, only the 3-pixel outline of the rectangle is
        // painted, in gradient colors; zero corner radii give square corners.
        canvas.drawRoundRect(
            RectF(
                (canvas.width.toFloat() / 10.0f) - (textBounds.width().toFloat() / 4.0f),
                (canvas.height.toFloat() / 1.05f) - textBounds.height().toFloat() - (textBounds.height().toFloat() / 6.5f),
                (canvas.width.toFloat() / 18.0f) + textBounds.width()
                    .toFloat() + (textBounds.width().toFloat() / 24.0f),
                (canvas.height.toFloat() / 1.05f) + (textBounds.height().toFloat() / 5.0f)
            )
            , 0.0f, 0.0f, paint
        )
        // Clearing the shader and switching to FILL makes the next drawText use the plain paint
        // color instead of the gradient.
        paint.shader = null
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.LEFT
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
        paint.color = -1
        // Left-aligned, so the day name starts at width/18, while its box starts at width/10 minus
        // a quarter of the text width.
        canvas.drawText(
            text!!,
            canvas.width.toFloat() / 18.0f, canvas.height.toFloat() / 1.055f,
            paint
        )
        paint.shader = null
        paint.typeface = boldItalicTypeface
        textBounds = Rect()
        paint.textSize = dipToPx(30.0f)
        // The object returned by l_2.m is used as the formatter for the "hh:mm" time text.
        text = l_2.m(paint, Paint.Style.FILL, "hh:mm", Locale.US)
            .format(calendar?.time ?: return)
        paint.getTextBounds(text, 0, text!!.length, textBounds)
        paint.shader = LinearGradient(
            canvas.width.toFloat() / 1.85f,
            (canvas.height.toFloat() / 1.05f) - (textBounds.height().toFloat() / 1.05f),
            canvas.width.toFloat() / 1.8f,
            (canvas.height.toFloat() / 1.05f) + (textBounds.height().toFloat() / 4.0f),
            Color.parseColor("#FF3232"),
            Color.parseColor("#FF6F6F"), Shader.TileMode.CLAMP
        )
        // Style was set back to FILL above, so this middle box is a solid gradient block reaching
        // two thirds of the text width to either side of the time.
        canvas.drawRoundRect(
            RectF(
                (canvas.width.toFloat() / 1.85f) - (textBounds.width().toFloat() / 1.5f),
                (canvas.height.toFloat() / 1.05f) - textBounds.height()
                    .toFloat() - (textBounds.height().toFloat() / 4.0f),
                (canvas.width.toFloat() / 1.8f) + (textBounds.width().toFloat() / 1.5f),
                (canvas.height.toFloat() / 1.05f) + (textBounds.height().toFloat() / 4.0f)
            ),
            0.0f, 0.0f, paint
        )
        paint.shader = null
        // Center alignment puts the middle of the time string at width/1.85, the same x as the box
        // center.
        paint.textAlign = Paint.Align.CENTER
        paint.style = Paint.Style.FILL
        paint.color = -1
        canvas.drawText(
            text!!,
            (canvas.width.toFloat() / 1.85f), canvas.height.toFloat() / 1.05f,
            paint
        )
        textBounds = Rect()
        paint.typeface = italicTypeface
        // Back to STROKE with a 3-pixel line, so the date box is outlined like the day box.
        paint.style = Paint.Style.STROKE
        paint.textSize = dipToPx(20.0f)
        paint.strokeWidth = 3.0f
        text = SimpleDateFormat("dd MMM", Locale.US).format(calendar?.time ?: return)
        paint.getTextBounds(text, 0, text!!.length, textBounds)
        paint.shader = LinearGradient(
            canvas.width.toFloat() / 1.22f,
            (canvas.height.toFloat() / 1.05f) - (textBounds.height().toFloat() / 1.05f),
            canvas.width.toFloat() / 1.22f,
            (canvas.height.toFloat() / 1.05f) + (textBounds.height().toFloat() / 4.0f),
            Color.parseColor("#FF3232"),
            Color.parseColor("#FF6F6F"), Shader.TileMode.CLAMP
        )
        // This box reaches half a text height above the text top, more than the time box, and a
        // quarter text height below the baseline.
        canvas.drawRoundRect(
            RectF(
                (canvas.width.toFloat() / 1.22f) - (textBounds.width().toFloat() / 1.5f),
                (canvas.height.toFloat() / 1.05f) - textBounds.height()
                    .toFloat() - (textBounds.height().toFloat() / 2.0f),
                (canvas.width.toFloat() / 1.22f) + (textBounds.width().toFloat() / 1.5f),
                (canvas.height.toFloat() / 1.05f) + (textBounds.height().toFloat() / 4.0f)
            ),
            0.0f, 0.0f, paint
        )
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.style = Paint.Style.FILL
        paint.color = -1
        // The date baseline at height/1.055 sits slightly above the time baseline at height/1.05;
        // on a 2340-high canvas that is about 2218.0 versus 2228.6.
        canvas.drawText(
            text!!,
            (canvas.width.toFloat() / 1.22f), (canvas.height.toFloat() / 1.055f),
            paint
        )
    }

    /**
     * Draws mode 2 as a single row centered on height/2: a rounded outline sized from the whole
     * "EEE hh mm dd MMM" string, then the day name, hour box, minute box and AM/PM marker at x =
     * width/3.5, width/2.2, width/1.7 and width/1.4. On a 1080-wide canvas those x values are
     * about 308.6, 490.9, 635.3 and 771.4.
     */
    fun drawStyleFive(canvas: Canvas) {
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = textureTypeface
        textBounds = Rect()
        paint.color = Color.parseColor("#6D7071")
        paint.strokeWidth = 3.0f
        paint.textSize = dipToPx(30.0f)
        paint.style = Paint.Style.STROKE
        // The outline is measured from the combined string in the textured font, although the
        // pieces inside are drawn separately, each with its own font.
        text = SimpleDateFormat("EEE hh mm dd MMM", Locale.US).format(calendar?.time ?: return)
        paint.getTextBounds(text, 0, text!!.length, textBounds)
        // 80-pixel corner radii round the outline; STROKE style with no shader draws it as a
        // 3-pixel line in the parsed color.
        canvas.drawRoundRect(
            RectF(
                (canvas.width.toFloat() / 4.0f) - (textBounds.width()
                    .toFloat() / 3.5f), (canvas.height.toFloat() / 2.0f) - textBounds.height()
                    .toFloat() - (textBounds.height().toFloat() / 2.0f), (
                        canvas.width
                            .toFloat() / 4.0f) + textBounds.width().toFloat() + (textBounds.width()
                    .toFloat() / 1.8f),
                (canvas.height.toFloat() / 2.0f) + (textBounds.height()
                    .toFloat() / 1.8f)
            )
            , 80.0f, 80.0f, paint
        )
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = -1
        paint.typeface = italicTypeface
        paint.style = Paint.Style.FILL
        paint.textSize = dipToPx(30.0f)
        // The day name gets no box, so it is drawn without measuring.
        text = SimpleDateFormat("EEE", Locale.US).format(calendar?.time ?: return)
        canvas.drawText(text!!, canvas.width.toFloat() / 3.5f, canvas.height.toFloat() / 2.0f, paint)
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = textureTypeface
        textBounds = Rect()
        paint.textSize = dipToPx(30.0f)
        text = l_2.m(paint, Paint.Style.FILL, "hh", Locale.US)
            .format(calendar?.time ?: return)
        paint.getTextBounds(text, 0, text!!.length, textBounds)
        // The gradient runs horizontally across one text width on each side of width/2, and CLAMP
        // holds the end colors outside that span.
        paint.shader = LinearGradient(
            (canvas.width.toFloat() / 2.0f) - textBounds.width().toFloat(),
            (canvas.height.toFloat() / 2.0f) - textBounds.height()
                .toFloat() - (textBounds.height().toFloat() / 4.0f),
            textBounds.width()
                .toFloat() + (canvas.width.toFloat() / 2.0f),
            (canvas.height.toFloat() / 2.0f) + (textBounds.height().toFloat() / 4.0f),
            Color.parseColor("#FF3232"),
            Color.parseColor("#FF6F6F"), Shader.TileMode.CLAMP
        )
        // The filled box reaches one full text width to each side of the hour and a quarter text
        // height below the baseline.
        canvas.drawRoundRect(
            RectF(
                (canvas.width.toFloat() / 2.2f) - textBounds.width().toFloat(),
                (canvas.height.toFloat() / 2.0f) - textBounds.height()
                    .toFloat() - (textBounds.height().toFloat() / 4.0f),
                (canvas.width.toFloat() / 2.2f) + textBounds.width().toFloat(),
                (canvas.height.toFloat() / 2.0f) + (textBounds.height().toFloat() / 4.0f)
            ),
            0.0f, 0.0f, paint
        )
        paint.shader = null
        paint.style = Paint.Style.FILL
        paint.color = -1
        // The shader was cleared just above, so the hour digits are drawn in solid white over the
        // gradient box.
        canvas.drawText(text!!, canvas.width.toFloat() / 2.2f, canvas.height.toFloat() / 2.0f, paint)
        paint.typeface = textureTypeface
        textBounds = Rect()
        paint.style = Paint.Style.FILL
        paint.textSize = dipToPx(30.0f)
        // The minutes repeat the hour's measure, gradient, box and text steps, centered at
        // width/1.7.
        text = SimpleDateFormat("mm", Locale.US).format(calendar?.time ?: return)
        paint.getTextBounds(text, 0, text!!.length, textBounds)
        paint.shader = LinearGradient(
            (canvas.width.toFloat() / 1.7f) - textBounds.width().toFloat(),
            (canvas.height.toFloat() / 2.0f) - textBounds.height()
                .toFloat() - (textBounds.height().toFloat() / 4.0f),
            textBounds.width()
                .toFloat() + (canvas.width.toFloat() / 1.7f),
            (canvas.height.toFloat() / 2.0f) + (textBounds.height().toFloat() / 4.0f),
            Color.parseColor("#FF3232"),
            Color.parseColor("#FF6F6F"), Shader.TileMode.CLAMP
        )
        canvas.drawRoundRect(
            RectF(
                (canvas.width.toFloat() / 1.7f) - textBounds.width().toFloat(),
                (canvas.height.toFloat() / 2.0f) - textBounds.height()
                    .toFloat() - (textBounds.height().toFloat() / 4.0f),
                (canvas.width.toFloat() / 1.7f) + textBounds.width().toFloat(),
                (canvas.height.toFloat() / 2.0f) + (textBounds.height().toFloat() / 4.0f)
            ),
            0.0f, 0.0f, paint
        )
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = -1
        canvas.drawText(text!!, canvas.width.toFloat() / 1.7f, canvas.height.toFloat() / 2.0f, paint)
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = -1
        paint.typeface = italicTypeface
        paint.textSize = dipToPx(30.0f)
        // The AM/PM marker is drawn in the italic font, with no box, at width/1.4.
        text = SimpleDateFormat("a", Locale.US).format(calendar?.time ?: return)
        canvas.drawText(
            text!!.uppercase(Locale.US),
            canvas.width.toFloat() / 1.4f, canvas.height.toFloat() / 2.0f, paint
        )
    }

    /**
     * Fills the whole view first, using MEASURED_STATE_MASK as the color, so each frame starts on
     * an opaque background; then it takes a new Calendar and dispatches on displayMode.
     */
    override fun onDraw(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = MEASURED_STATE_MASK
        canvas.drawRect(
            RectF(
                0.0f, 0.0f, canvas.width.toFloat(),
                canvas.height.toFloat()
            ), paint
        )
        // One snapshot per frame: every later format call in this frame reads the same instant, so
        // the hour and minute pieces cannot disagree across a minute boundary.
        calendar = Calendar.getInstance()
        Log.d("workingPic", "when " + displayMode)
        // Modes 2, 3 and 5 delegate to the drawStyle methods; modes 0, 1 and 4 are drawn inline
        // below.
        when (displayMode) {
            0 -> {
                // Translating to the right edge and then rotating 90 degrees clockwise maps a
                // drawn point (x, y) to screen (width − y, x), which is why the positions below
                // use height for x and width for y. On a 1080 by 2340 canvas the time at (390,
                // ≈981.8) lands at screen (≈98.2, 390), near the left edge.
                canvas.translate(canvas.width.toFloat(), 0.0f)
                canvas.rotate(90.0f)
                paint.shader = null
                paint.textAlign = Paint.Align.CENTER
                paint.color = -1
                paint.typeface = italicTypeface
                // Mode 0 then draws the time unboxed, AM/PM in a gradient box, the day and date in
                // an outlined box and the year in a gradient box, all on baseline width/1.1 at
                // rotated x = height/6, /3.5, /1.94 and /1.3, which is 390, ≈668.6, ≈1206.2 and
                // 1800 for a height of 2340.
                paint.textSize = dipToPx(32.0f)
                text = SimpleDateFormat("hh:mm", Locale.US).format(calendar!!.time)
                canvas.drawText(
                    text!!, canvas.height.toFloat() / 6.0f, canvas.width.toFloat() / 1.1f,
                    paint
                )
                paint.shader = null
                textBounds = Rect()
                paint.style = Paint.Style.FILL
                paint.typeface = italicTypeface
                paint.textSize = dipToPx(25.0f)
                text = SimpleDateFormat("a", Locale.US).format(calendar!!.time)
                paint.getTextBounds(text, 0, text!!.length, textBounds)
                // The gradient spans one text width on each side of height/3.5 along the rotated x
                // axis.
                paint.shader =
                    LinearGradient(
                        (canvas.height.toFloat() / 3.5f) - textBounds.width().toFloat(),
                        (canvas.width.toFloat() / 1.1f) - textBounds.height()
                            .toFloat() - (textBounds.height().toFloat() / 4.0f),
                        textBounds.width()
                            .toFloat() + (canvas.height.toFloat() / 3.5f),
                        (canvas.width.toFloat() / 1.1f) + (textBounds.height().toFloat() / 4.0f),
                        Color.parseColor("#FF74A5"),
                        Color.parseColor("#F63D7F"), Shader.TileMode.CLAMP
                    )
                // The box reaches two thirds of the text width to each side, and two thirds of the
                // text height above the top and below the baseline.
                canvas.drawRoundRect(
                    RectF(
                        (canvas.height.toFloat() / 3.5f) - ((textBounds.width()
                            .toFloat() / 1.5f)), (canvas.width.toFloat() / 1.1f) - textBounds.height()
                            .toFloat() - (textBounds.height().toFloat() / 1.5f),
                        (canvas.height.toFloat() / 3.5f) + (textBounds.width()
                            .toFloat() / 1.5f),
                        (canvas.width.toFloat() / 1.1f) + (textBounds.height().toFloat() / 1.5f)
                    )
                    ,
                    0.0f, 0.0f, paint
                )
                paint.shader = null
                paint.style = Paint.Style.FILL
                paint.color = -1
                canvas.drawText(
                    text!!.uppercase(Locale.US),
                    canvas.height.toFloat() / 3.5f, canvas.width.toFloat() / 1.1f, paint
                )
                paint.shader = null
                textBounds = Rect()
                paint.style = Paint.Style.STROKE
                paint.typeface = italicTypeface
                paint.textSize = dipToPx(25.0f)
                // A 5-pixel stroke with no shader, so this box is a plain outline in the color
                // parsed below.
                paint.strokeWidth = 5.0f
                paint.color = Color.parseColor("#484848")
                text = SimpleDateFormat("EEE dd MMMM", Locale.US).format(calendar!!.time)
                paint.getTextBounds(text, 0, text!!.length, textBounds)
                canvas.drawRoundRect(
                    RectF(
                        (canvas.height.toFloat() / 1.94f) - ((textBounds.width()
                            .toFloat() / 1.9f)), (canvas.width.toFloat() / 1.1f) - textBounds.height()
                            .toFloat() - (textBounds.height().toFloat() / 1.5f),
                        (canvas.height.toFloat() / 1.94f) + (textBounds.width()
                            .toFloat() / 1.9f),
                        (canvas.width.toFloat() / 1.1f) + (textBounds.height().toFloat() / 1.5f)
                    )
                    ,
                    0.0f, 0.0f, paint
                )
                // Switching to FILL before drawText keeps the day and date text solid instead of
                // stroked with the 5-pixel line.
                paint.style = Paint.Style.FILL
                paint.textAlign = Paint.Align.CENTER
                paint.color = -1
                canvas.drawText(
                    text!!,
                    canvas.height.toFloat() / 1.94f, canvas.width.toFloat() / 1.1f, paint
                )
                paint.shader = null
                textBounds = Rect()
                paint.style = Paint.Style.FILL
                paint.typeface = italicTypeface
                paint.textSize = dipToPx(25.0f)
                text = SimpleDateFormat("yyyy", Locale.US).format(calendar!!.time)
                paint.getTextBounds(text, 0, text!!.length, textBounds)
                // The year box uses its own two-color gradient, spanning 1/1.35 of the text width
                // on each side of height/1.3.
                paint.shader = LinearGradient(
                    (canvas.height.toFloat() / 1.3f) - (textBounds.width().toFloat() / 1.35f),
                    (canvas.width.toFloat() / 1.1f) - textBounds.height()
                        .toFloat() - (textBounds.height().toFloat() / 1.5f),
                    textBounds.width().toFloat() / 1.35f
                            + (canvas.height.toFloat() / 1.3f),
                    (canvas.width.toFloat() / 1.1f) + (textBounds.height()
                        .toFloat() / 1.5f),
                    Color.parseColor("#75E5FF"), Color.parseColor("#0AC9FF"), Shader.TileMode.CLAMP
                )
                canvas.drawRoundRect(
                    RectF(
                        (canvas.height.toFloat() / 1.3f) - ((textBounds.width()
                            .toFloat() / 1.35f)), (canvas.width.toFloat() / 1.1f) - textBounds.height()
                            .toFloat() - (textBounds.height().toFloat() / 1.5f),
                        (canvas.height.toFloat() / 1.3f) + (textBounds.width()
                            .toFloat() / 1.35f),
                        (canvas.width.toFloat() / 1.1f) + (textBounds.height().toFloat() / 1.5f)
                    )
                    ,
                    0.0f, 0.0f, paint
                )
                paint.shader = null
                paint.textAlign = Paint.Align.CENTER
                paint.color = -1
                canvas.drawText(
                    text!!,
                    canvas.height.toFloat() / 1.3f, canvas.width.toFloat() / 1.1f, paint
                )
            }
            // Mode 1 has no canvas transform: it draws one row with baselines at height/10,
            // holding the day name at width/6, the hour box at width/3.2, the minute box at
            // width/2.5 and the full date at width/1.4, which on a 1080-wide canvas is 180, 337.5,
            // 432 and about 771.4.
            1 -> {
                paint.shader = null
                paint.textAlign = Paint.Align.CENTER
                paint.color = -1
                paint.typeface = italicTypeface
                paint.textSize = dipToPx(30.0f)
                text = SimpleDateFormat("EEE", Locale.US).format(calendar!!.time)
                if (text != null) {
                    canvas.drawText(
                        text!!, canvas.width.toFloat() / 6.0f, canvas.height.toFloat() / 10.0f,
                        paint
                    )
                }
                paint.shader = null
                paint.textAlign = Paint.Align.CENTER
                paint.typeface = textureTypeface
                textBounds = Rect()
                paint.textSize = dipToPx(30.0f)
                // The formatter again comes from l_2.m; measuring follows so the box fits the hour
                // digits.
                text =
                    l_2.m(paint, Paint.Style.FILL, "hh", Locale.US)
                        .format(calendar!!.time)
                paint.getTextBounds(text, 0, text!!.length, textBounds)
                paint.shader = LinearGradient(
                    (canvas.width.toFloat() / 3.2f) - (textBounds.width()
                        .toFloat() / 1.5f), (canvas.height.toFloat() / 10.0f) - textBounds.height()
                        .toFloat() - (textBounds.height().toFloat() / 4.0f),
                    textBounds.width()
                        .toFloat() + (canvas.width.toFloat() / 3.2f),
                    (canvas.height.toFloat() / 10.0f) + (textBounds.height().toFloat() / 4.0f),
                    Color.parseColor("#FF2671"),
                    Color.parseColor("#FF508F"), Shader.TileMode.CLAMP
                )
                // The box reaches two thirds of the hour's text width to each side of width/3.2
                // and a quarter text height below the baseline.
                canvas.drawRoundRect(
                    RectF(
                        (canvas.width.toFloat() / 3.2f) - ((textBounds.width()
                            .toFloat() / 1.5f)),
                        (canvas.height.toFloat() / 10.0f) - textBounds.height()
                            .toFloat() - (textBounds.height().toFloat() / 4.0f),
                        (canvas.width.toFloat() / 3.2f) + (textBounds.width()
                            .toFloat() / 1.5f),
                        (canvas.height.toFloat() / 10.0f) + (textBounds.height().toFloat() / 4.0f)
                    ),
                    0.0f, 0.0f, paint
                )
                paint.shader = null
                paint.style = Paint.Style.FILL
                paint.color = -1
                canvas.drawText(
                    text!!, canvas.width.toFloat() / 3.2f,
                    canvas.height.toFloat() / 10.0f, paint
                )
                paint.typeface = textureTypeface
                textBounds = Rect()
                paint.style = Paint.Style.FILL
                paint.textSize = dipToPx(30.0f)
                // The minutes follow the same measure, gradient, box and text order as the hour,
                // centered at width/2.5 with their own gradient colors.
                text = SimpleDateFormat("mm", Locale.US).format(calendar!!.time)
                paint.getTextBounds(text, 0, text!!.length, textBounds)
                paint.shader = LinearGradient(
                    (canvas.width.toFloat() / 2.5f) - (textBounds.width()
                        .toFloat() / 1.5f), (canvas.height.toFloat() / 10.0f) - textBounds.height()
                        .toFloat() - (textBounds.height().toFloat() / 4.0f),
                    textBounds.width()
                        .toFloat() + (canvas.width.toFloat() / 2.5f),
                    (canvas.height.toFloat() / 10.0f) + (textBounds.height().toFloat() / 4.0f),
                    Color.parseColor("#029DFF"),
                    Color.parseColor("#3FD9FF"), Shader.TileMode.CLAMP
                )
                canvas.drawRoundRect(
                    RectF(
                        (canvas.width.toFloat() / 2.5f) - ((textBounds.width()
                            .toFloat() / 1.5f)),
                        (canvas.height.toFloat() / 10.0f) - textBounds.height()
                            .toFloat() - (textBounds.height().toFloat() / 4.0f),
                        (canvas.width.toFloat() / 2.5f) + (textBounds.width()
                            .toFloat() / 1.5f),
                        (canvas.height.toFloat() / 10.0f) + (textBounds.height().toFloat() / 4.0f)
                    ),
                    0.0f, 0.0f, paint
                )
                paint.shader = null
                paint.textAlign = Paint.Align.CENTER
                paint.color = -1
                canvas.drawText(
                    text!!, canvas.width.toFloat() / 2.5f,
                    canvas.height.toFloat() / 10.0f, paint
                )
                paint.shader = null
                paint.textAlign = Paint.Align.CENTER
                paint.color = -1
                paint.typeface = italicTypeface
                paint.textSize = dipToPx(30.0f)
                // The full date is drawn without a box.
                text = SimpleDateFormat("dd MMM yyyy", Locale.US).format(calendar!!.time)
                canvas.drawText(
                    text!!, canvas.width.toFloat() / 1.4f, canvas.height.toFloat() / 10.0f,
                    paint
                )
            }
            2 -> drawStyleFive(canvas)
            3 -> drawStyleThree(canvas)
            // Mode 4 uses the same right-edge rotation as mode 0, but every rotated y is
            // height/12, and x positions are offsets back from height/1.15. For a height of 2340
            // that puts the day at ≈525.1, AM/PM at ≈769.9, the hour at ≈1039.0, the minutes at
            // ≈1303.5 and the date at ≈1733.3, all 195 pixels in from the right edge.
            4 -> {
                canvas.translate(canvas.width.toFloat(), 0.0f)
                canvas.rotate(90.0f)
                paint.shader = null
                paint.textAlign = Paint.Align.CENTER
                paint.color = Color.parseColor("#FBE604")
                paint.typeface = italicTypeface
                paint.textSize = dipToPx(32.0f)
                text = SimpleDateFormat("EEE", Locale.US).format(calendar!!.time)
                if (text != null) {
                    canvas.drawText(
                        text!!, (canvas.height.toFloat() / 1.15f) - (canvas.height.toFloat() / 1.55f),
                        canvas.height.toFloat() / 12.0f, paint
                    )
                }
                paint.shader = null
                paint.textAlign = Paint.Align.CENTER
                paint.color = Color.parseColor("#FBE604")
                paint.typeface = italicTypeface
                paint.textSize = dipToPx(25.0f)
                text = SimpleDateFormat("a", Locale.US).format(calendar!!.time)
                if (text != null) {
                    canvas.drawText(
                        text!!.uppercase(Locale.US),
                        (canvas.height.toFloat() / 1.15f) - (canvas.height.toFloat() / 1.85f),
                        canvas.height.toFloat() / 12.0f, paint
                    )
                }
                paint.shader = null
                textBounds = Rect()
                // The hour box is an outline measured with the bold font at 35dp; its edges are
                // height/1.15 − height/2.4 − text width on the left and height/1.15 − height/2.3 +
                // text width on the right.
                paint.style = Paint.Style.STROKE
                paint.typeface = boldTypeface
                paint.color = Color.parseColor("#484848")
                paint.textSize = dipToPx(35.0f)
                paint.strokeWidth = 5.0f
                text = SimpleDateFormat("hh", Locale.US).format(calendar!!.time)
                paint.getTextBounds(text, 0, text!!.length, textBounds)
                canvas.drawRoundRect(
                    RectF(
                        (canvas.height.toFloat() / 1.15f) - (canvas.height.toFloat() / 2.4f) - textBounds.width()
                            .toFloat(),
                        (canvas.height.toFloat() / 12.0f) - textBounds.height()
                            .toFloat() - (textBounds.height().toFloat() / 4.0f),
                        (canvas.height.toFloat() / 1.15f) - (canvas.height.toFloat() / 2.3f) + textBounds.width()
                            .toFloat(),
                        (canvas.height.toFloat() / 12.0f) + (textBounds.height().toFloat() / 2.0f)
                    ),
                    0.0f, 0.0f, paint
                )
                // The paint switches to FILL after the outline so the hour digits are solid, not
                // stroked.
                paint.shader = null
                paint.textAlign = Paint.Align.CENTER
                paint.style = Paint.Style.FILL
                paint.color = Color.parseColor("#FBE604")
                canvas.drawText(
                    text!!, (canvas.height.toFloat() / 1.15f) - (canvas.height.toFloat() / 2.35f),
                    canvas.height.toFloat() / 12.0f, paint
                )
                paint.shader = null
                textBounds = Rect()
                paint.style = Paint.Style.STROKE
                paint.color = Color.parseColor("#484848")
                paint.strokeWidth = 5.0f
                paint.typeface = boldTypeface
                paint.textSize = dipToPx(35.0f)
                text = SimpleDateFormat("mm", Locale.US).format(calendar!!.time)
                paint.getTextBounds(text, 0, text!!.length, textBounds)
                // The minute box follows the hour box pattern, with its edges offset by
                // height/3.25 and height/3.1 instead.
                canvas.drawRoundRect(
                    RectF(
                        (canvas.height.toFloat() / 1.15f) - (canvas.height.toFloat() / 3.25f) - textBounds.width()
                            .toFloat(),
                        (canvas.height.toFloat() / 12.0f) - textBounds.height()
                            .toFloat() - (textBounds.height().toFloat() / 4.0f),
                        (canvas.height.toFloat() / 1.15f) - (canvas.height.toFloat() / 3.1f) + textBounds.width()
                            .toFloat(),
                        (canvas.height.toFloat() / 12.0f) + (textBounds.height().toFloat() / 2.0f)
                    ),
                    0.0f, 0.0f, paint
                )
                paint.shader = null
                paint.textAlign = Paint.Align.CENTER
                paint.style = Paint.Style.FILL
                paint.color = -1
                canvas.drawText(
                    text!!,
                    (canvas.height.toFloat() / 1.15f) - (canvas.height.toFloat() / 3.2f),
                    canvas.height.toFloat() / 12.0f, paint
                )
                paint.shader = null
                paint.textAlign = Paint.Align.CENTER
                paint.color = -1
                paint.typeface = boldTypeface
                paint.textSize = dipToPx(25.0f)
                // The "dd EEE yyyy" date is drawn in bold, with no box, at rotated x =
                // height/1.35.
                text = SimpleDateFormat("dd EEE yyyy", Locale.US).format(calendar!!.time)
                canvas.drawText(
                    text!!, canvas.height.toFloat() / 1.35f, canvas.height.toFloat() / 12.0f,
                    paint
                )
            }
            5 -> drawStyleTwo(canvas)
        }
        super.onDraw(canvas)
    }

    /**
     * Starts or restarts the one-second redraw chain once the view has a nonzero width; removing
     * pending callbacks first keeps a resize from stacking a second chain.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        try {
            if (width > 0 || width > 0) {
                redrawHandler.removeCallbacks(redrawRunnable)
                redrawHandler.postDelayed(redrawRunnable, 1000L)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    /**
     * At attach the view may not be laid out yet and width may be 0; then nothing is posted here,
     * and onSizeChanged starts the chain once layout gives the view a size.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (width > 0) {
            redrawHandler.removeCallbacks(redrawRunnable)
            redrawHandler.postDelayed(redrawRunnable, 1000L)
        }
    }

    /**
     * Stops the chain, so the handler no longer invalidates a detached view every second.
     */
    override fun onDetachedFromWindow() {
        redrawHandler.removeCallbacks(redrawRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * applyDimension with unit 1 (TypedValue.COMPLEX_UNIT_DIP) multiplies by the display density;
     * for example, 30 dp at a density of 3.0 gives 90 px.
     */
    fun dipToPx(dp: Float): Float {
        return TypedValue.applyDimension(1, dp, context.resources.displayMetrics)
    }

    /**
     * Draws mode 5. It shifts the origin to width/1.6 on the top edge and rotates 90 degrees, so a
     * drawn point (x, y) lands at screen (width/1.6 − y, x) and all text runs down one column.
     * Every baseline is at rotated y = height/12; on a 1080 by 2340 canvas that is screen x = 675
     * − 195 = 480. From top to bottom it draws an outline around the whole date string, the full
     * day name in a gradient box at height/3.8, the time at height/2.05 and the short date in a
     * gradient box at height/1.5.
     */
    fun drawStyleTwo(canvas: Canvas) {
        canvas.translate(canvas.width.toFloat() / 1.6f, 0.0f)
        canvas.rotate(90.0f)
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = textureTypeface
        textBounds = Rect()
        paint.color = Color.parseColor("#6D7071")
        paint.strokeWidth = 5.0f
        paint.textSize = dipToPx(30.0f)
        paint.style = Paint.Style.STROKE
        // The outline box is sized from the combined "EEEE hh:mm dd MMM" string, stretching from
        // height/3.6 minus 1/1.9 of its width to height/1.5 plus 1/2.8 of its width.
        text = SimpleDateFormat("EEEE hh:mm dd MMM", Locale.US).format(calendar?.time ?: return)
        paint.getTextBounds(text, 0, text!!.length, textBounds)
        canvas.drawRoundRect(
            RectF(
                (canvas.height.toFloat() / 3.6f) - (textBounds.width()
                    .toFloat() / 1.9f),
                (canvas.height.toFloat() / 12.0f) - textBounds.height()
                    .toFloat() - (textBounds.height().toFloat() / 2.0f),
                (canvas.height.toFloat() / 1.5f) + (textBounds.width()
                    .toFloat() / 2.8f),
                (canvas.height.toFloat() / 12.0f) + (textBounds.height().toFloat() / 1.55f)
            )
            ,
            0.0f, 0.0f, paint
        )
        paint.shader = null
        paint.typeface = boldItalicTypeface
        textBounds = Rect()
        paint.style = Paint.Style.FILL
        paint.textSize = dipToPx(30.0f)
        text = SimpleDateFormat("EEEE", Locale.US).format(calendar?.time ?: return)
        paint.getTextBounds(text, 0, text!!.length, textBounds)
        // The same x at both ends gives a purely vertical color blend across the day name's
        // height.
        paint.shader = LinearGradient(
            canvas.height.toFloat() / 3.8f,
            (canvas.height.toFloat() / 12.0f) - (textBounds.height()
                .toFloat() / 1.05f),
            (canvas.height.toFloat() / 3.8f),
            (canvas.height.toFloat() / 12.0f) + (textBounds.height().toFloat() / 4.0f),
            Color.parseColor("#FFA500"),
            Color.parseColor("#FF5F00"), Shader.TileMode.CLAMP
        )
        canvas.drawRoundRect(
            RectF(
                (canvas.height.toFloat() / 3.8f) - (textBounds.width()
                    .toFloat() / 1.7f),
                (canvas.height.toFloat() / 12.0f) - textBounds.height()
                    .toFloat() - (textBounds.height().toFloat() / 5.0f),
                (canvas.height.toFloat() / 3.8f) + (textBounds.width()
                    .toFloat() / 1.7f),
                (canvas.height.toFloat() / 12.0f) + (textBounds.height().toFloat() / 3.0f)
            ),
            0.0f, 0.0f, paint
        )
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = -1
        paint.style = Paint.Style.FILL
        canvas.drawText(
            text!!, canvas.height.toFloat() / 3.8f, canvas.height.toFloat() / 12.0f,
            paint
        )
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = -1
        paint.typeface = boldTypeface
        paint.textSize = dipToPx(30.0f)
        // The time is drawn in bold, with no box, between the day and date boxes.
        text = SimpleDateFormat("hh:mm", Locale.US).format(calendar?.time ?: return)
        canvas.drawText(text!!, canvas.height.toFloat() / 2.05f, canvas.height.toFloat() / 12.0f, paint)
        paint.shader = null
        paint.typeface = boldItalicTypeface
        textBounds = Rect()
        paint.style = Paint.Style.FILL
        paint.textSize = dipToPx(30.0f)
        text = SimpleDateFormat("dd MMM", Locale.US).format(calendar?.time ?: return)
        paint.getTextBounds(text, 0, text!!.length, textBounds)
        paint.shader = LinearGradient(
            canvas.height.toFloat() / 1.5f,
            (canvas.height.toFloat() / 12.0f) - (textBounds.height()
                .toFloat() / 1.05f),
            (canvas.height.toFloat() / 1.5f),
            (canvas.height.toFloat() / 12.0f) + (textBounds.height().toFloat() / 4.0f),
            Color.parseColor("#FFA500"),
            Color.parseColor("#FF5F00"), Shader.TileMode.CLAMP
        )
        canvas.drawRoundRect(
            RectF(
                (canvas.height.toFloat() / 1.5f) - (textBounds.width()
                    .toFloat() / 1.7f),
                (canvas.height.toFloat() / 12.0f) - textBounds.height()
                    .toFloat() - (textBounds.height().toFloat() / 2.0f),
                (canvas.height.toFloat() / 1.5f) + (textBounds.width()
                    .toFloat() / 1.7f),
                (canvas.height.toFloat() / 12.0f) + (textBounds.height().toFloat() / 2.4f)
            ),
            0.0f, 0.0f, paint
        )
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = -1
        // The shader was cleared and the style is still FILL, so the short date is drawn in solid
        // white over its box.
        canvas.drawText(text!!, canvas.height.toFloat() / 1.5f, canvas.height.toFloat() / 12.0f, paint)
    }

    /**
     * Every event goes to the scale detector first so pinches are tracked; then the masked action
     * code is handled (0 down, 1 up, 2 move, 3 cancel, 6 pointer up). Returning true for every
     * event, including ACTION_DOWN, is what keeps the view receiving the rest of each gesture.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        var i = 0
        scaleDetector.onTouchEvent(motionEvent)
        when (motionEvent.action and 255) {
            0 -> {
                motionEvent.x
                motionEvent.y
                pointerId = motionEvent.getPointerId(0)
                // A second tap within tapTimeout counts as a double tap
                lastTapTime = (if ((System.currentTimeMillis() - lastTapTime) < tapTimeout) {
                    tapListener?.onSingleClick()
                    0
                } else {
                    System.currentTimeMillis()
                }).toLong()
            }
            // Up and cancel both end tracking, so the next gesture starts from a fresh down.
            1, 3 -> pointerId = MotionEvent.INVALID_POINTER_ID
            2 -> {
                val pointerIndex = motionEvent.findPointerIndex(pointerId)
                motionEvent.getX(pointerIndex)
                motionEvent.getY(pointerIndex)
                // While a pinch is running, moves trigger no extra redraw; the scale listener
                // invalidates on its own.
                if (!scaleDetector.isInProgress) {
                    invalidate()
                }
            }
            6 -> {
                // Masking with ACTION_POINTER_INDEX_MASK and then shifting gives the index of the
                // finger that went up.
                val pointerIndex =
                    motionEvent.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                if (motionEvent.getPointerId(pointerIndex) == pointerId) {
                    // If the followed finger lifted, tracking moves to index 1 when index 0 lifted
                    // and to index 0 otherwise; for example, with two fingers down and the first
                    // lifting, pointerId becomes the id at index 1.
                    if (pointerIndex == 0) {
                        i = 1
                    }
                    motionEvent.getX(i)
                    motionEvent.getY(i)
                    pointerId = motionEvent.getPointerId(i)
                }
            }
        }
        return true
    }

    /**
     * An inner class, so it can write the outer view's matrix and call its invalidate.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            // The stored scale is multiplied by the gesture's factor, then clamped to at most 0.8
            // and at least 0.2; for example, 0.7 × 1.5 = 1.05 is cut to 0.8, and 0.25 × 0.5 =
            // 0.125 is raised to 0.2.
            var f = scale * scaleGestureDetector.scaleFactor
            scale = f
            if (f > 0.8f) {
                f = 0.8f
            }
            scale = f
            scale = if (0.2f < f) f else 0.2f
            matrix.setScale(scale, scale)
            invalidate()
            // Returning true tells the detector this step was consumed, so the next scaleFactor is
            // measured from this event instead of accumulating.
            return true
        }
    }
}
