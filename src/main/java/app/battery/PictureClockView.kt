/*
 * Draws a full-view background picture and paints the date, AM/PM marker, weekday, hour, minute, a
 * divider line and the year over it, each anchored to points derived from dialSize. The clock's
 * offset and scale live in ClockPosition's fields, which are reached through the type name and so
 * are shared by every instance. The constructors load those fields from preferences under
 * wallpaper or AOD keys, chosen by the companion flags. Dragging in onTouchEvent shifts the
 * offset, and pinching in ScaleListener multiplies the scale. onDraw stores a fresh Calendar in
 * now and then calls drawClock, which clamps the offset, draws the background, applies translate
 * and scale, and paints the text.
 */
package app.battery

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.window.layout.ClockPosition
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel
import androidx.core.content.ContextCompat as DrawableLoader
import app.prefs.PreferenceStore2
import listener.TapListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Every secondary constructor delegates to the one-argument constructor, so the software layer and
 * the dialSize of 720 hold for every instance.
 */
class PictureClockView : View {
    /**
     * Set by a secondary constructor, either from a file path or from a bundled resource. It is
     * stretched over the whole canvas on each draw. When it is null, only the text is painted.
     */
    @JvmField var background: Drawable? = null
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * drawClock reads this with !!, so onDraw must assign it before calling drawClock. Without it
     * the first format call throws, the Exception catch handles it, and none of the text fields
     * are drawn.
     */
    var now: Calendar? = null
    /**
     * Measured only twice per draw, once for the date and once for the hour. The AM/PM and weekday
     * boxes reuse the date measurement, and the minute box reuses the hour measurement.
     */
    var textBounds: Rect? = null

    private var lastTapTime: Long = 0
    /**
     * Overwritten with each field's formatted text in turn as drawClock works down the face.
     */
    var currentText:String?="Robin"
    /**
     * Id of the finger whose movement drags the clock. It is reset to INVALID_POINTER_ID on up or
     * cancel and reassigned when that finger lifts during a multi-touch gesture.
     */
    private var mActivePointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * The one-argument constructor replaces this with 720, and every constructor runs through it,
     * so drawing works from 720. For example, 720/3 gives the 240 dp anchor used by the left
     * column.
     */
    private var dialSize: Int = 270
    private val TAG = "pictureClockLog"
    var pictureIndex: Int = 0
    private var preferences: PreferenceStore2? = null
    /**
     * Milliseconds. Two ACTION_DOWN events less than this far apart trigger the tap listener.
     */
    private val doubleTapTimeout: Int = 200

    /**
     * Shared by all instances, so the most recently built view decides which preference keys every
     * live instance reads and writes, both in ScaleListener and in drawClock.
     */
    companion object{
        var aodMode: Boolean = false
        var isPreview: Boolean = true
    }

    /**
     * Loads the stored offset and scale from the wallpaper keys when neither flag is set, and from
     * the AOD keys when only aodMode is set. Preview leaves ClockPosition unchanged. A non-empty
     * imagePath takes priority over pictureIndex.
     */
    constructor(context: Context, pictureIndex: Int,isPreview: Boolean,aodMode: Boolean, imagePath: String) : this(context) {
        Log.d("clockLog", "n "+"$pictureIndex")
        this.pictureIndex = pictureIndex
        PictureClockView.aodMode = aodMode
        PictureClockView.isPreview = isPreview
        preferences = PreferenceStore2(context)
        if ((!aodMode && !isPreview)) {
              ClockPosition.posX = preferences!!.getFloat("scaleWpPosX", 0f) ?: 0f
              ClockPosition.posY = preferences!!.getFloat("scaleWpPosY", 0f) ?: 0f
              ClockPosition.scale = preferences!!.getFloat("scaleWpKey", 0.5f) ?: 0.5f
            Log.d(TAG, "n "+"${ClockPosition.posX}  ->WP if mPosX")
        }
        else if(aodMode && !isPreview){
            Log.d(TAG, "n "+"${ClockPosition.posX}  ->AOD else mPosX")
                ClockPosition.posX = preferences!!.getFloat("scaleAodPosX", 0f) ?: 0f
                ClockPosition.posY = preferences!!.getFloat("scaleAodPosY", 0f) ?: 0f
                ClockPosition.scale = preferences!!.getFloat("scaleAODKey", 0.5f) ?: 0.5f

        }
        // A path that does not decode leaves the background null, so only the text is drawn.
        if (imagePath.isNotEmpty()) {
            background = Drawable.createFromPath(imagePath)
        } else {
            // Index 0 maps to picture1, and each index n from 1 to 27 maps to p(n+1). Any other
            // index returns before a drawable is assigned, leaving background null.
            val drawableResId = when (pictureIndex) {
                0 -> R.drawable.picture1
                1 -> R.drawable.p2
                2 -> R.drawable.p3
                3 -> R.drawable.p4
                4 -> R.drawable.p5
                5 -> R.drawable.p6
                6 -> R.drawable.p7
                7 -> R.drawable.p8
                8 -> R.drawable.p9
                9 -> R.drawable.p10
                10 -> R.drawable.p11
                11 -> R.drawable.p12
                12 -> R.drawable.p13
                13 -> R.drawable.p14
                14 -> R.drawable.p15
                15 -> R.drawable.p16
                16 -> R.drawable.p17
                17 -> R.drawable.p18
                18 -> R.drawable.p19
                19 -> R.drawable.p20
                20 -> R.drawable.p21
                21 -> R.drawable.p22
                22 -> R.drawable.p23
                23 -> R.drawable.p24
                24 -> R.drawable.p25
                25 -> R.drawable.p26
                26 -> R.drawable.p27
                27 -> R.drawable.p28
                else -> return
            }
            background = DrawableLoader.getDrawable(context, drawableResId)
        }
    }

