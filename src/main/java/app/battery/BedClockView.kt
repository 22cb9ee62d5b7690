/*
 * A full-screen bedside clock view. It reads its colours, background mode and background picture
 * choice from PreferenceStore2 once, in the constructor. On every draw it paints a time, an AM/PM
 * marker, a weekday, a month number and a day of month. onDraw first paints either a flat colour
 * or the chosen drawable, then rotates the canvas a quarter turn and places each label at
 * fractions of the view's width and height. onSizeChanged starts a one-second invalidate loop on
 * the main looper, which the attach and detach callbacks pause and resume.
 */
package app.battery

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import androidx.activity.l_2

import app.prefs.PreferenceStore2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("UseCompatLoadingForDrawables")
class BedClockView : View {
    @SuppressLint("DrawAllocation", "CanvasSize")
    override fun onDraw(canvas: Canvas?) {
        // In single colour mode, a null background colour returns before anything is drawn,
        // including the clock text.
        if (singleColor) {
            paint.style = Paint.Style.FILL
            paint.color = singleColorBackground ?: return
            if (canvas != null) {
                val imageRect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
                canvas.drawRect(imageRect, paint)
            }
        } else {
            // Outside single colour mode, a stored background index outside 0 to 5 leaves
            // backgroundDrawable null, so only the text is painted.
            if (backgroundDrawable != null) {
                // Set bounds for the background drawable
                backgroundDrawable!!.setBounds(0, 0, (canvas ?: return).width, canvas.height)
            }
            // Draw the background drawable on the canvas
            if (backgroundDrawable != null) {
                backgroundDrawable!!.draw(canvas ?: return)
            }
            canvas?.save()
        }
        // A fresh Calendar on each frame is what lets the one-second loop show the current minute
        // and date.
        calendar = Calendar.getInstance()
        Log.e("pictureClock", "pictureClock: $height")
        // Rotating by -90 degrees around the centre turns the face sideways; all later x and y
        // values are in this rotated frame, which is why some x values are negative or larger than
        // width.
        canvas?.rotate(-90f, width / 2f, height / 2f)
        // scale is fixed at 1, so this leaves sizes unchanged.
        canvas?.scale(scale, scale)

        canvas?.save()

        // Any missing text or colour skips the rest of the clock face
        val timeFormat = SimpleDateFormat("hh:mm", Locale.US)
        // Positions are fractions of the view's size; with width 1080 and height 1920, the time
        // starts at x = -180 and its baseline sits at y ≈ 1238.7.
        currentText = l_2.i(calendar, timeFormat) ?: return super.onDraw(canvas)
        // Text sizes go through dpToPx, so they follow screen density rather than the view's size.
        paint.textSize = dpToPx(280f)
        paint.typeface = typeface
        paint.color = timeColor ?: return super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        canvas?.drawText(currentText, -width / 6f, height / 1.55f, paint)
        val amPmFormat = SimpleDateFormat("a", Locale.US)
        currentText = l_2.i(calendar, amPmFormat) ?: return super.onDraw(canvas)
        paint.strokeWidth = dpToPx(10f)
        paint.textSize = dpToPx(25f)
        paint.color = pmColor ?: return super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        // Uppercasing with a fixed locale keeps the marker's case independent of the device
        // language.
        canvas?.drawText(currentText.uppercase(Locale.US), -width / (4f), height / (3.3f), paint)
        paint.strokeWidth = dpToPx(10f)
        paint.textSize = dpToPx(25f)
        paint.color = titleColor ?: return super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        // The DAY heading shares the AM/PM baseline, height / 3.3, and reuses the text size set
        // above.
        canvas?.drawText("DAY", (width  / 1.10f), height / (3.3f), paint)



        // Measure the bounds of the text
        textBounds = Rect()
        // Set the paint properties and draw the text

        paint.strokeWidth = dpToPx(10f)
        paint.textSize = dpToPx(100f)
        paint.color = dayColor ?: return super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        val dayOfWeekFormat = SimpleDateFormat("EEE", Locale.US)
        currentText = l_2.i(calendar, dayOfWeekFormat) ?: return super.onDraw(canvas)
        // getTextBounds fills textBounds with the weekday's pixel extent so the next line can
        // shift it left by two fifths of its width; for example, width 1100 and a 250-pixel label
        // give x = 1000 - 100 = 900.
        paint.getTextBounds(currentText, 0, currentText.length, textBounds)
        canvas?.drawText(currentText, width / 1.10f-textBounds!!.width()/2.5f , height / (2.3f), paint)


        // This is 4 raw pixels, not dp. The line keeps dayColor from the weekday paint and runs
        // from width / 1.25 to width / 0.92 just below the weekday, for example from 800 to about
        // 1087 at width 1000.
        paint.strokeWidth = 4f
        canvas?.drawLine(width / 1.25f, height / (2.05f), width / (0.92f), height / 2.05f, paint)


        paint.strokeWidth = dpToPx(10f)
        paint.textSize = dpToPx(30f)
        paint.color = titleColor ?: return super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        // The MONTH and DATE headings share the baseline height / 1.75, and their numbers sit
        // below at height / 1.4.
        canvas?.drawText("MONTH", (width  / 1.25f), height /(1.75f), paint)


        // Measure the bounds of the text
        textBounds = Rect()

        // Set the paint properties and draw the text


        paint.strokeWidth = dpToPx(10f)
        paint.textSize = dpToPx(90f)
        paint.color = dateColor ?: return super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        // The MM pattern gives a two-digit month, such as 03, and dd below gives a two-digit day.
        val monthNumberFormat = SimpleDateFormat("MM", Locale.US)
        currentText = l_2.i(calendar, monthNumberFormat) ?: return super.onDraw(canvas)
        paint.getTextBounds(currentText, 0, currentText.length, textBounds)
        canvas?.drawText(currentText, (width  / 1.25f), height / (1.4f), paint)






        paint.strokeWidth = dpToPx(10f)
        paint.textSize = dpToPx(30f)
        paint.color = titleColor ?: return super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        canvas?.drawText("DATE", (width  / 1f), height /(1.75f), paint)

        // Measure the bounds of the text
        textBounds = Rect()

        paint.strokeWidth = dpToPx(10f)
        paint.textSize = dpToPx(90f)
        paint.color = dateColor ?: return super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        val dayNumberFormat = SimpleDateFormat("dd", Locale.US)
        currentText = l_2.i(calendar, dayNumberFormat) ?: return super.onDraw(canvas)
        paint.getTextBounds(currentText, 0, currentText.length, textBounds)
        canvas?.drawText(currentText, (width  / 1f), height / (1.4f), paint)



        // Reached only when every colour and text lookup above produced a value.
        super.onDraw(canvas)
    }

