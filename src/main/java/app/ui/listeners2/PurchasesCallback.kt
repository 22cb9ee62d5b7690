/*
 * Fills a PremiumDialog2's price views from purchase results: the fetched price is shown as the
 * discounted price, and a value 20% higher, struck through, as the price before discount.
 */
package app.ui.listeners2

import android.graphics.Paint
import android.util.Log
import androidx.appcompat.widget.k1_2
import app.billing.PurchasesResultListener
import app.util.Purchase
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs.PremiumDialog2

class PurchasesCallback(private val owner: PremiumDialog2) : PurchasesResultListener {

    override fun onConnected() {
        // no-op
    }

    override fun onPurchasesUpdated(purchasesList: ArrayList<Purchase>?) {
        Log.d("TAG", "purchasesList: $purchasesList")
        if (purchasesList == null) return
        // Every purchase writes to the same two views, so the last entry's price is what stays
        // shown.
        for (purchase in purchasesList) {
            Log.d("TAG", "purchasesList: ${purchase.priceInfo()?.price}")
            owner.binding.discountedPrice.text = purchase.priceInfo()?.price
            val price = purchase.priceInfo()?.price ?: "0.00"
            var priceValue = price
            try {
                // Split the leading currency symbol from the numeric part
                val index = price.indices.firstOrNull { price[it].isDigit() } ?: -1
                val currencySymbol = price.substring(0, index).trim()
                val formattedPrice = String.format("%.2f", price.substring(index)
                    .toDouble() + 20.0 / 100.0 * price.substring(index).toDouble()
                )
                priceValue = "$currencySymbol $formattedPrice"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val beforeDiscountPrice = owner.binding.beforeDiscountPrice
            beforeDiscountPrice.text = priceValue
            with(owner.binding.beforeDiscountPrice) {
                // The or keeps the existing paint flags while adding strikethrough.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    override fun onPurchasesFailed() {
        owner.activity.runOnUiThread(k1_2(owner, 12))
    }
}
