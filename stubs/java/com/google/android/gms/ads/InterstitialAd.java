// Stand-in for the Google Mobile Ads SDK, which cannot run here: it only lets the app's code
// run. No ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial that never loads, so show() is never reached. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
