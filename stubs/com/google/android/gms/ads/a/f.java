// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the interstitial's
// request builder.
package com.google.android.gms.ads.a;

import com.google.android.gms.ads.AdRequest;

public class f {

    /** Builds the request. */
    public AdRequest a() {
        return new AdRequest();
    }
}