    /**
     * Fixes aodMode to true and isPreview to false before reading preferences, so the AOD keys
     * supply the offset and scale. The view model becomes the tap listener that fires on a quick
     * double press.
     */
    constructor(context: Context, index: Int, tapListener: LockScreenOffViewModel?, imagePath: String) : this(context) {
        Log.d("clockLog", "n "+"$index")
        this.pictureIndex = index
        this.tapListener = tapListener
        PictureClockView.aodMode = true
        PictureClockView.isPreview = false
        preferences = PreferenceStore2(context)
            if ((!aodMode && !isPreview)) {
                ClockPosition.posX = preferences!!.getFloat("scaleWpPosX", 0f) ?: 0f
                ClockPosition.posY = preferences!!.getFloat("scaleWpPosY", 0f) ?: 0f
                ClockPosition.scale = preferences!!.getFloat("scaleWpKey", 0.5f) ?: 0.5f
                Log.d(TAG, "n "+"${ClockPosition.posX}  ->WP if mPosX")
            }
            else if(aodMode && !isPreview){
                Log.d(TAG, "n "+"${ClockPosition.posX}  ->AOD else mPosX")
                ClockPosition.posX = preferences!!.getFloat("scaleAodPosX", 0f) ?: 0f
                ClockPosition.posY = preferences!!.getFloat("scaleAodPosY", 0f) ?: 0f
                ClockPosition.scale = preferences!!.getFloat("scaleAODKey", 0.5f) ?: 0.5f
            }
        // Unlike the other constructor, an index outside 0 to 27 falls back to p12 instead of
        // leaving the background empty.
        background = if (imagePath.isNotEmpty()) {
            Drawable.createFromPath(imagePath)
        } else {
            val drawableResId = when (index) {
                0 -> R.drawable.picture1
                1 -> R.drawable.p2
                2 -> R.drawable.p3
                3 -> R.drawable.p4
                4 -> R.drawable.p5
                5 -> R.drawable.p6
                6 -> R.drawable.p7
                7 -> R.drawable.p8
                8 -> R.drawable.p9
                9 -> R.drawable.p10
                10 -> R.drawable.p11
                11 -> R.drawable.p12
                12 -> R.drawable.p13
                13 -> R.drawable.p14
                14 -> R.drawable.p15
                15 -> R.drawable.p16
                16 -> R.drawable.p17
                17 -> R.drawable.p18
                18 -> R.drawable.p19
                19 -> R.drawable.p20
                20 -> R.drawable.p21
                21 -> R.drawable.p22
                22 -> R.drawable.p23
                23 -> R.drawable.p24
                24 -> R.drawable.p25
                25 -> R.drawable.p26
                26 -> R.drawable.p27
                27 -> R.drawable.p28
                else -> R.drawable.p12
            }
             DrawableLoader.getDrawable(context, drawableResId)
        }
    }

