/*
 * Implements six unrelated callback interfaces in one class and routes every call to the single
 * target object, which each method casts to the type it needs. The target must therefore match the
 * interface the instance is registered under. A mismatched type fails with ClassCastException when
 * the callback fires.
 */
package app.callbacks

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util.ProductDetailsListener
import billing.BillingController
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.charging_animation.ChargingAnimationFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.consent.d_2
import tasks.DispatchRunnable

class DelegatingCallback(val target: Any) : ProductDetailsListener, ConsentInformation.a_2, BreadcrumbSource,
    OnSuccessListener<Boolean>, SuccessContinuation<ConfigContainer, ConfigFetchHandler.FetchResponse>,
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as ChargingAnimationFragment
        // Only -1, which is Activity.RESULT_OK, triggers the writes and the toast. Any other
        // result code does nothing.
        if (result.resultCode == -1) {
            fragment.getViewModel().settings.put("REMOVE_WALLPAPER", true)
            // The safe calls skip the mY_PREF write when the fragment has no activity, while the
            // settings write above still happens.
            val editor = fragment.activity?.getSharedPreferences("mY_PREF", 0)?.edit()
            editor?.putBoolean("isMainClock", true)
            editor?.apply()
            val message = fragment.getString(R.string.apply_wallpaper_successfully)
            ActivityUtils.showFragmentToast(fragment, message)
        }
    }

    override fun onProductDetailsResponse(billingResult: com.android.billingclient.api.a_2, list: ArrayList<*>) {
        val controller = target as BillingController
        // Any exception from logging, clearing or posting is printed and swallowed. The cast above
        // sits outside this guard.
        try {
            // A non-empty list clears productList and posts a DispatchRunnable with the list 100
            // ms later on the controller's handler. productList stays empty until that runnable
            // runs, and nothing is posted if handler is null.
            if (list.isNotEmpty()) {
                Log.d(controller.tag, "onBillingService Product Size -> " + list.size)
                controller.productList?.clear()
                controller.handler?.postDelayed(DispatchRunnable(3, controller, list), 100L)
            } else {
                Log.e(controller.tag, "Not Products is available at Store.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the failed consent information update and runs the form dismiss callback.
     */
    override fun onConsentInfoUpdateFailure(formError: d_2) {
        // Here target must be a no-argument function. It is invoked even though the update failed.
        val onFormDismiss = target as () -> Unit
        Log.e("AdmobConsentForm", "Consent Info Update Failure: " + formError.a)
        onFormDismiss()
    }

    /**
     * This method and the next two add no logic. Each casts target and passes it, with the
     * argument, to a static helper on the cast type.
     */
    override fun onSuccess(result: Boolean?) {
        RemoteConfigManager.a(target as RemoteConfigManager, result)
    }

    override fun registerBreadcrumbHandler(breadcrumbHandler: BreadcrumbHandler?) {
        AnalyticsDeferredProxy.c(target as AnalyticsDeferredProxy, breadcrumbHandler)
    }

    override fun then(result: ConfigContainer?): Task<ConfigFetchHandler.FetchResponse> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result)
    }
}
