/*
 * Stand-in for the Google Play Store's billing service (API 3), which answers the app's
 * com.android.vending.billing.InAppBillingService.BIND intent. It sells the products a test adds,
 * and owns nothing until a test's own call records a purchase, as the store's purchase screen does
 * once the user has paid. Purchase data is signed with a key of its own (SHA256withRSA).
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class InAppBillingService extends Service
{
	private static final int RESULT_OK = 0;
	private static final int RESULT_ITEM_UNAVAILABLE = 4;
	private static final int RESULT_ITEM_NOT_OWNED = 8;

	private record Purchase(String sku, String data, String signature) {}

	private final Map<String, String> prices = new LinkedHashMap<String, String>();
	private final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
	private KeyPair key;

	private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub()
	{
		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
		{
			ArrayList<String> details = new ArrayList<String>();
			// Details hold only productId, type and price, unlike Play's, which add title,
			// description and more.
			for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST"))
			{
				if (prices.containsKey(sku))
				{
					details.add(new JSONObject(Map.of("productId", sku, "type", type, "price", prices.get(sku))).toString());
				}
			}
			Bundle bundle = response(RESULT_OK);
			bundle.putStringArrayList("DETAILS_LIST", details);
			return bundle;
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
		{
			// Owned skus sell again here; Play answers ITEM_ALREADY_OWNED until consumed.
			if (!prices.containsKey(sku))
			{
				return response(RESULT_ITEM_UNAVAILABLE);
			}
			Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
					.putExtra("productId", sku).putExtra("developerPayload", developerPayload);
			Bundle bundle = response(RESULT_OK);
			bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(InAppBillingService.this, 0, screen, PendingIntent.FLAG_IMMUTABLE));
			return bundle;
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
		{
			ArrayList<String> skus = new ArrayList<String>();
			ArrayList<String> data = new ArrayList<String>();
			ArrayList<String> signatures = new ArrayList<String>();
			// Ignores type and continuationToken, unlike Play, which lists only purchases of the
			// given type.
			for (Purchase purchase : owned.values())
			{
				skus.add(purchase.sku());
				data.add(purchase.data());
				signatures.add(purchase.signature());
			}
			Bundle bundle = response(RESULT_OK);
			bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
			bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
			bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
			return bundle;
		}

		@Override
		public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
		{
			return owned.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
		}
	};

	private static Bundle response(int responseCode)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", responseCode);
		return bundle;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	/** Test's own call: the store sells this product at this price. */
	public void addProduct(String sku, String price)
	{
		prices.put(sku, price);
	}

	/**
	 * Test's own call: the user has paid for sku on the store's purchase screen. The purchase is owned
	 * from now on, and the returned Intent is the screen's result, as the app receives it.
	 */
	public Intent recordPurchase(String sku, String developerPayload) throws GeneralSecurityException
	{
		String token = UUID.randomUUID().toString();
		String data = new JSONObject(Map.of("productId", sku, "purchaseToken", token, "developerPayload", developerPayload)).toString();
		if (key == null)
		{
			key = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		}
		Signature signer = Signature.getInstance("SHA256withRSA");
		signer.initSign(key.getPrivate());
		signer.update(data.getBytes());
		String signature = Base64.getEncoder().encodeToString(signer.sign());
		owned.put(token, new Purchase(sku, data, signature));
		return new Intent().putExtra("RESPONSE_CODE", RESULT_OK).putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", signature);
	}
}
