/*
 * Robolectric tests of single rules, each run on a small object of its own rather than a running
 * screen: camera display orientation, bitmap sample size, focus-wheel steps, tick frame count,
 * when the state machine takes an eyepiece, and which touches DrawView acts on.
 */
package com.cyredor.microscope;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void displayOrientationTurnsBackCamerasAgainstTheDisplayAndFrontCamerasWithIt() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamera.addCameraInfo(1, front);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CameraCompat cameras = new CameraCompat(activity);

		assertEquals(90, cameras.getDisplayOrientation(activity, 0));
		assertEquals(270, cameras.getDisplayOrientation(activity, 1));
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
		// With the display at 270 both results are 180, matching (90 - 270 + 360) mod 360 for the
		// back camera and (270 + 270) mod 360 for the front one.
		assertEquals(180, cameras.getDisplayOrientation(activity, 0));
		assertEquals(180, cameras.getDisplayOrientation(activity, 1));
	}

	@Test
	public void sampleSizeHalvesWhileBothHalvesStayAboveTheRequest() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 1080;
		options.outHeight = 1920;
		// From 1080 by 1920 the size doubles while both halved sides stay strictly above the
		// request: 539 by 959 stops at 2 (540, 960, then 270 < 539), 200 by 300 at 4, and 540 by
		// 960 stays 1 because 540 is not above 540.
		assertEquals(1, BitmapCache.computeSampleSize(options, 1080, 1920));
		assertEquals(1, BitmapCache.computeSampleSize(options, 600, 1000));
		assertEquals(1, BitmapCache.computeSampleSize(options, 540, 960));
		assertEquals(2, BitmapCache.computeSampleSize(options, 539, 959));
		assertEquals(4, BitmapCache.computeSampleSize(options, 200, 300));
		assertEquals(1, BitmapCache.computeSampleSize(options, 600, 300));
	}

	@Test
	public void focusWheelSweepsOutAndBackOnceAfterEachDelay() {
		FocusWheelAnimation wheel = new FocusWheelAnimation();
		wheel.load(context, 240, 540, 100, 4);
		wheel.start();
		List<Integer> steps = new ArrayList<>();
		// The first step is sampled after 60 ms and each later one after another 120 ms: the wheel
		// goes out from 0 to 3, holds, comes back to 1, stays there and stops running.
		wheel.update(60);
		steps.add(ReflectionHelpers.getField(wheel, "step"));
		for (int i = 0; i < 9; i++) {
			wheel.update(60);
			wheel.update(60);
			steps.add(ReflectionHelpers.getField(wheel, "step"));
		}
		assertEquals(List.of(0, 1, 2, 3, 3, 2, 1, 1, 1, 1), steps);
		assertFalse(ReflectionHelpers.getField(wheel, "running"));
	}

	@Test
	public void frameCountRoundsUpTheNewestThreadsPeriod() {
		// Making a TickThread with 40 sets the period that the static toFrameCount uses: 1000 ms
		// gives 25 frames, 1001 rounds up to 26, and 1 gives 1.
		new TickThread(deltaTime -> { }, 40, context);
		assertEquals(25, TickThread.toFrameCount(1000));
		assertEquals(26, TickThread.toFrameCount(1001));
		assertEquals(1, TickThread.toFrameCount(1));
	}

	@Test
	public void eyepieceIsTakenOnlyWhileIdleAndWhenItDiffers() {
		MicroscopeStateMachine machine = new MicroscopeStateMachine(null);
		DrawView view = new DrawView(context, null);
		machine.setOcularIndex(CameraMode.MODE_HIGH);
		assertFalse(machine.ocularRequested);
		machine.setDrawView(view);
		// MODE_NONE is not taken even with a view attached, and MODE_HIGH is not taken in
		// STATE_PRIMARY; only in STATE_MAIN is it recorded as requested.
		machine.setOcularIndex(CameraMode.MODE_NONE);
		assertFalse(machine.ocularRequested);
		view.setEstado(ViewState.STATE_PRIMARY);
		machine.setOcularIndex(CameraMode.MODE_HIGH);
		assertFalse(machine.ocularRequested);
		view.setEstado(ViewState.STATE_MAIN);
		machine.setOcularIndex(CameraMode.MODE_HIGH);
		assertTrue(machine.ocularRequested);
		assertEquals(CameraMode.MODE_HIGH, machine.ocularIndex);
	}

	@Test
	public void onlyTheFirstFingerActsAndOnlyInsideTheTapAreas() {
		DrawView view = new DrawView(context, null);
		view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
		// Slot 0 counts power changes and slot 1 counts button presses.
		final int[] events = new int[2];
		view.setOnCustomEventListener(new CustomEventListener() {
			@Override
			public void onPowerChanged() {
				events[0]++;
			}

			@Override
			public void onButtonPressed() {
				events[1]++;
			}
		});
		int[] outside = {5, 630};
		int[] lens = {view.lensCenterX, view.lensCenterY};
		int[] button2 = {(view.button2Left + view.button2Right) / 2, (view.button2Top + view.button2Bottom) / 2};
		int[] switchArea = {(view.switchLeft + view.switchRight) / 2, (view.switchTop + view.switchBottom) / 2};

		CameraScreenTest.tap(view, outside[0], outside[1]);
		assertArrayEquals(new int[] {0, 0}, events);
		// The lens and the second button each count as one button press.
		CameraScreenTest.tap(view, lens[0], lens[1]);
		CameraScreenTest.tap(view, button2[0], button2[1]);
		assertArrayEquals(new int[] {0, 2}, events);

		// Each of these events carries two pointers, id 0 outside the areas and id 1 on the
		// switch; while pointer 0 stays down, pointer 1 going down, up and down again changes
		// nothing.
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, outside, switchArea));
		view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 1, outside, switchArea));
		view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 1, outside, switchArea));
		view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 1, outside, switchArea));
		assertArrayEquals(new int[] {0, 2}, events);
		// Pointer 0 lifts; the fresh tap that follows, a new first finger on the switch, turns the
		// power on.
		view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 0, outside, switchArea));
		CameraScreenTest.tap(view, switchArea[0], switchArea[1]);
		assertArrayEquals(new int[] {1, 2}, events);
		assertTrue(view.isPowerOn());
	}

	/** A touch with a pointer at each place, pointer ids 0, 1, ...; index says which one acts. */
	private static MotionEvent touch(int action, int index, int[]... places) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[places.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[places.length];
		for (int i = 0; i < places.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = places[i][0];
			coords[i].y = places[i][1];
		}
		// The pointer index sits above the action bits, so ACTION_POINTER_DOWN with index 1 names
		// the second pointer; the trailing arguments set precision to 1 and everything else to 0.
		return MotionEvent.obtain(0, 0, action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				places.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
