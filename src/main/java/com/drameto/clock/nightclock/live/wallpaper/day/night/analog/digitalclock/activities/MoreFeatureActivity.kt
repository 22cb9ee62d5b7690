/*
 * Shows a screen with four option cards: set wallpaper, digital clock, world clock and more
 * clocks. The first three swap a fragment into R.id.frameContainer, and the fourth opens
 * ClockCustomizeActivity when a network is present. onCreate and onResume read the "WHITETHEME"
 * colour from AppController.sharedPreferences and apply it to the text, the status bar and the
 * backgrounds. onCreate sets up Firebase analytics and the shared Ads object, then preloads an
 * interstitial. onClick recolours the texts and icons so the tapped card is white and the others
 * use icon_color. It replaces the fragment, shows an interstitial and logs a SELECT_CONTENT event
 * only when the choice differs from the previous one.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.k_2
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.AppController
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

import advert.Ads
import adloader.AdInitListener
import adevents.AdCallback
import v4.DigitalClockFragment
import v4.SetWallpaperFragment
import v4.WorldClockFragment

/**
 * Registers itself as the click listener for all four cards. It also passes itself as the
 * AdCallback to loadAd and showInterstitial, but the three callbacks it implements do nothing.
 */
class MoreFeatureActivity : AppCompatActivity(), View.OnClickListener,
    AdCallback {
    /**
     * Set in onCreate from Ads.instance after the one-time ad setup. onClick reaches it through
     * presenter() to show interstitials.
     */
    var ads: Ads? = null
    var setWallpaperText: TextView? = null
    var digitalClockText: TextView? = null
    var moreClocksText: TextView? = null
    var worldClockText: TextView? = null
    var setWallpaperIcon: ImageView? = null
    var digitalClockIcon: ImageView? = null
    var worldClockIcon: ImageView? = null
    var moreClocksIcon: ImageView? = null
    var setWallpaperCard: MaterialCardView? = null
    var digitalClockCard: MaterialCardView? = null
    var worldClockCard: MaterialCardView? = null
    var moreClocksCard: MaterialCardView? = null
    var halfView: View? = null
    /**
     * Bound to R.id.tvMoreClocks, the same id as moreClocksText, so both fields refer to the same
     * TextView.
     */
    private var moreClocksLabel: TextView? = null
    /**
     * A single Bundle created in onCreate and reused for every analytics event. Each click
     * overwrites "item_id" and "item_name" before logEvent, so no values are left over from an
     * earlier click.
     */
    private var eventParams: Bundle? = null
    var analytics: FirebaseAnalytics? = null
    /**
     * These instances are replaced by fresh ones in onClick each time their option is chosen
     * again. Only the onCreate call uses the one created here.
     */
    var fragmentSetwallpaper = SetWallpaperFragment()
    var fragmentDigitalClock = DigitalClockFragment()
    var worldclockfragment = WorldClockFragment()
    /**
     * Option codes: 1 set wallpaper, 2 digital clock, 3 world clock. Both start at 1 because
     * onCreate already shows the set-wallpaper fragment. A first tap on that card recolours the
     * views but does not reload the fragment or show an ad.
     */
    var SELECTED_OPTION: Int = 1
    var previousOption: Int = 1

    /**
     * Commits two separate transactions on the same manager: first a remove of the given fragment,
     * then a replace that puts it into R.id.frameContainer. The replace removes whatever fragment
     * the container held before. Both commits are asynchronous and run in the order they were
     * committed.
     */
    fun showFragment(fragment: Fragment) {
        // Remove the fragment from the manager first
        val primaryFragmentManager = supportFragmentManager
        val primaryFragmentTransaction = primaryFragmentManager.beginTransaction()
        primaryFragmentTransaction.remove(fragment)
        primaryFragmentTransaction.commit()

        // Put the fragment into the container
        val secondaryFragmentManager = supportFragmentManager
        val secondaryFragmentTransaction = secondaryFragmentManager.beginTransaction()
        secondaryFragmentTransaction.replace(R.id.frameContainer, fragment)
        secondaryFragmentTransaction.commit()
    }

    /**
     * Order matters here: views are bound first, then themed, then given listeners. The first
     * fragment and the icon tints follow, and analytics and ads are set up last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_feature__actvity)
        moreClocksLabel = findViewById(R.id.tvMoreClocks)
        setWallpaperText = findViewById(R.id.tvSetwallpaper)
        setWallpaperCard = findViewById(R.id.cvsetwallpaper)
        digitalClockCard = findViewById(R.id.cvdigitalclock)
        worldClockCard = findViewById(R.id.cvworldclock)
        moreClocksCard = findViewById(R.id.cvMoreClocks)
        halfView = findViewById(R.id.halfview)
        moreClocksText = findViewById(R.id.tvMoreClocks)
        digitalClockText = findViewById(R.id.tvDigitalclock)
        worldClockText = findViewById(R.id.tvWorldClock)

        setWallpaperIcon = findViewById(R.id.ivsetwallpaper_icon)
        digitalClockIcon = findViewById(R.id.ivdigitalclock_icon)
        worldClockIcon = findViewById(R.id.ivworldclock_icon)
        moreClocksIcon = findViewById(R.id.ivMoreClocks_icon)

        // Holds a colour string such as "#FFFFFF". It stays null when the preference or
        // AppController.sharedPreferences is missing, and in that case the layout's own colours
        // are kept.
        val BackgroundColorw = AppController.sharedPreferences?.getString("WHITETHEME", null)

        if (BackgroundColorw != null) {
            // Only the exact string "#FFFFFF" gets black text and the recoloured shape drawables.
            // Any other non-null value, for example "#1A1A1A", goes to the else branch, which sets
            // only the status bar, cards and halfView.
            if (BackgroundColorw == "#FFFFFF") {
                setWallpaperText?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black
                    )
                )
                digitalClockText?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black
                    )
                )
                worldClockText?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black
                    )
                )
                // The translucent-status flag is cleared and system-bar drawing is enabled. Both
                // are needed for setStatusBarColor to take effect.
                getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                getWindow().setStatusBarColor(Color.parseColor(BackgroundColorw))

                // Both drawables are fetched from resources and recoloured without being attached
                // to a view here. No mutate() is called, so the new colour goes into state shared
                // with other drawables loaded from the same resource. The cast after
                // findDrawableByLayerId needs a layer with id R.id.shapename that is a
                // GradientDrawable, or it throws.
                val drawable1: Drawable? =
                    ContextCompat.getDrawable(this, R.drawable.gradient_border)
                val drawableContainer = drawable1 as LayerDrawable?

                val colorchange = drawableContainer?.findDrawableByLayerId(R.id.shapename)
                val energyShape = colorchange as GradientDrawable
                energyShape.setColor(Color.parseColor(BackgroundColorw))
                val drawable2: Drawable? =
                    ContextCompat.getDrawable(this, R.drawable.circle_morefeature)
                val drawableContainer2 = drawable2 as LayerDrawable?
                val colorchangeCircle = drawableContainer2?.findDrawableByLayerId(R.id.shapename)
                val circleMore = colorchangeCircle as GradientDrawable
                circleMore.setColor(Color.parseColor(BackgroundColorw))
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                // Every line here therefore needs the stored value to be a valid colour string.
                setWallpaperCard?.setCardBackgroundColor(Color.parseColor(BackgroundColorw))
                digitalClockCard?.setCardBackgroundColor(Color.parseColor(BackgroundColorw))
                worldClockCard?.setCardBackgroundColor(Color.parseColor(BackgroundColorw))
                moreClocksCard?.setCardBackgroundColor(Color.parseColor(BackgroundColorw))
                halfView?.setBackgroundColor(Color.parseColor(BackgroundColorw))

            } else {

                // For non-white themes, the text colours and the two shape drawables stay as the
                // layout defines them.
                getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                getWindow().setStatusBarColor(Color.parseColor(BackgroundColorw))
                setWallpaperCard?.setCardBackgroundColor(Color.parseColor(BackgroundColorw))
                digitalClockCard?.setCardBackgroundColor(Color.parseColor(BackgroundColorw))
                worldClockCard?.setCardBackgroundColor(Color.parseColor(BackgroundColorw))
                moreClocksCard?.setCardBackgroundColor(Color.parseColor(BackgroundColorw))
                halfView?.setBackgroundColor(Color.parseColor(BackgroundColorw))

            }
        }

        // All four cards share onClick, which tells them apart by view id.
        setWallpaperCard?.setOnClickListener(this)
        digitalClockCard?.setOnClickListener(this)
        worldClockCard?.setOnClickListener(this)
        moreClocksCard?.setOnClickListener(this)
        // The set-wallpaper fragment is shown at start, and the icon tints below mark it as
        // selected. Each "?: return" ends onCreate early if that icon has no drawable. Analytics
        // and the ad setup after it would then not run, and analytics and ads would stay null.
        showFragment(fragmentSetwallpaper)
        // Tint the setWallpaperIcon drawable
        var drawable = setWallpaperIcon?.drawable ?: return
        DrawableCompat.setTint(
            drawable, ContextCompat.getColor(
                this, R.color.white))

        // Tint the digitalClockIcon drawable
        drawable = digitalClockIcon?.drawable ?: return
        DrawableCompat.setTint(
            drawable, ContextCompat.getColor(
                this, R.color.icon_color))

        // Tint the worldClockIcon drawable
        drawable = worldClockIcon?.drawable ?: return
        DrawableCompat.setTint(
            drawable, ContextCompat.getColor(
                this, R.color.icon_color))

        // Tint the moreClocksIcon drawable
        drawable = moreClocksIcon?.drawable ?: return
        DrawableCompat.setTint(
            drawable, ContextCompat.getColor(
                this, R.color.icon_color))
        // onClick uses the null-safe ?. on analytics, eventParams and ads, so a click before this
        // point logs nothing and shows no ad.
        analytics = FirebaseAnalytics.getInstance(this)
        // for creating bundle
        eventParams = Bundle()

        // The ad setup runs only while Ads.instance is null, so later launches of this activity in
        // the same process skip it. Ads.pendingInstance is assigned before the try block, so
        // Ads.instance is set even if MobileAds setup throws.
        if (Ads.instance == null) {
            Ads.instance=Ads.pendingInstance
            try {

                // Initialization completion is reported to AdInitListener.instance. Exceptions
                // from this block are only printed, and the activity carries on.
                MobileAds.initialize(applicationContext, AdInitListener.instance)
                val requestConfiguration = RequestConfiguration
                .Builder()

                    .setTestDeviceIds(listOf(
                        "A21B577BF303C9E520B6FA1835F43293",
                        "5D968B4D7F8F3DCFB918466081B3453C",
                        "9F0C25ED02E1F05E80D27B5E28D48CAC"
                    ))

                .build()
                // Builds a request configuration that lists test device ids and installs it
                // globally for later ad requests.
                MobileAds.setRequestConfiguration(requestConfiguration)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d("adsInit", "   AdsClass")

        }

        // The cast throws if Ads.instance is still null here. An interstitial for
        // R.string.Interstitial_set_Wp_frag is requested at once, so one may be ready before a
        // card is tapped.
        ads = Ads.instance as Ads
        ads!!.presenter()
            .loadAd(this, getString(R.string.Interstitial_set_Wp_frag), this)

    }

    /**
     * This callback, onAdLoaded and onAdClosed are left empty, so ad results have no effect on
     * this screen.
     */
    override fun onAdFailedToLoad() {

    }

    override fun onAdLoaded() {

    }

    /**
     * A null view or an unknown id matches no branch and does nothing. Each option branch
     * recolours first. The fragment swap, the interstitial and the analytics only happen when the
     * option differs from previousOption.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Option 1. Unlike options 2 and 3, its k_2 call sits inside the change check, so
            // repeated taps do not repeat it.
            R.id.cvsetwallpaper -> {
                SELECTED_OPTION = 1

                setWallpaperText?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.white
                    )
                )

                digitalClockText?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.icon_color
                    )
                )

                worldClockText?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.icon_color
                    )
                )
                moreClocksText?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.icon_color
                    )
                )

                // Tint the setWallpaperIcon drawable
                var drawable = setWallpaperIcon?.drawable ?: return
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(
                        this, R.color.white))

                // Tint the digitalClockIcon drawable
                drawable = digitalClockIcon?.drawable ?: return
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(
                        this, R.color.icon_color))

                // Tint the worldClockIcon drawable
                drawable = worldClockIcon?.drawable ?: return
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(
                        this, R.color.icon_color))

                // Tint the moreClocksIcon drawable
                drawable = moreClocksIcon?.drawable ?: return
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(
                        this, R.color.icon_color))

                // Example: previousOption is 2 and this card is tapped. SELECTED_OPTION becomes 1,
                // the values differ, previousOption is set to 1 and the fragment reloads. A second
                // tap then sees 1 == 1 and only recolours.
                if (previousOption != SELECTED_OPTION) {
                    previousOption = SELECTED_OPTION
                    // A new instance is created instead of reusing the old one, so the fragment
                    // starts from a fresh state.
                    fragmentSetwallpaper = SetWallpaperFragment()
                    showFragment(fragmentSetwallpaper)

                    val key1 = "snc_setWallpaperSetWP"
                    val key2 = "setWallpaperClick"
                    val value = "user allSetWallpaper"
                    k_2(this,  9).m(key1, key2, value)
                    // All three fragment options pass the same
                    // R.string.Interstitial_set_wallpaperMenu unit. They differ only in the
                    // callback object they hand to showInterstitial.
                    ads?.presenter()?.showInterstitial(
                        this,
                        SetWallpaperCallback(),
                        getString(R.string.Interstitial_set_wallpaperMenu),
                        this
                    )

                    // for logging selected content  selct content is a predefined event
                    eventParams?.run {
                        // item_id is "1" for every option, so only item_name tells the options
                        // apart in the logged events.
                        putString("item_id", "1")
                        putString("item_name", "SetWallpaper")

                    }

                    // logEvent receives the shared Bundle. It could be null only if onCreate
                    // returned before creating it.
                    analytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, eventParams)
                }
            }


            // Option 2. k_2 is called on every tap, even when the digital clock is already
            // selected.
            R.id.cvdigitalclock -> {
                SELECTED_OPTION = 2;

                val key1 = "snc_setWallpaperSetDIGI"
                val key2 = "setWallpaperDIGI"
                val value = "user select Digital Clock"
                k_2(this,  9).m(key1, key2, value)

                setWallpaperText?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.icon_color
                    )
                )

                digitalClockText?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.white
                    )
                )

                worldClockText?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.icon_color
                    )
                )
                moreClocksText?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.icon_color
                    )
                )

                // Tint the setWallpaperIcon drawable
                var drawable = setWallpaperIcon?.drawable ?: return
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(
                        this, R.color.icon_color))

                // Tint the digitalClockIcon drawable
                drawable = digitalClockIcon?.drawable ?: return
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(
                        this, R.color.white))

                // Tint the worldClockIcon drawable
                drawable = worldClockIcon?.drawable ?: return
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(
                        this, R.color.icon_color))

                // Tint the moreClocksIcon drawable
                drawable = moreClocksIcon?.drawable ?: return
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(
                        this, R.color.icon_color))

                // The same change check as option 1, with previousOption updated before the
                // fragment swap.
                if (previousOption != SELECTED_OPTION) {
                    previousOption = SELECTED_OPTION
                    fragmentDigitalClock = DigitalClockFragment()
                    showFragment(fragmentDigitalClock)
                    ads?.presenter()?.showInterstitial(
                        this,
                        DigitalClockCallback(),
                        getString(R.string.Interstitial_set_wallpaperMenu),
                        this
                    )

                    // for logging selected content  selct content is a predefined event
                    eventParams?.run {
                        putString("item_id", "1")
                        putString("item_name", "DigitalClock")

                    }

                    analytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, eventParams)
                }
            }


            // Option 3. Like option 2, k_2 is called on every tap, before the change check.
            R.id.cvworldclock -> {
                SELECTED_OPTION = 3;

                val key1 = "snc_setWallpaperSetWorld"
                val key2 = "setWorldClock"
                val value = "user World Clock"
                k_2(this,  9).m(key1, key2, value)
                setWallpaperText?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.icon_color
                    )
                )

                digitalClockText?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.icon_color
                    )
                )

                worldClockText?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.white
                    )
                )
                // moreClocksLabel and moreClocksText are the same view, so this sets the same text
                // as the other branches.
                moreClocksLabel?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.icon_color
                    )
                )

                // Tint the setWallpaperIcon drawable
                var drawable = setWallpaperIcon?.drawable ?: return
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(
                        this, R.color.icon_color))

                // Tint the digitalClockIcon drawable
                drawable = digitalClockIcon?.drawable ?: return
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(
                        this, R.color.icon_color))

                // Tint the worldClockIcon drawable
                drawable = worldClockIcon?.drawable ?: return
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(
                        this, R.color.white))

                // Tint the moreClocksIcon drawable
                drawable = moreClocksIcon?.drawable ?: return
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(
                        this, R.color.icon_color))

                // The same change check as the other fragment options. Switching here also loads a
                // new WorldClockFragment.
                if (previousOption != SELECTED_OPTION) {
                    previousOption = SELECTED_OPTION
                    worldclockfragment = WorldClockFragment()
                    showFragment(worldclockfragment)
                    ads?.presenter()?.showInterstitial(
                        this,
                        WorldClockCallback(),
                        getString(R.string.Interstitial_set_wallpaperMenu),
                        this
                    )
                    eventParams?.run {
                        putString("item_id", "1")
                        putString("item_name", "WorldClock")

                    }

                    // for logging selected content  selct content is a predefined event
                    analytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, eventParams)
                }
            }

            // Does not change SELECTED_OPTION or previousOption. After returning from
            // ClockCustomizeActivity, tapping the card that was selected before still counts as no
            // change.
            R.id.cvMoreClocks -> {
                // activeNetworkInfo and NetworkInfo.type are the older ConnectivityManager API.
                // activeNetworkInfo is null when no default network is active.
                val activeNetwork = (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                // Only a null activeNetwork gives the "No internet is available" string. Wifi and
                // mobile give their own labels, and any other type (ethernet, for example) gives
                // null.
                val isInternetAvailable = if (activeNetwork == null) "No internet is available"
                else when (activeNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> "Wifi enabled"
                    ConnectivityManager.TYPE_MOBILE -> "Mobile data enabled"
                    else -> null
                }
                // The check compares strings, so the null case for other network types counts as
                // connected and opens the activity.
                if (isInternetAvailable == "No internet is available") {
                    Toast.makeText(this, getString(R.string.connect_internet), Toast.LENGTH_SHORT).show() } else {

                    // startActivity is called before the recolouring below. If an icon has no
                    // drawable, the early return skips the k_2 call and the analytics, but the
                    // activity has already been launched.
                    var activityIntent = Intent(this, ClockCustomizeActivity::class.java)
                    startActivity(activityIntent)

                    setWallpaperText?.setTextColor(
                        ContextCompat.getColor(this, R.color.icon_color))
                    digitalClockText?.setTextColor(
                        ContextCompat.getColor(this, R.color.icon_color))
                    worldClockText?.setTextColor(
                        ContextCompat.getColor(this, R.color.icon_color))
                    moreClocksText?.setTextColor(
                        ContextCompat.getColor(this, R.color.white))

                    // Tint the setWallpaperIcon drawable
                    var drawable = setWallpaperIcon?.drawable ?: return
                    DrawableCompat.setTint(
                        drawable, ContextCompat.getColor(
                            this, R.color.icon_color))

                    // Tint the digitalClockIcon drawable
                    drawable = digitalClockIcon?.drawable ?: return
                    DrawableCompat.setTint(
                        drawable, ContextCompat.getColor(
                            this, R.color.icon_color))

                    // Tint the worldClockIcon drawable
                    drawable = worldClockIcon?.drawable ?: return
                    DrawableCompat.setTint(
                        drawable, ContextCompat.getColor(
                            this, R.color.icon_color))

                    // Tint the moreClocksIcon drawable
                    drawable = moreClocksIcon?.drawable ?: return
                    DrawableCompat.setTint(
                        drawable, ContextCompat.getColor(
                            this, R.color.white))
                }

                // This runs whether or not a network was found, so an offline tap still calls k_2
                // and logs "MoreClocksOnline" after the toast.
                val key1 = "snc_setWallpaperSetCustom"
                val key2 = "setCustomClock"
                val value = "user set Custom Clocks"
                k_2(this,  9).m(key1, key2, value)
                eventParams?.run {
                    putString("item_id", "1")
                    putString("item_name", "MoreClocksOnline")

                }

                // for logging selected content  selct content is a predefined event
                analytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, eventParams)
            }
        }
    }

    /**
     * Reapplies the saved theme each time the screen returns, so a colour changed on another
     * screen shows up here. It covers only the text, the status bar and gradient_border. The
     * cards, halfView and circle_morefeature keep the colours set in onCreate.
     */
    override fun onResume() {

        super.onResume()

        val BackgroundColorw = AppController.sharedPreferences?.getString("WHITETHEME", null)

        if (BackgroundColorw != null) {
            if (BackgroundColorw == "#FFFFFF") {
                setWallpaperText?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black
                    )
                )
                digitalClockText?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black
                    )
                )
                worldClockText?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black
                    )
                )
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.parseColor(BackgroundColorw)

                // Same rules as in onCreate: the layer with id R.id.shapename must be a
                // GradientDrawable, and the recolour changes the resource's shared state.
                val drawable = ContextCompat.getDrawable(this, R.drawable.gradient_border) as LayerDrawable?

                val colorchange =
                    drawable?.findDrawableByLayerId(R.id.shapename) as GradientDrawable
                colorchange.setColor(Color.parseColor(BackgroundColorw))

            } else {
                // Other theme colours update only the status bar here.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.parseColor(BackgroundColorw)

            }
        }
    }

    /**
     * Only the superclass runs, and this screen frees nothing of its own on low memory.
     */
    override fun onLowMemory() {
        super.onLowMemory()


    }

    /**
     * As above, any trim level is passed straight to the superclass.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)


    }

    /**
     * Nothing runs after an interstitial closes, because each fragment swap is committed before
     * showInterstitial is called.
     */
    override fun onAdClosed() {

    }
}
