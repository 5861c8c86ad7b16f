/*
 * Keeps the activity handed to onCreate and uses it to open InfernalMediaPlayerActivity with the
 * given video URI in the "video_path" extra. The other lifecycle hooks only log. onCreate must run
 * before showMediaPlayerFullscreen, because parent starts as null.
 */
package com.lanrora;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

public class InfernalMediaPlayer
{
	protected static final String TAG = "InfernalMediaPlayer";

	private static Activity parent = null;

	public static void onCreate(Activity activity)
	{
		Log.d(TAG, "onCreate");
		parent = activity;
	}

	public static void onDestroy()
	{
		Log.d(TAG, "onDestroy");
	}

	public static void onPause()
	{
		Log.d(TAG, "onPause");
	}

	public static void onResume()
	{
		Log.d(TAG, "onResume");
	}

	public static void onStop()
	{
		Log.d(TAG, "onStop");
	}

	public static void showMediaPlayerFullscreen(String video_uri)
	{
		Log.d(TAG, "MediaPlayer Fullscreen S " + video_uri);

		Intent intent = new Intent(parent, InfernalMediaPlayerActivity.class);
		intent.putExtra("video_path", video_uri);

		Log.d(TAG, "MediaPlayer Fullscreen 1");

		try
		{
			parent.startActivity(intent);
		}
		catch (ActivityNotFoundException ex)
		{
			Log.d(TAG, "MediaPlayer Fullscreen " + ex.getMessage());
		}

		Log.d(TAG, "MediaPlayer Fullscreen E");
	}
}
