/*
 * Robolectric tests of the activity's Google Play billing calls against the billing service from
 * TV20Start, stocked with two products after launch. Buy intents are followed through
 * Robolectric's record of intent sender requests. Results go back through onActivityResult, using
 * the intents that recordPurchase returns.
 */
package com.lanrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.IInAppBillingService;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tv20.host.ShadowInfernalActivity;
import tv20.host.TV20Start;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayBillingTest
{
	InfernalActivity activity;

	@Before
	public void launch() throws Exception
	{
		activity = (InfernalActivity) TV20Start.launch().setup().get();
		TV20Start.billing.addProduct("coins_100", "$0.99");
		TV20Start.billing.addProduct("unlock_premium", "$4.99");
	}

	@Test
	public void skuDetailsListTheProductsTheStoreKnows() throws Exception
	{
		activity.addSKU("coins_100");
		activity.addSKU("not_sold");
		activity.addSKU("unlock_premium");

		// Two of the three SKUs are sold, and index 1 is expected to be unlock_premium, so the
		// unsold SKU takes no slot.
		assertEquals(2, activity.getSKUDetails());
		JSONObject premium = new JSONObject(activity.getSKUInfo(1));
		assertEquals("unlock_premium", premium.getString("productId"));
		assertEquals("$4.99", premium.getString("price"));
	}

	@Test
	public void buySkuStartsTheStoresBuyIntentOnlyForASkuItSells()
	{
		assertTrue(activity.buySKU("coins_100", "payload"));
		ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
		// 1001 is the request code that onActivityResult receives in the purchase test.
		assertEquals(1001, request.requestCode);
		// Sending the request starts the store's purchase screen, and its intent carries the
		// product id.
		request.send();
		Intent screen = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.vending.billing.PURCHASE", screen.getAction());
		assertEquals("coins_100", screen.getStringExtra("productId"));

		// An unsold SKU is expected to start nothing and to return false.
		assertFalse(activity.buySKU("not_sold", "payload"));
	}

	@Test
	public void purchaseResultReachesTheEngineAndAllButThePremiumUnlockAreConsumed() throws Exception
	{
		Intent coins = TV20Start.billing.recordPurchase("coins_100", "payload");
		Intent premium = TV20Start.billing.recordPurchase("unlock_premium", "payload");

		// Each result is expected to reach the engine with its purchase data and signature.
		activity.onActivityResult(1001, Activity.RESULT_OK, coins);
		activity.onActivityResult(1001, Activity.RESULT_OK, premium);

		assertTrue(ShadowInfernalActivity.received.contains("purchaseDoneCallback["
				+ coins.getStringExtra("INAPP_PURCHASE_DATA") + ", " + coins.getStringExtra("INAPP_DATA_SIGNATURE") + "]"));
		assertTrue(ShadowInfernalActivity.received.contains("purchaseDoneCallback["
				+ premium.getStringExtra("INAPP_PURCHASE_DATA") + ", " + premium.getStringExtra("INAPP_DATA_SIGNATURE") + "]"));
		// Asks the billing service directly (API version 3) for owned inapp items. Only
		// unlock_premium is left, so coins_100 is expected to have been consumed.
		List<String> owned = IInAppBillingService.Stub.asInterface(TV20Start.billing.onBind(null))
				.getPurchases(3, activity.getPackageName(), "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
		assertEquals(List.of("unlock_premium"), owned);
	}

	@Test
	public void restorePurchasesHandsTheEngineAnOwnedPurchaseOnly() throws Exception
	{
		Intent premium = TV20Start.billing.recordPurchase("unlock_premium", "payload");

		// Only a recorded purchase is handed to the engine. coins_100 was never bought, so its
		// restore returns false and the list stays at one entry.
		assertTrue(activity.restorePurchases("unlock_premium", "code"));
		assertEquals(List.of("purchaseDoneCallback[" + premium.getStringExtra("INAPP_PURCHASE_DATA") + ", "
				+ premium.getStringExtra("INAPP_DATA_SIGNATURE") + "]"), purchases());

		assertFalse(activity.restorePurchases("coins_100", "code"));
		assertEquals(1, purchases().size());
	}

	/**
	 * Keeps calls whose names start with "purchase", so both purchaseDoneCallback and
	 * purchaseAmazonDoneCallback count.
	 */
	static List<String> purchases()
	{
		return ShadowInfernalActivity.received.stream().filter(call -> call.startsWith("purchase")).toList();
	}
}
