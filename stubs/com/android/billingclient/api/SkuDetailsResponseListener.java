/*
 * Stand-in for Google Play Billing: receives the answer of querySkuDetailsAsync. The list is null
 * when the query failed.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
