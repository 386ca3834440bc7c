// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the ad request.
package com.google.android.gms.ads;

public class AdRequest {

    /** The id that marks the emulator as a test device. */
    public static final String a = "TEST_EMULATOR";
}
