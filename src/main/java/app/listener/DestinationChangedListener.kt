/*
 * Reacts to navigation destination changes for one of two hosts picked by kind. The launch
 * activity just copies the destination label into its action bar title. The main fragment adjusts
 * its layout and shared view model for the bottom-menu screens: each known destination id sets the
 * content container's top margin, the app and AOD titles in the view model, and the highlighted
 * bottom item through updateBottomView. The listener holds no state; everything it changes lives
 * on the owner, and it runs on every destination change the controller reports.
 */
package app.listener

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.window.layout.d_2
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.MainAppFragment
import app.util2.AppUtils

/**
 * owner is cast by kind inside onDestinationChanged. It must be the LaunchAppActivity for kind 0
 * and the MainAppFragment for every other kind, or the first navigation throws ClassCastException.
 */
class DestinationChangedListener(
    val owner: Any,
    val kind: Int,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (kind) {
            0 -> {
                val activity = owner as LaunchAppActivity
                // With no action bar the call is skipped; a destination without a label sets a
                // null title.
                activity.supportActionBar?.title = destination.label
            }
            else -> {
                val fragment = owner as MainAppFragment
                // Written on every change, before the id switch, so it is updated even for
                // destinations the switch ignores; it is true only when the label equals the
                // homeFragment string.
                d_2.u0 = destination.label == fragment.getString(R.string.homeFragment)
                val destinationId = destination.id
                // Destinations outside the five menu ids fall into an empty branch, leaving
                // margin, titles and bottom highlight as the previous screen set them.
                when (destinationId) {
                    R.id.frMenuAOD -> {
                        // getDimension returns pixels as a float, scaled for screen density; the
                        // AOD, alarm, custom clock and wallpaper screens all share this height.
                        fragment.binding?.fragmentContainer?.let {
                            AppUtils.setTopMargin(
                                it,
                                fragment.resources.getDimension(R.dimen.height_percent_main_default1)
                            )
                        }
                        fragment.viewModel.appTitle.value =
                            fragment.getString(R.string.aod_clock)
                        // The AOD subtitle is cleared here, as on the alarm and custom clock
                        // screens; only home and wallpaper set it.
                        fragment.viewModel.aodTitle.value = ""
                        // Exactly one flag is true in each branch, so the bottom bar highlights a
                        // single item.
                        fragment.updateBottomView(
                            wallpaperSelected = false,
                            alarmSelected = false,
                            homeSelected = false,
                            customClockSelected = false,
                            aodSelected = true
                        )
                    }

                    R.id.frMenuAlarm -> {
                        fragment.binding?.fragmentContainer?.let {
                            AppUtils.setTopMargin(
                                it,
                                fragment.resources.getDimension(R.dimen.height_percent_main_default1)
                            )
                        }
                        fragment.viewModel.appTitle.value =
                            fragment.getString(R.string.alarm_clocks)
                        fragment.viewModel.aodTitle.value = ""
                        fragment.updateBottomView(
                            wallpaperSelected = false,
                            alarmSelected = true,
                            homeSelected = false,
                            customClockSelected = false,
                            aodSelected = false
                        )
                    }

                    R.id.frMenuCustomClock -> {
                        Log.d("Logger", "frMenuCustomClock")
                        fragment.binding?.fragmentContainer?.let {
                            AppUtils.setTopMargin(
                                it,
                                fragment.resources.getDimension(R.dimen.height_percent_main_default1)
                            )
                        }
                        fragment.viewModel.appTitle.value =
                            fragment.getString(R.string.customize_clock)
                        fragment.viewModel.aodTitle.value = ""
                        fragment.updateBottomView(
                            wallpaperSelected = false,
                            alarmSelected = false,
                            homeSelected = false,
                            customClockSelected = true,
                            aodSelected = false
                        )
                    }

                    R.id.frMenuHome -> {
                        fragment.binding?.fragmentContainer?.let {
                            // Home uses main_nav_default for its top margin instead of the height
                            // shared by the other menu screens.
                            AppUtils.setTopMargin(
                                it,
                                fragment.resources.getDimension(R.dimen.main_nav_default)
                            )
                        }
                        // Only this branch writes the fragment's selection fields; the other
                        // destinations change only the bottom view and titles.
                        fragment.isHomeSelected = true
                        fragment.isAlarmSelected = false
                        fragment.isAodSelected = false
                        fragment.isWallpaperSelected = false
                        fragment.isCustomSelected= false
                        fragment.viewModel.appTitle.value = fragment.getString(R.string.night_clock)
                        fragment.viewModel.aodTitle.value =
                            fragment.getString(R.string.menu_aod_full)
                        fragment.updateBottomView(
                            wallpaperSelected = false,
                            alarmSelected = false,
                            homeSelected = true,
                            customClockSelected = false,
                            aodSelected = false
                        )
                    }

                    R.id.frMenuWp -> {
                        fragment.binding?.fragmentContainer?.let { it ->
                            AppUtils.setTopMargin(
                                it,
                                fragment.resources.getDimension(R.dimen.height_percent_main_default1)
                            )
                        }
                        fragment.viewModel.appTitle.value =
                            fragment.getString(R.string.menu_wallpaper)
                        fragment.viewModel.aodTitle.value =
                            fragment.getString(R.string.menu_aod_full)
                        fragment.updateBottomView(
                            wallpaperSelected = true,
                            alarmSelected = false,
                            homeSelected = false,
                            customClockSelected = false,
                            aodSelected = false
                        )
                    }

                    else -> {

                    }
                }

            }
        }
    }
}
