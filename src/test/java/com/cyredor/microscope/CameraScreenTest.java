package com.cyredor.microscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import microscope.outil.pro.R;

@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

	private final SharedPreferences preferences =
			RuntimeEnvironment.getApplication().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
	private ActivityController<ActivityCamera> controller;
	private ActivityCamera activity;
	private Camera camera;

	private void start() {
		controller = CameraDevice.startCameraScreen();
		activity = controller.get();
		camera = CameraDevice.camera(activity);
	}

	@After
	public void pauseIfRunning() {
		if (activity.renderThread.isAlive()) {
			controller.pause();
		}
	}

	@Test
	public void cameraScreenRunsTheCameraAndReleasesItOnPause() {
		start();
		Camera.Parameters parameters = camera.getParameters();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertEquals(2, parameters.getZoom());
		assertEquals(Camera.Parameters.FOCUS_MODE_MACRO, parameters.getFocusMode());
		assertEquals(new Rect(-50, -490, 50, -390), parameters.getFocusAreas().get(0).rect);
		assertEquals(1, parameters.getMeteringAreas().size());
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(View.INVISIBLE, activity.ocular5xView.getVisibility());
		assertTrue(((RelativeLayout) activity.findViewById(R.id.bannerLayout)).getChildAt(0) instanceof AdView);
		assertTrue(activity.sensorController.focusBeepId > 0 && activity.sensorController.switchOffId > 0);
		assertTrue(activity.renderThread.isAlive());

		controller.pause();
		assertFalse(activity.renderThread.isAlive());
		assertTrue(shadowOf(camera).isReleased());
		assertNull(activity.sensorController.soundPool);
		assertEquals(1, preferences.getInt("numejecuciones", 0));
		assertTrue(preferences.contains("evaluada"));
	}
}
