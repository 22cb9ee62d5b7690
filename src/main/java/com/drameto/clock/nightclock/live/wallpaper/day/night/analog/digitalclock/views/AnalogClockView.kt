/*
 * Draws an analog clock from a dial and three hand drawables, each bounded to a size×size square
 * with the hands rotated about its centre by the current time, and lets the user drag and
 * pinch-scale it. Offset, scale and last touch live in the companion object, shared by all
 * instances. Touch and scale handling change them and call invalidate. onDraw then runs
 * applyOffset, which clamps the offset to the screen, stores it while unlocked, and moves and
 * scales the canvas before the dial and hands are drawn. onSizeChanged posts a ClockTicker on the
 * main-thread handler.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat.getDrawable
import clock.face.ClockTicker
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import java.time.LocalDateTime
import java.time.temporal.ChronoField
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import app.util2.AppUtils
import app.prefs.PreferenceStore2 as PrefsStore

@SuppressLint("UseCompatLoadingForDrawables", "CustomViewStyleable")
class AnalogClockView : View {

    @RequiresApi(Build.VERSION_CODES.O)
    var dateTime: LocalDateTime? = null
    var calendar: Calendar? = null

    var hour = 0
    var minute = 0
    var second = 0


    private var dialDrawable: Drawable? = null
    private var secondDrawable: Drawable? = null
    private var minuteDrawable: Drawable? = null
    private var hourDrawable: Drawable? = null


    /**
     * Created only when the device is unlocked at construction; while null, applyOffset stores
     * nothing.
     */
    private var prefs: PrefsStore? = null

    private val handler = Handler(Looper.getMainLooper())
    private var pointerId = -1
    private val scaleDetector: ScaleGestureDetector

    /**
     * Side in pixels of the square the dial and hands are drawn in, before scale; loadDrawables
     * replaces the default 500 with the screen width divided by 1.1.
     */
    private var size = 500

    constructor(context: Context?) : this(context, null) {
        try {
            val isLocked = context?.let { AppUtils.isDeviceLocked(it) }
            if (!isLocked!!) {
                prefs = PrefsStore(context)
            }
            loadDrawables()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    ) {
        Log.d("calling", " 9999")

        // The !! throws when context is null, and since this line is outside the try below, that
        // exception leaves the constructor.
        scaleDetector = context?.let { ScaleGestureDetector(it, ScaleListener()) }!!

        try {
            val isLocked = context?.let { AppUtils.isDeviceLocked(it) }
            if (!isLocked!!) {
                prefs = PrefsStore(context)
            }
            loadDrawables()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Keeps the clock inside the screen. appliedScale is the drawn side, with size/2 using integer
     * division: size 982 and scale 0.3 give 491*0.3*2 = 294.6, so on a 1080-wide screen offsetX
     * 900 is pulled back to 785.4. The low bound is checked first, so the high bound wins when
     * both apply.
     */
    private fun applyOffset(canvas: Canvas) {
        try {
            val paint = Paint()
            paint.style = Paint.Style.FILL
            paint.color = Color.TRANSPARENT
            canvas.drawPaint(paint)
            Log.d("calling", "DW " + screenWidth + "  DH " + screenHeight + " ")
            val appliedScale = size / 2 * scale * 2
            if (offsetX < 0) offsetX = 0f
            if (offsetY < 0) offsetY = 0f
            if (offsetX + appliedScale >= screenWidth) offsetX = screenWidth - appliedScale
            if (offsetY + appliedScale >= screenHeight) offsetY = screenHeight - appliedScale
            // Saving is skipped while locked, even if prefs was created earlier, so the offset is
            // only stored while the device is unlocked.
            if (AppUtils.isDeviceLocked(context)) {
                Log.d("Logger", "isLocked")
            } else {
                Log.d("Logger", "is unLock")
                prefs?.preferences?.edit()?.putFloat("mPox", offsetX)?.apply()
                prefs?.preferences?.edit()?.putFloat("mPoy", offsetY)?.apply()
                offsetX = prefs?.preferences?.getFloat("mPox", offsetX) ?: offsetX
                offsetY = prefs?.preferences?.getFloat("mPoy", offsetY) ?: offsetY
            }
            // Translating before scaling puts the top-left corner at the offset in screen pixels
            // with a side of size*scale. This transform is not restored, so everything onDraw
            // draws afterwards uses it.
            canvas.translate(offsetX, offsetY)
            canvas.scale(scale, scale)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun loadDrawables() {
        context ?: return

        dialDrawable = getDrawable(context, R.drawable.d_analog_1)

        secondDrawable = getDrawable(context, R.drawable.s_analog_1)
        minuteDrawable = getDrawable(context, R.drawable.m_analog_1)
        hourDrawable = getDrawable(context, R.drawable.h_analog_1)
        // Screen metrics go into the shared companion fields used for clamping; with a 1080-pixel
        // width, size becomes round(981.8) = 982.
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels


        //Set the dial image width to the screen width
        size = (screenWidth / 1.1).roundToInt()


        if (dialDrawable != null && minuteDrawable != null && hourDrawable != null && secondDrawable != null) {
            setDrawables(hourDrawable!!, minuteDrawable!!, secondDrawable!!, dialDrawable!!)
        }
    }

    fun setDrawables(
        hour: Drawable,
        minute: Drawable,
        second: Drawable,
        dial: Drawable
    ) {
        dialDrawable = dial
        secondDrawable = second
        minuteDrawable = minute
        hourDrawable = hour
    }


    override fun onSizeChanged(i: Int, i1: Int, i2: Int, i3: Int) {
        super.onSizeChanged(i, i1, i2, i3)
        // Posts a new ClockTicker for this view after 100 ms on every size change; size stays
        // positive unless it was computed from a zero screen width.
        if (size > 0 || size > 0) {
            handler.postDelayed(ClockTicker(this), 100)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(ev)
        val actionMasked = ev.action and MotionEvent.ACTION_MASK
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                Log.d("calling", "down")
                Log.d("Logger", "down")

                val pointerIndex = 0
                    val x = ev.x
                    val y = ev.y
                    touchX = x
                    touchY = y
               
               
                pointerId = ev.getPointerId(pointerIndex)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                Log.d("calling", "move")
                Log.d("Logger", "move")
                val pointerIndex = ev.findPointerIndex(pointerId)
                val x = ev.getX(pointerIndex)
                val y = ev.getY(pointerIndex)


                // Moves the clock by the tracked finger's delta since the last event; the offset
                // is only clamped later, in applyOffset during onDraw.
                if (!scaleDetector.isInProgress) {
                    // dont drag when scaling
                    val dx = x - touchX
                    val dy = y - touchY
                    offsetX += dx
                    offsetY += dy
                    invalidate()
                }
                // The last position is updated even while scaling, so dragging resumes from the
                // current finger position without a jump.
                touchX = x
                touchY = y
                return true
            }
            MotionEvent.ACTION_UP -> {
                Log.d("calling", "up")
                Log.d("Logger", "up")
                pointerId = -1
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                pointerId = -1
                return true
            }
            // When the tracked finger lifts, tracking moves to the other one (index 0 hands over
            // to 1, any other index to 0), and the drag origin is reset to that finger's position.
            MotionEvent.ACTION_POINTER_UP -> {
                Log.d("calling", "pointer up")
                Log.d("Logger", "pointer up")
                val pointerIndex = (ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT

                if (ev.getPointerId(pointerIndex) == pointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    touchX = ev.getX(newPointerIndex)
                    touchY = ev.getY(newPointerIndex)
                    pointerId = ev.getPointerId(newPointerIndex)
                }
                return true
            }

            else -> {}
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        try {
            // applyOffset must run first, because the dial and hands are drawn in the translated,
            // scaled coordinates it leaves on the canvas.
            applyOffset(canvas)
            dialDrawable?.setBounds(0, 0, size, size)
            dialDrawable?.draw(canvas)
            canvas.save()
            canvas.translate(0f, 0f)
            canvas.scale(1f, 1f)
            canvas.restore()

            canvas.save()
            calendar= Calendar.getInstance()
            // From API 26 the time comes from LocalDateTime; older versions read the deprecated
            // Date getters of a fresh Calendar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dateTime = LocalDateTime.now()
                hour = dateTime!!.hour
                minute = dateTime!!.minute
                second = dateTime!!.second


            }else{
                hour=calendar!!.time.hours
                minute=calendar!!.time.minutes
                second=calendar!!.time.seconds
            }
            
         
            

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dateTime?.let { it.get(ChronoField.MILLI_OF_SECOND) }
            }

            // Folds the hour to a 12-hour dial: 13 becomes 1 (30 degrees), while 0 and 12 both
            // point straight up, at 0 and 360 degrees.
            if (hour > 12) hour -= 12

            // The minute hand also advances 0.1 degree per second: at 10:15:30 it is 15*6 +
            // 30/60*6 = 93 degrees, turned about (size/2, size/2), e.g. 491 for size 982.
            canvas.rotate(
                minute * 6f + second / 60f * 6f,
                (size / 2).toFloat(),
                (size / 2).toFloat()
            )
            minuteDrawable?.setBounds(0, 0, size, size)
            minuteDrawable?.draw(canvas)
            canvas.restore()
            canvas.save()
            // The hour hand moves 30 degrees per hour plus half a degree per minute: at 10:15 that
            // is 300 + 7.5 = 307.5 degrees.
            canvas.rotate(
                hour * 30f + minute / 60f * 30f,
                (size / 2).toFloat(),
                (size / 2).toFloat()
            )
            hourDrawable?.setBounds(0, 0, size, size)
            hourDrawable?.draw(canvas)
            canvas.restore()

            canvas.save()
            
            canvas.rotate(second * 6f, (size / 2).toFloat(), (size / 2).toFloat())
            secondDrawable?.setBounds(0, 0, size, size)
            secondDrawable?.draw(canvas)
            canvas.restore()
            canvas.save()


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        super.onDraw(canvas)
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        /**
         * Multiplies the shared scale by the gesture's factor and clamps it to 0.1–0.75, e.g. 0.6
         * * 1.5 = 0.9 becomes 0.75.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale *= detector.scaleFactor

            // Don't let the object get too small or too large.
            scale = max(0.1f, min(scale, 0.75f))
            invalidate();
            return true;
        }
    }

    /**
     * Shared by every AnalogClockView instance for the life of the process, so every instance
     * draws with the same position and scale.
     */
    companion object {
        var scale = 0.3f
        var screenWidth = 0
        var screenHeight = 0
        var offsetX = 0f //the X offset of the clock from the left edge
        var offsetY = 0f
        var touchX = 0f //last touch position, used for drag
        var touchY = 0f
    }
}
