/*
 * Shows a full-screen premium offer dialog with a crown image and ties it to a billing object for
 * the product id "night_clock1". show() records "PremiumDialog" in ScreenTracker and sets
 * AdUtils.validation to false. The dismiss listener registered in onCreate sets it back to true,
 * so every way of closing the dialog restores the flag. onCreate builds the BillingHelper with
 * one-element name and title lists and a callback that dismisses the dialog.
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
import billing.BillingHelper
import databinding.PremiumScreenDialogBinding
import app.util2.AppUtils.setClickAction as onClick
import tasks.BackgroundTask
import app.util2.AppUtils

import java.util.ArrayList

class PremiumScreenDialogNew(activity2: FragmentActivity) : Dialog(activity2) {

    private val activity: Activity = activity2
    private var helper: BackgroundTask? = null
    private lateinit var adapter: BillingHelper
    private val themeNames = ArrayList<String>()
    private val themeTitles = ArrayList<String>()

    private val binding: PremiumScreenDialogBinding =
        PremiumScreenDialogBinding.inflate(activity2.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

    private val screenName = "PremiumDialog"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // MATCH_PARENT in both directions makes the window cover the screen, where the other
        // dialogs here wrap their height to the content.
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Every close path ends in dismiss() and so reaches this listener: the close, purchase and
        // privacy views, the billing callback, back press and outside touch.
        setOnDismissListener {
            AdUtils.validation = true
        }

        AppUtils.loadImageInto(
            binding.crownImg,
            R.drawable.premium_screen_icon
        )

        themeNames.add("night_clock1")
        themeTitles.add("")
        adapter = BillingHelper(activity, themeNames, themeTitles) {
            dismiss()
        }

        onClick(binding.closeBtn){
            dismiss()
        }

        onClick(binding.purchaseBtn){
            dismiss()
        }

        onClick(binding.privacyPolicy){
            dismiss()
        }


    }


    /**
     * Recorded after super.show(), so ScreenTracker.currentScreenName names this screen only once it is visible.
     */
    override fun show() {
        super.show()
        // Remember the screen currently shown
        ScreenTracker.currentScreenName = screenName
        AdUtils.validation = false
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
