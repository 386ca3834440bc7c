/*
 * Integer camera mode constants: none (0), low (1) and high (2).
 */
package com.cyredor.microscope;

public class CameraMode {
    /**
     * ninguno
     */
    static public int MODE_NONE = 0;

    static public int MODE_LOW = 1;

    static public int MODE_HIGH = 2;
}
