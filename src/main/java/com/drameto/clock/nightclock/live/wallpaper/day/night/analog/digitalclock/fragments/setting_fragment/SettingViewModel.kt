/*
 * Keeps the settings screen's switch states in a view model. The states are loaded from a
 * PreferenceStore2 when the model is built and exposed as LiveData. saveSettings writes three of
 * them back and republishes the state from what the store then holds.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.setting_fragment

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import app.prefs.PreferenceStore2
import app.clock.MainSettingsState
import app.clock.SettingsState

class SettingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Although lazy, this is created during construction, because the mutableSettings initializer
     * reads from it.
     */
    val sharedInterface: PreferenceStore2 by lazy {
        PreferenceStore2(application.applicationContext)
    }
    val prefs: PreferenceStore2 get() = sharedInterface

    init {
        val mainSettings = MutableLiveData(MainSettingsState(false, false, true, false, false))
    }

    // Initial switch states are read from the stored preferences; missing values count as off
    val mutableSettings = MutableLiveData(
        SettingsState(
            sharedInterface.getBoolean("isAODEnable", false) ?: false,
            sharedInterface.getBoolean("isScreenSaverEnable", false) ?: false,
            sharedInterface.getBoolean("isLockScreenEnable", false) ?: false,
            sharedInterface.getBoolean("isDigitalAODEnable", false) ?: false
        )
    )

    init {
        val settingName = MutableLiveData("Always On Display")

        val appName = MutableLiveData(application.applicationContext.getString(R.string.app_name))
    }

    /**
     * Same object as mutableSettings, so observers of either see each update from saveSettings.
     */
    val settings: MutableLiveData<SettingsState> = mutableSettings

    fun saveSettings(aodEnabled: Boolean,screenSaverEnabled: Boolean,digitalAodEnabled: Boolean){
        sharedInterface.putBoolean("isAODEnable",aodEnabled)
        sharedInterface.putBoolean("isScreenSaverEnable",screenSaverEnabled)
        sharedInterface.putBoolean("isDigitalAODEnable",digitalAodEnabled)

        // Values are read back from the store rather than taken from the arguments. The lock
        // screen flag is never written here, so it keeps its stored value.
        val prefAOD =sharedInterface.getBoolean("isAODEnable",false)
        val prefSaver =sharedInterface.getBoolean("isScreenSaverEnable",false)
        val prefBed =sharedInterface.getBoolean("isDigitalAODEnable",false)
        val prefLock =sharedInterface.getBoolean("isLockScreenEnable",false)
        Log.d("switchWorking","/prefAOD-> "+prefAOD +" /prefBed-> "+ prefBed+" /prefLock-> "+prefLock+" /prefSaver-> "+prefSaver+" ")
        // Argument order matches the constructor call above: AOD, screen saver, lock screen,
        // digital AOD. prefBed carries the digital AOD flag.
        mutableSettings.value =SettingsState(prefAOD ?: false, prefSaver ?: false, prefLock ?: false, prefBed ?: false)

    }
}
