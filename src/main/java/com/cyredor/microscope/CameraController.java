/*
 * Holds the open android.hardware.Camera for the activity. openCamera opens the camera at
 * cameraId, which starts at 0 and is not changed here. It then sets zoom, macro focus and one
 * focus/metering area, and hands the camera to the activity's cameraRenderer together with the
 * orientation and front-camera mirroring. closeCamera releases the camera and sets the field back
 * to null. setFlash and autoFocus check that field, so they act only while a camera is held.
 */
package com.cyredor.microscope;

import static android.hardware.Camera.Parameters.FLASH_MODE_OFF;
import static android.hardware.Camera.Parameters.FLASH_MODE_ON;
import static android.hardware.Camera.Parameters.FLASH_MODE_TORCH;
import static android.hardware.Camera.Parameters.FOCUS_MODE_MACRO;

import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.Parameters;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class CameraController {
	private Camera camera;
	private int cameraId;

	final ActivityCamera activity;
	
	CameraController(ActivityCamera activity) {
		this.activity = activity;
		this.cameraId = 0;
	}

	public void openCamera() {
		configureCamera(this.cameraId);
	}

	public void closeCamera() {
		releaseCamera();
	}

	/**
	 * The orientation and info lookups below read the field this.cameraId; when called from
	 * openCamera it equals the parameter.
	 */
	private void configureCamera(final int cameraId) {
		// openCameraById returns null on failure, and the screen then runs without a camera.
		camera = openCameraById(cameraId);
		if (camera == null)
			return;
		Parameters params = camera.getParameters();

		if (params != null) {
			if (params.isZoomSupported()) {
				float maxZoom = params.getMaxZoom();

				// Zoom is set to step 2 only when the camera offers at least 2 steps; Math.min
				// keeps the value within range.
				if (maxZoom >= 2) {
					params.setZoom((int) (Math.min(2, maxZoom)));
				}
			}
			
			float normalizedX = 0.50f;
			float normalizedY = 0.28f;
			float focusRadius = 0.05f;
			// Focus areas use the camera's -1000..1000 space, which is 2000 units wide, so a
			// normalized p maps to p*2000-1000. Example: x 0.50 gives 0, y 0.28 gives -440, and
			// halfSize is 0.025*2000 = 50. The result is Rect(-50, -490, 50, -390) with the
			// maximum weight of 1000.
			final int focusAreaUnits = 2000;
			final int halfFocusAreaUnits = (int) (focusAreaUnits / 2.0f);
			int centerX = (int) ((normalizedX * focusAreaUnits) - halfFocusAreaUnits);
			int centerY = (int) ((normalizedY * focusAreaUnits) - halfFocusAreaUnits);
			int halfSize = (int) ((focusRadius / 2.0f) * focusAreaUnits);

			Rect centerRect = new Rect(centerX - halfSize, centerY - halfSize, 
					centerX + halfSize, centerY + halfSize);
			Area centerArea = new Area(centerRect, 1000);
			
			List<Area> focusAreas = new ArrayList<Area>();
			
			List<String> modes = params.getSupportedFocusModes();
			if (modes.contains(FOCUS_MODE_MACRO)) {
				params.setFocusMode(FOCUS_MODE_MACRO);
			}
			focusAreas.add(centerArea);			
			
			// Areas are applied only when the device reports it supports at least one. The same
			// one-element list also serves as the metering area.
			if (params.getMaxNumFocusAreas() > 0) { 
				params.setFocusAreas(focusAreas);
			}

			if (params.getMaxNumMeteringAreas() > 0) {
				params.setMeteringAreas(focusAreas);
			}

			camera.setParameters(params);
		}
		
		int orientation = activity.cameraCompat.getDisplayOrientation(activity, this.cameraId);
		CameraInfoHolder cameraInfo = new CameraInfoHolder();
		activity.cameraCompat.getCameraInfo(this.cameraId, cameraInfo);
		// Front-facing cameras are drawn mirrored horizontally.
		boolean mirrorX = (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);

		activity.cameraRenderer.configure(camera, orientation, mirrorX, false);
	}
	
	/**
	 * When enabling, torch mode is preferred over on. Every applied change sets the parameters and
	 * restarts the preview. With no supported-mode list, enabling only writes a debug log and
	 * disabling does nothing.
	 */
	void setFlash(final boolean enable) {
		if (camera != null) {
			Parameters params = camera.getParameters();
			
			if (params != null) {
				List<String> supportedFlashModes = params.getSupportedFlashModes();

				if (enable) {
					if (supportedFlashModes != null) {
						if (supportedFlashModes.contains(FLASH_MODE_TORCH)) {
							params.setFlashMode(FLASH_MODE_TORCH);
							camera.setParameters(params);
							camera.startPreview();
						} else if (supportedFlashModes.contains(FLASH_MODE_ON)) {
							params.setFlashMode(FLASH_MODE_ON);
							camera.setParameters(params);
							camera.startPreview();
						}
					} else {
						Log.d("ActivityCamera", "Camera is null.");
					}

				} else if (supportedFlashModes != null && supportedFlashModes.contains(FLASH_MODE_OFF)) {
					params.setFlashMode(FLASH_MODE_OFF);
					camera.setParameters(params);
					camera.startPreview();
				}
			}
		}
	}

	/**
	 * Any exception while opening is printed and turned into a null result.
	 */
	private Camera openCameraById(final int cameraId) {
		Camera camera = null;
		try {
			camera = activity.cameraCompat.openCamera(cameraId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return camera;
	}

	/**
	 * The focusing sound plays before autofocus starts, and the listener adds the beep on success.
	 * Exceptions from autoFocus are printed and swallowed.
	 */
	final void autoFocus() {
		if (camera != null) {
			activity.soundPlayer.playCameraFocusing();

			try {
				camera.autoFocus(new AutoFocusListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void releaseCamera() {
		// Clearing the callback first stops frames from arriving during release. With no open
		// camera there is nothing to release.
		if (camera == null)
			return;
		camera.setPreviewCallback(null);
		camera.release();
		
		// With the field null, setFlash and autoFocus do nothing until the next open.
		camera = null;
	}

}
