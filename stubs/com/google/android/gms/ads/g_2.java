// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the banner size under
// its shrunk name.
package com.google.android.gms.ads;

public class g_2 extends AdSize {

    g_2(int width, int height) {
        super(width, height);
    }
}
