/*
 * Builds a tweet-intent web URL from the URL-encoded text and url, then opens it with a view
 * intent on the activity passed to onCreate. tweet and getAuth always return true.
 */
package com.lanrora;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class InfernalTwitter
{
	protected static final String TAG = "InfernalTwitter";

	private static Activity parent = null;
	private static boolean authAcquired = false;

	public static void onCreate(Activity activity)
	{
		parent = activity;
	}

	public static boolean tweet(String text, String url, String image)
	{
		if (parent != null)
		{
			String myurl = "https://twitter.com/intent/tweet?text=" + Uri.encode(text) + "&url=" + Uri.encode(url);

			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(myurl));
			parent.startActivity(i);
		}

		return true;
	}

	public static boolean getAuth()
	{
		return (true);
	}
};
