// Stand-in for Google Mobile Ads' InterstitialAd: never loads, so it is never ready to show.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that is never loaded. */
public class InterstitialAd {
    /** Creates the ad; the context is not used. */
    public InterstitialAd(Context context) {
    }

    /** Does nothing: no ad is loaded. */
    public void loadAd(AdRequest request) {
    }

    /** Always false: the ad is never ready. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: there is no ad to show. */
    public void show() {
    }
}
