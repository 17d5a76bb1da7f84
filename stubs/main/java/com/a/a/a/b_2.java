/*
 * Stand-in for the Play Store's in-app billing service: the Stub of the interface a_2, under the obfuscated name
 * the code calls (com.a.a.a.b_2; a(IBinder) is asInterface). It is the binder a test host hands to the app's
 * bindService. It answers unpaid: billing is supported, no item is owned, and a buy request is answered
 * "cancelled by the user", so it never ends in a purchase. Only a test's own call to answerPurchase makes the next
 * buy request open a purchase sheet (a PendingIntent whose intent holds the purchase data and signature as the
 * sheet's result); that item is then owned until it is consumed.
 */
package com.a.a.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class b_2 extends Binder implements a_2 {
	static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

	private final Context context;
	private String offeredData;
	private String offeredSignature;
	private final ArrayList<String> ownedData = new ArrayList<String>();
	private final ArrayList<String> ownedSignatures = new ArrayList<String>();

	public b_2(Context context) {
		this.context = context;
		attachInterface(this, DESCRIPTOR);
	}

	/** asInterface: the service behind the binder handed to onServiceConnected (null if it is not this service). */
	public static a_2 a(IBinder binder) {
		if (binder == null) return null;
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		// A binder from another process gives null here, where generated AIDL code would wrap it
		// in a proxy.
		return local instanceof a_2 ? (a_2) local : null;
	}

	/** A test's own call: the next buy request ends in this purchase. */
	public synchronized void answerPurchase(String purchaseData, String signature) {
		offeredData = purchaseData;
		offeredSignature = signature;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return 0;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", 0);
		// Ignores type and continuation token, and leaves out the item list the real service also
		// returns.
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(ownedData));
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(ownedSignatures));
		return answer;
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle answer = new Bundle();
		if (offeredData == null) {
			answer.putInt("RESPONSE_CODE", 1); // cancelled by the user
			return answer;
		}
		Intent sheetResult = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", offeredData)
				.putExtra("INAPP_DATA_SIGNATURE", offeredSignature);
		// The item is owned as soon as the sheet is asked for; the real service owns it only after
		// the purchase completes.
		ownedData.add(offeredData);
		ownedSignatures.add(offeredSignature);
		offeredData = null;
		offeredSignature = null;
		answer.putInt("RESPONSE_CODE", 0);
		answer.putParcelable("BUY_INTENT",
				PendingIntent.getActivity(context, 0, sheetResult, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		return answer;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (int i = 0; i < ownedData.size(); i++) {
			try {
				if (new JSONObject(ownedData.get(i)).optString("purchaseToken").equals(purchaseToken)) {
					ownedData.remove(i);
					ownedSignatures.remove(i);
					return 0;
				}
			} catch (JSONException e) {
			}
		}
		return 8; // item not owned
	}
}
