/*
 * Runnable that the state machine posts to the UI thread when state 7 ends; it calls
 * showInterstitial(true) on the activity.
 */
package com.cyredor.microscope;

class AdPauseRunnable implements Runnable {
    final MicroscopeStateMachine owner;

    AdPauseRunnable(final MicroscopeStateMachine owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.showInterstitial(true);
    }
}
