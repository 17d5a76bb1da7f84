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

		// Actors are added in order, so the top bar is added first and everything added later
		// draws above it.
		b(topBar);

		forumButton = new ForumButton(this,
				GameAssets.getInstance().cardAtlas.a("diendan1"), game);
		rulesButton = new RulesButton(this,
				GameAssets.getInstance().cardAtlas.a("luatchoi1"), game);
		rechargeButton = new RechargeButton(this,
				GameAssets.getInstance().cardAtlas.a("naptien"), game);
		noticeButton = new NoticeButton(this,
				GameAssets.getInstance().cardAtlas.a("thongbao"), game);
		// The buttons are laid out from the rules button, which sits 20 px from the right edge.
		// The notice button goes 15 px to its left, the forum button sits 20 px from the left
		// edge, and the recharge button follows that.
		rulesButton.setPosition(Display.width - 20 - rulesButton.getWidth(), 15);

		forumButton.setPosition(20, rulesButton.getY());
		rechargeButton.setPosition(forumButton.getX()
				+ rechargeButton.getWidth() + 15, rulesButton.getY());
		noticeButton.setPosition(rulesButton.getX() - noticeButton.getWidth()
				- 15, rulesButton.getY());

		initTableList();

		b(forumButton);
		b(rulesButton);
		b(rechargeButton);
		b(noticeButton);
		
		topBanner = new Sprite(
				GameAssets.getInstance().topBarTexture);
		topBanner.b(0, Display.height - topBanner.f());

		
		bottomBar = new Sprite(
				GameAssets.getInstance().bottomBarTexture);
		bottomBar.b(0, 0);
		
		buyButton = new PlayButton(this,
				GameAssets.getInstance().cardAtlas.a("doithuong"), game);
		// Horizontally centred at the bottom edge. updateBuyButton may hide it later.
		buyButton.setPosition(Display.width / 2 - buyButton.getWidth() / 2, 0);
		b(buyButton);
		Image l1 = new Image(
				GameAssets.getInstance().cardAtlas.a("line2"));
		// Separator images sit 5 px from the bottom between the button groups.
		l1.setPosition(forumButton.getX() + rulesButton.getWidth() + 5, 5);
		b(l1);
		l1 = new Image(
				GameAssets.getInstance().cardAtlas.a("line2"));
		l1.setPosition(rulesButton.getX()-5, 5);
		b(l1);
	}

	private void initTableList() {
		gameListPanel = new GameListPanel(context.game);
		b(gameListPanel);
	}

	/**
	 * Draws the bottom bar and then the top banner with the screen's batch before the stage is
	 * shown.
	 */
	@Override
	public void show() {
		i().a();
		bottomBar.draw(i());
		topBanner.draw(i());
		i().b();
		super.show();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	public void setTableList(ArrayList<CountKind> tables) {
		gameListPanel.updateLocks(tables);
	}

	/**
	 * The buy button is visible only while deckInfo is not active.
	 */
	public void updateBuyButton() {
		if (PokerTable.getInstance().deckInfo.isActive()) {
			buyButton.setVisible(false);
		} else {
			buyButton.setVisible(true);
		}
	}

}
