/*
 * Builds the settings screen for the clock: checkbox groups pick the clock alignment and size,
 * switches turn the lock screen, wallpaper text and screen saver text on or off, and dialogs
 * choose a language or theme. onCreate finds the views, wires their listeners, colours the toolbar
 * and icons from the stored WHITETHEME value, and loads a native ad. onResume reads the same
 * preferences again, so the ticks and colours follow whatever another screen has stored. Each
 * clock choice is committed at once through one shared editor and also sets
 * LockScreenService.reinit. Picking a theme or closing the language dialog starts a fresh activity
 * and finishes this one, so the screen is rebuilt under the new settings.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.settings

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.InflateException
import android.view.View
import android.view.Window
import android.widget.AdapterView.OnItemClickListener
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.AppController
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

import java.util.Objects

import admob.AdInitListener
import advert.Ads
import base.BaseActivity
import callbacks.NativeAdCallback
import purchase.AdRemovalChecker
import utils.CollectionUtils

class SettingActivity : BaseActivity() {
    private lateinit var toolbar: Toolbar
    private lateinit var btnTheme: RelativeLayout
    private var centerCheckBox: CheckBox? = null
    private var topLeftCheckBox: CheckBox? = null
    private var topRightCheckBox: CheckBox? = null
    private var bottomLeftCheckBox: CheckBox? = null
    private var bottomRightCheckBox: CheckBox? = null
    private var size40CheckBox: CheckBox? = null
    private var size60CheckBox: CheckBox? = null
    private var size80CheckBox: CheckBox? = null
    private var size100CheckBox: CheckBox? = null
    private var languageLayout: RelativeLayout? = null
    private var removeAdsLayout: RelativeLayout? = null
    /**
     * Preferences file named by smart_clock_shared_prefrences; it holds the clock alignment and
     * clock size values read in onCreate and onResume and written by clickListener.
     */
    private var prefs: SharedPreferences? = null
    /**
     * Second preferences file; the wallpaper and screen saver switches write their booleans here.
     */
    private var myPrefs: SharedPreferences? = null
    /**
     * One editor created in onCreate and reused by every branch of clickListener; each branch
     * commits it straight away, so nothing is left pending between clicks.
     */
    private var prefsEditor: SharedPreferences.Editor? = null
    private var wallpaperSwitch: SwitchCompat? = null
    private var screenSaverSwitch: SwitchCompat? = null
    private var lockScreenSwitch: SwitchCompat? = null
    private var removeIconView: ImageView? = null
    private var uiColorView: ImageView? = null
    private var icon9View: ImageView? = null
    private var icon16View: ImageView? = null
    private var icon10View: ImageView? = null
    private var icon14View: ImageView? = null
    private var icon7View: ImageView? = null
    private var proButton: Button? = null
    private var icon1View: ImageView? = null
    /**
     * Holds the Ads instance that onCreate selects, so the native ad callback can reach its
     * nativeLoader after the load finishes.
     */
    private var adsHelper: Ads? = null
    private var enableTextView: TextView? = null

    /**
     * Runs the whole setup inside a try block, so an InflateException from the layout or any later
     * step prints its trace and finishes the activity instead of showing a half-built screen.
     */
    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_setting)

            prefs = getSharedPreferences(getString(R.string.smart_clock_shared_prefrences), Context.MODE_PRIVATE)
            prefsEditor = prefs?.edit()
            myPrefs = getSharedPreferences(resources.getString(R.string.my_shared_prefrences), Context.MODE_PRIVATE)
            myPrefs?.edit()
            centerCheckBox = findViewById(R.id.cbClockCenter)
            topRightCheckBox = findViewById(R.id.cbClockTopRight)
            topLeftCheckBox = findViewById(R.id.cbClockTopLeft)
            bottomRightCheckBox = findViewById(R.id.cbClockBottomRight)
            bottomLeftCheckBox = findViewById(R.id.cbClockBottomLeft)
            enableTextView = findViewById(R.id.tvEnable_38)

            // Shows the stored NAMETHEME name, or "Black" when none is stored; toString turns a
            // null from missing AppController.prefs into the text "null".
            findViewById<TextView>(R.id.defaultColor)?.text =
                AppController.prefs?.getString("NAMETHEME", "Black").toString()

            // Matches the stored language code from "mypref" (default "gb") against every language
            // item. If no code matches, the label keeps its layout text. If several match, the
            // last one wins.
            val preferences = getSharedPreferences("mypref", MODE_PRIVATE)
            for (item in CollectionUtils.languageItems) {
                if (item.code == preferences.getString("language", "gb").toString()) {
                    enableTextView?.setText(item.name)
                }
            }

            // These are click listeners, not checked-change listeners, so the isChecked calls
            // later in onCreate and onResume restore the ticks without writing anything back to
            // preferences.
            centerCheckBox?.setOnClickListener(clickListener)
            topRightCheckBox?.setOnClickListener(clickListener)
            topLeftCheckBox?.setOnClickListener(clickListener)
            bottomRightCheckBox?.setOnClickListener(clickListener)
            bottomLeftCheckBox?.setOnClickListener(clickListener)
            size100CheckBox = findViewById(R.id.cbClockSize100)
            size40CheckBox = findViewById(R.id.cbClockSize40)
            // The box with id cbClockSize50 is kept as size60CheckBox and stores "60", which
            // matches the "60" case in the size lookups below.
            size60CheckBox = findViewById(R.id.cbClockSize50)
            size80CheckBox = findViewById(R.id.cbClockSize80)
            removeAdsLayout = findViewById(R.id.btnRemoveAds)
            languageLayout = findViewById(R.id.btnLanguage)
            removeIconView = findViewById(R.id.removeicon)
            uiColorView = findViewById(R.id.ivuicolor)
            btnTheme = findViewById(R.id.btnTheme)
            toolbar = findViewById(R.id.toolbar)
            proButton = findViewById(R.id.getpro)
            icon16View = findViewById(R.id.icon16)
            icon10View = findViewById(R.id.icon10)
            icon14View = findViewById(R.id.icon14)
            icon1View = findViewById(R.id.icon1)
            icon9View = findViewById(R.id.icon9)
            icon7View = findViewById(R.id.icon7)

            size100CheckBox?.setOnClickListener(clickListener)
            size40CheckBox?.setOnClickListener(clickListener)
            size60CheckBox?.setOnClickListener(clickListener)
            size80CheckBox?.setOnClickListener(clickListener)
            screenSaverSwitch = findViewById(R.id.removeScreenSaverSwitch)
            lockScreenSwitch = findViewById(R.id.disablelockscreeSwitch)
            wallpaperSwitch = findViewById(R.id.removeWallpaperSwitch)

            languageLayout?.setOnClickListener {

                showLanguageDialog()

            }
            btnTheme.setOnClickListener {
                showThemeDialog()
            }
            // Turning the switch on saves the enabled state first and then asks for the user's
            // consent. On API 29 and up this is a RoleManager role request with request code 12;
            // below that it is an activity started for a custom action. Turning it off stops
            // LockScreenService before it saves the disabled state.
            lockScreenSwitch?.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    AppController.getInstance()?.setLockscreenEnableDisable(b)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val roleManager =
                            getSystemService(ROLE_SERVICE) as RoleManager?
                        val roleRequestIntent =
                            roleManager!!.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                        // The !! on roleManager throws if the system returns no RoleManager.
                        startActivityForResult(roleRequestIntent, 12)
                    } else {
                        val showKeyguard = Intent("com.clam.device.admin.SHOW_LOCK")
                        startActivity(showKeyguard)
                    }
                } else {
                    stopService(Intent(this, LockScreenService::class.java))
                    AppController.getInstance()?.setLockscreenEnableDisable(b)
                }
            }
            // commit writes synchronously, so the new flag is already on disk when the broadcast
            // carrying the same boolean goes out.
            wallpaperSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                val myPrefsEditor = myPrefs?.edit()
                myPrefsEditor?.putBoolean(Constants.REMOVE_WALLPAPER_TEXT, isChecked)
                myPrefsEditor?.commit()
                val intent = Intent(Constants.WALLPAPER_SERVICE_BROADCAST)
                intent.putExtra(Constants.REMOVE_WALLPAPER_TEXT, isChecked)
                sendBroadcast(intent)
            }
            // Only stores the flag; unlike the wallpaper switch, no broadcast is sent.
            screenSaverSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                val myPrefsEditor = myPrefs?.edit()
                myPrefsEditor?.putBoolean(Constants.REMOVE_SCREEN_SAVER_TEXT, isChecked)
                myPrefsEditor?.commit()
            }

            // Both purchase entry points are hidden when AdRemovalChecker reports ads as removed,
            // and shown otherwise.
            val checker = AdRemovalChecker(this)
            if (checker.isRemoved(this)) {
                removeAdsLayout?.visibility = View.GONE
                proButton?.visibility = View.GONE
            } else {
                removeAdsLayout?.visibility = View.VISIBLE
                proButton?.visibility = View.VISIBLE
            }


            // Opens PremiumActivity and then asks a new Ads object for an interstitial; both
            // listener callbacks are empty, so the ad result changes nothing here.
            removeAdsLayout?.setOnClickListener {
                val intent = Intent(this, PremiumActivity::class.java)
                startActivity(intent)
                Ads(application).showInterstitial(object : Ads.AdListeners {
                    override fun onAdClosed() {
                    }

                    override fun onAdFailed() {
                    }

                })
            }
            proButton?.setOnClickListener {
                val intent = Intent(this, PremiumActivity::class.java)
                startActivity(intent)
                Ads(application).showInterstitial(object : Ads.AdListeners {
                    override fun onAdClosed() {
                    }

                    override fun onAdFailed() {
                    }

                })
            }

            // A null WHITETHEME leaves the toolbar and icons with their layout colours. Any other
            // value must be a string Color.parseColor accepts, because the catch below handles
            // only InflateException.
            val pref = AppController.prefs?.getString("WHITETHEME", null)
            if (pref != null) {
                // Gives the title contrast: the white theme colour gets a black title, and every
                // other colour, for example "#1B1C1F", gets a white title.
                if (pref == "#FFFFFF") {
                    toolbar.setTitleTextColor(Color.parseColor("#000000"))
                } else {
                    toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"))
                }
                toolbar.setBackgroundColor(Color.parseColor(pref))
                // Recolours the layer with id your_shape inside bordergren; the cast to
                // GradientDrawable throws if that layer is missing.
                val layerDrawable = ContextCompat.getDrawable(this, R.drawable.bordergren) as LayerDrawable?
                val unwrappedDrawable =
                    layerDrawable?.findDrawableByLayerId(R.id.your_shape)

                val shape = unwrappedDrawable as GradientDrawable
                shape.setColor(Color.parseColor(pref))

                // a missing icon drawable ends the setup here
                DrawableCompat.setTint(removeIconView?.drawable ?: return, Color.parseColor(pref))
                DrawableCompat.setTint(icon1View?.drawable ?: return, Color.parseColor(pref))
                DrawableCompat.setTint(icon7View?.drawable ?: return, Color.parseColor(pref))
                DrawableCompat.setTint(uiColorView?.drawable ?: return, Color.parseColor(pref))
                DrawableCompat.setTint(icon9View?.drawable ?: return, Color.parseColor(pref))
                DrawableCompat.setTint(icon10View?.drawable ?: return, Color.parseColor(pref))
                DrawableCompat.setTint(icon16View?.drawable ?: return, Color.parseColor(pref))
                DrawableCompat.setTint(icon14View?.drawable ?: return, Color.parseColor(pref))
            }

            // Ticks the saved size box, defaulting to "100" when nothing is stored; a value
            // outside the four cases, such as "55", ticks the 40 box.
            when (prefs?.getString(getString(R.string.clock_size_value), "100")) {
                "100" -> size100CheckBox?.isChecked = true
                "80" -> size80CheckBox?.isChecked = true
                "60" -> size60CheckBox?.isChecked = true
                "40" -> size40CheckBox?.isChecked = true
                else -> size40CheckBox?.isChecked = true
            }

            val nativeAdView = findViewById<FrameLayout>(R.id.native_ad_setting)
            val adViewText = findViewById<TextView>(R.id.adViewText)
            // Ad setup runs only while no shared Ads instance exists. It installs Ads.defaultAds,
            // initialises MobileAds and registers the listed test device IDs. An exception from
            // the SDK calls is printed and does not stop the screen.
            if (Ads.adsInstance == null) {
                Ads.adsInstance = Ads.defaultAds
                try {
                    MobileAds.initialize(applicationContext, AdInitListener)
                    val testDevices = listOf(
                        "A21B577BF303C9E520B6FA1835F43293", "5D968B4D7F8F3DCFB918466081B3453C",
                        "9F0C25ED02E1F05E80D27B5E28D48CAC"
                    )
                    val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDevices)
                        .build()
                    MobileAds.setRequestConfiguration(configuration)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                Log.d("adsInit", "   AdsClass")
            }

            // Cast succeeds because the block above fills adsInstance when it was null.
            val ads = Ads.adsInstance as Ads
            adsHelper = ads
            // When native ads are disabled, no request is made and the ad container and
            // placeholder keep their layout visibility.
            if (Ads.nativeEnabled) {
                ads.nativeLoader.loadNative(
                    this,
                    getString(R.string.native_setting),
                    object : NativeAdCallback {
                        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                            // The load is asynchronous, so the callback skips inflating into an
                            // activity that is already finishing or destroyed.
                            if (!this@SettingActivity.isDestroyed && !this@SettingActivity.isFinishing) {
                                val adView =
                                    layoutInflater.inflate(R.layout.ad_native_main, null) as NativeAdView
                                val helper = adsHelper
                                if (helper != null) {
                                    // A null nativeAd returns before the container is touched, so
                                    // the placeholder stays visible; when adsHelper is null the
                                    // inflated view is still shown, just not populated.
                                    helper.nativeLoader.populate(nativeAd ?: return, adView)
                                }
                                // Hides the placeholder text, then replaces any earlier ad view in
                                // the container so only one ad is shown.
                                adViewText.visibility = View.GONE
                                nativeAdView.visibility = View.VISIBLE
                                nativeAdView?.removeAllViews()
                                nativeAdView?.addView(adView)
                            }
                        }

                        // Failure and error take the same path: both the placeholder text and the
                        // container are hidden, so the ad area collapses.
                        override fun onNativeAdFailed(string: String) {
                            adViewText.visibility = View.GONE
                            nativeAdView.visibility = View.GONE
                        }

                        override fun onNativeAdError(loadAdError: LoadAdError) {
                            adViewText.visibility = View.GONE
                            nativeAdView.visibility = View.GONE
                        }
                    })
            }
        } catch (e: InflateException) {
            // finish plus return keeps the rest of setup from running on views that never
            // inflated.
            e.printStackTrace()
            finish()
            return
        }
    }


    /**
     * Re-reads alignment, size, lock screen state and theme colour each time the screen returns,
     * so changes made elsewhere show up without recreating the activity.
     */
    override fun onResume() {
        super.onResume()
        // An empty or unknown alignment, including the "" default, ticks the centre box.
        when (prefs?.getString(
            getString(R.string.clock_alignment_value),
            ""
        )) {
            "center" ->
                centerCheckBox?.isChecked = true
            "top_right" ->
                topRightCheckBox?.isChecked = true
            "top_left" ->
                topLeftCheckBox?.isChecked = true
            "bottom_right" ->
                bottomRightCheckBox?.isChecked = true
            "bottom_left" ->
                bottomLeftCheckBox?.isChecked = true
            else -> centerCheckBox?.isChecked = true
        }
        when (prefs?.getString(getString(R.string.clock_size_value), "100")) {
            "100" -> size100CheckBox?.isChecked = true
            "80" -> size80CheckBox?.isChecked = true
            "60" -> size60CheckBox?.isChecked = true
            "40" -> size40CheckBox?.isChecked = true
            else -> size40CheckBox?.isChecked = true
        }
        val pref = AppController.prefs?.getString("WHITETHEME", null)
        // LOCKSCREEN_ON defaults to true, so the switch shows on when the key has never been
        // stored; a null result from missing AppController.prefs shows it off.
        val variab: Boolean? = AppController.prefs?.getBoolean("LOCKSCREEN_ON", true)
        Log.d("LockScreen", "init_view: $variab")
        if (variab == true) {
            // Setting isChecked calls the checked-change listener from onCreate whenever the state
            // actually changes, so restoring "on" over an unchecked switch also runs the enabling
            // branch and its consent request.
            lockScreenSwitch?.isChecked = variab
        } else {
            lockScreenSwitch?.isChecked = false
        }

        if (pref != null) {
            if (pref == "#FFFFFF") {
                toolbar.setTitleTextColor(Color.parseColor("#000000"))
            } else {
                toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"))
            }
            toolbar.setBackgroundColor(Color.parseColor(pref))
            val layerDrawable = ContextCompat.getDrawable(this, R.drawable.bordergren) as LayerDrawable?
            val unwrappedDrawable =
                layerDrawable?.findDrawableByLayerId(R.id.your_shape)

            val shape = unwrappedDrawable as GradientDrawable
            shape.setColor(Color.parseColor(pref))

        }
        // With no stored theme colour the icons are tinted white; for example a stored "#1B1C1F"
        // tints them that dark grey instead.
        val color =
            if (pref != null) Color.parseColor(pref) else Color.parseColor("#FFFFFF")
        // A missing drawable on any icon returns from onResume at that point, leaving the later
        // icons untinted.
        DrawableCompat.setTint(removeIconView?.drawable ?: return, color)
        DrawableCompat.setTint(icon1View?.drawable ?: return, color)
        DrawableCompat.setTint(icon7View?.drawable ?: return, color)
        DrawableCompat.setTint(uiColorView?.drawable ?: return, color)
        DrawableCompat.setTint(icon9View?.drawable ?: return, color)
        DrawableCompat.setTint(icon10View?.drawable ?: return, color)
        DrawableCompat.setTint(icon16View?.drawable ?: return, color)
    }

    /**
     * Shows a non-cancelable grid of six themes; picking one saves it and leaves through
     * checkTheUsedCoulr, and the button restarts this screen with the saved theme.
     */
    private fun showThemeDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_theme_setting)
        Objects.requireNonNull<Window>(dialog.window).setBackgroundDrawableResource(
            R.drawable.rounded_dialog
        )
        dialog.setCancelable(false)
        dialog.show()
        val themeItemList: MutableList<ThemeItem> = ArrayList()
        themeItemList.add(ThemeItem(R.drawable.ic_autumn, "AUTUMN"))
        themeItemList.add(ThemeItem(R.drawable.ic_marin, "MARIN"))
        themeItemList.add(ThemeItem(R.drawable.ic_spring, "SPRING"))
        themeItemList.add(ThemeItem(R.drawable.ic_sunset, "TURQUOISIA"))
        themeItemList.add(ThemeItem(R.drawable.ic_light, "LIGHT"))
        themeItemList.add(ThemeItem(R.drawable.ic_dark, "DARK"))

        // Reads the current theme, defaulting to "Black".
        val theme =
            AppController.getInstance()?.getString("THEME", "Black").toString()

        // sortBy is stable and false sorts before true, so the item whose name equals the current
        // theme moves to the front and the rest keep their order. For example "DARK" gives DARK,
        // AUTUMN, MARIN, SPRING, TURQUOISIA, LIGHT; "Black" matches no item, so the order is
        // unchanged.
        themeItemList.sortBy { it.themeName != theme }

        val adapter = ThemeAdapter(themeItemList, this, true, theme)
        val gridView: GridView = dialog.findViewById(R.id.theme_grid)
        val txt_dialog: TextView = dialog.findViewById(R.id.txt_dialog)
        gridView.adapter = adapter
        val cancel: Button = dialog.findViewById(R.id.ok_theme)
        // Tints the button and heading with the colour toColors gives for the current theme name.
        cancel.backgroundTintList = ColorStateList.valueOf(theme.toColors())
        txt_dialog.setTextColor(theme.toColors())
        // pos indexes the sorted list the adapter was built from, so it maps to the tapped item.
        gridView.onItemClickListener =
            OnItemClickListener { parent, view, pos, id ->
                val currentTheme = themeItemList[pos]
                // The !! calls throw if AppController has no instance, or for the later calls, if
                // its theme is null.
                AppController.getInstance()!!.saveString("THEME", currentTheme.themeName)
                cancel.backgroundTintList = ColorStateList.valueOf(AppController.getInstance()!!.theme!!.toColors())
                txt_dialog.setTextColor(AppController.getInstance()!!.theme!!.toColors())

                // Saving happens before this call because checkTheUsedCoulr reads the theme back
                // from AppController to choose colours.
                checkTheUsedCoulr()
            }

        // Rebuilds the screen: starts a new SettingActivity with the "frompro" extra and finishes
        // this one, so the layout is inflated again under the saved theme.
        cancel.setOnClickListener {
            Ads.appOpenManagers = true
            val theme = AppController.getInstance()?.getString("THEME", "Black").toString()
            setTheme(if (theme == "Black") R.style.DarkTheme else R.style.LightTheme)
            val refresh = Intent(this, SettingActivity::class.java)
            refresh.putExtra("frompro", true)
            startActivity(refresh)
            finish()
        }
    }

    /**
     * Applies a freshly saved theme. "Black" maps to "#1B1C1F" and every other name to "#FFFFFF".
     * It updates the theme label, sets that colour as the colour ID, then hands control to
     * MainActivity with CHANGETHEME and finishes this screen.
     */
    private fun checkTheUsedCoulr() {
        val whiteOrDarkColor1 = when (AppController.getInstance()!!.theme) {
            "Black" -> "#1B1C1F"
            else -> "#FFFFFF"
        }
        findViewById<TextView>(R.id.defaultColor)?.text = AppController.getInstance()!!.theme.toString()
        // The !! on str throws if getColorID returns null or AppController has no instance; the
        // length is counted after the "#" characters are removed, so "#FFFFFF" gives 6.
        val str = AppController.getInstance()?.getColorID()?.replace("#", "")
        val size: Int = str!!.length

        if (size <= 7) {
            AppController.getInstance()?.setColorID(whiteOrDarkColor1)
        }

        // change main colors
        AppController.getInstance()?.setColorID(whiteOrDarkColor1)
        AppController.getInstance()?.setColorID(whiteOrDarkColor1)
        AppController.getInstance()?.setColorID(whiteOrDarkColor1)
        AppController.getInstance()?.setColorID(whiteOrDarkColor1)
        AppController.getInstance()?.setColorID(whiteOrDarkColor1)
        AppController.getInstance()?.setColorID(whiteOrDarkColor1)
        setTheme(if (AppController.getInstance()!!.theme== "Black") R.style.DarkTheme else R.style.LightTheme)
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity in the task forward
        // instead of stacking a new one, and the CHANGETHEME extra is delivered with the intent.
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("CHANGETHEME", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
        finish()
    }

    /**
     * Shows a non-cancelable language list in a RecyclerView; closing it goes through an
     * interstitial and then restarts this screen.
     */
    private fun showLanguageDialog() {
        val dialog = Dialog(this)

        dialog.setContentView(R.layout.dialog_language_settings)

        Objects.requireNonNull<Window>(dialog.window)
            .setBackgroundDrawableResource(R.drawable.rounded_dialog)
        dialog.setCancelable(false)

        dialog.show()


        val btncancel: Button = dialog.findViewById(R.id.cancelBtn)

        // Read once when the dialog opens; the ad callback below reuses this value to pick the
        // style, so it does not re-read the theme.
        val theme = AppController.getInstance()?.getString("THEME", "Black").toString()
        btncancel.backgroundTintList = ColorStateList.valueOf(theme.toColors())
        val listView = dialog.findViewById<RecyclerView>(R.id.language_list)
        listView.setLayoutManager(LinearLayoutManager(this))
        // The adapter gets the shared languageItems list itself, the same list onCreate searches
        // for the language label.
        val adapter = LanguageDialogAdapter(this, CollectionUtils.languageItems, false, true)
        listView.setAdapter(adapter)

        // Closing the language dialog and refreshing this screen happen in onAdClosed. When
        // the interstitial fails, the same path runs.
        btncancel.setOnClickListener {
            Ads.appOpenManagers = true
            Ads(application).showInterstitial(object : Ads.AdListeners {
                override fun onAdClosed() {
                    dialog.dismiss()
                    setTheme(if (theme == "Black") R.style.DarkTheme else R.style.LightTheme)

                    val refresh = Intent(
                        this@SettingActivity,
                        SettingActivity::class.java
                    )
                    refresh.putExtra("frompro", true)


                    startActivity(refresh)


                    finish()


                }

                // Sends a failed interstitial into onAdClosed, so the dialog still closes and the
                // screen still refreshes when no ad is shown.
                override fun onAdFailed() {
                    onAdClosed()
                }

            })


        }
    }

    /**
     * Ends only this activity; super.onBackPressed is not called.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Shared handler for all nine clock boxes. A tap that leaves a box ticked stores its value and
     * makes it the only ticked box. Every tap, including one that unticks a box, commits "call" =
     * true, sets LockScreenService.reinit to Constants.YES and reports RESULT_OK. An untick leaves
     * the stored value as it was.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v: View ->
        when (v.id) {
            R.id.cbClockTopRight -> {
                // isChecked already shows the state after the tap, because a CheckBox toggles
                // before its click listener runs.
                if (topRightCheckBox!!.isChecked) {
                    prefsEditor!!.putString(
                        getString(R.string.clock_alignment_value),
                        "top_right"
                    )
                    uncheckAllExcept(topRightCheckBox)
                }
                LockScreenService.reinit = Constants.YES
                prefsEditor!!.putBoolean("call", true)
                // commit writes the alignment and "call" together, synchronously, before the
                // result is set.
                prefsEditor!!.commit()
                setResult(RESULT_OK)
            }
            R.id.cbClockTopLeft -> {
                if (topLeftCheckBox!!.isChecked) {
                    prefsEditor!!.putString(
                        getString(R.string.clock_alignment_value),
                        "top_left"
                    )
                    uncheckAllExcept(topLeftCheckBox)
                }
                LockScreenService.reinit = Constants.YES
                prefsEditor!!.putBoolean("call", true)
                prefsEditor!!.commit()
                setResult(RESULT_OK)
            }
            R.id.cbClockBottomRight -> {
                if (bottomRightCheckBox!!.isChecked) {
                    prefsEditor!!.putString(
                        getString(R.string.clock_alignment_value),
                        "bottom_right"
                    )
                    uncheckAllExcept(bottomRightCheckBox)
                }
                LockScreenService.reinit = Constants.YES
                prefsEditor!!.putBoolean("call", true)
                prefsEditor!!.commit()
                setResult(RESULT_OK)
            }
            R.id.cbClockBottomLeft -> {
                if (bottomLeftCheckBox!!.isChecked) {
                    prefsEditor!!.putString(
                        getString(R.string.clock_alignment_value),
                        "bottom_left"
                    )
                    uncheckAllExcept(bottomLeftCheckBox)
                }
                LockScreenService.reinit = Constants.YES
                prefsEditor!!.putBoolean("call", true)
                prefsEditor!!.commit()
                setResult(RESULT_OK)
            }
            R.id.cbClockCenter -> {
                if (centerCheckBox!!.isChecked) {
                    prefsEditor!!.putString(getString(R.string.clock_alignment_value), "center")
                    uncheckAllExcept(centerCheckBox)
                }
                LockScreenService.reinit = Constants.YES
                prefsEditor!!.putBoolean("call", true)
                prefsEditor!!.commit()
                setResult(RESULT_OK)
            }
            R.id.cbClockSize100 -> {
                if (size100CheckBox!!.isChecked) {
                    prefsEditor!!.putString(getString(R.string.clock_size_value), "100")
                    uncheckAllExcept(size100CheckBox)
                }
                prefsEditor!!.putBoolean("call", true)
                LockScreenService.reinit = Constants.YES
                prefsEditor!!.commit()
                setResult(RESULT_OK)
            }
            R.id.cbClockSize80 -> {
                if (size80CheckBox!!.isChecked) {
                    prefsEditor!!.putString(getString(R.string.clock_size_value), "80")
                    uncheckAllExcept(size80CheckBox)
                }
                prefsEditor!!.putBoolean("call", true)
                LockScreenService.reinit = Constants.YES
                prefsEditor!!.commit()
                setResult(RESULT_OK)
            }
            // Comes from the box with id cbClockSize50 and stores "60".
            R.id.cbClockSize50 -> {
                if (size60CheckBox!!.isChecked) {
                    prefsEditor!!.putString(getString(R.string.clock_size_value), "60")
                    uncheckAllExcept(size60CheckBox)
                }
                prefsEditor!!.putBoolean("call", true)
                LockScreenService.reinit = Constants.YES
                prefsEditor!!.commit()
                setResult(RESULT_OK)
            }
            R.id.cbClockSize40 -> {
                if (size40CheckBox!!.isChecked) {
                    prefsEditor!!.putString(getString(R.string.clock_size_value), "40")
                    uncheckAllExcept(size40CheckBox)
                }
                prefsEditor!!.putBoolean("call", true)
                LockScreenService.reinit = Constants.YES
                prefsEditor!!.commit()
                setResult(RESULT_OK)
            }
            else -> {
            }
        }
    }

    /**
     * A null checkItem returns before any box is touched. Otherwise every alignment and size box
     * is unticked and checkItem alone is ticked again; the !! calls throw if any of the nine boxes
     * was not found in the layout.
     */
    private fun uncheckAllExcept(checkItem: CheckBox?) {
        if (checkItem == null) {
            return
        }
        centerCheckBox!!.isChecked = false
        topRightCheckBox!!.isChecked = false
        topLeftCheckBox!!.isChecked = false
        bottomRightCheckBox!!.isChecked = false
        bottomLeftCheckBox!!.isChecked = false
        size100CheckBox!!.isChecked = false
        size60CheckBox!!.isChecked = false
        size80CheckBox!!.isChecked = false
        size40CheckBox!!.isChecked = false
        checkItem.isChecked = true
    }

    companion object {
        const val NO_SELECTION = 0
    }
}
