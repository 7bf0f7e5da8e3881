// Stand-in for the MoPub banner view: logs what it is given and loads no ad.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class MoPubView extends View
{
	private static final String TAG = "MoPubView";
	private String m_adUnitId;
	private boolean m_testing;

	public MoPubView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId)
	{
		m_adUnitId = adUnitId;
	}

	public void setTesting(boolean testing)
	{
		m_testing = testing;
	}

	public void loadAd()
	{
		Log.i(TAG, "loadAd " + m_adUnitId + " testing=" + m_testing);
	}

	public void destroy()
	{
		Log.i(TAG, "destroy " + m_adUnitId);
	}
}
