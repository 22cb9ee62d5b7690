/*
 * Shows the alarm section's menu as a list and opens the tool the user taps. onCreate inflates the
 * binding once and registers a back handler that returns to frMenuHome. onCreateView builds the
 * menu items on an IO coroutine and attaches a MainMenuAdapter on the main thread, with this
 * fragment as the click listener. onMenuItemSelected maps the tapped position to a navigation
 * action, gating the alarm and reminder entries behind the exact-alarm check, then runs the ad
 * flow and validateMenuItem. runIfExactAlarmAllowed either runs its callback or sends the user to
 * the system settings screen.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.window.layout.d_2
import app.binding.FrameListBinding
import app.clock.MenuItemModel
import app.util2.AppUtils
import adapters.MainMenuAdapter
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.runWhenCounterReached
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.showAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.menu.MenuClickListener
import tracking.ScreenTracker

class AlarmViewFragment : BaseFragment(), MenuClickListener {

    /**
     * Inflated in onCreate rather than onCreateView, so every onCreateView call returns the same
     * view hierarchy; it stays non-null from onCreate on.
     */
    var binding: FrameListBinding? = null

    /**
     * These three menu hooks are deliberately left as no-ops for this screen.
     */
    override fun applyMenuFlags(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean, fifth: Boolean, view: View) {}
    override fun bindView(view: View) {}
    override fun setViewState(view: View, first: Boolean, second: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameListBinding.inflate(layoutInflater)
        AppUtils.logAnalyticsEvent("AlarmViewFragment_onCreate", "AlarmViewFragment_onCreate-->Called")
        // The callback is bound to this fragment's lifecycle and is enabled from the start, so it
        // replaces the default back behaviour while the fragment is active.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppUtils.logAnalyticsEvent(
                        "alarmClock_phoneBackPress",
                        "alarmClock_phoneBackPress->click",
                    )
                    // Inclusive pop removes frMenuHome itself, and the next line pushes a fresh
                    // copy of it, so back always ends on a new home screen.
                    findNavController().popBackStack(R.id.frMenuHome, true)
                    findNavController().navigate(R.id.frMenuHome, null)
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        AppUtils.logAnalyticsEvent("AlarmViewFragment_onCreateView", "AlarmViewFragment_onCreateView-->Called")
        val recyclerView = binding?.frameRecycler
        // Menu items are built off the main thread, the adapter is attached on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            // If the fragment has lost its context by the time the coroutine runs, no adapter is
            // ever set and the list stays empty.
            val context = this@AlarmViewFragment.context ?: return@launch
            val items = d_2.X(context)
            val adapter = MainMenuAdapter(items, this@AlarmViewFragment, 9, 15)
            withContext(Dispatchers.Main) { recyclerView?.adapter = adapter }
            recyclerView?.setHasFixedSize(true)
        }
        // Relies on onCreate having already set binding; a null binding throws
        // NullPointerException here.
        return binding?.rootLayout!!
    }

    override fun onMenuItemSelected(menuItemModel: MenuItemModel, position: Int, view: View) {
        val navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        // Positions 0 to 5 each map to one destination; any other position navigates nowhere but
        // still runs the ad logic and validateMenuItem below.
        when (position) {
            0 -> {
                // When exact alarms are not allowed, nothing is navigated and the user is sent to
                // settings; they must tap the entry again after granting permission.
                runIfExactAlarmAllowed {
                    AppUtils.logAnalyticsEvent(
                        "alarmClock_alarmClock",
                        "opening_alarm_clock_to_set_alarm",
                    )
                    navController.navigate(R.id.action_global_alarm, null)
                }
            }

            1 -> {
                AppUtils.logAnalyticsEvent("alarmClock_worldClock", "opening_world_clock")
                navController.navigate(R.id.action_global_world_clock, null)
            }

            2 -> {
                AppUtils.logAnalyticsEvent("alarmClock_counter", "opening_counter")
                navController.navigate(R.id.action_global_counter, null)
            }

            3 -> {
                runIfExactAlarmAllowed {
                    AppUtils.logAnalyticsEvent("alarmClock_reminder", "opening_reminder")
                    navController.navigate(R.id.action_global_reminder, null)
                }
            }

            4 -> {
                AppUtils.logAnalyticsEvent("alarmClock_stopWatch", "opening_stop_watch")
                navController.navigate(R.id.action_global_stop_watch, null)
            }

            5 -> {
                AppUtils.logAnalyticsEvent("alarmClock_speakingClock", "opening_speaking_clock")
                navController.navigate(R.id.action_global_speak_time, null)
            }
        }

        // The ad flow runs after every selection, including taps that were blocked by the
        // exact-alarm check.
        if (listAdEnabled) {
            activity?.let { it.loadCappingAd("AlarmView") }
        } else {
            runWhenCounterReached(
                fourth = { activity?.let { it.loadAd("AlarmView") } },
                fifth = { activity?.let { it.showAd("AlarmView") } })
        }
        MenuClickListener.MenuListenerDefaults.validateMenuItem(menuItemModel, view)
    }

    fun runIfExactAlarmAllowed(callback: () -> Unit) {
        // The safe cast gives null when the fragment has no activity.
        val alarmManager = activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager?

        // For Android 12+ (API 31+) we must explicitly check if we can
        // schedule exact alarms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and later, a missing AlarmManager drops the callback without any feedback;
            // below API 31 the callback always runs.
            if (alarmManager == null) {
                return
            }
            if (!alarmManager.canScheduleExactAlarms()) {
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                // The package URI opens this app's own entry on the exact-alarm settings screen.
                intent.data = Uri.fromParts("package", context?.packageName, null)
                startActivity(intent)
                // The callback is not retried after the settings screen closes.
                return
            }
        }
        callback()
    }

    override fun onResume() {
        val context = context ?: return
        // Records the screen view each time the fragment resumes, labelled "AlarmViewFragment".
        ScreenTracker.trackScreen(context, "AlarmViewFragment")
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Wipes every entry written to outState, including any written by super, so this fragment
        // restores nothing from its own bundle.
        outState.clear()
    }
}
