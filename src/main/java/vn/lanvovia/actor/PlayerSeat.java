/*
 * Builds and drives one seat of a card table as a scene2d Group. The constructor creates the
 * avatar, labels, icons, timer pie, chip badge and card grid, lays them out around the seat origin
 * and adds them in a fixed drawing order, then resetSeat hides them all. applyConfig fills the
 * seat from a DisplayConfig, and resetSeat and clearSeat empty it again. Many visual updates are
 * handed to Gdx.app.postRunnable so they run on the render thread, while act advances the turn
 * timer each frame. The short methods near the end forward the names other screens use onto these
 * methods, so several names share one flag or widget.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.model.DisplayConfig;
import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.result.chat.BetBadge;
import vn.lanvovia.result.chat.ChatBubble;
import vn.lanvovia.result.chat.PieSliceImage;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.Card2;
import vn.lanvovia.table.CardLayout;
import vn.lanvovia.table.SlotGrid;
import vn.lanvovia.utils.MyButton;
import vn.lanvovia.utils.RTL;

/**
 * A player's seat at the table: avatar, name, money, countdown timer and cards.
 */

public class PlayerSeat extends Group {

	public Image image;

	public Image avatarBg;

	public Image avatarImage;
	
	public Image extraImage;
	
	public Label extraLabel;
	
	/**
	 * Set together with the master icon by setMasterVisible; while true, applyConfig leaves the
	 * ready icon as it is.
	 */
	protected boolean boundFlag;
	
	/**
	 * Mirrors the ready icon's visibility through setReadyVisible, so isReady matches what is
	 * drawn.
	 */
	private boolean readyFlag;
	/**
	 * turnFlag is what isTurnActive, isEmpty, hasCards and isVisibleSeat read; countingDown makes
	 * act show the timer pie and advance it.
	 */
	protected boolean turnFlag;
	protected boolean countingDown;
	/**
	 * Written by setTurnFlag, applyConfig and resetSeat; read back through isTurnFlagAlt and
	 * isOccupied.
	 */
	private boolean turnFlagAlt;
	public Image avatarOverlay;
	public Image masterIcon;
	
	public Image readyIcon;
	
	private PieSliceImage timerWidget;

	Label bottomLabel;
	Label topLabel;
	public Label betLabel;
	public Label nameLabel;
	public Label moneyLabel;
	protected Image emptySeatImage;
	
	protected Image actionImage;
	
	private ChatBubble chatBubble;

	public int[] selectedCard;
	
	protected BaseTable table;
	
	public BetBadge chipWidget;
	
	public Image crownImage;
	
	public CardLayout  handGroup;
	
	public int[][] cardTable = null;
	
	/**
	 * The chip badge position captured at the end of construction, after layoutExtra has placed
	 * the badge.
	 */
	protected float chipX, chipY;
	public int cardCount;
	public int timeLeft = 0;

	/**
	 * The last value given to setChips or taken from applyConfig; setChips compares the new value
	 * against it to choose the + or - bubble.
	 */
	private int chips;
	public int seatIndex;
	
	public Group container; 
	

