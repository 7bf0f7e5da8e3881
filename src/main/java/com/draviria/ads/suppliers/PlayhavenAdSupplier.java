/*
 * Shows PlayHaven ads: requestAd displays a placement already held in locPHrequestMap for the
 * location, or preloads a new one under the base fetch lock. The delegate listens to the open
 * request, each placement and the ad view, and it gets the dialog's click and cancel; this class
 * never adds to the map itself.
 */
package com.draviria.ads.suppliers;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.draviria.ads.AdNetworkType;
import com.draviria.ads.AdPreferences;
import com.draviria.ads.AdWrapper;
import com.draviria.ads.IAdSupplierListener;
import com.playhaven.android.Placement;
import com.playhaven.android.req.OpenRequest;
import com.playhaven.android.view.PlayHavenView;

import java.util.HashMap;

public class PlayhavenAdSupplier extends BaseAdSupplier
{
	private final Activity activity;
	private final IAdSupplierListener adSupplierListener;
	private final CustomPlayHavenDelegateNew delegate;
	private final HashMap<String, Placement> locPHrequestMap = new HashMap<String, Placement>();

	public PlayhavenAdSupplier(Activity activity, IAdSupplierListener adSupplierListener)
	{
		this.activity = activity;
		this.adSupplierListener = adSupplierListener;
		adNetworkType = AdNetworkType.PLAYHAVEN;
		AdPreferences.init(activity);
		delegate = new CustomPlayHavenDelegateNew(activity, adSupplierListener, this);
		OpenRequest openRequest = new OpenRequest();
		openRequest.setResponseHandler(delegate);
		openRequest.send(activity);
	}

	public HashMap<String, Placement> getLocPHrequestMap()
	{
		return locPHrequestMap;
	}

	public boolean requestAd(AdWrapper adWrapper, CachingMode mode)
	{
		String location = adWrapper.getLocation();
		// A held placement is shown at once without taking the lock; a caching request for a held
		// location falls through and preloads it again.
		if (mode != CachingMode.BEING_CACHED && locPHrequestMap.containsKey(location))
		{
			delegate.setAdWrapper(adWrapper);
			displayAd(location, mode);
			return true;
		}
		// The only false: another fetch still holds the lock. A true result means the request was
		// accepted, not that an ad was shown.
		if (!acquireAdFetchLock())
			return false;
		// Set before preload so the delegate knows this request's mode when the placement reports
		// back.
		delegate.setCachingStatus(mode);
		if (mode != CachingMode.BEING_CACHED)
		{
			getAdRequestQueue().add(adWrapper);
			delegate.setAdWrapper(adWrapper);
		}
		Placement placement = new Placement(location);
		placement.setListener(delegate);
		placement.preload(activity);
		return true;
	}

	public void displayAd(String location, CachingMode mode)
	{
		// remove makes each held placement single-use; an unheld location yields null, which is
		// still handed to the view.
		Placement placement = locPHrequestMap.remove(location);
		// Needs a wrapper already on the delegate, which is why requestAd sets it before calling
		// here.
		AdPreferences.putString("playhaven_adwrapper_info", delegate.getAdWrapper().toString());
		final Dialog dialog = new Dialog(activity);
		PlayHavenView view = new PlayHavenView(activity);
		view.setPlayHavenListener(delegate);
		view.setPlacement(placement);
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// dismiss does not fire the cancel listener, unlike cancel, so a click reports
				// only the click path.
				dialog.dismiss();
				delegate.onAdClicked();
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface d)
			{
				delegate.onAdClosed();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	public void updateFailureEligibility()
	{
		adSupplierListener.updateEligibility(adNetworkType, 0);
	}
}
