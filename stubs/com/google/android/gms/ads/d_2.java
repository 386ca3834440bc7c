// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the ad request under
// its shrunk name.
package com.google.android.gms.ads;

public class d_2 extends AdRequest {
}
