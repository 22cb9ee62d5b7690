/*
 * Shows a start screen that prepares two ad objects in onCreate and sends the start button to
 * MainHome_Activity. onCreate creates mInterstitialAd and gives it the Interstitial_start_button
 * string. It issues a request for it only when billingProcessor.a("night_clock1") is false. It
 * then builds a c_2 from a z12 builder, whose m3 callback stores the delivered k_2 in nativeAd.
 * onClick reads mInterstitialAd.a() to decide whether to navigate at once or wait for a callback.
 * populateAdView copies a k_2 onto the child views of a UnifiedNativeAdView and needs that k_2 to
 * also be a d3.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Activities

import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import b.j.b.b.a.b_2
import b.j.b.b.a.c_2
import b.j.b.b.a.d_2
import b.j.b.b.a.i_2
import b.j.b.b.a.n.k_2
import b.j.b.b.i.a.d3
import b.j.b.b.i.a.i9
import b.j.b.b.i.a.m3
import b.j.b.b.i.a.s12
import b.j.b.b.i.a.v02
import b.j.b.b.i.a.z12

import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainHome_Activity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.base.BaseActivity

import d.w.z

class Add_Actvity : BaseActivity(), View.OnClickListener {
    /**
     * Null until the m3 callback registered in onCreate delivers a k_2; that callback is the only
     * writer.
     */
    private var nativeAd: k_2? = null
    private lateinit var start_btn: Button
    /**
     * Assigned at the start of onCreate, before any click can reach onClick, so the lateinit read
     * there is already initialised.
     */
    private lateinit var mInterstitialAd: i_2

    override fun getLayoutId(): Int {
        return R.layout.activity_add__actvity
    }

    /**
     * Each optional field follows one rule: a null getter hides its view (INVISIBLE, or GONE for
     * the icon so it gives up its space), otherwise the text, image or rating is set and the view
     * shown. For example, g() returning 4.5 sets the RatingBar to 4.5f. The headline from e() is
     * assigned with no null check.
     */
    fun populateAdView(nativeAd: k_2, adView: UnifiedNativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        // All view slots are assigned before setNativeAd below, which receives this fully wired
        // view.
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        (adView.headlineView as TextView).text = nativeAd.e()
        if (nativeAd.d() == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.d()
        }
        // The cast requires nativeAd to be a d3 instance; any other k_2 throws ClassCastException
        // here.
        if ((nativeAd as d3).c == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.c!!.b_4)
            adView.iconView.visibility = View.VISIBLE
        }
        if (nativeAd.f() == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.f()
        }
        if (nativeAd.h() == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.h()
        }
        if (nativeAd.g() == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.g()!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }
        if (nativeAd.b() == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.b()
            adView.advertiserView.visibility = View.VISIBLE
        }
        // Binding happens only after every child view is filled, and i() is called on nativeAd
        // last.
        adView.setNativeAd(nativeAd)
        nativeAd.i()
    }

    /**
     * The !! throws if a null view is passed; clicks on any id other than start do nothing.
     */
    override fun onClick(v: View?) {
        val id = v!!.id
        if (id == R.id.start) {
            // When a() returns true, navigation waits until mInterstitialAd invokes the callback's
            // a() registered below; otherwise the else branch navigates immediately.
            if (mInterstitialAd.a()) {
                mInterstitialAd.a.d()
                mInterstitialAd.a(object : b_2() {
                    override fun a() {
                        // A fresh request goes through mInterstitialAd.a before leaving, then this
                        // activity finishes and the fade animations replace the default
                        // transition.
                        val adRequest = d_2.a().a()
                        mInterstitialAd.a.a(adRequest.a)
                        startActivity(Intent(this@Add_Actvity, MainHome_Activity::class.java))
                        finish()
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }
                })
            } else {
                startActivity(Intent(this@Add_Actvity, MainHome_Activity::class.java))
                finish()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        mInterstitialAd = i_2(this)
        mInterstitialAd.a(resources.getString(R.string.Interstitial_start_button))
        // The request is skipped when billingProcessor.a returns true for that key, but the string
        // on the line above is set either way.
        if (!BaseActivity.getInstance().billingProcessor.a("night_clock1")) {
            val adRequest = d_2.a().a()
            mInterstitialAd.a.a(adRequest.a)
        }

        start_btn = findViewById(R.id.start)
        start_btn.setOnClickListener(this)
        val adLoader: c_2?
        // Native ad loader for the start screen
        val adUnitId = resources.getString(R.string.Native_start_screen)
        z.a(this as Any, "context cannot be null" as Any)
        val builder: z12 = s12.j.b_4.a(this, adUnitId, i9())
        try {
            // Each builder step catches and logs RemoteException, so a failure in one step still
            // lets the remaining steps and the load run.
            builder.a(m3 { ad -> nativeAd = ad })
        } catch (e: RemoteException) {
            z.d("Failed to add google native ad listener", e)
        }
        try {
            builder.a(v02(object : b_2() {}))
        } catch (e: RemoteException) {
            z.d("Failed to set AdListener.", e)
        }
        adLoader =
                try {
                    // j0() completes the builder; on RemoteException the failure is logged and
                    // adLoader becomes null.
                    c_2(this, builder.j0())
                } catch (e: RemoteException) {
                    z.c("Failed to build AdLoader.", e)
                    null
                }

        // This load is issued whatever billingProcessor.a returns, unlike the request for
        // mInterstitialAd above.
        adLoader!!.a(d_2.a().a())
    }
}
