/*
 * Draws a full-screen clock as an Android View: a black background, one of six text layouts for
 * time and date over a shaded dial, and a looping Lottie animation loaded from the raw resource
 * that matches the style number. The secondary constructors choose the animation and the mode,
 * then load a stored position and scale into shared d_2 fields. Each onDraw takes the current time
 * and calls one style method, which clamps and reloads the position, translates and scales the
 * canvas, paints its text pieces with one shared Paint and draws the Lottie frame last. Dragging
 * moves the shared position, and pinching changes the shared scale within 0.3 to 0.6 and writes it
 * under a wallpaper or AOD key. Two quick taps notify the tap listener, and the mode flags live in
 * the companion object, so every instance sees the values set by the most recent constructor.
 */
package app.battery

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.window.layout.d_2
import app.animation.ViewUpdateListener
import listener.TapListener
import com.airbnb.lottie.LottieDrawable
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.prefs.PreferenceStore2
import com.airbnb.lottie.LottieCompositionFactory

/**
 * There is no primary constructor. Each secondary constructor delegates to the one-argument
 * constructor, so the field initializers and that constructor's body run before any style-specific
 * setup.
 */
class AnimatedClockView : View {


    /**
     * Scratch string reused by every draw step: each section formats the calendar into it, may
     * measure it, draws it, and the next section overwrites it.
     */
    var currentText: String = ""
    /**
     * One anti-aliased Paint shared by onDraw and all six style methods. Each section sets only
     * the shader, color, style, size and typeface it changes, so any property a section leaves
     * alone keeps the value from the section before it, including a leftover shader.
     */
    val paint: Paint

    /**
     * Rectangle for the full-canvas black fill in onDraw, rewritten with the canvas size on every
     * frame.
     */
    val bounds = RectF()
    /**
     * Set to Calendar.getInstance() by onDraw just before it dispatches. While it is null, a style
     * method returns at its first formatted text, through the ?: return after each apply block.
     */
    var calendar: Calendar? = null
    val logTag: String
    /**
     * Style number from 0 to 5. It picks the raw Lottie resource in the constructors and the draw
     * method in onDraw. Any other value loads the first animation, but onDraw then paints only the
     * black background.
     */
    var clockStyle = 0

    /**
     * Time in ms of the last ACTION_DOWN that did not complete a double tap, or 0 right after one
     * did, so taps are counted in pairs.
     */
    var lastTapTime: Long = 0

    /**
     * Largest gap in ms between two ACTION_DOWN events that onTouchEvent reports to tapListener.
     */
    val doubleTapInterval = 200
    /**
     * Id of the pointer whose movement drags the clock; -1 when no finger is down.
     */
    var activePointerId = -1
    /**
     * Set only by the two secondary constructors. With the one-argument constructor alone it stays
     * null, every getFloat falls back to its default through ?:, and every putFloat is skipped.
     */
    var prefs: PreferenceStore2? = null
    /**
     * Layout size in dp from which every coordinate is derived; dpToPx turns it into pixels. For
     * example, 720 dp at density 2 is 1440 px, so the dial centre lands at 720 px from the
     * translated origin.
     */
    var canvasSize = 0
    /**
     * Drawn last by each style method, so it sits over the dial and text. This view is registered
     * as its Drawable.Callback.
     */
    val lottieDrawable: LottieDrawable

    /**
     * Base constructor: creates the paint and an empty Lottie drawable but loads no composition,
     * so a view built only through it has no animation to draw.
     */
    constructor(context: Context) : super(context) {
        logTag = "3dAnimClockLog"
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvasSize = (width.toFloat() * 1).toInt()
        canvasSize = 720
        // Created here so that the delegating constructors can set a composition and start
        // playback on it.
        lottieDrawable = LottieDrawable()
        // Lets the drawable render merge-path shapes in compositions on KitKat and later.
        lottieDrawable.enableMergePathsForKitKatAndAbove(true)
        lottieDrawable.setCallback(this)
        Typeface.createFromAsset(context.assets, "textureRoad.otf")
        Log.d("workingEmoji", "0")
    }

    /**
     * Constructor for wallpaper, AOD and preview use. n selects the style, and preview and aodMode
     * are stored in the companion flags before anything below reads them.
     */
    constructor(context: Context, n: Int, preview: Boolean, aodMode: Boolean) : this(context) {
        try {
            Log.d("workingPic", "n $n")
            clockStyle = n
            Log.d(logTag, "n $n")
            // These are companion fields, so setting them here also changes the mode of every
            // other instance that is still alive.
            isAodMode = aodMode
            isPreview = preview
            val prefs = PreferenceStore2(context)
            this.prefs = prefs
            // Maps styles 0 to 5 onto the six raw animations in order; any other number, negatives
            // included, uses the first.
            val lottieAnimation = when (n) {
                0 -> R.raw.d3clock01
                1 -> R.raw.d3clock02
                2 -> R.raw.d3clock03
                3 -> R.raw.d3clock04
                4 -> R.raw.d3clock05
                5 -> R.raw.d3clock06
                else -> {
                    R.raw.d3clock01
                }
            }
            val applicationContext = context.applicationContext
            val lottieFileHash: String? =
                null
            // Parses the composition synchronously on the calling thread, so construction waits
            // until the raw resource has been read and parsed; the cache key passed is null.
            val lottieCompositionResult =
                LottieCompositionFactory.fromRawResSync(applicationContext, lottieAnimation, lottieFileHash)
            // The result holds either a composition or an exception; when parsing fails, value is
            // null and the drawable gets no composition.
            lottieDrawable.setComposition(lottieCompositionResult?.value)

            // -1 is the infinite repeat count, so the animation loops until it is paused or
            // stopped.
            lottieDrawable.repeatCount = -1
            // Registers a ViewUpdateListener, built with this view and 2, for the drawable's
            // animation updates.
            lottieDrawable.addAnimatorUpdateListener(
                ViewUpdateListener(
                    this,
                    2
                )
            )
            // Playback starts during construction; onDetachedFromWindow and onAttachedToWindow
            // later pause and resume it.
            lottieDrawable.start()

            // Three cases: wallpaper (neither flag set) loads the wallpaper keys, AOD without
            // preview loads the AOD keys, and any preview leaves the shared d_2 values as they
            // already are.
            if (isAodMode || isPreview) {
                if (isAodMode && !isPreview) {
                    Log.d(logTag, "n ${d_2.j0}  ->AOD else mPosX")
                    // Position defaults to (0, 0) and scale to 0.5 when the key is missing; the ?:
                    // also covers a null from getFloat.
                    d_2.j0 = prefs.getFloat("scaleAodPosX", 0f) ?: 0f
                    d_2.k0 = prefs.getFloat("scaleAodPosY", 0f) ?: 0f
                    d_2.n0 = prefs.getFloat("scaleAODKey", 0.5f) ?: 0.5f
                }
            } else {
                d_2.j0 = prefs.getFloat("scaleWpPosX", 0f) ?: 0f
                d_2.k0 = prefs.getFloat("scaleWpPosY", 0f) ?: 0f
                d_2.n0 = prefs.getFloat("scaleWpKey", 0.5f) ?: 0.5f
                Log.d("wallpaper_after_apply", "n ${d_2.j0}  ->WP if mPosX")

            }
        } catch (exception: Exception) {
            // A failure anywhere above is only printed. Construction still finishes, with fields
            // keeping whatever values were set before the throw.
            exception.printStackTrace()
        }
    }

