package com.cyredor.microscope;

import android.hardware.Camera;

import com.example.splashscreen.MoreAppsActivityNoAds_WITHBANNER_v2;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the device for the camera screen: a back camera at 90 degrees with zoom, macro focus,
 * focus and metering areas and a torch, then the launcher and the camera screen as the app starts
 * them.
 */
public class CameraDevice {

	public static ActivityController<ActivityCamera> startCameraScreen() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);
		// Robolectric keeps one Parameters object per camera id, shared by every later open.
		Camera camera = Camera.open(0);
		Camera.Parameters parameters = camera.getParameters();
		parameters.set("zoom-supported", "true");
		parameters.set("max-zoom", "10");
		parameters.set("focus-mode-values", "auto,macro");
		parameters.set("max-num-focus-areas", "1");
		parameters.set("max-num-metering-areas", "1");
		parameters.set("flash-mode-values", "off,on,torch");
		// Released so that the camera screen can open id 0 itself. The parameters set above stay
		// with that id.
		camera.release();

		// The launcher starts first, as in the app. Tests later read its static adManager.
		Robolectric.buildActivity(MoreAppsActivityNoAds_WITHBANNER_v2.class).setup();
		return Robolectric.buildActivity(ActivityCamera.class).setup();
	}

	/**
	 * Reads private fields by name, so a renamed field breaks this. It returns null while no
	 * camera is open.
	 */
	public static Camera camera(ActivityCamera activity) {
		Object controller = ReflectionHelpers.getField(activity, "cameraController");
		return ReflectionHelpers.getField(controller, "camera");
	}
}
