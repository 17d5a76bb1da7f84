/*
 * Owns the in-app billing IabHelper for the launcher and chains its asynchronous steps. setup
 * starts the helper, and SetupListener then queries inventory. purchase launches the flow,
 * PurchaseListener checks the payload and consumes, and ConsumeListener sends the purchase data on
 * through PacketSender. Every listener first checks helper for null, which dispose sets, so
 * callbacks that arrive after dispose stop early.
 */
package vn.lanvovia;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;

import vn.lanvovia.billing.ConsumeFinishedListener;
import vn.lanvovia.billing.IabHelper;
import vn.lanvovia.billing.InventoryFinishedListener;
import vn.lanvovia.billing.Purchase;
import vn.lanvovia.billing.PurchaseFinishedListener;

public class BillingHelper {
	public AndroidLauncher launcher;

	public BillingHelper( vn.lanvovia.AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	boolean setupDone = false;

	/**
	 * Request code for the purchase flow; the launcher's onActivityResult passes results on to the
	 * helper.
	 */
	private static final int RC_REQUEST = 10001;

	/**
	 * Payload attached to every purchase and compared by verifyPurchase; nothing in these files
	 * changes it.
	 */
	String pendingPayload = "";

	boolean busy = false;
	public IabHelper helper;

	public void setup() {
		// Redirect stdout
		try {
			System.setOut(new PrintStream(new File("/dev/null")));
		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
		}

		String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";
		base64PublicKey = base64EncodedPublicKey;
		// Create the helper, passing it our context and the public key to
		// verify signatures with
		Log.d(TAG, "Creating IAB helper.");
		helper = new IabHelper(launcher, base64EncodedPublicKey);

		// enable debug logging
		helper.enableDebugLogging(true);

		// Start setup; the listener is called once setup completes.
		Log.d(TAG, "Starting setup.");
		helper.startSetup(new SetupListener(this));
	}

	public String base64PublicKey;

	static final String TAG = "BillingHelper";

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	InventoryFinishedListener inventoryListener = new InventoryListener(this);

	// Callback for when a purchase is finished
	PurchaseFinishedListener purchaseListener = new PurchaseListener(this);

	// Called when consumption is complete
	ConsumeFinishedListener consumeListener = new ConsumeListener(this);

	void logError( String msg ) {
		Log.e(TAG, "**** Billing Helper Error: " + msg);
	}

	boolean verifyPurchase( Purchase purchase ) {
		// Accepts a purchase only when its developer payload equals pendingPayload exactly.
		if (purchase.getDeveloperPayload().equals(pendingPayload)) return true;
		return false;
	}

	public void dispose() {
		Log.d(TAG, "Destroying helper.");
		if (helper != null) {
			helper.dispose();
			// Clearing helper is the signal each listener tests to notice disposal.
			helper = null;
		}
	}

	public void purchase( final String sku ) {
		// Requires setup to have run first, since helper is used without a null check.
		helper.launchPurchaseFlow(launcher, sku, RC_REQUEST, purchaseListener, pendingPayload);
	}
}
