/*
 * Message box with a NotificationDialog body under the title THÔNG BÁO. It comes in three forms: a
 * plain notice, a dialog with a confirm callback, and a dialog with the cancel button hidden.
 * Because one body is reused between calls, each form sets the callback and both buttons'
 * visibility before filling the text. The remaining methods are other names for these forms.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.Display;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.NotificationDialog;

public class NoticeWindow extends BaseDialog {

	public NoticeWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new NotificationDialog(game, this);
	}

	/**
	 * The callback is cleared so that confirming a plain notice cannot run one left over from an
	 * earlier showDialog.
	 */
	public void showNotice(String text) {
		((NotificationDialog)timer).confirmCallback = null;
		((NotificationDialog)timer).confirmButton.setVisible(true);
		((NotificationDialog)timer).cancelButton.setVisible(true);
		((NotificationDialog)timer).showMessage(text, "THÔNG BÁO");
		showAnimated();
	}
	
	public void showDialog(String text, ConfirmCallback confirmListener) {
		((NotificationDialog)timer).confirmCallback = confirmListener;
		((NotificationDialog)timer).confirmButton.setVisible(true);
		((NotificationDialog)timer).cancelButton.setVisible(true);
		((NotificationDialog)timer).showMessage(text, "THÔNG BÁO");
		showAnimated();
	}
	
	@Override
	public void showAnimated() {
		// The base show runs first, then the text scrolls back to the top, so a long earlier
		// message cannot leave the new one scrolled down.
		super.showAnimated();
		((NotificationDialog)timer).scrollPane.setScrollPercentY(0);
	}

	/**
	 * Only the confirm button shows, so the user must accept to close through the buttons.
	 */
	public void showDialogNoCancel(String text, ConfirmCallback confirmListener) {
		((NotificationDialog)timer).confirmCallback = confirmListener;
		((NotificationDialog)timer).confirmButton.setVisible(true);
		((NotificationDialog)timer).cancelButton.setVisible(false);
		((NotificationDialog)timer).showMessage(text, "THÔNG BÁO");
		showAnimated();
	}

	/** The names callers use for showNotice and showDialog. */
	public void show(String text) {
		showNotice(text);
	}

	public void show(String text, ConfirmCallback confirmListener) {
		showDialog(text, confirmListener);
	}

	public void showMessage(String text) {
		showNotice(text);
	}

	public void showConfirm(String text, ConfirmCallback confirmListener) {
		showDialog(text, confirmListener);
	}

	public void showAlert(String text) {
		showNotice(text);
	}

	public void showAlert(String text, ConfirmCallback confirmListener) {
		showDialog(text, confirmListener);
	}

	public void showPrompt(String text, ConfirmCallback confirmListener) {
		showDialogNoCancel(text, confirmListener);
	}
}
