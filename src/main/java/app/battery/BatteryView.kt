/*
 * Shows a looping Lottie battery animation with two text lines: a charging status and the battery
 * percentage. A BroadcastReceiver listening for ACTION_BATTERY_CHANGED stores the charging flag,
 * level text and plug type, and onDraw reads those fields on the view's next draw. The style index
 * given at construction picks the animation resource, the text colours and where the animation is
 * placed on the canvas. The receiver is registered in the base constructor, dropped on detach and
 * registered again on attach. Touches feed a short two-event timer that calls the tap listener.
 */
package app.battery

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.BatteryManager
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import com.airbnb.lottie.LottieDrawable
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import app.animation.ViewUpdateListener
import listener.TapListener
import com.airbnb.lottie.LottieCompositionFactory

class BatteryView : View {
    /**
     * Null until the first battery broadcast arrives; while it is null, onDraw returns before
     * drawing the percentage or the animation.
     */
    private var levelText: String? = null
    private var charging = false
    /**
     * Both plug flags stay false when the plug extra is missing (-1), zero, or any type other than
     * AC or USB.
     */
    var acCharge = false
    var usbCharge = false
    private var typeface: Typeface
    private var batteryDrawable: LottieDrawable? = null
    private var textPaint: Paint
    private var tapListener: TapListener? = null
    /**
     * The base constructor sets the first animation; the style constructors replace it.
     */
    private var rawResId: Int
    /**
     * The constructors store the style unchanged, so onDraw can see values above 5 while the
     * animation falls back to the first resource.
     */
    private var style: Int = 0
    /**
     * Holds the time in milliseconds of the previous touch event; 0 means no first event is
     * pending.
     */
    private var lastTapTime: Long = 0
    private val tapTimeout = 200
    /**
     * Keeps register and unregister paired, since unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private var receiverRegistered = false
    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Only stores values and does not invalidate, so new values appear on the view's next
        // draw.
        override fun onReceive(context: Context, intent: Intent) {
            //use it for battery charging logic
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // A full battery also counts as charging, so it shows "CHARGING" rather than the
            // unplugged text.
            setCharging(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)

            //battery level
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            // For example, level 57 gives "57%", and a missing extra gives "-1%".
            levelText = "$level%"

            // power source
            val chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB
            acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC
        }
    }

    /**
     * Runs the base constructor first, which loads the typeface and registers the receiver, then
     * sets up the animation; no tap listener is set, so touches call nothing.
     */
    constructor(context: FragmentContextWrapper, style: Int) : this(context as Context) {
        Log.d("workingPic", "n $style")
        this.style = style
        // For example, style 3 picks battery4 and style 9 falls back to battery1.
        rawResId = when (style) {
            0 -> R.raw.battery1
            1 -> R.raw.battery2
            2 -> R.raw.battery3
            3 -> R.raw.battery4
            4 -> R.raw.battery5
            5 -> R.raw.battery6
            else -> {
                R.raw.battery1
            }
        }

        batteryDrawable = LottieDrawable()

        batteryDrawable!!.enableMergePathsForKitKatAndAbove(true)

        // simplified call for adding Lottie to a view as a callback
        batteryDrawable!!.setCallback(this)

        // load the animation synchronously
        val result = LottieCompositionFactory.fromRawResSync(context.applicationContext, rawResId)

        batteryDrawable!!.setComposition(result.value);

        // -1 is LottieDrawable.INFINITE, so the animation loops until paused.
        batteryDrawable!!.repeatCount = -1;
        batteryDrawable!!.addAnimatorUpdateListener(ViewUpdateListener(this, 2));
        batteryDrawable!!.start();
    }

    /**
     * Same setup as the other style constructor, but it keeps a listener that onTouchEvent calls.
     */
    constructor(context: Context, style: Int, tapListener: LockScreenOffViewModel) : this(context) {
        Log.d("workingPic", "n $style")
        this.tapListener = tapListener
        this.style = style
        rawResId = when (style) {
            0 -> R.raw.battery1
            1 -> R.raw.battery2
            2 -> R.raw.battery3
            3 -> R.raw.battery4
            4 -> R.raw.battery5
            5 -> R.raw.battery6
            else -> {
                R.raw.battery1
            }
        }

        batteryDrawable = LottieDrawable()

        batteryDrawable!!.enableMergePathsForKitKatAndAbove(true)

        // simplified call for adding Lottie to a view as a callback
        batteryDrawable!!.setCallback(this)

        // load the animation synchronously
        val result = LottieCompositionFactory.fromRawResSync(context.applicationContext, rawResId)

        batteryDrawable!!.setComposition(result.value);

        batteryDrawable!!.repeatCount = -1;
        batteryDrawable!!.addAnimatorUpdateListener(ViewUpdateListener(this, 2))
        batteryDrawable!!.start();
    }

    constructor(context: Context) : super(context) {
        rawResId = R.raw.battery1
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        PreferenceManager.getDefaultSharedPreferences(getContext())
        val assetManager = getContext().assets
        typeface = Typeface.createFromAsset(assetManager, "fonts/fontI.TTF")
        Log.d("workingPic", "0")
        // ACTION_BATTERY_CHANGED is sticky, so registering returns and delivers the last broadcast
        // right away, filling levelText before the first draw.
        if (getContext() != null) {
            // Registered on the view's context; unregistered when the view leaves the window and
            // registered again when it returns.
            getContext().registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            receiverRegistered = true
        }
    }

