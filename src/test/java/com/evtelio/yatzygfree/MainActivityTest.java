/*
 * Robolectric checks of MainActivity's wiring to Chartboost, MoPub, Play Games and billing, read
 * back through log lines, the in-memory Games maps and intents started for result. logged()
 * matches any captured message containing the text, whatever its tag.
 */
package com.evtelio.yatzygfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.games.Games;
import com.social.Google.GoogleIAP;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private static boolean logged(String text)
	{
		return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
	}

	@Test
	public void adsFollowTheLifecycleAndBackFinishes()
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Chartboost's onBackPressed returns false here, and the activity is then expected to
		// finish.
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		// Each line echoes values MainActivity passed in, as the Chartboost and MoPubView classes
		// log them.
		assertTrue(logged("startWithAppId chartboost-app-id chartboost-app-signature"));
		assertTrue(logged("loadAd mopub-banner-id testing=false"));
		assertTrue(logged("onDestroy " + controller.get()));
		assertTrue(logged("destroy mopub-banner-id"));
	}

	@Test
	public void playGamesTakesScoresAndAchievementsAfterSignIn()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Before sign-in, submitting scores and opening achievements must do nothing rather than
		// throw.
		MainActivity.updateTopScoreLeaderboard(5);
		assertNull(Games.Leaderboards.s_bestScores.get("leaderboard-id"));
		MainActivity.showAchievements();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		MainActivity.gameServicesSignIn();
		shadowOf(Looper.getMainLooper()).idle();
		MainActivity.updateTopScoreLeaderboard(42);
		MainActivity.updateTopScoreLeaderboard("weekly", 9);
		MainActivity.updateAchievement("pirate", 3);
		// Steps merge by max, so 3 then 5 leaves 5; the order would not matter.
		MainActivity.updateAchievement("pirate", 5);
		assertEquals(42L, (long) Games.Leaderboards.s_bestScores.get("leaderboard-id"));
		assertEquals(9L, (long) Games.Leaderboards.s_bestScores.get("weekly"));
		assertEquals(5, (int) Games.Achievements.s_steps.get("pirate"));

		MainActivity.showLeaderboards("weekly");
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// Both screens are expected to start for result with request code 5001.
		assertEquals(5001, started.requestCode);
		assertEquals("weekly", started.intent.getStringExtra("leaderboard"));
		MainActivity.showAchievements();
		assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void billingVerifiesOnlyItsOwnSignedPurchases() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String purchase = "{\"productId\":\"gold\"}";
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keys.getPrivate());
		signer.update(purchase.getBytes("UTF-8"));
		// The basic encoder of java.util.Base64 emits no line breaks, and
		// android.util.Base64.DEFAULT decodes its output.
		Intent data = new Intent().putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", Base64.getEncoder().encodeToString(signer.sign()));

		// 5001 is not RC_PURCHASE, so the result is left alone and false is returned.
		assertFalse(GoogleIAP.onActivityResult(5001, Activity.RESULT_OK, data));
		// Handled, so true, but without this test's key installed the purchase is expected to be
		// rejected.
		assertTrue(GoogleIAP.onActivityResult(GoogleIAP.RC_PURCHASE, Activity.RESULT_OK, data));
		assertTrue(logged("purchase rejected"));

		// getEncoded on an RSA public key gives the X.509 form that initiate parses.
		GoogleIAP.initiate(activity, Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
		GoogleIAP.onActivityResult(GoogleIAP.RC_PURCHASE, Activity.RESULT_OK, data);
		assertTrue(logged("purchase verified"));

		// Clearing the log lets the next check see only the tampered result.
		ShadowLog.clear();
		// putExtra replaces the purchase data in the same Intent while the signature stays, so
		// verification must fail.
		GoogleIAP.onActivityResult(GoogleIAP.RC_PURCHASE, Activity.RESULT_OK, data.putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"chest\"}"));
		assertTrue(logged("purchase rejected"));
	}
}
