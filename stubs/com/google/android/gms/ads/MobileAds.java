/*
 * Stand-in for the Google Mobile Ads SDK: SDK start-up. There is nothing to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
