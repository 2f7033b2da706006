/*
 * Loads and holds three rewarded ads, one for each AdSongs value, each in its own nullable slot.
 * The constructor builds one AdRequest and starts all three loads. A successful load fills the
 * slot and attaches a content callback tagged with that song, while a failed load leaves the slot
 * null. Callers fetch an ad with the getters, which return null until a load succeeds. Once an ad
 * is shown, a failure to appear reloads that song's ad, and a dismissal reaches the listener as
 * closeAd only under the slot rule in the callback.
 */
package one.free.ahmednaeem.pitchbender.view;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import one.free.ahmednaeem.pitchbender.R;

public class RewardAdManager {

    private static final String TAG = "RewardAdManager";
    /**
     * One request object, built in the constructor and reused for every initial load and every
     * reload.
     */
    private AdRequest adRequest;
    private Activity mActivity;

    /**
     * Null until the load succeeds, after a failed load, or after clearComplicatedRewardedAd; the
     * same holds for the other two slots.
     */
    private RewardedAd complicatedRewardedAd;
    private RewardedAd despacitoRewardedAd;
    private RewardedAd imYoursRewardedAd;

    /**
     * Receives closeAd with the song whose ad was dismissed.
     */
    private OnAdFinishedListener mListener;

    public enum AdSongs {
        COMPLICATED,
        DESPACITO,
        IM_YOURS
    }

    public interface OnAdFinishedListener {
        void closeAd(AdSongs song);
    }

    /**
     * The three loads run asynchronously, so right after construction every getter still returns
     * null until its onAdLoaded callback arrives.
     */
    public RewardAdManager(Activity mActivity, OnAdFinishedListener mListener) {
        this.mListener = mListener;
        this.mActivity = mActivity;
        adRequest = new AdRequest.Builder().build();
        loadComplicated();
        loadDespacito();
        loadImYours();
    }


    /**
     * Builds one callback per ad. songName decides which slot is reloaded when a show fails and
     * which slot is checked on dismissal, so the value passed must match the slot the ad is stored
     * in.
     */
    private FullScreenContentCallback getFullScreenContentCallback(AdSongs songName) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "Ad was shown.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "Ad failed to show.");
                // The user sees a toast and a new load starts for the same song. Until it
                // finishes, the slot still holds the ad that failed to show; if the reload fails,
                // the slot becomes null.
                Toast.makeText(mActivity, "Ad not available. Try again soon", Toast.LENGTH_SHORT).show();
                switch (songName) {
                    case COMPLICATED:
                        loadComplicated();
                        break;
                    case DESPACITO:
                        loadDespacito();
                        break;
                    case IM_YOURS:
                        loadImYours();
                        break;
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "Ad was dismissed");

                // closeAd is reported only if the slot is already null on dismissal. The caller
                // must clear the slot through its clear method before the ad closes, or the
                // dismissal is not reported.
                switch (songName) {
                    case COMPLICATED:
                        if (complicatedRewardedAd == null)
                            mListener.closeAd(AdSongs.COMPLICATED);
                        break;

                    case DESPACITO:
                        if (despacitoRewardedAd == null)
                            mListener.closeAd(AdSongs.DESPACITO);
                        break;

                    case IM_YOURS:
                        if (imYoursRewardedAd == null)
                            mListener.closeAd(AdSongs.IM_YOURS);
                        break;
                }
            }
        };
    }

    /**
     * Requests the ad unit named by R.string.complicatedRewardedAd; the result arrives later in
     * one of the two callbacks below.
     */
    private void loadComplicated() {
        RewardedAd.load(mActivity, mActivity.getString(R.string.complicatedRewardedAd),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        // A failed load empties the slot, so getComplicatedRewardedAd returns null
                        // rather than an older ad.
                        complicatedRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        complicatedRewardedAd = rewardedAd;
                        // The callback is attached as soon as the ad is stored, so any show of
                        // this ad reports back under COMPLICATED.
                        complicatedRewardedAd
                                .setFullScreenContentCallback(getFullScreenContentCallback(AdSongs.COMPLICATED));
                        Log.d(TAG, "onAdLoaded: Complicated");
                    }
                });
    }

    /**
     * Same flow as loadComplicated, for the DESPACITO slot and its own ad unit string.
     */
    private void loadDespacito() {
        RewardedAd.load(mActivity, mActivity.getString(R.string.despacitoRewardedAd),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        despacitoRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        despacitoRewardedAd = rewardedAd;
                        despacitoRewardedAd
                                .setFullScreenContentCallback(getFullScreenContentCallback(AdSongs.DESPACITO));
                        Log.d(TAG, "onAdLoaded: Despacito");
                    }
                });
    }

    /**
     * Same flow as loadComplicated, for the IM_YOURS slot and its own ad unit string.
     */
    private void loadImYours() {
        RewardedAd.load(mActivity, mActivity.getString(R.string.imYoursRewardedAd),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        imYoursRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        imYoursRewardedAd = rewardedAd;
                        imYoursRewardedAd
                                .setFullScreenContentCallback(getFullScreenContentCallback(AdSongs.IM_YOURS));
                        Log.d(TAG, "onAdLoaded: Im yours");
                    }
                });
    }


    /**
     * A null result means no ad is loaded for this song right now.
     */
    public RewardedAd getComplicatedRewardedAd() {
        return complicatedRewardedAd;
    }

    public RewardedAd getDespacitoRewardedAd() {
        return despacitoRewardedAd;
    }

    public RewardedAd getImYoursRewardedAd() {
        return imYoursRewardedAd;
    }

    /**
     * The dismissal check in the content callback depends on this clearing.
     */
    public void clearComplicatedRewardedAd() {
        this.complicatedRewardedAd = null;
    }


    /**
     * Works like clearComplicatedRewardedAd for the DESPACITO slot; without this call a dismissed
     * Despacito ad is not reported to the listener.
     */
    public void clearDespacitoRewardedAd() {
        this.despacitoRewardedAd = null;
    }

    /**
     * Works like clearComplicatedRewardedAd for the IM_YOURS slot, which the dismissal check for
     * that song reads.
     */
    public void clearImYoursRewardedAd() {
        this.imYoursRewardedAd = null;
    }
}
