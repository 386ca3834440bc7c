// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the interstitial's
// ad request.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    public static class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
