/*
 * Builds a player seat with two card rows: a main row shown at 0.7 scale, and a side row used as
 * the hand. It also has a centered text label and a particle burst. layoutExtra sizes and places
 * both rows by seat type and loads the effect. onChipsChanged and moveCardTo add a card to the
 * screen's row for this seat and hand it to CardFlyRunnable for its deal animation. applySelection
 * moves chosen values from the side row into the main row and fires the effect, and clearSeat
 * empties both rows and hides the label.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.table.listener.SelectAllListener;
import vn.lanvovia.game.table.CardTableScreen;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.Card2;
import vn.lanvovia.table.CardLayout;
import vn.lanvovia.table.SlotGrid;
import vn.lanvovia.utils.ChanLogic;
import vn.lanvovia.utils.RTL;

public class BaseTableActor extends PlayerSeat {
    public CardLayout mainCards;
    /**
     * Holds the last full value list given to applySelection, kept even when no special values
     * came with it; clearSeat resets it to null.
     */
    public int[] pendingIndexes;
    ParticleEffect particleEffect;
    public Label message = new Label("", new Label.LabelStyle(GameAssets.getInstance().numberFont1, Color.WHITE));
    public BaseTableActor(int seat, BaseTable table) {
        super(seat, table);
        // Matching the avatar width lets the centered alignment put text over the avatar. Touch is
        // off so taps reach actors below, and the label stays hidden until showMessage2.
        message.setWidth(avatarBg.getWidth());
        // 1 = centered
        message.setAlignment(1);
        message.setTouchable(Touchable.disabled);
        message.setVisible(false);
        addActor(message);
    }

    @Override
    protected void layoutExtra(){
        super.layoutExtra();
        // Seat types 1 and 3 share one main-row layout (5 slots, 200 wide, raised to y 100) and
        // differ only in whether the side row sits left or right of the avatar. Seat type 2 uses a
        // wider 5-slot main row beside the avatar.
        switch (seatType){
            case 1:
                mainCards = new CardLayout(5, 200, 20, false,false, table.context.skin);
                mainCards.setPosition(-50, 100);
                sideCards = new CardLayout(4, Display.screenWidth /3 - 80, 20, false,false, table.context.skin);
                sideCards.setPosition(-avatarBg.getWidth() /2, -10);
                sideCards.setScale(0.8f);
                break;
            case 2:
                mainCards = new CardLayout(5, Display.screenWidth /3 - 50, 20, false,false, table.context.skin);
                mainCards.setPosition(100, 0);
                sideCards = new CardLayout(4, Display.screenWidth /3 - 80, 20, false,false, table.context.skin);
                sideCards.setPosition(avatarBg.getWidth() /2, -10);
                sideCards.setScale(0.8f);
                break;
            case 3:
                mainCards = new CardLayout(5, 200, 20, false,false, table.context.skin);
                mainCards.setPosition(-50, 100);
                sideCards = new CardLayout(4, Display.screenWidth /3 - 80, 20, false,false, table.context.skin);
                sideCards.setPosition(avatarBg.getWidth() /2, -10);
                sideCards.setScale(0.8f);
                break;
            case 0:
                // Seat type 0 has six main slots and three side cards spread nearly across the
                // screen. Each side card gets a SelectAllListener tied to the table, so the table
                // must be a CardTableScreen here or the cast throws.
                mainCards = new CardLayout(6, Display.screenWidth /3 - 50, 20, false,false, table.context.skin);
                mainCards.setPosition(-200, 20);
                sideCards = new CardLayout(3, Display.screenWidth - 100, 20, false,true, table.context.skin);
                for (int i = 0; i < sideCards.getCardCount(); i++){
                    Card2 c2 = sideCards.getCard(i);
                    c2.addListener(new SelectAllListener((CardTableScreen) table, sideCards, sideCards.getCard(i)));
                    sideCards.setPosition(0, 70);
                }

                break;
        }
        // sideCards doubles as handGroup, so code working on the inherited hand sees this row.
        addActor(sideCards);
        handGroup = sideCards;
        mainCards.setScale(0.7f);
        addActor(mainCards);
        particleEffect = new ParticleEffect();
        // The effect is loaded from the internal particle folder on each layout and only plays
        // after applySelection calls start.
        particleEffect.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
        particleEffect.setPosition(this.getX(), this.getY());
    }

    @Override
    protected void createCardGroup() {
        cardGroup = new SlotGrid(0, 200, false, 0, false, false, table.context.skin);

    }

    @Override
    public void onChipsChanged(int difference, boolean b) {
        super.onChipsChanged(difference, b);
        if (getName().equals(PokerTable.getInstance().dealer.name)) {
            // The changed amount is passed on as the card value to add to this seat's row, picked
            // from the screen's cardGroups by seat type.
            moveCardTo(((CardTableScreen) table).cardGroups[seatType], difference, true, b);
        } else {
            moveCardTo(((CardTableScreen) table).cardGroups[seatType], difference, true, b);

        }
    }

    /**
     * Adds the value to the layout, then looks up its card; if addValue throws or findCard returns
     * null, the last card in the layout is used. The card is hidden first so it never shows in
     * place before its flight. With append true the flight is posted to run on the render thread;
     * otherwise the card found by value is simply shown.
     */
    void moveCardTo(CardLayout cardLayout, int baseIndex3, boolean append, boolean animate) {
        try {
            cardLayout.addValue(baseIndex3);
        } catch (Exception e) {
        }
        Card2 card = cardLayout.findCard(baseIndex3);
        if (card == null) {
            card = cardLayout.getCard(cardLayout.size() - 1);
        }
        card.setVisible(false);

        if (append) {
            Gdx.app.postRunnable(new CardFlyRunnable(this, card, cardLayout, baseIndex3));
        } else {
            cardLayout.findCard(baseIndex3).setVisible(true);
        }
    }

    /**
     * Example: with special {12, 7}, both values leave sideCards, each is added to the main values
     * through RTL.insertArray, and the main row is rebuilt from that list together with all. Null
     * or empty special returns after storing all, with no effect or pulse.
     */
    public void applySelection(int[] special, int[] all) {
        pendingIndexes = all;
        if (special == null || special.length == 0) {
            return;
        }

        for (int i = 0; i < special.length; i++) {
            sideCards.removeValue(special[i]);
        }
        int[] previous = mainCards.getValues();
        for (int i = 0; i < special.length; i++) {
            previous = RTL.insertArray(previous, special[i]);
        }
        mainCards.setValuesWithSpecial(previous, all);
        particleEffect.start();
        // The effect is placed at the last main card in parent coordinates: seat x 300, row x -50
        // and card x 120 give 370.
        particleEffect.setPosition(getX() + mainCards.getX() + mainCards.getCard(mainCards.size() - 1).getX(), getY() + mainCards.getY());
        // The pulse goes from 0.7 to 0.8 and back over 0.4 seconds, ending at the 0.7 scale set in
        // layoutExtra.
        mainCards.addAction(Actions.sequence(Actions.scaleTo(.8f, .8f, .2f), Actions.scaleTo(.7f, .7f, .2f)));
    }

    public void showMessage2(final String text) {
        Gdx.app.postRunnable(new MessageShowRunnable(this, text));
    }

    float elapsed2 = 0;
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        elapsed2 += Gdx.app.getGraphics().getDeltaTime();

        float interval = 1.5f;
        if (elapsed2 > interval) {
            elapsed2 = 0;
        }

        // Drawn after the seat so it appears on top; ParticleEffect.draw with the frame delta also
        // advances the effect.
        particleEffect.draw(batch, Gdx.app.getGraphics().getDeltaTime());
    }

    public void sortCards() {
        // Values are read sorted from the side row, reordered by ChanLogic.sortListCard and
        // written back.
        int sortedCards[] = sideCards.getSortedValues();
        int sortedList[] = ChanLogic.sortListCard(sortedCards);
        sideCards.setValues(sortedList);
    }

    @Override
    public void clearSeat() {
        super.clearSeat();
        // Both rows are emptied and the message hidden so a reused seat starts blank.
        pendingIndexes = null;
        sideCards.clearValues();
        mainCards.clearValues();
        if (message != null) {
            message.setVisible(false);
        }

    }
}
