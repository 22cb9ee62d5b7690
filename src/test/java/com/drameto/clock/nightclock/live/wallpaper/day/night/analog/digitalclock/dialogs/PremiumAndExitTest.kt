/*
 * Robolectric tests of the main screen for a user already past intro and privacy. launch sets both
 * flags, resets AppUtils' process-wide state and idles 25 s through the splash, after which a
 * PremiumDialog is expected to be showing. Dialogs are found in ShadowDialog's record of shown
 * dialogs by taking the last showing one of a type. The home fragment is reached through the outer
 * and inner NavHostFragments. Purchases that billing reports are set with
 * BillingClient.setTestPurchases and cleared again in finally.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.app.Dialog
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.prefs.PreferenceStore2
import app.util2.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainApplication
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.home.HomeFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.BottomDialogExit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A returning user's main screen: the premium offers stay unpaid when bought; back on the home tab offers to exit. */
@RunWith(RobolectricTestRunner::class)
class PremiumAndExitTest {
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun launch(): LaunchAppActivity {
        val app = RuntimeEnvironment.getApplication()
        PreferenceStore2(app).apply {
            put("KEY_INTRO", true)
            put("isPrivacy", true)
        }
        AppUtils.isLoadingAdShown = false // the premium offer shows once per process
        AppUtils.lastTimestamp = 0L // clicks are debounced against the last one, in any test
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // The 25 s idle covers the splash's wait, so callers get the activity already on the main
        // screen.
        return Robolectric.buildActivity(LaunchAppActivity::class.java, intent).setup().get().also { idle(25) }
    }

    private fun home(activity: LaunchAppActivity): HomeFragment {
        val outer = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = outer.childFragmentManager.primaryNavigationFragment!!
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        // The cast fails the test if the inner host's current tab is not the home tab.
        return inner.childFragmentManager.primaryNavigationFragment as HomeFragment
    }

    /**
     * last throws NoSuchElementException when no dialog of that type is showing, which fails the
     * test at that point.
     */
    private inline fun <reified T : Dialog> shown(): T = ShadowDialog.getShownDialogs().filterIsInstance<T>().last { it.isShowing }

    private fun tap(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        Thread.sleep(300) // the deal's purchase runs on Dispatchers.IO
        // Idling afterwards delivers whatever the purchase flow posted back to the main thread.
        idle(2)
    }

    @Test
    fun buyingThePremiumOfferOrTheDealLeavesTheAppUnpaid() {
        val activity = launch()
        val premium = shown<PremiumDialog>()
        tap(premium, R.id.proceedBtn)
        // The dialog still showing after proceed means no purchase completed.
        assertTrue(premium.isShowing)
        premium.dismiss()

        home(activity).binding!!.lottieView.performClick()
        idle(2)
        val deal = shown<DiscountedDealDialog>()
        tap(deal, R.id.buyNow)
        assertTrue(deal.isShowing)
        // inApp is checked in two places: the saved preferences and MainApplication's static flag.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("inApp", false))
        assertFalse(MainApplication.inApp)
        // both buy taps went on to billing: neither stopped at the no-network toast
        assertNotEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPurchaseThatBillingReportsUnlocksPremiumAndTheOffersGo() {
        val activity = launch()
        val premium = shown<PremiumDialog>()
        // the test's own call: Play Billing reports the premium product as bought, now and when the
        // restarted splash asks again
        val bought = listOf(Purchase(listOf("night_clock1"), "token"))
        BillingClient.setTestPurchases(bought)
        try {
            // Hands the purchase straight to the dialog's billing listener, as Play Billing would
            // after a completed buy.
            premium.billingManager!!.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK, ""), bought)
            idle(25)
            assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("inApp", false))
            assertTrue(MainApplication.inApp)
            assertFalse(premium.isShowing)

            // A second launch checks that the premium state persisted: no premium dialog is
            // showing and the home animation is gone.
            val next = launch()
            assertTrue(ShadowDialog.getShownDialogs().none { it is PremiumDialog && it.isShowing })
            assertEquals(View.GONE, home(next).binding!!.lottieView.visibility)
        } finally {
            // Cleared in finally because the reported purchases are global and would make later
            // tests start as premium.
            BillingClient.setTestPurchases(null)
        }
    }

    @Test
    fun backOnTheHomeTabShowsTheExitSheetAndExitFinishes() {
        val activity = launch()
        shown<PremiumDialog>().dismiss()
        // Back is sent through the dispatcher, where the activity's back handling is registered.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(2)
        val sheet = shown<BottomDialogExit>()
        // Cancelling the sheet must leave the activity open; only the exit button finishes it.
        sheet.cancel()
        idle(2)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        idle(2)
        // No idle follows, so the exit button must finish the activity within the click itself.
        shown<BottomDialogExit>().findViewById<View>(R.id.btn_exit)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
