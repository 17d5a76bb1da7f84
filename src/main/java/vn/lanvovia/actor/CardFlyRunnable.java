/*
 * Animates one dealt card. It plays the deal sound and puts the card upright near the screen
 * center with value -1. It then moves and rotates the card back to its slot in parallel and
 * finishes with CardFlyDoneRunnable; BaseTableActor.moveCardTo posts it through
 * Gdx.app.postRunnable.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;

import vn.lanvovia.Display;
import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.Card2;
import vn.lanvovia.table.CardLayout;

class CardFlyRunnable implements Runnable {
    final BaseTableActor owner;
    private final Card2 card;
    private final CardLayout group;
    private final int index;

    CardFlyRunnable(BaseTableActor owner, Card2 card, CardLayout group, int index) {
        this.owner = owner;
        this.card = card;
        this.group = group;
        this.index = index;
    }

    @Override
    public void run() {
        PokerTable.getInstance().playDealSound();
        card.setVisible(true);
        // Earlier actions are cleared so an unfinished flight cannot keep moving the card against
        // this one.
        card.clearActions();
        // Maps the screen center into the row's coordinates by subtracting the parent and row
        // offsets. Example: width 1280, card 80 wide, parent x 400, row x -200 gives 640 - 40 -
        // 400 + 200 = 400. The y target sits 100 above center.
        float targetX = Display.screenWidth / 2 - card.getWidth() / 2 - group.getParent().getX() - group.getX();
        float targetY = Display.screenHeight / 2 + 100 - group.getParent().getY() - group.getY() - card.getHeight() / 2;
        // The slot's rotation and position are captured before they change so the flight can
        // return to them.
        float targetRotation = card.getRotation();

        card.setRotation(0);
        card.setValue(-1);
        float covX = card.getX();
        float covY = card.getY();
        // start near the screen center, then fly back to the card's own place
        card.setPosition(targetX, targetY);
        // Both move and rotation take PokerConstants.scale seconds, so the card lands and
        // straightens at the same moment.
        RotateToAction moveAction = Actions.rotateTo(targetRotation, PokerConstants.scale);
        card.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(covX, covY, PokerConstants.scale), moveAction), Actions.run(
                new CardFlyDoneRunnable(this, card, targetRotation, index, group))));
    }
}
