/*
 * Receives the result of the inventory query that SetupListener starts. It stops if the helper was
 * disposed and logs a failure. On success it only logs and leaves the inventory unused.
 */
package vn.lanvovia;

import android.util.Log;

import vn.lanvovia.billing.IabResult;
import vn.lanvovia.billing.Inventory;
import vn.lanvovia.billing.InventoryFinishedListener;

class InventoryListener implements InventoryFinishedListener{
	final BillingHelper billingHelper;

	InventoryListener( BillingHelper billingHelper) {
		this.billingHelper = billingHelper;
	}

	@Override
	public void onQueryInventoryFinished( IabResult result, Inventory inventory ) {
		Log.d(BillingHelper.TAG, "Query inventory finished.");
		// Have we been disposed of in the meantime? If so, quit.
		if (billingHelper.helper == null) return;

		// Is it a failure?
		if (result.isFailure()) {
			// The disposal check comes before this one, so a failure that arrives after dispose is
			// not logged.
			billingHelper.logError("Failed to query inventory: " + result);
			return;
		}

		Log.d(BillingHelper.TAG, "Query inventory was successful.");

		Log.d(BillingHelper.TAG, "Initial inventory query finished; enabling main UI.");
	}
}
