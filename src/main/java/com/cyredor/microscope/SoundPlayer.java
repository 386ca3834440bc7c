/*
 * Loads six sound effects into a SoundPool and plays them on request. onResume builds the pool
 * through loadSounds and onPause releases it, so sounds play only between those calls. Each play
 * method first checks for a live pool and a positive sound id and otherwise does nothing. While
 * loading, the activity's volume keys are pointed at the music stream that the pool plays on.
 */
package com.cyredor.microscope;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.Random;

import microscope.outil.pro.R;

public class SoundPlayer {

	SoundPool soundPool;
	int focusBeepId;
	int cameraFocusingId;
	int ocularInId;
	int ocularOutId;
	int switchOnId;
	int switchOffId;
	Random random;
	public static boolean muted = false;
	String lastEvent = "";
	Activity activity;

	public SoundPlayer(Activity activity) {
		this.activity = activity;
	}

	void loadSounds() {
		random = new Random();
		// The pool allows up to 8 streams at once on the music stream.
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// SoundPool loads asynchronously, so a play issued before a sound finishes loading may be
		// silent.
		focusBeepId = soundPool.load(activity.getApplicationContext(), R.raw.focusbeep, 1);
		cameraFocusingId = soundPool.load(activity.getApplicationContext(), R.raw.camerafocusing, 1);
		ocularInId = soundPool.load(activity.getApplicationContext(), R.raw.ocular_in, 1);
		ocularOutId = soundPool.load(activity.getApplicationContext(), R.raw.ocular_out, 1);
		switchOnId = soundPool.load(activity.getApplicationContext(), R.raw.switch_on, 1);
		switchOffId = soundPool.load(activity.getApplicationContext(), R.raw.switch_off, 1);

	}

	public void playSwitchOn() {
		Log.d("Sonidos", lastEvent);

		if (soundPool != null && switchOnId > 0) {
			// The arguments are left and right volume 0.6, priority 0, no looping and normal rate.
			soundPool.play(switchOnId, 0.6f, 0.6f, 0, 0, 1f);
		}
	}

	public void playSwitchOff() {
		Log.d("Sonidos", lastEvent);

		if (soundPool != null && switchOffId > 0) {
			soundPool.play(switchOffId, 0.6f, 0.6f, 0, 0, 1f);
		}
	}

	public void playFocusBeep() {
		Log.d("Sonidos", lastEvent);

		if (soundPool != null && focusBeepId > 0) {
			soundPool.play(focusBeepId, 0.4f, 0.4f, 0, 0, 1f);
		}
	}

	public void playCameraFocusing() {
		Log.d("Sonidos", lastEvent);

		if (soundPool != null && cameraFocusingId > 0) {
			soundPool.play(cameraFocusingId, 1f, 1f, 0, 0, 1f);
		}
	}

	public void playOcularIn() {
		Log.d("Sonidos", lastEvent);

		if (soundPool != null && ocularInId > 0) {
			soundPool.play(ocularInId, 1f, 1f, 0, 0, 1f);
		}
	}

	public void playOcularOut() {
		Log.d("Sonidos", lastEvent);

		if (soundPool != null && ocularOutId > 0) {
			soundPool.play(ocularOutId, 1f, 1f, 0, 0, 1f);
		}
	}

	void release() {
		if (soundPool != null) {
			soundPool.release();
			// The null value lets the play methods see that the pool is gone, and lets the next
			// loadSounds build a fresh one.
			soundPool = null;
		}
	}

	public void onPause() {
		lastEvent = "pause";
		Log.d("Sonidos", lastEvent);

		release();
	}

	public void onResume() {
		lastEvent = "resume";
		Log.d("Sonidos", lastEvent);

		loadSounds();
	}

}
