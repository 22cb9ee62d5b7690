/*
 * Shows a full-screen clock over the lock screen and picks which clock view to build from saved
 * preferences. onCreate binds the layout to a LockScreenOffViewModel and sets the window to wake
 * the screen and stay on above the keyguard. It then adds one clock view to the root layout. With
 * always-on display enabled, the saved category string picks the view; otherwise the screen-saver
 * or full-screen flags decide, and with neither set the screen stays empty. Back presses and the
 * view model's reverse click both close the task, and onDestroy resets DigitalClock's shared
 * flags.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import tracking.ScreenTracker
import app.ads2.AdUtils
import app.binding.LockScreenOffBinding
import app.battery.AnimatedClockView
import app.battery.BatteryView
import app.battery.EdgeClockView
import app.battery.EmojiClockView
import app.battery.PictureClockView
import app.battery.ScreenSaverClockView
import app.battery.TextOnlyClockView
import app.battery.ThemeClockView
import app.callback.TapListener
import app.listener.ShakeDetector
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.DigitalClock
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.FullScreenClock
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.CommonClockView

class LockScreenOff : ShakeDetector(), TapListener {
    /**
     * Recorded as the current screen in ScreenTracker during onCreate.
     */
    private val screenName = "LockScreenOff"
    private var binding: LockScreenOffBinding? = null
    /**
     * Scoped to this Activity, so it survives configuration changes, and it is the same instance
     * handed to every clock view built below.
     */
    private val viewModel: LockScreenOffViewModel by viewModels()
    /**
     * Closes this Activity and removes its task from recents, then logs the event.
     */
    override fun onReverseClick() {
        Log.i("jonas", "onReverseClick: ")
        Log.d("Logger", "onReverseClick")
        finishAndRemoveTask()
        AppUtils.logAnalyticsEvent(
            "LockScreenOff_OnReverseClick",
            "LockScreenOff_OnReverseClick:Called"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutId = R.layout.activity_lock_screen_off
        binding = DataBindingUtil.setContentView<LockScreenOffBinding>(this, layoutId)
        setContentView(binding?.root)
        AppUtils.logAnalyticsEvent(
            "LockScreenOff_OnCreate",
            "LockScreenOff_OnCreate:Called"
        )

        // Back does more than finish: like onReverseClick, it also removes the task.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAndRemoveTask()
                AppUtils.logAnalyticsEvent(
                    "LockScreenOff_backPressed",
                    "LockScreenOff_backPressed:Called"
                )
            }
        })
        ScreenTracker.currentScreenName = screenName
        AdUtils.validationEnabled = false

        // Keeps the display on for as long as this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Shows the window over the keyguard, dismisses a non-secure keyguard and turns the screen
        // on when the window appears.
        try {
            Log.i("jonas", "turnOnScreen: ")
            // Allows screen to turn on even if locked and dismisses keyguard
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("jonas", "turnOnScreen: " + Unit)
            e.printStackTrace()
        }
        // Both system bars are painted black to match the black background set on the view model
        // below.
        ActivityUtils.setNavigationBarColor2(this, R.color.black)
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        // The lifecycle owner lets the bound layout observe the view model's LiveData, such as
        // backgroundColorLive.
        binding?.setLifecycleOwner(this)
        binding?.viewModel = viewModel
        // Holds a color resource id, not a resolved color value.
        viewModel.backgroundColorLive.setValue(
            R.color.black
        )

        binding?.let { viewBinding ->
            val rootLayout = viewBinding.rootLayout
            // If the binding or its root layout is null, no view is added and onCreate falls
            // through to the final log.
            rootLayout?.let { rootLayout ->

                viewModel.clickListener = this
                // This style index is 2 when none is saved and is passed to every view that takes
                // a position; a null result becomes 0.
                val position = viewModel.sharedInterface.getInt(
                    "PREF_OFF_SCREEN_AOD_ACTIVE_POS",
                    2
                )
                Log.d(
                    "lockScreenOff",
                    "setScreenOffView: ${
                        viewModel.sharedInterface.getString(
                            "PREF_OFF_SCREEN_AOD_CAT_NO",
                            getString(R.string.menu_digital_clock)
                        )
                    }"
                )
                // Only an exact true enables always-on display; false or a missing value goes to
                // the fallback flags below.
                if (viewModel.sharedInterface.readBoolean("isAODEnable", false) == true) {
                    // The stored category is compared with localized string resources, so it
                    // matches only when the saved text equals the resource text in the current
                    // language. With nothing saved, the digital clock entry is used. Each branch
                    // adds its view and evaluates to a label naming the category and position.
                    when (viewModel.sharedInterface.getString(
                        "PREF_OFF_SCREEN_AOD_CAT_NO",
                        getString(R.string.menu_digital_clock1)
                    )) {
                        getString(R.string.menu_analog_clock1) -> {
                            // The analog view gets the same position for each of its five numeric
                            // arguments.
                            rootLayout.addView(
                                CommonClockView(
                                    this,
                                    position ?: 0,
                                    position ?: 0,
                                    position ?: 0,
                                    position ?: 0,
                                    position ?: 0,
                                    viewModel
                                )
                            )
                            "menu_analog_clock / $position"
                        }

                        getString(R.string.menu_digital_clock1) -> {
                            rootLayout.addView(
                                DigitalClock(
                                    this@LockScreenOff,
                                    position ?: 0,
                                    viewModel
                                )
                            )
                            "menu_digital_clock / $position"
                        }

                        // The picture clock also takes the saved wallpaper URI string, which is
                        // empty when none is stored.
                        getString(R.string.menu_picture_clock1) -> {
                            rootLayout.addView(
                                PictureClockView(
                                    this@LockScreenOff,
                                    position ?: 0,
                                    viewModel,
                                    viewModel.prefs.getString(
                                        "PICTURE_CLOCK_WALLPAPER_URI",
                                        ""
                                    ) ?: ""
                                )
                            )
                            "menu_picture_clock / $position"
                        }

                        getString(R.string.menu_emoji_clock1) -> {
                            rootLayout.addView(
                                EmojiClockView(
                                    this@LockScreenOff,
                                    position ?: 0,
                                    viewModel
                                )
                            )
                            "menu_emoji_clock / $position"
                        }

                        getString(R.string.menu_3d_clock1) -> {
                            rootLayout.addView(
                                AnimatedClockView(
                                    this@LockScreenOff,
                                    position ?: 0,
                                    viewModel
                                )
                            )
                            "menu_3d_clock / $position"
                        }

                        getString(R.string.menu_edge_clock1) -> {
                            rootLayout.addView(
                                EdgeClockView(
                                    this@LockScreenOff,
                                    position ?: 0,
                                    viewModel
                                )
                            )
                            "menu_edge_clock / $position"
                        }

                        getString(R.string.menu_charging_animation1) -> {
                            rootLayout.addView(
                                BatteryView(
                                    this,
                                    position ?: 0,
                                    viewModel
                                )
                            )
                            "menu_charging_animation / $position"
                        }

                        getString(R.string.menu_themes1) -> {
                            rootLayout.addView(
                                ThemeClockView(
                                    this,
                                    position ?: 0,
                                    viewModel
                                )
                            )
                            "menu_themes / $position"
                        }

                        // This category adds no view, so the screen stays on the black background.
                        getString(R.string.menu_bright_edge1) -> {
                            "menu_bright_edge / $position"
                        }

                        getString(R.string.menu_text_only1) -> {
                            rootLayout.addView(
                                TextOnlyClockView(
                                    this,
                                    position ?: 0,
                                    viewModel
                                )
                            )
                            "menu_text_only / $position"
                        }

                        // The full-screen clock takes only the view model, not the position.
                        getString(R.string.menu_full_screen_aod1) -> {
                            rootLayout.addView(
                                FullScreenClock(
                                    this,
                                    viewModel
                                )
                            )
                            "menu_backgrounds / $position"
                        }

                        getString(R.string.screen_saver1) -> {
                            rootLayout.addView(
                                ScreenSaverClockView(
                                    this,
                                    position ?: 0,
                                    viewModel
                                )
                            )
                            "menu_screen_saver / $position"
                        }
                        else -> {
                            // An unknown category adds nothing and returns. Because return inside
                            // the inline let leaves the whole method, the final analytics log
                            // below is skipped.
                            Log.i("jonas", "onCreate: ")
                            AppUtils.logAnalyticsEvent(
                                "LockScreenOff",
                                "onCreate:"
                            )
                            return
                        }
                    }
                }
                else {
                    // Without always-on display, the screen saver wins over the full-screen clock
                    // when both flags are true.
                    when {
                        viewModel.sharedInterface.readBoolean("isScreenSaverEnable", false) == true -> {
                            rootLayout.addView(
                                ScreenSaverClockView(
                                    this,
                                    position ?: 0,
                                    viewModel
                                )
                            )
                            "menu_screen_saver / $position"
                           }
                        viewModel.sharedInterface.readBoolean("isDigitalAODEnable", false) == true -> {
                            rootLayout.addView(
                                FullScreenClock(
                                    this,
                                    viewModel
                                )
                            )
                            "PREF_OFF_SCREEN_FULL_SCREEN_BED / $position"
                          }
                        else -> {
                            // With neither flag set, the screen is left empty and onCreate ends
                            // here, again skipping the final log.
                            Log.i("jonas", "onCreate: ")
                            AppUtils.logAnalyticsEvent("LockScreenOff", "onCreate:")
                            return // Exit immediately if none of the features are enabled
                        }

                    }
                }.toString().let { data ->
                    Log.d("screenOffLog", data)
                }
            }
        }
        // Reached on every path except the two early returns, including the bright edge case,
        // which adds no view.
        Log.i("jonas", "onCreate: ")
        AppUtils.logAnalyticsEvent("LockScreenOff", "onCreate:")
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so these shared DigitalClock flags do not stay set after
        // this screen closes.
        DigitalClock.aodMode = false
        DigitalClock.isActive = false
        super.onDestroy()
        Log.i("jonas", "onDestroy: ")
        AppUtils.logAnalyticsEvent(
            "LockScreenOff_onDestroy",
            "LockScreenOff_onDestroy:"
        )
    }

    /**
     * Required by TapListener; this screen does nothing on an empty event.
     */
    override fun onEmptyEvent() {}

    override fun onResume() {
        super.onResume()
        val decorView = window.decorView
        // Hides the navigation bar, and immersive sticky lets a swipe show it briefly before it
        // hides again. Setting it in onResume reapplies it each time the screen returns to the
        // foreground.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        AppUtils.logAnalyticsEvent(
            "LockScreenOff_OnResume",
            "LockScreenOff_OnResume:Called"
        )
        Log.i("jonas", "onResume: ")
    }

}
