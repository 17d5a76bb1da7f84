/*
 * Callback for the end of consumeAsync; it runs on that call's worker thread.
 */
package vn.lanvovia.billing;

/**
 * Called by IabHelper when a consumption has finished.
 */
public interface ConsumeFinishedListener {
	void onConsumeFinished( Purchase purchase, IabResult result );
}
