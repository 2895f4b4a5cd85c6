// Stand-in for the Google Consent SDK's ConsentInformation (not served by any reachable registry). No ad is ever served.
package com.google.ads.consent;

import android.content.Context;

/** Keeps the consent status set in this run (in memory); UNKNOWN until one is set. */
public class ConsentInformation {

    private static ConsentInformation instance;
    private ConsentStatus status = ConsentStatus.UNKNOWN;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void setConsentStatus(ConsentStatus status) {
        this.status = status;
    }

    public ConsentStatus getConsentStatus() {
        return status;
    }
}
