/*
 * Robolectric test that the media helper starts InfernalMediaPlayerActivity with a video path,
 * that the activity plays the path with a media controller, and that completion notifies the
 * engine and finishes the activity.
 */
package com.lanrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import tv20.host.ShadowInfernalActivity;
import tv20.host.TV20Start;

@RunWith(RobolectricTestRunner.class)
public class InfernalMediaPlayerTest
{
	@Test
	public void videoPlaysFullscreenAndTellsTheEngineWhenDone() throws Exception
	{
		Activity game = TV20Start.launch().setup().get();
		InfernalMediaPlayer.onCreate(game);
		InfernalMediaPlayer.showMediaPlayerFullscreen("/sdcard/tv20/intro.mp4");
		Intent play = shadowOf(game).getNextStartedActivity();
		assertEquals(InfernalMediaPlayerActivity.class.getName(), play.getComponent().getClassName());

		// The activity is built from the started intent itself, so it gets the path the helper put
		// there.
		ActivityController<InfernalMediaPlayerActivity> controller = Robolectric.buildActivity(InfernalMediaPlayerActivity.class, play).setup();
		VideoView view = controller.get().findViewById(R.id.video_player_view);
		ShadowVideoView video = shadowOf(view);
		assertEquals("/sdcard/tv20/intro.mp4", video.getVideoPath());
		// The media controller is read by reflection because VideoView offers no getter for it.
		assertNotNull(ReflectionHelpers.getField(view, "mMediaController"));
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		// Completion is fired through the registered listener with a null player, which the
		// listener is expected not to touch.
		video.getOnCompletionListener().onCompletion(null);
		assertTrue(ShadowInfernalActivity.received.contains("mediaPlayerDoneCallback[]"));
		assertTrue(controller.get().isFinishing());
	}
}
