/*
 * Stand-in for the Google Play Licensing library's AESObfuscator. The stand-in policy stores no
 * licence response, so there is nothing for it to obfuscate.
 */
package com.google.android.vending.licensing;

public class AESObfuscator
{
	public AESObfuscator(byte[] salt, String applicationId, String deviceId)
	{
	}
}
