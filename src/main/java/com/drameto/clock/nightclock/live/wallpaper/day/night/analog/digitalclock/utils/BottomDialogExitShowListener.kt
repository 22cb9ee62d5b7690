/*
 * When the exit bottom dialog appears, this listener puts a native ad into the dialog's noButton
 * frame, but only the first time that frame is empty. The ad's background and text colours follow
 * openAdReloadOnPause. The loaded, failed and empty results go to callbacks that each receive the
 * dialog. On every show it also records the dialog's screen name and turns off AdUtils validation.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils

import android.content.DialogInterface
import androidx.core.content.ContextCompat
import tracking.ScreenTracker
import app.ads2.AdUtils
import com.example.adssdk.native_ad.NativeAdType
import com.example.adssdk.native_ad.NativeAdUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.introAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.openAdReloadOnPause
import app.binding.NativeAdMediaBinding2

class BottomDialogExitShowListener(private val dialog: BottomDialogExit) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val activity = dialog.activity
        val binding = dialog.binding
        // The binding's noButton view is used as the ad container frame.
        val view = binding.noButton as android.widget.FrameLayout
        val screenName = dialog.screenName
        // An existing child means an ad was already inserted on an earlier show, so it is kept and
        // no new load starts.
        if (view.childCount == 0) {
            val nativeAdViewTop = NativeAdMediaBinding2.inflate(dialog.layoutInflater)
            // When true, the ad gets background bg3 with black text; when false, bg2 with white
            // text.
            when (openAdReloadOnPause) {
                true -> {
                    view.background = ContextCompat.getDrawable(dialog.context, R.drawable.native_main_bg3)
                    nativeAdViewTop.headlineText.setTextColor(dialog.activity.resources.getColor(R.color.black))
                    nativeAdViewTop.bodyText.setTextColor(dialog.activity.resources.getColor(R.color.black))
                }

                false -> {
                    view.background = ContextCompat.getDrawable(dialog.context, R.drawable.native_main_bg2)
                    nativeAdViewTop.headlineText.setTextColor(dialog.activity.resources.getColor(R.color.white))
                    nativeAdViewTop.bodyText.setTextColor(dialog.activity.resources.getColor(R.color.white))
                }
            }
            // With no application, no ad is loaded, but the tracking lines below still run.
            activity.application?.let {
                val nativeAdUtils = NativeAdUtils(it, screenName)

                nativeAdUtils.loadNativeAd(
                    activity.getString(R.string.native_exit_l),
                    introAdEnabled,
                    view,
                    nativeAdViewTop.adView,
                    nativeAdViewTop.appIcon,
                    nativeAdViewTop.headlineText,
                    nativeAdViewTop.bodyText,
                    nativeAdViewTop.callToAction,
                    adLoaded = ExitNativeAdLoaded(dialog),
                    adFailed = ExitNativeAdError(dialog),
                    onValidateCallback = ExitNativeAdEmpty(dialog),
                    nativeAdType = NativeAdType.EXIT_SCREEN_AD
                )
            }
        }
        // Runs on every show, including shows where the ad was already present.
        ScreenTracker.currentScreenName = screenName
        AdUtils.validationEnabled = false
    }

}
