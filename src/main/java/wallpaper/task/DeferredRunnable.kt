/*
 * Bundles an integer kind with two untyped arguments and, when run, casts them to the types that
 * kind expects and performs one action. Kind 0 runs a callback and then advances a task queue,
 * kind 2 posts a randomly delayed task on the main looper, kind 3 appends loaded product details
 * and notifies the loader's listener, kind 4 finishes a scheduled job, and kind 5 delivers a
 * message to a receiver. Kinds 6, 7 and the fallback pass their pair to static methods of the
 * collector and handler classes. Arguments of the wrong types throw ClassCastException.
 */
package wallpaper.task

import android.app.job.JobParameters
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.profileinstaller.ProfileInstallerInitializer

import billing.ProductDetailsLoader
import com.android.billingclient.api.ProductDetails
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.session.gauges.CpuGaugeCollector
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector
import com.google.firebase.perf.util.Timer
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import dispatch.Dispatcher
import messages.Message

import java.util.Random

internal class DeferredRunnable(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val queue: LocaleStorage.TaskQueue = first as LocaleStorage.TaskQueue
                val onReady: Runnable = second as Runnable

                try {
                    // runNext sits in finally so the queue advances even when onReady throws; the
                    // exception still propagates afterwards.
                    onReady.run()
                } finally {
                    queue.runNext()
                }

            }

            2 -> {
                val profileInstallerInitializer = first as ProfileInstallerInitializer
                var context = second as Context
                val mainHandlerAsync = if (Build.VERSION.SDK_INT >= 28) {
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // nextInt(1000) yields 0 to 999, so the delay falls between 5000 and 5999 ms;
                // coerceAtLeast keeps the bound positive.
                val delayMs = Random().nextInt(1000.coerceAtLeast(1)) + 5000
                mainHandlerAsync.postDelayed(androidx.activity.b_2(context, 5), delayMs.toLong())

            }

            3 -> {
                val loader: ProductDetailsLoader = first as ProductDetailsLoader
                val list = second as List<ProductDetails>

                val message = "DetailsList Prod List->  $list"
                android.util.Log.d(loader.tag, message)
                val currentList = loader.productDetails
                // If productDetails is null nothing is merged and the listener receives null;
                // otherwise it receives that same list with the new items appended.
                currentList?.addAll(list)
                loader.listener.onDetailsLoaded(currentList)


            }

            4 -> {
                val jobService = first as JobInfoSchedulerService
                val jobParams = second as JobParameters

                // Passing false tells the scheduler not to reschedule this job.
                jobService.jobFinished(jobParams, false)

            }

            5 -> {

                val entry = first as Dispatcher.Entry
                val message = second as Message

                entry.receiver.receive(message)
            }

            6 -> {

                var cpuGaugeCollector = first as CpuGaugeCollector
                var timer = second as Timer
                CpuGaugeCollector.a(cpuGaugeCollector, timer)

            }

            7 -> {
                var cpuGaugeCollector = first as MemoryGaugeCollector
                var timer = second as Timer
                MemoryGaugeCollector.a(cpuGaugeCollector, timer)
            }

            else -> {

                // Every kind not matched above, including 1, lands here and must carry a
                // subscriber and a rollouts state.
                var subscriptionsHandler = first as RolloutsStateSubscriber
                var rolloutsState = second as RolloutsState
                RolloutsStateSubscriptionsHandler.a(subscriptionsHandler, rolloutsState)
            }
        }


    }
}
