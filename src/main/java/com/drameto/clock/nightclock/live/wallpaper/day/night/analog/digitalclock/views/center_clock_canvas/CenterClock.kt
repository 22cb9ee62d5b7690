/*
 * Draws an analog clock from a face drawable and three hand drawables, chosen by the stored
 * "CurrentClock" index, and keeps it ticking once a second. init opens the settings store, reads
 * the sizes, loads the drawables and builds a ClockHands helper. Each onDraw then rereads colors,
 * stroke widths, position and scale from settings, clamps them in updateLayout, and draws a filled
 * circle or the face, followed by the hands. Ticking is a chain of main-thread posts that setTime
 * starts while autoUpdate is true; it is stopped on detach and resumed on attach. scalePosX and
 * scalePosY live in the companion object, so every instance shares them, and updateLayout writes
 * them back to settings.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.center_clock_canvas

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
import android.view.View
import clock.face.ClockHands
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import androidx.core.content.ContextCompat as DrawableLoader
import java.util.Calendar
import app.prefs.PreferenceStore2

class CenterClock : View {

    /**
     * Only the XML-inflation constructor is declared, so the view is built from a layout. Property
     * initializers, including tickHandler and tickRunnable, run before init is called here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.init(context)
    }

    private var faceDrawable: Drawable? = null
    private var secondHand: Drawable? = null
    private var hourHand: Drawable? = null
    private var minuteHand: Drawable? = null

    private var wallpaperPaint: Paint? = null
    private var clockBgPaint: Paint? = null
    /**
     * Side length in pixels for the face and hand bounds, taken from the stored "deviceWidth".
     */
    private var size = 0
    /**
     * Taken from the stored "deviceHeight" and used only to set the upper limit of scalePosY in
     * updateLayout.
     */
    private var deviceHeight = 0
    private var clockDrawer: ClockHands? = null
    private var calendar: Calendar? = null
    /**
     * While true, each setTime call schedules another refresh one second later.
     */
    private var autoUpdate = true
    private var radius = 0
    /**
     * Twice size, so diameter / 4 in onDraw is size / 2, the center of the size-by-size bounds
     * given to the drawables.
     */
    private var diameter = 0
    private var strokeWidth = 0


    private var settings: PreferenceStore2? = null

    /**
     * Called from the constructor and again from updateClock, so every field it sets is replaced
     * on each call. The outer try catches failures from the settings store or from the sizes. The
     * inner try catches only OutOfMemoryError while the chosen drawables load, and then switches
     * to the default set.
     */
    private fun init(context: Context) {
        try {
            this.settings = PreferenceStore2(context)
            // The fallback arguments height and width are the view's current size, which is 0
            // while the constructor is still running.
            this.deviceHeight = settings?.getInt("deviceHeight", height) ?: 0
            this.size = settings?.getInt("deviceWidth", width) ?: 0
            this.wallpaperPaint = Paint()
            this.clockBgPaint = Paint()
            this.diameter = this.size * 2
            try {
                Log.d(
                    "CurrentClock", "init: " + settings?.getInt(
                        "CurrentClock",
                        0
                    )
                )
                // Chooses one of seven drawable sets by index 0 to 6. For any other value, or a
                // null settings store, no branch runs. The hand and face fields then keep their
                // previous values, which are null on the first call.
                when (settings?.getInt("CurrentClock", 0)) {
                    0 -> {
                        this.secondHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.s_analog_1
                        )
                        this.hourHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.h_analog_1
                        )
                        this.minuteHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.m_analog_1
                        )
                        this.faceDrawable = DrawableLoader.getDrawable(
                            context,
                            R.drawable.d_analog_1
                        )
                    }
                    1 -> {
                        this.secondHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.s_analog_2
                        )
                        this.hourHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.h_analog_2
                        )
                        this.minuteHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.m_analog_2
                        )
                        this.faceDrawable = DrawableLoader.getDrawable(
                            context,
                            R.drawable.d_analog_2
                        )
                    }
                    2 -> {
                        this.secondHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.s_analog_3
                        )
                        this.hourHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.h_analog_3
                        )
                        this.minuteHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.m_analog_3
                        )
                        this.faceDrawable = DrawableLoader.getDrawable(
                            context,
                            R.drawable.d_analog_3
                        )
                    }
                    3 -> {
                        this.secondHand =
                            DrawableLoader.getDrawable(context, R.drawable.s_analog_4)
                        this.hourHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.h_analog_4
                        )
                        this.minuteHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.m_analog_4
                        )
                        this.faceDrawable = DrawableLoader.getDrawable(
                            context,
                            R.drawable.d_analog_4
                        )
                    }
                    4 -> {
                        this.secondHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.s_analog_5
                        )
                        this.hourHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.h_analog_5
                        )
                        this.minuteHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.m_analog_5
                        )
                        this.faceDrawable = DrawableLoader.getDrawable(
                            context,
                            R.drawable.d_analog_5
                        )
                    }
                    5 -> {
                        this.secondHand =
                            DrawableLoader.getDrawable(context, R.drawable.s_analog_3)
                        this.hourHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.h_analog_6
                        )
                        this.minuteHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.m_analog_6
                        )
                        this.faceDrawable = DrawableLoader.getDrawable(
                            context,
                            R.drawable.d_analog_6
                        )
                    }
                    6 -> {
                        this.secondHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.s_analog_7
                        )
                        this.hourHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.h_analog_7
                        )
                        this.minuteHand = DrawableLoader.getDrawable(
                            context,
                            R.drawable.m_analog_7
                        )
                        this.faceDrawable = DrawableLoader.getDrawable(
                            context,
                            R.drawable.d_analog_7
                        )
                    }
                }
                // ClockHands is given the three hands in hour, minute, second order.
                // setAutoUpdate(true) stores the current time and starts the one-second refresh
                // chain before init returns.
                this.calendar = Calendar.getInstance()
                this.clockDrawer = ClockHands(
                    context,
                    this.hourHand,
                    this.minuteHand,
                    this.secondHand
                ).apply {
                    enableSmoothSeconds()
                }
                setAutoUpdate(true)
                return
            } catch (e: OutOfMemoryError) {
                // Fall back to the lightweight default clock face
                e.printStackTrace()
                // Same steps as the normal path, but with the default drawables. The helper and
                // tick chain are rebuilt here because the normal path's steps after the when block
                // did not run.
                this.secondHand =
                    DrawableLoader.getDrawable(context, R.drawable.default_second_hand)
                this.hourHand = DrawableLoader.getDrawable(context, R.drawable.default_hour_hand)
                this.minuteHand =
                    DrawableLoader.getDrawable(context, R.drawable.default_minute_hand)
                this.faceDrawable = DrawableLoader.getDrawable(context, R.drawable.default_face)
                this.calendar = Calendar.getInstance()
                this.clockDrawer = ClockHands(
                    context,
                    this.hourHand,
                    this.minuteHand,
                    this.secondHand
                ).apply {
                    enableSmoothSeconds()
                }
                setAutoUpdate(true)
                return
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clamp margin in pixels, set from scaleKey and size. Example: scaleKey 0.5 and size 1080 give
     * 0.5 * 10 * (1080 / 5 / 2) = 540.
     */
    private var scaleStep = 0

    /**
     * Derives radius and the drawable bounds from size, then clamps the shared scale position.
     * onDraw calls it on every frame after reloading scaleKey, scalePosX and scalePosY from
     * settings.
     */
    private fun updateLayout() {
        try {
            // radius is computed before strokeWidth is read on the next line, so it uses the value
            // from the previous call. On the first call strokeWidth is 0 and radius is size / 2,
            // for example 540 for size 1080. With a stored stroke of 20, later calls give (1080 -
            // 20) / 2 = 530.
            radius = (size - strokeWidth) / 2
            strokeWidth = settings?.getInt("seekBarStroke", 0) ?: 0
            this.settings?.getInt("seekBarClockBg", 0)
            this.settings?.getInt("seekBarNeedle", 0)
            // Every drawable gets the same square bounds at the origin. The hand images therefore
            // share one frame with the face, and ClockHands positions them around the center it
            // receives.
            faceDrawable?.setBounds(0, 0, size, size)
            hourHand?.setBounds(0, 0, size, size)
            minuteHand?.setBounds(0, 0, size, size)
            secondHand?.setBounds(0, 0, size, size)
            scaleStep = (scaleKey * 10 * (size / 5f / 2f)).toInt()


            Log.d(
                "clockView", "  displayWidth  X${size}" +
                        "  X $scalePosX  xXes $scaleStep DW ${faceDrawable?.intrinsicWidth}"
            )

            Log.d(
                "clockView", "  displayHeight Y ${deviceHeight}" +
                        " Y $scalePosY xXes $scaleStep")


            // Clamps X to 0..size - scaleStep. Example: size 1080 and scaleStep 540 give a maximum
            // of 540, so a stored 700 becomes 540.
            if (scalePosX < 0)
                scalePosX = 0f
            if (scalePosY < 0)
                scalePosY = 0f
            if (scalePosX > size - ((scaleStep))) {
                scalePosX = size - (scaleStep).toFloat()
            }
            // Y may extend past the view height. Example: deviceHeight 2340, scaleStep 540 and
            // size 1080 give 1170 - 540 + 1080 = 1710 as the upper limit.
            if (scalePosY > (deviceHeight / 2f) - (scaleStep).toFloat() + size) {
                scalePosY = (deviceHeight / 2f) - (scaleStep).toFloat() + size
            }

            // The clamped values are written back to settings. onDraw reads the stored values
            // right before updateLayout, so a stored out-of-range position is corrected before it
            // is used.
            settings?.putFloat("scalePosX", scalePosX)
            settings?.putFloat("scalePosY", scalePosY)

            Log.d(
                "clockView", "  reached radius $radius"
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the private matrix field declared below, the same instance on every call. Changes
     * made by one caller are therefore seen by later callers.
     */
    fun getAdapterContext(): Matrix {
        return this.matrix
    }

    /**
     * Rereads all settings on each frame, so a changed preference takes effect on the next redraw
     * without reloading the drawables. Only a changed "CurrentClock" needs updateClock.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            val actionScreen = this.settings?.getBoolean("actionScreen", true)
            when (actionScreen) {
                true -> {
                    try {

                        // Color.parseColor throws IllegalArgumentException for a malformed stored
                        // string. The inner catch only handles OutOfMemoryError, so the outer
                        // catch takes it, and nothing more is drawn in that frame.
                        wallpaperPaint?.color =
                            Color.parseColor(settings?.getString("WallpaperColor", "#000000"))
                        wallpaperPaint?.style = Paint.Style.FILL_AND_STROKE
                        wallpaperPaint?.strokeWidth = settings?.getInt("seekBarWallpaper", 0)?.toFloat() ?: 0f
                        clockBgPaint?.color =
                            Color.parseColor(settings?.getString("ClockBgColor", "#000000"))
                        clockBgPaint?.style = Paint.Style.FILL_AND_STROKE
                        clockBgPaint?.strokeWidth = settings?.getInt("seekBarClockBg", 0)?.toFloat() ?: 0f
                        scalePosX = settings?.getFloat("scalePosX", 0f) ?: 0f
                        scalePosY = settings?.getFloat("scalePosY", 0f) ?: 0f
                        // The stored scaleKey, default 0.5, replaces the companion default of 0.05
                        // before updateLayout uses it to compute scaleStep.
                        scaleKey = (settings?.getFloat("scaleKey", 0.5f) ?: 0.5f).toDouble()
                        updateLayout()


                        // The canvas is translated before it is scaled, so the offset is in screen
                        // pixels while everything drawn afterwards is shrunk to 35 percent.
                        // Example: on a 1080-wide canvas the clock starts 67.5 px in from the left
                        // and top, and a 1080 face appears 378 px wide.
                        canvas.translate(
                           (canvas.width / 16f) ,
                           (canvas.width / 16f)
                        )

                        canvas.scale(0.35f, 0.35f)

                        // Either the colored circle or the face drawable is drawn, never both.
                        // With the background disabled, only the hands are drawn.
                        if (settings?.getBoolean("EnableClockBg", true) != false) {
                            if (settings?.getBoolean("isClockBgColor", false) == true) {
                                // If clockBgPaint is null, the elvis return leaves onDraw before
                                // the hands are drawn.
                                canvas.drawCircle(
                                    (size / 2).toFloat(),
                                    (size / 2).toFloat(),
                                    radius.toFloat(),
                                    clockBgPaint ?: return
                                )
                            } else {
                                faceDrawable?.draw(canvas)
                            }
                        } else {
                            Log.d("clockView", "  disabled")
                        }
                        // The hands are centered at (size / 2, size / 2) in the scaled space. If
                        // calendar is null, onDraw returns without drawing them.
                        clockDrawer?.drawHands(
                            canvas,
                            diameter / 4,
                            diameter / 4,
                            calendar ?: return
                        )

                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    // When actionScreen is false, nothing is drawn and invalidate asks for another
                    // frame. The view therefore keeps redrawing until the setting turns true.
                    Log.d("clockView", "emptyDrawing")
                    invalidate()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (this.autoUpdate) {
            setTime(Calendar.getInstance())
        }
    }

    override fun onDetachedFromWindow() {
        tickHandler.removeCallbacks(tickRunnable)
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * ID of the pointer currently followed, or -1 when no pointer is down. It is shared between
     * the cases below.
     */
    var activePointerId = -1

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            // The mask 255 removes the pointer index bits from the action, so for example
            // ACTION_POINTER_UP for the second finger still matches its case.
            when (event.action and 255) {
                MotionEvent.ACTION_DOWN -> {
                    val x = event.x
                    val y = event.y
                    // Returning true on ACTION_DOWN claims the gesture, so this view receives the
                    // later events for the same gesture.
                    activePointerId = event.getPointerId(0)
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val x = event.x
                    val y = event.y
                    throw NullPointerException()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    activePointerId = -1
                    return true
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    // Kotlin infix calls evaluate left to right, so this is (action and mask) shr
                    // shift. Example: action 0x0106 gives index 1.
                    val pointerIndex =
                        event.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                    val pointerId = event.getPointerId(pointerIndex)
                    if (pointerId != activePointerId) {
                        return true
                    }
                    // The tracked pointer went up, so follow the other one
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    val x = event.getX(newPointerIndex)
                    val y = event.getY(newPointerIndex)
                    activePointerId = event.getPointerId(newPointerIndex)
                    return true
                }

                else -> return true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return true
    }

    /** Loads the clock now selected ("CurrentClock") and redraws. */
    fun updateClock(context: Context) {
        init(context)
        invalidate()
    }

    /**
     * Passing false stops further reposting but does not cancel a pending post. That post runs
     * once, calls setTime, and then sees autoUpdate false and posts nothing.
     */
    fun setAutoUpdate(autoUpdate: Boolean) {
        this.autoUpdate = autoUpdate
        setTime(Calendar.getInstance())
    }

    /**
     * Changes the existing calendar in place and redraws, without rescheduling. If calendar is
     * null, only the redraw happens.
     */
    fun setTime(timeInMillis: Long) {
        calendar?.timeInMillis = timeInMillis
        invalidate()
    }

    /**
     * The Calendar passed in replaces the current one. A null argument makes onDraw skip the hands
     * until a non-null calendar is set.
     */
    fun setTime(calendar: Calendar?) {
        this.calendar = calendar
        invalidate()
        if (this.autoUpdate) {
            // Each call posts the next refresh one second ahead, so the clock keeps ticking while
            // autoUpdate stays true and the view is attached. Each call replaces any refresh still
            // pending, so only one chain of posts runs.
            tickHandler.removeCallbacks(tickRunnable)
            tickHandler.postDelayed(tickRunnable, 1000L)
        }
    }

    /**
     * Posts to the main looper, so tickRunnable and its redraw run on the UI thread whatever
     * thread calls setTime.
     */
    private val tickHandler = Handler(Looper.getMainLooper())
    /**
     * Each run calls setTime with the current time, and setTime posts this runnable again while
     * autoUpdate is true.
     */
    private val tickRunnable = Runnable { setTime(Calendar.getInstance()) }

    private val matrix = Matrix()

    companion object {

        // These companion fields are shared by all CenterClock instances and are public. Each
        // onDraw loads them from settings before updateLayout clamps them and stores them back.
        var scalePosX = 0f
        var scalePosY = 0f
        // This default is used only until the first onDraw replaces it with the stored "scaleKey"
        // value.
        private var scaleKey = 0.05

    }
}
