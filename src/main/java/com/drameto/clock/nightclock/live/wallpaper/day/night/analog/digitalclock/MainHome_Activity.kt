/*
 * Runs the home screen: a pager of eight clock-face fragments with arrow buttons, plus buttons
 * that lead to wallpaper, alarm, purchase and an options menu. onCreate wires the views and builds
 * the pager through FragmentListAdapter. Unless billing reports the "night_clock1" purchase, it
 * also preloads two interstitials and requests a native ad, which populateNativeAdView renders.
 * onClick routes every tap; the wallpaper and alarm paths show their interstitial when one is
 * loaded and move on only after it closes. Shared preferences carry state across launches:
 * "DISABLE" decides whether LockScreenService runs, "textview" decides whether the animated touch
 * hint shows, and "IS_RATED" silences the rating prompt raised every tenth arrow tap.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd as AdMobInterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Activities.Language_tranlateActvity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Activities.More_FeatureActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Activities.Set_AlaramBottomnav
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Base.BaseActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Dialogs.ExitDialog
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Fragments.EighthClockFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Fragments.FifthClockFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Fragments.FirstClockFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Fragments.FourthClockFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Fragments.SecondClockFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Fragments.SeventhClockFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Fragments.SixthClockFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Fragments.ThirdClockFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Service.LockScreenService
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Wallpaper_service.clockwallpaper_service_mainscreen

import java.io.IOException

import me.relex.circleindicator.CircleIndicator

/**
 * The activity is the single click listener for seven views, so onClick needs a branch for each
 * view id; an id with no branch falls through the when and does nothing.
 */
class MainHome_Activity : BaseActivity(), View.OnClickListener {
    private lateinit var setWallPaper: ImageView
    lateinit var setalarm: ImageView
    private lateinit var menu_btn: ImageView
    private lateinit var purches: LottieAnimationView
    /**
     * Interstitial for the wallpaper button; loadInterstitialAd loads it, and its onAdClosed
     * handler calls loadInterstitialAd again after each showing.
     */
    private lateinit var mInterstitialAd: AdMobInterstitialAd
    /**
     * Interstitial for the alarm button; it is loaded with a plain request in onCreate and
     * reloaded inside its own onAdClosed handler.
     */
    private lateinit var mInterstitialAd_1: AdMobInterstitialAd
    private var facebookInterstitialAd: InterstitialAd? = null
    lateinit var touch: TextView
    /**
     * Copy of the "DISABLE" preference, read once in onCreate; onResume and the menu toggle read
     * the preference directly instead of this field.
     */
    private var lockScreenDisabled = false
    /**
     * Assigned in onCreate, so the !! reads in onClick, showRateDialog and onResume depend on
     * onCreate having run first.
     */
    private var prefs: SharedPreferences? = null
    /**
     * One editor kept for the activity's lifetime; the lock-screen toggle and the rate dialog both
     * write through it, so puts from either are saved by whichever commit or apply comes next.
     */
    private var prefsEditor: SharedPreferences.Editor? = null
    private lateinit var adapter: FragmentListAdapter
    @JvmField
    var toolbar: Toolbar? = null
    private lateinit var clockRight1Btn: Button
    private lateinit var clockLeft1Btn: Button
    private lateinit var viewPager: ViewPager
    private lateinit var  clockIndicator: CircleIndicator
    /**
     * Page the arrow buttons last moved to, wrapping within 0..7 to match the eight fragments
     * added in onCreate.
     */
    private var currentPage = 0
    /**
     * Shared by both arrow buttons and tested before it is incremented, so starting at 1 makes the
     * 10th, 20th, 30th… tap the ones that can raise the rating prompt.
     */
    private var clickCount = 1
    private var analytics: FirebaseAnalytics? = null
    /**
     * One Bundle reused for every analytics event; each click overwrites the same "item_id" and
     * "item_name" keys before logging.
     */
    private lateinit var bundle: Bundle
    var currentNativeAd: UnifiedNativeAd? = null

    override val layoutResId: Int
        get() = R.layout.activity_main_home_



