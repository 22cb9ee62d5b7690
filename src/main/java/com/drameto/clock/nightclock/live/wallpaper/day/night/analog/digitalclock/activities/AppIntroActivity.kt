/*
 * Runs an onboarding pager of four slide fragments with Next and Skip buttons, then hands off to
 * MainHomeActivity. onCreate applies Firebase Remote Config settings and sets up the shared Ads
 * object the first time. It then preloads an interstitial and a native ad, and wires the pager,
 * adapter, indicator and page listener. onClick either advances the pager or, on the last slide or
 * on Skip, calls openMainActivity, which shows the interstitial when ads are enabled and opens the
 * home screen once the ad closes or fails. The slides list is filled in onCreate and read in
 * onClick, so clicks depend on onCreate having run.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.k_2
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainHomeActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.IndicatorLayout
import advert.Ads
import base.BaseActivity
import base.IntroPageListener
import adapters.IntroPagerAdapter
import adhelpers.AdInitListener
import callbacks.AdCallback
import callbacks.InterstitialCallback
import callbacks.NativeAdCallback
import slides.IntroSlideFour
import slides.IntroSlideOne
import slides.IntroSlideThree
import slides.IntroSlideTwo

class AppIntroActivity : BaseActivity(), View.OnClickListener, AdCallback {

    private lateinit var nextButton: Button
    private lateinit var skipButton: Button
    private lateinit var introPager: ViewPager2
    /**
     * Holds the slide fragments in display order. onClick compares the pager position against its
     * size, so it must be filled before any click.
     */
    private val slides = ArrayList<Fragment>()
    private lateinit var indicatorLayout: IndicatorLayout
    private var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Points at the process-wide Ads.instance once onCreate has run, and is null before that.
     */
    private var ads: Ads? = null

    companion object {
        const val FIRST_PAGE = 0
    }

    /**
     * With ads enabled, leaving waits on the interstitial callback. Both the closed path and the
     * failed path start the home screen and finish, so the user moves on whether or not an ad
     * shows. finish() takes the intro off the back stack.
     */
    private fun openMainActivity() {
        if (Ads.adsEnabled) {
            ads?.interstitialPresenter()
                ?.showInterstitialWithCallback(this, object : InterstitialCallback {
                    override fun onAdClosed() {
                        startActivity(Intent(this@AppIntroActivity, MainHomeActivity::class.java))
                        finish()
                    }

                    override fun onAdOpened() {

                    }

                    override fun onAdFailedToLoad() {
                        startActivity(Intent(this@AppIntroActivity, MainHomeActivity::class.java))
                        finish()
                    }

                    override fun onAdImpression() {

                    }
                }, "", this)
        } else {
            startActivity(Intent(this, MainHomeActivity::class.java))
            finish()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvNext -> {
                k_2(this, 9).m("snc_intro_next", "nextClick", "userGetHelp")
                k_2(this, 9).n("snc_pro_intro_next", "userGetHelp")

                val currentPosition = introPager.currentItem
                // With four slides, positions 0 to 2 step forward and return. At position 3 the
                // check 3 < 3 fails, so Next falls through to openMainActivity just as Skip does.
                if (currentPosition < slides.size - 1) {
                    introPager.setCurrentItem(currentPosition + 1)
                    return
                }
            }

            R.id.tvSkip -> {
                k_2(this, 9).m("snc_intro_skip", "skipClick", "userNotGetHelp")
                k_2(this, 9).n("snc_pro_intro_skip", "userNotGetHelp")
            }

            else -> return
        }

        openMainActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_intro)

        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 6
        }
        remoteConfig?.setConfigSettingsAsync(configSettings)
        remoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig?.a()?.b(this) { task ->

        }

        // Ads.instance is shared, so the Mobile Ads SDK and the test-device configuration are set
        // up only when an activity finds it null.
        if (Ads.instance == null) {
            Ads.instance = Ads.defaultInstance

            // Failures during SDK setup are printed and ignored, so the intro still opens.
            try {
                MobileAds.initialize(applicationContext, AdInitListener)
                // Devices that receive test ads
                val testDeviceIds: List<String> =
                    listOf(
                        "A21B577BF303C9E520B6FA1835F43293",
                        "5D968B4D7F8F3DCFB918466081B3453C",
                        "9F0C25ED02E1F05E80D27B5E28D48CAC"
                    )
                val configuration = RequestConfiguration.Builder()
                    .setTestDeviceIds(testDeviceIds)
                    .build()
                MobileAds.setRequestConfiguration(configuration)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Log.d("adsInit", "   AdsClass")
        }

        ads = Ads.instance as Ads
        // Loading here gives the interstitial time to be ready when openMainActivity asks to show
        // it.
        if (Ads.adsEnabled) {
            ads?.interstitialPresenter()
                ?.loadInterstitial(this, this.getString(R.string.Interstitial_start_button), this)
        }

        val nativeContainer = findViewById<FrameLayout>(R.id.nativeAdIntro)
        val adText = findViewById<TextView>(R.id.adViewText)

        ads?.nativeLoader()
            ?.loadNativeAd(this, this.getString(R.string.Native_start_screen),
                object : NativeAdCallback {
                    // Either failure callback hides both the ad container and its label.
                    override fun onNativeAdFailed(string: String) {
                        nativeContainer.visibility = View.GONE
                        adText.visibility = View.GONE
                    }

                    override fun onNativeAdFailedToLoad(loadAdError: LoadAdError) {
                        nativeContainer.visibility = View.GONE
                        adText.visibility = View.GONE
                    }

                    override fun onNativeAdLoaded(ad: NativeAd?) {
                        // The load callback can arrive after the activity is closing or destroyed,
                        // so in that case it returns without touching views.
                        if (isDestroyed || isFinishing) {
                            return
                        }
                        val vad = layoutInflater.inflate(R.layout.ad_unified_intro, null) as NativeAdView

                        ads?.nativeLoader()?.let { nativeLoader ->
                            // Without an ad the container is left as it is
                            if (ad == null) return
                            nativeLoader.populateNativeAdViewWithMediaContent(ad, vad)
                        }

                        // The container is cleared before the ad view is added, so it never holds
                        // more than one view.
                        nativeContainer.visibility = View.VISIBLE
                        adText.visibility = View.GONE
                        nativeContainer?.removeAllViews()
                        nativeContainer?.addView(vad)
                    }
                })

        indicatorLayout = findViewById(R.id.indicatorLayout)
        introPager = findViewById(R.id.vpIntroSlider)
        nextButton = findViewById(R.id.tvNext)
        skipButton = findViewById(R.id.tvSkip)
        nextButton.setOnClickListener(this)
        skipButton.setOnClickListener(this)
        // The adapter is attached first and then given the slides. The indicator count is read
        // back from the adapter after submitList, so it matches the slide count, four here.
        val introPagerAdapter = IntroPagerAdapter(this)
        introPager.adapter = introPagerAdapter
        slides.addAll(
            listOf(
                IntroSlideOne(),
                IntroSlideTwo(),
                IntroSlideThree(),
                IntroSlideFour()
            )
        )
        introPagerAdapter.submitList(slides)
        indicatorLayout.setIndicatorCount(introPagerAdapter.itemCount)
        indicatorLayout.setCurrentIndicator(FIRST_PAGE)
        // IntroPageListener gets this activity and is registered for every page change of the
        // pager.
        introPager.registerOnPageChangeCallback(
            IntroPageListener(this)
        )
    }

    /**
     * This activity is the AdCallback passed to loadInterstitial, so these three methods run on
     * its load events. They take no action.
     */
    override fun onAdShown() {

    }

    override fun onAdFailed() {
    }

    override fun onAdLoaded() {
    }
}
