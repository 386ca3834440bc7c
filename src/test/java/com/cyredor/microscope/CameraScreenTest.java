/*
 * Robolectric tests that start the camera screen on CameraDevice's faked back camera and check
 * what the activity does with it: camera setup and release, a camera that cannot be opened, the
 * eyepiece swap, the zoom slider, taps on the switch and focus button, and the rating prompt
 * driven by the run counter in shared preferences. Each test calls start() first, which fills the
 * three fields that the helpers and the @After hook read.
 */
package com.cyredor.microscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.example.splashscreen.MoreAppsActivityNoAds_WITHBANNER_v2;
import com.example.splashscreen.SplashActivityNoAds;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import microscope.outil.pro.R;

@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

	private final SharedPreferences preferences =
			RuntimeEnvironment.getApplication().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
	private ActivityController<ActivityCamera> controller;
	private ActivityCamera activity;
	private Camera camera;

	/**
	 * The activity must be set before the camera, because the camera is read from its camera
	 * controller; a later call rebinds all three fields to a fresh screen.
	 */
	private void start() {
		controller = CameraDevice.startCameraScreen();
		activity = controller.get();
		camera = CameraDevice.camera(activity);
	}

	/**
	 * Only a screen whose render thread still runs is paused, so a test that already paused is not
	 * paused twice.
	 */
	@After
	public void pauseIfRunning() {
		if (activity.renderThread.isAlive()) {
			controller.pause();
		}
	}

	/**
	 * The pool is null after a pause, so this only works while the screen runs.
	 */
	private ShadowSoundPool sounds() {
		return shadowOf(activity.soundPlayer.soundPool);
	}

	private float zoom() {
		return ReflectionHelpers.getField(activity.imageSource, "zoom");
	}

	@Test
	public void cameraScreenRunsTheCameraAndReleasesItOnPause() {
		start();
		// The focus rectangle is 100 by 100, centred at (0, -440) in the -1000..1000 coordinates
		// of Camera.Area.
		Camera.Parameters parameters = camera.getParameters();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertEquals(2, parameters.getZoom());
		assertEquals(Camera.Parameters.FOCUS_MODE_MACRO, parameters.getFocusMode());
		assertEquals(new Rect(-50, -490, 50, -390), parameters.getFocusAreas().get(0).rect);
		assertEquals(1, parameters.getMeteringAreas().size());
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(View.INVISIBLE, activity.ocular5xView.getVisibility());
		assertTrue(((RelativeLayout) activity.findViewById(R.id.bannerLayout)).getChildAt(0) instanceof AdView);
		assertTrue(activity.soundPlayer.focusBeepId > 0 && activity.soundPlayer.switchOffId > 0);
		assertTrue(activity.renderThread.isAlive());

		// The pause stops the thread, releases the camera, drops the pool and stores the first run
		// as 1.
		controller.pause();
		assertFalse(activity.renderThread.isAlive());
		assertTrue(shadowOf(camera).isReleased());
		assertNull(activity.soundPlayer.soundPool);
		assertEquals(1, preferences.getInt("numejecuciones", 0));
		assertTrue(preferences.contains("evaluada"));
	}

	@Test
	public void busyCameraLeavesTheScreenRunningWithoutACamera() {
		start();
		// This pause releases the first camera, so the resume below opens through the replaced
		// CameraCompat.
		controller.pause();
		activity.cameraCompat = new CameraCompat(activity) {
			@Override
			public Camera openCamera(int index) {
				// What Camera.open throws while another app holds the camera.
				throw new RuntimeException("Fail to connect to camera service");
			}
		};
		controller.resume();
		// With the open failing there is no camera, yet the render thread still runs, and the
		// later pause still stops it.
		assertNull(CameraDevice.camera(activity));
		assertTrue(activity.renderThread.isAlive());

		controller.pause();
		assertFalse(activity.renderThread.isAlive());
	}

	@Test
	public void eyepieceChangeSwapsTheViewsThenShowsAnInterstitialAndTheSplash() throws InterruptedException {
		start();
		activity.drawView.surfaceCreated(activity.drawView.getHolder());
		activity.ocular10xView.performClick();
		// The click sets the zoom to 0.67 at once, before the swap ends.
		assertEquals(0.67f, zoom(), 1e-6f);

		ShadowActivity.IntentForResult splash = null;
		// The splash starts later, so this polls every 20 ms for up to 10 seconds and runs the
		// main looper's queued work each time; if nothing starts, splash stays null and the next
		// line fails.
		for (long end = System.currentTimeMillis() + 10000; splash == null && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			splash = shadowOf(activity).getNextStartedActivityForResult();
		}
		assertEquals(SplashActivityNoAds.class.getName(), splash.intent.getComponent().getClassName());
		// Afterwards the view is on MODE_LOW with the 5x view shown, both eyepiece sounds have
		// played and the interstitial is no longer ready.
		assertEquals(CameraMode.MODE_LOW, activity.drawView.getIndexOcularActual());
		assertEquals(View.VISIBLE, activity.ocular5xView.getVisibility());
		assertEquals(View.INVISIBLE, activity.ocular10xView.getVisibility());
		assertTrue(sounds().wasResourcePlayed(R.raw.ocular_out) && sounds().wasResourcePlayed(R.raw.ocular_in));
		assertFalse(MoreAppsActivityNoAds_WITHBANNER_v2.adManager.isInterstitialReady());
	}

	@Test
	public void sliderSetsTheZoom() {
		start();
		((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(80);
		// Slider progress 80 gives a zoom of 0.8.
		assertEquals(0.8f, zoom(), 1e-6f);
	}

	/**
	 * A one-finger down and up at one point; RulesTest uses it too.
	 */
	static void tap(DrawView view, int x, int y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void switchTapTogglesThePowerWithVibrationSoundSpriteAndTorch() {
		start();
		DrawView view = activity.drawView;
		view.surfaceCreated(view.getHolder());
		int x = (view.switchLeft + view.switchRight) / 2;
		int y = (view.switchTop + view.switchBottom) / 2;

		tap(view, x, y);
		// A 20 ms tick steps the switch sprite, whose frame reads 1 with the power on and 0 after
		// the second tap.
		view.onTick(20);
		assertTrue(view.isPowerOn());
		// The tap vibrates for 15 ms, plays switch_on and sets torch mode; the second tap reverses
		// each of these.
		assertEquals(15, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(sounds().wasResourcePlayed(R.raw.switch_on));
		assertEquals(1, (int) ReflectionHelpers.getField(view.switchAnimation, "frame"));
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

		tap(view, x, y);
		view.onTick(20);
		assertFalse(view.isPowerOn());
		assertTrue(sounds().wasResourcePlayed(R.raw.switch_off));
		assertEquals(0, (int) ReflectionHelpers.getField(view.switchAnimation, "frame"));
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
	}

	@Test
	public void buttonTapSweepsTheWheelAndFocusesWithABeepOnlyOnSuccess() {
		start();
		DrawView view = activity.drawView;
		view.surfaceCreated(view.getHolder());

		int x = (view.button1Left + view.button1Right) / 2;
		int y = (view.button1Top + view.button1Bottom) / 2;
		tap(view, x, y);
		// The tap starts the wheel, plays the focusing sound and requests autofocus; a callback
		// that reports failure plays no beep.
		assertTrue(ReflectionHelpers.getField(view.focusWheelAnimation, "running"));
		assertTrue(sounds().wasResourcePlayed(R.raw.camerafocusing));
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());
		shadowOf(camera).invokeAutoFocusCallback(false, camera);
		assertFalse(sounds().wasResourcePlayed(R.raw.focusbeep));
		// The second tap requests focus again, and its success plays the beep.
		tap(view, x, y);
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		assertTrue(sounds().wasResourcePlayed(R.raw.focusbeep));
	}

	@Test
	public void thirdRunAsksForARatingAndYesOpensTheStorePage() {
		preferences.edit().putInt("numejecuciones", 2).commit();
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button opens the store page for the app's own package; the pause then
		// stores 3 runs and sets evaluada to true.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=microscope.outil.pro", store.getDataString());
		controller.pause();
		assertEquals(3, preferences.getInt("numejecuciones", 0));
		assertTrue(preferences.getBoolean("evaluada", false));
	}

	@Test
	public void ratingIsAskedOnEveryThirdRunOnlyUntilRated() {
		// A stored 4 makes this the fifth run, which asks nothing; a stored 5 makes the sixth,
		// which asks.
		preferences.edit().putInt("numejecuciones", 4).commit();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		controller.pause();

		preferences.edit().putInt("numejecuciones", 5).commit();
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		controller.pause();
		// The default here is true, so this proves that evaluada was written as false.
		assertFalse(preferences.getBoolean("evaluada", true));

		// Drops the dialog kept from the sixth run, so the null below concerns this start only; a
		// ninth run would be asked, but evaluada set to true prevents it.
		ShadowAlertDialog.reset();
		preferences.edit().putInt("numejecuciones", 8).putBoolean("evaluada", true).commit();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
