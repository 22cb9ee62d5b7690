/*
 * Draws a full-screen bedside clock showing the time, AM/PM marker, weekday, month and day, turned
 * a quarter turn so it reads sideways on a portrait view. Colours, the single-colour switch and
 * the background image are read once from PreferenceStore2 while the view is built, so later
 * preference changes only show in a new instance. Each onDraw takes a fresh Calendar and paints
 * the whole frame. Redraws come from a RedrawRunnable posted on the main looper once the view has
 * a size. Touches are consumed, and a quick second tap is reported to the TapListener.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.activity.l_2

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import app.battery.RedrawRunnable

import app.prefs.PreferenceStore2

import listener.TapListener

@SuppressLint("UseCompatLoadingForDrawables")
class FullScreenClock : View {


    /**
     * Set only by the background init block and used only when singleColor is false; it stays null
     * for stored indices outside 0..5, and then nothing is drawn behind the text.
     */
    @JvmField var backgroundDrawable: Drawable?=null

    /**
     * One Paint is reused for every element, so each drawing step must set its own size, colour
     * and style before drawing.
     */
    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)


    /**
     * Loaded from assets while the view is constructed, so the font file must exist or
     * construction fails.
     */
    var typeface: Typeface = Typeface.createFromAsset(
        context.assets,
        "fonts/FontsFree-Net-Abel-Regular.ttf"
    )
    /**
     * Nullable colours: in onDraw a null value ends drawing early, either for the whole frame
     * (backgroundColor) or for the rest of the current block.
     */
    val backgroundColor : Int?
    val timeColor: Int?
    val pmColor: Int?
    val dateColor : Int?
    val dayColor: Int?
    val titleColor : Int?
    val singleColor : Boolean

    var textBounds: Rect? = null


    /**
     * Declared before the init blocks, so it is already built when they run; Kotlin runs
     * initializers and init blocks in source order.
     */
    private val preferenceStore: PreferenceStore2 = PreferenceStore2(getContext())
    val scale = 1f

    /**
     * Time of the last ACTION_DOWN that did not complete a double tap, or 0 after one did.
     */
    var lastTouchTime: Long = 0
    /**
     * Milliseconds within which a second press counts as a double tap.
     */
    val tapWindow: Int = 200
    var callback: TapListener? = null





    lateinit var calendar: Calendar
    var currentText = ""

    init {
        // Defaults to true when the key is absent; the !! throws if the store still returns null.
        singleColor = preferenceStore.getBoolean("KEY_BED_SINGLE_COLOR", java.lang.Boolean.TRUE)!!
    }

    init {
        backgroundColor = preferenceStore.getBedBackgroundColor()
    }

    init {
        timeColor = preferenceStore.getColor("KEY_BED_TIME_COLOR")
    }

    init {
        pmColor = preferenceStore.getColor("KEY_BED_PM_COLOR")
    }

    init {
        dateColor = preferenceStore.getColor("KEY_BED_DATE_COLOR")
    }

    init {
        dayColor = preferenceStore.getColor("KEY_BED_DAY_COLOR")
    }

    init {
        titleColor = preferenceStore.getColor("KEY_BED_TITLE_COLOR")
    }

    init {
        // Maps stored indices 0..5 to background1..background6; a missing key gives 0, so
        // background1 is the default.
        val background : Int? = preferenceStore.getInt("KEY_BED_BACKGROUND", 0)
        if (background == 0){
            backgroundDrawable = getContext().getDrawable(R.drawable.background1)
        }else if (background == 1){
            backgroundDrawable = getContext().getDrawable(R.drawable.background2)
        }else if (background == 2){
            backgroundDrawable = getContext().getDrawable(R.drawable.background3)
        }else if (background == 3){
            backgroundDrawable = getContext().getDrawable(R.drawable.background4)
        }else if (background == 4){
            backgroundDrawable = getContext().getDrawable(R.drawable.background5)
        }else if (background == 5){
            backgroundDrawable = getContext().getDrawable(R.drawable.background6)
        }
    }

    @SuppressLint("DrawAllocation", "CanvasSize")
    override fun onDraw(canvas: Canvas?) {


        // Only one of the solid colour fill or the background drawable is painted.
        if (singleColor ) {

            paint?.style = Paint.Style.FILL
            // In single-colour mode the background colour (black until one is picked) fills the
            // whole view first.
            paint?.color = backgroundColor ?: return
            // Fills the whole view so the previous frame's pixels are covered before the rotated
            // text is drawn.
            canvas?.drawRect(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), paint ?: return)


        } else {

            // A null canvas returns here before anything is drawn.
            backgroundDrawable?.setBounds(0, 0, canvas?.width ?: return, canvas?.height ?: return)
            backgroundDrawable?.draw(canvas ?: return)
            canvas?.save()
        }


        calendar = Calendar.getInstance()
        Log.e("pictureClock", "pictureClock: ${getHeight()}")
        // Rotating -90° about the centre makes the visible area span the view's height
        // horizontally. With width 1080 and height 1920, the visible x range is -420..1500 and y
        // is 420..1500, so negative or beyond-width x positions below still land on screen.
        canvas?.rotate(-90f, getWidth() / 2f, getHeight() / 2f)
        // scale is fixed at 1f, so this call leaves sizes unchanged.
        canvas?.scale(scale, scale)
        canvas?.save()



        /*MAIN Time*/
        l_2.i(
            calendar,
            SimpleDateFormat("hh:mm", Locale.US)
        )?.let {
            // Each nested block below runs only if this and every earlier formatted string and
            // colour were non-null; any return@let skips everything nested after it.
            currentText = it
            // dpToPx keeps text size in step with screen density: 280dp at density 3 is 840px.
            paint?.textSize = dpToPx(280f)
            paint?.typeface = typeface
            paint?.color = timeColor ?: return@let
            paint?.style = Paint.Style.FILL
            // In the 1080x1920 example this draws at x = -180, y ≈ 1238.7, inside the visible
            // rotated area.
            canvas?.drawText(currentText, -getWidth() / 6f, getHeight() / 1.55f, paint ?: return@let)

            /*PM*/
            l_2.i(
                calendar, SimpleDateFormat("a", Locale.US)
            )?.let {
                currentText = it
                paint?.strokeWidth = dpToPx(10f)
                paint?.textSize = dpToPx(25f)
                paint?.color = pmColor ?: return@let
                paint?.style = Paint.Style.FILL

                // Uppercased so the marker always appears as AM or PM.
                canvas?.drawText(
                    currentText.uppercase(Locale.US),
                    -getWidth() / 4f,
                    getHeight() / 3.3f,
                    paint ?: return@let
                )

                /*DAY*/
                paint?.strokeWidth = dpToPx(10f)
                paint?.textSize = dpToPx(25f)
                paint?.color = titleColor ?: return@let
                paint?.style = Paint.Style.FILL
                canvas?.drawText(
                    "DAY",
                    getWidth() / 1.1f,
                    getHeight() / 3.3f,
                    paint ?: return@let
                )

                // A new Rect is filled by getTextBounds to measure the weekday at the current text
                // size.
                textBounds = Rect()
                paint?.strokeWidth = dpToPx(10f)
                paint?.textSize = dpToPx(100f)
                paint?.color = dayColor ?: return@let
                paint?.style = Paint.Style.FILL
                l_2.i(
                    calendar, SimpleDateFormat("EEE", Locale.US)
                )?.let {
                    currentText = it
                    paint?.getTextBounds(currentText, 0, currentText.length, textBounds)
                    // Moves the weekday left by 40% of its measured width from the "DAY" label's
                    // x, so it sits under the label.
                    canvas?.drawText(
                        currentText,
                        getWidth() / 1.1f - (textBounds?.width()!!) / 2.5f,
                        getHeight() / 2.3f,
                        paint ?: return@let
                    )

                    /*BELLOW MONTH*/

                    paint?.strokeWidth = 4f
                    // Draws the divider in the paint's current colour, which is still dayColor,
                    // with a 4px stroke that is not scaled by density.
                    canvas?.drawLine(
                        getWidth() / 1.25f,
                        getHeight() / 2.05f,
                        getWidth() / .92f,
                        getHeight() / 2.05f,
                        paint ?: return@let
                    )
                    paint?.strokeWidth = dpToPx(10f)
                    paint?.textSize = dpToPx(30f)
                    paint?.color = titleColor ?: return@let
                    paint?.style = Paint.Style.FILL
                    // The label's y (height/1.75) sits below the divider at height/2.05, because
                    // the divisor is smaller.
                    canvas?.drawText(
                        "MONTH",
                        getWidth() / 1.25f,
                        getHeight() / 1.75f,
                        paint ?: return@let
                    )

                    textBounds = Rect()
                    paint?.strokeWidth = dpToPx(10f)
                    paint?.textSize = dpToPx(90f)
                    paint?.color = dateColor ?: return@let
                    paint?.style = Paint.Style.FILL
                    l_2.i(
                        calendar,
                        SimpleDateFormat("MM", Locale.US)
                    )?.let {
                        currentText = it
                        paint?.getTextBounds(currentText, 0, currentText.length, textBounds)
                        // The month number uses the label's x and drops lower (height/1.40) with
                        // the larger dateColor text.
                        canvas?.drawText(
                            currentText,
                            getWidth() / 1.25f,
                            getHeight() / 1.40f,
                            paint ?: return@let
                        )

                        /*ABOVE DATE*/
                        paint?.strokeWidth = dpToPx(10f)
                        paint?.textSize = dpToPx(30f)
                        paint?.color = titleColor ?: return@let
                        paint?.style = Paint.Style.FILL
                        // "DATE" and the day number share x = width, forming a second column to
                        // the right of MONTH.
                        canvas?.drawText(
                            "DATE",
                            getWidth().toFloat(),
                            getHeight() / 1.75f,
                            paint ?: return@let
                        )
                        textBounds = Rect()
                        paint?.strokeWidth = dpToPx(10f)
                        paint?.textSize = dpToPx(90f)
                        paint?.color = dateColor ?: return@let
                        paint?.style = Paint.Style.FILL

                        l_2.i(
                            calendar, SimpleDateFormat("dd", Locale.US)
                        )?.let {
                            currentText = it
                            paint?.getTextBounds(currentText, 0, currentText.length, textBounds)
                            // Draws only when the paint is non-null, which makes the !! below
                            // unable to fail.
                            paint?.let {
                                canvas?.drawText(
                                    currentText,
                                    getWidth().toFloat() ,
                                    getHeight() / 1.40f,
                                    paint!!
                                )
                            }
                        }
                    }
                }
            }
        }

        // Called after the custom drawing; the base View.onDraw draws nothing itself.
        super.onDraw(canvas)
    }

    constructor (context: Context) : super(context) {
        Log.d("workingPic", "0")
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        Log.d("workingPic", "2")
    }

    /**
     * The only constructor that sets callback; with the other two, callback stays null and double
     * taps do nothing.
     */
    constructor(context: Context, viewModel :LockScreenOffViewModel) : super(context) {
        Log.d("workingPic", "0")
        this.callback = viewModel
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Schedules the first redraw one second after the view gets a non-zero size; each
        // qualifying size change posts another.
        if (w > 0 || h > 0) {
            // The same handler posts the redraw and is handed to it for rescheduling
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                RedrawRunnable(this, handler),
                1000L
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The mask removes pointer-index bits, so only the action type is compared.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                Log.d("Logger",  "bed clock touch")
                // A press within 200 ms of the last recorded one fires onSingleClick and resets to
                // 0, so the next press starts a new pair. Taps at 0, 150 and 300 ms fire once, at
                // 150; the 300 ms tap only records its time.
                lastTouchTime =
                    if ((System.currentTimeMillis() - lastTouchTime) < tapWindow) {
                        callback?.onSingleClick()
                        0.toLong()
                    } else {
                        System.currentTimeMillis()
                    }
            }
        }
        // Returns true for every event so this view keeps getting the rest of each gesture.
        return true
    }

    /**
     * Converts density-independent pixels to pixels with the current display metrics, so positions
     * and sizes match the device's density.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }
}
