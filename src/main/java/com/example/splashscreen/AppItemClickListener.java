/*
 * Handles taps on a promoted-app row. It reads the row's AppEntry through the adapter, stores its
 * package id in the activity's lastEvent, and opens that app's store details page.
 */
package com.example.splashscreen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements AdapterView.OnItemClickListener 
{
	final MoreAppsActivityNoAds_WITHBANNER_v2 owner;
	
	AppItemClickListener(MoreAppsActivityNoAds_WITHBANNER_v2 target)
	{
		owner = target;
	}
		
	@Override
	public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
		if(position >= 0)
		{
			AppEntry app = (AppEntry)parent.getItemAtPosition(position);
			owner.lastEvent = app.getPackageName();
			
        	// A failure to start the store intent is swallowed, so the tap simply does nothing.
        	try
        	{
        		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+app.getPackageName()));
        	    owner.startActivity(intent);
        	}
        	catch(Exception e){
        		
        	}
			
			
		}
	}

}
