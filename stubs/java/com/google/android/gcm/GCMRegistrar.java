/*
 * Stand-in for the GCM client library's GCMRegistrar: the device and manifest checks.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Unlike the GCM client library, checkDevice skips the API level check and checkManifest skips the
 * receiver checks.
 */
public final class GCMRegistrar
{
	public static void checkDevice(Context context)
	{
		try
		{
			context.getPackageManager().getPackageInfo("com.google.android.gsf", 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			throw new UnsupportedOperationException("Device does not have package com.google.android.gsf");
		}
	}

	public static void checkManifest(Context context)
	{
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try
		{
			context.getPackageManager().getPermissionInfo(permission, 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			throw new IllegalStateException("Application does not define permission " + permission);
		}
	}
}
