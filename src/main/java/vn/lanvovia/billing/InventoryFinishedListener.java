/*
 * Callback for the end of queryInventoryAsync, run on that call's worker thread.
 */
package vn.lanvovia.billing;

/**
 * Called by IabHelper when an inventory query has finished.
 */
public interface InventoryFinishedListener {
	void onQueryInventoryFinished( IabResult result, Inventory inventory );
}
