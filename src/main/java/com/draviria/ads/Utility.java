/*
 * Shows a short toast over the given activity; call it from the main thread.
 */
package com.draviria.ads;

import android.app.Activity;
import android.widget.Toast;

public class Utility
{
	public static void toastMsg(Activity activity, String msg)
	{
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
