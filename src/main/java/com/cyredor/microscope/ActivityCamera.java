package com.cyredor.microscope;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.cyredor.microscope.image.CameraRenderer;
import com.cyredor.microscope.image.ImageProcessor;
import com.cyredor.microscope.image.ImageSource;
import com.example.splashscreen.InterstitialManager;
import com.example.splashscreen.MoreAppsActivityNoAds_WITHBANNER_v2;
import com.example.splashscreen.SplashActivityNoAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import microscope.outil.pro.R;

/**
 * Portrait camera screen. Beneath the DrawView, a GL surface renders the masked image. It holds
 * run and rating state in statics, which are restored from and written back to SharedPreferences.
 */
public class ActivityCamera extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, CustomEventListener, TickListener {
	
	/**
	 * Static, so it outlives this instance. It is replaced on every onCreate.
	 */
	static Bitmap maskBitmap = null;
    ImageSource imageSource;
    private ImageProcessor imageProcessor;
    private ImageController zoomController; // For controlling the ImageProcessor from the seekbar
    CameraRenderer cameraRenderer;
    CameraCompat cameraCompat;
    private CameraController cameraController;
    DrawView drawView;
    MicroscopeStateMachine stateMachine;
    SoundPlayer soundPlayer;
    ImageView ocular5xView, ocular10xView, ocular20xView;
    Context appContext;
	private AdView adView;

	// Thread which emits onTick callbacks
	TickThread renderThread;
	
	// For storing the instance's state
	private SharedPreferences preferences;
	/**
	 * Static, and loaded from preferences in onCreate. Every onCreate with firstRun true adds one,
	 * so recreating the activity also counts as a run.
	 */
	public static int runCount;
	public static boolean evaluated;

	// For showing debug messages in logcat
	String status;
	
	// For store the app's package name
	public static String packageName;

	// Whether an interstitial should be shown on the next resume
	public static boolean showAdOnResume = false;

	// Whether the run counter still has to be increased
	public boolean firstRun = true;
	 
	// Lifecycle callbacks		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Lock the screen orientation to portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
		// Hide the title bar and go fullscreen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_camera2);
		appContext = getApplicationContext();

		// Keep the screen on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		// Get the app's package name
		packageName = getApplicationContext().getPackageName();

        // Get the saved preferences.
		preferences = 
				this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		// Must run before the rating check at the end of onCreate, which reads runCount and
		// evaluated.
		loadPreferences();
		
		// User interface: Microscope overlay
		drawView = findViewById(R.id.drawView1);
		if (drawView != null) {
			drawView.setOnCustomEventListener(this); // Set the callback for the custom events
		}
		
	    // Create the mask bitmap
	    maskBitmap = BitmapCache.getMaskBitmap(this);    
	    // Set up the image source and its controller, and set the initial progress
	    imageSource = new ImageSource(); 
	    // initialize must run before setBitmap on the same source.
	    imageSource.initialize();
	    imageSource.setBitmap(maskBitmap);
	    imageProcessor = imageSource;
	    zoomController = new ImageController(imageProcessor);
	    zoomController.setProgress(45); // Initial progress is 45% 
        
	    // Attach the renderer to the GL surface
		cameraRenderer = new CameraRenderer(this, imageProcessor); 
		GLSurfaceView surfaceView = findViewById(R.id.surfaceView);
		cameraRenderer.setSurfaceView(surfaceView);
		((SeekBar)findViewById(R.id.seekBar1)).setOnSeekBarChangeListener(this);

		cameraCompat = new CameraCompat(this);		

		cameraController = new CameraController(this);
		
		// Set ocular event listeners for changing the focus level
		initOcularViews();
		// MODE_NONE maps to the 5x view, so the 5x ocular starts invisible. This matches the
		// initial progress of 45, which the 5x button also sets.
		hideOcular(CameraMode.MODE_NONE);
		// Create the state machine
		stateMachine = new MicroscopeStateMachine(this);
		// Create the sound player
		soundPlayer = new SoundPlayer(this);		
		
		// Load the banner ad
		loadBannerAd();
		        