    fun setCharging(charging: Boolean) {
        this.charging = charging
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!receiverRegistered) {
            context.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            receiverRegistered = true
        }
        // Resumes the animation paused in onDetachedFromWindow from its current frame, rather than
        // restarting it.
        if (batteryDrawable?.isAnimating == false) {
            batteryDrawable?.resumeAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        batteryDrawable?.pauseAnimation()
        if (receiverRegistered) {
            context.unregisterReceiver(batteryReceiver)
            receiverRegistered = false
        }
        super.onDetachedFromWindow()
    }

    /**
     * For a view 1000 px tall, the status baseline falls at about 526 px and the percentage
     * baseline at about 588 px.
     */
    override fun onDraw(canvas: Canvas) {

        try {
            val font = typeface

            val paint = textPaint
            paint.textAlign = Paint.Align.CENTER
            when (style) {
                0 -> {
                    paint.color = Color.parseColor("#EDD64B")
                }

                1 -> paint.color = Color.WHITE
                2 -> paint.color = Color.parseColor("#EDD64B")
                3 -> paint.color = Color.parseColor("#31FBCE")
                4 -> paint.color = Color.parseColor("#54CAFF")
                5 -> paint.color = Color.parseColor("#31FBCE")
            }
            paint.typeface = font

            // Converts 25 dp to pixels; at density 2.0 this is 50 px.
            paint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 25f,
                context.resources.displayMetrics
            )
            if (charging) {
                canvas.drawText(
                    "CHARGING",
                    width / 2.0f,
                    height / 1.9f,
                    paint
                )
            } else {
                canvas.drawText(
                    "CHARGER UNPLUGGED",
                    width / 2.0f,
                    height / 1.9f,
                    paint
                )
            }

            paint.textAlign = Paint.Align.CENTER
            when (style) {
                0 -> paint.color = Color.WHITE
                1 -> paint.color = Color.parseColor("#EDD64B")
                2 -> paint.color = Color.parseColor("#31FBCE")
                3 -> paint.color = Color.parseColor("#FF42C7")
                4, 5 -> paint.color = Color.WHITE
            }
            paint.typeface = font

            paint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30f,
                context.resources.displayMetrics
            )
            // Returning here also skips the animation and super.onDraw until a level has been
            // received.
            levelText ?: return
            canvas.drawText(
                levelText!!,
                width / 2.0f,
                height / 1.7f,
                paint
            )

            // The translate and scale set up the animation's position; for example, style 1 on an
            // 800x1200 view moves the origin to about (177.8, 153.8) and draws the animation at
            // one fifth of its size.
            when (style) {
                0 -> {
                    canvas.translate(width / 8f, height / 7f);
                    canvas.scale(1F, 1F);
                }

                1 -> {
                    canvas.translate(width / 4.5f, height / 7.8f)
                    canvas.scale(0.2f, 0.2f)
                }

                2 -> {
                    canvas.translate(width / 2.5f, height / 3.5f)
                    canvas.scale(0.2f, 0.2f)
                }

                3 -> {
                    canvas.translate(width / 4.5f, height / 11f)
                    canvas.scale(0.2f, 0.2f)
                }

                4 -> {
                    canvas.translate(width / 2.5f, height / 9f)
                    canvas.scale(0.2f, 0.2f)
                }

                5 -> {
                    canvas.translate(0f, height / 7f)
                    canvas.scale(0.2f, 0.2f)
                }

                6 -> {
                    canvas.translate(width / 2.8f, height / 4f)
                    canvas.scale(0.25f, 0.25f)
                }

                7 -> {
                    canvas.translate(width / 3f, height / 4f)
                    canvas.scale(0.5f, 0.5f)
                }

                8 -> {
                    canvas.translate(width / 2.5f, height / 3.5f)
                    canvas.scale(0.5f, 0.5f)
                }
            }

            // Only below API N are the bounds set here: centred horizontally on the translated
            // origin and ending at it. For example, w=200 and h=100 give (-100, -100, 100, 0). A
            // null drawable throws here and is caught below.
            val sdk = Build.VERSION.SDK_INT
            if (sdk < Build.VERSION_CODES.N) {
                val w = batteryDrawable?.intrinsicWidth!!
                val h = batteryDrawable?.intrinsicHeight!!
                batteryDrawable?.setBounds((-w / 2.0f).toInt(), -h, w / 2, 0);
            }

            batteryDrawable?.draw(canvas);

        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDraw(canvas)
    }

    /**
     * Every touch event counts, including down, move and up. Two events less than 200 ms apart
     * call onSingleClick; for example, a down at 1000 ms and an up at 1080 ms fire it. The reset
     * to 0 makes a third event start a new pair. Returning true keeps the rest of the gesture
     * coming to this view.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastTapTime < tapTimeout) {
            if (tapListener != null) {
                tapListener!!.onSingleClick()
            }
            lastTapTime = 0
        } else {
            lastTapTime = now
        }
        return true
    }

    companion object {

        const val INITIAL_STYLE = 0
    }
}
