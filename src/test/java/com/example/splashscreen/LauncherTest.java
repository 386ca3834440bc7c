/*
 * Builds the launcher activity in Robolectric from the launch intent the package manager resolves,
 * then checks what it shows and which intent each row, button and menu item starts. JUnit makes a
 * new instance for each test, so the fields below build a fresh activity every time. Started
 * intents are read from the activity's shadow queue, and each read removes one, so every click is
 * followed by its own read. The ad manager's event count and ActivityCamera.showAdOnResume are
 * static and so live across tests. The last test follows the chain from the launcher to the splash
 * and then, through the splash's result, to the camera.
 */
package com.example.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyredor.microscope.ActivityCamera;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import microscope.outil.pro.R;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Resolves the activity that the manifest marks as the launcher, the same one a device starts;
	 * the first test checks that it is this class.
	 */
	private final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	/**
	 * setup() takes the activity through create, start and resume, so views, listeners and the
	 * banner exist before any test reads them.
	 */
	private final MoreAppsActivityNoAds_WITHBANNER_v2 launcher =
			Robolectric.buildActivity(MoreAppsActivityNoAds_WITHBANNER_v2.class, launch).setup().get();

	@Test
	public void launchShowsTheSixAppsTheBannerAndTheControls() {
		assertEquals(MoreAppsActivityNoAds_WITHBANNER_v2.class.getName(), launch.getComponent().getClassName());
		int flags = launcher.getWindow().getAttributes().flags;
		// Masks out the other window flags, so only the fullscreen bit is compared.
		assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ListView list = launcher.findViewById(R.id.appsListView);
		assertEquals(6, list.getAdapter().getCount());
		// Position 5 is the sixth and last row; passing a null convertView makes the adapter build
		// a new row view.
		View row = list.getAdapter().getView(5, null, list);
		assertEquals(launcher.getString(R.string.app_name_lupa), ((TextView) row.findViewById(R.id.nombreTextView)).getText().toString());
		assertEquals(launcher.getString(R.string.app_description_lupa), ((TextView) row.findViewById(R.id.descripcionTextView)).getText().toString());
		// Drawables cannot be compared directly, so the shadow reports which resource id the icon
		// was loaded from.
		assertEquals(R.drawable.ic_launcher_lupa, shadowOf(((ImageView) row.findViewById(R.id.iconoImageView)).getDrawable()).getCreatedFromResId());

		assertTrue(((LinearLayout) launcher.findViewById(R.id.bannerLayout)).getChildAt(0) instanceof AdView);
		for (int control : new int[] {R.id.compartir_button, R.id.moreapps_button, R.id.StartAppLayout}) {
			assertTrue(launcher.findViewById(control).hasOnClickListeners());
		}
	}

	@Test
	public void tappingARowOpensThatAppsStorePage() {
		ListView list = launcher.findViewById(R.id.appsListView);
		// Clicks the third row (position 2, id 2) with no row view; the activity must open that
		// row's store page and record the package in lastEvent.
		list.performItemClick(null, 2, 2);

		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.go.learntodraw.pro", intent.getDataString());
		assertEquals("com.go.learntodraw.pro", launcher.lastEvent);
	}

	@Test
	public void shareButtonAndMenuShareTheStoreLink() {
		launcher.findViewById(R.id.compartir_button).performClick();
		// Reading the queue removes this intent, so the read after the menu click sees only the
		// menu's intent.
		assertShare(shadowOf(launcher).getNextStartedActivity());
		shadowOf(launcher).clickMenuItem(R.id.menu_compartir);
		assertShare(shadowOf(launcher).getNextStartedActivity());
	}

	/**
	 * The share action starts a chooser whose EXTRA_INTENT holds the plain-text SEND intent that
	 * is checked here.
	 */
	private void assertShare(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(launcher.getString(R.string.etiqueta_sharesubject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body.startsWith(launcher.getString(R.string.etiqueta_sharebody)));
		// The body must end with the store link for this app's own package, whatever share text
		// comes before it.
		assertTrue(body.endsWith("https://play.google.com/store/apps/details?id=microscope.outil.pro"));
	}

	@Test
	public void moreAppsButtonAndMenuOpenThePublishersPage() {
		launcher.findViewById(R.id.moreapps_button).performClick();
		assertEquals("market://search?q=pub:EXAMPLEDEV", shadowOf(launcher).getNextStartedActivity().getDataString());
		shadowOf(launcher).clickMenuItem(R.id.menu_mas_aplicaciones);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:EXAMPLEDEV", intent.getDataString());
	}

	@Test
	public void startCountsAnEventAndOpensTheSplashForAResult() {
		// Set to true first, so the assertFalse below proves that the click cleared it.
		ActivityCamera.showAdOnResume = true;
		// The count is static and other tests may already have raised it, so the check compares
		// against the value read before the click.
		int events = MoreAppsActivityNoAds_WITHBANNER_v2.adManager.eventCount;

		launcher.findViewById(R.id.StartAppLayout).performClick();

		assertEquals(events + 1, MoreAppsActivityNoAds_WITHBANNER_v2.adManager.eventCount);
		assertFalse(ActivityCamera.showAdOnResume);
		ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(SplashActivityNoAds.class.getName(), started.intent.getComponent().getClassName());
	}

	@Test
	public void splashFillsItsBarThenItsResultOpensTheCamera() throws InterruptedException {
		launcher.findViewById(R.id.StartAppLayout).performClick();
		Intent splashIntent = shadowOf(launcher).getNextStartedActivityForResult().intent;
		// Robolectric does not launch the started activity itself, so the splash is built here
		// from the intent the launcher captured.
		Activity splash = Robolectric.buildActivity(SplashActivityNoAds.class, splashIntent).setup().get();

		// Each pass sleeps 20 ms and then runs the tasks queued on the main looper. The loop stops
		// once the splash is finishing or 10 000 ms after it began, and in that second case the
		// assertion below fails.
		for (long end = System.currentTimeMillis() + 10000; !splash.isFinishing() && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(splash.isFinishing());
		assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar1)).getProgress());

		// Hands the launcher a RESULT_CANCELED result for the splash intent; even a cancelled
		// result must lead to the camera activity.
		shadowOf(launcher).receiveResult(splashIntent, Activity.RESULT_CANCELED, null);
		assertEquals(ActivityCamera.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}
}
