/*
 * Draws an analog clock over a wallpaper fill, using one of twelve drawable sets chosen from a
 * style number and four position numbers, and lets the user drag and pinch it. Construction runs
 * initialize, which loads the drawables, builds a ClockHands renderer and starts a one-second
 * refresh loop on a main-thread Handler; the loop keeps calling setTime until the view is
 * detached. Each onDraw reads colours, sizes and switches from PreferenceStore2, then moves and
 * scales the canvas by stored values or by the shared d_2 fields. It then draws the face and has
 * the renderer draw the hands for the current Calendar. Touch input goes to a ScaleGestureDetector
 * and a drag handler, which change those d_2 fields and save some of them to preferences, and a
 * second press within 200 ms reports a tap to the TapListener.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.window.layout.d_2
import clock.face.ClockHands
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.DigitalClock
import androidx.core.content.ContextCompat.getDrawable
import listener.TapListener
import app.prefs.PreferenceStore2
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

class CommonClockView : View {
    /**
     * Preference source for every colour, size, switch and saved offset; it is created in
     * initialize, so all reads go through safe calls until then.
     */
    private var settings: PreferenceStore2? = null
    private var backgroundDrawable: Drawable? = null
    private var faceDrawable: Drawable? = null
    private var hourHandDrawable: Drawable? = null
    private var minuteHandDrawable: Drawable? = null
    private var secondHandDrawable: Drawable? = null

    /**
     * Computed in applySettings and used only as the radius of the solid-colour clock background
     * circle.
     */
    private var clockRadius: Int = 0
    /**
     * Read from preferences rather than from the measured view size, so the drawing size does not
     * follow this view's layout.
     */
    private var deviceWidth: Int = 0
    private var deviceHeight: Int = 0
    private var clockDiameter: Int = 0

    private var wallpaperPaint: Paint? = null
    private var clockPaint: Paint? = null
    private var strokeWidth: Int = 0

    /**
     * The four positions and clockStyle together choose the drawable set in initialize; they stay
     * 0 when the short constructors are used.
     */
    private var dayPosition: Int? = 0
    private var hourPosition: Int? = 0
    private var minutePosition: Int? = 0
    private var secondPosition: Int? = 0
    private var clockStyle: Int? = 0
    private var autoUpdate = true // Set true to update automatically, false for manual
    /**
     * Uses the main looper, so the refresh callback and its invalidate run on the UI thread.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable { refreshTime(this@CommonClockView) }

    private var clockRenderer: ClockHands? = null
    private var calendar: Calendar? = null
    private var scaleDetector: ScaleGestureDetector? = null

    /**
     * Read only by the drag handler, which saves drag offsets when aod is true and preview is
     * false; onDraw checks the DigitalClock flags instead.
     */
    private var preview: Boolean = true
    private var aod: Boolean = false

    /**
     * Handed out by getAdapterContext; onScale sets its scale, and nothing else in this class
     * reads it.
     */
    private val scaleMatrix: Matrix = Matrix()
    /**
     * Id of the pointer whose position the drag deltas are measured from, or INVALID_POINTER_ID
     * when no finger is down.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    /**
     * Initializes view properties and configurations
     */
    private fun initialize(context: Context) {
        // The position and style values are read once here, so changing the fields later has no
        // effect until initialize runs again.
        val position1 = dayPosition
        val position2 = minutePosition
        val position3 = hourPosition
        val position4 = secondPosition
        try {
            settings = PreferenceStore2(context)
            // The defaults are the view's current height and width, which Android reports as 0
            // before the first layout.
            deviceHeight = settings?.getInt("deviceHeight", height) ?: 0
            deviceWidth = settings?.getInt("deviceWidth", width) ?: 0
            wallpaperPaint = Paint()
            clockPaint = Paint()
            // Twice the width, so clockDiameter / 4 in onDraw equals half the width, the middle of
            // the square face bounds; for example, width 1080 gives 2160 and a centre at 540.
            clockDiameter = (deviceWidth * 2)

            try {
                Log.d("clockCheck", "previewPosS: $position4")
                Log.d("clockCheck", "previewPosH: $position3")
                Log.d("clockCheck", "previewPosM: $position2")
                Log.d("clockCheck", "previewPosD: $position1")

                // A set is used only when the style and all four positions hold the same number N
                // (0 to 11), and then set N + 1 is loaded. For example, style 3 with every
                // position 3 loads the analog_4 drawables, while style 3 with the hour position 2
                // falls through to the final else and loads set 1.
                if (clockStyle == 0 && position1 == 0 && position4 == 0 && position3 == 0 && position2 == 0) {
                    secondHandDrawable = getDrawable(context, R.drawable.s_analog_1)
                    hourHandDrawable = getDrawable(context, R.drawable.h_analog_1)
                    minuteHandDrawable = getDrawable(context, R.drawable.m_analog_1)
                    faceDrawable = getDrawable(context, R.drawable.d_analog_1)
                } else if (clockStyle == 1 && position1 == 1 && position4 == 1 && position3 == 1 && position2 == 1) {
                    secondHandDrawable = getDrawable(context, R.drawable.s_analog_2)
                    hourHandDrawable = getDrawable(context, R.drawable.h_analog_2)
                    minuteHandDrawable = getDrawable(context, R.drawable.m_analog_2)
                    faceDrawable = getDrawable(context, R.drawable.d_analog_2)
                } else if (clockStyle == 2 && position1 == 2 && position4 == 2 && position3 == 2 && position2 == 2) {
                    secondHandDrawable = getDrawable(context, R.drawable.s_analog_3)
                    hourHandDrawable = getDrawable(context, R.drawable.h_analog_3)
                    minuteHandDrawable = getDrawable(context, R.drawable.m_analog_3)
                    faceDrawable = getDrawable(context, R.drawable.d_analog_3)
                } else if (clockStyle == 3 && position1 == 3 && position4 == 3 && position3 == 3 && position2 == 3) {
                    secondHandDrawable = getDrawable(context, R.drawable.s_analog_4)
                    hourHandDrawable = getDrawable(context, R.drawable.h_analog_4)
                    minuteHandDrawable = getDrawable(context, R.drawable.m_analog_4)
                    faceDrawable = getDrawable(context, R.drawable.d_analog_4)
                } else if (clockStyle == 4 && position1 == 4 && position4 == 4 && position3 == 4 && position2 == 4) {
                    secondHandDrawable = getDrawable(context, R.drawable.s_analog_5)
                    hourHandDrawable = getDrawable(context, R.drawable.h_analog_5)
                    minuteHandDrawable = getDrawable(context, R.drawable.m_analog_5)
                    faceDrawable = getDrawable(context, R.drawable.d_analog_5)
                } else if (clockStyle == 5 && position1 == 5 && position4 == 5 && position3 == 5 && position2 == 5) {
                    secondHandDrawable = getDrawable(context, R.drawable.s_analog_6)
                    hourHandDrawable = getDrawable(context, R.drawable.h_analog_6)
                    minuteHandDrawable = getDrawable(context, R.drawable.m_analog_6)
                    faceDrawable = getDrawable(context, R.drawable.d_analog_6)
                } else if (clockStyle == 6 && position1 == 6 && position4 == 6 && position3 == 6 && position2 == 6) {
                    secondHandDrawable = getDrawable(context, R.drawable.s_analog_7)
                    hourHandDrawable = getDrawable(context, R.drawable.h_analog_7)
                    minuteHandDrawable = getDrawable(context, R.drawable.m_analog_7)
                    faceDrawable = getDrawable(context, R.drawable.d_analog_7)
                } else if (clockStyle == 7 && position1 == 7 && position4 == 7 && position3 == 7 && position2 == 7) {
                    secondHandDrawable = getDrawable(context, R.drawable.s_analog_8)
                    hourHandDrawable = getDrawable(context, R.drawable.h_analog_8)
                    minuteHandDrawable = getDrawable(context, R.drawable.m_analog_8)
                    faceDrawable = getDrawable(context, R.drawable.d_analog_8)
                } else if (clockStyle == 8 && position1 == 8 && position4 == 8 && position3 == 8 && position2 == 8) {
                    secondHandDrawable = getDrawable(context, R.drawable.s_analog_9)
                    hourHandDrawable = getDrawable(context, R.drawable.h_analog_9)
                    minuteHandDrawable = getDrawable(context, R.drawable.m_analog_9)
                    faceDrawable = getDrawable(context, R.drawable.d_analog_9)
                } else if (clockStyle == 9 && position1 == 9 && position4 == 9 && position3 == 9 && position2 == 9) {
                    secondHandDrawable = getDrawable(context, R.drawable.s_analog_10)
                    hourHandDrawable = getDrawable(context, R.drawable.h_analog_10)
                    minuteHandDrawable = getDrawable(context, R.drawable.m_analog_10)
                    faceDrawable = getDrawable(context, R.drawable.d_analog_10)
                } else if (clockStyle == 10 && position1 == 10 && position4 == 10 && position3 == 10 && position2 == 10) {
                    secondHandDrawable = getDrawable(context, R.drawable.s_analog_11)
                    hourHandDrawable = getDrawable(context, R.drawable.h_analog_11)
                    minuteHandDrawable = getDrawable(context, R.drawable.m_analog_11)
                    faceDrawable = getDrawable(context, R.drawable.d_analog_11)
                } else if (clockStyle == 11 && position1 == 11 && position4 == 11 && position3 == 11 && position2 == 11) {
                    secondHandDrawable = getDrawable(context, R.drawable.s_analog_12)
                    hourHandDrawable = getDrawable(context, R.drawable.h_analog_12)
                    minuteHandDrawable = getDrawable(context, R.drawable.m_analog_12)
                    faceDrawable = getDrawable(context, R.drawable.d_analog_12)
                } else {
                    secondHandDrawable = getDrawable(context, R.drawable.s_analog_1)
                    hourHandDrawable = getDrawable(context, R.drawable.h_analog_1)
                    minuteHandDrawable = getDrawable(context, R.drawable.m_analog_1)
                    faceDrawable = getDrawable(context, R.drawable.d_analog_1)
                }

                backgroundDrawable = getDrawable(context, R.drawable.color_black)

                // A new detector is created on each initialize call, so a view built through a
                // position constructor replaces the one made during init.
                scaleDetector = ScaleGestureDetector(context, ScaleListener())

                calendar = Calendar.getInstance()
                // The renderer receives the hand drawables chosen above, so it must be built after
                // the selection; the OOM branch rebuilds it with the default hands.
                clockRenderer = ClockHands(context, hourHandDrawable, minuteHandDrawable, secondHandDrawable)
                clockRenderer?.enableSmoothSeconds()

                // Starts the refresh loop during construction, before the view is attached to a
                // window.
                setAutoUpdate(true)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                Log.d("Logger", "outOfMemory->MainClock")
                try {
                    secondHandDrawable = getDrawable(context, R.drawable.default_second_hand)
                    hourHandDrawable = getDrawable(context, R.drawable.default_hour_hand)
                    minuteHandDrawable = getDrawable(context, R.drawable.default_minute_hand)
                    faceDrawable = getDrawable(context, R.drawable.default_face)
                    backgroundDrawable = getDrawable(context, R.drawable.color_black)

                    scaleDetector = ScaleGestureDetector(context, ScaleListener())

                    calendar = Calendar.getInstance()
                    clockRenderer = ClockHands(context, hourHandDrawable, minuteHandDrawable, secondHandDrawable)
                    clockRenderer?.enableSmoothSeconds()

                    setAutoUpdate(true)
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from every onDraw to give the drawables their bounds and to keep the d_2 drag offsets
     * inside the screen.
     */
    private fun applySettings() {
        try {
            clockRadius = (deviceWidth - strokeWidth) / 2
            strokeWidth = settings?.getInt("seekBarStroke", 0) ?: 0
            settings?.getInt("seekBarClockBg", 0)
            settings?.getInt("seekBarNeedle", 0)
            // Face and hand drawables share one square of width × width at the origin; the canvas
            // transform in onDraw then positions and scales it.
            faceDrawable?.setBounds(0, 0, deviceWidth, deviceWidth)
            secondHandDrawable?.setBounds(0, 0, deviceWidth, deviceWidth)
            minuteHandDrawable?.setBounds(0, 0, deviceWidth, deviceWidth)
            hourHandDrawable?.setBounds(0, 0, deviceWidth, deviceWidth)

            // Works out to d_2.n0 × deviceWidth. For example, n0 = 0.5 and width 1080 give 0.5 ×
            // 10 × 108 = 540.
            val scaledSize = (d_2.n0 * 10 * (deviceWidth / 5.0f / 2.0f)).toInt()

            // Clamps the offsets from the drag handler. With width 1080, height 2340 and
            // scaledSize 540, j0 is limited to 0..540 and k0 to 0..1710 (1170 − 540 + 1080).
            if (d_2.j0 < 0) d_2.j0 = 0.0f
            if (d_2.k0 < 0) d_2.k0 = 0.0f
            if (d_2.j0 > deviceWidth - scaledSize) d_2.j0 = (deviceWidth - scaledSize).toFloat()
            if (d_2.k0 > deviceHeight / 2.0f - scaledSize + deviceWidth) d_2.k0 =
                deviceHeight / 2.0f - scaledSize + deviceWidth
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the clock background and hands based on user settings.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // When the actionScreen preference is false, nothing is drawn, and the view only
            // requests another frame.
            if (settings?.getBoolean("actionScreen", true) != true) {
                invalidate()
                return
            }

            wallpaperPaint?.color = Color.parseColor(settings?.getString(
                "WallpaperColor",
                "#000000"
            ))
            wallpaperPaint?.style = Paint.Style.FILL_AND_STROKE
            wallpaperPaint?.strokeWidth =
                (settings?.getInt("seekBarWallpaper", 0) ?: 0).toFloat()
            // A missing EnableWallpaper value counts as enabled, because only an explicit false
            // skips the wallpaper.
            if (settings?.getBoolean("EnableWallpaper", true) != false) {
                // A true isWallpaperColor fills the whole device area with the stored
                // WallpaperColor; otherwise the color_black drawable is stretched over it.
                if (settings?.getBoolean("isWallpaperColor", false) == true) {
                    canvas.drawRect(
                        0f, 0f, deviceWidth.toFloat(),
                        deviceHeight.toFloat(), wallpaperPaint ?: return
                    )
                } else {
                    backgroundDrawable?.setBounds(0, 0, deviceWidth, deviceHeight)
                    backgroundDrawable?.draw(canvas)
                }
            }

            clockPaint?.color = Color.parseColor(
                settings?.getString(
                    "ClockBgColor",
                    "#000000"
                )
            )
            clockPaint?.style = Paint.Style.FILL_AND_STROKE
            clockPaint?.strokeWidth = (settings?.getInt("seekBarClockBg", 0) ?: 0).toFloat()

            // Must run before the transform and the face draw, because it sets the drawable bounds
            // and the radius those steps use.
            applySettings()

            // Outside preview, the offset and scale come from preferences saved for AOD or
            // wallpaper mode, with 0.5 as the default scale. In preview, they come from the live
            // d_2 values that touch input changes. The translate comes before the scale, so the
            // offsets are in unscaled pixels and the face shrinks toward the translated origin.
            if (!DigitalClock.previewMode) {
                if (DigitalClock.aodMode) {
                    canvas.translate(
                        settings?.getFloat("scaleAodPosX", 0f) ?: 0f,
                        settings?.getFloat("scaleAodPosY", 0f) ?: 0f
                    )
                    val scale = settings?.getFloat("scaleAODKey", 0.5f) ?: 0.5f
                    canvas.scale(scale, settings?.getFloat("scaleAODKey", 0.5f) ?: 0.5f)
                } else {
                    canvas.translate(
                        settings?.getFloat("scaleWpPosX", 0f) ?: 0f,
                        settings?.getFloat("scaleWpPosY", 0f) ?: 0f
                    )
                    val scale = settings?.getFloat("scaleWpKey", 0.5f) ?: 0.5f
                    canvas.scale(scale, settings?.getFloat("scaleWpKey", 0.5f) ?: 0.5f)
                }
            } else {
                canvas.translate(d_2.j0, d_2.k0)
                canvas.scale(d_2.n0, d_2.n0)
            }

            // Like the wallpaper, the clock background is drawn unless EnableClockBg is explicitly
            // false, either as a circle in ClockBgColor or as the face drawable.
            if (settings?.getBoolean("EnableClockBg", true) != false) {
                if (settings?.getBoolean("isClockBgColor", false) == true) {
                    canvas.drawCircle(
                        (deviceWidth / 2).toFloat(), (deviceWidth / 2).toFloat(),
                        clockRadius.toFloat(), clockPaint ?: return
                    )
                } else {
                    faceDrawable?.draw(canvas)
                }
            }

            // Both coordinates are deviceWidth / 2, the centre of the face bounds. A null calendar
            // or a null paint above ends the frame through the elvis return without drawing the
            // hands.
            clockRenderer?.drawHands(
                canvas, clockDiameter / 4, clockDiameter / 4,
                calendar ?: return
            )
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pinch handling for the shared d_2.n0 factor that onDraw uses in preview.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
            try {
                // The factor is multiplied by each gesture step and then clamped to 0.3..1.0. For
                // example, 0.9 × 1.2 = 1.08 is stored as 1.0.
                d_2.n0 *= scaleDetector.scaleFactor
                d_2.n0 = max(0.3f, min(d_2.n0, 1.0f))

                getAdapterContext().setScale(d_2.n0, d_2.n0)
                // Only the AOD key is saved here, and only when the DigitalClock flags show AOD
                // outside preview; no wallpaper scale key is written by this listener.
                if (DigitalClock.aodMode && !DigitalClock.previewMode) {
                    settings?.putFloat("scaleAODKey", d_2.n0)
                }

                invalidate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            // The detector receives every event before the switch below, so it can tell whether a
            // pinch is in progress when a move arrives.
            scaleDetector?.onTouchEvent(event)

            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    val x = event.x
                    val y = event.y
                    // Records the press point as the reference that the next move measures its
                    // delta from.
                    d_2.l0 = x
                    d_2.m0 = y
                    activePointerId = event.getPointerId(0)
                    Log.d("Logger", "onTouchEvent-> clock")

                    // Two presses less than doubleTapInterval ms apart call the listener. For
                    // example, presses at 1000 and 1150 ms are 150 ms apart, so the listener is
                    // called and lastTapTime is reset to 0. A third press at 1300 then starts a
                    // new pair instead of matching the second one.
                    lastTapTime = if (System.currentTimeMillis() - lastTapTime < doubleTapInterval) {
                        viewModel?.onSingleClick() // Double tap detected
                        0
                    } else {
                        System.currentTimeMillis()
                    }
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    try {
                        // Extracts the index of the finger that was lifted from the packed action
                        // value.
                        val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                        val pointerId = event.getPointerId(pointerIndex)

                        // When the tracked finger lifts, tracking moves to the other index (0 or
                        // 1) and the reference point is reset to it, so the next move does not
                        // jump by the distance between the fingers.
                        if (pointerId == activePointerId) {
                            val newPointerIndex = if (pointerIndex == 0) 1 else 0
                            d_2.l0 = event.getX(newPointerIndex)
                            d_2.m0 = event.getY(newPointerIndex)
                            activePointerId = event.getPointerId(newPointerIndex)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    try {
                        // Reads pointer index 0, whichever finger that is.
                        val currentX = event.x
                        val currentY = event.y

                        // While a pinch is in progress, the drag offsets are left unchanged, so
                        // two-finger scaling does not also move the clock.
                        if (scaleDetector!!.isInProgress) {
                            // Consume touch event while scaling
                        } else {
                            val dx = currentX - d_2.l0
                            val dy = currentY - d_2.m0

                            d_2.j0 += dx
                            d_2.k0 += dy
                            invalidate()
                        }

                        // Uses the aod and preview fields, which only the preview constructor,
                        // setAOD and setPreview change; the lock-screen constructor leaves preview
                        // true, so nothing is saved there.
                        if (aod && !preview) {
                            settings?.putFloat("scaleAodPosX", d_2.j0)
                            settings?.putFloat("scaleAodPosY", d_2.k0)
                        }
                        // Writes 0 under position_value on every move, whether or not a pinch is
                        // in progress.
                        settings?.putInt("position_value", 0)
                        // The reference point is updated even during a pinch, so dragging resumes
                        // from the current finger position afterwards.
                        d_2.l0 = currentX
                        d_2.m0 = currentY
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this view.
        return true
    }


    /**
     * Returns the matrix itself, so callers see later scale changes from onScale.
     */
    fun getAdapterContext(): Matrix {
        return scaleMatrix
    }

    /**
     * Set only by the lock-screen constructor; otherwise it stays null and tap detection calls
     * nothing.
     */
    private var viewModel: TapListener? = null

    /**
     * Holds 0 after a detected pair, so the next press always starts a new pair.
     */
    private var lastTapTime: Long = 0 // Timestamp of the last tap

    /**
     * Measured in milliseconds, the same unit as System.currentTimeMillis.
     */
    private val doubleTapInterval = 200 // Set your desired interval

    @SuppressLint("DrawAllocation")
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Constructor for live wallpaper preview.
     */
    constructor(
        context: Context, day: Int, hour: Int, minute: Int, second: Int, style: Int,
        preview: Boolean, aod: Boolean
    ) : this(context) {
        dayPosition = day
        hourPosition = hour
        minutePosition = minute
        secondPosition = second
        clockStyle = style
        this.preview = preview
        this.aod = aod
        Log.d("isPreview", preview.toString())
        // Runs after init has already called initialize with all positions at 0, so this second
        // call replaces the drawables, renderer and detector using the given values.
        initialize(context)
    }

    /**
     * Constructor for lock screen clock.
     */
    constructor(
        context: Context, day: Int, hour: Int, minute: Int, second: Int,
        style: Int, viewModel: LockScreenOffViewModel?
    ) : this(context) {
        // Leaves preview and aod at their defaults of true and false.
        this.viewModel = viewModel
        dayPosition = day
        hourPosition = hour
        minutePosition = minute
        secondPosition = second
        clockStyle = style
        initialize(context)
    }

    /**
     * Runs during every constructor, right after the super call and before any secondary
     * constructor body, so it always sees the default zero style and positions.
     */
    init {
        initialize(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the refresh loop when the view is attached again after being detached.
        if (autoUpdate) setTime(Calendar.getInstance())
    }

    override fun onDetachedFromWindow() {
        // Removes the pending refresh, which ends the self-posting loop; without this, the handler
        // would keep calling setTime on a detached view.
        refreshHandler.removeCallbacks(refreshRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Only delegates to View; the drawing size comes from the stored device dimensions.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Sets the time to display and invalidates the view.
     */
    fun setTime(time: Calendar?) {
        // Replaces the calendar object instead of changing it, so the renderer gets the new
        // instance on the next onDraw.
        calendar = time
        invalidate()
        if (autoUpdate) {
            // Clearing before posting keeps at most one refresh pending, however often setTime is
            // called. The runnable calls refreshTime, which calls setTime again, giving an update
            // each second.
            refreshHandler.removeCallbacks(refreshRunnable)
            refreshHandler.postDelayed(refreshRunnable, 1000L)
        }
    }

    /**
     * Sets the time to display and invalidates the view.
     */
    fun setTime(time: Long) {
        // Changes the existing calendar in place and does not reschedule; if calendar is still
        // null, nothing changes except the redraw request.
        calendar?.timeInMillis = time
        invalidate()
    }

    /**
     * Sets the auto update state and updates the view.
     */
    fun setAutoUpdate(autoUpdate: Boolean) {
        this.autoUpdate = autoUpdate
        // Always sets the time once. With false, no new refresh is posted, and a refresh already
        // pending still runs once, but it does not post another.
        setTime(Calendar.getInstance())
    }

    fun setPreview(preview: Boolean) {
        // Affects only whether the drag handler saves offsets; onDraw follows
        // DigitalClock.previewMode.
        this.preview = preview
    }

    fun setAOD(aod: Boolean) {
        this.aod = aod
    }

    companion object {
        /**
         * Refresh the time of the clock to the current time.
         */
        fun refreshTime(clockView: CommonClockView) {
            // The refresh runnable calls this; each call fetches a fresh Calendar, and setTime
            // schedules the next call while autoUpdate is true.
            clockView.setTime(Calendar.getInstance())
        }
    }
}
