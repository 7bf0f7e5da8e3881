// Stand-in for Google Play Games services: keeps best scores and achievement steps in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games
{
	public static class Leaderboards
	{
		/**
		 * Play Games has no such map; here tests read best scores from it.
		 */
		public static final Map<String, Long> s_bestScores = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score)
		{
			checkConnected(client);
			s_bestScores.merge(leaderboardId, score, Math::max);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
		{
			checkConnected(client);
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboard", leaderboardId);
		}
	}

	public static class Achievements
	{
		public static final Map<String, Integer> s_steps = new HashMap<String, Integer>();

		public static void setSteps(GoogleApiClient client, String achievementId, int numSteps)
		{
			checkConnected(client);
			s_steps.merge(achievementId, numSteps, Math::max);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client)
		{
			checkConnected(client);
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}
	}

	private static void checkConnected(GoogleApiClient client)
	{
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected");
	}
}
