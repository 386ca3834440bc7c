package com.example.splashscreen;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;

/**
 * Fakes loading time for the splash. It publishes progress from the background thread and notifies
 * the listener on the UI thread when done.
 */
public class SplashLoadTask extends AsyncTask< String, Integer, Integer > 
{
    /**
     * Our progress bar.
     */
    private final ProgressBar progressBar;
    
    /**
     * Listener to be notified when the task has finished.
     */
    private final TaskFinishedListener listener;
    
    /**
     * Flag checked in loops to cancel the task.
     */
    private boolean cancelled = false;
    
    @Override
    protected Integer doInBackground( String... params )
    {
        return runTask( params );
    }
    
    @Override
    protected void onPostExecute( Integer result )
    {
        finishTask( result );
    }
    
    @Override
    protected void onProgressUpdate( Integer... progress )
    {
        updateProgress( progress );
    }
    
    /**
     * Constructor.
     * 
     * @param listener Will be called when the task is finished.
     */
    public SplashLoadTask(ProgressBar progressBar, TaskFinishedListener listener)
    {
        this.progressBar = progressBar;
        this.listener = listener;
    }
    
    protected Integer runTask( String... params )
    {

        // Requires at least one parameter. Calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        final String url = params[ 0 ];
        
        Log.i( "Tutorial", "Starting task with url: " + url );

        if( shouldRun() )
        {
            // Perform our simulated task
            runProgressLoop();
        }
        
        // The integer returned here is passed to onPostExecute()
        return 1234;
    }
    
    /**
     * Stub method which you can use to check whether the task should run or not.
     * 
     * @return True if the task should continue to run, or false if it should return immediately.
     */
    private boolean shouldRun()
    {
        return true;
    }
    
    /**
     * Loop to simulate a task taking some time, publishing progress as it goes.
     */
    private void runProgressLoop()
    {
        final int loops = 15;
        // Fifteen steps of 100 ms each, so the splash lasts about 1.5 seconds.
        for( int i = 1; i <= loops && !cancelled; ++i )
        {
            // Scales the step count to a percentage, for example step 7 gives 7/15*100 = 46.67,
            // which truncates to 46. Step 15 gives exactly 100.
            final int progress = (int)(((float)i) / loops * 100);
            publishProgress( progress );
            
            try
            {
                // Sleep for 100ms, ignore interrupted exception
                Thread.sleep( 100L );
            }
            catch( final InterruptedException e )
            {
            }
        }
    }
    
    protected void updateProgress( Integer... progress )
    {
        super.onProgressUpdate( progress );
        // Runs on the UI thread, so the progress bar can be touched directly here.
        progressBar.setProgress( progress[ 0 ] );
    }
    
    protected void finishTask( Integer result )
    {
        super.onPostExecute( result );
        
        // Notify listeners
        listener.onFinished();
    }
}
