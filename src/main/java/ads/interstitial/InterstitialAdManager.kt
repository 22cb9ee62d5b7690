/*
 * Requests, preloads and shows interstitial ads for one screen of a FragmentActivity. The ads sit
 * in two shared slots in AdUtils: interstitialAd for DEFAULT_AD and interstitialAdBackup for
 * NEW_INSTANCE_AD. requestLowAd shows a ready ad at once. If none is ready, it shows a loading
 * dialog in AppUtils.sCache and loads one with a DefaultLowAdListener, which calls back into
 * showLowAd. loadLowAd only preloads and reports through a CustomLowAdListener. showLowAd attaches
 * an InterstitialFullScreenCallback and shows the ad. isPaused is set by the ActivityDialogWatcher
 * that init registers, and the listeners check it before acting.
 */
package ads.interstitial

import ads.init.AdsInitializer
import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ads2.AdUtils
import app.util2.AppUtils
import com.example.adssdk.intertesialAds.InterstitialAdType
import app.util2.LoadingAdDialog
import java.util.Calendar

class InterstitialAdManager(
    activity: FragmentActivity,
    screenName: String
) {
    /**
     * Held as Activity; requestLowAd casts it back to FragmentActivity for the dialog, which works
     * because the constructor only accepts a FragmentActivity.
     */
    val activity: Activity = activity
    /**
     * Both names are set from screenName in init, and this class never reassigns them.
     */
    private var callerName: String? = null
    private var validationScreenName: String? = null
    val tag = "InterstitialAdUtils"

    /**
     * True from the moment the activity pauses or is destroyed until it resumes. While true,
     * requestLowAd and DefaultLowAdListener skip the fallback.
     */
    var isPaused = false
    /** Screen names the splash sets on its managers; nothing reads them. */
    var previousFragment: String? = null
    var currentFragment: String? = null

    init {
        validationScreenName = screenName
        callerName = screenName
        // Registers a new watcher on every construction, so each manager gets its own lifecycle
        // callbacks; the watcher unregisters when the manager's activity is destroyed.
        activity.application.registerActivityLifecycleCallbacks(ActivityDialogWatcher(this))
    }

    /**
     * Ad Request to Low Ad unit
     * @param onFallback: Listener callback to fallback to next instance
     * @param onShow: Ad Show callback listener
     * @param onDismiss: Ad Dismiss callback listener
     * */
    fun requestLowAd(
        adsKey: String,
        shouldShow: Boolean,
        onFallback: () -> Unit,
        onShow: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
        onClose: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ){
        val adType = InterstitialAdType.NEW_INSTANCE_AD
        AdUtils.testAdIds
        AdUtils.logTestMessage("fullscreen req low for ${getCallerName()}")

        // An ad is requested only when the network is up, shouldShow is true and test mode is off.
        // In any other case the caller gets just the fallback, unless the activity is paused.
        if (AdUtils.isNetworkAvailable(activity) && shouldShow && !AdsInitializer.testMode) {


            // A ready ad in either slot skips loading; showLowAd then looks in the slot that
            // holds it, preferring the NEW_INSTANCE_AD slot.
            if (AdUtils.interstitialAd != null || AdUtils.interstitialAdBackup != null) {
                // The fallback runs before the ad is shown, in the same order DefaultLowAdListener
                // uses once a load finishes.
                onFallback.invoke()
                showLowAd(adsKey, shouldShow, onShow,
                    onDismiss, onClose, onCancel,
                    if (AdUtils.interstitialAdBackup != null) adType else InterstitialAdType.DEFAULT_AD)
            } else {

                // The dialog is stored globally so that DefaultLowAdListener and
                // ActivityDialogWatcher can dismiss it. Whether it is still showing is how the
                // listener tells that this request is still waiting.
                AppUtils.sCache = LoadingAdDialog(activity as FragmentActivity).apply {
                    show()
                }

                val sLowListener = DefaultLowAdListener(this, onFallback,
                    adsKey, shouldShow, onShow, onDismiss, onClose, onCancel)
                // Loads into the NEW_INSTANCE_AD slot, keyed by adsKey and this manager's
                // validation screen name.
                val intAdLoader = InterstitialAdLoader(activity, adType, getValidationScreenName(), adsKey)
                intAdLoader.loadAd(sLowListener,shouldShow)
            }
        }else
            if (!isPaused)
                onFallback.invoke()
    }

    /**
     * Preloads without a dialog or fallback, into the DEFAULT_AD slot unless adType says
     * otherwise. Every outcome goes to the optional callbacks, whatever the pause state.
     */
    fun loadLowAd(
        adsKey: String,
        shouldShow: Boolean,
        onAlreadyLoaded: (() -> Unit)? = null,
        onLoaded: ((String) -> Unit)? = null,
        onFailed: ((String, String) -> Unit)? = null,
        onValidate: (() -> Unit)? = null,
        adType: InterstitialAdType = InterstitialAdType.DEFAULT_AD
    ){
        AdUtils.testAdIds
        AdUtils.logTestMessage("fullscreen req low for ${getCallerName()}")
        val sLowListener = CustomLowAdListener(
            this, onAlreadyLoaded, onLoaded,
            onFailed, onValidate
        )
        val intAdLoader = InterstitialAdLoader(activity, adType, getValidationScreenName(), adsKey)
        intAdLoader.loadAd(sLowListener, shouldShow)
    }

    fun showLowAd(
        adsKey: String,
        shouldShow: Boolean,
        onShow: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
        onClose: (() -> Unit)?,
        onCancel: (() -> Unit)?,
        adType: InterstitialAdType = InterstitialAdType.DEFAULT_AD
    ){
        AdUtils.testAdIds
        AdUtils.logTestMessage("fullscreen show low request to show low ad for ${getCallerName()}")

        val loader = InterstitialAdLoader(activity, adType, getValidationScreenName(), adsKey)
        // Cleared, so when this ad is dismissed, InterstitialFullScreenCallback starts no reload
        // unless the flag has been set again by then.
        loader.pending = false

        // Carries the caller's callbacks. The full-screen callback reports to it, and so does the
        // unavailable branch below.
        val alHandler = FallbackAdHandler(this , onShow, onDismiss, onClose, onCancel)

        val adAlert = AppUtils
        var timeDiffInMin: Long? = null

        // The gap is compared with timeDiffInMin below; with 0, any non-negative value passes.
        val duration_minutes = 0  // minimum gap since the last shown ad

        val cd = Calendar.getInstance()
        // Each slot keeps its own last-shown time: lastInterstitialDate for DEFAULT_AD and
        // lastAppOpenDate for NEW_INSTANCE_AD. Both are written by InterstitialFullScreenCallback
        // when an ad appears.
        val startDate = when(loader.adType){
            InterstitialAdType.DEFAULT_AD-> {

                AdUtils.lastInterstitialDate

            }
            InterstitialAdType.NEW_INSTANCE_AD ->{
                AdUtils.lastAppOpenDate
            }
        }
        val endDate = cd.time
        // A null start date means this slot has no recorded show time, and the gate below lets it
        // through.
        if (startDate != null) {
            var diff: Long = endDate.time - startDate.time
            println("startDate : $startDate")
            println("endDate : $endDate")
            println("different : $diff")
            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60
            val daysInMilli = hoursInMilli * 24
            // Example: diff = 3,725,000 ms gives 0 days and 1 hour, leaving 125,000 ms. That is 2
            // minutes, and 125,000 % 60,000 / 1000 = 5 seconds, so timeDiffInMin becomes 5.
            val elapsedDays = diff / daysInMilli
            diff %= daysInMilli
            val elapsedHours = diff / hoursInMilli
            diff %= hoursInMilli
            val elapsedMinutes = diff / minutesInMilli
            val elapsedSeconds = diff % minutesInMilli / secondsInMilli
            timeDiffInMin = elapsedSeconds
        }

        if (timeDiffInMin == null || duration_minutes <= timeDiffInMin) {
            // Returns without calling any handler callback while another full-screen ad is showing
            // (rewardLoading) or appOpenFlag is set.
            if (loader.activity == null || AdUtils.rewardLoading || AdUtils.appOpenFlag) {
                return
            }

            // The slot read here must match the one shown below and the one
            // InterstitialFullScreenCallback empties, all chosen by loader.adType.
            val ad = when(loader.adType){
                InterstitialAdType.DEFAULT_AD-> {

                    AdUtils.interstitialAd

                }
                InterstitialAdType.NEW_INSTANCE_AD ->{
                    AdUtils.interstitialAdBackup
                }
            }
            if (ad != null && shouldShow && !AdsInitializer.testMode) {
                // The callback is attached before show() so the show, dismiss and failure events
                // reach alHandler and reset the shared flags.
                ad.fullScreenContentCallback =
                    InterstitialFullScreenCallback(
                        loader, alHandler, adAlert, shouldShow
                    )

                // Set before showing, so further showLowAd calls return early until the dismiss or
                // failure callback clears it.
                AdUtils.rewardLoading = true
                loader.activity?.let { it1 ->
                    when(loader.adType){
                        InterstitialAdType.DEFAULT_AD-> {
                            AdUtils.interstitialAd?.show(
                                it1
                            )
                        }
                        InterstitialAdType.NEW_INSTANCE_AD ->{
                            AdUtils.interstitialAdBackup?.show(
                                it1
                            )
                        }
                    }
                }
            } else {
                // Reached with no ad in the slot, with shouldShow false or in test mode. The flag
                // is cleared and the handler is told that no ad can be shown.
                AdUtils.rewardLoading = false
                alHandler.onAdUnavailable()
            }
        } else {
            // Logged only when a show time exists and the measured value is below
            // duration_minutes.
            Log.e(loader.tag, "return showAndLoad due to time: " + loader.adType + " " + timeDiffInMin + " " + duration_minutes)
        }
    }

    /**
     * Returns a fixed placeholder when no name is set, so log messages always have a caller.
     */
    fun getCallerName(): String {
        if (callerName == null) {
            Log.w(tag, "Ad caller Name not set")
        } else {
            Log.i(tag, "Ad Caller Name " + callerName + " ")
        }
        return callerName ?: "NO_CALLER_NAME_DEFINED"
    }

    fun getValidationScreenName(): String {
        if (validationScreenName == null) {
            Log.w(tag, "Ad validation screen Name not set")
        } else {
            Log.i(tag, "Ad validation screen Name " + validationScreenName + " ")
        }
        return validationScreenName?:"NO_SCREEN_NAME_PROVIDED"
    }
}