    /**
     * Order matters: the content view and binding must exist before any findViewById, and prefs
     * must be assigned before "DISABLE" is read here and before onResume reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(this.layoutResId)
        ButterKnife.bind(this)
        //analtyics
        analytics = FirebaseAnalytics.getInstance(this)
        bundle = Bundle()

        // Both AdMob interstitials are created even for purchasers, because onClick calls isLoaded
        // on them unconditionally; an ad that was never loaded reports false, and navigation then
        // goes straight through.
        mInterstitialAd = AdMobInterstitialAd(this)
        mInterstitialAd_1 = AdMobInterstitialAd(this)
        mInterstitialAd.setAdUnitId(this.resources.getString(R.string.Interstitial_set_wallpaper))
        mInterstitialAd_1.setAdUnitId(this.resources.getString(R.string.Interstitial_set_alarmbutton))
        val facebookInterstitialId = resources.getString(R.string.facebook_interstitial_alarm_button)
        facebookInterstitialAd = InterstitialAd(this, facebookInterstitialId)

        // Purchasers skip all three interstitial loads; only non-purchasers make ad requests.
        if( !BaseActivity.getInstance().billing.isPurchased("night_clock1"))
           {
            loadInterstitialAd()  //load interstitial ad
            facebookInterstitialAd!!.loadAd()
            mInterstitialAd_1.loadAd(AdRequest.Builder().build())
        }
        this.setSupportActionBar(toolbar)


        clockRight1Btn = findViewById(R.id.clockRight1Btn) as Button
        clockLeft1Btn = findViewById(R.id.clockLeft1Btn) as Button
        adapter = FragmentListAdapter(this.supportFragmentManager)
        setWallPaper = findViewById(R.id.setWallPaper) as ImageView
        menu_btn = findViewById(R.id.menu_btn) as ImageView
        purches = findViewById(R.id.purches) as LottieAnimationView
        setalarm = findViewById(R.id.Alarm) as ImageView
        touch = findViewById(R.id.touch) as TextView
        viewPager = findViewById(R.id.clockViewPager) as ViewPager
        clockIndicator = findViewById(R.id.clockIndicator) as CircleIndicator
        prefs = this.getSharedPreferences(this.resources.getString(R.string.my_shared_prefrences),
                Context.MODE_PRIVATE)
        prefsEditor = prefs!!.edit()
        // Pages follow insertion order, so the first fragment is page 0 and the eighth is page 7,
        // the bounds the arrow buttons wrap at; titles are left empty.
        adapter.addFragment(FirstClockFragment(), "")
        adapter.addFragment(SecondClockFragment(), "")
        adapter.addFragment(ThirdClockFragment(), "")
        adapter.addFragment(FourthClockFragment(), "")
        adapter.addFragment(FifthClockFragment(), "")
        adapter.addFragment(SixthClockFragment(), "")
        adapter.addFragment(SeventhClockFragment(), "")
        adapter.addFragment(EighthClockFragment(), "")
        viewPager.adapter = adapter
        // With a limit of 8 and only eight pages, every clock fragment stays attached while paging
        // instead of being destroyed and recreated.
        viewPager.offscreenPageLimit = 8
        // The indicator is attached after the adapter is set, so it can read the page count from
        // it.
        clockIndicator.setViewPager(viewPager)
        lockScreenDisabled = prefs!!.getBoolean("DISABLE", false)

        // Applies the saved choice on every launch; stopService on a service that is not running
        // is a no-op.
        if (lockScreenDisabled) {
            stopService(Intent(this, LockScreenService::class.java))
        } else {
            startService(Intent(this, LockScreenService::class.java))
        }
        // "myprefs" is a different file from prefs; its "textview" flag becomes true once the user
        // taps the touch hint, and from then on the hint stays hidden.
        val sharedPreferences = this.getSharedPreferences("myprefs", MODE_PRIVATE)
        val text = sharedPreferences.getBoolean("textview", false)
        Log.e("textview",  lockScreenDisabled.toString())
        if ( !text) {
            startTouchZoomAnimation()
            startTouchFadeAnimation()
            touch.visibility = View.VISIBLE
        }else{
            touch.visibility = View.INVISIBLE
        }
        clockRight1Btn.setOnClickListener(this)
        clockLeft1Btn.setOnClickListener(this)
        setWallPaper.setOnClickListener(this)
        setalarm.setOnClickListener(this)
        menu_btn.setOnClickListener(this)
        purches.setOnClickListener(this)
        touch.setOnClickListener(this)

          // Same purchase gate as above; the native ad is requested only for non-purchasers.
          if  ( !BaseActivity.getInstance().billing.isPurchased("night_clock1"))

           {
            val id = this.resources.getString(R.string.Native_main_screen)
            val builder = AdLoader.Builder(this, id)
            // Each loaded native ad is rendered into a freshly inflated UnifiedNativeAdView; load
            // callbacks go to GoogleadAdListener.
            builder.forUnifiedNativeAd({ nativeAd ->
                val adView = layoutInflater
                        .inflate(R.layout.ad_unified_layout, null) as UnifiedNativeAdView
                populateNativeAdView(nativeAd, adView)
            })
            builder.withAdListener(GoogleadAdListener())
            val adLoader = builder.build()

            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Returns early while a request is in flight and requests only when no ad is loaded, so
     * repeated calls, such as from onAdClosed, do not start duplicate loads; the request also
     * registers a test device id.
     */
    private fun loadInterstitialAd() { //load the wallpaper interstitial ad
        if (mInterstitialAd == null || mInterstitialAd.isLoading()) {
            return
        }
        if (!mInterstitialAd.isLoaded()) {
            val adRequest = AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
            mInterstitialAd.loadAd(adRequest)
        }
    }

