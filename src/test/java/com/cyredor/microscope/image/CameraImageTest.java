/*
 * Checks the camera screen's image path: a preview frame from the faked camera reaches
 * CameraRenderer with its configured geometry while ImageSource holds the cached mask and the
 * starting zoom. Also checks the surface-corner coordinates that ImageProcessor.textureCoordinates
 * gives for each rotation, mirroring and zoom.
 */
package com.cyredor.microscope.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.cyredor.microscope.ActivityCamera;
import com.cyredor.microscope.BitmapCache;
import com.cyredor.microscope.CameraDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraImageTest {

	@Test
	public void eachPreviewFrameIsTakenWithTheMaskTheZoomAndTheRotation() {
		ActivityController<ActivityCamera> controller = CameraDevice.startCameraScreen();
		ActivityCamera activity = controller.get();
		Camera camera = CameraDevice.camera(activity);
		CameraRenderer renderer = ReflectionHelpers.getField(activity, "cameraRenderer");
		ImageSource source = ReflectionHelpers.getField(activity, "imageSource");

		assertTrue(shadowOf(camera).isPreviewing());
		// An NV21 frame of 640 by 480 is 640 * 480 * 3 / 2 = 460800 bytes: the Y plane plus a
		// half-size VU plane.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		shadowOf(camera).invokePreviewCallback(frame);
		// Same reference: the renderer keeps the callback's array, not a copy.
		assertSame(frame, renderer.frame);
		assertEquals(640, renderer.frameWidth);
		assertEquals(480, renderer.frameHeight);
		// 90 matches the back camera's orientation that CameraDevice registers.
		assertEquals(90, renderer.degrees);
		assertFalse(renderer.mirrorX || renderer.mirrorY);
		assertSame(BitmapCache.getMaskBitmap(activity), source.mask);
		assertEquals(0.45f, source.zoom(), 1e-6f);
		controller.pause();
	}

	@Test
	public void sampledRegionFollowsRotationMirroringAndZoom() {
		// Corners: bottom-left, bottom-right, top-left, top-right of the surface.
		assertCorners(new float[] {0, 1, 1, 1, 0, 0, 1, 0}, 0, false, false, 0);
		assertCorners(new float[] {1, 1, 1, 0, 0, 1, 0, 0}, 90, false, false, 0);
		assertCorners(new float[] {1, 0, 0, 0, 1, 1, 0, 1}, 180, false, false, 0);
		assertCorners(new float[] {0, 0, 0, 1, 1, 0, 1, 1}, 270, false, false, 0);
		assertCorners(new float[] {0, 1, 0, 0, 1, 1, 1, 0}, 270, true, false, 0);
		assertCorners(new float[] {0, 0, 1, 0, 0, 1, 1, 1}, 0, false, true, 0);
		// At zoom 1 the span is 0.25, so 0 maps to 0.375; at zoom 0.5 the span is 0.625, so corner
		// (0, 1) becomes (0.1875, 0.8125), and turning it back by 90 as (y, 1 - x) gives (0.8125,
		// 0.8125).
		assertCorners(new float[] {0.375f, 0.625f, 0.625f, 0.625f, 0.375f, 0.375f, 0.625f, 0.375f}, 0, false, false, 1);
		assertCorners(new float[] {0.8125f, 0.8125f, 0.8125f, 0.1875f, 0.1875f, 0.8125f, 0.1875f, 0.1875f}, 90, false, false, 0.5f);
	}

	private static void assertCorners(float[] expected, int degrees, boolean mirrorX, boolean mirrorY, float zoom) {
		assertArrayEquals(expected, ImageProcessor.textureCoordinates(degrees, mirrorX, mirrorY, zoom), 1e-6f);
	}
}
