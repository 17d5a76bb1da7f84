/*
 * Parses the purchase JSON once, at construction, and keeps the raw data and signature so they can
 * be passed on unchanged.
 */
package vn.lanvovia.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the billing service reports it: its purchase data (JSON) and signature.
 */
public class Purchase {
	final String purchaseData;
	final String signature;
	final String token;
	final String developerPayload;

	Purchase(String purchaseData, String signature) throws JSONException {
		this.purchaseData = purchaseData;
		this.signature = signature;
		JSONObject json = new JSONObject(purchaseData);
		// optString gives "" for a key that is absent, so token and developerPayload are never
		// null. Text that is not JSON throws here instead.
		token = json.optString("purchaseToken");
		developerPayload = json.optString("developerPayload");
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	@Override
	public String toString() {
		return "Purchase: " + purchaseData;
	}
}
