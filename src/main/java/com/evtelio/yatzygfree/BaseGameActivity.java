/*
 * Sign-in base for game activities: calls the subclass hook chosen by isConnected() read straight
 * after connect(), with no wait for a connection callback.
 */
package com.evtelio.yatzygfree;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.social.Google.GoogleLeaderboard;

public abstract class BaseGameActivity extends Activity
{
	public GoogleApiClient getGamesClient()
	{
		// Null until GoogleLeaderboard.initLeaderboard has run.
		return GoogleLeaderboard.getGamesClient();
	}

	public void beginUserInitiatedSignIn()
	{
		GoogleApiClient client = getGamesClient();
		client.connect();
		if (client.isConnected())
			onSignInSucceeded();
		else
			onSignInFailed();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