		// Manual evaluation control
		status = "primeravez=" + firstRun + ",  numejecuciones=" + runCount;
		Log.d("ActivityCamera", status);
		// firstRun is an instance field that starts true, so each new instance adds exactly one to
		// runCount.
		if (firstRun) {
			runCount++;
			firstRun = false;
		}
		if (evaluated==false) {
			// Shows the rating dialog on every third run while unrated. For example, with runCount
			// at 3, 6 or 9 the remainder is 0.
			if (runCount % 3 == 0) {
				showRatingDialog();
			}
		}
	}

	void initOcularViews(){
		ocular5xView = findViewById(R.id.ocular5xImageView);
		ocular5xView.setOnClickListener(this);
		ocular10xView = findViewById(R.id.ocular10xImageView);
		ocular10xView.setOnClickListener(this);
		ocular20xView = findViewById(R.id.ocular20xImageView);
		ocular20xView.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (MoreAppsActivityNoAds_WITHBANNER_v2.adManager != null) {
            MoreAppsActivityNoAds_WITHBANNER_v2.adManager.loadInterstitial();
        }	
	}


	void showInterstitial(boolean evaluable) {
        if (MoreAppsActivityNoAds_WITHBANNER_v2.adManager != null) {
            // Increase event counter
            MoreAppsActivityNoAds_WITHBANNER_v2.adManager.incrementEvents();
            
            // Not ready: reload it
            if (!MoreAppsActivityNoAds_WITHBANNER_v2.adManager.isInterstitialReady()){
            	// When no interstitial is ready, this only requests a load and returns, so nothing
            	// is shown for this event.
            	loadInterstitial();
            	return;
            }
            
            // Show!
            if (MoreAppsActivityNoAds_WITHBANNER_v2.adManager.shouldShowInterstitial()) {
                // Si hay intersticial disponible mostrar
                MoreAppsActivityNoAds_WITHBANNER_v2.adManager.showInterstitial();
                // Only an evaluable event opens the splash screen. Its result lands in
                // onActivityResult, which loads the next interstitial.
                if (evaluable){
                	Intent ad = new Intent(this.getApplicationContext(), SplashActivityNoAds.class);
                	startActivityForResult(ad, 0); // Open splash screen
                }
            }

        }		
	}
		
	void loadInterstitial(){
		if (MoreAppsActivityNoAds_WITHBANNER_v2.adManager != null) {
			// Reload the interstitial
				MoreAppsActivityNoAds_WITHBANNER_v2.adManager.loadInterstitial(); 
		}
	}

	@Override
	public void onBackPressed() {
        if (MoreAppsActivityNoAds_WITHBANNER_v2.adManager != null) {
            // The event counter is raised here and again inside showInterstitial, so one back
            // press counts two events.
            MoreAppsActivityNoAds_WITHBANNER_v2.adManager.incrementEvents();
        }	

		showInterstitial(false);//no evaluable
		super.onBackPressed();
		return;
	}


	@Override
	protected void onResume() {
		super.onResume();
		
        // Opens the camera on every resume and closes it in onPause, so the camera is held only
        // while this screen is in the foreground.
        cameraController.openCamera(); // open the camera
		soundPlayer.onResume();
		if ((stateMachine!=null) && (drawView!=null))
			stateMachine.setDrawView(drawView);
		if ((stateMachine!=null) && (zoomController!=null))
			stateMachine.setImageController(zoomController);
			
		if (adView != null) {
			  adView.resume();
		}
		
		// The flag is cleared before showing, so each set flag gives only one show attempt.
		if (showAdOnResume){
			showAdOnResume=false;
			showInterstitial(false); // no evaluable
     	} else
     		loadInterstitial();

		// Start the thread rendering the view
        startRenderThread();		
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		// Stop the thread rendering the view
		stopRenderThread();
		cameraController.closeCamera(); // close the camera
		soundPlayer.onPause();
		savePreferences(); // saves the number of executions and rated or not
		super.onPause();
	}
	
	// Start the thread rendering the view
	void startRenderThread() {
		status = "Iniciando hilo...";
        // A new thread is made on every resume, because a thread that has finished cannot be
        // started again. The argument 20 is passed as-is, and its meaning is set by TickThread.
        renderThread = new TickThread(this, 20, 
        		getApplicationContext() );
        renderThread.setRunning(true);
        renderThread.start();		
	}

	// Stop the thread rendering the view
	void stopRenderThread() {
		status = "Finalizando hilo...";
		// Clears the running flag, then joins until the thread has ended. An interrupt only
		// retries the join, so onPause waits and no tick can reach the state machine after the
		// camera is closed.
		renderThread.setRunning(false);
		boolean retry = true;
		while (retry) { // tratar de parar hilo
			try {
		        renderThread.join(); //esperar a que finalice el hilo
		        retry = false; //parada exitosa
			} catch (InterruptedException e) {
			}
		}
	}
	
	// Click handling
	@Override
	public void onClick(View view) {
		// Manejo de la pulsación 
		switch(view.getId()) {
			case R.id.ocular5xImageView:
				// The progress values 45, 67 and 95 go with the 5x, 10x and 20x oculars. The 5x
				// value is the same as the one set in onCreate.
				zoomController.setProgress(45);
				if (stateMachine!=null)
					stateMachine.setOcularIndex(CameraMode.MODE_NONE);
				break;

			case R.id.ocular10xImageView:
				zoomController.setProgress(67);
				if (stateMachine!=null)
					stateMachine.setOcularIndex(CameraMode.MODE_LOW);
				break;

			case R.id.ocular20xImageView:
				zoomController.setProgress(95);
				if (stateMachine!=null)
					stateMachine.setOcularIndex(CameraMode.MODE_HIGH);
				break;
		}		
	}
		
	// Hide/Show the ocular sprites
	public void hideOcular(int pressedIndex){
		// Get the view for the index of the activated ocular lenses
		View targetView = null;
		// Index-to-view mapping shared with showOcular: MODE_NONE is 5x, MODE_LOW is 10x,
		// MODE_HIGH is 20x. Any other index changes nothing.
		if (pressedIndex == CameraMode.MODE_NONE)
			targetView = ocular5xView;		
		else if (pressedIndex == CameraMode.MODE_LOW)
			targetView = ocular10xView;
		else if (pressedIndex == CameraMode.MODE_HIGH)
			targetView = ocular20xView;
		if (targetView!=null)
			targetView.setVisibility(View.INVISIBLE);
	}
	public void showOcular(int pressedIndex){
		// Get the view for the index of the activated ocular lenses
		View targetView = null;
		if (pressedIndex == CameraMode.MODE_NONE)
			targetView = ocular5xView;		
		else if (pressedIndex == CameraMode.MODE_LOW)
			targetView = ocular10xView;
		else if (pressedIndex == CameraMode.MODE_HIGH)
			targetView = ocular20xView;
		if (targetView!=null)
			targetView.setVisibility(View.VISIBLE);
	}
	 
	
     // Google Play services
	void loadBannerAd() {
       // Create the adView.
        adView = new AdView(getApplicationContext());        
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(InterstitialManager.fallbackAdUnitId);
        RelativeLayout rl = findViewById(R.id.bannerLayout);
        // Define layout
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        relParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rl.addView(adView, relParams);
        // Builds the request with the library's builder, then loads it into the banner already
        // placed at the bottom centre of bannerLayout.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
	}
	
	// Save and loads the instance's preferences for the app
	void loadPreferences() {
		// Both keys default to 0 and false on first install. savePreferences writes them under the
		// same strings, so the key names must match.
		runCount = preferences.getInt("numejecuciones", 0);
		evaluated = preferences.getBoolean("evaluada", false);
		status = "Nº Ejecuciones=" + runCount + ", Evaluada=" + evaluated;
		Log.d("ActivityCamera", status);
	}

	public void savePreferences() {
	      	// Save the settings with the run counts
	        SharedPreferences.Editor ed = preferences.edit();
			status = "Nº Ejecuciones=" + runCount + ", Evaluada=" + evaluated;
			Log.d("ActivityCamera", status);    	
	        ed.putInt("numejecuciones", runCount);
	        ed.putBoolean("evaluada", evaluated);
	        // commit writes synchronously, so the counter is stored before onPause returns.
	        ed.commit();
	        return;	
	}
		
	// Rating request dialog
    private void showRatingDialog() {
        new AlertDialog.Builder( this )
            .setView( this.getLayoutInflater()
                .inflate( R.layout.dialogo_cinco_estrellas, null ) )
            .setPositiveButton( R.string.si_etiqueta,
                    new RetryDialogListener( this ) )
            .setNegativeButton( R.string.no_etiqueta,
                    new DismissDialogListener( this ) )
            .show();
    }

    public void openMarketPage() {
    	  try {
    	    // Builds a market URI from the package name saved in onCreate. Any failure to start
    	    // the activity is swallowed, so no store app means no visible effect.
    	    Uri uri = Uri.parse("market://details?id=" + packageName);
    	    Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
    	    goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | 
    	      Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    	    startActivity(goMarket);
    	  } catch (Exception e) {
    	  }
    }	    	    
    
    // Interface of seek bar to increase or decrease the zoom level of the image
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Null check because the seek bar callback may arrive before onCreate has created the
		// controller.
		if (zoomController != null)
			zoomController.setProgress(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	// This method is invoked from the TickThread
	@Override
	public void onTick(long tickLengthMs) {
		// Trigger the onTick method on the state machine
		if (stateMachine != null)
			stateMachine.onTick(tickLengthMs);		
	}

	// Triggered from the drawView
	@Override
	public void onPowerChanged() {
		// Trigger the state change
		if (drawView!=null){
			// The flash follows the power state from the DrawView. The sound plays even when there
			// is no camera controller.
			if (drawView.isPowerOn()){
				soundPlayer.playSwitchOn();
				if (cameraController!=null)
					cameraController.setFlash(true);
			}
			else{
				soundPlayer.playSwitchOff();
				if (cameraController!=null)
					cameraController.setFlash(false);
			}
		}
	}

	@Override
	public void onButtonPressed() {
		if (cameraController!=null)
			cameraController.autoFocus();
	}
	
	public void playOcularIn(){
    	if (soundPlayer!=null){
    		soundPlayer.playOcularIn();
		}
	}
	public void playOcularOut(){
    	if (soundPlayer!=null){
    		soundPlayer.playOcularOut();
		}        	
	}

}
