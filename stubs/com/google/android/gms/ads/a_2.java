// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the ad listener.
package com.google.android.gms.ads;

public abstract class a_2 {

    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load, with an error code (1 is an invalid request). */
    public void a(int errorCode) {
    }

    /** The ad opened. */
    public void b() {
    }

    /** The ad closed. */
    public void c() {
    }

    /** The user left the app from the ad. */
    public void d() {
    }
}
