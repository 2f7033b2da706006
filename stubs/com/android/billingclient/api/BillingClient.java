/*
 * Stand-in for Google Play Billing (the 3.x API this app calls). It talks to no store: the user
 * has paid for nothing. startConnection makes the client ready and reports OK; product details
 * come back for exactly the skus asked; launchBillingFlow buys nothing (the user "cancels").
 * Only a test can make something owned, through addTestPurchase; the app never calls it.
 * Every listener is called later, posted to the main looper, as Play answers asynchronously.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    /**
     * Only five of the library's response codes exist here; others, such as ITEM_ALREADY_OWNED and
     * BILLING_UNAVAILABLE, are not defined.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    /** Purchases made by tests, by purchase token, shared by every client. */
    private static final Map<String, Purchase> testPurchases = new LinkedHashMap<>();
    private static int nextToken = 1;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready = false;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored in this stub, whereas the library keeps it and its build throws
     * IllegalArgumentException for a null context.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing in this stub. In the 3.x library, build throws unless
         * enablePendingPurchases was called, a check this stub never makes.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * For tests only; the app never calls it. Makes the user own {@code sku}: from now on every
     * client's queryPurchases(SkuType.INAPP) lists it as PURCHASED and acknowledged.
     */
    public static Purchase addTestPurchase(String sku) {
        synchronized (testPurchases) {
            String token = "test-purchase-token-" + (nextToken++) + "-" + sku;
            Purchase purchase = new Purchase(sku, token);
            testPurchases.put(token, purchase);
            return purchase;
        }
    }

    /**
     * For tests only; the app never calls it. Forgets every purchase added by addTestPurchase.
     */
    public static void clearTestPurchases() {
        synchronized (testPurchases) {
            testPurchases.clear();
        }
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED),
                    new ArrayList<Purchase>());
        }
        List<Purchase> purchases = new ArrayList<>();
        if (SkuType.INAPP.equals(skuType)) {
            synchronized (testPurchases) {
                purchases.addAll(testPurchases.values());
            }
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), purchases);
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final boolean wasReady = ready;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!wasReady) {
                    listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
                    return;
                }
                List<SkuDetails> details = new ArrayList<>();
                // Details are made for every sku asked, whether or not such a product exists,
                // unlike Play, which returns details only for products it knows.
                if (params.getSkusList() != null) {
                    for (String sku : params.getSkusList()) {
                        details.add(new SkuDetails(sku));
                    }
                }
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
            }
        });
    }

    /**
     * Buys nothing: the purchases listener hears USER_CANCELED with no purchases, and the
     * returned result says USER_CANCELED too.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        if (params == null || params.getSkuDetails() == null) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        // The library returns OK when the purchase screen is launched and reports a cancel only
        // through the purchases listener; this stub returns USER_CANCELED at once.
        return new BillingResult(BillingResponseCode.USER_CANCELED);
    }

    /** OK for the token of a test purchase (already acknowledged), ITEM_NOT_OWNED otherwise. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final int code = ownedResponse(params.getPurchaseToken(), false);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(new BillingResult(code));
            }
        });
    }

    /** Removes the test purchase with this token (OK), or reports ITEM_NOT_OWNED. */
    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.getPurchaseToken();
        final int code = ownedResponse(token, true);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(new BillingResult(code), token);
            }
        });
    }

    private int ownedResponse(String token, boolean remove) {
        if (!ready) {
            return BillingResponseCode.SERVICE_DISCONNECTED;
        }
        synchronized (testPurchases) {
            if (token == null || !testPurchases.containsKey(token)) {
                return BillingResponseCode.ITEM_NOT_OWNED;
            }
            if (remove) {
                testPurchases.remove(token);
            }
            return BillingResponseCode.OK;
        }
    }
}
