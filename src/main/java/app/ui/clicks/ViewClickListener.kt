/*
 * Routes clicks from several screens through one View.OnClickListener. kind selects the branch,
 * and target is cast to the screen type that branch expects, so pairing a kind with the wrong
 * target throws ClassCastException on click. Each branch logs an analytics event first, then pages
 * a ViewPager, navigates, or clears a text field. Any kind not listed, including 0, falls through
 * to the time-zone dialog branch.
 */
package app.ui.clicks

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import app.ads2.AdUtils
import app.prefs.PreferenceStore2
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainApplication
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOnActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.interstitialEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.previewAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.settingsAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.setupOpenAppAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.PrivacyFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmAddNewFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmMenuFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.intro_fragment.IntroFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.world_clock.SelectTimeZoneDialog

class ViewClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as LockScreenOnActivity).let { act ->
                AppUtils.logAnalyticsEvent("LockScreenOnActivity_clickForth", "onCreate:clickForth->Click")
                // When the binding or pager is missing, the click returns with no UI change,
                // although the event above has already been logged.
                val raw = act.binding?.firstItemView as ViewPager? ?: return
                // Visibility is decided from the page before moving: pressing on page 5 hides the
                // arrow while moving to page 6, and pressing on page 4 shows it.
                val currentItem = raw.currentItem
                // the forward arrow is hidden while the last page is showing
                if (currentItem == 5)
                    (act.binding?.progressView as ImageView?)?.visibility = View.INVISIBLE
                else
                    (act.binding?.progressView as ImageView?)?.visibility = View.VISIBLE
                // Each press advances exactly one page; on page 6 or beyond no branch matches and
                // the pager stays put.
                when (currentItem) {
                    0 -> (act.binding?.firstItemView as ViewPager?)?.setCurrentItem(1)
                    1 -> (act.binding?.firstItemView as ViewPager?)?.setCurrentItem(2)
                    2 -> (act.binding?.firstItemView as ViewPager?)?.setCurrentItem(3)
                    3 -> (act.binding?.firstItemView as ViewPager?)?.setCurrentItem(4)
                    4 -> (act.binding?.firstItemView as ViewPager?)?.setCurrentItem(5)
                    5 -> (act.binding?.firstItemView as ViewPager?)?.setCurrentItem(6)
                }
            }
            2 -> (target as PrivacyFragment).let { f ->
                AppUtils.logAnalyticsEvent("privacy_screen_to_main", "movingFromPrivacyToMain")
                // The privacy flag, the interstitial flag and the open-app ad setup are all done
                // before navigating, so the main screen starts with them in place.
                f.sharedInterface.put("isPrivacy", true)
                AdUtils.interstitialFlag = true
                // Skipped when the fragment has no activity; navigation still happens.
                f.activity?.let { act -> act.setupOpenAppAd() }
                NavHostFragment.findNavController(f).navigate(R.id.mainAppFragment, null)
            }
            3 -> (target as AlarmAddNewFragment).let { f ->
                AppUtils.logAnalyticsEvent("alarmClock_alarmClock_addAlarm_arrowBack", "alarmClock_alarmClock_addAlarm_arrowBack->click")
                // Navigates back only while the fragment is attached, so a late click after
                // removal does nothing.
                if (f.isAdded) NavHostFragment.findNavController(f).navigateUp()
            }
            4 -> (target as AlarmMenuFragment).let { f ->
                AppUtils.logAnalyticsEvent("alarmClock_alarmClockButton", "alarmClock_alarmClockButton->click")
                (f.binding?.pager)?.setCurrentItem(0)
            }
            5 -> (target as IntroFragment).let { f ->
                AppUtils.logAnalyticsEvent("IntroFragment_next_btn_click", "movingFromNext")
                val cur = f.binding?.mainSlideViewPager?.currentItem
                // A null binding or pager makes the click a no-op after logging.
                if (null == cur) return
                when {
                    // Pages 0 to 2 advance by one, updating indicators, text and pager together;
                    // for example, cur 1 moves all three to 2. Pages past 3 match no branch.
                    cur < 3       -> { f.updateIndicators(cur+1); f.updateTitleAndBody(cur+1); f.binding?.mainSlideViewPager?.setCurrentItem(cur+1) }
                    // The dialog is chosen only if both of these hold: either ad LiveData holds
                    // false (a null value does not count), and the network is up. In addition,
                    // MainApplication.inApp must be false and the ad flag picked by
                    // previewAdEnabled must be on. Otherwise the screen navigates on and then
                    // shows the intro ad.
                    cur == 3      -> { AppUtils.logAnalyticsEvent("IntroFragment_get_started_btn_click", "movingFromGetStarted")
                        // while an intro ad is still missing, the ad dialog is shown instead of leaving the intro
                        if (
                            (f.adLoadedLiveData.value == false || f.nativeAdLoadedLiveData.value == false) &&
                            AdUtils.isNetworkAvailable(f.context) &&
                            !MainApplication.inApp &&
                            if (previewAdEnabled) interstitialEnabled else settingsAdEnabled
                        ) AppUtils.sCache?.show()
                        else { f.navigateToNextScreen(); f.showIntroAd()  } }
                }
            }
            else ->(target as SelectTimeZoneDialog).let { d ->
                AppUtils.logAnalyticsEvent("WorldClockFragment_ClearTxt","WorldClockFragment_ClearTxt-->Called")
                (d.binding?.bodyView as EditText?)?.text?.clear()
            }
        }
    }
}
