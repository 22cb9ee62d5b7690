/*
 * Draws one line of text over a black fill and an optional background drawable, and lets the user
 * drag the text and pinch to resize it. Colour, font, text and background are read from default
 * shared preferences when the view is built. The translation and scale are kept in d_2.j0, d_2.k0
 * and d_2.n0; touch handlers change them, and onDraw clamps and applies them. The secondary
 * constructors pick a wallpaper, AOD or preview mode and load that mode's stored values, which
 * onDraw writes back through PreferenceStore2 outside preview. Two taps within 200 ms call the tap
 * listener.
 */
package app.battery

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import androidx.window.layout.d_2

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import listener.TapListener
import app.prefs.PreferenceStore2

class TextOnlyClockView(context: Context) : View(context) {
    val logTag = "textOnlyClockLog"
    var paint: Paint? = null
    val tapTimeout = 200 // Time limit for double taps in milliseconds
    var lastTapTime: Long = 0 // The time of the last tap
    var textColor: Int? = null // The color of the text
    var typeface: Typeface? = null // The typeface (font style) of the text
    var titleText: String? = null // The text to be displayed
    @JvmField var backgroundDrawable: Drawable? = null // The background drawable
    var textBounds: Rect? = null
    /**
     * -1 means no pointer is being tracked. ACTION_DOWN sets it, and ACTION_UP and ACTION_CANCEL
     * clear it.
     */
    var activePointerId = -1
    var isAod = false
    var isPreview = false
    var prefs: PreferenceStore2? = null
    var scaleDetector: ScaleGestureDetector? = null
    init {
        // Preview is the default, so a view built with only a Context loads no stored position. It
        // has no prefs, and onDraw takes its logging-only branch.
        isPreview = true
        try {


            // The detector gets every touch event first in onTouchEvent, and its listener changes
            // d_2.n0.
            scaleDetector = ScaleGestureDetector(context, ScaleListener())

            // onDraw
            paint = Paint(Paint.ANTI_ALIAS_FLAG)


            // The colour is read once here, so later preference changes are only seen by a new
            // view.
            textColor = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(
                    "KEY_NAME_COLOR",
                     Color.parseColor("#ffffff")
                )


            // Typeface
            val getFontStyle = PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString("KEY_NAME_FONT_STYLE","fonts/fontBold.TTF")
            // A missing or unreadable font asset throws here. The catch below then leaves
            // titleText and backgroundDrawable unset, and onDraw returns early when titleText is
            // null.
            typeface = Typeface.createFromAsset(context.assets,getFontStyle!!)

            // Title Text
            titleText = PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_NAME_TITLE", "Smart Night Clock")




            //Set default background according to Preferences

            when(PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("KEY_NAME_BACKGROUND", 0)) {
                // Stored indices 0 to 5 map to background1 to background6. Any other value leaves
                // backgroundDrawable null, so onDraw paints only the black rectangle behind the
                // text.
                0 -> {
                    backgroundDrawable = context.getDrawable(R.drawable.background1)
                }
                1 -> {
                    backgroundDrawable = context.getDrawable(R.drawable.background2)
                }
                2 -> {
                    backgroundDrawable = context.getDrawable(R.drawable.background3)
                }
                3 -> {
                    backgroundDrawable = context.getDrawable(R.drawable.background4)
                }
                4 -> {
                    backgroundDrawable = context.getDrawable(R.drawable.background5)
                }
                5 -> {
                    backgroundDrawable = context.getDrawable(R.drawable.background6)
                }

            }
            val screenWidth = width


        } catch (e: Exception) {
            // Failures are only printed, so the view is still built with whatever fields were set
            // before the error.
            e.printStackTrace()
        }
        Log.d("workingPic", "0")
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    constructor(context: FragmentContextWrapper, fromWhere: Int, preview: Boolean, AOD: Boolean): this(context) {
        val TAGONE = "workingPic"

        try {
            Log.d(TAGONE, "n $fromWhere")
            isAod = AOD
            isPreview = preview
            prefs = PreferenceStore2(context)
            if (!AOD && !preview) {
                d_2.j0 = prefs!!.getFloat("scaleWpPosX", 0f) ?: 0f
                d_2.k0 = prefs!!.getFloat("scaleWpPosY", 0f) ?: 0f
                d_2.n0 = prefs!!.getFloat("scaleWpKey", 0.5f) ?: 0.5f
                Log.d(logTag, "n " + d_2.j0 + "  ->WP if mPosX")
            } else if (AOD && !preview) {
                Log.d(logTag, "n " + d_2.j0 + "  ->AOD else mPosX")
                d_2.j0 = prefs!!.getFloat("scaleAodPosX", 0f) ?: 0f
                d_2.k0 = prefs!!.getFloat("scaleAodPosY", 0f) ?: 0f
                d_2.n0 = prefs!!.getFloat("scaleAODKey", 0.5f) ?: 0.5f

            }

        } catch ( e : Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Always AOD and never preview, so onDraw saves the AOD keys on every frame.
     */
    constructor(context: Context, fromWhere: Int, touchListener: LockScreenOffViewModel): this(context) {
        val TAGONE = "workingPic"
        try {

            Log.d(TAGONE, "n $fromWhere")
            // This assignment survives because the tapListener = null initializer has already run
            // as part of the primary constructor.
            tapListener = touchListener
            isAod = true
            isPreview = false
            prefs = PreferenceStore2(context)
            Log.d(logTag, "n " + d_2.j0 + "  ->AOD else mPosX")
            d_2.j0 = prefs!!.getFloat("scaleAodPosX", 0f) ?: 0f
            d_2.k0 = prefs!!.getFloat("scaleAodPosY", 0f) ?: 0f
            d_2.n0 = prefs!!.getFloat("scaleAODKey", 0.5f) ?: 0.5f

        } catch ( e : Exception) {
            e.printStackTrace()
        }

    }

    @SuppressLint("DrawAllocation", "CanvasSize")
    override fun onDraw(canvas: Canvas?) {

        // Set Background
        paint?.style = Paint.Style.FILL
        paint?.color = Color.BLACK
        textBounds = Rect()
        // A null title returns before anything is drawn, and super.onDraw is skipped. The bounds
        // are measured with the black fill paint, whose text size has not been set yet on the
        // first frame.
        paint?.getTextBounds(titleText ?: return, 0, (titleText!!).length, textBounds)

        // The black rectangle covers the whole canvas, so areas the background drawable leaves
        // transparent show black.
        canvas?.drawRect(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), paint ?: return)
        backgroundDrawable?.setBounds(0, 0, (canvas ?: return).width, canvas.height)

        backgroundDrawable?.draw(canvas ?: return)


        canvas?.save()
        try {
            //  Define Boundaries
            canvas?.save()

            var currentTextSize = 0f
            canvas?.restore()
            Log.d("Logger", "nameTitle?.length: " + titleText?.length)
            // currentTextSize is not the paint size, which is fixed at 50 dp below. It only sets
            // the clamping limits. Example: a 1080 px canvas, n0 0.5 and a 10-character title give
            // 1080/5.5/2 × 16 ≈ 1570.9.
            when (titleText?.length) {
                20 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 56)
                }
                18, 19 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 50)
                }
                17 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 48)
                }
                16 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 45)
                }
                15 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 43)
                }
                14 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 40)
                }
                13 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 39)
                }
                12 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 38)
                }
                11 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 35)
                }
                10 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 32)
                }
                9 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 30)
                }
                8 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 27)
                }
                7 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 24)
                }
                6 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 22)
                }
                5 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 19)
                }
                4 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 16)
                }
                3 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 13)
                }
                2 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 10)
                }
                1 -> {
                    currentTextSize = (canvas?.width!! / 5.5f) / 2 * (d_2.n0 * 5)
                }
                //default
                 else -> {
                     // An empty title, or one longer than 20 characters, gives 0. The clamps then
                     // reduce to 0 ≤ j0 ≤ width and 0 ≤ k0 ≤ height.
                     currentTextSize = 0f
                }

            }


            // With the 1570.9 example, k0 is raised to at least ≈196.4, and j0 stays between 0 and
            // 1080 − 392.7 = 687.3.
            if (d_2.j0 < 0f) {
                d_2.j0 = 0f
            }

            if (d_2.k0 < currentTextSize / 8) {
                d_2.k0 = currentTextSize / 8
            }

