// Stand-in for the Google Consent SDK's ConsentStatus (not served by any reachable registry). No ad is ever served.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
