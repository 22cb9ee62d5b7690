/*
 * Runs a lock-screen style page with an analog clock and a TextClock whose look the user cycles
 * with left and right buttons. onCreate calls a(this, native_ad_app_id string, null) on y32.a(),
 * reads billingProcessor, and builds and starts a native ad load only when night_clock1 is missing
 * from its b map. It then wires the views. The arrow buttons step five parallel index fields with
 * wraparound and redraw customAnalogClock. A click on homeScreenTouch or a touch release on
 * unslideTextView opens Add_Actvity and finishes this activity.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Activities

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextClock
import android.widget.TextView

import b.j.b.b.a.b_2
import b.j.b.b.a.c_2
import b.j.b.b.a.d_2
import b.j.b.b.a.n.k_2
import b.j.b.b.i.a.d3
import b.j.b.b.i.a.i9
import b.j.b.b.i.a.m3
import b.j.b.b.i.a.s12
import b.j.b.b.i.a.v02
import b.j.b.b.i.a.y32
import b.j.b.b.i.a.z12

import com.customanalogclockview.CustomAnalogClock
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.base.BaseActivity

import d.w.z

class LockScreen : BaseActivity(), View.OnClickListener {

    private lateinit var customAnalogClock: CustomAnalogClock
    /**
     * Written only by the m3 callback in onCreate, and only on the path where the ad load runs.
     */
    private var nativeAd: k_2? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_lock_screen
    }

    private var unslideTextView: TextView? = null
    private lateinit var homeScreenTouch: RelativeLayout
    private var textClock: TextClock? = null
    private var typeface: Typeface? = null
    private var leftButton: Button? = null
    private var rightButton: Button? = null
    /**
     * Ten colors against seven entries in each drawable array, so colorIndex wraps on its own
     * cycle. After seven right presses from the start, clockFaceIndex is (7+7)%7 = 0 but
     * colorIndex is (7+7)%10 = 4, so each face is paired with a different color on the next turn.
     */
    val colors = intArrayOf(Color.YELLOW, Color.RED, -65281, Color.CYAN, Color.BLUE, Color.GREEN, Color.WHITE, Color.DKGRAY, Color.LTGRAY, Color.DKGRAY)
    val clockFaces = intArrayOf(R.drawable.new_clock_1, R.drawable.new_clock_2, R.drawable.new_clock_3, R.drawable.new_clock_4, R.drawable.new_clock_5, R.drawable.new_clock_6, R.drawable.new_clock_7)
    val minuteNeedles = intArrayOf(R.drawable.new_mint_needle1, R.drawable.new_mint_needle2, R.drawable.new_mint_needle3, R.drawable.new_mint_needle4, R.drawable.new_mint_needle5, R.drawable.new_mint_needle6, R.drawable.new_mint_needle7)
    val hourNeedles = intArrayOf(R.drawable.new_hr_needle1, R.drawable.new_hr_needle2, R.drawable.new_hr_needle3, R.drawable.new_hr_needle4, R.drawable.new_hr_needle5, R.drawable.new_hr_needle6, R.drawable.new_hr_needle7)
    val secondNeedles = intArrayOf(R.drawable.new_sec_needle1, R.drawable.new_sec_needle2, R.drawable.new_sec_needle3, R.drawable.new_sec_needle4, R.drawable.new_sec_needle5, R.drawable.new_sec_needle6, R.drawable.new_sec_needle7)
    /**
     * Every index starts at 7, one past the last drawable index, and is only read after a button
     * has wrapped it into range. A right press gives (7+1)%7 = 1 and a left press gives (7+7-1)%7
     * = 6; colorIndex, with size 10, becomes 8 or 6.
     */
    var clockFaceIndex = 7
    var hourNeedleIndex = 7
    var minuteNeedleIndex = 7
    var secondNeedleIndex = 7
    var colorIndex = 7

    /**
     * Uses the same filling rules as Add_Actvity's populateAdView, except that no body view is
     * assigned. A null getter hides its view, a non-null one fills and shows it, and the icon uses
     * GONE.
     */
    fun populateAdView(nativeAd: k_2, adView: UnifiedNativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.e()
        if (nativeAd.d() == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.d()

        }


        // Requires nativeAd to be a d3; any other k_2 throws ClassCastException.
        if ((nativeAd as d3).c == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.c!!.b_4)
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd!!.f() == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.f()
        }

        if (nativeAd!!.h() == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.h()
        }

        if (nativeAd!!.g() == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = (nativeAd.g()!!).toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd!!.b() == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.b()
            adView.advertiserView.visibility = View.VISIBLE
        }




        // Binds only after all child views are set, then calls i() on nativeAd.
        adView.setNativeAd(nativeAd)
        nativeAd.i()


    }

    /**
     * Empty because the buttons and touch areas are wired with their own lambdas, never with this
     * activity as listener.
     */
    override fun onClick(v: View) {

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        var adLoader: c_2?
        val adApp_id = resources.getString(R.string.native_ad_app_id)
        // y32.a() is obtained and given this activity and native_ad_app_id before any ad loader is
        // built.
        val mobadsApp = y32.a()
        mobadsApp.a(this, adApp_id, null)
        val remoteConfig = BaseActivity.getInstance()
        val config = remoteConfig.billingProcessor
        // g() runs before b is read, so the key check below sees b as g() leaves it.
        config.g()

        var check = false

        // check becomes true only when b holds the key; if the key is missing or the map is empty,
        // the ad load runs.
        if (config.b.containsKey("night_clock1")) {
            check = true
        }

        // The native ad is only loaded while "night_clock1" is absent
        if (!check) {
            val adUnitId = resources.getString(R.string.Native_lock_screen)
            z.a(this as Any, "context cannot be null" as Any)
            // Each builder call logs RemoteException and continues; a failed build leaves adLoader
            // null.
            val builder: z12 = s12.j.b_4.a(this, adUnitId, i9())
            try {
                builder.a(m3 { ad -> nativeAd = ad })
            } catch (e: RemoteException) {
                z.d("Failed to add google native ad listener", e)
            }
            try {
                builder.a(v02(object : b_2() {}))
            } catch (e: RemoteException) {
                z.d("Failed to set AdListener.", e)
            }
            adLoader = try {
                c_2(this, builder.j0())
            } catch (e: RemoteException) {
                z.c("Failed to build AdLoader.", e)
                null
            }

            adLoader!!.a(d_2.a().a())

        }


        // The font file must exist under assets/fonts, or createFromAsset throws while the
        // activity is created.
        typeface = Typeface.createFromAsset(applicationContext.assets, "fonts/digital.ttf")
        unslideTextView = findViewById(R.id.unslideText)
        homeScreenTouch = findViewById(R.id.homeScreenTouch)
        textClock = findViewById(R.id.textClock1)
        unslideTextView!!.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // textClock gets a software layer only on API 21 and above, while unslideTextView gets one
        // on every version.
        if (Build.VERSION.SDK_INT > 20)
            textClock!!.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        leftButton = findViewById(R.id.left);

        rightButton = findViewById(R.id.right);


        // Previous clock style, wrapping around
        leftButton!!.setOnClickListener {

            // Adding size - 1 before the modulo steps back without going negative: from index 0
            // with 7 faces, (0+6)%7 = 6, which wraps to the last face.
            clockFaceIndex = (clockFaceIndex + clockFaces.size - 1) % clockFaces.size
            hourNeedleIndex = (hourNeedleIndex + hourNeedles.size - 1) % hourNeedles.size
            minuteNeedleIndex = (minuteNeedleIndex + minuteNeedles.size - 1) % minuteNeedles.size
            secondNeedleIndex = (secondNeedleIndex + secondNeedles.size - 1) % secondNeedles.size
            colorIndex = (colorIndex + colors.size - 1) % colors.size
            // customAnalogClock is assigned later in onCreate, but these lambdas run only on
            // click, after onCreate has returned.
            customAnalogClock.a(this, clockFaces[clockFaceIndex], hourNeedles[hourNeedleIndex], minuteNeedles[minuteNeedleIndex], secondNeedles[secondNeedleIndex], 0, false, false)
            textClock!!.setTextColor(colors[colorIndex])
        }
        // Next clock style, wrapping around
        rightButton!!.setOnClickListener {

            // Steps forward with wraparound: from the last face at index 6, (6+1)%7 = 0.
            clockFaceIndex = (clockFaceIndex + 1) % clockFaces.size
            hourNeedleIndex = (hourNeedleIndex + 1) % hourNeedles.size
            minuteNeedleIndex = (minuteNeedleIndex + 1) % minuteNeedles.size
            secondNeedleIndex = (secondNeedleIndex + 1) % secondNeedles.size
            colorIndex = (colorIndex + 1) % colors.size
            customAnalogClock.a(this, clockFaces[clockFaceIndex], hourNeedles[hourNeedleIndex], minuteNeedles[minuteNeedleIndex], secondNeedles[secondNeedleIndex], 0, false, false)
            textClock!!.setTextColor(colors[colorIndex])
        }
        textClock!!.setTypeface(typeface)

        // Passes the current clockFaceIndex as the extra "index", then finishes so back navigation
        // does not return to this screen.
        homeScreenTouch.setOnClickListener {

            val i = Intent(this, Add_Actvity::class.java)


            i.putExtra("index", clockFaceIndex)
            startActivity(i)
            finish()
        }
        // Returns true for every event, which consumes the whole gesture, but navigation happens
        // only on ACTION_UP; this path adds no index extra.
        unslideTextView!!.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                startActivity(Intent(this, Add_Actvity::class.java))
                finish()
            }
            true
        }


        val zoomoutAni: Animation
        // Three animations are started on the same view one after another, and the listener below
        // restarts zoomoutAni each time animZoomIn ends.
        val animZoomIn = AnimationUtils.loadAnimation(this.applicationContext, R.anim.zoomin);
        unslideTextView!!.startAnimation(animZoomIn);
        animZoomIn.setRepeatCount(1000);
        zoomoutAni = AnimationUtils.loadAnimation(this.applicationContext, R.anim.zoomout);
        unslideTextView!!.startAnimation(zoomoutAni);
        animZoomIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                unslideTextView!!.startAnimation(zoomoutAni)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        });
        // zoomoutAgainAni gets a listener whose callbacks are all empty, so its end triggers
        // nothing.
        val zoomoutAgainAni = AnimationUtils.loadAnimation(this.applicationContext, R.anim.zoomout);
        unslideTextView!!.startAnimation(zoomoutAgainAni);
        zoomoutAgainAni.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}
        });


        customAnalogClock = findViewById(R.id.analog_clock)
        // The startup look uses the first drawable of each array directly, while the index fields
        // stay at 7 until a button is pressed.
        customAnalogClock.a(this, R.drawable.new_clock_1, R.drawable.new_hr_needle1, R.drawable.new_mint_needle1, R.drawable.new_sec_needle1, 0, false, false)

        customAnalogClock.setAutoUpdate(true)


    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        // Enables auto update again on every resume, as onCreate did, before super.onResume runs.
        customAnalogClock.setAutoUpdate(true)
        super.onResume()
    }

}
