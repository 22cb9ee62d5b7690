/*
 * Asks the user for a star rating in a window as wide as the screen and as tall as its content. A
 * tap outside does not close it, but back press and the later and close buttons do. The rate
 * button is the only place the rating is read. show() clears the rating to 0 after each
 * super.show(), so a reopened dialog never keeps the previous choice.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.fragment.app.FragmentActivity
import tracking.ScreenTracker

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils.showToast

import app.binding.ShimmerAdBinding
import app.util2.AppUtils.setClickAction as onClick

/**
 * Rating dialog: a rating above 3 calls ScreenTracker.openStore with the package name, 1 to 3 shows a thank-you
 * toast, and 0 keeps the dialog open.
 */
class RateUsDialog(activity: FragmentActivity) : Dialog(activity) {

    private val activity: Activity = activity

    private val binding: ShimmerAdBinding =
        ShimmerAdBinding.inflate(activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(MATCH_PARENT,WRAP_CONTENT)
        setCancelable(true)
        setCanceledOnTouchOutside(false)

        fun cancelDialog() {
            dismiss()
        }

        onClick(binding.rateBtn) {

            // Any nonzero rating closes the dialog after its branch runs. A user who picks 2 sees
            // the thank-you toast and the dialog then closes, while 0 only shows the please-select
            // toast and leaves the dialog open for another try.
            val isReview = binding.ratingBar.rating == 0f

            if (!isReview) {
                if (binding.ratingBar.rating > 3) {
                    ScreenTracker.openStore(activity, activity.packageName)
                } else {
                    showToast(
                        activity, activity.getString(R.string.thanks_for_your_response)
                    )
                }
                cancelDialog()
            } else {
                showToast(
                    activity, activity.getString(R.string.please_select_rating)
                )
            }

        }

        onClick(binding.laterBtn) {
            cancelDialog()
        }

        onClick(binding.closeBtn) {
            cancelDialog()
        }
    }

    override fun show() {
        super.show()
        // Set after super.show(), which on the first call also runs onCreate. The binding exists
        // from construction, so the reset works on the first show and on every later one.
        binding.ratingBar.rating = 0f
    }
}
