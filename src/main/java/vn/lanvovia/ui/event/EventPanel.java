/*
 * Event browser panel: a fixed column of five buttons on the left, a scrolling text area on the
 * right, a start/end caption and a button that opens the selected event's link. Showing it fills
 * the buttons from the table's deck list and selects the first entry. Selecting an entry restyles
 * the buttons, loads that entry's text and dates, and stores its token in url for OpenUrlButton to
 * open. buildContent must run before showAnimated or selectEvent, because both use the arrays and
 * labels it creates.
 */
package vn.lanvovia.ui.event;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.poker.PokerColors;
import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.utils.MyButton;

public class EventPanel extends AnimatedPanel {

	private MyButton[] events;
	private Label mContent;
	private Label title;
	private MyButton btnOpen;
	String url = PokerConstants.serverUrl;

	public EventPanel(Display screen, BaseDialog dialog) {
		super(screen, dialog);
	}

	@Override
	public void buildContent() {
		Image bkg = new Image(new NinePatch(GameAssets.getInstance().bkgNotiRegion,
				20, 20, 100, 20));
		bkg.setSize(Display.width, 540);
		this.addActor(bkg);
		this.setSize(bkg.getWidth(), bkg.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		Label header = new Label("SỰ KIỆN", new Label.LabelStyle(
				GameAssets.getInstance().blueFontCopy, Color.WHITE));
		header.setWidth(this.getWidth() - 30);
		header.setPosition(15, this.getHeight() - 60);
		header.setAlignment(1);
		this.addActor(header);

		// Cancel button
		MyButton btnClose = new CancelButton(this, GameAssets.getInstance().cardAtlas.findRegion("cancel"));
		// Pinned to the panel's top-right corner.
		btnClose.setPosition(this.getWidth() - btnClose.getWidth(), this.getHeight() - btnClose.getHeight());
		this.addActor(btnClose);

		// Container
		Image lineBkg = new Image(GameAssets.getInstance().cardAtlas.createPatch("bkg2"));
		lineBkg.setSize(230, this.getHeight() - 180);
		lineBkg.setPosition(30, 100);
		this.addActor(lineBkg);

		// Items
		events = new MyButton[5];

		for (int i = 0; i < events.length; i++) {
			events[i] = new EventButton(
					this,
					GameAssets.getInstance().cardAtlas.findRegion("button_event1"),
					"Sự kiện " + i,
					GameAssets.getInstance().defaultFont,
					Color.WHITE, 0.8f, i);
			events[i].setSize(226, 50);
			// Buttons are 50 px tall and stack downward: with height 540, button 0 sits at y 400
			// and button 4 at y 200, inside the list background spanning y 100 to 460.
			events[i].setPosition(32, this.getHeight() - 80 - (i + 1) * events[i].getHeight() - 10);
			this.addActor(events[i]);
		}

		// Container
		Image infoBkg = new Image(GameAssets.getInstance().cardAtlas.createPatch("bkg2"));
		infoBkg.setSize(this.getWidth() - 300, this.getHeight() - 180);
		infoBkg.setPosition(270, 100);
		this.addActor(infoBkg);

		mContent = new Label("", new Label.LabelStyle(
				GameAssets.getInstance().defaultFont, Color.WHITE));
		// 10 combines Align.top (2) and Align.left (8).
		mContent.setAlignment(10);
		mContent.setFontScale(0.9f);

		ScrollPane conPane = new ScrollPane(mContent);
		// Only vertical scrolling; together with wrapping and the label width set to the pane
		// width, long text flows downward.
		conPane.setScrollingDisabled(true, false);
		conPane.setSize(infoBkg.getWidth() - 20, infoBkg.getHeight() - 20);
		conPane.setPosition(infoBkg.getX() + 10, infoBkg.getY() + 10);

		mContent.setSize(conPane.getWidth(), conPane.getHeight());
		mContent.setWrap(true);

		this.addActor(conPane);

		// Button to open browser
		btnOpen = new OpenUrlButton(this, GameAssets.getInstance().cardAtlas.findRegion("button1"), "Vào trang", GameAssets.getInstance().blueFont, Color.WHITE);
		// Right-aligned with a margin of one third of the button's width, 20 px above the bottom
		// of the background, which stays at the panel origin.
		btnOpen.setPosition(Display.width - btnOpen.getWidth() * 4f / 3, bkg.getY() + 20);
		this.addActor(btnOpen);

		title = new Label("", new Label.LabelStyle(GameAssets.getInstance().defaultFont, PokerColors.blueColor));
		// Disabled so the caption, which spans to the open button, never intercepts touches.
		title.setTouchable(Touchable.disabled);
		title.setWidth(btnOpen.getX() - 30);
		title.setHeight(btnOpen.getHeight());
		title.setAlignment(1);
		title.setPosition(30, btnOpen.getY());
		this.addActor(title);
	}

	/**
	 * Expects an index below both the button count and deck size. All buttons get the
	 * button_event2 look first, then the chosen one gets button_event1, so exactly one is
	 * highlighted.
	 */
	public void selectEvent(int index) {
		for (int i = 0; i < events.length; i++) {
			events[i].image.setDrawable(new TextureRegionDrawable(
					GameAssets.getInstance().cardAtlas.findRegion("button_event2")));
		}
		events[index].image.setDrawable(new TextureRegionDrawable(
				GameAssets.getInstance().cardAtlas.findRegion("button_event1")));
		// The entry's address is shown as the body text and its token replaces url, so the open
		// button follows the latest selection.
		mContent.setText(PokerTable.getInstance().deck.get(index).address);
		url = PokerTable.getInstance().deck.get(index).token;
		title.setText("Sự kiện bắt đầu: " + PokerTable.getInstance().deck.get(index).region
				+ ", kết thúc: " + PokerTable.getInstance().deck.get(index).locale);
	}

	@Override
	public void showAnimated() {
		super.showAnimated();

		// Every button is hidden first, so none left over from a longer previous list remain
		// visible.
		for (int i = 0; i < events.length; i++) {
			events[i].setVisible(false);
		}

		// Only as many events as there are buttons can be shown
		int min = Math.min(events.length, PokerTable.getInstance().deck.size());

		for (int i = 0; i < min; i++) {
			String eventName = PokerTable.getInstance().deck.get(i).alias;
			// Names longer than 20 characters are cut to 20 and suffixed, e.g. a 25-character name
			// becomes 23 characters.
			if (eventName.length() > 20)
				eventName = eventName.substring(0, 20) + "...";
			events[i].setText(eventName);
			events[i].setVisible(true);
		}

		// With an empty list nothing is selected, and url and the texts keep their previous
		// values.
		if (!PokerTable.getInstance().deck.isEmpty())
			selectEvent(0);
	}
}
