/*
 * Animates the opening deal. Two card-back images travel in parallel, one over five left positions
 * and one over five mirrored right positions. At each stop they drop a back into the matching pile
 * group, for three laps, then return to the centre. slots[0] is the centre pile and slots 1-10 sit
 * at positions 0-9. The package's runnables share slots, random, moveTime and finished, and the
 * right-hand sequence ends with BetPromptRunnable.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Random;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.game.table.CardTableScreen;

public class DealAnimator extends Group {
	/**
	 * Set by BetPromptRunnable once the piles are merged.
	 */
	boolean finished;
	float	moveTime = 0.5f;
	Group[] 	slots;
	Display game;
	/**
	 * Seat index of the player named in startDealing.
	 */
	int 	bet;
	Random random = new Random();

	private int rounds = 3;
	private float stepDuration = 0.12f;
	private float pauseDuration = 0.03f;
	private Vector2[] positions;
	
	public DealAnimator(final Display game) {
		this.game = game;
		finished = false;
		slots = new Group[11];
		for(int i = 0;i<slots.length;i++){
			slots[i] = new Group();
			addActor(slots[i]);
			// Every pile is tilted to 300 degrees, the same tilt as the travelling images, and is
			// half a card back tall.
			slots[i].setRotation(360-60);
			slots[i].setSize(GameAssets.getInstance().atlas.findRegion("chanbaiup").getRegionWidth(),GameAssets.getInstance().atlas.findRegion("chanbaiup").getRegionHeight()*0.5f);
		}
		positions = new Vector2[10];
		
		Vector2 slot0 = new Vector2(Display.screenWidth/4-20,250);
		positions[0] = slot0;
		positions[1] = new Vector2(slot0.x+50,slot0.y-70);
		positions[2] = new Vector2(slot0.x+60,slot0.y+90);
		positions[3] = new Vector2(positions[2].x+50,positions[2].y-70);
		positions[4] = new Vector2(positions[3].x+50,positions[3].y-70);
		
		// right-hand positions mirror the left-hand ones
		for(int i =5;i<positions.length;i++){
			positions[i] = new Vector2(Display.screenWidth - positions[9-i].x-20,Display.screenHeight-30-positions[9-i].y);
		}
		
		slots[0].setPosition(Display.screenWidth/2-10, Display.screenHeight/2);
		for(int i =1;i<slots.length;i++){
			slots[i].setPosition(positions[i-1].x, positions[i-1].y);
		}
	}
	
	/**
	 * Each slot is paired with its partner pile (1/6, 2/7, 3/8, 4/9, 5/10), and both groups slide
	 * to 30 units above the seat. 3 and 8 get slot2 = 3 from its starting value, and any other
	 * slot moves pile 0 alone.
	 */
	public void moveCardToSeat(final int seat,int slot) {
		int slot2 = 3;
		int slot3 = 0;
		switch (slot) {
		case 1:
		case 6:
			slot3 = 6;
			slot2 = 1;
			break;
		case 2:
		case 7:
			slot3 = 7;
			slot2 = 2;
			break;
		case 3:
		case 8:
			slot3 = 8;
			break;
		case 4:
		case 9:
			slot2 = 4;
			slot3 = 9;
			break;
		case 5:
		case 10:
			slot2 = 5;
			slot3 = 10;
			break;
		default:
			slot2 = 0;
			break;
		}

		slots[slot2].addAction(Actions.moveTo(game.screen.table.seats[seat].getX(),
				game.screen.table.seats[seat].getY() + 30, moveTime));
		slots[slot3].addAction(Actions.moveTo(game.screen.table.seats[seat].getX(),
				game.screen.table.seats[seat].getY() + 30, moveTime));
	}

	public void dealCard(int value, final int slot, final int seat,
			Action runnable) {
		Card2 card = new Card2();
		card.setValue(value);
		card.setScale(0.7f);
		slots[slot].addActor(card);
		((CardTableScreen) game.screen.table).turnCount = slot;
		moveCardToSeat(seat, slot);
		// The given action runs one second later, on this group rather than on the card.
		addAction(Actions.sequence(Actions.delay(1),
				runnable));
	}

	public void startDealing(String playerName) {
		bet = game.screen.table.seatIndexOf(playerName);
		final Image cardImage = new Image(GameAssets.getInstance().atlas.findRegion("chanbaiup"));
		cardImage.setPosition(positions[0].x+10,positions[0].y+10);
		cardImage.setSize(cardImage.getWidth()* 0.5f, cardImage.getHeight() * 0.5f);
		cardImage.setRotation(360 - 60);
		cardImage.setOrigin(cardImage.getWidth()/2, 10);
		addActor(cardImage);
		ArrayList<Action> actions = new ArrayList<Action>();
		
		// Each lap takes 5 × (0.12 + 0.03) = 0.75 s, so three laps put three backs in each of
		// slots 1-5 in 2.25 s before the 0.2 s return.
		for(int j = 0; j<rounds;j++){
			for (int i = 0;i< 5;i++) {
				actions.add(Actions.moveTo(positions[i].x+10,positions[i].y+10,stepDuration));
				actions.add(Actions.run(new PlaceCardRunnable(this,i)));
				actions.add(Actions.delay(pauseDuration));
			}
		}
		
		actions.add(Actions.moveTo(Display.screenWidth/2-10,Display.screenHeight/2-0, 0.2f));
		actions.add(Actions.run(new DealFinishRunnable(this, cardImage)));
		Action[] arrayActions = new Action[actions.size()];
		for (int i = 0; i < arrayActions.length; i++) {
			arrayActions[i] = actions.get(i);
		}
		cardImage.addAction(Actions.sequence(arrayActions));
		
		final Image cardImage2 = new Image(GameAssets.getInstance().atlas.findRegion("chanbaiup"));
		cardImage2.setPosition(positions[5].x+10,positions[5].y+10);
		cardImage2.setSize(cardImage2.getWidth() * 0.5f, cardImage2.getHeight() * 0.5f);
		cardImage2.setRotation(360 - 60);
		cardImage2.setOrigin(cardImage2.getWidth()/2, 10);
		addActor(cardImage2);
		ArrayList<Action> actions2 = new ArrayList<Action>();
		
		for(int j = 0; j<rounds;j++){
			// Same timing as the left image, so both finish together; only this sequence goes on
			// to BetPromptRunnable.
			for (int i = 5;i< 5+5;i++) {
				actions2.add(Actions.moveTo(positions[i].x+10,positions[i].y+10,stepDuration));
				actions2.add(Actions.run(new PlaceCardRightRunnable(this,i)));
				actions2.add(Actions.delay(pauseDuration));
			}
		}
		actions2.add(Actions.moveTo(Display.screenWidth/2-10,Display.screenHeight/2-0, 0.2f));
		actions2.add(Actions.run(new DealFinishRightRunnable(this, cardImage2)));
		actions2.add(Actions.run(new BetPromptRunnable(this, playerName)));
		Action[] arrayActions2 = new Action[actions2.size()];
		for (int i = 0; i < arrayActions2.length; i++) {
			arrayActions2[i] = actions2.get(i);
		}
		cardImage2.addAction(Actions.sequence(arrayActions2));
	}
}
