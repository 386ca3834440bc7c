/*
 * Forwards clicks to the owning activity's openPublisherPage, which opens the publisher's store
 * search.
 */
package com.example.splashscreen;

import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {

	final MoreAppsActivityNoAds_WITHBANNER_v2 owner;

	MoreAppsClickListener(MoreAppsActivityNoAds_WITHBANNER_v2 target) {
		owner = target;
	}

	@Override
	public void onClick(View v) {
		owner.openPublisherPage();
	}
}
