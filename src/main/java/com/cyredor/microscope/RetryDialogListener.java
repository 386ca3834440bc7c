/*
 * Dialog click handler that calls the activity's openMarketPage and then sets the static
 * ActivityCamera.evaluated flag, whichever button was clicked.
 */
package com.cyredor.microscope;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
	final ActivityCamera cameraActivity;

	RetryDialogListener(ActivityCamera cameraActivity) {
		this.cameraActivity = cameraActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		cameraActivity.openMarketPage();

		ActivityCamera.evaluated = true;
	}

}
