/*
 * Host stand-in for the tv20_droid engine's side of InfernalMediaPlayerActivity: the engine's record
 * (ShadowInfernalActivity.received) gets each mediaPlayerDoneCallback.
 */
package tv20.host;

import com.lanrora.InfernalMediaPlayerActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(InfernalMediaPlayerActivity.class)
public class ShadowInfernalMediaPlayerActivity extends ShadowActivity
{
	@Implementation
	protected static void mediaPlayerDoneCallback()
	{
		ShadowInfernalActivity.receive("mediaPlayerDoneCallback");
	}
}