	public PlayerSeat(int seatIndex, BaseTable table) {
		this.setPosition(table.seatPositions[seatIndex].x,
				table.seatPositions[seatIndex].y);
		// The seat index doubles as the seat type, and it must be set before createCardGroup
		// below, which picks the grid configuration from it.
		setSeatType(seatIndex);
		this.table = table;
		this.seatIndex = seatIndex;
		avatarImage = new Image(
				GameAssets.getInstance().cardAtlas.findRegion("men_head1"));
		avatarImage.setTouchable(Touchable.disabled);
		avatarBg = new Image(
				GameAssets.getInstance().cardAtlas.findRegion("ava_bg"));
		// A square avatar whose side is the background's width.
		avatarImage.setSize(avatarBg.getWidth(), avatarBg.getWidth());
		
		// The avatar background is the tappable part of the seat; its listener receives both the
		// seat and the table.
		avatarBg.addListener(new ScreenClickListener(this, table));
		
		inviteButton = new BackButton(this,  
				GameAssets.getInstance().cardAtlas.findRegion("invite"), table);
		
		clickHighlight = new Image(GameAssets.getInstance().cardAtlas
				.findRegion("bkg_click_avatar"));
		clickHighlight.setVisible(false);
		
		
		kickButton = new KickButton(this,new NinePatch(GameAssets.getInstance().cardAtlas
				.findRegion("button"), 20, 20, 20, 20),
				"Đuổi", GameAssets.getInstance().defaultFont, Color.WHITE,
				0.7f);
		kickButton.setSize(100, 50);
		infoButton = new InfoButton(this, new NinePatch(GameAssets
				.getInstance().cardAtlas.findRegion("button"), 20, 20, 20,
				20), "Thông tin", GameAssets.getInstance().defaultFont,
				Color.WHITE, 0.7f);
		infoButton.setSize(100, 50);

		

		masterIcon = new Image(
				GameAssets.getInstance().cardAtlas.findRegion("master"));
		
		masterIcon.setTouchable(Touchable.disabled);

		readyIcon = new Image(
				GameAssets.getInstance().cardAtlas.findRegion("ready"));
readyIcon.setTouchable(Touchable.disabled);

		timerWidget = new PieSliceImage(
				GameAssets.getInstance().cardAtlas.findRegion("time"),
				new PolygonSpriteBatch());
		timerWidget.setTouchable(Touchable.disabled);

		Label.LabelStyle font = new Label.LabelStyle(
				GameAssets.getInstance().defaultFont, Color.WHITE);
		
		bottomLabel = new Label("", font);
		bottomLabel.setWidth(avatarBg.getWidth());
		bottomLabel.setAlignment(1);
		bottomLabel.setFontScale(0.7f);
		bottomLabel.setTouchable(Touchable.disabled);
		topLabel = new Label("", font);
		topLabel.setWidth(avatarBg.getWidth());
		topLabel.setAlignment(1);
		topLabel.setFontScale(0.7f);
		topLabel.setTouchable(Touchable.disabled);

		// Runs after this.table is assigned, because createCardGroup reads table.context.
		createCardGroup();
		// cardsView and avatar alias cardGroup. hand copies whatever secondCardGroup holds at this
		// moment, so a createCardGroup override must assign secondCardGroup for hand to see it.
		cardsView = avatar = cardGroup;
		hand = secondCardGroup;

		Label.LabelStyle betFont = new Label.LabelStyle(
				GameAssets.getInstance().defaultFont, Color.WHITE);
		betFont.background = new TextureRegionDrawable(GameAssets.getInstance().cardAtlas.findRegion("texttypecard"));
		betLabel = new Label("", betFont);
		// The two extra label names refer to this same betLabel object.
		cardCountLabel = scoreLabel = betLabel;
		betLabel.setFontScale(0.7f);
		betLabel.setTouchable(Touchable.disabled);
		// 44% of a card width minus 4 px, by 17 px: a 100 px card would give a 40 x 17 label.
		betLabel.setSize(Card.getCardWidth() * 0.44f - 4, 17);
		betLabel.setAlignment(1);
		
		rotorImage = new Image(
				GameAssets.getInstance().cardAtlas.findRegion("xepxong"));
		rotorImage.setOrigin(rotorImage.getWidth() / 2, rotorImage.getHeight() / 2);
		rotorImage.setTouchable(Touchable.disabled);
		rotorImage.setScale(0.7f);
		
		
		// Runs after rotorImage exists, since all it does is toggle that image; code 0 hides it.
		setEmptySeat(0);


		nameLabel = new Label("", new Label.LabelStyle(
				GameAssets.getInstance().numberFont1, Color.WHITE));
		moneyLabel = new Label("", new Label.LabelStyle(
				GameAssets.getInstance().numberFont2, Color.WHITE));
		moneyLabel.setFontScale(0.8f);
		
		nameLabel.setFontScale(0.8f);
		nameLabel.setWidth(avatarBg.getWidth());
		moneyLabel.setWidth(avatarBg.getWidth());
		nameLabel.setAlignment(1);
		moneyLabel.setAlignment(1);
		nameLabel.setTouchable(Touchable.disabled);
		moneyLabel.setTouchable(Touchable.disabled);
		
		emptySeatImage = new Image(GameAssets.getInstance().actionIcons[0]);
		emptySeatImage.setTouchable(Touchable.disabled);
		
		
		spinImage = new Image(
				GameAssets.getInstance().cardAtlas.findRegion("xoay"));
		// Ten full turns every 30 seconds, which is 120 degrees per second, repeated forever; the
		// action keeps running even while the image is hidden.
		spinImage.addAction(Actions.forever(Actions.rotateBy(3600f, 30f)));
		spinImage.setTouchable(Touchable.disabled);
		spinImage.setOrigin(spinImage.getWidth()/2,spinImage.getHeight()/2);
		actionImage = new Image(GameAssets.getInstance().rankIcons[0]);
		actionImage.setTouchable(Touchable.disabled);
		
		chatBubble = new ChatBubble();
		
		chipWidget = new BetBadge();
		
        crownImage = new Image(GameAssets.getInstance().sapchiRegion);
		crownImage.setOrigin(crownImage.getWidth()/2,crownImage.getHeight()/2);
		crownImage.setScale(0.7f);

		// Coordinates from here on are relative to the seat origin: the avatar is centred on x 0,
		// and its background is centred vertically around it.
		avatarImage.setPosition(-avatarImage.getWidth() / 2, 0);
		avatarBg.setPosition(-avatarBg.getWidth() / 2,
				-(avatarBg.getHeight() - avatarImage.getHeight()) / 2);
		// bottomLabel sits 10 px below the background's top edge, and topLabel 10 px above its
		// bottom edge.
		bottomLabel.setPosition(avatarBg.getX(), avatarBg.getY() +avatarBg.getHeight() -10);
		topLabel.setPosition(avatarBg.getX(), avatarBg.getY() + 10);
		// The ready icon is centred on the background's top-right corner, using the master icon's
		// size for the offset; the master icon is centred horizontally, 7 px below the top edge.
		readyIcon.setPosition(avatarBg.getX() + avatarBg.getWidth()
				- masterIcon.getWidth() / 2,
				avatarBg.getY() + avatarBg.getHeight() - masterIcon.getHeight() / 2);
		masterIcon.setPosition(avatarBg.getX() + avatarBg.getWidth() /2
				- masterIcon.getWidth() / 2,
				avatarBg.getY() + avatarBg.getHeight() -7);
		timerWidget.setPosition(
				avatarBg.getX() + avatarBg.getWidth() / 2
						- timerWidget.getWidth() / 2,
				avatarBg.getY() + avatarBg.getHeight() / 2
						- timerWidget.getHeight() / 2);
		spinImage.setPosition(-spinImage.getWidth()/2, avatarBg.getHeight()/2-spinImage.getHeight()/2);
		
		emptySeatImage.setPosition(-emptySeatImage.getWidth()/2, -emptySeatImage.getHeight()/2);
		
		clickHighlight.setPosition(avatarBg.getWidth() / 2 - 20,
				avatarBg.getHeight() / 2 - clickHighlight.getHeight() / 2 - 20);
		
		// The kick button sits 22 px right of the highlight in its upper half, and the info button
		// is stacked 5 px below it.
		kickButton.setPosition(clickHighlight.getX()+22, clickHighlight.getY()+clickHighlight.getHeight()/2+5);
		infoButton.setPosition(kickButton.getX(), kickButton.getY()-infoButton.getHeight()-5);

		inviteButton.setPosition(-inviteButton.getWidth() / 2, 0);
		
		chatBubble.setPosition(-chatBubble.getWidth()/2+30,20);
		rotorImage.setPosition(-rotorImage.getWidth()/2, 0);
		
		crownImage.setPosition(-crownImage.getWidth()/2, 20);
		
		// Add order is draw order: later children draw over earlier ones and are hit-tested first.
		addActor(spinImage);
		// Plain seats draw their card grid over the avatar. extraLabel and extraImage are added
		// only if they are non-null once layoutExtra has run.
		if(!(this instanceof BaseTableActor)){
			addActor(avatarBg);
			addActor(avatarImage);

			addActor(topLabel);
			addActor(bottomLabel);
			addActor(timerWidget);
			addActor(inviteButton);
			addActor(masterIcon);
			addActor(readyIcon);
			// layoutExtra is overridable and is called from the constructor, so an override runs
			// before its own class's field initializers.
			layoutExtra();
			
			addActor(cardGroup);
			if(extraLabel!=null)
				addActor(extraLabel);
				// This check is separate from the one above: adding extraImage does not depend on
				// extraLabel.
				if(extraImage!=null)
					addActor(extraImage);
			
		}
		else
		{
			// For BaseTableActor, layoutExtra sets handGroup, so it is called before handGroup is
			// added. Seat 0 adds the hand first so the avatar draws over it; other seats add it
			// last so it draws over the avatar.
			if(seatIndex == 0)
			{
				layoutExtra();
				addActor(handGroup);
				addActor(avatarBg);
				addActor(avatarImage);
				
				addActor(topLabel);
				addActor(bottomLabel);
				addActor(timerWidget);
				addActor(inviteButton);
				addActor(masterIcon);
				addActor(readyIcon);	
				
				
			}else
			{
				addActor(avatarBg);
				addActor(avatarImage);

				addActor(topLabel);
				addActor(bottomLabel);
				addActor(timerWidget);
				addActor(inviteButton);
				addActor(masterIcon);
				addActor(readyIcon);
				layoutExtra();
				
				addActor(handGroup);					
			}
		}
		
		// CardDealerActor seats never get the card-count label; every other seat does.
		if(!(this instanceof CardDealerActor))
		addActor(betLabel);
		addActor(chipWidget);
		
		addActor(rotorImage);
		addActor(emptySeatImage);
		addActor(actionImage);
		addActor(crownImage);
		addActor(moneyLabel);
		addActor(nameLabel);
		
		addActor(chatBubble);
		addActor(clickHighlight);
		
		addActor(kickButton);
		addActor(infoButton);
		// Positioned after every child is added and laid out, 2 px right of and 3 px above the
		// card grid's origin.
		betLabel.setPosition(cardGroup.getX()+2, cardGroup.getY()+3);
		
		chipX = chipWidget.getX();
		chipY = chipWidget.getY();
		// Everything built above starts hidden until applyConfig fills the seat.
		resetSeat();
	}
	
