/*
 * Runs the exit confirmation screen. onCreate inflates the binding, sets up ads once, loads the
 * image and attaches the rating bar and the yes and no button listeners. Every onResume requests a
 * native ad and either puts it into the ad container or hides both the container and its
 * placeholder. It also shows the rating bar only while a stored flag is false. Pressing back opens
 * MainHomeActivity and finishes this screen.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.k_2
import com.bumptech.glide.Glide
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainHomeActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import ads.Ads
import callbacks.NativeAdCallback
import databinding.SheetBindings
import listeners.ExitClickListener
import listeners.ExitRatingListener

class ExitActivity : AppCompatActivity() {
    var adsManager: Ads? = null
    var binding: SheetBindings? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Out-of-memory, null and illegal-argument errors are caught here, so a failure leaves the
        // screen partly set up instead of crashing.
        try {
            binding = SheetBindings.inflate(layoutInflater)
            setContentView(binding!!.root)
            // Set up the shared ads instance and the Mobile Ads SDK only once
            if (Ads.instance == null) {
                Ads.instance = Ads.defaultInstance
                try {
                    MobileAds.initialize(applicationContext) {}
                    val builder = RequestConfiguration.Builder()
                    val testDeviceIds = listOf(
                        "A21B577BF303C9E520B6FA1835F43293",
                        "5D968B4D7F8F3DCFB918466081B3453C",
                        "9F0C25ED02E1F05E80D27B5E28D48CAC"
                    )
                    builder.setTestDeviceIds(testDeviceIds)
                    MobileAds.setRequestConfiguration(builder.build())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.d("adsInit", "   AdsClass")
            }
            // adsManager is read by onResume; if onCreate failed before this point it stays null
            // and no ad is requested.
            adsManager = Ads.instance as Ads
            Glide.with(this)
                 .load(R.drawable.exit_content)
                .load(R.drawable.ic_notification)
                .into(binding?.exitImage ?: return)
            binding?.ratingBar?.onRatingBarChangeListener =
                ExitRatingListener(this)

            binding?.yesButton?.setOnClickListener(ExitClickListener(this,0))

            binding?.noButton?.setOnClickListener(ExitClickListener(this,1))
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
    override fun onBackPressed() {
        k_2(this, 9).m(
            "snc_exit_to_home", "exitToHome", "userExitToHome"
        )
        val intent = Intent(this@ExitActivity, MainHomeActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so back from home does not return
        // here.
        finish()
    }
    public override fun onResume() {
        super.onResume()
        try {
            adsManager?.let {
                // The request runs on every resume, so returning to the screen loads a fresh ad.
                it.nativeAdLoader.load(this@ExitActivity, getString(R.string.native_exit), object : NativeAdCallback {
                    override fun onNativeAdLoaded(ad: NativeAd?) {
                        // The callback can arrive after the activity is closing or gone; in that
                        // case the ad is not inflated or shown.
                        if (!isDestroyed && !isFinishing) {
                            val layoutInflater = layoutInflater
                            val inflate = layoutInflater.inflate(R.layout.ad_native_ad_back_pressed, null)
                            val unifiedNativeAdView2 = inflate as NativeAdView
                            adsManager?.let {
                                // Returns from onNativeAdLoaded when the ad is null, leaving the
                                // container as it was.
                                it.nativeAdLoader.populate(ad ?: return, unifiedNativeAdView2)
                            }
                            binding?.adContainer?.visibility = View.VISIBLE
                            binding?.adPlaceholder?.visibility = View.GONE
                            // Old views are removed first, so a second resume replaces the earlier
                            // ad instead of stacking two.
                            binding?.adContainer?.removeAllViews()
                            binding?.adContainer?.addView(unifiedNativeAdView2)
                        }
                    }

                    // Both failure paths hide the container and the placeholder, so no empty ad
                    // space remains.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        binding?.adContainer?.visibility = View.GONE
                        binding?.adPlaceholder?.visibility = View.GONE
                    }

                    override fun onAdError(string: String) {
                        binding?.adContainer?.visibility = View.GONE
                        binding?.adPlaceholder?.visibility = View.GONE
                    }
                })
            }
            val SuccessRateing = k_2(
                this,
                10
            ).b("exitRation", false)
            // INVISIBLE keeps the rating bar's layout space, so the layout does not shift when the
            // flag is true.
            if (!SuccessRateing) {
                binding?.ratingBar?.visibility = View.VISIBLE
            } else {
                binding?.ratingBar?.visibility = View.INVISIBLE
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    companion object {

        const val defaultValue = 0

    }
}
