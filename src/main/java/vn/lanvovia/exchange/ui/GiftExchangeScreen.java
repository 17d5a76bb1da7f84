/*
 * Builds and drives a four-tab gift-exchange panel: card and gift grids filled from PokerTable, a
 * transaction history and an exchange list. buildContent lays out the fixed parts once. The tab
 * button classes in this package then switch tabs through the package-private fields, by changing
 * button alpha and panel visibility and by removing the dynamic scroll panes. showHistory and
 * showExchangeList rebuild their panes from a list on each call, while showAnimated resets to the
 * gift tab and fills the grids only once. confirmExchange checks the chip balance before opening a
 * confirm dialog whose callback sends the exchange request.
 */
package vn.lanvovia.exchange.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.CardData;
import vn.lanvovia.model.Option;
import vn.lanvovia.model.Summary;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.utils.MyButton;

/**
 * All tab content is added directly to this panel, so hiding historyPanel or exchangeListPanel
 * hides only their headers; their scroll panes must be removed to disappear.
 */
public class GiftExchangeScreen extends AnimatedPanel {

    /**
     * Package-private so the tab buttons can show, hide or remove them; cardScroll and giftScroll
     * last for the panel's lifetime, while historyScroll and exchangeListScroll are null until a
     * list is shown and are set back to null when a tab switch removes them.
     */
    ScrollPane cardScroll;
    ScrollPane giftScroll;
    ScrollPane historyScroll;
    ScrollPane exchangeListScroll;
    /**
     * The active tab is drawn at alpha 1 and the others at 0.5, and every tab click resets all
     * four.
     */
    MyButton cardButton;
    MyButton giftButton;
    MyButton historyButton;
    MyButton exchangeListButton;
    private Table cardTable;
    private Table giftTable;
    /**
     * An empty list means that grid has not been built yet; showAnimated fills each one once, and
     * later shows reuse the same items.
     */
    private ArrayList<GiftCardSecondary> cardItems;
    private ArrayList<GiftCardPrimary> giftItems;
    /**
     * Header groups for the history and exchange-list tabs hold only a frame, column titles and
     * separator lines; the rows go into separate scroll panes.
     */
    Group historyPanel;
    Group exchangeListPanel;

    public GiftExchangeScreen(Display game, BaseDialog parent) {
        super(game, parent);
    }

    /**
     * Starts from the ongame region. For a card, the trimmed provider code picks the region, and
     * any code not listed keeps the default; provider must not be null, since trim is called on
     * it. For a gift, the name is built from the id, so id 30 gives gift2; findRegion returns null
     * for a name not in the atlas, which triggers the fallback below.
     */
    public static TextureRegion findGiftIcon(CardData data, boolean isCard) {
        TextureAtlas.AtlasRegion region;
        region = GameAssets.getInstance().cardAtlas.findRegion("ongame");
        if (isCard) {
            if (data.provider.trim().equals("VMS")) {
                region = GameAssets.getInstance().cardAtlas.findRegion("mobifone");
            } else if (data.provider.trim().equals("VNP")) {
                region = GameAssets.getInstance().cardAtlas.findRegion("vinaphone");
            } else if (data.provider.trim().equals("VTT")) {
                region = GameAssets.getInstance().cardAtlas.findRegion("viettel");
            } else if (data.provider.trim().equals("VTC")) {
                region = GameAssets.getInstance().cardAtlas.findRegion("vtc");
            } else if (data.provider.trim().equals("FPT")) {
                region = GameAssets.getInstance().cardAtlas.findRegion("fpt");
            } else if (data.provider.trim().equals("MGC")) {
                region = GameAssets.getInstance().cardAtlas.findRegion("megacard");
            } else if (data.provider.trim().equals("ONC")) {
                region = GameAssets.getInstance().cardAtlas.findRegion("ongame");
            }
        } else {
            // gift icons are numbered from the item id, with gift34 as fallback
            region = GameAssets.getInstance().cardAtlas.findRegion("gift" + (data.id - 28));
            if (region == null) {
                region = GameAssets.getInstance().cardAtlas.findRegion("gift34");
            }
        }

        return region;
    }

