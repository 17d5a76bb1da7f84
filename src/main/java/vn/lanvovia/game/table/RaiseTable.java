package vn.lanvovia.game.table;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.Display;
import vn.lanvovia.actor.TableActor;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.net.Packet;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;

/**
 * Two-seat card table that keeps a raise amount shown in a pot label next to a chip image. Seat
 * markers, winner payouts and board resets all route new amounts through updateChiuEnabled. That
 * method posts a SetRaiseAmountTask to the render thread, so the field and the label change
 * together. Turn scheduling only posts a ShowBetInfoTask that writes the player name and bet into
 * infoLabel. showWinners animates a coin from each winner's seat to the chip image and removes it
 * on arrival.
 */
public class RaiseTable extends CardTableScreen
{
	/**
	 * Created in createProgressBar; showWinners reads its position, so that setup must run first.
	 */
	private Image chipImage;
	Label potLabel;

	/**
	 * Set by SetRaiseAmountTask on the render thread, together with potLabel.
	 */
	int raiseAmount = 0;

	public RaiseTable(MainScreen context) {
		super(context);
		levelNames = new String [] {
				"Nâng cao",
				"Nâng cao"
		};
	}

	@Override
	public void initCardGroups()
	{
		super.initCardGroups();
		cardGroups[1].setPosition(Display.width / 2 - 100, Display.height / 2 + 130);
	}

	public void showWinners(final int potIndex, final int value,String [] winners)
	{
		if (potIndex == -1)
		{
			updateChiuEnabled(value);
		}
		else
		{
			updateChiuEnabled(value);
		}

		// A coin flies from each winner's seat to the pot image, then disappears
		for (int i = 0; i < winners.length; i++)
		{
			Image coinImage = new Image(GameAssets.getInstance().cardAtlas.findRegion("ga1"));
			// seatIndexOf must map each winner name to a valid seat index, or the array access
			// throws.
			coinImage.setPosition(seats[seatIndexOf(winners[i])].getX(), seats[seatIndexOf(winners[i])].getY());
			coinImage.setTouchable(Touchable.disabled);
			// A scale of -1 on x mirrors the coin, the same as chipImage.
			coinImage.setScale(-1f, 1);
			this.addActor(coinImage);
			coinImage.addAction(Actions.sequence(Actions.moveTo(chipImage.getX(), chipImage.getY(), 1f), Actions.run(new RemoveImageTask(this, coinImage))));
		}
	}

	@Override
	public void scheduleTurn(final String name, final int actionDuration, final int maxbet)
	{
		Gdx.app.postRunnable(new ShowBetInfoTask(this, name, maxbet));
	}

	@Override
	public void onSeatMarker(Packet data, String name, int chips, byte action) {
		super.onSeatMarker(data, name, chips, action);
		try {
			// Reads one more int from the packet stream after the base handler. If reading fails,
			// the exception is dropped and the pot label keeps its old value.
			int raiseAmount = data.getInput().readInt();
			updateChiuEnabled(raiseAmount);
		} catch (Exception e) {

		}

	}

	public void updateChiuEnabled(final int value) {
		Gdx.app.postRunnable(new SetRaiseAmountTask(this, value));
	}

	@Override
	protected void createProgressBar() {
		super.createProgressBar();
		// Centres startButton horizontally and keeps its current y.
		this.startButton.setPosition(Display.width / 2 - this.startButton.getWidth() / 2F, startButton.getY());
		// changeTurnButton is taken off the stage, so this table shows no turn-change button.
		this.changeTurnButton.remove();

		chipImage = new Image(GameAssets.getInstance().cardAtlas.findRegion("ga1"));
		chipImage.setPosition(50, 35);
		chipImage.setTouchable(Touchable.disabled);
		chipImage.setScale(-1f, 1);
		this.addActor(chipImage);

		potLabel = new Label("$1000", new Label.LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
		potLabel.setPosition(50, 30);
		// 8 is Align.left in libGDX, so the text grows rightward from x = 50.
		potLabel.setAlignment(8);
		potLabel.setTouchable(Touchable.disabled);
		this.addActor(potLabel);
	}

	@Override
	public void resetBoard() {
		super.resetBoard();
		// After the base reset, the raise amount and pot label are set back to 0.
		updateChiuEnabled(0);
	}

	@Override
	public void onStart() {
		seatCount = 2;
		PokerTable.getInstance().maxPlayers = seatCount;
		// The array is sized from seatCount set just above and is filled only after
		// initCardGroups.
		this.seats = new TableActor[seatCount];
		this.layoutSeats();
		this.onDispose();
		initCardGroups();
		for (int i = 0; i < this.seatCount; i++) {
			this.seats[i] = new TableActor(i, this);
			this.seats[i].setPosition(seatPositions[i].x, seatPositions[i].y);
			this.addActor(this.seats[i]);
		}
	}
}
