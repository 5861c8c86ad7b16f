/*
 * Stand-in for Amazon In-App Purchasing v1's Offset: where a purchase updates request starts.
 */
package com.amazon.inapp.purchasing;

public final class Offset
{
	public static final Offset BEGINNING = new Offset();
}
