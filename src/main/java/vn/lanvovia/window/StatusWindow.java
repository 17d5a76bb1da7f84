/*
 * Dialog with a LoadingScene body. showLoading and hideLoading are plain names for the base
 * dialog's animated show and hide, so a caller can open one before a wait and close it after.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.Display;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.LoadingScene;

public class StatusWindow extends BaseDialog {

	public StatusWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new LoadingScene(game, this);
	}


	public void showLoading() {
		showAnimated();
	}

	public void hideLoading() {
		hideAnimated();
	}
}
