/*
 * Shows a full-width, content-height promotional dialog for a discounted deal and ties it to a
 * billing object for the product id "night_clock1". show() records the screen name in
 * ScreenTracker and sets AdUtils.validationEnabled to false. The dismiss listener set in onCreate
 * sets it back to true, so the flag stays false from show until any button, back press or outside
 * touch closes the dialog. onCreate builds the BillingManager with one-element name and title
 * lists and a callback that dismisses the dialog. The two close views dismiss directly, and the
 * buy view hands off to a separate listener that holds this dialog.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import tracking.ScreenTracker

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

import app.ads2.AdUtils
import billing.BillingManager
import app.binding.ListItemBinding
import app.util2.AppUtils.setClickAction as onClick
import kotlinx.coroutines.Job
import app.util2.AppUtils

class DiscountedDealDialog(activity2: FragmentActivity) : Dialog(activity2) {

    val activity: Activity = activity2
    var helper: Job? = null
    lateinit var adapter: BillingManager
    private val themeNames = java.util.ArrayList<String>()
    private val themeTitles = java.util.ArrayList<String>()

    /**
     * Inflated when the dialog is constructed, using the activity's layout inflater, so the views
     * already exist by the time onCreate and show run.
     */
    private val binding: ListItemBinding =
        ListItemBinding.inflate(activity2.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

    val screenName = "DiscountedDealDialog"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        setOnDismissListener {
            AdUtils.validationEnabled = true
        }

        AppUtils.loadImageInto(
            binding.thirdView as android.widget.ImageView,
            R.drawable.discounted_deal_img
        )

        AppUtils.loadImageInto(
            binding.fourthView as android.widget.ImageView,
            R.drawable.discounted_deal_percent
        )

        // The two lists stay paired by index: the product name at index 0 goes with the empty
        // title at index 0.
        themeNames.add("night_clock1")
        themeTitles.add("")
        adapter = BillingManager(activity, themeNames, themeTitles) {
            dismiss()
        }

        onClick(binding.firstView) {
            dismiss()
        }

        onClick(binding.titleView) {
            dismiss()
        }

        // Buy now starts the purchase of the deal's product.
        onClick(binding.secondView, DiscountedDealDialogClickListener3(this))
    }

    override fun show() {
        super.show()
        // Remember the screen currently shown
        ScreenTracker.currentScreenName = screenName
        AdUtils.validationEnabled = false
    }
}
