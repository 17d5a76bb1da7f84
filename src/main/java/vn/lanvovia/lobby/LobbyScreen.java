/*
 * Lobby stage with a top bar, a GameListPanel, four corner buttons, a centred bottom button and
 * two separator images, with banner and bottom-bar sprites painted beneath the actors. Layout is
 * fixed once in the constructor from Display sizes and button widths. Afterwards showCounts and
 * setTableList pass CountKind lists to the panel's updateLocks, refresh re-checks the bottom
 * button against PokerTable.deckInfo, and showLoading shows loginPanel animated.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BaseTableScreen;
import vn.lanvovia.model.CountKind;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.GameListPanel;
import vn.lanvovia.table.TopBar;
import vn.lanvovia.utils.MyButton;

public class LobbyScreen extends BaseTableScreen {
	GameListPanel gameListPanel;

	public TopBar topBar = new TopBar(this);

	private MyButton rechargeButton;
	private MyButton rulesButton;
	private Sprite topBanner;
	private Sprite bottomBar;
	private MyButton noticeButton;
	private MyButton forumButton;

	public MyButton buyButton;

	public LobbyScreen(MainScreen game) {
		super(game);

		addActor(topBar);

		forumButton = new ForumButton(this,
				GameAssets.getInstance().cardAtlas.findRegion("diendan1"), game);
		rulesButton = new RulesButton(this,
				GameAssets.getInstance().cardAtlas.findRegion("luatchoi1"), game);
		rechargeButton = new RechargeButton(this,
				GameAssets.getInstance().cardAtlas.findRegion("naptien"), game);
		noticeButton = new NoticeButton(this,
				GameAssets.getInstance().cardAtlas.findRegion("thongbao"), game);
		// All corner buttons share the rules button's y of 15: rules sits 20 from the right edge,
		// notice 15 to its left, forum 20 from the left, recharge at forum's x plus its own width
		// plus 15.
		rulesButton.setPosition(Display.width - 20 - rulesButton.getWidth(), 15);

		forumButton.setPosition(20, rulesButton.getY());
		rechargeButton.setPosition(forumButton.getX()
				+ rechargeButton.getWidth() + 15, rulesButton.getY());
		noticeButton.setPosition(rulesButton.getX() - noticeButton.getWidth()
				- 15, rulesButton.getY());

		// Added before the buttons, so the list panel draws beneath them.
		initTableList();

		addActor(forumButton);
		addActor(rulesButton);
		addActor(rechargeButton);
		addActor(noticeButton);
		
		topBanner = new Sprite(
				GameAssets.getInstance().topBarTexture);
		topBanner.setPosition(0, Display.height - topBanner.getHeight());

		
		bottomBar = new Sprite(
				GameAssets.getInstance().bottomBarTexture);
		bottomBar.setPosition(0, 0);
		
		buyButton = new PlayButton(this,
				GameAssets.getInstance().cardAtlas.findRegion("doithuong"), game);
		// Horizontally centred at y 0; for example, width 800 and a 200-wide button give x 300.
		buyButton.setPosition(Display.width / 2 - buyButton.getWidth() / 2, 0);
		addActor(buyButton);
		Image l1 = new Image(
				GameAssets.getInstance().cardAtlas.findRegion("line2"));
		// One separator sits at forum's x plus the rules button's width plus 5, the other 5 left
		// of the rules button, both at y 5.
		l1.setPosition(forumButton.getX() + rulesButton.getWidth() + 5, 5);
		addActor(l1);
		l1 = new Image(
				GameAssets.getInstance().cardAtlas.findRegion("line2"));
		l1.setPosition(rulesButton.getX()-5, 5);
		addActor(l1);
	}

	private void initTableList() {
		gameListPanel = new GameListPanel(context.game);
		addActor(gameListPanel);
	}

	@Override
	public void draw() {
		// The sprites get their own batch pass before super.draw, so every actor is painted over
		// them.
		getBatch().begin();
		bottomBar.draw(getBatch());
		topBanner.draw(getBatch());
		getBatch().end();
		super.draw();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	public void setTableList(ArrayList<CountKind> tables) {
		gameListPanel.updateLocks(tables);
	}

	public void updateBuyButton() {
		// Visible exactly when deckInfo is not active; refresh routes here.
		if (PokerTable.getInstance().deckInfo.isActive()) {
			buyButton.setVisible(false);
		} else {
			buyButton.setVisible(true);
		}
	}

	// The names the packet handler and the buy-in dialog call these by

	public void showCounts(ArrayList<CountKind> tables) {
		setTableList(tables);
	}

	public void refresh() {
		updateBuyButton();
	}

	public void showLoading() {
		context.loginPanel.showAnimated();
	}

}