	public int getChips() {
		return chips;
	}

	public void setAvatarGender(byte gender) {
		
		// Gender 0 gets the women's head; every other byte value, negative ones included, gets the
		// men's head.
		if (gender == 0) {
			avatarImage.setDrawable(new TextureRegionDrawable(
					GameAssets.getInstance().cardAtlas.findRegion("women_head1")));
		} else {
			avatarImage.setDrawable(new TextureRegionDrawable(
					GameAssets.getInstance().cardAtlas.findRegion("men_head1")));
		}
	}
	
	private void syncAvatarGender(byte gender) {
		setAvatarGender(gender);
	}
	
	public void setTimeLeft(int timeLeft) {
		// Stores no time: the value goes straight to the chip badge's updateAmount, the same
		// widget that getCardValue, getBet and getTimeLeft read.
		chipWidget.updateAmount(timeLeft);
	}
	
	public void setChips(int value) {
		
		// The delta picks the bubble. With chips at 500, setChips(800) shows "+" with 300
		// shortened and setChips(200) shows "-" with 300; an equal value shows nothing.
		int chipDelta = value - chips;
		if (chipDelta > 0) {

			
			showBubble("+" + PokerTable.formatChipsShort(chipDelta), false);
		} else if (chipDelta < 0) {

			showBubble("-" + PokerTable.formatChipsShort(-chipDelta), true);
		}

		// Stored before the label update is posted, so getChips returns the new value at once
		// while the text changes on the render thread.
		chips = value;
		
		Gdx.app.postRunnable(new ShowScoreRunnable(this, value));
	}


