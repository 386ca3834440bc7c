/*
 * Loads and throttles a single interstitial ad. The constructor points the ad at
 * interstitialAdUnitId, attaches an InterstitialAdListener and starts the first load. Callers then
 * count user events with incrementEvents and ask shouldShowInterstitial. They call
 * showInterstitial, which records the time and resets the count. The ad object is static, so each
 * new manager replaces the ad used by every earlier instance.
 */
package com.example.splashscreen;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class InterstitialManager {
	
	Context context;
	/**
	 * Time of the last show in milliseconds; with throttling on, another show is allowed only 60
	 * 000 ms after it.
	 */
	long lastAdShownTime;
	long lastCheckTime;
	/**
	 * User events since the last show; shouldShowInterstitial needs at least one.
	 */
	int eventCount;
	boolean showOnLoad = false;
	
	AdLoadedCallback adLoadedCallback;
    private static PublisherInterstitialAd interstitialAd;

    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"; // INTERSTITIAL
    public static String fallbackAdUnitId = "YOUR_BANNER_AD_UNIT_ID";  // FALLBACK (El mismo del BANNER)
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID"; // BANNER (El mismo que FALLBACK)
    public static boolean throttleEnabled = true;	
	
	public InterstitialManager(Context context, boolean showOnLoad)
	{
		this.context = context;
		this.showOnLoad = showOnLoad;
		// The time is set 60 000 ms back and the count starts at one, so the very first check
		// already passes both the time and the event conditions.
		lastAdShownTime = System.currentTimeMillis() - (60 * 1000); // Bias to make show quickly on first call
		eventCount = 1; // show right away as opposed to 0
		
		// In the case of a debug build, clear the ad unit ids
		if (isDebuggable(context))
		{
			Log.d("TAG","DEBUG");
			clearAdUnitIds();
		}
		
		// Begin loading the interstitial ad
		interstitialAd = new PublisherInterstitialAd(this.context);
		interstitialAd.setAdUnitId(interstitialAdUnitId);
		interstitialAd.setAdListener( new InterstitialAdListener(this) );
		loadInterstitial();		
	}
	
    private boolean isDebuggable(Context context)
    {
        boolean debuggable = false;

        PackageManager pm = context.getPackageManager();
        try
        {
            ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), 0);
            // If the package lookup throws, the method falls through and reports a non-debuggable
            // build.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } 
        catch(PackageManager.NameNotFoundException e)
        {

        }

        return debuggable;
    }
    
    void clearAdUnitIds()
    {
    	interstitialAdUnitId = "";
        fallbackAdUnitId = "";
        bannerAdUnitId = "";    	
    }
	
	public void loadInterstitial()
	{
		if (interstitialAd != null)
		{
			if (!interstitialAd.isLoaded()) // si Anuncio NO está cargado
			{
				// A request is sent only when no ad is loaded, so repeated calls, such as the one
				// on every onResume, never replace a ready ad.
				interstitialAd.loadAd(new PublisherAdRequest.Builder().build());			
			}
	
		}	
	}
	
	public void incrementEvents()
	{
		++eventCount;
	}
	
	public boolean isInterstitialReady()
	{
		return interstitialAd.isLoaded();
	}
	
	public boolean shouldShowInterstitial()
    {
		lastCheckTime = System.currentTimeMillis();
		Log.d("SplashBanner8ConNuevoInterstitial","Time="+(lastCheckTime - lastAdShownTime)+", Events="+eventCount + " , AdLoaded="+interstitialAd.isLoaded());
		// Example: an ad shown at 10 000 ms and checked at 55 000 ms gives a gap of 45 000 ms, so
		// the result is false while throttling is on. At 70 000 ms it is true if an event was
		// counted and the ad is loaded.
		return ((throttleEnabled == false || lastCheckTime - lastAdShownTime >= 60 * 1000) && eventCount >= 1 && (interstitialAd == null || interstitialAd.isLoaded() == true)); 
    }	
	
    public void showInterstitial()
    {
    	if (interstitialAd != null && interstitialAd.isLoaded()==true)
    	{
    		lastAdShownTime = System.currentTimeMillis();
    		// Resetting the count means at least one incrementEvents call is needed before the
    		// next show.
    		eventCount = 0;
    		interstitialAd.show();
    	}
    	else
    	{
    		Log.d("SplashBanner8ConNuevoInterstitial","Interstitial ad was not ready to be shown.");
    	}
    }    
}
