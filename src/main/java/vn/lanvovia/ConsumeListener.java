/*
 * Final billing step. Once a purchase is consumed, it hides the loading indicator and sends the
 * helper's stored purchase data and signature through PacketSender with the value 1. A failed
 * consume is only logged.
 */
package vn.lanvovia;

import android.util.Log;

import vn.lanvovia.billing.ConsumeFinishedListener;
import vn.lanvovia.billing.IabResult;
import vn.lanvovia.billing.Purchase;
import vn.lanvovia.packet.PacketSender;

class ConsumeListener implements ConsumeFinishedListener{
	final BillingHelper billingHelper;

	ConsumeListener( BillingHelper billingHelper) {
		this.billingHelper = billingHelper;
	}

	@Override
	public void onConsumeFinished( Purchase purchase, IabResult result ) {
		Log.d(BillingHelper.TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

		// if we were disposed of in the meantime, hide the loading panel and quit.
		if (billingHelper.helper == null) {
			billingHelper.launcher.game.gameData.loginPanel.hideLoading();
			return;
		}

		if (result.isSuccess()) {
			billingHelper.launcher.game.gameData.loginPanel.hideLoading();
			// The data and signature are read from the helper's fields, not from the purchase
			// argument.
			PacketSender.sendTwoTextsAndInt(billingHelper.helper.purchaseData, billingHelper.helper.purchaseSignature, 1);
			Log.d(BillingHelper.TAG, "Consumption successful. Provisioning.");
			Log.d(BillingHelper.TAG, "End consumption flow");
		} else {
			billingHelper.logError("Error while consuming: " + result);
		}
		Log.d(BillingHelper.TAG, "End consumption flow.");
	}
}
