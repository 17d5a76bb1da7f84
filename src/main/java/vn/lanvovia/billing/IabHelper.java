/*
 * Holds the billing state shared between calls. startSetup binds the service and fills service,
 * which every later call needs. launchPurchaseFlow stores a request code and a listener, and
 * handleActivityResult takes them back when the activity forwards its result. consumeAsync
 * consumes a verified purchase and keeps its data and signature for the game server. dispose
 * unbinds the service and clears that state. Only one purchase can be pending at a time, because a
 * new launch replaces the stored request code and listener.
 */
package vn.lanvovia.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * In-app billing through the Play Store's billing service (version 3): binds the service, then runs setup,
 * the inventory query, the purchase flow and consumption through its answers. A purchase counts only when its
 * signature verifies against the app's public key. The listeners of the asynchronous calls run on a worker thread.
 */
public class IabHelper {
	/**
	 * These are the response codes the billing service returns. IabResult treats only RESPONSE_OK
	 * as success.
	 */
	static final int RESPONSE_OK = 0;
	static final int RESPONSE_USER_CANCELED = 1;
	static final int RESPONSE_BILLING_UNAVAILABLE = 3;
	static final int RESPONSE_ERROR = 6;

	static final int API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";

	static final String TAG = "IabHelper";

	/** The purchase data and signature of the last purchase consumed, for the game server. */
	public String purchaseData;
	/**
	 * Both stay null until the first successful consume. A failed consume keeps the previous pair.
	 */
	public String purchaseSignature;

	final Context context;
	/**
	 * The app's public key, Base64-encoded X.509. verify decodes it again on every call.
	 */
	String signatureBase64;
	boolean debugLog = false;

	ServiceConnection serviceConnection;
	/**
	 * Null until the connection callback sets it, and null again after a disconnect or dispose;
	 * launchPurchaseFlow reports "not set up" while it is null.
	 */
	com.a.a.a.a_2 service;

	/**
	 * requestCode and purchaseListener together describe the one pending purchase that
	 * handleActivityResult waits for.
	 */
	int requestCode;
	PurchaseFinishedListener purchaseListener;

