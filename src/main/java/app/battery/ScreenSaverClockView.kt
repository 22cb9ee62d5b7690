/*
 * Draws a clock face built from date and time text, gradient discs, boxes and divider lines in one
 * of six layouts chosen by clockStyle, and lets the user drag and pinch it. onDraw paints the
 * canvas black, takes a new Calendar and hands off to the chosen layout. Each layout clamps the
 * offset held in d_2.j0 and d_2.k0, reconciles it and the scale d_2.n0 with PreferenceStore2
 * according to the mode, then translates and scales the canvas before drawing. onTouchEvent and
 * ScaleListener change those same d_2 values and call invalidate, so the next onDraw shows the
 * change. The constructors set the mode through isAod and isPreview: wallpaper (neither flag), AOD
 * (isAod only) or preview, and all drawing shares one Paint whose shader, style, colour and
 * typeface are set again before each element.
 */
package app.battery

import android.annotation.SuppressLint
import android.content.Context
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
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.activity.l_2
import androidx.activity.InstallationTokenListener
import androidx.activity.n_2
import androidx.concurrent.futures.a_2
import androidx.window.layout.d_2
import listener.TapListener
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.prefs.PreferenceStore2

/**
 * Geometry is laid out in dp as fractions of designWidth and converted with dpToPx, so the face
 * keeps its proportions across screen densities. Construction runs the field initializers, then
 * the init block at the bottom, then the body of whichever secondary constructor was called, so
 * values set in a constructor body override those set in init.
 */
class ScreenSaverClockView : View {
    /**
     * Scratch string holding the latest piece of text to draw. Each element overwrites it, so its
     * value only means something right after the assignment that comes before a draw.
     */
    var text: String? = null
    /**
     * Design width in dp, fixed at 720 in init. Every position, radius and line end is designWidth
     * divided by a constant: designWidth / 2f is 360 dp, about 720 px at a density of 2.
     */
    val designWidth: Int
    /**
     * Typefaces loaded from assets in init; ableFont is used only for the year in drawStyle4.
     */
    val ableFont: Typeface
    /**
     * Used for the large digits in drawStyle3, drawStyle4 and drawStyle5.
     */
    val textureFont: Typeface
    /**
     * Used for most of the small 30 to 35 dp labels in every layout.
     */
    val italicFont: Typeface
    /**
     * Used for the large hour and minute digits in layouts 0, 1 and 2.
     */
    val boldItalicFont: Typeface
    /**
     * Replaced by Calendar.getInstance() at the start of every onDraw, so all text in one frame
     * comes from the same instant. The drawStyle methods read this field rather than creating
     * their own Calendar.
     */
    var calendar: Calendar? = null
    /**
     * Rebuilt with a new SimpleDateFormat pattern before each text element; the non-null
     * assertions that follow each assignment rely on that order.
     */
    var dateFormat: SimpleDateFormat? = null
    /**
     * Single Paint shared by every draw call; init replaces this one with an anti-aliased Paint.
     * Shader, style, colour, stroke width, text size and typeface carry over from one element to
     * the next, which is why each block resets shader to null and sets its own style and colour.
     */
    var paint: Paint = Paint()
    /**
     * Rect filled by getTextBounds for the element being boxed. In several layouts later boxes
     * reuse an earlier measurement without measuring again, so their size follows the earlier
     * text.
     */
    var textBounds: Rect? = null
    /**
     * True in preview mode, where position and scale are never written to settings. init sets it
     * to true, and the secondary constructors may clear it.
     */
    var isPreview: Boolean = false
    /**
     * Combined with isPreview to pick the mode: isAod without isPreview is AOD mode, and neither
     * flag set is wallpaper mode.
     */
    var isAod: Boolean = false
    /**
     * Chooses the layout in onDraw. Values 0 to 5 each have a drawing path; any other value leaves
     * only the black background.
     */
    var clockStyle: Int = 0
    /**
     * Receives every touch event first in onTouchEvent. Its listener is ScaleListener, and its
     * isInProgress flag stops dragging during a pinch.
     */
    val scaleDetector: ScaleGestureDetector
    /**
     * Id of the pointer that drives dragging; -1 when no gesture is active.
     */
    var activePointerId = -1
    /**
     * Set to the clamped scale by ScaleListener.onScale.
     */
    val scaleMatrix = Matrix()
    val logTag = "screenSaverClockLog"
    /**
     * Null when only the one-argument constructor ran. Every access uses ?., so reads then fall
     * back to their defaults (0f for positions, 0.5f for scale) and writes are skipped.
     */
    var settings: PreferenceStore2? = null
    /**
     * Gets onSingleClick when two ACTION_DOWN events arrive within doubleTapTimeout; only the
     * LockScreenOffViewModel constructor sets it.
     */
    var tapListener: TapListener? = null

    /**
     * Time in ms of the last ACTION_DOWN that did not complete a pair. It is 0 after a pair, so
     * the next tap starts fresh.
     */
    var lastTapTime = 0L
    /**
     * Largest gap in ms between two downs for the pair to count: downs at 1000 and 1150 qualify,
     * downs at 1000 and 1250 do not.
     */
    val doubleTapTimeout = 200


    /**
     * Sets the mode from the two flags and loads the starting offset and scale for that mode. With
     * isAod true and isPreview false the AOD keys are read; with both false the wallpaper keys are
     * read; in preview, with or without isAod, the d_2 values are left as they are. Missing keys
     * give 0f offsets and a 0.5f scale.
     */
    constructor(wrapper: FragmentContextWrapper, style: Int, isPreview: Boolean, isAod: Boolean) : this(wrapper) {
        a_2.k("n ", style, "edgeClock")
        this.clockStyle = style
        this.isAod = isAod
        this.isPreview = isPreview
        settings = PreferenceStore2(wrapper)
        if (isAod || isPreview) {

            if (isAod && !isPreview) {
                Log.d(logTag, "n ${d_2.j0}  ->AOD else mPosX")
                d_2.j0 = (settings?.getFloat("scaleAodPosX", 0f)) ?: 0f
                d_2.k0 = (settings?.getFloat("scaleAodPosY", 0f)) ?: 0f
                d_2.n0 = (settings?.getFloat("scaleAODKey", 0.5f)) ?: 0.5f
            }
        } else {
            d_2.j0 = (settings?.getFloat("scaleWpPosX", 0f)) ?: 0f
            d_2.k0 = (settings?.getFloat("scaleWpPosY", 0f)) ?: 0f
            d_2.n0 = (settings?.getFloat("scaleWpKey", 0.5f)) ?: 0.5f
            Log.d(logTag, "n ${d_2.j0}  ->WP if mPosX")
        }

    }
    /**
     * Converts dp to pixels with the display density of this view's resources: 30 dp at density
     * 2.75 gives 82.5 px. All layout constants go through it; raw pixel values such as stroke
     * widths and corner radii do not.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        )
    }

    /**
     * Lock-screen constructor: always AOD without preview, so offset and scale are saved under the
     * AOD keys. The listener is stored as the TapListener that onTouchEvent calls after a quick
     * double tap.
     */
    constructor(context: Context, style: Int, listener: LockScreenOffViewModel):this(context){
        a_2.k("n ", style, "edgeClock")
        tapListener = listener
        clockStyle = style
        isAod = true
        this.isPreview = false
        settings = PreferenceStore2(context)
        Log.d(logTag, "n ${d_2.j0}  ->AOD else mPosX")
        d_2.j0 = (settings?.getFloat("scaleAodPosX", 0f)) ?: 0f
        d_2.k0 = (settings?.getFloat("scaleAodPosY", 0f)) ?: 0f
        d_2.n0 = (settings?.getFloat("scaleAODKey", 0.5f)) ?: 0.5f
    }

