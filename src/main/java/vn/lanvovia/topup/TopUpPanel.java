/*
 * Builds the top-up dialog's content: a fixed 540-high backdrop, three tab buttons, a close button
 * and three sections that showTab swaps between. Tab 0 shows a horizontal card-type strip above
 * CardInputPanel. Tab 1 shows that strip above a vertical price list. Tab 2 shows contentGroup, a
 * row of in-app packages whose buttons and backdrops start store purchases. buildContent creates
 * the widgets in a fixed order and must run before anything else. After that, selectCardType swaps
 * the logo image and setSectionVisibility chooses between the title and the deposit and rate tabs.
 */
package vn.lanvovia.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyButton;

public class TopUpPanel extends AnimatedPanel{

	// ---------------------------------------------------------------
	//  UI widgets
	// ---------------------------------------------------------------

	Group 
    vietelItem, mobiItem, vinaItem, fptItem, megaItem, ongameItem, sms10Item, sms15Item;

	// ---------------------------------------------------------------
	//  Layout elements
	// ---------------------------------------------------------------

	Image topBackground;
	/**
	 * Backdrop of the lower area (y 20 to 280) behind the card-input panel or the price list; it
	 * is hidden together with topBackground in tab 2.
	 */
	Image bottomBackground;
	/**
	 * It lives inside contentGroup, so it shows only in tab 2, and the package groups are
	 * positioned relative to it.
	 */
	Image centerBackground; // main content area

	/**
	 * Header text, shown only when setSectionVisibility hides the deposit and rate tabs.
	 */
	Label title;

	/**
	 * Visible only in tab 1.
	 */
	private ScrollPane cardScroll;      // denomination / price list
	private ScrollPane itemScroll;      // card type selection list

	/**
	 * Tab buttons; showTab dims all three to alpha 0.5 and lifts the chosen one to 1.
	 */
	private MyButton rateButton;
	private MyButton depositButton;
	private MyButton inAppButton;

	// ---------------------------------------------------------------
	//  State
	// ---------------------------------------------------------------

	/** Currently selected card type index (0=mobi, 1=vina, 2=viettel, 3=vtc, 4=fpt …). */
	public int selectedType;

	// ---------------------------------------------------------------
	//  Sub-panels
	// ---------------------------------------------------------------

	/** Panel where user enters card number + serial. Visible in Tab 0. */
	private CardInputPanel cardPanel;

	/** Grid of In-App Purchase package buttons. Visible in Tab 2. */
	private Group contentGroup;

	/** 4 × package item groups. */
	private Group[] productGroups;

	/**
	 * Widgets are created in buildContent, not here; the methods below dereference them, so
	 * buildContent must have run first.
	 */
	public TopUpPanel(Display game, BaseDialog dialog) {
		super(game,dialog);
	}

	/**
	 * Build the card-type scroll list.
	 * Also calls {@link #initProducts()} to build the In-App package grid.
	 */
	private void initItems() {
		// Each tile is given its CardType and this panel.
		vietelItem = new CardTypeItem(CardType.vietel, this);
		vinaItem   = new CardTypeItem(CardType.vina,   this);
		fptItem    = new CardTypeItem(CardType.fpt,    this);
		megaItem   = new CardTypeItem(CardType.mega,   this);
		ongameItem = new CardTypeItem(CardType.ongame, this);
		mobiItem   = new CardTypeItem(CardType.mobi,   this);
		sms10Item  = new CardTypeItem(CardType.sms10,  this);
		sms15Item  = new CardTypeItem(CardType.sms15,  this);

		// Cells are added without row(), so the tiles form a single row in this order, which is
		// why the pane below scrolls only sideways.
		Table itemsTable = new Table();
		itemsTable.add(sms10Item);
		itemsTable.add(sms15Item);
		itemsTable.add(vietelItem);
		itemsTable.add(vinaItem);
		itemsTable.add(mobiItem);
		itemsTable.add(megaItem);
		

		itemScroll = new ScrollPane(itemsTable, GameAssets.getInstance().gameSkin);
		// Only vertical scrolling is disabled. The 124-high strip at y 305 sits inside
		// topBackground (y 290 to 450).
		itemScroll.setScrollingDisabled(false, true);
		itemScroll.setPosition(20, 305);
		itemScroll.setSize(getWidth() - 40, 124);
		addActor(itemScroll);

		// Needs contentGroup and centerBackground, which buildContent creates before it calls this
		// method.
		initProducts();
	}

