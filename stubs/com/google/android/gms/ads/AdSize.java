// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the banner size.
package com.google.android.gms.ads;

public class AdSize {

    /** The standard 320 x 50 dp banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
