/*
 * Adapts the list of AppEntry objects to ListView rows. getView inflates a row layout only when no
 * recycled view is offered. It caches the icon, name and description views in a ViewHolder kept as
 * the row's tag, then fills them from the entry at the given position.
 */
package com.example.splashscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import microscope.outil.pro.R;

public class AppListAdapter extends BaseAdapter
{
    private int layoutResId;
    private LayoutInflater inflater;
	private Context context;
	/**
	 * Static, so every adapter instance reads whichever list was passed to the most recent
	 * constructor call.
	 */
	private static ArrayList appList;
	
	public AppListAdapter(Context context, int layoutResId, ArrayList appList)
	{
	    this.layoutResId = layoutResId;
	    this.context = context;
	    AppListAdapter.appList = appList;
	    inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Row ids are the positions themselves; for example, the third row has id 2.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		ViewHolder holder;
		
		if(view == null)
		{
		    view = inflater.inflate(layoutResId, null);

		    holder = new ViewHolder();
		    holder.icon = view.findViewById(R.id.iconoImageView);
		    holder.name = view.findViewById(R.id.nombreTextView);
		    holder.description = view.findViewById(R.id.descripcionTextView);
		    view.setTag(holder);
		}
		else
		{
		    // A recycled row already carries its ViewHolder, so no findViewById lookups are
		    // repeated.
		    holder = (ViewHolder)view.getTag();
		}
		
		holder.icon.setImageResource(((AppEntry)appList.get(position)).getIconResId());
		holder.name.setText(((AppEntry)appList.get(position)).getName());
		holder.description.setText(((AppEntry)appList.get(position)).getDescription());
		
		return view;
	}
}
