// Stand-in for PlayHaven's ad placement: loads at once, with no server; an empty tag fails.
package com.playhaven.android;

import android.content.Context;

public class Placement
{
	private final String placementTag;
	private PlacementListener listener;

	public Placement(String placementTag)
	{
		this.placementTag = placementTag;
	}

	public String getPlacementTag()
	{
		return placementTag;
	}

	public void setListener(PlacementListener listener)
	{
		this.listener = listener;
	}

	public void preload(Context context)
	{
		if (placementTag == null || placementTag.isEmpty())
			listener.contentFailed(this, new PlayHavenException("no placement tag"));
		else
			listener.contentLoaded(this);
	}
}
