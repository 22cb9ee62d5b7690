/*
 * Hosts the home screen of a clock app: a paged carousel of clocks with arrow buttons, a themed
 * toolbar and popup menu, a purchase dialog, native and interstitial ads, and control of a
 * lock-screen service. onCreate inflates the layout, applies the saved language, runs initViews
 * and then loadButtonImages, sets up the shared Ads instance, and requests the ads. onResume then
 * applies the stored colour theme, which also picks the context used for the popup menu, and
 * starts or stops LockScreenService to match the saved switch. Clicks from every button come back
 * to onClick, which pages the carousel, opens screens or shows dialogs.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.k_2
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.internal.client.zzee
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.FirebaseApp
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities.ExitActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities.MoreAlarmActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities.MoreFeatureActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.Ads
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadCastReceiver.ScreenSwitchReceiver
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service.LockScreenService
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.IndicatorLayout
import com.bumptech.glide.h_2
import homescreen.RatingDialog
import homescreen.ClockPageListener
import homescreen.MenuItemListener
import homescreen.ClickListener
import clockpager.ClockPagerAdapter
import adloader.AdInitListener
import purchase.AdRemovalChecker
import adcallback.AdCallback
import adcallback.NativeAdCallback
import servicecheck.ServiceChecker
import java.util.Calendar
import java.util.Locale

/**
 * The activity is its own click handler for every button wired in loadButtonImages, and it
 * receives interstitial callbacks through AdCallback, whose three methods are empty here.
 */
class MainHomeActivity : AppCompatActivity(), View.OnClickListener, AdCallback {
    /**
     * Indicator position kept in the range 0 to 9 by the arrow buttons; it counts separately from
     * the pager's own item index.
     */
    var currentPage: Int = 0
    /**
     * Set by onResume when the stored theme colour matches a known value, and by onClick to the
     * default style when still null, so the popup menu always gets a non-null context.
     */
    var themedContext: Context? = null
    /**
     * Assigned in initViews; onResume dereferences it with !!, so initViews must have run before
     * the first resume.
     */
    var prefs: SharedPreferences? = null
    var appTitle: TextView? = null
    var touchHint: TextView? = null
    var clockPager: ViewPager? = null
    var backgroundCard: CardView? = null
    var alarmButton: ImageView? = null
    var menuButton: ImageView? = null
    var wallpaperButton: ImageView? = null
    var leftButton: ImageView? = null
    var rightButton: ImageView? = null
    var buyButton: ImageView? = null
    var buyAnimation: LottieAnimationView? = null
    var toolbar: Toolbar? = null
    var pagerAdapter: ClockPagerAdapter? = null
    var indicatorLayout: IndicatorLayout? = null
    var purchaseDialog: Dialog? = null
    /**
     * Mirrors the stored LOCKSCREEN_ON value and defaults to true when the value or
     * AppController.sharedPreferences is missing; onResume reads it again each time.
     */
    var lockScreenOn: Boolean = false
    var ads: Ads? = null
    /**
     * Created before the try block in onCreate, so it is non-null even when layout inflation
     * fails; onResume registers it and onDestroy unregisters it.
     */
    var screenReceiver: ScreenSwitchReceiver? = null
    var analytics: k_2? = null

