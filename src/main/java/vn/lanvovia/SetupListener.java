/*
 * Answers the end of billing setup. A failure is logged and ends there, and a disposed helper ends
 * silently. A success starts the inventory query that InventoryListener handles.
 */
package vn.lanvovia;

import android.util.Log;

import vn.lanvovia.billing.IabResult;
import vn.lanvovia.billing.SetupFinishedListener;

class SetupListener implements SetupFinishedListener{
	final BillingHelper billingHelper;

	SetupListener( BillingHelper billingHelper) {
		this.billingHelper = billingHelper;
	}

	@Override
	public void onSetupFinished( IabResult result ) {
		Log.d(BillingHelper.TAG, "Setup finished.");

		if (!result.isSuccess()) {
			// There was a problem.
			billingHelper.logError("Problem setting up in-app billing: " + result);
			return;
		}

		// Have we been disposed of in the meantime? If so, quit.
		if (billingHelper.helper == null) return;

		// IAB is fully set up. Now, let's get an inventory of stuff we
		// own.
		Log.d(BillingHelper.TAG, "Setup successful. Querying inventory.");
		// The result arrives later on InventoryListener; nothing here waits for it.
		billingHelper.helper.queryInventoryAsync(billingHelper.inventoryListener);
	}
}