    /**
     * Must run after buildContent's setSize because the pane width is getWidth() - 40; with the
     * 540-high panel the pane spans y 50 to 450. Vertical scrolling is disabled, so the grid
     * scrolls only sideways.
     */
    private void initCardTab() {
        cardTable = new Table();
        cardScroll = new ScrollPane(cardTable, GameAssets.getInstance().gameSkin);
        cardScroll.setScrollingDisabled(false, true);
        cardScroll.setPosition(20, 50);
        cardScroll.setSize(getWidth() - 40, 400);
        addActor(cardScroll);
    }

    /**
     * Same geometry as the card tab at the same position, so the two grids overlap and visibility
     * alone decides which one shows.
     */
    private void initGiftTab() {
        giftTable = new Table();
        giftScroll = new ScrollPane(giftTable, GameAssets.getInstance().gameSkin);
        giftScroll.setScrollingDisabled(false, true);
        giftScroll.setPosition(20, 50);
        giftScroll.setSize(getWidth() - 40, 400);
        addActor(giftScroll);
    }

    @Override
    public void buildContent() {
        // The background fixes the panel size, Display.width wide and 540 high, and the origin is
        // then centred so any scale or rotation acts around the middle.
        Image bg = new Image(new NinePatch(GameAssets.getInstance().bkgNotiRegion, 20, 20, 100, 20));
        bg.setSize(Display.width, 540);
        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        historyPanel = new Group();
        exchangeListPanel = new Group();

        // Both header panels start hidden because the gift grid is the default view.
        exchangeListPanel.setVisible(false);
        historyPanel.setVisible(false);

        // Added before the tab buttons and scroll panes, so scene2d draws it beneath those actors.
        addActor(historyPanel);
        {
            Image historyBkg = new Image(new NinePatch(GameAssets.getInstance().khungchonRegion, 0, 0, 50, 10));
            // The frame is 540 - 100 = 440 high at y 20, so its top is at 460 and the header
            // labels sit at 460 - 50 = 410.
            historyBkg.setSize(getWidth() - 40, getHeight() - 100);
            historyBkg.setPosition(20, 20);
            historyPanel.addActor(historyBkg);

            Label.LabelStyle tempStyle = new Label.LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE);


            Label hisName = new Label("Vật phẩm", tempStyle);
            hisName.setPosition(100, historyBkg.getY() + historyBkg.getHeight() - 50);
            hisName.setFontScale(0.8f);
            historyPanel.addActor(hisName);

            // Each separator is offset from its label's x, so moving a header label moves its
            // separator with it.
            Image lineName = new Image(GameAssets.getInstance().cardAtlas.findRegion("line3"));
            lineName.setPosition(hisName.getX() + 200, hisName.getY() + 2);
            historyPanel.addActor(lineName);


            Label hisStatus = new Label("Trạng thái", tempStyle);
            hisStatus.setPosition(350, historyBkg.getY() + historyBkg.getHeight() - 50);
            hisStatus.setFontScale(0.8f);
            historyPanel.addActor(hisStatus);

            Image lineStatus = new Image(GameAssets.getInstance().cardAtlas.findRegion("line3"));
            lineStatus.setPosition(hisStatus.getX() + 150, hisStatus.getY() + 2);
            historyPanel.addActor(lineStatus);

            Label hisTime = new Label("Thời gian", tempStyle);
            hisTime.setPosition(550, historyBkg.getY() + historyBkg.getHeight() - 50);
            hisTime.setFontScale(0.8f);
            historyPanel.addActor(hisTime);

            Image lineTime = new Image(GameAssets.getInstance().cardAtlas.findRegion("line3"));
            lineTime.setPosition(hisTime.getX() + 150, hisTime.getY() + 2);
            historyPanel.addActor(lineTime);

            Label hisHandle = new Label("Xử lý", tempStyle);
            hisHandle.setPosition(770, historyBkg.getY() + historyBkg.getHeight() - 50);
            hisHandle.setFontScale(0.8f);
            historyPanel.addActor(hisHandle);

        }