// Define maximum allowed position
            val maxXPosition = canvas?.width!!.toFloat() - (currentTextSize / 4)
            if (d_2.j0 > maxXPosition) {
                d_2.j0 = canvas.width.toFloat() - (currentTextSize / 4)
            }

// Define maximum allowed position
            if (d_2.k0 > canvas.height.toFloat()) {
                // The vertical limit is the full canvas height, with no allowance for the text
                // size.
                d_2.k0 = canvas.height.toFloat()
            }

            // In wallpaper mode the stored values replace the clamped ones just computed, and X
            // and Y are written back as read. Dragging in this mode is therefore not kept past the
            // next frame.
            if (!isPreview && !isAod) {

                d_2.j0 = prefs?.getFloat("scaleWpPosX", 0f) ?: 0f
                d_2.k0 = prefs?.getFloat("scaleWpPosY", 0f) ?: 0f
                d_2.n0 = prefs?.getFloat("scaleWpKey", 0.5f) ?: 0.5f
                prefs?.putFloat("scaleWpPosX", d_2.j0)
                prefs?.putFloat("scaleWpPosY", d_2.k0)

                Log.d(logTag, "onDraw Not Preview WP " + d_2.j0 + "   " + d_2.k0 + "   " + d_2.n0)
            } else if (isAod && !isPreview) {
                // AOD mode saves the clamped translation and scale on every draw, so the next AOD
                // view starts from them.
                prefs?.putFloat("scaleAODKey", d_2.n0)

                prefs?.putFloat("scaleAodPosX", d_2.j0)
                prefs?.putFloat("scaleAodPosY", d_2.k0)
                Log.d(logTag, "onDraw Preview AOD " + d_2.j0 + "   " + d_2.k0 + "   " + d_2.n0)
            } else {
                Log.d(logTag, "n " + d_2.j0 + "  ->else mPosX" )
            }

            // Apply scaling and translation

            canvas?.translate(d_2.j0, d_2.k0)
            // Scaling after translating scales the text around the translated origin, so the
            // origin point stays fixed on screen as n0 changes.
            canvas?.scale(d_2.n0, d_2.n0)

            canvas?.save()
            // Draw Text

            paint?.textSize = dpToPx(50f)
            // A null colour ends the draw after the background and the canvas transform have
            // already been applied.
            paint?.color = textColor ?: return super.onDraw(canvas)

            paint?.style = Paint.Style.FILL
            paint?.typeface = typeface

            // The text is drawn at (0, 0) in the transformed canvas, so its baseline sits at the
            // translated point and the glyphs rise above it.
            canvas?.drawText(
                titleText ?: return super.onDraw(canvas),
                dpToPx(0f),
                dpToPx(0f),
                paint ?: return super.onDraw(canvas)
            )


        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached after a caught exception too, so a failed text draw still leaves the background
        // on screen.
        super.onDraw(canvas)
    }
    /**
     * Converts density-independent pixels to pixels for this display. For example, on a display
     * density of 3.0, 50 dp gives 150 px.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        )
    }


   // Touch Listeners
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {

            // The pinch factor is multiplied in, so successive events compound. Example: 0.6 × 1.5
            // = 0.9, which is then clamped to 0.7.
            d_2.n0 *= detector.scaleFactor

            d_2.n0 =  if(d_2.n0 > 0.7f) {
                0.7f
            } else {
                d_2.n0
            }

            // Together with the upper clamp this keeps n0 within [0.39, 0.7]. For example, 0.45 ×
            // 0.8 = 0.36 is raised to 0.39.
            d_2.n0 =  if(!(0.39f < d_2.n0)) {
                0.39f
            } else {
                d_2.n0
            }

            invalidate()
            return true
        }
    }
    var tapListener: TapListener? = null
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The scale detector sees every event before the switch, so isInProgress is already up to
        // date when ACTION_MOVE checks it.
        scaleDetector?.onTouchEvent(ev)
        val action: Int = ev.action
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Storing the down point as the last position makes the first move's delta
                // relative to where the finger landed.
                val x: Float = ev.x
                val y: Float = ev.y
                d_2.l0 = x
                d_2.m0 = y
                activePointerId = ev.getPointerId(0)

                // Check if the time elapsed since the last tap is less than the tapTimeout
                if (System.currentTimeMillis() - lastTapTime < tapTimeout) {
                    // Second tap detected, trigger the tap listener
                    tapListener?.onSingleClick()
                    // Resetting to 0 means a third quick tap counts as a new first tap, not
                    // another double tap.
                    lastTapTime = 0
                } else {
                    // Store the time of the first tap
                    lastTapTime = System.currentTimeMillis()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // The tracked pointer is looked up by id because indices can change when other
                // fingers go down or up.
                val pointerIndex = ev.findPointerIndex(activePointerId)
                val x: Float = ev.getX(pointerIndex)
                val y: Float = ev.getY(pointerIndex)

                // Only move the view if the ScaleGestureDetector isn't processing a gesture
                if (!scaleDetector!!.isInProgress) {
                    // Dragging adds the finger's movement since the last event straight to the
                    // translation, in canvas pixels and unaffected by the scale.
                    val dx: Float = x - d_2.l0
                    val dy: Float = y - d_2.m0
                    d_2.j0 += dx
                    d_2.k0 += dy
                    invalidate()
                }
                // The last position is updated even while scaling, so a drag after a pinch does
                // not jump by the distance moved during the pinch.
                d_2.l0 = x
                d_2.m0 = y
            }

            MotionEvent.ACTION_UP -> {
                activePointerId = -1
            }

            MotionEvent.ACTION_CANCEL -> {
                activePointerId = -1
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Masking and shifting gives the index of the finger that lifted. Example: an
                // action of 0x0106 gives index 1.
                val pointerIndex: Int =
                    action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId: Int = ev.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    // this was our active pointer going up - choose a new
                    // active pointer and adjust accordingly
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    // Re-basing on the remaining finger's position stops the next move from
                    // jumping by the gap between the two fingers.
                    d_2.l0 = ev.getX(newPointerIndex)
                    d_2.m0 = ev.getY(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }
        }
        // Every event is consumed, so the view keeps receiving the rest of each gesture.
        return true
    }
}
