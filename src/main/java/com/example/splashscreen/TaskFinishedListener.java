package com.example.splashscreen;

/**
 * Used by SplashLoadTask to tell its owner, on the UI thread, that loading has finished.
 */
public interface TaskFinishedListener
{
    /**
     * Method which will be called when the SplashLoadTask has finished.
     */
    public void onFinished();
}
