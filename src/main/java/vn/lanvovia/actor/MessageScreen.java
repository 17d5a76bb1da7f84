/*
 * A player seat that shows a short text message over the avatar. On seats other than 0 it adds a
 * confirm button handled by ConfirmButton. showMessage3 enlarges the label font and posts a
 * ShowMessageRunnable, which bounces the text into place and hides it after a pause. animateCards
 * posts a MoveCardsRunnable that slides new cards into their slots. onGameAction shows the spinner
 * for outcomes 1 and 5 and plays sounds only on seat 0. clearSeat hides the label and button and
 * resets clicked.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;
import vn.lanvovia.utils.MyButton;

public class MessageScreen extends PlayerSeat {

    /**
     * Set to true by ConfirmButton on a click and reset to false in clearSeat.
     */
    public boolean clicked;
    /**
     * ShowMessageRunnable and HideMessageRunnable set its text, animate it and hide it.
     */
    public Label messageLabel = new Label("", new Label.LabelStyle(GameAssets.getInstance().numberFont1, Color.WHITE));
    /**
     * Stays null on seat 0, because it is only created for other seats. clearSeat checks for that.
     */
    public MyButton actionButton;

    public MessageScreen(int seatType, BaseTable table) {
        super(seatType, table);

        this.messageLabel.setWidth(this.avatarBg.getWidth());
        // The label spans the avatar width, and alignment 1 is libGDX's Align.center, so the text
        // is centred over the avatar.
        this.messageLabel.setAlignment(1);
        this.messageLabel.setTouchable(Touchable.disabled);
        this.messageLabel.setVisible(false);
        this.addActor(this.messageLabel);

        if (seatType != 0) {
            this.actionButton = new ConfirmButton(this,
                    GameAssets.getInstance().atlas.findRegion("button"),
                    "X\u00e9t", GameAssets.getInstance().buttonFont, Color.WHITE, table);
            this.actionButton.setWidth(100f);
            // The 100-pixel button is centred on the seat's origin, running from x -50 to 50.
            this.actionButton.setPosition(-50f, 0f);
            this.addActor(this.actionButton);
        }
    }

    @Override
    public void onChipsChanged(int cardCount, boolean isDealer) {
        super.onChipsChanged(cardCount, isDealer);
        dealCard(this.cardGroup, cardCount, true, isDealer, false);
    }

    @Override
    public void animateCards(int[] cardIds) {
        Gdx.app.postRunnable(new MoveCardsRunnable(this, cardIds));
    }

    @Override
    protected void createCardGroup() {
        if (seatType == 0) {
            cardGroup = new SlotGrid(1, 200, true, 5, false, true, table.context.assets);
        } else {
            cardGroup = new SlotGrid(1, 150, true, 5, false, false, table.context.assets);
        }
    }

    @Override
    protected void layoutExtra() {
        super.layoutExtra();
        this.betLabel.setVisible(false);
        this.cardGroup.setPosition(-Card.getCardWidth() * (0.44f) / 2, -30f);
        // Every seat type from 0 to 5 gets the same grid settings. Other seat types skip
        // configure.
        switch (seatType) {
            case 0:
                this.cardGroup.configure(0, 200, true);
                break;
            case 1:
                this.cardGroup.configure(0, 200, true);
                break;
            case 2:
                this.cardGroup.configure(0, 200, true);
                break;
            case 3:
                this.cardGroup.configure(0, 200, true);
                break;
            case 4:
                this.cardGroup.configure(0, 200, true);
                break;
            case 5:
                this.cardGroup.configure(0, 200, true);
                break;
        }

    }

    public void showMessage3(String message) {
        // The font scale is set on the caller's thread before the text change is posted.
        this.messageLabel.setFontScale(1.2f);
        Gdx.app.postRunnable(new ShowMessageRunnable(this, message));
    }

    @Override
    public void onGameAction(int amount) {

        // Amounts 0, 2, 3 and 4 play the lose sound and 1 and 5 the win sound, both only on seat
        // 0. Amounts outside 0 to 5 do nothing.
        switch (amount) {
            case 0:
                if (this.seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                }
                break;
            case 1:
                this.spinImage.setVisible(true);
                if (this.seatType == 0) {
                    PokerTable.getInstance().playWinSound();
                }
                break;
            case 2:
                if (this.seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                }
                break;
            case 3:
                if (this.seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                }
                break;
            case 4:
                if (this.seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                }
                break;
            case 5:
                this.spinImage.setVisible(true);
                if (this.seatType == 0) {
                    PokerTable.getInstance().playWinSound();
                }
                break;
        }
    }

    @Override
    public void clearSeat() {
        super.clearSeat();
        if (this.messageLabel != null) {
            this.messageLabel.setVisible(false);
        }

        if (this.actionButton != null) {
            this.actionButton.setVisible(false);
        }

        this.clicked = false;
    }


}
