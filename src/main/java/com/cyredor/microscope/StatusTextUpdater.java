/*
 * Runnable run on the UI thread that copies the state machine's latest log text into its status
 * view, and does nothing when no view is set.
 */
package com.cyredor.microscope;

class StatusTextUpdater implements Runnable {
    final MicroscopeStateMachine owner;

    StatusTextUpdater(final MicroscopeStateMachine owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.statusView != null) {
            this.owner.statusView.setText(this.owner.logText);
        }

    }
}
