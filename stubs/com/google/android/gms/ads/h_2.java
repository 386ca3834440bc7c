// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the banner under its
// shrunk name.
package com.google.android.gms.ads;

import android.content.Context;

public class h_2 extends AdView {

    public h_2(Context context) {
        super(context);
    }
}
