/*
 * Checks purchase results against an RSA public key installed by initiate; onActivityResult
 * verifies the SHA1withRSA signature of the purchase data and only logs the verdict.
 */
package com.social.Google;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class GoogleIAP
{
	private static final String TAG = "GoogleIAP";
	public static final int RC_PURCHASE = 10001;
	private static PublicKey s_publicKey;

	public static void initiate(Activity activity, String base64PublicKey)
	{
		try
		{
			// Expects Base64 of an X.509-encoded key; any parse failure leaves no key, so every
			// later purchase is rejected.
			s_publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
		}
		catch (Exception e)
		{
			Log.e(TAG, "invalid public key: " + e);
			s_publicKey = null;
		}
	}

	public static boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Other request codes give false, with nothing logged.
		if (requestCode != RC_PURCHASE)
			return false;
		boolean verified = false;
		// Without RESULT_OK or a key there is no check; absent extras or bad Base64 throw inside
		// the try and end as rejected.
		if (resultCode == Activity.RESULT_OK && s_publicKey != null)
		{
			try
			{
				Signature signature = Signature.getInstance("SHA1withRSA");
				signature.initVerify(s_publicKey);
				signature.update(data.getStringExtra("INAPP_PURCHASE_DATA").getBytes("UTF-8"));
				verified = signature.verify(Base64.decode(data.getStringExtra("INAPP_DATA_SIGNATURE"), Base64.DEFAULT));
			}
			catch (Exception e)
			{
				Log.e(TAG, "purchase check failed: " + e);
			}
		}
		Log.i(TAG, verified ? "purchase verified" : "purchase rejected");
		// True means handled, whether or not the purchase verified.
		return true;
	}

	public static void destroy()
	{
		s_publicKey = null;
	}
}
