/*
 * Callback for startSetup, called from the service connection or at once when binding fails.
 */
package vn.lanvovia.billing;

/**
 * Called by IabHelper when setup has finished.
 */
public interface SetupFinishedListener {
	void onSetupFinished( IabResult result );
}
