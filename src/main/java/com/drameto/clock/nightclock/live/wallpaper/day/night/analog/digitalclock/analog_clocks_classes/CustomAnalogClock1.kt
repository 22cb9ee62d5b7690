/*
 * A square analog clock view that draws a face drawable and three rotating hand drawables on its
 * canvas, following either a supplied or the current time. The init block picks a density-based
 * size factor and loads the default drawables, and setFace stores the face size that onMeasure,
 * getSuggestedMinimum* and onDraw scale. With autoUpdate on, setTime posts the tick runnable to
 * the main looper, and the runnable calls setTime again, so the time advances about once a second.
 * onDraw reads the time on every pass, turns it into three angles and draws each hand rotated
 * about the view centre.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.analog_clocks_classes

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceView

import androidx.window.layout.ClockPosition

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

import clock.ClockHands
import androidx.core.content.ContextCompat as DrawableLoader

import java.util.Calendar

import kotlin.math.min

class CustomAnalogClock1(
    context: Context,
    attrs: AttributeSet?
) : SurfaceView(context, attrs) {
    /**
     * Set once from getScale() at construction and applied to the face's intrinsic size wherever
     * the view is measured or drawn.
     */
    private val scale: Float
    private var face: Drawable? = null
    var faceHeight = 0
    var faceWidth = 0
    private var faceSize = 0
    private var hands: ClockHands? = null

    var layoutBottom = 0
    var layoutTop = 0
    var layoutLeft = 0
    var layoutRight = 0
    private var time: Calendar? = null
    /**
     * Set by setFace and onSizeChanged and cleared by the next onDraw.
     */
    var dirty = false
    private val tickHandler = Handler(Looper.getMainLooper())
    /**
     * Re-entering setTime here posts the next tick while autoUpdate stays true.
     */
    private val tick = Runnable { setTime(Calendar.getInstance()) }
    /**
     * Assigning either value goes through setTime, which cancels any pending tick and schedules a
     * new one only when the value is true.
     */
    var autoUpdate = false
        set(enabled) {
            field = enabled
            setTime(Calendar.getInstance())
        }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun loadDrawables(context: Context, faceId: Int, hourId: Int, minuteId: Int, secondId: Int) {
        Log.e(
            "ClockCustomView",
            "Dpi = ${resources.displayMetrics.density} "
        )

        try {
            // The flag lives in the companion object, so every instance shares it and this call
            // resets it for all of them.
            twentyFourHour = false

            setFace(DrawableLoader.getDrawable(context, faceId))
            val hour = DrawableLoader.getDrawable(context, hourId)!!
            val minute = DrawableLoader.getDrawable(context, minuteId)
            val second = DrawableLoader.getDrawable(context, secondId)
            time = Calendar.getInstance()
            hands = ClockHands(context, hour, minute, second).apply {
                smoothMinutes = true
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        val changed = dirty
        if (changed) dirty = false
        val availableWidth = layoutRight - layoutLeft
        val availableHeight = layoutBottom - layoutTop

        val x = availableWidth / 2
        val y = availableHeight / 2

        val drawable: Drawable? = face
        val w = (faceWidth  * scale).toInt()
        val h = (faceHeight  * scale).toInt()

        var scaled = false
        // Example: with 300 px available and w = 600, both ratios are 0.5, so the canvas shrinks
        // by half around the centre.
        if (availableWidth < w || availableHeight < h) {
            scaled = true
            val scaleX = availableWidth.toFloat() / w.toFloat()
            val scaleY = availableHeight.toFloat() / h.toFloat()
            val scale = min(scaleX, scaleY)
            canvas.save()
            canvas.scale(scale, scale, x.toFloat(), y.toFloat())
        }
        if (changed) drawable?.setBounds(x - w, y - h, x + w, y + h)
        var faceDrawable = face
        // This later bounds call sets the face to the view's full size, so the face is drawn at
        // those bounds.
        faceDrawable?.setBounds(0,0,width,height)
        faceDrawable?.draw(canvas)

        hands?.apply {

            // Without a time the whole hands block returns and no hands are drawn.
            val time = time ?: return
            this.inset = 0
            val hours = time.get(Calendar.HOUR_OF_DAY)
            val minutes = time.get(Calendar.MINUTE)
            val seconds = time.get(Calendar.SECOND)

            /**24 hour mode*/
            val twentyFour = twentyFourHour
            val hoursOffset = hours + 12.toFloat()
            val hoursPerDay = if (twentyFour) 24f else 12f
            val hoursOffsetDeg = hoursOffset / hoursPerDay * 360f
            val minuteOffsetDeg = minutes / 60f * 360f
            // Example at 3:30 in 12-hour mode: (3 + 12) / 12 * 360 = 450, 450 % 360 = 90, plus 180
            // / 12 = 15, so the angle is 105 degrees.
            hourAngle = minuteOffsetDeg / hoursPerDay + hoursOffsetDeg % 360f

            var minutesSmoothFraction = 0f
            if (smoothMinutes) {
                // Example: at 30 seconds this adds 3 degrees, so at 3:30:30 minuteAngle is 183.
                minutesSmoothFraction = (seconds / 60f * 360f) / 60f
            }
            minuteAngle = minutesSmoothFraction + minuteOffsetDeg
            secondAngle = seconds * 6f

            canvas.save()

            canvas.rotate(hourAngle, x.toFloat(), y.toFloat())
            // hands are only drawn while a UnitValue instance exists
            val hourHandSetEachBell = Unit
            if (hourHandSetEachBell != null) {
                val hourDrawable = hourDrawable!!
                // Each hand uses a quarter of its intrinsic size on each side of the centre, so it
                // is drawn at half its intrinsic size.
                val hourHalfWidth = hourDrawable.intrinsicWidth / 4
                val hourHalfHeight = hourDrawable.intrinsicHeight / 4
                hourDrawable.setBounds(x - hourHalfWidth - inset, y - hourHalfHeight - inset, x + hourHalfWidth + inset, y + hourHalfHeight + inset)
                hourDrawable.draw(canvas)
            }
            canvas.restore()


            canvas.save()
            val minuteDrawable = minuteDrawable!!
            canvas.rotate(minuteAngle, x.toFloat(), y.toFloat())
            if (hourHandSetEachBell != null) {
                val minuteHalfWidth = minuteDrawable.intrinsicWidth / 4
                val minuteHalfHeight = minuteDrawable.intrinsicHeight / 4
                minuteDrawable.setBounds(x - minuteHalfWidth - inset, y - minuteHalfHeight - inset, x + minuteHalfWidth + inset, y + minuteHalfHeight + inset)
                minuteDrawable.draw(canvas)
            }
            canvas.restore()

            canvas.save()
            val secondDrawable = secondDrawable!!
            canvas.rotate(secondAngle, x.toFloat(), y.toFloat())
            if (hourHandSetEachBell != null) {
                val secondHalfWidth = secondDrawable.intrinsicWidth / 4
                val secondHalfHeight = secondDrawable.intrinsicHeight / 4
                secondDrawable.setBounds(x - secondHalfWidth - inset, y - secondHalfHeight - inset, x + secondHalfWidth + inset, y + secondHalfHeight + inset)
                secondDrawable.draw(canvas)
            }
            canvas.restore()
        }

        if (scaled) canvas.restore()

        // Invalidating at the end of every draw schedules the next frame.
        invalidate()
    }


    private fun getScale(): Float {
        val density = resources.displayMetrics.density

        // Density 2.0 falls in the first matching range, 1.5..2, and gives 0.90, not 1.35.
        return when (density) {
            in 0f..0.75f -> {
                0.5f
            }
            in 0.75f..1f -> {
                0.5f
            }
            in 1f..1.5f -> {
                0.65f
            }
            in 1.5f..2f -> {
                0.90f
            }
            in 2f..3f -> {
                1.35f
            }
            in 3f..4f -> {
                1.7f
            }
            else -> 0.5f
        }
    }

    fun setTime(time: Calendar?) {
        this.time = time
        invalidate()
        // Removing the tick first means at most one pending tick exists however often setTime is
        // called.
        tickHandler.removeCallbacks(tick)
        if (autoUpdate) {
            // Each call schedules the next one on the main thread about a second later. Turning
            // autoUpdate off cancels the pending call.
            tickHandler.postDelayed(tick, 1000)
        }
    }

    private fun setFace(face: Drawable?) {
        this.face = face
        dirty = true
        faceHeight = face?.intrinsicHeight ?: 0
        faceWidth = face?.intrinsicWidth ?: 0
        // The larger side becomes the edge length used by onMeasure.
        faceSize = if (faceHeight >= faceWidth) faceHeight else faceWidth
        invalidate()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Stored in parent coordinates, so onDraw uses only their differences, which equal the
        // view's width and height.
        layoutRight = r
        layoutLeft = l
        layoutTop = t
        layoutBottom = b
    }

    override fun getSuggestedMinimumHeight(): Int {
        return ((faceHeight) * scale).toInt()
    }

    override fun getSuggestedMinimumWidth(): Int {
        return ((faceWidth) * scale).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both measure specs are ignored: for example, faceSize 400 and scale 1.35 give a 540 by
        // 540 view.
        val clockSize = (faceSize * scale).toInt()
        setMeasuredDimension(clockSize, clockSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        dirty = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This resumes ticking after the view returns to a window, since detaching cancels the
        // pending tick.
        if (autoUpdate) setTime(Calendar.getInstance())
    }

    override fun onDetachedFromWindow() {
        tickHandler.removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    companion object {
        var twentyFourHour = false
    }

    init {
        scale = getScale()
        // A SurfaceView skips onDraw unless told otherwise; the clock draws there.
        setWillNotDraw(false)

        val a: TypedArray = getContext().obtainStyledAttributes(attrs, ClockPosition.clockAttrs, 0, 0)

        // the default drawables load unless the attribute is explicitly false
        val useSystemTime = !a.hasValue(0) || a.getBoolean(0, true)
        if (useSystemTime) {
            loadDrawables(context, R.drawable.clockdial1, R.drawable.clockhour1, R.drawable.clockmin1, R.drawable.clocksec1)
        }
        // The TypedArray is recycled only after its last read.
        a.recycle()
    }
}
