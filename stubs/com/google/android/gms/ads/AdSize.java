// Stand-in for Google Mobile Ads' AdSize (not served by any reachable registry). No ad is ever served.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Carries no size here; the real BANNER is 320x50 dp.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
}
