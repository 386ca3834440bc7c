/*
 * Shows a progress bar while a SplashLoadTask runs in the background, then closes itself. The
 * activity is its own TaskFinishedListener. When the task is done, onFinished calls finish, and
 * control returns to the activity that started the splash.
 */
package com.example.splashscreen;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import microscope.outil.pro.R;

public class SplashActivityNoAds extends ActionBarActivity implements TaskFinishedListener
{

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_splash);
		
		final ProgressBar progressBar = findViewById(R.id.progressBar1);
        
        // The task updates this progress bar as it runs and calls onFinished on this activity when
        // it completes.
        loadTask = new SplashLoadTask(progressBar, this);
        
        // Run the progress loop on a background thread
        loadTask.execute("");	
	}
	
	String statusText = "";
    SplashLoadTask loadTask;
    
    /**
     * Method to be called when the SplashLoadTask has finished.
     */
    @Override
    public void onFinished()
    {
    	finishSplash();

    }
    
    private void finishSplash()
    {
        finish();
    }	
}