	/**
	 * Build the denomination price list and add it to {@link #cardScroll}.
	 */
	private void initPriceList() {
		// labels and prices must each hold at least six entries, because the loop below reads
		// indexes 0 to 5.
		String[] labels = {"Thẻ cào 10K", "Thẻ cào 20K", "Thẻ cào 50K", "Thẻ cào 100K", "Thẻ cào 200K", "Thẻ cào 500K"};
		String[] prices = {
				PokerTable.formatMoney(10000),
				PokerTable.formatMoney(20000),
				PokerTable.formatMoney(50000),
				PokerTable.formatMoney(100000),
				PokerTable.formatMoney(200000),
				PokerTable.formatMoney(500000)
		};

		Table table = new Table();
		table.pad(0).defaults().expandY().space(0);
		// Calling row() before each group stacks the six entries vertically.
		for (int i = 0; i < 6; i++) {
			table.row();
			Group group = new Group();

			Image bg = new Image(GameAssets.getInstance().cardAtlas.createPatch("bkg2"));
			bg.setColor(1, 1, 1, 0.5f);
			// Sizes follow the screen, not the panel. On a 720-high screen each backdrop is 72
			// high and its group 77, leaving 5 px between rows.
			bg.setWidth(Display.screenWidth * 0.7f);
			bg.setHeight(Display.screenHeight * 0.1f);
			group.addActor(bg);

			BitmapFont font = GameAssets.getInstance().defaultFont;
			Label.LabelStyle ts = new Label.LabelStyle(font, Color.WHITE);

			Label nameLabel = new Label(labels[i], ts);
			nameLabel.setTouchable(Touchable.disabled);
			// The name starts at 10% of screen width and the price at 50%, both centred vertically
			// on the backdrop. Disabling touch keeps the labels out of hit tests.
			nameLabel.setPosition(Display.screenWidth * 0.1f, bg.getHeight() / 2 - nameLabel.getHeight() / 2);
			nameLabel.setAlignment(1);
			group.addActor(nameLabel);

			Label priceLabel = new Label(prices[i], ts);
			priceLabel.setTouchable(Touchable.disabled);
			priceLabel.setPosition(Display.screenWidth * 0.5f, nameLabel.getY());
			priceLabel.setAlignment(1);
			group.addActor(priceLabel);

			group.setSize(Display.screenWidth * 0.7f, Display.screenHeight * 0.1f + 5);
			table.add(group);
		}

		cardScroll = new ScrollPane(table, GameAssets.getInstance().gameSkin);
		// Horizontal scrolling is off so the rows scroll vertically. With the 540-high panel the
		// pane spans y 25 to 275.
		cardScroll.setScrollingDisabled(true, false);
		cardScroll.setPosition(20, 25);
		cardScroll.setSize(getWidth() - 40, getHeight() / 2 - 20);
		addActor(cardScroll);
	}

	/**
	 * Build and add the card-input sub-panel (Tab 0).
	 */
	private void initCardPanel() {
		// CardInputPanel reads this panel's size in its constructor, so setSize in buildContent
		// must come first.
		cardPanel = new CardInputPanel(this);
		addActor(cardPanel);
	}

