/*
 * Carries one ad request's identifying values, supplier and location, stamps its creation time for
 * the expiry check, and can hold a failure reason set later; toString gives the comma-joined form
 * that displayAd saves.
 */
package com.draviria.ads;

import android.os.SystemClock;

import com.draviria.ads.suppliers.BaseAdSupplier;

public class AdWrapper
{
	private final long adRequestId;
	private final int id;
	private final int id2;
	private final String gameName;
	private final BaseAdSupplier adSupplier;
	private final String location;
	/**
	 * elapsedRealtime is monotonic, so changing the wall clock cannot expire or revive a request.
	 */
	private final long requestTime = SystemClock.elapsedRealtime();
	private String failureReason;

	public AdWrapper(long adRequestId, int id, int id2, String gameName, BaseAdSupplier adSupplier, String location)
	{
		this.adRequestId = adRequestId;
		this.id = id;
		this.id2 = id2;
		this.gameName = gameName;
		this.adSupplier = adSupplier;
		this.location = location;
	}

	public boolean isExpired()
	{
		// Strictly greater: a request created at 1000 ms is still live at 61000 and expired from
		// 61001.
		return SystemClock.elapsedRealtime() - requestTime > AdConfig.REQUEST_LIFETIME_MS;
	}

	public void setFailureReason(String failureReason)
	{
		this.failureReason = failureReason;
	}

	public String getFailureReason()
	{
		return failureReason;
	}

	public String getLocation()
	{
		return location;
	}

	@Override
	public String toString()
	{
		// E.g. 7,1,2,dice,PlayHaven,menu; adSupplier and its network type must be set.
		return adRequestId + "," + id + "," + id2 + "," + gameName + "," + adSupplier.getAdNetworkType().getSupplierName() + "," + location;
	}
}
