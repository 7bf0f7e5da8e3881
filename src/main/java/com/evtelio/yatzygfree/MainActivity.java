/*
 * Hosts the game activity. It loads the native library "game" when the class loads, starts the
 * social, billing and leaderboard helpers in onCreate, and forwards lifecycle, back-press and
 * activity-result events to them. The activity stores itself in a static field so the static
 * methods below can reach the Games client and the UI thread; they depend on onCreate having
 * already run. Sign-in results are ignored.
 */
package com.evtelio.yatzygfree;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.social.Google.GoogleIAP;
import com.social.Google.GoogleLeaderboard;
import com.social.Google.GoogleSocial;

import sk.foundation.yahtzeepirates.R;

public class MainActivity extends BaseGameActivity
{
	private static String TAG = "MainActivity";
	private static MainActivity s_act;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
    	Log.v(TAG,"=== onCreate start ===");
	    super.onCreate(savedInstanceState);
	
		// This must run before any static method below is called, since all of them dereference
		// s_act.
		s_act=this;
    	
		GoogleSocial.init (this,getResources().getString(R.string.chartboost_appid), 
							    getResources().getString(R.string.chartboost_appsign), 
							    getResources().getString(R.string.mopub_banner_id),
							    false);
    						
		// Google Play Billing Service
		GoogleIAP.initiate(this,getResources().getString(R.string.google_iap_base64));

		// Google Leaderboard
		GoogleLeaderboard.setLeaderId(getResources().getString(R.string.google_leaderboard));
		// The leaderboard id has to be set before initLeaderboard and before the one-argument
		// updateTopScoreLeaderboard, which reads it back.
		GoogleLeaderboard.initLeaderboard(this);
		
		Log.v(TAG,"=== onCreate end ===");
	}
    
	@Override
	protected void onDestroy()
    {
    	Log.v(TAG,"=== onDestroy start ===");
		// The base class is torn down first, and then the social and billing helpers are released.
		super.onDestroy();
        
		GoogleSocial.onDestroy();
			
		// Google Play Billing Service
		GoogleIAP.destroy();

		Log.v(TAG,"=== onDestroy end ===");
    }
 
    @Override
	protected void onStart() 
    {
    	Log.v(TAG,"=== onStart start ===");
        super.onStart();
        
    	GoogleSocial.onStart();

    	Log.v(TAG,"=== onStart end ===");
    }

    @Override
	protected void onResume() 
    {
    	Log.v(TAG,"=== onResume start ===");
        super.onResume();
        
        GoogleSocial.onResume();
    	
    	Log.v(TAG,"=== onResume end ===");
    }

    @Override
	protected void onPause() 
    {
    	Log.v(TAG,"=== onPause start ===");
        super.onPause();

        GoogleSocial.onPause();
	        
    	Log.v(TAG,"=== onPause end ===");
    }

    @Override
	protected void onStop() 
    {
    	Log.v(TAG,"=== onStop start ===");
        super.onStop();

        GoogleSocial.onStop();

        Log.v(TAG,"=== onStop end ===");
    }

    @Override
	public void onBackPressed() 
    {
    	// GoogleSocial gets the first chance at the back key; when it returns true, the default
    	// back behaviour is skipped.
    	if(!GoogleSocial.onBackPressed())
	    	super.onBackPressed();
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	// Results go to billing first, and the base class sees only those that GoogleIAP does not
    	// handle.
    	if(!GoogleIAP.onActivityResult(requestCode, resultCode, data)) 
    		super.onActivityResult(requestCode, resultCode, data);
    }
    
	@Override
	public void onSignInFailed() 
	{
		// shall do nothing.
	}
	
	@Override
	public void onSignInSucceeded() 
	{
		// shall do nothing.
	}
		
    /***************** GOOGLE NATIVE SDK, JAVA IMPLEMENTATION ***********************/	
    public static void gameServicesSignIn() { 
    	
        // Sign-in is started on the UI thread; its outcome arrives at onSignInSucceeded or
        // onSignInFailed, which both do nothing.
        s_act.runOnUiThread(new Runnable() {
                public void run() 
                {
                	try {
              		  s_act.beginUserInitiatedSignIn();
              	  } catch (Exception e) {
              		  Log.e(TAG,"exception");
              	  }
              }
        });
    }
    /**
     * Submits on the caller's thread using the id stored in onCreate; exceptions are logged and
     * swallowed, so a failed submit is silent to the caller.
     */
    public static void updateTopScoreLeaderboard(int topScore) 
    { 
    	try { 
    		Games.Leaderboards.submitScore(s_act.getGamesClient(),GoogleLeaderboard.getLeaderId(), topScore);
    	} 
    	catch (Exception e) {
    		Log.e(TAG,"exception");
    	}
    }
    
	public static void updateTopScoreLeaderboard(String leaderId,int topScore) 
    { 
    	try { 
    		Games.Leaderboards.submitScore(s_act.getGamesClient(),leaderId, topScore);
    	} 
    	catch (Exception e) {
    		Log.e(TAG,"exception eee");
    	}
    }
 
	public static void updateAchievement(String idAchievement, int percent) 
    {
    	try {
    		// The value is set as the step count, so repeated calls do not add up.
    		Games.Achievements.setSteps(s_act.getGamesClient(), idAchievement, percent);
    	} 
    	catch (Exception e) {
    		Log.e(TAG,"exception eee");
    	}
    }

	public static void showLeaderboards(final String leaderId) 
    {
    	s_act.runOnUiThread(new Runnable() {
    		public void run() 
    		{
    			try  {
    				// Both show methods use request code 5001, and the result is offered to
    				// GoogleIAP first in onActivityResult.
    				s_act.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(s_act.getGamesClient(), leaderId), 5001);
    			} 
    			catch (Exception e) {
    				Log.e(TAG,"exception eee");
    			}    	
    		}
    	});
    }
    
    public static void showAchievements() 
    {
    	s_act.runOnUiThread(new Runnable() {
    		public void run() 
    		{
    			try  {
    				s_act.startActivityForResult(Games.Achievements.getAchievementsIntent(s_act.getGamesClient()), 5001);	
    			} 
    			catch (Exception e) {
    				Log.e(TAG,"exception eee");
    			}    	
    		}
    	});
    }

    /**
     * Load the library when the class is loaded
     */
    static {
        // Runs once, when the class is initialized, before onCreate.
        System.loadLibrary("game");
    }
}