	public void onChipsChanged(int changeAmount, boolean triggersCountdown) {
	}

	public void startCountdown(long timeLeftMs) {
		
		
		// Restarts the count from zero; act then accumulates frame time in elapsed and compares it
		// with the table's turn settings.
		countingDown = true;
		elapsed = 0;
		
	}

	public void showChat(String msg) {
		
		// Empty messages are dropped. Others appear in the bubble immediately, and a runnable is
		// also posted with the message.
		if (!msg.equals("")) {
			chatBubble.showMessage(msg);
			Gdx.app.postRunnable(new SubmitRunnable(this, msg));
		}
	}

	public void setPlayerInfo(String playerName, String displayName) {
		
		
		
		// The untruncated names are kept, and getName returns playerName.
		this.playerName = playerName;
		this.displayName = displayName;
		
		
		String name = displayName;

		// Names over 10 characters keep their first 10 plus two dots, so "abcdefghijkl" becomes
		// "abcdefghij.."; names of 10 or fewer pass unchanged.
		if (displayName.length() > 10) {
			name = displayName.substring(0, 10) + "..";
		}

		Gdx.app.postRunnable(new SetTextTask(this, name));
	}
	
	/**
	 * Code 2 shows the rotor image, 0 and 1 hide it, and any other code leaves it as it was.
	 */
	public void setEmptySeat(int code) {
		if(code==0)
		{
			rotorImage.setVisible(false);
		}else if(code==1)
		{
			rotorImage.setVisible(false);

		}else if(code==2)
		{
			rotorImage.setVisible(true);

		}
	}

	public int[] getCardCountValues() {
			return null;
	}

	public void showBubble(String message, boolean negative) {
		// The negative flag is passed on to ResultBannerRunnable; nothing is drawn until the
		// render thread runs it.
		Gdx.app.postRunnable(new ResultBannerRunnable(this, negative, message));
	}

	public void onCardsSorted(int[] values) {
	}

	/**
	 * Maps the config onto the seat: level is the gender byte, title and subtitle are the names,
	 * spacing is the chips, locked is the master icon, dirty is the ready icon, enabled is the
	 * invite button and offset is the seat index.
	 */
	public void applyConfig(DisplayConfig cfg) {
		avatarBg.setVisible(true);
		avatarImage.setVisible(true);
		topLabel.setVisible(true);
		infoButton.setVisible(false);
		kickButton.setVisible(false);
		crownImage.setVisible(false);
		setTimeLeft(0);
		gender  = cfg.level;
		syncAvatarGender(cfg.level);
		setPlayerInfo(cfg.title, cfg.subtitle);
		bottomLabel.setVisible(true);
		emptySeatImage.setVisible(false);
		// Chips are assigned directly rather than through setChips, so filling a seat shows no +
		// or - bubble.
		chips  = cfg.spacing;
		bottomLabel.setText(PokerTable.formatChipsShort(chips)+"");
		setMasterVisible(cfg.locked);
		// setMasterVisible just above has already updated boundFlag, so a seat whose config sets
		// locked never gets its ready icon from the config.
		if(!isBoundFlag())
		setReadyVisible(cfg.dirty);
		
		setInviteVisible(cfg.enabled);
		clickHighlight.setVisible(false);
		
		// seatIndex changes here, but seatType and the layout keep the values chosen in the
		// constructor.
		seatIndex = cfg.offset;
		setTurnActive(true);
		cardGroup.clearSelected();
		playAction(0);
		turnFlag = true;
		turnFlagAlt = false;
		spinImage.setVisible(false);
		actionImage.setVisible(false);
		moneyLabel.setVisible(false);
		nameLabel.setVisible(false);
		Gdx.app.postRunnable(new HideBannersRunnable(this));
	}

