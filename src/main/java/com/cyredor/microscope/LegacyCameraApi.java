/*
 * Backend for devices before Gingerbread. It ignores the index, opens the default camera, and
 * reports any camera id as back-facing with a 90-degree orientation.
 */
package com.cyredor.microscope;

import android.content.Context;
import android.hardware.Camera;

public class LegacyCameraApi implements CameraApi {
    @SuppressWarnings("unused")
	private final Context context;

    public LegacyCameraApi(Context context) {
        this.context = context;
    }

    @Override
    public Camera openCamera(int index) {
        return Camera.open();
    }

    @Override
    public void getCameraInfo(int cameraId, CameraInfoHolder cameraInfo) {
        cameraInfo.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        cameraInfo.orientation = 90;
    }
}
