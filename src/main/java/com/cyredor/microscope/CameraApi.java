/*
 * Abstraction for opening a camera and reading its facing and orientation.
 */
package com.cyredor.microscope;

import android.hardware.Camera;

public interface CameraApi {
    public abstract Camera openCamera(int index);

    public abstract void getCameraInfo(int cameraId, CameraInfoHolder cameraInfo);
}
