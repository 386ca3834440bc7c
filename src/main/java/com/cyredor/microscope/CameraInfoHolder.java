/*
 * Mutable pair of camera facing and sensor orientation, filled by CameraApi implementations.
 */
package com.cyredor.microscope;

public class CameraInfoHolder {
    public int facing;
    public int orientation;
}