	/**
	 * Actions 0 and 2 to 4 mark every card selected and play the losing sound. Actions 1 and 5
	 * show the spinner and play the winning sound, and 1 also deselects the cards. Only 0, 1 and 5
	 * pick an icon, rankIcons[3], [1] and [0] in that order. Sounds play only for seat type 0, and
	 * other action values only queue the delayed runnables below.
	 */
	public void onGameAction(int action) {

		int actionCode = -1;

		switch (action) {
		case 0: {
		
			actionCode = 3;
			if (seatType == 0) {
				PokerTable.getInstance().playLoseSound();
			}
			cardGroup.setAllSelected(true);
			break;
			
		}
		case 1: {
			spinImage.setVisible(true);
			if (seatType == 0) {
				PokerTable.getInstance().playWinSound();
			}
			cardGroup.setAllSelected(false);
			actionCode = 1;
			break;
			
		} 
		case 2:
		case 3:
		case 4: {
			
			if (seatType == 0) {
				PokerTable.getInstance().playLoseSound();
			}
			cardGroup.setAllSelected(true);
			break;
			
		}
		case 5: {
			spinImage.setVisible(true);
			if (seatType == 0) {
				PokerTable.getInstance().playWinSound();
			}
			actionCode = 0;
			break;
			
		}
		
					}

		// The icon is scaled to 70% of its region and centred on the avatar: a 100 x 60 region
		// becomes 70 x 42, placed at x -35.
		if (actionCode >= 0) {
			
			TextureRegionDrawable drawable = new TextureRegionDrawable(
					GameAssets.getInstance().rankIcons[actionCode]);
			actionImage.setDrawable(drawable);
			actionImage.setSize(drawable.getRegion().getRegionWidth()*0.7f, drawable.getRegion().getRegionHeight()*0.7f);
			actionImage.setOrigin(actionImage.getWidth()/2, actionImage.getHeight()/2);
			actionImage.setPosition(-actionImage.getWidth()/2, avatarBg.getHeight()/2-actionImage.getHeight()/2);
			actionImage.setVisible(true);
		}
		
		// Both delayed runnables are queued on every call, even when no icon or spinner was shown:
		// the spinner's after 10 s and the icon's after 1.5 s.
		spinImage.addAction(Actions.sequence(Actions.delay(10f), Actions.run(new HideActorRunnable(this))));
		actionImage.addAction(Actions.sequence(Actions.delay(1.5f), Actions.run(new HideOverlayRunnable(this))));
	
	}

	public void dealCard(SlotGrid grp, int value, boolean animated, boolean visible,
			boolean sort) {
		
		// The value is added to grp's selection first so findSlot can locate it; if it is not
		// found, the slot at index selectedCount - 1 is used.
		grp.addSelected(value);
		
		// Sorting always reads and writes cardGroup, not grp, and the sorted order is written back
		// only for seat type 0.
		if(sort)
		{
			int[] oldSelection = cardGroup.getSortedSelectedIds();
			
			int[] newSelection = RTL.sort(oldSelection);
		
			
			if(seatType == 0)
			{
				cardGroup.setSelectedIds(newSelection);
			}
		}
		
		
		Card inst = grp.findSlot(value);

		if (inst == null) {
			inst = grp.getSlot(grp.getSelectedCount() - 1);
		}
		
		
		inst.setVisible(true);

		// The card is made visible either way; an animated deal also posts a MoveActorRunnable for
		// it.
		if (animated) {
			Gdx.app.postRunnable(new MoveActorRunnable(this, inst, grp));
		} else {
			inst.setVisible(true);
		}
	}
	
	
	/**
	 * The card keeps its on-screen start and slides to its new slot over PokerConstants.scale
	 * seconds. With x 40 in the old grid, the seat at 300 and the new grid at 500, it starts at
	 * -160 in the new grid and moves to its slot.
	 */
	public void moveCard(SlotGrid grpFrom, SlotGrid grpTo, int value, boolean animated) {
		

		Card inst = grpFrom.findSlot(value);

		// An empty source grid ends the move with nothing changed.
		if (grpFrom.getSelectedCount() == 0) {
			return;
		}

		if (inst == null) {
			inst = grpFrom.getSlot(0);
		}

		// The start point is read before the selection moves, so it reflects where the card was.
		float startX = inst.getX() + getX();
		float startY = inst.getY() + getY();
		

		grpFrom.removeSelected(value);
		grpTo.addSelected(value);
		
		
		inst = grpTo.findSlot(value);

		if (inst == null) {
			inst = grpTo.getSlot(grpTo.getSelectedCount() - 1);
		}

		float targetX = startX - inst.getParent().getX();
		float targetY = startY - inst.getParent().getY();

		float currentX = inst.getX();
		float currentY = inst.getY();
		inst.setPosition(targetX, targetY);
		inst.addAction(Actions.moveTo(currentX, currentY, PokerConstants.scale));
	}
	
