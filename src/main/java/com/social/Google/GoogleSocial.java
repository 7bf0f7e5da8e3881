/*
 * Static glue for Chartboost and a MoPub banner: init starts Chartboost, adds the banner and loads
 * it, and each lifecycle method forwards to Chartboost with the activity that init saved, so init
 * must run first.
 */
package com.social.Google;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.mopub.mobileads.MoPubView;

public class GoogleSocial
{
	private static Activity s_activity;
	private static MoPubView s_banner;

	public static void init(Activity activity, String chartboostAppId, String chartboostAppSignature, String mopubBannerId, boolean testing)
	{
		s_activity = activity;
		Chartboost.startWithAppId(activity, chartboostAppId, chartboostAppSignature);
		s_banner = new MoPubView(activity);
		s_banner.setAdUnitId(mopubBannerId);
		s_banner.setTesting(testing);
		// addContentView layers the banner over the existing content, full width and held at the
		// bottom by the gravity.
		activity.addContentView(s_banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		s_banner.loadAd();
	}

	public static void onStart()
	{
		Chartboost.onStart(s_activity);
	}

	public static void onResume()
	{
		Chartboost.onResume(s_activity);
	}

	public static void onPause()
	{
		Chartboost.onPause(s_activity);
	}

	public static void onStop()
	{
		Chartboost.onStop(s_activity);
	}

	public static void onDestroy()
	{
		Chartboost.onDestroy(s_activity);
		s_banner.destroy();
	}

	public static boolean onBackPressed()
	{
		return Chartboost.onBackPressed();
	}
}
