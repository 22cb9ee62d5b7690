/*
 * Shows a lock-screen style clock page. onCreate inflates the layout by hand, checks that each
 * required view exists, and wraps the views in NativeAdMediaBinding. It then registers a battery
 * receiver that writes the level into titleView and fills a ViewPager with clock faces from
 * ClockViewModel. onResume sets the clock to 12- or 24-hour format and refreshes the date text.
 * onDestroy clears the DigitalClock flags and unregisters the receiver. On first run a helper
 * animation is shown for three seconds, and a preference makes sure it is shown only once.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity

import actions.ClickAction
import adapters.ClockPagerAdapter
import ads.init.AdsInitializer
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.format.DateFormat
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.b_2
import androidx.constraintlayout.widget.ConstraintLayout
import tracking.ScreenTracker
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.listener.BaseActivity
import app.ui.clicks.ViewClickListener
import app.clock.ClockFace
import app.clock.ClockViewModel
import com.airbnb.lottie.LottieAnimationView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.DigitalClock
import app.binding.NativeAdMediaBinding
import gestures.GesturesListener
import app.listener.TouchListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.AppUtils
import app.util2.DoubleTapDetector as GestureHandler
import java.util.Random

class LockScreenOnActivity : BaseActivity() {
    /**
     * Stays null until onCreate builds it, and every use is null-safe, so callbacks that arrive
     * earlier change no views.
     */
    var binding: NativeAdMediaBinding? = null
    private val screenName: String = "LockScreenOnActivity"
    /**
     * Replaced in onCreate, first by an empty list and then by clockViewModel.newClocks.
     */
    var clocks: ArrayList<ClockFace>? = ArrayList()
    /**
     * Resolved lazily on first access in onCreate; ViewModelProvider scopes it to this activity,
     * so it survives configuration changes.
     */
    private val clockViewModel: ClockViewModel by lazy {
        ViewModelProvider(this)[ClockViewModel::class.java]

    }

    /**
     * Registered in onCreate and unregistered in onDestroy. ACTION_BATTERY_CHANGED is a sticky
     * broadcast, so registering delivers the current battery state at once.
     */
    val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("ServiceCast", "SetTextI18n")
        override fun onReceive(context: Context, intent: Intent) {
            AppUtils.logAnalyticsEvent("LockScreenOnActivity_OnReceive", "LockScreenOnActivity_OnReceive:Called")
            val action = intent.action

            if (action == Intent.ACTION_BATTERY_CHANGED) {
                // If EXTRA_STATUS is missing the value is -1, which counts as not charging.
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                val isCharging =
                    status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                var batteryLevel = 0
                // Both branches write the same text, so isCharging only changes the log line. For
                // example, level 57 shows battery_text followed by " 57%", and a missing
                // EXTRA_LEVEL shows "-1%".
                if (isCharging) {
                    batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    binding?.titleView?.text = getString(R.string.battery_text)+" "+batteryLevel+"%"
                } else {
                    batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    binding?.titleView?.text = getString(R.string.battery_text)+" "+batteryLevel+"%"
                }
                Log.e("LockscreenReceiver", "onReceive: " + if (isCharging) "Battery True" else "Battery False")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.logAnalyticsEvent("LockScreenOnActivity_onCreate", "LockScreenOnActivity_onCreate:Called")
        // The layout is inflated with a null parent and attached later through setContentView on
        // the binding's rootView.
        val inflate = getLayoutInflater().inflate(R.layout.activity_lock_screen_on, null, false)
        // Every view of the layout is required
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        // Each lookup throws an NPE that names the missing resource, so a layout change fails here
        // instead of at a later view access.
        val textChargingText = inflate.findViewById<TextView>(R.id.chargingText)
            ?: throw missingView(R.id.chargingText)
        val imgClickBack = inflate.findViewById<ImageView>(R.id.click_back)
            ?: throw missingView(R.id.click_back)
        val imgClickForth = inflate.findViewById<ImageView>(R.id.click_forth)
            ?: throw missingView(R.id.click_forth)
        val textDateFormat = inflate.findViewById<TextView>(R.id.dateFormat)
            ?: throw missingView(R.id.dateFormat)
        val textDoubleTapText = inflate.findViewById<TextView>(R.id.doubleTapText)
            ?: throw missingView(R.id.doubleTapText)
        val lavSplash = inflate.findViewById<LottieAnimationView>(R.id.lavSplash)
            ?: throw missingView(R.id.lavSplash)
        // The root must be a ConstraintLayout or this cast throws. The same root is passed twice
        // to the binding.
        val constraintLayout1 = inflate as ConstraintLayout
        val mainPager = inflate.findViewById<ViewPager>(R.id.mainPager)
            ?: throw missingView(R.id.mainPager)
        val nativeFrame = inflate.findViewById<FrameLayout>(R.id.nativeFrame)
            ?: throw missingView(R.id.nativeFrame)
        val textSmartText = inflate.findViewById<TextView>(R.id.smartText)
            ?: throw missingView(R.id.smartText)
        val textTimeHM = inflate.findViewById<TextClock>(R.id.timeHM)
            ?: throw missingView(R.id.timeHM)
        binding = NativeAdMediaBinding(
            constraintLayout1,
            textChargingText,
            imgClickBack,
            imgClickForth,
            textDateFormat,
            textDoubleTapText,
            lavSplash,
            constraintLayout1,
            mainPager,
            nativeFrame,
            textSmartText,
            textTimeHM
        )
        setContentView(binding?.rootView)
        ScreenTracker.currentScreenName = screenName
        // Ad debug mode is switched off each time this screen is created.
        AdsInitializer.debugMode = false
        Log.d("Logger", "LockScreenOnActivity")

        clocks = ArrayList()
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        registerReceiver(batteryReceiver, intentFilter)
        binding?.progressView?.setOnClickListener(ViewClickListener(this, 1))
        binding?.iconView?.setOnClickListener(ClickAction(this, 3))

        mainPager.clipToPadding = false
        // Converts 0 dip, which is always 0 px, so pages sit with no gap between them.
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 0f,
            resources.displayMetrics
        ).toInt()
        mainPager.pageMargin = px
        // This value is overwritten further down by the number of clock faces.
        mainPager.offscreenPageLimit = 3


        mainPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                AppUtils.logAnalyticsEvent("LockScreenOnActivity_onPageScrolled", "LockScreenOnActivity_onPageScrolled:Called")

            }

            override fun onPageSelected(position: Int) {
                AppUtils.logAnalyticsEvent("LockScreenOnActivity_mainPager", ".mainPager?.addOnPageChangeListener.onPageSelected $position")

                // Branches on firstItemView's currentItem rather than the position argument. Page
                // 0 hides iconView, page 5 hides progressView, and any other page shows both.
                when ((binding?.firstItemView as ViewPager?)?.currentItem) {
                    0 -> {
                        binding?.iconView?.visibility =
                            View.INVISIBLE
                    }

                    5 -> {
                        binding?.progressView?.visibility =
                            View.INVISIBLE
                    }

                    else -> {
                        binding?.progressView?.visibility =
                            View.VISIBLE
                        binding?.iconView?.visibility =
                            View.VISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                AppUtils.logAnalyticsEvent("LockScreenOnActivity_onPageScrollStateChanged", "LockScreenOnActivity_onPageScrollStateChanged:Called")
            }
        })
        // The same list feeds both the clocks field and the adapter. Setting offscreenPageLimit to
        // the list size keeps every face built. A null list gives 0, which ViewPager raises to its
        // minimum of 1.
        val newClocks = clockViewModel.newClocks
        clocks = newClocks
        (binding?.firstItemView as ViewPager?)?.adapter = ClockPagerAdapter(this, newClocks)
        (binding?.firstItemView as ViewPager?)?.offscreenPageLimit = clocks?.size ?: 0
        // Once the KEY_HELPING_LOTTIE flag is true, lottieView is hidden at once and never shown
        // again.
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("KEY_HELPING_LOTTIE", false)
        ) {
            binding?.lottieView?.visibility = View.GONE
        } else {
            // The coroutine waits 3000 ms off the main thread and then resumes on lifecycleScope's
            // main dispatcher to write the flag and hide the view. If the activity is destroyed
            // within those 3 s the coroutine is cancelled, no flag is written, and the animation
            // shows again next time.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    delay(3000)
                }
                PreferenceManager.getDefaultSharedPreferences(this@LockScreenOnActivity).edit()
                    .putBoolean("KEY_HELPING_LOTTIE", true).apply()
                binding?.lottieView?.visibility = View.GONE
            }
        }
        // Touches on buttonView go through TouchListener into GestureHandler, which wraps
        // GesturesListener.
        val mGesturesListener = GesturesListener(this)
        val g = GestureHandler(mGesturesListener)
        binding?.buttonView?.setOnTouchListener(TouchListener(g, 0))

        // Back closes this activity and every activity below it with the same affinity, instead of
        // returning to the previous screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppUtils.logAnalyticsEvent("LockScreenOnActivity_backPressed", "handleOnBackPressed-->Called")
                finishAffinity()
            }
        })
        // Fades from transparent to opaque over 1000 ms, starting 20 ms late. It then plays in
        // reverse forever, so one full blink takes about 2000 ms.
        val alphaAnimation: Animation =
            AlphaAnimation(0.0f, 1.0f) // 0.0f = fully transparent, 1.0f = fully opaque

        // Set the duration of the animation
        alphaAnimation.duration = 1000

        // Delay the start slightly
        alphaAnimation.startOffset = 20

        // Set the animation to repeat continuously
        alphaAnimation.repeatMode = Animation.REVERSE
        alphaAnimation.repeatCount = Animation.INFINITE

        binding?.bottomLayout?.startAnimation(alphaAnimation) // the double-tap hint

    }


    override fun onDestroy() {
        // Both DigitalClock flags are reset before super.onDestroy so other screens do not keep
        // these modes.
        DigitalClock.aodMode = false
        DigitalClock.previewMode = false
        super.onDestroy()
        AppUtils.logAnalyticsEvent("LockScreenOnActivity_onDestroy", "LockScreenOnActivity_onDestroy-->Called")
        // Matches the single registerReceiver call in onCreate.
        unregisterReceiver(batteryReceiver)
    }


    override fun onPostResume() {
        super.onPostResume()
        val callBack = AppUtils.primaryStringCallback
        val random = Random()
        // nextInt(6) returns a value from 0 to 5, and adding 0 leaves it unchanged. The number is
        // only logged.
        val number = random.nextInt(6) + 0
        Log.d("random", "onPostResume: " + number)
        // After this call, a b_2 built from this activity is posted to run on firstItemView 100 ms
        // later.
        AppUtils.logAnalyticsEvent("LockScreenOnActivity_onPostResume", "LockScreenOnActivity_onPostResume-->Called")
        (binding?.firstItemView as ViewPager?)?.postDelayed(b_2(this, 12), 100)
    }


    override fun onResume() {
        super.onResume()
        AppUtils.logAnalyticsEvent("LockScreenOnActivity_onResume", "LockScreenOnActivity_onResume:Called")
        // Read on every resume, so a change to the system 12/24-hour setting applies when the user
        // returns to this screen.
        val is24 = DateFormat.is24HourFormat(this)
        val clockView = binding?.clockView as TextView?

        if (is24) {
            (binding?.secondItemView as TextClock?)?.setFormat24Hour("HH:mm")
            clockView?.text = AppUtils.formatCurrentTime("EE,dd MMMM yyyy")
        } else {
            (binding?.secondItemView as TextClock?)?.setFormat12Hour("hh:mm a")
            clockView?.text = AppUtils.formatCurrentTime("EE,dd MMMM yyyy")
        }
        // Formats the current time again with the same pattern used for the date text above.
        Log.d("lock", "onResume: " + AppUtils.formatCurrentTime("EE,dd MMMM yyyy"))
        AppUtils.logAnalyticsEvent("LockScreenOnActivity", "onResume: " + AppUtils.formatCurrentTime("EE,dd MMMM yyyy"))
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
