/*
 * Shows a static screen inflated from a picture layout, reports it to analytics on view creation
 * and to ScreenTracker on resume, and implements the menu callback interface, where only item
 * selection does any work.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.clock.MenuItemModel
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import app.ui.menu.MenuClickListener
import tracking.ScreenTracker

class ApplyWPAODSetting : Fragment(), MenuClickListener {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        AppUtils.logAnalyticsEvent(
            "ApplyWPAODSetting_OnCreateView",
            "ApplyWPAODSetting_OnCreateView-->Called"
        )
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager attaches the returned view.
        val root = inflater.inflate(R.layout.fragment_apply_wp_aod_setting_picture, container, false)

        return root
    }

    override fun onResume() {
        context?.let {
            ScreenTracker.trackScreen(it, "ApplyWPAODSetting")
        } ?: return
        super.onResume()
    }

    override fun bindView(view: View) {

    }

    override fun onMenuItemSelected(menuItem: MenuItemModel, position: Int, view: View) {
        // Selection handling goes to the interface's shared defaults, which receive both the
        // chosen item and the clicked view.
        MenuClickListener.MenuListenerDefaults.validateMenuItem(menuItem, view)
    }

    override fun applyMenuFlags(
        isAodEnable: Boolean,
        fifthValue: Boolean,
        sixthValue: Boolean,
        seventhValue: Boolean,
        eighthValue: Boolean,
        view: View
    ) {
    }

    override fun setViewState(menuItem: View, isChecked: Boolean, switchState: Boolean) {

    }
}