	/**
	 * Build 4 package item groups in a horizontal row, add them to {@link #contentGroup}.
	 */
	private void initProducts() {
		// All four arrays are read with the same index i, so they must keep the length of
		// productGroups. productIds is also what the buy button and the backdrop listener purchase
		// with.
		String[] productIds   = new String[]{"vn.lanvovia.1", "vn.lanvovia.2", "vn.lanvovia.5", "vn.lanvovia.10"};
		String[] productPrices = new String[]{"0.99$", "1.99$", "4.99$", "9.99$"};
		String[] productValues = new String[]{"18,000 XU", "37,000 XU", "92,000 XU", "190,000 Xu"};
		String[] productRegions = new String[]{"product1", "product2", "product3", "product4"};

		productGroups = new Group[4];
		for (int i = 0; i < productGroups.length; i++) {
			productGroups[i] = new Group();

			Image bg = new Image(GameAssets.getInstance().cardAtlas.findRegion("bkg_inapp"));
			productGroups[i].addActor(bg);

			MyButton buyButton = new BuyPackageButton(
					this,
					GameAssets.getInstance().cardAtlas.findRegion("button2"),
					"NẠP", GameAssets.getInstance().blueFont, Color.WHITE, i, productIds);

			// Raises the backdrop by the button's height so the button, left at y 0, sits beneath
			// it.
			bg.setY(buyButton.getHeight());
			// The backdrop gets its own listener with the same index, so tapping the package body
			// also starts the purchase.
			bg.addListener(new BuyPackageListener(this,  i, productIds));

			Image productIcon = new Image(GameAssets.getInstance().cardAtlas.findRegion(productRegions[i]));
			productIcon.setPosition(bg.getX() + bg.getWidth() / 2 - productIcon.getWidth() / 2,
					bg.getY() + bg.getHeight() / 2 - productIcon.getHeight() / 2);
			productGroups[i].addActor(productIcon);
			// The icon ignores touches so taps on it fall through to the backdrop's listener.
			productIcon.setTouchable(Touchable.disabled);

			Label coinLabel = new Label(productValues[i],
					new Label.LabelStyle(GameAssets.getInstance().blueFont, Color.WHITE));
			coinLabel.setWidth(bg.getWidth());
			coinLabel.setAlignment(1);
			// The coin amount spans the backdrop's width, centred, 20 above its bottom edge.
			coinLabel.setPosition(bg.getX(), bg.getY() + 20);

			Image typeCard = new Image(GameAssets.getInstance().cardAtlas.findRegion("texttypecard"));
			// Height is forced to 35 while width keeps the region's. The strip sits 20 below the
			// backdrop's top, and priceLabel is placed over it.
			typeCard.setSize(typeCard.getWidth(), 35);
			typeCard.setPosition(bg.getX() + bg.getWidth() / 2 - typeCard.getWidth() / 2,
					bg.getY() + bg.getHeight() - typeCard.getHeight() - 20);

			Label priceLabel = new Label(productPrices[i],
					new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
			priceLabel.setWidth(typeCard.getWidth());
			priceLabel.setAlignment(1);
			priceLabel.setPosition(typeCard.getX(), typeCard.getY());

			// Add order is draw order; priceLabel is added after typeCard so its text draws on top
			// of the strip.
			productGroups[i].addActor(coinLabel);
			productGroups[i].addActor(buyButton);
			productGroups[i].addActor(typeCard);
			productGroups[i].addActor(priceLabel);
			// The extra 10 in width is the gap between packages. Each x is centerBackground.x + 30
			// + width × i, so a 200-wide backdrop gives x 60, 270, 480 and 690.
			productGroups[i].setSize(bg.getWidth() + 10, bg.getHeight() + buyButton.getHeight());
			productGroups[i].setPosition(centerBackground.getX() + 30 + productGroups[i].getWidth() * i,
					centerBackground.getY() + centerBackground.getHeight() / 2 - productGroups[i].getHeight() / 2);
			contentGroup.addActor(productGroups[i]);
		}
	}

	// ---------------------------------------------------------------
	//  Content build
	// ---------------------------------------------------------------

	/**
	 * Build the complete panel layout.
	 */
	@Override
	public void buildContent() {
		// contentGroup must exist before initItems, which fills it through initProducts.
		contentGroup = new Group();
		// Nine-patch splits are left 20, right 20, top 100 and bottom 20, so the 100-px top band
		// keeps its shape when stretched.
		Image bgPanel = new Image(new com.badlogic.gdx.graphics.g2d.NinePatch(GameAssets.getInstance().bkgNotiRegion, 20, 20, 100, 20));
		bgPanel.setSize(Display.screenWidth, 540);
		addActor(bgPanel);
		// The panel takes the backdrop's size before any child is placed, because the layout below
		// and in CardInputPanel reads getWidth and getHeight.
		setSize(bgPanel.getWidth(), bgPanel.getHeight());
		// A centred origin makes any scale or rotation on the panel pivot about its middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
		// Added right after the backdrop, so contentGroup draws beneath every later child; the
		// backdrops that would cover it are hidden in tab 2.
		addActor(contentGroup);

		topBackground = new Image(GameAssets.getInstance().cardAtlas.createPatch("bkg2"));
		topBackground.setSize(bgPanel.getWidth() - 40, 160);
		// The top backdrop spans y 290 to 450, behind the card-type strip.
		topBackground.setPosition(20, 290);
		addActor(topBackground);

		bottomBackground = new Image(GameAssets.getInstance().cardAtlas.createPatch("bkg2"));
		bottomBackground.setSize(bgPanel.getWidth() - 40, 260);
		bottomBackground.setPosition(20, 20);
		addActor(bottomBackground);

		centerBackground = new Image(GameAssets.getInstance().cardAtlas.createPatch("bkg2"));
		centerBackground.setSize(bgPanel.getWidth() - 60, 360);
		// With height 540 this gives y = 270 − 180 − 20 = 70.
		centerBackground.setPosition(30, getHeight() / 2 - centerBackground.getHeight() / 2 - 20);
		contentGroup.addActor(centerBackground);

		Label.LabelStyle titleStyle = new Label.LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE);
		title = new Label("NẠP TIỀN", titleStyle);
		title.setWidth(getWidth() - 30);
		// The title sits 60 below the top edge, at y 480, centred across the width minus 30.
		title.setPosition(15, getHeight() - 60);
		title.setAlignment(1);
		addActor(title);

		// Order matters here. initPriceList creates cardScroll, initItems creates itemScroll and
		// the packages, and initCardPanel creates cardPanel. All three must exist before
		// selectCardType and showTab run.
		initPriceList();
		initItems();
		initCardPanel();
		// The price list starts hidden; only tab 1 shows it.
		cardScroll.setVisible(false);

		com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion btnRegion = GameAssets.getInstance().cardAtlas.findRegion("button");
		rateButton    = new ExchangeRateButton(this,  btnRegion, "Tỷ giá",        GameAssets.getInstance().defaultFont, Color.WHITE, 0.8f);
		depositButton = new DepositButton(this,       btnRegion, "Nạp TK",       GameAssets.getInstance().defaultFont, Color.WHITE, 0.8f);
		inAppButton   = new InAppTabButton(this,      btnRegion, "In-app Purchase", GameAssets.getInstance().defaultFont, Color.WHITE, 0.8f);
		// Must come after the three buttons are created because it changes their alpha; it makes
		// index 0 the starting selection.
		selectCardType(0);

		rateButton.setSize(130, 45);
		depositButton.setSize(130, 45);
		inAppButton.setSize(170, 45);

		// Buttons are sized before they are placed because placement reads their size. The deposit
		// tab lands at (20, 475), the rate tab at x 150 and the in-app tab at x 280, side by side.
		depositButton.setPosition(20, bgPanel.getY() + bgPanel.getHeight() - depositButton.getHeight() - 20);
		addActor(depositButton);
		rateButton.setPosition(depositButton.getX() + depositButton.getWidth(), depositButton.getY());
		addActor(rateButton);
		inAppButton.setPosition(rateButton.getX() + rateButton.getWidth(), depositButton.getY());
		addActor(inAppButton);
		// Resets the tab alphas: the rate tab's 0.2 from selectCardType becomes 0.5, and the
		// deposit tab is back at 1.
		showTab(0);

		MyButton closeButton = new CloseButton(this, GameAssets.getInstance().cardAtlas.findRegion("cancel"));
		// Places the close button flush in the top-right corner.
		closeButton.setPosition(getWidth() - closeButton.getWidth(), getHeight() - closeButton.getHeight());
		addActor(closeButton);
	}

