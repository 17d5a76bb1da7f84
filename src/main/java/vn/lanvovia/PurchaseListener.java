/*
 * Handles the end of a purchase flow. It stops if billing was disposed, and it logs and stops on a
 * failed or payload-mismatched purchase. Otherwise it starts an asynchronous consume whose result
 * goes to ConsumeListener.
 */
package vn.lanvovia;

import android.util.Log;

import vn.lanvovia.billing.IabResult;
import vn.lanvovia.billing.Purchase;
import vn.lanvovia.billing.PurchaseFinishedListener;

class PurchaseListener implements PurchaseFinishedListener{
	final BillingHelper billingHelper;

	PurchaseListener( BillingHelper billingHelper) {
		this.billingHelper = billingHelper;
	}

	@Override
	public void onPurchaseFinished( IabResult result, Purchase purchase ) {
		Log.d(BillingHelper.TAG, "Purchase finished: " + result + ", purchase: " + purchase);

		// if we were disposed of in the meantime, quit.
		if (billingHelper.helper == null) return;

		if (result.isFailure()) {
			billingHelper.logError("Error purchasing: " + result);
			// the purchase didn't complete.
			return;
		}
		// Only the developer payload is compared here, through verifyPurchase.
		if (!billingHelper.verifyPurchase(purchase)) {
			billingHelper.logError("Error purchasing. Authenticity verification failed.");
			// invalid purchase
			return;
		}

		Log.d(BillingHelper.TAG, "Purchase successful.");

		billingHelper.helper.consumeAsync(purchase, billingHelper.consumeListener);
	}
}
