/*
 * Stand-in for Amazon In-App Purchasing v1's PurchasingManager: the Amazon Appstore on this device,
 * with no server. Each request gets a new request id and is answered to the registered observer on
 * the main looper, as the store's callbacks are. The catalogue, the signed-in user and whether a
 * purchase is paid are set only by a test's own call: by default nothing is sold, no user is signed
 * in and a purchase fails, unpaid. A paid purchase makes its SKU owned.
 */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PurchasingManager
{
	private static BasePurchasingObserver observer;
	private static final Map<String, Item> catalogue = new HashMap<String, Item>();
	private static final Map<String, Receipt> owned = new HashMap<String, Receipt>();
	private static String userId;
	private static boolean purchasesPaid;

	public static void registerObserver(BasePurchasingObserver purchasingObserver)
	{
		observer = purchasingObserver;
	}

	public static String initiateGetUserIdRequest()
	{
		final GetUserIdResponse response = new GetUserIdResponse(userId == null
				? GetUserIdResponse.GetUserIdRequestStatus.FAILED : GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, userId);
		return answer(UUID.randomUUID().toString(), () -> observer.onGetUserIdResponse(response));
	}

	public static String initiateItemDataRequest(Set<String> skus)
	{
		Map<String, Item> itemData = new HashMap<String, Item>();
		for (String sku : skus)
		{
			if (catalogue.containsKey(sku))
			{
				itemData.put(sku, catalogue.get(sku));
			}
		}
		final ItemDataResponse response = new ItemDataResponse(itemData.size() == skus.size()
				? ItemDataResponse.ItemDataRequestStatus.SUCCESSFUL
				: ItemDataResponse.ItemDataRequestStatus.SUCCESSFUL_WITH_UNAVAILABLE_SKUS, itemData);
		return answer(UUID.randomUUID().toString(), () -> observer.onItemDataResponse(response));
	}

	/**
	 * This is decided at once from the test's settings, while the real store answers only after
	 * its purchase screen.
	 */
	public static String initiatePurchaseRequest(String sku)
	{
		String requestId = UUID.randomUUID().toString();
		PurchaseResponse.PurchaseRequestStatus status = PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL;
		Receipt receipt = null;
		if (!catalogue.containsKey(sku))
		{
			status = PurchaseResponse.PurchaseRequestStatus.INVALID_SKU;
		}
		else if (owned.containsKey(sku))
		{
			status = PurchaseResponse.PurchaseRequestStatus.ALREADY_ENTITLED;
		}
		else if (!purchasesPaid)
		{
			status = PurchaseResponse.PurchaseRequestStatus.FAILED;
		}
		else
		{
			receipt = new Receipt(sku, UUID.randomUUID().toString());
			owned.put(sku, receipt);
		}
		final PurchaseResponse response = new PurchaseResponse(requestId, status, receipt);
		return answer(requestId, () -> observer.onPurchaseResponse(response));
	}

	/**
	 * The offset is ignored and handed back, and every owned receipt comes in one page. The real
	 * store pages from the offset.
	 */
	public static String initiatePurchaseUpdatesRequest(Offset offset)
	{
		final PurchaseUpdatesResponse response = new PurchaseUpdatesResponse(new HashSet<Receipt>(owned.values()), offset);
		return answer(UUID.randomUUID().toString(), () -> observer.onPurchaseUpdatesResponse(response));
	}

	private static String answer(String requestId, Runnable callback)
	{
		new Handler(Looper.getMainLooper()).post(callback);
		return requestId;
	}

	/** Test's own call: the store sells this item. */
	public static void addItem(Item item)
	{
		catalogue.put(item.getSku(), item);
	}

	/** Test's own call: the user signed in to the store, or null for none. */
	public static void setUserId(String signedInUserId)
	{
		userId = signedInUserId;
	}

	/** Test's own call: whether the user pays for what is bought. */
	public static void setPurchasesPaid(boolean paid)
	{
		purchasesPaid = paid;
	}

	/** Test's own call: the store as a new device has it, with nothing sold, signed in, owned or paid. */
	public static void reset()
	{
		catalogue.clear();
		owned.clear();
		userId = null;
		purchasesPaid = false;
	}
}
