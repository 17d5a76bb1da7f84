/*
 * Replaces the BaseTableActor layout for seat types 0 and 1 without calling it, then adds both
 * rows and loads the same particle effect. Seat type 0 matches the base layout except the side row
 * sits at y 60 instead of 70; seat type 1 takes the base layout of seat type 2.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import vn.lanvovia.Display;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.table.listener.SelectAllListener;
import vn.lanvovia.game.table.CardTableScreen;
import vn.lanvovia.table.Card2;
import vn.lanvovia.table.CardLayout;

public class TableActor extends BaseTableActor{

    public TableActor(int seat, BaseTable table) {
        super(seat, table);
    }

    @Override
    protected void layoutExtra(){
        // Only seat types 0 and 1 build rows here, and the steps after the switch use mainCards
        // and sideCards.
        switch (seatType){
            case 0:
                mainCards = new CardLayout(6, Display.screenWidth /3 - 50, 20, false,false, table.context.skin);
                mainCards.setPosition(-200, 20);

                sideCards = new CardLayout(3, Display.screenWidth - 100, 20, false,true, table.context.skin);
                for (int i = 0; i < sideCards.getCardCount(); i++){
                    Card2 c2 = sideCards.getCard(i);
                    // Side cards get the same SelectAllListener wiring as in BaseTableActor, so
                    // the table must be a CardTableScreen.
                    c2.addListener(new SelectAllListener((CardTableScreen) table, sideCards, sideCards.getCard(i)));
                    sideCards.setPosition(0, 60);
                }
                break;
            case 1:
                mainCards = new CardLayout(5, Display.screenWidth /3 - 50, 20, false,false, table.context.skin);
                mainCards.setPosition(100, 0);
                sideCards = new CardLayout(4, Display.screenWidth /3 - 80, 20, false,false, table.context.skin);
                sideCards.setPosition(avatarBg.getWidth() /2, -10);
                sideCards.setScale(0.8f);
                break;
        }
        addActor(sideCards);
        handGroup = sideCards;
        // This is the 0.7 scale that applySelection's pulse returns to.
        mainCards.setScale(0.7f);
        addActor(mainCards);
        particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
        particleEffect.setPosition(this.getX(), this.getY());
    }

}
