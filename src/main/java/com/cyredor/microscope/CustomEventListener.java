/*
 * Callback DrawView uses to report power-switch toggles and button-area taps.
 */
package com.cyredor.microscope;

public interface CustomEventListener {
    void onPowerChanged();

    void onButtonPressed();
}
