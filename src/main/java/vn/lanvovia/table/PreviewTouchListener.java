/*
 * Shows the screen's pile group only while a press is held on the listened actor, and hides it
 * again on release.
 */
package vn.lanvovia.table;

import vn.lanvovia.game.table.CardTableScreen;

class PreviewTouchListener extends com.badlogic.gdx.scenes.scene2d.InputListener {
	@Override
	public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
		this.game.pileGroup.setVisible(true);

		// Returning true claims the touch, which scene2d needs before it will deliver the matching
		// touchUp that hides the pile.
		return true;
	}

	@Override
	public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
		this.game.pileGroup.setVisible(false);
	}

	final GameDialog panel;

	private final CardTableScreen game;

	PreviewTouchListener(GameDialog dialog, CardTableScreen game) {
		this.panel = dialog;
		this.game = game;
	}
}
