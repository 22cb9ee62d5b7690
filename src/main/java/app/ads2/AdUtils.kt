/*
 * Holds process-wide ad state plus helper checks. validateAdId screens an ad unit id against the
 * build kind and a fixed format, using isTestBuild and getTestAdIds. AdsInitializer.debugMode
 * decides whether a problem throws or is only logged, and AdsInitializer.buildType and flavor
 * decide whether test ids are expected. The fields are shared by every caller of the singleton.
 * Within this object only testAdIds is touched, and it is filled lazily the first time
 * getTestAdIds finds it empty.
 */
package app.ads2

import ads.init.AdsInitializer
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import com.example.adssdk.utils.AdValidationType
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import java.util.Date

object AdUtils {
    /**
     * Shared load, show and cache state for each ad kind. No method below reads or writes these
     * fields, so their meaning rests with the callers that set them.
     */
    var lastInterstitialDate: Date? = null
    var lastAppOpenDate: Date? = null
    var interstitialLoading: Boolean = false
    var nativeLoading: Boolean = false
    var appOpenLoading: Boolean = false
    var interstitialShowing: Boolean = false
    var appOpenShowing: Boolean = false
    var rewardLoading: Boolean = false
    /**
     * Exposed to Java as a plain static field. It starts empty and is filled by getTestAdIds.
     */
    @JvmField val testAdIds: ArrayList<String> = ArrayList()
    var adsEnabled: Boolean = true
    var validationEnabled: Boolean = true
    var interstitialAd: InterstitialAd? = null
    var interstitialAdBackup: InterstitialAd? = null
    var nativeAd: NativeAd? = null
    var lastInterstitialAdId: String = ""
    var nativeAdBackup: NativeAd? = null
    var lastNativeAdId: String = ""
    var nativeAdSecond: NativeAd? = null
    var lastAppOpenAdId: String = ""
    var appOpenAd: AppOpenAd? = null
    var interstitialFlag: Boolean = false
    var nativeFlag: Boolean = false
    var appOpenFlag: Boolean = false
    var lastLoadTime: Long = 0
    var adLoadCallback: (() -> Unit)? = null
    var exitCallback: (() -> Unit)? = null

    // Throws in debug mode, otherwise only logs each problem found with the ad id
    fun validateAdId(source: String?, type: AdValidationType?, adId: String) {
        // Checks run in sequence. In debug mode the first failing check throws and the rest never
        // run; otherwise every failing check logs, so one bad id can yield several log lines. An
        // id starting with this first literal gets a message naming a different literal from the
        // test list.
        if (adId.startsWith("ca-app-pub-3940256099942544/3419835294")) {
            if (AdsInitializer.debugMode) {
                throw IllegalArgumentException(
                    "Ad unit doesn't match format. Use this Test Ad id for Open App Ad in Debug Mode: ca-app-pub-3940256099942544/9257395921"
                )
            } else {
                Log.e(
                    "AdValidation",
                    "Ad unit doesn't match format. Use this Test Ad id for Open App Ad in Debug Mode: ca-app-pub-3940256099942544/9257395921"
                )
            }
        }

        // Test builds must use an id from the test list and other builds must not. Because
        // isTestBuild is true when buildType or flavor is null, any id outside the list is
        // reported then.
        if (isTestBuild() && !getTestAdIds().contains(adId)) {
            // type is read with !!, so a null type turns any failing check into a
            // NullPointerException instead of this message.
            val message: String =
                "Please set " + type!!.name + " test ids for " + source + " in app dev portion in gradle"
            if (AdsInitializer.debugMode) {
                throw IllegalArgumentException(message)
            } else {
                Log.e("AdValidation", message)
            }
        } else if (!isTestBuild() && getTestAdIds().contains(adId)) {
            val message: String =
                "Please set " + type!!.name + " production ids for " + source + " in release version in gradle"
            if (AdsInitializer.debugMode) {
                throw IllegalArgumentException(message)
            } else {
                Log.e("AdValidation", message)
            }
        }

        if (adId.isEmpty()) {
            val message: String = type!!.name + " id is Empty in " + source
            if (AdsInitializer.debugMode) {
                throw java.lang.IllegalArgumentException(message)
            } else {
                Log.e("AdValidation", message)
            }
        }

        if (!adId.startsWith("ca-app-pub-")) {
            val message: String = type!!.name + " Ad id should start with ca-app-pub- in " + source
            if (AdsInitializer.debugMode) {
                throw java.lang.IllegalArgumentException(message)
            } else {
                Log.e("AdValidation", message)
            }
        }

        // The length must be exactly 38: the 11-character prefix, 16 digits, one slash and 10
        // digits give 11 + 16 + 1 + 10 = 38.
        if (adId.length < 38 || adId.length > 38) {
            val message: String =
                type!!.name + " id characters length:" + adId.length + " while required length is 38" + " in " + source
            if (AdsInitializer.debugMode) {
                throw java.lang.IllegalArgumentException(message)
            } else {
                Log.e("AdValidation", message)
            }
        }

        // Only the first prefix occurrence is removed before splitting. An id with no slash, or
        // with more than one, gives a size other than 2, and the per-segment checks below are
        // skipped.
        val arr = adId.replaceFirst("ca-app-pub-", "").split("/")
        if (arr.size == 2) {
            val beforeSlash = arr[0]
            val charArray = beforeSlash.toCharArray()
            // Each non-digit character raises its own message, so when not throwing, a segment
            // with three bad characters logs three times.
            for (character in charArray) {
                if (!Character.isDigit(character)) {
                    val message: String =
                        type!!.name + " id Invalid Character found before " + "Forward Slash in " + source
                    if (AdsInitializer.debugMode) {
                        throw java.lang.IllegalArgumentException(message)
                    } else {
                        Log.e("AdValidation", message)
                    }
                }
            }

            if (beforeSlash.length > 16) {
                val message: String =
                    type!!.name + " id Digits Before Forward Slash " + "Greater Then 16 while required length is 16 in " + source
                if (AdsInitializer.debugMode) {
                    throw java.lang.IllegalArgumentException(message)
                } else {
                    Log.e("AdValidation", message)
                }
            } else if (beforeSlash.length < 16) {
                val message: String =
                    type!!.name + " id Digits Before Forward Slash " + "Less Then 16 while required length is 16 in " + source
                if (AdsInitializer.debugMode) {
                    throw java.lang.IllegalArgumentException(message)
                } else {
                    Log.e("AdValidation", message)
                }
            }

            // The part after the slash must be exactly 10 digits, checked the same way as the part
            // before it.
            val afterSlash = arr[1]
            for (i in 0..<afterSlash.length) {
                if (!Character.isDigit(afterSlash.get(i))) {
                    val message: String =
                        type!!.name + " id Invalid Character Found " + "After Forward Slash in " + source
                    if (AdsInitializer.debugMode) {
                        throw java.lang.IllegalArgumentException(message)
                    } else {
                        Log.e("AdValidation", message)
                    }
                }
            }
            if (afterSlash.length > 10) {
                val message: String =
                    type!!.name + " id Digits After Forward Slash " + "Greater Then 10 while required length is 10 in " + source
                if (AdsInitializer.debugMode) {
                    throw java.lang.IllegalArgumentException(message)
                } else {
                    Log.e("AdValidation", message)
                }
            } else if (afterSlash.length < 10) {
                val message: String =
                    type!!.name + " id Digits After Forward Slash " + "Less Then 10 while required length is 10 in " + source
                if (AdsInitializer.debugMode) {
                    throw java.lang.IllegalArgumentException(message)
                } else {
                    Log.e("AdValidation", message)
                }
            }
        }
    }

