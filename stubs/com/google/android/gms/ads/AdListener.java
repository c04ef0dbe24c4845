// Stand-in for the Google Mobile Ads SDK (not served): the ad service is not rebuilt.
package com.google.android.gms.ads;

/**
 * Told by AdView whether its banner loaded.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
