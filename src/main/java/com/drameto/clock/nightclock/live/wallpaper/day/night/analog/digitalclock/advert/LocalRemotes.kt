/*
 * Holds global ad toggles and ad state, plus helpers that load and show interstitial and open-app
 * ads and log each callback outcome as an analytics event. loadAd loads only when AdState holds no
 * cached interstitial. loadCappingAd loads the capping unit and then shows a cached ad if one
 * exists. showAd resets adRetryCount whenever an ad is shown or dismissed, and
 * runWhenCounterReached reads and increments that same counter. applyWallpaperState and
 * onOpenAppAdLoaded set the same AdState flags in opposite directions, the latter after a 200 ms
 * delay on the main thread.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert

import app.ads2.AdUtils as AdState
import app.util2.AppUtils.logAnalyticsEvent
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import tracking.ScreenTracker
import com.example.adssdk.open_app_ad.OpenAppAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.SplashFragment
import ads.interstitial.InterstitialAdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

var interstitialEnabled: Boolean = true

var fullScreenAdEnabled: Boolean = true

var bannerAdEnabled: Boolean = true

var nativeAdEnabled: Boolean = true

var appOpenAdEnabled: Boolean = true

var rewardAdEnabled: Boolean = true

var splashAdEnabled: Boolean = true

var adsBlocked: Boolean = false

var debugLogsEnabled: Boolean = false

var introAdEnabled: Boolean = true

var exitAdEnabled: Boolean = true

var previewAdEnabled: Boolean = true

var settingsAdEnabled: Boolean = true

var cappingAdEnabled: Boolean = true

var listAdEnabled: Boolean = true

var dialogAdEnabled: Boolean = true

var wallpaperAdPending = false

var openAdPending = false

var openAdReloadOnPause = false

var wallpaperApplying = false

var adLoadingFlag = false

var adShowCount = 1

/**
 * Starts at 1, is incremented by runWhenCounterReached, and goes back to 1 when showAd's shown or
 * dismissed callback fires.
 */
var adRetryCount = 1

/**
 * Classes whose names setupOpenAppAd copies into the open-app ad's own exclusion list.
 */
val excludedActivities = arrayListOf<Class<*>>(
    SplashFragment::class.java,
)

fun FragmentActivity.setupOpenAppAd() {
    // Stops without creating the ad when application is null.
    val application = application ?: return
    val id = getString(R.string.app_open_l)
    OpenAppAd(application, id).apply {
        loadOnStop = true
        Log.d(logTag, "Reload Open Ad On Pause: true")

        // The fully qualified name is needed because inside apply an unqualified
        // excludedActivities would resolve to the OpenAppAd property instead of this top-level
        // list.
        com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.excludedActivities.forEachIndexed { index, clz ->
            this.excludedActivities.add(clz.name)
            Log.i(logTag, "Excluded activity: index: $index name: ${clz.name}")
        }
    }
}

/**
 * Sets AdState for the wallpaper-apply screen, and onOpenAppAdLoaded later reverses
 * interstitialFlag and validationEnabled.
 */
fun applyWallpaperState() {
    AdState.interstitialFlag = true
    ScreenTracker.currentScreenName = "ApplyWallpaper"
    AdState.validationEnabled = false
}

// Restores the ad flags shortly after the open-app ad has loaded.
fun onOpenAppAdLoaded() {
    // The scope is created fresh and tied to no lifecycle, so the reset still runs after the
    // caller goes away.
    CoroutineScope(Dispatchers.Main).launch {
        // Because of this pause, the state set by applyWallpaperState stays in effect for 200 ms
        // after the callback.
        delay(200)
        AdState.interstitialFlag = false
        ScreenTracker.currentScreenName = "ApplyWallpaper"
        AdState.validationEnabled = true
    }
}

/**
 * Check if the consent for 'IABTCF_PurposeConsents' is valid.
 * It should be the first character in the string that is evaluated.
 */
fun FragmentActivity.hasPurposeOneConsent(): Boolean {
    val sharedPrefsFileName = packageName + "_preferences"
    val preference = getSharedPreferences(sharedPrefsFileName, Context.MODE_PRIVATE)
    val purposeOneString = preference.getString("IABTCF_PurposeConsents", "")

    // A missing or empty stored string counts as no consent.
    if (purposeOneString.isNullOrEmpty()) return false

    // Only the first character decides the result: "1011" gives '1' and returns true, while "0111"
    // returns false.
    return purposeOneString.trim().let {
        it.isNotEmpty() && purposeOneString.first().also {
            Log.e("consentTesting", "purposeOneString $it")
        } == '1'
    }
}

