/*
 * Holds screen state as LiveData. This covers display options with fixed starting values, the
 * enabled modes read from PreferenceStore at construction, and two title strings.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.clock.MainSettingsState
import app.clock.SettingsState
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import app.prefs.PreferenceStore

class MainAppViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Declared lazy, but first used while _aodEnabled is initialised, so the store is created
     * during construction.
     */
    private val sharedInterface by lazy { PreferenceStore(application.applicationContext) }

    // MutableLiveData for display options
    private val _displayOptions = MutableLiveData(
        MainSettingsState(false, false, true, false, false)
    )

    // LiveData for the enabled display modes
    private val _aodEnabled = MutableLiveData(
        SettingsState(
            isAODEnable = sharedInterface.getBoolean("isAODEnable", false) ?: false,
            isScreenSaverEnable = sharedInterface.getBoolean("isScreenSaverEnable", false) ?: false,
            isLockScreenEnable = sharedInterface.getBoolean("isLockScreenEnable", false) ?: false,
            isDigitalAODEnable = sharedInterface.getBoolean("isDigitalAODEnable", false) ?: false
        )
    )

    // LiveData for titles
    private val _aodTitle = MutableLiveData("Always On Display")
    private val _appTitle = MutableLiveData(application.applicationContext.getString(R.string.app_name))

    // Public LiveData references
    val displayOptions: MutableLiveData<MainSettingsState> = _displayOptions
    val aodTitle: MutableLiveData<String> = _aodTitle
    val appTitle: MutableLiveData<String> = _appTitle
}
