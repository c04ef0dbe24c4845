// Stand-in for the Google Mobile Ads SDK (not served): the ad service is not rebuilt.
package com.google.android.gms.ads;

/**
 * A banner request. It carries nothing: the stand-in AdView serves the same placeholder to all.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