	/**
	 * The same start-and-slide as moveCard, for CardLayout and Card2, using removeValue, addValue
	 * and size().
	 */
	public void moveCardGroup(CardLayout grpFrom, CardLayout grpTo, int value, boolean animated) {
		

		Card2 inst = grpFrom.findCard(value);

		if (grpFrom.size() == 0) {
			return;
		}

		if (inst == null) {
			inst = grpFrom.getCard(0);
		}

		float startX = inst.getX() + getX();
		float startY = inst.getY() + getY();

		grpFrom.removeValue(value);
		grpTo.addValue(value);
		

		inst = grpTo.findCard(value);

		if (inst == null) {
			inst = grpTo.getCard(grpTo.size() - 1);
		}

		float targetX = startX - inst.getParent().getX();
		float targetY = startY - inst.getParent().getY();

		float currentX = inst.getX();
		float currentY = inst.getY();
		inst.setPosition(targetX, targetY);
		inst.addAction(Actions.moveTo(currentX, currentY, PokerConstants.scale));
	}
	
	
	

	public void playAction(int state) {

		

		// State 0 clears the card selection and posts a text reset; any other state, negative ones
		// included, is posted for display.
		if (state == 0) {
			cardGroup.clearSelected();
			Gdx.app.postRunnable(new ResetTextRunnable(this));

		} else {
			Gdx.app.postRunnable(new ShowTextRunnable(this, state));
		}
		
		
	}

	public int[] getCardValues() {
		return null;
	}

	public void setInviteVisible(boolean visible) {
		inviteButton.setVisible(visible);
	}

	/**
	 * Hides every widget, zeroes the chip badge, blanks the names and clears all grids. clearSeat
	 * runs last and leaves cardGroup visible.
	 */
	public void resetSeat() {
		crownImage.setVisible(false);
		avatarBg.setVisible(false);
		timerWidget.setVisible(false);
		setPlayerInfo("", "");
		
		bottomLabel.setVisible(false);
		emptySeatImage.setVisible(false);
		topLabel.setVisible(false);
		masterIcon.setVisible(false);
		readyIcon.setVisible(false);
		avatarImage.setVisible(false);
		spinImage.setVisible(false);
		actionImage.setVisible(false);
		emptySeatImage.setVisible(false);
		infoButton.setVisible(false);
		kickButton.setVisible(false);
	
		clickHighlight.setVisible(false);
		chipWidget.updateAmount(0);
		
		chatBubble.setVisible(false);
		setTurnActive(false);
		cardGroup.clearSelected();
		playAction(0);
		turnFlagAlt = false;
		cardGroup.setAllSelected(false);
		cardGroup.clearSelected();
		setMasterVisible(false);
		setReadyVisible(false);
		
		setTimeLeft(0);
		// Skipped while extraCardGroups is null.
		if(extraCardGroups!=null)
		{
			for(int i=0;i<extraCardGroups.length;i++)
			{
				extraCardGroups[i].setAllSelected(false);
				extraCardGroups[i].clearSelected();
		
			}
		}
		clearSeat();

	}

	public void setSeatType(int type) {
		this.seatType = type;
	}

	public void showAction(int action) {
		// Only actions 0 through 8 are posted; any other value is ignored.
		if (action >= 0 && action <= 8) {
			Gdx.app.postRunnable(new ShowAvatarRunnable(this, action));
		}
	}
	
	public void showMessage(String msg){
		Gdx.app.postRunnable(new ShowTimedTextRunnable(this, msg));
	}

	public void setMasterVisible(boolean visible) {
		// The master icon and boundFlag always change together, and applyConfig reads boundFlag to
		// decide whether to touch the ready icon.
		boundFlag = visible;
		masterIcon.setVisible(visible);
	}
	

	public boolean isReady() {
		return readyFlag;
	}

	public void setReadyVisible(boolean visible) {
		readyFlag = visible;
		readyIcon.setVisible(visible);
	}

	public boolean isTurnFlagAlt() {
		return turnFlagAlt;
	}

	public void setTurnFlag(boolean flag) {
		// Writes turnFlagAlt, not turnFlag.
		turnFlagAlt = flag;
	}

	public boolean isBoundFlag() {
		return boundFlag;
	}

	public void onPass(int state) {
		
		
	}

	public void onTimeout(int state) {
		
	}

	public void setCountingDown(boolean active) {
		
		
		// Turning this off makes the next act reset elapsed, pause the countdown music for seat
		// type 0 and hide the timer.
		countingDown = active;
	}

	public void animateCards(int[] values) {
		// Dealing starts 0.35 s later from cardGroup's own action queue, so it proceeds only while
		// cardGroup is being acted on.
		cardGroup.addAction(Actions.sequence(Actions.delay(0.35f), Actions.run(
				new DealCardsRunnable(this, values))));
	}