	// ---------------------------------------------------------------
	//  Tab / selection logic
	// ---------------------------------------------------------------

	/**
	 * Select a card type and show the card-input panel.
	 *
	 * @param type index: 0=Mobifone, 1=Vinaphone, 2=Viettel, 3=VTC, 4=FPT, 5=Megacard…
	 */
	public void selectCardType(int type) {
		// Lifts the deposit tab to full alpha and drops the rate tab to 0.2; their visibility is
		// not touched.
		depositButton.setColor(depositButton.getColor().r, depositButton.getColor().g, depositButton.getColor().b, 1);
		rateButton.setColor(rateButton.getColor().r, rateButton.getColor().g, rateButton.getColor().b, 0.2f);
		this.selectedType = type;
		// An index outside 0 to 6 keeps the previous image but still stores selectedType and shows
		// the card panel.
		switch (type) {
		case 0:
			cardPanel.cardImage.setDrawable(GameAssets.getInstance().gameSkin.getDrawable("mobifone"));
			break;
		case 1:
			cardPanel.cardImage.setDrawable(GameAssets.getInstance().gameSkin.getDrawable("vinaphone"));
			break;
		case 2:
			cardPanel.cardImage.setDrawable(GameAssets.getInstance().gameSkin.getDrawable("viettel"));
			break;
		case 3:
			cardPanel.cardImage.setDrawable(GameAssets.getInstance().gameSkin.getDrawable("vtc"));
			break;
		case 4:
			cardPanel.cardImage.setDrawable(GameAssets.getInstance().gameSkin.getDrawable("fpt"));
			break;
		case 5:
			cardPanel.cardImage.setDrawable(GameAssets.getInstance().gameSkin.getDrawable("megacard"));
			break;
		case 6:
			cardPanel.cardImage.setDrawable(GameAssets.getInstance().gameSkin.getDrawable("ongame"));
			break;
		default:
			break;
		}
		// Shows the card-input panel and hides the price list as tab 0 does, but leaves
		// itemScroll, contentGroup and the backdrops as they were.
		cardPanel.setVisible(true);
		cardScroll.setVisible(false);
	}

