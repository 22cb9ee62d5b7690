/*
 * Draws a movable, pinch-scalable digital clock over a chosen background: AM/PM, day with weekday,
 * hour, minute, month and year, separated by thin lines. loadSettings reads the fonts, colors and
 * background index from the default shared preferences, and it must run before drawing because
 * onDraw needs those values. Drags change the offsets and pinches change the scale, and each
 * change calls invalidate to redraw. Both are kept in the companion object, so every instance
 * shares one position and size. Layout positions are fractions of a fixed 720 base size, given in
 * dp and converted to pixels.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import app.battery.RedrawRunnable
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("UseCompatLoadingForDrawables")
class CustomDigitalClockCanvas : View {

    /**
     * Chosen by the KEY_Background_Custom index; it is null for any index outside 0..5, and then
     * only the black fill shows behind the clock.
     */
    private var background: Drawable? = null
    /**
     * Each text part in onDraw replaces both the pattern and the text before it draws.
     */
    private var dateText: String? = null
    private var dateFormat: SimpleDateFormat? = null
    private var calendar: Calendar? = null
    private var amTypeface: Typeface? = null
    private var hourTypeface: Typeface? = null
    private var minuteTypeface: Typeface? = null
    private var dateTypeface: Typeface? = null
    /**
     * Nullable so onDraw stops drawing when loadSettings threw before reaching the color reads.
     */
    private var amColor: Int? = null
    private var hourColor: Int? = null
    private var minuteColor: Int? = null
    private var dateColor: Int? = null

    private var scaleDetector: ScaleGestureDetector? = null
    /**
     * Stays 0 until loadSettings sets it to 720; every text and line position below is a fraction
     * of it in dp.
     */
    private var baseSize: Int = 0
    private var paint = Paint()

    /**
     * Mirrors scale after each pinch; onDraw applies scale itself.
     */
    val scaleMatrix: Matrix = Matrix()

    /**
     * Id of the pointer whose movement drags the clock; -1 when no pointer is tracked.
     */
    private var activePointerId = -1

    /**
     * Shared by all instances for the life of the process: the offsets are the translation in
     * pixels, lastTouch is the previous pointer position, and scale is the zoom, starting at half
     * size.
     */
    companion object {

       var offsetX: Float = 0f
       var offsetY: Float = 0f
       var lastTouchX: Float = 0f
       var lastTouchY: Float = 0f
       var scale = 0.5f
    }

    fun loadSettings() {
        try {

            // A new Paint and a new detector are made on each call, so a repeated call replaces
            // the earlier state.
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
            scaleDetector = ScaleGestureDetector(context, ScaleListener())
            setLayerType(LAYER_TYPE_SOFTWARE, paint)

            // Each preference holds an asset path and falls back to fonts/fontBold.TTF. A path
            // with no matching asset makes createFromAsset throw, and the catch below then leaves
            // the later typefaces and all colors null.
            hourTypeface = Typeface.createFromAsset(context.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_time_h", "fonts/fontBold.TTF"));
            minuteTypeface = Typeface.createFromAsset(context.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_time_m", "fonts/fontBold.TTF"));
            dateTypeface = Typeface.createFromAsset(context.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_date", "fonts/fontBold.TTF"));
            amTypeface = Typeface.createFromAsset(context.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_am", "fonts/fontBold.TTF"));

            PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Background_Custom", 0)

            // Colors default to white when nothing is stored.
            hourColor = PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_Time_H", Color.parseColor("#ffffff"));
            minuteColor = PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_Time_M", Color.parseColor("#ffffff"));
            dateColor = PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_Date", Color.parseColor("#ffffff"));
            amColor = PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_AM", Color.parseColor("#ffffff"));

             val key2 = PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Background_Custom", 0)

            // Index 0..5 maps to background1..background6; for example, a stored 2 gives
            // background3.
            background = if (key2 == 0){
                context.getDrawable(R.drawable.background1)
            } else if (key2 == 1){
                context.getDrawable(R.drawable.background2)
            } else if (key2 == 2){
                context.getDrawable(R.drawable.background3)
            } else if (key2 == 3){
                context.getDrawable(R.drawable.background4)
            } else if (key2 == 4){
                context.getDrawable(R.drawable.background5)
            } else if (key2 == 5){
                context.getDrawable(R.drawable.background6)
            } else {
                null
            }

            val mWidth = width
            baseSize = 720
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

        @SuppressLint("DrawAllocation")
        override fun onDraw(canvas: Canvas) {
            // The background is drawn before the translate and scale below, so it stays fixed
            // while the clock moves.
            canvas.save()
            paint.style = Paint.Style.FILL
            paint.color = Color.BLACK
            canvas.drawRoundRect(
                RectF(
                    0f, 0f, dpToPx(canvas.width.toFloat()), dpToPx(canvas.height.toFloat())
                ),
                0f, 0f, paint
            )

            // setBounds stretches the drawable over the whole canvas.
            background?.setBounds(0, 0, canvas.width, canvas.height)
            background?.draw(canvas)
            canvas.restore()

            canvas.save()

            // A fresh Calendar on each frame makes every redraw show the current time.
            calendar = Calendar.getInstance()
            val baseDialSize = baseSize / 5.5f
            val circleRadius: Float = baseDialSize / 2
            // With baseSize 720, baseDialSize is about 130.9 and circleRadius about 65.5. At scale
            // 0.5 this gives dpToPx(about 301.1), which is about 301 px at density 1.
            val circleRadiusd: Float = dpToPx(scale * 9.2f * circleRadius)

            // The clamps write back to the shared offsets, so the clock stays partly on screen and
            // later drags start from the clamped value. At density 1 and scale 0.5, offsetX stays
            // between about -100 and width - 251, and offsetY between about -75 and height - 223.
            if (offsetX < -circleRadiusd / 3) {
                offsetX = -circleRadiusd / 3
            }
            if (offsetY < -circleRadiusd / 4) {
                offsetY = -circleRadiusd / 4
            }

            if (offsetX > canvas.width - circleRadiusd / 1.2f) {
                offsetX = canvas.width - circleRadiusd / 1.2f
            }
            if (offsetY > canvas.height - circleRadiusd / 1.35f) {
                offsetY = canvas.height - circleRadiusd / 1.35f
            }

            // Translating before scaling makes the scale act around the moved origin, so each dp
            // position below is multiplied by scale and then shifted by the offsets.
            canvas.translate(offsetX, offsetY)
            canvas.scale(scale, scale)

            /** AM Text **/
            canvas.save()
            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            // A missing color or typeface stops drawing the remaining parts
            paint.color = amColor ?: return super.onDraw(canvas)
            paint.typeface = amTypeface ?: return super.onDraw(canvas)
            paint.textSize = dpToPx(30f)
            // Pattern "a" with Locale.US gives AM or PM.
            dateFormat = SimpleDateFormat("a", Locale.US)
            dateText = dateFormat!!.format(calendar!!.time)
            canvas.drawText(
                dateText!!.uppercase(Locale.US),
                dpToPx(baseSize / 2.0f),
                dpToPx(baseSize / 3.4f),
                paint
            )

            paint.shader = null
            paint.color = Color.parseColor("#282828")
            paint.strokeWidth = 5F
            // A short underline below AM/PM, from x = 720/2.15 (about 335 dp) to 720/1.87 (about
            // 385 dp) at y = 225 dp.
            canvas.drawLine(
                dpToPx(baseSize / 2.15f),
                dpToPx(baseSize / 3.2f),
                dpToPx(baseSize / 1.87f),
                dpToPx(baseSize / 3.2f),
                paint
            )

            /** Date Text **/
            val months = Rect()
            paint.color = dateColor ?: return super.onDraw(canvas)
            paint.typeface = dateTypeface ?: return super.onDraw(canvas)
            paint.textSize = dpToPx(30f)
            // Two-digit day and short weekday, for example "05 Mon".
            dateFormat = SimpleDateFormat("dd EEE", Locale.US)
            dateText = dateFormat!!.format(calendar!!.time)
            paint.style = Paint.Style.FILL
            canvas.drawText(
                dateText!!,
                dpToPx(baseSize / 2.0f),
                dpToPx(baseSize / 2.75f),
                paint
            )

            paint.shader = null
            paint.color = Color.parseColor("#282828")
            paint.strokeWidth = 5F
            canvas.drawLine(
                dpToPx(baseSize / 3.5f),
                dpToPx(baseSize / 2.55f),
                dpToPx(baseSize / 1.4f),
                dpToPx(baseSize / 2.55f),
                paint
            )

            /** Hour **/
            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            paint.color = hourColor ?: return super.onDraw(canvas)
            paint.typeface = hourTypeface ?: return super.onDraw(canvas)
            paint.textSize = dpToPx(100f)
            // "hh" is the 12-hour hour with a leading zero, from 01 to 12.
            dateFormat = SimpleDateFormat("hh", Locale.US)
            dateText = dateFormat!!.format(calendar!!.time)
            paint.style = Paint.Style.FILL
            // Hour and minute share the baseline y = 720/1.95 (about 369 dp). Their centres are at
            // about 267 dp and 450 dp, one on each side of the divider at x = 360 dp.
            canvas.drawText(
                dateText!!,
                dpToPx(baseSize / 2.7f),
                dpToPx(baseSize / 1.95f),
                paint
            )
            paint.shader = null
            paint.color = Color.parseColor("#606060")
            paint.strokeWidth = 3F
            // The vertical divider runs from y = 320 dp down to 360 dp, ending just above the
            // digit baseline.
            canvas.drawLine(
                dpToPx(baseSize / 2.0f),
                dpToPx(baseSize / 2.25f),
                dpToPx(baseSize / 2.0f),
                dpToPx(baseSize / 2.0f),
                paint
            )

            /** Minute **/
            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            paint.style = Paint.Style.FILL
            paint.color = minuteColor ?: return super.onDraw(canvas)
            paint.typeface = minuteTypeface ?: return super.onDraw(canvas)
            paint.textSize = dpToPx(100f)
            dateFormat = SimpleDateFormat("mm", Locale.US)
            dateText = dateFormat!!.format(calendar!!.time)
            canvas.drawText(
                dateText!!,
                dpToPx(baseSize / 1.6f),
                dpToPx(baseSize / 1.95f),
                paint
            )

            paint.shader = null

            /** Month **/
            val daysOfMonth = Rect()
            paint.color = dateColor ?: return super.onDraw(canvas)
            paint.typeface = dateTypeface ?: return super.onDraw(canvas)
            paint.textSize = dpToPx(30f)
            // "MMMM" gives the full English month name.
            dateFormat = SimpleDateFormat("MMMM", Locale.US)
            dateText = dateFormat!!.format(calendar!!.time)
            paint.style = Paint.Style.FILL
            if (dateText != null) {
                canvas.drawText(
                    dateText!!,
                    dpToPx(baseSize / 2.0f),
                    dpToPx(baseSize / 1.68f),
                    paint
                )
            }

            paint.shader = null
            paint.color = Color.parseColor("#282828")
            paint.strokeWidth = 5F
            canvas.drawLine(
                dpToPx(baseSize / 3.5f),
                dpToPx(baseSize / 1.85f),
                dpToPx(baseSize / 1.4f),
                dpToPx(baseSize / 1.85f),
                paint
            )

            /** Year **/
            paint.shader = null
            paint.textAlign = Paint.Align.CENTER
            paint.color = dateColor ?: return super.onDraw(canvas)
            paint.typeface = dateTypeface ?: return super.onDraw(canvas)
            paint.strokeWidth = 5F
            paint.textSize = dpToPx(30f)
            dateFormat = SimpleDateFormat("yyyy", Locale.US)
            dateText = dateFormat!!.format(calendar!!.time)
            paint.style = Paint.Style.FILL
            // The year sits at y = 720/1.485 (about 485 dp), under the month line at about 389 dp.
            canvas.drawText(
                dateText ?: "",
                dpToPx(baseSize / 2.0f),
                dpToPx(baseSize / 1.485f),
                paint
            )

            paint.shader = null
            paint.color = Color.parseColor("#282828")
            paint.strokeWidth = 5F
            canvas.drawLine(
                dpToPx(baseSize / 2.2f),
                dpToPx(baseSize / 1.6f),
                dpToPx(baseSize / 1.85f),
                dpToPx(baseSize / 1.6f),
                paint
            )

            // Reached only after every part has been drawn.
            super.onDraw(canvas)
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        try {
            // A RedrawRunnable is posted one second after a size change once the width is
            // positive; an OutOfMemoryError here is printed and ignored.
            if (width > 0 || width > 0) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(RedrawRunnable(this,handler), 1000)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

        /**
         * Both constructors load the settings, so the view is ready to draw whether it is created
         * in code or inflated from XML.
         */
        constructor(context: Context) : super(context) {
            loadSettings()
            loadSettings()
            Log.d("workingEmoji", "0")
        }

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
            loadSettings()
            Log.d("workingEmoji", "2")
        }

        /**
         * Converts dp to pixels with the display density; for example, 30 dp at density 2 is 60
         * px.
         */
        fun dpToPx(dp: Float): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
            )
        }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The new scale is the current one times the gesture factor, kept within 0.2..0.8. For
            // example, 0.5 × 2 = 1.0 becomes 0.8, and 0.5 × 0.3 = 0.15 becomes 0.2.
            val scaleFactor = scale * detector.scaleFactor
            val clampedValue = if (scaleFactor > 0.8f) {
                0.8f
            } else scaleFactor.coerceAtLeast(0.2f)
            scale = clampedValue
            scaleMatrix.setScale(clampedValue, clampedValue)
            invalidate()
            return true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The scale detector sees every event first; returning true at the end keeps later events
        // of the gesture coming to this view.
        scaleDetector?.onTouchEvent(ev)
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                lastTouchY = ev.y
                activePointerId = ev.getPointerId(0)
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                val x = ev.getX(pointerIndex)
                val y = ev.getY(pointerIndex)
                // Dragging is skipped while a pinch is in progress, but the last position is still
                // updated, so the clock does not jump when the pinch ends.
                if (!scaleDetector!!.isInProgress) {
                    val dx = x - lastTouchX
                    val dy = y - lastTouchY
                    // Offsets are in screen pixels and are not divided by scale, so the clock
                    // follows the finger at any zoom.
                    offsetX += dx
                    offsetY += dy
                    invalidate()
                }
                lastTouchX = x
                lastTouchY = y
            }

            MotionEvent.ACTION_UP -> activePointerId = -1

            MotionEvent.ACTION_POINTER_UP -> {
                // Index of the pointer that lifted, read from the pointer-index bits of the
                // action.
                val pointerIndex =
                    ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = ev.getPointerId(pointerIndex)
                // If the dragging pointer lifted, the other of the first two pointers takes over
                // and its position becomes the new reference, which keeps the clock from jumping.
                if (pointerId == activePointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = ev.getX(newPointerIndex)
                    lastTouchY = ev.getY(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }

            MotionEvent.ACTION_CANCEL -> activePointerId = -1
        }
        return true
    }
}
