/*
 * Holds one list row's three views, kept as the row's tag by AppListAdapter.
 */
package com.example.splashscreen;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder 
{
	ImageView icon;
	TextView name;
	TextView description;
}
