package ads.interstitial

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util2.AppUtils

/**
 * Tracks the manager's own activity so pending low-ad callbacks know not to act while it is paused
 * or gone.
 */
class ActivityDialogWatcher(
    val manager: InterstitialAdManager
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    /**
     * A destroyed activity counts as paused, which stops listeners from invoking fallbacks or
     * showing ads on it; the watcher then unregisters, so it no longer holds the manager and its
     * activity.
     */
    override fun onActivityDestroyed(activit: Activity) {
        if (manager.activity == activit){
            AppUtils.sCache?.dismiss()
            manager.isPaused = true
            activit.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    /**
     * The shared loading dialog is dismissed here, since it cannot stay over a paused activity.
     */
    override fun onActivityPaused(activit: Activity) {
        if (manager.activity == activit){
            AppUtils.sCache?.dismiss()
            manager.isPaused = true
        }
    }

    override fun onActivityResumed(activit: Activity) {
        if (manager.activity == activit){
            manager.isPaused = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

}
