/*
 * Runs the eyepiece-change sequence as a timed state machine driven by onTick from the tick
 * thread. On each tick, updateState reads currentState and writes nextState. onTick then records
 * whether the state changed and restarts the state timer, so elapsedMillis measures time spent in
 * the current state. State 1 waits for the surface and state 2 idles until setOcularIndex requests
 * a change. States 3 to 7 are timed phases of removing and inserting the eyepiece, after which the
 * machine returns to 2. UI work is posted through runOnUiThread with Runnables that read this
 * object's fields.
 */
package com.cyredor.microscope;

import android.util.Log;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Random;

public class MicroscopeStateMachine implements TickListener {
    TextView statusView;
    ActivityCamera activity;
    int currentState;
    int nextState;
    boolean stateChanged;
    long stateStartTime;
    Calendar now;
    String stateMessage;
    String logText;
    boolean ocularRequested;
    Random random;
    static DecimalFormat numberFormat;

    Calendar snapshot;
    long frameCount;
    long lastFrameTime;

    static {
        MicroscopeStateMachine.numberFormat = new DecimalFormat("000");
    }

    /**
     * Starts in state 0, which no branch handles, so the first tick moves straight to state 1 with
     * stateChanged set.
     */
    public MicroscopeStateMachine(final ActivityCamera activityCamera) {
        this.frameCount = 0;
        this.currentState = 0;
        this.nextState = 1;
        this.ocularRequested = false;
        this.random = new Random();
        this.activity = activityCamera;
        this.stateStartTime = System.currentTimeMillis();
    }

    public void setDrawView(final DrawView drawView) {
        this.drawView = drawView;
    }

    public void setImageController(final ImageController imageController) {
        this.imageController = imageController;
    }

    @Override
    public void onTick(final long deltaTime) {
        this.updateState();
        // stateChanged is set after updateState, so inside updateState it is true on the first
        // tick spent in a new state; this lets each state run its entry actions once.
        if (this.currentState != this.nextState) {
            this.stateChanged = true;
            this.stateStartTime = System.currentTimeMillis();
        }
        else {
            this.stateChanged = false;
        }
        this.currentState = this.nextState;
        this.lastFrameTime = System.currentTimeMillis();
        // Example: with a 16 ms tick period, toFrameCount(1000) is 63, so the time snapshot is
        // refreshed on frames 0, 63, 126 and so on, roughly once a second.
        if (this.frameCount % TickThread.toFrameCount(1000) == 0L) {
            this.snapshotTime();
        }
        if (this.drawView != null) {
            this.drawView.onTick(deltaTime);
        }
        this.publishStatus();
        // Incremented last, so the first tick sees frameCount 0 and both once-a-second actions
        // fire on it.
        ++this.frameCount;
    }

    /**
     * Once per second's worth of frames, builds the log text and posts StatusTextUpdater, which
     * copies logText into statusView on the UI thread.
     */
    private void publishStatus() {
        if (this.frameCount % TickThread.toFrameCount(1000) == 0L) {
            this.logText = this.stateMessage + "  -> ";
            this.logText = this.logText + "\n" + "****  MAQUINA ESTADOS" + "  ****" + "\n";
            this.logText = this.logText + this.stateMessage;
            Log.d("Game", this.logText);
            this.activity.runOnUiThread(new StatusTextUpdater(this));
        }
    }

