package com.cyredor.microscope;

/**
 * View states. MAIN is idle, and PRIMARY and SECONDARY run the ocular animation.
 */
public class ViewState {
    /**
     * estado normal
     */
    static public int STATE_MAIN = 1;

    static public int STATE_PRIMARY = 2;

    /**
     * estado de cambiar el ocular
     */
    static public int STATE_SECONDARY = 3;
}
