// Stand-in for Google Mobile Ads' AdListener (not served by any reachable registry). No ad is ever served.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
