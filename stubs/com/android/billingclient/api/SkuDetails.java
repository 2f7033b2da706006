/*
 * Stand-in for Google Play Billing: a product as the store describes it. Only its sku is known.
 */
package com.android.billingclient.api;

public final class SkuDetails {

    private final String sku;

    /**
     * Takes the sku itself, while the library's SkuDetails is built from the store's JSON text.
     */
    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + "}";
    }
}
