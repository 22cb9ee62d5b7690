/*
 * Shows an app open ad whenever the whole app returns to the foreground, and keeps one loaded in
 * between. The class registers itself for activity callbacks, which track the activity an ad would
 * be shown on, and for process lifecycle events, whose ON_START and ON_STOP drive showing and
 * loading. Loading walks a high, medium, low chain of ad units. It skips a tier whose id is null
 * or whose remote flag is off, and falls to the next tier when a load fails. The loaded ad, the
 * in-flight load flag and the showing and reward states live in AdUtils, so other code that reads
 * or sets them shares them.
 */
package com.example.adssdk.open_app_ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import tracking.ScreenTracker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.callbacks.HighOpenAdCallback
import app.ads.callbacks.LowOpenAdCallback
import app.ads.callbacks.MediumOpenAdCallback
import app.ads2.AdUtils
import app.util2.AppUtils
import com.example.adssdk.utils.AdValidationType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.material.snackbar.Snackbar
import ads.init.AdsInitializer
import java.util.Date

/**
 * Registration happens in init, so constructing an instance is enough to start listening.
 */
class OpenAppAd(val application: Application, val lowAdUnitId: String?): Application.ActivityLifecycleCallbacks,
    LifecycleObserver {


    /**
     * With this null, loadHighAd hands off to loadMediumAd without requesting a high unit; the
     * same holds for the medium field and loadLowAd.
     */
    val highAdUnitId: String? = null
    val mediumAdUnitId:String? = null

        /**
         * Show calls are posted through this main-looper handler, so they run on the UI thread
         * after onStart has attached the content callback.
         */
        val mainHandler = Handler(Looper.getMainLooper())
        val logTag = "OpenAppAd"

        /**
         * This is the activity an ad is shown on and the one checked against excludedActivities.
         */
        var currentActivity: Activity? = null
        /**
         * Holds the callback of the latest request; each load method overwrites it before calling
         * AppOpenAd.load.
         */
        var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

        /**
         * Entries are compared with javaClass.name, so they must be fully qualified class names;
         * an empty list excludes nothing.
         */
        val excludedActivities = ArrayList<String>()

        var loadOnStop = false

        /**
         * Epoch milliseconds of this instance's last successful load, set in every onAdLoaded;
         * isAdAvailable measures the ad's age from it.
         */
        var adLoadedTime: Long = 0


    /**
     * These flags are shared by all instances. Each one lets its tier take part in loading and, at
     * show time, decides which content callback is attached.
     */
    companion object {
        var remoteHighEnabled = true
        var remoteMediumEnabled = true
        var remoteLowEnabled = true
    }

    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // A null low id skips validation and later makes loadLowAd return without a request.
        if (lowAdUnitId != null) {
            AdUtils.validateAdId(
                "AppOpenAd",
                AdValidationType.APP_OPEN_AD_LOW,
                lowAdUnitId
            )
        }
        // Replaces any callback stored by an earlier instance. Invoking it detaches this instance
        // from activity and process events, so onStart and onStop stop firing.
        AdUtils.adLoadCallback = {
            application.unregisterActivityLifecycleCallbacks(this@OpenAppAd)
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this@OpenAppAd)
        }
    }

    /**
     * Checks that an ad is loaded and was loaded less than four hours ago.
     */
    fun isAdAvailable(): Boolean {
        // The limit is 3600 * 4 * 1000 = 14,400,000 ms. An ad loaded at time t is accepted up to t
        // + 14,399,999 and rejected from t + 14,400,000, which sends onStart into a reload instead
        // of a show.
        return AdUtils.appOpenAd != null && Date().time - adLoadedTime < 3600 * 4 * 1000L
    }

    /**
     * Loads the high ad unit; on failure or when unavailable falls back to the medium one.
     */
    fun loadHighAd() {
        // Without a network there is no request and no fall-through, and appOpenFlag keeps its
        // value.
        if (!AdUtils.isNetworkAvailable(application)) {
            return
        }
        // A cached ad is kept only while isAdAvailable accepts it. Once it is stale, the load
        // started from onStart goes ahead and replaces it.
        if (isAdAvailable())
            return

        // The fall-through happens synchronously, before appOpenFlag is set, so loadLowAd's
        // in-flight check sees the flag's earlier value.
        if (highAdUnitId == null || !remoteHighEnabled) {
            loadMediumAd()
            return
        }
        // Marks a load in flight; onStart and loadLowAd refuse to start another while it is true,
        // and both callbacks clear it.
        AdUtils.appOpenFlag = true
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                AdUtils.appOpenFlag = false
                AdUtils.appOpenAd = ad
                adLoadedTime = Date().time
                super.onAdLoaded(ad)
                Log.d(logTag, "onAdLoaded: high open all screen LOADED")
            }
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // The flag is cleared before loadMediumAd so that a further fall-through to
                // loadLowAd is not rejected by its appOpenFlag check.
                AdUtils.appOpenFlag = false
                AppUtils.logMessage(
                    application.applicationContext,
                    logTag,
                    "onAdFailedToLoad: high open all screen FAIL: "+loadAdError.message
                )
                loadMediumAd()
            }

        }
        val request: AdRequest = AdRequest.Builder().build()
        val applicationContext = application.applicationContext
        // loadCallback is a mutable property, so Kotlin cannot smart-cast it; the elvis return
        // plus !! passes it as non-null.
        loadCallback?:return
        AppOpenAd.load(applicationContext, highAdUnitId, request, loadCallback!!)

    }

    /**
     * As the last tier it has no fallback, so a failure leaves no new ad until the next onStart or
     * onStop restarts the chain. It is the only loader that returns early while appOpenFlag is
     * set.
     */
    fun loadLowAd() {

        if (AdUtils.appOpenFlag)
            return

        // A null id, a disabled low tier or a missing network all end here without a request; the
        // value logged as "purchased" is AdsInitializer.testMode.
        if (lowAdUnitId ==  null||!remoteLowEnabled || !AdUtils.isNetworkAvailable(application)) {
            Log.d(logTag,"loadAppOpenFail : remote : " + remoteLowEnabled + " purchased: " + AdsInitializer.testMode)
            // The message appears only in test builds with an activity window at hand; any
            // exception is printed and ignored.
            if (AdUtils.isTestBuild()) {
                currentActivity?.window?.decorView?.rootView?.let {
                    try {
                        Snackbar.make(
                            it,
                            "There is no internet connection available or app open ads remote value is false or app is purchased by user",
                            Snackbar.LENGTH_LONG
                        ).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return
        }
        AdUtils.appOpenFlag = true
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                AdUtils.appOpenFlag = false
                AdUtils.appOpenAd = ad
                adLoadedTime = Date().time
                super.onAdLoaded(ad)
                Log.d(logTag, "onAdLoaded: Low open all screen LOADED")

            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // No fallback follows, so AdUtils.appOpenAd keeps whatever it held before.
                AdUtils.appOpenFlag = false
                AppUtils.logMessage(
                    application.applicationContext,
                    logTag,
                    "onAdFailedToLoad: Low open all screen FAIL: "+loadAdError.message
                )
            }
        }
        Log.d(logTag,"low ad id $lowAdUnitId")

        val request: AdRequest = AdRequest.Builder().build()
        val applicationContext = application.applicationContext
        loadCallback?:return

        AppOpenAd.load(applicationContext, lowAdUnitId, request, loadCallback!!)
    }

    /**
     * Unlike loadHighAd, this method checks neither isAdAvailable nor appOpenFlag, so it relies on
     * its callers for both.
     */
    fun loadMediumAd() {
        if (!AdUtils.isNetworkAvailable(application)) {
            return
        }
        if (mediumAdUnitId ==null || !remoteMediumEnabled) {
            loadLowAd()
            return
        }

        AdUtils.appOpenFlag = true
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                AdUtils.appOpenFlag = false
                AdUtils.appOpenAd = ad
                adLoadedTime = Date().time
                super.onAdLoaded(ad)
                Log.d(logTag, "onAdLoaded: Medium open all screen LOADED")

            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // The flag is cleared before loadLowAd, whose first check would otherwise return
                // at once and end the chain.
                AdUtils.appOpenFlag = false
                AppUtils.logMessage(
                    application.applicationContext,
                    logTag,
                    "onAdFailedToLoad: Medium open all screen FAIL: "+loadAdError.message
                )
                loadLowAd()
            }

        }
        val request: AdRequest = AdRequest.Builder().build()
        val applicationContext = application.applicationContext

        loadCallback?:return

        AppOpenAd.load(applicationContext, mediumAdUnitId, request, loadCallback!!)
    }

    /**
     * Fires on the main thread when the app comes to the foreground after all its activities had
     * stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.d("TestOpenAdAndNative", "onStart() -> called")


        // This block only logs whether every show condition already holds; a null activity is
        // looked up as the empty name.
        if((remoteLowEnabled || remoteMediumEnabled || remoteHighEnabled)
            && !(AdsInitializer.testMode || !AdUtils.validationEnabled)
            && !(AdUtils.appOpenShowing || AdUtils.rewardLoading)
            && !excludedActivities.contains(currentActivity?.javaClass?.name?:"")
            && AdUtils.appOpenAd!=null
        ){
            Log.d("TestOpenAdAndNative", "onStart() -> goingToShowOpenAd -> true")

        }


        // With no ad and no load in flight, this start only triggers loading, and the ad can be
        // shown on a later start.
        if (AdUtils.appOpenAd == null && !AdUtils.appOpenFlag) {
            loadHighAd()
            return
        }


        if (!AdUtils.validationEnabled) {
            Log.i(
                logTag,
                "App Open disabled by class: "+ScreenTracker.currentScreenName)
            return
        } else {
            Log.i(
                logTag,
                "App Open enable by class: "+ScreenTracker.currentScreenName)
        }
        // Returns without loading in test mode or while an app open ad is showing or a rewarded
        // load is running.
        if (AdsInitializer.testMode || AdUtils.appOpenShowing || AdUtils.rewardLoading) {
            return
        }
        if (excludedActivities.isEmpty()){
            Log.i(
                logTag,
                "You can pass excluded array list of activities e.g:  OpenAppAd(this, ads ids )" +
                        ".setExcludedActivities(arrayListOf(HomeActivity::class.java))")
        }
        // A null currentActivity yields a null name, which is never in the list; the posted show
        // then finds no activity and does nothing.
        if (currentActivity?.javaClass?.name in excludedActivities) {
            return
        }

        Log.d(
            logTag,
            "Will show ad open isShowingOpenAppAd: " + AdUtils.appOpenShowing +
                    " isAdAvailable: " + isAdAvailable() +
                    "  isShowingInterAd: " + AdUtils.rewardLoading
        )

        val hasAd = isAdAvailable()

        // The tier is chosen by remote flag alone, not by which unit was loaded. For example, high
        // false and medium true attach MediumOpenAdCallback, while all three false show nothing
        // and load nothing.
        if (hasAd){
            if(remoteHighEnabled){
                Log.d(logTag,"remoteValueNewHigh $remoteHighEnabled")
                val fullScreenContentCallback: HighOpenAdCallback =
                    HighOpenAdCallback(this)
                if (AdUtils.validationEnabled) {
                    // Even with zero delay the show is queued behind the current message, so the
                    // callback assignment below lands first. currentActivity is read when the
                    // runnable runs.
                    mainHandler.postDelayed({
                        currentActivity?.let { AdUtils.appOpenAd?.show(it) }
                    }, 0)
                }
                AdUtils.appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
                Log.d(logTag," cr   "+currentActivity?.javaClass?.name)
            }else{
                if (remoteMediumEnabled) {
                    Log.d(logTag,"remoteValueNewMedium $remoteMediumEnabled")

                    val fullScreenContentCallback: MediumOpenAdCallback =
                        MediumOpenAdCallback(this)
                    if (AdUtils.validationEnabled) {
                        mainHandler.postDelayed({
                            currentActivity?.let { AdUtils.appOpenAd?.show(it) }
                        }, 0)
                    }
                    AdUtils.appOpenAd?.fullScreenContentCallback =
                            fullScreenContentCallback

                    Log.d(logTag," cr   "+currentActivity?.javaClass?.name)
                } else {
                    if (remoteLowEnabled) {
                        Log.d(logTag,"remoteValueNewLow $remoteLowEnabled")

                        val fullScreenContentCallback: LowOpenAdCallback =
                            LowOpenAdCallback(this)
                        if (AdUtils.validationEnabled) {
                            mainHandler.postDelayed({
                                currentActivity?.let { AdUtils.appOpenAd?.show(it) }
                            }, 0)
                        }
                        AdUtils.appOpenAd?.fullScreenContentCallback =
                                fullScreenContentCallback

                        Log.d(logTag," cr   "+currentActivity?.javaClass?.name)
                    }
                }
            }


        }else{
            Log.d(logTag,"Can not show ad.")
            // With no ad younger than four hours, loadHighAd gets past its isAdAvailable check,
            // and a new ad replaces the old one once it loads.
            loadHighAd()
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Log.d("TestOpenAdAndNative", "onStop() -> called")
        // When enabled, moving to the background with no cached ad starts the load chain early, so
        // the next start can show.
        if (loadOnStop) {
            if (AdUtils.appOpenAd == null) {
                loadHighAd()
                return
            }
        }
    }

    override fun onActivityCreated(activity: Activity, p1: Bundle?) {
        currentActivity = activity
    }

    /**
     * The reference is cleared for any destroyed activity, including one other than the held one;
     * the next create, start or resume sets it again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, p1: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

}
