/*
 * Global ad settings: a debug-log flag that can be switched at runtime and a 60-second request
 * lifetime in milliseconds.
 */
package com.draviria.ads;

public class AdConfig
{
	public static boolean DEBUG = false;
	public static final long REQUEST_LIFETIME_MS = 60 * 1000;
}