	/**
	 * Toggle visibility of the deposit section, rate button, and in-app section.
	 *
	 * @param showRate true to show rate + deposit buttons; false to show title only
	 * @param showIap  true to show In-App Purchase tab button (only together with showRate)
	 */
	public void setSectionVisibility(boolean showRate, boolean showIap) {
		// The title and the deposit and rate tabs alternate: when one is shown the other is
		// hidden.
		if (showRate){
			title.setVisible(false);
			depositButton.setVisible(true);
			rateButton.setVisible(true);
		}else{
			title.setVisible(true);
			depositButton.setVisible(false);
			rateButton.setVisible(false);
		}

		// The in-app tab shows only when both flags are true; (false, true) hides it too, leaving
		// only the title.
		if (showIap) {
			inAppButton.setVisible(true);
			if(!showRate)
				inAppButton.setVisible(false);
		}else{
			inAppButton.setVisible(false);
		}

	}

	/**
	 * Switch between the three tabs.
	 *
	 * @param tab 0 = Sell/Deposit, 1 = Exchange-rate, 2 = In-App Purchase
	 */
	public void showTab(int tab) {
		// All three tabs are dimmed first so only the chosen one ends at full alpha. Any value
		// other than 0, 1 or 2 just dims all three and changes nothing else.
		inAppButton.setColor(inAppButton.getColor().r, inAppButton.getColor().g, inAppButton.getColor().b, 0.5f);
		depositButton.setColor(depositButton.getColor().r, depositButton.getColor().g, depositButton.getColor().b, 0.5f);
		rateButton.setColor(rateButton.getColor().r, rateButton.getColor().g, rateButton.getColor().b, 0.5f);
		if (tab == 0) {
			topBackground.setVisible(true);
			bottomBackground.setVisible(true);
			contentGroup.setVisible(false);
			depositButton.setColor(depositButton.getColor().r, depositButton.getColor().g, depositButton.getColor().b, 1);
			cardScroll.setVisible(false);
			cardPanel.setVisible(true);
			itemScroll.setVisible(true);
		} else if (tab == 1) {
			topBackground.setVisible(true);
			bottomBackground.setVisible(true);
			contentGroup.setVisible(false);
			rateButton.setColor(rateButton.getColor().r, rateButton.getColor().g, rateButton.getColor().b, 1);
			cardScroll.setVisible(true);
			cardPanel.setVisible(false);
			itemScroll.setVisible(true);
		} else if (tab == 2) {
			topBackground.setVisible(false);
			bottomBackground.setVisible(false);
			contentGroup.setVisible(true);
			inAppButton.setColor(inAppButton.getColor().r, inAppButton.getColor().g, inAppButton.getColor().b, 1);
			cardScroll.setVisible(false);
			cardPanel.setVisible(false);
			itemScroll.setVisible(false);
		}
	}
}
