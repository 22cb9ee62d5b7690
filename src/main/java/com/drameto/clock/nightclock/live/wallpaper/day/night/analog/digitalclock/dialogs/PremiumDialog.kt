/*
 * Shows a dismissible premium upgrade dialog that sells the single product night_clock1 through
 * BillingManager. onCreate inflates in_app_premium_dialog and builds a ContainerBinding. It then
 * creates the billing manager with a callback and wires the label click to start a purchase. A
 * completed purchase is handled on the main dispatcher. It stores the inApp flag in default shared
 * preferences and mirrors it in MainApplication.inApp. It then constructs an AdsInitializer,
 * dismisses the dialog and recreates the host activity. show records the screen name in
 * ScreenTracker and turns off AdUtils.validationEnabled.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import tracking.ScreenTracker
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ads.init.AdsInitializer
import app.ads2.AdUtils
import app.binding.ContainerBinding
import app.util2.AppUtils.logAnalyticsEvent
import app.util2.AppUtils.setClickAction
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainApplication
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.ui.listeners2.DismissListener
import billing.BillingCallback
import billing.BillingManager

class PremiumDialog(activity: FragmentActivity) : Dialog(activity) {

    /**
     * Stays null until onCreate runs, so click wiring and content setup depend on onCreate having
     * built it.
     */
    var binding: ContainerBinding? = null
    var billingManager: BillingManager? = null
    val activity: Activity = activity
    val inflater: LayoutInflater = activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * productIds and productTitles are handed to BillingManager together; onCreate adds one entry
     * to each, so index 0 pairs night_clock1 with an empty title.
     */
    val productIds = ArrayList<String>()
    val productTitles = ArrayList<String>()
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val root = inflater.inflate(R.layout.in_app_premium_dialog, null, false)

        // Each view lookup throws with the resource name if the ID is absent. removeAdText is also
        // checked this way, so the layout must contain it even though it is not passed to the
        // binding.
        val animationView = ViewBindings.findChildViewById<android.view.View>(root, R.id.animationView) as LottieAnimationView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.animationView))
        )

        val proceedBtn = ViewBindings.findChildViewById<android.view.View>(root, R.id.proceedBtn) as MaterialButton? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.proceedBtn))
        )

        val removeAdText = ViewBindings.findChildViewById<android.view.View>(root, R.id.removeAdText) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.removeAdText))
        )

        val upgradeText = ViewBindings.findChildViewById<android.view.View>(root, R.id.upgradeText) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.upgradeText))
        )
        binding = ContainerBinding(
            root as ConstraintLayout, animationView, proceedBtn, upgradeText, 0
        )

        setContentView(binding?.root ?: return)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The dismiss listener is created with this dialog and the argument 2.
        setOnDismissListener(DismissListener(this, 2))

        productIds.add("night_clock1")
        productTitles.add(String())

        billingManager = BillingManager(
            activity, productIds, productTitles, object : BillingCallback {
                // A failed purchase and a loaded product list are both ignored, so the dialog
                // stays open with no message on failure.
                override fun purchaseFailed() {}

                override fun productsLoaded(list: ArrayList<String>) {}

                override fun purchaseOrSubDone() {
                    logAnalyticsEvent("premium_dialog_purchaseOrSubDone", "purchaseOrSubDone")
                    // The purchase callback switches to Dispatchers.Main so the dismiss and
                    // activity.recreate calls run on the main thread, whichever thread the
                    // callback arrives on.
                    CoroutineScope(Dispatchers.Main).launch {
                        PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit().putBoolean("inApp", true)
                            .apply()
                        // The in-memory flag is set alongside the saved preference, so code
                        // reading either one sees the purchase before the restart.
                        MainApplication.inApp = true
                        AdsInitializer(activity, true, emptyList())
                        dismiss()
                        // Recreating the activity comes last, after the dialog is dismissed, so
                        // the screen rebuilds once the new inApp state is stored.
                        activity.recreate()
                    }
                }
            })

        setClickAction(binding?.label ?: return) {
            logAnalyticsEvent("PremiumDialogOneTime", "makingPurchase")
            // Without a network, the click only shows the no_internet toast and makePurchase is
            // never called.
            if (AdUtils.isNetworkAvailable(activity.applicationContext)) {
                billingManager?.makePurchase()
            } else {
                ActivityUtils.showToast(activity, activity.getString(R.string.no_internet))
            }
        }
    }

    override fun show() {
        super.show()
        ScreenTracker.currentScreenName = "PremiumDialog"
        // Setting these flags after super.show() means they change only when the dialog actually
        // becomes visible.
        AdUtils.validationEnabled = false
    }
}
