// Stand-in for Google Play services' sign-in client: connects at once, with no account or server.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient
{
	private boolean m_connected;

	public GoogleApiClient(Context context)
	{
	}

	public void connect()
	{
		// Play services connects asynchronously, not here.
		m_connected = true;
	}

	public boolean isConnected()
	{
		return m_connected;
	}
}
