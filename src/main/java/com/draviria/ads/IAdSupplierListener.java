/*
 * Callbacks from a supplier to its owner: two expiry hooks that take the request queue and return
 * the wrapper to act on, plus load-failure, close, click and eligibility reports.
 */
package com.draviria.ads;

import com.draviria.ads.suppliers.CachingMode;

import java.util.Queue;

public interface IAdSupplierListener
{
	AdWrapper fetchSuccessfullExpiryValidation(Queue<AdWrapper> adRequestQueue, CachingMode cachingMode);

	AdWrapper fetchFailedExpiryValidation(Queue<AdWrapper> adRequestQueue);

	void onAdLoadFailed(AdWrapper adWrapper);

	void onAdClosed(AdWrapper adWrapper, String reason);

	void onAdClicked(AdWrapper adWrapper);

	void updateEligibility(AdNetworkType adNetworkType, int eligibility);
}
