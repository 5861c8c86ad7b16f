/*
 * Stand-in for Amazon Device Messaging's ADM: supported only on an Amazon device (Build.MANUFACTURER).
 * startRegister registers the app at once, with a new registration id kept in the app's preferences
 * across starts; getRegistrationId is null until then.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public class ADM
{
	private final SharedPreferences registration;

	public ADM(Context context)
	{
		registration = context.getSharedPreferences("com.amazon.device.messaging", Context.MODE_PRIVATE);
	}

	public boolean isSupported()
	{
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public String getRegistrationId()
	{
		return registration.getString("registration_id", null);
	}

	/**
	 * This stores an id at once, whereas real ADM registers asynchronously.
	 */
	public void startRegister()
	{
		registration.edit().putString("registration_id", UUID.randomUUID().toString()).apply();
	}
}
