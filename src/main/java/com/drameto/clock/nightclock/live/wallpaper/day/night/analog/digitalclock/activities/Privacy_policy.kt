/*
 * Shows the privacy-policy screen, shakes its accept button, and starts loading a native ad for
 * the screen. In onCreate an ad loader builder is made from the ad unit id string, given a
 * native-ad listener and an ad listener, then built and sent one request. Each of those three
 * steps catches RemoteException on its own and logs it. Tapping accept either stores agreement and
 * moves on to Language_tranlateActvity, or asks for runtime permissions while fine location is not
 * granted. populateNativeAdView binds an ad's fields into a UnifiedNativeAdView.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import b.j.b.b.a.c_2
import b.j.b.b.a.d_2
import b.j.b.b.a.n.k_2
import b.j.b.b.i.a.d3
import b.j.b.b.i.a.i9
import b.j.b.b.i.a.m3
import b.j.b.b.i.a.s12
import b.j.b.b.i.a.v02

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

import d.b.k.l_2
import d.w.z

class Privacy_policy : l_2(), View.OnClickListener {
    /**
     * Assigned in onCreate right after setContentView and before the click listener is attached,
     * so onClick can rely on it.
     */
    lateinit var accept_button: Button
    /**
     * Passed with the permission request so the permission result can be matched to this request.
     */
    val REQUEST_CODE = 100
    var nativeAd: k_2? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        accept_button = findViewById(R.id.accept)
        // Plays a 500 ms shake on the accept button, with repeat set to 2, each time the screen is
        // created.
        YoYo.with(Techniques.Shake)
                .duration(500)
                .repeat(2)
                .playOn(findViewById(R.id.accept))
        accept_button.setOnClickListener(this)
        val adUnitId = resources.getString(R.string.Native_Privacy_screen)
        z.a(this as Any, "context cannot be null" as Any)
        // Both listeners are attached to this builder below before j0() is called on it to build
        // the loader.
        val adLoaderBuilder = s12.j.b_4.a(this, adUnitId, i9())
        val nativeAdListener = PrivacyPolicyNativeAdListener(this)
        // Each step has its own try, so if one listener fails to attach, the other listener and
        // the build still run.
        try {
            adLoaderBuilder.a(m3(nativeAdListener))
        } catch (e: RemoteException) {
            z.d("Failed to add google native ad listener", e)
        }
        val adListener = PrivacyPolicyAdListener()
        try {
            adLoaderBuilder.a(v02(adListener))
        } catch (e: RemoteException) {
            z.d("Failed to set AdListener.", e)
        }
        // Stays null if the build throws, and the ?. call below then skips the request.
        var adLoader: c_2? = null
        try {
            adLoader = c_2(this, adLoaderBuilder.j0())
        } catch (e: RemoteException) {
            z.c("Failed to build AdLoader.", e)
        }
        adLoader?.a(d_2.a().a())
    }

    override fun onClick(view: View?) {
        // The !! throws if the view is null, and only the accept id is handled.
        if (view!!.id == R.id.accept) {
            // Only fine location decides. For example, a user who granted location but denied the
            // camera still moves on.
            if (d.i.f.a.a(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Marks agreement as "AGREE" = true in the "myprefs" file. apply() writes it in
                // the background.
                val sharedPreferences = getSharedPreferences("myprefs", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putBoolean("AGREE", true)
                editor!!.apply()
                startActivity(Intent(this, Language_tranlateActvity::class.java))
                // Finishing removes this screen from the back stack, and the fade set afterwards
                // applies to this switch.
                finish()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            } else {
                // Below API 23 this branch does nothing, so the tap has no effect.
                if (VERSION.SDK_INT >= VERSION_CODES.M) {
                    // Five permissions are requested, but the screen only moves on when accept is
                    // tapped again once fine location is granted.
                    this.requestPermissions(arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA
                    ), REQUEST_CODE)
                }
            }
        }
    }

    /**
     * Registers each asset view with the ad view, then fills it or hides it depending on whether
     * the matching ad value is null.
     */
    fun populateNativeAdView(nativeAd: k_2, adView: UnifiedNativeAdView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
        adView.setIconView(adView.findViewById(R.id.ad_app_icon))
        adView.setPriceView(adView.findViewById(R.id.ad_price))
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars))
        adView.setStoreView(adView.findViewById(R.id.ad_store))
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser))

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        (adView.getHeadlineView() as TextView).setText(nativeAd.e())

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.d() == null) {
            // A missing call-to-action, price, store, rating or advertiser is made INVISIBLE and
            // keeps its space. A missing icon uses GONE and collapses its space.
            adView.getCallToActionView().setVisibility(View.INVISIBLE)
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE)
            (adView.getCallToActionView() as Button).setText(nativeAd.d())
        }
        // The icon is read through a cast to d3, so nativeAd must be a d3 here or the cast throws.
        if ((nativeAd as d3).c == null) {
            adView.getIconView().setVisibility(View.GONE)
        } else {
            (adView.getIconView() as ImageView).setImageDrawable((nativeAd as d3).c!!.b_4)
            adView.getIconView().setVisibility(View.VISIBLE)
        }
        if (nativeAd.f() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE)
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE)
            (adView.getPriceView() as TextView).setText(nativeAd.f())
        }
        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE)
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE)
            (adView.getStoreView() as TextView).setText(nativeAd.h())
        }
        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE)
        } else {
            (adView.getStarRatingView() as RatingBar).setRating(nativeAd.g()!!.toFloat())
            adView.getStarRatingView().setVisibility(View.VISIBLE)
        }
        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE)
        } else {
            (adView.getAdvertiserView() as TextView).setText(nativeAd.b())
            adView.getAdvertiserView().setVisibility(View.VISIBLE)
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)

        nativeAd.i()
        // This method sets the text, images and the native ad, etc into the ad
        // view.
    }
}
