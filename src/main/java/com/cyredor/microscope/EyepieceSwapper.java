/*
 * Runnable posted to the UI thread at the end of eyepiece removal; it calls showOcular with the
 * draw view's current index and hideOcular with the new index.
 */
package com.cyredor.microscope;

class EyepieceSwapper implements Runnable {
    final MicroscopeStateMachine owner;

    EyepieceSwapper(final MicroscopeStateMachine owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.showOcular(this.owner.drawView.getIndexOcularActual());
        this.owner.activity.hideOcular(this.owner.drawView.getIndexOcularNuevo());
    }
}
