/*
 * Stand-in for the Google Play Licensing library's APKExpansionPolicy. The stand-in licence server
 * always refuses, so the policy never holds an expansion file URL.
 */
package com.google.android.vending.licensing;

import android.content.Context;

public class APKExpansionPolicy
{
	public APKExpansionPolicy(Context context, AESObfuscator obfuscator)
	{
	}

	public void resetPolicy()
	{
	}

	public String getExpansionURL(int index)
	{
		return null;
	}
}
