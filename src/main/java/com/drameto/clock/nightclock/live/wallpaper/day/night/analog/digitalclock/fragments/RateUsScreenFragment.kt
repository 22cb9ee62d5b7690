/*
 * Shows a rate-the-app screen. onCreateView inflates the binding and colours the bars, then wires
 * the back arrow, the submit view and the rating bar to this fragment, while onCreate registers a
 * back callback. Every exit path ends in handleBackClick; submit and high ratings first open the
 * store listing for this app's own package name. onRatingChanged also writes the isRated flag to
 * the default shared preferences, and onResume reports the screen to ScreenTracker.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.util2.AppUtils
import databinding.FragmentRateUsScreenBinding
import tracking.ScreenTracker

class RateUsScreenFragment : BaseFragment() , RatingBar.OnRatingBarChangeListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Nullable because it is only set in onCreateView; the safe calls below skip UI work while it
     * is null.
     */
    var binding: FragmentRateUsScreenBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRateUsScreenBinding.inflate(inflater, container, false)

        ActivityUtils.setFragmentBarColors(
            this,
            R.color.black_shade,
            R.color.black_shade
        )
        AppUtils.logAnalyticsEvent(
            "RateUsScreenFragment_onCreateView", "RateUsScreenFragment_onCreateView-->Called"
        )

        binding?.apply {
            backArrow.setOnClickListener {
                handleBackClick()
            }
            submitView.setOnClickListener {
                // Submit opens the store page for this app's package name, then leaves the screen
                // the same way the back arrow does.
                ScreenTracker.openStore(requireContext(), requireContext().packageName)
                handleBackClick()
            }
            ratingBar.onRatingBarChangeListener = this@RateUsScreenFragment

        }
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.logAnalyticsEvent(
            "RateUsScreenFragment_onCreate", "RateUsScreenFragment_onCreate-->Called"
        )
        super.onCreate(savedInstanceState)
        // The back lambda calls handleBackClick before logging, so a back press acts like the back
        // arrow plus an analytics event.
        registerBackCallback {
            handleBackClick()
            AppUtils.logAnalyticsEvent(
                "RateUsScreenFragment_BackPressed", "RateUsScreenFragment_BackPressed-->Called"
            )
        }
    }

    // A user rating of 3 or less hides the subtitle, details and rating bar and goes back;
    // a higher rating opens the store page. Either way the app is marked as rated.
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (ratingBar != null) {
            // Reads the bar's own rating rather than the rating argument: 3.0 takes this branch,
            // while 3.5 opens the store.
            if (ratingBar.rating <= 3) {
                // A low rating set in code does nothing here but still reaches the isRated write
                // below.
                if (fromUser) {
                    AppUtils.logAnalyticsEvent(
                        "RateUsScreenFragmentRatingLessThan3",
                        "RateUsScreenFragmentRatingLessThan3-->Called"
                    )
                    binding?.apply {
                        subtitleView.visibility = View.GONE
                        detailView.visibility = View.GONE
                        this.ratingBar.visibility = View.GONE
                    }
                    handleBackClick()
                    // If the context is null, this return also skips the isRated write at the end.
                    val message = context?.getString(R.string.thanks_for_your_response) ?: return
                    ActivityUtils.showFragmentToast(
                        this,
                        message
                    )
                }
            } else {
                // This branch does not check fromUser, so any rating above 3 opens the store.
                AppUtils.logAnalyticsEvent(
                    "RateUsScreenFragmentRatingGreaterThan3",
                    "RateUsScreenFragmentRatingGreaterThan3-->Called"
                )
                ScreenTracker.openStore(requireContext(), requireContext().packageName)
                handleBackClick()
            }
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("isRated", true).apply()
        }
    }

    override fun onResume() {
        context?.let {
            ScreenTracker.trackScreen(it, "RateUsScreenFragment")
        } ?: return
        super.onResume()
    }
}
