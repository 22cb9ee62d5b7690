/*
 * Holds the SharedPreferences given at construction for the picture clock; declares no other
 * members.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel

class PictureClockViewModel(application: Application,  val pref : SharedPreferences) : ViewModel() {
}
