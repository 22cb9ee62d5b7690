// Stand-in for Play Billing: product details (none are ever returned here).
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final String name;

    public ProductDetails(String productId, String name) {
        this.productId = productId;
        this.name = name;
    }

    public String getProductId() { return productId; }

    public String getName() { return name; }
}
