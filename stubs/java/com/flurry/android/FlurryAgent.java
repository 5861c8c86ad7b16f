/*
 * Stand-in for the Flurry Analytics SDK's FlurryAgent: keeps the session's state and logs it;
 * nothing is sent anywhere.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent
{
	private static final String TAG = "FlurryAgent";
	private static String sessionApiKey;

	public static void onStartSession(Context context, String apiKey)
	{
		sessionApiKey = apiKey;
		Log.d(TAG, "Session started with API key " + apiKey);
	}

	public static void onEndSession(Context context)
	{
		Log.d(TAG, "Session with API key " + sessionApiKey + " ended");
		sessionApiKey = null;
	}

	public static boolean isSessionActive()
	{
		return sessionApiKey != null;
	}
}
