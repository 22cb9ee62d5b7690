/*
 * Calls BillingManager's purchase callback directly with hand-built BillingResults and purchases,
 * and records the failed and done callbacks in order. The test checks that only the configured
 * product completes a purchase.
 */
package billing

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The premium purchase is done only when Play Billing reports the dialog's own product as bought. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingManagerTest {
    private val events = ArrayList<String>()
    private val callback = object : BillingCallback {
        override fun purchaseFailed() { events.add("failed") }
        override fun productsLoaded(list: ArrayList<String>) {}
        override fun purchaseOrSubDone() { events.add("done") }
    }

    private fun manager(): BillingManager {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // night_clock1 is the product that the purchases below are matched against.
        return BillingManager(activity, arrayListOf("night_clock1"), arrayListOf(""), callback)
    }

    @Test
    fun buyingWithoutTheProductFailsAndOnlyTheOwnProductCompletes() {
        val billing = manager()
        billing.makePurchase()
        val ok = BillingResult(BillingClient.BillingResponseCode.OK, "")
        billing.onPurchasesUpdated(ok, listOf(Purchase(listOf("other_product"), "t1")))
        billing.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.USER_CANCELED, ""), null)
        billing.onPurchasesUpdated(ok, listOf(Purchase(listOf("night_clock1"), "t2")))
        // One event per step, in order: makePurchase, the other product, the cancel and then
        // night_clock1 give failed, failed, failed, done; productsLoaded adds nothing.
        assertEquals(listOf("failed", "failed", "failed", "done"), events)
    }
}
