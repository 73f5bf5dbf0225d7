// Stand-in for the Google Mobile Ads SDK, which cannot run here: it only lets the app's code
// run. No ad is ever loaded or shown.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