    /**
     * Each of these colours stops onDraw early when null, so the constructor must load all of them
     * for a full face.
     */
    private var singleColorBackground: Int? = null
    private var singleColor: Boolean = false
    private var backgroundDrawable: Drawable? = null
    private var currentText: String = ""
    private val scale = 1f
    private lateinit var calendar: Calendar
    /**
     * Time of the last down event counted as a single tap, or 0 right after a double tap.
     */
    private var lastTouchTime: Long = 0
    private val touchTimeoutMillis: Int = 200
    private var timeColor: Int? = null
    private var pmColor: Int? = null
    private var dateColor: Int? = null
    private var dayColor: Int? = null
    private var titleColor: Int? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textBounds: Rect? = null
    /**
     * Bound to the main looper, so invalidate runs on the UI thread.
     */
    private val redrawHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the current loop so it can be cancelled; stays null until the first size change with a
     * non-zero dimension.
     */
    private var redrawRunnable: Runnable? = null
    /**
     * Loaded from the app assets for each view instance and used for all the clock text.
     */
    val typeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/FontsFree-Net-Abel-Regular.ttf")
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is examined; other actions fall through and are still consumed.
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                Log.d("Logger", "bed clock touch")

                val timeElapsed = System.currentTimeMillis() - lastTouchTime

