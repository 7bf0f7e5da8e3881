/*
 * Robolectric tests driving PlayhavenAdSupplier with the test class as its listener; each callback
 * appends to events, so the tests assert an ordered event list. idle() runs queued main-thread
 * work before the checks that depend on it.
 */
package com.draviria.ads.suppliers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.draviria.ads.AdConfig;
import com.draviria.ads.AdNetworkType;
import com.draviria.ads.AdPreferences;
import com.draviria.ads.AdWrapper;
import com.draviria.ads.IAdSupplierListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayhavenAdSupplierTest implements IAdSupplierListener
{
	private final List<String> events = new ArrayList<String>();
	private Activity activity;
	private PlayhavenAdSupplier supplier;

	public AdWrapper fetchSuccessfullExpiryValidation(Queue<AdWrapper> adRequestQueue, CachingMode cachingMode)
	{
		// Returns the queue head with no expiry check of its own.
		return adRequestQueue.poll();
	}

	public AdWrapper fetchFailedExpiryValidation(Queue<AdWrapper> adRequestQueue)
	{
		return adRequestQueue.poll();
	}

	public void onAdLoadFailed(AdWrapper adWrapper)
	{
		events.add("failed " + adWrapper.getFailureReason());
	}

	public void onAdClosed(AdWrapper adWrapper, String reason)
	{
		events.add("closed " + reason);
	}

	public void onAdClicked(AdWrapper adWrapper)
	{
		events.add("clicked " + adWrapper);
	}

	public void updateEligibility(AdNetworkType adNetworkType, int eligibility)
	{
		events.add("eligibility " + eligibility);
	}

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Building the supplier sends the open request; each test expects events to start with
		// eligibility 4.
		supplier = new PlayhavenAdSupplier(activity, this);
	}

	private boolean request(String location, CachingMode mode)
	{
		// Every wrapper's string is therefore 7,1,2,dice,PlayHaven,<location>.
		return supplier.requestAd(new AdWrapper(7, 1, 2, "dice", supplier, location), mode);
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void cachingKeepsThePlacementAndFreesTheLock()
	{
		assertEquals(Arrays.asList("eligibility 4"), events);
		assertTrue(request("menu", CachingMode.BEING_CACHED));
		// Before idle() the first caching request still holds the lock, so this one, for another
		// location, gets false.
		assertFalse(request("level", CachingMode.BEING_CACHED));
		idle();
		// After idle() the preloaded placement is held under its location and the lock is free
		// again.
		assertEquals("menu", supplier.getLocPHrequestMap().get("menu").getPlacementTag());
		assertTrue(request("level", CachingMode.BEING_CACHED));
		idle();
		// A NOT_CACHED request for a held location shows the dialog at once and removes the map
		// entry.
		assertTrue(request("menu", CachingMode.NOT_CACHED));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(supplier.getLocPHrequestMap().get("menu"));
	}

	@Test
	public void shownAdReportsClickAndClose()
	{
		request("menu", CachingMode.NOT_CACHED);
		idle();
		// Its content's first child is the PlayHavenView, whose click listener dismisses the
		// dialog and reports the click.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
		idle();
		assertFalse(dialog.isShowing());
		request("menu", CachingMode.NOT_CACHED);
		idle();
		// cancel runs the dialog's cancel listener, which the click path's dismiss does not,
		// giving user_closed.
		ShadowDialog.getLatestDialog().cancel();
		idle();
		assertEquals(Arrays.asList("eligibility 4", "clicked 7,1,2,dice,PlayHaven,menu", "closed user_clicked", "closed user_closed"), events);

		// gone was never preloaded, so a null placement reaches the view and its failure must be
		// logged.
		supplier.displayAd("gone", CachingMode.NOT_CACHED);
		assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.startsWith("Playhaven ad view failed")));
	}

	@Test
	public void expiredRequestIsNotShown()
	{
		request("menu", CachingMode.NOT_CACHED);
		// Robolectric's SystemClock.sleep moves the fake clock past the lifetime before the queued
		// work runs.
		SystemClock.sleep(AdConfig.REQUEST_LIFETIME_MS + 1);
		idle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void failedLoadReachesTheListenerAndLowersEligibility()
	{
		// An empty tag makes preload fail; the reason is AdValidator's PlayHaven_fetch_failed, and
		// eligibility then drops to 0.
		request("", CachingMode.NOT_CACHED);
		idle();
		assertEquals(Arrays.asList("eligibility 4", "failed PlayHaven_fetch_failed", "eligibility 0"), events);
	}

	@Test
	public void clickWithNoWrapperIsRebuiltFromPreferences()
	{
		// The second field is left empty: the rebuilt wrapper is expected to show -1 there.
		AdPreferences.putString("playhaven_adwrapper_info", "12,,4,dice,PlayHaven,menu");
		// A fresh delegate holds no wrapper, so the click must fall back on the string in
		// preferences.
		new CustomPlayHavenDelegateNew(activity, this, supplier).onAdClicked();
		idle();
		assertEquals(Arrays.asList("eligibility 4", "clicked 12,-1,4,dice,PlayHaven,menu", "closed user_clicked"), events);
	}
}
