/*
 * Builds fetch-failure reasons from the supplier name: PLAYHAVEN gives PlayHaven_fetch_failed.
 */
package com.draviria.ads;

public class AdValidator
{
	public static String getFetchFailed(AdNetworkType adNetworkType)
	{
		return adNetworkType.getSupplierName() + "_fetch_failed";
	}
}
