/*
 * Wraps a Google Play BillingClient for in-app purchases. startBilling builds the client with a
 * purchase listener and opens its connection. launchPurchaseFlow then opens the purchase screen
 * for a given SkuDetails. Purchases reported back are acknowledged, and the PurchaseCallback fires
 * after each acknowledgement that succeeds. startBilling must run before launchPurchaseFlow or
 * getBillingClient, because the client field stays null until then.
 */
package one.free.ahmednaeem.pitchbender.viewmodel;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class BillingRepository {

    /**
     * Called once for each purchase whose acknowledgement returned OK, not at the moment the
     * purchase itself completes.
     */
    public interface PurchaseCallback {
         void onPurchase();
    }

    private final static String TAG = "Billing";

    private BillingClient billingClient;


    private final PurchaseCallback listener;

    /**
     * Receives the results of purchase flows; only an OK result with a non-null list is acted on,
     * while cancelled or failed results change nothing.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                //instead of consuming it, this acknowledges the purchase
                for (Purchase purchase : purchases) {
                    // Skips purchases that are already acknowledged, so the callback fires only
                    // for ones acknowledged here.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();

                        // Acknowledgement runs asynchronously; if it fails, nothing is reported
                        // and the callback is not invoked.
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> {
                            if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                //the purchase was acknowledged!
                                listener.onPurchase();
                            }
                        });
                    }
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            } else {

            }
        }
    };

    public BillingRepository(PurchaseCallback listener) {
        this.listener = listener;
    }

    public void startBilling(Activity activity, BillingClientStateListener listener) {

        // Each call replaces the stored client, so calling startBilling twice leaves the first
        // client's connection untouched.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(listener);
    }

    /**
     * Returns the BillingResponseCode for opening the flow, for example OK when the screen was
     * shown; the purchase outcome arrives later through purchasesUpdatedListener.
     */
    public int launchPurchaseFlow(SkuDetails skuDetails, Activity activity) {
        //retrieve a value for "skuDetails" by calling querySkuDetailsAsync()

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        BillingResult responseCode = billingClient.launchBillingFlow(activity, billingFlowParams);

        return responseCode.getResponseCode();
    }

    /**
     * Returns null until startBilling has run.
     */
    public BillingClient getBillingClient() {
        return billingClient;
    }

}
