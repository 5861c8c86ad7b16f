/*
 * Opens a chooser of apps that handle "sms:" view intents, prefilled with the text in both the
 * sms_body and EXTRA_TEXT extras, using the activity given to onCreate. smsSend always returns
 * true.
 */
package com.lanrora;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class InfernalSMS
{
	protected static final String TAG = "InfernalSMS";

	private static Activity parent = null;
	private static boolean authAcquired = false;

	public static void onCreate(Activity activity)
	{
		parent = activity;
	}

	public static boolean smsSend(String text)
	{
		if (parent != null)
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("sms:"));

			i.putExtra("sms_body", text);
			i.putExtra(Intent.EXTRA_TEXT, text);

			parent.startActivity(Intent.createChooser(i, "Send SMS invitation using:"));
		}

		return true;
	}
};