    /**
     * Keeps pages and titles in two parallel lists that addFragment appends to together, so index
     * i in titles always belongs to the fragment at index i; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
     * lets only the visible page reach the resumed state.
     */
    @SuppressLint("WrongConstant")
    class FragmentListAdapter : FragmentPagerAdapter  //adapter for fragmelayout
    {
        private val mFragmentList = ArrayList<Fragment>()

        private val titles = ArrayList<String>()

        constructor(manager: FragmentManager) : super(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

        fun addFragment(fragment: Fragment, title: String) {
            this.mFragmentList.add(fragment)
            titles.add(title)
        }

        override fun getCount(): Int {
            return this.mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        // Returns the same instance on every call; a position at or past getCount throws
        // IndexOutOfBoundsException.
        override fun getItem(position: Int): Fragment {
            return this.mFragmentList[position]
        }

    }

    /**
     * Registers each asset view from ad_unified_layout with the ad view, then fills it from the
     * ad; any asset the ad lacks is hidden rather than shown empty. setNativeAd comes last, after
     * every view is registered and filled.
     */
    fun populateNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        // Populate the ad view with the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setBodyView(adView.findViewById(R.id.ad_body))
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
        adView.setIconView(adView.findViewById(R.id.ad_app_icon))
        adView.setPriceView(adView.findViewById(R.id.ad_price))
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars))
        adView.setStoreView(adView.findViewById(R.id.ad_store))
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser))

        (adView.getHeadlineView() as TextView).setText(nativeAd.getHeadline())

        // INVISIBLE keeps the view's space so the layout does not shift; the icon below uses GONE
        // instead, so its space collapses.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE)
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE)
            (adView.getBodyView() as TextView).setText(nativeAd.getBody())
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE)
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE)
            (adView.getCallToActionView() as Button).setText(nativeAd.getCallToAction())
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE)
        } else {
            (adView.getIconView() as ImageView)
                    .setImageDrawable(nativeAd.getIcon().getDrawable())
            adView.getIconView().setVisibility(View.VISIBLE)
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE)
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE)
            (adView.getPriceView() as TextView).setText(nativeAd.getPrice())
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE)
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE)
            (adView.getStoreView() as TextView)
                    .setText(nativeAd.getStore())
        }

        // The star rating arrives as a Double and is converted to Float for RatingBar; for
        // example, 4.5 shows four and a half stars.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE)
        } else {
            (adView.getStarRatingView() as RatingBar).rating = nativeAd.getStarRating()!!.toFloat()
            adView.getStarRatingView().setVisibility(View.VISIBLE)
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE)
        } else {
            (adView.getAdvertiserView() as TextView).setText(nativeAd.getAdvertiser())
            adView.getAdvertiserView().setVisibility(View.VISIBLE)
        }

        // Registering the ad with its filled view lets the ads SDK track impressions and clicks on
        // the registered asset views.
        adView.setNativeAd(nativeAd)

        nativeAd.getVideoController()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.clockRight1Btn -> {
                // Wraps forward: from page 7 the next tap goes to page 0.
                if (currentPage >= 7) currentPage = 0 else currentPage++
                viewPager?.setCurrentItem(currentPage, true)        // true:smooth scroll
                // Example: on the tap where clickCount is 10, the check passes and the prompt
                // shows unless "IS_RATED" is true; the count then becomes 11, and the next chance
                // comes at 20.
                if (clickCount % 10 == 0) {
                    if (!this.prefs!!.getBoolean("IS_RATED", false)) {
                        this.showRateDialog()
                    }
                }
                clickCount++ //incrementing value of clickCount for rate us pop up
            }
            R.id.clockLeft1Btn -> {
                // Wraps backward: from page 0 the next tap goes to page 7.
                if (currentPage <= 0) currentPage = 7 else currentPage--
                viewPager?.setCurrentItem(currentPage, true)        // true:smooth scroll
                if (clickCount % 10 == 0) {
                    if (!this.prefs!!.getBoolean("IS_RATED", false)) {
                        this.showRateDialog()
                    }
                }
                clickCount++ //incrementing value of clickCount for rate us pop up
            }
            R.id.setWallPaper -> {
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                bundle.putString("item_id", "1")
                bundle.putString("item_name", "Mainscreen_Setwallpaper")
                // Logs "select_content" with item id "1" for the wallpaper button.
                analytics!!.logEvent("select_content", bundle)


                 // The listener is attached right after show; when the ad closes it starts the
                 // next load and only then opens More_FeatureActivity, so the user reaches the
                 // same screen with or without an ad.
                 if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show()

                    mInterstitialAd.setAdListener(object : AdListener() {
                        override fun onAdClosed() {
                            loadInterstitialAd()

                            val intent = Intent(this@MainHome_Activity, More_FeatureActivity::class.java)
                            startActivity(intent)
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        }
                    })

                }
                else {
                          // No ad is ready, so navigation happens at once.
                          val intent = Intent(this@MainHome_Activity, More_FeatureActivity::class.java)
                          startActivity(intent)
                          overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
            R.id.Alarm -> {
                bundle.putString("item_id", "2")
                bundle.putString("item_name", "Mainscreen_SetAlarm")
                analytics!!.logEvent("select_content", bundle)

                    // Same pattern as the wallpaper button: show, wait for close, reload, then
                    // open Set_AlaramBottomnav; without a loaded ad, open it directly.
                    if (mInterstitialAd_1.isLoaded()) {
                    mInterstitialAd_1.show()

                    mInterstitialAd_1.setAdListener(object : AdListener() {
                        override fun onAdClosed() {

                            mInterstitialAd_1.loadAd(AdRequest.Builder().build())

                            startActivity(Intent(this@MainHome_Activity, Set_AlaramBottomnav::class.java))
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

                        }
                    })

                } else {
                    startActivity(Intent(this@MainHome_Activity, Set_AlaramBottomnav::class.java))
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

                }

            }
            // Tapping the hint hides it and saves "textview" so it never returns, stores
            // "MAIN_CLOCK" in a third file, "mypref", and then opens the system live-wallpaper
            // preview with clockwallpaper_service_mainscreen preselected.
            R.id.touch -> {
                touch.visibility = View.INVISIBLE
                    val sharedPreferences = this.getSharedPreferences("myprefs", MODE_PRIVATE)
                    val sharededitor = sharedPreferences.edit()
                    sharededitor.putBoolean("textview", true).apply()

                    val prefsEditor = this.getSharedPreferences("mypref", MODE_PRIVATE).edit()
                    prefsEditor.putInt("MAIN_CLOCK", 31)
                    // commit blocks until the write finishes, so the value is stored before the
                    // wallpaper preview starts.
                    prefsEditor.commit()

                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(this,
                        clockwallpaper_service_mainscreen::class.java))
                    // Devices with no live-wallpaper picker throw ActivityNotFoundException; it is
                    // caught and printed, so the tap does nothing instead of crashing.
                    try {
                        this.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }

            }
            R.id.purches -> {
                startPurchase()
            }
            R.id.menu_btn -> {
                    // A new menu is built on every tap; the listener returns true for handled
                    // items and false for any other id.
                    val popupMenu = PopupMenu(this, menu_btn)
                    popupMenu.setOnMenuItemClickListener { item ->
                        when (item.itemId) {

                            R.id.rate_us -> {
                                // The market scheme opens the store app; the flags keep it out of
                                // this task's back stack and open it as a separate document. If
                                // nothing handles market URIs, the catch opens the web store page
                                // instead.
                                val uri = Uri.parse("market://details?id=" + this@MainHome_Activity.applicationContext.packageName)
                                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                                try {
                                    startActivity(goToMarket)
                                } catch (e: ActivityNotFoundException) {
                                    startActivity(Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + applicationContext.packageName)))
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                                }

                                true
                            }
                            R.id.more_apps -> {
                                var intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
                                try {
                                    startActivity(intent)
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

                                } catch (e: Exception) {
                                    intent.data = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
                                }

                                true
                            }
                            R.id.privacy_policy -> {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse("https://policy.example/smart-night-clock.html")


                                try {
                                    startActivity(intent)
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

                                } catch (e: Exception) {
                                    intent.data = Uri.parse("https://policy.example/smart-night-clock.html")
                                }

                                true
                            }
                            R.id.feedback -> {
                                // The chooser lets the user pick any app that accepts ACTION_SEND;
                                // the address, subject and starting text arrive prefilled.
                                val emailIntent = Intent(Intent.ACTION_SEND)
                                emailIntent.type = "text/email"
                                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear ...,")
                                startActivity(Intent.createChooser(emailIntent, "Send Feedback:"))
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

                                true
                            }
                            R.id.share -> {
                                var sendIntent: Intent
                                sendIntent = Intent(Intent.ACTION_SEND)
                                // The shared text is the app's store page, built from its own
                                // package name.
                                val urlShare = "https://play.google.com/store/apps/details?id=" + packageName
                                sendIntent = Intent(android.content.Intent.ACTION_SEND)
                                sendIntent.type = "text/plain"
                                sendIntent.putExtra(Intent.EXTRA_TEXT, urlShare)

                                this@MainHome_Activity.startActivity(Intent.createChooser(sendIntent, "Share Via"))

                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

                                true
                            }

                            R.id.remove_wallpaper  -> {
                                // clear() restores the system default wallpaper; an IOException is
                                // printed and the menu still reports the item as handled.
                                val wallpaperManager = WallpaperManager.getInstance(applicationContext)
                                try {
                                    wallpaperManager.clear()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }

                                true
                            }
                            R.id.language  -> {
                                val intent = Intent(this,  Language_tranlateActvity::class.java)
                                startActivity(intent)
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                                true
                            }
                            // Flips the saved lock-screen choice and applies it at once by
                            // stopping or starting LockScreenService; onCreate and onResume read
                            // the same key on later visits.
                            R.id.disable_lockscreen  -> {

                                if(!prefs!!.getBoolean("DISABLE", false) )
                                {
                                    Toast.makeText(this, "Lock screen Disable", Toast.LENGTH_SHORT).show()
                                    stopService(Intent(this, LockScreenService::class.java))
                                    prefsEditor!!.putBoolean("DISABLE", true)
                                    prefsEditor!!.commit()
                                    prefsEditor!!.apply()
                                    true
                                }
                                else{
                                    Toast.makeText(this, "Lock screen Enable", Toast.LENGTH_SHORT).show()
                                    startService(Intent(this, LockScreenService::class.java))
                                    prefsEditor!!.putBoolean("DISABLE", false)
                                    prefsEditor!!.commit()
                                    prefsEditor!!.apply()
                                    true

                                }

                            }

                        else -> false
                        }

                    }

                    // The menu is inflated before the reflection below, so the icons being forced
                    // on belong to real items.
                    popupMenu.inflate(R.menu.menu_option)
                    try {
                        // Reflection reaches PopupMenu's private "mPopup" helper to force icons to
                        // show; if the field or method is missing, the failure is logged and the
                        // finally block still shows the menu, just without icons.
                        val fieldPopup = PopupMenu::class.java.getDeclaredField("mPopup")
                        fieldPopup.isAccessible = true
                        val menuPopupHelper = fieldPopup.get(popupMenu)
                        val setForceShowIcon = menuPopupHelper.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                        setForceShowIcon.invoke(menuPopupHelper, true)

                    } catch (e: Exception) {
                        Log.e("Main", "Error showing menu icons.", e)
                    } finally {
                        popupMenu.show()

                    }

            }

        }
    }

    /**
     * The dialog is not cancelable, so Back and outside taps cannot dismiss it; it closes only
     * through its two buttons.
     */
    fun showRateDialog() {
        //inflate rate us dialog custom layout
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_rate_me_dialog)
        val dialogRating = dialog.findViewById(R.id.ratingBar) as RatingBar
        (dialog.findViewById(R.id.dialogOkBtn) as Button).setOnClickListener {
            val rating = dialogRating.rating
            // OK with zero stars does nothing and leaves the dialog open. Four or five stars open
            // the store first. Any positive rating, even 2, sets "IS_RATED" to true, which stops
            // later prompts.
            if (rating > 0) {
                if (rating > 3) {
                    val uri = Uri.parse("market://details?id=" + this@MainHome_Activity.applicationContext.packageName)
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    try {
                        startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        // Fallback when no app handles the market URI: the same store page opens
                        // as a web URL.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + applicationContext.packageName)))
                    }

                }
                prefsEditor!!.putBoolean("IS_RATED", true)
                prefsEditor!!.apply()
                dialog.dismiss()
            }
        }
        (dialog.findViewById(R.id.dialogCancelBtn) as Button).setOnClickListener {
            // Cancel leaves "IS_RATED" false, so the prompt can return at the next multiple of ten
            // arrow taps.
            prefsEditor!!.putBoolean("IS_RATED", false)
            prefsEditor!!.apply()
            dialog.dismiss()
        }
        dialog.show()
    }



    /**
     * startAnimation replaces any animation already running on the view; the listener on
     * zoomInAnimation starts zoomOutAnimation when the zoom-in ends, chaining the two.
     */
    private fun startTouchZoomAnimation() {     //start animation


        val zoomInAnimation = AnimationUtils.loadAnimation(this.applicationContext, R.anim.zoomin) //start zoomin animation
        touch!!.startAnimation(zoomInAnimation)
        zoomInAnimation.repeatCount = 1000
        val zoomOutAnimation = AnimationUtils.loadAnimation(this.applicationContext, R.anim.zoomout)  //start zoomout animation
        touch!!.startAnimation(zoomOutAnimation)
        zoomInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                val touchTextView = touch
                touchTextView!!.startAnimation(zoomOutAnimation)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    /**
     * Starts the zoom-out again with a listener whose callbacks are empty, so nothing further is
     * chained after it.
     */
    private fun startTouchFadeAnimation() {      //start zoom out animation

        val zoomOutAnimation = AnimationUtils.loadAnimation(this.applicationContext, R.anim.zoomout)
        touch!!.startAnimation(zoomOutAnimation)
        zoomOutAnimation.setAnimationListener(NullCheckAnimationListener())
    }

    /**
     * super is not called, so Back never finishes the activity directly; ExitDialog is shown
     * instead.
     */
    override fun onBackPressed() {
            val ad = ExitDialog(this)
            ad.show()
    }

  /**
   * Repeats onCreate's hint and service checks, so a change made in another screen or through the
   * menu takes effect on return; it reads "DISABLE" directly rather than the lockScreenDisabled
   * field.
   */
  override fun onResume() {

        super.onResume()
      val isDisabled = prefs!!.getBoolean("DISABLE", false)
      val sharedPreferences = this.getSharedPreferences("myprefs", MODE_PRIVATE)
      val text = sharedPreferences.getBoolean("textview", false)
      if ( !text) {
          startTouchZoomAnimation()
          startTouchFadeAnimation()
          touch.visibility = View.VISIBLE
      }else{
          touch.visibility = View.INVISIBLE
      }
      Log.e("check",  isDisabled.toString())
      if (isDisabled) {
          stopService(Intent(this, LockScreenService::class.java))
      } else {
          startService(Intent(this, LockScreenService::class.java))
      }

    }

}
