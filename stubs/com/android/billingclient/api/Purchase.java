// Stand-in for Play Billing: a purchase; only a test can create one (see BillingClient.setTestPurchases).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
    private final List<String> products;
    private final String purchaseToken;

    public Purchase(List<String> products, String purchaseToken) {
        this.products = new ArrayList<>(products);
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() { return new ArrayList<>(products); }

    public String getPurchaseToken() { return purchaseToken; }

    /**
     * Always PURCHASED, and acknowledged below; the real Purchase reads both from its purchase
     * data.
     */
    public int getPurchaseState() { return 1; }

    public boolean isAcknowledged() { return true; }
}