    /**
     * Draws layout 1: a gradient disc, the AM/PM marker, a cyan box with day and short weekday,
     * large hour and minute on either side of a short vertical rule, a red box with the month
     * name, and the year, with thin grey lines between them. Everything after the AM/PM text sits
     * inside its let, so nothing else is drawn when that text is null.
     */
    fun drawStyle1(canvas: Canvas){
        // Same base figure in every layout: 720 / 5.5 / 2 ≈ 65.45 dp.
        val maxWidth = designWidth.toFloat() / 5.5f / 2
        // Approximate on-screen clock size in px at the current scale: with n0 = 0.5, 0.5 × 9.2 ×
        // 65.45 ≈ 301 dp, about 602 px at density 2.
        val clockWidth = dpToPx(d_2.n0 * 9.2f * maxWidth)

        // Keeps the offset inside bounds tied to clockWidth, so the face cannot be dragged fully
        // off screen. With clockWidth 602 px on a 1080 × 2400 canvas, j0 stays between about −201
        // and 578, and k0 between about −151 and 1954. The divisors differ per layout because each
        // face covers a different area.
        if (d_2.j0 < -clockWidth / 3) d_2.j0 = -clockWidth / 3f
        if (d_2.k0 < -clockWidth / 4) d_2.k0 = -clockWidth / 4f
        if (d_2.j0 > canvas.width - clockWidth / 1.2f) d_2.j0 = canvas.width - clockWidth / 1.2f
        if (d_2.k0 > canvas.height - clockWidth / 1.35f) d_2.k0 = canvas.height - clockWidth / 1.35f

        // Chooses by mode. The branches are tested in order, so the second one is reached only in
        // preview (isPreview true, with or without isAod).
        when {
            (!isPreview && !isAod) -> {
                // Wallpaper mode replaces the offset and scale with the stored values on every
                // frame, so the clamp above does not change what is drawn here; the offset is then
                // written back unchanged.
                d_2.j0 = settings?.getFloat("scaleWpPosX", 0f) ?: 0f
                d_2.k0 = settings?.getFloat("scaleWpPosY", 0f) ?: 0f
                d_2.n0 = settings?.getFloat("scaleWpKey", 0.5f) ?: 0.5f
                settings?.putFloat("scaleWpPosX", d_2.j0)
                settings?.putFloat("scaleWpPosY", d_2.k0)
                Log.d(logTag, "onDraw Not Preview WP ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")
            }

            // Preview keeps whatever offset and scale drag and pinch produced and stores nothing.
            !isAod || isPreview -> Log.d(logTag, "n ${d_2.j0}  ->else mPosX")
            else -> {
                // AOD mode reloads only the scale, which ScaleListener has already stored. It
                // saves the clamped, possibly dragged offset, so the next construction in AOD mode
                // starts from it.
                d_2.n0 = settings?.getFloat("scaleAODKey", 0.5f) ?: 0.5f
                settings?.putFloat("scaleAodPosX", d_2.j0)
                settings?.putFloat("scaleAodPosY", d_2.k0)
                Log.d(logTag, "onDraw Preview AOD ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")
            }
        }
        // Translate first, then scale, so the face is scaled about its own origin at (j0, k0). A
        // design point at (720, 720) px with offset (100, 50) and scale 0.5 lands at (460, 410).
        canvas.translate(d_2.j0, d_2.k0)
        canvas.scale(d_2.n0, d_2.n0)
        canvas.save()

        // Radial gradient from #202020 at the centre to black at 720/3.5 ≈ 206 dp. CLAMP keeps
        // black beyond that radius, so the 288 dp disc drawn next fades to plain black toward its
        // edge.
        paint.shader = RadialGradient(
            dpToPx(designWidth.toFloat() / 2f),
            dpToPx(designWidth.toFloat() / 2f), dpToPx(designWidth.toFloat() / 3.5f), Color.parseColor("#202020"), Color.parseColor( "#000000"),
            Shader.TileMode.CLAMP
        )
        canvas.drawCircle(dpToPx(designWidth.toFloat() / 2f),
            dpToPx(designWidth.toFloat() / 2f),
            dpToPx(designWidth.toFloat() / 2.5f), paint)

        // The gradient must be cleared before drawing text; otherwise the shader, not the colour,
        // would paint the glyphs.
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.WHITE
        paint.typeface = italicFont
        paint.textSize = dpToPx(30f)
        // In SimpleDateFormat, pattern "a" is the AM/PM marker. Locale.US fixes English names in
        // this pattern and every later one.
        dateFormat = SimpleDateFormat("a", Locale.US)
        text = l_2.i(calendar, dateFormat!!)
        // Upper-cases with Locale.US so the result does not depend on the device locale. The let
        // body holds the rest of the layout.
        text?.uppercase(Locale.US)?.let {
            canvas.drawText(
                it,
                dpToPx(designWidth.toFloat() / 2f),
                dpToPx(designWidth.toFloat() / 3.4f),
                paint
            )
            paint.shader = null
            paint.color = Color.parseColor( "#282828")
            paint.strokeWidth = 5f
            // Short rule under the marker, from 720/2.15 to 720/1.87 dp across and 5 px thick.
            canvas.drawLine(
                dpToPx(designWidth.toFloat() / 2.15f),
                dpToPx(designWidth.toFloat() / 3.2f),
                dpToPx(designWidth.toFloat() / 1.87f),
                dpToPx(designWidth.toFloat() / 3.2f),
                paint
            )

            paint.typeface = italicFont
            // Fresh Rect for the day and weekday measurement; getTextBounds fills it in pixels.
            textBounds = Rect()
            paint.style = Paint.Style.FILL
            paint.typeface = italicFont
            paint.textSize = dpToPx(30f)
            paint.color = Color.parseColor("#00FFEF")
            // Pattern "dd EEE": two-digit day and short weekday name.
            dateFormat = SimpleDateFormat("dd EEE", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            // Measures the text in the current typeface at 30 dp so the box below fits it. text!!
            // for the length relies on the assignment just above.
            paint.getTextBounds(text, 0, text?.length!!, textBounds)
            // Box centred on the text. Its half-width is width / 1.8, so the box is about 1.11
            // times as wide as the text, and it runs from height × 1.125 above the baseline to
            // height / 4 below. For bounds of 180 × 40 px it is 200 px wide and reaches 45 px
            // above and 10 px below the baseline.
            canvas.drawRoundRect(
                RectF(
                    dpToPx(designWidth.toFloat() / 2f) - textBounds?.width()!! / 1.8f,
                    dpToPx(designWidth.toFloat() / 2.75f) - textBounds?.height()!! - textBounds?.height()?.div(
                        8.0f
                    )!!,
                    dpToPx(designWidth.toFloat() / 2f) + textBounds?.width()!! / 1.8f,
                    dpToPx(designWidth.toFloat() / 2.75f) + textBounds?.height()?.div(4.0f)!!
                ), 0.0f, 0.0f, paint
            )

            paint.style = Paint.Style.FILL
            // Black text over the filled cyan box, at the same centre and baseline the box used.
            paint.color = Color.BLACK

            canvas.drawText(
                text!!,
                dpToPx(designWidth.toFloat() / 2f),
                dpToPx(designWidth.toFloat() / 2.75f),
                paint
            )
            paint.shader = null
            paint.color = Color.parseColor( "#282828")
            paint.strokeWidth = 5f
            canvas.drawLine(
                dpToPx(designWidth.toFloat() / 3.5f),
                dpToPx(designWidth.toFloat() / 2.55f),
                dpToPx(designWidth.toFloat() / 1.4f),
                dpToPx(designWidth.toFloat() / 2.55f),
                paint
            )

            // Hour uses pattern "hh" (01 to 12) at 100 dp, centred left of the middle at 720/2.7
            // dp. The minute below uses 720/1.6 dp on the same baseline.
            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            paint.typeface = this.boldItalicFont
            paint.textSize = dpToPx(100f)
            dateFormat = SimpleDateFormat("hh", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            canvas.drawText(
                text!!,
                dpToPx(designWidth.toFloat() / 2.7f),
                dpToPx(designWidth.toFloat() / 1.95f),
                paint
            )

            paint.shader = null
            paint.color = Color.parseColor( "#606060")
            paint.strokeWidth = 3f
            // Vertical separator at the horizontal centre, between hour and minute, 3 px wide.
            canvas.drawLine(
                dpToPx(designWidth.toFloat() / 2f),
                dpToPx(designWidth.toFloat() / 2.25f),
                dpToPx(designWidth.toFloat() / 2f),
                dpToPx(designWidth.toFloat() / 2f),
                paint
            )

            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            paint.style = Paint.Style.FILL
            paint.typeface = boldItalicFont
            paint.textSize = dpToPx(100f)
            dateFormat = SimpleDateFormat("mm", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            paint.color = Color.WHITE
            canvas.drawText(
                text!!,
                dpToPx(designWidth.toFloat() / 1.6f),
                dpToPx(designWidth.toFloat() / 1.95f),
                paint
            )
            // textBounds becomes the Rect returned by n_2.b, and getTextBounds then fills it for
            // the month.
            textBounds = n_2.b(paint, null)
            paint.style = Paint.Style.FILL
            paint.typeface = italicFont
            paint.textSize = dpToPx(30f)
            paint.color = Color.parseColor("#FF1657")
            // Pattern "MMMM": full month name.
            dateFormat = SimpleDateFormat("MMMM", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            paint.getTextBounds(text, 0, text?.length!!, textBounds)
            // Red box sized the same way as the cyan one, but reaching height / 6 higher and
            // height / 2.5 lower around its baseline.
            canvas.drawRoundRect(
                RectF(
                    dpToPx(designWidth.toFloat() / 2f) - textBounds?.width()!! / 1.8f,
                    dpToPx(designWidth.toFloat() / 1.68f) - textBounds?.height()!! - textBounds?.height()?.div(
                        6.0f
                    )!!,
                    dpToPx(designWidth.toFloat() / 2f) + textBounds?.width()!! / 1.8f,
                    dpToPx(designWidth.toFloat() / 1.68f) + textBounds?.height()?.div(2.5f)!!
                ), 0.0f, 0.0f, paint
            )

            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE

            canvas.drawText(
                text!!,
                dpToPx(designWidth.toFloat() / 2f),
                dpToPx(designWidth.toFloat() / 1.68f),
                paint
            )

            paint.shader = null
            paint.color = Color.parseColor( "#282828")
            paint.strokeWidth = 5f
            // Rule between the month box and the year.
            canvas.drawLine(
                dpToPx(designWidth.toFloat() / 3.5f),
                dpToPx(designWidth.toFloat() / 1.85f),
                dpToPx(designWidth.toFloat() / 1.4f),
                dpToPx(designWidth.toFloat() / 1.85f),
                paint
            )
            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.WHITE
            paint.typeface = italicFont
            paint.strokeWidth = 5f
            paint.textSize = dpToPx(30f)
            dateFormat = SimpleDateFormat("yyyy", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            paint.style = Paint.Style.FILL

            // Falls back to an empty string, so a null year draws nothing instead of failing.
            canvas.drawText(
                text ?: "",
                dpToPx(designWidth.toFloat() / 2f),
                dpToPx(designWidth.toFloat() / 1.485f),
                paint
            )

            paint.shader = null
            paint.color = Color.parseColor( "#282828")
            paint.strokeWidth = 5f
            // Last short rule, under the year.
            canvas.drawLine(
                dpToPx(designWidth.toFloat() / 2.2f),
                dpToPx(designWidth.toFloat() / 1.6f),
                dpToPx(designWidth.toFloat() / 1.85f),
                dpToPx(designWidth.toFloat() / 1.6f),
                paint
            )
        }
    }
    /**
     * Draws layout 2: a gradient disc offset to the upper left, a rounded outline frame, and a
     * left column with weekday, day and month, and year. Hour and minute sit in yellow rounded
     * boxes on the right. The clamp divisors differ from layout 1; the mode handling is the same.
     */
    fun drawStyle2(canvas: Canvas){
        val maxWidth = designWidth.toFloat() / 5.5f / 2
        val clockWidth = dpToPx(d_2.n0 * 9.2f * maxWidth)

        // Bounds for this face: with clockWidth 602 px, j0 ≥ −86 and k0 ≥ −120.
        if (d_2.j0 < -clockWidth / 7) d_2.j0 = -clockWidth / 7f
        if (d_2.k0 < -clockWidth / 5) d_2.k0 = -clockWidth / 5f
        if (d_2.j0 > canvas.width - clockWidth / 1.1f) d_2.j0 = canvas.width - clockWidth / 1.1f
        if (d_2.k0 > canvas.height - clockWidth / 1.7f) d_2.k0 = canvas.height - clockWidth / 1.7f

        when {
            (!isPreview && !isAod) -> {
                d_2.j0 = settings?.getFloat("scaleWpPosX", 0f) ?: 0f
                d_2.k0 = settings?.getFloat("scaleWpPosY", 0f) ?: 0f
                d_2.n0 = settings?.getFloat("scaleWpKey", 0.5f) ?: 0.5f
                settings?.putFloat("scaleWpPosX", d_2.j0)
                settings?.putFloat("scaleWpPosY", d_2.k0)
                Log.d(logTag, "onDraw Not Preview WP ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")
            }

            !isAod || isPreview -> Log.d(logTag, "n ${d_2.j0}  ->else mPosX")
            else -> {
                d_2.n0 = settings?.getFloat("scaleAODKey", 0.5f) ?: 0.5f
                settings?.putFloat("scaleAodPosX", d_2.j0)
                settings?.putFloat("scaleAodPosY", d_2.k0)
                Log.d(logTag, "onDraw Preview AOD ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")
            }
        }
        canvas.translate(d_2.j0, d_2.k0)
        canvas.scale(d_2.n0, d_2.n0)
        canvas.save()

        // Disc and gradient share the centre at 720/3 = 240 dp. The disc radius of 288 dp is
        // larger than the gradient radius, so its outer ring is plain black.
        paint.shader = RadialGradient(
            dpToPx(designWidth.toFloat() / 3f),
            dpToPx(designWidth.toFloat() / 3f),
            dpToPx(designWidth.toFloat() / 3.5f),
            Color.parseColor("#202020"),
            Color.parseColor( "#000000"),
            Shader.TileMode.CLAMP
        )
        canvas.drawCircle(
            dpToPx(designWidth.toFloat() / 3f),
            dpToPx(designWidth.toFloat() / 3f),
            dpToPx(designWidth.toFloat() / 2.5f),
            paint
        )
        // After l_2.o the paint switches to a 7 px stroke, so the rounded rectangle is an outline
        // with 100 px corner radii rather than a fill.
        l_2.o(paint, null, "#464646")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 7f
        canvas.drawRoundRect(
            RectF(
                dpToPx(designWidth.toFloat() / 8f),
                dpToPx(designWidth.toFloat() / 8f),
                dpToPx(designWidth.toFloat() / 1.3f),
                dpToPx(designWidth.toFloat() / 2f)
            ), 100f, 100f, paint
        )
        // Weekday (pattern "EEEE") in yellow at 30 dp, centred at 240 dp across.
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.parseColor( "#FCCF00")
        paint.style = Paint.Style.FILL
        paint.typeface = italicFont
        paint.textSize = dpToPx(30f)
        dateFormat = SimpleDateFormat("EEEE", Locale.US)
        text = l_2.i(calendar, dateFormat!!)
        canvas.drawText(
            text!!,
            dpToPx(designWidth.toFloat() / 3f),
            dpToPx(designWidth.toFloat() / 4.4f),
            paint
        )

        // Dark rule between the weekday and date lines.
        paint.shader = null
        paint.color = Color.parseColor( "#3F3D3D")
        paint.strokeWidth = 5f
        canvas.drawLine(
            dpToPx(designWidth.toFloat() / 5f),
            dpToPx(designWidth.toFloat() / 3.8f),
            dpToPx(designWidth.toFloat() / 2.05f),
            dpToPx(designWidth.toFloat() / 3.8f),
            paint
        )

        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.typeface = italicFont
        paint.textSize = dpToPx(30f)
        // Pattern "dd MMMM": day and full month name, in white.
        dateFormat = SimpleDateFormat("dd MMMM", Locale.US)
        text = l_2.i(calendar, dateFormat!!)
        canvas.drawText(
            text!!,
            dpToPx(designWidth.toFloat() / 3f),
            dpToPx(designWidth.toFloat() / 3f),
            paint
        )

        paint.shader = null
        paint.color = Color.parseColor( "#3F3D3D")
        paint.strokeWidth = 5f
        canvas.drawLine(
            dpToPx(designWidth.toFloat() / 5f),
            dpToPx(designWidth.toFloat() / 2.69f),
            dpToPx(designWidth.toFloat() / 2.05f),
            dpToPx(designWidth.toFloat() / 2.69f),
            paint
        )

        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.parseColor( "#FCCF00")
        paint.style = Paint.Style.FILL
        paint.typeface = italicFont
        paint.textSize = dpToPx(30f)
        // Year in yellow below the second rule.
        dateFormat = SimpleDateFormat("yyyy", Locale.US)
        text = l_2.i(calendar, dateFormat!!)
        canvas.drawText(
            text!!,
            dpToPx(designWidth.toFloat() / 3f),
            dpToPx(designWidth.toFloat() / 2.3f),
            paint
        )

        // Bounds for the hour digits; the minute box further down reuses this measurement.
        textBounds = n_2.b(paint, null)
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.parseColor( "#FCCF00")
        paint.style = Paint.Style.FILL
        paint.typeface = this.boldItalicFont
        paint.textSize = dpToPx(90f)
        dateFormat = SimpleDateFormat("hh", Locale.US)
        text = l_2.i(calendar, dateFormat!!)
        paint.getTextBounds(text, 0, text?.length!!, textBounds)
        // Rounded box (60 px corners) centred on the hour. Its half-width is width / 1.25, making
        // it 1.6 times the text width. For bounds of 120 × 90 px it is 192 px wide and runs from
        // 112.5 px above the baseline to 22.5 px below.
        canvas.drawRoundRect(
            RectF(
                dpToPx(designWidth.toFloat() / 1.55f) - textBounds?.width()!! / 1.25f,
                dpToPx(designWidth.toFloat() / 3.65f) - textBounds?.height()!! - textBounds?.height()?.div(
                    4.0f
                )!!,
                dpToPx(designWidth.toFloat() / 1.55f) + textBounds?.width()!! / 1.25f,
                dpToPx(designWidth.toFloat() / 3.65f) + textBounds?.height()?.div(4.0f)!!
            ), 60.0f, 60.0f, paint
        )
        // Black digits on the yellow box; the paint is still FILL from the lines above.
        paint.color = Color.BLACK
        canvas.drawText(
            text!!,
            dpToPx(designWidth.toFloat() / 1.55f),
            dpToPx(designWidth.toFloat() / 3.65f),
            paint
        )
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.parseColor( "#FCCF00")
        paint.style = Paint.Style.FILL
        paint.typeface = boldItalicFont
        paint.textSize = dpToPx(90f)
        dateFormat = SimpleDateFormat("mm", Locale.US)
        text = l_2.i(calendar, dateFormat!!)

        // Uses the hour's textBounds, not a new measurement of the minute text, so both boxes are
        // the same size.
        canvas.drawRoundRect(
            RectF(
                dpToPx(designWidth.toFloat() / 1.55f) - textBounds?.width()!! / 1.25f,
                dpToPx(designWidth.toFloat() / 2.24f) - textBounds?.height()!! - textBounds?.height()?.div(
                    4.0f
                )!!,
                dpToPx(designWidth.toFloat() / 1.55f) + textBounds?.width()!! / 1.25f,
                dpToPx(designWidth.toFloat() / 2.24f) + textBounds?.height()?.div(4.0f)!!
            ),
            60.0f, 60.0f, paint
        )

        paint.color = Color.BLACK
        canvas.drawText(
            text!!,
            dpToPx(designWidth.toFloat() / 1.55f),
            dpToPx(designWidth.toFloat() / 2.24f),
            paint
        )
    }

    /**
     * Draws layout 3: a gradient disc and an outline frame. The left column holds AM/PM, the
     * weekday in a cyan box, day and short month, and the year in a cyan box. The right column
     * holds hour and minute in the textured font, split by a vertical and a horizontal rule.
     * Everything except the disc, frame and AM/PM marker is inside the let on the upper-cased
     * marker.
     */
    fun drawStyle3(canvas: Canvas){
        val maxWidth = designWidth.toFloat() / 5.5f / 2
        val clockWidth = dpToPx(d_2.n0 * 9.2f * maxWidth)

        // Tighter bounds than the other layouts: with clockWidth 602 px, j0 ≥ −75, k0 ≥ −67 and k0
        // ≤ height − 301.
        if (d_2.j0 < -clockWidth / 8) d_2.j0 = -clockWidth / 8f
        if (d_2.k0 < -clockWidth / 9) d_2.k0 = -clockWidth / 9f
        if (d_2.j0 > canvas.width - clockWidth / 1.1f) d_2.j0 = canvas.width - clockWidth / 1.1f
        if (d_2.k0 > canvas.height - clockWidth / 2f) d_2.k0 = canvas.height - clockWidth / 2f

        when {
            (!isPreview && !isAod) -> {
                d_2.j0 = settings?.getFloat("scaleWpPosX", 0f) ?: 0f
                d_2.k0 = settings?.getFloat("scaleWpPosY", 0f) ?: 0f
                d_2.n0 = settings?.getFloat("scaleWpKey", 0.5f) ?: 0.5f
                settings?.putFloat("scaleWpPosX", d_2.j0)
                settings?.putFloat("scaleWpPosY", d_2.k0)
                Log.d(logTag, "onDraw Not Preview WP ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")
            }

            !isAod || isPreview -> Log.d(logTag, "n ${d_2.j0}  ->else mPosX")
            else -> {
                d_2.n0 = settings?.getFloat("scaleAODKey", 0.5f) ?: 0.5f
                settings?.putFloat("scaleAodPosX", d_2.j0)
                settings?.putFloat("scaleAodPosY", d_2.k0)
                Log.d(logTag, "onDraw Preview AOD ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")
            }
        }
        canvas.translate(d_2.j0, d_2.k0)
        canvas.scale(d_2.n0, d_2.n0)
        canvas.save()

        // Gradient and disc share the centre (360, 240) dp and the radius 288 dp, so the shading,
        // from #2F3332 to black, spans the whole disc.
        paint.shader = RadialGradient(
            dpToPx(designWidth.toFloat() / 2f),
            dpToPx(designWidth.toFloat() / 3f),
            dpToPx(designWidth.toFloat() / 2.5f),
            Color.parseColor("#2F3332"),
            Color.parseColor( "#000000"),
            Shader.TileMode.CLAMP
        )
        canvas.drawCircle(
            dpToPx(designWidth.toFloat() / 2f),
            dpToPx(designWidth.toFloat() / 3f),
            dpToPx(designWidth.toFloat() / 2.5f),
            paint
        )

        l_2.o(paint, null, "#464646")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 7f
        // Outline frame from 720/8 to 720/1.3 dp across and from 720/14 to 720/1.9 dp down.
        canvas.drawRoundRect(
            RectF(
                dpToPx(designWidth.toFloat() / 8f),
                dpToPx(designWidth.toFloat() / 14f),
                dpToPx(designWidth.toFloat() / 1.3f),
                dpToPx(designWidth.toFloat() / 1.9f)
            ), 100f, 100f, paint
        )
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.typeface = italicFont
        paint.textSize = dpToPx(30f)
        dateFormat = SimpleDateFormat("a", Locale.US)
        text = l_2.i(calendar, dateFormat!!)
        text?.uppercase(Locale.US)?.let {
            canvas.drawText(
                it,
                dpToPx(designWidth.toFloat() / 3f),
                dpToPx(designWidth.toFloat() / 5.4f),
                paint
            )

            textBounds = n_2.b(paint, null)
            paint.textAlign = Paint.Align.CENTER
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor( "#00FFCC")
            paint.typeface = italicFont
            paint.textSize = dpToPx(30f)
            dateFormat = SimpleDateFormat("EEEE", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            paint.getTextBounds(text, 0, text?.length!!, textBounds)
            // Box half-width is width / 1.5, making the box a third wider than the text. It spans
            // the text height above the baseline and a quarter of it below.
            canvas.drawRoundRect(
                RectF(
                    dpToPx(designWidth.toFloat() / 3f) - textBounds?.width()!! / 1.5f,
                    dpToPx(designWidth.toFloat() / 3.7f) - textBounds?.height()!!,
                    dpToPx(designWidth.toFloat() / 3f) + textBounds?.width()!! / 1.5f,
                    dpToPx(designWidth.toFloat() / 3.7f) + textBounds?.height()?.div(4.0f)!!
                ), 0.0f, 0.0f, paint
            )
            paint.color = Color.BLACK
            canvas.drawText(
                text!!,
                dpToPx(designWidth.toFloat() / 3f),
                dpToPx(designWidth.toFloat() / 3.7f),
                paint
            )
            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            paint.typeface = italicFont
            paint.textSize = dpToPx(30f)
            // Pattern "dd MMM": day and short month.
            dateFormat = SimpleDateFormat("dd MMM", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            canvas.drawText(
                text!!,
                dpToPx(designWidth.toFloat() / 3f),
                dpToPx(designWidth.toFloat() / 2.7f),
                paint
            )
            textBounds = n_2.b(paint, null)
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.parseColor( "#00FFCC")
            paint.style = Paint.Style.FILL
            paint.typeface = italicFont
            paint.textSize = dpToPx(30f)
            dateFormat = SimpleDateFormat("yyyy", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            paint.getTextBounds(text, 0, text?.length!!, textBounds)
            // Year box, reaching an extra sixth of the height above the text.
            canvas.drawRoundRect(
                RectF(
                    dpToPx(designWidth.toFloat() / 3f) - textBounds?.width()!! / 1.5f,
                    dpToPx(designWidth.toFloat() / 2.2f) - textBounds?.height()!! - textBounds?.height()?.div(
                        6.0f
                    )!!,
                    dpToPx(designWidth.toFloat() / 3f) + textBounds?.width()!! / 1.5f,
                    dpToPx(designWidth.toFloat() / 2.2f) + textBounds?.height()?.div(4.0f)!!
                ), 0.0f, 0.0f, paint
            )
            paint.color = Color.BLACK
            canvas.drawText(
                text!!,
                dpToPx(designWidth.toFloat() / 3f),
                dpToPx(designWidth.toFloat() / 2.2f),
                paint
            )
            textBounds = n_2.b(paint, null)
            paint.textAlign = Paint.Align.CENTER
            paint.style = Paint.Style.FILL
            // Hour in textureFont at 130 dp, centred at 720/1.55 dp across; the minute uses the
            // same x.
            paint.typeface = this.textureFont
            paint.textSize = dpToPx(130f)
            dateFormat = SimpleDateFormat("hh", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            paint.color = Color.WHITE
            canvas.drawText(
                text!!,
                dpToPx(designWidth.toFloat() / 1.55f),
                dpToPx(designWidth.toFloat() / 3.85f),
                paint
            )

            paint.shader = null
            paint.color = Color.parseColor( "#3F3D3D")
            paint.strokeWidth = 5f
            // Vertical rule at 720/1.9 dp between the two columns.
            canvas.drawLine(
                dpToPx(designWidth.toFloat() / 1.9f),
                dpToPx(designWidth.toFloat() / 7.5f),
                dpToPx(designWidth.toFloat() / 1.9f),
                dpToPx(designWidth.toFloat() / 2.1f),
                paint
            )
            paint.shader = null
            paint.color = Color.parseColor( "#3F3D3D")
            paint.strokeWidth = 5f
            // Horizontal rule between hour and minute in the right column.
            canvas.drawLine(
                dpToPx(designWidth.toFloat() / 1.72f),
                dpToPx(designWidth.toFloat() / 3.35f),
                dpToPx(designWidth.toFloat() / 1.4f),
                dpToPx(designWidth.toFloat() / 3.35f),
                paint
            )

            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            paint.style = Paint.Style.FILL
            paint.typeface = this.textureFont
            paint.textSize = dpToPx(130f)
            dateFormat = SimpleDateFormat("mm", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            paint.color = Color.WHITE
            canvas.drawText(
                text!!,
                dpToPx(designWidth.toFloat() / 1.55f),
                dpToPx(designWidth.toFloat() / 2.14f),
                paint
            )
        }
    }
    /**
     * Draws layout 4: a gradient disc, three stacked pills outlined in grey holding the date, the
     * AM/PM marker and the weekday, hour and minute in red rounded boxes, a long rule, and the
     * year. The three pills all take their size from one measurement of the date text.
     */
    fun drawStyle4(canvas: Canvas){
        val maxWidth = designWidth.toFloat() / 5.5f / 2
        val clockWidth = dpToPx(d_2.n0 * 9.2f * maxWidth)

        // With clockWidth 602 px, j0 ranges from about −100 to width − 573, and k0 from about −120
        // to height − 415.
        if (d_2.j0 < -clockWidth / 6) d_2.j0 = -clockWidth / 6f
        if (d_2.k0 < -clockWidth / 5) d_2.k0 = -clockWidth / 5f
        if (d_2.j0 > canvas.width - clockWidth / 1.05f) d_2.j0 = canvas.width - clockWidth / 1.05f
        if (d_2.k0 > canvas.height - clockWidth / 1.45f) d_2.k0 = canvas.height - clockWidth / 1.45f

        when {
            (!isPreview && !isAod) -> {
                d_2.j0 = settings?.getFloat("scaleWpPosX", 0f) ?: 0f
                d_2.k0 = settings?.getFloat("scaleWpPosY", 0f) ?: 0f
                d_2.n0 = settings?.getFloat("scaleWpKey", 0.5f) ?: 0.5f
                settings?.putFloat("scaleWpPosX", d_2.j0)
                settings?.putFloat("scaleWpPosY", d_2.k0)
                Log.d(logTag, "onDraw Not Preview WP ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")
            }

            !isAod || isPreview -> Log.d(logTag, "n ${d_2.j0}  ->else mPosX")
            else -> {
                d_2.n0 = settings?.getFloat("scaleAODKey", 0.5f) ?: 0.5f
                settings?.putFloat("scaleAodPosX", d_2.j0)
                settings?.putFloat("scaleAodPosY", d_2.k0)
                Log.d(logTag, "onDraw Preview AOD ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")
            }
        }
        canvas.translate(d_2.j0, d_2.k0)
        canvas.scale(d_2.n0, d_2.n0)
        canvas.save()

        paint.shader = RadialGradient(
            dpToPx(designWidth.toFloat() / 2.5f),
            dpToPx(designWidth.toFloat() / 2.5f),
            dpToPx(designWidth.toFloat() / 3.5f),
            Color.parseColor("#202020"),
            Color.parseColor( "#000000"),
            Shader.TileMode.CLAMP
        )
        // Disc and gradient are centred at 720/2.5 = 288 dp on both axes. The disc radius is also
        // 288 dp, so its edge touches the top and left of the design area.
        canvas.drawCircle(
            dpToPx(designWidth.toFloat() / 2.5f),
            dpToPx(designWidth.toFloat() / 2.5f),
            dpToPx(designWidth.toFloat() / 2.5f),
            paint
        )
        // Measures the "dd MMMM" text; the pills for the marker and the weekday below reuse this
        // measurement.
        textBounds = n_2.b(paint, null)
        paint.textAlign = Paint.Align.CENTER
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor( "#3F3D3D")
        paint.strokeWidth = 7f
        paint.typeface = italicFont
        paint.textSize = dpToPx(30f)
        dateFormat = SimpleDateFormat("dd MMMM", Locale.US)
        text = l_2.i(calendar, dateFormat!!)
        paint.getTextBounds(text, 0, text?.length!!, textBounds)
        // Pill drawn as a 7 px grey stroke with 100 px corner radii. Its half-width is width /
        // 1.25, with half a text height of padding above and below.
        canvas.drawRoundRect(
            RectF(
                dpToPx(designWidth.toFloat() / 3f) - textBounds?.width()!! / 1.25f,
                dpToPx(designWidth.toFloat() / 3f) - textBounds?.height()!! - textBounds?.height()?.div(
                    2.0f
                )!!,
                dpToPx(designWidth.toFloat() / 3f) + textBounds?.width()!! / 1.25f,
                dpToPx(designWidth.toFloat() / 3f) + textBounds?.height()?.div(2.0f)!!
            ), 100f, 100f, paint
        )
        // Text is filled white after the outline, so the paint style must go back to FILL.
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        canvas.drawText(
            text!!,
            dpToPx(designWidth.toFloat() / 3f),
            dpToPx(designWidth.toFloat() / 3f),
            paint
        )

        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.parseColor( "#3F3D3D")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 7f
        paint.typeface = italicFont
        paint.textSize = dpToPx(30f)
        dateFormat = SimpleDateFormat("a", Locale.US)
        text = l_2.i(calendar, dateFormat!!)
        // Same size as the date pill, moved up to the 720/4.4 dp baseline.
        canvas.drawRoundRect(
            RectF(
                dpToPx(designWidth.toFloat() / 3f) - textBounds?.width()!! / 1.25f,
                dpToPx(designWidth.toFloat() / 4.4f) - textBounds?.height()!! - textBounds?.height()?.div(
                    2.0f
                )!!,
                dpToPx(designWidth.toFloat() / 3f) + textBounds?.width()!! / 1.25f,
                dpToPx(designWidth.toFloat() / 4.4f) + textBounds?.height()?.div(2.0f)!!
            ), 100f, 100f, paint
        )
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // The let body holds the remaining elements, so they are skipped if the marker text is
        // null.
        text?.uppercase(Locale.US)?.let {
            canvas.drawText(
                it,
                dpToPx(designWidth.toFloat() / 3f),
                dpToPx(designWidth.toFloat() / 4.4f),
                paint
            )

            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.parseColor( "#3F3D3D")
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 7f
            paint.typeface = italicFont
            paint.textSize = dpToPx(30f)
            dateFormat = SimpleDateFormat("EEEE", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            // Weekday pill, again sized from the date measurement.
            canvas.drawRoundRect(
                RectF(
                    dpToPx(designWidth.toFloat() / 3f) - textBounds?.width()!! / 1.25f,
                    dpToPx(designWidth.toFloat() / 2.3f) - textBounds?.height()!! - textBounds?.height()?.div(
                        2.0f
                    )!!,
                    dpToPx(designWidth.toFloat() / 3f) + textBounds?.width()!! / 1.25f,
                    dpToPx(designWidth.toFloat() / 2.3f) + textBounds?.height()?.div(2.0f)!!
                ), 100f, 100f, paint
            )
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            canvas.drawText(
                text!!,
                dpToPx(designWidth.toFloat() / 3f),
                dpToPx(designWidth.toFloat() / 2.3f),
                paint
            )

            // Fresh bounds for the hour; the minute box reuses them.
            textBounds = n_2.b(paint, null)
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.parseColor( "#FF3E3E")
            paint.style = Paint.Style.FILL
            paint.typeface = this.textureFont
            paint.textSize = dpToPx(90f)
            dateFormat = SimpleDateFormat("hh", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            paint.getTextBounds(text, 0, text?.length!!, textBounds)
            // Box is 2.5 times the text width (width + width / 4 on each side) and reaches a
            // quarter height above and below the text. For bounds of 100 × 90 px it is 250 px wide
            // and runs from 112.5 px above the baseline to 22.5 px below.
            canvas.drawRoundRect(
                RectF(
                    dpToPx(designWidth.toFloat() / 1.45f) - textBounds?.width()!! - textBounds?.width()
                        ?.div(4.0f)!!,
                    dpToPx(designWidth.toFloat() / 3.65f) - textBounds?.height()!! - textBounds?.height()
                        ?.div(4.0f)!!,
                    dpToPx(designWidth.toFloat() / 1.45f) + textBounds?.width()!! + textBounds?.width()
                        ?.div(4.0f)!!,
                    dpToPx(designWidth.toFloat() / 3.65f) + textBounds?.height()?.div(4.0f)!!
                ), 60.0f, 60.0f, paint
            )
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            canvas.drawText(
                text!!,
                dpToPx(designWidth.toFloat() / 1.45f),
                dpToPx(designWidth.toFloat() / 3.65f),
                paint
            )

            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.parseColor( "#FF3E3E")
            paint.style = Paint.Style.FILL
            paint.typeface = this.textureFont
            paint.textSize = dpToPx(90f)
            dateFormat = SimpleDateFormat("mm", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            // Minute box copies the hour box size at the 720/2.24 dp baseline.
            canvas.drawRoundRect(
                RectF(
                    dpToPx(designWidth.toFloat() / 1.45f) - textBounds?.width()!! - textBounds?.width()
                        ?.div(4.0f)!!,
                    dpToPx(designWidth.toFloat() / 2.24f) - textBounds?.height()!! - textBounds?.height()
                        ?.div(4.0f)!!,
                    dpToPx(designWidth.toFloat() / 1.45f) + textBounds?.width()!! + textBounds?.width()
                        ?.div(4.0f)!!,
                    dpToPx(designWidth.toFloat() / 2.24f) + textBounds?.height()?.div(4.0f)!!
                ), 60.0f, 60.0f, paint
            )
            paint.color = Color.WHITE
            canvas.drawText(
                text!!,
                dpToPx(designWidth.toFloat() / 1.45f),
                dpToPx(designWidth.toFloat() / 2.24f),
                paint
            )

            paint.shader = null
            paint.color = Color.parseColor( "#3F3D3D")
            paint.strokeWidth = 5f
            // Long rule across the lower part of the face.
            canvas.drawLine(
                dpToPx(designWidth.toFloat() / 6.5f),
                dpToPx(designWidth.toFloat() / 1.95f),
                dpToPx(designWidth.toFloat() / 1.25f),
                dpToPx(designWidth.toFloat() / 1.95f),
                paint
            )

            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            // Year in ableFont, centred at 360 dp across.
            paint.typeface = this.ableFont
            paint.textSize = dpToPx(30f)
            dateFormat = SimpleDateFormat("yyyy", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            canvas.drawText(
                text!!,
                dpToPx(designWidth.toFloat() / 2f),
                dpToPx(designWidth.toFloat() / 1.7f),
                paint
            )
        }
    }
    /**
     * Draws layout 5: a gradient disc, the weekday in a blue box, AM/PM beside a short rule, and
     * hour, minute and second each on a shaded circle with a ring, then the year and a pink box
     * with day and month. The three circles take their size from one measurement of the hour text.
     * The method returns before the date box if the year text is null.
     */
    fun drawStyle5(canvas: Canvas){
        val maxWidth = designWidth.toFloat() / 5.5f / 2
        val clockWidth = dpToPx(d_2.n0 * 9.2f * maxWidth)

        // With clockWidth 602 px: j0 ≥ −120, k0 ≥ −151, j0 ≤ width − 547 and k0 ≤ height − 401.
        if (d_2.j0 < -clockWidth / 5) d_2.j0 = -clockWidth / 5f
        if (d_2.k0 < -clockWidth / 4) d_2.k0 = -clockWidth / 4f
        if (d_2.j0 > canvas.width - clockWidth / 1.1f) d_2.j0 = canvas.width - clockWidth / 1.1f
        if (d_2.k0 > canvas.height - clockWidth / 1.5f) d_2.k0 = canvas.height - clockWidth / 1.5f

        when {
            (!isPreview && !isAod) -> {
                d_2.j0 = settings?.getFloat("scaleWpPosX", 0f) ?: 0f
                d_2.k0 = settings?.getFloat("scaleWpPosY", 0f) ?: 0f
                d_2.n0 = settings?.getFloat("scaleWpKey", 0.5f) ?: 0.5f
                settings?.putFloat("scaleWpPosX", d_2.j0)
                settings?.putFloat("scaleWpPosY", d_2.k0)
                Log.d(logTag, "onDraw Not Preview WP ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")
            }

            !isAod || isPreview -> Log.d(logTag, "n ${d_2.j0}  ->else mPosX")
            else -> {
                d_2.n0 = settings?.getFloat("scaleAODKey", 0.5f) ?: 0.5f
                settings?.putFloat("scaleAodPosX", d_2.j0)
                settings?.putFloat("scaleAodPosY", d_2.k0)
                Log.d(logTag, "onDraw Preview AOD ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")
            }
        }
        canvas.translate(d_2.j0, d_2.k0)
        canvas.scale(d_2.n0, d_2.n0)
        canvas.save()
        // Gradient centred at 288 dp while the disc below is centred at 360 dp, so the light spot
        // sits up and to the left of the disc's centre.
        paint.shader = RadialGradient(
            dpToPx(designWidth.toFloat() / 2.5f), dpToPx(designWidth.toFloat() / 2.5f), dpToPx(
                designWidth.toFloat() / 3.5f
            ),  Color.parseColor("#121112"), Color.parseColor( "#000000"),
            Shader.TileMode.CLAMP
        )
        canvas.drawCircle(dpToPx(designWidth.toFloat() / 2f), dpToPx(designWidth.toFloat() / 2f), dpToPx(
            designWidth.toFloat() / 2.5f
        ), paint)
        textBounds = n_2.b(paint, null)
        paint.typeface = italicFont
        paint.textSize = dpToPx(35f)
        dateFormat = SimpleDateFormat("EEEE", Locale.US)
        text = l_2.i(calendar, dateFormat!!)
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#0090FF")
        paint.getTextBounds(text, 0, text?.length!!, textBounds)
        // The box starts a tenth of the width before x = 720/4.7 dp and ends past the text width
        // by the InstallationTokenListener.divideInteger value. textAlign is not set in this
        // method, so the text uses whatever alignment the paint already holds (LEFT for a new
        // Paint).
        canvas.drawRoundRect(
            RectF(
                dpToPx(designWidth.toFloat() / 4.7f) - textBounds?.width()!! / 10f,
                dpToPx(designWidth.toFloat() / 3.4f) - textBounds?.height()!! * 1.25f,
                dpToPx(designWidth.toFloat() / 4.7f) + textBounds?.width()!! + InstallationTokenListener.divideInteger(textBounds?.width(), 10),
                dpToPx(designWidth.toFloat() / 3.4f) + textBounds?.height()?.div(2.0f)!!
            ), 0.0f, 0.0f, paint
        )
        paint.color = Color.WHITE
        // text?.let skips the draw when the weekday text is null.
        text?.let {
            canvas.drawText(
                it,
                dpToPx(designWidth.toFloat() / 4.7f),
                dpToPx(designWidth.toFloat() / 3.4f),
                paint
            )
        }
        paint.shader = null
        paint.color = Color.parseColor( "#4F4F4F")
        paint.strokeWidth = 7f
        // Short vertical rule between the weekday box and the AM/PM marker.
        canvas.drawLine(
            dpToPx(designWidth.toFloat() / 1.8f),
            dpToPx(designWidth.toFloat() / 4.2f),
            dpToPx(designWidth.toFloat() / 1.8f),
            dpToPx(designWidth.toFloat() / 3.15f),
            paint
        )

        paint.shader = null
        paint.typeface = italicFont
        paint.textSize = dpToPx(30f)
        dateFormat = SimpleDateFormat("a", Locale.US)
        text = l_2.i(calendar, dateFormat!!)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // Everything from here to the end of the method is inside this let.
        text?.uppercase(Locale.US)?.let {
            canvas.drawText(
                it,
                dpToPx(designWidth.toFloat() / 1.65f),
                dpToPx(designWidth.toFloat() / 3.4f),
                paint
            )

            paint.shader = null
            paint.color = Color.parseColor( "#4F4F4F")
            paint.strokeWidth = 7f
            canvas.drawLine(
                dpToPx(designWidth.toFloat() / 5.5f),
                dpToPx(designWidth.toFloat() / 2.85f),
                dpToPx(designWidth.toFloat() / 1.4f),
                dpToPx(designWidth.toFloat() / 2.85f),
                paint
            )

            textBounds = n_2.b(paint, null)
            paint.typeface = this.textureFont
            paint.style = Paint.Style.FILL
            paint.textSize = dpToPx(80f)
            dateFormat = SimpleDateFormat("hh", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            // Measures the hour at 80 dp in textureFont; the minute and second circles reuse this
            // height.
            paint.getTextBounds(text, 0, text?.length!!, textBounds)

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 10f
            paint.color = Color.parseColor( "#313131")

            // Ring whose centre sits 0.55 × text height above the baseline, so it surrounds the
            // digits, with radius height + height / 8. For a 100 px height the centre is 55 px
            // above the baseline and the radius is 112.5 px.
            canvas.drawCircle(dpToPx(designWidth.toFloat() / 4f), dpToPx(designWidth.toFloat() / 1.95f) - (textBounds?.height()!!.toFloat() * 0.55f), textBounds?.height()!!.toFloat() + (textBounds?.height()!!.div(8f)).toFloat(), paint)
            // Vertical gradient from #292929 down to black. It starts 144 px above the baseline
            // (720 / 5, not passed through dpToPx) and ends at the baseline.
            paint.shader = LinearGradient(
                dpToPx(designWidth.toFloat() / 4f), dpToPx(designWidth.toFloat() / 1.95f) - (designWidth.toFloat() / 5f), // Start (top)
                dpToPx(designWidth.toFloat() / 4f),
                dpToPx(designWidth.toFloat() / 1.95f), // End (bottom)
                Color.parseColor( "#292929"), // Top color
                Color.BLACK, // Bottom color (fully dark)
                Shader.TileMode.CLAMP
            )
            // Filled inner circle with a radius equal to the text height. While a shader is set,
            // the gradient supplies the fill colour instead of paint.color.
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor( "#313131")
            canvas.drawCircle(dpToPx(designWidth.toFloat() / 4f), dpToPx(designWidth.toFloat() / 1.95f) - (textBounds?.height()!!.toFloat() * 0.55f), textBounds?.height()!!.toFloat(), paint)
            // Shader cleared so the digits are plain white.
            paint.shader = null
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            text?.let { canvas.drawText(it, dpToPx(designWidth.toFloat() / 4.7f), dpToPx(
                designWidth.toFloat() / 1.95f), paint) }

            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.typeface = this.textureFont
            paint.textSize = dpToPx(80f)
            dateFormat = SimpleDateFormat("mm", Locale.US)
            // Formats calendar.time directly with SimpleDateFormat. onDraw sets calendar just
            // before dispatch, so calendar?.time is non-null on that path.
            text = dateFormat!!.format(calendar?.time ?: "")

            paint.style = Paint.Style.STROKE
            paint.color = Color.parseColor( "#292929")
            paint.strokeWidth = 10f
            // Minute ring and disc at 720/2.2 dp across, with the same size and height as the hour
            // ones.
            canvas.drawCircle(dpToPx(designWidth.toFloat() / 2.2f), dpToPx(designWidth.toFloat() / 1.95f) - (textBounds?.height()!!.toFloat() * 0.55f), textBounds?.height()!!.toFloat() + (textBounds?.height()!!.div(8f)).toFloat(), paint)
            paint.shader = LinearGradient(
                dpToPx(designWidth.toFloat() / 2.2f), dpToPx(designWidth.toFloat() / 1.95f) - (designWidth.toFloat() / 5f), // Start (top)
                dpToPx(designWidth.toFloat() / 2.2f),
                dpToPx(designWidth.toFloat() / 1.95f), // End (bottom)
                Color.parseColor( "#292929"), // Top color
                Color.BLACK, // Bottom color (fully dark)
                Shader.TileMode.CLAMP
            )
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor( "#292929")
            canvas.drawCircle(dpToPx(designWidth.toFloat() / 2.2f), dpToPx(designWidth.toFloat() / 1.95f) - (textBounds?.height()!!.toFloat() * 0.55f), textBounds?.height()?.toFloat() ?: 0f, paint)
            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            text?.let { canvas.drawText(it, dpToPx(designWidth.toFloat() / 2.4f), dpToPx(
                designWidth.toFloat() / 1.95f), paint) }
            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.typeface = this.textureFont
            paint.textSize = dpToPx(80f)
            dateFormat = SimpleDateFormat("ss", Locale.US)
            // Seconds get the same circle treatment at 720/1.51 dp across.
            text = dateFormat!!.format(calendar?.time ?: "")

            paint.style = Paint.Style.STROKE
            paint.color = Color.parseColor( "#292929")
            paint.strokeWidth = 10f
            canvas.drawCircle(dpToPx(designWidth.toFloat() / 1.51f), dpToPx(designWidth.toFloat() / 1.95f) - (textBounds?.height()!!.toFloat() * 0.55f), textBounds?.height()!!.toFloat() + (textBounds?.height()!!.div(8f)).toFloat(), paint)
            paint.shader = LinearGradient(
                dpToPx(designWidth.toFloat() / 1.51f), dpToPx(designWidth.toFloat() / 1.95f) - (designWidth.toFloat() / 5f), // Start (top)
                dpToPx(designWidth.toFloat() / 1.51f),
                dpToPx(designWidth.toFloat() / 1.95f), // End (bottom)
                Color.parseColor( "#292929"), // Top color
                Color.BLACK, // Bottom color (fully dark)
                Shader.TileMode.CLAMP
            )

            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor( "#292929")
            // ?: 0f gives a zero-radius circle if textBounds were null.
            canvas.drawCircle(dpToPx(designWidth.toFloat() / 1.51f), dpToPx(
                designWidth.toFloat() / 1.95f) - (textBounds?.height()!!.toFloat() * 0.55f), textBounds?.height()?.toFloat() ?: 0f, paint)

            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            text?.let {
                canvas.drawText(
                    it,
                    dpToPx(designWidth.toFloat() / 1.62f),
                    dpToPx(designWidth.toFloat() / 1.95f),
                    paint
                )
            }

            paint.shader = null
            paint.color = Color.parseColor( "#4F4F4F")
            paint.strokeWidth = 7f
            canvas.drawLine(
                dpToPx(designWidth.toFloat() / 5.5f),
                dpToPx(designWidth.toFloat() / 1.7f),
                dpToPx(designWidth.toFloat() / 1.4f),
                dpToPx(designWidth.toFloat() / 1.7f),
                paint
            )

            paint.shader = null
            dateFormat = SimpleDateFormat("yyyy", Locale.US)
            paint.typeface = italicFont
            paint.textSize = dpToPx(35f)
            // dateFormat was just assigned, so the let always runs and text is whatever l_2.i
            // returns.
            text = dateFormat?.let { l_2.i(calendar, it) }
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            // Returns from drawStyle5 itself, because let is inline, and skips the date box if the
            // year text is null.
            val year = text ?: return
            val x = dpToPx(designWidth.toFloat() / 5f)
            val y = dpToPx(designWidth.toFloat() / 1.47f)
            canvas.drawText(
                year,
                x,
                y,
                paint
            )



            textBounds = n_2.b(paint, null)
            dateFormat = SimpleDateFormat("dd MMMM", Locale.US)
            text = l_2.i(calendar, dateFormat!!)
            paint.typeface = italicFont
            paint.textSize = dpToPx(35f)
            paint.strokeWidth = dpToPx(3f)
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor("#FF3980")
            paint.getTextBounds(text, 0, text?.length!!, textBounds)
            // Pink box starting an eighth of the width before x = 720/2.4 dp and reaching 1.5 text
            // heights above the baseline and half a height below.
            canvas.drawRoundRect(
                RectF(
                    dpToPx(designWidth.toFloat() / 2.4f) - textBounds?.width()!! / 8f,
                    dpToPx(designWidth.toFloat() / 1.47f) - textBounds?.height()!! * 1.5f,
                    dpToPx(designWidth.toFloat() / 2.4f) + textBounds?.width()!! + textBounds?.width()
                        ?.div(8.0f)!!,
                    dpToPx(designWidth.toFloat() / 1.47f) + textBounds?.height()?.div(2.0f)!!
                ), 0.0f, 0.0f, paint
            )
            paint.color = Color.WHITE
            text?.let {
                canvas.drawText(
                    it,
                    dpToPx(designWidth.toFloat() / 2.4f),
                    dpToPx(designWidth.toFloat() / 1.47f),
                    paint
                )
            }
        }
    }
    /**
     * Paints the whole canvas black, takes the current time, and dispatches to the layout for
     * clockStyle; layout 0 is drawn inline here. Each layout translates and scales the canvas
     * itself, so the background is drawn before any transform applies.
     */
    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = Color.BLACK
        canvas.drawRect(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), paint)
        // New Calendar every frame; every layout reads the shared calendar field.
        calendar = Calendar.getInstance()
        when (clockStyle) {
            1 -> drawStyle1(canvas)
            2 -> drawStyle2(canvas)
            3 -> drawStyle3(canvas)
            4 -> drawStyle4(canvas)
            5 -> drawStyle5(canvas)
            // Layout 0: a gradient disc, the weekday on a lime box, AM/PM beside a rule, hour and
            // minute in lime-edged boxes, the year, and a lime box with day and short month. Its
            // bounds and mode handling match drawStyle5.
            0 -> {
                val maxWidth = designWidth.toFloat() / 5.5f / 2
                val clockWidth = dpToPx(d_2.n0 * 9.2f * maxWidth)

                if (d_2.j0 < -clockWidth / 5) d_2.j0 = -clockWidth / 5f
                if (d_2.k0 < -clockWidth / 4) d_2.k0 = -clockWidth / 4f
                if (d_2.j0 > canvas.width - clockWidth / 1.1f) d_2.j0 = canvas.width - clockWidth / 1.1f
                if (d_2.k0 > canvas.height - clockWidth / 1.5f) d_2.k0 = canvas.height - clockWidth / 1.5f

                when {
                    (!isPreview && !isAod) -> {
                        d_2.j0 = settings?.getFloat("scaleWpPosX", 0f) ?: 0f
                        d_2.k0 = settings?.getFloat("scaleWpPosY", 0f) ?: 0f
                        d_2.n0 = settings?.getFloat("scaleWpKey", 0.5f) ?: 0.5f
                        settings?.putFloat("scaleWpPosX", d_2.j0)
                        settings?.putFloat("scaleWpPosY", d_2.k0)
                        Log.d(logTag, "onDraw Not Preview WP ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")
                    }

                    !isAod || isPreview -> Log.d(logTag, "n ${d_2.j0}  ->else mPosX")
                    else -> {
                        d_2.n0 = settings?.getFloat("scaleAODKey", 0.5f) ?: 0.5f
                        settings?.putFloat("scaleAodPosX", d_2.j0)
                        settings?.putFloat("scaleAodPosY", d_2.k0)
                        Log.d(logTag, "onDraw Preview AOD ${d_2.j0}   ${d_2.k0}   ${d_2.n0}")
                    }
                }
                canvas.translate(d_2.j0, d_2.k0)
                canvas.scale(d_2.n0, d_2.n0)
                canvas.save()
                // Gradient centred at 288 dp with a radius of about 206 dp, while the disc is
                // centred at 360 dp with a radius of 288 dp.
                paint.shader = RadialGradient(
                    dpToPx(designWidth.toFloat() / 2.5f),
                    dpToPx(designWidth.toFloat() / 2.5f),
                    dpToPx(designWidth.toFloat() / 3.5f), Color.parseColor("#2F2E2F"), Color.parseColor( "#000000"),
                    Shader.TileMode.CLAMP
                )
                canvas.drawCircle(
                    dpToPx(designWidth.toFloat() / 2f),
                    dpToPx(designWidth.toFloat() / 2f),
                    dpToPx(designWidth.toFloat() / 2.5f),
                    paint
                )
                textBounds = n_2.b(paint, null)
                paint.typeface = italicFont
                paint.textSize = dpToPx(35f)
                dateFormat = SimpleDateFormat("EEEE", Locale.US)
                text = l_2.i(calendar, dateFormat!!)
                paint.style = Paint.Style.FILL
                paint.color = Color.parseColor("#B5FE29")
                paint.getTextBounds(text, 0, text?.length!!, textBounds)
                // Box starts an eighth of the width before x = 720/4.7 dp and ends after the text
                // plus the InstallationTokenListener.divideInteger value. It spans 1.2 heights
                // above the baseline and half a height below.
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(designWidth.toFloat() / 4.7f) - textBounds?.width()!! / 8f,
                        dpToPx(designWidth.toFloat() / 3.4f) - textBounds?.height()!! * 1.2f,
                        dpToPx(designWidth.toFloat() / 4.7f) + textBounds?.width()!! + InstallationTokenListener.divideInteger(
                            textBounds?.width(),
                            8
                        ),
                        dpToPx(designWidth.toFloat() / 3.4f) + textBounds?.height()?.div(
                            2.0f
                        )!!
                    ), 0.0f, 0.0f, paint
                )
                // Black weekday text over the lime fill.
                paint.color = Color.BLACK
                canvas.drawText(
                    text!!,
                    dpToPx(designWidth.toFloat() / 4.7f),
                    dpToPx(designWidth.toFloat() / 3.4f),
                    paint
                )

                paint.shader = null
                paint.color = Color.parseColor( "#606060")
                paint.strokeWidth = 8f
                canvas.drawLine(
                    dpToPx(designWidth.toFloat() / 1.85f),
                    dpToPx(designWidth.toFloat() / 4.2f),
                    dpToPx(designWidth.toFloat() / 1.85f),
                    dpToPx(designWidth.toFloat() / 3.15f),
                    paint
                )
                paint.shader = null
                paint.typeface = italicFont
                paint.textSize = dpToPx(30f)
                dateFormat = SimpleDateFormat("a", Locale.US)
                text = l_2.i(calendar, dateFormat!!)
                paint.style = Paint.Style.FILL
                paint.color = Color.WHITE
                // The remaining elements live inside this let.
                text?.uppercase(Locale.US)?.let {
                    canvas.drawText(
                        it,
                        dpToPx(designWidth.toFloat() / 1.65f),
                        dpToPx(designWidth.toFloat() / 3.4f),
                        paint
                    )

                    l_2.o(paint, null, "#B5FE29")
                    paint.typeface = this.boldItalicFont
                    paint.textSize = dpToPx(100f)
                    paint.strokeWidth = 10f
                    // dateFormat here is whatever l_2.m returns for the paint, Paint.Style.STROKE,
                    // "hh" and Locale.US. The box below is drawn with the paint as these lines
                    // leave it.
                    dateFormat = l_2.m(paint, Paint.Style.STROKE, "hh", Locale.US)
                    text = l_2.i(calendar, dateFormat!!)
                    // Measures the hour; the minute box below reuses this measurement.
                    paint.getTextBounds(text, 0, text?.length!!, textBounds)
                    val left = dpToPx(designWidth.toFloat() / 4.5f)
                    val top = dpToPx(designWidth.toFloat() / 2f)
                    // Box runs from width / 4.8 before x = 720/4.5 dp to width × 1.5 after it, and
                    // from 1.25 heights above the baseline to a quarter below.
                    canvas.drawRoundRect(
                        RectF(
                            left - textBounds?.width()!! / 4.8f,
                            top - textBounds?.height()!! - textBounds?.height()?.div(4.0f)!!,
                            dpToPx(designWidth.toFloat() / 4.5f) + textBounds?.width()!! + textBounds?.width()?.div(2.0f)!!,
                            dpToPx(designWidth.toFloat() / 2f) + textBounds?.height()?.div(4.0f)!!
                        ),
                        0.0f, 0.0f, paint
                    )


                    // Digits filled white after the box.
                    paint.color = Color.WHITE
                    paint.style = Paint.Style.FILL
                    canvas.drawText(
                        text!!, dpToPx(designWidth.toFloat() / 4.5f), dpToPx(designWidth.toFloat() / 2f), paint
                    )

                    paint.shader = null
                    paint.color = Color.parseColor( "#606060")
                    paint.strokeWidth = 8f
                    // Vertical rule between hour and minute.
                    canvas.drawLine(
                        dpToPx(designWidth.toFloat() / 2.2f),
                        dpToPx(designWidth.toFloat() / 2.45f),
                        dpToPx(designWidth.toFloat() / 2.2f),
                        dpToPx(designWidth.toFloat() / 2.05f),
                        paint
                    )
                    paint.shader = null
                    paint.color = Color.parseColor("#B5FE29")
                    paint.typeface = this.boldItalicFont
                    paint.textSize = dpToPx(100f)
                    paint.strokeWidth = 10f
                    dateFormat = l_2.m(paint, Paint.Style.STROKE, "mm", Locale.US)
                    text = l_2.i(calendar, dateFormat!!)
                    val left2 = dpToPx(designWidth.toFloat() / 1.9f)
                    val top2 = dpToPx(designWidth.toFloat() / 2f)
                    // Same form as the hour box at x = 720/1.9 dp, starting a quarter width
                    // earlier and sized from the hour's textBounds.
                    canvas.drawRoundRect(
                        RectF(
                            left2 - textBounds?.width()!! / 4f,
                            top2 - textBounds?.height()!! - textBounds?.height()?.div(4.0f)!!,
                            dpToPx(designWidth.toFloat() / 1.9f) + textBounds?.width()!! + textBounds?.width()?.div(2.0f)!!,
                            dpToPx(designWidth.toFloat() / 2f) + textBounds?.height()?.div(4.0f)!!
                        ), 0.0f, 0.0f, paint
                    )

                    paint.style = Paint.Style.FILL
                    paint.color = Color.WHITE
                    canvas.drawText(
                        text!!,
                        dpToPx(designWidth.toFloat() / 1.9f),
                        dpToPx(designWidth.toFloat() / 2f),
                        paint
                    )

                    paint.shader = null
                    paint.color = Color.parseColor( "#606060")
                    paint.strokeWidth = 8f
                    // Short vertical rule below the minutes, at 288 dp across.
                    canvas.drawLine(
                        dpToPx(designWidth.toFloat() / 2.5f),
                        dpToPx(designWidth.toFloat() / 1.8f),
                        dpToPx(designWidth.toFloat() / 2.5f),
                        dpToPx(designWidth.toFloat() / 1.6f),
                        paint
                    )
                    paint.shader = null
                    dateFormat = SimpleDateFormat("yyyy", Locale.US)
                    paint.typeface = italicFont
                    paint.textSize = dpToPx(35f)
                    // STROKE is set and then immediately replaced with FILL, so the year is
                    // filled.
                    paint.style = Paint.Style.STROKE
                    text = dateFormat?.let { l_2.i(calendar, it) }
                    paint.style = Paint.Style.FILL
                    paint.color = Color.WHITE
                    // The day and month box is drawn only when the year text is non-null.
                    text?.let {
                        canvas.drawText(
                            it,
                            dpToPx(designWidth.toFloat() / 4f),
                            dpToPx(designWidth.toFloat() / 1.65f),
                            paint
                        )
                        textBounds = n_2.b(paint, null)
                        dateFormat = SimpleDateFormat("dd MMM", Locale.US)
                        text = l_2.i(calendar, dateFormat!!)
                        paint.typeface = italicFont
                        paint.textSize = dpToPx(35f)
                        paint.strokeWidth = dpToPx(3f)
                        paint.style = Paint.Style.FILL
                        paint.color = Color.parseColor("#B5FE29")
                        paint.getTextBounds(text, 0, text?.length!!, textBounds)

                        // Box runs from a quarter width before 720/1.95 dp to width × 1.125 past
                        // 720/1.8 dp, and from 1.5 heights above the baseline to half a height
                        // below. The text itself is drawn at 720/2 dp.
                        canvas.drawRoundRect(
                            RectF(
                                dpToPx(designWidth.toFloat() / 1.95f) - textBounds?.width()!! / 4f,
                                dpToPx(designWidth.toFloat() / 1.65f) - textBounds?.height()!! * 1.5f,
                                dpToPx(designWidth.toFloat() / 1.8f) + textBounds?.width()!! + textBounds?.width()
                                    ?.div(8.0f)!!,
                                dpToPx(designWidth.toFloat() / 1.65f) + textBounds?.height()?.div(
                                    2.0f
                                )!!
                            ), 0.0f, 0.0f, paint
                        )
                        paint.style = Paint.Style.FILL
                        paint.color = Color.BLACK
                        text ?.let {
                            canvas.drawText(
                                it,
                                dpToPx(designWidth.toFloat() / 2f),
                                dpToPx(designWidth.toFloat() / 1.65f),
                                paint
                            )
                        }
                    }
                }
            }
        }
        // Called after all layout drawing is done.
        super.onDraw(canvas)

    }

    /**
     * After a size change with a positive width, schedules a RedrawRunnable built from this view
     * and a main-looper Handler to run 1000 ms later. Each size change that passes the check posts
     * another one.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        try {
            if (this.width > 0 || this.width > 0) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(RedrawRunnable(this, handler), 1000)
            }
        } catch (error: OutOfMemoryError) {
            error.printStackTrace()
        }


    }



    /********************************** DRAG **************************************/

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Handle zoom (pinch-to-scale) gesture
        scaleDetector.onTouchEvent(event)

        // Masks off the pointer index bits so ACTION_POINTER_UP is recognised whichever pointer
        // was lifted.
        when (event.action and MotionEvent.ACTION_MASK) {
            // First finger down: remember its position and pointer id, and check for a quick
            // second tap.
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y

                d_2.l0 = x
                d_2.m0 = y

                activePointerId = event.getPointerId(0)
                val currentTime = System.currentTimeMillis()
                // Two downs 150 ms apart call onSingleClick and reset lastTapTime to 0. A third
                // down 150 ms later is then measured against 0, so it only starts a new pair.
                if (currentTime - lastTapTime < doubleTapTimeout) {
                    tapListener?.onSingleClick()
                    lastTapTime = 0L
                } else {
                    lastTapTime = currentTime
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Finds the active pointer by id, because its index can change as other fingers go
                // down and up.
                val pointerIndex = event.findPointerIndex(activePointerId)
                val x = event.getX(pointerIndex)
                val y = event.getY(pointerIndex)

                // During a pinch the offset is left alone, but the last point is still updated
                // below so the face does not jump when the pinch ends. A move from (300, 400) to
                // (320, 390) adds 20 to j0 and −10 to k0.
                if (!scaleDetector.isInProgress) {
                    val dx = x - d_2.l0
                    val dy = y - d_2.m0

                    d_2.j0 += dx
                    d_2.k0 += dy

                    invalidate() // redraw the canvas
                }

                d_2.l0 = x
                d_2.m0 = y
            }

            // When the dragging finger lifts, switch to another pointer and reset the last point
            // to it, so the next move is measured from that finger.
            MotionEvent.ACTION_POINTER_UP -> {
                // Index of the pointer that went up, taken from the action bits.
                val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndex)

                if (pointerId == activePointerId) {
                    // Picks index 1 if index 0 lifted, otherwise index 0.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    d_2.l0 = event.getX(newPointerIndex)
                    d_2.m0 = event.getY(newPointerIndex)
                    activePointerId = event.getPointerId(newPointerIndex)
                }
            }

            // Gesture over: no active pointer until the next ACTION_DOWN.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activePointerId = -1
            }
        }

        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true
    }

    /************************************ ZOOM/ PINCH **************************************/

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Multiplies the scale by the pinch factor and clamps it to 0.2 to 0.8: 0.5 × 1.8 = 0.9
         * becomes 0.8, and 0.25 × 0.5 = 0.125 becomes 0.2. The new scale is stored under the AOD
         * or wallpaper key by mode, never in preview, and the view is invalidated so the next
         * frame uses it.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            d_2.n0 *= detector.scaleFactor
            if (d_2.n0 > 0.8f) d_2.n0 = 0.8f
            if (d_2.n0 < 0.2f) d_2.n0 = 0.2f
            scaleMatrix.setScale(d_2.n0, d_2.n0)
            if (isAod && !isPreview) {
                settings?.putFloat("scaleAODKey", d_2.n0)
            } else if (!isAod && !isPreview) {
                settings?.putFloat("scaleWpKey", d_2.n0)
            }
            invalidate() // redraw the canvas
            // Returning true makes the detector measure the next factor from the current span.
            return true
        }
    }

    /********************************* INITIALIZATION **************************************/

    init {
        // Runs after the field initializers and before any secondary constructor body; it makes
        // preview the default mode.
        this.isPreview = true
        // Replaces the plain Paint from the field initializer with an anti-aliased one.
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // ScaleListener is an inner class, so it writes this view's settings and calls this view's
        // invalidate.
        scaleDetector = ScaleGestureDetector(context, ScaleListener())

        // Renders the view through a software layer using this paint.
        setLayerType(LAYER_TYPE_SOFTWARE, paint)

        Typeface.createFromAsset(context.assets, "fonts/fontBold.TTF")
        // createFromAsset throws if an asset cannot be loaded, so a missing font file stops
        // construction.
        this.boldItalicFont = Typeface.createFromAsset(context.assets, "fonts/fontBoldI.TTF")
        this.italicFont = Typeface.createFromAsset(context.assets, "fonts/fontI.TTF")
        this.textureFont = Typeface.createFromAsset(context.assets, "textureRoad.otf")
        this.ableFont = Typeface.createFromAsset(context.assets, "able.ttf")
        width
        // Sets the design width; it has to be assigned here because it is a val without an
        // initializer.
        designWidth = 720

        Log.d("workingEmoji", "0")
    }
    /**
     * Base constructor: calls View(context), after which the initializers and init block run. Used
     * on its own, it leaves isPreview true and settings null.
     */
    constructor(context: Context) : super(context)

}
