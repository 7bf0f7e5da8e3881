/*
 * Reports an exception only by logging it at error level with its fatal flag and code.
 */
package com.draviria.ads.events;

import android.util.Log;

public class EventManager
{
	private static final String TAG = "EventManager";

	public static void logExceptionEvent(Exception e, boolean fatal, int code)
	{
		Log.e(TAG, "exception (fatal " + fatal + ", code " + code + ")", e);
	}
}
