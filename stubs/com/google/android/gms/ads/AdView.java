// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the banner, a plain
// bar of its size's height that takes its colour once an ad unit id is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private String adUnitId = "";

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** An empty ad unit id is an invalid request and leaves the bar empty. */
    public void loadAd(AdRequest request) {
        setBackgroundColor(adUnitId.isEmpty() ? Color.TRANSPARENT : Color.rgb(255, 213, 79));
    }

    /** The stand-in has no refresh to restart. */
    public void resume() {
    }

    /** The stand-in has no refresh to stop. */
    public void pause() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring without setAdSize throws NullPointerException here, whereas the SDK throws
        // from loadAd instead.
        int height = (int) (adSize.height * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }
}
