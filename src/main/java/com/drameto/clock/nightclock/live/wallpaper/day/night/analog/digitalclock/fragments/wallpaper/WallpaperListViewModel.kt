/*
 * Stores the current wallpaper or always-on-display placement in PreferenceStore2 under two
 * separate key sets. Both save methods read the same three float fields from d_2 at call time, so
 * the values stored are whatever those fields hold when the method is called. The chosen position
 * and category title are saved alongside them, and the AOD variant also stores three on/off flags.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.window.layout.d_2
import app.prefs.PreferenceStore2

class WallpaperListViewModel(application: Application):ViewModel(){
    private val prefs = PreferenceStore2(application.applicationContext)

    fun getPrefs() = prefs

    fun saveWallpaperSettings(position: Int, title: String) {
        prefs.putFloat("scaleWpPosX", d_2.j0)
        prefs.putFloat("scaleWpPosY", d_2.k0)
        prefs.putFloat("scaleWpKey", d_2.n0)
        prefs.putInt("PREF_WALLPAPER_ACTIVE_POS", position)
        prefs.putString("PREF_WALLPAPER_ACTIVE_CAT", title)
    }

    fun saveAodSettings(
        isAodEnable: Boolean,
        position: Int,
        title: String,
        isScreenSaverEnable: Boolean,
        isDigitalAODEnable: Boolean,
        ) {
        prefs.putFloat("scaleAodPosX", d_2.j0)
        prefs.putFloat("scaleAodPosY", d_2.k0)
        prefs.putFloat("scaleAODKey", d_2.n0)
        prefs.putInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", position)
        prefs.putString("PREF_OFF_SCREEN_AOD_CAT_NO", title)
        prefs.putBoolean("isAODEnable", isAodEnable)
        prefs.putBoolean("isScreenSaverEnable", isScreenSaverEnable)
        prefs.putBoolean("isDigitalAODEnable", isDigitalAODEnable)
    }

    val category = MutableLiveData<String>(String())
    /**
     * Same LiveData instance as category, not a copy, so observers of either name see the same
     * value.
     */
    val categoryData = category
    init {
        MutableLiveData<Any>()
    }
}
