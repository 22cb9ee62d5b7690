package androidx.activity

import app.ads2.AdUtils
import android.content.Context
import android.util.Log
import androidx.appcompat.widget.k1_2
import androidx.appcompat.widget.o1_2
import androidx.viewpager.widget.ViewPager
import com.example.adssdk.open_app_ad.OpenAppAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.transport.TransportManager
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOnActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.analog_clocks_classes.CustomAnalogClock1
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmCustomFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder.ReminderViewFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.stop_watch.StopWatchFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperServiceNew
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.HackerWallpaperService
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.CommonClockView
import scheduling.TaskHost
import tasks.TaskRunnable
import widgets.AlphaView
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** Runs one of several deferred actions on [j]; [i] selects which one. */
class b_2(
    @JvmField val j: Any,
    @JvmField val i: Int
) : Runnable {
    /**
     * The runnable holds no state beyond j and i, so each case casts j to the type that case
     * expects; a mismatched pair throws ClassCastException here, when the runnable runs, not when
     * it is built.
     */
    override fun run() {
        when (i) {
            4 -> (j as androidx.emoji2.text.l_2.b_2).c()
            3 -> (j as o1_2).a()
            1 -> g_2.a(j as g_2)
            5 -> {
                val context = j as Context
                // Core size 0 with at most one thread means the thread exits once idle; the
                // unbounded queue makes tasks submitted from this case run one at a time, in
                // order.
                val executor: Executor = ThreadPoolExecutor(
                    0,
                    1,
                    0,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                )
                val task: Runnable = k1_2(context, 1)
                executor.execute(task)
            }
            6 -> {
                val openAppAd = j as OpenAppAd
                // Nothing is shown unless an ad is already loaded and a current activity is set;
                // either being null makes this case do nothing.
                val appOpenAd: AppOpenAd? = AdUtils.appOpenAd
                if (appOpenAd != null) {
                    val activity = openAppAd.currentActivity
                    if (activity != null) appOpenAd.show(activity)
                }
            }
            10 -> AppStartTrace.g(j as AppStartTrace)
            2 -> (j as OnBackPressedDispatcher).b()
            7 -> {
                val host = j as TaskHost
                val task = TaskRunnable(host, 6)
                host.taskExecutor.execute(task)
            }
            9 -> FirebaseInstallations.b(j as FirebaseInstallations)
            16 -> {
                val stopWatchFragment = j as StopWatchFragment
                // Inside 311..360 the step drops to 20 and the value wraps to 0 once it reaches
                // 360, so it reads as a rotation in degrees. Example: 340 goes to 360 and then
                // resets to 0; 300 steps by 40 to 340.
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
                // A null binding skips the rotation, but the next tick is still posted.
                binding?.circularSeek?.run { rotation = stopWatchFragment.rotation.toFloat() }
                // The runnable reposts itself every 6000 ms; pendingTask must be set before
                // the first post or this throws, and the loop stops only if the callback is
                // removed from mainHandler.
                stopWatchFragment.mainHandler.postDelayed(stopWatchFragment.pendingTask!!, 6000)
            }
            14 -> {
                val alarmCustomFragment = j as AlarmCustomFragment
                alarmCustomFragment.reloadAlarms()
            }
            12 -> {
                val activity = j as LockScreenOnActivity
                try {
                    var vpPickTime: ViewPager? = null
                    val binding = activity.binding
                    if (binding != null) vpPickTime = binding.firstItemView as ViewPager?
                    if (vpPickTime != null) {
                        // Picks a page index from 0 to 5; the try block keeps a failure here, such
                        // as a cast error or a bad index, from escaping the runnable.
                        vpPickTime.setCurrentItem(Random().nextInt(6 - 0) + 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            0 -> (j as ComponentActivity).invalidateMenu()
            8 -> {
                val alphaView = j as AlphaView
                val popupShowing = alphaView.autoCompleteView.isPopupShowing
                alphaView.onPopupShowingChanged(popupShowing)
                // The state is stored after the callback, so the callback can still read the
                // previous value from lastPopupShowing.
                alphaView.lastPopupShowing = popupShowing
            }
            17 -> (j as ClockWallpaperServiceNew.ClockWallpaperNewEngine).drawFrame()
            18 -> (j as HackerWallpaperService.ClockEngine).drawFrame()
            13 -> CustomAnalogClock1.refreshTime(j as CustomAnalogClock1)
            11 -> TransportManager.b(j as TransportManager)
            15 -> {
                val reminderViewFragment = j as ReminderViewFragment
                reminderViewFragment.reloadReminders()
            }
            else -> CommonClockView.refreshTime(j as CommonClockView)
        }
    }
}
