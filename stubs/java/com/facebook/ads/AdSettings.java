// Stand-in for the Facebook Audience Network SDK, which cannot run here: it only lets the app's
// code run. No ad is ever loaded or shown.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
