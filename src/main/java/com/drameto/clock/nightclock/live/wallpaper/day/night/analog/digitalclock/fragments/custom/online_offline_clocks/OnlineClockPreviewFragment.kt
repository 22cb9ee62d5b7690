/*
 * Previews an analog clock and lets the user set it as the live wallpaper. onViewCreated reads the
 * navigation arguments, gives the clock view its drawables from d_2 and wires the back arrow,
 * preview and apply buttons. isPreviewing is the state shared between those buttons and back
 * handling: the preview button sets it, and navigateBack clears it. navigateBack relies on
 * isOnline, title, subtitle and recyclerPosition, so it must run only after onViewCreated has read
 * the arguments.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom.online_offline_clocks

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import androidx.window.layout.d_2

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.BaseBindingFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.applyWallpaperState
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.HackerWallpaperService
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils.showFragmentToast

import app.clock.online.WallpaperApplyCallback as WallpaperResultCallback

import app.binding.AnalogClockSettingsBinding
import app.util2.ResultLauncher
import app.util2.AppUtils.logAnalyticsEvent as logEvent
import app.util2.AppUtils.setClickAction as setOnClick

import tracking.ScreenTracker

import app.prefs.PreferenceStore2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class OnlineClockPreviewFragment : BaseBindingFragment<ViewBinding>() {

    companion object {
        private const val DEFAULT_INDEX = 0
        /**
         * Back is handled in two steps. If preview mode is on, the first press only shows the
         * buttons again and stays on this screen. When preview mode is off, it navigates to the
         * online or offline clock list.
         */
        fun navigateBack(fragment: OnlineClockPreviewFragment) {
            if (fragment.isPreviewing) {
                fragment.isPreviewing = false
                with(fragment.binding as AnalogClockSettingsBinding) {
                    mbPreview.visibility = View.VISIBLE
                    mbApplyWallpaper.visibility = View.VISIBLE
                }
            } else {
                if (fragment.isOnline) {
                    // Sends back the same folderName, clockName and recyclerPosition values that
                    // onViewCreated read from this fragment's arguments.
                    val bundle = bundleOf(
                        "folderName" to fragment.subtitle,
                        "clockName" to fragment.title,
                        "recyclerPosition" to fragment.recyclerPosition
                    )

                    val navController = Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)

                    navController.navigate(
                        R.id.action_global_set_online_clocks_view,
                        bundle
                    )
                } else {
                    val navController = Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)

                    navController.navigate(
                        R.id.action_global_set_offline_clocks,
                        null
                    )
                }
            }
        }
    }

    /**
     * Created once when the fragment is built. Its onResult is replaced just before each launch.
     */
    private val wallpaperLauncher: ResultLauncher<Intent, ActivityResult> =
        ResultLauncher(this, ActivityResultContracts.StartActivityForResult())
    val sharedPref by lazy { PreferenceStore2(requireContext()) }
    /**
     * True while the preview and apply buttons are hidden.
     */
    private var isPreviewing = false
    /**
     * Defaults to false, so a missing "isOnline" argument sends back navigation to the offline
     * list.
     */
    private var isOnline = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return AnalogClockSettingsBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the flag that onViewCreated and the apply button read to choose their event
        // names.
        d_2.v0 = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When d_2.v0 is true, the offline event name is logged; otherwise the online one is.
        if (d_2.v0)
            logEvent("offline_analog_clock_preview_created", "openedForView")
        else
            logEvent("online_analog_clock_preview_created", "openedForView")

        val bundle = requireArguments()
        isOnline = bundle.getBoolean("isOnline", false)
        subtitle = (bundle.getString("folderName") as String?).toString()
        // Falls back to the menu_online_clock string when "clockName" is absent.
        title = bundle.getString("clockName", getString(R.string.menu_online_clock)).toString()
        // Defaults to position 0 when "recyclerPosition" is absent.
        recyclerPosition = bundle.getInt("recyclerPosition", DEFAULT_INDEX)

        with(binding as AnalogClockSettingsBinding) {
            val dialDrawable = d_2.t0
            val minuteDrawable = d_2.r0
            val hourDrawable = d_2.q0
            val secondDrawable = d_2.s0

            // The view gets drawables only when all four are non-null; if any is missing, it keeps
            // whatever it already shows. The call takes them in hour, minute, second, dial order.
            if (dialDrawable != null && minuteDrawable != null && hourDrawable != null && secondDrawable != null) {
                analogClockView.apply {
                    setDrawables(hourDrawable, minuteDrawable, secondDrawable, dialDrawable)
                }
            }

            // A stored false means the animation has not yet finished once. In that case it stays
            // visible for three seconds before being hidden and recorded; later opens hide it at
            // once.
            val isShowAnim: Boolean = sharedPref.getBoolean("isAnim", false)!!
            if (!isShowAnim) {
                // The animation is shown only once, for three seconds
                viewLifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        delay(3000)
                    }
                    // This resumes on the main dispatcher used by lifecycleScope, so the view can
                    // be changed here.
                    sharedPref.putBoolean("isAnim", true)
                    animationView.visibility = View.GONE
                }
            } else {
                animationView.visibility = View.GONE
            }

            ifvBackArrow.setOnClick {
                navigateBack(this@OnlineClockPreviewFragment)
            }


            mbPreview.setOnClick {
                // Hides both buttons so the clock can be seen alone. The next back press restores
                // them through navigateBack.
                isPreviewing = true
                with(binding as AnalogClockSettingsBinding) {
                    mbPreview.visibility = View.GONE
                    mbApplyWallpaper.visibility = View.GONE
                }
            }

            mbApplyWallpaper.setOnClick {
                if (d_2.v0)
                    logEvent("offline_clock_apply_btn", "applyForWallpaper")
                else
                    logEvent("online_clock_apply_btn", "applyForWallpaper")
                try {
                    // Asks the system live wallpaper chooser to open with HackerWallpaperService
                    // preselected.
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(requireActivity(), HackerWallpaperService::class.java)
                    )
                    applyWallpaperState()
                    // Assigned before launch so the result of this launch goes to a callback for
                    // this fragment.
                    wallpaperLauncher.onResult = WallpaperResultCallback(this@OnlineClockPreviewFragment)
                    wallpaperLauncher.launcher.launch(intent)
                } catch (e: Exception) {
                    e.stackTrace
                    showFragmentToast(this@OnlineClockPreviewFragment, getString(R.string.wallpaper_not_support))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started. It sends system back presses through the same two-step
        // navigateBack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack(this@OnlineClockPreviewFragment)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onResume() {
        // Records the screen on every resume, but only while the fragment is attached to a
        // context.
        val context = context ?: return
        ScreenTracker.trackScreen(context, "OnlineClockPreviewFragment")
        super.onResume()
    }
}
