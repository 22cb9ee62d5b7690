/*
 * Shows the speaking clock settings screen with a cover switch and a shake switch. onCreateView
 * inflates the binding and creates the preference store. It then restores both switches from the
 * keys POCKET_DETECTION_FEATURE_ON_OFF and MOTION_FEATURE_ON_OFF, tints them to match and wires
 * their listeners. The shake switch stores its setting as soon as it is tapped, while the cover
 * switch goes through CoverSwitchListener, which stores it only through pocketCallback. Both paths
 * pass ActivityUtils.startLockScreenService a callback. Two seconds after that callback runs, it
 * sends a local broadcast whose action is the changed key.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.speaking_time

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.prefs.PreferenceStore2
import tracking.ScreenTracker
import app.clock.ui.ViewClickDispatcher
import app.binding.SwitchCardBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils

class SpeakingFragment : BaseFragment() {
    /**
     * Set in onCreateView; CoverSwitchListener gets the same binding instance.
     */
    var binding: SwitchCardBinding? = null
    /**
     * Read by pocketCallback when its callback runs, so it must be set before any switch is
     * tapped.
     */
    var prefs: PreferenceStore2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtils.logAnalyticsEvent(
            "SpeakingFragment_onCreateView",
            "SpeakingFragment_onCreateView-->Called"
        )

        binding = SwitchCardBinding.inflate(layoutInflater, container, false)

        // With no context the fragment returns a null view, and none of the listeners below are
        // attached.
        prefs = context?.let { PreferenceStore2(it) } ?: return null

        AppUtils.logAnalyticsEvent("alarmClock_speakingClock_opened", "openedForView")

        // Bound to viewLifecycleOwner, so the back handler is removed together with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as LaunchAppActivity).popChildFragments()
                // The capping ad is loaded only after the child fragments are popped, and only
                // when list ads are enabled.
                if (listAdEnabled) {
                    activity?.let {
                        loadCappingAd(
                            it,
                            screenName = "onBackPress"
                        )
                    }
                }
            }
        })

        binding?.apply {
            // The listener is attached before isChecked is restored on the next lines; that
            // restore is not a press, so CoverSwitchListener ignores it.
            coverTopTextSwitch.setOnCheckedChangeListener(
                CoverSwitchListener(
                    this@SpeakingFragment, this
                )
            )

            // The comparison with true turns a missing store or a null result into false.
            coverTopTextSwitch.isChecked = prefs?.get("POCKET_DETECTION_FEATURE_ON_OFF", false) == true
            val shakeState = prefs?.get("MOTION_FEATURE_ON_OFF", false) == true
            shakeTopTextSwitch.isChecked = shakeState

            shakeTopTextSwitch.setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed) {
                    AppUtils.logAnalyticsEvent(
                        "alarmClock_speakingClock_shakeToSpeakSwitch",
                        "alarmClock_speakingClock_shakeToSpeakSwitch->click"
                    )
                    // The motion setting is saved before the tint or the context check, so it
                    // stays stored even if the lambda returns early below.
                    prefs?.put("MOTION_FEATURE_ON_OFF", isChecked)
                    if (isChecked) {
                        // With no context the lambda returns before the lock screen service is
                        // started.
                        context?.let { AppUtils.setSwitchOnTint(shakeTopTextSwitch, it) }
                            ?: return@setOnCheckedChangeListener
                    } else {
                        context?.let { AppUtils.setSwitchOffTint(shakeTopTextSwitch, it) }
                            ?: return@setOnCheckedChangeListener
                    }
                    activity?.let {
                        ActivityUtils.startLockScreenService(
                            it, motionCallback
                                (
                                this@SpeakingFragment,
                                isChecked
                            )
                        )
                    }
                }
            }

            // The tints follow the restored states; with no context onCreateView returns the root
            // early, skipping the remaining tint and the icon click listener.
            if (shakeTopTextSwitch.isChecked) {
                context?.let { AppUtils.setSwitchOnTint(shakeTopTextSwitch, it) }
                    ?: return binding?.root
            } else {
                context?.let { AppUtils.setSwitchOffTint(shakeTopTextSwitch, it) }
                    ?: return binding?.root
            }
            if (coverTopTextSwitch.isChecked) {
                context?.let { AppUtils.setSwitchOnTint(coverTopTextSwitch, it) } ?: return binding?.root
            } else {
                context?.let { AppUtils.setSwitchOffTint(coverTopTextSwitch, it) } ?: return binding?.root
            }

            iconView.setOnClickListener(ViewClickDispatcher(this@SpeakingFragment, 7))
        }
        return binding?.root
    }

    override fun onResume() {
        context?.let { ScreenTracker.trackScreen(it, "SpeakingFragment") } ?: return
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logAnalyticsEvent(
            "SpeakingFragment_onViewCreated",
            "SpeakingFragment_onViewCreated-->Called"
        )
    }

    // Tells the listeners about the changed setting after a short delay
    private fun motionCallback(context: SpeakingFragment, enable: Boolean) =
        fun(_: Boolean) {
            // The Boolean passed to the callback is ignored; only the enable value captured when
            // the callback was created is used, and here it is just logged.
            Log.e("check_switch", "onCreateView: $enable")
            // The coroutine runs in the fragment's lifecycleScope, so the delayed broadcast is
            // cancelled if the fragment is destroyed within the two seconds.
            context.lifecycleScope.launch {
                delay(2000)
                val intent = Intent()
                // The intent carries only its action and no extras, so the new value exists only
                // in the preferences stored earlier.
                intent.action = "MOTION_FEATURE_ON_OFF"
                context.context?.let {
                    LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                } ?: return@launch
            }
        }

    // Stores the setting, then tells the listeners after a short delay
    fun pocketCallback(context: SpeakingFragment, enable: Boolean) =
        fun(_: Boolean) {
            // The captured value is stored when the callback runs, not when the switch is tapped.
            context.prefs?.put("POCKET_DETECTION_FEATURE_ON_OFF", enable)
            context.lifecycleScope.launch {
                delay(2000)
                val intent = Intent()
                intent.action = "POCKET_DETECTION_FEATURE_ON_OFF"
                // If the fragment has no context after the delay, no broadcast is sent.
                context.context?.let {
                    LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                } ?: return@launch
            }
        }
}
