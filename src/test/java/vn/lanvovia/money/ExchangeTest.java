/*
 * Tests the gift-exchange screens against a local server, with ops noted per screen in the class
 * comment. The first test loads the catalogue, is refused a gift worth more than the balance
 * allows, exchanges a cheaper one after a confirm, and checks that the catalogue is not requested
 * again. The second test seeds the server's trade list before login and checks three things. The
 * history shows only the user's trades, with a cancel button on the pending one. Cancelling
 * refunds the price. The public list then shows other users' trades without the cancelled one.
 */
package vn.lanvovia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static vn.lanvovia.money.Screen.waitFor;

import host.App;
import host.Device;
import host.OnDevice;

import java.util.List;

import org.junit.Test;

import server.Money;
import server.Profile;

/** The gift exchange: the catalogue (op -99), an exchange (op -98), the history (op -66), a cancel (op -67), everyone's list (op -70). */
public class ExchangeTest extends OnDevice {

    static List<Device.Shown> gifts(Device d) {
        // Gifts are found by their "gift34" picture. The list follows `shown()` order, which the
        // indexes below rely on.
        return d.shown().stream().filter(s -> "gift34".equals(s.image())).toList();
    }

    @Test
    public void theCatalogueThenAnExchangeNeedsTheMoneyAndAConfirm() throws Exception {
        try (App app = Screen.login()) {
            Device d = app.device;
            d.tap("doithuong");
            waitFor(d, "Phần quà");
            // Opening the exchange requests the catalogue once.
            assertEquals(1, app.server.received(-99).size());
            assertNotNull(d.find("Áo thun"));
            assertNotNull(d.find("900,000 Xu"));
            d.tap("Thẻ cào");
            d.run(0.3);
            assertNotNull(d.find("Thẻ Viettel 100K"));
            assertNotNull(d.find("viettel"));
            d.tap("Phần quà");
            d.run(0.3);

            // The second gift costs 900K, and 10K must remain after the exchange. So the 50,000
            // balance is refused without any confirm and without op -98.
            d.tap(gifts(d).get(1)); // the phone: 900K, and 10K must stay
            waitFor(d, "Bạn cần phải có ít nhất 910K Xu để đổi lấy phần quà này");
            Screen.ok(d);
            d.tap(gifts(d).get(0));
            waitFor(d, "Bạn muốn đổi 30K Xu lấy Áo thun S500");
            assertEquals(0, app.server.received(-98).size());
            Screen.ok(d);
            waitFor(d, "Bạn đã đổi 30,000 Xu lấy Áo thun S500, giao dịch đang chờ duyệt");
            // Op -98 is only sent after the confirm, and carries a single int, here 29.
            assertEquals(29, app.server.received(-98).get(0).input().readInt());
            // The balance label, with its leading spaces, drops from 50,000 to 20,000 after the
            // 30,000 exchange.
            assertNotNull(d.find("   20,000 Xu"));

            Screen.ok(d);
            d.key("BACK");
            d.run(1);
            // Opening the exchange again still leaves one op -99, so the client reuses the
            // catalogue it already has.
            d.tap("doithuong"); // the catalogue is kept
            waitFor(d, "Phần quà");
            assertEquals(1, app.server.received(-99).size());
        }
    }

    @Test
    public void theHistoryCancelsAPendingTradeAndTheListShowsEveryones() throws Exception {
        try (App app = new App()) {
            Device d = app.device;
            Money money = Money.of(app.server);
            // Seeds three trades: another user's finished trade, the user's finished trade and the
            // user's pending trade. The pending trade's status is left as it was created.
            money.trades.add(new Money.Trade("1", "Lan", Money.CATALOGUE.get(3)));
            money.trades.get(0).status = Money.DONE;
            money.trades.add(new Money.Trade("2", Screen.USER, Money.CATALOGUE.get(0)));
            money.trades.get(1).status = Money.DONE;
            money.trades.add(new Money.Trade("3", Screen.USER, Money.CATALOGUE.get(2)));
            // 20,000 plus the 30,000 refund gives the 50,000 checked after the cancel.
            Profile.of(app.server).account(Screen.USER).balance = 20000;
            Screen.login(app);
            d.tap("doithuong");
            waitFor(d, "Lịch sử giao dịch");
            d.tap("Lịch sử giao dịch");
            waitFor(d, "chờ duyệt");
            assertNotNull(d.find("Áo thun S500"));
            assertNotNull(d.find("thành công"));
            // The other user's item must not appear in the user's history.
            assertNull("not another's", d.find("Điện thoại Nokia"));
            // Only the pending trade can be cancelled, so exactly one "Hủy giao dịch" shows.
            assertEquals(1, d.shown().stream().filter(s -> "Hủy giao dịch".equals(s.text())).count());

            d.tap("Hủy giao dịch");
            waitFor(d, "Bạn muốn hủy giao dịch này?");
            Screen.ok(d);
            // Cancelling sends op -67 with the trade's id "3" and refunds that trade's 30,000.
            waitFor(d, "Hủy giao dịch thành công, bạn nhận lại 30,000 Xu");
            assertEquals("3", app.server.received(-67).get(0).input().readUTF());
            assertNotNull(d.find("   50,000 Xu"));
            Screen.ok(d);

            d.tap("doithuong");
            waitFor(d, "Danh sách đổi");
            d.tap("Danh sách đổi");
            waitFor(d, "Tên người dùng");
            waitFor(d, "Điện thoại Nokia");
            assertNotNull(d.find("Lan"));
            assertNotNull(d.find("Thẻ Viettel 100K"));
            // The public list shows finished trades of every user, but not the trade just
            // cancelled.
            assertNull("cancelled", d.find("Áo thun S500"));
        }
    }
}
