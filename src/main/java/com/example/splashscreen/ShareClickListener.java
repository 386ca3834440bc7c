/*
 * Forwards clicks to the owning activity's shareApp, which offers a share chooser with this app's
 * store link.
 */
package com.example.splashscreen;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final MoreAppsActivityNoAds_WITHBANNER_v2 owner;

	ShareClickListener(MoreAppsActivityNoAds_WITHBANNER_v2 target) {
		owner = target;
	}

	@Override
	public void onClick(View v) {
		owner.shareApp();
	}
}
