/*
 * A ViewModel that is also a TapListener: a single tap is logged and passed on to clickListener,
 * while its own onAction does nothing. It keeps the given SharedPreferences, a PreferenceStore2
 * built lazily on first use, and a background colour LiveData that starts as white.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import listener.TapListener
import app.prefs.PreferenceStore2

class LockScreenOffViewModel(application: Application, pref: SharedPreferences) : ViewModel(),
    TapListener {
    var clickListener: TapListener? = null
    val prefs = pref
    val sharedInterface: PreferenceStore2 by lazy { PreferenceStore2(application.applicationContext) }

    private val _backgroundTransition: MutableLiveData<Int> = MutableLiveData(android.R.color.white)
    val backgroundColorLive: MutableLiveData<Int> = _backgroundTransition
    private var texts: MutableLiveData<Int> = MutableLiveData(android.R.color.white)

    override fun onSingleClick() {
        Log.d("Logger", "onSingleClick")
        // The call is null-safe, so with no clickListener set the tap is only logged.
        clickListener?.onAction()
    }

    override fun onAction() {
    }
}
