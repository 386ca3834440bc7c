/*
 * Forwards clicks on the start area to the owning activity's returnToSplash, which leads on to the
 * camera screen.
 */
package com.example.splashscreen;

import android.view.View;

class StartAppClickListener implements View.OnClickListener {

	final MoreAppsActivityNoAds_WITHBANNER_v2 owner;

	StartAppClickListener(MoreAppsActivityNoAds_WITHBANNER_v2 target) {
		owner = target;
	}

	@Override
	public void onClick(View v) {
		owner.returnToSplash();
	}
}