                // Example: downs at 1000 ms and 1150 ms give 150 < 200, a double tap, and reset
                // the time to 0. A third down at 1300 ms then measures from 0, so it counts as a
                // new single tap.
                if (timeElapsed < touchTimeoutMillis) {
                    // Double tap detected
                    // Reset the touch time to avoid triple taps

                    lastTouchTime = 0

                } else {

                    // Single tap: remember when it happened

                    lastTouchTime = System.currentTimeMillis()

                }

            }
        }

        // Returning true for every event keeps the whole gesture in this view, so parents do not
        // get it through their own onTouchEvent.
        return true // Consume the touch event
    }
    /**
     * applyDimension multiplies by display density; at density 2.75, 280 dp becomes 770 px.
     */
    private fun dpToPx(dp: Float): Float {
        val displayMetrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
    }
    /**
     * Preferences are read only here, so later changes to them show only in a newly created view.
     */
    constructor(context: FragmentContextWrapper) : super(context) {
        val stroke = Paint()

        val opaqueRect = RectF()

        val preferenceStore2 = PreferenceStore2(getContext())


        singleColorBackground = preferenceStore2.getBedBackgroundColor()

//themes
        timeColor = preferenceStore2.getColor("KEY_BED_TIME_COLOR")
        pmColor = preferenceStore2.getColor("KEY_BED_PM_COLOR")
        dateColor = preferenceStore2.getColor("KEY_BED_DATE_COLOR")
        dayColor = preferenceStore2.getColor("KEY_BED_DAY_COLOR")
        titleColor = preferenceStore2.getColor("KEY_BED_TITLE_COLOR")

        // The default is true, so with no stored value the flat colour mode is used; the !! throws
        // if the store returns null.
        singleColor = preferenceStore2.getBoolean("KEY_BED_SINGLE_COLOR",true)!!

        // The default of 0 selects background1.
        val n = preferenceStore2.getInt(
            "KEY_BED_BACKGROUND",
            0
        )
        // Indexes 0 to 5 map to background1 to background6; any other value leaves no drawable.
        n?.let {
            when (it) {
                0 -> backgroundDrawable = getContext().getDrawable(R.drawable.background1)
                1 -> backgroundDrawable = getContext().getDrawable(R.drawable.background2)
                2 -> backgroundDrawable = getContext().getDrawable(R.drawable.background3)
                3 -> backgroundDrawable = getContext().getDrawable(R.drawable.background4)
                4 -> backgroundDrawable = getContext().getDrawable(R.drawable.background5)
                5 -> backgroundDrawable = getContext().getDrawable(R.drawable.background6)
            }
        }
        Log.d("workingPic", "0")
        stroke.color = context.getColor(R.color.page_indicator_un_selected)
        stroke.style = Paint.Style.STROKE
        stroke.strokeWidth = 4f
    }

    /**
     * Every size change replaces the self-repeating redraw runnable on the main looper; it pauses
     * while the view is detached.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Check if the view has been measured
        if (width > 0 || height > 0) {
            // Redraw the view after a delay
            val handler = redrawHandler
            // Removing the old runnable first keeps a single chain alive; otherwise each size
            // change would add another redraw per second.
            redrawRunnable?.let { handler.removeCallbacks(it) }
            // The runnable reposts itself after each invalidate, so it keeps running until it is
            // removed.
            val runnable = object : Runnable {
                override fun run() {
                    invalidate()
                    handler.postDelayed(this, 1000) // Update the view every second
                }
            }
            redrawRunnable = runnable
            handler.postDelayed(runnable, 1000) // Start updating after a delay
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Nothing resumes if no size change has happened yet. Removing the callback first avoids a
        // second chain when the loop was never stopped.
        redrawRunnable?.let {
            redrawHandler.removeCallbacks(it)
            redrawHandler.postDelayed(it, 1000)
        }
    }

    override fun onDetachedFromWindow() {
        // The runnable is cancelled but kept, so onAttachedToWindow can restart it.
        redrawRunnable?.let { redrawHandler.removeCallbacks(it) }
        super.onDetachedFromWindow()
    }

}
