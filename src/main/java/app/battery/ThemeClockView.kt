/*
 * Draws a themed digital clock over a background drawable: a day-of-week pill, AM/PM, hour, minute
 * and second cards, the year, and a day-and-month pill. The user can drag the clock and pinch to
 * resize it. Offset and scale live in fields on d_2 (j0 and k0 for the offset, n0 for the scale,
 * l0 and m0 for the last touch point) rather than on the view. The touch handler and ScaleListener
 * change those fields and call invalidate. onDraw then clamps them, translates and scales the
 * canvas, and draws every part at fixed fractions of a 720-unit design width. In AOD and wallpaper
 * mode the saved offset and scale are loaded from PreferenceStore2 under separate key sets, and
 * onDraw writes them back.
 */
package app.battery

import android.annotation.SuppressLint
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
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.SimpleOnScaleGestureListener
import android.view.View
import androidx.activity.l_2
import androidx.activity.InstallationTokenListener
import androidx.activity.n_2
import androidx.window.layout.d_2
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import androidx.core.content.ContextCompat as DrawableLoader
import app.prefs.PreferenceStore2
import listener.TapListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ThemeClockView(context: Context) : View(context) {

    /**
     * Accent color set by setThemeColors. It fills the day and date pills and the first pass of
     * each time card.
     */
    private var themeColor = 0
    private var background: Drawable? = null
    private val italicFont: Typeface
    private val boldItalicFont: Typeface
    /**
     * One Rect reused to measure text. The minute and second cards are sized from the bounds
     * measured for the hour text.
     */
    private var textBounds: Rect?= null
    /**
     * Holds each formatted field in turn (day, AM/PM, hour, minute, second, year, date) while
     * onDraw walks through the parts.
     */
    private var dateText:String? = null
    private var formatter:SimpleDateFormat? = null
    /**
     * Reassigned at the start of every onDraw, so each frame shows the current time.
     */
    private lateinit var calendar: Calendar
    private var paint = Paint()
    /**
     * Time of the last ACTION_DOWN that did not complete a double tap. A value of 0 means no first
     * tap is pending.
     */
    private var lastTapTime: Long = 0
    /**
     * Maximum gap in milliseconds between two ACTION_DOWN events for them to count as a double
     * tap.
     */
    private val doubleTapInterval = 200
    private val scaleMatrix: Matrix =  Matrix()
    private val scaleDetector: ScaleGestureDetector
    /**
     * Id of the pointer that drives dragging. The value -1 means no pointer is down.
     */
    private var activePointerId = -1
    /**
     * Base unit for the layout. Every x and y in onDraw is designWidth divided by a constant and
     * then passed through dpToPx.
     */
    private val designWidth = 720
    /**
     * Together with isAod, selects which preference keys are read and written. The defaults
     * describe a preview.
     */
    private var isPreview = true
    private var isAod = false
    /**
     * Stays null when only the one-argument constructor runs, in which case every prefs?. call is
     * skipped.
     */
    private var prefs: PreferenceStore2 ? = null
    private val logTag = "themeOnlyClockLog"
    private var tapListener: TapListener ? = null



    /**
     * The paint is replaced with an anti-aliased one and used as the software layer paint. Both
     * font fields must be set here because they are vals.
     */
    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
        italicFont = Typeface.createFromAsset(context.assets, "fonts/fontI.TTF")
        boldItalicFont = Typeface.createFromAsset(context.assets, "fonts/fontBoldI.TTF")
        val boldFont = Typeface.createFromAsset(context.assets, "fonts/fontBold.TTF")
        Typeface.createFromAsset(context.assets, "textureRoad.otf")
        Typeface.createFromAsset(context.assets, "able.ttf")
        // The detector reports pinch gestures to ScaleListener, which changes d_2.n0.
        this.scaleDetector = ScaleGestureDetector(this.context, ScaleListener())
        val viewWidth = this.width
        Log.d("workingPic", "$viewWidth")
    }

    //AOD MODE
    constructor(
        context: Context,
        themeColor: Int,
        tapListener:LockScreenOffViewModel
    ) : this(context) {
        // AOD constructor: it always loads the AOD offset and scale. When a stored value is
        // missing, the offset defaults to 0 and the scale to 0.5.
        this.tapListener = tapListener
        this.isAod = true
        this.isPreview = false
        prefs = PreferenceStore2(context)
        Log.d(logTag, "n ${d_2.j0}  ->AOD else mPosX")

        d_2.j0 = prefs?.getFloat("scaleAodPosX",0F)?:0F
        d_2.k0 = prefs?.getFloat("scaleAodPosY",0F)?:0F
        d_2.n0 = prefs?.getFloat("scaleAODKey",0.5F)?:0.5F

        // Theme colors must be set after the delegated constructor so that background and
        // themeColor are ready before the first draw.
        setThemeColors(themeColor)

    }

    constructor(
        context: FragmentContextWrapper,
        themeColor: Int,
        isPreview: Boolean,
        isAod:Boolean
    ) : this(context) {
        // The flags choose the mode. Wallpaper mode (neither flag set) loads the Wp keys. AOD
        // without preview loads the AOD keys. In preview mode d_2 is left as it is, so a preview
        // shows whatever offset and scale are current.
        this.isAod = isAod
        this.isPreview = isPreview
        prefs = PreferenceStore2(context)
        if (!isAod && !isPreview) {
            d_2.j0 = prefs?.getFloat("scaleWpPosX",0F)?:0F
            d_2.k0 = prefs?.getFloat("scaleWpPosY",0F)?:0F
            d_2.n0 = prefs?.getFloat("scaleWpKey",0.5F)?:0.5F
            Log.d(logTag, "n ${d_2.j0}  ->WP if mPosX")

        } else if (isAod && !isPreview){
            Log.d(logTag, "n ${d_2.j0}  ->AOD else mPosX")

            d_2.j0 = prefs?.getFloat("scaleAodPosX",0F)?:0F
            d_2.k0 = prefs?.getFloat("scaleAodPosY",0F)?:0F
            d_2.n0 = prefs?.getFloat("scaleAODKey",0.5F)?:0.5F
        }
        setThemeColors(themeColor)
    }

    /**
     * Allocations in onDraw (RectF, Rect, SimpleDateFormat, LinearGradient) happen every frame,
     * hence the suppressed lint warning.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Paints the whole canvas black first, so areas the background drawable leaves transparent
        // do not show older pixels.
        paint.style = Paint.Style.FILL
        paint.color = Color.BLACK
        canvas.drawRect(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), paint)
        // The Calendar is refreshed before any field is formatted, so all parts of one frame come
        // from the same instant.
        calendar = Calendar.getInstance()
        canvas.translate(0f, 0f)
        background?.setBounds(0, 0, canvas.width, canvas.height)
        background?.draw(canvas)
        canvas.save()
        // Keep the clock inside the canvas
        val rnw = (designWidth / 5.5).toFloat()
        // Bounds for the offset scale with n0. For example, with n0 = 0.5: rnw = 720 / 5.5 ≈
        // 130.9, and 0.5 × 9.2 × 65.45 ≈ 301 dp. At density 2 that is about 602 px, giving a
        // minimum x of about -120, a minimum y of about -150, and a maximum x of canvas width
        // minus about 524.
        val rnWidth = dpToPx(d_2.n0 * 9.2f * (rnw / 2))
        var rnxMin = -rnWidth / 5.0f
        var rnyMin = -rnWidth / 4.0f
        if (d_2.j0 < rnxMin) {
            d_2.j0 = rnxMin
        }
        if (d_2.k0 < rnyMin) {
            d_2.k0 = rnyMin
        }
        val rnxMax = rnWidth / 1.15f
        if (d_2.j0 > canvas.width - rnxMax) {
            d_2.j0 = canvas.width - rnxMax
        }
        val rnyMax = rnWidth / 1.5f
        if (d_2.k0 > canvas.height - rnyMax) {
            d_2.k0 = canvas.height - rnyMax
        }
        // In wallpaper mode the stored Wp values are reloaded, which replaces the clamped values,
        // and the offset is then written back. In AOD mode the current scale and clamped offset
        // are saved, so a later AOD construction resumes from them.
        if (!isPreview && !isAod){
            d_2.j0 = prefs?.getFloat("scaleWpPosX",0F)?:0F
            d_2.k0 = prefs?.getFloat("scaleWpPosY",0F)?:0F
            d_2.n0 = prefs?.getFloat("scaleWpKey",0.5F)?:0.5F
            prefs?.putFloat("scaleWpPosX", d_2.j0)
            prefs?.putFloat("scaleWpPosY", d_2.k0)
            Log.d(logTag, "onDraw Not Preview WP ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")
        }
        else if (isAod && !isPreview) {
            prefs?.putFloat("scaleAODKey", d_2.n0)
            prefs?.putFloat("scaleAodPosX", d_2.j0 )
            prefs?.putFloat("scaleAodPosY", d_2.k0)
            Log.d(logTag, "onDraw Preview AOD ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")

        }
        else{
            Log.d(logTag, "n ${d_2.j0}  ->else mPosX")
        }
        // Translation comes before scale, so the offset is measured in screen pixels while every
        // part below is shrunk or grown by n0 around the translated origin.
        canvas.translate(d_2.j0, d_2.k0)
        canvas.scale(d_2.n0, d_2.n0)
        canvas.save()
        paint.setShader(null)
        textBounds = Rect()
        paint.typeface = italicFont
        paint.textSize = dpToPx(35f)
        formatter = SimpleDateFormat("EEEE", Locale.US)
        // Day name in full (pattern "EEEE" with Locale.US), then uppercased with Locale.ROOT. The
        // !! on the next use requires a non-null result.
        dateText = formatter?.let { l_2.i(calendar, it) }
        dateText = dateText?.uppercase(Locale.ROOT)
        paint.style = Paint.Style.FILL
        paint.color = themeColor
        // The pill spans the text width plus 1/15 of it on each side. Its top is 1.2 text heights
        // above the baseline and its bottom half a height below, with a 15 dp corner radius.
        paint.getTextBounds(dateText, 0, dateText!!.length, textBounds)
        canvas.drawRoundRect(
            RectF(
                (dpToPx(designWidth / 6f) - textBounds!!.width() / 15f),
                (dpToPx(designWidth / 3.4f) - (textBounds!!.height() * 1.2f)),
                (dpToPx(designWidth / 6f) + textBounds!!.width() + InstallationTokenListener.divideInteger(
                    textBounds?.width(),
                    15
                )),
                (dpToPx(designWidth / 3.4f) + (textBounds!!.height() / 2f))
            ), dpToPx(15f),
            dpToPx(15f), paint
        ) // DAY OF WEEK BG
        paint.color = Color.WHITE
        canvas.drawText(dateText!!, dpToPx(designWidth / 6f), dpToPx(designWidth / 3.4f), paint)
        //////////DAY OF WEEK//////////
        paint.setShader(null)
        // Grey vertical divider between the day pill and AM/PM, at x = 720 / 1.95 dp.
        paint.color = Color.parseColor("#606060")
        paint.strokeWidth = 8f
        canvas.drawLine(
            dpToPx(designWidth / 1.95f),
            dpToPx(designWidth / 3.95f),
            dpToPx(designWidth / 1.95f),
            dpToPx(designWidth / 3.3f),
            paint
        ) // DAY / AM PM SEPARATOR
        paint.setShader(null)
        paint.typeface = italicFont
        paint.textSize = dpToPx(30f)
        formatter = SimpleDateFormat("a", Locale.US)
        dateText = formatter?.let { l_2.i(calendar, it) }
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // The AM/PM marker is uppercased with the default locale, unlike the other fields, which
        // use Locale.ROOT.
        dateText?.uppercase(Locale.getDefault())?.let {
            canvas.drawText(
                it,
                dpToPx(designWidth / 1.65f),
                dpToPx(designWidth / 3.4f),
                paint
            )
        } // AM PM OF THE DAY
        // If the AM/PM text is null, drawing stops here. The time cards, year and date are
        // skipped, and only the parent's onDraw runs.
        if (dateText == null) {
            super.onDraw(canvas)
            return
        }
        paint.setShader(null)
        paint.color = themeColor
        paint.typeface = boldItalicFont
        paint.textSize = dpToPx(70f)
        paint.strokeWidth = 10f
        // l_2.m receives the paint, STROKE and the pattern, and its return value becomes the
        // formatter for the two-digit hour ("hh", 01 to 12).
        formatter = l_2.m(
            paint,
            Paint.Style.STROKE,
            "hh",
            Locale.US
        )
        dateText = formatter?.let { l_2.i(calendar, it) }
        // Bounds measured here, with the 70 dp bold italic font, size the hour, minute and second
        // cards.
        paint.getTextBounds(dateText, 0, dateText!!.length, textBounds)
        // Card box: from x − w/4.8 to x + w + w/3, and from baseline − 1.25h to baseline + h/4.
        // The box is drawn once with the theme color, then again just below with a gradient fill
        // over it.
        canvas.drawRoundRect(
            RectF(
                (dpToPx(designWidth / 5.5f) - textBounds!!.width() / 4.8f),
                (dpToPx(designWidth / 2.2f) - textBounds!!.height() - textBounds!!.height() / 4f),
                (dpToPx(designWidth / 5.5f) + textBounds!!.width() + textBounds!!.width() / 3f),
                dpToPx(designWidth / 2.2f) + (textBounds!!.height() / 4f)
            ), dpToPx(15f),
            dpToPx(15f), paint
        ) // HOUR BG
        paint.style = Paint.Style.FILL
        // Vertical gradient from #424141 at the card top to #070707 at baseline + h/12. CLAMP
        // repeats the end colors beyond those points, so the lower part of the card is solid dark.
        val gradientHH = LinearGradient(
            dpToPx(designWidth / 5.5f), (dpToPx(designWidth / 2.2f)
                    - textBounds!!.height() - textBounds!!.height() / 4f),
            dpToPx(designWidth / 5.5f), (dpToPx(designWidth / 2.2f)
                    + textBounds!!.height() / 12f),
            Color.parseColor("#424141"),
            Color.parseColor("#070707"),
            Shader.TileMode.CLAMP
        )
        paint.shader = gradientHH
        canvas.drawRoundRect(
            RectF(
                (dpToPx(designWidth / 5.5f) - textBounds!!.width() / 4.8f),
                (dpToPx(designWidth / 2.2f) - textBounds!!.height() - textBounds!!.height() / 4f),
                (dpToPx(designWidth / 5.5f) + textBounds!!.width() + textBounds!!.width() / 3f),
                dpToPx(designWidth / 2.2f) + (textBounds!!.height() / 4f)
            ), dpToPx(15f),
            dpToPx(15f), paint
        )  //HOUR CARD
        paint.setShader(null)
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // The hour digits are drawn last, in white with no shader, so they sit on top of the
        // gradient card.
        canvas.drawText(dateText!!, dpToPx(designWidth / 5.5f), dpToPx(designWidth / 2.2f), paint)
        paint.setShader(null)
        paint.color = Color.parseColor("#606060")
        paint.strokeWidth = 8f
        // Grey divider between the hour and minute cards, at x = 720 / 3 dp.
        canvas.drawLine(
            dpToPx(designWidth / 3f),
            dpToPx(designWidth / 2.6f),
            dpToPx(designWidth / 3f),
            dpToPx(designWidth / 2.25f),
            paint
        ) // MInute JUST LINE
        paint.setShader(null)
        paint.color = themeColor
        paint.typeface = boldItalicFont
        paint.textSize = dpToPx(70f)
        paint.strokeWidth = 10f
        formatter = l_2.m(
            paint,
            Paint.Style.STROKE,
            "mm",
            Locale.US
        )
        // The minute text is not measured, so its card reuses the hour's bounds. The left pad is
        // w/4 here instead of w/4.8.
        dateText = formatter?.let { l_2.i(calendar, it) }
        canvas.drawRoundRect(
            RectF(
                (dpToPx(designWidth / 2.6f) - textBounds!!.width() / 4f),
                (dpToPx(designWidth / 2.2f) - textBounds!!.height() - textBounds!!.height() / 4f),
                (dpToPx(designWidth / 2.6f) + textBounds!!.width() + textBounds!!.width() / 3f),
                dpToPx(designWidth / 2.2f) + (textBounds!!.height() / 4f)
            ), dpToPx(15f),
            dpToPx(15f), paint
        )
        paint.style = Paint.Style.FILL // MINUTE BG
        // Same gradient as the hour card, except that it ends at baseline + h/4, the card's bottom
        // edge.
        val gradientMM = LinearGradient(
            dpToPx(designWidth / 2.6f), (dpToPx(designWidth / 2.2f)
                    - textBounds!!.height() - textBounds!!.height() / 4f),
            dpToPx(designWidth / 2.6f), (dpToPx(designWidth / 2.2f)
                    + textBounds!!.height() / 4f),
            Color.parseColor("#424141"),
            Color.parseColor("#070707"),
            Shader.TileMode.CLAMP
        )
        paint.shader = gradientMM
        canvas.drawRoundRect(
            RectF(
                (dpToPx(designWidth / 2.6f) - textBounds!!.width() / 4f),
                (dpToPx(designWidth / 2.2f) - textBounds!!.height() - textBounds!!.height() / 4f),
                (dpToPx(designWidth / 2.6f) + textBounds!!.width() + textBounds!!.width() / 3f),
                dpToPx(designWidth / 2.2f) + (textBounds!!.height() / 4f)
            ), dpToPx(15f),
            dpToPx(15f), paint
        )
        paint.setShader(null)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.drawText(dateText!!, dpToPx(designWidth / 2.6f), dpToPx(designWidth / 2.2f), paint) // MINUTE
        paint.setShader(null)
        paint.color = Color.parseColor("#606060")
        paint.strokeWidth = 8f
        // Grey divider between the minute and second cards, at x = 720 / 1.88 dp.
        canvas.drawLine(
            dpToPx(designWidth / 1.88f),
            dpToPx(designWidth / 2.6f),
            dpToPx(designWidth / 1.88f),
            dpToPx(designWidth / 2.25f),
            paint
        ) // SEC JUST LINE
        paint.setShader(null)
        paint.color = themeColor
        paint.typeface = boldItalicFont
        paint.textSize = dpToPx(70f)
        paint.strokeWidth = 10f
        formatter = l_2.m(
            paint,
            Paint.Style.STROKE,
            "ss",
            Locale.US
        )
        // Two-digit seconds. This is why the view needs a redraw at least once a second to stay
        // current.
        dateText = formatter?.let { l_2.i(calendar, it) }
        canvas.drawRoundRect(
            RectF(
                (dpToPx(designWidth / 1.7f) - textBounds!!.width() / 4f),
                (dpToPx(designWidth / 2.2f) - textBounds!!.height() - textBounds!!.height() / 4f),
                (dpToPx(designWidth / 1.7f) + textBounds!!.width() + textBounds!!.width() / 3f),
                dpToPx(designWidth / 2.2f) + (textBounds!!.height() / 4f)
            ), dpToPx(15f),
            dpToPx(15f), paint
        ) // SEC BG
        paint.style = Paint.Style.FILL
        val gradientSS = LinearGradient(
            dpToPx(designWidth / 1.7f), (dpToPx(designWidth / 2.2f)
                    - textBounds!!.height() - textBounds!!.height() / 4f),
            dpToPx(designWidth / 1.7f), (dpToPx(designWidth / 2.2f)
                    + textBounds!!.height() / 4f),
            Color.parseColor("#424141"),
            Color.parseColor("#070707"),
            Shader.TileMode.CLAMP
        )
        paint.shader = gradientSS
        canvas.drawRoundRect(
            RectF(
                (dpToPx(designWidth / 1.7f) - textBounds!!.width() / 4f),
                (dpToPx(designWidth / 2.2f) - textBounds!!.height() - textBounds!!.height() / 4f),
                (dpToPx(designWidth / 1.7f) + textBounds!!.width() + textBounds!!.width() / 3f),
                dpToPx(designWidth / 2.2f) + (textBounds!!.height() / 4f)
            ), dpToPx(15f),
            dpToPx(15f), paint
        )
        paint.setShader(null)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.drawText(dateText!!, dpToPx(designWidth / 1.7f), dpToPx(designWidth / 2.2f), paint) //Seconds
        paint.setShader(null)
        paint.color = Color.parseColor("#606060")
        paint.strokeWidth = 8f
        // Grey divider left of the year, in the row below the time cards (y from 720/1.88 to
        // 720/1.73 dp).
        canvas.drawLine(
            dpToPx(designWidth / 2.4f),
            dpToPx(designWidth / 1.88f),
            dpToPx(designWidth / 2.4f),
            dpToPx(designWidth / 1.73f),
            paint
        ) // Year JUST LINE
        paint.setShader(null)
        formatter = SimpleDateFormat("yyyy", Locale.US)
        paint.typeface = italicFont
        paint.textSize = dpToPx(35f)
        // The STROKE style set here is overwritten with FILL before the year is drawn.
        paint.style = Paint.Style.STROKE
        dateText = formatter?.let { l_2.i(calendar, it) }
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        dateText?.let {
            canvas.drawText(
                it,
                dpToPx(designWidth / 4f),
                dpToPx(designWidth / 1.75f),
                paint
            )
        } // YEAR
        // If the year text is null, the date-of-month pill is skipped.
        if (dateText == null) {
            super.onDraw(canvas)
            return
        }
        // textBounds is replaced with the result of n_2.b before the date text is measured into
        // it.
        textBounds = n_2.b(paint, null)
        // Day and short month, for example "05 MAR" after uppercasing. Locale.US keeps the month
        // names in English.
        formatter = SimpleDateFormat("dd MMM", Locale.US)
        dateText = formatter?.let { l_2.i(calendar, it) }
        dateText = dateText?.uppercase(Locale.ROOT)
        paint.typeface = italicFont
        paint.textSize = dpToPx(35f)
        paint.strokeWidth = dpToPx(3f)
        paint.style = Paint.Style.FILL
        paint.color = themeColor
        paint.getTextBounds(dateText, 0, dateText!!.length, textBounds)
        // The pill's left edge is tied to 720 / 1.95 and its right edge to 720 / 1.8, while the
        // text starts at 720 / 2. Changing any of the three shifts the text inside the pill.
        canvas.drawRoundRect(
            RectF(
                (dpToPx(designWidth / 1.95f) - textBounds!!.width() / 4f),
                (dpToPx(designWidth / 1.75f) - (textBounds!!.height() * 1.5f)),
                (dpToPx(designWidth / 1.8f) + textBounds!!.width() + textBounds!!.width() / 8f),
                (dpToPx(designWidth / 1.75f) + (textBounds!!.height() / 2f))
            ), dpToPx(15f),
            dpToPx(15f), paint
        ) // DATE OF MONTH BG
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        dateText?.let {
            canvas.drawText(
                it,
                dpToPx(designWidth / 2f),
                dpToPx(designWidth / 1.75f),
                paint
            )
        } // DATE OF MONTH
        super.onDraw(canvas)
    }

    /**
     * When the reported width is positive, a RedrawRunnable built with this view and a main-looper
     * Handler is posted to run after 1000 ms. An OutOfMemoryError thrown while doing so is caught
     * and printed instead of crashing.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        try {
            if (w > 0 || w > 0) {
                val handler = Handler(Looper.getMainLooper())
                val r = RedrawRunnable(this, handler)
                handler.postDelayed(r, 1000)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event goes to the scale detector first, so pinches are seen even while the same
        // events also drive dragging.
        scaleDetector.onTouchEvent(event)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                // The touch point is stored on d_2 as the reference for the next ACTION_MOVE
                // delta.
                d_2.l0 = x
                d_2.m0 = y
                activePointerId = event.getPointerId(0)
                // Double-tap check: a down at t = 1000 ms stores 1000, and a second down at 1150
                // ms is 150 ms < 200 ms, so onSingleClick fires and lastTapTime resets to 0, which
                // makes a third tap start a new pair.
                if (System.currentTimeMillis() - lastTapTime < doubleTapInterval) {
                    if (tapListener != null) {
                        tapListener!!.onSingleClick()
                    }
                    lastTapTime = 0
                } else {
                    lastTapTime = System.currentTimeMillis()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // This assumes activePointerId was set by ACTION_DOWN. A value of -1 gives an
                // index that getX cannot use.
                val pointerIndex = event.findPointerIndex(activePointerId)
                val x = event.getX(pointerIndex)
                val y = event.getY(pointerIndex)
                // Dragging pauses during a pinch, but the last point is still updated below, so
                // the clock does not jump when the pinch ends.
                if (!scaleDetector.isInProgress) {
                    val dx = x - d_2.l0
                    val dy = y - d_2.m0
                    // The offset grows by the finger's movement in screen pixels. For example,
                    // moving from x = 100 to x = 130 adds 30 to j0, and onDraw clamps the result
                    // on the next frame.
                    d_2.j0 += dx
                    d_2.k0 += dy
                    invalidate()
                }
                d_2.l0 = x
                d_2.m0 = y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activePointerId = -1
            MotionEvent.ACTION_POINTER_UP -> {
                // Kotlin infix calls of equal precedence group from the left, so this is (action
                // and the index mask) shr the index shift, which gives the lifted pointer's index.
                val pointerIndex =
                    event.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndex)
                // If the dragging finger lifts, control passes to the other finger (index 1 if
                // index 0 lifted, otherwise 0), and its position becomes the new reference so the
                // next move does not jump.
                if (pointerId == activePointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    d_2.l0 = event.getX(newPointerIndex)
                    d_2.m0 = event.getY(newPointerIndex)
                    activePointerId = event.getPointerId(newPointerIndex)
                }
            }
        }
        // Always consuming the event keeps the rest of the gesture (moves, pointer-up, up) coming
        // to this view.
        return true
    }

    /**
     * Theme indexes 0 to 5 pick theme1 to theme6 and an accent color each. Any other value falls
     * back to background1 with the same accent as theme 5.
     */
    private fun setThemeColors(theme: Int) {
        when (theme) {
            0 -> {
                background = DrawableLoader.getDrawable(context, R.drawable.theme1)
                themeColor = Color.parseColor("#C12273")
            }

            1 -> {
                background = DrawableLoader.getDrawable(context, R.drawable.theme2)
                themeColor = Color.parseColor("#fa751f")
            }

            2 -> {
                background = DrawableLoader.getDrawable(context, R.drawable.theme3)
                themeColor = Color.parseColor("#009CC2")
            }

            3 -> {
                background = DrawableLoader.getDrawable(context, R.drawable.theme4)
                themeColor = Color.parseColor("#60FF00")
            }

            4 -> {
                background = DrawableLoader.getDrawable(context, R.drawable.theme5)
                themeColor = Color.parseColor("#C28F1B")
            }

            5 -> {
                background = DrawableLoader.getDrawable(context, R.drawable.theme6)
                themeColor = Color.parseColor("#d44300")
            }

            else -> {
                background = DrawableLoader.getDrawable(context, R.drawable.background1)
                themeColor = Color.parseColor("#d44300")
            }
        }
    }

    /**
     * Converts density-independent pixels with the display metrics. For example, 35 dp at density
     * 2.0 gives 70 px and at density 3.0 gives 105 px.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        )
    }

    /**
     * Multiplies the shared scale by each pinch step and keeps it between 0.20 and 0.80. For
     * example, 0.5 × 1.2 = 0.6 is kept, and 0.75 × 1.2 = 0.9 is cut to 0.80.
     */
    private inner class ScaleListener : SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            d_2.n0 *= detector.scaleFactor
            if (d_2.n0 > 0.80f) {
                d_2.n0 = 0.80f
            }
            if (0.20f <= d_2.n0) {

            } else {
                d_2.n0 = 0.20f
            }
            // The matrix mirrors the scale, but onDraw scales the canvas from d_2.n0 directly.
            scaleMatrix.setScale(d_2.n0, d_2.n0)
            invalidate()
            return true
        }
    }
}
