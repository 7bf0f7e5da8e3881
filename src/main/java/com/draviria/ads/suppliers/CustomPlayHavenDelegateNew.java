/*
 * Connects PlayHaven placement, request and view callbacks to the app's ad supplier flow. Each
 * placement callback is reposted to the supplier's handler. There, a loaded placement is either
 * stored in the supplier's tag-keyed map for later reuse or, when not caching, checked against the
 * pending request through the listener and then displayed. The AdWrapper held by setAdWrapper is
 * shared by the load-failure, close and click paths. When it is null, the click path rebuilds one
 * from a comma-separated string in AdPreferences. The load and failure callbacks end by releasing
 * the supplier's fetch lock, passing true after a load and false after a failure.
 */
package com.draviria.ads.suppliers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.draviria.ads.AdConfig;
import com.draviria.ads.AdPreferences;
import com.draviria.ads.AdValidator;
import com.draviria.ads.AdWrapper;
import com.draviria.ads.IAdSupplierListener;
import com.draviria.ads.ShowAdErrorType;
import com.draviria.ads.Utility;
import com.draviria.ads.events.EventManager;
import com.playhaven.android.Placement;
import com.playhaven.android.PlacementListener;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.req.RequestListener;
import com.playhaven.android.view.PlayHavenListener;
import com.playhaven.android.view.PlayHavenView;

public class CustomPlayHavenDelegateNew extends BaseSupplierDelegate implements PlacementListener,RequestListener,PlayHavenListener
{
    private static final String TAG = CustomPlayHavenDelegateNew.class.getName();
    private IAdSupplierListener adSupplierListener;
    private AdWrapper adWrapper;
    /**
     * Cast to Activity for the debug toast in contentLoaded, so it must be an Activity whenever
     * AdConfig.DEBUG is on.
     */
    private Context context;

    /**
     * The supplier goes into the inherited mAdSupplier field; getAdSupplier later casts it back to
     * PlayhavenAdSupplier for the map and display calls.
     */
    public CustomPlayHavenDelegateNew(Context context, IAdSupplierListener adSupplierListener, PlayhavenAdSupplier phAdSupplier) 
    {
        this.context = context;
        this.adSupplierListener = adSupplierListener;
        mAdSupplier=phAdSupplier;
    }

	@Override
	public void contentLoaded(final Placement placement)
	{
		// The SDK callback thread only posts here, and all supplier and listener work runs on the
		// supplier's handler.
		mAdSupplier.handler.post(new Runnable() 
		{					   
			@Override
			public void run() 
			{
				try
				{
					mAdSupplier.onAdNetworkCall("contentLoaded");
					
					if (AdConfig.DEBUG) Log.i(TAG,"Playhaven received for placement: '" + placement.getPlacementTag() + "' Calling onAdLoadSuccessful");
					// As this method is a callback from the provider, 
					// there is no hope that we can return the PlayHaven object. 
					// At least we can save it in the adSupplier boilerplate:					
					if (getCachingStatus() == CachingMode.BEING_CACHED)
					{
						if (AdConfig.DEBUG)
						{
							Log.d(TAG,"Adding this location's cache in PreloadeAd_Map for location: "+ placement.getPlacementTag());
							
							String toastStr = mAdSupplier.adNetworkType.getSupplierName() + ": caching ad";
							// A context that is not an Activity makes this cast throw, which lands
							// in the catch below, so the placement is then neither stored nor
							// followed by a lock release.
							Utility.toastMsg((Activity) context, toastStr);
						}
						// let's save it in the adSupplier map  for reuse.
						getAdSupplier().getLocPHrequestMap().put(placement.getPlacementTag(), placement);
					}
					else
					{
						// not caching: display the ad if the request is still valid
						AdWrapper tAdWrapper = adSupplierListener.fetchSuccessfullExpiryValidation(mAdSupplier.getAdRequestQueue(),getCachingStatus());
						// A null or expired wrapper means the request is no longer wanted, so the
						// placement is dropped unshown, but the lock is still released below.
						if (tAdWrapper != null && !(tAdWrapper.isExpired()))
						{
							// The placement is stored under its tag before displayAd is called
							// with that same tag.
							getAdSupplier().getLocPHrequestMap().put(placement.getPlacementTag(), placement);
				            setAdWrapper(tAdWrapper);
							getAdSupplier().displayAd(placement.getPlacementTag(), cachingMode);
						}
					}
					// Runs after caching, after display and after a dropped placement alike.
					mAdSupplier.releaseAdFetchLock(true); //lock release
				} 
				catch (Exception e)
				{
					if (AdConfig.DEBUG) e.printStackTrace();
					EventManager.logExceptionEvent(e, false,0);
				}
			}
		});
	}

