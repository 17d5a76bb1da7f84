/*
 * A dialog panel that asks for the player's gender, with two buttons side by side under a wrapped
 * question. The answers are handled by the ConfirmCallback fields maleOption and femaleOption,
 * which the caller must assign before a click. MaleButton and FemaleButton each run the matching
 * callback and then hide the dialog.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.utils.MyButton;

public class GenderPanel extends AnimatedPanel {

	// confirm callback after male option is clicked
	public ConfirmCallback maleOption;
	// confirm callback after female option is clicked
	public ConfirmCallback femaleOption;

	// male button
	private MyButton maleButton;
	// female button
	private MyButton femaleButton;
	// question
	private Label questionLabel;

	public GenderPanel(Display game, BaseDialog baseDialog) {
		super(game, baseDialog);
	}

	@Override
	public void buildContent() {
		Image frame = new Image(GameAssets.getInstance().bkgNotiRegion);
		addActor(frame);
		// The panel is 30 taller than the frame image, and its origin is the centre of that taller
		// size.
		setSize(frame.getWidth(), frame.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);

		// include question label
		questionLabel = new Label("Giới tính của bạn là gì?", GameAssets
				.getInstance().gameSkin);
		// The question wraps within half the screen width and is centred (alignment 1).
		questionLabel.setWidth(0.5f * Display.screenWidth);
		questionLabel.setPosition(50, 200);
		questionLabel.setAlignment(1);
		questionLabel.setWrap(true);
		addActor(questionLabel);

		maleButton = new MaleButton(this, GameAssets.getInstance().cardAtlas
				.findRegion("button"), "Nam", GameAssets.getInstance().blueFont,
				Color.WHITE);
		// The buttons sit symmetrically around the centre: the male one ends 5 left of it and the
		// female one starts 5 right of it, leaving a 10-unit gap.
		maleButton.setPosition(getWidth() / 2 - maleButton.getWidth() - 5, 60);
		addActor(maleButton);

		femaleButton = new FemaleButton(this, GameAssets.getInstance().cardAtlas
				.findRegion("button"), "Nữ", GameAssets.getInstance().blueFont,
				Color.WHITE);
		femaleButton.setPosition(getWidth() / 2 + 5, 60);
		addActor(femaleButton);
	}
}