        // Same frame and header height as the history panel, with four column titles for the
        // exchange list.
        addActor(exchangeListPanel);
        {
            Image exchangeBkg = new Image(new NinePatch(GameAssets.getInstance().khungchonRegion, 0, 0, 50, 10));
            exchangeBkg.setSize(getWidth() - 40, getHeight() - 100);
            exchangeBkg.setPosition(20, 20);
            exchangeListPanel.addActor(exchangeBkg);

            Label.LabelStyle tempStyle = new Label.LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE);

            Label exName = new Label("Tên người dùng", tempStyle);
            exName.setPosition(50, exchangeBkg.getY() + exchangeBkg.getHeight() - 50);
            exName.setFontScale(0.8f);
            exchangeListPanel.addActor(exName);

            Image lineUName = new Image(GameAssets.getInstance().cardAtlas.findRegion("line3"));
            lineUName.setPosition(exName.getX() + 180, exName.getY() + 2);
            exchangeListPanel.addActor(lineUName);


            Label exItem = new Label("Vật phẩm", tempStyle);
            exItem.setPosition(300, exchangeBkg.getY() + exchangeBkg.getHeight() - 50);
            exItem.setFontScale(0.8f);
            exchangeListPanel.addActor(exItem);

            Image lineItem = new Image(GameAssets.getInstance().cardAtlas.findRegion("line3"));
            lineItem.setPosition(exItem.getX() + 220, exItem.getY() + 2);
            exchangeListPanel.addActor(lineItem);

            Label exTime = new Label("Thời gian", tempStyle);
            exTime.setPosition(570, exchangeBkg.getY() + exchangeBkg.getHeight() - 50);
            exTime.setFontScale(0.8f);
            exchangeListPanel.addActor(exTime);

            Image lineTime = new Image(GameAssets.getInstance().cardAtlas.findRegion("line3"));
            lineTime.setPosition(exTime.getX() + 150, exTime.getY() + 2);
            exchangeListPanel.addActor(lineTime);

