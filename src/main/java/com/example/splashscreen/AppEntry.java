package com.example.splashscreen;

/**
 * One catalog entry: the icon resource, the shown name and description, and the store package id.
 */
public class AppEntry {

	private final int iconResId;
	private final String name;
	private final String description;
	private final String packageName;

	/**
	 * Stores the values as given, with no check for null or empty values.
	 */
	public AppEntry(int iconResId, String name, String description, String packageName)
	{
		this.iconResId = iconResId;
		this.name = name;
		this.description = description;
		this.packageName = packageName;
	}

	public int getIconResId()
	{
		return iconResId;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public String getPackageName()
	{
		return packageName;
	}
}
