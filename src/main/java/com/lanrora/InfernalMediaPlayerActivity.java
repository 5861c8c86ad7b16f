/*
 * Plays one video full screen. onCreate reads the "video_path" extra, sizes a VideoView to the
 * display and attaches playback controls. onResume starts playback. The native
 * mediaPlayerDoneCallback is called when the video ends, or when the activity is destroyed before
 * that, so the native side learns that playback is over. The doneCalled flag links onCompletion
 * and onDestroy.
 */
package com.lanrora;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

public class InfernalMediaPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener
{
	static String TAG = "InfernalMediaPlayerActivity";
	VideoView video_player_view;
	/**
	 * Set only in onCompletion. It stops onDestroy from sending the done callback a second time.
	 */
	boolean doneCalled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.d(TAG, "InfernalMediaPlayerActivity.onCreate S");

		super.onCreate(savedInstanceState);

		Log.d(TAG, "InfernalMediaPlayerActivity.onCreate 1");

		Bundle extras = getIntent().getExtras();
		String video_uri = extras.getString("video_path");

		Log.d(TAG, "InfernalMediaPlayerActivity video_path " + video_uri);

		setContentView(R.layout.main);

		video_player_view = findViewById(R.id.video_player_view);

		MediaController mediaController = new MediaController(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		int width = dm.widthPixels;
		video_player_view.setOnCompletionListener(this);

		// Setting the minimum size to the display's pixel size stretches the view to at least full
		// screen, for example 1080 by 1920 on a 1080x1920 portrait display.
		video_player_view.setMinimumWidth(width);
		video_player_view.setMinimumHeight(height);

		Log.d(TAG, "InfernalMediaPlayerActivity h w " + height + " " + width + " " + video_player_view);

		video_player_view.setMediaController(mediaController);
		video_player_view.setVideoPath(video_uri);

		// Hides the navigation bar while the view is shown. The platform clears this flag when the
		// user touches the screen.
		video_player_view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		Log.d(TAG, "InfernalMediaPlayerActivity.onCreate E");
	}

	@Override
	protected void onStart()
	{
		Log.d(TAG, "InfernalMediaPlayerActivity.onStart S");

		super.onStart();

		Log.d(TAG, "InfernalMediaPlayerActivity.onStart E");
	}

	@Override
	protected void onResume()
	{
		Log.d(TAG, "InfernalMediaPlayerActivity.onResume S");

		super.onResume();

		try
		{
			video_player_view.requestFocus();
			// Starting here rather than in onCreate makes playback begin each time the activity
			// comes to the foreground. A failure shows a toast and leaves the activity open.
			video_player_view.start();
		}
		catch (Exception e)
		{
			Log.e(TAG, "InfernalMediaPlayerActivity.onResume EXCEPTION");
			Toast.makeText(this, "Error playing video", Toast.LENGTH_SHORT).show();
		}

		Log.d(TAG, "InfernalMediaPlayerActivity.onResume E");
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		Log.d(TAG, "InfernalMediaPlayerActivity.onCompletion S");

		mediaPlayerDoneCallback();
		// The flag must be set before finish(), because finishing leads to onDestroy, which reads
		// it.
		doneCalled = true;

		finish();

		Log.d(TAG, "InfernalMediaPlayerActivity.onCompletion E");
	}

	@Override
	protected void onPause()
	{
		Log.d(TAG, "InfernalMediaPlayerActivity.onPause S");

		super.onPause();

		Log.d(TAG, "InfernalMediaPlayerActivity.onPause E");
	}

	@Override
	public void onStop()
	{
		Log.d(TAG, "InfernalMediaPlayerActivity.onStop");

		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		Log.d(TAG, "InfernalMediaPlayerActivity.onDestroy S");

		// The callback is skipped if onCompletion already sent it. It is also skipped when the
		// activity is only being recreated for a configuration change such as rotation, since
		// playback continues in the new instance.
		if (!doneCalled && !isChangingConfigurations())
		{
			mediaPlayerDoneCallback();
		}

		Log.d(TAG, "InfernalMediaPlayerActivity.onDestroy 1");

		super.onDestroy();

		Log.d(TAG, "InfernalMediaPlayerActivity.onDestroy E");
	}

	/**
	 * Implemented in native code loaded by the app.
	 */
	protected static native void mediaPlayerDoneCallback();
}
