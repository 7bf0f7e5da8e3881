// Stand-in for PlayHaven's open request: answers its handler at once, with no server.
package com.playhaven.android.req;

import android.content.Context;

public class OpenRequest
{
	private RequestListener handler;

	public void setResponseHandler(RequestListener handler)
	{
		this.handler = handler;
	}

	public void send(Context context)
	{
		handler.handleResponse("{}");
	}
}
