/*
 * Stand-in for the Google Mobile Ads SDK: the banner view. A plain, empty View that layouts
 * declare as com.google.android.gms.ads.AdView. Loading a request shows nothing; the app only
 * sets its visibility.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing: there is no ad network behind this stand-in.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
