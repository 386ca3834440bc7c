/*
 * Autofocus callback that plays the focus beep through the controller's activity, but only when
 * focusing reports success.
 */
package com.cyredor.microscope;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {

	final CameraController controller;
	
	AutoFocusListener(CameraController controller) {
		this.controller = controller;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (success) {
			controller.activity.soundPlayer.playFocusBeep();
		}
	}

}
