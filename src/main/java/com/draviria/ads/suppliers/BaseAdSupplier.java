/*
 * Shared base for ad suppliers: a FIFO queue of pending AdWrappers, a lock that lets one fetch run
 * at a time, a main-thread Handler, and logging that happens only when AdConfig.DEBUG is on.
 * Subclasses set adNetworkType and take the lock before a fetch; it stays held until
 * releaseAdFetchLock is called.
 */
package com.draviria.ads.suppliers;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.draviria.ads.AdConfig;
import com.draviria.ads.AdNetworkType;
import com.draviria.ads.AdWrapper;

import java.util.LinkedList;
import java.util.Queue;

public abstract class BaseAdSupplier
{
	private static final String TAG = "BaseAdSupplier";
	public Handler handler = new Handler(Looper.getMainLooper());
	public AdNetworkType adNetworkType;
	private final Queue<AdWrapper> adRequestQueue = new LinkedList<AdWrapper>();
	private boolean adFetchLocked;

	public Queue<AdWrapper> getAdRequestQueue()
	{
		return adRequestQueue;
	}

	public AdNetworkType getAdNetworkType()
	{
		return adNetworkType;
	}

	protected synchronized boolean acquireAdFetchLock()
	{
		// Synchronized test-and-set: every further caller gets false until the lock is released.
		if (adFetchLocked)
			return false;
		adFetchLocked = true;
		return true;
	}

	public synchronized void releaseAdFetchLock(boolean fetched)
	{
		if (AdConfig.DEBUG) Log.d(TAG, adNetworkType + ": fetch lock released, fetched: " + fetched);
		adFetchLocked = false;
	}

	public void onAdNetworkCall(String call)
	{
		if (AdConfig.DEBUG) Log.d(TAG, adNetworkType + ": " + call);
	}

	public void preloadAdFailed()
	{
		if (AdConfig.DEBUG) Log.d(TAG, adNetworkType + ": preloading an ad failed");
	}
}
