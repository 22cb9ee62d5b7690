/*
 * onCreate lays out the dialog, creates a BillingManager for the single product id and wires the
 * three buttons to their listeners. A completed purchase saves the inApp flag in the default
 * preferences and in MainApplication.inApp, closes the dialog and recreates the activity. A failed
 * purchase or a product load changes nothing.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads2.AdUtils
import app.ui.listeners2.DismissListener
import app.util2.AppUtils.setClickAction
import billing.BillingCallback
import billing.BillingManager
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainApplication
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.ScreenTracker

/**
 * The "remove ads" dialog of the main screen: close, buy (through BillingManager) and privacy
 * policy; ad validation is off while it shows.
 */
class PremiumDialog2(activity: FragmentActivity) : Dialog(activity) {

    val activity: Activity = activity
    val screenName: String = "PremiumDialog2"
    var helper: Job? = null
    var adapter: BillingManager? = null
    private val productIds = ArrayList<String>()
    private val productTitles = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.remove_ads_dialog)
        // A transparent window background lets the layout's own shape show, and the width then
        // fills the screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setOnDismissListener(DismissListener(this, 1))

        // There is one product id with an empty title, and the two lists are passed to
        // BillingManager together.
        productIds.add("night_clock1")
        productTitles.add(String())
        adapter = BillingManager(activity, productIds, productTitles, object : BillingCallback {
            override fun purchaseFailed() {}

            override fun productsLoaded(list: ArrayList<String>) {}

            override fun purchaseOrSubDone() {
                // dismiss and recreate touch the UI, so this work runs on the main dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit().putBoolean("inApp", true)
                        .apply()
                    // apply writes to disk in the background, so the static flag is also set for
                    // the running process to see at once.
                    MainApplication.inApp = true
                    dismiss()
                    // Recreating the activity rebuilds its screens so that they read the new inApp
                    // state.
                    activity.recreate()
                }
            }
        })

        setClickAction(findViewById<View>(R.id.closeBtn), PremiumDialog2ClickListener11(this))
        setClickAction(findViewById<View>(R.id.purchaseBtn), PremiumDialog2ClickListener12(this))
        setClickAction(findViewById<View>(R.id.privacyPolicy), PremiumDialog2ClickListener13(this))
    }

    override fun show() {
        super.show()
        // This is done on every show rather than in onCreate, which a Dialog runs only on its
        // first show.
        ScreenTracker.currentScreenName = screenName
        AdUtils.validationEnabled = false
    }
}
