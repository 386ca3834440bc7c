/*
 * Lets InterstitialAdListener tell a listener that an interstitial ad has finished loading.
 */
package com.example.splashscreen;

public interface AdLoadedCallback
{
	void onInterstitialLoaded();
}
