/*
 * Robolectric tests that the SMS helper offers its text through a chooser wrapping an sms: view
 * intent, and that the tweet helper opens the tweet web intent with its text and URL
 * percent-encoded.
 */
package com.lanrora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv20.host.TV20Start;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	Activity game;

	@Before
	public void launch() throws Exception
	{
		game = TV20Start.launch().setup().get();
	}

	@Test
	public void smsSendOffersTheSmsAppsTheText()
	{
		InfernalSMS.onCreate(game);
		InfernalSMS.smsSend("Play tv20 with me");

		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// The body is expected under both sms_body and EXTRA_TEXT, so an app reading either key
		// gets it.
		assertEquals(Uri.parse("sms:"), sms.getData());
		assertEquals("Play tv20 with me", sms.getStringExtra("sms_body"));
		assertEquals("Play tv20 with me", sms.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void tweetViewsTheTweetIntentWithTheTextEncoded()
	{
		InfernalTwitter.onCreate(game);
		InfernalTwitter.tweet("Level 3 & up!", "https://lanrora.com", "");

		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Spaces become %20, & becomes %26 and ! is kept, while the URL's colon and slashes become
		// %3A and %2F. The empty third argument adds no parameter.
		assertEquals("https://twitter.com/intent/tweet?text=Level%203%20%26%20up!&url=https%3A%2F%2Flanrora.com", view.getDataString());
	}
}
