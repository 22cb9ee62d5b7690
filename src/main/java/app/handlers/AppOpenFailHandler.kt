/*
 * Sets the same flag as the load handler, so the intro moves on whether the ad loaded or failed.
 */
package app.handlers

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.intro_fragment.IntroFragment

/** The intro's app-open ad failed to load: the gate opens all the same, so no ad holds the user. */
class AppOpenFailHandler(private val fragment: IntroFragment) {
    fun onFailed() {
        // LiveData's value setter only works on the main thread, so onFailed must be called there.
        fragment.adLoadedLiveData.value = true
    }
}
