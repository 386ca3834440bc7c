// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the interstitial. A
// load with an ad unit id leaves an ad ready at once; showing it opens and closes it.
package com.google.android.gms.ads.a;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.a_2;

public class h {

    private String adUnitId = "";
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean a() {
        return loaded;
    }

    public void a(AdRequest request) {
        if (adUnitId.isEmpty()) {
            listener.a(1);
            return;
        }
        loaded = true;
        listener.a();
    }

    /** Shows the loaded ad; without one it does nothing. */
    public void b() {
        if (loaded) {
            loaded = false;
            listener.b();
            listener.c();
        }
    }
}
