package com.example.splashscreen;

import android.util.Log;

import com.google.android.gms.ads.a_2;

/**
 * Logs ad lifecycle events and passes load success to the owning manager.
 */
class InterstitialAdListener extends a_2 {
		
	final InterstitialManager owner;

	InterstitialAdListener(InterstitialManager target) {
	  owner = target;
	}

	// Ad loaded
	@Override
	public void a() {
		Log.d("SplashBanner8ConNuevoInterstitial","onAdLoaded");
		// The callback is notified before any auto-show, so a listener sees the load even when
		// showOnLoad then shows the ad.
		if (owner.adLoadedCallback != null)
			owner.adLoadedCallback.onInterstitialLoaded();
		if (owner.showOnLoad)
			owner.showInterstitial();
	}

	// Ad failed to load
	@Override
	public void a(int errorCode) {
		String message = String.format("onAdFailedToLoad (%s)", describeError(errorCode));
		Log.d("SplashBanner8ConNuevoInterstitial", message);
	}
	
	// Ad opened
	@Override
	public void b() {
		Log.d("SplashBanner8ConNuevoInterstitial","onAdOpened");
	}
	
	// Ad closed
	@Override
	public void c() {
		Log.d("SplashBanner8ConNuevoInterstitial","onAdClosed");
	}

	// Ad left application
	@Override
	public void d() {
		Log.d("SplashBanner8ConNuevoInterstitial","onAdLeftApplication");
	}

	private String describeError(int errorCode)
	{
		// Turns the four known error codes into text. Any other code is logged as "Unknown error".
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
