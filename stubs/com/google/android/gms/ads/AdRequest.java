// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the ad request.
package com.google.android.gms.ads;

public class AdRequest {

    /** The id that marks the emulator as a test device. */
    public static final String DEVICE_ID_EMULATOR = "TEST_EMULATOR";

    public static class Builder {

        /** Adds a test device; the stand-in serves no real ads, so every device is one. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
