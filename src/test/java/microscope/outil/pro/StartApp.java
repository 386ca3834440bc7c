/*
 * Registers a back camera mounted at 90 degrees, then builds whichever activity the launch intent
 * resolves to, using native graphics so the window truly renders. It draws that window into a
 * bitmap and saves it as target/launcher.png, printing the activity's class and the file's path.
 */
package microscope.outil.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a device would, in Robolectric: a back camera at 90 degrees, then the activity
 * that the launcher resolves. Saves a picture of its window under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		// The camera is registered as id 0 before the activity is built, so any camera lookup
		// during setup finds it.
		ShadowCamera.addCameraInfo(0, back);

		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is looked up by name, so the test follows whatever activity the manifest names
		// as the launcher.
		Class<? extends Activity> shown = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(shown, launch).setup().get();

		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size after setup has laid it out.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The relative path resolves against the working directory, and FileOutputStream throws if
		// target/ does not exist.
		File file = new File("target/launcher.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Activity shown: " + activity.getClass().getName());
		System.out.println("Picture: " + file.getAbsolutePath());
	}
}
