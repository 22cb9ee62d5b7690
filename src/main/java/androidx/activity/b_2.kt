/*
 * Runs one deferred action on the object j, chosen by the integer code i. run casts j to the type
 * that the code expects, so a code paired with the wrong target throws ClassCastException. The
 * actions cover showing a stored app-open ad, back navigation, stopwatch dial rotation, alarm and
 * reminder list reloads, random lock-screen page selection, options-menu invalidation, wallpaper
 * frames and clock time updates. Any code not listed falls through to refreshing a
 * CommonClockView.
 */
package androidx.activity

import app.ads2.AdUtils
import android.util.Log
import androidx.viewpager.widget.ViewPager
import com.example.adssdk.open_app_ad.OpenAppAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOnActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.analog_clocks_classes.CustomAnalogClock1
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmCustomFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder.ReminderViewFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.stop_watch.StopWatchFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperServiceNew
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.HackerWallpaperService
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.CommonClockView
import java.util.Random

/** Runs one of several deferred actions on [j]; [i] selects which one. */
class b_2(
    @JvmField val j: Any,
    @JvmField val i: Int
) : Runnable {
    override fun run() {
        when (i) {
            6 -> {
                val openAppAd = j as OpenAppAd
                val appOpenAd: AppOpenAd? = AdUtils.appOpenAd
                // The ad is shown only when one is already held in AdUtils.appOpenAd and the
                // OpenAppAd has a current activity. Otherwise this branch does nothing.
                if (appOpenAd != null) {
                    val activity = openAppAd.currentActivity
                    if (activity != null) appOpenAd.show(activity)
                }
            }
            2 -> (j as OnBackPressedDispatcher).onBackPressed()
            16 -> {
                val stopWatchFragment = j as StopWatchFragment
                // Values from 311 to 360 advance by 20 and wrap to 0 once they reach 360, so 320
                // becomes 340 and 350 becomes 370 and then 0. Any other value advances by 40, so
                // 300 becomes 340 and 0 becomes 40.
                if (stopWatchFragment.rotation in 311..360) {
                    stopWatchFragment.rotation += 20
                    Log.d("Logger", "counter in 321..359")
                    if (stopWatchFragment.rotation >= 360) {
                        stopWatchFragment.rotation = 0
                        Log.d("Logger", "counter == 360")
                    }
                } else {
                    Log.d("Logger", "counter += 40")
                    stopWatchFragment.rotation += 40
                }
                Log.d("Logger", "showProgress: " + stopWatchFragment.rotation)
                val binding = stopWatchFragment.binding
                // The stored angle is updated even when the binding is null, but it is applied to
                // the seek view only while that view exists.
                binding?.circularSeek?.run { rotation = stopWatchFragment.rotation.toFloat() }
                // The runnable reposts itself every 6000 ms; pendingTask must be set before
                // the first post or this throws, and the loop stops only if the callback is
                // removed from mainHandler.
                stopWatchFragment.mainHandler.postDelayed(stopWatchFragment.pendingTask!!, 6000)
            }
            14 -> {
                val alarmCustomFragment = j as AlarmCustomFragment
                alarmCustomFragment.fetchAlarmList()
            }
            12 -> {
                val activity = j as LockScreenOnActivity
                // Any exception while picking the page, including a failed ViewPager cast, is
                // printed and swallowed.
                try {
                    var vpPickTime: ViewPager? = null
                    val binding = activity.binding
                    if (binding != null) vpPickTime = binding.firstItemView as ViewPager?
                    if (vpPickTime != null) {
                        // nextInt(6) yields 0 to 5, so one of the first six page indexes is chosen
                        // at random.
                        vpPickTime.setCurrentItem(Random().nextInt(6 - 0) + 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            0 -> (j as ComponentActivity).invalidateOptionsMenu()
            17 -> (j as ClockWallpaperServiceNew.ClockWallpaperNewEngine).drawFrame()
            18 -> (j as HackerWallpaperService.ClockEngine).drawFrame()
            // A new Calendar is taken on each run, so the clock receives the current moment.
            13 -> (j as CustomAnalogClock1).setTime(java.util.Calendar.getInstance())
            15 -> {
                val reminderViewFragment = j as ReminderViewFragment
                reminderViewFragment.fetchAlarmList()
            }
            else -> CommonClockView.refreshTime(j as CommonClockView)
        }
    }
}