            Label exPrice = new Label("Giá mua", tempStyle);
            exPrice.setPosition(770, exchangeBkg.getY() + exchangeBkg.getHeight() - 50);
            exPrice.setFontScale(0.8f);
            exchangeListPanel.addActor(exPrice);
        }

        // All four tab buttons share this background region and the default font at scale 0.8.
        TextureAtlas.AtlasRegion btnBkgRegion = GameAssets.getInstance().cardAtlas.findRegion("button");
        cardButton = new CardTabButton(this, btnBkgRegion, "Thẻ cào", GameAssets.getInstance().defaultFont, Color.WHITE, .8f);

        giftButton = new GiftTabButton(this, btnBkgRegion, "Phần quà", GameAssets.getInstance().defaultFont, Color.WHITE, .8f);

        historyButton = new HistoryTabButton(this, btnBkgRegion, "Lịch sử giao dịch", GameAssets.getInstance().defaultFont, Color.WHITE, .8f);

        exchangeListButton = new ExchangeListTabButton(this, btnBkgRegion, "Danh sách đổi", GameAssets.getInstance().defaultFont, Color.WHITE, .8f);

        // The gift button sets the size and the others copy it, so changing 160 by 50 here resizes
        // every tab.
        giftButton.setSize(160, 50);
        cardButton.setSize(giftButton.getWidth(), giftButton.getHeight());
        historyButton.setSize(giftButton.getWidth(), giftButton.getHeight());
        exchangeListButton.setSize(giftButton.getWidth(), giftButton.getHeight());

        // Tabs sit side by side 20 units below the panel top: y is 540 - 50 - 20 = 470 and x runs
        // 20, 180, 340, 500.
        cardButton.setPosition(20, bg.getY() + bg.getHeight() - cardButton.getHeight() - 20);
        giftButton.setPosition(cardButton.getX() + cardButton.getWidth(), cardButton.getY());
        historyButton.setPosition(giftButton.getX() + giftButton.getWidth(), cardButton.getY());
        exchangeListButton.setPosition(historyButton.getX() + historyButton.getWidth(), cardButton.getY());

        addActor(cardButton);
        addActor(giftButton);
        addActor(historyButton);
        addActor(exchangeListButton);

        // The close button sits flush in the top-right corner.
        MyButton backBtn = new BackButton(this, GameAssets.getInstance().cardAtlas.findRegion("cancel"));
        backBtn.setPosition(getWidth() - backBtn.getWidth(), getHeight() - backBtn.getHeight());
        addActor(backBtn);


        // The starting highlight matches the default gift tab; showAnimated applies the same state
        // again on each show.
        giftButton.setColor(giftButton.getColor().r, giftButton.getColor().g, giftButton.getColor().b, 1.0f);
        cardButton.setColor(cardButton.getColor().r, cardButton.getColor().g, cardButton.getColor().b, 0.5f);
        historyButton.setColor(historyButton.getColor().r, historyButton.getColor().g, historyButton.getColor().b, 0.5f);
        exchangeListButton.setColor(exchangeListButton.getColor().r, exchangeListButton.getColor().g, exchangeListButton.getColor().b, 0.5f);

        // The lists and grids come last: initCardTab and initGiftTab need the size set above, and
        // showAnimated calls isEmpty on these lists.
        cardItems = new ArrayList<GiftCardSecondary>();
        giftItems = new ArrayList<GiftCardPrimary>();
        initCardTab();
        initGiftTab();
        // Only the card grid is hidden, so the gift grid is the visible one after building.
        cardScroll.setVisible(false);
    }

    /**
     * Rebuilds the history rows from scratch. The previous pane is removed, entries with order -1
     * are skipped, and each remaining entry becomes one row in a top-aligned table inside a new
     * pane. An empty list yields an empty pane.
     */
    public void showHistory(ArrayList<Option> list) {
        if (historyScroll != null) {
            historyScroll.remove();
        }
        Table scTable = new Table();
        scTable.align(Align.top);

        // Row backgrounds alternate on the list index i, which also counts the skipped entries.
        for (int i = 0; i < list.size(); i++) {
            Option data = list.get(i);
            if (data.order == -1) {
                continue;
            }
            scTable.row();

            Group item = new Group();

            Image bg;
            if (i % 2 == 0) {
                bg = new Image(GameAssets.getInstance().bkgrow1Region);
            } else {
                bg = new Image(GameAssets.getInstance().bkgrow2Region);
            }
            bg.setWidth(getWidth() - 45);
            item.setSize(bg.getWidth(), bg.getHeight());
            item.addActor(bg);

            Label.LabelStyle tempLabelStyle = new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE);

            Label tempLabel = new Label(data.value, tempLabelStyle);
            tempLabel.setWidth(280);
            tempLabel.setWrap(true);
            // The text is centred vertically in the row; the status and group labels reuse this
            // label's y.
            tempLabel.setPosition(30, item.getHeight() / 2 - tempLabel.getHeight() / 2);
            tempLabel.setTouchable(Touchable.disabled);
            tempLabel.setFontScale(0.9f);
            item.addActor(tempLabel);
            String status = "";
            Label.LabelStyle grLabelStyle;

            // Green is the default; orders 3 and 5 swap the colour, and any other order keeps
            // green with an empty status text.
            grLabelStyle = new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.GREEN);//status

            // status codes: 1 pending, 3 in review, 5 done
            if (data.order == 1) {
                status = "chờ duyệt";
            } else if (data.order == 3) {
                grLabelStyle = new Label.LabelStyle(GameAssets.getInstance().defaultFont, new Color(0, 255, 255, 1));
                status = "đang duyệt";
            } else if (data.order == 5) {
                grLabelStyle = new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.ORANGE);
                status = "thành công";
            }

            Label statusLabel = new Label("" + status, grLabelStyle);//status
            statusLabel.setFontScale(0.9f);
            statusLabel.setPosition(320, tempLabel.getY());
            statusLabel.setTouchable(Touchable.disabled);
            item.addActor(statusLabel);

            Label groupLabel = new Label("" + data.group, tempLabelStyle);
            groupLabel.setFontScale(0.9f);
            groupLabel.setPosition(490, tempLabel.getY());
            groupLabel.setTouchable(Touchable.disabled);
            item.addActor(groupLabel);

            // A cancel button is built for every row and given that entry, but it is added only
            // when order is 1.
            MyButton cancelBtn = new CancelTradeButton(this, new NinePatch(GameAssets.getInstance().cardAtlas.findRegion("button1"), 20, 20, 20, 20), "Hủy giao dịch", GameAssets.getInstance().defaultFont, Color.WHITE, .8f, data);
            cancelBtn.setHeight(60);
            cancelBtn.setPosition(item.getWidth() - cancelBtn.getWidth() - 30, item.getHeight() / 2 - cancelBtn.getHeight() / 2);
            if (data.order == 1) {
                item.addActor(cancelBtn);
            }

            scTable.add(item);
        }

        // The pane sits at x 26, y 20 with height 540 - 160 = 380, so its top at 400 stays below
        // the header labels at 410; only vertical scrolling is enabled.
        historyScroll = new ScrollPane(scTable, GameAssets.getInstance().gameSkin);
        historyScroll.setScrollingDisabled(true, false);
        historyScroll.setSize(getWidth() - 54, getHeight() - 160);
        historyScroll.setPosition(26, 20);
        addActor(historyScroll);
    }

    /**
     * Shows a plain message when the chips above startChips do not exceed the price, otherwise a
     * confirm dialog. For example, with startChips 200 and price 800, chips 900 leave 700 and the
     * message asks for 1000, while chips 1200 leave 1000 and the confirm dialog opens.
     */
    public void confirmExchange(CardData data) {
        // the player has to keep the start chips after paying the price
        if (PokerTable.getInstance().dealer.chips - PokerTable.getInstance().startChips <= data.price) {
            // The amount shown is the price plus startChips, widened to long for formatChipsShort.
            int price = data.price + PokerTable.getInstance().startChips;
            game.mainScreen.messageDialog.showMessage("Bạn cần phải có ít nhất " + PokerTable.formatChipsShort((long) price) + " để đổi lấy phần quà này");
        } else {
            game.mainScreen.messageDialog.showConfirm("Bạn muốn đổi " + PokerTable.formatChipsShort((long) data.price) + " lấy " + data.name, new ConfirmExchangeAction(this, data));
        }
    }

    /**
     * On each show the panel returns to the gift tab: highlight and visibility are reset, and any
     * history or exchange-list pane is removed and nulled so an earlier list is not shown again.
     */
    @Override
    public void showAnimated() {
        super.showAnimated();
        giftButton.setColor(giftButton.getColor().r, giftButton.getColor().g, giftButton.getColor().b, 1.0f);
        cardButton.setColor(cardButton.getColor().r, cardButton.getColor().g, cardButton.getColor().b, 0.5f);
        historyButton.setColor(historyButton.getColor().r, historyButton.getColor().g, historyButton.getColor().b, 0.5f);
        exchangeListButton.setColor(exchangeListButton.getColor().r, exchangeListButton.getColor().g, exchangeListButton.getColor().b, 0.5f);
        cardScroll.setVisible(false);
        giftScroll.setVisible(true);

        historyPanel.setVisible(false);
        exchangeListPanel.setVisible(false);

        if (historyScroll != null) {
            historyScroll.remove();
            historyScroll = null;
        }
        if (exchangeListScroll != null) {
            exchangeListScroll.remove();
            exchangeListScroll = null;
        }
        // Grids are built only while empty, so later changes to cardsOnTable are not picked up on
        // later shows. The row break comes before index size / 2, so 5 items give rows of 2 and 3,
        // and a single item gets the break before it.
        if (cardItems.isEmpty()) {
            ArrayList<CardData> cards = PokerTable.getInstance().cardsOnTable;
            for (int i = 0; i < cards.size(); i++) {
                GiftCardSecondary item = new GiftCardSecondary(this, cards.get(i));
                if (i == cards.size() / 2) {
                    cardTable.row();
                }
                cardTable.add(item);
                cardItems.add(item);
            }
        }
        // Same one-time build as the card grid, from holeCards into giftTable and giftItems.
        if (giftItems.isEmpty()) {
            ArrayList<CardData> cards = PokerTable.getInstance().holeCards;
            for (int i = 0; i < cards.size(); i++) {
                GiftCardPrimary item = new GiftCardPrimary(this, cards.get(i));
                if (i == cards.size() / 2) {
                    giftTable.row();
                }
                giftTable.add(item);
                giftItems.add(item);
            }
        }
    }

    /**
     * Rebuilds the exchange-list rows on each call with the same striping and pane geometry as
     * showHistory, but no entry is skipped and no row has a button. Each row shows label, path,
     * description and rank formatted by PokerTable.formatMoney, at x 40, 220, 520 and 750.
     */
    public void showExchangeList(ArrayList<Summary> list) {
        // The old pane is detached here, and the field is replaced by the new pane at the end.
        if (exchangeListScroll != null) {
            exchangeListScroll.remove();
        }
        Table scTable = new Table();
        scTable.align(Align.top);
        for (int i = 0; i < list.size(); i++) {
            Summary data = list.get(i);
            scTable.row();

            Group item = new Group();

            Image bg;
            if (i % 2 == 0) {
                bg = new Image(GameAssets.getInstance().bkgrow1Region);
            } else {
                bg = new Image(GameAssets.getInstance().bkgrow2Region);
            }
            // Rows here are getWidth() - 40 wide, 5 more than history rows, and striping follows
            // the index as in showHistory.
            bg.setWidth(getWidth() - 40);
            item.setSize(bg.getWidth(), bg.getHeight());
            item.addActor(bg);

            Label.LabelStyle tempLabelStyle = new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE);

            Label tempLabel = new Label(data.label, tempLabelStyle);
            tempLabel.setWidth(280);
            tempLabel.setWrap(true);
            tempLabel.setPosition(40, item.getHeight() / 2 - tempLabel.getHeight() / 2);
            tempLabel.setTouchable(Touchable.disabled);
            tempLabel.setFontScale(0.9f);
            item.addActor(tempLabel);

            tempLabel = new Label(data.path, tempLabelStyle);
            tempLabel.setWidth(290);
            tempLabel.setFontScale(0.9f);
            tempLabel.setPosition(220, item.getHeight() / 2 - tempLabel.getHeight() / 2);
            tempLabel.setTouchable(Touchable.disabled);
            tempLabel.setWrap(true);
            item.addActor(tempLabel);

            tempLabel = new Label(data.description, tempLabelStyle);
            tempLabel.setFontScale(0.9f);

            tempLabel.setPosition(520, item.getHeight() / 2 - tempLabel.getHeight() / 2);
            tempLabel.setTouchable(Touchable.disabled);
            item.addActor(tempLabel);

            tempLabel = new Label(PokerTable.formatMoney(data.rank), tempLabelStyle);
            tempLabel.setFontScale(0.9f);
            tempLabel.setPosition(750, item.getHeight() / 2 - tempLabel.getHeight() / 2);
            tempLabel.setTouchable(Touchable.disabled);
            item.addActor(tempLabel);

            scTable.add(item);
        }

        exchangeListScroll = new ScrollPane(scTable, GameAssets.getInstance().gameSkin);
        exchangeListScroll.setScrollingDisabled(true, false);
        exchangeListScroll.setSize(getWidth() - 54, getHeight() - 160);
        exchangeListScroll.setPosition(26, 20);
        addActor(exchangeListScroll);
    }
}
