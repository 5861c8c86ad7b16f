/*
 * Stand-in for Amazon In-App Purchasing v1's Receipt: what the stand-in store keeps of an owned SKU.
 */
package com.amazon.inapp.purchasing;

public class Receipt
{
	private final String sku;
	private final String purchaseToken;

	Receipt(String sku, String purchaseToken)
	{
		this.sku = sku;
		this.purchaseToken = purchaseToken;
	}

	public String getSku()
	{
		return sku;
	}

	public String getPurchaseToken()
	{
		return purchaseToken;
	}
}
