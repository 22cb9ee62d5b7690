/*
 * Hosts alarm, countdown and calendar screens behind a bottom navigation bar, swapping one
 * fragment into a shared container and logging each tab choice to Firebase Analytics. onCreate
 * reads preferences, prepares two interstitials, one from i_2 and one from the Facebook SDK, and
 * loads both only when billingProcessor.a("night_clock1") returns false. The click listener maps
 * item ids 4, 5 and 6 to names and branches on them. The calendar tab takes an ad path when
 * interstitialAd.a() is true. Otherwise it may show a rating dialog, then logs the choice and
 * shows the calendar. The three fragments are created once and reused on every switch.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Activities

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RatingBar
import android.widget.Toast

import androidx.fragment.app.Fragment

import b.j.b.b.a.d_2
import b.j.b.b.a.i_2

import com.etebarian.meowbottomnavigation.MeowBottomNavigation
import com.google.firebase.analytics.FirebaseAnalytics

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Base.BaseActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Fragments.AlarmFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Fragments.CalendarFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Fragments.CountdownFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

import d.m.a.s

class Set_AlaramBottomnav : BaseActivity() {
    /**
     * Set in onCreate from preferences and later used by showRateDialog to write its flag.
     */
    private var editor: SharedPreferences.Editor? = null
    private lateinit var interstitialAd: i_2
    private  var Finterstitial_ad:com.facebook.ads.InterstitialAd?=null
    private  var analytics:FirebaseAnalytics?=null
    /**
     * A single Bundle is reused for every tab event. Each event overwrites ITEM_ID and ITEM_NAME,
     * so it carries only the latest pair, and getBundle hands out this same instance.
     */
    private lateinit var bundle:Bundle
    /**
     * Built with the activity and passed again to showFragment on every alarm tab, so switching
     * back reuses this instance rather than making a new one.
     */
    private  var alarm_fragment: AlarmFragment = AlarmFragment()

    private var preferences: SharedPreferences? = null

    private var calendar_fragment: CalendarFragment = CalendarFragment()
    private var countdown_fragment: CountdownFragment = CountdownFragment()

    override val layoutId: Int
        get() = R.layout.activity_set__alaram_bottomnav

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)

        analytics=FirebaseAnalytics.getInstance(this)
        bundle=Bundle()


        // The preference file name comes from a string resource, so it is a different file from
        // the "myprefs" file used by Privacy_policy.
        preferences = getSharedPreferences(resources.getString(R.string.my_shared_prefrences), Context.MODE_PRIVATE)
        editor = preferences!!.edit()
        interstitialAd = i_2(this)
        interstitialAd.a(resources.getString(R.string.Interstitial_calendar_button))
        Finterstitial_ad= com.facebook.ads.InterstitialAd(this,resources.getString(R.string.facebook_Interstitial_calendar_button))
        // When a() returns true for "night_clock1", neither interstitial is loaded.
        if (!BaseActivity.Companion.getInstance().billingProcessor.a("night_clock1")) {
            loadInterstitialAd()
            Finterstitial_ad!!.loadAd()
        }

        val meowBottomNavigation = findViewById<MeowBottomNavigation>(R.id.bottomNavigation)
        // The ids 4, 5 and 6 given here must match the when branches in the click listener.
        meowBottomNavigation.a(MeowBottomNavigation.b_2(4,R.drawable.ic_setalarm))
        meowBottomNavigation.a(MeowBottomNavigation.b_2(5, R.drawable.ic_counter))
        meowBottomNavigation.a(MeowBottomNavigation.b_2(6, R.drawable.ic_calendar))
        // Marks id 4 as selected so the bar agrees with the alarm fragment shown next.
        meowBottomNavigation.a(4, true)
        //Initial fragment at first load
        showFragment(alarm_fragment)
        meowBottomNavigation.setOnClickMenuListener(object : Function1<MeowBottomNavigation.b_2, Unit> {
            override fun invoke(item: MeowBottomNavigation.b_2) {
                // Any id other than 4, 5 or 6 leaves name empty, so no branch matches and the
                // click does nothing.
                var name: String = ""
                when (item.b) {

                    4 -> name = "ALARM"
                    5 -> name = "COUNTDOWN"
                    6 -> name = "CANLENDAR"

                }
                if (name == "CANLENDAR") {
                    // In this branch no fragment is shown and nothing is logged.
                    // CalendarInterstitialAdListener is attached after the display call.
                    if (interstitialAd.a() && interstitialAd != null) {
                        if (interstitialAd.a()) {
                            interstitialAd.a.d()
                        } else {
                            Toast.makeText(this@Set_AlaramBottomnav, "Ad wasn't loaded.", Toast.LENGTH_SHORT).show()
                            loadInterstitialAd()
                        }

                        interstitialAd.a(CalendarInterstitialAdListener(this))
                    } else {
                        // The dialog appears on every calendar visit that skips the ad, for as
                        // long as IS_RATED is missing or false.
                        if(!preferences!!.getBoolean("IS_RATED",false)) {
                            showRateDialog()
                        }
                        // The ITEM_ID values are "6" for alarm, "7" for countdown and "8" for
                        // calendar.
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "8")
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,"SetAlarmscreen_Calendar")
                        analytics!!.a(FirebaseAnalytics.Event.SELECT_CONTENT,bundle)
                        showFragment(calendar_fragment)
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }
                }else if (name.equals("ALARM")) {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "6")
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,"SetAlarmscreen_Alarm")
                    analytics!!.a(FirebaseAnalytics.Event.SELECT_CONTENT,bundle)
                    showFragment(alarm_fragment)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

                } else if (name.equals("COUNTDOWN")) {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "7")
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,"SetAlarmscreen_Countdown")
                    analytics!!.a(FirebaseAnalytics.Event.SELECT_CONTENT,bundle)
                    showFragment(countdown_fragment)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
        })
    }

    /**
     * Sends a request only when both b() and a() return false. For example, if a() is already
     * true, the call does nothing.
     */
    fun loadInterstitialAd() {
        if (!interstitialAd.b()) {
            if (!(interstitialAd.a())) {
                val adRequestbuilder = d_2.a()
                adRequestbuilder.a.a("YOUR_TEST_DEVICE_ID")
                val adRequest = adRequestbuilder.a()
                // Request an ad
                interstitialAd.a.a(adRequest.a)
            }
        }
    }

    /**
     * These getters hand out the same instances the activity itself switches between, not copies.
     */
    fun getBundle(): Bundle {
        return bundle
    }

    fun getAlarmFragment(): AlarmFragment {
        return alarm_fragment
    }

    fun getCalendarFragment(): CalendarFragment {
        return calendar_fragment
    }

    fun getCountdownFragment(): CountdownFragment {
        return countdown_fragment
    }
    /**
     * Every tab switch goes through here, using R.id.frameContainer with a null tag, and the
     * change is committed straight away.
     */
    fun showFragment(fragment:Fragment){
        val fragmentTransaction: s = o().a()
        fragmentTransaction.a(R.id.frameContainer,fragment, null, 2)
        fragmentTransaction.a()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
    /**
     * This does not call super.onBackPressed(). Back is handled by f.a() followed by the fade.
     */
    override fun onBackPressed() {
        f.a()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun showRateDialog() {

        // The flag is written as soon as the dialog opens, before the user rates anything.
        editor!!.putBoolean("checkbolean_alrm", true)
        editor!!.apply()
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // setCancelable(false) stops the back key and outside taps from dismissing the dialog. The
        // OK button's RateDialogClickListener receives the dialog and rating bar.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_rate_me_dialog)
        val ratingBar = dialog.findViewById<RatingBar>(R.id.ratingBar)
        (dialog.findViewById<View>(R.id.dialogOkBtn) as Button).setOnClickListener(RateDialogClickListener(this, ratingBar, dialog))
        dialog.show()
    }
}