fun FragmentActivity.loadAd(screenName: String) {
    // Loading is skipped while an interstitial is already cached, so repeated calls start no extra
    // loads.
    if (AdState.interstitialAd == null) {
        InterstitialAdManager(this, screenName).loadLowAd(
            getString(R.string.fullscreen_all_inside_l),
            fullScreenAdEnabled,
            {
                logAnalyticsEvent("${screenName}_adAlreadyLoaded", "${screenName}_adAlreadyLoaded-->Called")
            },
            {
                // Logs the string that the loaded callback passes in as both the event name and
                // its value.
                logAnalyticsEvent(it, it)
                logAnalyticsEvent("${screenName}_adLoaded", "${screenName}_adLoaded-->Called")
            },
            { errorCode, responseTime ->
                logAnalyticsEvent(errorCode, errorCode)
                logAnalyticsEvent(responseTime, responseTime)
                logAnalyticsEvent("${screenName}_adFailed", "${screenName}_adFailed-->Called")
            })

    }
}

fun FragmentActivity.loadCappingAd(screenName: String) {
    // This also skips loading while an interstitial is on screen.
    if (AdState.interstitialAd == null && !AdState.interstitialShowing) {
        InterstitialAdManager(this, screenName).loadLowAd(
            getString(R.string.fullscreen_all_inside_capping_l),
            cappingAdEnabled,
            {
                logAnalyticsEvent("${screenName}_adAlreadyLoaded", "${screenName}_adAlreadyLoaded-->Called")
            },
            {
                logAnalyticsEvent(it, it)
                logAnalyticsEvent("${screenName}_adLoaded", "${screenName}_adLoaded-->Called")
            },
            { errorCode, responseTime ->
                logAnalyticsEvent(errorCode, errorCode)
                logAnalyticsEvent(responseTime, responseTime)
                logAnalyticsEvent("${screenName}_adFailed", "${screenName}_adFailed-->Called")
            })

    }
    // This check runs separately from the load branch, and it shows a cached ad with the regular
    // fullscreen unit, not the capping one.
    if (AdState.interstitialAd != null) {
        InterstitialAdManager(this, screenName).showLowAd(
            getString(R.string.fullscreen_all_inside_l),
            fullScreenAdEnabled,
            { logAnalyticsEvent("${screenName}_fullScreenAdShow", "fullScreenAdShow-->Called") },
            { logAnalyticsEvent("${screenName}_fullScreenAdDismissed", "fullScreenAdDismissed-->Called") },
            { logAnalyticsEvent("${screenName}_fullScreenAdFailedToShow", "fullScreenAdFailedToShow-->Called") },
            { logAnalyticsEvent("${screenName}_fullScreenAdNotAvailable", "fullScreenAdNotAvailable-->Called") }
        )
    }
}

/**
 * The JVM name keeps this plain function from clashing with the extension above, since both would
 * otherwise compile to static loadCappingAd(FragmentActivity, String).
 */
@JvmName("loadCappingAdFor")
fun loadCappingAd(activity: FragmentActivity, screenName: String) = activity.loadCappingAd(screenName)

/**
 * Unlike loadCappingAd, this calls showLowAd without first checking AdState.interstitialAd.
 */
fun FragmentActivity.showAd(screenName: String) {
    InterstitialAdManager(this, screenName).showLowAd(
        getString(R.string.fullscreen_all_inside_l),
        fullScreenAdEnabled,
        {
            logAnalyticsEvent("${screenName}_fullScreenAdShow", "fullScreenAdShow-->Called")
            adRetryCount = 1
        },
        {
            logAnalyticsEvent("${screenName}_fullScreenAdDismissed", "fullScreenAdDismissed-->Called")
            adRetryCount = 1
        },
        { logAnalyticsEvent("${screenName}_fullScreenAdFailedToShow", "fullScreenAdFailedToShow-->Called") },
        { logAnalyticsEvent("${screenName}_fullScreenAdNotAvailable", "fullScreenAdNotAvailable-->Called") }
    )
}

fun runWhenCounterReached(
    fourth: () -> Unit,
    fifth: () -> Unit
) {
    // Counts 1 to 3 run nothing, 4 runs only fourth, and 5 or more run fifth and then fourth,
    // before the counter is incremented either way.
    if (adRetryCount >= 5) {
        fifth()
    }

    if (adRetryCount >= 4) {
        fourth()
    }

    adRetryCount++
}