    /**
     * The checks are separate ifs rather than else-ifs, but only nextState changes here, so at
     * most one branch matches currentState per tick.
     */
    private void updateState() {
        if (this.currentState == 1) {
            this.stateMessage = "Estado UNO. Esperando a crear el SurfaceView" + " -> deltatime=" + this.elapsedMillis();
            if (this.drawView != null && this.drawView.isSurfaceReady()) {
                this.nextState = 2;
            }
            else {
                this.nextState = 1;
            }
        }
        if (this.currentState == 2) {
            this.stateMessage = "Estado DOS. Normal" + " -> deltatime=" + this.elapsedMillis();
            if (this.stateChanged && this.drawView != null) {
                this.drawView.setEstado(ViewState.STATE_MAIN);
            }
            if (this.ocularRequested) {
                this.nextState = 3;
            }
            else {
                this.nextState = 2;
            }
        }
        if (this.currentState == 3) {
            this.stateMessage = "Estado TRES. Sacar Ocular" + " -> deltatime=" + this.elapsedMillis();
            if (this.stateChanged && this.drawView != null) {
                if (this.activity != null) {
                    this.activity.playOcularOut();
                }
                this.drawView.setEstado(ViewState.STATE_PRIMARY);
                this.drawView.setIndexOcularNuevo(this.consumeNewOcularIndex());
                this.drawView.prepareTransition();
            }
            // State 3 lasts 250 ms before the removal phase begins.
            if (this.elapsedMillis() < 250L) {
                this.nextState = 3;
            }
            else {
                this.nextState = 4;
            }
        }
        if (this.currentState == 4) {
            this.stateMessage = "Estado TRES. Quitando Ocular" + " -> deltatime=" + this.elapsedMillis();
            if (this.drawView != null) {
                // Passes the fraction of the one-second phase that has elapsed; it rises from 0
                // and reaches or passes 1 on the tick that ends the phase.
                this.drawView.setDelta(this.elapsedMillis() / 1000.0f);
            }
            if (this.elapsedMillis() < 1000L) {
                this.nextState = 4;
            }
            else {
                if (this.activity != null && this.drawView != null) {
                    // At this point the current index still holds the old eyepiece, because it is
                    // updated only at the end of state 6.
                    this.activity.runOnUiThread(new EyepieceSwapper(this));
                }
                this.nextState = 5;
            }
        }
        if (this.currentState == 5) {
            this.stateMessage = "Estado CINCO. Poniendo Ocular" + " -> deltatime=" + this.elapsedMillis();
            if (this.stateChanged && this.drawView != null) {
                this.drawView.setEstado(ViewState.STATE_SECONDARY);
                this.drawView.prepareTransition();
            }
            if (this.drawView != null) {
                this.drawView.setDelta(this.elapsedMillis() / 1000.0f);
            }
            if (this.elapsedMillis() < 1000L) {
                this.nextState = 5;
            }
            else {
                this.nextState = 6;
            }
        }
        if (this.currentState == 6) {
            this.stateMessage = "Estado SEIS. Metiendo Ocular" + " -> deltatime=" + this.elapsedMillis();
            if (this.stateChanged && this.activity != null) {
                this.activity.playOcularIn();
            }
            if (this.elapsedMillis() < 250L) {
                this.nextState = 6;
            }
            else {
                if (this.drawView != null) {
                    // The new eyepiece becomes the current one only once insertion finishes.
                    this.drawView.setIndexOcularActual(this.drawView.getIndexOcularNuevo());
                }
                this.nextState = 7;
            }
        }
        if (this.currentState == 7) {
            this.stateMessage = "Estado SIETE. Pausa para publicidad ..." + " -> deltatime=" + this.elapsedMillis();
            if (this.stateChanged && this.drawView != null) {
                this.drawView.setEstado(ViewState.STATE_MAIN);
            }
            if (this.elapsedMillis() < 500L) {
                this.nextState = 7;
            }
            else {
                if (this.activity != null) {
                    // After a 500 ms pause in the main view, the interstitial is requested on the
                    // UI thread and the machine returns to idle.
                    this.activity.runOnUiThread(new AdPauseRunnable(this));
                }
                this.nextState = 2;
            }
        }
    }

    long elapsedMillis() {
        return System.currentTimeMillis() - this.stateStartTime;
    }

    /**
     * Requests are accepted only while the view is in STATE_MAIN and the index differs from the
     * last accepted one; since ocularIndex starts at 0, asking for 0 before any change is ignored.
     */
    public void setOcularIndex(final int ocularIndex) {
        if (this.drawView != null && this.drawView.getEstado() == ViewState.STATE_MAIN && this.ocularIndex != ocularIndex) {
            this.ocularIndex = ocularIndex;
            this.ocularRequested = true;
        }
    }

    /**
     * Clears the request flag as the index is read, so state 2 does not start another change when
     * the machine returns to it.
     */
    private int consumeNewOcularIndex() {
        this.ocularRequested = false;
        return this.ocularIndex;
    }

    public void refreshNow() {
        this.now = Calendar.getInstance();
    }

    /**
     * Stores a separate Calendar holding the refreshed time, so later refreshNow calls do not
     * alter the snapshot.
     */
    public void snapshotTime() {
        final Calendar instance = Calendar.getInstance();
        this.refreshNow();
        instance.setTimeInMillis(this.now.getTimeInMillis());
        this.snapshot = instance;
    }

    DrawView drawView;
    ImageController imageController;

    int ocularIndex;

}