	public IabHelper(Context context, String signatureBase64) {
		this.context = context;
		this.signatureBase64 = signatureBase64;
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	void logDebug(String msg) {
		if (debugLog) Log.d(TAG, msg);
	}

	public void startSetup(final SetupFinishedListener listener) {
		logDebug("Binding the billing service.");
		// The setup result is normally reported from this callback once the bind completes. It is
		// reported at once below only when the bind fails.
		serviceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = com.a.a.a.b_2.a(binder);
				if (service == null) {
					listener.onSetupFinished(new IabResult(RESPONSE_BILLING_UNAVAILABLE, "Billing service unavailable."));
					return;
				}
				int response;
				try {
					response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
				} catch (RemoteException e) {
					response = RESPONSE_ERROR;
				}
				// For example, if isBillingSupported returns 3, the listener gets a failure with
				// response 3 and "not supported"; a RemoteException gives response 6.
				listener.onSetupFinished(new IabResult(response, response == RESPONSE_OK ? "Setup successful." : "In-app billing not supported."));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// A disconnect only clears service. Later purchases then report "not set up" until
				// startSetup binds again.
				service = null;
			}
		};
		// Setting the package makes the bind intent explicit, which Android requires for service
		// binding from recent versions on.
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		// When the bind fails, the connection is dropped so that dispose will not try to unbind
		// it, and the listener is called synchronously.
		if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
			serviceConnection = null;
			listener.onSetupFinished(new IabResult(RESPONSE_BILLING_UNAVAILABLE, "Billing service unavailable."));
		}
	}

	public void dispose() {
		logDebug("Disposing.");
		if (serviceConnection != null) context.unbindService(serviceConnection);
		serviceConnection = null;
		service = null;
		purchaseListener = null;
	}

	public void queryInventoryAsync(final InventoryFinishedListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				IabResult result;
				try {
					// A missing RESPONSE_CODE counts as an error. The listener always gets a new,
					// empty Inventory, whatever the service returned.
					int response = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null).getInt("RESPONSE_CODE", RESPONSE_ERROR);
					result = new IabResult(response, response == RESPONSE_OK ? "Inventory refreshed." : "Error refreshing inventory.");
				} catch (RemoteException e) {
					result = new IabResult(RESPONSE_ERROR, "Error refreshing inventory: " + e);
				}
				listener.onQueryInventoryFinished(result, new Inventory());
			}
		}).start();
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener, String payload) {
		logDebug("Buying " + sku);
		if (service == null) {
			listener.onPurchaseFinished(new IabResult(RESPONSE_BILLING_UNAVAILABLE, "Billing service not set up."), null);
			return;
		}
		try {
			Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, payload);
			int response = buy.getInt("RESPONSE_CODE", RESPONSE_ERROR);
			if (response != RESPONSE_OK) {
				listener.onPurchaseFinished(new IabResult(response, "Unable to buy " + sku + "."), null);
				return;
			}
			PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
			// The request code and listener are stored before the sheet starts, so
			// handleActivityResult can match the result to them.
			this.requestCode = requestCode;
			purchaseListener = listener;
			activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (RemoteException | IntentSender.SendIntentException e) {
			// On failure the pending listener is cleared, so a stray activity result is not taken
			// as this purchase.
			purchaseListener = null;
			listener.onPurchaseFinished(new IabResult(RESPONSE_ERROR, "Unable to buy " + sku + ": " + e), null);
		}
	}

	/** The purchase sheet's answer; false if the result is not the pending purchase's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (purchaseListener == null || requestCode != this.requestCode) return false;
		PurchaseFinishedListener listener = purchaseListener;
		// The listener is cleared before it is called, so a second result with the same code
		// returns false and the listener fires at most once.
		purchaseListener = null;

		int response = data == null ? RESPONSE_ERROR : data.getIntExtra("RESPONSE_CODE", RESPONSE_ERROR);
		if (resultCode != Activity.RESULT_OK || response != RESPONSE_OK) {
			// For example, RESULT_CANCELED with no data reports response 1 (user canceled) rather
			// than 6; RESULT_OK with a data code of 7 reports 7.
			if (resultCode == Activity.RESULT_CANCELED) response = RESPONSE_USER_CANCELED;
			listener.onPurchaseFinished(new IabResult(response, "Purchase not completed."), null);
			return true;
		}
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		// The signature is checked before the JSON is parsed, so unverified data never becomes a
		// Purchase.
		if (!verify(purchaseData, signature)) {
			listener.onPurchaseFinished(new IabResult(RESPONSE_ERROR, "Purchase signature verification failed."), null);
			return true;
		}
		try {
			listener.onPurchaseFinished(new IabResult(RESPONSE_OK, "Purchase successful."), new Purchase(purchaseData, signature));
		} catch (JSONException e) {
			listener.onPurchaseFinished(new IabResult(RESPONSE_ERROR, "Bad purchase data."), null);
		}
		return true;
	}

	public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int response;
				try {
					response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.token);
				} catch (RemoteException e) {
					response = RESPONSE_ERROR;
				}
				if (response == RESPONSE_OK) {
					// The data is kept only on success, and it is written from the worker thread
					// before the listener runs.
					purchaseData = purchase.purchaseData;
					purchaseSignature = purchase.signature;
				}
				listener.onConsumeFinished(purchase, new IabResult(response, response == RESPONSE_OK ? "Consumed." : "Error consuming."));
			}
		}).start();
	}

	/** Whether the signature of the purchase data verifies against the app's public key (RSA, SHA1). */
	boolean verify(String purchaseData, String signature) {
		try {
			// Any exception, such as a malformed key, a null purchaseData or a bad Base64
			// signature, ends in the catch below and returns false.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			verifier.update(purchaseData.getBytes("UTF-8"));
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.e(TAG, "Signature not verified: " + e);
			return false;
		}
	}
}
