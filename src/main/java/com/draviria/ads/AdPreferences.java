/*
 * Keeps ad strings in one private preferences file; init must run before getString or putString,
 * which otherwise dereference a null field.
 */
package com.draviria.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferences
{
	private static SharedPreferences s_prefs;

	public static void init(Context context)
	{
		s_prefs = context.getSharedPreferences("ad_preferences", Context.MODE_PRIVATE);
	}

	public static String getString(String key)
	{
		// Null when the key was never stored.
		return s_prefs.getString(key, null);
	}

	public static void putString(String key, String value)
	{
		s_prefs.edit().putString(key, value).apply();
	}
}
