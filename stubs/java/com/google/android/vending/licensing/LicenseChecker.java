/*
 * Stand-in for the Google Play Licensing library's LicenseChecker and the licence server behind it:
 * the server always refuses, so every check answers dontAllow(NOT_LICENSED).
 */
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker
{
	private static final int NOT_LICENSED = 0x0231;

	public LicenseChecker(Context context, APKExpansionPolicy policy, String encodedPublicKey)
	{
	}

	public void checkAccess(LicenseCheckerCallback callback)
	{
		// Calls back at once, on this thread.
		callback.dontAllow(NOT_LICENSED);
	}

	public void onDestroy()
	{
	}
}
