/*
 * Tests the top-up dialog against the in-process server, each test starting from Screen.login with
 * its 50,000 Xu. They open the dialog from the lobby, the top bar and a table, switch between the
 * card and price-list tabs, send a scratch card and read back the op 108 frame the server
 * received, and follow the SMS buttons to the messaging activity started through Robolectric.
 */
package vn.lanvovia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static vn.lanvovia.money.Screen.waitFor;

import android.content.Intent;

import host.App;
import host.Device;
import host.OnDevice;
import host.Tables;

import java.io.DataInputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.Money;

/** The top-up dialog: where it opens, its tabs (cards, price list), scratch cards (op 108) and SMS top-up. */
public class TopUpTest extends OnDevice {

    @Test
    public void opensFromTheLobbyTheTopBarAndTheTableWithItsTabs() throws Exception {
        try (App app = Screen.login()) {
            Device d = app.device;
            d.tap("naptien");
            waitFor(d, "Nạp TK");
            assertNotNull(app.field("Mã số thẻ"));
            assertNull("in Vietnam no in-app tab", d.find("In-app Purchase"));
            d.tap("Tỷ giá");
            d.run(0.3);
            assertNotNull(d.find("Thẻ cào 50K"));
            assertNotNull(d.find("50,000 Xu"));
            // The card-number field belongs to the card tab only, so it is gone once the price
            // list shows.
            assertNull(app.field("Mã số thẻ"));
            d.key("BACK");
            d.run(1);
            assertNull(d.find("Nạp TK"));

            d.tap("themxu1"); // the top bar's coin
            waitFor(d, "Nạp TK");
            d.key("BACK");
            d.run(1);
            // Joining table 1 puts the user at a table, whose top bar has its own coin button.
            Tables.join(app, 1);
            d.run(1);
            d.tap("themxu1"); // the table's coin
            // The dialog reopens on the price-list tab left selected earlier, so the test waits
            // for a price row rather than the card tab.
            waitFor(d, "Thẻ cào 50K"); // on the tab last shown
            d.tap("Nạp TK");
            d.run(0.3);
            assertNotNull(app.field("Mã số thẻ"));
        }
    }

    @Test
    public void aScratchCardIsCheckedSentAndCreditedOnce() throws Exception {
        try (App app = Screen.login()) {
            Device d = app.device;
            // The server looks the card up by this key of network, code and serial; the value,
            // 20000, is the Xu it credits.
            Money.of(app.server).cards.put(Money.key(2, "123456789012", "98765"), 20000);
            d.tap("naptien");
            waitFor(d, "Nạp TK");
            d.tap("viettel");
            d.tap("NẠP");
            // With no code entered, the client rejects the card itself.
            waitFor(d, "Mã số thẻ không hợp lệ!");
            Screen.ok(d);
            app.enter("Mã số thẻ", "123456789012");
            d.tap("NẠP");
            waitFor(d, "Bạn hãy nhập vào số Serial");
            Screen.ok(d);
            // Both rejections came from the client: no op 108 has reached the server yet.
            assertEquals(0, app.server.received(108).size());

            app.enter("Số Seri", "98765");
            d.tap("NẠP");
            waitFor(d, "Nạp thẻ thành công, bạn được cộng 20,000 Xu");
            // The op 108 body in order: user name, network as a short, card code, serial.
            DataInputStream in = app.server.received(108).get(0).input();
            assertEquals(Screen.USER, in.readUTF());
            assertEquals(2, in.readShort()); // Viettel
            assertEquals("123456789012", in.readUTF());
            assertEquals("98765", in.readUTF());
            // The balance 50,000 plus the card's 20,000 gives 70,000, shown with leading spaces.
            assertNotNull(d.find("   70,000 Xu"));

            Screen.ok(d);
            d.tap("NẠP"); // the same card again
            // The same code and serial go again; the server refuses them, and the unchanged
            // balance shows the card was credited once.
            waitFor(d, "Thẻ không hợp lệ hoặc đã được sử dụng!");
            assertNotNull(d.find("   70,000 Xu"));
        }
    }

    @Test
    public void smsTopUpTextsTheSyntaxToTheNumberTheServerSent() throws Exception {
        try (App app = Screen.login()) {
            Device d = app.device;
            d.tap("naptien");
            waitFor(d, "SMS $4,000");
            d.tap("btn_sms");
            waitFor(d, "Nhắn tin để nạp $4,000 (phí 10k)?");
            Screen.ok(d);
            // Robolectric's shadow of the application hands back the intent the OK started, here
            // the SMS composer.
            Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("smsto:" + Money.SMS_10K, sms.getDataString());
            assertEquals(Money.SMS_SYNTAX + " " + Screen.USER, sms.getStringExtra("sms_body"));

            // The second image named btn_sms is the 15k button; skip(1) passes over the first, and
            // orElseThrow fails if only one shows.
            Device.Shown sms15 = d.shown().stream().filter(s -> "btn_sms".equals(s.image())).skip(1).findFirst().orElseThrow();
            d.tap(sms15);
            waitFor(d, "Nhắn tin để nạp $6,000 (phí 15k)?");
            Screen.ok(d);
            sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("smsto:" + Money.SMS_15K, sms.getDataString());
            assertEquals(Money.SMS_SYNTAX + " " + Screen.USER, sms.getStringExtra("sms_body"));
        }
    }
}