    /**
     * Invoked from onTouchEvent when a second ACTION_DOWN arrives within doubleTapTimeout.
     */
    var tapListener: TapListener? = null

    /**
     * Property initializers such as scaleDetector run after super(context) and before this body,
     * so context is already available to them.
     */
    constructor(context: Context) : super(context) {
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
        Log.d("workingPic", "init $pictureIndex")
        val width: Int = width
        dialSize = 720
        Log.d("clockLog", "0")
    }

    /**
     * Each size change that reports a positive width posts a new RedrawRunnable, which receives
     * this view and the main-looper handler, to run one second later.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        try {
            // Starts the delayed task once the view has been laid out
            if(width>0 || width>0){
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(RedrawRunnable(this,handler), 1000)
            }
        }catch (ex:OutOfMemoryError){
            ex.printStackTrace()
        }
    }

    /**
     * Multiplies the shared scale by the gesture's factor and then clamps it to the range 0.2 to
     * 0.5. For example, 0.4 × 1.5 = 0.6 becomes 0.5, and 0.4 × 0.4 = 0.16 becomes 0.2. The result
     * is stored under the AOD or wallpaper key, and a preview stores nothing.
     */
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            ClockPosition.scale *= scaleGestureDetector.scaleFactor
            ClockPosition.scale = if (ClockPosition.scale > 0.5f) 0.5f else ClockPosition.scale // prevent our view from becoming too big
            ClockPosition.scale =
                if (0.2f < ClockPosition.scale) ClockPosition.scale else 0.2f // prevent our view from becoming too small
            if (aodMode && !isPreview){
                preferences?.setFloat("scaleAODKey", ClockPosition.scale)
            }
            else if ((!aodMode && !isPreview)) {
                preferences?.setFloat("scaleWpKey", ClockPosition.scale)
            }
            invalidate()
            // Returning true marks the event as handled, so the detector measures the next factor
            // from this point instead of accumulating it.
            return true
        }
    }
    /**
     * onTouchEvent feeds it every event first, and its isInProgress flag stops dragging while a
     * pinch is under way.
     */
    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, ScaleListener())


    /**
     * Converts using the display density. At density 2, for example, 30 dp becomes 60 px.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    private fun drawClock(canvas: Canvas) {
        val canvasSize: Float = dialSize.toFloat()
        try {
            // Keep the clock inside the visible canvas area
            val temp = dpToPx(ClockPosition.scale * 9.2f * (canvasSize / 5.5f / 2))
            if (ClockPosition.posX < -temp / 6.0f) {
                ClockPosition.posX = -temp / 6.0f
            }
            if (ClockPosition.posY < -temp / 5.0f) {
                ClockPosition.posY = -temp / 5.0f
            }
            // The upper bounds are checked after the lower ones, so on a canvas too small for
            // both, the upper limit wins.
            if (ClockPosition.posX > canvas.width - temp - temp / 12.0f) {
                ClockPosition.posX = canvas.width - temp - temp / 12.0f
            }
            if (ClockPosition.posY > canvas.height - (temp / 1.45f)) {
                ClockPosition.posY = canvas.height - (temp / 1.45f)
            }
        }catch (ex:OutOfMemoryError){
            ex.printStackTrace()
            return
        }catch (ex:Exception){
            ex.printStackTrace()
            return
        }
        val clock: Drawable? = background
        try {
            // Drawn before any translate or scale, so the picture always fills the view whatever
            // the clock's offset and scale.
            clock?.setBounds(0, 0, canvas.width, canvas.height)
            clock?.draw(canvas)
        }catch (ex:OutOfMemoryError){
            ex.printStackTrace()
            return
        }catch (ex:Exception){
            ex.printStackTrace()
            return
        }
        val isPreview1 = isPreview
        val TAG = TAG
        val preferences = preferences
        try {
            // In wallpaper mode the stored offset and scale are read back, replacing the values
            // clamped above. The offset is then written again before the canvas is moved.
            if ((!isPreview1 && !aodMode)) {
                ClockPosition.posX = preferences?.getFloat("scaleWpPosX", 0f) ?: 0f
                ClockPosition.posY = preferences?.getFloat("scaleWpPosY", 0f) ?: 0f
                ClockPosition.scale = preferences?.getFloat("scaleWpKey", 0.5f) ?: 0.5f

                preferences?.setFloat("scaleWpPosX", ClockPosition.posX)
                preferences?.setFloat("scaleWpPosY", ClockPosition.posY)
                Log.d(
                    TAG,
                    "onDraw Not Preview WP ${ClockPosition.posX}   ${ClockPosition.posY}   ${ClockPosition.scale}"
                )
                canvas.translate(ClockPosition.posX, ClockPosition.posY)
                canvas.scale(ClockPosition.scale, ClockPosition.scale)
            } else {
                // In AOD mode the current offset is saved first and then read back, so a drag
                // persists. The scale comes from the AOD key.
                if (aodMode && !isPreview1) {
                    ClockPosition.scale = preferences?.getFloat("scaleAODKey", 0.5f) ?: 0.5f
                    preferences?.setFloat("scaleAodPosX", ClockPosition.posX)
                    preferences?.setFloat("scaleAodPosY", ClockPosition.posY)
                    ClockPosition.posY =
                        preferences?.getFloat("scaleAodPosY", 0f) ?: 0f
                    ClockPosition.scale = preferences?.getFloat("scaleAODKey", 0.5f) ?: 0.5f
                    Log.d(
                        TAG,
                        "onDraw Preview AOD ${ClockPosition.posX}   ${ClockPosition.posY}   ${ClockPosition.scale}"
                    )
                    canvas.translate(ClockPosition.posX, ClockPosition.posY)
                    canvas.scale(ClockPosition.scale, ClockPosition.scale)
                } else {
                    Log.d(TAG, "n " + "${ClockPosition.posX}  ->else mPosX")
                    canvas.translate(ClockPosition.posX, ClockPosition.posY)
                    canvas.scale(ClockPosition.scale, ClockPosition.scale)
                }
            }

            canvas.save()
        }catch (ex:OutOfMemoryError){
            ex.printStackTrace()
            return
        }catch (ex:Exception){
            ex.printStackTrace()
            return
        }

        // Each field is drawn as a dark rounded box followed by white text centred on the same
        // anchor. All anchors are dp fractions of canvasSize inside the translated and scaled
        // canvas.
        try {
            paint?.shader = null
            textBounds = Rect()
            paint?.textAlign = Paint.Align.CENTER
            paint?.style = Paint.Style.FILL
            paint?.color = Color.parseColor("#3F3D3D")
            paint?.strokeWidth = 7f
            paint?.textSize = dpToPx(30f)
            val sdf = SimpleDateFormat("dd MMMM", Locale.US)
            currentText = sdf.format(now!!.time)
            if (paint != null) {
                val dateText = currentText ?: return
                paint?.getTextBounds(dateText, 0, dateText.length, textBounds)
            }
            // The box spans ±width/1.25 around the anchor, from 1.5 text heights above the
            // baseline to 0.5 below it. For text 200 px wide and 40 px tall at (480, 480), the box
            // runs from 320 to 640 across and from 420 to 500 down.
            canvas.drawRoundRect(
                RectF(
                    dpToPx(canvasSize / 3f) - textBounds!!.width() / 1.25f,
                    dpToPx(canvasSize / 3f) - textBounds!!.height() - textBounds!!.height() / 2f,
                    textBounds!!.width() / 1.25f + dpToPx(canvasSize / 3f),
                    dpToPx(canvasSize / 3f) + textBounds!!.height() / 2f
                ), 100f, 100f, paint!!
            )
            // Solid (filling)
            paint?.color = Color.WHITE
            paint?.style = Paint.Style.FILL
            canvas.drawText(
                currentText!!,
                dpToPx(canvasSize / 3f),
                dpToPx(canvasSize / 3f),
                paint!!
            )
            paint?.shader = null
            paint?.textAlign = Paint.Align.CENTER
            paint?.color = Color.parseColor("#3F3D3D")
            paint?.style = Paint.Style.FILL
            paint?.strokeWidth = 7f
            paint?.textSize = dpToPx(30f)
            val amPmFormat = SimpleDateFormat("a", Locale.US)
            currentText = amPmFormat.format(now!!.time)
            // Sized from the date text's measurement rather than the AM/PM text's own. Its anchor
            // of 720/4.4 ≈ 163.6 dp places it above the date at 240 dp.
            canvas.drawRoundRect(
                RectF(
                    dpToPx(canvasSize / 3f) - textBounds!!.width() / 1.25f,
                    dpToPx(canvasSize / 4.4f) - textBounds!!.height() - textBounds!!.height() / 2f,
                    textBounds!!.width() / 1.25f + dpToPx(canvasSize / 3f),
                    dpToPx(canvasSize / 4.4f) + textBounds!!.height() / 2f
                ), 100f, 100f, paint!!
            )
            // Solid (filling)
            paint?.style = Paint.Style.FILL
            paint?.color = Color.WHITE
            val amPmText = currentText ?: return
            canvas.drawText(
                amPmText.uppercase(Locale.US),
                dpToPx(canvasSize / 3f),
                dpToPx(canvasSize / 4.4f),
                paint!!
            )
            paint?.shader = null
            paint?.textAlign = Paint.Align.CENTER
            paint?.color = Color.parseColor("#3F3D3D")
            paint?.style = Paint.Style.FILL
            paint?.strokeWidth = 7f
            paint?.textSize = dpToPx(30f)
            val dayFormat = SimpleDateFormat("EEEE", Locale.US)
            currentText = dayFormat.format(now!!.time)
            // Also sized from the date measurement. Its anchor of 720/2.3 ≈ 313 dp places the
            // weekday below the date.
            canvas.drawRoundRect(
                RectF(
                    dpToPx(canvasSize / 3f) - textBounds!!.width() / 1.25f,
                    dpToPx(canvasSize / 2.3f) - textBounds!!.height() - textBounds!!.height() / 2f,
                    textBounds!!.width() / 1.25f + dpToPx(canvasSize / 3f),
                    dpToPx(canvasSize / 2.3f) + textBounds!!.height() / 2f
                ), 100f, 100f, paint!!
            )
            // Solid (filling)
            paint?.color = Color.WHITE
            paint?.style = Paint.Style.FILL
            val dayText = currentText ?: return
            canvas.drawText(
                dayText,
                dpToPx(canvasSize / 3f),
                dpToPx(canvasSize / 2.3f),
                paint!!
            )
            paint?.shader = null
            // A fresh Rect and a 90 dp text size mean the hour is measured at its own size. Its
            // box spans 1.25 text widths on each side and runs from 1.25 heights above the
            // baseline to 0.25 below.
            textBounds = Rect()
            paint?.textAlign = Paint.Align.CENTER
            paint?.color = Color.parseColor("#FF3E3E")
            paint?.style = Paint.Style.FILL
            paint?.textSize = dpToPx(90f)
            val hourFormat = SimpleDateFormat("hh", Locale.US)
            currentText = hourFormat.format(now!!.time)
            val hourText = currentText ?: return
            paint?.getTextBounds(hourText, 0, hourText.length, textBounds)
            // For hour text 100 px wide at anchor x, the box runs from x − 125 to x + 125. The
            // anchor is 720/1.4 ≈ 514 dp across and 720/3.65 ≈ 197 dp down.
            canvas.drawRoundRect(
                RectF(
                    dpToPx(canvasSize / 1.4f) - textBounds!!.width() - textBounds!!.width() / 4f,
                    dpToPx(canvasSize / 3.65f) - textBounds!!.height() - textBounds!!.height() / 4f,
                    dpToPx(canvasSize / 1.4f) + textBounds!!.width() + textBounds!!.width() / 4f,
                    dpToPx(canvasSize / 3.65f) + textBounds!!.height() / 4f
                ), 60f, 60f, paint!!
            )
            // Solid (filling)
            paint?.style = Paint.Style.FILL
            paint?.color = Color.WHITE
            canvas.drawText(
                currentText!!,
                dpToPx(canvasSize / 1.4f),
                dpToPx(canvasSize / 3.65f),
                paint!!
            )
            paint?.shader = null
            paint?.textAlign = Paint.Align.CENTER
            paint?.color = Color.parseColor("#FF3E3E")
            paint?.style = Paint.Style.FILL
            paint?.textSize = dpToPx(90f)
            val minFormat = SimpleDateFormat("mm", Locale.US)
            currentText = minFormat.format(now!!.time)
            // Reuses the hour's measurement. Both formats yield two digits, so the box sits at
            // about 321 dp (720/2.24) under the same x anchor.
            canvas.drawRoundRect(
                RectF(
                    dpToPx(canvasSize / 1.4f) - textBounds!!.width() - textBounds!!.width() / 4f,
                    dpToPx(canvasSize / 2.24f) - textBounds!!.height() - textBounds!!.height() / 4f,
                    dpToPx(canvasSize / 1.4f) + textBounds!!.width() + textBounds!!.width() / 4f,
                    dpToPx(canvasSize / 2.24f) + textBounds!!.height() / 4f
                ), 60f, 60f, paint!!
            )
            // Solid (filling)
            paint?.color = Color.WHITE
            canvas.drawText(
                currentText!!,
                dpToPx(canvasSize / 1.4f),
                dpToPx(canvasSize / 2.24f),
                paint!!
            )
            // Width 5 applies to drawLine even with FILL style still set. The line runs from about
            // 111 dp to 576 dp across, at about 369 dp down.
            paint?.shader = null
            paint?.color = Color.parseColor("#3F3D3D")
            paint?.strokeWidth = 5f
            canvas.drawLine(
                dpToPx(canvasSize / 6.5f),
                dpToPx(canvasSize / 1.95f),
                dpToPx(canvasSize / 1.25f),
                dpToPx(canvasSize / 1.95f),
                paint!!
            )
            // The year has no box. It is centred at 360 dp across and about 424 dp down.
            paint?.shader = null
            paint?.textAlign = Paint.Align.CENTER
            paint?.color = Color.WHITE
            paint?.style = Paint.Style.FILL
            paint?.textSize = dpToPx(30f)
            val yearFormat = SimpleDateFormat("yyyy", Locale.US)
            currentText = yearFormat.format(now!!.time)
            canvas.drawText(
                currentText!!,
                dpToPx(canvasSize / 2f),
                dpToPx(canvasSize / 1.7f),
                paint!!
            )
        }catch (ex:OutOfMemoryError){
            ex.printStackTrace()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }


    /**
     * Refreshes now on every frame before drawClock needs it. The paint settings made here are
     * replaced inside drawClock.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        paint?.style = Paint.Style.FILL
        paint?.color = Color.BLACK
        now = Calendar.getInstance()
        if (canvas == null) {
            return
        }
        drawClock(canvas)



        super.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(ev)
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val x: Float = ev.x
                val y: Float = ev.y
                ClockPosition.lastX = x
                ClockPosition.lastY = y
                mActivePointerId = ev.getPointerId(0)

                // Two taps within the timeout count as a click
                if (System.currentTimeMillis() - lastTapTime < doubleTapTimeout) {
                    tapListener?.onSingleClick()
                    lastTapTime = 0
                }
                else {
                    lastTapTime = System.currentTimeMillis()
                }
            }


            MotionEvent.ACTION_MOVE -> {
                // Uses the tracked finger's current index, since indices can shift as other
                // fingers go down or up.
                val pointerIndex = ev.findPointerIndex(mActivePointerId)
                val x = ev.getX(pointerIndex)
                val y = ev.getY(pointerIndex)

                // While a pinch is under way the offset stays put, but lastX and lastY still
                // update so the clock does not jump once the pinch ends.
                if(!scaleDetector.isInProgress) {
                    val dx: Float = x - ClockPosition.lastX
                    val dy: Float = y - ClockPosition.lastY
                    // Shifts the offset by the finger's movement. For example, lastX 100 and x 130
                    // add 30. drawClock clamps the result on the next draw.
                    ClockPosition.posX += dx
                    ClockPosition.posY += dy
                    invalidate()
                }

                ClockPosition.lastX = x
                ClockPosition.lastY = y

            }
            MotionEvent.ACTION_UP -> {
                mActivePointerId = MotionEvent.INVALID_POINTER_ID
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Kotlin evaluates the infix calls left to right, so the action is masked first
                // and then shifted to get the lifted finger's index.
                val pointerIndex: Int =
                    ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId: Int = ev.getPointerId(pointerIndex)
                // If the dragging finger lifts, tracking moves to the other of the first two
                // pointers, and its position becomes the new baseline so the next move does not
                // jump.
                if (pointerId == mActivePointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    ClockPosition.lastX = ev.getX(newPointerIndex)
                    ClockPosition.lastY = ev.getY(newPointerIndex)
                    mActivePointerId = ev.getPointerId(newPointerIndex)
                }
            }
            // Clears the tracked finger so no stale id carries into the next gesture.
            MotionEvent.ACTION_CANCEL -> { mActivePointerId = MotionEvent.INVALID_POINTER_ID
            }

        }
        return true
    }


}