	public void clearSeat() {
		
		
	
		// Clears the cards and per-hand markers but leaves the name, chips, avatar and icons;
		// resetSeat calls it after hiding those.
		cardGroup.deselectAll();
		 crownImage.setVisible(false);
		cardGroup.setAllSelected(false);
		cardGroup.clearSelected();
		// a showdown (BettingScreen.showWinnerSeat) hid the cards of all but the seat it showed
		cardGroup.setVisible(true);
		actionImage.setVisible(false);
		spinImage.setVisible(false);
		setCountingDown(false);
		if(avatarOverlay!=null)
			avatarOverlay.setVisible(false);
		// Any exception here, including one from a null secondCardGroup, is swallowed so the
		// remaining widgets are still hidden.
		try {
			secondCardGroup.setAllSelected(false);
			secondCardGroup.clearSelected();
		} catch (Exception e) {
		}
		emptySeatImage.setVisible(false);
		if(extraImage!=null)
		extraImage.setVisible(false);
		if(extraLabel!=null)
		extraLabel.setVisible(false);
		
	}

	protected void setInfoVisible(boolean visible) {
		infoButton.setVisible(visible);
	}

	protected void setKickVisible(boolean visible) {
		kickButton.setVisible(visible);
	}

	public boolean isTurnActive() {
		return turnFlag;
	}

	@Override
	public String getName() {
		return playerName;
	}

	public void hideTimer() {
		// Acts only when the chip badge is visible: it zeroes the amount through setCardValue and
		// posts CenterActorRunnable.
		if(chipWidget.isVisible()){
		setCardValue(0);
		Gdx.app.postRunnable(new CenterActorRunnable(this));
		
		}
	}
	
	/**
	 * Empty here. The constructor calls it before adding the widgets an override may create or
	 * place.
	 */
	protected void layoutExtra(){};
	
	protected void createCardGroup(){
            // Seat type 0 and all other types get grids that differ only in the third and sixth
            // arguments.
            if(seatType == 0)
            {
                cardGroup = new SlotGrid(1,550,false,13,false,true, table.context.cardStyle);
            }
            else
            {
                cardGroup = new SlotGrid(1,550,true,13,false,false, table.context.cardStyle);
            }
            
	}

	public void setCardValue(int amount) {
		chipWidget.setAmount(amount);
		
	}

	public void onBet(int amt) {
		
	}