	@Override
	public void contentFailed(final Placement placement,PlayHavenException exception)
	{
		Log.i(TAG, "Playhaven failed for placement'" + placement.getPlacementTag());
		mAdSupplier.handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					mAdSupplier.onAdNetworkCall("contentFailed");
					
					// A failed preload is reported to the supplier only; no listener failure event
					// is raised for it.
					if (getCachingStatus() == CachingMode.BEING_CACHED)
					{
						mAdSupplier.preloadAdFailed();
					}
					// Outside caching, a failure is reported to the listener only if a wrapper was
					// set earlier on this delegate, and only if the listener still returns an
					// unexpired one.
					if (getCachingStatus() != CachingMode.BEING_CACHED && adWrapper != null)
					{
						AdWrapper tAdWrapper = adSupplierListener.fetchFailedExpiryValidation(mAdSupplier.getAdRequestQueue());
						if(tAdWrapper!=null && !(tAdWrapper.isExpired()) )
						{
							tAdWrapper.setFailureReason(AdValidator.getFetchFailed(mAdSupplier.getAdNetworkType()));
							adSupplierListener.onAdLoadFailed(tAdWrapper);
						}
					}
					mAdSupplier.releaseAdFetchLock(false); //lock release
				}
				catch ( Exception e )
				{
					if (AdConfig.DEBUG) e.printStackTrace();
					EventManager.logExceptionEvent(e, false, 0);
				}
				// Placed outside the try, so eligibility is updated even when the reporting above
				// throws.
				getAdSupplier().updateFailureEligibility();
			}
		});
	}

	@Override
	public void contentDismissed(Placement placement, PlayHavenView.DismissType dismissType, Bundle data) 
	{
		Log.i(TAG, "Callback::contentDismissed::Playhaven ad dismissed for placement Dismiss type: "+ dismissType.toString());		
	}
	
	@Override
	public void setAdWrapper(AdWrapper adWrapper)
	{
		this.adWrapper = adWrapper;
	}

	@Override
	public AdWrapper getAdWrapper()
	{
		return adWrapper;
	}
	

	/**
	 * Returns the caching status for this supplier
	 * @return the current caching mode
	 */
	@Override
	public CachingMode getCachingStatus()
	{
		return cachingMode;
	}
	
	/**
	 * Sets the caching status for this supplier
	 */
	@Override
	public void setCachingStatus(CachingMode mode)
	{
		// cachingMode is the inherited field that contentLoaded and contentFailed read to choose
		// between storing a placement and displaying or reporting it.
		cachingMode=mode;
	}
	
	protected PlayhavenAdSupplier getAdSupplier()
	{
		return (PlayhavenAdSupplier) mAdSupplier;
	}


	public void onAdClosed()
	{
		mAdSupplier.handler.post(new Runnable() 
		   {
			   
			@Override
			public void run() 
			{
				try
				{
					if (AdConfig.DEBUG) Log.i(TAG, "AD DISMISSED: User dismissed ad, location: "+ adWrapper.getLocation());
					// The reason is reset to NO_ERROR so that the close reaches the listener as a
					// normal outcome, tagged "user_closed".
					adWrapper.setFailureReason(ShowAdErrorType.NO_ERROR.toString());
					adSupplierListener.onAdClosed(adWrapper, "user_closed");
				}
				catch ( Exception e )
				{
					if (AdConfig.DEBUG) e.printStackTrace();
					EventManager.logExceptionEvent(e, false, 0);
				}
			}
		});
		
	}

	public void onAdClicked()
	{
		mAdSupplier.handler.post(new Runnable() 
		   {
			   
			@Override
			public void run() 
			{
				try
				{
					mAdSupplier.onAdNetworkCall("onAdClicked");
					if (getAdWrapper() != null)
					{
						if (AdConfig.DEBUG) Log.i(TAG, "AD DISMISSED: User clicked on Ad for location: "+ adWrapper.getLocation());
						adWrapper.setFailureReason(ShowAdErrorType.NO_ERROR.toString());
						adSupplierListener.onAdClicked(adWrapper);
						// A click is reported as both a click and a close, tagged "user_clicked",
						// so the listener sees the ad end.
						adSupplierListener.onAdClosed(adWrapper, "user_clicked");
					}
					else
					{
						// no ad wrapper in memory: rebuild it from the one saved in the preferences
						String info = AdPreferences.getString("playhaven_adwrapper_info");
						// Any parse error from a malformed saved string is thrown inside the try
						// and is logged by the catch below.
						AdWrapper tempAdWrapper = getAdWrapperFromString(info);
						if(tempAdWrapper != null)
						{
							if (AdConfig.DEBUG) Log.i(TAG, "AD DISMISSED: User clicked on Ad for location: "+ tempAdWrapper.getLocation());
							tempAdWrapper.setFailureReason(ShowAdErrorType.NO_ERROR.toString());
							adSupplierListener.onAdClicked(tempAdWrapper);
							adSupplierListener.onAdClosed(tempAdWrapper, "user_clicked");
						}
						else
						{
							if (AdConfig.DEBUG) Log.e(TAG, "Some problem occured while extracting the adWrapper from adPreferences to log the ad Click event, not logging adClicked and adClosed events");
						}	
					}
				}
				catch ( Exception e )
				{
					if (AdConfig.DEBUG) e.printStackTrace();
					EventManager.logExceptionEvent(e, false, 0);
				}
			}
		});		
	}
	
	/**
	 * Splits on commas and needs at least six fields; an empty numeric field becomes -1. For
	 * example, "12,3,,game,x,menu" gives request id 12, ids 3 and -1, game name "game" and
	 * location "menu".
	 */
	private AdWrapper getAdWrapperFromString(String wrap) 
    {
		AdWrapper wrapper = null;
		String[] arr = wrap.split(",");
		if(arr.length>=6)
		{
			long adRequestId;
			if(arr[0] == null || arr[0].isEmpty())
				adRequestId = -1;
			else
				adRequestId = Long.parseLong(arr[0]);
			
			int id;
			if(arr[1] == null || arr[1].isEmpty())
				id = -1;
			else
				id = Integer.parseInt(arr[1]);
			
			int id2;
			if(arr[2] == null || arr[2].isEmpty())
				id2 = -1;
			else
				id2 = Integer.parseInt(arr[2]);
			
			String gameName = arr[3];
			// The fifth field is skipped and anything after the sixth is ignored.
			String location = arr[5];
			wrapper = new AdWrapper(adRequestId, id, id2, gameName, mAdSupplier, location);
		}	
		return wrapper;
	}


	// Implement RequestListener 
    
	// Playhaven ad feeback callback
	public void handleResponse(String response) 
	{
		try
		{
			if (AdConfig.DEBUG) Log.d(TAG, "Playhaven Open Request is Successfull ");
			// A successful open request passes the fixed value 4 for this supplier's network type.
			adSupplierListener.updateEligibility(mAdSupplier.getAdNetworkType(), 4);
		} 
		catch ( Exception e )
		{
			if (AdConfig.DEBUG) e.printStackTrace();
			EventManager.logExceptionEvent(e, false,0);		
		}
	}
	
	
	// Playhaven ad feedback error
	public void handleResponse(PlayHavenException e) 
	{
		if (AdConfig.DEBUG) Log.v(TAG, "Playhaven Open Request is Unsuccessfull, error: " + e.getMessage());		
		// A failed open request lowers eligibility through the same call that contentFailed uses.
		getAdSupplier().updateFailureEligibility();		
	}
	
	
	// Called when the PlayHaven ad view fails
	@Override
	public void viewFailed(PlayHavenView view, PlayHavenException exception) 
	{
		Log.i(TAG, "Playhaven ad view failed: "+exception.getMessage());		
	}

	
	@Override
	public void viewDismissed(PlayHavenView view, PlayHavenView.DismissType dismissType, Bundle data)
	{
		Log.i(TAG, "Callback::contentDismissed::Playhaven ad dismissed for placement Dismiss type: "+ dismissType.toString());
	}

}
