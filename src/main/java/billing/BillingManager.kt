/*
 * Drives a single in-app purchase through Play Billing. The connection opens as soon as the
 * manager is built. When it succeeds, the product details are queried, kept, and their names
 * reported through productsLoaded. makePurchase uses those kept details, so it can only succeed
 * after the load finishes. The final outcome arrives later through onPurchasesUpdated, since the
 * manager is the billing client's purchases listener.
 */
package billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The app's billing wrapper over Play Billing: connects, loads the details of productIds and
 * launches the purchase of the first one; reports to callback. A purchase is done only when Play
 * Billing reports one of productIds as bought.
 */
class BillingManager(
    private val activity: Activity,
    private val productIds: ArrayList<String>,
    private val productTitles: ArrayList<String>,
    private val callback: BillingCallback
) : PurchasesUpdatedListener {

    /** For callers that only need to know when the purchase is done. */
    constructor(
        activity: Activity,
        productIds: ArrayList<String>,
        productTitles: ArrayList<String>,
        onPurchased: () -> Unit
    ) : this(activity, productIds, productTitles, object : BillingCallback {
        // This constructor forwards only purchaseOrSubDone to onPurchased. Load and failure
        // reports are dropped.
        override fun purchaseFailed() {}
        override fun productsLoaded(list: ArrayList<String>) {}
        override fun purchaseOrSubDone() = onPurchased()
    })

    /**
     * Empty until the product query returns. Until then makePurchase finds nothing and reports a
     * failure.
     */
    private var productDetails: List<ProductDetails> = emptyList()

    private val billingClient: BillingClient =
        BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup reports nothing, so productsLoaded is never called and later
                // purchases fail.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                billingClient.queryProductDetailsAsync(productIds) { _, list ->
                    productDetails = list
                    // The list holds the names of the returned products in the order the query
                    // gave them.
                    callback.productsLoaded(ArrayList(list.map { it.name }))
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    fun makePurchase() {
        // Takes the first loaded product whose id is one of productIds, in the query's order.
        val details = productDetails.firstOrNull { it.productId in productIds }
        if (details == null) {
            callback.purchaseFailed()
            return
        }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
        ).build()
        val result = billingClient.launchBillingFlow(activity, params)
        // An OK result only means the purchase screen opened. Whether the purchase went through
        // arrives through onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) callback.purchaseFailed()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val bought = billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            purchases.orEmpty().any { purchase -> purchase.products.any { it in productIds } }
        if (bought) callback.purchaseOrSubDone() else callback.purchaseFailed()
    }
}