    /**
     * Buckets the age of time, a millisecond timestamp, into whole seconds. For a time 45 500 ms
     * ago, with adType "inter" and eventName "show", the result is
     * "ad_inter_show_time__45_seconds"; the double underscore comes from "_time_" followed by the
     * bucket's own leading underscore.
     */
    fun buildAdEventName(adType: String, eventName: String, time: Long): String {
        val timeDifSeconds = (System.currentTimeMillis() - time) / 1000
        // Ages from 1 to 120 seconds keep their value. Anything under 1 second, 121 seconds or
        // more, or negative because time lies in the future, becomes "_2_Minute".
        val timeDif =
            if (1 <= timeDifSeconds && timeDifSeconds < 121) "_" + timeDifSeconds + "_seconds" else "_2_Minute"

        return "ad_" + adType + "_" + eventName + "_time_" + timeDif
    }

    // An unknown build type or flavor counts as a test build
    fun isTestBuild(): Boolean {
        // Only three pairs count as test: debug with appDev, release with appDev, and debug with
        // appProd. Release with appProd, or any other names, returns false.
        if (AdsInitializer.buildType != null && AdsInitializer.flavor != null) {
            val flag1 =
                ((AdsInitializer.buildType == "debug")) && (AdsInitializer.flavor == "appDev")
            val flag2 =
                (AdsInitializer.buildType == "release") && (AdsInitializer.flavor == "appDev")
            val flag3 = (AdsInitializer.buildType == "debug") && (AdsInitializer.flavor == "appProd")
            return flag1 || flag2 || flag3
        }
        return true
    }

    /**
     * Adds the ten fixed ids only while the list is empty, and returns the same mutable list every
     * time. Changes a caller makes to the result therefore persist in testAdIds, and if anything
     * was added beforehand, the fixed ids are never added.
     */
    fun getTestAdIds(): ArrayList<String> {
        if (testAdIds.isEmpty()) {
            testAdIds.add("ca-app-pub-3940256099942544/9257395921")
            testAdIds.add("ca-app-pub-3940256099942544/3419835294")
            testAdIds.add("ca-app-pub-3940256099942544/6300978111")
            testAdIds.add("ca-app-pub-3940256099942544/1033173712")
            testAdIds.add("ca-app-pub-3940256099942544/8691691433")
            testAdIds.add("ca-app-pub-3940256099942544/5224354917")
            testAdIds.add("ca-app-pub-3940256099942544/5354046379")
            testAdIds.add("ca-app-pub-3940256099942544/2247696110")
            testAdIds.add("ca-app-pub-3940256099942544/1044960115")
            testAdIds.add("ca-app-pub-3940256099942544/2014213617")
        }
        return testAdIds
    }

    /**
     * A null context gives false. On Android 10 and later, the active network must report a
     * cellular, Wi-Fi or Ethernet transport; any other transport, or no active network, gives
     * false. Neither path checks that the connection actually reaches the internet.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true
                }
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                return true
            }
        }
        return false
    }

    fun logTestMessage(message: String) {
        // Any exception thrown while logging is printed instead of reaching the caller.
        try {
            Log.e("TESTING_ADS", message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
