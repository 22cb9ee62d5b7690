/*
 * productsLoaded receives product names, not ids. purchaseFailed also covers a purchase the user
 * cancelled.
 */
package billing

/**
 * What BillingManager reports: the loaded product names, a finished purchase, or a failed one.
 */
interface BillingCallback {
    fun purchaseFailed()
    fun productsLoaded(list: ArrayList<String>)
    fun purchaseOrSubDone()
}
