// Stand-in for PlayHaven's view callbacks.
package com.playhaven.android.view;

import android.os.Bundle;

import com.playhaven.android.PlayHavenException;

/**
 * View failure and dismissal callbacks.
 */
public interface PlayHavenListener
{
	void viewFailed(PlayHavenView view, PlayHavenException exception);

	void viewDismissed(PlayHavenView view, PlayHavenView.DismissType dismissType, Bundle data);
}
