/*
 * BEING_CACHED marks a preload-only request; NOT_CACHED marks one that is meant to be shown.
 */
package com.draviria.ads.suppliers;

public enum CachingMode
{
	NOT_CACHED, BEING_CACHED
}
