package com.cyredor.microscope;

/**
 * Receives one call for each tick of TickThread.
 */
public interface TickListener {

    /**
     * Called once in each animation frame.
     * deltaTime is the time delta since the last frame in milliseconds.
     */
    void onTick(long deltaTime);

}
