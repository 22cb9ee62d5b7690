/*
 * A single callback object implements many library and app interfaces and forwards each call to
 * the target object j, with i choosing among variants where one interface serves several kinds of
 * target. Both values are fixed at construction, and no other state is kept. Every method casts j
 * to the type its branch expects, so a mismatched pair of i and j fails with a ClassCastException
 * when called. The purchases callback is the longest path: it acknowledges each returned purchase
 * through the manager's billing client and, when a request cannot be started, logs a failure event
 * and reports the result to an AcknowledgeCallback itself.
 */
package androidx.room

import android.database.Cursor
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import billing.AcknowledgeParams
import billing.AcknowledgeTask
import billing.BillingLogger
import billing.BillingLoggerImpl
import billing.LogEventFactory
import billing.PurchasesListener
import billing.TimeoutRunnable
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.b_2
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzgh
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODFragmentPicture
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.charging_animation.ChargingAnimPreviewFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.setting_fragment.SettingsFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.WallpaperListFragment
import listeners.ResultDispatcher
import mapping.Mapper
import persistence.EventStore
import persistence.StoreCall
import purchase.AcknowledgeCallback
import purchase.BillingManager
import sqlite.SqlDatabase
import synchronization.Guard
import transport.EventHandler

/** Shared callback whose behaviour is chosen by [i]; [j] is the object it acts on. */
class e(val j: Any?, val i: Int) : Mapper,
    PurchasesListener, Guard.CriticalSection, EventStore.Function, AnalyticsEventLogger, Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>, OnFailureListener, SuccessContinuation<Any?, Any?>, EventHandler, androidx.activity.result.a_2 {

    /**
     * Values 13 to 16 of i call a fragment's static handler and ignore o1; any other value
     * forwards o1 to the dispatcher's listener, and nothing happens when that listener is null.
     */
    override fun a(o1: Any?) {
        when (i) {
            13 -> ApplyWPAODFragmentPicture.onOverlayPermissionResult(j as ApplyWPAODFragmentPicture)
            14 -> ChargingAnimPreviewFragment.handleActivityResult(j as ChargingAnimPreviewFragment)
            15 -> SettingsFragment.onOverlayPermissionResult(j as SettingsFragment)
            16 -> WallpaperListFragment.onOverlayPermissionGranted(j as WallpaperListFragment)
            else -> (j as ResultDispatcher).listener?.onResult(o1)
        }
    }

    override fun apply(o1: Any?): Any? {
        when (i) {
            0 -> {
                // The cast lets j be passed as a String below and fails early if j holds anything
                // else.
                j as String
                (o1 as SqlDatabase).execSql(j)
            }
            5 -> {
                val store = j as EventStore
                val cursor = o1 as Cursor
                // The cursor starts before its first row, so the loop visits each row once, and an
                // empty cursor records nothing.
                while (cursor.moveToNext()) {
                    // The query that built the cursor must put an integer id in column 0 and the
                    // string to record in column 1.
                    val id = cursor.getInt(0)
                    val string = cursor.getString(1)
                    store.recordDroppedEvent(id, LogEventDropped.Reason.MESSAGE_TOO_OLD, string)
                }
            }
            else -> return EventGDTLogger.a(j as EventGDTLogger, o1 as SessionEvent)
        }
        // Cases 0 and 5 yield null, and only the default case returns a value.
        return null
    }

    override fun onPurchasesResult(billingResult: BillingResult, list: List<*>?) {
        j as BillingManager

        // Response code 0 with an empty list skips the loop and returns, so the debug message at
        // the end is not logged.
        if (billingResult.responseCode == 0 && list != null) {
            for (listItem in list as List<Purchase?>) {
                // A null entry ends the whole method, so purchases after it in the list are not
                // acknowledged.
                if (listItem == null) {
                    return
                }
                // The token key is tried first, and the purchaseToken value is only the fallback.
                val str = listItem.c
                val purchaseToken = str.optString(
                    "token",
                    str.optString("purchaseToken")
                )
                if (purchaseToken == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }

                val acknowledgePurchaseParams = AcknowledgeParams()
                acknowledgePurchaseParams.purchaseToken = purchaseToken

                // Without a client the purchase is skipped and the callback is never called.
                val client = j.billingClient
                if (client != null) {
                    val callback = AcknowledgeCallback(j)
                    val logger: BillingLogger
                    val result: BillingResult
                    val event: zzgh
                    // Not ready is checked before the token and feature tests, so it takes
                    // priority and uses reason 2.
                    if (!client.isReady()) {
                        logger = client.logger
                        result = b_2.j
                        event = LogEventFactory.failure(2, 3, result)
                    } else {
                        val reason: Int
                        // An empty token logs a message and fails with reason 26, and nothing is
                        // sent.
                        if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                            zzb.zzk("BillingClient", "Please provide a valid purchase token.")
                            logger = client.logger
                            result = b_2.g
                            reason = 26
                        } else if (!client.featureSupported) {
                            logger = client.logger
                            result = b_2.b
                            reason = 27
                        } else {
                            // A started request reports its result through the callback itself.
                            if (client.executeAsync(
                                    AcknowledgeTask(client, acknowledgePurchaseParams, callback),
                                    30000L,
                                    TimeoutRunnable(client, callback, 2),
                                    client.mainHandler()
                                ) != null
                            ) {
                                // Skipping the shared logging below keeps the callback from also
                                // being called synchronously for a request that reports through
                                // the task or the timeout runnable after 30000 ms.
                                continue
                            }
                            // A null from executeAsync means the request was not started, so the
                            // client's connection result is reported with reason 25.
                            result = client.connectionResult()
                            logger = client.logger
                            reason = 25
                        }
                        // Reasons 25, 26 and 27 share this event builder with second argument 3,
                        // the same one used for the not-ready case.
                        event = LogEventFactory.failure(reason, 3, result)
                    }
                    (logger as BillingLoggerImpl).log(event)
                    // Every path that did not start a request reaches this line, so the callback
                    // gets the same result that was logged.
                    callback.onAcknowledged(result)
                }
            }
            return
        }
        // Reached when the response code is not 0 or the list is null.
        Log.d(j.tag, "Not old purchase found")
    }

    override fun execute(): Any? {
        val call = j as StoreCall
        // The store call's result is returned unchanged to the caller.
        return call.run()
    }

    override fun handle(provider: Provider<Any?>) {
        when (i) {
            // A value of 7 for i targets the native component proxy; any other value treats j as a
            // remote config listener.
            7 -> CrashlyticsNativeComponentDeferredProxy.a(
                j as CrashlyticsNativeComponentDeferredProxy,
                provider
            )
            else -> RemoteConfigDeferredProxy.a(
                j as CrashlyticsRemoteConfigListener,
                provider
            )
        }
    }

    override fun logEvent(name: String?, bundle: Bundle?) {
        AnalyticsDeferredProxy.b(j as AnalyticsDeferredProxy, name, bundle)
    }

    override fun onFailure(exception: Exception) {
        RemoteConfigManager.b(j as RemoteConfigManager, exception)
    }

    override fun then(value: Any?): Task<Any?> {
        // The value is cast to Void?, so this success continuation only accepts a null result.
        return FirebaseRemoteConfig.f(j as FirebaseRemoteConfig, value as Void?) as Task<Any?>
    }

    /**
     * This overload is the plain continuation; Kotlin tells it from the one above by its Task
     * parameter.
     */
    override fun then(task: Task<Any?>): Any? {
        return Utils.b(j as TaskCompletionSource<*>, task)
    }
}
