package vn.lanvovia.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.lanvovia.money.Screen.waitFor;

import android.content.Context;
import android.telephony.TelephonyManager;

import host.App;
import host.Device;
import host.OnDevice;

import java.io.DataInputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.Profile;
import vn.lanvovia.AndroidLauncher;
import vn.lanvovia.BillingHelper;
import vn.lanvovia.money.Screen;
import vn.lanvovia.packet.PacketSender;

/** In-app purchase: a package tile (or the "1 $ / 2 $" offer) through Platform.purchase, BillingHelper and IabHelper to the billing stand-in. */
public class PurchaseTest extends OnDevice {

    static final String DATA = "{\"orderId\":\"GPA.1\",\"productId\":\"vn.lanvovia.1\",\"purchaseToken\":\"tok1\",\"developerPayload\":\"\"}";
    static final String SIGNATURE = "c2lnbmF0dXJl";

    /** Logged in on a phone whose SIM is not Vietnamese: the top-up offers the in-app packages only. */
    static App abroad() throws Exception {
        App app = new App();
        // The SIM country is set on the shadow TelephonyManager before login, so the top-up screen
        // already sees it.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
        return Screen.login(app);
    }

    static IabHelper helper(App app) throws Exception {
        // setAccessible lets the test read the field whatever its access; the get assumes
        // app.device.app is the AndroidLauncher.
        Field billing = AndroidLauncher.class.getDeclaredField("billingHelper");
        billing.setAccessible(true);
        return ((BillingHelper) billing.get(app.device.app)).helper;
    }

    /** Whether BillingHelper logged this error. */
    static boolean logged(String error) {
        // A substring match, so the logged message needs only to contain the text.
        return ShadowLog.getLogsForTag("BillingHelper").stream().anyMatch(l -> l.msg.contains(error));
    }

    @Test
    public void theBillingStandInAnswersUnpaidAndNothingIsCredited() throws Exception {
        try (App app = abroad()) {
            Device d = app.device;
            d.tap("naptien");
            waitFor(d, "0.99$");
            // No carrier top-up abroad, only the in-app tiles.
            assertNull(d.find("Nạp TK"));
            assertNotNull(d.find("190,000 Xu"));
            d.tap("NẠP");
            // The purchase of vn.lanvovia.1 must end in the error logged with response 1.
            assertTrue(d.until(() -> logged("Error purchasing: IabResult: Unable to buy vn.lanvovia.1. (response 1)"), 3));
            assertTrue("the spinner", d.until(() -> app.main().loginPanel.visible, 1));
            d.run(1);
            // No -64 frame reached the server, and the balance keeps its 50000 start.
            assertEquals(0, app.server.received(-64).size());
            assertEquals(50000, Profile.of(app.server).account(Screen.USER).balance);
        }
    }

    @Test
    public void aPurchasePastTheSignatureCheckIsConsumedAndCreditedOnce() throws Exception {
        try (App app = abroad()) {
            Device d = app.device;
            IabHelper helper = helper(app);
            ((com.a.a.a.b_2) helper.service).answerPurchase(DATA, SIGNATURE);
            // The answer is set before the tap, so the service has it ready when the purchase
            // starts.
            d.tap("naptien");
            waitFor(d, "0.99$");
            d.tap("NẠP");
            assertTrue("the purchase sheet", d.until(() -> helper.purchaseListener != null, 3));
            // This test begins behind IabHelper's signature check: the stand-in's signature cannot verify against
            // BillingHelper's placeholder key (and no key is made for it), so the test hands the purchase listener the
            // purchase as handleActivityResult does once the check passes.
            PurchaseFinishedListener listener = helper.purchaseListener;
            // Clears the field the wait above polled, then calls the listener directly with an OK
            // result and the purchase built from DATA and SIGNATURE.
            helper.purchaseListener = null;
            listener.onPurchaseFinished(new IabResult(IabHelper.RESPONSE_OK, "Purchase successful."), new Purchase(DATA, SIGNATURE));

            waitFor(d, "Bạn đã nạp thành công 18,000 Xu");
            // The -64 frame carries the receipt, then its signature, then the int 1, in that
            // order.
            DataInputStream in = app.server.received(-64).get(0).input();
            assertEquals(DATA, in.readUTF());
            assertEquals(SIGNATURE, in.readUTF());
            assertEquals(1, in.readInt());
            // getPurchases at billing API version 3 lists the items still owned; an empty list
            // means the purchase was consumed.
            assertTrue("consumed", helper.service.getPurchases(3, "", "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());
            // 50000 + 18000 = 68000 on the top bar.
            assertNotNull(d.find("   68,000 Xu"));

            Screen.ok(d);
            // Sends the same receipt straight from the client; the server refuses it, and the
            // balance stays at 68000.
            PacketSender.sendTwoTextsAndInt(DATA, SIGNATURE, 1); // the same receipt again
            waitFor(d, "Giao dịch không hợp lệ!");
            assertEquals(68000, Profile.of(app.server).account(Screen.USER).balance);
        }
    }

    @Test
    public void theTopBarsBalanceOpensTheDollarOffers() throws Exception {
        try (App app = Screen.login()) {
            Device d = app.device;
            d.tap("   50,000 Xu");
            waitFor(d, "bằng 2 Dollar");
            Screen.tapHolding(d, "bằng 1 Dollar");
            // The 1 Dollar offer asks the billing service for nat.nap.150000, and the logged error
            // shows it was refused.
            assertTrue(d.until(() -> logged("Unable to buy nat.nap.150000."), 3));
        }
    }
}
