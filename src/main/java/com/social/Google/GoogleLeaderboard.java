/*
 * Static holder for the leaderboard id and the shared games client; getGamesClient gives null
 * until initLeaderboard runs, and each call to initLeaderboard makes a new client.
 */
package com.social.Google;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleLeaderboard
{
	private static String s_leaderId;
	private static GoogleApiClient s_gamesClient;

	public static void setLeaderId(String leaderId)
	{
		s_leaderId = leaderId;
	}

	public static String getLeaderId()
	{
		return s_leaderId;
	}

	public static void initLeaderboard(Activity activity)
	{
		s_gamesClient = new GoogleApiClient(activity);
	}

	public static GoogleApiClient getGamesClient()
	{
		return s_gamesClient;
	}
}
