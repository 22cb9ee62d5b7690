/*
 * Opens the intro's gate by setting its LiveData flag to true once the ad is ready.
 */
package app.handlers

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.intro_fragment.IntroFragment

/** The intro's app-open ad has loaded: the intro's full-screen gate opens. */
class AppOpenLoadHandler(private val fragment: IntroFragment) {
    fun onLoaded() {
        // LiveData's value setter only works on the main thread, so onLoaded must be called there.
        fragment.adLoadedLiveData.value = true
    }
}