    var ratingDialog: RatingDialog? = null
    /**
     * The steps run in a fixed order: the layout must be set before initViews looks up views, and
     * initViews must assign the buttons before loadButtonImages loads images into them and wires
     * their click handlers.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        screenReceiver = ScreenSwitchReceiver()
        try {
            // Only OutOfMemoryError is caught around the whole setup; it is logged and the
            // activity carries on with whatever views were assigned before the failure, while any
            // other exception propagates.
            setContentView(R.layout.activity_main_home)

            analytics = k_2(this, 10)


            val calendar = Calendar.getInstance()
            calendar.add(Calendar.HOUR, -2)
            FirebaseApp.initializeApp(this)

            val sharedPreferences: SharedPreferences =
                getSharedPreferences("mypref", Context.MODE_PRIVATE)

            // The language code is read from the "mypref" file, not from the MY_SHARED_PREFRENCES
            // file used by prefs.
            val name: String? = sharedPreferences.getString("language", "No name defined")

            name?.let {
                k_2(this, 9).m(
                    "snc_home_lng",
                    "mainScreenLng",
                    it
                )

                // Sets the process default locale and updates this activity's resources, so
                // strings loaded after this point use the chosen language.
                val locale = Locale(name)
                Locale.setDefault(locale)
                val configuration = Configuration()
                configuration.locale = locale
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
            // Writes AGREE as true on every launch; apply() saves asynchronously, so the value is
            // not guaranteed to be on disk when onCreate continues.
            val editor: SharedPreferences.Editor =
                getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
            editor.putBoolean("AGREE", true)
            editor.apply()
            this.initViews()
            this.loadButtonImages()

            // The ads setup runs only once per process: after the first activity sets
            // Ads.instance, later creations skip this block and reuse the same object.
            if (Ads.instance == null) {
                Ads.instance = Ads.defaultInstance
                try {
                    // Failures while initialising the ads SDK or building the request
                    // configuration are printed and ignored, so the screen still loads without
                    // ads.
                    zzee.c().e(applicationContext, null, AdInitListener)

                    val builder = RequestConfiguration.Builder()
                    val list = listOf(
                        "A21B577BF303C9E520B6FA1835F43293",
                        "5D968B4D7F8F3DCFB918466081B3453C",
                        "9F0C25ED02E1F05E80D27B5E28D48CAC"
                    )
                    builder.c.clear()
                    builder.c.addAll(list)
                    MobileAds.setRequestConfiguration(RequestConfiguration(builder.a, builder.b, null, builder.c))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.d("adsInit", "   AdsClass")

            }

            // The cast throws if Ads.instance is still null here, which the block above prevents
            // by assigning the default instance first.
            val instance = Ads.instance as Ads


            ads = instance
            // Read here so the field is set before onResume, which reads the same key again
            // anyway.
            lockScreenOn = AppController.sharedPreferences?.getBoolean("LOCKSCREEN_ON", true) ?: true

            // Preloads the alarm-menu interstitial now so openMoreActivity can show it later; the
            // wallpaper path passes a different ad unit string when showing.
            ads?.let { currentAds ->
                currentAds.interstitialAds()
                    .loadInterstitial(this, getString(R.string.Interstitial_set_alarmMenu), this)
            }

            // The placeholder frame is made visible before the ad arrives, so its space is
            // reserved while the request is in flight.
            val nativeAdHome = findViewById<FrameLayout>(R.id.nativeAdHome)
            val adViewText = findViewById<TextView>(R.id.adViewText)

            nativeAdHome.visibility = View.VISIBLE

            val ads1 = ads
            ads1?.let {
                // The callback can fire after the activity has closed, so the success path checks
                // isDestroyed and isFinishing before touching views.
                it.nativeAds().loadNativeAd(this, getString(R.string.Native_main_screen), object :NativeAdCallback{

                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        // On success the hint text is hidden and the frame's old children are
                        // removed, so exactly one inflated ad view remains in the frame.
                        if (!isDestroyed && !isFinishing) {
                            val adView = layoutInflater
                                .inflate(
                                    R.layout.ad_native_main,
                                    null
                                ) as NativeAdView


                            ads?.nativeAds()?.let { loader ->
                                // A missing ad leaves the placeholder untouched
                                loader.populateNativeAdView(
                                    nativeAd ?: return,
                                    adView
                                )
                            }

                            nativeAdHome.visibility = View.VISIBLE
                            adViewText.visibility = View.GONE
                            nativeAdHome.removeAllViews()
                            nativeAdHome.addView(adView)
                        }
                    }

                    // Both a load failure and a reported error hide the frame and the text,
                    // collapsing the ad area completely.
                    override fun onNativeAdFailedToLoad(loadAdError: LoadAdError) {
                        nativeAdHome.visibility = View.GONE
                        adViewText.visibility = View.GONE
                    }

                    override fun onNativeAdError(string: String) {
                        nativeAdHome.visibility = View.GONE
                        adViewText.visibility = View.GONE
                    }

                })
            }

            // The rating dialog is only built here and never shown by this class; onDestroy
            // dismisses it if something else has shown it.
            ratingDialog = buildRatingDialog()
        } catch (error: OutOfMemoryError) {
            error.printStackTrace()
            Log.e("OutOffMemory", " ExitApp")
        }
    }

    /**
     * Runs on every return to the screen, so theme and lock-screen changes made in other
     * activities take effect here. A null arrow button or drawable in the theme code returns early
     * and skips the lock-screen check below.
     */
    public override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_USER_PRESENT)
        // Listens for screen on, screen off and user-present broadcasts through the receiver
        // created in onCreate.
        registerReceiver(screenReceiver, intentFilter)
        analytics?.p("actionScreen", true)
        // A stored touchView of true hides the touch hint and stops its animation; false or
        // missing shows it with the zoom animation on every resume.
        if (prefs?.getBoolean("touchView", false)!!) {
            touchHint?.clearAnimation()
            if (touchHint?.visibility == View.VISIBLE) {
                touchHint?.visibility = View.GONE
            }
            Log.i("TAG_touch", "onResume: GONE")
        } else {

            touchHint?.visibility = View.VISIBLE
            touchHint?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom))
            Log.i("TAG_touch", "onResume: visible")
        }

        try {
            // The theme is a colour string such as "#E91E63"; Color.parseColor throws
            // IllegalArgumentException for an unparsable value, which the catch below swallows,
            // leaving the theme partly applied.
            val theme = AppController.sharedPreferences?.getString("WHITETHEME", null)
            if (theme != null) {
                // White gets dark content: black title and black tints on both arrows. Every other
                // colour gets a white title and tints only the right arrow.
                when (theme) {
                    "#FFFFFF" -> {
                        // Every stored colour, white included, stays stored and is reapplied on
                        // every resume.
                        appTitle?.setTextColor(Color.BLACK)
                        // setTint returns Unit, so the elvis return fires only when the button or
                        // its drawable is null, and it exits onResume entirely.
                        leftButton?.drawable?.let { drawable ->
                            DrawableCompat.setTint(
                                drawable,
                                ContextCompat.getColor(this, R.color.black)
                            )
                        } ?: return
                        rightButton?.drawable?.let { drawable1 ->
                            DrawableCompat.setTint(
                                drawable1,
                                ContextCompat.getColor(this, R.color.black)
                            )
                        } ?: return
                        toolbar?.setBackgroundColor(Color.parseColor(theme))
                        backgroundCard?.setCardBackgroundColor(Color.parseColor(theme))

                        // Inside the white branch only the "#FFFFFF" case can match, so
                        // themedContext becomes YOURSTYLE_ten; the other cases cannot be reached
                        // from here.
                        when (theme) {
                            "#00BB0D" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE)
                            }

                            "#040441" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_15)
                            }

                            "#1EE7E9" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_nine)
                            }

                            "#2196F3" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_three)
                            }

                            "#2722FF" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_five)
                            }

                            "#454B57" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_14)
                            }

                            "#52FF62" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_13)
                            }

                            "#622CC0" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_11)
                            }

                            "#FFFFFF" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_ten)
                            }

                            "#00D496" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_12)
                            }

                            "#E91E63" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_two)
                            }

                            "#FF00FE" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_eight)
                            }

                            "#FF0415" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_six)
                            }

                            "#FF5722" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_four)
                            }

                            "#FF9800" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_seven)
                            }

                        }

                        // FLAG_TRANSLUCENT_STATUS is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        // added because setStatusBarColor has no effect without them.
                        val window: Window = getWindow()
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.setStatusBarColor(Color.parseColor(theme))
                    }

                    else -> {
                        // Maps each known colour to its menu style. For example "#2196F3" gives
                        // YOURSTYLE_three, while a colour missing from this list leaves
                        // themedContext as it was, which is null on a first resume.
                        when (theme) {
                            "#00BB0D" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE)
                            }

                            "#040441" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_15)
                            }

                            "#1EE7E9" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_nine)
                            }

                            "#2196F3" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_three)
                            }

                            "#2722FF" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_five)
                            }

                            "#454B57" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_14)
                            }

                            "#52FF62" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_13)
                            }

                            "#622CC0" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_11)
                            }

                            "#FFFFFF" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_ten)
                            }

                            "#00D496" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_12)
                            }

                            "#E91E63" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_two)
                            }

                            "#FF00FE" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_eight)
                            }

                            "#FF0415" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_six)
                            }

                            "#FF5722" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_four)
                            }

                            "#FF9800" -> {
                                themedContext = ContextThemeWrapper(this, R.style.YOURSTYLE_seven)
                            }

                        }

                        // The right arrow takes the theme colour itself; the left arrow keeps
                        // whatever tint it already had.
                        rightButton?.drawable?.let { drawable3 ->
                            DrawableCompat.setTint(
                                drawable3,
                                Color.parseColor(theme)
                            )
                        } ?: return
                        appTitle?.setTextColor(Color.WHITE)
                        toolbar?.setBackgroundColor(Color.parseColor(theme))

                        val window: Window = getWindow()
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.setStatusBarColor(Color.parseColor(theme))
                        backgroundCard?.setCardBackgroundColor(Color.parseColor(theme))
                    }
                }
            } else {
                // With no stored theme both arrows turn white and the status bar turns black; the
                // toolbar, title and background card are left as the layout set them.
                rightButton?.drawable?.let { drawable ->
                    DrawableCompat.setTint(
                        drawable,
                        ContextCompat.getColor(this, R.color.white)
                    )
                } ?: return
                leftButton?.drawable?.let { drawable1 ->
                    DrawableCompat.setTint(
                        drawable1,
                        ContextCompat.getColor(this, R.color.white)
                    )
                } ?: return
                val window = getWindow()
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.setStatusBarColor(Color.parseColor("#000000"))
            }
        } catch (illegalArgumentException: IllegalArgumentException) {
            illegalArgumentException.printStackTrace()
        }

        try {
            // Reread on every resume so a switch flipped elsewhere is applied here. Only one of
            // the two blocks below acts, since they test opposite values of the same flag.
            lockScreenOn = AppController.sharedPreferences?.getBoolean("LOCKSCREEN_ON", true) ?: true
            if (lockScreenOn) {
                val checker: ServiceChecker = ServiceChecker.getInstance()
                checker.context = this

                // Starting only when the service is not running avoids duplicate start requests on
                // each resume.
                if (!checker.isServiceRunning(LockScreenService::class.java)) {
                    k_2(this, 9).m(
                        "snc_home_lock_on",
                        "lock_screen",
                        "enabledService"
                    )

                    Log.d("snc_clock", "   SNC lock screen start")
                    // On API 28 and above the service is started as a foreground service, which
                    // obliges it to call startForeground soon after starting.
                    if (Build.VERSION.SDK_INT > 27) {

                        ContextCompat.startForegroundService(this, Intent(this, LockScreenService::class.java))
                    } else startService(Intent(this, LockScreenService::class.java))
                }
            }
            // When the switch is off, a running service is stopped and the event is logged; when
            // it is already stopped, nothing happens.
            if (!lockScreenOn) {
                val checker: ServiceChecker = ServiceChecker.getInstance()
                checker.context = this

                if (checker.isServiceRunning(LockScreenService::class.java)) {
                    Log.d("snc_clock", "   SNC lock screen off")
                    k_2(this, 9).m(
                        "snc_home_lock_off",
                        "lock_screen",
                        "disableService"
                    )
                    stopService(Intent(this, LockScreenService::class.java))
                }
            }
        } catch (illegalStateException: IllegalStateException) {
            illegalStateException.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Must run after setContentView, since every lookup here searches the inflated layout; it also
     * assigns prefs, which onResume depends on.
     */
    fun initViews() {
        toolbar = findViewById<Toolbar?>(R.id.toolbar)
        touchHint = findViewById<TextView?>(R.id.touch)
        appTitle = findViewById<TextView?>(R.id.appTitle)
        menuButton = findViewById<ImageView?>(R.id.menu_btn)
        clockPager = findViewById<ViewPager?>(R.id.clockViewPager)
        backgroundCard = findViewById<CardView?>(R.id.cvBackground)
        buyButton = findViewById<ImageView?>(R.id.buyImageView)
        leftButton = findViewById<ImageView?>(R.id.clockLeft1Btn)
        rightButton = findViewById<ImageView?>(R.id.clockRight1Btn)
        alarmButton = findViewById<ImageView?>(R.id.AlarmMain)
        wallpaperButton = findViewById<ImageView?>(R.id.setWallPaperMain)
        indicatorLayout = findViewById<IndicatorLayout?>(R.id.indicatorLayout)
        buyAnimation = findViewById<LottieAnimationView?>(R.id.buyAnimationView)
        prefs = getSharedPreferences("MY_SHARED_PREFRENCES", 0)
        touchHint?.setOnClickListener(
            ClickListener(this, 0)
        )
        // A purchased ad removal hides the animated buy icon; the static buyButton stays visible
        // in both cases.
        val adRemover: AdRemovalChecker = AdRemovalChecker(this)

        if (adRemover.isPurchased(this)) {
            buyAnimation?.visibility = View.GONE
            k_2(this, 9)
                .m("snc_proUser", "buyIconHide", "BuyIconHide")

        } else {
            buyAnimation?.visibility = View.VISIBLE
        }

        // The adapter uses the support fragment manager, so the clock pages are fragments owned by
        // this activity.
        pagerAdapter = ClockPagerAdapter(getSupportFragmentManager())
        prefs?.edit()
        clockPager?.apply {
            val widthPixels = resources.displayMetrics.widthPixels
            val heightPixels = resources.displayMetrics.heightPixels
            Log.d("paddingSet", " width  $widthPixels")
            Log.d("paddingSet", " height  $heightPixels")
            Log.d("paddingSet", " ratio  ${resources.displayMetrics.heightPixels.toFloat() / resources.displayMetrics.widthPixels}")

            // With a 1080-pixel-wide screen, sidePadding is 180 and itemMargin is -54, so the
            // current page is 720 pixels wide and its neighbours overlap it by 54 pixels.
            val sidePadding = widthPixels / 6

            // Negative margin lets neighbouring clocks overlap the current one
            val itemMargin = widthPixels / -20
            Log.d("paddingSet", " itemMargin  $itemMargin")
            this.setPageMargin(itemMargin)

            clockPager?.setPadding(sidePadding, 0, sidePadding, 0)

            // Turning off padding clipping lets the neighbouring pages be drawn inside the side
            // padding, so their edges show on both sides.
            setClipToPadding(false)
            this.setOffscreenPageLimit(1)
            this.setPageTransformer(true, com.google.firebase.c_2.h)
            this.setAdapter(pagerAdapter)
            // The pager starts at item 250, while currentPage starts at 0. The arrow buttons step
            // the pager one item from its current item.
            this.setCurrentItem(250)
            // Ten indicators match the 0 to 9 range of currentPage, and indicator 0 matches its
            // starting value.
            indicatorLayout?.setIndicatorCount(10)
            indicatorLayout?.selectIndicator(0)
            // The page listener gets the pager and this activity, so swipes can update the same
            // state that the arrow buttons change.
            this.addOnPageChangeListener(ClockPageListener(this, this@MainHomeActivity))
            Log.e("textview", lockScreenOn.toString())
            return@apply
        }
    }

    @SuppressLint("DiscouragedPrivateApi")
    override fun onClick(v: View) {
        if (v.id == R.id.clockLeft1Btn) {
            // The bound is checked before stepping. From 0 one click wraps to 9, and the right
            // arrow likewise wraps from 9 to 0.
            if (this.currentPage <= 0) {
                // The pager still moves back one item from its current index. Starting at 250, a
                // left click from page 0 moves the pager to 249 and sets currentPage to 9.
                this.currentPage = 9
                this.clockPager?.let { it.setCurrentItem(it.currentItem - 1, true) }
                return
            } else {
                this.currentPage--
                this.clockPager?.let { it.setCurrentItem(it.currentItem - 1, true) }
            }
            return
        } else if (v.id == R.id.clockRight1Btn) {
            // From 9 a right click sets currentPage to 0 while the pager moves forward one item,
            // for example from 259 to 260.
            if (this.currentPage >= 9) {
                this.currentPage = 0
                this.clockPager?.let { it.setCurrentItem(it.currentItem + 1, true) }
                return
            } else {
                this.currentPage++
                this.clockPager?.let { it.setCurrentItem(it.currentItem + 1, true) }
            }
            return
        } else if (v.id == R.id.menu_btn) {
            // The listener gets mode 0 when a theme context already exists, and mode 1 when the
            // default style has just been created here.
            val popupMenu: PopupMenu
            if (themedContext != null) {
                popupMenu = PopupMenu(themedContext!!, menuButton)
                popupMenu.setOnMenuItemClickListener(MenuItemListener(this, 0))
            } else {
                this.themedContext = ContextThemeWrapper(this, R.style.defaultstyle)
                popupMenu = PopupMenu(this.themedContext!!, menuButton)
                popupMenu.setOnMenuItemClickListener(MenuItemListener(this, 1))
            }

            // The reflection is best effort: any failure is logged, and the finally block shows
            // the menu either way, just without forced icons.
            popupMenu.inflate(R.menu.menu_option)
            try {
                // PopupMenu hides item icons unless its internal helper is forced to show them
                val popup = PopupMenu::class.java.getDeclaredField("mPopup")
                popup.isAccessible = true
                val menuPopupHelper = popup[popupMenu]!!
                val setForceIcons =
                    menuPopupHelper.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                setForceIcons.invoke(menuPopupHelper, true)
            } catch (e: Exception) {
                Log.e("Main", "Error showing menu icons.", e)
            } finally {
                popupMenu.show()
            }

            return
        } else if (v.id == R.id.buyImageView || v.id == R.id.buyAnimationView) {

            // The buy icon and its animated overlay share one handler, and both open the same
            // purchase dialog.
            k_2(this, 9).m(
                "snc_home_buy",
                "BuyDialog",
                "homeScreenBuyDialog"
            )

            showPurchaseDialog(this)
            return
        } else if (v.id == R.id.AlarmMain) {
            // Selector 1 in openMoreActivity opens the alarm screen, and selector 2 below opens
            // the features screen.
            k_2(this, 9).m(
                "snc_home_alarm",
                "alarmMenu",
                "homeScreenAlarm"
            )

            openMoreActivity(1)
            return
        } else if (v.id == R.id.setWallPaperMain) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            k_2(this, 9).m(
                "snc_home_wallpaper",
                "wallpaperMenu",
                "homeScreenWallpaper"
            )
            openMoreActivity(2)
            return
        } else {
            return
        }
    }

    /**
     * Each call builds a new Dialog and replaces the stored one, so onDestroy can only dismiss the
     * most recent dialog.
     */
    fun showPurchaseDialog(context: Context) {
        this.purchaseDialog = Dialog(context).also {
            it.requestWindowFeature(1)
        }

        // Not cancelable, so back and outside touches do not close it; only the cancel button's
        // listener can.
        this.purchaseDialog!!.setCancelable(false)
        this.purchaseDialog?.setContentView(R.layout.purches_dialog)
        // Without a window the layout and button wiring below are skipped and the dialog is never
        // shown.
        if (this.purchaseDialog!!.window == null) {
            return
        }
        val window: Window = this.purchaseDialog!!.window!!
        val attributes: WindowManager.LayoutParams = window.attributes
        // Gravity value 17 centres the dialog. The "and -5" mask clears the bit worth 4 from the
        // window flags and keeps every other flag.
        attributes.gravity = 17
        attributes.flags = attributes.flags and -5
        window.attributes = attributes
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and is
        // as tall as its content.
        this.purchaseDialog?.window?.setLayout(-1, -2)
        val buyProPremium: Button =
            this.purchaseDialog?.findViewById<Button?>(R.id.btn_purchase) as Button
        val cancel: ImageView =
            this.purchaseDialog?.findViewById<ImageView?>(R.id.btn_cancel) as ImageView

        // The two buttons share one listener class and are told apart by the 1 and 2 passed in.
        buyProPremium.setOnClickListener(ClickListener(this, 1))
        cancel.setOnClickListener(ClickListener(this, 2))
        this.purchaseDialog?.show()
    }

    /**
     * These interstitial callbacks are empty, so the ads' load, failure and close events change
     * nothing on this screen.
     */
    override fun onAdLoaded() {
    }

    override fun onAdFailed() {
    }

    override fun onAdClosed() {
    }

    /**
     * Only 1 and 2 do anything: 1 opens MoreAlarmActivity, 2 opens MoreFeatureActivity, and any
     * other value returns at once. The target screen is started first and the interstitial is
     * shown after it.
     */
    fun openMoreActivity(i: Int) {

        if (i != 1) {
            if (i != 2) {
                return
            }
            startActivity(Intent(this, MoreFeatureActivity::class.java))
            this.ads?.interstitialAds()?.showInterstitial(
                this,
                WallpaperAdCallback(), getString(R.string.Interstitial_set_wallpaperMenu),
                this
            )
            return
        }
        startActivity(Intent(this, MoreAlarmActivity::class.java))
        this.ads?.interstitialAds()?.showInterstitial(this, AlarmAdCallback(), getString(R.string.Interstitial_set_alarmMenu), this)
    }


    /**
     * Each image chain ends by loading into the given button; if that button is null the method
     * returns early and no click listeners are set.
     */
    fun loadButtonImages() {
        (com.bumptech.glide.b_2.b(this)
            .s.c(this).l(R.drawable.main_setalarm)
            .l(R.drawable.ic_notification) as h_2<Drawable>).C(
            alarmButton ?: return
        )
        // The first true flag decides the second button's image, checked in the order wallpapers,
        // more features, more clocks; with none true the layout's own image stays.
        if (Ads.showWallpapersButton) {
            (com.bumptech.glide.b_2.b(this)
                .s.c(this).l(R.drawable.main_set_wallpapers)
                .l(R.drawable.ic_notification) as h_2<Drawable>).C(
                wallpaperButton ?: return
            )
        } else if (Ads.showMoreFeaturesButton) {
            (com.bumptech.glide.b_2.b(this)
                .s.c(this).l(R.drawable.main_more_features)
                .l(R.drawable.ic_notification) as h_2<Drawable>).C(
                wallpaperButton ?: return
            )
        } else if (Ads.showMoreClocksButton) {
            (com.bumptech.glide.b_2.b(this)
                .s.c(this).l(R.drawable.main_more_clocks)
                .l(R.drawable.ic_notification) as h_2<Drawable>).C(
                wallpaperButton ?: return
            )
        }


        // All seven views route their clicks to onClick, which tells them apart by view id.
        this.alarmButton?.setOnClickListener(this)
        this.wallpaperButton?.setOnClickListener(this)
        this.menuButton?.setOnClickListener(this)
        this.leftButton?.setOnClickListener(this)
        this.rightButton?.setOnClickListener(this)
        this.buyAnimation?.setOnClickListener(this)
        this.buyButton?.setOnClickListener(this)
    }

    /**
     * The receiver is unregistered and any open dialog is dismissed before super.onDestroy, so no
     * dialog window outlives the activity.
     */
    public override fun onDestroy() {
        val screenSwitchReceiver: ScreenSwitchReceiver? = this.screenReceiver
        if (screenSwitchReceiver != null) {
            unregisterReceiver(screenSwitchReceiver)
        }
        if (ratingDialog != null && ratingDialog!!.isShowing) {
            ratingDialog!!.dismiss()
        }

        if (purchaseDialog != null && purchaseDialog!!.isShowing) {
            purchaseDialog!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Both memory callbacks request a garbage collection and log the event before passing the call
     * on to the platform.
     */
    public override fun onLowMemory() {
        System.gc()
        Log.e("OutOffMemory", " onLowMemory")
        super.onLowMemory()
    }

    public override fun onTrimMemory(i: Int) {
        System.gc()
        Log.e("OutOffMemory", " onTrimMemory")
        super.onTrimMemory(i)
    }

    /**
     * Back never returns to a previous screen: it logs the event, opens ExitActivity and finishes
     * this one, without calling the default back handling.
     */
    override fun onBackPressed() {
        k_2(this, 9).m(
            "snc_home_to_exit",
            "userBackPress",
            "exitScreen"
        )

        startActivity(Intent(this, ExitActivity::class.java))
        finish()
    }

    /**
     * All settings are set on the builder before the dialog is built from it; the store address is
     * made from this app's own package name.
     */
    fun buildRatingDialog(): RatingDialog {
        val builder = RatingDialog.Builder(
            this
        )
        builder.negativeButtonText = "Close"
        builder.session = 2
        builder.threshold = 4.0f
        builder.ratingBarColor = R.color.black
        builder.playstoreUrl = "https://play.google.com/store/apps/details?id=" + packageName
        builder.ratingListener = com.google.firebase.components.a_2(this, 2)
        return RatingDialog(this, builder)
    }




}
