// Stand-in for PlayHaven's request callbacks.
package com.playhaven.android.req;

import com.playhaven.android.PlayHavenException;

public interface RequestListener
{
	void handleResponse(String json);

	void handleResponse(PlayHavenException e);
}
