/*
 * Builds the fixed list of promoted apps shown on the more-apps screen. The constructor creates
 * one AppEntry per app from a drawable icon, a localized name and description, and a store package
 * id. It appends the entries in a set order, and that order becomes the row order in the list.
 * getApps returns the list itself, so AppListAdapter and this catalog share one ArrayList.
 */
package com.example.splashscreen;

import android.content.Context;

import java.util.ArrayList;

import microscope.outil.pro.R;

public class AppCatalog {
	
	/**
	 * Raw list of AppEntry objects; readers such as AppListAdapter cast each element back to
	 * AppEntry.
	 */
	private ArrayList apps = new ArrayList();

	public AppCatalog(Context context)
	{
		apps.clear();
		
        // The last argument is the package id that AppItemClickListener puts into the store
        // details link when the row is tapped.
        AppEntry appEntry = new AppEntry(R.drawable.ic_launcher_ghost, context.getString(R.string.app_name_ghost), context.getString(R.string.app_description_ghost), "damas.checkers.games");
        apps.add(appEntry);
        
        appEntry = new AppEntry(R.drawable.ic_launcher_polygraph, context.getString(R.string.app_name_polygraph), context.getString(R.string.app_description_polygraph), "learning.magic.tuto");
        apps.add(appEntry);

        appEntry = new AppEntry(R.drawable.ic_launcher_nightvision, context.getString(R.string.app_name_nightvision), context.getString(R.string.app_description_nightvision), "com.go.learntodraw.pro");
        apps.add(appEntry);        
        
        appEntry = new AppEntry(R.drawable.ic_launcher_militarybinoculars, context.getString(R.string.app_name_militarybinoculars), context.getString(R.string.app_description_militarybinoculars), "com.hackcamera.my");
        apps.add(appEntry);                
        
        appEntry = new AppEntry(R.drawable.ic_launcher_thermalcamera, context.getString(R.string.app_name_thermalcamera), context.getString(R.string.app_description_thermalcamera), "com.pro.hackingcam");
        apps.add(appEntry);
        
        appEntry = new AppEntry(R.drawable.ic_launcher_lupa, context.getString(R.string.app_name_lupa), context.getString(R.string.app_description_lupa), "com.metaal.detect.pro");
        apps.add(appEntry);
    }
	
	public ArrayList getApps()
	{
		return apps;
	}
}
