/*
 * Draws a dial with hour, minute and second hands the way AnalogClockView does, but fixed at the
 * view's top-left, with no dragging, scaling or stored position, on a square whose side is the
 * view's width. Nothing is drawn until setDrawables supplies the four images, because the
 * constructor loads none. onSizeChanged posts a ClockTicker on the main-thread handler.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import clock.face.ClockTicker
import java.time.LocalDateTime
import java.time.temporal.ChronoField
import java.util.Calendar

@SuppressLint("UseCompatLoadingForDrawables", "CustomViewStyleable")
class AnalogClockViewMain: View {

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

    private val handler = Handler(Looper.getMainLooper())

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    ) {
     



    }



    /**
     * Posts a ClockTicker for this view after 100 ms on each size change where the new width is
     * positive.
     */
    override fun onSizeChanged(i: Int, i1: Int, i2: Int, i3: Int) {
        super.onSizeChanged(i, i1, i2, i3)
        if ( width > 0 ||  width > 0) {
            handler.postDelayed(ClockTicker(this), 100)
        }
    }




    /**
     * Required before anything appears: the four fields start null and every draw call on them is
     * null-safe. Nothing is invalidated here.
     */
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



    override fun onDraw(canvas: Canvas) {
            // Bounds use width for both sides, so the face is a width×width square; in a view
            // shorter than it is wide, the square extends past the view's height.
            dialDrawable?.setBounds(0, 0, width, width)
            dialDrawable?.draw(canvas)
            canvas.save()
            canvas.translate(0f, 0f)
            canvas.scale(1f, 1f)
            canvas.restore()

            canvas.save()
            calendar= Calendar.getInstance()
            // On API 26 and above the time comes from LocalDateTime, otherwise from the Date
            // getters of a fresh Calendar, and hours above 12 are folded as in AnalogClockView.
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

            if (hour > 12) hour -= 12

            // Rotations pivot on (width/2, width/2) with integer division, e.g. 300 for a
            // 600-pixel width; at 10:15:30 the minute hand sits at 93 degrees.
            canvas.rotate(
                minute * 6f + second / 60f * 6f,
                (width / 2).toFloat(),
                (width / 2).toFloat()
            )
            minuteDrawable?.setBounds(0, 0, width, width)
            minuteDrawable?.draw(canvas)
            canvas.restore()
            canvas.save()
            canvas.rotate(
                hour * 30f + minute / 60f * 30f,
                (width / 2).toFloat(),
                (width / 2).toFloat()
            )
            hourDrawable?.setBounds(0, 0, width, width)
            hourDrawable?.draw(canvas)
            canvas.restore()

            canvas.save()

            canvas.rotate(second * 6f, (width / 2).toFloat(), (width / 2).toFloat())
            secondDrawable?.setBounds(0, 0, width, width)
            secondDrawable?.draw(canvas)
            canvas.restore()
            canvas.save()





        super.onDraw(canvas)
    }


}