    /**
     * Constructor used with a LockScreenOffViewModel: the view model becomes the tap listener, and
     * the mode is forced to AOD without preview, again through the shared companion flags.
     */
    constructor(context: Context, n: Int, viewModel: LockScreenOffViewModel) : this(context) {
        try {
            Log.d("workingPic", "n $n")
            // Compiles because LockScreenOffViewModel is a TapListener; double taps on this view
            // reach it through onSingleClick.
            tapListener = viewModel
            clockStyle = n
            Log.d(logTag, "n $n")
            isAodMode = true
            isPreview = false
            val prefs = PreferenceStore2(context)
            this.prefs = prefs
            val lottieAnimation = when (n) {
                0 -> R.raw.d3clock01
                1 -> R.raw.d3clock02
                2 -> R.raw.d3clock03
                3 -> R.raw.d3clock04
                4 -> R.raw.d3clock05
                5 -> R.raw.d3clock06
                else -> {
                    R.raw.d3clock01
                }
            }
            val applicationContext = context.applicationContext
            val lottieFileHash: String? =
                null
            val lottieCompositionResult =
                LottieCompositionFactory.fromRawResSync(applicationContext, lottieAnimation, lottieFileHash)
            lottieDrawable.setComposition(lottieCompositionResult?.value)

            lottieDrawable.repeatCount = -1
            lottieDrawable.addAnimatorUpdateListener(ViewUpdateListener(this, 2))
            lottieDrawable.start()

            // With isAodMode true and isPreview false as set above, only the inner AOD branch runs
            // here.
            if (isAodMode || isPreview) {
                if (isAodMode && !isPreview) {
                    d_2.j0 = prefs.getFloat("scaleAodPosX", 0f) ?: 0f
                    d_2.k0 = prefs.getFloat("scaleAodPosY", 0f) ?: 0f
                    d_2.n0 = prefs.getFloat("scaleAODKey", 0.5f) ?: 0.5f
                }
            } else {
                d_2.j0 = prefs.getFloat("scaleWpPosX", 0f) ?: 0f
                d_2.k0 = prefs.getFloat("scaleWpPosY", 0f) ?: 0f
                d_2.n0 = prefs.getFloat("scaleWpKey", 0.5f) ?: 0.5f
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Style 0: weekday, then hours, minutes and seconds in rounded blue gradient boxes on one row,
     * then the date, over the shaded dial, with the animation on top. Each of its try blocks
     * returns on failure, so a throw in positioning or in any text section skips everything after
     * it, the animation included.
     */
    fun drawHmsStyle(canvas: Canvas) {
        val size = canvasSize.toFloat()
        try {
            // Estimated drawn size of the clock in px, scaled by d_2.n0. With n0 = 0.5 and size
            // 720: 720 / 5.5 / 2 ≈ 65.45, times 9.2 ≈ 602.2, times 0.5 ≈ 301.1 dp, which is about
            // 602 px at density 2.
            val clockSize = dpToPx(d_2.n0 * 9.2f * (size / 5.5f / 2f))
            // Keep the clock inside the visible canvas
            if (d_2.j0 < -clockSize / 4) {
                // With the 602 px example the left limit is about -150.5 px, so at most a quarter
                // of the clock can leave the left edge; the top limit below is about -100.4 px.
                d_2.j0 = -clockSize / 4
            }
            if (d_2.k0 < -clockSize / 6) {
                d_2.k0 = -clockSize / 6
            }
            // Right limit: on a 1080 px wide canvas with the 602 px example, j0 is held at 1080 -
            // 547.4 ≈ 532.6 px. The bottom limit keeps the whole estimated size above the lower
            // edge.
            if (d_2.j0 > canvas.width - clockSize / 1.1f) {
                d_2.j0 = canvas.width - clockSize / 1.1f
            }
            if (d_2.k0 > canvas.height - clockSize) {
                d_2.k0 = canvas.height - clockSize
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val preview = isPreview
        val prefs = prefs
        try {
            // Wallpaper mode reloads position and scale from the wallpaper keys on every frame and
            // writes the position back under the same keys before translating.
            if (!preview && !isAodMode) {
                d_2.j0 = prefs?.getFloat("scaleWpPosX", 0f) ?: 0f
                d_2.k0 = prefs?.getFloat("scaleWpPosY", 0f) ?: 0f
                d_2.n0 = prefs?.getFloat("scaleWpKey", 0.5f) ?: 0.5f
                prefs?.putFloat("scaleWpPosX", d_2.j0)
                prefs?.putFloat("scaleWpPosY", d_2.k0)
                canvas.translate(d_2.j0, d_2.k0)
            } else if (isAodMode && !preview) {
                Log.d("Logger", "if second")
                d_2.n0 = prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f
                prefs?.putFloat("scaleAodPosX", d_2.j0)
                prefs?.putFloat("scaleAodPosY", d_2.k0)
                d_2.k0 = prefs?.getFloat("scaleAodPosY", 0f) ?: 0f
                d_2.n0 = prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f
                canvas.translate(d_2.j0, d_2.k0)
            } else {
                Log.d(logTag, "n ${d_2.j0}  ->else mPosX")
                canvas.translate(d_2.j0, d_2.k0)
            }
            // Uniform scale by d_2.n0 about the translated origin, so every dp coordinate below
            // shrinks with it; at 0.5 the dial radius of 288 dp appears as 144 dp.
            canvas.scale(d_2.n0, d_2.n0)
            canvas.save()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        paint.apply {
            try {
                // Dark dial: a radial gradient from grey at the centre to black at the rim. For
                // size 720 it is centred at 360 dp with a radius of 288 dp, and CLAMP keeps
                // everything beyond the radius black.
                shader = RadialGradient(
                    dpToPx(size) / 2.0f,
                    dpToPx(size) / 2.0f,
                    dpToPx(size) / 2.5f,
                    Color.parseColor("#3D3C3C"),
                    Color.parseColor("#000000"),
                    Shader.TileMode.CLAMP
                )
                canvas.drawCircle(dpToPx(size) / 2.0f, dpToPx(size) / 2.0f, dpToPx(size) / 2.5f, this)

                // Weekday
                textBounds = Rect()
                // Clears the dial gradient, because a non-null shader overrides the plain color
                // and the text would otherwise be painted with it.
                shader = null
                color = Color.parseColor("#F5F5F5")
                style = Paint.Style.FILL
                textSize = dpToPx(40f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                calendar?.apply {
                    // Locale.US keeps weekday and month names in English whatever the device
                    // language. apply returns the calendar, so ?: return only fires when calendar
                    // is null.
                    currentText = SimpleDateFormat("EEEE", Locale.US).format(time)
                } ?: return
                // Fills textBounds with the string's measured box; its width centres the text in
                // the drawText below.
                getTextBounds(currentText, 0, currentText.length, textBounds)
                val center = size / 2.0f
                // x is the centre minus half the text width. For a 300 px wide weekday at density
                // 2 that gives 720 - 150 = 570 px, and the baseline sits at two thirds of the
                // layout height, 960 px.
                canvas.drawText(
                    currentText,
                    dpToPx(center) - textBounds!!.width() / 2.0f,
                    dpToPx(size) / 1.5f,
                    this
                )

                // Hours
                shader = null
                textBounds = Rect()
                strokeWidth = dpToPx(2f)
                textSize = dpToPx(80f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                style = Paint.Style.FILL
                calendar?.apply {
                    // hh is the 12-hour hour with a leading zero, from 01 to 12, so the box below
                    // is always sized for two digits.
                    currentText = SimpleDateFormat("hh", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                // Row positions for size 720: hours at size/3.95 ≈ 182 dp, minutes at size/2.3 ≈
                // 313 dp and seconds at size/1.65 ≈ 436 dp, all on the baseline rowY = 576 dp.
                val hourX = size / 3.95f
                val rowY = size / 1.25f
                // Vertical blue gradient running down to the baseline; it colours the box drawn
                // next.
                shader = LinearGradient(
                    dpToPx(hourX),
                    dpToPx(rowY) - size / 3.0f,
                    dpToPx(hourX),
                    dpToPx(rowY),
                    Color.parseColor("#5181DA"),
                    Color.parseColor("#1950C7"),
                    Shader.TileMode.CLAMP
                )
                // Box around the hour text, padded by a quarter of its width on the right, a
                // quarter of its height above and half its height below the baseline, with 50 px
                // corners. The padding uses Int division, so a width of 150 px gives 37 px of
                // padding.
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(hourX),
                        dpToPx(rowY) - textBounds!!.height() - textBounds!!.height() / 4,
                        dpToPx(hourX) + textBounds!!.width() + textBounds!!.width() / 4,
                        dpToPx(rowY) + textBounds!!.height() / 2
                    ),
                    50.0f,
                    50.0f,
                    this
                )
                // The gradient has to be cleared before the digits are drawn, or they would take
                // the box's gradient instead of white.
                shader = null
                color = Color.WHITE
                style = Paint.Style.FILL
                canvas.drawText(currentText, dpToPx(hourX), dpToPx(rowY), this)

                // Minutes
                shader = null
                strokeWidth = dpToPx(2f)
                textSize = dpToPx(80f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                color = Color.parseColor("#4D7DD8")
                style = Paint.Style.FILL
                calendar?.apply {
                    // There is no getTextBounds in this section, so the minute box reuses the
                    // bounds measured for the hour string; both are two digits at the same text
                    // size.
                    currentText = SimpleDateFormat("mm", Locale.US).format(time)
                } ?: return
                val minuteX = size / 2.3f
                shader = LinearGradient(
                    dpToPx(minuteX),
                    dpToPx(rowY) - size / 3.0f,
                    dpToPx(minuteX),
                    dpToPx(rowY),
                    Color.parseColor("#5181DA"),
                    Color.parseColor("#1950C7"),
                    Shader.TileMode.CLAMP
                )
                // Minute box padding: an eighth of the measured width on the left and a sixth on
                // the right.
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(minuteX) - textBounds!!.width() / 8,
                        dpToPx(rowY) - textBounds!!.height() - textBounds!!.height() / 4,
                        dpToPx(minuteX) + textBounds!!.width() + textBounds!!.width() / 6,
                        dpToPx(rowY) + textBounds!!.height() / 2
                    ),
                    50.0f,
                    50.0f,
                    this
                )
                shader = null
                color = Color.WHITE
                style = Paint.Style.FILL
                canvas.drawText(currentText, dpToPx(minuteX), dpToPx(rowY), this)

                // Seconds
                shader = null
                strokeWidth = dpToPx(2f)
                textSize = dpToPx(80f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                color = Color.parseColor("#4D7DD8")
                style = Paint.Style.FILL
                calendar?.apply {
                    currentText = SimpleDateFormat("ss", Locale.US).format(time)
                } ?: return
                val secondX = size / 1.65f
                shader = LinearGradient(
                    dpToPx(secondX),
                    dpToPx(rowY) - size / 3.0f,
                    dpToPx(secondX),
                    dpToPx(rowY),
                    Color.parseColor("#5181DA"),
                    Color.parseColor("#1950C7"),
                    Shader.TileMode.CLAMP
                )
                // The seconds box is also sized from the hour measurement, with an eighth of its
                // width on the left and a quarter on the right.
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(secondX) - textBounds!!.width() / 8,
                        dpToPx(rowY) - textBounds!!.height() - textBounds!!.height() / 4,
                        dpToPx(secondX) + textBounds!!.width() + textBounds!!.width() / 4,
                        dpToPx(rowY) + textBounds!!.height() / 2
                    ),
                    50.0f,
                    50.0f,
                    this
                )
                shader = null
                color = Color.WHITE
                style = Paint.Style.FILL
                canvas.drawText(currentText, dpToPx(secondX), dpToPx(rowY), this)

                // Date
                textBounds = Rect()
                shader = null
                color = Color.parseColor("#F5F5F5")
                style = Paint.Style.FILL
                textSize = dpToPx(40f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                calendar?.apply {
                    // Two-digit day, short month name and four-digit year. The string is measured
                    // again so it can be centred like the weekday.
                    currentText = SimpleDateFormat("dd MMM yyyy", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                // Baseline at size/1.1 ≈ 654.5 dp for 720, which is near the bottom of the layout.
                canvas.drawText(
                    currentText,
                    dpToPx(center) - textBounds!!.width() / 2.0f,
                    dpToPx(size) / 1.1f,
                    this
                )
            } catch (e2: Exception) {
                e2.printStackTrace()
                return
            }
        }

        // Animation layer. The canvas still carries the position and scale applied above, and the
        // translate and scale here are added on top of them.
        try {
            val intrinsicWidth = lottieDrawable.intrinsicWidth
            val intrinsicHeight = lottieDrawable.intrinsicHeight
            // Moves the drawable toward the dial. For a 600 x 600 px composition at density 2: x =
            // (720 - 400) / 2 = 160 px and y = (720 - 600) / 2 = 60 px, before the 1.3 scale.
            canvas.translate(
                (dpToPx(size) / 2.0f - intrinsicWidth / 1.5f) / 2f,
                (dpToPx(size) / 2.0f - intrinsicHeight / 1.0f) / 2f
            )
            canvas.scale(1.3f, 1.3f)
            canvas.save()
            // Below API 24 the bounds are set explicitly to (-w/2, -h, w/2, 0), a box centred
            // horizontally on the origin that ends at it vertically; from API 24 on, the
            // drawable's existing bounds are used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                lottieDrawable.setBounds(
                    (-intrinsicWidth / 2.0f).toInt(),
                    -intrinsicHeight,
                    intrinsicWidth / 2,
                    0
                )
            }
            // Renders the drawable's current frame into the transformed canvas.
            lottieDrawable.draw(canvas)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Style 1 follows the same positioning flow as style 0, but goes through d_2.U(), V() and W()
     * reads and d_2.q0, r0 and s0 calls. It draws the weekday, a yellow gradient outline around
     * hours, minutes and seconds with fading separator lines between them, and the full date.
     */
    fun drawDateTimeStyle(canvas: Canvas) {
        val size = canvasSize.toFloat()
        try {
            // Same size estimate as style 0, scaled by the value that d_2.W() returns.
            val clockSize = dpToPx(d_2.W() * 9.2f * (size / 5.5f / 2f))
            // Same limits as style 0: a quarter of the size past the left, a sixth past the top,
            // size/1.1 from the right edge and the full size from the bottom.
            if (d_2.U() < -clockSize / 4) {
                d_2.q0(-clockSize / 4)
            }
            if (d_2.V() < -clockSize / 6) {
                d_2.r0(-clockSize / 6)
            }
            if (d_2.U() > canvas.width - clockSize / 1.1f) {
                d_2.q0(canvas.width - clockSize / 1.1f)
            }
            if (d_2.V() > canvas.height - clockSize) {
                d_2.r0(canvas.height - clockSize)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val preview = isPreview
        val prefs = prefs
        try {
            // Wallpaper branch: the stored position and scale are passed to d_2 and the position
            // is written back under the wallpaper keys before translating.
            if (!preview && !isAodMode) {
                d_2.q0(prefs?.getFloat("scaleWpPosX", 0f) ?: 0f)
                d_2.r0(prefs?.getFloat("scaleWpPosY", 0f) ?: 0f)
                d_2.s0(prefs?.getFloat("scaleWpKey", 0.5f) ?: 0.5f)
                prefs?.putFloat("scaleWpPosX", d_2.U())
                prefs?.putFloat("scaleWpPosY", d_2.V())
                Log.d(logTag, "onDraw Not Preview WP ${d_2.U()}   ${d_2.V()}   ${d_2.W()}")
                canvas.translate(d_2.U(), d_2.V())
            } else if (isAodMode && !preview) {
                d_2.s0(prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f)
                prefs?.putFloat("scaleAodPosX", d_2.U())
                prefs?.putFloat("scaleAodPosY", d_2.V())
                d_2.r0(prefs?.getFloat("scaleAodPosY", 0f) ?: 0f)
                d_2.s0(prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f)
                Log.d(logTag, "onDraw Preview AOD ${d_2.U()}   ${d_2.V()}   ${d_2.W()}")
                canvas.translate(d_2.U(), d_2.V())
            } else {
                Log.d(logTag, "n ${d_2.U()}  ->else mPosX")
                canvas.translate(d_2.U(), d_2.V())
            }
            canvas.scale(d_2.W(), d_2.W())
            canvas.save()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        paint.apply {
            try {
                shader = RadialGradient(
                    dpToPx(size) / 2.0f,
                    dpToPx(size) / 2.0f,
                    dpToPx(size) / 2.5f,
                    Color.parseColor("#3D3C3C"),
                    Color.parseColor("#000000"),
                    Shader.TileMode.CLAMP
                )
                canvas.drawCircle(dpToPx(size) / 2.0f, dpToPx(size) / 2.0f, dpToPx(size) / 2.5f, this)

                // Weekday
                textBounds = Rect()
                shader = null
                color = Color.parseColor("#F5F5F5")
                style = Paint.Style.FILL
                textSize = dpToPx(40f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                calendar?.apply {
                    currentText = SimpleDateFormat("EEEE", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                val center = size / 2.0f
                // The weekday baseline sits higher than in style 0: size/1.7 ≈ 423.5 dp against
                // 480 dp, for size 720.
                canvas.drawText(
                    currentText,
                    dpToPx(center) - textBounds!!.width() / 2.0f,
                    dpToPx(size) / 1.7f,
                    this
                )

                // Hours
                shader = null
                textBounds = Rect()
                strokeWidth = dpToPx(4f)
                textSize = dpToPx(80f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                // STROKE with the 4 dp width set above outlines the box instead of filling it.
                style = Paint.Style.STROKE
                calendar?.apply {
                    currentText = SimpleDateFormat("hh", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                val rowY = size / 1.35f
                // Diagonal yellow gradient from the hour position to past the seconds position, so
                // the outline's colour shifts across all three numbers.
                shader = LinearGradient(
                    dpToPx(size / 3.85f),
                    dpToPx(rowY) - size / 3.0f,
                    dpToPx(size / 1.65f) + textBounds!!.width() + textBounds!!.width() / 6,
                    textBounds!!.height() / 3.0f + dpToPx(rowY),
                    Color.parseColor("#FFDA26"),
                    Color.parseColor("#FAB61F"),
                    Shader.TileMode.CLAMP
                )
                val hourX = size / 3.85f
                // One square-cornered rectangle encloses hours, minutes and seconds. It runs from
                // hourX minus a sixth of the hour width to size/1.62 plus that width and a sixth
                // of it.
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(hourX) - textBounds!!.width() / 6,
                        dpToPx(rowY) - textBounds!!.height() - textBounds!!.height() / 4,
                        dpToPx(size / 1.62f) + textBounds!!.width() + textBounds!!.width() / 6,
                        textBounds!!.height() / 3.0f + dpToPx(rowY)
                    ),
                    0.0f,
                    0.0f,
                    this
                )
                shader = null
                color = Color.WHITE
                // Switches back to FILL with no shader so the digits are solid white.
                style = Paint.Style.FILL
                canvas.drawText(currentText, dpToPx(hourX), dpToPx(rowY), this)

                // Separator before the minutes
                style = Paint.Style.FILL
                // Each separator is made of two thin rectangles about 3.6 dp wide for size 720.
                // The top half fades from fully transparent (#00000000 has alpha 0) to yellow, and
                // the bottom half from yellow back to transparent; they meet at size/1.43 ≈ 503.5
                // dp.
                shader = LinearGradient(
                    dpToPx(size / 2.45f),
                    dpToPx(size / 1.53f),
                    dpToPx(size / 2.42f),
                    dpToPx(size / 1.43f),
                    Color.parseColor("#00000000"),
                    Color.parseColor("#FFD829"),
                    Shader.TileMode.CLAMP
                )
                val firstLineLeft = size / 2.45f
                val lineTop = size / 1.53f
                val firstLineRight = size / 2.42f
                val lineMiddle = size / 1.43f
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(firstLineLeft),
                        dpToPx(lineTop),
                        dpToPx(firstLineRight),
                        dpToPx(lineMiddle)
                    ),
                    0.0f,
                    0.0f,
                    this
                )
                // The lower half ends at size/1.33 ≈ 541 dp, and its gradient is reversed so the
                // line fades out at the bottom.
                shader = LinearGradient(
                    dpToPx(firstLineLeft),
                    dpToPx(lineMiddle),
                    dpToPx(firstLineRight),
                    dpToPx(size / 1.33f),
                    Color.parseColor("#FFD829"),
                    Color.parseColor("#00000000"),
                    Shader.TileMode.CLAMP
                )
                val lineBottom = size / 1.33f
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(firstLineLeft),
                        dpToPx(lineMiddle),
                        dpToPx(firstLineRight),
                        dpToPx(lineBottom)
                    ),
                    0.0f,
                    0.0f,
                    this
                )

                // Minutes
                shader = null
                textSize = dpToPx(80f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                style = Paint.Style.FILL
                color = Color.WHITE
                style = Paint.Style.FILL
                calendar?.apply {
                    currentText = SimpleDateFormat("mm", Locale.US).format(time)
                } ?: return
                // Minutes reuse the white fill set above and are not measured; they sit at
                // size/2.3 on the same baseline.
                canvas.drawText(currentText, dpToPx(size / 2.3f), dpToPx(rowY), this)

                // Separator before the seconds
                shader = LinearGradient(
                    dpToPx(size / 1.72f),
                    dpToPx(lineTop),
                    dpToPx(size / 1.705f),
                    dpToPx(lineMiddle),
                    Color.parseColor("#00000000"),
                    Color.parseColor("#FFD829"),
                    Shader.TileMode.CLAMP
                )
                // The second separator mirrors the first at size/1.72 to size/1.705, about 3.7 dp
                // wide, and reuses the same top, middle and bottom rows.
                val secondLineLeft = size / 1.72f
                val secondLineRight = size / 1.705f
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(secondLineLeft),
                        dpToPx(lineTop),
                        dpToPx(secondLineRight),
                        dpToPx(lineMiddle)
                    ),
                    0.0f,
                    0.0f,
                    this
                )
                shader = LinearGradient(
                    dpToPx(secondLineLeft),
                    dpToPx(lineMiddle),
                    dpToPx(secondLineRight),
                    dpToPx(lineBottom),
                    Color.parseColor("#FFD829"),
                    Color.parseColor("#00000000"),
                    Shader.TileMode.CLAMP
                )
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(secondLineLeft),
                        dpToPx(lineMiddle),
                        dpToPx(secondLineRight),
                        dpToPx(lineBottom)
                    ),
                    0.0f,
                    0.0f,
                    this
                )

                // Seconds
                shader = null
                textSize = dpToPx(80f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                color = Color.WHITE
                style = Paint.Style.FILL
                calendar?.apply {
                    currentText = SimpleDateFormat("ss", Locale.US).format(time)
                } ?: return
                canvas.drawText(currentText, dpToPx(size / 1.65f), dpToPx(rowY), this)

                // Date
                textBounds = Rect()
                shader = null
                color = Color.parseColor("#F5F5F5")
                style = Paint.Style.FILL
                textSize = dpToPx(40f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                calendar?.apply {
                    // dd MMMM uses the full month name, so this line is longer than style 0's
                    // date; it is shifted left by width/1.8 rather than by half its width.
                    currentText = SimpleDateFormat("dd MMMM yyyy", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                canvas.drawText(
                    currentText,
                    dpToPx(center) - textBounds!!.width() / 1.8f,
                    dpToPx(size) / 1.15f,
                    this
                )
            } catch (e2: Exception) {
                e2.printStackTrace()
                return
            }
        }

        try {
            val intrinsicWidth = lottieDrawable.intrinsicWidth
            val intrinsicHeight = lottieDrawable.intrinsicHeight
            canvas.translate(
                (dpToPx(size) / 2.0f - intrinsicWidth / 1.5f) / 2f,
                (dpToPx(size) / 2.0f - intrinsicHeight / 1.0f) / 2f
            )
            canvas.scale(1.3f, 1.3f)
            canvas.save()
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt < Build.VERSION_CODES.N) {
                lottieDrawable.setBounds(
                    (-intrinsicWidth / 2.0f).toInt(),
                    -intrinsicHeight,
                    intrinsicWidth / 2,
                    0
                )
            }
            if (sdkInt < Build.VERSION_CODES.N) {
                val currentWidth = lottieDrawable.intrinsicWidth
                val currentHeight = lottieDrawable.intrinsicHeight
                lottieDrawable.setBounds(
                    (-currentWidth / 2.0f).toInt(),
                    -currentHeight,
                    currentWidth / 2,
                    0
                )
            }
            lottieDrawable.draw(canvas)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Style 2: weekday in an outlined pill, hours and minutes in a dark outlined pill with AM/PM
     * between them, day and month in another pill, and the year beneath. The animation is then
     * drawn at a reduced scale, with custom bounds on one device model.
     */
    fun drawWeekdayStyle(canvas: Canvas) {
        val size = canvasSize.toFloat()
        try {
            val clockSize = dpToPx(d_2.W() * 9.2f * (size / 5.5f / 2))
            // Limits differ from styles 0 and 1: up to 1/3.2 of the clock size past the left edge,
            // 1/4 past the top, and clockSize/1.18 kept from the right edge.
            if (d_2.U() < -clockSize / 3.2f) {
                d_2.q0(-clockSize / 3.2f)
            }
            if (d_2.V() < -clockSize / 4) {
                d_2.r0(-clockSize / 4)
            }
            if (d_2.U() > canvas.width - clockSize / 1.18f) {
                d_2.q0(canvas.width - clockSize / 1.18f)
            }
            if (d_2.V() > canvas.height - clockSize) {
                d_2.r0(canvas.height - clockSize)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val preview = isPreview
        val prefs = prefs
        try {
            if (!preview && !isAodMode) {
                d_2.q0(prefs?.getFloat("scaleWpPosX", 0f) ?: 0f)
                d_2.r0(prefs?.getFloat("scaleWpPosY", 0f) ?: 0f)
                d_2.s0(prefs?.getFloat("scaleWpKey", 0.5f) ?: 0.5f)
                prefs?.putFloat("scaleWpPosX", d_2.U())
                prefs?.putFloat("scaleWpPosY", d_2.V())
                Log.d(logTag, "onDraw Not Preview WP ${d_2.U()}   ${d_2.V()}   ${d_2.W()}")
                canvas.translate(d_2.U(), d_2.V())
            } else if (isAodMode && !preview) {
                d_2.s0(prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f)
                prefs?.putFloat("scaleAodPosX", d_2.U())
                prefs?.putFloat("scaleAodPosY", d_2.V())
                d_2.r0(prefs?.getFloat("scaleAodPosY", 0f) ?: 0f)
                d_2.s0(prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f)
                Log.d(logTag, "onDraw Preview AOD ${d_2.U()}   ${d_2.V()}   ${d_2.W()}")
                canvas.translate(d_2.U(), d_2.V())
            } else {
                Log.d(logTag, "n ${d_2.U()}  ->else mPosX")
                canvas.translate(d_2.U(), d_2.V())
            }
            canvas.scale(d_2.W(), d_2.W())
            canvas.save()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // Shared coordinates in dp. hourX and dateY are needed again after the Paint block to size
        // the animation bounds.
        val center = size / 2.0f
        val hourX = size / 3.5f
        val dateY = size / 1.1f
        // Set inside the try block, so the animation step below knows whether to apply the custom
        // bounds.
        var isNokia = false
        paint.apply {
            try {
                shader = RadialGradient(
                    dpToPx(size) / 2.0f,
                    dpToPx(size) / 2.0f,
                    dpToPx(size) / 2.5f,
                    Color.parseColor("#3D3C3C"),
                    Color.parseColor("#000000"),
                    Shader.TileMode.CLAMP
                )
                canvas.drawCircle(dpToPx(size) / 2.0f, dpToPx(size) / 2.0f, dpToPx(size) / 2.5f, this)

                // Weekday
                textBounds = Rect()
                shader = null
                // The outline is drawn first in STROKE with #92DDE1, then the text is drawn over
                // it in FILL.
                style = Paint.Style.STROKE
                textSize = dpToPx(30f)
                strokeWidth = dpToPx(2f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                color = Color.parseColor("#92DDE1")
                calendar?.apply {
                    currentText = SimpleDateFormat("EEEE", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                // The pill is wider than the text: width/1.2 on each side of the centre, about
                // 1.67 times the text width in total.
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(center) - textBounds!!.width() / 1.2f,
                        dpToPx(size) / 1.515f - textBounds!!.height() - textBounds!!.height() / 4,
                        textBounds!!.width() / 1.2f + dpToPx(center),
                        textBounds!!.height() / 2.5f + dpToPx(size) / 1.515f
                    ),
                    50.0f,
                    50.0f,
                    this
                )
                color = Color.parseColor("#EEEFEF")
                style = Paint.Style.FILL
                canvas.drawText(
                    currentText,
                    dpToPx(center) - textBounds!!.width() / 2.0f,
                    dpToPx(size) / 1.515f,
                    this
                )

                // Hours
                shader = null
                textBounds = Rect()
                strokeWidth = dpToPx(2f)
                textSize = dpToPx(80f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                color = Color.parseColor("#3D4242")
                style = Paint.Style.STROKE
                calendar?.apply {
                    currentText = SimpleDateFormat("hh", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                val rowY = size / 1.25f
                val minuteX = size / 1.75f
                // One pill spans both hour and minute, from hourX minus a fifth of the hour width
                // to minuteX plus six fifths of it; 120 px radii round the ends.
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(hourX) - textBounds!!.width() / 5,
                        dpToPx(rowY) - textBounds!!.height() - textBounds!!.height() / 4,
                        dpToPx(minuteX) + textBounds!!.width() + textBounds!!.width() / 5,
                        textBounds!!.height() / 2.5f + dpToPx(rowY)
                    ),
                    120.0f,
                    120.0f,
                    this
                )
                shader = null
                color = Color.WHITE
                style = Paint.Style.FILL
                // For size 720 the hours start at hourX ≈ 205.7 dp and the minutes at minuteX ≈
                // 411.4 dp, both on the baseline at 576 dp.
                canvas.drawText(currentText, dpToPx(hourX), dpToPx(rowY), this)

                // AM / PM
                shader = null
                textSize = dpToPx(30f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                color = Color.WHITE
                style = Paint.Style.FILL
                calendar?.apply {
                    // a gives AM or PM under Locale.US. It is drawn at size/2.2, between hours and
                    // minutes, a little above their baseline (562.5 against 576 dp for size 720).
                    currentText = SimpleDateFormat("a", Locale.US).format(time)
                } ?: return
                canvas.drawText(
                    currentText.uppercase(Locale.US),
                    dpToPx(size / 2.2f),
                    dpToPx(size / 1.28f),
                    this
                )

                // Minutes
                shader = null
                strokeWidth = dpToPx(2f)
                textSize = dpToPx(80f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                color = Color.WHITE
                style = Paint.Style.FILL
                calendar?.apply {
                    currentText = SimpleDateFormat("mm", Locale.US).format(time)
                } ?: return
                // Minutes reuse the white FILL and the 80 dp size without being measured.
                canvas.drawText(currentText, dpToPx(minuteX), dpToPx(rowY), this)

                // Day and month
                textBounds = Rect()
                shader = null
                strokeWidth = dpToPx(2f)
                textSize = dpToPx(30f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                color = Color.parseColor("#8FDBE0")
                style = Paint.Style.STROKE
                calendar?.apply {
                    // Two-digit day and full month name, measured for the pill drawn below.
                    currentText = SimpleDateFormat("dd MMMM", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                // The pill extends width/1.5 either side of the centre, so it is about 1.33 times
                // the text width.
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(center) - textBounds!!.width() / 1.5f,
                        dpToPx(size) / 1.1f - textBounds!!.height() - textBounds!!.height() / 3.5f,
                        textBounds!!.width() / 1.5f + dpToPx(center),
                        textBounds!!.height() / 2.5f + dpToPx(size) / 1.1f
                    ),
                    120.0f,
                    120.0f,
                    this
                )
                shader = null
                style = Paint.Style.FILL
                color = Color.parseColor("#F5F5F5")
                canvas.drawText(
                    currentText,
                    dpToPx(center) - textBounds!!.width() / 2.0f,
                    dpToPx(dateY),
                    this
                )

                // Year
                textBounds = Rect()
                shader = null
                color = Color.parseColor("#F5F5F5")
                style = Paint.Style.FILL
                textSize = dpToPx(30f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                calendar?.apply {
                    // The year is centred by width/1.8 below the day and month, with its baseline
                    // at size/1.02 ≈ 706 dp, close to the bottom of the 720 dp layout.
                    currentText = SimpleDateFormat("yyyy", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                canvas.drawText(
                    currentText,
                    dpToPx(center) - textBounds!!.width() / 1.8f,
                    dpToPx(size / 1.02f),
                    this
                )
                shader = null
                // Moves the origin canvas.width/2.4 right and size/3 down, then scales by 0.6, on
                // top of the earlier d_2 transform; the animation is drawn in this space.
                canvas.translate(canvas.width / 2.4f, size / 3.0f)
                canvas.scale(0.6f, 0.6f)
                canvas.save()
                // Exact match of Build.MODEL against a single model string; only that device gets
                // the custom bounds below.
                isNokia = Build.MODEL == "Nokia 2.1"
            } catch (e2: Exception) {
                e2.printStackTrace()
                return
            }
        }

        try {
            // The bounds run from the hour pill's left edge to past the minute area, and from
            // above the dial centre to below the date row. They use the year text's bounds, the
            // last ones measured.
            if (isNokia) {
                lottieDrawable.setBounds(
                    (dpToPx(hourX) - textBounds!!.width() / 5).toInt(),
                    (dpToPx(center) - textBounds!!.height() - textBounds!!.height()).toInt(),
                    (dpToPx(size / 1.79f) + textBounds!!.width() + textBounds!!.width() / 5).toInt(),
                    (dpToPx(dateY) + textBounds!!.height()).toInt()
                )
            }
            // Below API 24 this replaces any bounds set above with a box from -w/1.6 to w/2
            // horizontally and from -h to 0 vertically; for w = 600 that is -375 to 300.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val intrinsicWidth = lottieDrawable.intrinsicWidth
                val intrinsicHeight = lottieDrawable.intrinsicHeight
                lottieDrawable.setBounds(
                    (-intrinsicWidth / 1.6).toInt(),
                    -intrinsicHeight,
                    intrinsicWidth / 2,
                    0
                )
            }
            lottieDrawable.draw(canvas)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Style 4: hh:mm with AM/PM to its right, a row of three pink gradient pills holding the short
     * weekday, the day and the short month, and the year below. The animation is drawn at half
     * scale, shifted right.
     */
    fun drawYearTimeStyle(canvas: Canvas) {
        val size = canvasSize.toFloat()
        try {
            val clockSize = dpToPx(d_2.W() * 9.2f * (size / 5.5f / 2))
            // Limits for this layout: a third of the size past the left, an eighth past the top,
            // clockSize/1.02 kept from the right and clockSize/1.5 from the bottom.
            if (d_2.U() < -clockSize / 3.0f) {
                d_2.q0(-clockSize / 3.0f)
            }
            if (d_2.V() < -clockSize / 8) {
                d_2.r0(-clockSize / 8)
            }
            if (d_2.U() > canvas.width - clockSize / 1.02f) {
                d_2.q0(canvas.width - clockSize / 1.02f)
            }
            if (d_2.V() > canvas.height - clockSize / 1.5f) {
                d_2.r0(canvas.height - clockSize / 1.5f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val preview = isPreview
        val prefs = prefs
        try {
            if (!preview && !isAodMode) {
                d_2.q0(prefs?.getFloat("scaleWpPosX", 0f) ?: 0f)
                d_2.r0(prefs?.getFloat("scaleWpPosY", 0f) ?: 0f)
                d_2.s0(prefs?.getFloat("scaleWpKey", 0.5f) ?: 0.5f)
                prefs?.putFloat("scaleWpPosX", d_2.U())
                prefs?.putFloat("scaleWpPosY", d_2.V())
                Log.d(logTag, "onDraw Not Preview WP ${d_2.U()}   ${d_2.V()}   ${d_2.W()}")
                canvas.translate(d_2.U(), d_2.V())
            } else if (isAodMode && !preview) {
                d_2.s0(prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f)
                prefs?.putFloat("scaleAodPosX", d_2.U())
                prefs?.putFloat("scaleAodPosY", d_2.V())
                d_2.r0(prefs?.getFloat("scaleAodPosY", 0f) ?: 0f)
                d_2.s0(prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f)
                Log.d(logTag, "onDraw Preview AOD ${d_2.U()}   ${d_2.V()}   ${d_2.W()}")
                canvas.translate(d_2.U(), d_2.V())
            } else {
                Log.d(logTag, "n ${d_2.U()}  ->else mPosX")
                canvas.translate(d_2.U(), d_2.V())
            }
            canvas.scale(d_2.W(), d_2.W())
            canvas.save()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        paint.apply {
            try {
                shader = RadialGradient(
                    dpToPx(size) / 2.0f,
                    dpToPx(size) / 2.0f,
                    dpToPx(size) / 2.5f,
                    Color.parseColor("#3D3C3C"),
                    Color.parseColor("#000000"),
                    Shader.TileMode.CLAMP
                )
                canvas.drawCircle(dpToPx(size) / 2.0f, dpToPx(size) / 2.0f, dpToPx(size) / 2.5f, this)

                // Time
                shader = null
                textBounds = Rect()
                textSize = dpToPx(70f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                color = Color.parseColor("#F7E8F9")
                style = Paint.Style.FILL
                calendar?.apply {
                    currentText = SimpleDateFormat("hh:mm", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                val center = size / 2.0f
                val timeY = size / 1.85f
                // x is dpToPx(center - width/6): the measured pixel width is divided by 6 and
                // subtracted before the conversion to pixels.
                canvas.drawText(
                    currentText,
                    dpToPx(center - textBounds!!.width() / 6),
                    dpToPx(timeY),
                    this
                )

                // AM / PM
                shader = null
                textBounds = Rect()
                textSize = dpToPx(40f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                color = Color.parseColor("#F7E8F9")
                style = Paint.Style.FILL
                calendar?.apply {
                    // AM/PM is measured so that its bounds can size the first pill gradient below.
                    currentText = SimpleDateFormat("a", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                canvas.drawText(
                    currentText.uppercase(Locale.US),
                    dpToPx(size / 1.5f),
                    dpToPx(timeY),
                    this
                )
                // For size 720 the pills sit on a baseline at size/1.55 ≈ 464.5 dp: weekday at 240
                // dp, day at size/1.95 ≈ 369 dp and month at size/1.45 ≈ 496.6 dp.
                val weekdayX = size / 3.0f
                val rowY = size / 1.55f
                // Set before the weekday section and left on the Paint for its drawRoundRect; the
                // gradient is sized from the AM/PM bounds measured just before.
                shader = LinearGradient(
                    dpToPx(weekdayX),
                    dpToPx(rowY) - textBounds!!.height() - textBounds!!.height() / 4,
                    dpToPx(weekdayX),
                    dpToPx(rowY) + textBounds!!.height() / 2,
                    Color.parseColor("#D2246A"),
                    Color.parseColor("#C50D4C"),
                    Shader.TileMode.CLAMP
                )

                // Weekday
                textBounds = Rect()
                strokeWidth = dpToPx(2f)
                textSize = dpToPx(40f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                style = Paint.Style.FILL
                calendar?.apply {
                    currentText = SimpleDateFormat("EEE", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                // Each pill is padded by a third of the weekday width on both sides.
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(weekdayX) - textBounds!!.width() / 3,
                        dpToPx(rowY) - textBounds!!.height() - textBounds!!.height() / 4,
                        dpToPx(weekdayX) + textBounds!!.width() + textBounds!!.width() / 3,
                        dpToPx(rowY) + textBounds!!.height() / 2
                    ),
                    50.0f,
                    50.0f,
                    this
                )
                shader = null
                color = Color.WHITE
                style = Paint.Style.FILL
                canvas.drawText(currentText, dpToPx(weekdayX), dpToPx(rowY), this)

                // Day of month
                val dayX = size / 1.95f
                // Gradient for the day pill. The box below is still sized from the weekday bounds,
                // because the day text is not measured.
                shader = LinearGradient(
                    dpToPx(dayX),
                    dpToPx(rowY) - textBounds!!.height() - textBounds!!.height() / 4,
                    dpToPx(dayX),
                    dpToPx(rowY) + textBounds!!.height() / 2,
                    Color.parseColor("#FB5983"),
                    Color.parseColor("#C50D4C"),
                    Shader.TileMode.CLAMP
                )
                strokeWidth = dpToPx(2f)
                textSize = dpToPx(40f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                color = Color.parseColor("#4D7DD8")
                style = Paint.Style.FILL
                calendar?.apply {
                    currentText = SimpleDateFormat("dd", Locale.US).format(time)
                } ?: return
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(dayX) - textBounds!!.width() / 3,
                        dpToPx(rowY) - textBounds!!.height() - textBounds!!.height() / 4,
                        dpToPx(dayX) + textBounds!!.width() + textBounds!!.width() / 3,
                        dpToPx(rowY) + textBounds!!.height() / 2
                    ),
                    50.0f,
                    50.0f,
                    this
                )
                shader = null
                color = Color.WHITE
                style = Paint.Style.FILL
                // The digits are shifted right by a quarter of the weekday width so they sit
                // inside that pill.
                canvas.drawText(
                    currentText,
                    dpToPx(dayX) + textBounds!!.width() / 4,
                    dpToPx(rowY),
                    this
                )

                // Month
                val monthX = size / 1.45f
                // The top of this gradient subtracts weekdayX (size/3) from the baseline instead
                // of a text height.
                shader = LinearGradient(
                    dpToPx(monthX),
                    dpToPx(rowY) - weekdayX,
                    dpToPx(monthX),
                    dpToPx(rowY),
                    Color.parseColor("#FB5983"),
                    Color.parseColor("#C50D4C"),
                    Shader.TileMode.CLAMP
                )
                strokeWidth = dpToPx(2f)
                textSize = dpToPx(40f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                color = Color.parseColor("#4D7DD8")
                style = Paint.Style.FILL
                calendar?.apply {
                    currentText = SimpleDateFormat("MMM", Locale.US).format(time)
                } ?: return
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(monthX) - textBounds!!.width() / 3,
                        dpToPx(rowY) - textBounds!!.height() - textBounds!!.height() / 4,
                        dpToPx(monthX) + textBounds!!.width() + textBounds!!.width() / 3,
                        dpToPx(rowY) + textBounds!!.height() / 2
                    ),
                    50.0f,
                    50.0f,
                    this
                )
                shader = null
                color = Color.WHITE
                style = Paint.Style.FILL
                canvas.drawText(currentText, dpToPx(monthX), dpToPx(rowY), this)

                // Year
                shader = null
                textBounds = Rect()
                textSize = dpToPx(40f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                // Measures before the year is formatted, so it sizes the month string still in
                // currentText; the year is then drawn at the centre x without using that
                // measurement.
                getTextBounds(currentText, 0, currentText.length, textBounds)
                style = Paint.Style.FILL
                color = Color.WHITE
                calendar?.apply {
                    currentText = SimpleDateFormat("yyyy", Locale.US).format(time)
                } ?: return
                canvas.drawText(currentText, dpToPx(center), dpToPx(size / 1.35f), this)
                shader = null
                // Moves the origin size/2.5 (288 for 720) to the right and halves the scale; the
                // animation is drawn in this space.
                canvas.translate(size / 2.5f, 0f)
                canvas.scale(0.5f, 0.5f)
                canvas.save()
            } catch (e2: Exception) {
                e2.printStackTrace()
                return
            }
        }

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val intrinsicWidth = lottieDrawable.intrinsicWidth
                val intrinsicHeight = lottieDrawable.intrinsicHeight
                lottieDrawable.setBounds(
                    (-intrinsicWidth / 1.6).toInt(),
                    -intrinsicHeight,
                    intrinsicWidth / 2,
                    0
                )
            }
            lottieDrawable.draw(canvas)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Style 5: AM/PM at the top, a left badge with the short month and day, a right badge with the
     * short weekday and short month, a pill holding red hours and white minutes, and a red year.
     * The animation is drawn at 0.8 scale, shifted right.
     */
    fun drawAmPmStyle(canvas: Canvas) {
        val size = canvasSize.toFloat()
        try {
            val clockSize = dpToPx(d_2.W() * 9.2f * (size / 5.5f / 2))
            // Limits: a quarter of the size past the left, a tenth past the top, and the full size
            // kept from the right and bottom edges.
            if (d_2.U() < -clockSize / 4) {
                d_2.q0(-clockSize / 4)
            }
            if (d_2.V() < -clockSize / 10) {
                d_2.r0(-clockSize / 10)
            }
            if (d_2.U() > canvas.width - clockSize) {
                d_2.q0(canvas.width - clockSize)
            }
            if (d_2.V() > canvas.height - clockSize) {
                d_2.r0(canvas.height - clockSize)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val preview = isPreview
        val prefs = prefs
        try {
            if (!preview && !isAodMode) {
                d_2.q0(prefs?.getFloat("scaleWpPosX", 0f) ?: 0f)
                d_2.r0(prefs?.getFloat("scaleWpPosY", 0f) ?: 0f)
                d_2.s0(prefs?.getFloat("scaleWpKey", 0.5f) ?: 0.5f)
                prefs?.putFloat("scaleWpPosX", d_2.U())
                prefs?.putFloat("scaleWpPosY", d_2.V())
                Log.d(logTag, "onDraw Not Preview WP ${d_2.U()}   ${d_2.V()}   ${d_2.W()}")
                canvas.translate(d_2.U(), d_2.V())
            } else if (isAodMode && !preview) {
                d_2.s0(prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f)
                prefs?.putFloat("scaleAodPosX", d_2.U())
                prefs?.putFloat("scaleAodPosY", d_2.V())
                d_2.r0(prefs?.getFloat("scaleAodPosY", 0f) ?: 0f)
                d_2.s0(prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f)
                Log.d(logTag, "onDraw Preview AOD ${d_2.U()}   ${d_2.V()}   ${d_2.W()}")
                canvas.translate(d_2.U(), d_2.V())
            } else {
                Log.d(logTag, "n ${d_2.U()}  ->else mPosX")
                canvas.translate(d_2.U(), d_2.V())
            }
            canvas.scale(d_2.W(), d_2.W())
            canvas.save()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        paint.apply {
            try {
                shader = RadialGradient(
                    dpToPx(size) / 2.0f,
                    dpToPx(size) / 2.0f,
                    dpToPx(size) / 2.5f,
                    Color.parseColor("#3D3C3C"),
                    Color.parseColor("#000000"),
                    Shader.TileMode.CLAMP
                )
                canvas.drawCircle(dpToPx(size) / 2.0f, dpToPx(size) / 2.0f, dpToPx(size) / 2.5f, this)

                // AM / PM
                textBounds = Rect()
                shader = null
                textSize = dpToPx(30f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                color = Color.parseColor("#EEEFEF")
                style = Paint.Style.FILL
                calendar?.apply {
                    currentText = SimpleDateFormat("a", Locale.US).format(time)
                } ?: return
                val center = size / 2.0f
                // textBounds was just replaced by an empty Rect and not measured, so its width is
                // 0 and the text starts at the centre x.
                canvas.drawText(
                    currentText.uppercase(Locale.US),
                    dpToPx(center) - textBounds!!.width() / 2.0f,
                    dpToPx(size) / 1.45f,
                    this
                )

                // Month badge
                shader = null
                textBounds = Rect()
                textSize = dpToPx(25f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                style = Paint.Style.STROKE
                strokeWidth = dpToPx(2f)
                color = Color.parseColor("#444444")
                calendar?.apply {
                    currentText = SimpleDateFormat("MMM", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                // Both badges share the vertical span from size/1.45 to size/1.18 (about 496.6 to
                // 610.2 dp), padded by one text height above and below.
                val monthX = size / 3.3f
                val badgeTop = size / 1.45f
                val badgeBottom = size / 1.18f
                // The month badge spans width/1.2 either side of monthX (≈ 218 dp), using the
                // measured short month name.
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(monthX) - textBounds!!.width() / 1.2f,
                        dpToPx(badgeTop) - textBounds!!.height(),
                        textBounds!!.width() / 1.2f + dpToPx(monthX),
                        dpToPx(badgeBottom) + textBounds!!.height()
                    ),
                    120.0f,
                    120.0f,
                    this
                )
                style = Paint.Style.FILL
                color = Color.parseColor("#EEEFEF")
                canvas.drawText(
                    currentText,
                    dpToPx(monthX) - textBounds!!.width() / 2.0f,
                    dpToPx(size) / 1.2f,
                    this
                )

                // Day of month
                shader = null
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                calendar?.apply {
                    // The day digits go inside the same badge above the month, at about size/3.25
                    // minus half the month width, with the baseline at size/1.35 ≈ 533 dp.
                    currentText = SimpleDateFormat("dd", Locale.US).format(time)
                } ?: return
                color = Color.parseColor("#EEEFEF")
                style = Paint.Style.FILL
                textSize = dpToPx(25f)
                canvas.drawText(
                    currentText,
                    dpToPx(size / 3.25f) - textBounds!!.width() / 2.0f,
                    dpToPx(size) / 1.35f,
                    this
                )

                // Weekday badge
                shader = null
                textSize = dpToPx(25f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                style = Paint.Style.STROKE
                strokeWidth = dpToPx(2f)
                color = Color.parseColor("#444444")
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                calendar?.apply {
                    currentText = SimpleDateFormat("EEE", Locale.US).format(time)
                } ?: return
                // The right badge is centred at size/1.3 ≈ 554 dp and padded by width/1.3 on each
                // side, using the month bounds still in textBounds; the weekday is not measured.
                val weekdayX = size / 1.3f
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(weekdayX) - textBounds!!.width() / 1.3f,
                        dpToPx(badgeTop) - textBounds!!.height(),
                        textBounds!!.width() / 1.3f + dpToPx(weekdayX),
                        dpToPx(badgeBottom) + textBounds!!.height()
                    ),
                    120.0f,
                    120.0f,
                    this
                )
                color = Color.parseColor("#EEEFEF")
                style = Paint.Style.FILL
                canvas.drawText(
                    currentText,
                    dpToPx(weekdayX) - textBounds!!.width() / 2.0f,
                    dpToPx(size) / 1.35f,
                    this
                )

                // Month under the weekday
                shader = null
                textSize = dpToPx(25f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                color = Color.parseColor("#EEEFEF")
                style = Paint.Style.FILL
                calendar?.apply {
                    currentText = SimpleDateFormat("MMM", Locale.US).format(time)
                } ?: return
                // The second line of the right badge repeats the short month, on the same baseline
                // as the left badge's month.
                canvas.drawText(
                    currentText,
                    dpToPx(weekdayX) - textBounds!!.width() / 2.0f,
                    dpToPx(size) / 1.2f,
                    this
                )

                // Hours
                shader = null
                textBounds = Rect()
                strokeWidth = dpToPx(2f)
                textSize = dpToPx(70f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                color = Color.parseColor("#3D4242")
                style = Paint.Style.STROKE
                calendar?.apply {
                    currentText = SimpleDateFormat("hh", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                val hourX = size / 2.5f
                val rowY = size / 1.25f
                val minuteX = size / 1.8f
                // One pill around hours and minutes: it starts a third of the hour width before
                // hourX, ends at minuteX plus 1.5 times that width, and reaches a third of the
                // text height below the baseline.
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(hourX) - textBounds!!.width() / 3.0f,
                        dpToPx(rowY) - textBounds!!.height() - textBounds!!.height() / 4,
                        textBounds!!.width() / 2.0f + (dpToPx(minuteX) + textBounds!!.width()),
                        textBounds!!.height() / 3.0f + dpToPx(rowY)
                    ),
                    120.0f,
                    120.0f,
                    this
                )
                shader = null
                // #FF004F red for the hours; the minutes follow in white.
                color = Color.parseColor("#FF004F")
                style = Paint.Style.FILL
                canvas.drawText(currentText, dpToPx(hourX), dpToPx(rowY), this)

                // Minutes
                shader = null
                strokeWidth = dpToPx(2f)
                textSize = dpToPx(70f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                color = Color.WHITE
                style = Paint.Style.FILL
                calendar?.apply {
                    currentText = SimpleDateFormat("mm", Locale.US).format(time)
                } ?: return
                canvas.drawText(currentText, dpToPx(minuteX), dpToPx(rowY), this)

                // Year
                textBounds = Rect()
                shader = null
                textSize = dpToPx(30f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                // Measures before the year is formatted, so textBounds holds the minute string's
                // bounds; the year is placed at the centre minus an eighth of that width.
                getTextBounds(currentText, 0, currentText.length, textBounds)
                color = Color.parseColor("#FF004F")
                style = Paint.Style.FILL
                calendar?.apply {
                    currentText = SimpleDateFormat("yyyy", Locale.US).format(time)
                } ?: return
                canvas.drawText(
                    currentText,
                    dpToPx(center) - textBounds!!.width() / 8.0f,
                    dpToPx(size / 1.15f),
                    this
                )
                shader = null
                // Shifts the origin by hourX (size/2.5) and scales by 0.8 for the animation.
                canvas.translate(hourX, 0f)
                canvas.scale(0.8f, 0.8f)
                canvas.save()
            } catch (e2: Exception) {
                e2.printStackTrace()
                return
            }
        }

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val intrinsicWidth = lottieDrawable.intrinsicWidth
                val intrinsicHeight = lottieDrawable.intrinsicHeight
                lottieDrawable.setBounds(
                    (-intrinsicWidth / 1.6).toInt(),
                    -intrinsicHeight,
                    intrinsicWidth / 2,
                    0
                )
            }
            lottieDrawable.draw(canvas)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Style 3: the year inside a yellow outlined pill, a large gradient hh:mm below it, then the
     * weekday with day and month. The animation is drawn at half scale, shifted right.
     */
    private fun drawYearStyle(canvas: Canvas) {
        val size = canvasSize.toFloat()
        try {
            // This estimate divides by 51.5. With n = 0.5 and size 720: 720 / 51.5 / 2 ≈ 6.99,
            // times 9.2 ≈ 64.3, times 0.5 ≈ 32.2 dp, about 64 px at density 2. The limits below
            // are then about -16 px left, -6 px top, width - 60 px right and height - 64 px
            // bottom.
            val clockSize = dpToPx(d_2.W() * 9.2f * (size / 51.5f / 2))
            if (d_2.U() < -clockSize / 4) {
                d_2.q0(-clockSize / 4)
            }
            if (d_2.V() < -clockSize / 10) {
                d_2.r0(-clockSize / 10)
            }
            if (d_2.U() > canvas.width - clockSize / 1.08f) {
                d_2.q0(canvas.width - clockSize / 1.08f)
            }
            if (d_2.V() > canvas.height - clockSize) {
                d_2.r0(canvas.height - clockSize)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val preview = isPreview
        val prefs = prefs
        // Unlike the other styles, positioning runs inside the Paint block's try, so a failure
        // there also skips the dial and the text.
        paint.apply {
            try {
                if (!preview && !isAodMode) {
                    d_2.q0(prefs?.getFloat("scaleWpPosX", 0f) ?: 0f)
                    d_2.r0(prefs?.getFloat("scaleWpPosY", 0f) ?: 0f)
                    d_2.s0(prefs?.getFloat("scaleWpKey", 0.5f) ?: 0.5f)
                    prefs?.putFloat("scaleWpPosX", d_2.U())
                    prefs?.putFloat("scaleWpPosY", d_2.V())
                    Log.d(logTag, "onDraw Not Preview WP ${d_2.U()}   ${d_2.V()}   ${d_2.W()}")
                    canvas.translate(d_2.U(), d_2.V())
                } else if (isAodMode && !preview) {
                    d_2.s0(prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f)
                    prefs?.putFloat("scaleAodPosX", d_2.U())
                    prefs?.putFloat("scaleAodPosY", d_2.V())
                    d_2.r0(prefs?.getFloat("scaleAodPosY", 0f) ?: 0f)
                    d_2.s0(prefs?.getFloat("scaleAODKey", 0.5f) ?: 0.5f)
                    Log.d(logTag, "onDraw Preview AOD ${d_2.U()}   ${d_2.V()}   ${d_2.W()}")
                    canvas.translate(d_2.U(), d_2.V())
                } else {
                    Log.d(logTag, "n ${d_2.U()}  ->else mPosX")
                    canvas.translate(d_2.U(), d_2.V())
                }
                canvas.scale(d_2.W(), d_2.W())
                canvas.save()
                shader = RadialGradient(
                    dpToPx(size) / 2.0f,
                    dpToPx(size) / 2.0f,
                    dpToPx(size) / 2.5f,
                    Color.parseColor("#3D3C3C"),
                    Color.parseColor("#000000"),
                    Shader.TileMode.CLAMP
                )
                canvas.drawCircle(dpToPx(size) / 2.0f, dpToPx(size) / 2.0f, dpToPx(size) / 2.5f, this)

                // Year badge
                shader = null
                textBounds = Rect()
                textSize = dpToPx(40f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                // The year is outlined with a 3 dp stroke in a diagonal yellow gradient.
                strokeWidth = dpToPx(3f)
                style = Paint.Style.STROKE
                calendar?.apply {
                    currentText = SimpleDateFormat("yyyy", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                val center = size / 2.0f
                val yearY = size / 1.5f
                shader = LinearGradient(
                    dpToPx(center) - textBounds!!.width() / 1.3f,
                    dpToPx(yearY) - size / 3.0f,
                    textBounds!!.width() / 1.3f + dpToPx(center),
                    textBounds!!.height() / 3.0f + dpToPx(yearY),
                    Color.parseColor("#FFDA26"),
                    Color.parseColor("#FAB61F"),
                    Shader.TileMode.CLAMP
                )
                // The pill extends width/1.3 either side of the centre and has 80 px corners.
                canvas.drawRoundRect(
                    RectF(
                        dpToPx(center) - textBounds!!.width() / 1.3f,
                        dpToPx(yearY) - textBounds!!.height() - textBounds!!.height() / 4,
                        textBounds!!.width() / 1.3f + dpToPx(center),
                        textBounds!!.height() / 3.0f + dpToPx(yearY)
                    ),
                    80.0f,
                    80.0f,
                    this
                )
                shader = null
                style = Paint.Style.FILL
                color = Color.WHITE
                canvas.drawText(
                    currentText,
                    dpToPx(center) - textBounds!!.width() / 2.0f,
                    dpToPx(yearY),
                    this
                )

                // Time
                shader = null
                textBounds = Rect()
                // 90 dp is the largest text size in any style. The text is filled with a
                // yellow-to-orange diagonal gradient spanning its measured width.
                textSize = dpToPx(90f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                calendar?.apply {
                    currentText = SimpleDateFormat("hh:mm", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                shader = LinearGradient(
                    dpToPx(center) - textBounds!!.width() / 2,
                    dpToPx(yearY) - textBounds!!.height(),
                    dpToPx(center) + textBounds!!.width() / 2,
                    dpToPx(yearY) + textBounds!!.height(),
                    Color.parseColor("#FBEF00"),
                    Color.parseColor("#E28A00"),
                    Shader.TileMode.CLAMP
                )
                style = Paint.Style.FILL
                // Baseline at size/1.25 = 576 dp. The gradient was placed around yearY, so its
                // colours are positioned relative to the year row rather than this baseline.
                canvas.drawText(
                    currentText,
                    dpToPx(center) - textBounds!!.width() / 2,
                    dpToPx(size / 1.25f),
                    this
                )

                // Weekday and date
                textBounds = Rect()
                shader = null
                color = Color.WHITE
                style = Paint.Style.FILL
                textSize = dpToPx(40f)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                calendar?.apply {
                    // Full weekday, two spaces, then the day and short month, on one centred line.
                    currentText = SimpleDateFormat("EEEE  dd MMM", Locale.US).format(time)
                } ?: return
                getTextBounds(currentText, 0, currentText.length, textBounds)
                canvas.drawText(
                    currentText,
                    dpToPx(center) - textBounds!!.width() / 2.0f,
                    dpToPx(size) / 1.1f,
                    this
                )
                // Shifts the origin size/2.5 right and halves the scale for the animation, as in
                // style 4.
                canvas.translate(size / 2.5f, 0f)
                canvas.scale(0.5f, 0.5f)
                canvas.save()
            } catch (e2: Exception) {
                e2.printStackTrace()
                return
            }
        }

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val intrinsicWidth = lottieDrawable.intrinsicWidth
                val intrinsicHeight = lottieDrawable.intrinsicHeight
                lottieDrawable.setBounds(
                    (-intrinsicWidth / 1.6).toInt(),
                    -intrinsicHeight,
                    intrinsicWidth / 2,
                    0
                )
            }
            lottieDrawable.draw(canvas)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Multiplies dp by the display density through TypedValue; for example, 40 dp at density 2.75
     * gives 110 px. Every layout number in the style methods passes through here, so the clock's
     * pixel size follows the screen density.
     */
    fun dpToPx(dp: Float): Float {
        // Convert dp to pixels
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    /**
     * Shared measurement rectangle. Many sections reassign it and fill it with getTextBounds, and
     * sections that do not measure reuse whatever bounds were stored last. It is null until the
     * first style method assigns it, so the !! uses throw if it is read earlier.
     */
    var textBounds: Rect? = null

    /**
     * Paints the whole canvas black, refreshes the calendar to now and dispatches on clockStyle. 3
     * goes to drawYearStyle and 4 to drawYearTimeStyle; any other value leaves only the black
     * fill.
     */
    @SuppressLint("CanvasSize")
    public override fun onDraw(canvas: Canvas) {
        // Draw the background


        paint.apply {
            style = Paint.Style.FILL
            color = Color.BLACK
            bounds.left = 0f
            bounds.top = 0f
            bounds.right = canvas.width.toFloat()
            bounds.bottom = canvas.height.toFloat()
            // Square-cornered fill over the full canvas, so any area the clock does not cover
            // stays black.
            canvas.drawRoundRect(bounds, 0f, 0f, paint)
        }


        // Refreshed once per frame, so every section of one frame formats the same instant.
        calendar = Calendar.getInstance()
        when (clockStyle) {
            0 -> drawHmsStyle(canvas)
            1 -> drawDateTimeStyle(canvas)
            2 -> drawWeekdayStyle(canvas)
            3 -> drawYearStyle(canvas)
            4 -> drawYearTimeStyle(canvas)
            5 -> drawAmPmStyle(canvas)
        }

        super.onDraw(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The outer catch only handles OutOfMemoryError, an Error that the inner Exception catch
        // does not receive.
        try {
            if (width > 0 || width > 0) {
                try {
                    val handlerRefreshEvent = Handler(Looper.getMainLooper())
                    // Each qualifying size change posts another RedrawRunnable, built with this
                    // view and a new main-looper Handler, to run 1000 ms later.
                    handlerRefreshEvent.postDelayed(
                        RedrawRunnable(this, handlerRefreshEvent),
                        1000L
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e2: OutOfMemoryError) {
            e2.printStackTrace()
        }
    }

    /**
     * True only while the animation is paused by onDetachedFromWindow, so onAttachedToWindow does
     * not resume an animation that was not running at detach time.
     */
    private var pausedOnDetach = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears the flag before resuming, so a later attach without a detach-time pause does
        // nothing.
        if (pausedOnDetach) {
            pausedOnDetach = false
            lottieDrawable.resumeAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // Pauses rather than cancels, so resumeAnimation continues from the same frame when the
        // view is attached again.
        if (lottieDrawable.isAnimating) {
            lottieDrawable.pauseAnimation()
            pausedOnDetach = true
        }
        super.onDetachedFromWindow()
    }

    /**
     * Receives onSingleClick when two ACTION_DOWN events come within doubleTapInterval. The
     * view-model constructor sets it; otherwise it stays null and taps are ignored.
     */
    var tapListener: TapListener? = null

    /**
     * Built with the field initializers, before any constructor body runs. ScaleListener is an
     * inner class, so it reads this instance's prefs and the shared mode flags.
     */
    val scaleDetector =
        ScaleGestureDetector(this.context, ScaleListener())

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Every event goes to the scale detector first, so pinches are tracked whatever the switch
        // below does with the same event.
        scaleDetector.onTouchEvent(ev)

        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val x = ev.x
                val y = ev.y
                // Stores the touch-down point in d_2.l0 and m0; ACTION_MOVE measures its delta
                // from there.
                d_2.l0 = x
                d_2.m0 = y
                activePointerId = ev.getPointerId(0)
                // A second tap within the interval counts as a double tap
                lastTapTime = if (System.currentTimeMillis() - lastTapTime < this.doubleTapInterval) {
                    tapListener?.onSingleClick()
                    0L
                } else {
                    System.currentTimeMillis()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                val x = ev.getX(pointerIndex)
                val y = ev.getY(pointerIndex)
                // While a pinch is in progress, movement does not drag the clock. The last point
                // is still updated, so the drag resumes without a jump when the pinch ends.
                if (!scaleDetector.isInProgress) {
                    val dx = x - d_2.l0
                    val dy = y - d_2.m0
                    // Adds the finger's delta to d_2.j0 and k0 and redraws; a move from x 300 to
                    // 320 adds 20 px. The next draw clamps the value, and outside preview it also
                    // reads and writes the stored keys.
                    d_2.j0 += dx
                    d_2.k0 += dy
                    invalidate()
                }
                d_2.l0 = x
                d_2.m0 = y
                return true
            }

            // Lifting the last finger ends the drag, and the next ACTION_DOWN picks up a new
            // pointer id.
            MotionEvent.ACTION_UP -> activePointerId = -1

            MotionEvent.ACTION_POINTER_UP -> {
                // Index of the pointer that went up, taken from the action's index bits.
                val pointerIndex =
                    ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                if (ev.getPointerId(pointerIndex) == activePointerId) {
                    // If the lifted pointer was driving the drag, the drag switches to the other
                    // of the first two pointers and restarts its delta from that pointer's
                    // position, so the clock does not jump.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    d_2.l0 = ev.getX(newPointerIndex)
                    d_2.m0 = ev.getY(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }

            MotionEvent.ACTION_CANCEL -> activePointerId = -1
        }

        // Returning true for every action keeps this view receiving the rest of each gesture.
        return true
    }

    /**
     * Pinch handler: it changes the shared scale and stores it for the current mode.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            try {
                // Multiplies the shared scale by the pinch factor, then clamps it to 0.3..0.6: 0.5
                // × 1.4 = 0.7 becomes 0.6, and 0.5 × 0.5 = 0.25 becomes 0.3. Because the lower
                // check is written as !(0.3f < n0), a NaN also becomes 0.3.
                d_2.n0 *= detector.scaleFactor
                d_2.n0 = if (d_2.n0 > 0.6f) 0.6f else d_2.n0
                d_2.n0 = if (!(0.3f < d_2.n0)) 0.3f else d_2.n0
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return true
            }
            try {
                // Stores the scale under the wallpaper or AOD key that matches the mode, and the
                // next draw in that mode reads it back. In preview nothing is stored.
                if ((!isAodMode) && !isPreview) {
                    prefs?.putFloat("scaleWpKey", d_2.n0)
                } else if (isAodMode && !isPreview) {
                    prefs?.putFloat("scaleAODKey", d_2.n0)
                }
                invalidate()
            } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
            // Returning true tells the detector the factor was used, so the next factor is
            // measured from this event.
            return true
        }
    }

    /**
     * Mode flags shared by all instances and visible from Java as static fields. Preview is
     * assumed until a constructor sets them.
     */
    companion object {
        @JvmField
        var isAodMode = false

        @JvmField
        var isPreview = true
    }
}
