// Stand-in for PlayHaven's ad view: shows the placement's tag; no placement is a failure.
package com.playhaven.android.view;

import android.content.Context;
import android.widget.TextView;

import com.playhaven.android.Placement;
import com.playhaven.android.PlayHavenException;

public class PlayHavenView extends TextView
{
	public enum DismissType
	{
		/**
		 * The PlayHaven SDK's DismissType has more values than BackButton.
		 */
		BackButton
	}

	private PlayHavenListener listener;

	public PlayHavenView(Context context)
	{
		super(context);
	}

	public void setPlayHavenListener(PlayHavenListener listener)
	{
		this.listener = listener;
	}

	public void setPlacement(Placement placement)
	{
		if (placement == null)
			listener.viewFailed(this, new PlayHavenException("no placement"));
		else
			setText(placement.getPlacementTag());
	}
}
