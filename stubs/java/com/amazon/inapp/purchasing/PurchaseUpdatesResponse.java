/*
 * Stand-in for Amazon In-App Purchasing v1's PurchaseUpdatesResponse: the stand-in store answers
 * with every owned receipt in one page.
 */
package com.amazon.inapp.purchasing;

import java.util.Collections;
import java.util.Set;

public class PurchaseUpdatesResponse
{
	public enum PurchaseUpdatesRequestStatus { SUCCESSFUL, FAILED }

	private final Set<Receipt> receipts;
	private final Offset offset;

	PurchaseUpdatesResponse(Set<Receipt> receipts, Offset offset)
	{
		this.receipts = receipts;
		this.offset = offset;
	}

	/**
	 * This is always SUCCESSFUL, unlike the real response's own status.
	 */
	public PurchaseUpdatesRequestStatus getPurchaseUpdatesRequestStatus()
	{
		return PurchaseUpdatesRequestStatus.SUCCESSFUL;
	}

	public Set<String> getRevokedSkus()
	{
		return Collections.emptySet();
	}

	public Set<Receipt> getReceipts()
	{
		return receipts;
	}

	public boolean isMore()
	{
		return false;
	}

	public Offset getOffset()
	{
		return offset;
	}
}
