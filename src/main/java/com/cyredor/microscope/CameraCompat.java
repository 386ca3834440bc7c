/*
 * Chooses a camera backend once, at construction, from the SDK level: ModernCameraApi on
 * Gingerbread and later, LegacyCameraApi before that. openCamera and getCameraInfo forward to that
 * backend. getDisplayOrientation combines the screen rotation with the camera's facing and
 * mounting angle to get the rotation the preview needs.
 */
package com.cyredor.microscope;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

public class CameraCompat {
    private final CameraApi api;

    public CameraCompat(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            api = new ModernCameraApi();
        } else {
            api = new LegacyCameraApi(context);
        }
    }

    public Camera openCamera(int index) {
        return api.openCamera(index);
    }

    public void getCameraInfo(int cameraId, CameraInfoHolder cameraInfo) {
        api.getCameraInfo(cameraId, cameraInfo);
    }

    public int getDisplayOrientation(Activity activity, int cameraId) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        // A rotation value outside the four cases leaves degrees at 0.
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        CameraInfoHolder cameraInfo = new CameraInfoHolder();
        getCameraInfo(cameraId, cameraInfo);

        int result;
        // Front cameras add the screen angle; back cameras subtract it. The added 360 keeps the
        // operand non-negative before the modulo. Example: a front camera at 270 with the screen
        // at 90 gives (270+90)%360 = 0. A back camera at 90 with the screen at 270 gives
        // (90-270+360)%360 = 180.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
        } else {
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }

        return result;
    }
}
