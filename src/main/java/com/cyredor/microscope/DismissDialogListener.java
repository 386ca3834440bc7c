/*
 * Dialog click handler that keeps the camera activity; its click method performs no work of its
 * own.
 */
package com.cyredor.microscope;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final ActivityCamera cameraActivity;

	DismissDialogListener(ActivityCamera cameraActivity) {
		this.cameraActivity = cameraActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
