/*
 * Base for supplier delegates: holds the supplier and a caching mode that starts as NOT_CACHED,
 * and makes subclasses store the current AdWrapper and caching mode.
 */
package com.draviria.ads.suppliers;

import com.draviria.ads.AdWrapper;

public abstract class BaseSupplierDelegate
{
	protected BaseAdSupplier mAdSupplier;
	protected CachingMode cachingMode = CachingMode.NOT_CACHED;

	public abstract void setAdWrapper(AdWrapper adWrapper);

	public abstract AdWrapper getAdWrapper();

	public abstract CachingMode getCachingStatus();

	public abstract void setCachingStatus(CachingMode mode);
}
