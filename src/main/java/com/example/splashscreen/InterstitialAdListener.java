/*
 * Receives interstitial ad events for an InterstitialManager and logs each one. When an ad loads,
 * it first calls the manager's adLoadedCallback, if one is set. It then shows the ad at once when
 * the manager was built with showOnLoad.
 */
package com.example.splashscreen;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
		
	final InterstitialManager owner;

	InterstitialAdListener(InterstitialManager target) {
	  owner = target;
	}

	@Override
	public void onAdLoaded() {
		Log.d("SplashBanner8ConNuevoInterstitial","onAdLoaded");
		if (owner.adLoadedCallback != null)
			owner.adLoadedCallback.onInterstitialLoaded();
		if (owner.showOnLoad)
			owner.showInterstitial();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		String message = String.format("onAdFailedToLoad (%s)", describeError(errorCode));
		Log.d("SplashBanner8ConNuevoInterstitial", message);
	}
	
	@Override
	public void onAdOpened() {
		Log.d("SplashBanner8ConNuevoInterstitial","onAdOpened");
	}
	
	@Override
	public void onAdClosed() {
		Log.d("SplashBanner8ConNuevoInterstitial","onAdClosed");
	}

	@Override
	public void onAdLeftApplication() {
		Log.d("SplashBanner8ConNuevoInterstitial","onAdLeftApplication");
	}

	/**
	 * Maps codes 0 to 3 to short labels and any other code to "Unknown error"; for example, code 3
	 * logs "onAdFailedToLoad (No fill)".
	 */
	private String describeError(int errorCode)
	{
		switch(errorCode)
		{
		case 0:
			return "Internal error";

		case 1:
			return "Invalid request";
			
		case 2:
			return "Network Error";
			
		case 3:
			return "No fill";			
		}
		
		return "Unknown error";		
	}

}
