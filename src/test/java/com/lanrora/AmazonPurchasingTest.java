/*
 * Robolectric tests of the activity's Amazon purchasing calls against PurchasingManager, whose
 * static catalogue, paid flag and user are rebuilt before each launch. The store answers by
 * posting to the main looper, so each step idles that looper before asserting. Calls that reach
 * the engine are read through GooglePlayBillingTest.purchases.
 */
package com.lanrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.PurchasingManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv20.host.TV20Start;

@RunWith(RobolectricTestRunner.class)
public class AmazonPurchasingTest
{
	InfernalActivity activity;

	@Before
	public void launch() throws Exception
	{
		// The manager's state is static and lasts across tests, so it is cleared first, and the
		// activity is launched only after the catalogue and user are set.
		PurchasingManager.reset();
		PurchasingManager.addItem(new Item("gems_50", "50 gems", "A bag of gems", "1.99"));
		PurchasingManager.addItem(new Item("unlock_premium", "Premium", "Every level", "4.99"));
		PurchasingManager.setUserId("amzn1.user");
		activity = (InfernalActivity) TV20Start.launch().setup().get();
	}

	@Test
	public void skuDetailsFillTheInfoOfEachItemTheStoreKnows() throws Exception
	{
		activity.addAmazonSKU("gems_50");
		activity.addAmazonSKU("not_sold");
		activity.addAmazonSKU("unlock_premium");
		// Index 1 is the unsold SKU, and its text is kept from before the lookup to show that the
		// lookup leaves it unchanged.
		String placeholder = activity.getAmazonSKUInfo(1);

		// The engine asks from its own thread; the store answers on the main looper.
		AtomicInteger count = new AtomicInteger();
		Thread engine = new Thread(() -> count.set(activity.getAmazonSKUDetails()));
		engine.start();
		// While the engine thread waits, idling the main looper every 10 ms delivers the posted
		// item data response, and the loop ends once getAmazonSKUDetails returns.
		while (engine.isAlive())
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}

		assertEquals(2, count.get());
		assertEquals("\"title\":\"50 gems\",\"description\":\"A bag of gems\",\"price\":\"1.99\",\"productId\":\"gems_50\"", activity.getAmazonSKUInfo(0));
		assertEquals(placeholder, activity.getAmazonSKUInfo(1));
		assertEquals("\"title\":\"Premium\",\"description\":\"Every level\",\"price\":\"4.99\",\"productId\":\"unlock_premium\"", activity.getAmazonSKUInfo(2));
	}

	@Test
	public void buyAmazonSkuReachesTheEngineOnlyWhenPaid()
	{
		// After reset, purchases are unpaid, so the store answers FAILED and purchaseData is
		// expected to stay "false" with no engine call.
		buy("gems_50");
		assertEquals("false", activity.purchaseData);
		assertEquals(List.of(), GooglePlayBillingTest.purchases());

		PurchasingManager.setPurchasesPaid(true);
		buy("gems_50");
		assertNotEquals("false", activity.purchaseData);
		assertEquals(List.of("purchaseAmazonDoneCallback[" + activity.purchaseData + ", " + activity.dataSignature + ", amzn1.user]"),
				GooglePlayBillingTest.purchases());

		// Buying an owned SKU gets ALREADY_ENTITLED and an unsold one gets INVALID_SKU, so neither
		// adds an engine call.
		buy("gems_50");
		assertEquals("false", activity.purchaseData);
		buy("not_sold");
		assertEquals("false", activity.purchaseData);
		assertEquals(1, GooglePlayBillingTest.purchases().size());
	}

	@Test
	public void restoreAmazonPurchasesHandsTheEngineTheOwnedReceiptOnce()
	{
		assertTrue(activity.restoreAmazonPurchases("unlock_premium", "code"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(), GooglePlayBillingTest.purchases());

		PurchasingManager.setPurchasesPaid(true);
		buy("unlock_premium");
		String token = activity.purchaseData;
		activity.restoreAmazonPurchases("unlock_premium", "code");
		shadowOf(Looper.getMainLooper()).idle();

		// The entry is at index 1 because the buy recorded entry 0. The restore passes the given
		// code where the buy passed the signature.
		assertEquals("purchaseAmazonDoneCallback[" + token + ", code, amzn1.user]", GooglePlayBillingTest.purchases().get(1));
		assertEquals(2, GooglePlayBillingTest.purchases().size());
	}

	/**
	 * Idles the main looper so the posted purchase response is handled before the caller asserts.
	 */
	void buy(String sku)
	{
		assertTrue(activity.buyAmazonSKU(sku, "code"));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
