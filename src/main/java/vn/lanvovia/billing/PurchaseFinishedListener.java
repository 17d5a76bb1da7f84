/*
 * Callback for the end of launchPurchaseFlow, called from that method itself or from
 * handleActivityResult.
 */
package vn.lanvovia.billing;

/**
 * Called by IabHelper when a purchase flow has finished (purchase is null unless it succeeded).
 */
public interface PurchaseFinishedListener {
	void onPurchaseFinished( IabResult result, Purchase purchase );
}
