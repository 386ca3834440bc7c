/*
 * Backend for Gingerbread and later. It opens the camera at the given index and copies facing and
 * orientation from Camera.getCameraInfo into the holder.
 */
package com.cyredor.microscope;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ModernCameraApi implements CameraApi {

    @Override
    public Camera openCamera(int index) {
        return Camera.open(index);
    }

    @Override
    public void getCameraInfo(int cameraId, CameraInfoHolder cameraInfo) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        cameraInfo.facing = info.facing;
        cameraInfo.orientation = info.orientation;
    }
}
