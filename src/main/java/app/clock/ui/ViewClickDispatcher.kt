/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs a target
 * with an eventId, and onClick casts target to the type that id expects, so a mismatched pair
 * throws ClassCastException on the first click. Most cases log an analytics event and then run one
 * screen action, such as requesting permissions, pausing a timer or closing a dialog. Any id
 * without its own case treats target as a (View) -> Unit and runs it through a one-second debounce
 * whose timestamp lives in AppUtils and is shared by every such listener.
 */
package app.clock.ui

import android.app.Dialog
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import androidx.window.layout.d_2
import app.ads2.AdUtils
import app.util2.AppUtils
import at.grabner.circleprogress.CircleProgressView
import com.downloader.PRDownloader
import com.karumi.dexter.Dexter
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainApplication
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.interstitialEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.previewAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.settingsAdEnabled
// not in the build yet: import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.RateUsScreenFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmCustomFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder.ReminderFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder.ReminderViewFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.stop_watch.StopWatchFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom_digital_clock.CustomDigitalClock
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.intro_fragment.IntroFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.speaking_time.SpeakingFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.VideoWPFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.PermissionHelper
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.PermissionListener
import permission.PermissionErrorListener

/** Shared click listener; [eventId] selects which screen action [target] receives. */
class ViewClickDispatcher(
    private val target: Any,
    private val eventId: Int,
) : View.OnClickListener {

    /**
     * Only the fallback branch uses v, and it needs v to be non-null.
     */
    override fun onClick(v: View?) {
        when (eventId) {
// not in the build yet:             0 -> {
// not in the build yet:                 (target as RateUsScreenFragment).apply {
// not in the build yet:                     if (isAdded) {
// not in the build yet:                         // Closing all activities of the task comes before logging, and both only
// not in the build yet:                         // happen while the fragment is attached.
// not in the build yet:                         requireActivity().finishAffinity()
// not in the build yet:                         AppUtils.logAnalyticsEvent(
// not in the build yet:                             "RateUsScreenFragment_submitBtn",
// not in the build yet:                             "RateUsScreenFragment_submitBtn-->Called"
// not in the build yet:                         )
// not in the build yet:                     }
// not in the build yet:                 }
// not in the build yet:             }
            1 -> {
                val fragment = target as AlarmCustomFragment
                // A click on a detached fragment does nothing, not even the analytics event.
                if (fragment.isAdded) {
                    AppUtils.logAnalyticsEvent(
                        "alarmClock_alarmClock_addAlarmButton",
                        "alarmClock_alarmClock_addAlarmButton->click"
                    )
                    val context = fragment.context
                    if (context != null) {
                        // The overlay permission is checked first: without it the user is sent to
                        // its settings screen and no media permission request starts, so another
                        // tap is needed after granting it.
                        if (Settings.canDrawOverlays(context)) {
                            val activity = fragment.activity
                            if (activity != null) {
                                val permissions = AppUtils.mediaPermissions
                                val callback = AlarmCustomFragment.PermissionCallback(fragment)
                                // The activity is stored in this shared PermissionHelper field
                                // before check() starts the request.
                                PermissionHelper.context1 = activity
                                // All media permissions are requested together; results go to the
                                // fragment's PermissionCallback through PermissionListener, and
                                // request errors go to the same callback through
                                // PermissionErrorListener.
                                Dexter.withContext(activity).withPermissions(*permissions)
                                    .withListener(PermissionListener(callback))
                                    .withErrorListener(PermissionErrorListener(callback, activity))
                                    .check()
                            }
                        } else {
                            fragment.context?.let { AppUtils.openOverlayPermissionSettings(it) }
                        }
                    }
                }
            }
            2 -> {
                val fragment = target as ReminderFragment
                // This case has no attachment check: the event is logged and goBack runs on every
                // click.
                AppUtils.logAnalyticsEvent("alarmClock_reminder_arrowBack", "alarmClock_reminder_arrowBack->click")
                fragment.goBack()
            }
            3 -> {
                val fragment = target as ReminderViewFragment
                // Same flow as case 1, but requireContext and requireActivity throw when detached,
                // which the isAdded check rules out here.
                if (fragment.isAdded) {
                    AppUtils.logAnalyticsEvent("alarmClock_reminder_addAlarm", "alarmClock_reminder_addAlarm->click")
                    val context = fragment.requireContext()
                    if (Settings.canDrawOverlays(context)) {
                        val activity = fragment.requireActivity()
                        val permissions = AppUtils.mediaPermissions
                        val callback = ReminderViewFragment.PermissionCallback(fragment)
                        PermissionHelper.context1 = activity
                        Dexter.withContext(activity).withPermissions(*permissions)
                            .withListener(PermissionListener(callback))
                            .withErrorListener(PermissionErrorListener(callback, activity))
                            .check()
                    } else {
                        AppUtils.openOverlayPermissionSettings(fragment.requireContext())
                    }
                }
            }
            4 -> {
                val fragment = target as StopWatchFragment
                AppUtils.logAnalyticsEvent("alarmClock_stopWatch_stop", "alarmClock_stopWatch_stop->click")
                // On a stopwatch that is not running, the click only logs the event.
                if (fragment.isRunning) {
                    fragment.pauseTimer()
                }
            }
            5 -> {
                // Reset dialog of CustomDigitalClock: "no" closes it
                val dialog = target as Dialog
                AppUtils.logAnalyticsEvent(
                    "customizeClock_digitalClock_reset_no",
                    "customizeClock_digitalClock_reset_no->click"
                )
                dialog.dismiss()
            }
            6 -> {
                val fragment = target as IntroFragment
                // In the check below, each LiveData value is a nullable Boolean and only false
                // counts as not loaded: with adLoaded false and nativeAdLoaded null the ad dialog
                // may show, while two null values go straight to navigation.
                AppUtils.logAnalyticsEvent("IntroFragment_skip_btn_click", "movingFromSkip")
                // Skipping before both steps are done shows the ad dialog instead of leaving the intro
                if (fragment.adLoadedLiveData.value == false || fragment.nativeAdLoadedLiveData.value == false) {
                    // The ad dialog is shown only with a network, for non-premium users, and when
                    // the intro ad's flag allows it.
                    if (AdUtils.isNetworkAvailable(fragment.context) && !MainApplication.inApp
                        && (if (previewAdEnabled) interstitialEnabled else settingsAdEnabled)
                    ) {
                        // If sCache is null nothing is shown, but the click is still consumed by
                        // the return that follows.
                        AppUtils.sCache?.show()
                        // Returning here leaves the intro on screen.
                        return
                    }
                }
                // Reached when neither load flag is false, or when the network, inApp or ad-flag
                // check fails, e.g. previewAdEnabled true with interstitialEnabled false;
                // navigation happens before showIntroAd runs.
                fragment.navigateToNextScreen()
                fragment.showIntroAd()
            }
            7 -> {
                val fragment = target as SpeakingFragment
                AppUtils.logAnalyticsEvent(
                    "alarmClock_speakingClock_arrowBack",
                    "alarmClock_speakingClock_arrowBack->click"
                )
                (fragment.requireActivity() as LaunchAppActivity).popChildFragments()
                // The host must be a LaunchAppActivity or the cast above throws; the capping ad is
                // loaded after the child fragments are popped, only when listAdEnabled is set and
                // the fragment still has an activity.
                if (listAdEnabled) {
                    fragment.activity?.let { loadCappingAd(it, "onBackPress") }
                }
            }
            8 -> {
                val fragment = target as VideoWPFragment
                val binding = fragment.dialogBinding
                // With no dialog binding the progress reset is skipped, but the dialog dismissal
                // and download cancellation still run.
                if (binding != null) {
                    (binding.progress as CircleProgressView?)?.setValue(0f)
                }
                fragment.exitDialog?.dismiss()
                // cancelAll stops every PRDownloader download in the app, not only one started by
                // this fragment.
                PRDownloader.cancelAll()
            }
            else -> {
                // Debounced click: ignored when within one second of the previous one
                @Suppress("UNCHECKED_CAST")
                val action = target as (View) -> Unit
                // Example: with the last accepted click at 5000 ms, a click at 5600 gives 600 and
                // is dropped, while one at 6000 gives 1000 and runs. Dropped clicks do not move
                // the timestamp, and elapsedRealtime keeps counting regardless of wall-clock
                // changes.
                if (SystemClock.elapsedRealtime() - AppUtils.lastTimestamp >= 1000L) {
                    // The timestamp is saved before the action runs, so a click raised during or
                    // right after the action falls inside the window.
                    AppUtils.lastTimestamp = SystemClock.elapsedRealtime()
                    action.invoke(v!!)
                }
            }
        }
    }
}
