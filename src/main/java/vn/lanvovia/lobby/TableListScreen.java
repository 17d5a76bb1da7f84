package vn.lanvovia.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BaseTableScreen;
import vn.lanvovia.model.LayoutStats;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerColors;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.ChoicePopup;
import vn.lanvovia.table.ProgressBarWidget;
import vn.lanvovia.table.TopBar;
import vn.lanvovia.utils.MyButton;

public class TableListScreen extends BaseTableScreen {
	/**
	 * Replaced on each setTableList call after the old pane is detached.
	 */
	ScrollPane tableScroll;
	/**
	 * Null until the first setTableList call, which recreates it each time above
	 * chooseLevelButton.
	 */
	ChoicePopup betDropdown;
	/**
	 * Overwritten in the constructor with the centred y of panelBackground, which the header and
	 * scroll pane positions use.
	 */
	float panelY = 0.15f * Display.height;
	float rowSpacing = 0.16f * Display.height;
	/**
	 * Filter on LayoutStats.columns; -1 shows every level and is also the dropdown's first entry.
	 */
	public int selectedLevel = -1;
	public TopBar popupLayer = new TopBar(this);
	/**
	 * Nine-patch with fixed top and bottom borders of 50 and 10, so the constructor can stretch it
	 * to Display.height − 170.
	 */
	private Image panelBackground = new Image(new com.badlogic.gdx.graphics.g2d.NinePatch(
			GameAssets.getInstance().khungchonRegion, 0, 0, 50, 10));
	float panelX;
	float contentWidth;
	float listHeight;
	/**
	 * Two row backgrounds, alternated by a count of rows actually shown.
	 */
	private TextButton.TextButtonStyle[] buttonStyles;
	private Label levelHeader;
	private Label stakeHeader;
	private Label playersHeader;
	private Label statusHeader;

	private Sprite topBanner;
	private Sprite bottomBar;
	private Sprite centerGlow;

	public MyButton createTableButton;
	public MyButton chooseLevelButton;
	public MyButton playNowButton;
	
