/*
 * Tests of InterstitialManager, run both through the launcher's shared adManager behind a running
 * camera screen and through new managers. They cover when the camera's back press shows an ad, the
 * gate of a minute, an event and a loaded ad, duplicate loads, the throttle switch, and debug
 * builds with their failed-load messages. Ad callbacks are checked through the log lines under
 * TAG.
 */
package com.example.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.cyredor.microscope.ActivityCamera;
import com.cyredor.microscope.CameraDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

	private static final String TAG = "SplashBanner8ConNuevoInterstitial";

	@Test
	public void cameraBackPressCountsTwoEventsAndShowsAtMostOnceAMinute() {
		ActivityController<ActivityCamera> camera = CameraDevice.startCameraScreen();
		InterstitialManager ads = MoreAppsActivityNoAds_WITHBANNER_v2.adManager;
		ShadowLog.clear();

		// The first back press shows an ad, logged as opened and then closed, resets the event
		// count and starts no activity.
		camera.get().onBackPressed();
		assertTrue(logged("onAdOpened") && logged("onAdClosed"));
		assertEquals(0, ads.eventCount);
		assertNull(shadowOf(camera.get()).getNextStartedActivity());

		// Pausing and resuming leaves a new ad ready; within the minute, the second press only
		// adds two events and keeps the ad.
		camera.pause().resume();
		assertTrue(ads.isInterstitialReady());
		camera.get().onBackPressed();
		assertEquals(2, ads.eventCount);
		assertTrue(ads.isInterstitialReady());
		camera.pause();
	}

	@Test
	public void showingNeedsAMinuteAnEventAndALoadedAdAndResetsTheFirstTwo() {
		InterstitialManager ads = new InterstitialManager(RuntimeEnvironment.getApplication(), false);
		assertTrue(ads.shouldShowInterstitial());
		ads.showInterstitial();
		assertEquals(0, ads.eventCount);
		assertFalse(ads.isInterstitialReady());

		// Moving the last show back 60 seconds passes the minute, but one event with no loaded ad
		// still fails the check.
		ads.lastAdShownTime -= 60 * 1000;
		ads.incrementEvents();
		assertFalse(ads.shouldShowInterstitial());
		ShadowLog.clear();
		ads.loadInterstitial();
		// A second load while an ad is loaded logs no second onAdLoaded.
		ads.loadInterstitial();
		assertEquals(1, ShadowLog.getLogsForTag(TAG).stream().filter(log -> log.msg.equals("onAdLoaded")).count());
		assertTrue(ads.shouldShowInterstitial());

		ads.showInterstitial();
		ads.loadInterstitial();
		ads.incrementEvents();
		assertFalse(ads.shouldShowInterstitial());
		// With the static throttle off, the minute is skipped but an event is still needed; the
		// finally block turns the throttle back on for later tests.
		InterstitialManager.throttleEnabled = false;
		try {
			assertTrue(ads.shouldShowInterstitial());
			ads.eventCount = 0;
			assertFalse(ads.shouldShowInterstitial());
		} finally {
			InterstitialManager.throttleEnabled = true;
		}
	}

	@Test
	public void debugBuildsClearTheIdsAndFailedLoadsLogTheirError() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		String interstitial = InterstitialManager.interstitialAdUnitId;
		String banner = InterstitialManager.bannerAdUnitId;
		try {
			InterstitialManager ads = new InterstitialManager(context, false);
			// The concatenation is empty only if all three ids were cleared, and the first load
			// then fails as an invalid request.
			assertEquals("", InterstitialManager.interstitialAdUnitId + InterstitialManager.fallbackAdUnitId + InterstitialManager.bannerAdUnitId);
			assertFalse(ads.isInterstitialReady());
			assertTrue(logged("onAdFailedToLoad (Invalid request)"));

			InterstitialAdListener listener = new InterstitialAdListener(ads);
			String[] texts = {"Internal error", "Invalid request", "Network Error", "No fill", "Unknown error"};
			// Error codes 0 to 4 each log their own text, in the order of texts.
			for (int code = 0; code < texts.length; code++) {
				listener.onAdFailedToLoad(code);
				assertTrue(logged("onAdFailedToLoad (" + texts[code] + ")"));
			}
		} finally {
			InterstitialManager.interstitialAdUnitId = interstitial;
			InterstitialManager.fallbackAdUnitId = banner;
			InterstitialManager.bannerAdUnitId = banner;
		}
	}

	/**
	 * True if any line under TAG has exactly this message.
	 */
	private static boolean logged(String message) {
		return ShadowLog.getLogsForTag(TAG).stream().anyMatch(log -> log.msg.equals(message));
	}
}