	public void setActionVisible(boolean visible) {
		actionImage.setVisible(visible);
		spinImage.setVisible(visible);
		// Hiding also clears the all-selected state of the cards; showing leaves the cards as they
		// are.
		if(!visible)
		{
			actionImage.setVisible(false);
			spinImage.setVisible(false);
			cardGroup.setAllSelected(false);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (countingDown) {
			timerWidget.setVisible(true);
			// elapsed counts seconds of frame time since the countdown started.
			elapsed += delta;
			if (elapsed < PokerTable.getInstance().turnTimeout) {
				// share of the turn time already used, in percent
				float elapsedPercentage;

				// A zero turnStartTime would divide by zero, so the pie is shown at 1 instead.
				if (table.turnStartTime == 0) {
					elapsedPercentage = 1;
				} else {
					// With turnStartTime 20, elapsed 15 gives 75, which stays in the band above
					// 50; elapsed 16 gives 80 and enters the top band.
					elapsedPercentage = elapsed * 100 / (table.turnStartTime);
				}

				// Above 75 the countdown sound plays for seat type 0 only while table.resetPending
				// is set; each lower band pauses the countdown music for seat type 0.
				if (elapsedPercentage > 75) {
					
					if(seatType == 0 && table.resetPending)
					{PokerTable.getInstance().playCountdown();
					
					}

				} else if (elapsedPercentage > 50) {
					
					if(seatType == 0)
						if(PokerTable.getInstance().countdownMusic!=null)
						
			         PokerTable.getInstance().countdownMusic.pause();
				

				} else if (elapsedPercentage > 25) {

					
					if(seatType == 0)
						if(PokerTable.getInstance().countdownMusic!=null)
						
				         PokerTable.getInstance().countdownMusic.pause();
	
				} else {
					
					if(seatType == 0)
						if(PokerTable.getInstance().countdownMusic!=null)
						
				PokerTable.getInstance().countdownMusic.pause();
				}

				timerWidget.setProgress(elapsedPercentage);
			} 
			// Past turnTimeout the pie keeps its last progress and the music is paused; the timer
			// stays visible until counting stops.
			if(elapsed >= PokerTable.getInstance().turnTimeout)
			{
				
				if(seatType == 0)
					if(PokerTable.getInstance().countdownMusic!=null)
					
			PokerTable.getInstance().countdownMusic.pause();
		
			}
		} else {
			// While not counting, elapsed stays at zero and the pie is hidden.
			elapsed = 0;
			
			if(seatType == 0)
				if(PokerTable.getInstance().countdownMusic!=null)
				
	PokerTable.getInstance().countdownMusic.pause();
	
			timerWidget.setVisible(false);
		}

	}

	private float elapsed = 0;

	String playerName = "";
	public String displayName = "";
	
	/**
	 * Set from the seat index in the constructor. It selects the grid configuration, SeatGroupB's
	 * chip badge layout and which seat plays sounds.
	 */
	public int seatType;
	public MyButton inviteButton;
	public MyButton kickButton;
	public MyButton infoButton;
	public Image rotorImage;
	public byte gender;
	public Image spinImage;
	
	public Card chipStack;
	
	public Image clickHighlight;
	
	public  SlotGrid cardGroup;
	public  SlotGrid[] extraCardGroups;
	public  SlotGrid[] extraCardGroupsAlt;
	
	/**
	 * Read by clearSeat and copied to hand in the constructor; PlayerSeat never creates it.
	 */
	public  SlotGrid secondCardGroup;
	public int[] scoreBuffer = new int[3];
	

	public void showHand(int[] cardValues, boolean faceDown,
			boolean showCount, boolean addSelection) {
		// The count label shows cardValues.length only for face-up hands with showCount set,
		// otherwise it is hidden; five face-up cards with showCount show "5".
		if(faceDown)
			betLabel.setVisible(false);
		else if (!showCount) {

			betLabel.setVisible(false);
		} else {

			betLabel.setVisible(true);
			betLabel.setText(cardValues.length + "");
		}
		
		cardGroup.setItems(cardValues, faceDown, showCount, addSelection);
		
	}

	

	public void setTurnActive(boolean flag) {
			turnFlag = flag;
	}

	public boolean dealt = false;

	
	
	public int getCardValue(){
		return  chipWidget.getAmount();
	}

	// The seat under the names the tables, BettingScreen and the arranging board read it by.
	// The card count label (betLabel)
	public Label cardCountLabel, scoreLabel;
	// The seat's cards (cardGroup): shown, dimmed (setDimmed) and undimmed (reset) by BettingScreen
	public SlotGrid cardsView, avatar;
	// The second grid of the local Liêng seat (HintActor), null elsewhere
	public SlotGrid hand;
	// BadgeActor's hand-type icon
	public Image glowImage;
	// BaseTableActor's hand group, set with handGroup in its layoutExtra
	public CardLayout sideCards;
	// ResultActor's result frame and the group of its three rows
	public Image avatarFrame;
	public Group root;
	// ResultActor's three rows (extraCardGroupsAlt) and the dragged copy of a card (chipStack)
	public SlotGrid[] zones;
	public Card activeSeat;

	public void bindPlayer(DisplayConfig cfg) {
		applyConfig(cfg);
	}

	/**
	 * isEmpty, hasCards and isVisibleSeat all read turnFlag, which applyConfig sets true and
	 * resetSeat sets false; isEmpty returns its negation.
	 */
	public boolean isEmpty() {
		return !isTurnActive();
	}

	public boolean hasCards() {
		return isTurnActive();
	}

	public boolean isVisibleSeat() {
		return isTurnActive();
	}

	// still in the hand being played
	public boolean isOccupied() {
		return isTurnFlagAlt();
	}

	public int getMoney() {
		return getChips();
	}

	public void setMoney(int value) {
		setChips(value);
	}

	/**
	 * getBet and getTimeLeft both return the chip badge amount, the value that setBet and
	 * setTimeLeft update.
	 */
	public int getBet() {
		return getCardValue();
	}

	public int getTimeLeft() {
		return getCardValue();
	}

	public void setBet(int amount) {
		setTimeLeft(amount);
	}

	public void clearBet() {
		hideTimer();
	}

	public void setOwner(boolean owner) {
		setMasterVisible(owner);
	}

	/**
	 * setReady and setWaiting drive the same ready icon and flag.
	 */
	public void setReady(boolean ready) {
		setReadyVisible(ready);
	}

	public void setWaiting(boolean waiting) {
		setReadyVisible(waiting);
	}

	public void setSelected(boolean selected) {
		// Flips countingDown only. elapsed restarts at zero after a frame with counting off, or
		// through startCountdown.
		setCountingDown(selected);
	}

	public void setGrayed(boolean grayed) {
		// Toggles the invite button's visibility.
		setInviteVisible(grayed);
	}

	public void setMarked(boolean marked) {
		setActionVisible(marked);
	}

	public void setAction(int action) {
		showAction(action);
	}

	/**
	 * setState and setRank both route to onGameAction, and setCardCount and setScore both route to
	 * playAction.
	 */
	public void setState(int result) {
		onGameAction(result);
	}

	public void setRank(byte rank) {
		onGameAction(rank);
	}

	public void setCardCount(int count) {
		playAction(count);
	}

	public void setScore(int count) {
		playAction(count);
	}

	public void setHand(int[] values) {
		animateCards(values);
	}

	public void showFloatingText(String message, boolean negative) {
		showBubble(message, negative);
	}

	// A seat that is not enabled cannot be tapped for the owner's kick and info buttons.
	public void setEnabled(boolean enabled) {
		avatarBg.setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
	}
}
