/*
 * Exposes in-app billing state to the UI as LiveData. startConnection passes the activity to
 * BillingRepository and registers this view model as the connection listener. Once setup succeeds,
 * it loads the owned SKUs into purchasesLiveData and the product details into skuDetailsList and
 * proSkuData. Each acknowledged purchase, reported through PurchaseCallback, reloads
 * purchasesLiveData. startConnection must be called before launchBillingFlow or any query.
 */
package one.free.ahmednaeem.pitchbender.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityViewModel extends AndroidViewModel implements BillingClientStateListener, BillingRepository.PurchaseCallback {

    private static final String TAG = "HomeActivityViewModel";

    /**
     * Replaced as a whole by each successful details query, and empty until the first one.
     */
    public List<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * Holds the SKU strings of purchases in the PURCHASED state; pending purchases are left out.
     */
    public MutableLiveData<List<String>> purchasesLiveData = new MutableLiveData<>();
    /**
     * Set only when a details query returns the pro version product.
     */
    public MutableLiveData<SkuDetails> proSkuData = new MutableLiveData<>();

    private BillingRepository billingRepository;

    public HomeActivityViewModel(Application application) {
        super(application);

        // Passes this view model's own onPurchase as the repository's callback, so acknowledged
        // purchases trigger a purchase reload.
        billingRepository = new BillingRepository(this::onPurchase);

    }

    public void startConnection(Activity activity){
        billingRepository.startBilling(activity, this);
    }

    public int launchBillingFlow(SkuDetails skuDetails, Activity activity){
       return billingRepository.launchPurchaseFlow(skuDetails, activity);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        // On any other response code nothing is loaded, and the LiveData keep their earlier
        // values.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            //The BillingClient is ready. You can query purchases here.
            updatePurchaseLiveData();
            updateSkuDetailsLiveData();
        }
    }

    /**
     * Reconnects through the same client with this listener, so a successful reconnection reruns
     * the loading in onBillingSetupFinished.
     */
    @Override
    public void onBillingServiceDisconnected() {
        // TODO isn't infinite connection retry bad?
        //Try to restart the connection on the next request to Google Play by calling the startConnection() method.
        billingRepository.getBillingClient().startConnection(this);
    }

    private void updatePurchaseLiveData() {
        // When the client is not connected, purchasesLiveData is left unchanged.
        if (billingRepository.getBillingClient().isReady()) {
            // queryPurchases returns its result directly, so the list is built and published in
            // one pass.
            Purchase.PurchasesResult queryResult = billingRepository.getBillingClient().queryPurchases(BillingClient.SkuType.INAPP);
            List<String> purchasedSkusList = new ArrayList<>();
            for (Purchase purchase : queryResult.getPurchasesList()) {
                Log.d(TAG, purchase.toString());
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchasedSkusList.add(purchase.getSku());
                }
            }
            // Uses setValue rather than postValue, so this must run on the main thread.
            purchasesLiveData.setValue(purchasedSkusList);
        }
    }

    private void updateSkuDetailsLiveData() {
        // These are the product IDs requested; the result holds only those the store returns
        // details for.
        List<String> skuList = new ArrayList<>();
        skuList.add("product_pro_version");
        skuList.add("product_buy_song_complicated");
        skuList.add("product_buy_song_despacito");
        skuList.add("product_buy_song_im_yours");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // The query runs asynchronously; the LiveData update happens inside the callback, not when
        // this method returns.
        billingRepository.getBillingClient().querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    // The list is null when the query failed
                    if (skuDetailsList == null) {
                        return;
                    }
                    // Process the result.
                    this.skuDetailsList = skuDetailsList;
                    // proSkuData receives the entry for product_pro_version; the song products
                    // stay only in skuDetailsList.
                    for (SkuDetails skuDetails : skuDetailsList) {
                        if (skuDetails.getSku().equals("product_pro_version")) {
                            proSkuData.setValue(skuDetails);
                        }
                    }
                });
    }

    @Override
    public void onPurchase() {
        // Re-reads all purchases from the client instead of using the one just acknowledged, so
        // the list reflects everything owned.
        updatePurchaseLiveData();
    }

    // TODO How to use / risks?
    private void consumePurchases(Purchase purchase) {
        // Creates a consume Params object.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        // Creates a listener that's called when the consume operation has finished.
        ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            }
        };

        // Consuming the purchase token allows the same in-app product to be bought again.
        billingRepository.getBillingClient().consumeAsync(consumeParams, listener);
    }

}
