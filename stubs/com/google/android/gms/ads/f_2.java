// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the request builder.
package com.google.android.gms.ads;

public class f_2 {

    /** Adds a test device; the stand-in serves no real ads, so every device is one. */
    public f_2 b(String testDevice) {
        return this;
    }

    /** Builds the request. */
    public d_2 a() {
        return new d_2();
    }
}
