/*
 * Stand-in for the Google Mobile Ads SDK: an ad request. It carries nothing; it exists so that
 * the app can build one and hand it to AdView.loadAd and RewardedAd.load.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
