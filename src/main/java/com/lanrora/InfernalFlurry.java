/*
 * Static helpers that log each call under one tag and open or close a Flurry analytics session
 * tied to an activity.
 */
package com.lanrora;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;

public class InfernalFlurry
{
	protected static final String TAG = "InfernalFlurry";

	public static void onStart(Activity activity, String apiKey)
	{
		Log.d(TAG, "onStart");
		FlurryAgent.onStartSession(activity, apiKey);
	}

	public static void onStop(Activity activity)
	{
		Log.d(TAG, "onStop");
		FlurryAgent.onEndSession(activity);
	}
};
