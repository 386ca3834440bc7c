/*
 * Shows the more-apps screen: a banner ad, a list of promoted apps from AppCatalog, and controls
 * to share this app, open the publisher's store page, or continue into the app. onCreate builds
 * the banner, a new InterstitialManager that does not show on load, and the list with its click
 * handler. Continuing goes through returnToSplash, which counts an ad event and starts
 * SplashActivityNoAds for a result. When that activity finishes, onActivityResult opens
 * ActivityCamera. adManager and packageName are public static and are replaced on every onCreate.
 */
package com.example.splashscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyredor.microscope.ActivityCamera;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import microscope.outil.pro.R;

public class MoreAppsActivityNoAds_WITHBANNER_v2 extends Activity
{

    public static InterstitialManager adManager;
    public static String packageName;	
	
    ListView appsListView;
    Button shareButton;
    Button moreAppsButton;
    RelativeLayout startAppLayout;
    
    boolean splashPending = true;
    
    // BANNER
    private AdView adView;    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		
		// Orientation, the no-title feature and fullscreen are set before setContentView, because
		// requestWindowFeature must be called before content is added.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);        
		
        setContentView(R.layout.activity_moreapps_banner);
        
        setupBanner();
        
        // With false, InterstitialAdListener only loads the ad and does not show it when it
        // arrives.
        adManager = new InterstitialManager(getApplicationContext(), false);
        splashPending = true;
		
		packageName = getApplicationContext().getPackageName();
        // findViews must run first, because setListeners attaches listeners to the views it looks
        // up.
        findViews();
        setListeners();
        
        // Crear página con las aplicaciones
        AppCatalog appCatalog = new AppCatalog(getApplicationContext());
        // The adapter holds the catalog's own list; AppItemClickListener later reads AppEntry rows
        // back through getItemAtPosition.
        appsListView.setAdapter(new AppListAdapter(getApplicationContext(), R.layout.row, appCatalog.getApps()));
    	appsListView.setOnItemClickListener(new AppItemClickListener(this));
    } 
    
    
    // BANNER
    void setupBanner() {
        // Create the adView
        adView = new AdView(getApplicationContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(InterstitialManager.bannerAdUnitId);

        LinearLayout layout = findViewById(R.id.bannerLayout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The banner fills the width of bannerLayout and is only as tall as the ad.
        layout.addView(adView, lp);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .build();
        // The request marks the emulator as a test device, so runs there receive test ads.
        adView.loadAd(adRequest);    	
		
	}
    
    
    public void shareApp()
    {
    	splashPending = false;
    	
    	// Any failure to start the chooser is ignored and leaves the screen unchanged.
    	try
    	{
    		// Share
	    	Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    	// NO_HISTORY keeps the launched activity out of the back stack once the user leaves
	    	// it.
	    	shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET|Intent.FLAG_ACTIVITY_NO_HISTORY);
	    	
	    	shareIntent.setType("text/plain");
	    	// The body is the share text, a blank line, then a store link built from this app's
	    	// packageName.
	    	String shareString = getString(R.string.etiqueta_sharebody)+"\r\n\r\n"+"https://play.google.com/store/apps/details?id="+packageName;
	    	shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.etiqueta_sharesubject));
	    	shareIntent.putExtra(Intent.EXTRA_TEXT, shareString); 
	    	startActivity(Intent.createChooser(shareIntent, getString(R.string.etiqueta_shareby)));	
    	}
    	catch(Exception e){
    		
    	}
    }
    
    public void openPublisherPage()
    {
    	splashPending = false;
    	
    	try
    	{
	    	// Opens the store's search for this publisher's apps; any failure to launch it is
	    	// silently ignored.
	    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:EXAMPLEDEV"));
	    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET|Intent.FLAG_ACTIVITY_NO_HISTORY);
	    	startActivity(intent);
    	}
    	catch(Exception e){
    		
    	}    	
    }
    
    
    private void findViews()
    {
        shareButton = this.findViewById(R.id.compartir_button);
        moreAppsButton = this.findViewById(R.id.moreapps_button);
        startAppLayout = this.findViewById(R.id.StartAppLayout);
        appsListView = this.findViewById(R.id.appsListView);
    }
    
    private void setListeners()
    {
        shareButton.setOnClickListener(new ShareClickListener(this));
        moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));
        startAppLayout.setOnClickListener(new StartAppClickListener(this));
    }	
    
    void returnToSplash()
    {
        splashPending = true;
        
        // Clears ActivityCamera's showAdOnResume flag before the splash and camera screens are
        // opened.
        ActivityCamera.showAdOnResume = false;
		
		// Counting this navigation as an event meets the eventCount check in
		// shouldShowInterstitial, even after a show has reset it to zero.
		if (adManager!=null)
			adManager.incrementEvents();
		
		Intent intent = new Intent(getApplicationContext(), SplashActivityNoAds.class);
		// Started for a result so that onActivityResult runs once the splash finishes itself.
		startActivityForResult(intent, 0);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are ignored. Any return, including the cancelled result a
		// splash gives when it finishes without setResult, opens the camera screen.
		Intent intent = new Intent(this, ActivityCamera.class);		
		startActivity(intent);
	}    
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.moreapps_menu, menu);
		return true;
	}
	
	@Override
	protected void onPause() {
		// The banner is paused before super.onPause and resumed after super.onResume.
		if (adView != null)
			adView.pause();
		super.onPause();
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		
		case R.id.menu_compartir:
			shareApp();
			return true;
			
		case R.id.menu_mas_aplicaciones:
			openPublisherPage();
			return true;
            
		default:
			// Returning false lets other handlers process menu items not matched here.
			return false;
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();

		// Requests a new interstitial on each resume; loadInterstitial does nothing when one is
		// already loaded.
		if (adManager!=null)
			adManager.loadInterstitial();
	}

	@Override
	protected void onDestroy() {
		lastEvent="onDestroy";
		Log.d("MoreAppsActivityNoAds_WITHBANNER",lastEvent);
		super.onDestroy();
	}    
    
    
    
    /**
     * Package id of the last tapped app row, written by AppItemClickListener; onDestroy overwrites
     * it with "onDestroy" before logging it.
     */
    String lastEvent;
}
