/*
 * A seat that holds its hand in cardGroup plus three smaller SlotGrids, extraCardGroups, for cards
 * laid out in sets. onChipsChanged and dealCard add a card and post MoveCardTask, which flies it
 * in from the screen centre and then re-lays the grid through PileFlushTask. onTimeout places a
 * card in the first free extra group and records its id in scoreBuffer, which getCardValues reads
 * back; onCardsSorted splits the hand with RTL.getPhom3 into the extra groups and starts the
 * particles that draw renders. layoutExtra creates extraCardGroups, scoreBuffer and particles, so
 * it must run before onTimeout, onCardsSorted, draw or clearSeat.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import vn.lanvovia.Display;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.table.listener.CardSelectListener;
import vn.lanvovia.game.table.PhomTableScreen;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;
import vn.lanvovia.utils.RTL;

public class CardDealerActor extends PlayerSeat {
    /**
     * Set by onCardsSorted and by draw; draw clears it when elapsed3 passes 1.5 seconds.
     */
    public boolean animating;
    /**
     * Six effects created in layoutExtra and drawn every frame while animating is set.
     */
    ParticleEffect[] particles;
    /**
     * Seconds summed from the frame delta in draw; reset to zero once it exceeds 1.5.
     */
    float elapsed3;

    public CardDealerActor(int seat, BaseTable baseTable) {
        super(seat, baseTable);
    }

    @Override
    public void onChipsChanged(int cardId, boolean reveal) {
        super.onChipsChanged(cardId, reveal);
        // The dealer's seat is recognised by its actor name matching PokerTable's dealer name;
        // only then is the last dealCard argument true.
        if (getName().equals(PokerTable.getInstance().dealer.name)) {
            dealCard(this.cardGroup, cardId, true, reveal, true);
        } else {
            dealCard(this.cardGroup, cardId, true, reveal, false);
        }
    }

    @Override
    public void dealCard(SlotGrid slotGrid, int cardId, boolean animate, boolean reveal, boolean isDealer) {
        try {
            // Any exception from addSelected is swallowed; if findSlot then misses the id, the
            // slot at selectedCount - 1 is used, e.g. the third slot when three cards are
            // selected.
            slotGrid.addSelected(cardId);
        } catch (Exception e) {
        }
        Card findSlot = slotGrid.findSlot(cardId);
        if (findSlot == null) {
            findSlot = slotGrid.getSlot(slotGrid.getSelectedCount() - 1);
        }
        findSlot.setVisible(true);
        if (animate) {
            // The fly-in is posted to the render thread; without animate the card only becomes
            // visible in place.
            Gdx.app.postRunnable(new MoveCardTask(this, findSlot, slotGrid));
        } else {
            findSlot.setVisible(true);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    protected void createCardGroup() {
        // Seat type 0 gets a grid nearly as wide as the screen, others a third of it; with a 1280
        // px screen that is 1180 against 376 (1280 / 3 = 426 in integer division, minus 50).
        if (this.seatType == 0) {
            this.cardGroup = new SlotGrid(1, Display.screenWidth - 100, false, 13, false, true, this.table.context.game);
        } else {
            this.cardGroup = new SlotGrid(2, (Display.screenWidth / 3) - 50, true, 13, false, false, this.table.context.game);
        }
    }

    @Override
    public void onCardsSorted(int[] cards) {
        try {
            super.onCardsSorted(cards);
            // Kept so getCardCountValues can return the sorted hand.
            this.selectedCard = cards;
            int[][] phom3 = RTL.getPhom3(cards, null);
            for (int i = 0; i < phom3.length; i++) {
                int length = phom3[i].length;
            }
            // All three extra groups are emptied first, then filled one per set from getPhom3; a
            // fourth set would index past extraCardGroups and throw
            // ArrayIndexOutOfBoundsException, which the catch below prints.
            for (int i2 = 0; i2 < 3; i2++) {
                this.extraCardGroups[i2].clearSelected();
            }
            for (int i3 = 0; i3 < phom3.length; i3++) {
                this.extraCardGroups[i3].setSelectedIds(phom3[i3]);
            }
            // Particles start only when three or more cards were sorted.
            if (cards.length >= 3) {
                this.animating = true;
                for (int i4 = 0; i4 < this.particles.length; i4++) {
                    this.particles[i4].start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void layoutExtra() {
        super.layoutExtra();
        this.betLabel.setVisible(false);
        // scoreBuffer marks an empty extra slot with -1, so all three slots start empty.
        this.extraCardGroups = new SlotGrid[3];
        this.scoreBuffer = new int[3];
        for (int i = 0; i < this.scoreBuffer.length; i++) {
            this.scoreBuffer[i] = -1;
        }
        // Extra groups are 1.5 times the avatar width, e.g. 135 px for a 90 px avatar.
        int width = (((int) this.avatarBg.getWidth()) * 3) / 2;
        for (int i2 = 0; i2 < 3; i2++) {
            this.extraCardGroups[i2] = new SlotGrid(0, width, true, 9, false, false, this.table.context.game);
            // The groups stack downward: with card height H the y of group i is 2H/5 - 20 - i(2H/5
            // - 10), so H = 100 gives 20, -10 and -40.
            this.extraCardGroups[i2].setPosition(((-this.avatarBg.getWidth()) / 2.0f) + 20.0f, ((2.0f * Card.getCardHeight()) / 5.0f) - 20.0f - (i2 * (((2.0f * Card.getCardHeight()) / 5.0f) - 10.0f)));
            this.extraCardGroups[i2].setScale(0.8f);
            addActor(this.extraCardGroups[i2]);
        }
        switch (this.seatType) {
            case 0:
                // Only seat type 0 gets a CardSelectListener on each slot, and the cast requires
                // the table to be a PhomTableScreen.
                this.cardGroup.setPosition((this.avatarBg.getWidth() / 2.0f) + (Card.getCardWidth() / 6.0f), (-Card.getCardHeight()) / 4.0f);
                for (int i3 = 0; i3 < this.cardGroup.getSlotCount(); i3++) {
                    this.cardGroup.getSlot(i3).addListener(new CardSelectListener((PhomTableScreen) this.table, this.cardGroup, this.cardGroup.getSlot(i3)));
                }
                for (int i4 = 0; i4 < 3; i4++) {
                    // Types 0, 2 and 3 move the extra groups left of the avatar with configure
                    // mode 1; type 1 moves them right with mode 2.
                    this.extraCardGroups[i4].setX((-this.avatarBg.getWidth()) + 10.0f);
                    this.extraCardGroups[i4].configure(1, width, true);
                }
                break;
            case 1:
                for (int i5 = 0; i5 < 3; i5++) {
                    this.extraCardGroups[i5].setX((this.avatarBg.getWidth() / 2.0f) - 10.0f);
                    this.extraCardGroups[i5].configure(2, width, true);
                }
                this.cardGroup.setPosition(this.avatarBg.getX() - ((1.2f * Card.getCardWidth()) * 0.44f), this.avatarBg.getY() - 10.0f);
                this.cardGroup.configure(2, (Display.screenWidth / 3) - 70, true);
                break;
            case 2:
                this.cardGroup.setPosition((this.avatarBg.getWidth() / 2.0f) + ((Card.getCardWidth() * 0.44f) / 3.0f) + (-10.0f), -20.0f);
                this.cardGroup.configure(1, (Display.screenWidth / 3) - 70, true);
                for (int i6 = 0; i6 < 3; i6++) {
                    this.extraCardGroups[i6].setX((-this.avatarBg.getWidth()) + 10.0f);
                    this.extraCardGroups[i6].configure(1, width, true);
                }
                break;
            case 3:
                this.cardGroup.setPosition((this.avatarBg.getWidth() / 2.0f) + ((Card.getCardWidth() * 0.44f) / 3.0f) + (-10.0f), -20.0f);
                this.cardGroup.configure(1, (Display.screenWidth / 3) - 70, true);
                for (int i7 = 0; i7 < 3; i7++) {
                    this.extraCardGroups[i7].setX((-this.avatarBg.getWidth()) + 10.0f);
                    this.extraCardGroups[i7].configure(1, width, true);
                }
                break;
        }
        this.particles = new ParticleEffect[6];
        for (int i8 = 0; i8 < this.particles.length; i8++) {
            ParticleEffect effect = new ParticleEffect();
            effect.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
            this.particles[i8] = effect;
        }
        for (int i9 = 0; i9 < 3; i9++) {
            // With 60 by 80 cards the first three particles sit at (x-40, y), (x-10, y+40) and
            // (x+20, y+80), using the actor position at layout time.
            this.particles[i9].setPosition((getX() - 40.0f) + (i9 * (Card.getCardWidth() / 2.0f)), (i9 * (Card.getCardHeight() / 2.0f)) + getY());
        }
        for (int i10 = 3; i10 < 6; i10++) {
            // The last three start at the actor position and step the same way: (x, y), (x+30,
            // y+40), (x+60, y+80).
            this.particles[i10].setPosition((((i10 - 3) * Card.getCardWidth()) / 2.0f) + getX(), (((i10 - 3) * Card.getCardHeight()) / 2.0f) + getY());
        }
    }

    public void dealDelayed(int[] cards) {
        // The rearrangement is posted to the render thread, where RearrangeCardsTask slides each
        // card from its old slot to its place in the new order.
        Gdx.app.postRunnable(new RearrangeCardsTask(this, cards));
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        this.animating = true;
        if (this.animating) {
            // ParticleEffect.draw both advances each effect by the frame delta and renders it.
            this.elapsed3 += Gdx.app.getGraphics().getDeltaTime();
            if (this.elapsed3 > 1.5f) {
                this.elapsed3 = 0.0f;
                this.animating = false;
            }
            for (int i = 0; i < this.particles.length; i++) {
                this.particles[i].draw(batch, Gdx.app.getGraphics().getDeltaTime());
            }
        }
    }

    @Override
    public void onTimeout(int cardId) {
        super.onTimeout(cardId);
        // The card goes into the first scoreBuffer slot still at -1 and the extra group with the
        // same index; if all three are taken the card is not placed. Seat type 0 shows it without
        // the fly-in, others animate it.
        int i2 = 0;
        while (true) {
            if (i2 < this.scoreBuffer.length) {
                if (this.scoreBuffer[i2] == -1) {
                    this.scoreBuffer[i2] = cardId;
                    if (this.seatType != 0) {
                        dealCard(this.extraCardGroups[i2], cardId, true, false, false);
                    } else {
                        dealCard(this.extraCardGroups[i2], cardId, false, false, false);
                    }
                    return;
                } else {
                    i2++;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public void clearSeat() {
        super.clearSeat();
        if (this.seatType == 0) {
            // Seat type 0 is re-centred horizontally on every clear.
            setX(Display.screenWidth / 2);
        }
        // Emptying the extra groups and resetting scoreBuffer to -1 makes getCardValues return an
        // empty array afterwards.
        for (int i = 0; i < 3; i++) {
            this.extraCardGroups[i].setAllSelected(false);
            this.extraCardGroups[i].clearSelected();
        }
        for (int i2 = 0; i2 < this.scoreBuffer.length; i2++) {
            this.scoreBuffer[i2] = -1;
        }
        this.selectedCard = null;
    }

    @Override
    public int[] getCardValues() {
        // Two passes: count the entries that are not -1, then copy them in order, e.g. {5, 12, -1}
        // gives {5, 12}.
        int i = 0;
        for (int i2 = 0; i2 < this.scoreBuffer.length; i2++) {
            if (this.scoreBuffer[i2] != -1) {
                i++;
            }
        }
        int[] values = new int[i];
        int i3 = 0;
        for (int i4 = 0; i4 < this.scoreBuffer.length; i4++) {
            if (this.scoreBuffer[i4] != -1) {
                values[i3] = this.scoreBuffer[i4];
                i3++;
            }
        }
        return values;
    }

    @Override
    public int[] getCardCountValues() {
        // Empty before any sort or after clearSeat; otherwise the same array that onCardsSorted
        // received.
        return this.selectedCard == null ? new int[0] : this.selectedCard;
    }
}