	public TableListScreen(MainScreen game) {
		super(game);

		// init background
		panelBackground.setSize(panelBackground.getWidth(), Display.height - 170);

		// Centres the panel; with Display.height 480 the height is 310 and panelY is 240 − 155 =
		// 85.
		panelX = Display.width / 2 - panelBackground.getWidth() / 2;
		panelY = Display.height / 2 - panelBackground.getHeight() / 2;
		panelBackground.setPosition(panelX, panelY);
		addActor(panelBackground);

		// init content
		contentWidth = panelBackground.getWidth() * 0.96f;

		// 80 px of the panel are kept for the header strip; this height sizes the scroll pane.
		listHeight = panelBackground.getHeight() - 80;

		buttonStyles = new TextButton.TextButtonStyle[2];

		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.font = GameAssets.getInstance().defaultFont;
		style.down = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
				GameAssets.getInstance().bkgrow2Region);
		style.up = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
				GameAssets.getInstance().bkgrow2Region);
		buttonStyles[0] = style;

		style = new TextButton.TextButtonStyle();
		style.font = GameAssets.getInstance().defaultFont;
		style.down = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
				GameAssets.getInstance().bkgrow1Region);
		style.up = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
				GameAssets.getInstance().bkgrow1Region);
		buttonStyles[1] = style;

		// headerX is the column unit, 24% of panel width; headerY is 50 below the panel top. For a
		// 1000-wide panel: stake at 0 + 180 + 20 = 200, players at 440, status at 440 + 320 = 760.
		float headerX = panelBackground.getWidth() * 0.24f;
		float headerY = panelY + panelBackground.getHeight() - 50;

		Label.LabelStyle headerStyle = new Label.LabelStyle(
				GameAssets.getInstance().blueFontCopy, Color.WHITE);
		levelHeader = new Label("Mức cược", headerStyle);
		levelHeader.setPosition(0, headerY);
		levelHeader.setWidth(headerX);
		// 1 is Align.center, centring text within the headerX width.
		levelHeader.setAlignment(1);
		levelHeader.setFontScale(0.8f);
		addActor(levelHeader);
		Image h = new Image(GameAssets.getInstance().cardAtlas.findRegion("line3"));
		h.setPosition(levelHeader.getX() + levelHeader.getWidth(),
				levelHeader.getY() + 2);
		addActor(h);
		stakeHeader = new Label("Cần", headerStyle);
		stakeHeader.setPosition(levelHeader.getX() + headerX * 3 / 4 + 20, headerY);
		stakeHeader.setWidth(headerX);
		stakeHeader.setAlignment(1);
		stakeHeader.setFontScale(0.8f);
		addActor(stakeHeader);
		h = new Image(GameAssets.getInstance().cardAtlas.findRegion("line3"));
		h.setPosition(stakeHeader.getX() + stakeHeader.getWidth() -20, stakeHeader.getY() + 2);
		addActor(h);
		playersHeader = new Label("Người chơi", headerStyle);
		playersHeader.setPosition(stakeHeader.getX() + headerX, headerY);
		playersHeader.setWidth(headerX);
		playersHeader.setAlignment(1);
		playersHeader.setFontScale(0.8f);
		addActor(playersHeader);
		h = new Image(GameAssets.getInstance().cardAtlas.findRegion("line3"));
		h.setPosition(playersHeader.getX() + playersHeader.getWidth()+30, playersHeader.getY() + 2);
		addActor(h);
		statusHeader = new Label("Tình trạng", headerStyle);
		statusHeader.setPosition(playersHeader.getX() + 4 * headerX / 3,
				headerY);
		statusHeader.setWidth(headerX);
		statusHeader.setAlignment(1);
		statusHeader.setFontScale(0.8f);
		addActor(statusHeader);

		topBanner = new Sprite(
				GameAssets.getInstance().topBarTexture);
		topBanner.setPosition(0, Display.height - topBanner.getHeight());

		
		bottomBar = new Sprite(
				GameAssets.getInstance().bottomBarTexture);
		bottomBar.setPosition(0, 0);
		
		centerGlow = new Sprite(
				GameAssets.getInstance().centerGlowTexture);
		centerGlow.setPosition(Display.width/2 - centerGlow.getWidth()/2, Display.height/2 - centerGlow.getHeight()/2);

		createTableButton = new CreateTableButton(this,
				GameAssets.getInstance().cardAtlas.findRegion("button4"),
				"LÀM MỚI", GameAssets.getInstance().blueFont,
				Color.WHITE, game);
		chooseLevelButton = new ChooseLevelButton(this,
				GameAssets.getInstance().cardAtlas.findRegion("button5"),
				"CHỌN MƯC CƯỢC", GameAssets.getInstance().blueFont,
				Color.WHITE);
		playNowButton = new PlayNowButton(this,
				GameAssets.getInstance().cardAtlas.findRegion("button_playnow"), "",
				GameAssets.getInstance().blueFontCopy,//font
				Color.WHITE//color
				, game);
		// Centred horizontally, 30 below the screen's bottom edge; the other two buttons are
		// placed from it.
		playNowButton.setPosition(Display.width / 2 - playNowButton.getWidth()
				/ 2, -30);
		createTableButton.setPosition(
				playNowButton.getX() + playNowButton.getWidth() + 10, 5);
		// 10 px left of playNowButton, level with createTableButton, which sits 10 px to its right
		// at y 5.
		chooseLevelButton.setPosition(playNowButton.getX()
				- chooseLevelButton.getWidth() - 10, createTableButton.getY());
		addActor(playNowButton);
		addActor(createTableButton);
		addActor(chooseLevelButton);

		CheckBox c = new CheckBox("", GameAssets.getInstance().gameSkin);
		// Vertically centred on playNowButton; the label starts half a box width past the box's
		// right edge.
		c.setPosition(100, playNowButton.getY() + playNowButton.getHeight()/2 - c.getHeight()/2);
		c.addListener(new HideFullCheckListener(this, game, c));
		Label l = new Label("Ẩn bàn full", new Label.LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
		l.setPosition(c.getX() + c.getWidth() *3/2, playNowButton.getY() + playNowButton.getHeight()/2 - l.getHeight()/2);
		
		// Restores the box from the shared flag; setChecked does not call ClickListener.clicked,
		// so nothing is sent.
		c.setChecked(PokerTable.getInstance().hasSeated);
		l.addListener(new HideFullLabelListener(this, game,c));
		addActor(c);
		addActor(l);
		addActor(popupLayer);
	}

	@Override
	public void draw() {
		getBatch().begin();
		bottomBar.draw(getBatch());
		topBanner.draw(getBatch());
		// Drawn at 0.2 alpha in the same pass as the bars, under all actors.
		centerGlow.draw(getBatch(),0.2f);
		
		getBatch().end();
		super.draw();
		
	}

	// the name the packet handler calls it by
	public void setRoom(ArrayList<LayoutStats> tables) {
		setTableList(tables);
	}

	public void setTableList(ArrayList<LayoutStats> tables) {
		ArrayList<LayoutStats> filterTables = new ArrayList<LayoutStats>();
		// Example: columns [100, 200, 100] with level 100 keeps two rows; with 500 none match.
		if (selectedLevel != -1) {
			for (int i = 0; i < tables.size(); i++){
				if (tables.get(i).columns == selectedLevel){
					filterTables.add(tables.get(i));
				}
			}
			// No matches drops the filter: every table is shown, selectedLevel returns to -1 and
			// the button label resets.
			if (filterTables.isEmpty()) {
				filterTables.addAll(tables);
				selectedLevel = -1;
				chooseLevelButton.setText("CHỌN MỨC CƯỢC");
			}

		} else
			filterTables.addAll(tables);
		// Null on the first call; afterwards the old pane is detached so panes do not pile up.
		if (tableScroll != null)
			tableScroll.remove();
		Table scrollContent = new Table();
		// 2 is Align.top, so a short list starts at the pane's top.
		scrollContent.align(2);
		// Advances only for added rows, so stripes stay alternating when full tables are skipped.
		int row = 0;
		try {
			for (int i = 0; i < filterTables.size(); i++) {
				LayoutStats info = filterTables.get(i);
				// skip full tables when "hide full" is checked
				if (PokerTable.getInstance().hasSeated
						&& info.width == info.height) {
					// Skipped when hasSeated is set and width equals height; row is not advanced.
					continue;
				}

				scrollContent.row();

				Group items = new Group();
				TextButton bar = new TextButton("",
						buttonStyles[row++ % 2]);
				bar.setName(i + "");
				// Clicks reach this through the bar, since the labels laid over it are
				// untouchable.
				bar.addListener(new TableRowListener(this, info));
				items.addActor(bar);
				items.setSize(bar.getWidth(), bar.getHeight());
				Label bet = null;
				// For gameType 9, bet is assigned only for index 0, or for index 1 with height 4
				// or 2. Any other combination falls back to the plain bet label.
				if (context.game.gameType == 9) {
					if (info.index == 0)
						bet = new Label( PokerTable.formatChipsShort((long)info.columns)
								+ " Tập sự", GameAssets.getInstance().gameSkin);

					if (info.index == 1 && info.height == 4)
						bet = new Label( PokerTable.formatChipsShort((long)info.columns)
								+ " Nâng cao", GameAssets.getInstance().gameSkin);
					if (info.index == 1 && info.height == 2)
						bet = new Label(PokerTable.formatChipsShort((long)info.columns) + " Solo - NC",
								GameAssets.getInstance().gameSkin);
					if (bet == null)
						bet = new Label(PokerTable.formatChipsShort((long)info.columns) + "", GameAssets.getInstance().gameSkin);
					// For gameType 9 the label sits 20 px further left than in the other branch.
					bet.setPosition(Display.width * 0.07f - 20, Display.height * 0.03f);
				} else {
					bet = new Label(PokerTable.formatChipsShort((long)info.columns) + "", GameAssets.getInstance().gameSkin);
					bet.setPosition(Display.width * 0.07f, Display.height * 0.03f);
				}
				bet.setTouchable(Touchable.disabled);
				bet.setAlignment(1);
				
				items.addActor(bet);
				// Shows rows, the amount TableRowListener compares with the dealer's chips.
				Label need = new Label(PokerTable.formatChipsShort((long)info.rows)+ "", GameAssets.getInstance().gameSkin);
				need.setTouchable(Touchable.disabled);
				need.setWidth(180);
				need.setPosition(190, Display.height * 0.03f);
				need.setAlignment(1);
				bet.setAlignment(1);
				items.addActor(need);

				// Built from the same width and height the hide-full test compares.
				ProgressBarWidget progressBar = new ProgressBarWidget(
						info.width, info.height);
				progressBar.setPosition(Display.width * 0.44f, items.getHeight() / 2);
				items.addActor(progressBar);
				Label status = new Label("Tình trạng", GameAssets.getInstance().gameSkin);
				status.setTouchable(Touchable.disabled);
				status.setPosition(Display.width * 0.77f, Display.height * 0.03f);
				status.setAlignment(1);
				items.addActor(status);
				// depth 1 takes priority: "KHÓA" in blue whatever y is; otherwise y 0 gives "Đang
				// chơi", anything else "Chưa chơi".
				if (info.depth == 1)
				{
					status.setText(
							"KHÓA");
					status.setColor(PokerColors.blueColor);
				} else if (info.y == 0) {
					status.setText("Đang chơi");
				} else {
					status.setText("Chưa chơi");
				}
				scrollContent.add(items);
			}
		} catch (Exception e) {
			// A throwing row ends the loop; the pane still shows rows added before it.
			e.printStackTrace();
		}
		tableScroll = new ScrollPane(scrollContent, GameAssets.getInstance().gameSkin);

		tableScroll.setScrollingDisabled(true, false);
		tableScroll.setSize(Display.width, listHeight);
		tableScroll.setPosition(Display.width / 2 - tableScroll.getWidth()
				/ 2, panelY + 10);
		addActor(tableScroll);

		// A fresh dropdown each call, centred on chooseLevelButton and resting on its top edge.
		betDropdown = new ChoicePopup(this);
		betDropdown.setPosition(
				chooseLevelButton.getX()
						+ chooseLevelButton.getWidth()
						/ 2
						- betDropdown.getBackgroundWidth()
						/ 2,
					chooseLevelButton.getY() + chooseLevelButton.getHeight());
		betDropdown.setVisible(false);
		addActor(betDropdown);

		// Built from the unfiltered tables so every level stays selectable; [100, 200, 100] gives
		// [-1, 100, 200].
		ArrayList<Integer> columns = new ArrayList<Integer>();
		columns.add(-1);
		for (int i = 0; i < tables.size(); i++)
			if (!columns.contains(tables.get(i).columns))
				columns.add(tables.get(i).columns);

		betDropdown.show(columns, selectedLevel);

	}

	public void setSelectedLevel(int level) {
		// Takes effect only when setTableList next runs; the rows on screen stay as they are.
		selectedLevel = level;
		
		if (level == -1){
			chooseLevelButton.setText("CHỌN MỨC CƯỢC");
		} else {
			chooseLevelButton.setText(""+PokerTable.formatMoney(level));
		}
		
		context.loginPanel.show();
		PacketSender.sendEmptyI();
	}
}
