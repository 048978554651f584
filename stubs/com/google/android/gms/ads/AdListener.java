// Stand-in for Google's ad listener (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

/**
 * Google's listener also has onAdFailedToLoad and onAdOpened.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
