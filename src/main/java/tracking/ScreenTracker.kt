/*
 * A process-wide singleton. trackScreen records the current screen name and logs it to Firebase
 * Analytics, and two helpers open a link or a store page, the store helper falling back to the web
 * link.
 */
package tracking

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Screen-name tracking: the name of the screen on show, a screen_view event per screen, and the
 * flag the language screen leaves for the splash screen.
 */
object ScreenTracker {
    @JvmField
    var currentScreenName: String? = null

    // Set when the language changes, so the splash screen knows it is shown again for that.
    @JvmField
    var languageChanged = false

    @JvmStatic
    fun trackScreen(activity: Context?, screenName: String) {
        // The name is stored even when activity is null; only the analytics event needs a context.
        currentScreenName = screenName
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        activity?.let { FirebaseAnalytics.getInstance(it).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle) }
    }

    // Opens a web address in the browser.
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // When no app can handle the link, the trace is printed and the call returns normally
            // with nothing opened.
            e.printStackTrace()
        }
    }

    // Opens the store page of a package, or its web page when no store app is there.
    @JvmStatic
    fun openStore(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // When no app handles market: links, the same package's page opens over https instead;
            // if that also fails, openUrl prints the trace and returns.
            openUrl(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }
}
