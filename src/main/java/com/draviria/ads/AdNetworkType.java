/*
 * Lists the ad networks; each supplier name appears in wrapper strings and in fetch-failure
 * reasons.
 */
package com.draviria.ads;

public enum AdNetworkType
{
	PLAYHAVEN("PlayHaven");

	private final String supplierName;

	AdNetworkType(String supplierName)
	{
		this.supplierName = supplierName;
	}

	public String getSupplierName()
	{
		return supplierName;
	}
}
