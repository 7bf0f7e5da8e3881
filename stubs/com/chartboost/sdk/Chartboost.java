// Stand-in for the Chartboost ads SDK: logs what it is given and shows no ad.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost
{
	private static final String TAG = "Chartboost";

	public static void startWithAppId(Activity activity, String appId, String appSignature)
	{
		Log.i(TAG, "startWithAppId " + appId + " " + appSignature);
	}

	public static void onStart(Activity activity)
	{
		Log.i(TAG, "onStart " + activity);
	}

	public static void onResume(Activity activity)
	{
		Log.i(TAG, "onResume " + activity);
	}

	public static void onPause(Activity activity)
	{
		Log.i(TAG, "onPause " + activity);
	}

	public static void onStop(Activity activity)
	{
		Log.i(TAG, "onStop " + activity);
	}

	public static void onDestroy(Activity activity)
	{
		Log.i(TAG, "onDestroy " + activity);
	}

	public static boolean onBackPressed()
	{
		// Always false, unlike Chartboost, which returns true when it closes a showing ad.
		return false;
	}
}
